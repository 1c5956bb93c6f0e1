/*
 * Covers member-id login, the help sheet's links and password reset, each against a StandInRule
 * backend that starts signed out. Before each test one member is stored with an id, password,
 * email and two subscription plans. openLogin builds the login screen the way the reset flow
 * reaches it. Tests type into fields, click, wait for the backend's reply, and then check the next
 * activity, the saved session, toasts, dialogs or error text.
 */
package com.dornedex.daktarbhai.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.test.core.app.ApplicationProvider;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.StandInRule;
import com.dornedex.daktarbhai.activities.root.HomeActivity;
import com.dornedex.daktarbhai.activities.signup.EmailLoginActivity;
import com.dornedex.daktarbhai.activities.signup.ResetPassword;
import com.dornedex.daktarbhai.activities.signup.UserIdLogin;
import com.dornedex.daktarbhai.session.UserSessionManager;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Log in with a member id (as ResetPassword opens that screen) and reset a forgotten password. */
@RunWith(RobolectricTestRunner.class)
public class UserIdLoginTest {
    @Rule
    public final StandInRule standIn = StandInRule.signedOut();

    /**
     * The application context is shared by the session checks and the intents built here.
     */
    private final Context context = ApplicationProvider.getApplicationContext();

    @Before
    public void storeUser() {
        // The two plans expire on different dates, with the later one listed first, so the login
        // test can tell a saved maximum from the last entry read.
        standIn.add("users", "{\"user_id\":\"42\",\"username\":\"DB-1042\",\"access_token\":\"member-token\","
                + "\"name\":\"Rahim Uddin\",\"email\":\"rahim@example.com\",\"password\":\"secret-pass-1\",\"is_subscribed\":true,"
                + "\"subscribed_plans\":[{\"plan_id\":\"3\",\"subscription_expiry_date\":\"2027-03-31\"},"
                + "{\"plan_id\":\"4\",\"subscription_expiry_date\":\"2027-01-15\"}]}");
    }

    private UserIdLogin openLogin() {
        Intent intent = new Intent(context, UserIdLogin.class);
        // FLAG_ACTIVITY_CLEAR_TOP is the only difference from a plain launch of the screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return Robolectric.buildActivity(UserIdLogin.class, intent).setup().get();
    }

    @Test
    public void theMemberIdAndPasswordOpenHome() throws Exception {
        UserIdLogin screen = openLogin();
        ((EditText) screen.findViewById(R.id.input_id)).setText("DB-1042");
        ((EditText) screen.findViewById(R.id.input_password)).setText("secret-pass-1");
        screen.findViewById(R.id.btnLoginMemberId).performClick();
        // The login request is answered asynchronously, so the test waits until some activity has
        // been started before checking which one.
        StandInRule.waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);

        assertEquals(HomeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        UserSessionManager session = new UserSessionManager(context);
        assertEquals("member-token", session.getSavedUserToken());
        assertEquals("DB-1042", session.getSavedMembershipID());
        // The expected value is the first plan's expiry, the later of the two, so the session
        // keeps the latest expiry and not the last one in the list.
        assertEquals("2027-03-31", session.getSavedUserMaxSubExpiryDate());
    }

    @Test
    public void anUnreachableServerClosesTheDialogWithAnError() throws Exception {
        UserIdLogin screen = openLogin();
        ((EditText) screen.findViewById(R.id.input_id)).setText("DB-1042");
        ((EditText) screen.findViewById(R.id.input_password)).setText("secret-pass-1");
        // With the backend stopped the login request cannot succeed, yet the screen must still
        // show a toast and close its loading dialog.
        standIn.backend.stop();
        screen.findViewById(R.id.btnLoginMemberId).performClick();
        StandInRule.waitUntil(() -> ShadowToast.getLatestToast() != null);

        assertNotNull(ShadowToast.getLatestToast());
        // A null result for the loading dialog's tag means it is no longer in the fragment
        // manager.
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("#Custom_Loading_Dialog"));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void theHelpSheetResetsThePasswordAndLeadsBackToTheIdLogin() throws Exception {
        UserIdLogin screen = openLogin();
        screen.findViewById(R.id.tvButtonHelp).performClick();
        // This wait has no condition. The sheet is then taken as the manager's first fragment,
        // which works only while it is the screen's only fragment.
        StandInRule.waitUntil(() -> false);
        DialogFragment sheet = (DialogFragment) screen.getSupportFragmentManager().getFragments().get(0);
        // Each link in the sheet starts its activity during the click, so the started intent can
        // be read with no wait.
        sheet.requireDialog().findViewById(R.id.login).performClick();
        assertEquals(EmailLoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        sheet.requireDialog().findViewById(R.id.change_password).performClick();
        Intent reset = shadowOf(screen).getNextStartedActivity();
        assertEquals(ResetPassword.class.getName(), reset.getComponent().getClassName());

        ResetPassword resetScreen = Robolectric.buildActivity(ResetPassword.class, reset).setup().get();
        ((EditText) resetScreen.findViewById(R.id.email_login_input)).setText("rahim@example.com");
        resetScreen.findViewById(R.id.btn_submit).performClick();
        StandInRule.waitUntil(() -> shadowOf(resetScreen).peekNextStartedActivity() != null);

        // Password_Back_State set to "id", together with the started UserIdLogin, shows the reset
        // returns to the id login it came from.
        assertEquals("id", DaktarbhaiConstants.Password_Back_State);
        assertEquals(UserIdLogin.class.getName(), shadowOf(resetScreen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyFieldsAndUnknownAddressesAreRefused() throws Exception {
        UserIdLogin screen = openLogin();
        ((EditText) screen.findViewById(R.id.input_password)).setText("secret-pass-1");
        // The id field is empty, so the click only sets an error on the TextInputLayout, with no
        // request and no wait.
        screen.findViewById(R.id.btnLoginMemberId).performClick();
        assertNotNull(((TextInputLayout) screen.findViewById(R.id.inputLayoutId)).getError());

        ((EditText) screen.findViewById(R.id.input_id)).setText("DB-1042");
        ((EditText) screen.findViewById(R.id.input_password)).setText("wrong-pass-1");
        screen.findViewById(R.id.btnLoginMemberId).performClick();
        StandInRule.waitUntil(() -> false);
        assertNull(shadowOf(screen).getNextStartedActivity());
        // The saved token is still empty, so the wrong password saved no session.
        assertEquals("", new UserSessionManager(context).getSavedUserToken());

        ResetPassword resetScreen = Robolectric.buildActivity(ResetPassword.class).setup().get();
        TextView error = resetScreen.findViewById(R.id.email_error_text);
        ((EditText) resetScreen.findViewById(R.id.email_login_input)).setText("rahim@");
        resetScreen.findViewById(R.id.btn_submit).performClick();
        // An address with nothing after the "@" is refused on the screen itself, so the error text
        // is already set after the click.
        assertEquals(context.getString(R.string.invalid_email_text), error.getText().toString());

        ((EditText) resetScreen.findViewById(R.id.email_login_input)).setText("nobody@example.com");
        resetScreen.findViewById(R.id.btn_submit).performClick();
        // A well-formed address that no stored user has goes to the backend, and only its reply
        // sets failed_reset_text, so the test waits for that text.
        StandInRule.waitUntil(() -> error.getText().toString().equals(context.getString(R.string.failed_reset_text)));
        assertEquals(context.getString(R.string.failed_reset_text), error.getText().toString());
        assertNull(shadowOf(resetScreen).getNextStartedActivity());
    }
}
