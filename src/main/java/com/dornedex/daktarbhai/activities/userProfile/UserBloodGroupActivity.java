/*
 * Lets the user pick one of eight blood groups and sends the choice to the server. Tapping a tile
 * first returns all tiles to the unselected look, then highlights the tapped one and stores its
 * label in bloodType. The save button checks the network and sends that label with the session
 * token through updateBloodGroup. When the reply's status code is "200" the value is also kept in
 * the session, and the next step depends on whether the screen was opened for editing
 * ("blood_status" extra): edit mode closes the screen, otherwise it moves on to gender or date of
 * birth if either is still empty in the session. The back key and the up arrow ask for
 * confirmation through a bottom sheet before leaving.
 */
package com.dornedex.daktarbhai.activities.userProfile;

import app.dialogs.TwoButtonBottomSheet;
import app.dialogs.LoadingDialogFragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.button.MaterialButton;
import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.api.ApiHelper;
import com.dornedex.daktarbhai.api.URLConstant;
import com.dornedex.daktarbhai.model.UserModel.UserUpdate;
import com.dornedex.daktarbhai.session.UserSessionManager;

import app.common.NetworkUtils;
import app.common.ToastHelper;

import network.ApiCall;
import network.ApiCallback;
import network.ApiResponse;

import api.MainApiClient;

/**
 * The activity is the click listener for all eight blood-group tiles; the save button gets its own
 * lambda in onCreate.
 */
public class UserBloodGroupActivity extends BaseActivity implements View.OnClickListener, URLConstant {
    /**
     * One tile per blood group, looked up in initViews; onClick and resetSelection restyle them.
     */
    private TextView aPositiveView, bPositiveView, abPositiveView, oPositiveView, aNegativeView, bNegativeView, abNegativeView, oNegativeView;
    private MaterialButton saveButton;
    private UserSessionManager sessionManager;
    private Context context;
    private LoadingDialogFragment loadingFragment;
    private TwoButtonBottomSheet consentDialog;
    /**
     * Empty means no group chosen, and onSaveClicked then does nothing; onClick or the
     * pre-selection in onCreate fills it with labels such as "AB+".
     */
    private String bloodType = "";
    /**
     * Read from the "blood_status" extra in onCreate; it picks updateBloodTypeAndExit or
     * updateBloodType on save, and exitScreen or navigateNext for the finish menu item.
     */
    private boolean isEditing = false;

    /**
     * Closes this screen and plays the exit animation pair used by every path that leaves it.
     */
    private void exitScreen() {
        finish();
        overridePendingTransition(2130772016, 2130772019);
    }

    /**
     * A new sheet is built on each call; OK closes the screen, cancel only dismisses the sheet.
     */
    private void showConsentDialog() {
        consentDialog = new TwoButtonBottomSheet(new TwoButtonBottomSheet.ActionCallback() {
            @Override
            public void onOk() {
                exitScreen();
                consentDialog.dismiss();
            }

            @Override
            public void onCancel() {
                consentDialog.dismiss();
            }
        }, getString(2132017567), "", getString(2132018094), getString(2132018844));
        // Not cancelable, so the user must press one of the two buttons to get rid of the sheet.
        consentDialog.setCancelable(false);
        consentDialog.show(getSupportFragmentManager(), "#User_Consent_Common_Dialog");
    }

    /**
     * Checks gender first, then date of birth, and opens the first one that is empty in the
     * session; this screen is not finished when the next one starts, so it stays beneath it.
     */
    private void navigateNext() {
        if (sessionManager.getSavedUserGender().isEmpty()) {
            startActivity(new Intent(context, UserGenderActivity.class));
            overridePendingTransition(2130772017, 2130772018);
        } else if (sessionManager.getSavedUserDOB().isEmpty()) {
            startActivity(new Intent(context, UserDOBActivity.class));
            overridePendingTransition(2130772017, 2130772018);
        } else {
            exitScreen();
        }
    }

    /**
     * The isAdded check means a call before showLoading, or a second call after dismissal, does
     * nothing.
     */
    private void hideLoading() {
        if (loadingFragment != null && loadingFragment.isAdded()) {
            loadingFragment.dismiss();
        }
    }

    /**
     * Must run after setContentView because it looks up views; it also sets sessionManager,
     * context and loadingFragment, which onCreate and the save path use later.
     */
    private void initViews() {
        setupToolbar();
        aPositiveView = findViewById(R.id.apos);
        bPositiveView = findViewById(R.id.bpos);
        abPositiveView = findViewById(R.id.abpos);
        oPositiveView = findViewById(R.id.opos);
        aNegativeView = findViewById(R.id.aneg);
        bNegativeView = findViewById(R.id.bneg);
        abNegativeView = findViewById(R.id.abneg);
        oNegativeView = findViewById(R.id.oneg);
        saveButton = findViewById(R.id.btn_save);
        sessionManager = new UserSessionManager(this);
        context = this;
        loadingFragment = new LoadingDialogFragment();
        // The user can dismiss the loading dialog while a request is still under way.
        loadingFragment.setCancelable(true);

        aPositiveView.setOnClickListener(this);
        bPositiveView.setOnClickListener(this);
        abPositiveView.setOnClickListener(this);
        oPositiveView.setOnClickListener(this);
        aNegativeView.setOnClickListener(this);
        bNegativeView.setOnClickListener(this);
        abNegativeView.setOnClickListener(this);
        oNegativeView.setOnClickListener(this);
    }

    /**
     * Returns quietly when no group is selected. Otherwise it checks the network first, and when
     * offline it shows an error toast and sends nothing.
     */
    private void onSaveClicked(View view) {
        if (bloodType == null || bloodType.isEmpty()) return;
        if (NetworkUtils.isNetworkAvailable(context)) {
            // In edit mode the save updates the value and closes the screen; on first entry it
            // updates the value and then continues with the remaining profile steps.
            if (isEditing) {
                if (bloodType != null && !bloodType.isEmpty()) {
                    updateBloodTypeAndExit(bloodType);
                } else {
                    exitScreen();
                }
            } else {
                updateBloodType(bloodType);
            }
        } else {
            ToastHelper.INSTANCE.showErrorToast(context, getString(2132017341));
        }
    }

    private void applyBackground(TextView view, Drawable drawable) {
        view.setBackground(drawable);
    }

    /**
     * Puts all eight tiles back into the unselected background and text color and enables save; it
     * leaves bloodType alone, and the caller assigns the new label.
     */
    private void resetSelection() {
        saveButton.setEnabled(true);
        applyBackground(aPositiveView, ResourcesCompat.getDrawable(getResources(), 2131231416, null));
        applyBackground(aNegativeView, ResourcesCompat.getDrawable(getResources(), 2131231416, null));
        applyBackground(abNegativeView, ResourcesCompat.getDrawable(getResources(), 2131231416, null));
        applyBackground(abPositiveView, ResourcesCompat.getDrawable(getResources(), 2131231416, null));
        applyBackground(bPositiveView, ResourcesCompat.getDrawable(getResources(), 2131231416, null));
        applyBackground(bNegativeView, ResourcesCompat.getDrawable(getResources(), 2131231416, null));
        applyBackground(oPositiveView, ResourcesCompat.getDrawable(getResources(), 2131231416, null));
        applyBackground(oNegativeView, ResourcesCompat.getDrawable(getResources(), 2131231416, null));

        aPositiveView.setTextColor(getResources().getColor(2131099730));
        aNegativeView.setTextColor(getResources().getColor(2131099730));
        bPositiveView.setTextColor(getResources().getColor(2131099730));
        bNegativeView.setTextColor(getResources().getColor(2131099730));
        abNegativeView.setTextColor(getResources().getColor(2131099730));
        abPositiveView.setTextColor(getResources().getColor(2131099730));
        oNegativeView.setTextColor(getResources().getColor(2131099730));
        oPositiveView.setTextColor(getResources().getColor(2131099730));
    }

    /**
     * Turns on the up arrow, whose tap comes back as android.R.id.home in onOptionsItemSelected.
     */
    private void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getString(2132018627));
        }
    }

    /**
     * DialogFragment.show commits a fragment transaction, which throws once the state is saved, so
     * the dialog is skipped in that case; the isAdded check stops a second copy being shown.
     */
    private void showLoading() {
        FragmentManager fm = getSupportFragmentManager();
        if (!fm.isStateSaved()) {
            if (!loadingFragment.isAdded()) {
                loadingFragment.show(fm, "#Custom_Loading_Dialog");
            }
        }
    }

    /**
     * super is not called, so back never closes the screen directly; only OK in the confirmation
     * sheet does.
     */
    @Override
    public void onBackPressed() {
        showConsentDialog();
    }

    /**
     * Each branch calls resetSelection before highlighting, so at most one tile looks selected.
     * For example, tapping B- after A+ clears the A+ tile, highlights B-, and sets bloodType to
     * "B-". Ids that match no branch change nothing.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.apos) {
            resetSelection();
            aPositiveView.setBackground(ResourcesCompat.getDrawable(getResources(), 2131231410, null));
            aPositiveView.setTextColor(getResources().getColor(2131100510));
            bloodType = "A+";
        } else if (view.getId() == R.id.aneg) {
            resetSelection();
            aNegativeView.setBackground(ResourcesCompat.getDrawable(getResources(), 2131231410, null));
            aNegativeView.setTextColor(getResources().getColor(2131100510));
            bloodType = "A-";
        } else if (view.getId() == R.id.bpos) {
            resetSelection();
            bPositiveView.setBackground(ResourcesCompat.getDrawable(getResources(), 2131231410, null));
            bPositiveView.setTextColor(getResources().getColor(2131100510));
            bloodType = "B+";
        } else if (view.getId() == R.id.bneg) {
            resetSelection();
            bNegativeView.setBackground(ResourcesCompat.getDrawable(getResources(), 2131231410, null));
            bNegativeView.setTextColor(getResources().getColor(2131100510));
            bloodType = "B-";
        } else if (view.getId() == R.id.opos) {
            resetSelection();
            oPositiveView.setBackground(ResourcesCompat.getDrawable(getResources(), 2131231410, null));
            oPositiveView.setTextColor(getResources().getColor(2131100510));
            bloodType = "O+";
        } else if (view.getId() == R.id.oneg) {
            resetSelection();
            oNegativeView.setBackground(ResourcesCompat.getDrawable(getResources(), 2131231410, null));
            oNegativeView.setTextColor(getResources().getColor(2131100510));
            bloodType = "O-";
        } else if (view.getId() == R.id.abpos) {
            resetSelection();
            abPositiveView.setBackground(ResourcesCompat.getDrawable(getResources(), 2131231410, null));
            abPositiveView.setTextColor(getResources().getColor(2131100510));
            bloodType = "AB+";
        } else if (view.getId() == R.id.abneg) {
            resetSelection();
            abNegativeView.setBackground(ResourcesCompat.getDrawable(getResources(), 2131231410, null));
            abNegativeView.setTextColor(getResources().getColor(2131100510));
            bloodType = "AB-";
        }
    }

    /**
     * setContentView has to come before initViews so the view lookups find the layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558441);
        initViews();
        isEditing = getIntent().getBooleanExtra("blood_status", false);
        if (isEditing) {
            // Compared without regard to case, so "ab+" highlights the AB+ tile and stores "AB+".
            // A value that matches none of the eight leaves every tile unselected and bloodType
            // empty until the user taps one.
            String currentBloodType = getIntent().getStringExtra("ublood");
            if (currentBloodType.equalsIgnoreCase("A+")) {
                aPositiveView.setBackground(ResourcesCompat.getDrawable(getResources(), 2131231410, null));
                bloodType = "A+";
                aPositiveView.setTextColor(getResources().getColor(2131100510));
            } else if (currentBloodType.equalsIgnoreCase("A-")) {
                aNegativeView.setBackground(ResourcesCompat.getDrawable(getResources(), 2131231410, null));
                bloodType = "A-";
                aNegativeView.setTextColor(getResources().getColor(2131100510));
            } else if (currentBloodType.equalsIgnoreCase("B+")) {
                bPositiveView.setBackground(ResourcesCompat.getDrawable(getResources(), 2131231410, null));
                bloodType = "B+";
                bPositiveView.setTextColor(getResources().getColor(2131100510));
            } else if (currentBloodType.equalsIgnoreCase("B-")) {
                bNegativeView.setBackground(ResourcesCompat.getDrawable(getResources(), 2131231410, null));
                bloodType = "B-";
                bNegativeView.setTextColor(getResources().getColor(2131100510));
            } else if (currentBloodType.equalsIgnoreCase("AB+")) {
                abPositiveView.setBackground(ResourcesCompat.getDrawable(getResources(), 2131231410, null));
                bloodType = "AB+";
                abPositiveView.setTextColor(getResources().getColor(2131100510));
            } else if (currentBloodType.equalsIgnoreCase("AB-")) {
                abNegativeView.setBackground(ResourcesCompat.getDrawable(getResources(), 2131231410, null));
                bloodType = "AB-";
                abNegativeView.setTextColor(getResources().getColor(2131100510));
            } else if (currentBloodType.equalsIgnoreCase("O+")) {
                oPositiveView.setBackground(ResourcesCompat.getDrawable(getResources(), 2131231410, null));
                bloodType = "O+";
                oPositiveView.setTextColor(getResources().getColor(2131100510));
            } else if (currentBloodType.equalsIgnoreCase("O-")) {
                oNegativeView.setBackground(ResourcesCompat.getDrawable(getResources(), 2131231410, null));
                bloodType = "O-";
                oNegativeView.setTextColor(getResources().getColor(2131100510));
            }
        }

        // The save listener is attached after any pre-selection, so a save in edit mode sends the
        // stored group even if no tile was tapped.
        saveButton.setOnClickListener(view -> onSaveClicked(view));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the menu that supplies the action_finish item handled below.
        getMenuInflater().inflate(2131689477, menu);
        return true;
    }

    /**
     * Up asks for confirmation like back does. The finish item leaves without saving: it closes
     * the screen in edit mode, and otherwise it continues to the next missing profile step.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            showConsentDialog();
        } else if (id == R.id.action_finish) {
            if (isEditing) {
                exitScreen();
            } else {
                navigateNext();
            }
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Used on first entry. It sends the group with the session token, and on success continues
     * through the remaining profile steps. A network failure, an HTTP failure or a missing body
     * each hide the loader and show the same error toast.
     */
    public void updateBloodType(String bloodType) {
        showLoading();
        ApiCall<UserUpdate> squestionCall = MainApiClient.createApi().updateBloodGroup(sessionManager.getSavedUserToken(), bloodType);
        ApiHelper.INSTANCE.enqueueCall(this, squestionCall, new ApiCallback<UserUpdate>() {
            @Override
            public void onFailure(@NonNull ApiCall<UserUpdate> call, @NonNull Throwable t) {
                hideLoading();
                ToastHelper.INSTANCE.showErrorToast(context, getString(2132017441));
            }

            @Override
            public void onResponse(@NonNull ApiCall<UserUpdate> call, @NonNull ApiResponse<UserUpdate> response) {
                if (!response.isSuccessful() || response.body() == null) {
                    hideLoading();
                    ToastHelper.INSTANCE.showErrorToast(context, getString(2132017441));
                    return;
                }
                // The outcome is decided by the status code string inside the body, not the HTTP
                // code; only "200" and "401" are treated specially.
                String statusCode = response.body().getStatusCode();
                if (statusCode.equals("200")) {
                    // Uses the parameter, which hides the field of the same name, and stores it
                    // before navigating so later screens and navigateNext see the new value.
                    sessionManager.setSavedUserBloodType(bloodType);
                    // Same order as navigateNext: gender first, then date of birth, otherwise the
                    // screen closes.
                    if (sessionManager.getSavedUserGender().isEmpty()) {
                        startActivity(new Intent(context, UserGenderActivity.class));
                        overridePendingTransition(2130772017, 2130772018);
                    } else {
                        if (sessionManager.getSavedUserDOB().isEmpty()) {
                            startActivity(new Intent(context, UserDOBActivity.class));
                            overridePendingTransition(2130772017, 2130772018);
                        } else {
                            exitScreen();
                        }
                    }
                    hideLoading();
                } else if (statusCode.equals("401")) {
                    hideLoading();
                    // An unauthorized reply is passed to the session manager's userAccessDenied.
                    sessionManager.userAccessDenied();
                } else {
                    hideLoading();
                    ToastHelper.INSTANCE.showErrorToast(context, getString(2132017441));
                }
            }
        });
    }

    /**
     * Used in edit mode. It sends the same request as updateBloodType, but on "200" it only stores
     * the value and closes the screen, with no onboarding steps.
     */
    public void updateBloodTypeAndExit(String bloodType) {
        showLoading();
        ApiCall<UserUpdate> squestionCall = MainApiClient.createApi().updateBloodGroup(sessionManager.getSavedUserToken(), bloodType);
        ApiHelper.INSTANCE.enqueueCall(this, squestionCall, new ApiCallback<UserUpdate>() {
            @Override
            public void onFailure(@NonNull ApiCall<UserUpdate> call, @NonNull Throwable t) {
                hideLoading();
                ToastHelper.INSTANCE.showErrorToast(context, getString(2132017441));
            }

            @Override
            public void onResponse(@NonNull ApiCall<UserUpdate> call, @NonNull ApiResponse<UserUpdate> response) {
                if (!response.isSuccessful() || response.body() == null) {
                    hideLoading();
                    ToastHelper.INSTANCE.showErrorToast(context, getString(2132017441));
                    return;
                }
                String statusCode = response.body().getStatusCode();
                if (statusCode.equals("200")) {
                    sessionManager.setSavedUserBloodType(bloodType);
                    exitScreen();
                    hideLoading();
                } else if (statusCode.equals("401")) {
                    sessionManager.userAccessDenied();
                } else {
                    ToastHelper.INSTANCE.showErrorToast(context, getString(2132017441));
                }

                // Runs after every status branch; on the "200" path the loader is already
                // dismissed, so the isAdded guard turns this call into a no-op.
                hideLoading();
            }
        });
    }
}
