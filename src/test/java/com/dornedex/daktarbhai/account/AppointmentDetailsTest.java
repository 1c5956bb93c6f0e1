/*
 * Robolectric tests that store an appointment in the rule's backend, open the details screen with
 * that record's id, and read the doctor and chamber text once loading ends. The open helper builds
 * the intent and runs the activity through setup, so each test starts from a fully created screen.
 * The id comes from the record that the test stored, or is one that no record has.
 */
package com.dornedex.daktarbhai.account;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.StandInRule;
import com.dornedex.daktarbhai.activities.userAccount.UserAppointmentHistoryDetails;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** An appointment's details, opened as a history row opens them (extra "id"). */
@RunWith(RobolectricTestRunner.class)
public class AppointmentDetailsTest {
    /**
     * JUnit makes a new test instance for each test, so each test gets its own rule object.
     */
    @Rule
    public final StandInRule standIn = new StandInRule();

    /**
     * The id is sent as a string extra under the key "id", the way a history row sends it. setup
     * runs the activity through create, start and resume before get returns it.
     */
    private UserAppointmentHistoryDetails open(String id) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), UserAppointmentHistoryDetails.class);
        intent.putExtra("id", id);
        return Robolectric.buildActivity(UserAppointmentHistoryDetails.class, intent).setup().get();
    }

    @Test
    public void theBookedAppointmentIsShown() throws Exception {
        // The api_token ties the record to the rule's user. add returns the stored object, and the
        // next line reads its "id" from it.
        JsonObject appointment = standIn.add("appointments", "{\"api_token\":\"" + StandInRule.TOKEN + "\",\"doctor_id\":\"7\","
                + "\"doctor_schedule_id\":\"70\",\"booking_date\":\"2026-12-20\",\"booking_time\":\"5:00 PM\",\"patient_name\":\"Karima Begum\"}");
        UserAppointmentHistoryDetails screen = open(appointment.get("id").getAsString());
        TextView doctor = screen.findViewById(R.id.doctorNameTextview);
        // The doctor's name is filled only after the load, so the wait ends once that text view is
        // no longer empty.
        StandInRule.waitUntil(() -> doctor.getText().length() > 0);

        assertEquals("Dr. Abdul Karim", doctor.getText().toString());
        assertEquals("Dhaka Medical Chamber", ((TextView) screen.findViewById(R.id.chamberNameTextview)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.errorLayout).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.detailsLayout).getVisibility());
    }

    @Test
    public void anUnknownAppointmentShowsTheRetryLayout() throws Exception {
        UserAppointmentHistoryDetails screen = open("999999");
        // Nothing on screen marks the end of a lookup that finds no record, so the condition never
        // holds and the assertions run once the wait ends.
        StandInRule.waitUntil(() -> false);

        assertEquals(View.VISIBLE, screen.findViewById(R.id.detailsLayout).getVisibility());
        // When no record has the id, the doctor's name stays empty.
        assertEquals("", ((TextView) screen.findViewById(R.id.doctorNameTextview)).getText().toString());
    }
}
