/*
 * Runs the report chooser and details screens against records seeded into StandInRule's backend
 * store. detailsOfAStoredBmi links the two screens: its captured intent builds the details screen.
 * Other tests build that intent by hand with a kind extra set to 1. The share test swaps PdfWriter
 * in for PdfDocument's native calls so that the exported file has content. It then checks the
 * documents directory and the chooser intent.
 */
package com.dornedex.daktarbhai.records;

import com.dornedex.daktarbhai.StandInRule;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.test.core.app.ApplicationProvider;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.phr.view_report.ViewReportActivity;
import com.dornedex.daktarbhai.activities.phr.view_report.ViewReportDetails;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

/** The kinds chosen on the report screen open its details, a row per stored record of each; choosing none opens nothing; Share sends the report as a PDF. */
@RunWith(RobolectricTestRunner.class)
public class ViewReportTest {
    @Rule
    public final StandInRule standIn = new StandInRule();

    /** Stores a BMI record, ticks BMI on the report screen and taps Show report: the details' intent. */
    private Intent detailsOfAStoredBmi() {
        JsonObject record = new JsonObject();
        record.addProperty("owner", StandInRule.TOKEN);
        record.addProperty("height", "170");
        record.addProperty("weight", "70");
        record.addProperty("bmi", "24.2");
        record.addProperty("bmi_status", "normal");
        record.addProperty("report_datetime", "2026-12-01 10:00");
        // The record goes into phr_bmi, the collection whose rows the BMI section is expected to
        // show.
        standIn.backend.store.add("phr_bmi", record);

        ViewReportActivity choice = Robolectric.buildActivity(ViewReportActivity.class).setup().get();
        ((CheckBox) choice.findViewById(R.id.bmi_checkbox)).setChecked(true);
        choice.findViewById(R.id.show_details_btn).performClick();
        // The details intent is already queued when the click returns, so it is taken without
        // waiting.
        return shadowOf(choice).getNextStartedActivity();
    }

    @Test
    public void requestedSectionShowsTheStoredRecords() throws Exception {
        ViewReportDetails screen = Robolectric.buildActivity(ViewReportDetails.class, detailsOfAStoredBmi()).setup().get();
        LinearLayout bmi = screen.findViewById(R.id.bmi_container);
        StandInRule.waitUntil(() -> bmi.getChildCount() > 0);

        assertEquals(1, bmi.getChildCount());
        assertEquals(View.VISIBLE, bmi.getVisibility());
        // With a BMI record shown, the section's no-data mark stays GONE.
        assertEquals(View.GONE, screen.findViewById(R.id.no_data_bmi).getVisibility());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = ViewReportTest.PdfWriter.class)
    public void shareWritesTheReportAsAPdfAndOpensTheChooser() throws Exception {
        // visible() also attaches the activity's window, which setup() alone does not.
        ViewReportDetails screen = Robolectric.buildActivity(ViewReportDetails.class, detailsOfAStoredBmi()).setup().visible().get();
        LinearLayout bmi = screen.findViewById(R.id.bmi_container);
        StandInRule.waitUntil(() -> bmi.getChildCount() > 0);
        // The permission is granted before Share is tapped, so the export path runs with it.
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);

        shadowOf(screen).clickMenuItem(R.id.action_share);

        // Exactly one non-empty .pdf file is expected in the app's external documents directory.
        File[] pdfs = screen.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).listFiles();
        assertEquals(1, pdfs.length);
        assertTrue(pdfs[0].getName().endsWith(".pdf") && pdfs[0].length() > 0);
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent in EXTRA_INTENT, and that intent's EXTRA_STREAM must
        // be a content URI.
        Uri stream = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class).getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
        assertEquals("content", stream.getScheme());
    }

    /** The host's PDF writer (Robolectric leaves PdfDocument's natives empty): writes the page started as a one-page PDF of its size. */
    @Implements(PdfDocument.class)
    public static class PdfWriter {
        /**
         * The field is static so that the size recorded in nativeStartPage reaches nativeWriteTo.
         * A page must be started before writing, or the box is concatenated as null.
         */
        private static String mediaBox;

        @Implementation
        protected long nativeCreateDocument() {
            // Returns a fixed handle; the other methods ignore the handles they receive.
            return 1;
        }

        @Implementation
        protected static long nativeStartPage(long document, int width, int height, int left, int top, int right, int bottom) {
            // For a 720 by 1280 page, the box becomes [0 0 720 1280].
            mediaBox = "[0 0 " + width + " " + height + "]";
            return 1;
        }

        @Implementation
        protected void nativeWriteTo(long document, OutputStream out, byte[] chunk) throws IOException {
            // Writes a catalog, a page tree whose Kids list holds one page, and that page carrying
            // the recorded MediaBox, all as US-ASCII bytes.
            out.write(("%PDF-1.4\n1 0 obj <</Type/Catalog/Pages 2 0 R>> endobj\n2 0 obj <</Type/Pages/Count 1/Kids[3 0 R]>> endobj\n"
                    + "3 0 obj <</Type/Page/Parent 2 0 R/MediaBox" + mediaBox + ">> endobj\ntrailer <</Root 1 0 R>>\n%%EOF\n")
                    .getBytes(StandardCharsets.US_ASCII));
        }
    }

    @Test
    public void noKindChosenOpensNothing() {
        ViewReportActivity choice = Robolectric.buildActivity(ViewReportActivity.class).setup().get();
        choice.findViewById(R.id.show_details_btn).performClick();
        // Idling the main looper lets the toast be posted before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(shadowOf(choice).getNextStartedActivity());
        assertEquals(choice.getString(R.string.select_test_error), StandInRule.text(ShadowToast.getLatestToast().getView()));
    }

    @Test
    public void aGlucoseRecordWithoutATypeIsListed() throws Exception {
        // The glucose record has a level and a time but no type field, and it must still produce
        // one row.
        standIn.add("phr_glucose", "{\"owner\": \"" + StandInRule.TOKEN + "\", \"level\": \"6.8\", \"report_datetime\": \"2026-12-01 10:00\"}");
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ViewReportDetails.class);
        // The glucose section is requested by setting the glucose_report extra to 1.
        intent.putExtra("glucose_report", 1);
        ViewReportDetails screen = Robolectric.buildActivity(ViewReportDetails.class, intent).setup().get();
        LinearLayout glucose = screen.findViewById(R.id.lay_root_layout);
        StandInRule.waitUntil(() -> glucose.getChildCount() > 0);

        assertEquals(1, glucose.getChildCount());
    }

    @Test
    public void sectionWithoutRecordsShowsTheEmptyMark() throws Exception {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ViewReportDetails.class);
        intent.putExtra("bp_report", 1);
        ViewReportDetails screen = Robolectric.buildActivity(ViewReportDetails.class, intent).setup().get();
        View empty = screen.findViewById(R.id.no_data_bp);
        // Both the empty mark and the container are waited for, because each becomes visible only
        // after the empty load ends.
        StandInRule.waitUntil(() -> empty.getVisibility() == View.VISIBLE
                && screen.findViewById(R.id.bp_container).getVisibility() == View.VISIBLE);

        assertEquals(0, ((LinearLayout) screen.findViewById(R.id.bp_container)).getChildCount());
        assertEquals(View.VISIBLE, empty.getVisibility());
        // The mark is an ImageView with a drawable set.
        assertNotNull(((ImageView) empty).getDrawable());
    }
}
