/*
 * Checks the round trip of the district filter. The search screen opens SelectDistrictActivity for
 * a result, and the picker lists divisions with their districts in an expandable list. Clicking a
 * district finishes the picker with result code 1 after writing the district name into
 * DaktarbhaiConstants.SELECT_BOOK_APPOINTMENT_DISTRICT. Once the result is delivered back, the
 * search screen shows that name. The division data is stored in the app database before either
 * screen is built.
 */
package com.dornedex.daktarbhai.consultations;

import com.dornedex.daktarbhai.StandInRule;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.bookAppointment.BookAppointmentActivity;
import com.dornedex.daktarbhai.activities.bookAppointment.SelectDistrictActivity;
import com.dornedex.daktarbhai.databases.AppDatabase;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import tasks.StoreDivisionDataTask;

/** The search's district filter, picked on its own screen and shown back on the search. */
@RunWith(RobolectricTestRunner.class)
public class BookingFiltersTest {
    @Rule
    public final StandInRule standIn = new StandInRule();

    @Test
    public void aPickedDistrictFiltersTheSearch() throws Exception {
        // The divisions and districts, stored as the home screen stores them at its start.
        Context app = ApplicationProvider.getApplicationContext();
        new StoreDivisionDataTask(app, AppDatabase.getDatabase(app).divisionDao()).run();
        BookAppointmentActivity search = Robolectric.buildActivity(BookAppointmentActivity.class).setup().get();
        search.findViewById(R.id.rl_doctor_district).performClick();
        // Reading the next started activity for result confirms the click used a for-result start.
        // The same intent is then reused both to build the picker and to deliver the result back.
        ShadowActivity.IntentForResult toDistricts = shadowOf(search).getNextStartedActivityForResult();
        assertEquals(SelectDistrictActivity.class.getName(), toDistricts.intent.getComponent().getClassName());

        SelectDistrictActivity picker = Robolectric.buildActivity(SelectDistrictActivity.class, toDistricts.intent).setup().get();
        ExpandableListView divisions = picker.findViewById(R.id.exp_appointment_division);
        // The adapter is awaited because it is only present once the divisions have been loaded.
        StandInRule.waitUntil(() -> divisions.getExpandableListAdapter() != null);
        ExpandableListAdapter adapter = divisions.getExpandableListAdapter();
        // The first child of group 0 is read for its label before it is clicked, so the label can
        // be compared afterwards. getChildView is called twice, and the click goes to the
        // childLayout of the second row it builds.
        divisions.expandGroup(0);
        String district = ((TextView) adapter.getChildView(0, 0, false, null, divisions)
                .findViewById(R.id.districtGroupName)).getText().toString();
        adapter.getChildView(0, 0, false, null, divisions).findViewById(R.id.childLayout).performClick();

        assertEquals(true, picker.isFinishing());
        assertEquals(1, shadowOf(picker).getResultCode());
        assertEquals(district, DaktarbhaiConstants.SELECT_BOOK_APPOINTMENT_DISTRICT);
        // The result is delivered with an empty Intent, so the district shown on the search screen
        // cannot come from intent extras. It must come from the static field checked above.
        shadowOf(search).receiveResult(toDistricts.intent, shadowOf(picker).getResultCode(), new Intent());
        assertEquals(district, ((TextView) search.findViewById(R.id.tv_doctor_district)).getText().toString());
    }
}
