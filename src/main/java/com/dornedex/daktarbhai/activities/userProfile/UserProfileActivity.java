/*
 * Shows the signed-in user's profile from values held in UserSessionManager, lets the user switch
 * between a view mode and an edit mode, and uploads a new profile photo taken with the camera or
 * picked from the gallery. When the device is online, onResume fetches the profile from the
 * server. fetchProfile writes every returned field into the session, and then
 * refreshProfilePicture and updateProfileViews redraw the summary from the session. Individual
 * fields are edited in separate activities opened from onClick, which acts only while the Save
 * menu item is visible. A photo goes from the options dialog through a permission request, a
 * camera or gallery launcher, a size check and optional compression into uploadProfilePhoto, and a
 * successful upload triggers another fetchProfile.
 */
package com.dornedex.daktarbhai.activities.userProfile;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.nominee.AddNomineeActivity;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.api.ApiHelper;
import com.dornedex.daktarbhai.api.URLConstant;
import com.dornedex.daktarbhai.model.LoginModel.EmailStatus;
import com.dornedex.daktarbhai.model.LoginModel.LoginModel;
import com.dornedex.daktarbhai.model.LoginModel.UserData;
import com.dornedex.daktarbhai.model.attach_reports.AttachResponse;
import com.dornedex.daktarbhai.session.UserSessionManager;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;
import com.dornedex.daktarbhai.utility.ExtensionsKt;

import app.common.AgeCalculator;
import app.common.CommonUtils;
import app.common.ConfigurationHelper;
import app.common.NetworkUtils;
import app.common.PermissionUtils;
import app.common.ToastHelper;

import api.MainApiClient;
import api.DaktarBhaiApi;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.Unit;
import kotlin.collections.ArraysKt;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements View.OnClickListener so the editable rows registered in initViews all share the
 * single onClick handler below.
 */
public final class UserProfileActivity extends BaseActivity implements URLConstant, View.OnClickListener {

    /**
     * Exposes the Companion holder as a static field; that class carries no state or behaviour.
     */
    public static final Companion Companion = new Companion();

    /**
     * Upper bound for any picked or large captured photo: 12 * 1024 * 1024 = 12,582,912 bytes. A
     * file above it is rejected with a toast before any decoding or upload.
     */
    private static final int MAX_ATTACHMENT_SIZE = 12 * 1024 * 1024;
    /**
     * Threshold above which a photo is recompressed before upload: 2048 * 1024 = 2,097,152 bytes.
     * A 5 MB file passes the 12 MB limit but exceeds this one, so it goes through
     * compressAndSavePhoto; a 1 MB file is uploaded as it is.
     */
    private static final int MAX_IMAGE_SIZE_LIMIT = 2048 * 1024;

    /**
     * The file that uploadProfilePhoto sends. It is set by the camera or gallery handlers and may
     * be replaced by the compressed copy from compressAndSavePhoto, so it must hold its final
     * value before uploadProfilePhoto runs.
     */
    private  File photoFile;
    /**
     * Absolute path of the file that createImageFile makes for the camera to write into. On that
     * branch the result handler ignores the returned Intent and finds the image through this path
     * instead.
     */
    private  String photoPath;
    /**
     * Thumbnail taken from the camera result extras; it is only filled at or below API level M,
     * where the camera is launched without an output file.
     */
    private Bitmap capturedBitmap;
    private PermissionUtils permissionUtils;

    /**
     * Chosen once per instance from the running API level; ArraysKt.plus concatenates the two
     * arrays. On API 33 and up it holds READ_MEDIA_IMAGES then CAMERA, on 30 to 32 CAMERA and
     * READ_EXTERNAL_STORAGE, and below 30 WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE and
     * CAMERA.
     */
    private final String[] cameraPermissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            ? (String[]) ArraysKt.plus(
            new String[]{android.Manifest.permission.READ_MEDIA_IMAGES},
            new String[]{android.Manifest.permission.CAMERA}
    )
            : Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
            ? new String[]{android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE}
            : (String[]) ArraysKt.plus(
            new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE},
            new String[]{android.Manifest.permission.CAMERA}
    );

    /**
     * Requested before openGalleryPicker: READ_MEDIA_IMAGES on API 33 and up,
     * READ_EXTERNAL_STORAGE on 30 to 32, and both external storage permissions below 30.
     */
    private final String[] galleryPermissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            ? new String[]{android.Manifest.permission.READ_MEDIA_IMAGES}
            : Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
            ? new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}
            : new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * Requested before launchCamera. For example, on API 31 the middle branch gives only CAMERA,
     * while on API 33 the array is READ_MEDIA_IMAGES followed by CAMERA.
     */
    private final String[] photoPermissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
            ? (String[]) ArraysKt.plus(
            new String[]{android.Manifest.permission.READ_MEDIA_IMAGES},
            new String[]{Manifest.permission.CAMERA})
            : Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
            ? new String[]{Manifest.permission.CAMERA}
            : (String[]) ArraysKt.plus(
            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
            new String[]{Manifest.permission.CAMERA});

    /**
     * Static nested class that holds an explicit activity reference; when PermissionUtils reports
     * a grant, it starts the camera flow on that activity.
     */
    private static final class CameraPermissionCallback implements PermissionUtils.PermissionCallback {
        private final UserProfileActivity activity;
        CameraPermissionCallback(UserProfileActivity activity) { this.activity = activity; }
        @Override public void onGranted() { activity.launchCamera(); }
    }

    /**
     * Same pattern for the gallery: a grant opens the system image picker.
     */
    private static final class GalleryPermissionCallback implements PermissionUtils.PermissionCallback {
        private final UserProfileActivity activity;
        GalleryPermissionCallback(UserProfileActivity activity) { this.activity = activity; }
        @Override public void onGranted() { activity.openGalleryPicker(); }
    }

    /**
     * Session store that every view update reads from and fetchProfile writes to. It is created in
     * onCreate before initViews, because initViews already reads it.
     */
    private UserSessionManager sessionManager;
    private LinearLayout emailVerifyLayout;
    private LinearLayout emailWarningLayout;
    private  TextView membershipIdText;
    private  TextView nameText;
    private  TextView mobileText;
    private  TextView emailText;
    private  TextView dobText;
    private  TextView cityText;
    private  TextView genderText;
    private  TextView bloodGroupText;
    private  TextView nomineeNameText;
    private  TextView nomineeRelationText;
    private  TextView nomineeContactText;
    /**
     * Shows the age string that AgeCalculator.formatAge derives from the saved date of birth,
     * alongside the raw date shown in dobText.
     */
    private TextView formattedDobText;
    /**
     * Registered in onCreate; launchCamera and openGalleryPicker call launch on them, so neither
     * may be used before onCreate has run.
     */
    private     ActivityResultLauncher<Intent> cameraLauncher;
    private     ActivityResultLauncher<Intent> galleryLauncher;
    /**
     * nameRow, genderRow, cityRow, bloodGroupRow and the two date rows route taps to onClick; the
     * other rows are only shown or hidden by the view and edit modes.
     */
    private LinearLayout nameRow, mobileRow, emailRow,  membershipRow;
    private LinearLayout dobRow, dobRowAlt, genderRow, bloodGroupRow, cityRow;
    private LinearLayout nomineeRelationRow, nomineeContactRow;
    /**
     * Made VISIBLE by showEditMode and INVISIBLE by showViewMode, so each row keeps its width in
     * both modes.
     */
    private ImageView nameEditIcon, mobileEditIcon, genderEditIcon, dobEditIcon, bloodGroupEditIcon, cityEditIcon;
    private LinearLayout nomineeSection;
    private LinearLayout identityRow;
    private TextView emailVerifyButton;
    private ImageView profileImage, changePhotoButton;
    private  ProgressBar progressBar;
    private TextView addNomineeButton, addEmailButton, emailButton;
    /**
     * These stay null until onCreateOptionsMenu runs, which is why every use checks for null.
     * onClick also treats saveMenuItem's visibility as the edit-mode test.
     */
    private MenuItem editMenuItem;
    private MenuItem saveMenuItem;
    private MenuItem emailMenuItem;

    /**
     * Order matters here. The session manager must exist before initViews, and the views must be
     * bound before the click listeners and the first refresh. Both result launchers are registered
     * in onCreate because the Activity Result API requires registration before the activity is
     * started.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_user_profile);

        // Permission requests go through this helper. Its callbacks start the camera or the
        // picker only after a grant.
        permissionUtils = new PermissionUtils(this, false);

        sessionManager = new UserSessionManager(this);

        initViews();

        // Tapping the picture or the change button opens the photo options only when the device is
        // online, since every path through them ends in an upload. Offline, a toast is shown and
        // nothing else happens.
        profileImage.setOnClickListener(v -> {
            if (NetworkUtils.isNetworkAvailable(this)) {
                requestPhotoPermission();
            } else {
                ToastHelper.INSTANCE.showErrorToast(UserProfileActivity.this, getString(R.string.no_internet_connection));
            }
        });

        if (changePhotoButton != null) {
            changePhotoButton.setOnClickListener(v -> {
                if (NetworkUtils.isNetworkAvailable(this)) {
                    requestPhotoPermission();
                } else {
                    ToastHelper.INSTANCE.showErrorToast(UserProfileActivity.this, getString(R.string.no_internet_connection));
                }
            });
        }

        // First paint from whatever the session already holds; a successful fetch started from
        // onResume redraws it again.
        refreshProfilePicture();
        updateProfileViews();

        if (addEmailButton != null) {
            addEmailButton.setOnClickListener(v-> openAddEmail());
        }

        if (addNomineeButton != null) {
            addNomineeButton.setOnClickListener(view -> openAddNominee());
        }

        if (emailButton != null) {
            emailButton.setOnClickListener(view -> openAddEmail());
        }


        // A cancelled or failed capture, meaning any result code other than RESULT_OK, is dropped.
        // The returned Intent is passed on, but the handler only reads it at or below API level M.
        cameraLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                (ActivityResult result) -> {
                    if (result.getResultCode() != RESULT_OK) return;
                    handleCameraOrGalleryResult(result.getData());
                }
        );

        // The picked image's content Uri arrives in data.getData(). Any exception thrown while
        // resolving, checking or uploading it is caught and printed here rather than reaching the
        // framework.
        galleryLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() != RESULT_OK) return;

            Intent data = result.getData();

            if (data != null) {

                Uri contentURI = data.getData();

                if (contentURI != null) {

                    try {
                        handleGalleryUri(contentURI);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

    }


    /**
     * Builds the menu and restores the mode from the static profileMenuSetting flag, so the menu
     * items and the visible rows agree. The email item is hidden here in every case, but its title
     * is still chosen, and openAddEmail later copies that title into a shared static.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_profile, menu);

        editMenuItem = menu.findItem(R.id.action_profile_Edit);
        saveMenuItem = menu.findItem(R.id.action_profile_Save);
        emailMenuItem = menu.findItem(R.id.action_email);



        if (DaktarbhaiConstants.profileMenuSetting) {
            if (saveMenuItem != null) {
                saveMenuItem.setVisible(true);
            }
            if (editMenuItem != null) {
                editMenuItem.setVisible(false);
            }
            showEditMode();
        } else {
            if (saveMenuItem != null) {
                saveMenuItem.setVisible(false);
            }
            if (editMenuItem != null) {
                editMenuItem.setVisible(true);
            }
            showViewMode();
        }


        if (emailMenuItem != null) {
            emailMenuItem.setVisible(false);
        }


        // An empty saved email selects the Add title; any non-empty value selects Change.
        if (sessionManager.getSavedUserEmail().length()>0){
            if (emailMenuItem != null) {
                emailMenuItem.setTitle(getString(R.string.change_email));
            }
        }else {
            if (emailMenuItem != null) {
                emailMenuItem.setTitle(getString(R.string.add_email));
            }
        }

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Refetches on every resume while online, so the screen is reloaded from the server each time
     * it returns to the foreground, including after the editor activities opened from onClick
     * close.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (NetworkUtils.isNetworkAvailable(this))
            fetchProfile();

    }

    /**
     * Clears the edit-mode flag, so a later instance of this screen opens in view mode unless
     * something sets the flag again.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        DaktarbhaiConstants.profileMenuSetting = false;
    }

    /**
     * Edit and Save only swap which menu item is visible, set the static flag and switch the
     * layout; no data is sent from here, because field edits happen in the activities opened by
     * onClick. The home button goes through exitActivity, so it uses the same slide animation as
     * back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_profile_Edit) {

            if (saveMenuItem != null) {
                saveMenuItem.setVisible(true);
            }
            if (editMenuItem != null) {
                editMenuItem.setVisible(false);
            }
            DaktarbhaiConstants.profileMenuSetting = true;
            showEditMode();
        }else if (item.getItemId() == R.id.action_profile_Save){
            if (editMenuItem != null) {
                editMenuItem.setVisible(true);
            }
            if (saveMenuItem != null) {
                saveMenuItem.setVisible(false);
            }
            DaktarbhaiConstants.profileMenuSetting = false;
            showViewMode();
        }


        if (item.getItemId() == android.R.id.home) {
            exitActivity();
        }

        // Opens the add-email screen and records the email item's current title in a shared
        // static, like openAddEmail but without the transition animation.
        if (item.getItemId() == R.id.action_email) {
            startActivity(new Intent(UserProfileActivity.this, AddUserEmail.class));
            DaktarbhaiConstants.emailVerifyTitle = String.valueOf(emailMenuItem != null ? emailMenuItem.getTitle() : null);
        }

        return super.onOptionsItemSelected(item);



    }



    //write user local data
    public final Unit updateProfileViews() {
        // Redraws every summary field from the session and returns Kotlin's Unit singleton, which
        // carries no data. The verify badge shows only for a verified email, and the warning shows
        // only when an email is saved but not verified, so at most one of the two is visible.
        if (sessionManager.isEmailVerify()) {
            if (emailVerifyLayout != null) {
                emailVerifyLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (emailVerifyLayout != null) {
                emailVerifyLayout.setVisibility(View.GONE);
            }
        }

        if (sessionManager.getSavedUserEmail().length() > 0 && !sessionManager.isEmailVerify()) {
            if (emailWarningLayout != null) {
                emailWarningLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (emailWarningLayout != null) {
                emailWarningLayout.setVisibility(View.GONE);
            }
        }

        if (nameText != null) {
            nameText.setText(sessionManager.getSavedUserName());
        }

        if (bloodGroupText != null) {
            bloodGroupText.setText(sessionManager.getSavedUserBloodType());
        }

        if (cityText != null) {
            cityText.setText(sessionManager.getSavedUserCity());
        }

        if (sessionManager.getSavedUserMobile().length() > 0 || sessionManager.getSavedUserMobile() != null) {
            if (mobileText != null) {
                mobileText.setText(sessionManager.getSavedUserMobile());
            }
        }

        // Normalises the case by upper-casing the first character and lower-casing the rest with
        // the default locale, so a saved MALE or male becomes Male. An empty string skips this
        // step and leaves the previous text in genderText.
        String gender = sessionManager.getSavedUserGender();
        if (gender.length() > 0) {
            gender = gender.substring(0, 1).toUpperCase(Locale.getDefault()) + gender.substring(1).toLowerCase(Locale.getDefault());
            if (genderText != null) {
                genderText.setText(gender);
            }
        }

        if (emailText != null) {
            emailText.setText(sessionManager.getSavedUserEmail());
        }

        if (membershipIdText != null) {
            membershipIdText.setText(sessionManager.getSavedMembershipID());
        }
        if (dobText != null) {
            dobText.setText(sessionManager.getSavedUserDOB());
        }

        // The age line is computed only for a non-empty date. A formatAge failure is caught and
        // printed, leaving the previous age text in place.
        if (sessionManager.getSavedUserDOB() != null && sessionManager.getSavedUserDOB().length() > 0) {
            try {
                if (formattedDobText != null) {
                    formattedDobText.setText(AgeCalculator.formatAge(sessionManager.getSavedUserDOB()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The nominee rows are redrawn last; each method hides or shows its own row based on the
        // session values.
        updateNomineeName();
        updateNomineeContact();
        updateNomineeRelation();

        return Unit.INSTANCE;
    }



    //get data for itemClick
    @Override
    public void onClick(View v) {
        // Acts only in edit mode, which it detects through the Save item's visibility, so taps on
        // the rows do nothing in view mode. Each branch opens the matching editor with a status
        // flag set to true and the field's currently displayed text; that text becomes the string
        // null if the TextView is missing.
        if (saveMenuItem != null && saveMenuItem.isVisible()) {

            switch (v.getId()) {

                case R.id.nameLayout:

                    Intent intent = new Intent(UserProfileActivity.this, UserNameActivity.class);
                    intent.putExtra("name_status", true);
                    intent.putExtra("uname", String.valueOf(nameText != null ? nameText.getText() : null));
                    startActivity(intent);
                    overridePendingTransition(R.anim.enter_anim, R.anim.exit_anim);

                    break;

                case R.id.genderLayout:

                    Intent intentGender = new Intent(UserProfileActivity.this, UserGenderActivity.class);
                    intentGender.putExtra("gender_status", true);
                    intentGender.putExtra("ugender", String.valueOf(genderText != null ? genderText.getText() : null));
                    startActivity(intentGender);
                    overridePendingTransition(R.anim.enter_anim, R.anim.exit_anim);

                    break;

                // Both date rows open the same date editor, so the date of birth stays editable
                // whichever of the two rows the current mode shows.
                case R.id.dobLayout:
                case R.id.dobLayoutAlt:

                    Intent intentDob = new Intent(UserProfileActivity.this, UserDOBActivity.class);
                    intentDob.putExtra("date_status", true);
                    intentDob.putExtra("udate", String.valueOf(dobText != null ? dobText.getText() : null));
                    startActivity(intentDob);
                    overridePendingTransition(R.anim.enter_anim, R.anim.exit_anim);

                    break;

                case R.id.bloodGroupLayout:

                    Intent intentBlood = new Intent(UserProfileActivity.this, UserBloodGroupActivity.class);
                    intentBlood.putExtra("blood_status", true);
                    intentBlood.putExtra("ublood", String.valueOf(bloodGroupText != null ? bloodGroupText.getText() : null));
                    startActivity(intentBlood);
                    overridePendingTransition(R.anim.enter_anim, R.anim.exit_anim);

                    break;

                case R.id.cityLayout:

                    Intent intentC = new Intent(UserProfileActivity.this, UserChooseCity.class);
                    intentC.putExtra("city_status", true);
                    intentC.putExtra("userCity", String.valueOf(cityText != null ? cityText.getText() : null));
                    startActivity(intentC);
                    overridePendingTransition(R.anim.enter_anim, R.anim.exit_anim);

                    break;
            }
        }
    }
    /**
     * With an active subscription and no saved nominee, the add-nominee button replaces the name.
     * In every other case, including no subscription, the name text is shown even if it is empty.
     */
    private void updateNomineeName() {
        if (sessionManager.isSubscribe() && sessionManager.getNomineeName().length() == 0) {
            showAddNomineeButton();
        } else {
            hideAddNomineeButtonAndShowName();
            if (nomineeNameText != null) {
                nomineeNameText.setText(sessionManager.getNomineeName());
            }
        }
    }

    /**
     * The contact row is hidden when the saved contact is empty and shown with its value
     * otherwise; updateNomineeRelation below applies the same rule to the relation row.
     */
    private void updateNomineeContact(){

        if (sessionManager.getNomineeContact().length() == 0) {
            hideLayout(nomineeContactRow);
        } else {
            showLayout(nomineeContactRow);
            if (nomineeContactText != null) {
                nomineeContactText.setText(sessionManager.getNomineeContact());
            }

        }
    }

    private void updateNomineeRelation(){

        if (sessionManager.getNomineeRelation().length() == 0) {
            hideLayout(nomineeRelationRow);
        } else {
            showLayout(nomineeRelationRow);
            if (nomineeRelationText != null) {
                nomineeRelationText.setText(sessionManager.getNomineeRelation());
            }

        }
    }

    /**
     * Passes a copy of the new configuration, rather than the instance the framework supplied, to
     * ConfigurationHelper together with the application context.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);
        Configuration overrideConfiguration = new Configuration(newConfig);
        ConfigurationHelper.updateConfiguration(getApplicationContext(), overrideConfiguration);

    }


    /**
     * Loads the profile with the saved token. A body whose status code is the string 200 has every
     * field copied into the session before the redraw. Other bodies and unsuccessful HTTP
     * responses only hide the progress bar, while network failures also show a toast.
     */
    public final Unit fetchProfile() {

        showProgressBar();
        DaktarBhaiApi api = MainApiClient.createApi();
        Call<LoginModel> profileContentsCall = api.getUserProfile(sessionManager.getSavedUserToken());

        ApiHelper.INSTANCE.enqueueCall(this, profileContentsCall, new Callback<LoginModel>() {

            @Override
            public void onFailure(Call call, Throwable t) {
                ToastHelper.INSTANCE.showErrorToast(UserProfileActivity.this, getString(R.string.network_error));
                hideProgressBar();
            }

            @Override
            public void onResponse(Call call, Response response) {

                UserProfileActivity.this.hideProgressBar();

                if (response.isSuccessful() && response.body() != null) {

                    if ("200".equals(((LoginModel) response.body()).getStatusCode())) {

                        UserData user = ((LoginModel) response.body()).getUser();
                        Log.d("ProfileActivity", "user Data: " + user);

                        try {

                            // Each argument falls back to null when the user object is missing, so
                            // a 200 response without a user passes null for every field.
                            sessionManager.setSaveUserInfo(user != null ? user.getName() : null, user != null ? user.getFatherName() : null, user != null ? user.getMotherName() : null, user != null ? user.getGender() : null, user != null ? user.getUserId() : null, user != null ? user.getDateOfBirth() : null, user != null ? user.getDistrictName() : null, user != null ? user.getMobile() : null, user != null ? user.getEmail() : null, user != null ? user.getBloodGroup() : null, user != null ? user.getNid() : null, user != null ? user.getSubscription_expiry_date() : null);
                            String membershipId = user != null ? user.getMembershipId() : null;
                            // A missing membership id or image becomes an empty string, so
                            // refreshProfilePicture falls back to the placeholder drawable instead
                            // of loading a null URL.
                            sessionManager.setSavedMembershipID(membershipId == null ? "" : membershipId);
                            sessionManager.setEmailVerify(user != null && user.getEmailVerified());
                            String image = user != null ? user.getImage() : null;
                            sessionManager.setSavedUserProfilePic(image != null ? image : "");
                            sessionManager.setSubscribe(user != null && user.isSubscribed());

                            // Nominee values are written only when the response includes nominee
                            // info; otherwise the previously saved nominee stays in the session.
                            if ((user != null ? user.getNomineeInfo() : null) != null) {
                                sessionManager.setSavedUserNomineeName(user.getNomineeInfo().getNomineeName());
                                sessionManager.setSavedUserNomineeRelation(user.getNomineeInfo().getRelation());
                                sessionManager.setSavedUserNomineeContact(user.getNomineeInfo().getContactNumber());
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // The redraw sits in finally, so a failure part-way through the
                            // session writes still refreshes the screen with whatever was saved.
                            refreshProfilePicture();
                            updateProfileViews();
                        }
                    }
                }
            }
        });
        return Unit.INSTANCE;
    }





    @Override
    public void onBackPressed() {
        exitActivity();
    }

    /**
     * Finishes the activity, then applies the slide-out transition; both the back button and the
     * toolbar home button come through here.
     */
    private void exitActivity() {
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }



    /**
     * Asks the server to resend the email code. A 200 status shows the server's message and opens
     * EmailVerifyActivity, and a 401 status shows the status text. Every response and every
     * failure ends with the progress bar hidden.
     */
    private void verifyEmail() {
        showProgressBar();
        DaktarBhaiApi api = MainApiClient.createApi();
        Call<EmailStatus> profileContentsCall = api.resentEmailCode(sessionManager.getSavedUserToken());

        ApiHelper.INSTANCE.enqueueCall(this, profileContentsCall, new Callback<EmailStatus>() {

            @Override
            public void onResponse(Call call, Response response) {

                if (response.isSuccessful() && response.body() != null) {

                    if ("200".equals(((EmailStatus) response.body()).getStatusCode())) {
                        ToastHelper.INSTANCE.showSuccessToast(UserProfileActivity.this, ((EmailStatus) response.body()).getMessage());
                        hideProgressBar();

                        startActivity(new Intent(UserProfileActivity.this, EmailVerifyActivity.class));
                        overridePendingTransition(R.anim.enter_anim, R.anim.exit_anim);

                    } else if ("401".equals(((EmailStatus) response.body()).getStatusCode())) {
                        ToastHelper.INSTANCE.showErrorToast(UserProfileActivity.this, ((EmailStatus) response.body()).getStatus());
                        hideProgressBar();
                    }
                }
                hideProgressBar();
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                hideProgressBar();
            }
        });


    }



    /**
     * Turns a capture into photoFile and uploads it. Above API level M the camera has written the
     * full image into the file from createImageFile, so the path comes from photoPath; at or below
     * M only a thumbnail Bitmap arrives in the result extras. On the first branch, files over 12
     * MB stop with a toast, and files over 2 MB are decoded with rotation and recompressed.
     */
    private void handleCameraOrGalleryResult(Intent data) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            // A missing photoPath means no output file was prepared, so there is nothing to read
            // and nothing is uploaded.
            if (photoPath == null) return;
            // photoPath is a plain absolute path; parsing it as a Uri and taking getPath returns
            // the same path.
            Uri uri = Uri.parse(photoPath);
            String filePath = uri.getPath();
            if (filePath == null) return;
            photoFile = new File(filePath);
            // For example, a 15 MB photo stops here with a toast and no upload, while photoFile is
            // left pointing at it.
            if (photoFile.length() > MAX_ATTACHMENT_SIZE) {
                ToastHelper.INSTANCE.showErrorToast(UserProfileActivity.this, getString(R.string.attachments_must_be_smaller));
                return;
            }
            Bitmap bitmap = null;
            try {
                // The rotated bitmap is only used by the compression step. A decode IOException is
                // printed and leaves bitmap null.
                bitmap = CommonUtils.loadRotatedBitmap(photoFile != null ? photoFile.getAbsolutePath() : null);
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (photoFile != null && photoFile.length() > MAX_IMAGE_SIZE_LIMIT) {
                compressAndSavePhoto(bitmap);
            }
        } else {
            if (data == null) return;
            Bundle extras = data.getExtras();
            if (extras == null) return;
            // Without EXTRA_OUTPUT, the camera app returns its thumbnail under the data extra.
            capturedBitmap = (Bitmap) extras.get("data");

            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            if (capturedBitmap != null)
                capturedBitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
            // The file is named after the current time in milliseconds. If createNewFile returns
            // false, nothing is written but photoFile still points at that name, and this branch
            // applies no size limits.
            File attachCamera = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpg");
            FileOutputStream fo;
            try {
                if (attachCamera.createNewFile()) {
                    fo = new FileOutputStream(attachCamera);
                    try {
                        fo.write(bytes.toByteArray());
                    } finally {
                        fo.close();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            photoFile = attachCamera;
        }
        // Both branches meet here, and the upload starts only when the device is online.
        if (NetworkUtils.isNetworkAvailable(this)) {
            uploadProfilePhoto();
        } else {
            ToastHelper.INSTANCE.showErrorToast(UserProfileActivity.this, getString(R.string.no_internet_connection));
        }
    }

    /**
     * Only opens the options dialog; the dialog's choices make the permission requests.
     */
    private void requestPhotoPermission() {

        showPhotoOptionsDialog();
    }

    /**
     * Above API level M, the camera receives a FileProvider Uri for a new file from
     * createImageFile, whose path is kept in photoPath for the result handler. The local photoFile
     * shadows the field, which stays untouched until the result arrives. Nothing is launched if no
     * camera app resolves or the file cannot be created, and at or below M the camera is launched
     * without an output Uri.
     */
    private void launchCamera() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            if (cameraIntent.resolveActivity(getPackageManager()) != null) {
                File photoFile = null;
                try {
                    photoFile = createImageFile();
                } catch (IOException ex) {
                    Log.d("ProfileActivity", "cameraIntent: " + ex);
                }
                if (photoFile != null) {
                    // The authority string must match a FileProvider declared in the app manifest;
                    // otherwise getUriForFile throws.
                    Uri photoURI = FileProvider.getUriForFile(this, "com.dornedex.daktarbhai.provider", photoFile);
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    cameraLauncher.launch(cameraIntent);
                    overridePendingTransition(R.anim.enter_anim, R.anim.exit_anim);
                }
            }
        } else {
            if (cameraIntent.resolveActivity(getPackageManager()) != null) {
                cameraLauncher.launch(cameraIntent);
                overridePendingTransition(R.anim.enter_anim, R.anim.exit_anim);
            }
        }
    }

    /**
     * Uses ACTION_PICK over the external images collection, limited to image MIME types, and
     * launches only if some app can handle it.
     */
    private void openGalleryPicker() {
        Intent galleryIntent = new Intent(Intent.ACTION_PICK);
        galleryIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        if (galleryIntent.resolveActivity(getPackageManager()) != null) {
            galleryLauncher.launch(galleryIntent);
            overridePendingTransition(R.anim.enter_anim, R.anim.exit_anim);
        }
    }

    /**
     * Sends photoFile with the saved token as a multipart part named profile_photo. A 200 body
     * reloads the profile so the new picture URL reaches the session and the image view, and a 401
     * body calls userAccessDenied. The progress bar is hidden after every response and every
     * failure.
     */
    private void uploadProfilePhoto() {

        DaktarBhaiApi api = MainApiClient.createApi();
        // The progress bar is shown only once a file is ready to send, so an early return leaves it hidden.
        if (photoFile == null) return;
        if (photoFile != null && photoFile.exists()) {
            showProgressBar();
            MultipartBody.Part body = photoFile != null ? ExtensionsKt.toMultipartPart(photoFile, "profile_photo") : null;
            Call<AttachResponse> list = api.updateUserPhoto(sessionManager.getSavedUserToken(), body);

            ApiHelper.INSTANCE.enqueueCall(this, list, new Callback<AttachResponse>() {

                @Override
                public void onFailure(Call call, Throwable t) {
                    ToastHelper.INSTANCE.showErrorToast(UserProfileActivity.this, getString(R.string.network_error));
                    hideProgressBar();
                }

                @Override
                public void onResponse(Call call, Response response) {

                    // A 200 body first starts fetchProfile, which redraws the picture once the
                    // server returns the new URL.
                    if (response.isSuccessful() && response.body() != null) {
                        if ("200".equals(((AttachResponse) response.body()).getStatusCode())) {

                            fetchProfile();
                            ToastHelper.INSTANCE.showSuccessToast(UserProfileActivity.this, getString(R.string.profile_updated_successfully));
                            hideProgressBar();

                        } else if ("401".equals(((AttachResponse) response.body()).getStatusCode())) {
                            sessionManager.userAccessDenied();
                        }
                    }
                    hideProgressBar();
                }
            });
        }
    }
    /**
     * Saves the decoded bitmap through CommonUtils, then replaces photoFile with a smaller copy
     * made from that saved file, so after this call photoFile refers to the compressed copy. If
     * the result is null, uploadProfilePhoto returns without sending.
     */
    private void compressAndSavePhoto(Bitmap bitmap) {
        photoFile = CommonUtils.saveBitmapToGallery(bitmap);
        photoFile = CommonUtils.compressImageSmall(photoFile != null ? photoFile.getAbsolutePath() : null);
    }

    /**
     * Creates an empty, uniquely named .jpg in the app's external Pictures directory; the prefix
     * holds the current date and time from the yyyyMMdd_HHmmss pattern, and createTempFile adds a
     * unique part before the suffix. Storing the absolute path in photoPath is what links this
     * file to handleCameraOrGalleryResult.
     */
    private File createImageFile() throws IOException {
        String imageFileName = "JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date()) + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(imageFileName, ".jpg", storageDir);
        photoPath = image.getAbsolutePath();
        Log.d("ProfileActivity", "createImageFile: currentPhotoPath - " + photoPath);
        return image;
    }

    /**
     * Hides the edit icons, brings back the rows that edit mode removed, and reapplies the email
     * badge, warning, add-email button and nominee name and contact rules from the session.
     */
    private void showViewMode() {

        if (nameEditIcon != null) {
            nameEditIcon.setVisibility(View.INVISIBLE);
        }
        if (genderEditIcon != null) {
            genderEditIcon.setVisibility(View.INVISIBLE);
        }
        if (dobEditIcon != null) {
            dobEditIcon.setVisibility(View.INVISIBLE);
        }
        if (bloodGroupEditIcon != null) {
            bloodGroupEditIcon.setVisibility(View.INVISIBLE);
        }
        if (mobileEditIcon != null) {
            mobileEditIcon.setVisibility(View.INVISIBLE);
        }
        if (cityEditIcon != null) {
            cityEditIcon.setVisibility(View.INVISIBLE);
        }

        if (emailRow != null) {
            emailRow.setVisibility(View.VISIBLE);
        }
        if (membershipRow != null) {
            membershipRow.setVisibility(View.VISIBLE);
        }
        if (mobileRow != null) {
            mobileRow.setVisibility(View.VISIBLE);
        }
        if (dobRow != null) {
            dobRow.setVisibility(View.VISIBLE);
        }
        if (nomineeSection != null) {
            nomineeSection.setVisibility(View.VISIBLE);
        }
        if (identityRow != null) {
            identityRow.setVisibility(View.VISIBLE);
        }
        if (sessionManager.isEmailVerify()) {
            if (emailVerifyLayout != null) {
                emailVerifyLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (emailVerifyLayout != null) {
                emailVerifyLayout.setVisibility(View.GONE);
            }
        }
        // Show/Hide "Add Email" button
        if (sessionManager.getSavedUserEmail().length() == 0) {
            showAddEmailButton();
        } else {
            hideAddEmailButton();
        }
        updateNomineeName();
        updateNomineeContact();

        if (sessionManager.getSavedUserEmail().length() > 0 && !sessionManager.isEmailVerify()) {
            if (emailWarningLayout != null) {
                emailWarningLayout.setVisibility(View.VISIBLE);
            }
        } else {
            if (emailWarningLayout != null) {
                emailWarningLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows all six edit icons, and hides the nominee section, the email, membership, mobile,
     * identity and main date rows, and both email status layouts.
     */
    private void showEditMode() {

        if (nameEditIcon != null) {
            nameEditIcon.setVisibility(View.VISIBLE);
        }
        if (genderEditIcon != null) {
            genderEditIcon.setVisibility(View.VISIBLE);
        }
        if (dobEditIcon != null) {
            dobEditIcon.setVisibility(View.VISIBLE);
        }
        if (bloodGroupEditIcon != null) {
            bloodGroupEditIcon.setVisibility(View.VISIBLE);
        }
        if (mobileEditIcon != null) {
            mobileEditIcon.setVisibility(View.VISIBLE);
        }
        if (cityEditIcon != null) {
            cityEditIcon.setVisibility(View.VISIBLE);
        }
        if (nomineeSection != null) {
            nomineeSection.setVisibility(View.GONE);
        }

        if (emailRow != null) {
            emailRow.setVisibility(View.GONE);
        }
        if (dobRow != null) {
            dobRow.setVisibility(View.GONE);
        }
        if (membershipRow != null) {
            membershipRow.setVisibility(View.GONE);
        }
        if (mobileRow != null) {
            mobileRow.setVisibility(View.GONE);
        }
        if (emailVerifyLayout != null) {
            emailVerifyLayout.setVisibility(View.GONE);
        }
        if (emailWarningLayout != null) {
            emailWarningLayout.setVisibility(View.GONE);
        }
        if (identityRow != null) {
            identityRow.setVisibility(View.GONE);
        }
    }

    /**
     * Resolves the picked content Uri to a file path through the MediaStore DATA column, then
     * applies the same limits as the camera path: over 12 MB stops with a toast, over 2 MB is
     * recompressed, and the upload starts only when online. A null cursor returns silently, while
     * reading from an empty cursor throws, which the gallery launcher callback catches.
     */
    private void handleGalleryUri(Uri contentURI) {

        if (contentURI == null) {
            return;
        }

        String[] filePath = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(contentURI, filePath, null, null, null);
        if (cursor == null) {
            return;
        }
        String picPath;
        try {
            cursor.moveToFirst();
            picPath = cursor.getString(cursor.getColumnIndex(filePath[0]));
        } finally {
            // Closing the cursor in finally releases it even when reading the column throws.
            cursor.close();
        }
        photoFile = new File(picPath);
        if ((photoFile != null ? photoFile.length() : 0) > MAX_ATTACHMENT_SIZE) {
            ToastHelper.INSTANCE.showErrorToast(UserProfileActivity.this, getString(R.string.attachments_must_be_smaller));
            return;
        }
        Bitmap bitmap = null;
        try {
            bitmap = CommonUtils.loadRotatedBitmap(photoFile != null ? photoFile.getAbsolutePath() : null);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if ((photoFile != null ? photoFile.length() : 0) > MAX_IMAGE_SIZE_LIMIT) {
            compressAndSavePhoto(bitmap);
        }
        if (NetworkUtils.isNetworkAvailable(this)) {
            uploadProfilePhoto();
        } else {
            ToastHelper.INSTANCE.showErrorToast(UserProfileActivity.this, getString(R.string.no_internet_connection));
        }
    }

    /**
     * With no saved email, the add button replaces the email text; hideAddEmailButton below does
     * the reverse.
     */
    private void showAddEmailButton() {
        if (addEmailButton != null) {
            addEmailButton.setVisibility(View.VISIBLE);
        }
        if (emailText != null) {
            emailText.setVisibility(View.GONE);
        }
    }

    private void hideAddNomineeButtonAndShowName() {
        if (addNomineeButton != null) {
            addNomineeButton.setVisibility(View.GONE);
        }
        if (nomineeNameText != null) {
            nomineeNameText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reverse of the method above: the add button takes the place of the nominee name.
     */
    private void showAddNomineeButton() {
        if (addNomineeButton != null) {
            addNomineeButton.setVisibility(View.VISIBLE);
        }
        if (nomineeNameText != null) {
            nomineeNameText.setVisibility(View.GONE);
        }
    }

    /**
     * No result is read back from the nominee screen; the fetch in onResume redraws this screen
     * when the user returns.
     */
    private void openAddNominee() {
        startActivity(new Intent(UserProfileActivity.this, AddNomineeActivity.class));
        overridePendingTransition(R.anim.enter_anim, R.anim.exit_anim);
    }

    /**
     * Binds the toolbar with a back arrow and title, looks up every view, and registers this
     * activity as the click listener for the editable rows. It also wires the verify button and
     * writes userinfo into the static whichTabsWillbeSelectedAfterBackAtProfile. Because it reads
     * sessionManager, it must run after the session manager is created.
     */
    private void initViews() {
        Toolbar toolbar = this.findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            // allow back
            actionBar.setDisplayHomeAsUpEnabled(true);

            // set a title
            actionBar.setTitle(getString(R.string.profile));
        }

        // Summary Views
        profileImage = findViewById(R.id.profileImg);
        changePhotoButton = findViewById(R.id.changePhotoButton);
        nameText = findViewById(R.id.nameTextView);
        mobileText = findViewById(R.id.mobileTextView);
        emailText = findViewById(R.id.emailTextView);
        membershipIdText = findViewById(R.id.membershipIdTextView);
        genderText = findViewById(R.id.genderTextView);
        dobText = findViewById(R.id.dobTextView);

        cityText = findViewById(R.id.cityTextView);
        formattedDobText = findViewById(R.id.formattedDobTextView);
        identityRow = findViewById(R.id.Identity_layout);
        bloodGroupText = findViewById(R.id.bloodGroupTextView);
        addEmailButton = findViewById(R.id.add_email_button);
        emailButton = findViewById(R.id.email_button);

         addNomineeButton = findViewById(R.id.add_nominee_button);


        nameRow = findViewById(R.id.nameLayout);
        genderRow = findViewById(R.id.genderLayout);
        cityRow = findViewById(R.id.cityLayout);
        bloodGroupRow = findViewById(R.id.bloodGroupLayout);
        dobRowAlt = findViewById(R.id.dobLayoutAlt);
        dobRow = findViewById(R.id.dobLayout);
        mobileRow = findViewById(R.id.mobileLayout);

        membershipRow = findViewById(R.id.membershipLayout);
        emailRow = findViewById(R.id.emailLayout);

        emailVerifyLayout = findViewById(R.id.verifyEmailLayout);
        emailVerifyButton = findViewById(R.id.verifyEmailButton);
        emailWarningLayout = findViewById(R.id.emailWarningLayout);

        nomineeNameText = findViewById(R.id.nomineeNameTextView);
        nomineeRelationText = findViewById(R.id.nomineeRelationTextView);
        nomineeContactText = findViewById(R.id.nomineeContactTextView);
        nomineeSection = findViewById(R.id.nominee_section);
        nomineeContactRow = findViewById(R.id.nomineeContactLayout);
        nomineeRelationRow = findViewById(R.id.nomineeRelationLayout);


        // Set OnClick Listener
        if (nameRow != null) {
            nameRow.setOnClickListener(this);
        }
        if (genderRow != null) {
            genderRow.setOnClickListener(this);
        }
        if (cityRow != null) {
            cityRow.setOnClickListener(this);
        }
        if (bloodGroupRow != null) {
            bloodGroupRow.setOnClickListener(this);
        }
        if (dobRow != null) {
            dobRow.setOnClickListener(this);
        }
        if (dobRowAlt != null) {
            dobRowAlt.setOnClickListener(this);
        }

        nameEditIcon = findViewById(R.id.nameEditImageView);
        genderEditIcon = findViewById(R.id.genderEditImageView);
        cityEditIcon = findViewById(R.id.cityEditImageView);
        bloodGroupEditIcon = findViewById(R.id.bloodGroupEditImageView);
        dobEditIcon = findViewById(R.id.dobEditImageView);
        mobileEditIcon = findViewById(R.id.mobileEditImageView);
        progressBar = findViewById(R.id.profileProgressBar);

        // Applies the same warning rule as updateProfileViews, once, while binding the views.
        if (sessionManager.getSavedUserEmail().length() > 0 && !sessionManager.isEmailVerify()){
            if (emailWarningLayout != null) {
                emailWarningLayout.setVisibility(View.VISIBLE);
            }
        }
        else {
            if (emailWarningLayout != null) {
                emailWarningLayout.setVisibility(View.GONE);
            }
        }

        if (emailVerifyButton != null) {
            emailVerifyButton.setOnClickListener(v -> {
                // With no saved email, the tap does nothing at all, not even a toast.
                if (sessionManager.getSavedUserEmail().length() > 0) {
                    if (NetworkUtils.isNetworkAvailable(UserProfileActivity.this)) {
                        verifyEmail();
                    }else {
                        ToastHelper.INSTANCE.showErrorToast(UserProfileActivity.this, getString(R.string.no_internet_connection));
                    }
                }
            });
        }

        DaktarbhaiConstants.whichTabsWillbeSelectedAfterBackAtProfile = "userinfo";
    }

    /**
     * Loads the saved picture URL with Glide through the application context, center-cropped and
     * sized 300 by 300, showing the doc drawable while it loads. With no saved URL, the doc
     * drawable itself is loaded the same way.
     */
    private void refreshProfilePicture() {
        if (sessionManager.getSavedUserProfilePic() != null && sessionManager.getSavedUserProfilePic().length() > 0) {
            RequestBuilder<Drawable> reqBuilder = (RequestBuilder<Drawable>) (Glide.with(getApplicationContext()).load(sessionManager.getSavedUserProfilePic()).centerCrop()).placeholder(R.drawable.doc);
            reqBuilder.apply(new RequestOptions().override(300, 300)).into(profileImage);
        } else {
            RequestBuilder<Drawable> reqBuilder = (RequestBuilder<Drawable>) (Glide.with(getApplicationContext()).load(R.drawable.doc).centerCrop());
            reqBuilder.apply(new RequestOptions().override(300, 300)).into(profileImage);
        }
    }

    /**
     * Matches the tapped item by comparing its label string, so the order of the items does not
     * matter. Take photo requests photoPermissions and starts the camera on grant, choose from
     * library requests galleryPermissions and opens the picker on grant, and cancel dismisses the
     * dialog.
     */
    private void showPhotoOptionsDialog() {

        CharSequence[] items = {
                getString(R.string.take_photo),
                getString(R.string.choose_from_library),
                getString(R.string.cancel)
        };

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.select_photo));

        builder.setItems(items, (dialog, item) -> {
            if (items[item].equals(getString(R.string.take_photo))) {
                permissionUtils.requestPermissions(photoPermissions, getString(R.string.permission_please_allow_to_proceed), new CameraPermissionCallback(this));
            } else if (items[item].equals(getString(R.string.choose_from_library))) {
                permissionUtils.requestPermissions(galleryPermissions, getString(R.string.permission_please_allow_to_proceed), new GalleryPermissionCallback(this));
            } else if (items[item].equals(getString(R.string.cancel))) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    private void showProgressBar() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the bar's space in the layout, so the rows do not shift
     * when it hides.
     */
    private void hideProgressBar() {
        if (progressBar != null) {
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    // Helper to show layout
    private void showLayout(LinearLayout layout) {
        if (layout != null) {
            layout.setVisibility(View.VISIBLE);
        }
    }

    // Helper to hide layout
    private void hideLayout(LinearLayout layout) {
        if (layout != null) {
            layout.setVisibility(View.GONE);
        }
    }

    private void hideAddEmailButton() {
        if (addEmailButton != null) {
            addEmailButton.setVisibility(View.GONE);
        }
        if (emailText != null) {
            emailText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens the add-email screen, then records the email menu title in a shared static. That title
     * is Add or Change as set in onCreateOptionsMenu, or the string null if the menu has not been
     * created yet.
     */
    private void openAddEmail() {
        startActivity(new Intent(UserProfileActivity.this, AddUserEmail.class));
        overridePendingTransition(R.anim.enter_anim, R.anim.exit_anim);
        DaktarbhaiConstants.emailVerifyTitle = String.valueOf(emailMenuItem != null ? emailMenuItem.getTitle() : null);
    }

    /**
     * Has only a private constructor and no members; its single instance is the static Companion
     * field above.
     */
    public static final class Companion {
        private Companion() {
        }
    }

}
