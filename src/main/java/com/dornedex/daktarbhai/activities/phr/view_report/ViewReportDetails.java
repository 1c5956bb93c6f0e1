/*
 * Shows a health report: one server call fetches the test sections selected by twelve integer
 * Intent flags, and each requested section fills a container with inflated rows whose result
 * backgrounds follow per-test status strings. onCreate reads the flags and starts
 * loadReportSections, which routes each flag equal to 1 to a row builder with that section's
 * records and range object; the retry button repeats the load with the stored flags. Sharing goes
 * from the menu through a permission request, captures reportCaptureLayout as a bitmap, writes it
 * as a one-page PDF recorded in pdfFilePath, and opens a chooser. One LoadingDialog is shown and
 * hidden throughout.
 */
package com.dornedex.daktarbhai.activities.phr.view_report;

import app.common.PermissionUtils;
import app.dialogs.LoadingDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.api.URLConstant;
import com.dornedex.daktarbhai.session.UserSessionManager;
import kotlin.jvm.internal.Intrinsics;
import android.util.Log;
import android.widget.ImageView;
import api.DaktarBhaiApi;
import api.MainApiClient;
import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.api.ApiHelper;
import com.dornedex.daktarbhai.model.phr.bmi.BmiRange;
import com.dornedex.daktarbhai.model.phr.bp.BPRange;
import com.dornedex.daktarbhai.model.phr.cbc.cbcItems.CbcRange;
import com.dornedex.daktarbhai.model.phr.electrolyte.Items.ElectrolyteRange;
import com.dornedex.daktarbhai.model.phr.kidney.kidneyItems.KidneyRange;
import com.dornedex.daktarbhai.model.phr.lipid.LipidList.LipidRange;
import com.dornedex.daktarbhai.model.phr.liver.range.LiverRange;
import com.dornedex.daktarbhai.model.phr.lorleza.range.LorlezaRange;
import com.dornedex.daktarbhai.model.phr.thyroid.range.ThyroidRange;
import com.dornedex.daktarbhai.model.phr.tumor.range.TumorRange;
import com.dornedex.daktarbhai.model.phr.urine.ranges.UrineRange;
import com.dornedex.daktarbhai.model.view_report_model.ViewReportModel;
import java.util.Collection;
import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;
import kotlin.jvm.internal.DefaultConstructorMarker;
import app.common.NetworkUtils;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.dornedex.daktarbhai.model.phr.bmi.BmiContent;
import com.dornedex.daktarbhai.model.phr.bp.BPressure;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import com.dornedex.daktarbhai.model.phr.cbc.cbcItems.CbcContent;
import com.dornedex.daktarbhai.model.phr.electrolyte.Items.ElectrolyteContent;
import com.dornedex.daktarbhai.model.phr.glucose.GlucoseContent;
import com.dornedex.daktarbhai.model.phr.kidney.kidneyItems.KidneyContent;
import java.util.Locale;
import java.util.Objects;
import com.dornedex.daktarbhai.model.phr.lipid.LipidList.LipidContent;
import com.dornedex.daktarbhai.model.phr.liver.items.LiverContent;
import android.view.ViewGroup;
import com.dornedex.daktarbhai.model.phr.lorleza.items.LorlezaContent;
import app.common.AgeCalculator;
import com.dornedex.daktarbhai.model.phr.thyroid.items.ThyroidContent;
import com.dornedex.daktarbhai.model.phr.tumor.items.TumorContent;
import com.dornedex.daktarbhai.model.phr.urine.urineItems.UrineContent;
import kotlin.text.StringsKt;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import com.dornedex.daktarbhai.activities.root.HomeActivity;
import java.io.FileOutputStream;

/**
 * The public static methods further down take the activity as their first argument and forward to
 * private fields and methods. The anonymous Retrofit callback, the retry lambda and the permission
 * callback call through them, so renaming or changing the signature of a private member means
 * updating its forwarder as well.
 */
public final class ViewReportDetails extends BaseActivity implements URLConstant {


    /**
     * Single shared capture helper that shareReportFile reaches captureView through. ViewCapture
     * has a private constructor, so outside ViewReportDetails no other instance can be created.
     */
    public static final ViewCapture Companion = new ViewCapture();


    /**
     * Holds no fields, so the one Companion instance can be used from any call without shared
     * state between captures.
     */
    public static final class ViewCapture {
        private ViewCapture() {
        }

        // Draws the given view into a new bitmap of the given size; returns whatever was created if drawing fails.
        public final Bitmap captureView(View view, int width, int height) {
            Bitmap bitmap = null;
            try {
                // ARGB_8888 keeps four bytes per pixel, so a 1080 by 2400 capture takes 1080 ×
                // 2400 × 4 = 10,368,000 bytes. A width or height of zero, which getWidth and
                // getHeight return before the first layout pass, makes createBitmap throw
                // IllegalArgumentException; the catch then leaves bitmap null.
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                // draw paints the view's current content at its current size without measuring or
                // laying it out, so the view must already be laid out with the size the capture
                // should have.
                view.draw(canvas);

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Null only when createBitmap failed. If draw itself threw, the bitmap is still
            // returned, holding whatever was painted before the failure.
            return bitmap;
        }
    }

    /**
     * Shown when there is no network, by onCreate and checkConnectionAndReload, and hidden before
     * each load starts; it holds the retry button's screen state.
     */
    private LinearLayout containerLayout;
    /**
     * Section containers are filled by the row builders and made visible by the response handler.
     * Each stays null when initViews cannot find its id, and every builder checks for that before
     * addView.
     */
    private LinearLayout bmiContainer;
    private LinearLayout lipidContainer;
    private LinearLayout headerLayout;
    /**
     * Root view whose current width and height become the bitmap size and so the PDF page size in
     * shareReportFile; it must be laid out before sharing or the capture fails.
     */
    private RelativeLayout reportCaptureLayout;
    private LinearLayout urineContainer;
    private LinearLayout lorlezaContainer;
    private LinearLayout dateLayout;

    private TextView dateText;
    private TextView patientText;
    private TextView address;
    private TextView issueView;
    private TextView insightsView;
    private TextView referenceText;
    private TextView resultText;
    private TextView summaryText;
    private LinearLayout cbcContainer;
    private LinearLayout liverContainer;
    private TextView nameView;
    private LinearLayout kidneyContainer;
    private LinearLayout electrolyteContainer;
    private TextView statusText;
    private TextView summaryText1;
    private LinearLayout glucoseContainer;
    private TextView doctorText;
    private TextView labelText;
    private LinearLayout thyroidContainer;
    private LinearLayout bpContainer;
    private TextView commentText;
    /**
     * Created in onCreate. onOptionsItemSelected reads it for the share item and throws if it is
     * still unset at that point.
     */
    private PermissionUtils permissionUtils;
    /**
     * Absolute path of the last PDF written by saveBitmapAsPdf. It is null when no PDF has been
     * written or when the last write failed, and shareReportFile opens the chooser only when it is
     * non-null.
     */
    private String pdfFilePath;
    /**
     * The twelve flags below are read from the Intent in onCreate, 0 when an extra is absent, and
     * passed again unchanged on retry. loadReportSections builds a section only when its flag is
     * exactly 1.
     */
    private int urineReport;
    private int thyroidReport;
    private int cbcReport;
    private int bmiReport;
    private int bpReport;
    private int glucoseReport;
    private int kidneyReport;
    private int electrolyteReport;
    private int tumorReport;
    private int lipidReport;
    private int lorlezaReport;
    private int liverReport;
    /**
     * One LoadingDialog reused for every show and hide. showLoadingFragment skips the show while
     * this instance is already added, so overlapping shows from several sections do not stack
     * dialogs.
     */
    private LoadingDialog loadingFragment;
    /**
     * Written through setReportDate from the response handler, once per empty section branch.
     */
    private String reportDate;
    private LinearLayout tumorContainer;
    private TextView sampleText;
    private TextView summaryText5;
    private TextView summaryText14;
    private TextView footerText;
    /**
     * Created in initViews. It supplies the request token, the user's name and date of birth, and
     * the sign-out handling for status 401. It is null until initViews runs, and each use in this
     * class checks for that.
     */
    private UserSessionManager sessionManager;
    private final String[] permissions;

    // Storage permissions to request depend on the Android version.
    public ViewReportDetails() {
        int sdkInt = Build.VERSION.SDK_INT;
        // TIRAMISU is API 33 and R is API 30. From 33 on only READ_MEDIA_IMAGES is requested, from
        // 30 to 32 only READ_EXTERNAL_STORAGE, and below 30 both WRITE_EXTERNAL_STORAGE and
        // READ_EXTERNAL_STORAGE. The array is final and fixed per device for the activity's life.
        permissions = sdkInt >= Build.VERSION_CODES.TIRAMISU ? new String[]{"android.permission.READ_MEDIA_IMAGES"}
                : sdkInt >= Build.VERSION_CODES.R ? new String[]{"android.permission.READ_EXTERNAL_STORAGE"}
                : new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
    }



	// Each flag that is 1 requests that report section and fills or empties its layout.
	private final void loadReportSections(
			int bmi,
			int bp,
			int glucose,
			int lipid,
			int kidney,
			int electrolyte,
			int cbc,
			int urine,
			int thyroid,
			int liver,
			int tumor,
			int lorleza) {
		// Shown before the request is built. showLoadingFragment returns without showing when the
		// activity is finishing or its state is already saved, and each handled section or error
		// path below hides it again.
		this.showLoadingFragment();
		// A new API object is created for each load. checkNotNullExpressionValue throws a
		// NullPointerException, with the given text as message, if createApi returns null.
		DaktarBhaiApi apiServiceReader = MainApiClient.createApi();
		Intrinsics.checkNotNullExpressionValue(
				apiServiceReader, "getApiService()");
		UserSessionManager userSessionManager = this.sessionManager;
		// The flags go to getPhrReport in this method's own parameter order. All twelve are plain
		// ints, so swapping two arguments here, in checkConnectionAndReload or in onCreate still
		// compiles but asks for the wrong sections. A missing session manager sends a null token.
		Call<ViewReportModel> reportCall = apiServiceReader.getPhrReport(
				userSessionManager != null ? userSessionManager.getSavedUserToken() : null,
				bmi,
				bp,
				glucose,
				lipid,
				kidney,
				electrolyte,
				cbc,
				urine,
				thyroid,
				liver,
				tumor,
				lorleza);
		// The callback reads and writes this activity's views, so it must run on the main thread
		// and while the activity still has its content view.
		ApiHelper.INSTANCE.enqueueCall(this, reportCall, new Callback<ViewReportModel>() {
			@Override
			public void onFailure(Call<ViewReportModel> apiCall, Throwable throwable) {
				// A network or conversion failure only closes the dialog. No message is shown, and
				// every container keeps its visibility; containerLayout stays hidden as the load
				// path left it.
				ViewReportDetails.dismissLoadingDialog(ViewReportDetails.this);
			}

			@Override
			public void onResponse(Call<ViewReportModel> apiCall, Response<ViewReportModel> response) {
				View view;
				// Both an HTTP 2xx status and a parsed body are required. Any other HTTP result
				// falls to the final else, which only hides the dialog.
				if (response.isSuccessful() && response.body() != null) {
					// Shown again here. If it is still added from the request, showLoadingFragment
					// does nothing, so this does not open a second dialog.
					ViewReportDetails.showLoadingDialog(ViewReportDetails.this);
					ViewReportModel viewReportModel = response.body();
					if (viewReportModel == null) {
						return;
					}
					// The body carries its own status code as a string, separate from the HTTP
					// code. For example HTTP 200 with statusCode "200" builds the sections, "401"
					// hides the dialog and calls userAccessDenied, and any other value such as
					// "500" only hides the dialog. A null statusCode makes the next line throw.
					String sCode = viewReportModel.getStatusCode();
					Intrinsics.checkNotNullExpressionValue(sCode, "viewReportModel.statusCode");
					View sectionContainer;
					if (Intrinsics.areEqual(sCode, "200")) {
						// A section is handled only when its flag is exactly 1. Zero, negative or
						// any other value skips it, even if the reply carries records for it.
						// Sections run in a fixed order (bmi, glucose, bp, lipid, kidney,
						// electrolyte, cbc, urine, thyroid, liver, tumor, lorleza), which differs
						// from the parameter order.
						if (bmi == 1) {
							// getBmi() and its record list must be non-null, or this throws a
							// NullPointerException. The list is checked through
							// Collection.isEmpty, and an empty list takes the no-data branch,
							// which still shows the container.
							if (!((Collection) viewReportModel.getBmi().getBmiRecord()).isEmpty()) {
								sectionContainer = ViewReportDetails.getBmiContainer(ViewReportDetails.this);
								if (sectionContainer != null) {
									// The container is shown in both branches, so a requested
									// section is always visible. Only the no-data image decides
									// whether rows or the empty marker appear.
									sectionContainer.setVisibility(View.VISIBLE);
								}

								// The range is only read when rows are built, and must then be
								// non-null or the check throws before any row is added.
								BmiRange bmiRanges = viewReportModel.getBmi().getRange();
								Intrinsics.checkNotNullExpressionValue(bmiRanges, "viewReportModel.bmi.range");
								// Logs the whole BMI record list at error level under the tag bmiR
								// each time BMI rows are built.
								Log.e("bmiR", viewReportModel.getBmi().getBmiRecord().toString());
								// Rows are appended to whatever the container already holds;
								// nothing here removes earlier rows before a reload, so a second
								// load adds a second set.
								ViewReportDetails.addBmiRows(ViewReportDetails.this, viewReportModel.getBmi().getBmiRecord(), bmiRanges);
								view = ViewReportDetails.this.findViewById(R.id.no_data_bmi);
								Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.no_data_bmi)");
								// View.GONE hides the empty marker and frees its
								// space. The empty branch passes View.VISIBLE to show it instead.
								ViewReportDetails.setImageViewVisibility(ViewReportDetails.this, (ImageView) view, View.GONE);
							} else {
								// Empty record list: the container is still made visible, and the
								// no-data image is shown in place of rows.
								View view3;
								view3 = ViewReportDetails.getBmiContainer(ViewReportDetails.this);
								if (view3 != null) {
									view3.setVisibility(View.VISIBLE);
								}
								ViewReportDetails.setReportDate(ViewReportDetails.this, getString(2132017492));
								view3 = ViewReportDetails.this.findViewById(R.id.no_data_bmi);
								Intrinsics.checkNotNullExpressionValue(view3, "findViewById(R.id.no_data_bmi)");
								ViewReportDetails.setImageViewVisibility(ViewReportDetails.this, (ImageView) view3, View.VISIBLE);
								ViewReportDetails.setReportDate(ViewReportDetails.this, "");
							}
							// Each requested section hides the dialog when it finishes.
							// hideLoadingFragment only dismisses while the dialog is added, so the
							// calls made by later sections do not fail when it is already gone.
							ViewReportDetails.dismissLoadingDialog(ViewReportDetails.this);
						}
						if (glucose == 1) {
							// Glucose takes no range object from the reply; addGlucoseRows picks
							// its reference text from the record type.
							if (!((Collection) viewReportModel.getGlucose().getGlucoseRecord()).isEmpty()) {
								sectionContainer = ViewReportDetails.getGlucoseContainer(ViewReportDetails.this);
								if (sectionContainer != null) {
									sectionContainer.setVisibility(View.VISIBLE);
								}
								// addListRows forwards to addGlucoseRows with only the records.
								ViewReportDetails.addListRows(ViewReportDetails.this, viewReportModel.getGlucose().getGlucoseRecord());
								view = ViewReportDetails.this.findViewById(R.id.no_data_glucose);
								Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.no_data_glucose)");
								ViewReportDetails.setImageViewVisibility(ViewReportDetails.this, (ImageView) view, View.GONE);
							} else {
								sectionContainer = ViewReportDetails.getGlucoseContainer(ViewReportDetails.this);
								if (sectionContainer != null) {
									sectionContainer.setVisibility(View.VISIBLE);
								}
								ViewReportDetails.setReportDate(ViewReportDetails.this, getString(2132017496));
								view = ViewReportDetails.this.findViewById(R.id.no_data_glucose);
								Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.no_data_glucose)");
								ViewReportDetails.setImageViewVisibility(ViewReportDetails.this, (ImageView) view, View.VISIBLE);
								ViewReportDetails.setReportDate(ViewReportDetails.this, "");
							}
							ViewReportDetails.dismissLoadingDialog(ViewReportDetails.this);
						}
						if (bp == 1) {
							// BP records must be non-null here as well; an empty list leads to the
							// no-data image, a non-empty one to one row per reading.
							if (!((Collection) viewReportModel.getBp().getBpRecord()).isEmpty()) {
								sectionContainer = ViewReportDetails.getBpContainer(ViewReportDetails.this);
								if (sectionContainer != null) {
									sectionContainer.setVisibility(View.VISIBLE);
								}
								// bp.range must be non-null here, since bindBpRows reads its
								// normal and high_blood_pressure entries for every row.
								BPRange bpRanges = viewReportModel.getBp().getRange();
								Intrinsics.checkNotNullExpressionValue(bpRanges, "viewReportModel.bp.range");
								ViewReportDetails.addBpRows(ViewReportDetails.this, viewReportModel.getBp().getBpRecord(), bpRanges);
								view = ViewReportDetails.this.findViewById(R.id.no_data_bp);
								Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.no_data_bp)");
								ViewReportDetails.setImageViewVisibility(ViewReportDetails.this, (ImageView) view, View.GONE);
							} else {
								sectionContainer = ViewReportDetails.getBpContainer(ViewReportDetails.this);
								if (sectionContainer != null) {
									sectionContainer.setVisibility(View.VISIBLE);
								}
								ViewReportDetails.setReportDate(ViewReportDetails.this, getString(2132017493));
								view = ViewReportDetails.this.findViewById(R.id.no_data_bp);
								Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.no_data_bp)");
								ViewReportDetails.setImageViewVisibility(ViewReportDetails.this, (ImageView) view, View.VISIBLE);
								ViewReportDetails.setReportDate(ViewReportDetails.this, "");
							}
							ViewReportDetails.dismissLoadingDialog(ViewReportDetails.this);
						}
						if (lipid == 1) {
							// Lipid, kidney, electrolyte, CBC and urine below follow the same
							// shape as BMI: a non-empty list shows the container, checks the
							// range, appends rows and hides the no-data image; an empty list shows
							// the container with the image.
							if (!((Collection) viewReportModel.getLipid().getLipidRecord()).isEmpty()) {
								sectionContainer = ViewReportDetails.getLipidContainer(ViewReportDetails.this);
								if (sectionContainer != null) {
									sectionContainer.setVisibility(View.VISIBLE);
								}
								// lipid.range must carry non-null total cholesterol,
								// triglycerides, HDL and LDL entries, because addLipidRows reads
								// getMgBydL from each for every row.
								LipidRange lipidRanges = viewReportModel.getLipid().getRange();
								Intrinsics.checkNotNullExpressionValue(lipidRanges, "viewReportModel.lipid.range");
								ViewReportDetails.addLipidRows(ViewReportDetails.this, viewReportModel.getLipid().getLipidRecord(), lipidRanges);
								view = ViewReportDetails.this.findViewById(R.id.no_data_Lipid);
								Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.no_data_Lipid)");
								ViewReportDetails.setImageViewVisibility(ViewReportDetails.this, (ImageView) view, View.GONE);
							} else {
								sectionContainer = ViewReportDetails.getLipidContainer(ViewReportDetails.this);
								if (sectionContainer != null) {
									sectionContainer.setVisibility(View.VISIBLE);
								}
								ViewReportDetails.setReportDate(ViewReportDetails.this, getString(2132017498));
								view = ViewReportDetails.this.findViewById(R.id.no_data_Lipid);
								Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.no_data_Lipid)");
								ViewReportDetails.setImageViewVisibility(ViewReportDetails.this, (ImageView) view, View.VISIBLE);
								ViewReportDetails.setReportDate(ViewReportDetails.this, "");
							}
							ViewReportDetails.dismissLoadingDialog(ViewReportDetails.this);
						}
						if (kidney == 1) {
							if (!((Collection) viewReportModel.getKidney().getKidneyRecord()).isEmpty()) {
								sectionContainer = ViewReportDetails.getKidneyContainer(ViewReportDetails.this);
								if (sectionContainer != null) {
									sectionContainer.setVisibility(View.VISIBLE);
								}
								// kidney.range supplies male and female creatinine and uric acid
								// values and adult and child phosphate values, all read for every
								// kidney row, so each must be non-null.
								KidneyRange kidneyRanges = viewReportModel.getKidney().getRange();
								Intrinsics.checkNotNullExpressionValue(kidneyRanges, "viewReportModel.kidney.range");
								ViewReportDetails.addKidneyRows(ViewReportDetails.this, viewReportModel.getKidney().getKidneyRecord(), kidneyRanges);
								view = ViewReportDetails.this.findViewById(R.id.no_data_Kidney);
								Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.no_data_Kidney)");
								ViewReportDetails.setImageViewVisibility(ViewReportDetails.this, (ImageView) view, View.GONE);
							} else {
								sectionContainer = ViewReportDetails.getKidneyContainer(ViewReportDetails.this);
								if (sectionContainer != null) {
									sectionContainer.setVisibility(View.VISIBLE);
								}
								ViewReportDetails.setReportDate(ViewReportDetails.this, getString(2132017497));
								view = ViewReportDetails.this.findViewById(R.id.no_data_Kidney);
								Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.no_data_Kidney)");
								ViewReportDetails.setImageViewVisibility(ViewReportDetails.this, (ImageView) view, View.VISIBLE);
								ViewReportDetails.setReportDate(ViewReportDetails.this, "");
							}
							ViewReportDetails.dismissLoadingDialog(ViewReportDetails.this);
						}
						if (electrolyte == 1) {
							if (!((Collection) viewReportModel.getElectrolyte().getElectrolyteRecord()).isEmpty()) {
								sectionContainer = ViewReportDetails.getElectrolyteContainer(ViewReportDetails.this);
								if (sectionContainer != null) {
									sectionContainer.setVisibility(View.VISIBLE);
								}
								// One electrolyte range object is shared by all rows; only units,
								// results and statuses differ per record.
								ElectrolyteRange electrolyteRange = viewReportModel.getElectrolyte().getRange();
								Intrinsics.checkNotNullExpressionValue(electrolyteRange, "viewReportModel.electrolyte.range");
								ViewReportDetails.addElectrolyteRows(ViewReportDetails.this, viewReportModel.getElectrolyte().getElectrolyteRecord(), electrolyteRange);
								view = ViewReportDetails.this.findViewById(R.id.no_data_Electrolyte);
								Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.no_data_Electrolyte)");
								ViewReportDetails.setImageViewVisibility(ViewReportDetails.this, (ImageView) view, View.GONE);
							} else {
								sectionContainer = ViewReportDetails.getElectrolyteContainer(ViewReportDetails.this);
								if (sectionContainer != null) {
									sectionContainer.setVisibility(View.VISIBLE);
								}
								ViewReportDetails.setReportDate(ViewReportDetails.this, getString(2132017495));
								view = ViewReportDetails.this.findViewById(R.id.no_data_Electrolyte);
								Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.no_data_Electrolyte)");
								ViewReportDetails.setImageViewVisibility(ViewReportDetails.this, (ImageView) view, View.VISIBLE);
								ViewReportDetails.setReportDate(ViewReportDetails.this, "");
							}
							ViewReportDetails.dismissLoadingDialog(ViewReportDetails.this);
						}
						if (cbc == 1) {
							if (!((Collection) viewReportModel.getCbc().getCbcRecord()).isEmpty()) {
								sectionContainer = ViewReportDetails.getCbcContainer(ViewReportDetails.this);
								if (sectionContainer != null) {
									sectionContainer.setVisibility(View.VISIBLE);
								}
								// cbc.range must have non-null hemoglobin and RBC range objects,
								// whose male and female values are read for every row.
								CbcRange cbcRanges = viewReportModel.getCbc().getRange();
								Intrinsics.checkNotNullExpressionValue(cbcRanges, "viewReportModel.cbc.range");
								ViewReportDetails.addCbcRows(ViewReportDetails.this, viewReportModel.getCbc().getCbcRecord(), cbcRanges);
								view = ViewReportDetails.this.findViewById(R.id.no_data_Cbc);
								Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.no_data_Cbc)");
								ViewReportDetails.setImageViewVisibility(ViewReportDetails.this, (ImageView) view, View.GONE);
							} else {
								sectionContainer = ViewReportDetails.getCbcContainer(ViewReportDetails.this);
								if (sectionContainer != null) {
									sectionContainer.setVisibility(View.VISIBLE);
								}
								ViewReportDetails.setReportDate(ViewReportDetails.this, getString(2132017494));
								view = ViewReportDetails.this.findViewById(R.id.no_data_Cbc);
								Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.no_data_Cbc)");
								ViewReportDetails.setImageViewVisibility(ViewReportDetails.this, (ImageView) view, View.VISIBLE);
								ViewReportDetails.setReportDate(ViewReportDetails.this, "");
							}
							ViewReportDetails.dismissLoadingDialog(ViewReportDetails.this);
						}
						if (urine == 1) {
							if (!((Collection) viewReportModel.getUrine().getUrineRecord()).isEmpty()) {
								sectionContainer = ViewReportDetails.getUrineContainer(ViewReportDetails.this);
								if (sectionContainer != null) {
									sectionContainer.setVisibility(View.VISIBLE);
								}
								// urine.range must hold the nested pH, specific gravity, RBC,
								// casts, erythrocytes and WBC range objects, because addReportRows
								// dereferences each of them for every row.
								UrineRange urineRanges = viewReportModel.getUrine().getRange();
								Intrinsics.checkNotNullExpressionValue(urineRanges, "viewReportModel.urine.range");
								ViewReportDetails.addUrineRows(ViewReportDetails.this, viewReportModel.getUrine().getUrineRecord(), urineRanges);
								view = ViewReportDetails.this.findViewById(R.id.no_data_Urine);
								Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.no_data_Urine)");
								ViewReportDetails.setImageViewVisibility(ViewReportDetails.this, (ImageView) view, View.GONE);
							} else {
								sectionContainer = ViewReportDetails.getUrineContainer(ViewReportDetails.this);
								if (sectionContainer != null) {
									sectionContainer.setVisibility(View.VISIBLE);
								}
								ViewReportDetails.setReportDate(ViewReportDetails.this, getString(2132017504));
								view = ViewReportDetails.this.findViewById(R.id.no_data_Urine);
								Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.no_data_Urine)");
								ViewReportDetails.setImageViewVisibility(ViewReportDetails.this, (ImageView) view, View.VISIBLE);
								ViewReportDetails.setReportDate(ViewReportDetails.this, "");
							}
							ViewReportDetails.dismissLoadingDialog(ViewReportDetails.this);
						}
						if (thyroid == 1) {
							if (!((Collection) viewReportModel.getThyroid().getThyroidRecord()).isEmpty()) {
								// From thyroid on, the non-empty branch shows the dialog again
								// before building rows; the dismiss after the if-else then closes
								// it.
								ViewReportDetails.showLoadingDialog(ViewReportDetails.this);
								sectionContainer = ViewReportDetails.getThyroidContainer(ViewReportDetails.this);
								if (sectionContainer != null) {
									sectionContainer.setVisibility(View.VISIBLE);
								}
								ThyroidRange thyroidRanges = viewReportModel.getThyroid().getRange();
								Intrinsics.checkNotNullExpressionValue(thyroidRanges, "viewReportModel.thyroid.range");
								ViewReportDetails.addThyroidRows(ViewReportDetails.this, viewReportModel.getThyroid().getThyroidRecord(), thyroidRanges);
								view = ViewReportDetails.this.findViewById(R.id.no_data_Thyroid);
								Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.no_data_Thyroid)");
								ViewReportDetails.setImageViewVisibility(ViewReportDetails.this, (ImageView) view, View.GONE);
							} else {
								view = ViewReportDetails.getThyroidContainer(ViewReportDetails.this);
								if (view != null) {
									view.setVisibility(View.VISIBLE);
								}
								ViewReportDetails.setReportDate(ViewReportDetails.this, getString(2132017502));
								view = ViewReportDetails.this.findViewById(R.id.no_data_Thyroid);
								Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.no_data_Thyroid)");
								ViewReportDetails.setImageViewVisibility(ViewReportDetails.this, (ImageView) view, View.VISIBLE);
								ViewReportDetails.setReportDate(ViewReportDetails.this, "");
							}
							ViewReportDetails.dismissLoadingDialog(ViewReportDetails.this);
						}
						if (liver == 1) {
							if (!((Collection) viewReportModel.getLiver().getLiverRecord()).isEmpty()) {
								// Liver differs in layout: each branch dismisses the dialog itself
								// and there is no dismiss after the if-else, so the dialog is
								// still hidden once per branch, as in the other sections.
								ViewReportDetails.showLoadingDialog(ViewReportDetails.this);
								sectionContainer = ViewReportDetails.getLiverContainer(ViewReportDetails.this);
								if (sectionContainer != null) {
									sectionContainer.setVisibility(View.VISIBLE);
								}
								LiverRange liverRanges = viewReportModel.getLiver().getRange();
								Intrinsics.checkNotNullExpressionValue(liverRanges, "viewReportModel.liver.range");
								ViewReportDetails.addLiverRows(ViewReportDetails.this, viewReportModel.getLiver().getLiverRecord(), liverRanges);
								// Dismissed right after the rows are added, before the no-data
								// image is hidden.
								ViewReportDetails.dismissLoadingDialog(ViewReportDetails.this);
								view = ViewReportDetails.this.findViewById(R.id.no_data_Liver);
								Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.no_data_Liver)");
								ViewReportDetails.setImageViewVisibility(ViewReportDetails.this, (ImageView) view, View.GONE);
							} else {
								view = ViewReportDetails.getLiverContainer(ViewReportDetails.this);
								if (view != null) {
									view.setVisibility(View.VISIBLE);
								}
								ViewReportDetails.setReportDate(ViewReportDetails.this, getString(2132017499));
								view = ViewReportDetails.this.findViewById(R.id.no_data_Liver);
								Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.no_data_Liver)");
								ViewReportDetails.setImageViewVisibility(ViewReportDetails.this, (ImageView) view, View.VISIBLE);
								ViewReportDetails.setReportDate(ViewReportDetails.this, "");
								ViewReportDetails.dismissLoadingDialog(ViewReportDetails.this);
							}
						}
						if (tumor == 1) {
							// Tumor records come from getTumorMarker(), and the range from the
							// same object.
							if (!((Collection) viewReportModel.getTumorMarker().getTumorRecord()).isEmpty()) {
								ViewReportDetails.showLoadingDialog(ViewReportDetails.this);
								sectionContainer = ViewReportDetails.getTumorContainer(ViewReportDetails.this);
								if (sectionContainer != null) {
									sectionContainer.setVisibility(View.VISIBLE);
								}
								TumorRange tumorRanges = viewReportModel.getTumorMarker().getRange();
								Intrinsics.checkNotNullExpressionValue(tumorRanges, "viewReportModel.tumorMarker.range");
								ViewReportDetails.addTumorRows(ViewReportDetails.this, viewReportModel.getTumorMarker().getTumorRecord(), tumorRanges);
								view = ViewReportDetails.this.findViewById(R.id.no_data_Tumor);
								Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.no_data_Tumor)");
								ViewReportDetails.setImageViewVisibility(ViewReportDetails.this, (ImageView) view, View.GONE);
							} else {
								view = ViewReportDetails.getTumorContainer(ViewReportDetails.this);
								if (view != null) {
									view.setVisibility(View.VISIBLE);
								}
								ViewReportDetails.setReportDate(ViewReportDetails.this, getString(2132017503));
								view = ViewReportDetails.this.findViewById(R.id.no_data_Tumor);
								Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.no_data_Tumor)");
								ViewReportDetails.setImageViewVisibility(ViewReportDetails.this, (ImageView) view, View.VISIBLE);
								ViewReportDetails.setReportDate(ViewReportDetails.this, "");
							}
							ViewReportDetails.dismissLoadingDialog(ViewReportDetails.this);
						}
						if (lorleza == 1) {
							// Lorleza is the last section handled; the non-empty branch shows the
							// dialog again, and the dismiss after the if-else closes it.
							if (!((Collection) viewReportModel.getLorleza().getLorlezaRecord()).isEmpty()) {
								ViewReportDetails.showLoadingDialog(ViewReportDetails.this);
								sectionContainer = ViewReportDetails.getLorlezaContainer(ViewReportDetails.this);
								if (sectionContainer != null) {
									sectionContainer.setVisibility(View.VISIBLE);
								}
								LorlezaRange lorlezaRanges = viewReportModel.getLorleza().getRange();
								Intrinsics.checkNotNullExpressionValue(lorlezaRanges, "viewReportModel.lorleza.range");
								ViewReportDetails.addLorlezaRows(ViewReportDetails.this, viewReportModel.getLorleza().getLorlezaRecord(), lorlezaRanges);
								view = ViewReportDetails.this.findViewById(R.id.no_data_Lorleza);
								Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.no_data_Lorleza)");
								ViewReportDetails.setImageViewVisibility(ViewReportDetails.this, (ImageView) view, View.GONE);
							} else {
								view = ViewReportDetails.getLorlezaContainer(ViewReportDetails.this);
								if (view != null) {
									view.setVisibility(View.VISIBLE);
								}
								ViewReportDetails.setReportDate(ViewReportDetails.this, getString(2132017501));
								view = ViewReportDetails.this.findViewById(R.id.no_data_Lorleza);
								Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.no_data_Lorleza)");
								ViewReportDetails.setImageViewVisibility(ViewReportDetails.this, (ImageView) view, View.VISIBLE);
								ViewReportDetails.setReportDate(ViewReportDetails.this, "");
							}
							// Last dismiss on the success path; nothing in this callback shows the
							// dialog again afterwards.
							ViewReportDetails.dismissLoadingDialog(ViewReportDetails.this);
						}
					} else {
						UserSessionManager sessionManager1;
						// A non-200 body status closes the dialog before any section container or
						// no-data image is touched.
						ViewReportDetails.dismissLoadingDialog(ViewReportDetails.this);
						// Only "401" signs the user out through userAccessDenied, and only when a
						// session manager exists; other codes leave the session as it is.
						if (Intrinsics.areEqual(sCode, "401") && (sessionManager1 = ViewReportDetails.getSessionManager(ViewReportDetails.this)) != null) {
							sessionManager1.userAccessDenied();
						}
					}
				} else {
					// HTTP error or empty body: the dialog is closed and no section or no-data
					// image changes.
					ViewReportDetails.dismissLoadingDialog(ViewReportDetails.this);
				}
			}
		});
	}









    /**
     * dismissAllowingStateLoss lets the dismissal go through even after the activity's state has
     * been saved, where a plain dismiss would throw IllegalStateException. The isAdded check skips
     * a dialog that was never shown or is already gone.
     */
    private void hideLoadingFragment() {
        Fragment fragment = loadingFragment;
        if (fragment != null && fragment.isAdded()) {
            DialogFragment dialog = loadingFragment;
            if (dialog != null) {
                dialog.dismissAllowingStateLoss();
            }
        }
    }



    /**
     * Must run after setContentView and before showUserInfo and any load, because it creates
     * sessionManager and finds every view those use. findViewById returns null for an id that is
     * not in the current layout.
     */
    private void initViews() {
        setupToolbar();
        // One dialog instance for the activity's life; setCancelable(true) lets the user cancel
        // it, for example with back, while a load is still running.
        loadingFragment = new LoadingDialog();
        loadingFragment.setCancelable(true);

        bmiContainer = (LinearLayout) findViewById(R.id.bmi_container);
        bpContainer = (LinearLayout) findViewById(R.id.bp_container);
        cbcContainer = (LinearLayout) findViewById(R.id.cbc_container);
        electrolyteContainer = (LinearLayout) findViewById(R.id.electrolyte_container);
        kidneyContainer = (LinearLayout) findViewById(R.id.kidney_container);
        lipidContainer = (LinearLayout) findViewById(R.id.lipid_container);
        // The liver section is R.id.layout_image and the glucose section R.id.lay_root_layout.
        liverContainer= (LinearLayout) findViewById(R.id.layout_image);
        lorlezaContainer= (LinearLayout) findViewById(R.id.lay_image);
        thyroidContainer= (LinearLayout) findViewById(R.id.thyroid_container);
        glucoseContainer= (LinearLayout) findViewById(R.id.lay_root_layout);
        // The urine section is R.id.footer_layout and the tumor section R.id.sample_layout.
        urineContainer= (LinearLayout) findViewById(R.id.footer_layout);
        tumorContainer= (LinearLayout) findViewById(R.id.sample_layout);

        // patientText shows the saved user name; showUserInfo writes a placeholder string resource
        // when none is saved.
        patientText = (TextView) findViewById(R.id.out_report_detail_patient_name);
        nameView = (TextView) findViewById(R.id.out_report_detail_patient_sex);
        // address is the age view: showUserInfo writes the formatted age, or the placeholder, into
        // it.
        address = (TextView) findViewById(R.id.out_report_detail_patient_age);
        issueView = (TextView) findViewById(R.id.out_report_detail_patient_issue);

        dateText= (TextView) findViewById(R.id.tvout_report_date);
        doctorText= (TextView) findViewById(R.id.tvout_report_detail_doctor_name);
        sampleText= (TextView) findViewById(R.id.tvout_report_detail_doctor_name1);


        statusText = (TextView) findViewById(R.id.tv_normal_status);
        resultText = (TextView) findViewById(R.id.tvout_normal_range_result);
        referenceText = (TextView) findViewById(R.id.tvout_normal_range);
        insightsView = (TextView) findViewById(R.id.tv_physical_activity_result);
        labelText = (TextView) findViewById(R.id.tv_normal_range);

        commentText= (TextView) findViewById(R.id.tv_lab_comment);
        footerText= (TextView) findViewById(R.id.tv_lab_name);

        // Created here, after the views, so showUserInfo and loadReportSections, which onCreate
        // calls after initViews, find it non-null.
        sessionManager = new UserSessionManager(this);

        containerLayout= (LinearLayout) findViewById(R.id.containerLayout);


        // No cast is needed because findViewById is generic and infers RelativeLayout. The capture
        // and the PDF use this view's size at the moment of sharing.
        reportCaptureLayout = findViewById(R.id.reportCaptureLayout);


    }

    /**
     * Passes the value straight to setVisibility, so callers must use View.VISIBLE, View.INVISIBLE
     * or View.GONE.
     */
    private final void applyImageVisibility(ImageView imageView, int visibility) {
        imageView.setVisibility(visibility);
    }

    /**
     * Retry handler: shows the dialog at once and posts the connectivity check 100 ms later, so
     * the check and any new request start after the click has returned.
     */
    private static final void onRetryClick(ViewReportDetails viewReportDetails, View view) {
        Intrinsics.checkNotNullParameter(viewReportDetails, "this$0");
        viewReportDetails.showLoadingFragment();
        // The no-argument Handler binds to the Looper of the current thread, the main thread for a
        // click; on a thread without a Looper the constructor throws.
        new Handler().postDelayed(() -> {
            checkConnectionAndReload(viewReportDetails);
        }, 100);
    }

    /**
     * Online: hides containerLayout and reloads with the stored fields. Offline: shows
     * containerLayout and closes the loading dialog.
     */
    private static final void checkConnectionAndReload(ViewReportDetails viewReportDetails) {
        Intrinsics.checkNotNullParameter(viewReportDetails, "this$0");
        // Checks through the application context. With a network the offline panel is hidden and
        // the same twelve stored flags are sent again.
        if (NetworkUtils.isNetworkAvailable(viewReportDetails.getApplicationContext())) {
            View view = viewReportDetails.containerLayout;
            if (view != null) {
                view.setVisibility(View.GONE);
            }
            // Arguments in loadReportSections' order, taken from the fields onCreate filled, so a
            // retry requests exactly the sections the Intent asked for and appends rows to any
            // already shown.
            viewReportDetails.loadReportSections(viewReportDetails.bmiReport, viewReportDetails.bpReport,
                    viewReportDetails.glucoseReport, viewReportDetails.lipidReport, viewReportDetails.kidneyReport,
                    viewReportDetails.electrolyteReport, viewReportDetails.cbcReport, viewReportDetails.urineReport,
                    viewReportDetails.thyroidReport, viewReportDetails.liverReport, viewReportDetails.tumorReport,
                    viewReportDetails.lorlezaReport);
            return;
        }
        View layout = viewReportDetails.containerLayout;
        if (layout != null) {
            layout.setVisibility(View.VISIBLE);
        }
        // Closes the dialog that onRetryClick opened; without this the offline path would leave it
        // on screen over the offline panel.
        viewReportDetails.hideLoadingFragment();
    }


    /**
     * setSupportActionBar must run before getSupportActionBar, which otherwise has no action bar
     * for this toolbar. Enabling home-as-up makes the toolbar's up button arrive in
     * onOptionsItemSelected as android.R.id.home.
     */
    private final void setupToolbar() {
       View findViewById= findViewById(R.id.toolbar);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.toolbar)");
        Toolbar toolbar = (Toolbar) findViewById;
        toolbar.setTitle(getString(R.string.str_report));
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Static forwarders like this one take the activity explicitly and call its private row
     * builder; the ones below follow the same pattern and add no logic.
     */
    @SuppressLint("SetTextI18n")
    public static final void addBmiRows(ViewReportDetails this$0, ArrayList<BmiContent> list, BmiRange bmiData) {
        this$0.bindBmiRows(list, bmiData);
    }

    /**
     * Order matters: the PDF is written before the Intent is built, because the Intent reads
     * pdfFilePath, which saveBitmapAsPdf sets or clears.
     */
    private final void shareReportFile() {
        ViewCapture companion = Companion;
        RelativeLayout relativeLayout = reportCaptureLayout;
        Integer boxedWidth = relativeLayout != null ? relativeLayout.getWidth() : null;
        // checkNotNull throws when reportCaptureLayout is null, so sharing needs initViews to have
        // found it. Before layout, the width and height are 0, and captureView then returns null.
        Intrinsics.checkNotNull(boxedWidth);
        int width = boxedWidth.intValue();
        RelativeLayout layoutForHeight = reportCaptureLayout;
        Integer boxedHeight = layoutForHeight != null ? layoutForHeight.getHeight() : null;
        Intrinsics.checkNotNull(boxedHeight);
        int height = boxedHeight.intValue();
        Bitmap reportBitmap = companion.captureView(relativeLayout, width, height);
        // A null bitmap skips the PDF step. pdfFilePath then keeps any path left by an earlier
        // share, and stays null when none was ever written, in which case no chooser opens.
        if (reportBitmap != null) {
            try {
                // An IOException from creating the temp file is printed and ignored here; a failed
                // write inside saveBitmapAsPdf has already set pdfFilePath to null.
                saveBitmapAsPdf(reportBitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // ACTION_SEND carries the PDF in EXTRA_STREAM; the whole Intent is only used when
        // pdfFilePath is non-null.
        Intent intent = new Intent("android.intent.action.SEND");
        String pdfPath = this.pdfFilePath;
        if (pdfPath != null) {
            File file = new File(pdfPath);
            intent.putExtra("android.intent.extra.STREAM", Uri.fromFile(file));
            Log.d("ViewReportDetails", "share: photoFile " + file.getAbsolutePath());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                try {
                    // getUriForFile needs the authority of a provider the app declares, with paths
                    // covering this file; otherwise it throws IllegalArgumentException, the catch
                    // logs it, and the file Uri put above stays in the Intent.
                    Uri uriForFile = FileProvider.getUriForFile(this, "com.dornedex.daktarbhai.provider", file);
                    Intrinsics.checkNotNullExpressionValue(uriForFile, "getUriForFile(\n         …otoFile\n                )");
                    intent.setDataAndType(uriForFile, "application/pdf");
                    intent.putExtra("android.intent.extra.STREAM", uriForFile);
                    // This flag lets the receiving app open the content Uri.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } catch (Exception e) {
                    Log.d("ViewReportDetails", "share: exception " + e);
                }
            } else {
                // Before API 24 only the MIME type is set, and the file Uri stays as the stream.
                intent.setType("application/pdf");
            }
            try {
                // The chooser title comes from R.string.str_report_share. Failures such as no app
                // handling the Intent are logged, not shown to the user.
                startActivity(Intent.createChooser(intent, getString(R.string.str_report_share)));
            } catch (Exception e) {
                Log.e("error", e.toString());
            }
        }
    }

    @SuppressLint({"SetTextI18n"})
    public static final void addBpRows(ViewReportDetails this$0, ArrayList<BPressure> list, BPRange bpRange) {
        this$0.bindBpRows(list, bpRange);
    }



    /**
     * Three guards: no show while finishing, none after onSaveInstanceState, where the fragment
     * transaction would throw IllegalStateException, and none while the same instance is already
     * added, since showing an added DialogFragment again throws too.
     */
    private final void showLoadingFragment() {
        if (!isFinishing()) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
            if (!supportFragmentManager.isStateSaved()) {
                Fragment fragment = loadingFragment;
                if (fragment == null || !fragment.isAdded()) {
                    DialogFragment dialog = loadingFragment;
                    if (dialog != null) {
                        // The tag lets the FragmentManager find this dialog; the same instance is
                        // reused for every later show.
                        dialog.show(supportFragmentManager, "#Custom_Loading_Dialog");
                    }
                }
            }
        }
    }


    /**
     * Raw ArrayList: populateCbcRows casts each element to CbcContent, so an element of any other
     * type throws ClassCastException during the loop, after earlier rows were already added.
     */
    @SuppressLint("SetTextI18n")
    public static final void addCbcRows(ViewReportDetails this$0, ArrayList list, CbcRange cbcRange) {
        this$0.populateCbcRows(list, cbcRange);
    }

    /**
     * Static overload with the activity as an extra first argument. It calls the private
     * two-argument addElectrolyteRows; Java picks the overload by argument count, so this static
     * method does not call itself.
     */
    @SuppressLint({"SetTextI18n"})
    public static final void addElectrolyteRows(ViewReportDetails viewReportDetails, ArrayList arrayList, ElectrolyteRange electrolyteRange) {
        viewReportDetails.addElectrolyteRows(arrayList, electrolyteRange);
    }


    @SuppressLint({"SetTextI18n"})
    public static final void addListRows(ViewReportDetails viewReportDetails, ArrayList arrayList) {
        viewReportDetails.addGlucoseRows(arrayList);
    }

    @SuppressLint({"SetTextI18n"})
    public static final void addKidneyRows(ViewReportDetails viewReportDetails, ArrayList arrayList, KidneyRange kidneyRange) {
        viewReportDetails.addKidneyRows(arrayList, kidneyRange);
    }



    @SuppressLint({"SetTextI18n"})
    public static final void addLipidRows(ViewReportDetails viewReportDetails, ArrayList arrayList, LipidRange lipidRange) {
        viewReportDetails.addLipidRows(arrayList, lipidRange);
    }

    @SuppressLint({"SetTextI18n"})
    public static final void addLiverRows(ViewReportDetails viewReportDetails, ArrayList arrayList, LiverRange liverRange) {
        viewReportDetails.addLiverRows(arrayList, liverRange);
    }
    @SuppressLint({"SetTextI18n"})
    public static final void addLorlezaRows(ViewReportDetails viewReportDetails, ArrayList arrayList, LorlezaRange lorlezaRange) {
        viewReportDetails.addLorlezaRows(arrayList, lorlezaRange);
    }
    @SuppressLint({"SetTextI18n"})
    public static final void addThyroidRows(ViewReportDetails viewReportDetails, ArrayList arrayList, ThyroidRange thyroidRange) {
        viewReportDetails.bindThyroidRows(arrayList, thyroidRange);
    }

    @SuppressLint({"SetTextI18n"})
    public static final void addTumorRows(ViewReportDetails viewReportDetails, ArrayList arrayList, TumorRange tumorRange) {
        viewReportDetails.bindTumorRows(arrayList, tumorRange);
    }

    @SuppressLint({"SetTextI18n"})
    public static final void addUrineRows(ViewReportDetails viewReportDetails, ArrayList arrayList, UrineRange urineRange) {
        viewReportDetails.addReportRows(arrayList, urineRange);
    }

    /**
     * Each container getter returns the field as it stands: null before initViews or when the
     * layout lacks the id, which is why the response handler checks every result for null.
     */
    public static final LinearLayout getBmiContainer(ViewReportDetails viewReportDetails) {
        return viewReportDetails.bmiContainer;
    }

    public static final LinearLayout getBpContainer(ViewReportDetails viewReportDetails) {
        return viewReportDetails.bpContainer;
    }

    public static final LinearLayout getKidneyContainer(ViewReportDetails viewReportDetails) {
        return viewReportDetails.kidneyContainer;
    }

    public static final LinearLayout getLipidContainer(ViewReportDetails viewReportDetails) {
        return viewReportDetails.lipidContainer;
    }

    public static final LinearLayout getCbcContainer(ViewReportDetails viewReportDetails) {
        return viewReportDetails.cbcContainer;
    }

    public static final LinearLayout getElectrolyteContainer(ViewReportDetails viewReportDetails) {
        return viewReportDetails.electrolyteContainer;
    }

    /**
     * Returns lorlezaContainer (R.id.lay_image), the lorleza section.
     */
    public static final LinearLayout getLorlezaContainer(ViewReportDetails viewReportDetails) {
        return viewReportDetails.lorlezaContainer;
    }

    /**
     * Returns glucoseContainer (R.id.lay_root_layout), the glucose section.
     */
    public static final LinearLayout getGlucoseContainer(ViewReportDetails viewReportDetails) {
        return viewReportDetails.glucoseContainer;
    }

    /**
     * Returns urineContainer.
     */
    public static final LinearLayout getUrineContainer(ViewReportDetails viewReportDetails) {
        return viewReportDetails.urineContainer;
    }

    /**
     * Returns tumorContainer.
     */
    public static final LinearLayout getTumorContainer(ViewReportDetails viewReportDetails) {
        return viewReportDetails.tumorContainer;
    }

    public static final LinearLayout getThyroidContainer(ViewReportDetails viewReportDetails) {
        return viewReportDetails.thyroidContainer;
    }

    public static final LinearLayout getLiverContainer(ViewReportDetails viewReportDetails) {
        return viewReportDetails.liverContainer;
    }

    /**
     * Null before initViews runs; the 401 path checks for that before calling userAccessDenied.
     */
    public static final UserSessionManager getSessionManager(ViewReportDetails viewReportDetails) {
        return viewReportDetails.sessionManager;
    }

    /**
     * Used by the Retrofit callback on success, on error and on failure.
     */
    public static final void dismissLoadingDialog(ViewReportDetails viewReportDetails) {
        viewReportDetails.hideLoadingFragment();
    }

    public static final void setImageViewVisibility(ViewReportDetails viewReportDetails, ImageView imageView, int visibility) {
        viewReportDetails.applyImageVisibility(imageView, visibility);
    }

    public static final void setReportDate(ViewReportDetails viewReportDetails, String date) {
        viewReportDetails.reportDate = date;
    }

    /**
     * Called from the permission callback once access is granted.
     */
    public static final void shareReport(ViewReportDetails viewReportDetails) {
        viewReportDetails.shareReportFile();
    }

    public static final void showLoadingDialog(ViewReportDetails viewReportDetails) {
        viewReportDetails.showLoadingFragment();
    }


    /**
     * Builds one BMI row per record. The date, BMI value and status come from each record, while
     * the reference text comes from the single BmiRange and is the same on every row.
     */
    @SuppressLint("SetTextI18n")
    private final void bindBmiRows(ArrayList<BmiContent> data, BmiRange bmiData) {
        for (int i = 0; i < data.size(); i++) {
            // Inflated with a null parent so addView can attach it at the end of the pass; layout
            // parameters on the row's XML root are then not applied.
            View view = LayoutInflater.from(this).inflate(R.layout.layout_bmi_row, null);
            View findViewById = view.findViewById(R.id.tvout_bmi_result);
            Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.tvout_bmi_result)");
            TextView bmiResult = (TextView) findViewById;
            View findViewById2 = view.findViewById(R.id.tvout_bmi_test);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.tvout_bmi_test)");
            TextView bmiTest = (TextView) findViewById2;
            View findViewById3 = view.findViewById(R.id.tvout_bmi_date);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.tvout_bmi_date)");
            ((TextView) findViewById3).setText(data.get(i).getReport_datetime());
            bmiResult.setText(data.get(i).getBmi());
            String bmi_status = data.get(i).getBmi_status();
            // A null status leaves the row's background as laid out.
            if (bmi_status != null) {
                // The hash code only picks the branch; equals then confirms the exact text. The
                // accepted strings are "normal", "above" and "below", case-sensitive, so "Normal"
                // or "high" leave the background unchanged.
                int hashCode = bmi_status.hashCode();
                if (hashCode != -1039745817) {
                    if (hashCode != 92611485) {
                        if (hashCode == 93621297 && bmi_status.equals("below")) {
                            bmiResult.setBackgroundResource(R.drawable.low_box);
                        }
                    } else if (bmi_status.equals("above")) {
                        bmiResult.setBackgroundResource(R.drawable.high_box);
                    }
                } else if (bmi_status.equals("normal")) {
                    bmiResult.setBackgroundResource(R.drawable.normal_box);
                }
            }
            // String concatenation prints "null" for any missing range value. The same text is set
            // on every row, since it comes from bmiData.
            bmiTest.setText("Underweight : " + bmiData.getUnderweight() + "\n NormalValue weight : " + bmiData.getNormal() + "\nObese : " + bmiData.getObese());
            // With a null container the built row is dropped.
            LinearLayout linearLayout = bmiContainer;
            if (linearLayout != null) {
                linearLayout.addView(view);
            }
        }
    }

    /**
     * Builds one blood pressure row per reading, with systolic and diastolic values side by side,
     * each with its own range text and status colour.
     */
    @SuppressLint({"SetTextI18n"})
    private final void bindBpRows(ArrayList<BPressure> list, BPRange bpRange) {
        // Size is read once before the loop, so the list must not change while rows are built.
        int size = list.size();
        for (int i = 0; i < size; i++) {
            View inflate = LayoutInflater.from(this).inflate(R.layout.layout_blood_pressure_row, null);
            View findViewById = inflate.findViewById(R.id.tvout_sbp_normal);
            Intrinsics.checkNotNullExpressionValue(findViewById, "convertView.findViewById(R.id.tvout_sbp_normal)");
            TextView sbpNormal = (TextView) findViewById;
            View findViewById2 = inflate.findViewById(R.id.tvout_sbp_result);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "convertView.findViewById(R.id.tvout_sbp_result)");
            TextView sbpResult = (TextView) findViewById2;
            View findViewById3 = inflate.findViewById(R.id.tvout_sbp_test);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "convertView.findViewById(R.id.tvout_sbp_test)");
            TextView sbpTest = (TextView) findViewById3;
            View findViewById4 = inflate.findViewById(R.id.tvout_sbp_unit);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "convertView.findViewById(R.id.tvout_sbp_unit)");
            TextView sbpUnit = (TextView) findViewById4;
            View findViewById5 = inflate.findViewById(R.id.tvout_dbp_normal);
            Intrinsics.checkNotNullExpressionValue(findViewById5, "convertView.findViewById(R.id.tvout_dbp_normal)");
            TextView dbpNormal = (TextView) findViewById5;
            View findViewById6 = inflate.findViewById(R.id.tvout_dbp_result);
            Intrinsics.checkNotNullExpressionValue(findViewById6, "convertView.findViewById(R.id.tvout_dbp_result)");
            TextView dbpResult = (TextView) findViewById6;
            View findViewById7 = inflate.findViewById(R.id.tvout_dbp_test);
            Intrinsics.checkNotNullExpressionValue(findViewById7, "convertView.findViewById(R.id.tvout_dbp_test)");
            TextView dbpTest = (TextView) findViewById7;
            View findViewById8 = inflate.findViewById(R.id.tvout_dbp_unit);
            Intrinsics.checkNotNullExpressionValue(findViewById8, "convertView.findViewById(R.id.tvout_dbp_unit)");
            TextView dbpUnit = (TextView) findViewById8;
            View findViewById9 = inflate.findViewById(R.id.tvout_bp_date);
            Intrinsics.checkNotNullExpressionValue(findViewById9, "convertView.findViewById(R.id.tvout_bp_date)");
            ((TextView) findViewById9).setText(list.get(i).getReportDatetime());
            sbpResult.setText(list.get(i).getSystolic());
            sbpNormal.setText("NormalValue : " + bpRange.getNormal().getSystolic() + " mmHg\nHigh " + bpRange.getHigh_blood_pressure().getSystolic() + " mmHg");
            // setText(int) takes a string resource id; the cast keeps the int overload rather than
            // the CharSequence one.
            sbpTest.setText((int) R.string.str_range_persystolic);
            sbpUnit.setText("mm Hg");
            // Order decides the colour. A "normal" systolic status wins first. Next "pre-low", or
            // an overall status of "low", gives low_box, and only then "pre-high" or overall
            // "high" gives high_box. For example systolic "pre-high" with overall "low" gets
            // low_box, and systolic "normal" with overall "high" gets normal_box. getStatusObject
            // must be non-null.
            if (Intrinsics.areEqual(list.get(i).getStatusObject().getSystolic(), "normal")) {
                sbpResult.setBackgroundResource(R.drawable.normal_box);
            } else if (Intrinsics.areEqual(list.get(i).getStatusObject().getSystolic(), "pre-low") || Intrinsics.areEqual(list.get(i).getStatus(), "low")) {
                sbpResult.setBackgroundResource(R.drawable.low_box);
            } else if (Intrinsics.areEqual(list.get(i).getStatusObject().getSystolic(), "pre-high") || Intrinsics.areEqual(list.get(i).getStatus(), "high")) {
                sbpResult.setBackgroundResource(R.drawable.high_box);
            }
            // The diastolic result follows the same order, using the diastolic status together
            // with the same overall status.
            if (Intrinsics.areEqual(list.get(i).getStatusObject().getDiastolic(), "normal")) {
                dbpResult.setBackgroundResource(R.drawable.normal_box);
            } else if (Intrinsics.areEqual(list.get(i).getStatusObject().getDiastolic(), "pre-low") || Intrinsics.areEqual(list.get(i).getStatus(), "low")) {
                dbpResult.setBackgroundResource(R.drawable.low_box);
            } else if (Intrinsics.areEqual(list.get(i).getStatusObject().getDiastolic(), "pre-high") || Intrinsics.areEqual(list.get(i).getStatus(), "high")) {
                dbpResult.setBackgroundResource(R.drawable.high_box);
            }
            dbpResult.setText(list.get(i).getDiastolic());
            // Unlike the systolic text, the diastolic prefix comes from a string resource; both
            // end with the high value from high_blood_pressure.
            dbpNormal.setText(getString(R.string.str_range_normal_value) + ": " + bpRange.getNormal().getDiastolic() + " mmHg\nHigh " + bpRange.getHigh_blood_pressure().getDiastolic() + " mmHg");
            dbpTest.setText((int) R.string.str_range_perdiastolic);
            dbpUnit.setText("mm Hg");
            LinearLayout linearLayout = bpContainer;
            if (linearLayout != null) {
                linearLayout.addView(inflate);
            }
        }
    }



    // Inflates one CBC report row per entry and appends it to cbcContainer.
    private final void populateCbcRows(ArrayList cbcRows, CbcRange normalRange) {

        for (int i = 0; i < cbcRows.size(); i++) {

            // The row is inflated without a parent so it can be added to cbcContainer at the end of
            // this pass. With a null root, layout parameters on the XML root are not applied, and
            // the row takes the container's defaults.
            View itemView = LayoutInflater.from(ViewReportDetails.this).inflate(2131558573, null);

            // These lookups cast without null checks; an id missing from the row layout leaves a
            // null that fails at its first setText.
            TextView takenDateTV = (TextView) itemView.findViewById(R.id.tv_taken_date_cbc);
            TextView hemoglobinUnit = (TextView) itemView.findViewById(R.id.hemoglobin_unit);
            TextView hemoglobinNormal = (TextView) itemView.findViewById(R.id.hemoglobin_normal);
            TextView hemoglobinResult = (TextView) itemView.findViewById(R.id.hemoglobin_result);
            TextView rbcUnit = (TextView) itemView.findViewById(R.id.rbc_unit);
            TextView rbcNormal = (TextView) itemView.findViewById(R.id.rbc_normal);
            TextView rbcResult = (TextView) itemView.findViewById(R.id.rbc_result);
            TextView pcvUnit = (TextView) itemView.findViewById(R.id.pcv_unit);
            TextView pcvNormal = (TextView) itemView.findViewById(R.id.pcv_normal);
            TextView pcvResult = (TextView) itemView.findViewById(R.id.pcv_result);
            TextView mcvUnit = (TextView) itemView.findViewById(R.id.mcv_unit);
            TextView mcvNormal = (TextView) itemView.findViewById(R.id.mcv_normal);
            TextView mcvResult = (TextView) itemView.findViewById(R.id.mcv_result);
            TextView mchUnit = (TextView) itemView.findViewById(R.id.mch_unit);
            TextView mchNormal = (TextView) itemView.findViewById(R.id.mch_normal);
            TextView mchResult = (TextView) itemView.findViewById(R.id.mch_result);
            TextView mchcUnit = (TextView) itemView.findViewById(R.id.mchc_unit);
            TextView mchcNormal = (TextView) itemView.findViewById(R.id.mchc_normal);
            TextView mchcResult = (TextView) itemView.findViewById(R.id.mchc_result);
            TextView rwdUnit = (TextView) itemView.findViewById(R.id.rwd_unit);
            TextView rwdNormal = (TextView) itemView.findViewById(R.id.rwd_normal);
            TextView rwdResult = (TextView) itemView.findViewById(R.id.rwd_result);
            TextView totalWbcUnit = (TextView) itemView.findViewById(R.id.total_wbc_unit);
            TextView totalWbcNormal = (TextView) itemView.findViewById(R.id.total_wbc_normal);
            TextView totalWbcResult = (TextView) itemView.findViewById(R.id.total_wbc_result);
            TextView plateletsUnit = (TextView) itemView.findViewById(R.id.platelets_unit);
            TextView plateletsNormal = (TextView) itemView.findViewById(R.id.platelets_normal);
            TextView plateletsResult = (TextView) itemView.findViewById(R.id.platelets_result);
            TextView neutrophilsUnit = (TextView) itemView.findViewById(R.id.neutrophils_unit);
            TextView neutrophilsNormal = (TextView) itemView.findViewById(R.id.neutrophils_normal);
            TextView neutrophilsResult = (TextView) itemView.findViewById(R.id.neutrophils_result);
            TextView lymphocytesUnit = (TextView) itemView.findViewById(R.id.lymphocytes_unit);
            TextView lymphocytesResult = (TextView) itemView.findViewById(R.id.lymphocytes_result);
            TextView lymphocytesNormal = (TextView) itemView.findViewById(R.id.lymphocytes_normal);
            TextView monocytesUnit = (TextView) itemView.findViewById(R.id.monocytes_unit);
            TextView monocytesNormal = (TextView) itemView.findViewById(R.id.monocytes_normal);
            TextView monocytesResult = (TextView) itemView.findViewById(R.id.monocytes_result);
            TextView basophilsUnit = (TextView) itemView.findViewById(R.id.basophils_unit);
            TextView basophilsNormal = (TextView) itemView.findViewById(R.id.basophils_normal);
            TextView basophilsResult = (TextView) itemView.findViewById(R.id.basophils_result);
            TextView whiteCellCountUnit = (TextView) itemView.findViewById(R.id.white_cell_count_unit);
            TextView whiteCellCountNormal = (TextView) itemView.findViewById(R.id.white_cell_count_normal);
            TextView whiteCellCountResult = (TextView) itemView.findViewById(R.id.white_cell_count_result);
            TextView esrUnit = (TextView) itemView.findViewById(R.id.esr_unit);
            TextView esrNormal = (TextView) itemView.findViewById(R.id.esr_normal);
            TextView esrResult = (TextView) itemView.findViewById(R.id.esr_result);
            TextView eosinophilsUnit = (TextView) itemView.findViewById(R.id.eosinophils_unit);
            TextView eosinophilsNormal = (TextView) itemView.findViewById(R.id.eosinophils_normal);
            TextView eosinophilsResult = (TextView) itemView.findViewById(R.id.eosinophils_result);
            TextView pdwUnit = (TextView) itemView.findViewById(R.id.pdw_unit);
            TextView pdwNormal = (TextView) itemView.findViewById(R.id.pdw_normal);
            TextView pdwResult = (TextView) itemView.findViewById(R.id.pdw_result);
            TextView mpvUnit = (TextView) itemView.findViewById(R.id.mpv_unit);
            TextView mpvNormal = (TextView) itemView.findViewById(R.id.mpv_normal);
            TextView mpvResult = (TextView) itemView.findViewById(R.id.mpv_result);
            TextView plateletcriptUnit = (TextView) itemView.findViewById(R.id.plateletcript_unit);
            TextView plateletcriptNormal = (TextView) itemView.findViewById(R.id.plateletcript_normal);
            TextView plateletcriptResult = (TextView) itemView.findViewById(R.id.plateletcript_result);

            // Line layouts for pcv, mcv, rwd, mch and mchc, hidden below when that result is null.
            // The other results are set even when null, which a TextView shows as empty text.
            LinearLayout linear_pcv_layout = (LinearLayout) itemView.findViewById(R.id.linear_pcv_layout);
            LinearLayout linear_mvc_layout = (LinearLayout) itemView.findViewById(R.id.linear_mvc_layout);
            LinearLayout linear_rwd_layout = (LinearLayout) itemView.findViewById(R.id.linear_rwd_layout);
            LinearLayout linear_mch_layout = (LinearLayout) itemView.findViewById(R.id.linear_mch_layout);
            LinearLayout linear_mchc_layout = (LinearLayout) itemView.findViewById(R.id.linear_mchc_layout);

            // Units come from each record, so getUnits must be non-null for every element.
            hemoglobinUnit.setText(((CbcContent) cbcRows.get(i)).getUnits().getHemoglobin());
            rbcUnit.setText(((CbcContent) cbcRows.get(i)).getUnits().getRbc());
            pcvUnit.setText(((CbcContent) cbcRows.get(i)).getUnits().getPcv());
            mcvUnit.setText(((CbcContent) cbcRows.get(i)).getUnits().getMcv());
            mchUnit.setText(((CbcContent) cbcRows.get(i)).getUnits().getMch());
            mchcUnit.setText(((CbcContent) cbcRows.get(i)).getUnits().getMchc());
            rwdUnit.setText(((CbcContent) cbcRows.get(i)).getUnits().getRwd());
            totalWbcUnit.setText(((CbcContent) cbcRows.get(i)).getUnits().getTotal_wbc());
            plateletsUnit.setText(((CbcContent) cbcRows.get(i)).getUnits().getPlatelets());
            neutrophilsUnit.setText(((CbcContent) cbcRows.get(i)).getUnits().getNeutrophils());
            lymphocytesUnit.setText(((CbcContent) cbcRows.get(i)).getUnits().getLymphocytes());
            monocytesUnit.setText(((CbcContent) cbcRows.get(i)).getUnits().getMonocytes());
            basophilsUnit.setText(((CbcContent) cbcRows.get(i)).getUnits().getBasophils());
            whiteCellCountUnit.setText(((CbcContent) cbcRows.get(i)).getUnits().getWhite_cell_count());
            esrUnit.setText(((CbcContent) cbcRows.get(i)).getUnits().getEsr());
            eosinophilsUnit.setText(((CbcContent) cbcRows.get(i)).getUnits().getEosinophils());
            pdwUnit.setText(((CbcContent) cbcRows.get(i)).getUnits().getPdw());
            mpvUnit.setText(((CbcContent) cbcRows.get(i)).getUnits().getMpv());
            plateletcriptUnit.setText(((CbcContent) cbcRows.get(i)).getUnits().getPlateletcript());

            // Hemoglobin and RBC ranges take two lines, each a label from a string resource
            // followed by the male or the female value. The other ranges are single strings from
            // CbcRange, shared by every row.
            hemoglobinNormal.setText(getString(2132018594) + ": " + normalRange.getHemoglobinRange().getMale() + "\n" + getString(2132018569) + ": " + normalRange.getHemoglobinRange().getFemale());
            rbcNormal.setText(getString(2132018594) + ": " + normalRange.getRbcRange().getMale() + "\n" + getString(2132018569) + ": " + normalRange.getRbcRange().getFemale());
            pcvNormal.setText(normalRange.getPcv());
            mcvNormal.setText(normalRange.getMcv());
            mchNormal.setText(normalRange.getMch());
            mchcNormal.setText(normalRange.getMchc());
            rwdNormal.setText(normalRange.getRwd());
            totalWbcNormal.setText(normalRange.getTotal_wbc());
            plateletsNormal.setText(normalRange.getPlatelets());
            neutrophilsNormal.setText(normalRange.getNeutrophils());
            lymphocytesNormal.setText(normalRange.getLymphocytes());
            monocytesNormal.setText(normalRange.getMonocytes());
            basophilsNormal.setText(normalRange.getBasophils());
            whiteCellCountNormal.setText(normalRange.getWhite_cell_count());
            esrNormal.setText(normalRange.getEsr());
            eosinophilsNormal.setText(normalRange.getEosinophils());
            pdwNormal.setText(normalRange.getPdw());
            mpvNormal.setText(normalRange.getMpv());
            plateletcriptNormal.setText(normalRange.getPlateletcript());

            // The report date is set per row, so rows for several dates stay distinct in the
            // container.
            takenDateTV.setText(((CbcContent) cbcRows.get(i)).getReportDatetime());

            hemoglobinResult.setText(((CbcContent) cbcRows.get(i)).getHemoglobin());
            rbcResult.setText(((CbcContent) cbcRows.get(i)).getRbc());
            // A null result hides its whole line; otherwise the value is set. The matching status
            // block below still runs, but a hidden line shows no colour.
            if (((CbcContent) cbcRows.get(i)).getPcv() == null) {
                linear_pcv_layout.setVisibility(View.GONE);
            } else {
                pcvResult.setText(((CbcContent) cbcRows.get(i)).getPcv());
            }
            if (((CbcContent) cbcRows.get(i)).getMcv() == null) {
                linear_mvc_layout.setVisibility(View.GONE);
            } else {
                mcvResult.setText(((CbcContent) cbcRows.get(i)).getMcv());
            }
            if (((CbcContent) cbcRows.get(i)).getMchc() == null) {
                linear_mchc_layout.setVisibility(View.GONE);
            } else {
                mchcResult.setText(((CbcContent) cbcRows.get(i)).getMchc());
            }
            if (((CbcContent) cbcRows.get(i)).getRwd() == null) {
                linear_rwd_layout.setVisibility(View.GONE);
            } else {
                rwdResult.setText(((CbcContent) cbcRows.get(i)).getRwd());
            }
            if (((CbcContent) cbcRows.get(i)).getMch() == null) {
                linear_mch_layout.setVisibility(View.GONE);
            } else {
                mchResult.setText(((CbcContent) cbcRows.get(i)).getMch());
            }
            totalWbcResult.setText(((CbcContent) cbcRows.get(i)).getTotal_wbc());
            plateletsResult.setText(((CbcContent) cbcRows.get(i)).getPlatelets());
            neutrophilsResult.setText(((CbcContent) cbcRows.get(i)).getNeutrophils());
            lymphocytesResult.setText(((CbcContent) cbcRows.get(i)).getLymphocytes());
            monocytesResult.setText(((CbcContent) cbcRows.get(i)).getMonocytes());
            basophilsResult.setText(((CbcContent) cbcRows.get(i)).getBasophils());
            whiteCellCountResult.setText(((CbcContent) cbcRows.get(i)).getWhite_cell_count());
            esrResult.setText(((CbcContent) cbcRows.get(i)).getEsr());
            eosinophilsResult.setText(((CbcContent) cbcRows.get(i)).getEosinophils());
            pdwResult.setText(((CbcContent) cbcRows.get(i)).getPdw());
            mpvResult.setText(((CbcContent) cbcRows.get(i)).getMpv());
            plateletcriptResult.setText(((CbcContent) cbcRows.get(i)).getPlateletcript());

            // Each result gets a background by its status: "normal", "high" or "below".
            String status = ((CbcContent) cbcRows.get(i)).getStatus().getHemoglobin();
            // Only "below", "high" and "normal" match, case-sensitive. CBC uses "high" where BMI
            // and glucose use "above". A null or other status leaves the layout background. The
            // same block repeats for every CBC field below.
            if (status != null) {
                int hashCode = status.hashCode();
                if (hashCode != -1039745817) {
                    if (hashCode != 3202466) {
                        if ((hashCode == 93621297) && (status.equals("below"))) {
                            hemoglobinResult.setBackgroundResource(2131231444);
                        }
                    } else if (status.equals("high")) {
                        hemoglobinResult.setBackgroundResource(2131231441);
                    }
                } else if (status.equals("normal")) {
                    hemoglobinResult.setBackgroundResource(2131231449);
                }
            }


            status = ((CbcContent) cbcRows.get(i)).getStatus().getRbc();
            if (status != null) {
                int hashCode = status.hashCode();
                if (hashCode != -1039745817) {
                    if (hashCode != 3202466) {
                        if ((hashCode == 93621297) && (status.equals("below"))) {
                            rbcResult.setBackgroundResource(2131231444);
                        }
                    } else if (status.equals("high")) {
                        rbcResult.setBackgroundResource(2131231441);
                    }
                } else if (status.equals("normal")) {
                    rbcResult.setBackgroundResource(2131231449);
                }
            }


            status = ((CbcContent) cbcRows.get(i)).getStatus().getPcv();
            if (status != null) {
                int hashCode = status.hashCode();
                if (hashCode != -1039745817) {
                    if (hashCode != 3202466) {
                        if ((hashCode == 93621297) && (status.equals("below"))) {
                            pcvResult.setBackgroundResource(2131231444);
                        }
                    } else if (status.equals("high")) {
                        pcvResult.setBackgroundResource(2131231441);
                    }
                } else if (status.equals("normal")) {
                    pcvResult.setBackgroundResource(2131231449);
                }
            }


            status = ((CbcContent) cbcRows.get(i)).getStatus().getMcv();
            if (status != null) {
                int hashCode = status.hashCode();
                if (hashCode != -1039745817) {
                    if (hashCode != 3202466) {
                        if ((hashCode == 93621297) && (status.equals("below"))) {
                            mcvResult.setBackgroundResource(2131231444);
                        }
                    } else if (status.equals("high")) {
                        mcvResult.setBackgroundResource(2131231441);
                    }
                } else if (status.equals("normal")) {
                    mcvResult.setBackgroundResource(2131231449);
                }
            }


            status = ((CbcContent) cbcRows.get(i)).getStatus().getMch();
            if (status != null) {
                int hashCode = status.hashCode();
                if (hashCode != -1039745817) {
                    if (hashCode != 3202466) {
                        if ((hashCode == 93621297) && (status.equals("below"))) {
                            mchResult.setBackgroundResource(2131231444);
                        }
                    } else if (status.equals("high")) {
                        mchResult.setBackgroundResource(2131231441);
                    }
                } else if (status.equals("normal")) {
                    mchResult.setBackgroundResource(2131231449);
                }
            }


            status = ((CbcContent) cbcRows.get(i)).getStatus().getMchc();
            if (status != null) {
                int hashCode = status.hashCode();
                if (hashCode != -1039745817) {
                    if (hashCode != 3202466) {
                        if ((hashCode == 93621297) && (status.equals("below"))) {
                            mchcResult.setBackgroundResource(2131231444);
                        }
                    } else if (status.equals("high")) {
                        mchcResult.setBackgroundResource(2131231441);
                    }
                } else if (status.equals("normal")) {
                    mchcResult.setBackgroundResource(2131231449);
                }
            }


            status = ((CbcContent) cbcRows.get(i)).getStatus().getRwd();
            if (status != null) {
                int hashCode = status.hashCode();
                if (hashCode != -1039745817) {
                    if (hashCode != 3202466) {
                        if ((hashCode == 93621297) && (status.equals("below"))) {
                            rwdResult.setBackgroundResource(2131231444);
                        }
                    } else if (status.equals("high")) {
                        rwdResult.setBackgroundResource(2131231441);
                    }
                } else if (status.equals("normal")) {
                    rwdResult.setBackgroundResource(2131231449);
                }
            }


            status = ((CbcContent) cbcRows.get(i)).getStatus().getTotal_wbc();
            if (status != null) {
                int hashCode = status.hashCode();
                if (hashCode != -1039745817) {
                    if (hashCode != 3202466) {
                        if ((hashCode == 93621297) && (status.equals("below"))) {
                            totalWbcResult.setBackgroundResource(2131231444);
                        }
                    } else if (status.equals("high")) {
                        totalWbcResult.setBackgroundResource(2131231441);
                    }
                } else if (status.equals("normal")) {
                    totalWbcResult.setBackgroundResource(2131231449);
                }
            }


            status = ((CbcContent) cbcRows.get(i)).getStatus().getPlatelets();
            if (status != null) {
                int hashCode = status.hashCode();
                if (hashCode != -1039745817) {
                    if (hashCode != 3202466) {
                        if ((hashCode == 93621297) && (status.equals("below"))) {
                            plateletsResult.setBackgroundResource(2131231444);
                        }
                    } else if (status.equals("high")) {
                        plateletsResult.setBackgroundResource(2131231441);
                    }
                } else if (status.equals("normal")) {
                    plateletsResult.setBackgroundResource(2131231449);
                }
            }


            status = ((CbcContent) cbcRows.get(i)).getStatus().getNeutrophils();
            if (status != null) {
                int hashCode = status.hashCode();
                if (hashCode != -1039745817) {
                    if (hashCode != 3202466) {
                        if ((hashCode == 93621297) && (status.equals("below"))) {
                            neutrophilsResult.setBackgroundResource(2131231444);
                        }
                    } else if (status.equals("high")) {
                        neutrophilsResult.setBackgroundResource(2131231441);
                    }
                } else if (status.equals("normal")) {
                    neutrophilsResult.setBackgroundResource(2131231449);
                }
            }


            status = ((CbcContent) cbcRows.get(i)).getStatus().getLymphocytes();
            if (status != null) {
                int hashCode = status.hashCode();
                if (hashCode != -1039745817) {
                    if (hashCode != 3202466) {
                        if ((hashCode == 93621297) && (status.equals("below"))) {
                            lymphocytesResult.setBackgroundResource(2131231444);
                        }
                    } else if (status.equals("high")) {
                        lymphocytesResult.setBackgroundResource(2131231441);
                    }
                } else if (status.equals("normal")) {
                    lymphocytesResult.setBackgroundResource(2131231449);
                }
            }


            status = ((CbcContent) cbcRows.get(i)).getStatus().getMonocytes();
            if (status != null) {
                int hashCode = status.hashCode();
                if (hashCode != -1039745817) {
                    if (hashCode != 3202466) {
                        if ((hashCode == 93621297) && (status.equals("below"))) {
                            monocytesResult.setBackgroundResource(2131231444);
                        }
                    } else if (status.equals("high")) {
                        monocytesResult.setBackgroundResource(2131231441);
                    }
                } else if (status.equals("normal")) {
                    monocytesResult.setBackgroundResource(2131231449);
                }
            }


            status = ((CbcContent) cbcRows.get(i)).getStatus().getBasophils();
            if (status != null) {
                int hashCode = status.hashCode();
                if (hashCode != -1039745817) {
                    if (hashCode != 3202466) {
                        if ((hashCode == 93621297) && (status.equals("below"))) {
                            basophilsResult.setBackgroundResource(2131231444);
                        }
                    } else if (status.equals("high")) {
                        basophilsResult.setBackgroundResource(2131231441);
                    }
                } else if (status.equals("normal")) {
                    basophilsResult.setBackgroundResource(2131231449);
                }
            }


            status = ((CbcContent) cbcRows.get(i)).getStatus().getWhite_cell_count();
            if (status != null) {
                int hashCode = status.hashCode();
                if (hashCode != -1039745817) {
                    if (hashCode != 3202466) {
                        if ((hashCode == 93621297) && (status.equals("below"))) {
                            whiteCellCountResult.setBackgroundResource(2131231444);
                        }
                    } else if (status.equals("high")) {
                        whiteCellCountResult.setBackgroundResource(2131231441);
                    }
                } else if (status.equals("normal")) {
                    whiteCellCountResult.setBackgroundResource(2131231449);
                }
            }


            status = ((CbcContent) cbcRows.get(i)).getStatus().getEsr();
            if (status != null) {
                int hashCode = status.hashCode();
                if (hashCode != -1039745817) {
                    if (hashCode != 3202466) {
                        if ((hashCode == 93621297) && (status.equals("below"))) {
                            esrResult.setBackgroundResource(2131231444);
                        }
                    } else if (status.equals("high")) {
                        esrResult.setBackgroundResource(2131231441);
                    }
                } else if (status.equals("normal")) {
                    esrResult.setBackgroundResource(2131231449);
                }
            }


            status = ((CbcContent) cbcRows.get(i)).getStatus().getEosinophils();
            if (status != null) {
                int hashCode = status.hashCode();
                if (hashCode != -1039745817) {
                    if (hashCode != 3202466) {
                        if ((hashCode == 93621297) && (status.equals("below"))) {
                            eosinophilsResult.setBackgroundResource(2131231444);
                        }
                    } else if (status.equals("high")) {
                        eosinophilsResult.setBackgroundResource(2131231441);
                    }
                } else if (status.equals("normal")) {
                    eosinophilsResult.setBackgroundResource(2131231449);
                }
            }


            status = ((CbcContent) cbcRows.get(i)).getStatus().getPdw();
            if (status != null) {
                int hashCode = status.hashCode();
                if (hashCode != -1039745817) {
                    if (hashCode != 3202466) {
                        if ((hashCode == 93621297) && (status.equals("below"))) {
                            pdwResult.setBackgroundResource(2131231444);
                        }
                    } else if (status.equals("high")) {
                        pdwResult.setBackgroundResource(2131231441);
                    }
                } else if (status.equals("normal")) {
                    pdwResult.setBackgroundResource(2131231449);
                }
            }


            status = ((CbcContent) cbcRows.get(i)).getStatus().getMpv();
            if (status != null) {
                int hashCode = status.hashCode();
                if (hashCode != -1039745817) {
                    if (hashCode != 3202466) {
                        if ((hashCode == 93621297) && (status.equals("below"))) {
                            mpvResult.setBackgroundResource(2131231444);
                        }
                    } else if (status.equals("high")) {
                        mpvResult.setBackgroundResource(2131231441);
                    }
                } else if (status.equals("normal")) {
                    mpvResult.setBackgroundResource(2131231449);
                }
            }

            status = ((CbcContent) cbcRows.get(i)).getStatus().getPlateletcript();
            if (status != null) {
                int hashCode = status.hashCode();
                if (hashCode != -1039745817) {
                    if (hashCode != 3202466) {
                        if ((hashCode == 93621297) && (status.equals("below"))) {
                            plateletcriptResult.setBackgroundResource(2131231444);
                        }
                    } else if (status.equals("high")) {
                        plateletcriptResult.setBackgroundResource(2131231441);
                    }
                } else if (status.equals("normal")) {
                    plateletcriptResult.setBackgroundResource(2131231449);
                }
            }

            // A null cbcContainer drops the row after it was fully built.
            LinearLayout linearLayout = cbcContainer;
            if (linearLayout != null) {
                linearLayout.addView(itemView);
            }
        }
    }





    // Result backgrounds: 2131231449 for "normal", 2131231441 for "high", 2131231444 otherwise.
    private void addElectrolyteRows(ArrayList<ElectrolyteContent> details, ElectrolyteRange range) {
        // Builds one electrolyte row per record with sodium, potassium, chloride, bicarbonate and
        // pH, in list order, without clearing earlier rows.
        for (int i = 0; i < details.size(); ++i) {
            View electrolyteView = LayoutInflater.from(this).inflate(2131558681, null);

            TextView tvDate = electrolyteView.findViewById(R.id.tv_taken_date_electrolyte);
            TextView sodiumUnit = electrolyteView.findViewById(R.id.sodium_unit);
            TextView sodiumNormal = electrolyteView.findViewById(R.id.sodium_normal);
            TextView sodiumResult = electrolyteView.findViewById(R.id.sodium_result);
            TextView potassiumUnit = electrolyteView.findViewById(R.id.potassium_unit);
            TextView potassiumNormal = electrolyteView.findViewById(R.id.potassium_normal);
            TextView potassiumResult = electrolyteView.findViewById(R.id.potassium_result);
            TextView chlorideUnit = electrolyteView.findViewById(R.id.chloride_unit);
            TextView chlorideNormal = electrolyteView.findViewById(R.id.chloride_normal);
            TextView chlorideResult = electrolyteView.findViewById(R.id.chloride_result);
            TextView bicarbonateUnit = electrolyteView.findViewById(R.id.bicarbonate_unit);
            TextView bicarbonateNormal = electrolyteView.findViewById(R.id.bicarbonate_normal);
            TextView bicarbonateResult = electrolyteView.findViewById(R.id.bicarbonate_result);
            // pH has a reference and a result view but no unit view.
            TextView phNormal = electrolyteView.findViewById(R.id.ph_normal);
            TextView phResult = electrolyteView.findViewById(R.id.ph_result);


            tvDate.setText(details.get(i).getReportDatetime());
            sodiumUnit.setText(details.get(i).getUnits().getSodium());
            potassiumUnit.setText(details.get(i).getUnits().getPotassium());
            chlorideUnit.setText(details.get(i).getUnits().getChloride());
            bicarbonateUnit.setText(details.get(i).getUnits().getBicarbonate());
            sodiumNormal.setText(range.getSodium());
            potassiumNormal.setText(range.getPotassium());
            chlorideNormal.setText(range.getChloride());
            bicarbonateNormal.setText(range.getBicarbonate());
            phNormal.setText(range.getpH());
            sodiumResult.setText(details.get(i).getSodium());
            potassiumResult.setText(details.get(i).getPotassium());
            chlorideResult.setText(details.get(i).getChloride());
            bicarbonateResult.setText(details.get(i).getBicarbonate());
            phResult.setText(details.get(i).getpH());
            // Objects.equals accepts null, so a null or unknown status falls to the last branch
            // and still gets a background, unlike CBC where it keeps the layout default. Example:
            // a sodium status of "low" gets 2131231444.
            if (Objects.equals(details.get(i).getStatus().getSodium(), "normal")) {
                sodiumResult.setBackgroundResource(2131231449);
            } else if (Objects.equals(details.get(i).getStatus().getSodium(), "high")) {
                sodiumResult.setBackgroundResource(2131231441);
            } else {
                sodiumResult.setBackgroundResource(2131231444);
            }
            if (Objects.equals(details.get(i).getStatus().getPotassium(), "normal")) {
                potassiumResult.setBackgroundResource(2131231449);
            } else if (Objects.equals(details.get(i).getStatus().getPotassium(), "high")) {
                potassiumResult.setBackgroundResource(2131231441);
            } else {
                potassiumResult.setBackgroundResource(2131231444);
            }
            if (Objects.equals(details.get(i).getStatus().getChloride(), "normal")) {
                chlorideResult.setBackgroundResource(2131231449);
            } else if (Objects.equals(details.get(i).getStatus().getChloride(), "high")) {
                chlorideResult.setBackgroundResource(2131231441);
            } else {
                chlorideResult.setBackgroundResource(2131231444);
            }
            if (Objects.equals(details.get(i).getStatus().getBicarbonate(), "normal")) {
                bicarbonateResult.setBackgroundResource(2131231449);
            } else if (Objects.equals(details.get(i).getStatus().getBicarbonate(), "high")) {
                bicarbonateResult.setBackgroundResource(2131231441);
            } else {
                bicarbonateResult.setBackgroundResource(2131231444);
            }
            if (Objects.equals(details.get(i).getStatus().getpH(), "normal")) {
                phResult.setBackgroundResource(2131231449);
            } else if (Objects.equals(details.get(i).getStatus().getpH(), "high")) {
                phResult.setBackgroundResource(2131231441);
            } else {
                phResult.setBackgroundResource(2131231444);
            }
            // When electrolyteContainer is null, the row is still inflated and filled but never shown.
            if (electrolyteContainer != null) {
                electrolyteContainer.addView(electrolyteView);
            }

        }
    }

    /**
     * Adds one row per glucose entry to glucoseContainer, in list order. Unlike the other sections,
     * the normal range here is fixed text chosen by the type, not taken from the server.
     */
    private void addGlucoseRows(ArrayList<GlucoseContent> glucoseArrayList) {
        for (int i = 0; i < glucoseArrayList.size(); ++i) {
            // Each glucose row is inflated from one layout resource with a null parent and
            // attached at the end of the pass.
            View view = LayoutInflater.from(this).inflate(2131558732, null);
            TextView tvDate = view.findViewById(R.id.tvout_glucose_date);
            TextView tvType = view.findViewById(R.id.tvout_glucose_type);
            TextView tvDaytime = view.findViewById(R.id.tvout_glucose_daytime);
            TextView tvUnit = view.findViewById(R.id.tvout_glucose_unit);
            TextView tvNormalLevel = view.findViewById(R.id.tvout_glucose_normal);
            TextView tvResult = view.findViewById(R.id.tvout_glucose_result);
            tvDate.setText(glucoseArrayList.get(i).getReportDatetime());
            try {
                // Capitalize the first letter of the test type
                String type = glucoseArrayList.get(i).getType();
                // substring(0, 1) throws for an empty type, and a null type throws too; either way
                // the catch shows the type unchanged, "null" for a missing one. Example: "fasting"
                // becomes "Fasting".
                String firstLetterUpper = type.substring(0, 1);
                // The default locale is used for upper case, so in a Turkish locale a leading "i"
                // becomes "İ".
                Locale locale = Locale.getDefault();
                String upperFirstLetter = firstLetterUpper.toUpperCase(locale);
                type = type.substring(1);
                type = upperFirstLetter + type;
                tvType.setText(this.getString(2132018503) + ": " + type);
            } catch (Exception e) {
                Log.e("exception", "text");
                tvType.setText(this.getString(2132018503) + ": " + glucoseArrayList.get(i).getType());
            }
            tvDaytime.setText(glucoseArrayList.get(i).getDaytime());

            tvUnit.setText(glucoseArrayList.get(i).getUnit());
            tvResult.setText(glucoseArrayList.get(i).getLevel());

            // Types other than plain glucose are shown with a percentage range and unit
            String type = glucoseArrayList.get(i).getType();
            Locale locale = Locale.getDefault();
            // Lower-casing first makes "Glucose" and "GLUCOSE" match as well; a null type gives
            // null and so takes the percentage branch.
            String lowerType = type != null ? type.toLowerCase(locale) : null;
            if (Objects.equals(lowerType, "glucose")) {
                // For plain glucose the unit from the record stays and the reference text is
                // fixed. For every other type both are replaced, the unit by "%".
                tvNormalLevel.setText("3.9 - 7.7");
            } else {
                tvNormalLevel.setText("4.5% - 6.3%");
                tvUnit.setText("%");
            }
            // Switch on the status string: "normal", "above" or "below"
            String status = glucoseArrayList.get(i).getStatus();
            // Same accepted statuses as BMI: "normal", "above" and "below", exact case; anything
            // else leaves the layout background.
            if (status != null) {
                int hashCode = status.hashCode();
                if (hashCode != -1039745817) {
                    if (hashCode != 92611485) {
                        if (hashCode == 93621297 && status.equals("below")) {
                            tvResult.setBackgroundResource(2131231444);
                        }
                    } else if (status.equals("above")) {
                        tvResult.setBackgroundResource(2131231441);
                    }
                } else if (status.equals("normal")) {
                    tvResult.setBackgroundResource(2131231449);
                }
            }
            if (glucoseContainer != null) {
                glucoseContainer.addView(view);
            }
        }
    }

    /**
     * Builds one kidney row per record: urea, uric acid, creatinine, calcium, phosphate and eGFR,
     * each with unit, reference text, result and a status background, appended in list order.
     */
    private void addKidneyRows(ArrayList<KidneyContent> details, KidneyRange range) {
        for (int i = 0; i < details.size(); ++i) {
            View view = LayoutInflater.from(this).inflate(2131558729, null);
            TextView tvDate = view.findViewById(R.id.tv_taken_date_kidney);
            TextView urea_unit = view.findViewById(R.id.urea_unit);
            TextView urea_normal = view.findViewById(R.id.urea_normal);
            TextView urea_result = view.findViewById(R.id.urea_result);
            TextView uric_unit = view.findViewById(R.id.uric_unit);
            TextView uric_normal = view.findViewById(R.id.uric_normal);
            TextView uric_result = view.findViewById(R.id.uric_result);


            TextView creatinine_unit = view.findViewById(R.id.creatinine_unit);
            TextView creatinine_normal = view.findViewById(R.id.creatinine_normal);
            TextView creatinine_result = view.findViewById(R.id.creatinine_result);
            TextView calcium_unit = view.findViewById(R.id.calcium_unit);
            TextView calcium_normal = view.findViewById(R.id.calcium_normal);
            TextView calcium_result = view.findViewById(R.id.calcium_result);


            TextView phosphate_unit = view.findViewById(R.id.phosphate_unit);
            TextView phosphate_normal = view.findViewById(R.id.phosphate_normal);
            TextView phosphate_result = view.findViewById(R.id.phosphate_result);
            // View ids and variable names use eGER as they stand; the values come from the eGFR
            // getters.
            TextView eGER_unit = view.findViewById(R.id.eGER_unit);
            TextView eGER_normal = view.findViewById(R.id.eGER_normal);
            TextView eGER_result = view.findViewById(R.id.eGER_result);
            tvDate.setText(details.get(i).getReportDatetime());
            urea_unit.setText(details.get(i).getUnits().getSerumUreaLevel());
            calcium_unit.setText(details.get(i).getUnits().getSerumCalcium());
            creatinine_unit.setText(details.get(i).getUnits().getSerumCreatinine());
            uric_unit.setText(details.get(i).getUnits().getSerumUricAcid());
            phosphate_unit.setText(details.get(i).getUnits().getSerumPhosphate());
            eGER_unit.setText(details.get(i).getUnits().geteGFR());
            urea_normal.setText(range.getSerumUreaLevel());
            // Creatinine and uric acid print two lines: the male line is label, ": ", value, and
            // the female line is label, " :", value. For example male "0.7-1.3" and female
            // "0.6-1.1" give "label: 0.7-1.3", a newline, then "label :0.6-1.1".
            creatinine_normal.setText(this.getString(2132018594) + ": " + range.getSerumCreatinine().getMale() + "\n" + this.getString(2132018569) + " :" + range.getSerumCreatinine().getFemale());
            uric_normal.setText(this.getString(2132018594) + ": " + range.getSerumUricAcid().getMale() + "\n" + this.getString(2132018569) + " :" + range.getSerumUricAcid().getFemale());
            calcium_normal.setText(range.getSerumCalcium());
            // Phosphate joins the adult and child values with no newline, so both sit on one line,
            // the second label directly after the adult value.
            phosphate_normal.setText(this.getString(2132017220) + ": " + range.getSerumPhosphate().getAdult() + this.getString(2132017343) + ": " + range.getSerumPhosphate().getChild());
            eGER_normal.setText(range.geteGFR());
            urea_result.setText(details.get(i).getSerumUreaLevel());
            creatinine_result.setText(details.get(i).getSerumCreatinine());
            uric_result.setText(details.get(i).getSerumUricAcid());
            calcium_result.setText(details.get(i).getSerumCalcium());
            phosphate_result.setText(details.get(i).getSerumPhosphate());
            eGER_result.setText(details.get(i).geteGFR());
            // Same three-way rule as electrolytes: "normal", "high", and any other value, null
            // included, for the last background.
            if (Objects.equals(details.get(i).getStatus().getSerumUreaLevel(), "normal")) {
                urea_result.setBackgroundResource(2131231449);
            } else if (Objects.equals(details.get(i).getStatus().getSerumUreaLevel(), "high")) {
                urea_result.setBackgroundResource(2131231441);
            } else {
                urea_result.setBackgroundResource(2131231444);
            }
            if (Objects.equals(details.get(i).getStatus().getSerumCreatinine(), "normal")) {
                creatinine_result.setBackgroundResource(2131231449);
            } else if (Objects.equals(details.get(i).getStatus().getSerumCreatinine(), "high")) {
                creatinine_result.setBackgroundResource(2131231441);
            } else {
                creatinine_result.setBackgroundResource(2131231444);
            }
            if (Objects.equals(details.get(i).getStatus().getSerumUricAcid(), "normal")) {
                uric_result.setBackgroundResource(2131231449);
            } else if (Objects.equals(details.get(i).getStatus().getSerumUricAcid(), "high")) {
                uric_result.setBackgroundResource(2131231441);
            } else {
                uric_result.setBackgroundResource(2131231444);
            }
            if (Objects.equals(details.get(i).getStatus().getSerumCalcium(), "normal")) {
                calcium_result.setBackgroundResource(2131231449);
            } else if (Objects.equals(details.get(i).getStatus().getSerumCalcium(), "high")) {
                calcium_result.setBackgroundResource(2131231441);
            } else {
                calcium_result.setBackgroundResource(2131231444);
            }
            if (Objects.equals(details.get(i).getStatus().getSerumPhosphate(), "normal")) {
                phosphate_result.setBackgroundResource(2131231449);
            } else if (Objects.equals(details.get(i).getStatus().getSerumPhosphate(), "high")) {
                phosphate_result.setBackgroundResource(2131231441);
            } else {
                phosphate_result.setBackgroundResource(2131231444);
            }
            if (Objects.equals(details.get(i).getStatus().geteGFR(), "normal")) {
                eGER_result.setBackgroundResource(2131231449);
            } else if (Objects.equals(details.get(i).getStatus().geteGFR(), "high")) {
                eGER_result.setBackgroundResource(2131231441);
            } else {
                eGER_result.setBackgroundResource(2131231444);
            }
            if (kidneyContainer != null) {
                kidneyContainer.addView(view);
            }
        }
    }





    //lipid Panel
    /**
     * Appends one inflated row per lipid report to lipidContainer, in list order. Nothing is
     * cleared first, so a second call adds a second set of rows, and an empty list adds none.
     */
    private final void addLipidRows(ArrayList<LipidContent> contentArrayList, LipidRange lipidRange) {
        for (int i = 0; i < contentArrayList.size(); i++) {

            // Inflate the layout for each row
            View itemView = LayoutInflater.from(this).inflate(2131558742, null);

            TextView time = itemView.findViewById(R.id.tv_taken_date_lipid);
            TextView total_cholesterol_unit = itemView.findViewById(R.id.cholesterol_unit);
            TextView total_cholesterol_normal = itemView.findViewById(R.id.cholesterol_normal);
            TextView total_cholesterol_result = itemView.findViewById(R.id.cholesterol_result);
            TextView triglycerides_unit = itemView.findViewById(R.id.triglycerides_unit);
            TextView triglycerides_normal = itemView.findViewById(R.id.triglycerides_normal);
            TextView triglycerides_result = itemView.findViewById(R.id.triglycerides_result);
            TextView hdl_unit = itemView.findViewById(R.id.hdl_unit);
            TextView hdl_normal = itemView.findViewById(R.id.hdl_normal);
            TextView hdl_result = itemView.findViewById(R.id.hdl_result);
            TextView ldl_unit = itemView.findViewById(R.id.ldl_unit);
            TextView ldl_normal = itemView.findViewById(R.id.ldl_normal);
            TextView ldl_result = itemView.findViewById(R.id.ldl_result);
            // tatal_normal and tatal_result hold the total cholesterol to HDL ratio.
            TextView tatal_normal = itemView.findViewById(R.id.total_normal);
            TextView tatal_result = itemView.findViewById(R.id.total_result);

            time.setText(contentArrayList.get(i).getReport_datetime());
            total_cholesterol_unit.setText(contentArrayList.get(i).getUnits().getTotal_cholesterol());
            triglycerides_unit.setText(contentArrayList.get(i).getUnits().getTriglycerides());
            hdl_unit.setText(contentArrayList.get(i).getUnits().getHdl());
            ldl_unit.setText(contentArrayList.get(i).getUnits().getLdl());

            // Reference text is the mg/dL entry of each range item, identical on every row.
            total_cholesterol_normal.setText(lipidRange.getTotal_cholesterol().getMgBydL());
            triglycerides_normal.setText(lipidRange.getTriglycerides().getMgBydL());
            hdl_normal.setText(lipidRange.getHdl().getMgBydL());
            ldl_normal.setText(lipidRange.getLdl().getMgBydL());
            tatal_normal.setText(lipidRange.getTotal_cholesterol_hdl_ratio());

            total_cholesterol_result.setText(contentArrayList.get(i).getTotal_cholesterol());
            triglycerides_result.setText(contentArrayList.get(i).getTriglycerides());
            hdl_result.setText(contentArrayList.get(i).getHdl());
            ldl_result.setText(contentArrayList.get(i).getLdl());
            tatal_result.setText(contentArrayList.get(i).getTotal_cholesterol_hdl_ratio());

            // Lipid colours use another mapping: "normal" gets 2131231449, "pre-high" gets
            // 2131231444, and anything else, including "high" or null, gets 2131231441. The same
            // rule runs for LDL, triglycerides, HDL and the ratio.
            if ("normal".equals(contentArrayList.get(i).getStatus().getTotal_cholesterol())) {
                total_cholesterol_result.setBackgroundResource(2131231449);
            } else if ("pre-high".equals(contentArrayList.get(i).getStatus().getTotal_cholesterol())) {
                total_cholesterol_result.setBackgroundResource(2131231444);
            } else {
                total_cholesterol_result.setBackgroundResource(2131231441);
            }

            if ("normal".equals(contentArrayList.get(i).getStatus().getLdl())) {
                ldl_result.setBackgroundResource(2131231449);
            } else if ("pre-high".equals(contentArrayList.get(i).getStatus().getLdl())) {
                ldl_result.setBackgroundResource(2131231444);
            } else {
                ldl_result.setBackgroundResource(2131231441);
            }

            if ("normal".equals(contentArrayList.get(i).getStatus().getTriglycerides())) {
                triglycerides_result.setBackgroundResource(2131231449);
            } else if ("pre-high".equals(contentArrayList.get(i).getStatus().getTriglycerides())) {
                triglycerides_result.setBackgroundResource(2131231444);
            } else {
                triglycerides_result.setBackgroundResource(2131231441);
            }

            if ("normal".equals(contentArrayList.get(i).getStatus().getHdl())) {
                hdl_result.setBackgroundResource(2131231449);
            } else if ("pre-high".equals(contentArrayList.get(i).getStatus().getHdl())) {
                hdl_result.setBackgroundResource(2131231444);
            } else {
                hdl_result.setBackgroundResource(2131231441);
            }

            if ("normal".equals(contentArrayList.get(i).getStatus().getTotal_cholesterol_hdl_ratio())) {
                tatal_result.setBackgroundResource(2131231449);
            } else if ("pre-high".equals(contentArrayList.get(i).getStatus().getTotal_cholesterol_hdl_ratio())) {
                tatal_result.setBackgroundResource(2131231444);
            } else {
                tatal_result.setBackgroundResource(2131231441);
            }


            if (lipidContainer != null) {
                lipidContainer.addView(itemView);
            }
        }
    }

    //liver Function Panel

    /**
     * Appends one inflated liver row per report to liverContainer, in list order, without
     * clearing earlier rows. An empty list adds nothing.
     */
    private final void addLiverRows(ArrayList<LiverContent> contentArrayList, LiverRange liverRange) {
        for (int i = 0; i < contentArrayList.size(); i++) {

            // Inflate the layout for each row
            View itemView = LayoutInflater.from(this).inflate(2131558753, null);

            TextView time = itemView.findViewById(R.id.tv_taken_date_liver);
            TextView alkaline_phosphate_unit = itemView.findViewById(R.id.alkaline_phosphate_unit);
            // sgpt and sgot have unit and result views but no reference view and no status colour
            // below.
            TextView total_bilirubin_unit = itemView.findViewById(R.id.total_bilirubin_unit);
            TextView total_protein_unit = itemView.findViewById(R.id.total_protein_unit);
            TextView sgpt_unit = itemView.findViewById(R.id.sgpt_unit);
            TextView sgot_unit = itemView.findViewById(R.id.sgot_unit);
            TextView albumin_unit = itemView.findViewById(R.id.albumin_unit);
            TextView globulin_unit = itemView.findViewById(R.id.globulin_unit);
            TextView ggt_unit = itemView.findViewById(R.id.ggt_unit);
            TextView ast_unit = itemView.findViewById(R.id.ast_unit);
            TextView alt_unit = itemView.findViewById(R.id.alt_unit);

            TextView alkaline_phosphate_normal = itemView.findViewById(R.id.alkaline_phosphate_normal);
            TextView total_bilirubin_normal = itemView.findViewById(R.id.total_bilirubin_normal);
            TextView total_protein_normal = itemView.findViewById(R.id.total_protein_normal);
            TextView albumin_normal = itemView.findViewById(R.id.albumin_normal);
            TextView globulin_normal = itemView.findViewById(R.id.globulin_normal);
            TextView ggt_normal = itemView.findViewById(R.id.ggt_normal);
            TextView ast_normal = itemView.findViewById(R.id.ast_normal);
            TextView alt_normal = itemView.findViewById(R.id.alt_normal);

            TextView alkaline_phosphate_result = itemView.findViewById(R.id.alkaline_phosphate_result);
            TextView total_bilirubin_result = itemView.findViewById(R.id.total_bilirubin_result);
            TextView total_protein_result = itemView.findViewById(R.id.total_protein_result);
            TextView sgpt_result = itemView.findViewById(R.id.sgpt_result);
            TextView sgot_result = itemView.findViewById(R.id.sgot_result);
            TextView albumin_result = itemView.findViewById(R.id.albumin_result);
            TextView globulin_result = itemView.findViewById(R.id.globulin_result);
            TextView ggt_result = itemView.findViewById(R.id.ggt_result);
            TextView ast_result = itemView.findViewById(R.id.ast_result);
            TextView alt_result = itemView.findViewById(R.id.alt_result);


            time.setText(contentArrayList.get(i).getReport_datetime());

            alkaline_phosphate_unit.setText(contentArrayList.get(i).getUnits().getAlkaline_phosphate());
            total_bilirubin_unit.setText(contentArrayList.get(i).getUnits().getTotal_bilirubin());
            total_protein_unit.setText(contentArrayList.get(i).getUnits().getTotal_protein());
            sgpt_unit.setText(contentArrayList.get(i).getUnits().getSgpt());
            sgot_unit.setText(contentArrayList.get(i).getUnits().getSgot());
            albumin_unit.setText(contentArrayList.get(i).getUnits().getAlbumin());
            globulin_unit.setText(contentArrayList.get(i).getUnits().getGlobulin());
            ggt_unit.setText(contentArrayList.get(i).getUnits().getGgt());
            ast_unit.setText(contentArrayList.get(i).getUnits().getAst());
            alt_unit.setText(contentArrayList.get(i).getUnits().getAlt());


            // Alkaline phosphate and total bilirubin show four labelled lines, normal, below,
            // moderate and danger, each label from a string resource and each value from
            // LiverRange.
            alkaline_phosphate_normal.setText(getString(2132018119) + ": " + liverRange.getAlkalinePhosphate().getNormal() + "\n" +
                    getString(2132018522) + ": " + liverRange.getAlkalinePhosphate().getBelow() + "\n" +
                    getString(2132018005) + ": " + liverRange.getAlkalinePhosphate().getModerate() + "\n" +
                    getString(2132018545) + ": " + liverRange.getAlkalinePhosphate().getDanger()
            );


            total_bilirubin_normal.setText(getString(2132018119) + ": " + liverRange.getTotal_bilirubin().getNormal() + "\n" +
                    getString(2132018522) + ": " + liverRange.getTotal_bilirubin().getBelow() + "\n" +
                    getString(2132018005) + ": " + liverRange.getTotal_bilirubin().getModerate() + "\n" +
                    getString(2132018545) + ": " + liverRange.getTotal_bilirubin().getDanger()

            );
            total_protein_normal.setText(liverRange.getTotal_protein());
            albumin_normal.setText(liverRange.getAlbumin());
            // Globulin and GGT show the fixed reference text N/A.
            globulin_normal.setText(("N/A"));
            ggt_normal.setText(("N/A"));
            // AST and ALT reference text is whatever toString returns for those range values; a
            // null value throws here.
            ast_normal.setText(liverRange.getAst().toString());
            alt_normal.setText(liverRange.getAlt().toString());

            alkaline_phosphate_result.setText(contentArrayList.get(i).getAlkaline_phosphate());
            total_bilirubin_result.setText(contentArrayList.get(i).getTotal_bilirubin());
            total_protein_result.setText(contentArrayList.get(i).getTotal_protein());
            sgpt_result.setText(contentArrayList.get(i).getSgpt());
            sgot_result.setText(contentArrayList.get(i).getSgot());
            albumin_result.setText(contentArrayList.get(i).getAlbumin());
            globulin_result.setText(contentArrayList.get(i).getGlobulin());
            ggt_result.setText(contentArrayList.get(i).getGgt());
            ast_result.setText(contentArrayList.get(i).getAst());
            alt_result.setText(contentArrayList.get(i).getAlt());


            // A missing status leaves the background unchanged
            String alkaline_phosphate = contentArrayList.get(i).getStatus().getAlkaline_phosphate();
            if (alkaline_phosphate != null) {
                // A switch on a String compares with equals, exact case. "moderate" is the only
                // status given background 2131231452; any other text, such as "high", leaves the
                // layout background. The same switch repeats for each liver field with a status.
                switch (alkaline_phosphate) {

                    case "danger":
                        alkaline_phosphate_result.setBackgroundResource(2131231441);
                        break;
                    case "normal":
                        alkaline_phosphate_result.setBackgroundResource(2131231449);
                        break;
                    case "moderate":
                        alkaline_phosphate_result.setBackgroundResource(2131231452);
                        break;
                    case "below":
                        alkaline_phosphate_result.setBackgroundResource(2131231444);
                        break;
                }
            }

            String total_bilirubin = contentArrayList.get(i).getStatus().getTotal_bilirubin();
            if (total_bilirubin != null) {
                switch (total_bilirubin) {

                    case "danger":
                        total_bilirubin_result.setBackgroundResource(2131231441);
                        break;
                    case "normal":
                        total_bilirubin_result.setBackgroundResource(2131231449);
                        break;
                    case "moderate":
                        total_bilirubin_result.setBackgroundResource(2131231452);
                        break;
                    case "below":
                        total_bilirubin_result.setBackgroundResource(2131231444);
                        break;
                }
            }

            String total_protein = contentArrayList.get(i).getStatus().getTotal_protein();
            if (total_protein != null) {
                switch (total_protein) {

                    case "danger":
                        total_protein_result.setBackgroundResource(2131231441);
                        break;
                    case "normal":
                        total_protein_result.setBackgroundResource(2131231449);
                        break;
                    case "moderate":
                        total_protein_result.setBackgroundResource(2131231452);
                        break;
                    case "below":
                        total_protein_result.setBackgroundResource(2131231444);
                        break;
                }
            }


            String albumin = contentArrayList.get(i).getStatus().getAlbumin();
            if (albumin != null) {
                switch (albumin) {

                    case "danger":
                        albumin_result.setBackgroundResource(2131231441);
                        break;
                    case "normal":
                        albumin_result.setBackgroundResource(2131231449);
                        break;
                    case "moderate":
                        albumin_result.setBackgroundResource(2131231452);
                        break;
                    case "below":
                        albumin_result.setBackgroundResource(2131231444);
                        break;
                }
            }

            String globulin = contentArrayList.get(i).getStatus().getGlobulin();
            if (globulin != null) {
                switch (globulin) {

                    case "danger":
                        globulin_result.setBackgroundResource(2131231441);
                        break;
                    case "normal":
                        globulin_result.setBackgroundResource(2131231449);
                        break;
                    case "moderate":
                        globulin_result.setBackgroundResource(2131231452);
                        break;
                    case "below":
                        globulin_result.setBackgroundResource(2131231444);
                        break;
                }
            }

            String ggt = contentArrayList.get(i).getStatus().getGgt();
            if (ggt != null) {
                switch (ggt) {

                    case "danger":
                        ggt_result.setBackgroundResource(2131231441);
                        break;
                    case "normal":
                        ggt_result.setBackgroundResource(2131231449);
                        break;
                    case "moderate":
                        ggt_result.setBackgroundResource(2131231452);
                        break;
                    case "below":
                        ggt_result.setBackgroundResource(2131231444);
                        break;
                }
            }

            String ast = contentArrayList.get(i).getStatus().getAst();
            if (ast != null) {
                switch (ast) {

                    case "danger":
                        ast_result.setBackgroundResource(2131231441);
                        break;
                    case "normal":
                        ast_result.setBackgroundResource(2131231449);
                        break;
                    case "moderate":
                        ast_result.setBackgroundResource(2131231452);
                        break;
                    case "below":
                        ast_result.setBackgroundResource(2131231444);
                        break;
                }
            }

            String alt = contentArrayList.get(i).getStatus().getAlt();
            if (alt != null) {
                switch (alt) {

                    case "danger":
                        alt_result.setBackgroundResource(2131231441);
                        break;
                    case "normal":
                        alt_result.setBackgroundResource(2131231449);
                        break;
                    case "moderate":
                        alt_result.setBackgroundResource(2131231452);
                        break;
                    case "below":
                        alt_result.setBackgroundResource(2131231444);
                        break;
                }
            }


            if (liverContainer != null) {
                liverContainer.addView(itemView);
            }
        }
    }






    // Shows the saved user's name and age, falling back to a placeholder text when missing.
    private final void showUserInfo() {
        UserSessionManager manager = this.sessionManager;
        String savedUserName = manager != null ? manager.getSavedUserName() : null;
        // isBlank treats whitespace-only text as missing, so a saved name of "  " shows the
        // placeholder string resource instead.
        if (savedUserName != null && !kotlin.text.StringsKt.isBlank(savedUserName)) {
            TextView nameView = this.patientText;
            if (nameView != null) {
                UserSessionManager current = this.sessionManager;
                nameView.setText(current != null ? current.getSavedUserName() : null);
            }
        } else {
            TextView nameView = this.patientText;
            if (nameView != null) {
                nameView.setText(2132018617);
            }
        }
        UserSessionManager dobManager = this.sessionManager;
        // A non-blank date of birth takes the early-return path: the formatted age is set, or on
        // an exception from formatAge the error is logged and the age view keeps its earlier text.
        // Only a missing or blank date reaches the placeholder at the end.
        if ((dobManager != null ? dobManager.getSavedUserDOB() : null) != null) {
            UserSessionManager current = this.sessionManager;
            String savedUserDOB = current != null ? current.getSavedUserDOB() : null;
            if (savedUserDOB != null && !kotlin.text.StringsKt.isBlank(savedUserDOB)) {
                try {
                    TextView ageView = this.address;
                    if (ageView == null) {
                        return;
                    }
                    UserSessionManager latest = this.sessionManager;
                    ageView.setText(AgeCalculator.formatAge(latest != null ? latest.getSavedUserDOB() : null));
                    return;
                } catch (Exception e) {
                    Log.e("error", e.toString());
                    return;
                }
            }
        }
        TextView ageView = this.address;
        if (ageView != null) {
            ageView.setText(2132018617);
        }
    }

    /**
     * Adds one inflated row to the report container for each lorleza entry, in list order; an
     * empty list adds nothing. Each entry and its units and status objects, and every test inside
     * range, must be non-null, or the getter chains below throw.
     */
    private final void addLorlezaRows(ArrayList<LorlezaContent> lorleza, LorlezaRange range) {
        int size = lorleza.size();
        for (int i = 0; i < size; i++) {
            View inflate = LayoutInflater.from(this).inflate(2131558869, null);
            TextView takenDate = (TextView) inflate.findViewById(R.id.tv_taken_date_lorleza);
            TextView hbsagUnit = (TextView) inflate.findViewById(R.id.hbsag_unit);
            TextView hbsagNormal = (TextView) inflate.findViewById(R.id.hbsag_normal);
            TextView hbsagResult = (TextView) inflate.findViewById(R.id.hbsag_result);
            TextView tphaUnit = (TextView) inflate.findViewById(R.id.tpha_unit);
            TextView tphaNormal = (TextView) inflate.findViewById(R.id.tpha_normal);
            TextView tphaResult = (TextView) inflate.findViewById(R.id.tpha_result);
            TextView asoTiterUnit = (TextView) inflate.findViewById(R.id.aso_titer_unit);
            TextView asoTiterNormal = (TextView) inflate.findViewById(R.id.aso_titer_normal);
            TextView asoTiterResult = (TextView) inflate.findViewById(R.id.aso_titer_result);
            TextView raUnit = (TextView) inflate.findViewById(R.id.ra_value_unit);
            TextView raNormal = (TextView) inflate.findViewById(R.id.ra_value_normal);
            TextView raResult = (TextView) inflate.findViewById(R.id.ra_value_result);
            TextView crpUnit = (TextView) inflate.findViewById(R.id.crp_value_unit);
            TextView crpNormal = (TextView) inflate.findViewById(R.id.crp_value_normal);
            TextView crpResult = (TextView) inflate.findViewById(R.id.crp_value_result);
            TextView widalUnit = (TextView) inflate.findViewById(R.id.widal_unit);
            TextView widalNormal = (TextView) inflate.findViewById(R.id.widal_normal);
            TextView widalResult = (TextView) inflate.findViewById(R.id.widal_result);
            TextView vdrlUnit = (TextView) inflate.findViewById(R.id.vdrl_unit);
            TextView vdrlNormal = (TextView) inflate.findViewById(R.id.vdrl_normal);
            TextView vdrlResult = (TextView) inflate.findViewById(R.id.vdrl_result);
            takenDate.setText(lorleza.get(i).getReport_datetime());
            // Five units are the fixed text N/A; only ASO titer and CRP take units from the
            // record.
            hbsagUnit.setText("N/A");
            tphaUnit.setText("N/A");
            asoTiterUnit.setText(lorleza.get(i).getUnits().getAso_titer());
            raUnit.setText("N/A");
            crpUnit.setText(lorleza.get(i).getUnits().getCrp());
            widalUnit.setText("N/A");
            vdrlUnit.setText("N/A");
            // HBsAg, TPHA and RA show normal, moderate and danger lines; ASO titer, CRP and Widal
            // add a below line; VDRL shows only normal and danger.
            hbsagNormal.setText(getString(2132018119) + ": " + range.getHbsag().getNormal() + "\n" + getString(2132018005) + ": " + range.getHbsag().getModerate() + "\n" + getString(2132018545) + ": " + range.getHbsag().getDanger());
            tphaNormal.setText(getString(2132018119) + ": " + range.getTpha().getNormal() + "\n" + getString(2132018005) + ": " + range.getTpha().getModerate() + "\n" + getString(2132018545) + ": " + range.getTpha().getDanger());
            asoTiterNormal.setText(getString(2132018119) + ": " + range.getAso_titer().getNormal() + "\n" + getString(2132018522) + ": " + range.getAso_titer().getBelow() + "\n" + getString(2132018005) + ": " + range.getAso_titer().getModerate() + "\n" + getString(2132018545) + ": " + range.getAso_titer().getDanger());
            raNormal.setText(getString(2132018119) + ": " + range.getRa().getNormal() + "\n" + getString(2132018005) + ": " + range.getRa().getModerate() + "\n" + getString(2132018545) + ": " + range.getRa().getDanger());
            crpNormal.setText(getString(2132018119) + ": " + range.getCrp().getNormal() + "\n" + getString(2132018522) + ": " + range.getCrp().getBelow() + "\n" + getString(2132018005) + ": " + range.getCrp().getModerate() + "\n" + getString(2132018545) + ": " + range.getCrp().getDanger());
            widalNormal.setText(getString(2132018119) + ": " + range.getWidal().getNormal() + "\n" + getString(2132018522) + ": " + range.getWidal().getBelow() + "\n" + getString(2132018005) + ": " + range.getWidal().getModerate() + "\n" + getString(2132018545) + ": " + range.getWidal().getDanger());
            vdrlNormal.setText(getString(2132018119) + ": " + range.getVdrl().getNormal() + "\n" + getString(2132018545) + ": " + range.getVdrl().getDanger());
            hbsagResult.setText(lorleza.get(i).getHbsag());
            tphaResult.setText(lorleza.get(i).getTpha());
            asoTiterResult.setText(lorleza.get(i).getAso_titer());
            raResult.setText(lorleza.get(i).getRa());
            crpResult.setText(lorleza.get(i).getCrp());
            widalResult.setText(lorleza.get(i).getWidal());
            vdrlResult.setText(lorleza.get(i).getVdrl());
            // Each status switch maps the four values like the liver section, and default leaves
            // the background. Null skips the switch, since a String switch on null would throw
            // NullPointerException.
            String hbsag = lorleza.get(i).getStatus().getHbsag();
            if (hbsag != null) {
                switch (hbsag) {
                    case "danger":
                        hbsagResult.setBackgroundResource(2131231441);
                        break;
                    case "normal":
                        hbsagResult.setBackgroundResource(2131231449);
                        break;
                    case "moderate":
                        hbsagResult.setBackgroundResource(2131231452);
                        break;
                    case "below":
                        hbsagResult.setBackgroundResource(2131231444);
                        break;
                    default:
                        break;
                }
            }
            String tpha = lorleza.get(i).getStatus().getTpha();
            if (tpha != null) {
                switch (tpha) {
                    case "danger":
                        tphaResult.setBackgroundResource(2131231441);
                        break;
                    case "normal":
                        tphaResult.setBackgroundResource(2131231449);
                        break;
                    case "moderate":
                        tphaResult.setBackgroundResource(2131231452);
                        break;
                    case "below":
                        tphaResult.setBackgroundResource(2131231444);
                        break;
                    default:
                        break;
                }
            }
            String aso_titer = lorleza.get(i).getStatus().getAso_titer();
            if (aso_titer != null) {
                switch (aso_titer) {
                    case "danger":
                        asoTiterResult.setBackgroundResource(2131231441);
                        break;
                    case "normal":
                        asoTiterResult.setBackgroundResource(2131231449);
                        break;
                    case "moderate":
                        asoTiterResult.setBackgroundResource(2131231452);
                        break;
                    case "below":
                        asoTiterResult.setBackgroundResource(2131231444);
                        break;
                    default:
                        break;
                }
            }
            String ra = lorleza.get(i).getStatus().getRa();
            if (ra != null) {
                switch (ra) {
                    case "danger":
                        raResult.setBackgroundResource(2131231441);
                        break;
                    case "normal":
                        raResult.setBackgroundResource(2131231449);
                        break;
                    case "moderate":
                        raResult.setBackgroundResource(2131231452);
                        break;
                    case "below":
                        raResult.setBackgroundResource(2131231444);
                        break;
                    default:
                        break;
                }
            }
            String crp = lorleza.get(i).getStatus().getCrp();
            if (crp != null) {
                switch (crp) {
                    case "danger":
                        crpResult.setBackgroundResource(2131231441);
                        break;
                    case "normal":
                        crpResult.setBackgroundResource(2131231449);
                        break;
                    case "moderate":
                        crpResult.setBackgroundResource(2131231452);
                        break;
                    case "below":
                        crpResult.setBackgroundResource(2131231444);
                        break;
                    default:
                        break;
                }
            }
            String vdrl = lorleza.get(i).getStatus().getVdrl();
            if (vdrl != null) {
                switch (vdrl) {
                    case "danger":
                        vdrlResult.setBackgroundResource(2131231441);
                        break;
                    case "normal":
                        vdrlResult.setBackgroundResource(2131231449);
                        break;
                    case "moderate":
                        vdrlResult.setBackgroundResource(2131231452);
                        break;
                    case "below":
                        vdrlResult.setBackgroundResource(2131231444);
                        break;
                    default:
                        break;
                }
            }
            String widal = lorleza.get(i).getStatus().getWidal();
            if (widal != null) {
                switch (widal) {
                    case "danger":
                        widalResult.setBackgroundResource(2131231441);
                        break;
                    case "normal":
                        widalResult.setBackgroundResource(2131231449);
                        break;
                    case "moderate":
                        widalResult.setBackgroundResource(2131231452);
                        break;
                    case "below":
                        widalResult.setBackgroundResource(2131231444);
                        break;
                    default:
                        break;
                }
            }
            // A null lorlezaContainer drops the row after it was built.
            LinearLayout linearLayout = this.lorlezaContainer;
            if (linearLayout != null) {
                linearLayout.addView(inflate);
            }
        }
    }




    /**
     * Inflates one row per thyroid report, binds its values, units, reference ranges
     * and status colours, and adds it to the thyroid container.
     */
    private void bindThyroidRows(ArrayList<ThyroidContent> report, ThyroidRange range) {
        for (int i = 0; i < report.size(); i++) {
            View itemView = LayoutInflater.from(this).inflate(2131558879, null);

            TextView takenDate = itemView.findViewById(R.id.tv_taken_date_thyroid);
            TextView tshUnit = itemView.findViewById(R.id.tsh_unit);
            TextView tsh_normal = itemView.findViewById(R.id.tsh_normal);
            TextView tsh_result = itemView.findViewById(R.id.tsh_result);
            TextView tt4_unit = itemView.findViewById(R.id.tt4_unit);
            TextView tt4_normal = itemView.findViewById(R.id.tt4_normal);
            TextView tt4_result = itemView.findViewById(R.id.tt4_result);
            TextView ft4_unit = itemView.findViewById(R.id.ft4_unit);
            TextView ft4_normal = itemView.findViewById(R.id.ft4_normal);
            TextView ft4_result = itemView.findViewById(R.id.ft4_result);
            TextView total_t3_unit = itemView.findViewById(R.id.total_t3_unit);
            TextView total_t3_normal = itemView.findViewById(R.id.total_t3_normal);
            TextView total_t3_result = itemView.findViewById(R.id.total_t3_result);
            TextView ft3_unit = itemView.findViewById(R.id.ft3_unit);
            TextView ft3_normal = itemView.findViewById(R.id.ft3_normal);
            TextView ft3_result = itemView.findViewById(R.id.ft3_result);

            takenDate.setText(report.get(i).getReport_datetime());
            tshUnit.setText(report.get(i).getUnits().getTsh());
            tt4_unit.setText(report.get(i).getUnits().getTt4());
            ft4_unit.setText(report.get(i).getUnits().getFt4());
            total_t3_unit.setText(report.get(i).getUnits().getTotal_t3());
            ft3_unit.setText(report.get(i).getUnits().getFt3());

            // Every thyroid reference has four lines: normal, below, moderate and danger, labels
            // from string resources and values from ThyroidRange.
            tsh_normal.setText(getString(2132018119) + ": " + range.getTsh().getNormal() + "\n" +
                    getString(2132018522) + ": " + range.getTsh().getBelow() + "\n" +
                    getString(2132018005) + ": " + range.getTsh().getModerate() + "\n" +
                    getString(2132018545) + ": " + range.getTsh().getDanger());
            tt4_normal.setText(getString(2132018119) + ": " + range.getTt4().getNormal() + "\n" +
                    getString(2132018522) + ": " + range.getTt4().getBelow() + "\n" +
                    getString(2132018005) + ": " + range.getTt4().getModerate() + "\n" +
                    getString(2132018545) + ": " + range.getTt4().getDanger());
            ft4_normal.setText(getString(2132018119) + ": " + range.getFt4().getNormal() + "\n" +
                    getString(2132018522) + ": " + range.getFt4().getBelow() + "\n" +
                    getString(2132018005) + ": " + range.getFt4().getModerate() + "\n" +
                    getString(2132018545) + ": " + range.getFt4().getDanger());
            total_t3_normal.setText(getString(2132018119) + ": " + range.getTotal_t3().getNormal() + "\n" +
                    getString(2132018522) + ": " + range.getTotal_t3().getBelow() + "\n" +
                    getString(2132018005) + ": " + range.getTotal_t3().getModerate() + "\n" +
                    getString(2132018545) + ": " + range.getTotal_t3().getDanger());
            ft3_normal.setText(getString(2132018119) + ": " + range.getFt3().getNormal() + "\n" +
                    getString(2132018522) + ": " + range.getFt3().getBelow() + "\n" +
                    getString(2132018005) + ": " + range.getFt3().getModerate() + "\n" +
                    getString(2132018545) + ": " + range.getFt3().getDanger());
            tsh_result.setText(report.get(i).getTsh());
            tt4_result.setText(report.get(i).getTt4());
            ft4_result.setText(report.get(i).getFt4());
            total_t3_result.setText(report.get(i).getTotal_t3());
            ft3_result.setText(report.get(i).getFt3());

            // Same four-value mapping as the liver section; a null or other status leaves the
            // layout background.
            String tsh = report.get(i).getStatus().getTsh();
            if (tsh != null) {
                switch (tsh) {
                    case "danger":
                        tsh_result.setBackgroundResource(2131231441);
                        break;
                    case "normal":
                        tsh_result.setBackgroundResource(2131231449);
                        break;
                    case "moderate":
                        tsh_result.setBackgroundResource(2131231452);
                        break;
                    case "below":
                        tsh_result.setBackgroundResource(2131231444);
                        break;
                }
            }

            String tt4 = report.get(i).getStatus().getTt4();
            if (tt4 != null) {
                switch (tt4) {
                    case "danger":
                        tt4_result.setBackgroundResource(2131231441);
                        break;
                    case "normal":
                        tt4_result.setBackgroundResource(2131231449);
                        break;
                    case "moderate":
                        tt4_result.setBackgroundResource(2131231452);
                        break;
                    case "below":
                        tt4_result.setBackgroundResource(2131231444);
                        break;
                }
            }

            String ft4 = report.get(i).getStatus().getFt4();
            if (ft4 != null) {
                switch (ft4) {
                    case "danger":
                        ft4_result.setBackgroundResource(2131231441);
                        break;
                    case "normal":
                        ft4_result.setBackgroundResource(2131231449);
                        break;
                    case "moderate":
                        ft4_result.setBackgroundResource(2131231452);
                        break;
                    case "below":
                        ft4_result.setBackgroundResource(2131231444);
                        break;
                }
            }

            String total_t3 = report.get(i).getStatus().getTotal_t3();
            if (total_t3 != null) {
                switch (total_t3) {
                    case "danger":
                        total_t3_result.setBackgroundResource(2131231441);
                        break;
                    case "normal":
                        total_t3_result.setBackgroundResource(2131231449);
                        break;
                    case "moderate":
                        total_t3_result.setBackgroundResource(2131231452);
                        break;
                    case "below":
                        total_t3_result.setBackgroundResource(2131231444);
                        break;
                }
            }

            String ft3 = report.get(i).getStatus().getFt3();
            if (ft3 != null) {
                switch (ft3) {
                    case "danger":
                        ft3_result.setBackgroundResource(2131231441);
                        break;
                    case "normal":
                        ft3_result.setBackgroundResource(2131231449);
                        break;
                    case "moderate":
                        ft3_result.setBackgroundResource(2131231452);
                        break;
                    case "below":
                        ft3_result.setBackgroundResource(2131231444);
                        break;
                }
            }

            ViewGroup group = thyroidContainer;
            if (group != null) {
                group.addView(itemView);
            }
        }
    }

    /**
     * Inflates one row per tumor marker report, binds its values, units, reference ranges
     * and status colours, and adds it to the tumor container.
     */
    private void bindTumorRows(ArrayList<TumorContent> report, TumorRange range) {
        for (int i = 0; i < report.size(); i++) {
            View itemView = LayoutInflater.from(this).inflate(2131558886, null);

            TextView takenDate = itemView.findViewById(R.id.tv_taken_date_tumor);
            TextView ca15Unit = itemView.findViewById(R.id.ca15_unit);
            TextView ca15Normal = itemView.findViewById(R.id.ca15_normal);
            TextView ca15Result = itemView.findViewById(R.id.ca15_result);
            TextView ca125Unit = itemView.findViewById(R.id.ca125_unit);
            TextView ca125Normal = itemView.findViewById(R.id.ca125_normal);
            TextView ca125Result = itemView.findViewById(R.id.ca125_result);
            TextView alphaUnit = itemView.findViewById(R.id.alpha_unit);
            TextView alphaNormal = itemView.findViewById(R.id.alpha_normal);
            TextView alphaResult = itemView.findViewById(R.id.alpha_result);
            TextView carcinoUnit = itemView.findViewById(R.id.carcino_unit);
            TextView carcinoNormal = itemView.findViewById(R.id.carcino_normal);
            TextView carcinoResult = itemView.findViewById(R.id.carcino_result);
            TextView prostateUnit = itemView.findViewById(R.id.prostate_unit);
            TextView prostateNormal = itemView.findViewById(R.id.prostate_normal);
            TextView prostateResult = itemView.findViewById(R.id.prostate_result);

            // Units come per record and references from the shared TumorRange, so every record
            // needs a non-null units object.
            takenDate.setText(report.get(i).getReport_datetime());
            ca15Unit.setText(report.get(i).getUnits().getCa15());
            ca125Unit.setText(report.get(i).getUnits().getCa125());
            alphaUnit.setText(report.get(i).getUnits().getAlpha());
            carcinoUnit.setText(report.get(i).getUnits().getCarcino());
            prostateUnit.setText(report.get(i).getUnits().getProstate());

            ca15Normal.setText(getString(2132018119) + ": " + range.getCa15().getNormal() + "\n" +
                    getString(2132018522) + ": " + range.getCa15().getBelow() + "\n" +
                    getString(2132018005) + ": " + range.getCa15().getModerate() + "\n" +
                    getString(2132018545) + ": " + range.getCa15().getDanger());
            ca125Normal.setText(getString(2132018119) + ": " + range.getCa125().getNormal() + "\n" +
                    getString(2132018522) + ": " + range.getCa125().getBelow() + "\n" +
                    getString(2132018005) + ": " + range.getCa125().getModerate() + "\n" +
                    getString(2132018545) + ": " + range.getCa125().getDanger());
            alphaNormal.setText(getString(2132018119) + ": " + range.getAlpha().getNormal() + "\n" +
                    getString(2132018522) + ": " + range.getAlpha().getBelow() + "\n" +
                    getString(2132018005) + ": " + range.getAlpha().getModerate() + "\n" +
                    getString(2132018545) + ": " + range.getAlpha().getDanger());
            carcinoNormal.setText(getString(2132018119) + ": " + range.getCarcino().getNormal() + "\n" +
                    getString(2132018522) + ": " + range.getCarcino().getBelow() + "\n" +
                    getString(2132018005) + ": " + range.getCarcino().getModerate() + "\n" +
                    getString(2132018545) + ": " + range.getCarcino().getDanger());
            // The prostate range has no moderate level.
            prostateNormal.setText(getString(2132018119) + ": " + range.getProstate().getNormal() + "\n" +
                    getString(2132018522) + ": " + range.getProstate().getBelow() + "\n" +
                    getString(2132018545) + ": " + range.getProstate().getDanger());

            ca15Result.setText(report.get(i).getCa15());
            ca125Result.setText(report.get(i).getCa125());
            alphaResult.setText(report.get(i).getAlpha());
            carcinoResult.setText(report.get(i).getCarcino());
            prostateResult.setText(report.get(i).getProstate());

            String ca15 = report.get(i).getStatus().getCa15();
            if (ca15 != null) {
                switch (ca15) {
                    case "danger":
                        ca15Result.setBackgroundResource(2131231441);
                        break;
                    case "normal":
                        ca15Result.setBackgroundResource(2131231449);
                        break;
                    case "moderate":
                        ca15Result.setBackgroundResource(2131231452);
                        break;
                    case "below":
                        ca15Result.setBackgroundResource(2131231444);
                        break;
                }
            }

            String ca125 = report.get(i).getStatus().getCa125();
            if (ca125 != null) {
                switch (ca125) {
                    case "danger":
                        ca125Result.setBackgroundResource(2131231441);
                        break;
                    case "normal":
                        ca125Result.setBackgroundResource(2131231449);
                        break;
                    case "moderate":
                        ca125Result.setBackgroundResource(2131231452);
                        break;
                    case "below":
                        ca125Result.setBackgroundResource(2131231444);
                        break;
                }
            }

            String alpha = report.get(i).getStatus().getAlpha();
            if (alpha != null) {
                switch (alpha) {
                    case "danger":
                        alphaResult.setBackgroundResource(2131231441);
                        break;
                    case "normal":
                        alphaResult.setBackgroundResource(2131231449);
                        break;
                    case "moderate":
                        alphaResult.setBackgroundResource(2131231452);
                        break;
                    case "below":
                        alphaResult.setBackgroundResource(2131231444);
                        break;
                }
            }

            String carcino = report.get(i).getStatus().getCarcino();
            if (carcino != null) {
                switch (carcino) {
                    case "danger":
                        carcinoResult.setBackgroundResource(2131231441);
                        break;
                    case "normal":
                        carcinoResult.setBackgroundResource(2131231449);
                        break;
                    case "moderate":
                        carcinoResult.setBackgroundResource(2131231452);
                        break;
                    case "below":
                        carcinoResult.setBackgroundResource(2131231444);
                        break;
                }
            }

            // Prostate has no moderate case, so a "moderate" status leaves its result background
            // as laid out.
            String prostate = report.get(i).getStatus().getProstate();
            if (prostate != null) {
                switch (prostate) {
                    case "danger":
                        prostateResult.setBackgroundResource(2131231441);
                        break;
                    case "normal":
                        prostateResult.setBackgroundResource(2131231449);
                        break;
                    case "below":
                        prostateResult.setBackgroundResource(2131231444);
                        break;
                }
            }

            ViewGroup group = tumorContainer;
            if (group != null) {
                group.addView(itemView);
            }
        }
    }





    /**
     * Builds one report row per entry in list and adds each to urineContainer in list order. The
     * same crf_range supplies the reference text for every row, while units, results and statuses
     * come from each entry. An empty list adds nothing. A null list, or a null crf_range with a
     * non-empty list, throws before any row is added.
     */
    private  void addReportRows(ArrayList<UrineContent> list, UrineRange crf_range) {

        for (int i=0; i < list.size(); i++) {

            // Inflated with a null parent and attached only at the end of the pass.
            View view = LayoutInflater.from(this).inflate(R.layout.view_report_row_list, null);


            TextView tv_taken_date_urine = view.findViewById(R.id.tv_taken_date_urine);

            TextView urine_ph_normal = view.findViewById(R.id.urine_ph_normal);
            TextView urine_ph_result = view.findViewById(R.id.urine_ph_result);

            TextView color_normal = view.findViewById(R.id.color_normal);
            TextView color_result = view.findViewById(R.id.color_result);

            TextView urine_rbc_unit = view.findViewById(R.id.urine_rbc_unit);
            TextView urine_rbc_normal = view.findViewById(R.id.urine_rbc_normal);
            TextView urine_rbc_result = view.findViewById(R.id.urine_rbc_result);

            TextView appearance_normal = view.findViewById(R.id.appearance_normal);
            TextView appearance_result = view.findViewById(R.id.appearance_result);

            TextView sediment_normal = view.findViewById(R.id.sediment_normal);
            TextView sediment_result = view.findViewById(R.id.sediment_result);

            TextView reaction_unit = view.findViewById(R.id.reaction_unit);
            TextView reaction_normal = view.findViewById(R.id.reaction_normal);
            TextView reaction_result = view.findViewById(R.id.reaction_result);

            TextView urine_phosphate_unit = view.findViewById(R.id.urine_phosphate_unit);
            TextView urine_phosphate_normal = view.findViewById(R.id.urine_phosphate_normal);
            TextView urine_phosphate_result = view.findViewById(R.id.urine_phosphate_result);

            TextView urine_glucose_unit = view.findViewById(R.id.urine_glucose_unit);
            TextView urine_glucose_normal = view.findViewById(R.id.urine_glucose_normal);
            TextView urine_glucose_result = view.findViewById(R.id.urine_glucose_result);

            TextView casts_unit = view.findViewById(R.id.casts_unit);
            TextView casts_normal = view.findViewById(R.id.casts_normal);
            TextView casts_result = view.findViewById(R.id.casts_result);

            TextView crystals_unit = view.findViewById(R.id.crystals_unit);
            TextView crystals_normal = view.findViewById(R.id.crystals_normal);
            TextView crystals_result = view.findViewById(R.id.crystals_result);

            TextView albumin_unit = view.findViewById(R.id.albumin_unit);
            TextView albumin_normal = view.findViewById(R.id.albumin_normal);
            TextView albumin_result = view.findViewById(R.id.albumin_result);

            TextView urine_sg_normal = view.findViewById(R.id.urine_sg_normal);
            TextView urine_sg_result = view.findViewById(R.id.urine_sg_result);

            TextView ketones_normal = view.findViewById(R.id.ketones_normal);
            TextView ketones_result = view.findViewById(R.id.ketones_result);

            TextView leucocytes_unit = view.findViewById(R.id.urine_leucosytes_unit);
            TextView leucocytes_normal = view.findViewById(R.id.urine_leucosytes_normal);
            TextView leucocytes_result = view.findViewById(R.id.urine_leucosytes_result);

            TextView erythrocytes_unit = view.findViewById(R.id.erythrocytes_unit);
            TextView erythrocytes_normal = view.findViewById(R.id.erythrocytes_normal);
            TextView erythrocytes_result = view.findViewById(R.id.erythrocytes_result);

            TextView urine_wbc_unit = view.findViewById(R.id.urine_wbc_unit);
            TextView urine_wbc_normal = view.findViewById(R.id.urine_wbc_normal);
            TextView urine_wbc_result = view.findViewById(R.id.urine_wbc_result);

            TextView pus_cell_unit = view.findViewById(R.id.urine_pus_cell_unit);
            TextView pus_cell_normal = view.findViewById(R.id.urine_pus_cell_normal);
            TextView pus_cell_result = view.findViewById(R.id.urine_pus_cell_result);
            TextView pus_cell_status_normal = view.findViewById(R.id.pus_cell_status_normal);
            TextView pus_cell_status_result = view.findViewById(R.id.pus_cell_status_result);

            TextView epithelial_cell_unit = view.findViewById(R.id.urine_epithelial_cell_unit);
            TextView epithelial_cell_result = view.findViewById(R.id.urine_epithelial_cell_result);
            TextView epithelial_cell_status_result = view.findViewById(R.id.epithelial_cell_status_result);


            // Units exist only for reaction, phosphate, glucose, albumin, RBC, casts, crystals,
            // leucocytes, erythrocytes, WBC, pus cell and epithelial cell; pH, color, appearance,
            // sediment, specific gravity and ketones have none.
            reaction_unit.setText(list.get(i).getUnits().getReaction());
            urine_phosphate_unit.setText(list.get(i).getUnits().getPhosphate());
            urine_glucose_unit.setText(list.get(i).getUnits().getGlucose());
            albumin_unit.setText(list.get(i).getUnits().getAlbumin());

            urine_rbc_unit.setText(list.get(i).getUnits().getRbc_value());
            casts_unit.setText(list.get(i).getUnits().getCasts_value());
            crystals_unit.setText(list.get(i).getUnits().getCrystals());
            leucocytes_unit.setText(list.get(i).getUnits().getLeucocytes());
            erythrocytes_unit.setText(list.get(i).getUnits().getErythrocytes());
            urine_wbc_unit.setText(list.get(i).getUnits().getWbc_value());
            pus_cell_unit.setText(list.get(i).getUnits().getPus_cell_min());
            epithelial_cell_unit.setText(list.get(i).getUnits().getEpithelial_cell_min());



            // Plain reference strings from UrineRange, the same on every row.
            color_normal.setText(crf_range.getColor());

            appearance_normal.setText(crf_range.getAppearance());

            sediment_normal.setText(crf_range.getSediment());

            reaction_normal.setText(crf_range.getReaction());

            urine_phosphate_normal.setText(crf_range.getPhosphate());

            urine_glucose_normal.setText(crf_range.getGlucose());

            ketones_normal.setText(crf_range.getKetones());

            albumin_normal.setText(crf_range.getAlbumin());

            crystals_normal.setText(crf_range.getCrystals());

            leucocytes_normal.setText(crf_range.getLeucocytes());

            pus_cell_normal.setText(crf_range.getPus_cell_min());

            pus_cell_status_normal.setText(crf_range.getPus_cell_status());

            epithelial_cell_result.setText(crf_range.getEpithelial_cell_min());

            epithelial_cell_status_result.setText(crf_range.getPus_cell_status());






            // Each band prints getMin() before getMax(). For example, a normal band with max 8 and
            // min 5 reads "Normal: 5-8". Only the normal label is followed by ": ". The moderate
            // and danger labels run straight into their numbers.
            urine_ph_normal.setText(getString(R.string.normal)+": "+crf_range.getPh_value().getNormal().getMin()+"-"+crf_range.getPh_value().getNormal().getMax()
            +"\n"+getString(R.string.moderate)+crf_range.getPh_value().getModerate().getMin()+"-"+crf_range.getPh_value().getModerate().getMax()
            +"\n"+getString(R.string.danger)+crf_range.getPh_value().getDanger().getMin()+"-"+crf_range.getPh_value().getDanger().getMax());

            // Unlike pH, the danger part appends getDanger() as a whole object, so its text comes
            // from that object's string form rather than a min-max pair.
            urine_sg_normal.setText(getString(R.string.normal)+": "+crf_range.getSg().getNormal().getMin()+"-"+crf_range.getSg().getNormal().getMax()
                    +"\n"+getString(R.string.moderate)+crf_range.getSg().getModerate().getMin()+"-"+crf_range.getSg().getModerate().getMax()
                    +"\n"+getString(R.string.danger)+crf_range.getSg().getDanger());

            // RBC, casts, erythrocytes and WBC use the specific gravity pattern: min-max for
            // normal and moderate, then the danger object's string form.
            urine_rbc_normal.setText(getString(R.string.normal)+": "+crf_range.getRbc_value().getNormal().getMin()+"-"+crf_range.getRbc_value().getNormal().getMax()
                    +"\n"+getString(R.string.moderate)+crf_range.getRbc_value().getModerate().getMin()+"-"+crf_range.getRbc_value().getModerate().getMax()
                    +"\n"+getString(R.string.danger)+crf_range.getRbc_value().getDanger());

            casts_normal.setText(getString(R.string.normal)+": "+crf_range.getCasts_value().getNormal().getMin()+"-"+crf_range.getCasts_value().getNormal().getMax()
                    +"\n"+getString(R.string.moderate)+crf_range.getCasts_value().getModerate().getMin()+"-"+crf_range.getCasts_value().getModerate().getMax()
                    +"\n"+getString(R.string.danger)+crf_range.getCasts_value().getDanger());

            erythrocytes_normal.setText(getString(R.string.normal)+": "+crf_range.getErythrocytes().getNormal().getMin()+"-"+crf_range.getErythrocytes().getNormal().getMax()
                    +"\n"+getString(R.string.moderate)+crf_range.getErythrocytes().getModerate().getMin()+"-"+crf_range.getErythrocytes().getModerate().getMax()
                    +"\n"+getString(R.string.danger)+crf_range.getErythrocytes().getDanger());

            urine_wbc_normal.setText(getString(R.string.normal)+": "+crf_range.getWbc_value().getNormal().getMin()+"-"+crf_range.getWbc_value().getNormal().getMax()
                    +"\n"+getString(R.string.moderate)+crf_range.getWbc_value().getModerate().getMin()+"-"+crf_range.getWbc_value().getModerate().getMax()
                    +"\n"+getString(R.string.danger)+crf_range.getWbc_value().getDanger());



            tv_taken_date_urine.setText(list.get(i).getReportDatetime());
            urine_ph_result.setText(list.get(i).getPh_value());

            color_result.setText(list.get(i).getColor());
            appearance_result.setText(list.get(i).getAppearance());
            sediment_result.setText(list.get(i).getSediment());
            reaction_result.setText(list.get(i).getReaction());
            urine_phosphate_result.setText(list.get(i).getPhosphate());
            urine_glucose_result.setText(list.get(i).getGlucose());
            urine_sg_result.setText(list.get(i).getSg());
            ketones_result.setText(list.get(i).getKetones());
            albumin_result.setText(list.get(i).getAlbumin());
            urine_rbc_result.setText(list.get(i).getRbc_value());
            casts_result.setText(list.get(i).getCasts_value());
            crystals_result.setText(list.get(i).getCrystals());
            leucocytes_result.setText(list.get(i).getLeucocytes());
            erythrocytes_result.setText(list.get(i).getErythrocytes());
            urine_wbc_result.setText(list.get(i).getWbc_value());





            // Each bound is prefixed "Min :" or "Max :", and a null bound becomes an empty string.
            String pus_cell_min=list.get(i).getPus_cell_min() != null? "Min :" +list.get(i).getPus_cell_min() : "";
            String pus_cell_max=list.get(i).getPus_cell_max() != null? "Max :" +list.get(i).getPus_cell_max() : "";

            // trimIndent drops the blank first and last lines and the shared sixteen-space indent.
            // With min 2 and max 5 the text is "Min :2", a newline, then "Max :5".
            pus_cell_result.setText(StringsKt.trimIndent("\n" +
                    "                "+ pus_cell_min +"\n" +
                    "                "+ pus_cell_max +"\n" +
                    "                "));
            // The pus cell status text is shown as is, with no colour.
            pus_cell_status_result.setText(list.get(i).getPus_cell_status());

            String epithelial_cell_min=list.get(i).getEpithelial_cell_min() != null? "Min :" +list.get(i).getEpithelial_cell_min() : "";
            String epithelial_cell_max=list.get(i).getEpithelial_cell_max() != null? "Max :" +list.get(i).getEpithelial_cell_max() : "";

            epithelial_cell_result.setText(StringsKt.trimIndent("\n" +
                    "                "+epithelial_cell_min +"\n" +
                    "                "+epithelial_cell_max +"\n" +
                    "                "));
            epithelial_cell_status_result.setText(list.get(i).getEpithelial_cell_status());


            // Color Result
            String color_status= list.get(i).getStatus().getColor();

            // Urine colours use named drawables: "normal" gets list_item_background, "danger" gets
            // background_linear, and anything else, including "moderate" or null, gets
            // point_yellow. The same rule repeats for appearance, sediment, reaction, phosphate,
            // glucose, albumin, RBC, casts and crystals.
            if ("normal".equals(color_status)){
                color_result.setBackgroundResource(R.drawable.list_item_background);
            }else if("danger".equals(color_status)){
                color_result.setBackgroundResource(R.drawable.background_linear);
            }else{
                color_result.setBackgroundResource(R.drawable.point_yellow);
            }

            // Appearance Result

            String appearance_status= list.get(i).getStatus().getAppearance();

            if ("normal".equals(appearance_status)){
                appearance_result.setBackgroundResource(R.drawable.list_item_background);
            }else if("danger".equals(appearance_status)){
                appearance_result.setBackgroundResource(R.drawable.background_linear);
            }else{
                appearance_result.setBackgroundResource(R.drawable.point_yellow);
            }

            // Sediment Result


            String sediment_status= list.get(i).getStatus().getSediment();

            if ("normal".equals(sediment_status)){
                sediment_result.setBackgroundResource(R.drawable.list_item_background);
            }else if("danger".equals(sediment_status)){
                sediment_result.setBackgroundResource(R.drawable.background_linear);
            }else{
                sediment_result.setBackgroundResource(R.drawable.point_yellow);
            }

            // Reaction Result

            String reaction_status= list.get(i).getStatus().getReaction();

            if ("normal".equals(reaction_status)){
                reaction_result.setBackgroundResource(R.drawable.list_item_background);
            }else if("danger".equals(reaction_status)){
                reaction_result.setBackgroundResource(R.drawable.background_linear);
            }else{
                reaction_result.setBackgroundResource(R.drawable.point_yellow);
            }

            // Phosphate Result

            String phosphate_status= list.get(i).getStatus().getPhosphate();

            if ("normal".equals(phosphate_status)){
                urine_phosphate_result.setBackgroundResource(R.drawable.list_item_background);
            }else if("danger".equals(phosphate_status)){
                urine_phosphate_result.setBackgroundResource(R.drawable.background_linear);
            }else{
                urine_phosphate_result.setBackgroundResource(R.drawable.point_yellow);
            }

            // Glucose Result

            String glucose_status= list.get(i).getStatus().getGlucose();

            if ("normal".equals(glucose_status)){
                urine_glucose_result.setBackgroundResource(R.drawable.list_item_background);
            }else if("danger".equals(glucose_status)){
                urine_glucose_result.setBackgroundResource(R.drawable.background_linear);
            }else{
                urine_glucose_result.setBackgroundResource(R.drawable.point_yellow);
            }
            // Albumin Result
            String albumin_status= list.get(i).getStatus().getAlbumin();

            if ("normal".equals(albumin_status)){
                albumin_result.setBackgroundResource(R.drawable.list_item_background);
            }else if("danger".equals(albumin_status)){
                albumin_result.setBackgroundResource(R.drawable.background_linear);
            }else{
                albumin_result.setBackgroundResource(R.drawable.point_yellow);
            }

            //RBC_VALUE

            String rbc_status= list.get(i).getStatus().getRbc_value();

            if ("normal".equals(rbc_status)){
                urine_rbc_result.setBackgroundResource(R.drawable.list_item_background);
            }else if("danger".equals(rbc_status)){
                urine_rbc_result.setBackgroundResource(R.drawable.background_linear);
            }else{
                urine_rbc_result.setBackgroundResource(R.drawable.point_yellow);
            }

            //Casts_VALUE

            String casts_status= list.get(i).getStatus().getCasts_value();

            if ("normal".equals(casts_status)){
                casts_result.setBackgroundResource(R.drawable.list_item_background);
            }else if("danger".equals(casts_status)){
                casts_result.setBackgroundResource(R.drawable.background_linear);
            }else{
                casts_result.setBackgroundResource(R.drawable.point_yellow);
            }

            //Crystals

            String crystals_status= list.get(i).getStatus().getCrystals();

            // Crystals is the last field given a status colour; pH, specific gravity, ketones,
            // leucocytes, erythrocytes and WBC get none.
            if ("normal".equals(crystals_status)){
                crystals_result.setBackgroundResource(R.drawable.list_item_background);
            }else if("danger".equals(crystals_status)){
                crystals_result.setBackgroundResource(R.drawable.background_linear);
            }else{
                crystals_result.setBackgroundResource(R.drawable.point_yellow);
            }


            // The row is fully built even when urineContainer is null, but it is only shown once
            // the container has been set.
            if (urineContainer != null) {
                urineContainer.addView(view);
            }
        }
    }





    /**
     * finish comes first, then overridePendingTransition, so the exit uses the two given animation
     * resources instead of the default transition.
     */
    private final void exitActivity() {
        this.finish();
        this.overridePendingTransition(2130772016, 2130772019);
    }

    /**
     * Writes one PDF page the size of the bitmap and records its path in pdfFilePath for
     * shareReportFile.
     */
    private final void saveBitmapAsPdf(Bitmap bitmap) throws IOException {
        DisplayMetrics metrics
                = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        PdfDocument document = new PdfDocument();
        // PdfDocument page sizes are in PostScript points, 1/72 inch, so a 1080 by 2400 pixel
        // bitmap gives a page of 1080 by 2400 points, 15 by about 33.3 inches; the page number is
        // 1.
        PdfDocument.PageInfo pageInfo = (new android.graphics.pdf.PdfDocument.PageInfo.Builder(bitmap.getWidth(), bitmap.getHeight(), 1)).create();
        Intrinsics.checkNotNullExpressionValue(pageInfo, "Builder(bitmap.width, bitmap.height, 1).create()");
        PdfDocument.Page page = document.startPage(pageInfo);
        Intrinsics.checkNotNullExpressionValue(page, "document.startPage(pageInfo)");
        Canvas canvas
                = page.getCanvas();
        Intrinsics.checkNotNullExpressionValue(canvas, "page.canvas");
        Paint paint = new Paint();
        // The page is filled white before the bitmap is drawn at the top-left corner, so
        // transparent parts of the capture show as white.
        paint.setColor(Color.parseColor("#ffffff"));
        canvas.drawPaint(paint);
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), true);
        Intrinsics.checkNotNullExpressionValue(scaledBitmap, "createScaledBitmap(bitma…dth, bitmap.height, true)");
        paint.setColor(Color.BLUE);
        canvas.drawBitmap(scaledBitmap, 0.0F, 0.0F, null);
        // The page must be finished before writeTo; PdfDocument rejects writing while a page is
        // still open.
        document.finishPage(page);
        // createTempFile inserts a generated number between prefix and suffix, so each share makes
        // a new file. getExternalFilesDir returns null when shared storage is unavailable, and
        // createTempFile then uses the system temp directory.
        File file = File.createTempFile("DaktarbhaiPHRReport", ".pdf", this.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS));
        // The path is recorded before writing; the catch below clears it again if writeTo fails.
        this.pdfFilePath = file.getAbsolutePath();
        Log.d("ViewReportDetails", "createPdf: mfileName: " + this.pdfFilePath);
        Log.d("ViewReportDetails", "createPdf: filePath: " + file.getAbsolutePath());

        // A write failure is logged and clears pdfFilePath, so an empty or incomplete file is not
        // shared.
        try (FileOutputStream outputStream = new FileOutputStream(file)) {
            document.writeTo(outputStream);
        } catch (IOException e) {
            e.printStackTrace();
            this.pdfFilePath = null;
        }

        // close releases the document. If createTempFile throws, the exception leaves this method
        // before close and reaches shareReportFile's catch.
        document.close();
    }

    /**
     * Back closes the screen through exitActivity, with its transition, instead of calling the
     * superclass.
     */
    @Override
    public void onBackPressed() {
        this.exitActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, whose findViewById calls search it.
        this.setContentView(2131558537);
        // Created before any menu use; onOptionsItemSelected reads it for the share item.
        this.permissionUtils = new PermissionUtils(this, false);
        this.initViews();
        // Runs after initViews because it needs sessionManager and the name and age views.
        this.showUserInfo();
        // Every report flag defaults to 0 when the extra is missing, and all twelve are read
        // before loadReportSections uses them.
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
        // With a network the offline panel is hidden and the load starts; without one only the
        // panel is shown, and the retry button starts the load later.
        if (NetworkUtils.isNetworkAvailable(this)) {
            View layout = this.containerLayout;
            if (layout != null) {
                layout.setVisibility(View.GONE);
            }

            this.loadReportSections(this.bmiReport, this.bpReport, this.glucoseReport, this.lipidReport, this.kidneyReport, this.electrolyteReport, this.cbcReport, this.urineReport, this.thyroidReport, this.liverReport, this.tumorReport, this.lorlezaReport);
        } else {
            View layout = this.containerLayout;
            if (layout != null) {
                layout.setVisibility(View.VISIBLE);
            }
        }

        // The retry listener is attached in both cases; findViewById must find this id or
        // setOnClickListener throws a NullPointerException.
        this.findViewById(2131362162).setOnClickListener((v) -> {
            ViewReportDetails.onRetryClick(this, v);
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        MenuInflater menuInflater = this.getMenuInflater();
        Intrinsics.checkNotNullExpressionValue(menuInflater, "menuInflater");
        // Inflates the menu resource; returning true makes the menu show.
        menuInflater.inflate(2131689472, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        // Hides the dialog before the activity is torn down; dismissAllowingStateLoss works even
        // though state may already be saved.
        this.hideLoadingFragment();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        boolean handled;
        switch (item.getItemId()) {
            // The toolbar's up button, enabled in setupToolbar, closes the screen like back.
            case android.R.id.home:
                this.exitActivity();
                handled = true;
                break;
            // Opens HomeActivity with FLAG_ACTIVITY_CLEAR_TOP: if it is already in the task, the
            // activities above it, this one included, are finished.
            case 2131361875:
                Intent intent = new Intent(this, HomeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                this.startActivity(intent);
                this.overridePendingTransition(2130772016, 2130772019);
                handled = true;
                break;
            case 2131361886:
                // Share item: the storage permissions chosen in the constructor are requested
                // first, and shareReport runs from onGranted.
                PermissionUtils utils = this.permissionUtils;
                if (utils == null) {
                    // throwUninitializedPropertyAccessException always throws, so the assignment
                    // after it never runs.
                    Intrinsics.throwUninitializedPropertyAccessException("permissionUtils");
                    utils = null;
                }

                String[] requested = this.permissions;
                // checkNotNullExpressionValue throws if the string resource lookup returns null;
                // the text goes with the permission request.
                String message = this.getString(2132018175);
                Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.permi…_please_allow_to_proceed)");
                // Only onGranted is overridden here, so sharing starts only after the permissions
                // are granted.
                utils.requestPermissions(requested, message, new PermissionUtils.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        ViewReportDetails.shareReport(ViewReportDetails.this);
                    }
                });
                handled = true;
                break;
            default:
                // Any other item goes to the superclass, and its result is returned.
                handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

}
