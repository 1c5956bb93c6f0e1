package com.dornedex.daktarbhai.records;

import com.dornedex.daktarbhai.StandInRule;
import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.phr.attachReport.AttachReportActivity;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 4: the attached reports are listed, vaccine reports apart from the others. */
@RunWith(RobolectricTestRunner.class)
public class AttachReportsTest {
    @Rule
    public final StandInRule standIn = new StandInRule();

    @Test
    public void storedReportsAreListedByType() throws Exception {
        standIn.backend.store.add("attach_reports", report("Blood test", "other"));
        standIn.backend.store.add("attach_reports", report("Vaccine card", "covid_19_vaccine"));
        standIn.backend.store.add("attach_reports", report("X-ray", "other"));

        AttachReportActivity screen = Robolectric.buildActivity(AttachReportActivity.class).setup().get();
        RecyclerView reports = screen.findViewById(R.id.report_list);
        RecyclerView vaccines = screen.findViewById(R.id.covid_list);
        StandInRule.waitUntil(() -> reports.getAdapter() != null && reports.getAdapter().getItemCount() == 2);

        assertEquals(2, reports.getAdapter().getItemCount());
        assertEquals(1, vaccines.getAdapter().getItemCount());
    }

    private static JsonObject report(String title, String type) {
        JsonObject o = new JsonObject();
        o.addProperty("owner", StandInRule.TOKEN);
        o.addProperty("title", title);
        o.addProperty("description", "");
        o.addProperty("attach_report_type", type);
        o.addProperty("report_src", "data:image/png;base64,iVBORw0KGgo=");
        return o;
    }
}
