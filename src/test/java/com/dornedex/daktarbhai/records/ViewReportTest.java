package com.dornedex.daktarbhai.records;

import com.dornedex.daktarbhai.StandInRule;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.test.core.app.ApplicationProvider;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.phr.view_report.ViewReportActivity;
import com.dornedex.daktarbhai.activities.phr.view_report.ViewReportDetails;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 5: the kinds chosen on the report screen open its details, a row per stored record of each; choosing none opens nothing. */
@RunWith(RobolectricTestRunner.class)
public class ViewReportTest {
    @Rule
    public final StandInRule standIn = new StandInRule();

    @Test
    public void requestedSectionShowsTheStoredRecords() throws Exception {
        JsonObject record = new JsonObject();
        record.addProperty("owner", StandInRule.TOKEN);
        record.addProperty("height", "170");
        record.addProperty("weight", "70");
        record.addProperty("bmi", "24.2");
        record.addProperty("bmi_status", "normal");
        record.addProperty("report_datetime", "2026-12-01 10:00");
        standIn.backend.store.add("phr_bmi", record);

        ViewReportActivity choice = Robolectric.buildActivity(ViewReportActivity.class).setup().get();
        ((CheckBox) choice.findViewById(R.id.bmi_checkbox)).setChecked(true);
        choice.findViewById(R.id.show_details_btn).performClick();
        ViewReportDetails screen = Robolectric.buildActivity(ViewReportDetails.class, shadowOf(choice).getNextStartedActivity())
                .setup().get();
        LinearLayout bmi = screen.findViewById(R.id.bmi_container);
        StandInRule.waitUntil(() -> bmi.getChildCount() > 0);

        assertEquals(1, bmi.getChildCount());
        assertEquals(View.VISIBLE, bmi.getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.no_data_bmi).getVisibility());
    }

    @Test
    public void noKindChosenOpensNothing() {
        ViewReportActivity choice = Robolectric.buildActivity(ViewReportActivity.class).setup().get();
        choice.findViewById(R.id.show_details_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(shadowOf(choice).getNextStartedActivity());
        assertEquals(choice.getString(R.string.select_test_error), StandInRule.text(ShadowToast.getLatestToast().getView()));
    }

    @Test
    public void sectionWithoutRecordsShowsTheEmptyMark() throws Exception {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ViewReportDetails.class);
        intent.putExtra("bp_report", 1);
        ViewReportDetails screen = Robolectric.buildActivity(ViewReportDetails.class, intent).setup().get();
        View empty = screen.findViewById(R.id.no_data_bp);
        StandInRule.waitUntil(() -> empty.getVisibility() == View.VISIBLE
                && screen.findViewById(R.id.bp_container).getVisibility() == View.VISIBLE);

        assertEquals(0, ((LinearLayout) screen.findViewById(R.id.bp_container)).getChildCount());
        assertEquals(View.VISIBLE, empty.getVisibility());
    }
}
