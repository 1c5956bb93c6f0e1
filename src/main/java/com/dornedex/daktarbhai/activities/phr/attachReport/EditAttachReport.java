/*
 * Lets the user edit an existing attached report, changing its title, description and, optionally,
 * its image, and then upload the result. onCreate fills the form from the shared fields in
 * DaktarbhaiConstants, wires the camera button and the save button, and registers one result
 * launcher for the camera and one for the gallery. The camera button leads through a permission
 * request to a take-photo or choose-from-library dialog, and each choice asks for its own
 * permissions before it launches. The camera and gallery results set photoFile and the preview.
 * The save button sends photoFile, the text fields, uploadType and attachReportType in one
 * multipart call. On a "200" status the shared constants are overwritten with the server's copy
 * and the screen closes.
 */
package com.dornedex.daktarbhai.activities.phr.attachReport;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.api.ApiHelper;
import com.dornedex.daktarbhai.api.URLConstant;
import com.dornedex.daktarbhai.model.attach_reports.attach_report_edit.UpdateAttachReportResponse;
import com.dornedex.daktarbhai.session.UserSessionManager;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;
import com.dornedex.daktarbhai.utility.ExtensionsKt;

import app.common.CommonUtils;
import app.common.ImageLoader;
import app.common.PermissionUtils;
import app.common.ToastHelper;

import api.DaktarBhaiApi;
import api.MainApiClient;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class EditAttachReport extends BaseActivity implements URLConstant {

    /**
     * Holds no members; its marker-taking constructor only delegates to the private one.
     */
    public static final Companion Companion = new Companion(null);
    private ImageView cameraButton;

    /**
     * File sent as the "report_file" part; the camera result, the gallery result or the bundled
     * placeholder sets it, and it stays null until one of these runs.
     */
    private File photoFile;
    /**
     * Absolute path of the file the camera is told to write into; createImageFile sets it and
     * onSaveInstanceState keeps it across re-creation.
     */
    private String photoPath;
    private ImageView imagePreview;
    private TextInputEditText titleInput;
    private TextInputEditText descriptionInput;
    private UserSessionManager userSessionManager;

    private ActivityResultLauncher<Intent> picFromCameraLauncher;
    private ActivityResultLauncher<Intent> picFromGalleryLauncher;

    private PermissionUtils permissionUtils;
    /**
     * Sent to the server as is; "0" means no new image was chosen and makes uploadAttachReport
     * send the placeholder, and onCameraButtonClick sets it to "1".
     */
    private String uploadType = "0";
    /**
     * Copied from the "attachReportType" intent extra when present, otherwise sent as an empty
     * string.
     */
    private String attachReportType = "";

    /**
     * Asked for when the camera button is tapped, before the source dialog is shown.
     */
    private final String[] cameraPermissions;
    /**
     * Asked for before the gallery picker is launched.
     */
    private final String[] galleryPermissions;
    /**
     * Asked for before the camera is launched from the source dialog.
     */
    private final String[] imageSourceCameraPermissions;

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public EditAttachReport() {
        int sdkInt = Build.VERSION.SDK_INT;
        // Chosen by SDK level: 33 and up gives READ_MEDIA_IMAGES then CAMERA, 30 to 32 gives
        // CAMERA and READ_EXTERNAL_STORAGE, and anything lower gives WRITE_EXTERNAL_STORAGE,
        // READ_EXTERNAL_STORAGE and CAMERA, with ArraysKt.plus joining the two arrays in that
        // order.
        cameraPermissions = sdkInt >= Build.VERSION_CODES.TIRAMISU
                ? (String[]) ArraysKt.plus(
                new String[]{"android.permission.READ_MEDIA_IMAGES"},
                new String[]{"android.permission.CAMERA"})
                : sdkInt >= Build.VERSION_CODES.R
                ? new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE"}
                : (String[]) ArraysKt.plus(
                new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"},
                new String[]{"android.permission.CAMERA"});

        galleryPermissions = sdkInt >= Build.VERSION_CODES.TIRAMISU
                ? new String[]{"android.permission.READ_MEDIA_IMAGES"}
                : sdkInt >= Build.VERSION_CODES.R
                ? new String[]{"android.permission.READ_EXTERNAL_STORAGE"}
                : new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

        // Matches cameraPermissions except on SDK 30 to 32, where only CAMERA is asked for.
        imageSourceCameraPermissions = sdkInt >= Build.VERSION_CODES.TIRAMISU
                ? (String[]) ArraysKt.plus(
                new String[]{"android.permission.READ_MEDIA_IMAGES"},
                new String[]{"android.permission.CAMERA"})
                : sdkInt >= Build.VERSION_CODES.R
                ? new String[]{"android.permission.CAMERA"}
                : (String[]) ArraysKt.plus(
                new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"},
                new String[]{"android.permission.CAMERA"});
    }

    /**
     * Shared by back, the toolbar's home button and a successful save, so each exit plays the same
     * slide-down animation.
     */
    private final void closeWithTransition() {
        finish();
        overridePendingTransition(R.anim.stay, R.anim.slide_down);
    }

    private final void setupToolbar() {
        View tb = findViewById(R.id.toolbar);
        Intrinsics.checkNotNullExpressionValue(tb, "findViewById(R.id.toolbar)");
        Toolbar toolbar = (Toolbar) tb;
        toolbar.setTitle(getString(R.string.attach_report));
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) supportActionBar.setDisplayHomeAsUpEnabled(true);
    }

    /**
     * uploadType becomes "1" before any image is chosen, so from this tap on, uploadAttachReport
     * no longer substitutes the placeholder, even if the dialog is then cancelled.
     */
    private final void onCameraButtonClick(EditAttachReport this$0, View v) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.uploadType = "1";
        this$0.requestCameraPermission();
    }

    /**
     * Only a granted request reaches showImageSourceDialog; the chosen source then asks for its
     * own, narrower permission set.
     */
    private final void requestCameraPermission() {
        PermissionUtils permissionUtils = this.permissionUtils;
        if (permissionUtils == null) {
            Intrinsics.throwUninitializedPropertyAccessException("permissionUtils");
            permissionUtils = null;
        }

        String[] permissions = cameraPermissions;
        String message = getString(R.string.permission_message_to_please_allow_to_proceed);
        Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.permi…_please_allow_to_proceed)");
        permissionUtils.requestPermissions(permissions, message, new PermissionUtils.PermissionCallback() {
            @Override
            public void onGranted() {
                showImageSourceDialog();
            }
        });
    }

    private final void onFabClick(final EditAttachReport report, View v) {
        Intrinsics.checkNotNullParameter(report, "this$0");
        report.uploadAttachReport();
    }

    /**
     * Builds and sends the edit request. The placeholder asset is copied into the cache directory
     * the first time only, and any failure while copying is rethrown as a RuntimeException. The
     * response handler acts only on a successful HTTP reply that has a body.
     */
    private final void uploadAttachReport() {
        File placeholderFile = new File(getCacheDir() + "/placehoder.jpg");
        if (!placeholderFile.exists()) {
            try {
                InputStream inputStream = getAssets().open("placehoder.jpg");
                Intrinsics.checkNotNullExpressionValue(inputStream, "assets.open(\"placehoder.jpg\")");
                // The buffer is sized from available(), and a single read call fills it; the same
                // bytes are then written to the cache file.
                byte[] bytes = new byte[inputStream.available()];
                inputStream.read(bytes);
                inputStream.close();
                FileOutputStream fos = new FileOutputStream(placeholderFile);
                fos.write(bytes);
                fos.close();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        // No new photo was picked, so the bundled placeholder is sent instead
        if (Intrinsics.areEqual(uploadType, "0")) {
            photoFile = placeholderFile;
        }

        // With photoFile still null, which happens when uploadType is "1" but no image came back,
        // a null part is passed to the call.
        MultipartBody.Part reportFilePart =
                photoFile != null ? ExtensionsKt.toMultipartPart(photoFile, "report_file") : null;

        DaktarBhaiApi api = MainApiClient.createApi();
        Intrinsics.checkNotNullExpressionValue(api, "getApiService()");

        // The id of the report being edited is read from a shared static field rather than from
        // this activity's intent.
        String attachId = DaktarbhaiConstants.ATTACH_REPORT_ID;
        UserSessionManager sessionManager = userSessionManager;
        if (sessionManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userSessionManager");
            sessionManager = null;
        }
        String userToken = sessionManager.getSavedUserToken();
        TextInputEditText titleEdit = titleInput;
        // String.valueOf turns a missing field into the text "null", and an empty field into "".
        String title = String.valueOf(titleEdit != null ? titleEdit.getText() : null);
        TextInputEditText descEdit = descriptionInput;
        String desc = String.valueOf(descEdit != null ? descEdit.getText() : null);

        Call<UpdateAttachReportResponse> call = api.editAttachReport(
                attachId, userToken, title, desc, uploadType, attachReportType, reportFilePart);
        Intrinsics.checkNotNullExpressionValue(call, "apiServiceReader.updateA…tType, partData\n        )");

        ApiHelper.INSTANCE.enqueueCall(EditAttachReport.this, call, new Callback() {
            @Override
            public void onResponse(Call apiCall, Response apiResponse) {
                Intrinsics.checkNotNullParameter(apiCall, "call");
                Intrinsics.checkNotNullParameter(apiResponse, "response");
                UpdateAttachReportResponse updateAttachReportResponse =
                        (UpdateAttachReportResponse) apiResponse.body();

                // A failed HTTP status or an empty body gives one generic error toast and leaves
                // the screen open.
                if (!apiResponse.isSuccessful() || updateAttachReportResponse == null) {
                    ToastHelper.INSTANCE.showErrorToast(EditAttachReport.this,
                            EditAttachReport.this.getString(R.string.something_wrong));
                    return;
                }

                // Status codes arrive as strings and are compared as text; any status other than
                // "200" or "401" is ignored and the screen stays open.
                String statusCode = updateAttachReportResponse.getStatusCode();
                Intrinsics.checkNotNullExpressionValue(statusCode, "body.statusCode");
                if (Intrinsics.areEqual(statusCode, "200")) {
                    // Writing the server's copy back into these shared fields is what lets
                    // onCreate prefill the form with the new values the next time this screen
                    // opens.
                    DaktarbhaiConstants.ATTACH_REPORT_FILE =
                            updateAttachReportResponse.getUserAttachReport().getReport_src();
                    DaktarbhaiConstants.ATTACH_REPORT_TITLE =
                            updateAttachReportResponse.getUserAttachReport().getTitle();
                    DaktarbhaiConstants.ATTACH_REPORT_DECRIPTION =
                            updateAttachReportResponse.getUserAttachReport().getDescription();
                    closeWithTransition();
                } else if (Intrinsics.areEqual(statusCode, "401")) {
                    UserSessionManager sessionManager = userSessionManager;
                    if (sessionManager == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("userSessionManager");
                        sessionManager = null;
                    }
                    // A "401" status hands control to the session manager and does not close this
                    // screen itself.
                    sessionManager.userAccessDenied();
                }
            }

            @Override
            public void onFailure(Call call, Throwable throwable) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(throwable, "t");
                ToastHelper.INSTANCE.showErrorToast(EditAttachReport.this, throwable.toString());
            }
        });
    }

    /**
     * Lists take photo, choose from library and cancel. The tapped entry is matched by comparing
     * its text with the same string resources, not by its index, so the labels and the comparisons
     * must come from the same resources.
     */
    private final void showImageSourceDialog() {
        String takePhotoText = getString(R.string.take_photo);
        Intrinsics.checkNotNullExpressionValue(takePhotoText, "getString(R.string.take_photo)");
        String chooseFromLibText = getString(R.string.choose_from_library);
        Intrinsics.checkNotNullExpressionValue(chooseFromLibText, "getString(R.string.choose_from_library)");
        String cancelText = getString(R.string.cancel);
        Intrinsics.checkNotNullExpressionValue(cancelText, "getString(R.string.cancel)");

        final CharSequence[] items = new CharSequence[]{takePhotoText, chooseFromLibText, cancelText};

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.change_image));
        builder.setItems(items, (dialog, item) -> {
            Intrinsics.checkNotNullParameter(dialog, "dialog");
            if (Intrinsics.areEqual(items[item], getString(R.string.take_photo))) {
                PermissionUtils permissionUtils = this.permissionUtils;
                if (permissionUtils == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("permissionUtils");
                    permissionUtils = null;
                }
                String[] permissions = imageSourceCameraPermissions;
                String message = getString(R.string.permission_message_to_please_allow_to_proceed);
                Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.permi…_please_allow_to_proceed)");
                // The camera branch asks for imageSourceCameraPermissions, and
                // CameraPermissionCallback launches the camera once they are granted.
                permissionUtils.requestPermissions(permissions, message, new CameraPermissionCallback(this));
            } else if (Intrinsics.areEqual(items[item], getString(R.string.choose_from_library))) {
                PermissionUtils permissionUtils = this.permissionUtils;
                if (permissionUtils == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("permissionUtils");
                    permissionUtils = null;
                }
                String[] permissions = galleryPermissions;
                String message = getString(R.string.permission_message_to_please_allow_to_proceed);
                Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.permi…_please_allow_to_proceed)");
                // The library branch asks for galleryPermissions, and GalleryPermissionCallback
                // opens the picker once they are granted.
                permissionUtils.requestPermissions(permissions, message, new GalleryPermissionCallback(this));
            } else if (Intrinsics.areEqual(items[item], getString(R.string.cancel))) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Opens an ACTION_PICK chooser over the shared image store; the chosen item's URI comes back
     * through onGalleryResult.
     */
    private final void launchGalleryIntent() {
        Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        ActivityResultLauncher<Intent> launcher = picFromGalleryLauncher;
        if (launcher == null) {
            Intrinsics.throwUninitializedPropertyAccessException("picFromGalleryLauncher");
            launcher = null;
        }
        launcher.launch(galleryIntent);
        overridePendingTransition(R.anim.slide_up, R.anim.no_change);
    }

    /**
     * Above SDK 23 the camera is given a content URI for a new file through EXTRA_OUTPUT, so it
     * writes the full-size photo there. On 23 and below no target is given, and handleCameraResult
     * reads the small bitmap returned in the "data" extra. In either branch nothing launches if no
     * app can handle the capture intent.
     */
    private final void launchCameraIntent() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            if (cameraIntent.resolveActivity(getPackageManager()) != null) {
                File imageFile = null;
                try {
                    imageFile = createImageFile();
                } catch (IOException ex) {
                    Log.d("EditAttachReport", "cameraIntent: " + ex);
                }

                if (imageFile != null) {
                    // The authority string has to match a FileProvider declared for the app, or
                    // getUriForFile throws.
                    Uri imageUri = FileProvider.getUriForFile(
                            this,
                            "com.dornedex.daktarbhai.provider",
                            imageFile
                    );
                    Intrinsics.checkNotNullExpressionValue(imageUri, "getUriForFile(\n         …ile\n                    )");
                    cameraIntent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, imageUri);

                    ActivityResultLauncher<Intent> launcher = picFromCameraLauncher;
                    if (launcher == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("picFromCameraLauncher");
                        launcher = null;
                    }
                    launcher.launch(cameraIntent);
                    overridePendingTransition(R.anim.slide_up, R.anim.no_change);
                }
            }
        } else {
            if (cameraIntent.resolveActivity(getPackageManager()) != null) {
                ActivityResultLauncher<Intent> launcher = picFromCameraLauncher;
                if (launcher == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("picFromCameraLauncher");
                    launcher = null;
                }
                launcher.launch(cameraIntent);
                overridePendingTransition(R.anim.slide_up, R.anim.no_change);
            }
        }
    }

    /**
     * The name is "JPEG_", then the current time as yyyyMMdd_HHmmss, then "_"; createTempFile
     * appends its own unique part and ".jpg". Locale.US keeps the digits ASCII on every device
     * locale. Setting photoPath here is what lets the camera result find the file.
     */
    private final java.io.File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(imageFileName, ".jpg", storageDir);
        photoPath = image.getAbsolutePath();
        Log.d("EditAttachReport", "createImageFile: currentPhotoPath - " + photoPath);
        Intrinsics.checkNotNullExpressionValue(image, "image");
        return image;
    }

    /**
     * Resolves the picked URI to a file path through the "_data" column, enforces the 12 MB limit,
     * decodes a rotated bitmap for the preview, and re-saves large images in compressed form. Any
     * exception escaping here is caught and printed by onGalleryResult.
     */
    private final void loadGalleryImage(Uri selectedImageUri) {
        String[] filePathColumn = {"_data"};
        // Kept so that a rejected image can restore the previous choice.
        File previousFile = photoFile;
        Cursor cursor = getContentResolver().query(selectedImageUri, filePathColumn, null, null, null);
        // With a null cursor photoFile is left as it was, so the size checks below measure the
        // previous file.
        if (cursor != null) {
            cursor.moveToFirst();
            // A missing "_data" column gives index -1, and the getString call that follows throws.
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            String picFilePath = cursor.getString(columnIndex);
            photoFile = new File(picFilePath);
            cursor.close();
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 4;

        long size = photoFile != null ? photoFile.length() : 0L;
        // 12582912 bytes is 12 × 1024 × 1024, that is 12 MB. A larger image is rejected before
        // decoding, and the preview and photoFile stay as they were before the pick.
        if (size > 12582912L) {
            photoFile = previousFile;
            ToastHelper.INSTANCE.showErrorToast(EditAttachReport.this, getString(R.string.please_upload_a_file_less_than_12MB));

            return;
        }

        Bitmap bitmap = null;
        try {
            // A decode failure is printed and leaves bitmap null, which then clears the preview.
            bitmap = CommonUtils.loadRotatedBitmap(photoFile != null ? photoFile.getAbsolutePath() : null);
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (imagePreview != null) {
            imagePreview.setImageBitmap(bitmap);
        }

        // Images above 2 MB are re-saved and compressed before upload
        long newSize = photoFile != null ? photoFile.length() : 0L;
        if (newSize > 2097152L) {
            // The bitmap is saved first and the compression then works from the saved copy's path,
            // so photoFile ends up as the compressed file.
            photoFile = CommonUtils.saveBitmapToGallery(bitmap);
            photoFile = CommonUtils.compressImageLarge(photoFile != null ? photoFile.getAbsolutePath() : null);
        }
    }

    /**
     * This path relies on photoPath, set by createImageFile before the camera launched and kept in
     * the saved state if the activity is re-created meanwhile. The file at that path already holds
     * the full-size photo written by the camera app.
     */
    private final void handleCameraResult(Intent data) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            // photoPath holds a plain absolute path, so parsing it as a URI and taking getPath
            // gives that same path back.
            String filePath = Uri.parse(photoPath).getPath();
            if (filePath != null) photoFile = new File(filePath);
            if (imagePreview != null) {
                imagePreview.setImageURI(Uri.parse(photoPath));
            }
        } else {
            // Older devices: the thumbnail from the "data" extra is compressed to JPEG at quality
            // 90 and written to a file named from the current milliseconds in external storage.
            if (data == null) return;
            Bundle extras = data.getExtras();
            if (extras == null) return;
            Bitmap bitmap = (Bitmap) extras.get("data");
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            if (bitmap != null) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
            }
            File f = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpg");

            try {
                f.createNewFile();
                FileOutputStream fo = new FileOutputStream(f);
                fo.write(bytes.toByteArray());
                fo.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // photoFile is set even if writing the file failed, since the write's exception is
            // only printed.
            photoFile = f;
            if (imagePreview != null) {
                imagePreview.setImageBitmap(bitmap);
            }
        }
    }

    @Override
    public void onBackPressed() {
        closeWithTransition();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_attach_report);
        // Created first because every permission request made from this screen goes through it.
        permissionUtils = new PermissionUtils(this, false);
        // The camera may outlive this activity; its photo's path and the upload type come back
        // from the saved state so that the result and the save still find them.
        if (savedInstanceState != null) {
            photoPath = savedInstanceState.getString("photoPath");
            uploadType = savedInstanceState.getString("uploadType", uploadType);
        }

        Intent intent = getIntent();
        Intrinsics.checkNotNullExpressionValue(intent, "intent");

        if (intent.hasExtra("attachReportType")) {
            // String.valueOf turns a null extra into the text "null".
            attachReportType = String.valueOf(intent.getStringExtra("attachReportType"));
        }

        setupToolbar();
        cameraButton = (ImageView) findViewById(R.id.cameraButton);
        imagePreview = (ImageView) findViewById(R.id.imgPreview);
        titleInput = (TextInputEditText) findViewById(R.id.title_input);
        descriptionInput = (TextInputEditText) findViewById(R.id.discription_input);
        userSessionManager = new UserSessionManager(this);

        Drawable placeholder = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_report_foreground, null);
        // Shows the report's current image, or the report drawable in its place, before any new
        // image is chosen.
        ImageLoader.loadImage(
                EditAttachReport.this,
                DaktarbhaiConstants.ATTACH_REPORT_FILE,
                placeholder,
                imagePreview
        );

        if (titleInput != null) {
            titleInput.setText(DaktarbhaiConstants.ATTACH_REPORT_TITLE);
        }

        // An empty saved description shows the "add description" prompt as the field's hint, so
        // an unedited field is sent empty.
        if (DaktarbhaiConstants.ATTACH_REPORT_DECRIPTION.length() == 0) {
            if (descriptionInput != null) {
                descriptionInput.setHint(getString(R.string.add_description));
            }
        } else {
            if (descriptionInput != null) {
                descriptionInput.setText(DaktarbhaiConstants.ATTACH_REPORT_DECRIPTION);
            }
        }

        if (cameraButton != null) {
            cameraButton.setOnClickListener(v -> onCameraButtonClick(EditAttachReport.this, v));
        }

        View fabView = findViewById(R.id.fab);
        Intrinsics.checkNotNullExpressionValue(fabView, "findViewById(R.id.fab)");
        FloatingActionButton fab = (FloatingActionButton) fabView;
        fab.setOnClickListener(v -> onFabClick(EditAttachReport.this, v));

        // Registered in onCreate because the Activity Result API requires registration before the
        // activity is started; an unregistered launcher would leave its field uninitialised.
        ActivityResultLauncher<Intent> platform = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> onCameraResult(this, result)
        );
        Intrinsics.checkNotNullExpressionValue(platform, "registerForActivityResul…lt(result.data)\n        }");
        picFromCameraLauncher = platform;

         platform =  registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> onGalleryResult(this, result)
        );
        Intrinsics.checkNotNullExpressionValue(platform, "registerForActivityResul…}\n            }\n        }");
        picFromGalleryLauncher = platform;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("photoPath", photoPath);
        outState.putString("uploadType", uploadType);
    }

    /**
     * Any result other than RESULT_OK, such as a cancelled capture, is ignored and the previous
     * photoFile and preview stay.
     */
    private static void onCameraResult(EditAttachReport this$0, ActivityResult result) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        int resultCode = result.getResultCode();
        if (resultCode != RESULT_OK) {
            return;
        }
        this$0.handleCameraResult(result.getData());
    }

    /**
     * Ignores non-OK results and results without a URI; exceptions from loadGalleryImage are
     * printed and do not reach the caller.
     */
    private static void onGalleryResult(EditAttachReport this$0, ActivityResult result) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        int resultCode = result.getResultCode();
        if (resultCode != RESULT_OK) {
            return;
        }
        Intent data = result.getData();
        Uri selectedImageUri = data != null ? data.getData() : null;
        if (selectedImageUri != null) {
            try {
                this$0.loadGalleryImage(selectedImageUri);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Holds the activity only to call its camera launch once the permissions are granted.
     */
    public static final class CameraPermissionCallback implements PermissionUtils.PermissionCallback {
        final EditAttachReport report;
        CameraPermissionCallback(EditAttachReport report) {
            this.report = report;
        }
        @Override
        public void onGranted() {
            report.launchCameraIntent();
        }
    }

    /**
     * Holds the activity only to open the gallery picker once the permissions are granted.
     */
    public static final class GalleryPermissionCallback implements PermissionUtils.PermissionCallback {
        final EditAttachReport report;
        GalleryPermissionCallback(EditAttachReport report) {
            this.report = report;
        }
        @Override
        public void onGranted() {
            report.launchGalleryIntent();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        int id = item.getItemId();
        if (id == android.R.id.home) {
            closeWithTransition();
        }
        return super.onOptionsItemSelected(item);
    }
}
