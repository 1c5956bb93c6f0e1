/*
 * Robolectric tests of each profile field screen (gender, date of birth, blood group, national id,
 * phone number and city) against the rule's backend. They also cover the profile screen that
 * launches these screens, and saves that fail. open passes a field's edit flag and current value
 * as extras, pickAndSave clicks a choice and then save and waits for the screen to finish, and
 * stored reads the field back from the rule's user record. Some tests set the system properties
 * daktarbhai.backend and daktarbhai.location to point the app at another server or to give it a
 * location fix.
 */
package com.dornedex.daktarbhai.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.test.core.app.ApplicationProvider;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.StandInRule;
import com.dornedex.daktarbhai.activities.userProfile.AddPhoneNumber;
import com.dornedex.daktarbhai.activities.userProfile.UserBloodGroupActivity;
import com.dornedex.daktarbhai.activities.userProfile.UserChooseCity;
import com.dornedex.daktarbhai.activities.userProfile.UserDOBActivity;
import com.dornedex.daktarbhai.activities.userProfile.UserGenderActivity;
import com.dornedex.daktarbhai.activities.userProfile.UserNicardActivity;
import com.dornedex.daktarbhai.activities.userProfile.UserProfileActivity;
import com.dornedex.daktarbhai.session.UserSessionManager;
import com.sun.net.httpserver.HttpServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;

import app.dialogs.PickCityDialog;

/** The profile's field screens, opened as UserProfileActivity opens them in edit mode. */
@RunWith(RobolectricTestRunner.class)
public class ProfileFieldsTest {
    @Rule
    public final StandInRule standIn = new StandInRule();

    /**
     * Application context, used to build the intents and the UserSessionManager instances.
     */
    private final Context context = ApplicationProvider.getApplicationContext();

    /**
     * flag is put as boolean true, and value is put under key as a string.
     */
    private <T extends Activity> T open(Class<T> screen, String flag, String key, String value) {
        Intent intent = new Intent(context, screen);
        intent.putExtra(flag, true);
        intent.putExtra(key, value);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Picks a value on a field's screen (pick 0: none), saves it and waits for the screen to close. */
    private static void pickAndSave(Activity screen, int pick, int save) throws InterruptedException {
        if (pick != 0) screen.findViewById(pick).performClick();
        screen.findViewById(save).performClick();
        // The activity finishing is the only sign of a completed save that this helper waits on.
        StandInRule.waitUntil(screen::isFinishing);
    }

    private String stored(String field) {
        // Returns null when the record has no such field, so a save that never reached the backend
        // reads as null.
        return standIn.user.has(field) ? standIn.user.get(field).getAsString() : null;
    }

    @Test
    public void theProfileShowsTheStoredUserAndOpensAFieldInEditMode() throws Exception {
        standIn.user.addProperty("gender", "Male");
        UserProfileActivity screen = Robolectric.buildActivity(UserProfileActivity.class).setup().get();
        TextView name = screen.findViewById(R.id.nameTextView);
        // The profile fills in the user after setup, so the wait ends once the name view shows the
        // stored user's name.
        StandInRule.waitUntil(() -> "Karima Begum".equals(name.getText().toString()));
        // The edit menu item must be clicked first. After that, the gender row starts
        // UserGenderActivity with the stored gender as the "ugender" extra.
        shadowOf(screen).clickMenuItem(R.id.action_profile_Edit);
        screen.findViewById(R.id.genderLayout).performClick();

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(UserGenderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Male", next.getStringExtra("ugender"));
    }

    @Test
    public void aNewGenderIsSaved() throws Exception {
        pickAndSave(open(UserGenderActivity.class, "gender_status", "ugender", "Male"), R.id.femaleTextView, R.id.saveButton);

        assertEquals("Female", stored("gender"));
        // The pick must be stored by the backend and also kept in the local session.
        assertEquals("Female", new UserSessionManager(context).getSavedUserGender());

        // the toolbar's save item sends the pick too
        UserGenderActivity screen = open(UserGenderActivity.class, "gender_status", "ugender", "Female");
        screen.findViewById(R.id.otherTextView).performClick();
        shadowOf(screen).clickMenuItem(R.id.action_save);
        StandInRule.waitUntil(screen::isFinishing);
        // The screen was opened with Female and changed to Other, so this value can only come from
        // the menu save.
        assertEquals("Other", stored("gender"));
    }

    @Test
    public void aNewDateOfBirthIsSaved() throws Exception {
        UserDOBActivity screen = open(UserDOBActivity.class, "date_status", "udate", "1990-05-01");
        ((DatePicker) screen.findViewById(R.id.datePicker)).updateDate(1991, 2, 15);
        // updateDate takes a zero-based month, so (1991, 2, 15) is 15 March 1991. The stored value
        // 1991-03-15 uses a one-based, zero-padded month.
        pickAndSave(screen, 0, R.id.btn_save);

        assertEquals("1991-03-15", stored("date_of_birth"));
    }

    @Test
    public void aNewBloodGroupIsSaved() throws Exception {
        // The screen opens with A+, and picking R.id.oneg must store O-.
        pickAndSave(open(UserBloodGroupActivity.class, "blood_status", "ublood", "A+"), R.id.oneg, R.id.btn_save);

        assertEquals("O-", stored("blood_group"));
    }

    @Test
    public void theNationalIdIsSavedAndTheProfileOpens() throws Exception {
        // Built without edit extras. Here a save leads on to the profile screen instead of only
        // finishing.
        UserNicardActivity screen = Robolectric.buildActivity(UserNicardActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.nationalIdEditTXT)).setText("1990123456789");
        screen.findViewById(R.id.nextFab).performClick();
        StandInRule.waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);

        assertEquals("1990123456789", stored("nid"));
        assertEquals(UserProfileActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPhoneNumberVerifiedWithTheSentCodeIsSaved() throws Exception {
        AddPhoneNumber screen = Robolectric.buildActivity(AddPhoneNumber.class).setup().get();
        ((EditText) screen.findViewById(R.id.mobileNumber)).setText("01711000099");
        screen.findViewById(R.id.btnVerifyMobile).performClick();
        // The code entry layout appears only after the verify request has been answered.
        StandInRule.waitUntil(() -> screen.findViewById(R.id.llCodeVerification).getVisibility() == View.VISIBLE);

        // The code is read from the backend's "otps" record. The typed 01711000099 is keyed as
        // +8801711000099, with +880 in place of the leading 0.
        String code = standIn.backend.store.find("otps", "mobile", "+8801711000099").get("code").getAsString();
        ((EditText) screen.findViewById(R.id.etMobileVerifyCode)).setText(code);
        pickAndSave(screen, 0, R.id.btnMobileSubmit);

        assertEquals("+8801711000099", stored("mobile"));
    }

    @Test
    public void aDistrictPickedFromTheDivisionListIsSaved() throws Exception {
        UserChooseCity screen = open(UserChooseCity.class, "city_status", "userCity", "Dhaka");
        // the division list is fetched from the backend into the database when it is empty
        for (int i = 0; i < 20 && sheet(screen) == null; i++) {
            // The loop makes up to 20 tries, each a click followed by a wait, and stops as soon as
            // a PickCityDialog is attached.
            screen.findViewById(R.id.firstLayout).performClick();
            StandInRule.waitUntil(() -> sheet(screen) != null);
        }
        // The division list sits in the dialog's own window, so it is found through requireDialog
        // rather than the activity.
        ExpandableListView divisions = sheet(screen).requireDialog().findViewById(R.id.exp_appointment_division);
        ExpandableListAdapter adapter = divisions.getExpandableListAdapter();
        // Groups are scanned by their toString text for Chattogram, stopping at the last group if
        // none matches. The first child of the chosen group is then clicked.
        int group = 0;
        while (!adapter.getGroup(group).toString().contains("divisionName=Chattogram") && group < adapter.getGroupCount() - 1) group++;
        adapter.getChildView(group, 0, true, null, divisions).findViewById(R.id.childLayout).performClick();
        TextView city = screen.findViewById(R.id.activity_user_choose_city_titleText);
        // The chosen district shows in the title before anything is saved.
        assertEquals("Chattogram", city.getText().toString());

        screen.findViewById(R.id.button).performClick();
        StandInRule.waitUntil(screen::isFinishing);
        // R.id.button saves, and the backend stores the pick as district_name.
        assertEquals("Chattogram", stored("district_name"));
    }

    @Test
    public void aRotationWithTheCityListShownClosesIt() throws Exception {
        // Only the edit flag is sent, with no current city.
        Intent intent = new Intent(context, UserChooseCity.class).putExtra("city_status", true);
        ActivityController<UserChooseCity> controller = Robolectric.buildActivity(UserChooseCity.class, intent).setup();
        for (int i = 0; i < 20 && sheet(controller.get()) == null; i++) {
            controller.get().findViewById(R.id.firstLayout).performClick();
            StandInRule.waitUntil(() -> sheet(controller.get()) != null);
        }

        // recreate destroys the activity and builds it again, as for a configuration change. No
        // PickCityDialog may be attached to the new instance.
        controller.recreate();

        assertNull(sheet(controller.get()));
    }

    @Test
    public void aTapBeforeTheFirstFixWaitsForItInsteadOfOpeningTheSettings() throws Exception {
        shadowOf((Application) context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // With the property cleared, no fix is available while the screen starts up.
        System.clearProperty("daktarbhai.location");
        UserChooseCity screen = open(UserChooseCity.class, "city_status", "userCity", "Dhaka");
        // Runs the queued main-looper work, so startup finishes before any fix exists.
        shadowOf(Looper.getMainLooper()).idle();
        // The fix, 22.35,91.78, appears only after startup, so the tap on secondLayout comes
        // before the screen has handled its first fix.
        System.setProperty("daktarbhai.location", "22.35,91.78");
        screen.findViewById(R.id.secondLayout).performClick();
        // A toast marks that the tap was handled. No activity, settings or otherwise, may have
        // been started.
        StandInRule.waitUntil(() -> ShadowToast.getLatestToast() != null);

        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    /**
     * Returns the attached PickCityDialog, or null when there is none. Callers poll this to know
     * when the sheet is showing.
     */
    private static DialogFragment sheet(UserChooseCity screen) {
        for (androidx.fragment.app.Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof PickCityDialog) return (DialogFragment) f;
        }
        return null;
    }

    @Test
    public void aFailedOrRefusedSaveKeepsTheScreenOpen() throws Exception {
        // First half: the saved token matches no user, so the gender save is refused.
        new UserSessionManager(context).setSavedUserToken("unknown-token");
        UserGenderActivity screen = open(UserGenderActivity.class, "gender_status", "ugender", "Male");
        screen.findViewById(R.id.otherTextView).performClick();
        screen.findViewById(R.id.saveButton).performClick();
        // No view state marks a refused save, so the condition never holds and the check runs once
        // the wait ends.
        StandInRule.waitUntil(() -> false);
        assertFalse(screen.isFinishing());

        // Second half: the app is pointed at port 1 on the local host, where nothing is expected
        // to answer, so the blood group save cannot connect.
        System.setProperty("daktarbhai.backend", "http://127.0.0.1:1");
        UserBloodGroupActivity blood = open(UserBloodGroupActivity.class, "blood_status", "ublood", "A+");
        blood.findViewById(R.id.bneg).performClick();
        blood.findViewById(R.id.btn_save).performClick();
        StandInRule.waitUntil(() -> false);
        assertFalse(blood.isFinishing());
        // null means the field was never written to the user record.
        assertEquals(null, stored("blood_group"));
    }

    @Test
    public void aSaveThatTheServerFailsClosesTheLoaderAndSaysSo() throws Exception {
        // Port 0 lets the system choose a free port, which is read back below to build the backend
        // address.
        HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every request gets status 500, and the length of -1 means no body is sent.
        failing.createContext("/", ex -> { ex.sendResponseHeaders(500, -1); ex.close(); });
        failing.start();
        System.setProperty("daktarbhai.backend", "http://127.0.0.1:" + failing.getAddress().getPort());
        UserGenderActivity screen = Robolectric.buildActivity(UserGenderActivity.class).setup().get();
        screen.findViewById(R.id.femaleTextView).performClick();
        screen.findViewById(R.id.saveButton).performClick();
        StandInRule.waitUntil(() -> ShadowToast.getLatestToast() != null);
        // The server is stopped right after the toast, so it does not keep its port after the
        // test.
        failing.stop(0);

        // No fragment may remain under the loader's tag once the failure has been handled.
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("#Custom_Loading_Dialog"));
        // The toast must carry the common_error string.
        assertEquals(context.getString(R.string.common_error), StandInRule.text(ShadowToast.getLatestToast().getView()));
    }
}
