/*
 * Drives phone sign-up through its Robolectric screens against the StandInRule backend, which
 * starts signed out for each test. Each test builds a screen, fills its fields by view id, clicks,
 * waits for the asynchronous reply, then checks the next started activity and the records in
 * backend.store. The main test runs number entry and code entry, checks the saved session, and
 * then reads the new account back on its profile and in its follow-up history. The other tests
 * cover a wrong code, a too-short number, the name and gender steps, and the terms link.
 */
package com.dornedex.daktarbhai.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.StandInRule;
import com.dornedex.daktarbhai.activities.corona_followup.CFHistoryActivity;
import com.dornedex.daktarbhai.activities.root.HomeActivity;
import com.dornedex.daktarbhai.activities.signup.GetGenderActivity;
import com.dornedex.daktarbhai.activities.signup.GetNameActivity;
import com.dornedex.daktarbhai.activities.signup.SignUpActivity;
import com.dornedex.daktarbhai.activities.signup.TermsAndConditionActivity;
import com.dornedex.daktarbhai.activities.signupOtp.MobileNumberActivity;
import com.dornedex.daktarbhai.activities.signupOtp.OtpActivity;
import com.dornedex.daktarbhai.activities.userProfile.UserProfileActivity;
import com.dornedex.daktarbhai.session.SharedHelper;
import com.dornedex.daktarbhai.session.UserSessionManager;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import me.philio.pinentry.PinEntryView;

/** Sign-up with a mobile number whose code the backend sends and checks. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {
    /**
     * The form the backend files records under is the typed local number with "+88" in front, so
     * typing "01711000000" must produce a record under this value.
     */
    private static final String MOBILE = "+8801711000000";

    /**
     * signedOut() starts every test with no saved session, so each screen behaves as for a new
     * user until a step saves a token.
     */
    @Rule
    public final StandInRule standIn = StandInRule.signedOut();

    @Test
    public void theCodeSentToTheNumberSignsItUp() throws Exception {
        MobileNumberActivity numberScreen = Robolectric.buildActivity(MobileNumberActivity.class).setup().get();
        ((EditText) numberScreen.findViewById(R.id.input_field)).setText("01711000000");
        numberScreen.findViewById(R.id.reveal_card).performClick();
        // The code request is answered asynchronously, so the test waits until some activity has
        // been started; peek leaves it queued for getNextStartedActivity below.
        StandInRule.waitUntil(() -> shadowOf(numberScreen).peekNextStartedActivity() != null);
        Intent next = shadowOf(numberScreen).getNextStartedActivity();
        assertEquals(OtpActivity.class.getName(), next.getComponent().getClassName());

        // Reading the code from the store takes the place of the message the user would get; a
        // null here means no code was filed under the +88 form of the typed number.
        JsonObject otp = standIn.backend.store.find("otps", "mobile", MOBILE);
        assertNotNull(otp);
        // The code screen is built from the intent the number screen started, so it receives
        // whatever extras that screen passed.
        OtpActivity codeScreen = Robolectric.buildActivity(OtpActivity.class, next).setup().get();
        ((PinEntryView) codeScreen.findViewById(R.id.input_view)).setText(otp.get("code").getAsString());
        codeScreen.findViewById(R.id.reveal_card).performClick();
        StandInRule.waitUntil(() -> shadowOf(codeScreen).peekNextStartedActivity() != null);

        // A newly signed-up number goes to the name step, not home.
        assertEquals(GetNameActivity.class.getName(),
                shadowOf(codeScreen).getNextStartedActivity().getComponent().getClassName());
        JsonObject user = standIn.backend.store.find("users", "mobile", MOBILE);
        assertNotNull(user);
        Context context = ApplicationProvider.getApplicationContext();
        // The token the session saved must be the one the backend gave the new user record.
        assertEquals(user.get("access_token").getAsString(), new UserSessionManager(context).getSavedUserToken());

        // The membership id that the new account was given shows on its profile.
        String memberId = user.get("username").getAsString();
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class).setup().get();
        TextView shown = profile.findViewById(R.id.membershipIdTextView);
        StandInRule.waitUntil(() -> memberId.equals(shown.getText().toString()));
        // Checked after the wait so that an empty username could not pass by matching an empty
        // text view.
        assertFalse(memberId.isEmpty());
        assertEquals(memberId, shown.getText().toString());

        // The records filed under the id that the app saved are the new user's: a follow-up call lists.
        JsonObject call = new JsonObject();
        // The saved user id is parsed as an int for the call record, so a non-numeric saved id
        // throws NumberFormatException here.
        call.addProperty("user_id", Integer.parseInt(new UserSessionManager(context).getSavedUserID()));
        call.addProperty("called_by", "Dr. Karim");
        standIn.backend.store.add("corona_followup_calls", call);
        CFHistoryActivity history = Robolectric.buildActivity(CFHistoryActivity.class).setup().get();
        RecyclerView calls = StandInRule.list(history.getWindow().getDecorView());
        StandInRule.waitUntil(() -> StandInRule.count(calls) > 0);
        // Only one call is stored, and it is filed under the saved id, so a count of exactly one
        // shows the history lists that id's records.
        assertEquals(1, StandInRule.count(calls));
    }

    @Test
    public void aWrongCodeSignsNobodyUp() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        // Storing the code directly lets the test know the right code and enter a different one.
        JsonObject otp = new JsonObject();
        otp.addProperty("mobile", MOBILE);
        otp.addProperty("code", "123456");
        otp.addProperty("verified", false);
        standIn.backend.store.add("otps", otp);
        // The code screen is built without an intent from the number screen, so the number is put
        // under the "mobile" key first.
        SharedHelper.putKey(context, "mobile", MOBILE);

        OtpActivity codeScreen = Robolectric.buildActivity(OtpActivity.class).setup().get();
        ((PinEntryView) codeScreen.findViewById(R.id.input_view)).setText("654321");
        codeScreen.findViewById(R.id.reveal_card).performClick();
        // The wait ends when reveal_card is enabled again. The checks below then show the wrong
        // code started no screen, left the code unverified and created no user for MOBILE.
        StandInRule.waitUntil(() -> codeScreen.findViewById(R.id.reveal_card).isEnabled());

        assertTrue(codeScreen.findViewById(R.id.reveal_card).isEnabled());
        assertNull(shadowOf(codeScreen).getNextStartedActivity());
        assertFalse(otp.get("verified").getAsBoolean());
        assertTrue(standIn.backend.store.all("users").stream()
                .noneMatch(u -> u.has("mobile") && MOBILE.equals(u.get("mobile").getAsString())));
    }

    @Test
    public void aShortNumberGetsNoCode() throws Exception {
        MobileNumberActivity numberScreen = Robolectric.buildActivity(MobileNumberActivity.class).setup().get();
        ((EditText) numberScreen.findViewById(R.id.input_field)).setText("0171100");
        numberScreen.findViewById(R.id.reveal_card).performClick();
        // A refused number changes nothing visible, so this wait has no condition to meet before
        // the otps store is checked for emptiness.
        StandInRule.waitUntil(() -> false);

        assertTrue(standIn.backend.store.all("otps").isEmpty());
        assertNull(shadowOf(numberScreen).getNextStartedActivity());
    }

    @Test
    public void theNameAndGenderStepsAreSavedAndLeadHome() throws Exception {
        // The user starts with an empty name and the session holds its token, so the name and
        // gender saves below should land on this record.
        JsonObject user = standIn.add("users", "{\"access_token\":\"new-token\",\"name\":\"\"}");
        new UserSessionManager(ApplicationProvider.getApplicationContext()).setSavedUserToken("new-token");
        GetNameActivity nameScreen = Robolectric.buildActivity(GetNameActivity.class).setup().get();
        ((EditText) nameScreen.findViewById(R.id.name_field)).setText("Karima Begum");
        nameScreen.findViewById(R.id.btn_continue).performClick();
        // The gender screen is started within the click, so it is read with no wait; the name
        // itself is only checked after the gender step.
        Intent next = shadowOf(nameScreen).getNextStartedActivity();
        assertEquals(GetGenderActivity.class.getName(), next.getComponent().getClassName());

        GetGenderActivity genderScreen = Robolectric.buildActivity(GetGenderActivity.class, next).setup().get();
        genderScreen.findViewById(R.id.female).performClick();
        genderScreen.findViewById(R.id.btn_continue).performClick();
        // The wait ends only once the record holds both the gender and the new name.
        StandInRule.waitUntil(() -> user.has("gender") && "Karima Begum".equals(user.get("name").getAsString()));

        assertEquals("Karima Begum", user.get("name").getAsString());
        assertEquals("Female", user.get("gender").getAsString());
        assertEquals(HomeActivity.class.getName(), shadowOf(genderScreen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theTermsOpenFromTheSignUpScreen() {
        SignUpActivity screen = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        // A click on the container view is what opens the terms screen.
        screen.findViewById(R.id.container).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(TermsAndConditionActivity.class.getName(), next.getComponent().getClassName());

        TermsAndConditionActivity terms = Robolectric.buildActivity(TermsAndConditionActivity.class, next).setup().get();
        assertEquals(DaktarbhaiConstants.sliderUrl,
                shadowOf((WebView) terms.findViewById(R.id.term_and_condition_webview)).getLastLoadedUrl());
    }
}
