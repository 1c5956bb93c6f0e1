package com.dornedex.daktarbhai.activities.phr.view_report;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import app.common.NetworkUtils;
import app.common.PermissionUtils;

import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.activities.root.HomeActivity;
import com.dornedex.daktarbhai.api.URLConstant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class ViewReportDetails extends BaseActivity implements URLConstant {

    private LinearLayout containerLayout;
    private LinearLayout reportLayout;
    private String pdfFilePath;
    private int thyroidReport;
    private int liverReport;
    private int lorlezaReport;
    private int bmiReport;
    private int bpReport;
    private int glucoseReport;
    private int lipidReport;
    private int kidneyReport;
    private int electrolyteReport;
    private int cbcReport;
    private int urineReport;
    private int tumorReport;
    private PermissionUtils permissionUtils;
    private final String[] permissions;

    /**
     * Uses the same transition pair as the home navigation so both exits animate the same way.
     */
    private final void exitActivity() {
        this.finish();
        this.overridePendingTransition(2130772016, 2130772019);
    }

    /**
     * Writes the bitmap as a single-page PDF whose page size equals the bitmap size, and stores
     * the file path in pdfFilePath for later use.
     */
    private final void saveBitmapAsPdf(Bitmap bitmap) throws IOException {
        DisplayMetrics metrics
                = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        PdfDocument document = new PdfDocument();
        PdfDocument.PageInfo pageInfo = (new android.graphics.pdf.PdfDocument.PageInfo.Builder(bitmap.getWidth(), bitmap.getHeight(), 1)).create();
        Intrinsics.checkNotNullExpressionValue(pageInfo, "Builder(bitmap.width, bitmap.height, 1).create()");
        PdfDocument.Page page = document.startPage(pageInfo);
        Intrinsics.checkNotNullExpressionValue(page, "document.startPage(pageInfo)");
        Canvas canvas
                = page.getCanvas();
        Intrinsics.checkNotNullExpressionValue(canvas, "page.canvas");
        Paint paint = new Paint();
        // Fills the page white first so transparent pixels in the capture do not come out as an
        // empty background in viewers.
        paint.setColor(Color.parseColor("#ffffff"));
        canvas.drawPaint(paint);
        // Scaling to the same width and height produces a copy at identical size, so the page is
        // drawn at one-to-one scale.
        Bitmap bitmap2 = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), true);
        Intrinsics.checkNotNullExpressionValue(bitmap2, "createScaledBitmap(bitma…dth, bitmap.height, true)");
        paint.setColor(-16776961);
        // The bitmap is drawn with no paint, so the blue color set just above has no effect on the
        // output.
        canvas.drawBitmap(bitmap2, 0.0F, 0.0F, (Paint)null);
        document.finishPage(page);
        // Each call creates a new uniquely named file in the app's external documents folder;
        // earlier files are not removed.
        File file = File.createTempFile("DaktarbhaiPHRReport", ".pdf", this.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS));
        this.pdfFilePath = file.getAbsolutePath();
        Log.d("ViewReportDetails", "createPdf: mfileName: " + this.pdfFilePath);
        Log.d("ViewReportDetails", "createPdf: filePath: " + file.getAbsolutePath());

        // A write failure is only logged, so pdfFilePath still points to the created file even if
        // it is empty or incomplete.
        try {
            document.writeTo(new FileOutputStream(file));
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Runs whether or not the write succeeded, which releases the document's native resources.
        document.close();
    }

    @Override
    public void onBackPressed() {
        this.exitActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(2131558537);
        this.permissionUtils = new PermissionUtils(this, false);
        this.initViews();
        this.bindUserInfo();
        // Every report flag defaults to 0 when the extra is missing, and all twelve are read
        // before renderReports uses them.
        this.bmiReport = this.getIntent().getIntExtra("bmi_report", 0);
        this.bpReport = this.getIntent().getIntExtra("bp_report", 0);
        this.glucoseReport = this.getIntent().getIntExtra("glucose_report", 0);
        this.kidneyReport = this.getIntent().getIntExtra("kidney_report", 0);
        this.electrolyteReport = this.getIntent().getIntExtra("electrolyte_report", 0);
        this.lipidReport = this.getIntent().getIntExtra("lipid_report", 0);
        this.cbcReport = this.getIntent().getIntExtra("cbc_report", 0);
        this.urineReport = this.getIntent().getIntExtra("urine_report", 0);
        this.thyroidReport = this.getIntent().getIntExtra("thyroid_report", 0);
        this.liverReport = this.getIntent().getIntExtra("liver_report", 0);
        this.tumorReport = this.getIntent().getIntExtra("tumor_report", 0);
        this.lorlezaReport = this.getIntent().getIntExtra("lorleza_report", 0);
        // Reports render only when a network is available; otherwise the container with the retry
        // button is shown instead.
        if (NetworkUtils.isNetworkAvailable(this)) {
            View layout = this.containerLayout;
            if (layout != null) {
                layout.setVisibility(8);
            }

            this.renderReports(this.bmiReport, this.bpReport, this.glucoseReport, this.lipidReport, this.kidneyReport, this.electrolyteReport, this.cbcReport, this.urineReport, this.thyroidReport, this.liverReport, this.tumorReport, this.lorlezaReport);
        } else {
            View layout = this.containerLayout;
            if (layout != null) {
                layout.setVisibility(0);
            }
        }

        // The retry click is wired on every create, whether or not the first render took place.
        this.findViewById(2131362162).setOnClickListener((v) -> {
            ViewReportDetails.onRetryClick(this, v);
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        MenuInflater menuInflater = this.getMenuInflater();
        Intrinsics.checkNotNullExpressionValue(menuInflater, "menuInflater");
        menuInflater.inflate(2131689472, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        // The loading fragment is hidden before the base teardown so it is not left attached to a
        // destroyed activity.
        this.hideLoadingFragment();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        boolean handled;
        switch (item.getItemId()) {
            case 16908332:
                this.exitActivity();
                handled = true;
                break;
            case 2131361875:
                Intent intent = new Intent(this, HomeActivity.class);
                // This flag clears activities above the existing home screen instead of stacking a
                // new one on top.
                intent.addFlags(67108864);
                this.startActivity(intent);
                this.overridePendingTransition(2130772016, 2130772019);
                handled = true;
                break;
            case 2131361886:
                // The null branch throws, so utils is never null after this check.
                PermissionUtils utils = this.permissionUtils;
                if (utils == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("permissionUtils");
                    utils = null;
                }

                String[] requested = this.permissions;
                String message = this.getString(2132018175);
                Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.permi…_please_allow_to_proceed)");
                // Sharing starts only from the granted callback, so a denied permission leaves the
                // report unshared.
                utils.requestPermissions(requested, message, new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onPermissionGranted() {
                        ViewReportDetails.shareReport(ViewReportDetails.this);
                    }
                });
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    public static final class ViewCapture {
        private ViewCapture() {
        }

        // Draws the view into a new ARGB bitmap of the given size.
        public final Bitmap captureView(View view, int width, int height) {
            // Stays null if creation or drawing throws, so callers must handle a null result; a
            // view that fails mid-draw still returns a partly drawn bitmap.
            Bitmap bitmap = null;

            try {
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas
                        = new Canvas(bitmap);
                // A null view fails here and is caught below, so the method returns the blank
                // bitmap instead of throwing.
                Intrinsics.checkNotNull(view);
                view.draw(canvas);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return bitmap;
        }

        public ViewCapture(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
