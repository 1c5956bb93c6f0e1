/*
 * Robolectric tests of the change-password screen. signIn gives the rule's user a known password,
 * and submit fills the old, new and confirm fields and presses the button. Each test then waits
 * for the outcome and reads the password back from the same user object. Because user is
 * standIn.user, the assertions see whatever was written to that record.
 */
package com.dornedex.daktarbhai.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;


import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.StandInRule;
import com.dornedex.daktarbhai.activities.userAccount.ChangePassActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Changing the password from the account settings. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordTest {
    @Rule
    public final StandInRule standIn = new StandInRule();

    /**
     * Points to standIn.user and is set again before each test.
     */
    private JsonObject user;

    @Before
    public void signIn() {
        user = standIn.user;
        // This is the value that the old-password field must match. Both tests compare against it.
        user.addProperty("password", "old-pass-1");
    }

    /**
     * Fills the three fields and clicks without waiting, so each caller waits for the outcome
     * itself.
     */
    private ChangePassActivity submit(String oldPass, String newPass, String confirm) {
        ChangePassActivity screen = Robolectric.buildActivity(ChangePassActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.oldPasswordEditText)).setText(oldPass);
        ((EditText) screen.findViewById(R.id.newPasswordEditText)).setText(newPass);
        ((EditText) screen.findViewById(R.id.newConfirmpasswordEditText)).setText(confirm);
        screen.findViewById(R.id.changePassButton).performClick();
        return screen;
    }

    @Test
    public void theNewPasswordIsStored() throws Exception {
        ChangePassActivity screen = submit("old-pass-1", "new-pass-22", "new-pass-22");
        // The activity finishing is the sign that the change went through.
        StandInRule.waitUntil(screen::isFinishing);

        assertEquals("new-pass-22", user.get("password").getAsString());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aWrongOldPasswordIsMarked() throws Exception {
        ChangePassActivity screen = submit("not-my-pass", "new-pass-22", "new-pass-22");
        EditText oldField = screen.findViewById(R.id.oldPasswordEditText);
        // A rejected old password shows as an error on the old field. The stored password must
        // stay at the value that signIn set.
        StandInRule.waitUntil(() -> oldField.getError() != null);

        assertNotNull(oldField.getError());
        assertEquals("old-pass-1", user.get("password").getAsString());
        assertFalse(screen.isFinishing());
    }
}
