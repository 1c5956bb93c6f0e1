/*
 * Drives the chamber-appointment screens under Robolectric. Each test seeds the static booking
 * fields in DaktarbhaiConstants and the user session, builds one activity, clicks views, and
 * checks three kinds of outcome: what landed in the rule's backend store, which dialog fragment
 * exists under a given tag, and which activity was started next. The static fields are state
 * shared by all the screens and all the tests, so each test sets the ones it depends on before
 * building its screen. Work that finishes later is awaited with StandInRule.waitUntil before any
 * assertion.
 */
package com.dornedex.daktarbhai.consultations;

import com.dornedex.daktarbhai.StandInRule;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import androidx.test.core.app.ApplicationProvider;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.bookAppointment.AppointmentDoctors;
import com.dornedex.daktarbhai.activities.bookAppointment.BookAppointmentActivity;
import com.dornedex.daktarbhai.activities.bookAppointment.DoctorAppointmentConfirmationActivity;
import com.dornedex.daktarbhai.activities.bookAppointment.DoctorAppointmentSubmitActivity;
import com.dornedex.daktarbhai.session.UserSessionManager;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** Booking a chamber appointment. */
@RunWith(RobolectricTestRunner.class)
public class BookAppointmentTest {
    @Rule
    public final StandInRule standIn = new StandInRule();

    @Test
    public void confirmingStoresTheAppointment() throws Exception {
        // The confirmation screen is built without intent extras, so the booking it submits can
        // only come from these static fields. Empty strings are given for the image, designation
        // and email.
        DaktarbhaiConstants.doctor_id = "7";
        DaktarbhaiConstants.doctor_schedule_id = "70";
        DaktarbhaiConstants.appointment_date = "2026-12-20";
        DaktarbhaiConstants.doctor_appointment_time = "10:30 AM";
        DaktarbhaiConstants.DOCTOR_NAME = "Dr. Karim";
        DaktarbhaiConstants.DOCTOR_IMAGE_ICON = "";
        DaktarbhaiConstants.DOCTOR_SPECIFICATION = "Medicine";
        DaktarbhaiConstants.DOCTOR_QUALIFICATION = "MBBS";
        DaktarbhaiConstants.DOCTOR_DESIGNATION = "";
        DaktarbhaiConstants.APPOINTMENT_FOR = "Myself";
        DaktarbhaiConstants.VISITED_TYPE = "First time";
        DaktarbhaiConstants.REASON = "Fever";
        DaktarbhaiConstants.COMMUNICATE_TO = "Patient";
        // The contact is given with a leading plus sign, and the assertion below expects
        // patient_mobile to be stored without it.
        DaktarbhaiConstants.PATIENT_CONTACT = "+8801711000000";
        DaktarbhaiConstants.PATIENT_NAME = "Rahim Uddin";
        DaktarbhaiConstants.PATIENT_EMAIL = "";

        DoctorAppointmentConfirmationActivity screen =
                Robolectric.buildActivity(DoctorAppointmentConfirmationActivity.class).setup().get();
        // A single click on confirm starts the submission, and the result shows up later.
        screen.findViewById(R.id.confirm_button).performClick();
        // The wait below re-checks this list and the tagged message dialog, so it ends only when a
        // record is present and the dialog has been added.
        List<JsonObject> stored = standIn.backend.store.all("appointments");
        StandInRule.waitUntil(() -> !stored.isEmpty()
                && screen.getSupportFragmentManager().findFragmentByTag("#Common_Message_Bottom_Dialog") != null);

        // Exactly one record shows that one click made one submission. The field checks trace the
        // doctor id, the mobile number without its plus sign, and the patient name from the static
        // fields into the stored request.
        assertEquals(1, stored.size());
        assertEquals("7", stored.get(0).get("doctor_id").getAsString());
        assertEquals("8801711000000", stored.get(0).get("patient_mobile").getAsString());
        assertEquals("Rahim Uddin", stored.get(0).get("patient_name").getAsString());
        assertNotNull(screen.getSupportFragmentManager().findFragmentByTag("#Common_Message_Bottom_Dialog"));
    }

    @Test
    public void aTypedPatientEmailIsKept() throws Exception {
        // The session is marked logged in and subscribed with a saved mobile, and the three static
        // choices are cleared so that no value left by an earlier test reaches the form.
        UserSessionManager session = new UserSessionManager(ApplicationProvider.getApplicationContext());
        session.setUserLoggedIn(true);
        session.setSubscribe(true);
        session.setSavedUserMobile("01711000000");
        DaktarbhaiConstants.APPOINTMENT_FOR = "";
        DaktarbhaiConstants.COMMUNICATE_TO = "";
        DaktarbhaiConstants.PATIENT_CONTACT = "";

        DoctorAppointmentSubmitActivity form = Robolectric.buildActivity(DoctorAppointmentSubmitActivity.class).setup().get();
        // The two choice buttons are clicked in this order before the name and email are typed.
        // Submit must then start the confirmation screen and leave the typed email in
        // PATIENT_EMAIL.
        form.findViewById(R.id.SubmitAppointment_Others).performClick();
        form.findViewById(R.id.SubmitAppointment_Patient).performClick();
        ((EditText) form.findViewById(R.id.patientNameView)).setText("Rahim Uddin");
        ((EditText) form.findViewById(R.id.patientEmailId)).setText("rahim@example.com");
        form.findViewById(R.id.buttonDoSubmit).performClick();

        assertEquals(DoctorAppointmentConfirmationActivity.class.getName(),
                shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        assertEquals("rahim@example.com", DaktarbhaiConstants.PATIENT_EMAIL);
    }

    @Test
    public void aContactThatIsNoPhoneNumberIsRefused() throws Exception {
        // No saved mobile is set here, and the contact field gets text with no digits. Submit must
        // therefore stop at validation: no activity starts and the field shows the invalid-mobile
        // error string.
        UserSessionManager session = new UserSessionManager(ApplicationProvider.getApplicationContext());
        session.setUserLoggedIn(true);
        session.setSubscribe(true);
        DaktarbhaiConstants.COMMUNICATE_TO = "";

        DoctorAppointmentSubmitActivity form = Robolectric.buildActivity(DoctorAppointmentSubmitActivity.class).setup().get();
        EditText contact = form.findViewById(R.id.contectNumberView);
        contact.setText("call me later");
        form.findViewById(R.id.buttonDoSubmit).performClick();

        assertNull(shadowOf(form).getNextStartedActivity());
        assertEquals(form.getString(R.string.error_invalidMobileNumber), contact.getError());
    }

    @Test
    public void aDoctorWithoutAGenderIsListed() throws Exception {
        // The added doctor record has no gender key at all. The three filter fields are emptied
        // before the list screen is built.
        standIn.add("doctors", "{\"doctor_id\":\"8\",\"name\":\"Dr. Rafiq Islam\"}");
        DaktarbhaiConstants.SELECT_BOOK_APP_SPECIALITIES_ID = "";
        DaktarbhaiConstants.SELECT_BOOK_APP_HOSPITAL_ID = "";
        DaktarbhaiConstants.SELECT_BOOK_APPOINTMENT_DISTRICT = "";

        AppointmentDoctors doctors = Robolectric.buildActivity(AppointmentDoctors.class).setup().get();
        RecyclerView list = doctors.findViewById(R.id.recyclerView);
        // Two rows are awaited after adding one doctor, and the added doctor is looked for in row
        // index 1, the second row.
        StandInRule.waitUntil(() -> StandInRule.count(list) == 2);

        assertNotNull(StandInRule.withText(StandInRule.row(list, 1), "Dr. Rafiq Islam"));
    }

    @Test
    public void searchOfAnUnsubscribedUserOffersPremium() throws Exception {
        // Nothing here marks the user as subscribed. Clicking search must therefore add the
        // premium offer dialog and start no activity.
        BookAppointmentActivity screen = Robolectric.buildActivity(BookAppointmentActivity.class).setup().get();
        screen.findViewById(R.id.submit_patient_name).performClick();
        StandInRule.waitUntil(() ->
                screen.getSupportFragmentManager().findFragmentByTag("#UpgradeToPremiumAlertDialog") != null);

        assertNotNull(screen.getSupportFragmentManager().findFragmentByTag("#UpgradeToPremiumAlertDialog"));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void aRotationWithThePremiumOfferShownClosesIt() throws Exception {
        // The controller is kept so that recreate can replay a configuration change such as a
        // rotation. Afterwards controller.get() is the new instance, whose fragment manager must
        // no longer hold the tagged offer dialog.
        ActivityController<BookAppointmentActivity> controller = Robolectric.buildActivity(BookAppointmentActivity.class).setup();
        controller.get().findViewById(R.id.submit_patient_name).performClick();
        StandInRule.waitUntil(() ->
                controller.get().getSupportFragmentManager().findFragmentByTag("#UpgradeToPremiumAlertDialog") != null);

        controller.recreate();

        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("#UpgradeToPremiumAlertDialog"));
    }

    @Test
    public void searchWithoutADateIsRefused() throws Exception {
        // The date field is emptied before search is clicked. The wait is given a condition that
        // is already true, and the three checks then require that nothing happened: no offer
        // dialog, no started activity and no stored appointment.
        BookAppointmentActivity screen = Robolectric.buildActivity(BookAppointmentActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_patient_name)).setText("");
        screen.findViewById(R.id.submit_patient_name).performClick();
        StandInRule.waitUntil(() -> true);

        assertNull(screen.getSupportFragmentManager().findFragmentByTag("#UpgradeToPremiumAlertDialog"));
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertTrue(standIn.backend.store.all("appointments").isEmpty());
    }
}
