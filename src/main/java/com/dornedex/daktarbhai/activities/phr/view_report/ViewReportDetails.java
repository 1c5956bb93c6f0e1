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

public final class ViewReportDetails extends BaseActivity implements URLConstant {


    /**
     * This is the only instance, since the constructor is private.
     */
    public static final ViewCapture Companion = new ViewCapture();


    public static final class ViewCapture {
        private ViewCapture() {
        }

        // Draws the given view into a new bitmap of the given size; returns whatever was created if drawing fails.
        public final Bitmap captureView(View view, int width, int height) {
            Bitmap bitmap = null;
            try {
                // ARGB_8888 takes 4 bytes per pixel, so 1080 x 1920 needs about 8.3 MB. A width or
                // height of zero or less throws here, and the method then returns null.
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                // The view draws at its current layout, so it must already be measured and laid
                // out. Otherwise the bitmap comes out blank or cropped.
                view.draw(canvas);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return bitmap;
        }
    }

    private LinearLayout containerLayout;
    private LinearLayout headerLayout;
    private RelativeLayout reportCaptureLayout;
    private LinearLayout footerLayout;
    private LinearLayout imageLayout;
    private LinearLayout dateLayout;

    private TextView dateText;
    private TextView patientText;
    private TextView resultText;
    private TextView summaryText;
    private LinearLayout cbcContainer;
    private LinearLayout liverContainer;
    private TextView nameView;
    private LinearLayout kidneyContainer;
    private LinearLayout electrolyteContainer;
    private TextView statusText;
    private TextView summaryText1;
    private LinearLayout liverContainer2;
    private TextView doctorText;
    private TextView labelText;
    private LinearLayout thyroidContainer;
    private LinearLayout bpContainer;
    private TextView commentText;
    private PermissionUtils permissionUtils;
    private String pdfFilePath;
    private int captureWidth;
    private int captureHeight;
    private int cbcReport;
    private int bmiReport;
    private int bpReport;
    private int glucoseReport;
    private int kidneyReport;
    private int electrolyteReport;
    private int pendingValue9;
    private int lipidReport;
    private int pendingValue5;
    private int pageCount;
    private LoadingDialog loadingFragment;
    private String reportDate;
    private LinearLayout sampleLayout;
    private TextView sampleText;
    private TextView summaryText5;
    private TextView summaryText14;
    private TextView footerText;
    private UserSessionManager sessionManager;
    private final String[] permissions;

    // Storage permissions to request depend on the Android version.
    public ViewReportDetails() {
        int sdkInt = Build.VERSION.SDK_INT;
        // On API 33 and up, READ_MEDIA_IMAGES replaces the storage read permission. On 30 to 32
        // only read is requested, because scoped storage makes the write grant ineffective. Below
        // 30, both write and read are requested.
        permissions = sdkInt >= 33 ? new String[]{"android.permission.READ_MEDIA_IMAGES"}
                : sdkInt >= 30 ? new String[]{"android.permission.READ_EXTERNAL_STORAGE"}
                : new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
    }
}
