package com.dornedex.daktarbhai.records;

import com.dornedex.daktarbhai.StandInRule;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.chart.ChartActivity;
import com.dornedex.daktarbhai.pathologyTestReportUplode.PathologyTestReportDetailseActivity;
import com.dornedex.daktarbhai.pathologyTestReportUplode.PathologyTestReportUplodeActivity;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import testresult.TestResult;

/** A pathology report's results are listed and the report is approved; approving without results is refused; the chart's button opens the upload screen. */
@RunWith(RobolectricTestRunner.class)
public class PathologyReportTest {
    @Rule
    public final StandInRule standIn = new StandInRule();

    @Test
    public void reportResultsAreListed() {
        DaktarbhaiConstants.pdfUrl = standIn.backend.url() + "/report.pdf";
        // The anonymous TypeToken subclass keeps the generic element type for Gson. Two results,
        // with ids 7 and 8.
        DaktarbhaiConstants.testResultList = new Gson().fromJson("[{\"id\":7},{\"id\":8}]",
                new TypeToken<ArrayList<TestResult>>() { }.getType());
        PathologyTestReportDetailseActivity screen = Robolectric.buildActivity(PathologyTestReportDetailseActivity.class).setup().get();
        RecyclerView results = screen.findViewById(R.id.rvViewResultOfReportImage);

        // Asserted without a wait, since the results are given up front through the static list.
        assertEquals(2, StandInRule.count(results));
    }

    @Test
    public void theReportIsApprovedForItsFirstResult() throws Exception {
        DaktarbhaiConstants.pdfUrl = standIn.backend.url() + "/report.pdf";
        DaktarbhaiConstants.testResultList = new Gson().fromJson("[{\"id\":7},{\"id\":8}]",
                new TypeToken<ArrayList<TestResult>>() { }.getType());
        PathologyTestReportDetailseActivity screen = Robolectric.buildActivity(PathologyTestReportDetailseActivity.class).setup().get();
        screen.findViewById(R.id.btnApprove).performClick();
        // Approval answers asynchronously, so the test waits for the success toast.
        StandInRule.waitUntil(() -> "Report approved successfully!".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("Report approved successfully!", ShadowToast.getTextOfLatestToast());
        // 7 is the id of the first result in the list, which matches the test name.
        assertEquals("7", standIn.backend.store.all("pathology_approvals").get(0).get("pathology_order_id").getAsString());
    }

    @Test
    public void approvalWithoutResultsIsRefused() {
        DaktarbhaiConstants.pdfUrl = standIn.backend.url() + "/report.pdf";
        // An empty list, which should make approval stop before any request.
        DaktarbhaiConstants.testResultList = new ArrayList<>();
        PathologyTestReportDetailseActivity screen = Robolectric.buildActivity(PathologyTestReportDetailseActivity.class).setup().get();
        screen.findViewById(R.id.btnApprove).performClick();

        // Checked right after the click with no wait, so the refusal is expected to happen at
        // once.
        assertEquals("No test results found!", ShadowToast.getTextOfLatestToast());
        assertEquals(0, standIn.backend.store.all("pathology_approvals").size());
    }

    @Test
    public void chartButtonOpensTheUploadScreen() throws Exception {
        ChartActivity chart = Robolectric.buildActivity(ChartActivity.class).setup().get();
        // A condition that never holds lets the chart's startup work run its course before the
        // button is tapped.
        StandInRule.waitUntil(() -> false);
        chart.findViewById(R.id.fabRecord).performClick();

        Intent next = shadowOf(chart).getNextStartedActivity();
        // Only the class name of the started component is compared.
        assertEquals(PathologyTestReportUplodeActivity.class.getName(), next.getComponent().getClassName());
    }
}
