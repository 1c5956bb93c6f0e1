/*
 * Drives AddUserEmail and then EmailVerifyActivity against the rule's backend. That backend
 * records the sent code, any requested change and the final address and password on the signed-in
 * user's JSON object. submit and verify fill a screen's fields and press its button. Each test
 * then waits for a started activity, a toast or the full wait period before checking what the
 * screens started and what the user object holds.
 */
package com.dornedex.daktarbhai.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.StandInRule;
import com.dornedex.daktarbhai.activities.userProfile.AddUserEmail;
import com.dornedex.daktarbhai.activities.userProfile.EmailVerifyActivity;
import com.dornedex.daktarbhai.activities.userProfile.UserProfileActivity;
import com.dornedex.daktarbhai.session.UserSessionManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Add an e-mail from the profile and verify it with the code the backend sent. */
@RunWith(RobolectricTestRunner.class)
public class AddEmailTest {
    @Rule
    public final StandInRule standIn = new StandInRule();

    private AddUserEmail submit(String email) {
        AddUserEmail screen = Robolectric.buildActivity(AddUserEmail.class).setup().get();
        ((EditText) screen.findViewById(R.id.email)).setText(email);
        screen.findViewById(R.id.email_submit_button).performClick();
        return screen;
    }

    /**
     * The same password goes into both fields, so a refusal can only come from the code.
     */
    private EmailVerifyActivity verify(Intent intent, String code, String password) {
        EmailVerifyActivity screen = Robolectric.buildActivity(EmailVerifyActivity.class, intent).setup().get();
        ((EditText) screen.findViewById(R.id.codeInput)).setText(code);
        ((EditText) screen.findViewById(R.id.passwordInput)).setText(password);
        ((EditText) screen.findViewById(R.id.confirmPasswordInput)).setText(password);
        screen.findViewById(R.id.verifyButton).performClick();
        return screen;
    }

    @Test
    public void theCodeSentToTheNewAddressVerifiesIt() throws Exception {
        AddUserEmail screen = submit("karima@example.com");
        // Returns as soon as an activity start is queued; peek leaves it in place for
        // getNextStartedActivity on the next line.
        StandInRule.waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(EmailVerifyActivity.class.getName(), next.getComponent().getClassName());

        // The backend stored the code on the user object when it sent it, so the test reads the
        // right code from there.
        EmailVerifyActivity verifyScreen = verify(next, standIn.user.get("email_code").getAsString(), "secret-pass-1");
        StandInRule.waitUntil(() -> shadowOf(verifyScreen).peekNextStartedActivity() != null);

        assertEquals(UserProfileActivity.class.getName(),
                shadowOf(verifyScreen).getNextStartedActivity().getComponent().getClassName());
        assertEquals("karima@example.com", standIn.user.get("email").getAsString());
        assertEquals("secret-pass-1", standIn.user.get("password").getAsString());
    }

    @Test
    public void aTakenAddressOrAWrongCodeIsRefused() throws Exception {
        // Another user already holds this address, so submitting it must neither start
        // verification nor record a change request.
        standIn.add("users", "{\"email\":\"taken@example.com\",\"access_token\":\"other-token\"}");
        AddUserEmail screen = submit("taken@example.com");
        // The condition never holds, so this waits the whole loop, 200 rounds of 25 ms, about 5 s;
        // checking that nothing happened needs every reply to have arrived.
        StandInRule.waitUntil(() -> false);
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(standIn.user.has("request_change_email"));

        AddUserEmail again = submit("karima@example.com");
        StandInRule.waitUntil(() -> shadowOf(again).peekNextStartedActivity() != null);
        // Takes whichever of two fixed codes differs from the stored one, so verification surely
        // fails.
        String wrongCode = "000000".equals(standIn.user.get("email_code").getAsString()) ? "111111" : "000000";
        EmailVerifyActivity verifyScreen = verify(shadowOf(again).getNextStartedActivity(), wrongCode, "secret-pass-1");
        StandInRule.waitUntil(() -> false);
        assertNull(shadowOf(verifyScreen).getNextStartedActivity());
        // Passes if the user has no e-mail or a different one.
        assertFalse(standIn.user.has("email") && "karima@example.com".equals(standIn.user.get("email").getAsString()));
    }

    @Test
    public void anExpiredSessionShowsAnErrorAndClosesTheDialog() throws Exception {
        // No user on the backend holds this token, so the request fails with the server error.
        new UserSessionManager(ApplicationProvider.getApplicationContext()).setSavedUserToken("expired-token");
        AddUserEmail screen = submit("karima@example.com");
        StandInRule.waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals(screen.getString(R.string.server_error_common), StandInRule.text(ShadowToast.getLatestToast().getView()));
        // The loading dialog, found by its tag, must be gone after the error.
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("#Custom_Loading_Dialog"));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void resendingTheCodeReplacesTheScreen() {
        EmailVerifyActivity screen = Robolectric.buildActivity(EmailVerifyActivity.class).setup().get();
        // Resending finishes this screen and starts a new EmailVerifyActivity in its place.
        screen.findViewById(R.id.resendLayout).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(EmailVerifyActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
