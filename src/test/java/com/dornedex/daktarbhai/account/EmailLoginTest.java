/*
 * Robolectric tests of e-mail login, run with the rule signed out. storeUser adds one user record
 * with a known e-mail, password and access token, and loginWith opens the login screen and fills
 * both fields through its binding. Each test then presses submit, or checks that it cannot. It
 * reads the next started activity and the token that UserSessionManager saved.
 */
package com.dornedex.daktarbhai.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import app.databinding.EditFormBinding;

import com.dornedex.daktarbhai.StandInRule;
import com.dornedex.daktarbhai.activities.root.HomeActivity;
import com.dornedex.daktarbhai.activities.signup.EmailLoginActivity;
import com.dornedex.daktarbhai.session.UserSessionManager;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Logging in with an e-mail address and password. */
@RunWith(RobolectricTestRunner.class)
public class EmailLoginTest {
    /**
     * Signed out, so any token found afterwards was saved by this login. The failure test expects
     * that token to be empty.
     */
    @Rule
    public final StandInRule standIn = StandInRule.signedOut();

    @Before
    public void storeUser() {
        JsonObject user = new JsonObject();
        user.addProperty("user_id", "41");
        // access_token is what a successful login should save. The first test checks for
        // "email-token".
        user.addProperty("access_token", "email-token");
        user.addProperty("name", "Rahim Uddin");
        user.addProperty("email", "rahim@example.com");
        user.addProperty("password", "secret-pass-1");
        standIn.backend.store.add("users", user);
    }

    /**
     * Only fills the fields and does not press submit, so the last test can check the button state
     * by itself.
     */
    private EmailLoginActivity loginWith(String email, String password) {
        EmailLoginActivity screen = Robolectric.buildActivity(EmailLoginActivity.class).setup().get();
        EditFormBinding binding = EmailLoginActivity.getBinding(screen);
        binding.firstEditText.setText(email);
        binding.secondEditText.setText(password);
        return screen;
    }

    @Test
    public void theRightPasswordOpensHome() throws Exception {
        EmailLoginActivity screen = loginWith("rahim@example.com", "secret-pass-1");
        EmailLoginActivity.getBinding(screen).submitButton.performClick();
        // peek leaves the started intent queued, so getNextStartedActivity below can still take
        // it.
        StandInRule.waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("email-token",
                new UserSessionManager(ApplicationProvider.getApplicationContext()).getSavedUserToken());
    }

    @Test
    public void aWrongPasswordStaysOnTheScreen() throws Exception {
        EmailLoginActivity screen = loginWith("rahim@example.com", "wrong-pass-1");
        EmailLoginActivity.getBinding(screen).submitButton.performClick();
        // No view state marks a rejected login, so the condition never holds and the assertions
        // run once the wait ends.
        StandInRule.waitUntil(() -> false);

        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());
        // An empty saved token shows that the failed login stored no session.
        assertEquals("", new UserSessionManager(ApplicationProvider.getApplicationContext()).getSavedUserToken());
    }

    @Test
    public void anAddressWithoutDomainCannotBeSent() {
        EmailLoginActivity screen = loginWith("rahim", "secret-pass-1");
        // An address with no domain part must leave submit disabled.
        assertFalse(EmailLoginActivity.getBinding(screen).submitButton.isEnabled());
    }
}
