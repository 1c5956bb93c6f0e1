/*
 * Shows the signed-in user's prescriptions in a list. onCreate inflates the view binding and then
 * calls initialize, which builds the toolbar, session manager, loading dialog and permission
 * launcher, and fetches the list if the network is up. fetchPrescriptions sends the saved token to
 * the API and keeps a loading dialog up until the asynchronous callback arrives. The callback then
 * either fills the recycler or shows the empty layout along with a toast. The permission result
 * handler fetches again once every permission is granted; otherwise it shows a bottom sheet whose
 * OK either requests the permissions again or opens app settings. The binding, sessionManager and
 * loadingDialog fields are set once during onCreate and initialize, and every later reader throws
 * if one of them is still null.
 */
package com.dornedex.daktarbhai.activities.prescription;

import kotlin.jvm.internal.Intrinsics;

import app.databinding.PrescriptionToolbarBinding;

import app.dialogs.LoadingDialogFragment;
import app.dialogs.MessageBottomSheet;

import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import api.DaktarBhaiApi;
import api.MainApiClient;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.api.ApiHelper;
import com.dornedex.daktarbhai.model.commonStatus.ApiError;
import com.dornedex.daktarbhai.model.prescription.PatientVital;
import com.dornedex.daktarbhai.model.prescription.PrescriptionListResponse;
import com.dornedex.daktarbhai.session.UserSessionManager;

import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions;

import app.common.NetworkUtils;
import app.common.PermissionUtils;
import app.common.ToastHelper;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import network.ApiCall;
import network.ApiCallback;
import network.ApiResponse;

import adapters.PrescriptionAdapter;

public final class PrescriptionListActivity extends BaseActivity {

    public static final Companion Companion = new Companion(null);
    /**
     * Assigned in onCreate before initialize runs; setupToolbar and the empty-layout helpers
     * depend on it already being set.
     */
    private PrescriptionToolbarBinding binding;
    /**
     * Created in initialize. The show and dismiss helpers both check isAdded, so repeated calls
     * never add the dialog twice or dismiss a dialog that is not shown.
     */
    private LoadingDialogFragment loadingDialog;
    private UserSessionManager sessionManager;

    /**
     * Set through setPermissionRequestLauncher during initialize. registerForActivityResult has to
     * run before the activity is started, which is why it happens from onCreate rather than later.
     */
    public ActivityResultLauncher permissionRequestLauncher;

    /**
     * Evaluated once when the activity is constructed. API 33 and up asks only for
     * READ_MEDIA_IMAGES, API 30 to 32 asks for READ_EXTERNAL_STORAGE, and anything older asks for
     * both write and read. For example, on API 31 the array holds a single read permission.
     */
    private final String[] requiredPermissions =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                    ? new String[]{"android.permission.READ_MEDIA_IMAGES"}
                    : Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                            ? new String[]{"android.permission.READ_EXTERNAL_STORAGE"}
                            : new String[]{
                                "android.permission.WRITE_EXTERNAL_STORAGE",
                                "android.permission.READ_EXTERNAL_STORAGE"
                            };

    /**
     * Static accessors used by the anonymous API callback and PermissionSettingsCallback. The
     * getters can return null, so callers check the result themselves.
     */
    public static final PrescriptionToolbarBinding getBinding(PrescriptionListActivity activity) {
        return activity.binding;
    }

    public static final String[] getPermissions(PrescriptionListActivity activity) {
        return activity.requiredPermissions;
    }

    public static final UserSessionManager getSessionManager(PrescriptionListActivity activity) {
        return activity.sessionManager;
    }

    public static final void hideLoading(PrescriptionListActivity activity) {
        activity.dismissLoadingDialog();
    }

    /**
     * Despite its name, it only hides the empty-state layout; the recycler's visibility is never
     * changed.
     */
    public static final void showPrescriptions(PrescriptionListActivity activity) {
        activity.hideNoPrescriptionLayout();
    }

    public static final void showEmptyState(PrescriptionListActivity activity) {
        activity.showNoPrescriptionLayout();
    }

    /**
     * Finishes first, then overrides the pending transition so the close animates as a slide to
     * the right. Both the back key and the toolbar up arrow use it.
     */
    private final void finishWithTransition() {
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Needs initialize to have set sessionManager and loadingDialog; otherwise showLoadingDialog
     * throws first.
     */
    private final void fetchPrescriptions() {
        showLoadingDialog();

        // A fresh API instance is created on every fetch rather than kept in a field.
        DaktarBhaiApi api = MainApiClient.createApi();
        UserSessionManager userSessionManager = this.sessionManager;
        // A null session manager means initialize() has not run; Intrinsics.throwUninitializedPropertyAccessException is reached before the
        // dereference below.
        if (userSessionManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sessionManager");
            userSessionManager = null;
        }
        String savedUserToken = userSessionManager.getSavedUserToken();
        ApiCall<PrescriptionListResponse> list = api.getPrescriptionList(savedUserToken);
        ApiHelper apiHelper = ApiHelper.INSTANCE;
        Intrinsics.checkNotNullExpressionValue(list, "list");
        // The request runs asynchronously, and exactly one of the two callbacks below receives the
        // outcome.
        apiHelper.enqueueCall(this, list, new ApiCallback() {
            @Override
            public void onFailure(ApiCall apiCall, Throwable t) {
                Intrinsics.checkNotNullParameter(apiCall, "call");
                Intrinsics.checkNotNullParameter(t, "t");
                PrescriptionListActivity.hideLoading(PrescriptionListActivity.this);
            }

            @Override
            public void onResponse(ApiCall apiCall, ApiResponse apiResponse) {
                List<PatientVital> patientVital;
                String statusCode;
                Intrinsics.checkNotNullParameter(apiCall, "call");
                Intrinsics.checkNotNullParameter(apiResponse, "response");
                // The dialog is hidden before any branching, so every response path below ends
                // with it gone.
                PrescriptionListActivity.hideLoading(PrescriptionListActivity.this);
                if (apiResponse.isSuccessful() && apiResponse.body() != null) {
                    PrescriptionListResponse prescriptionListResponse = (PrescriptionListResponse) apiResponse.body();
                    if (prescriptionListResponse != null) {
                        statusCode = prescriptionListResponse.getStatus_code();
                    } else {
                        statusCode = null;
                    }
                    // The status code is a string field inside the response body, separate from
                    // the HTTP status. Here "200" means data, "400" means an API error, and any
                    // other value changes nothing further.
                    if (Intrinsics.areEqual(statusCode, "200")) {
                        PrescriptionListResponse prescriptionListResponse2 = (PrescriptionListResponse) apiResponse.body();
                        if (prescriptionListResponse2 != null) {
                            patientVital = prescriptionListResponse2.getPatientVital();
                        } else {
                            patientVital = null;
                        }
                        // A null list and an empty list are treated alike. For example, a "200"
                        // body with an empty patientVital falls to the else branch, which shows
                        // the empty layout and a warning toast with the body's message.
                        if (patientVital != null && !patientVital.isEmpty()) {
                            UserSessionManager manager = PrescriptionListActivity.getSessionManager(PrescriptionListActivity.this);
                            if (manager == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("sessionManager");
                                manager = null;
                            }
                            // The adapter receives the list and the token again; each successful
                            // fetch replaces the recycler's adapter.
                            PrescriptionAdapter prescriptionAdapter = new PrescriptionAdapter(PrescriptionListActivity.this, patientVital, manager.getSavedUserToken());
                            PrescriptionToolbarBinding binding = PrescriptionListActivity.getBinding(PrescriptionListActivity.this);
                            if (binding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                binding = null;
                            }
                            binding.prescriptionListLayout.prescriptionListRecycler.setAdapter(prescriptionAdapter);
                            PrescriptionListActivity.showPrescriptions(PrescriptionListActivity.this);
                        } else {
                            // The toast is skipped when the body carries no message, but the empty
                            // layout is still shown.
                            PrescriptionListActivity.showEmptyState(PrescriptionListActivity.this);
                            PrescriptionListResponse prescriptionListResponse3 = (PrescriptionListResponse) apiResponse.body();
                            if (prescriptionListResponse3 != null) {
                                String message = prescriptionListResponse3.getMessage();
                                if (message != null) {
                                    ToastHelper.INSTANCE.showWarningToast(PrescriptionListActivity.this, message);
                                }
                            }
                        }
                    } else if (Intrinsics.areEqual(statusCode, "400")) {
                        PrescriptionListActivity.showEmptyState(PrescriptionListActivity.this);
                        PrescriptionListResponse prescriptionListResponse4 = (PrescriptionListResponse) apiResponse.body();
                        if (prescriptionListResponse4 != null) {
                            ApiError error = prescriptionListResponse4.getError();
                            if (error != null) {
                                String message = error.getMessage();
                                if (message != null) {
                                    ToastHelper.INSTANCE.showErrorToast(PrescriptionListActivity.this, message);
                                }
                            }
                        }
                    }
                } else {
                    // Reached on a non-successful HTTP response or an empty body. No toast is
                    // shown, and the dialog was already dismissed above.
                    PrescriptionListActivity.hideLoading(PrescriptionListActivity.this);
                }
            }
        });
    }

    /**
     * The order matters here. setupToolbar reads binding, sessionManager must exist before
     * fetchPrescriptions reads it, and the loading dialog must exist before showLoadingDialog
     * runs.
     */
    private final void initialize() {
        setupToolbar();
        this.sessionManager = new UserSessionManager(this);
        LoadingDialogFragment loadingDialogFragment = new LoadingDialogFragment();
        this.loadingDialog = loadingDialogFragment;
        // The user can dismiss the dialog while the request is still running. The later dismiss
        // call checks isAdded, so it then does nothing.
        loadingDialogFragment.setCancelable(true);
        PrescriptionToolbarBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        binding.prescriptionListLayout.prescriptionListRecycler.setHasFixedSize(true);
        // The result map of permission name to granted flag is passed to onPermissionsResult. The
        // launcher itself is launched only through PermissionSettingsCallback.
        ActivityResultLauncher launcher = registerForActivityResult(new RequestMultiplePermissions(), result -> onPermissionsResult(this, result));
        Intrinsics.checkNotNullExpressionValue(launcher, "registerForActivityResul…}\n            }\n        }");
        setPermissionRequestLauncher(launcher);
        // Without a network the first fetch is skipped and only a warning toast appears; nothing
        // here retries later.
        if (NetworkUtils.isNetworkAvailable(this)) {
            fetchPrescriptions();
        } else {
            ToastHelper.INSTANCE.showWarningToast(this, getString(R.string.error_internal_connection_problem));
        }
    }

    /**
     * Handles the permission result map. allGranted starts out true, so an empty map counts as
     * fully granted. The loop stops at the first false value; for example,
     * {READ_EXTERNAL_STORAGE=false} yields false after one entry.
     */
    private static final void onPermissionsResult(PrescriptionListActivity activity, Map permissions) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Collection entries = permissions.entrySet();
        boolean allGranted = true;
        if (!entries.isEmpty()) {
            Iterator iterator = entries.iterator();
            while (iterator.hasNext()) {
                Map.Entry entry = (Map.Entry) iterator.next();
                Boolean granted = (Boolean) entry.getValue();
                if (!granted) {
                    allGranted = false;
                    break;
                }
            }
        }

        if (allGranted) {
            // Uses the same network check and toast as initialize before fetching again.
            if (NetworkUtils.isNetworkAvailable(activity)) {
                activity.fetchPrescriptions();
                return;
            } else {
                ToastHelper.INSTANCE.showWarningToast(activity, activity.getString(R.string.error_internal_connection_problem));
                return;
            }
        }
        // Ask again while a rationale may be shown, otherwise send the user to the app settings
        if (PermissionUtils.Companion.shouldShowRationale(activity, activity.requiredPermissions)) {
            String title = activity.getString(R.string.allow_permission);
            Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.allow_permission)");
            String description = activity.getString(R.string.prescription_list_required_permission_description);
            Intrinsics.checkNotNullExpressionValue(description, "getString(R.string.presc…d_permission_description)");
            String okText = activity.getString(R.string.ok_string);
            Intrinsics.checkNotNullExpressionValue(okText, "getString(R.string.ok_string)");
            // Both branches build the same title, description and OK text. Only the callback
            // differs: this one requests the permissions again, while the settings callback below
            // opens app settings.
            new MessageBottomSheet(title, description, okText, new PermissionSettingsCallback(activity)).show(activity.getSupportFragmentManager(), "#call_permission_dialog");
            return;
        }
        String title = activity.getString(R.string.allow_permission);
        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.allow_permission)");
        String description = activity.getString(R.string.prescription_list_required_permission_description);
        Intrinsics.checkNotNullExpressionValue(description, "getString(R.string.presc…d_permission_description)");
        String okText = activity.getString(R.string.ok_string);
        Intrinsics.checkNotNullExpressionValue(okText, "getString(R.string.ok_string)");
        // Reached when some permission is denied and shouldShowRationale returns false.
        MessageBottomSheet messageDialog = new MessageBottomSheet(title, description, okText, new AppSettingsCallback(activity));
        messageDialog.show(activity.getSupportFragmentManager(), "#call_permission_dialog");
    }

    /**
     * DialogFragment.show commits a fragment transaction, which throws after the state has been
     * saved, so in that case the dialog is silently not shown. The isAdded check stops the same
     * instance being added twice.
     */
    private final void showLoadingDialog() {
        if (!getSupportFragmentManager().isStateSaved()) {
            LoadingDialogFragment loadingDialogFragment = this.loadingDialog;
            if (loadingDialogFragment == null) {
                Intrinsics.throwUninitializedPropertyAccessException("pDialog");
                loadingDialogFragment = null;
            }
            if (!loadingDialogFragment.isAdded()) {
                DialogFragment pDialog = this.loadingDialog;
                if (pDialog == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pDialog");
                    pDialog = null;
                }
                // The tag identifies this dialog in the fragment manager and is separate from the
                // permission dialog's tag.
                pDialog.show(getSupportFragmentManager(), "#Custom_Loading_Dialog");
            }
        }
    }

    /**
     * Only an added dialog is dismissed. dismissAllowingStateLoss avoids the exception that a
     * plain dismiss can raise after the state has been saved, for example when a response arrives
     * while the activity is in the background.
     */
    private final void dismissLoadingDialog() {
        Fragment fragment = this.loadingDialog;
        if (fragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pDialog");
            fragment = null;
        }
        if (fragment.isAdded()) {
            DialogFragment pDialog = this.loadingDialog;
            if (pDialog == null) {
                Intrinsics.throwUninitializedPropertyAccessException("pDialog");
                pDialog = null;
            }
            pDialog.dismissAllowingStateLoss();
        }
    }

    private final void hideNoPrescriptionLayout() {
        PrescriptionToolbarBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        // The empty-state layout takes no space while the list is visible.
        binding.noPrescriptionLayout.getRoot().setVisibility(View.GONE);
    }

    /**
     * Requires binding to be set. The title is set on the toolbar before it becomes the support
     * action bar, and enabling home-as-up produces the android.R.id.home item handled in
     * onOptionsItemSelected.
     */
    public final void setupToolbar() {
        PrescriptionToolbarBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        binding.toolbar.setTitle(R.string.doctor_prescription);
        PrescriptionToolbarBinding prescriptionToolbarBinding = this.binding;
        if (prescriptionToolbarBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            prescriptionToolbarBinding = null;
        }
        setSupportActionBar(prescriptionToolbarBinding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar can return null, so the up arrow is only enabled when an action bar
        // exists.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    private final void showNoPrescriptionLayout() {
        PrescriptionToolbarBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        // The recycler is not hidden, so it stays behind the empty layout.
        binding.noPrescriptionLayout.getRoot().setVisibility(View.VISIBLE);
    }

    /**
     * The launcher is assigned in initialize(); reading it earlier reaches Intrinsics.throwUninitializedPropertyAccessException and returns null.
     */
    public final ActivityResultLauncher getPermissionRequestLauncher() {
        ActivityResultLauncher launcher = this.permissionRequestLauncher;
        if (launcher != null) {
            return launcher;
        }
        Intrinsics.throwUninitializedPropertyAccessException("permissionRequestLauncher");
        return null;
    }

    @Override
    public void onBackPressed() {
        finishWithTransition();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PrescriptionToolbarBinding prescriptionToolbarBindingInflate = PrescriptionToolbarBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(prescriptionToolbarBindingInflate, "inflate(layoutInflater)");
        this.binding = prescriptionToolbarBindingInflate;
        if (prescriptionToolbarBindingInflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            prescriptionToolbarBindingInflate = null;
        }
        setContentView(prescriptionToolbarBindingInflate.getRoot());
        PrescriptionToolbarBinding prescriptionToolbarBinding = this.binding;
        if (prescriptionToolbarBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            prescriptionToolbarBinding = null;
        }
        // Makes the binding lifecycle-aware with this activity as its owner.
        prescriptionToolbarBinding.setLifecycleOwner(this);
        initialize();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // The toolbar up arrow; the event is still passed to super afterwards.
        if (item.getItemId() == android.R.id.home) {
            finishWithTransition();
        }
        // The result still comes from super, including for the home item after
        // finishWithTransition has already run.
        return super.onOptionsItemSelected(item);
    }

    /**
     * checkNotNullParameter rejects a null launcher with an exception, so the field is never reset
     * to null through this setter.
     */
    public final void setPermissionRequestLauncher(ActivityResultLauncher launcher) {
        Intrinsics.checkNotNullParameter(launcher, "<set-?>");
        this.permissionRequestLauncher = launcher;
    }

    /**
     * Holds no state; the public constructor that takes the marker only delegates to the private
     * one.
     */
    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}
