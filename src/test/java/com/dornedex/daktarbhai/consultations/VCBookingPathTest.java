/*
 * Walks the video consultation booking from the speciality start screen through the speciality
 * list, the doctor list and the time slots to the confirm screen. Each next activity is built from
 * the intent the previous one started. The choices travel partly as intent extras and partly in
 * DaktarbhaiConstants statics, and the test checks both. tap sends a raw down and up touch pair,
 * because the slot list reads touches through a touch listener. A second test counts the days the
 * date picker offers from a doctor's first free day.
 */
package com.dornedex.daktarbhai.consultations;

import com.dornedex.daktarbhai.StandInRule;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.video_conference.VCConfirmActivity;
import com.dornedex.daktarbhai.activities.video_conference.VCDoctorListActivity;
import com.dornedex.daktarbhai.activities.video_conference.VCDoctorSpecialityActivity;
import com.dornedex.daktarbhai.activities.video_conference.VCDoctorSpecialityListActivity;
import com.dornedex.daktarbhai.activities.video_conference.VCTimeSlotWithScheduleActivity;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A speciality from the video consultation's list, its doctors, a free slot, then the confirmation. */
@RunWith(RobolectricTestRunner.class)
public class VCBookingPathTest {
    @Rule
    public final StandInRule standIn = new StandInRule();

    /** A finger's tap on the row, as the slot list's touch listener reads it. */
    private static void tap(RecyclerView list, View row) {
        // Both events share one down time; the up event comes 10 ms later, so the pair reads as a
        // short tap.
        long now = SystemClock.uptimeMillis();
        // One pixel inside the row's top-left corner. getLeft and getTop are relative to the list,
        // so the point hits this row in the list's own coordinates.
        float x = row.getLeft() + 1, y = row.getTop() + 1;
        // The events go to the list rather than the row, so the list's touch listener sees them.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void aDoctorOfTheSpecialityIsBookedForAFreeSlot() throws Exception {
        VCDoctorSpecialityActivity start = Robolectric.buildActivity(VCDoctorSpecialityActivity.class).setup().get();
        start.findViewById(R.id.second_card).performClick();
        VCDoctorSpecialityListActivity specialities = StandInRule.next(start, VCDoctorSpecialityListActivity.class);
        RecyclerView names = specialities.findViewById(R.id.recycler_view);
        StandInRule.waitUntil(() -> StandInRule.count(names) == 2);
        View medicine = StandInRule.row(names, 0);
        assertEquals("Medicine", ((TextView) medicine.findViewById(R.id.nameText)).getText().toString());
        medicine.performClick();
        Intent intent = shadowOf(specialities).getNextStartedActivity();
        assertEquals(VCDoctorListActivity.class.getName(), intent.getComponent().getClassName());
        // The chosen speciality's id travels as a string extra under the key id.
        assertEquals("3", intent.getStringExtra("id"));

        VCDoctorListActivity doctors = Robolectric.buildActivity(VCDoctorListActivity.class, intent).setup().get();
        // StandInRule.list finds the doctor list by searching from the activity's content root.
        RecyclerView list = StandInRule.list(doctors.findViewById(android.R.id.content));
        StandInRule.waitUntil(() -> StandInRule.count(list) == 1);
        StandInRule.row(list, 0).performClick();
        Intent toSlots = shadowOf(doctors).getNextStartedActivity();
        assertEquals(VCTimeSlotWithScheduleActivity.class.getName(), toSlots.getComponent().getClassName());
        // The chosen doctor's id is kept in a static, not sent as an extra.
        assertEquals("12", DaktarbhaiConstants.VC_BOOK_APP_DOCTOR_ID);

        VCTimeSlotWithScheduleActivity slots = Robolectric.buildActivity(VCTimeSlotWithScheduleActivity.class, toSlots).setup().get();
        RecyclerView times = slots.findViewById(R.id.time_slot_recycler_view);
        // Two free slots for this doctor; the first is tapped.
        StandInRule.waitUntil(() -> StandInRule.count(times) == 2);
        tap(times, StandInRule.row(times, 0));
        slots.findViewById(R.id.book_vc_appointment_button).performClick();

        Intent toConfirm = shadowOf(slots).getNextStartedActivity();
        assertEquals(VCConfirmActivity.class.getName(), toConfirm.getComponent().getClassName());
        // The visit type goes as an extra, while the fee, the slot's time and its schedule id land
        // in the statics checked below.
        assertEquals("regular", toConfirm.getStringExtra("visit_type"));
        assertEquals("500", DaktarbhaiConstants.VC_DOCTOR_VISIT_FEE);
        assertEquals("10:00 AM", DaktarbhaiConstants.VC_BOOK_APP_TIME);
        assertEquals("120", DaktarbhaiConstants.VC_BOOK_APP_DOCTOR_SCHEDULE_ID);
    }

    @Test
    public void theDaysRunFifteenDaysOnFromTheDoctorsFirstFreeDay() throws Exception {
        // The first free day is set 30 days after today, so it never falls in the past whenever
        // the test runs.
        String first = java.time.LocalDate.now().plusDays(30).toString();
        // A doctor added only for this test, looked up by the id extra below.
        standIn.add("tm_doctors", "{\"doctor_id\": \"31\", \"name\": \"Dr. Rafiq\", \"first_available_date\": \"" + first + "\"}");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), VCTimeSlotWithScheduleActivity.class).putExtra("id", "31");
        VCTimeSlotWithScheduleActivity slots = Robolectric.buildActivity(VCTimeSlotWithScheduleActivity.class, intent).setup().get();
        // The screen writes the selected date into VC_BOOK_APP_DATE. Seeing the first free day
        // there shows that loading finished and that day was selected.
        StandInRule.waitUntil(() -> first.equals(DaktarbhaiConstants.VC_BOOK_APP_DATE));

        // Sixteen days: the first free day plus the fifteen after it.
        assertEquals(16, StandInRule.count(slots.findViewById(R.id.dp_select_date)));
    }
}
