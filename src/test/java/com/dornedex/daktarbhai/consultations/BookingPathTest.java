/*
 * Walks one booking through six screens: the date search, the doctor list, the chamber list, the
 * slot schedule, the submit form and the confirmation. At each step the test clicks a view, waits
 * for a list to fill or an activity to start, and uses StandInRule.next to take the activity the
 * previous screen started. The static fields in DaktarbhaiConstants carry the chosen schedule,
 * time, doctor and patient between screens, and the test checks them at two points on the way.
 */
package com.dornedex.daktarbhai.consultations;

import com.dornedex.daktarbhai.StandInRule;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.bookAppointment.AppointmentDoctors;
import com.dornedex.daktarbhai.activities.bookAppointment.BookAppointmentActivity;
import com.dornedex.daktarbhai.activities.bookAppointment.ChamberViewActivity;
import com.dornedex.daktarbhai.activities.bookAppointment.DoctorAppointmentConfirmationActivity;
import com.dornedex.daktarbhai.activities.bookAppointment.DoctorAppointmentSubmitActivity;
import com.dornedex.daktarbhai.activities.bookAppointment.SpecialistDoctorSchedule;
import com.dornedex.daktarbhai.session.UserSessionManager;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A subscribed user's search, the doctor, the chamber, a free slot and the form, to the confirmation. */
@RunWith(RobolectricTestRunner.class)
public class BookingPathTest {
    @Rule
    public final StandInRule standIn = new StandInRule();

    @Test
    public void aSubscribedUserBooksAChamberSlot() throws Exception {
        // The premium check stays in force: the subscription is the test's.
        standIn.user.addProperty("is_subscribed", true);
        // The session is logged in with a saved name but no mobile. That saved name is what
        // PATIENT_NAME must hold at the end, since the form below only fills in the contact field.
        UserSessionManager session = new UserSessionManager(ApplicationProvider.getApplicationContext());
        session.setUserLoggedIn(true);
        session.setSavedUserName("Rahim Uddin");

        // No filter left from another screen: every district, hospital and speciality.
        DaktarbhaiConstants.SELECT_BOOK_APPOINTMENT_DISTRICT = "";
        DaktarbhaiConstants.SELECT_BOOK_APPOINTMENT_HOSPITAL = "";
        DaktarbhaiConstants.SELECT_BOOK_APPOINTMENT_SPECIALITIES = "";
        BookAppointmentActivity search = Robolectric.buildActivity(BookAppointmentActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.et_patient_name)).setText("2026-12-20");
        // The date is typed into et_patient_name, the same field whose emptiness makes the search
        // refuse in BookAppointmentTest.
        search.findViewById(R.id.submit_patient_name).performClick();
        // peekNextStartedActivity checks for a started activity without consuming it, so next can
        // still take its intent afterwards.
        StandInRule.waitUntil(() -> shadowOf(search).peekNextStartedActivity() != null);
        AppointmentDoctors doctors = StandInRule.next(search, AppointmentDoctors.class);

        RecyclerView list = doctors.findViewById(R.id.recyclerView);
        StandInRule.waitUntil(() -> StandInRule.count(list) > 0);
        StandInRule.row(list, 0).findViewById(R.id.btn_book_doctor).performClick();
        ChamberViewActivity chamber = StandInRule.next(doctors, ChamberViewActivity.class);

        // The chamber list is found through StandInRule.list, starting from the content root,
        // rather than by an id.
        RecyclerView chambers = StandInRule.list(chamber.findViewById(android.R.id.content));
        StandInRule.waitUntil(() -> StandInRule.count(chambers) == 1);
        StandInRule.row(chambers, 0).performClick();
        SpecialistDoctorSchedule schedule = StandInRule.next(chamber, SpecialistDoctorSchedule.class);

        RecyclerView slots = schedule.findViewById(R.id.slots_view);
        StandInRule.waitUntil(() -> StandInRule.count(slots) == 1);
        View slot = StandInRule.row(slots, 0);
        // A down event and an up event 10 ms apart are sent to the slot list, both one pixel
        // inside the slot's top-left corner and sharing one down time. The list's touch handling
        // picks the slot, and only after that is continue clicked.
        long now = SystemClock.uptimeMillis();
        slots.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, slot.getLeft() + 1, slot.getTop() + 1, 0));
        slots.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, slot.getLeft() + 1, slot.getTop() + 1, 0));
        schedule.findViewById(R.id.continue_button).performClick();
        DoctorAppointmentSubmitActivity form = StandInRule.next(schedule, DoctorAppointmentSubmitActivity.class);
        // The schedule id and the time are checked here, once the slot has been picked and
        // continue clicked, and before the form is filled in.
        assertEquals("70", DaktarbhaiConstants.doctor_schedule_id);
        assertEquals("5:00 PM", DaktarbhaiConstants.doctor_appointment_time);

        ((EditText) form.findViewById(R.id.contectNumberView)).setText("01711000000");
        // Only the contact number has been typed. Submitting must open the confirmation with the
        // chosen doctor id and with the session's saved name in PATIENT_NAME.
        form.findViewById(R.id.buttonDoSubmit).performClick();
        StandInRule.next(form, DoctorAppointmentConfirmationActivity.class);
        assertEquals("7", DaktarbhaiConstants.doctor_id);
        assertEquals("Rahim Uddin", DaktarbhaiConstants.PATIENT_NAME);
    }
}
