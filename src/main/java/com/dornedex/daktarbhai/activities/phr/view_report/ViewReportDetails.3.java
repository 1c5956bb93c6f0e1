package com.dornedex.daktarbhai.activities.phr.view_report;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.common.NetworkUtils;
import app.common.PermissionUtils;
import app.dialogs.LoadingDialog;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.api.URLConstant;
import com.dornedex.daktarbhai.model.phr.bmi.BmiContent;
import com.dornedex.daktarbhai.model.phr.bmi.BmiRange;
import com.dornedex.daktarbhai.model.phr.bp.BPRange;
import com.dornedex.daktarbhai.model.phr.bp.BPressure;
import com.dornedex.daktarbhai.model.phr.cbc.cbcItems.CbcRange;
import com.dornedex.daktarbhai.model.phr.electrolyte.Items.ElectrolyteRange;
import com.dornedex.daktarbhai.model.phr.kidney.kidneyItems.KidneyRange;
import com.dornedex.daktarbhai.model.phr.lipid.LipidList.LipidRange;
import com.dornedex.daktarbhai.model.phr.liver.range.LiverRange;
import com.dornedex.daktarbhai.model.phr.lorleza.range.LorlezaRange;
import com.dornedex.daktarbhai.model.phr.thyroid.range.ThyroidRange;
import com.dornedex.daktarbhai.model.phr.tumor.range.TumorRange;
import com.dornedex.daktarbhai.model.phr.urine.ranges.UrineRange;
import com.dornedex.daktarbhai.session.UserSessionManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public final class ViewReportDetails extends BaseActivity implements URLConstant {
    public static final ViewCapture Companion = new ViewCapture(null);
    private int captureWidth;
    private int captureHeight;
    private int pageCount;
    private RelativeLayout reportCaptureLayout;
    private String reportDate;

    private LoadingDialog loadingFragment;
    private UserSessionManager sessionManager;
    private PermissionUtils permissionUtils;
    private LinearLayout bmiContainer, bpContainer, cbcContainer, electrolyteContainer,
            kidneyContainer, lipidContainer, liverContainer2, footerLayout,
            containerLayout,imageLayout,thyroidContainer,sampleLayout,liverContainer;
    private TextView patientText, nameView, issueView, sampleText,
            doctorText, address, insightsView, labelText, resultText, statusText,
            referenceText,  commentText, footerText,dateText;

    private String pdfFilePath;


    private final String[] permissions;
    private int bmiReport;
    private int bpReport;
    private int cbcReport;
    private int electrolyteReport;
    private int lipidReport;
    private int kidneyReport;
    private int glucoseReport;
    private int pendingValue5;
    private int pendingValue9;


    /**
     * Only an added dialog is touched, so calling this when nothing is shown does nothing.
     */
    private void hideLoadingFragment() {
        Fragment fragment = loadingFragment;
        if (fragment != null && fragment.isAdded()) {
            DialogFragment dialog = loadingFragment;
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }



    /**
     * Must run before any row binding; until then every container field is null and the bind
     * methods drop their rows.
     */
    private void initViews() {
        setupToolbar();
        loadingFragment = new LoadingDialog();
        loadingFragment.setCancelable(true);

        bmiContainer = (LinearLayout) findViewById(R.id.bmi_container);
        bpContainer = (LinearLayout) findViewById(R.id.bp_container);
        cbcContainer = (LinearLayout) findViewById(R.id.cbc_container);
        electrolyteContainer = (LinearLayout) findViewById(R.id.electrolyte_container);
        kidneyContainer = (LinearLayout) findViewById(R.id.kidney_container);
        lipidContainer = (LinearLayout) findViewById(R.id.lipid_container);
        // liverContainer is bound to R.id.layout_image and liverContainer2 to
        // R.id.lay_root_layout; the getters below return fields by these bindings, not by their
        // own names.
        liverContainer= (LinearLayout) findViewById(R.id.layout_image);
        imageLayout= (LinearLayout) findViewById(R.id.lay_image);
        thyroidContainer= (LinearLayout) findViewById(R.id.thyroid_container);
        liverContainer2= (LinearLayout) findViewById(R.id.lay_root_layout);
        footerLayout= (LinearLayout) findViewById(R.id.footer_layout);
        sampleLayout= (LinearLayout) findViewById(R.id.sample_layout);

        patientText = (TextView) findViewById(R.id.out_report_detail_patient_name);
        nameView = (TextView) findViewById(R.id.out_report_detail_patient_sex);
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

        sessionManager = new UserSessionManager(this);

        containerLayout= (LinearLayout) findViewById(R.id.containerLayout);


        reportCaptureLayout = findViewById(R.id.reportCaptureLayout);


    }

    private final void applyImageVisibility(ImageView imageView, int visibility) {
        imageView.setVisibility(visibility);
    }

    /**
     * The dialog is shown now and the connection check runs 100 ms later on this thread's looper.
     */
    private static final void onRetryClick(ViewReportDetails viewReportDetails, View view) {
        Intrinsics.checkNotNullParameter(viewReportDetails, "this$0");
        viewReportDetails.showLoadingFragment();
        new Handler().postDelayed(() -> {
            checkConnectionAndReload(viewReportDetails);
        }, 100);
    }

    /**
     * Online: hides containerLayout and reloads with the stored fields. Offline: shows
     * containerLayout and closes the loading dialog. The arguments are positional, and
     * pendingValue9 is passed before pendingValue5.
     */
    private static final void checkConnectionAndReload(ViewReportDetails viewReportDetails) {
        Intrinsics.checkNotNullParameter(viewReportDetails, "this$0");
        if (NetworkUtils.isNetworkAvailable(viewReportDetails.getApplicationContext())) {
            View view = viewReportDetails.containerLayout;
            if (view != null) {
                view.setVisibility(View.GONE);
            }
            viewReportDetails.loadReportData(viewReportDetails.bmiReport, viewReportDetails.bpReport,
                    viewReportDetails.cbcReport, viewReportDetails.electrolyteReport, viewReportDetails.lipidReport,
                    viewReportDetails.kidneyReport, viewReportDetails.glucoseReport, viewReportDetails.captureWidth,
                    viewReportDetails.captureHeight, viewReportDetails.pageCount, viewReportDetails.pendingValue9,
                    viewReportDetails.pendingValue5);
            return;
        }
        View view2 = viewReportDetails.containerLayout;
        if (view2 != null) {
            view2.setVisibility(View.VISIBLE);
        }
        viewReportDetails.hideLoadingFragment();
    }


    private final void setupToolbar() {
       View findViewById= findViewById(R.id.toolbar);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.toolbar)");
        Toolbar toolbar = (Toolbar) findViewById;
        toolbar.setTitle((CharSequence) getString(R.string.str_report));
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Static bridges take the activity as their first argument so outside callers can reach the
     * private binders; each only forwards.
     */
    @SuppressLint("SetTextI18n")
    public static final void addBmiRows(ViewReportDetails this$0, ArrayList<BmiContent> list, BmiRange bmiData) {
        this$0.bindBmiRows(list, bmiData);
    }

    /**
     * Needs reportCaptureLayout bound; checkNotNull throws if it is null. Before layout the width
     * and height are 0, captureView then returns null and no PDF is written. Sharing still goes
     * ahead with any pdfFilePath left from an earlier save.
     */
    private final void shareReportFile() {
        ViewCapture companion = Companion;
        RelativeLayout relativeLayout = reportCaptureLayout;
        Integer valueOf = relativeLayout != null ? relativeLayout.getWidth() : null;
        Intrinsics.checkNotNull(valueOf);
        int width = valueOf.intValue();
        RelativeLayout relativeLayout2 = reportCaptureLayout;
        Integer valueOf2 = relativeLayout2 != null ? relativeLayout2.getHeight() : null;
        Intrinsics.checkNotNull(valueOf2);
        int height = valueOf2.intValue();
        Bitmap captureView = companion.captureView(relativeLayout, width, height);
        // IOException from saving is only logged; the chooser below still opens using whatever
        // pdfFilePath holds.
        if (captureView != null) {
            try {
                saveBitmapAsPdf(captureView);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Intent intent = new Intent("android.intent.action.SEND");
        String str = this.pdfFilePath;
        // With no saved path nothing is sent and no chooser appears.
        if (str != null) {
            File file = new File(str);
            intent.putExtra("android.intent.extra.STREAM", Uri.fromFile(file));
            Log.d("ViewReportDetails", "share: photoFile " + file.getAbsolutePath());
            if (Build.VERSION.SDK_INT >= 24) {
                try {
                    // The authority string must match the provider declared in the manifest, and
                    // the file must lie under one of its configured paths, or this throws and the
                    // intent keeps only the file Uri.
                    Uri uriForFile = FileProvider.getUriForFile(this, "com.dornedex.daktarbhai.provider", file);
                    Intrinsics.checkNotNullExpressionValue(uriForFile, "getUriForFile(\n         …otoFile\n                )");
                    intent.setDataAndType(uriForFile, "application/pdf");
                    // Flag value 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving app
                    // open the content Uri.
                    intent.addFlags(1);
                } catch (Exception e2) {
                    Log.d("ViewReportDetails", "share: exception " + e2);
                }
            } else {
                intent.setType("application/pdf");
            }
            try {
                // Any failure to start the chooser is logged only, so the user sees nothing
                // happen.
                startActivity(Intent.createChooser(intent, getString(R.string.str_report_share)));
            } catch (Exception e3) {
                Log.e("error", e3.toString());
            }
        }
    }

    @SuppressLint({"SetTextI18n"})
    public static final void addBpRows(ViewReportDetails this$0, ArrayList<BPressure> list, BPRange bpRange) {
        this$0.bindBpRows(list, bpRange);
    }



    /**
     * Skipped while finishing and when the dialog is already added, so repeated calls never stack
     * a second loading dialog under the same tag.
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
                        dialog.show(supportFragmentManager, "#Custom_Loading_Dialog");
                    }
                }
            }
        }
    }


    @SuppressLint("SetTextI18n")
    public static final void addCbcRows(ViewReportDetails this$0, ArrayList list, CbcRange cbcRange) {
        this$0.populateCbcRows(list, cbcRange);
    }

    @SuppressLint({"SetTextI18n"})
    public static final void addElectrolyteRows(ViewReportDetails viewReportDetails, ArrayList arrayList, ElectrolyteRange electrolyteRange) {
        viewReportDetails.bindElectrolyteRows(arrayList, electrolyteRange);
    }


    @SuppressLint({"SetTextI18n"})
    public static final void addListRows(ViewReportDetails viewReportDetails, ArrayList arrayList) {
        viewReportDetails.addGlucoseRows(arrayList);
    }

    @SuppressLint({"SetTextI18n"})
    public static final void addKidneyRows(ViewReportDetails viewReportDetails, ArrayList arrayList, KidneyRange kidneyRange) {
        viewReportDetails.bindKidneyRows(arrayList, kidneyRange);
    }



    @SuppressLint({"SetTextI18n"})
    public static final void addLipidRows(ViewReportDetails viewReportDetails, ArrayList arrayList, LipidRange lipidRange) {
        viewReportDetails.bindLipidRows(arrayList, lipidRange);
    }

    @SuppressLint({"SetTextI18n"})
    public static final void addLiverRows(ViewReportDetails viewReportDetails, ArrayList arrayList, LiverRange liverRange) {
        viewReportDetails.bindLiverRows(arrayList, liverRange);
    }
    @SuppressLint({"SetTextI18n"})
    public static final void addLorlezaRows(ViewReportDetails viewReportDetails, ArrayList arrayList, LorlezaRange lorlezaRange) {
        viewReportDetails.bindLorlezaRows(arrayList, lorlezaRange);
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

    public static final LinearLayout getBmiContainer(ViewReportDetails viewReportDetails) {
        return viewReportDetails.bmiContainer;
    }

    public static final LinearLayout getBpContainer(ViewReportDetails viewReportDetails) {
        return viewReportDetails.bpContainer;
    }

    /**
     * Returns imageLayout (R.id.lay_image), not kidneyContainer.
     */
    public static final LinearLayout getKidneyContainer(ViewReportDetails viewReportDetails) {
        return viewReportDetails.imageLayout;
    }

    public static final LinearLayout getLipidContainer(ViewReportDetails viewReportDetails) {
        return viewReportDetails.lipidContainer;
    }

    public static final LinearLayout getCbcContainer(ViewReportDetails viewReportDetails) {
        return viewReportDetails.cbcContainer;
    }

    /**
     * Returns kidneyContainer.
     */
    public static final LinearLayout getElectrolyteContainer(ViewReportDetails viewReportDetails) {
        return viewReportDetails.kidneyContainer;
    }

    /**
     * Returns electrolyteContainer.
     */
    public static final LinearLayout getUiContainer(ViewReportDetails viewReportDetails) {
        return viewReportDetails.electrolyteContainer;
    }

    /**
     * Returns liverContainer2 (R.id.lay_root_layout).
     */
    public static final LinearLayout getSugarContainer(ViewReportDetails viewReportDetails) {
        return viewReportDetails.liverContainer2;
    }

    /**
     * Returns footerLayout.
     */
    public static final LinearLayout getUrineContainer(ViewReportDetails viewReportDetails) {
        return viewReportDetails.footerLayout;
    }

    /**
     * Returns thyroidContainer.
     */
    public static final LinearLayout getTumorContainer(ViewReportDetails viewReportDetails) {
        return viewReportDetails.thyroidContainer;
    }

    /**
     * Returns sampleLayout.
     */
    public static final LinearLayout getThyroidContainer(ViewReportDetails viewReportDetails) {
        return viewReportDetails.sampleLayout;
    }

    public static final LinearLayout getLiverContainer(ViewReportDetails viewReportDetails) {
        return viewReportDetails.liverContainer;
    }

    public static final UserSessionManager getSessionManager(ViewReportDetails viewReportDetails) {
        return viewReportDetails.sessionManager;
    }

    public static final void dismissLoadingDialog(ViewReportDetails viewReportDetails) {
        viewReportDetails.hideLoadingFragment();
    }

    public static final void setImageViewVisibility(ViewReportDetails viewReportDetails, ImageView imageView, int i) {
        viewReportDetails.applyImageVisibility(imageView, i);
    }

    /**
     * Stores the value without checking it; null is accepted.
     */
    public static final void setReportDate(ViewReportDetails viewReportDetails, String str) {
        viewReportDetails.reportDate = str;
    }

    public static final void shareReport(ViewReportDetails viewReportDetails) {
        viewReportDetails.shareReportFile();
    }

    public static final void showLoadingDialog(ViewReportDetails viewReportDetails) {
        viewReportDetails.showLoadingFragment();
    }


    @SuppressLint("SetTextI18n")
    private final void bindBmiRows(ArrayList<BmiContent> data, BmiRange bmiData) {
        // One row is inflated per entry and appended to the container. An empty list adds nothing,
        // and calling this twice with the same data adds duplicate rows.
        for (int i = 0; i < data.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.layout_bmi_row, null);
            View findViewById = view.findViewById(R.id.tvout_bmi_result);
            Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.tvout_bmi_result)");
            TextView textView = (TextView) findViewById;
            View findViewById2 = view.findViewById(R.id.tvout_bmi_test);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.tvout_bmi_test)");
            TextView textView2 = (TextView) findViewById2;
            View findViewById3 = view.findViewById(R.id.tvout_bmi_date);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.tvout_bmi_date)");
            ((TextView) findViewById3).setText(data.get(i).getReport_datetime());
            textView.setText(data.get(i).getBmi());
            String bmi_status = data.get(i).getBmi_status();
            // A null status leaves the result box with its layout default background.
            if (bmi_status != null) {
                int hashCode = bmi_status.hashCode();
                // Switch on a string, written as hash tests; each branch still confirms with
                // equals, so only exact lowercase "below", "above" or "normal" sets a background
                // and any other text keeps the default.
                if (hashCode != -1039745817) {
                    if (hashCode != 92611485) {
                        if (hashCode == 93621297 && bmi_status.equals("below")) {
                            textView.setBackgroundResource(R.drawable.low_box);
                        }
                    } else if (bmi_status.equals("above")) {
                        textView.setBackgroundResource(R.drawable.high_box);
                    }
                } else if (bmi_status.equals("normal")) {
                    textView.setBackgroundResource(R.drawable.normal_box);
                }
            }
            // bmiData is dereferenced on every row and must be non-null even for one entry; every
            // row shows the same range text.
            textView2.setText("Underweight : " + bmiData.getUnderweight() + "\n NormalValue weight : " + bmiData.getNormal() + "\nObese : " + bmiData.getObese());
            LinearLayout linearLayout = bmiContainer;
            // When the container was not found the row is built and then dropped.
            if (linearLayout != null) {
                linearLayout.addView(view);
            }
        }
    }

    @SuppressLint({"SetTextI18n"})
    private final void bindBpRows(ArrayList<BPressure> list, BPRange bpRange) {
        // Size is read once, so the list must not change while rows are being built.
        int size = list.size();
        for (int i = 0; i < size; i++) {
            View inflate = LayoutInflater.from(this).inflate(R.layout.layout_blood_pressure_row, null);
            View findViewById = inflate.findViewById(R.id.tvout_sbp_normal);
            Intrinsics.checkNotNullExpressionValue(findViewById, "convertView.findViewById(R.id.tvout_sbp_normal)");
            TextView textView = (TextView) findViewById;
            View findViewById2 = inflate.findViewById(R.id.tvout_sbp_result);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "convertView.findViewById(R.id.tvout_sbp_result)");
            TextView textView2 = (TextView) findViewById2;
            View findViewById3 = inflate.findViewById(R.id.tvout_sbp_test);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "convertView.findViewById(R.id.tvout_sbp_test)");
            TextView textView3 = (TextView) findViewById3;
            View findViewById4 = inflate.findViewById(R.id.tvout_sbp_unit);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "convertView.findViewById(R.id.tvout_sbp_unit)");
            TextView textView4 = (TextView) findViewById4;
            View findViewById5 = inflate.findViewById(R.id.tvout_dbp_normal);
            Intrinsics.checkNotNullExpressionValue(findViewById5, "convertView.findViewById(R.id.tvout_dbp_normal)");
            TextView textView5 = (TextView) findViewById5;
            View findViewById6 = inflate.findViewById(R.id.tvout_dbp_result);
            Intrinsics.checkNotNullExpressionValue(findViewById6, "convertView.findViewById(R.id.tvout_dbp_result)");
            TextView textView6 = (TextView) findViewById6;
            View findViewById7 = inflate.findViewById(R.id.tvout_dbp_test);
            Intrinsics.checkNotNullExpressionValue(findViewById7, "convertView.findViewById(R.id.tvout_dbp_test)");
            TextView textView7 = (TextView) findViewById7;
            View findViewById8 = inflate.findViewById(R.id.tvout_dbp_unit);
            Intrinsics.checkNotNullExpressionValue(findViewById8, "convertView.findViewById(R.id.tvout_dbp_unit)");
            TextView textView8 = (TextView) findViewById8;
            View findViewById9 = inflate.findViewById(R.id.tvout_bp_date);
            Intrinsics.checkNotNullExpressionValue(findViewById9, "convertView.findViewById(R.id.tvout_bp_date)");
            ((TextView) findViewById9).setText(list.get(i).getReportDatetime());
            textView2.setText(list.get(i).getSystolic());
            // getNormal() and getHigh_blood_pressure() must both be non-null, or this throws
            // before the row is added.
            textView.setText("NormalValue : " + bpRange.getNormal().getSystolic() + " mmHg\nHigh " + bpRange.getHigh_blood_pressure().getSystolic() + " mmHg");
            // The int cast picks the setText(int) overload, which loads the string resource
            // instead of printing the id.
            textView3.setText((int) R.string.str_range_persystolic);
            textView4.setText("mm Hg");
            // Checks run in order and the first match wins. The low and high branches also accept
            // the overall getStatus() value, so an overall "low" paints the systolic box low even
            // when the systolic status says otherwise; getStatusObject() must be non-null.
            if (Intrinsics.areEqual(list.get(i).getStatusObject().getSystolic(), "normal")) {
                textView2.setBackgroundResource(R.drawable.normal_box);
            } else if (Intrinsics.areEqual(list.get(i).getStatusObject().getSystolic(), "pre-low") || Intrinsics.areEqual(list.get(i).getStatus(), "low")) {
                textView2.setBackgroundResource(R.drawable.low_box);
            } else if (Intrinsics.areEqual(list.get(i).getStatusObject().getSystolic(), "pre-high") || Intrinsics.areEqual(list.get(i).getStatus(), "high")) {
                textView2.setBackgroundResource(R.drawable.high_box);
            }
            // Same rules as systolic, using the diastolic status with the same overall status
            // fallback.
            if (Intrinsics.areEqual(list.get(i).getStatusObject().getDiastolic(), "normal")) {
                textView6.setBackgroundResource(R.drawable.normal_box);
            } else if (Intrinsics.areEqual(list.get(i).getStatusObject().getDiastolic(), "pre-low") || Intrinsics.areEqual(list.get(i).getStatus(), "low")) {
                textView6.setBackgroundResource(R.drawable.low_box);
            } else if (Intrinsics.areEqual(list.get(i).getStatusObject().getDiastolic(), "pre-high") || Intrinsics.areEqual(list.get(i).getStatus(), "high")) {
                textView6.setBackgroundResource(R.drawable.high_box);
            }
            textView6.setText(list.get(i).getDiastolic());
            textView5.setText(getString(R.string.str_range_normal_value) + ": " + bpRange.getNormal().getDiastolic() + " mmHg\nHigh " + bpRange.getHigh_blood_pressure().getDiastolic() + " mmHg");
            textView7.setText((int) R.string.str_range_perdiastolic);
            textView8.setText("mm Hg");
            LinearLayout linearLayout = bpContainer;
            if (linearLayout != null) {
                linearLayout.addView(inflate);
            }
        }
    }

    /**
     * Static helper held in Companion; it has no state, so one shared instance serves every
     * activity.
     */
    public static final class ViewCapture {
        private ViewCapture() {
        }

        public ViewCapture(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        // Draws the view into a new bitmap of the given size.
        public final Bitmap captureView(View view, int width, int height) {
            Bitmap bitmap = null;
            try {
                // ARGB_8888 uses 4 bytes per pixel, so a 1080 x 1920 capture needs about 8.3 MB. A
                // zero or negative width or height makes createBitmap throw; that is caught and
                // null is returned because bitmap was never assigned.
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                // A null view throws here inside the try, so the caller gets a blank bitmap of the
                // requested size rather than null.
                Intrinsics.checkNotNull(view);
                view.draw(canvas);
                return bitmap;
            } catch (Exception e) {
                e.printStackTrace();
                // If drawing fails after the bitmap exists, the partly drawn bitmap is still
                // returned, so a non-null result does not prove the capture finished.
                return bitmap;
            }
        }
    }
}
