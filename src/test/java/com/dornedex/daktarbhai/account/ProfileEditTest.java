/*
 * Robolectric tests of the name screen as the profile opens it for editing. signIn gives the
 * rule's user a known name, and openNameScreen sends the edit flag and that same name as extras.
 * Each test edits the field, then checks either the stored name after saving or the state of the
 * save button.
 */
package com.dornedex.daktarbhai.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.StandInRule;
import com.dornedex.daktarbhai.activities.userProfile.UserNameActivity;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Editing the profile's name, as UserProfileActivity opens the name screen. */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditTest {
    @Rule
    public final StandInRule standIn = new StandInRule();

    /**
     * Points to standIn.user, so the assertions see any change that is written to that record.
     */
    private JsonObject user;

    @Before
    public void signIn() {
        user = standIn.user;
        user.addProperty("name", "Rahim");
    }

    private UserNameActivity openNameScreen() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), UserNameActivity.class);
        intent.putExtra("name_status", true);
        intent.putExtra("uname", "Rahim");
        return Robolectric.buildActivity(UserNameActivity.class, intent).setup().get();
    }

    @Test
    public void aNewNameIsSavedAndTheScreenCloses() throws Exception {
        UserNameActivity screen = openNameScreen();
        ((EditText) screen.findViewById(R.id.nameInput)).setText("Rahim Uddin");
        screen.findViewById(R.id.saveButton).performClick();
        // The activity finishing marks a completed save.
        StandInRule.waitUntil(screen::isFinishing);

        assertEquals("Rahim Uddin", user.get("name").getAsString());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anEmptyNameCannotBeSaved() {
        UserNameActivity screen = openNameScreen();
        ((EditText) screen.findViewById(R.id.nameInput)).setText("");

        // Emptying the field disables save, so the stored name stays as signIn set it.
        assertFalse(screen.findViewById(R.id.saveButton).isEnabled());
        assertEquals("Rahim", user.get("name").getAsString());
    }
}
