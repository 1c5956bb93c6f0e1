/*
 * Collects a report title, description and one image, then uploads them as a multipart request
 * tagged with the report type given at construction. Tapping the add button asks for the image
 * permission set, and once it is granted a listener class calls back to show a three-item picker.
 * The picker asks for the camera or gallery permission set and, when granted, launches the camera
 * or gallery through activity-result launchers registered in onViewCreated. Both result paths end
 * by setting imageFile, the shared state that submitReport reads; files over 10 MiB are refused
 * and those over 2 MiB are re-saved through CommonUtils.saveBitmapToPath. A loading dialog covers
 * the upload, and the caller's dismiss listener runs whenever this dialog closes.
 */
package app.dialogs;

import api.DaktarBhaiApi;
import api.MainApiClient;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.api.ApiHelper;
import com.dornedex.daktarbhai.model.attach_reports.AttachResponse;
import com.dornedex.daktarbhai.session.LocaleManager;
import com.dornedex.daktarbhai.session.UserSessionManager;
import com.dornedex.daktarbhai.utility.ExtensionsKt;

import app.common.CommonUtils;
import app.common.NetworkUtils;
import app.common.PermissionUtils;
import app.common.ToastHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class AttachReportAddDialog extends DialogFragment  {
    public static final Companion Companion = new Companion();
    /**
     * Host activity handed to PermissionUtils; null in a copy built by the no-argument
     * constructor.
     */
    private final AppCompatActivity activity;
    /**
     * Sent unchanged as the report-type argument of submitAttachReport; empty in the no-argument
     * copy.
     */
    private final String attachReportType;
    /**
     * Invoked from onDismiss each time the dialog closes, after a successful upload or otherwise;
     * may be null.
     */
    private final kotlin.jvm.functions.Function0<kotlin.Unit> dismissListener;
    private EditText descriptionEditText;
    private EditText titleEditText;

    private ImageView previewImage;
    /**
     * Both launchers are assigned in onViewCreated, so openCameraFromPermission and
     * openGalleryFromPermission can only use them once the view exists.
     */
    private ActivityResultLauncher<Intent> picFromCameraLauncher;
    private ActivityResultLauncher<Intent> picFromGalleryLauncher;
    /**
     * The instance initializer below picks each set by SDK level: imagePermissions gates the
     * picker, and cameraPermissions and galleryPermissions gate each choice in it.
     */
    private final String cameraPermissions[];
    private final String galleryPermissions[];
    private final String imagePermissions[];

    /**
     * Created in onCreateView; showProgress and hideProgress check isAdded, so a second show or a
     * dismiss of an unshown dialog is skipped.
     */
    private LoadingDialog pDialog;
    {
        // Runs before each constructor body. Storage access is READ_MEDIA_IMAGES on API 33 and up,
        // READ_EXTERNAL_STORAGE alone on API 30 to 32, and both WRITE_EXTERNAL_STORAGE and
        // READ_EXTERNAL_STORAGE below 30; ArraysKt.plus joins CAMERA on after the storage entries.
        final int sdkInt = Build.VERSION.SDK_INT;
        imagePermissions = sdkInt >= Build.VERSION_CODES.TIRAMISU ? kotlin.collections.ArraysKt.plus(
                new String[]{android.Manifest.permission.READ_MEDIA_IMAGES},
                new String[]{android.Manifest.permission.CAMERA}
        ) : (sdkInt >= Build.VERSION_CODES.R ? new String[]{
                android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE
        } : kotlin.collections.ArraysKt.plus(
                new String[]{
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        android.Manifest.permission.READ_EXTERNAL_STORAGE
                },
                new String[]{android.Manifest.permission.CAMERA}
        ));

        galleryPermissions = sdkInt >= Build.VERSION_CODES.TIRAMISU ? new String[] {
                android.Manifest.permission.READ_MEDIA_IMAGES,
        } : (sdkInt >= Build.VERSION_CODES.R ? new String[] {
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
        } : new String[] {
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
        });

        // The camera set carries the storage permissions as well, except on API 30 to 32, where
        // CAMERA alone is asked.
        cameraPermissions = sdkInt >= Build.VERSION_CODES.TIRAMISU ? kotlin.collections.ArraysKt.plus(
                new String[]{android.Manifest.permission.READ_MEDIA_IMAGES},
                new String[]{android.Manifest.permission.CAMERA}
        ) : (sdkInt >= Build.VERSION_CODES.R ? new String[]{
                android.Manifest.permission.CAMERA,
        } : kotlin.collections.ArraysKt.plus(
                new String[]{
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        android.Manifest.permission.READ_EXTERNAL_STORAGE
                },
                new String[]{android.Manifest.permission.CAMERA}
        ));
    }
    /**
     * The file that submitReport uploads; set by the camera or gallery result, and cleared to null
     * on a size refusal, a gallery decode failure or a successful upload.
     */
    private File imageFile;
    /**
     * Absolute path of the last file made by createImageFile; the camera writes its photo there,
     * and the compress step rewrites that path.
     */
    private String currentPhotoPath;

    private UserSessionManager userSessionManager;
    private PermissionUtils permissionUtils;


    public AttachReportAddDialog(AppCompatActivity activity, String attachReportType, kotlin.jvm.functions.Function0<kotlin.Unit> dismissListener) {
        this.activity = activity;
        this.attachReportType = attachReportType;
        this.dismissListener = dismissListener;
    }

    // The system re-creates a shown dialog through this constructor after a rotation or a restart;
    // the activity, report type and listener that its screen gave are gone, so that copy closes
    // itself at once.
    public AttachReportAddDialog() {
        this(null, "", null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // dismiss() here still runs onDismiss, and the null check there keeps the absent
        // dismissListener from being invoked.
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    // Entry points for the permission listeners, which live in separate classes
    public static void openCamera(AttachReportAddDialog dialog) {
        dialog.openCameraFromPermission();
    }

    public static void openGallery(AttachReportAddDialog dialog) {
        dialog.openGalleryFromPermission();
    }

    public static void openPicker(AttachReportAddDialog dialog) {
        dialog.showPickerDialog();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View view = inflater.inflate(R.layout.dialog_attach_report_add, container, false);

        // The title feature must be requested before the window's content is set, which the dialog
        // does after onCreateView returns; getDialog is null when the fragment is not shown as a
        // dialog.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }

        previewImage = view.findViewById(R.id.iv_preview);
        titleEditText = view.findViewById(R.id.et_title);
        descriptionEditText = view.findViewById(R.id.et_description);

        final MaterialButton submitButton = view.findViewById(R.id.btn_attach_submit);
        final FloatingActionButton chooseImageButton = view.findViewById(R.id.fab_add_image);

        pDialog = new LoadingDialog();

        userSessionManager = new UserSessionManager(requireContext());
        permissionUtils = new PermissionUtils(activity, this, true);

        // Starts the chain: permission request, then ImagePickerPermissionListener, then
        // showPickerDialog.
        chooseImageButton.setOnClickListener(this::onAddImageClicked);

        submitButton.setOnClickListener(this::onSubmitClicked);

        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.invoke();
        }
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Registering here comes before the fragment starts, as the activity-result API requires;
        // any result code but RESULT_OK, such as a cancel, leaves imageFile unchanged.
        picFromCameraLauncher = registerForActivityResult(
                new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() != Activity.RESULT_OK) return;
                    onCameraCaptured(result.getData());
                }
        );

        // A null intent or a null URI is ignored, and exceptions thrown by loadGalleryImage are
        // printed and swallowed.
        picFromGalleryLauncher = registerForActivityResult(
                new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        Uri uri = data != null ? data.getData() : null;
                        if (uri != null) {
                            try {
                                loadGalleryImage(uri);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                }
        );
    }

    private void onAddImageClicked(View view) {
        permissionUtils.requestPermissions(
                imagePermissions,
                getString(R.string.permission_please_allow_to_proceed),
                new ImagePickerPermissionListener(this)
        );
    }

    private void onSubmitClicked(View view) {
        // Connectivity is checked before any field validation, so an offline user sees the
        // connection error even with empty fields.
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            submitReport();
        } else {
            ToastHelper.INSTANCE.showErrorToast(requireContext(),getString(R.string.no_internet_error));
        }
    }

    /**
     * Whenever an output file was created in createImageFile, the photo has already been written
     * to it; otherwise only the thumbnail in the "data" extra is used.
     */
    private void onCameraCaptured(Intent data) {
        // On API 24 and up, or whenever a path was set, the full-size file is read; only below
        // that with no path does the thumbnail branch run.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M || currentPhotoPath != null) {
            // currentPhotoPath is a plain absolute path with no scheme, so getPath() gives the
            // same path back.
            String path = Uri.parse(currentPhotoPath).getPath();
            if (path == null) {
                return;
            }
            imageFile = new File(path);
            Log.d("AttachReportAddDialog", "onCaptureImageResult: currentPhotoPath - " + currentPhotoPath);
            Log.d("AttachReportAddDialog", "onCaptureImageResult: is file empty? " + (imageFile == null));
            long fileSize = 0;
            // length() returns 0 for a missing file, which passes both size checks below.
            fileSize = (imageFile != null) ? imageFile.length() : 0;
            // The limit is 10 MiB, or 10,485,760 bytes; larger captures are refused and imageFile
            // is cleared.
            if (fileSize > 1024 * 1024 * 10) {
                //show File is Large error
                imageFile = null;
                ToastHelper.INSTANCE.showErrorToast(requireContext(),getString(R.string.file_size_exceed));
                return;
            }
            Bitmap bitmap = null;
            try {
                bitmap = CommonUtils.loadRotatedBitmap(imageFile != null ? imageFile.getAbsolutePath() : null);
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (previewImage != null) {
                previewImage.setImageBitmap(bitmap);
            }

            // Example: a 3 MiB capture of 3,145,728 bytes is above 2,097,152 and not above
            // 10,485,760, so it is re-saved over currentPhotoPath with the value 50 and the
            // preview is swapped to the reloaded bitmap; a 1.5 MiB capture is kept as taken.
            if (fileSize > 2 * (1024 * 1024) && bitmap != null) {
                imageFile = CommonUtils.saveBitmapToPath(bitmap, 50, currentPhotoPath);
                Bitmap reducedBitmap = null;
                try {
                    reducedBitmap = CommonUtils.loadRotatedBitmap(imageFile != null ? imageFile.getAbsolutePath() : null);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                previewImage.setImageBitmap(reducedBitmap);

            }

        } else {
            // Thumbnail branch: with no extras there is nothing to keep, and imageFile is left as
            // it was.
            if (data == null || data.getExtras() == null) {
                return;
            }
            Bundle extras = data.getExtras();
            Bitmap bitmap = (Bitmap) extras.get("data");
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            if (bitmap != null) {
                // The thumbnail is encoded as JPEG at quality 90 into memory and written to a
                // timestamp-named file at the root of external storage; a null bitmap gives an
                // empty file.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bytes);
            }

            File file = new File(Environment.getExternalStorageDirectory(),
                    (System.currentTimeMillis()) + ".jpg");
            try {
                file.createNewFile();
                try (FileOutputStream fos = new FileOutputStream(file)) {
                    fos.write(bytes.toByteArray());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // imageFile points at this file even when creating or writing it threw above.
            imageFile = file;
            if (previewImage != null) {
                previewImage.setImageBitmap(bitmap);
            }
        }
    }

    private void openCameraFromPermission() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        File photoFile = null;
        try {
            // createImageFile also sets currentPhotoPath, which onCameraCaptured reads later; on
            // IOException no camera is launched and no message is shown.
            photoFile = createImageFile();
        } catch (IOException e) {
            Log.d("AttachReportAddDialog", "cameraIntent: " + e);
        }

        if (photoFile != null) {
            // The camera app gets a content URI from the FileProvider authority rather than a raw
            // path and writes the full photo to it.
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                    FileProvider.getUriForFile(requireContext(),
                            "com.dornedex.daktarbhai.provider",
                            photoFile));

            // When no app handles ACTION_IMAGE_CAPTURE, the temporary file stays on disk unused
            // and a warning toast is shown.
            if (cameraIntent.resolveActivity(requireActivity().getPackageManager()) != null) {
                picFromCameraLauncher.launch(cameraIntent);
                requireActivity().overridePendingTransition(2130772017, 2130772018);
            } else {
                ToastHelper.INSTANCE.showWarningToast(requireContext(), getString(R.string.vr_app_supports_image));
            }
        }
    }

    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", LocaleManager.getLocale(getResources())).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                requireActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES)      /* directory */
        );

        // loadGalleryImage ignores the returned File and reads this field instead, so this
        // assignment must happen on every call.
        currentPhotoPath = image.getAbsolutePath();

        Log.d("AttachReportAddDialog", "createImageFile: currentPhotoPath - " + currentPhotoPath);
        return image;
    }

    private void openGalleryFromPermission() {
        // ACTION_PICK on the external image collection; the chosen item's content URI returns as
        // the result intent's data.
        Intent pickPhoto = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

        picFromGalleryLauncher.launch(pickPhoto);
        requireActivity().overridePendingTransition(2130772017, 2130772018);
    }



    private void showPickerDialog() {
        final CharSequence[] items = {getString(R.string.take_photo),
                getString(R.string.choose_from_library), getString(R.string.cancel)};

        final AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setTitle(getString(R.string.add_photo));
        builder.setItems(items, (dialog, item) -> {
            // The tapped item is matched by comparing its label with the same string resources, so
            // the branches rely on the three labels being distinct.
            if (items[item].equals(getString(R.string.take_photo))) {
                permissionUtils.requestPermissions(
                        cameraPermissions,
                        getString(R.string.permission_please_allow_to_proceed),
                        new CameraPermissionListener(this)
                );
            } else if (items[item].equals(getString(R.string.choose_from_library))) {

                permissionUtils.requestPermissions(
                        galleryPermissions,
                        getString(R.string.permission_please_allow_to_proceed),
                        new GalleryPermissionListener(this)
                );
            } else if (items[item].equals(getString(R.string.cancel))) {
                // Only the picker closes; the attach dialog stays open.
                dialog.dismiss();
            }

        });
        builder.show();
    }

    private void showProgress() {
        Context context = requireContext();
        // The context is cast to Activity, so requireContext must return the host activity;
        // showing after state is saved would make the fragment manager throw, hence the
        // isStateSaved check.
        boolean finishing = ((Activity)context).isFinishing();
        if (!finishing && !(getParentFragmentManager().isStateSaved())) {
            if (!pDialog.isAdded()) {
                pDialog.show(getParentFragmentManager(), "#Custom_Loading_Dialog");
            }
        }
    }

    private void hideProgress() {
        final Activity hostActivity = (Activity) requireContext();
        if (!hostActivity.isFinishing() && pDialog.isAdded()) {
            pDialog.dismiss();
        }
    }

    private void loadGalleryImage(final Uri data) {
        // Queries the media provider for the DATA column, the file-system path of the picked
        // image, and then reads that file directly.
        String[] filePathColumn = {MediaStore.Images.Media.DATA};

        Cursor cursor = requireContext().getContentResolver().query(data, filePathColumn, null, null, null);
        if (cursor == null) {
            ToastHelper.INSTANCE.showErrorToast(requireContext(),getString(R.string.someThingWrong));
            return;
        }
        String picturePath;
        try {
            cursor.moveToFirst();

            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            picturePath = cursor.getString(columnIndex);
        } finally {
            cursor.close();
        }

        Log.d("AttachReportAddDialog", "getGalleryImagePath: image path = " + picturePath);

        imageFile = new File(picturePath);

        long fileSize = 0;
        fileSize = (imageFile != null) ? imageFile.length() : 0;
        // The same 10 MiB limit as the camera path; the rejected file is cleared from imageFile.
        if (fileSize > 1024 * 1024 * 10) {
            //show File is Large error
            imageFile = null;
            ToastHelper.INSTANCE.showErrorToast(requireContext(),getString(R.string.file_size_exceed));
            return;
        }

        Bitmap reducedImage = null;

        try {

            // This decode is replaced at once by loadRotatedBitmap, whose IOException is caught on
            // its own, so the first bitmap is kept if that call fails.
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(requireContext().getContentResolver(), Uri.fromFile(imageFile));
            try {
                bitmap = CommonUtils.loadRotatedBitmap(imageFile != null ? imageFile.getAbsolutePath() : null);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (previewImage != null) {
                previewImage.setImageBitmap(bitmap);
            }

            fileSize = (imageFile != null) ? imageFile.length() : 0;

            // A gallery file over 2 MiB is not overwritten: createImageFile makes a new file,
            // currentPhotoPath now points to it, and imageFile switches to the reduced copy
            // written there.
            if (fileSize > 2 * (1024 * 1024) && bitmap != null) {
                createImageFile();
                imageFile = CommonUtils.saveBitmapToPath(bitmap, 50, currentPhotoPath);
                try {
                    reducedImage = CommonUtils.loadRotatedBitmap(imageFile != null ? imageFile.getAbsolutePath() : null);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (previewImage != null) {
                    previewImage.setImageBitmap(reducedImage);
                }
            }
        } catch (Exception e) {
            // Any failure while decoding or re-saving clears imageFile, so submitReport will
            // refuse to send until a new image is chosen.
            e.printStackTrace();
            imageFile = null;
            ToastHelper.INSTANCE.showErrorToast(requireContext(),getString(R.string.someThingWrong));
        }
    }

    private void submitReport() {
        // With a missing field, String.valueOf gives the four-letter text "null" rather than an
        // empty string.
        String title = String.valueOf(titleEditText == null ? null : titleEditText.getText());
        String description = String.valueOf(descriptionEditText == null ? null : descriptionEditText.getText());

        DaktarBhaiApi apiService = MainApiClient.createApi();

        // Image is checked before title, and the description may be empty; only an exactly empty
        // title is refused, so a title of spaces passes.
        if (imageFile == null) {
            ToastHelper.INSTANCE.showErrorToast(requireContext(),getString(R.string.chooseAtleastOneReport));
            return;
        }
        else if(title.equals("") ){
            ToastHelper.INSTANCE.showErrorToast(requireContext(),getString(R.string.titleNotBlank));
            return;
        }

        // Progress is shown only once validation passes, and every callback below hides it.
        showProgress();

        okhttp3.MultipartBody.Part reportImage = (imageFile != null) ? ExtensionsKt.toMultipartPart(imageFile,"report_file") : null;
        // The saved session token, title, description and report type accompany the image part
        // named report_file.
        retrofit2.Call<AttachResponse> submitCall = apiService.submitAttachReport(userSessionManager.getSavedUserToken(), title, description, attachReportType, reportImage);

        ApiHelper.INSTANCE.enqueueCall(getViewLifecycleOwner(), submitCall, new retrofit2.Callback() {
            @Override
            public void onFailure(retrofit2.Call call, Throwable t) {
                hideProgress();
                if (!requireActivity().isFinishing()) {
                    ToastHelper.INSTANCE.showErrorToast(requireContext(),getString(R.string.someThingWrong));
                }
            }

            @Override
            public void onResponse(retrofit2.Call call, retrofit2.Response response) {
                // Any status outside 2xx gets the same error toast as a network failure, and the
                // response body is not read.
                if (response.isSuccessful()) {
                    hideProgress();
                    //clear fields
                    imageFile = null;
                    ToastHelper.INSTANCE.showSuccessToast(requireContext(),getString(R.string.successfully_attached_report));
                    dismiss();
                }
                else {
                    hideProgress();
                    if (!requireActivity().isFinishing()) {
                        ToastHelper.INSTANCE.showErrorToast(requireContext(),getString(R.string.someThingWrong));
                    }
                }
            }
        });
    }

    /**
     * Holds no members and cannot be built outside this class; the static Companion field is its
     * one instance.
     */
    public static final class Companion {

        private Companion() {
        }

    }

}
