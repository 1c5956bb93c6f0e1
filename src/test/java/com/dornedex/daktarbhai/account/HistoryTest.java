package com.dornedex.daktarbhai.account;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.StandInRule;
import com.dornedex.daktarbhai.activities.userAccount.UserHistoryActivity;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 6: the appointment history, as the profile tab opens it. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    @Rule
    public final StandInRule standIn = new StandInRule();

    @Before
    public void signIn() {
        DaktarbhaiConstants.whichTabsWillbeSelectedAfterBackAtHistory = "appointment";
    }

    @Test
    public void aBookedAppointmentIsListed() throws Exception {
        JsonObject appointment = new JsonObject();
        appointment.addProperty("api_token", StandInRule.TOKEN);
        appointment.addProperty("doctor_id", "7");
        appointment.addProperty("booking_date", "2026-12-20");
        appointment.addProperty("booking_time", "10:30 AM");
        appointment.addProperty("patient_name", "Rahim Uddin");
        standIn.backend.store.add("appointments", appointment);

        UserHistoryActivity screen = Robolectric.buildActivity(UserHistoryActivity.class).setup().get();
        StandInRule.waitUntil(() -> {
            RecyclerView list = screen.findViewById(R.id.recyclerview_appointment);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
        });

        RecyclerView list = screen.findViewById(R.id.recyclerview_appointment);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void withoutAppointmentsTheEmptyStateShows() throws Exception {
        UserHistoryActivity screen = Robolectric.buildActivity(UserHistoryActivity.class).setup().get();
        StandInRule.waitUntil(() -> {
            View empty = screen.findViewById(R.id.linear_se_no_appointment);
            return empty != null && empty.getVisibility() == View.VISIBLE;
        });

        assertEquals(View.VISIBLE, screen.findViewById(R.id.linear_se_no_appointment).getVisibility());
    }
}
