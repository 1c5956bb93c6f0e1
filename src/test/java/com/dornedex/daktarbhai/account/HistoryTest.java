/*
 * Robolectric tests of the history screen, whose appointment, discount and insurance-claim lists
 * sit in fragments. The static DaktarbhaiConstants.whichTabsWillbeSelectedAfterBackAtHistory picks
 * the tab that opens, so each test sets it before building UserHistoryActivity. The lists fill
 * from the rule's backend after setup. For that reason the tests poll with waitUntil and look
 * views up inside the wait, since a fragment's views may not exist yet.
 */
package com.dornedex.daktarbhai.account;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.history.InsuranceClaimFragment;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.StandInRule;
import com.dornedex.daktarbhai.activities.elreNex.hospitals.GetDiscountActivity;
import com.dornedex.daktarbhai.activities.userAccount.UserHistoryActivity;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The appointment and discount history, as the profile tab opens it. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    @Rule
    public final StandInRule standIn = new StandInRule();

    @Before
    public void signIn() {
        // The tab choice is static and outlives a test, so it is set back to "appointment" before
        // each one. The discount test changes it.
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
        // The list is looked up inside the wait because its fragment may not have a view yet. Both
        // the list and its adapter may still be null.
        StandInRule.waitUntil(() -> {
            RecyclerView list = screen.findViewById(R.id.recyclerview_appointment);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0;
        });

        RecyclerView list = screen.findViewById(R.id.recyclerview_appointment);
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void aDiscountTakenAtAHospitalIsListed() throws Exception {
        // The seeded discount belongs to another token, so the user's own discount has to come
        // from the hospital screen below.
        standIn.add("hospitals", "{\"id\":\"61\",\"name\":\"Ibn Sina Hospital\",\"address\":\"Dhanmondi\"}");
        standIn.add("discounts", "{\"provider_type\":\"hospital\",\"provider_id\":\"61\",\"api_token\":\"someone-else\","
                + "\"effective_date\":\"2026-12-01\"}");
        // This static field points the hospital screen at record 61 before that screen is built.
        DaktarbhaiConstants.HOSPITAL_ID = "61";
        GetDiscountActivity hospital = Robolectric.buildActivity(GetDiscountActivity.class).setup().get();
        // The click on the hospital screen adds the user's discount. The wait ends when the store
        // holds two discounts: the seeded one and the new one.
        hospital.findViewById(R.id.retry_button).performClick();
        StandInRule.waitUntil(() -> standIn.backend.store.all("discounts").size() == 2);

        DaktarbhaiConstants.whichTabsWillbeSelectedAfterBackAtHistory = "discount";
        UserHistoryActivity screen = Robolectric.buildActivity(UserHistoryActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        StandInRule.waitUntil(() -> StandInRule.count(list) > 0);

        // Exactly one row is expected, because the discount under the other token is left out.
        assertEquals(1, StandInRule.count(list));
        TextView provider = StandInRule.row(list, 0).findViewById(R.id.discount_provider_name);
        // The row shows the name from the hospitals record whose id matches the discount's
        // provider_id of 61.
        assertEquals("Ibn Sina Hospital", provider.getText().toString());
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

    @Test
    public void aFailedClaimListCallShowsTheRetryView() throws Exception {
        // With the backend stopped, the claim list request fails.
        standIn.backend.stop();
        UserHistoryActivity screen = Robolectric.buildActivity(UserHistoryActivity.class).setup().get();
        // The claim fragment is found among the activity's fragments. get throws if it is missing,
        // which fails the test.
        View retry = screen.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof InsuranceClaimFragment).findFirst().get()
                .requireView().findViewById(R.id.linear_se_no_internet);
        StandInRule.waitUntil(() -> retry.getVisibility() == View.VISIBLE);

        assertEquals(View.VISIBLE, retry.getVisibility());
    }
}
