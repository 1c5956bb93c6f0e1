/*
 * Hosts a video call page in a WebView and asks for the camera, audio and network permissions it
 * needs. onCreate builds the layout, toolbar and loading dialog, registers the multiple-permission
 * launcher and configures the WebView. Its clients dismiss the dialog when the page is done, and
 * they grant a page's media requests only to the origin of the configured call URL. onResume loads
 * the page once all permissions are held; otherwise it launches the request, and only once. The
 * result handler either loads the page or shows a bottom sheet whose OK button retries the request
 * or opens settings. The flags videoLoaded and permissionsRequested keep repeated resumes from
 * reloading the page or asking again.
 */
package com.dornedex.daktarbhai.activities.video_conference;

import app.databinding.ToolbarHostBinding;

import app.dialogs.LoadingDialog;
import app.dialogs.MessageBottomSheet;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import kotlin.jvm.internal.Intrinsics;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentManager;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import androidx.activity.result.contract.ActivityResultContracts;

import app.common.ToastHelper;
import app.common.NetworkUtils;
import app.common.PermissionUtils;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class VideoCallActivity extends BaseActivity {
    private ToolbarHostBinding binding;
    /**
     * Registered in onCreate; the getter throws while it is unset, and PermissionRetryListener
     * reads it through the getter to ask again.
     */
    public ActivityResultLauncher<String[]> permissionRequestLauncher;

    /**
     * Checked in onResume, requested as one batch, and passed to the rationale check after a
     * denial.
     */
    private final String[] requiredPermissions = {
        "android.permission.INTERNET",
        "android.permission.CAMERA",
        "android.permission.MODIFY_AUDIO_SETTINGS",
        "android.permission.RECORD_AUDIO"
    };
    private LoadingDialog progressDialog;
    /**
     * Set only after loadUrl has been issued, so later resumes do not reload the call page.
     */
    private boolean videoLoaded;
    /**
     * Limits the automatic request from onResume to one per activity instance; after that, only
     * the retry dialog launches it again.
     */
    private boolean permissionsRequested;

    /**
     * Static accessor through which PermissionRetryListener reuses the private permission array.
     */
    public static final String[] getRequiredPermissions(VideoCallActivity activity) {
        return activity.requiredPermissions;
    }

    private final void closeScreen() {
        finish();
        overridePendingTransition(2130772016, 2130772019);
    }

    /**
     * Checks isAdded first, so the two WebView callbacks can both call this without a second
     * dismiss.
     */
    private final void dismissProgressDialog() {
        LoadingDialog loadingDialog = this.progressDialog;
        if (loadingDialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pDialog");
            loadingDialog = null;
        }
        if (loadingDialog.isAdded()) {
            LoadingDialog loadingDialog2 = this.progressDialog;
            if (loadingDialog2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("pDialog");
                loadingDialog2 = null;
            }
            loadingDialog2.dismiss();
        }
    }

    // Loads the call when every permission was granted; otherwise shows a dialog to retry or open the settings.
    private static final void onPermissionsResult(VideoCallActivity activity, Map grants) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Set grantResults = grants.entrySet();
        // An empty result map is treated as all granted and loads the call.
        if ((grantResults instanceof Collection) && grantResults.isEmpty()) {
            activity.loadVideoUrl();
        } else {
            // Walks the entries; reaching the end with no false value loads the call, e.g.
            // {CAMERA=true, RECORD_AUDIO=true} loads it.
            Iterator it = grantResults.iterator();
            while (true) {
                if (!it.hasNext()) {
                    activity.loadVideoUrl();
                    break;
                } else if (!((Boolean) ((Map.Entry) it.next()).getValue()).booleanValue()) {
                    // At the first denied entry, a true rationale check gives a sheet that asks
                    // again, and a false one gives a sheet that opens app settings.
                    if (PermissionUtils.Companion.shouldShowRationale(activity, activity.requiredPermissions)) {
                        String title = activity.getString(R.string.allow_permission);
                        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.allow_permission)");
                        String message = activity.getString(2132018197);
                        Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.pleas…ssions_from_the_settings)");
                        String buttonText = activity.getString(R.string.ok_string);
                        Intrinsics.checkNotNullExpressionValue(buttonText, "getString(R.string.ok_string)");
                        // Both sheets share the title, message, button text and fragment tag; only
                        // the OK callback differs.
                        new MessageBottomSheet(title, message, buttonText, new PermissionRetryListener(activity)).show(activity.getSupportFragmentManager(), "#call_permission_dialog");
                    } else {
                        String title = activity.getString(R.string.allow_permission);
                        Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.allow_permission)");
                        String message = activity.getString(2132018197);
                        Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.pleas…ssions_from_the_settings)");
                        String buttonText = activity.getString(R.string.ok_string);
                        Intrinsics.checkNotNullExpressionValue(buttonText, "getString(R.string.ok_string)");
                        new MessageBottomSheet(title, message, buttonText, new SettingsOpenerListener(activity)).show(activity.getSupportFragmentManager(), "#call_permission_dialog");
                    }
                    // Returns after the first denial, so one sheet appears however many
                    // permissions were denied, and the call is not loaded.
                    return;
                }
            }
        }
    }

    /**
     * Same guards as the speciality list: no show after state is saved, and no second add.
     */
    private final void showProgressDialog() {
        FragmentManager fm = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fm, "supportFragmentManager");
        if (fm.isStateSaved()) {
            return;
        }
        LoadingDialog loadingDialog = this.progressDialog;
        if (loadingDialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pDialog");
            loadingDialog = null;
        }
        if (loadingDialog.isAdded()) {
            return;
        }
        LoadingDialog loadingDialog2 = this.progressDialog;
        if (loadingDialog2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pDialog");
            loadingDialog2 = null;
        }
        loadingDialog2.show(fm, "#Custom_Loading_Dialog");
    }

    /**
     * Compares the origin with the configured call URL: scheme and host case-insensitively, port
     * exactly, path ignored. A null origin is rejected. For example, an origin with explicit port
     * 8443 against a call URL with no port compares 8443 with -1 and is rejected.
     */
    private static boolean isVideoCallOrigin(Uri origin) {
        if (origin == null) {
            return false;
        }
        Uri callUri = Uri.parse(DaktarbhaiConstants.videoCallUrl);
        return callUri.getScheme() != null && callUri.getScheme().equalsIgnoreCase(origin.getScheme())
                && callUri.getHost() != null && callUri.getHost().equalsIgnoreCase(origin.getHost())
                && callUri.getPort() == origin.getPort();
    }

    /**
     * An empty URL returns without loading; offline shows a toast. Both cases leave videoLoaded
     * false, so the next resume with permissions held tries again.
     */
    private final void loadVideoUrl() {
        ToolbarHostBinding webViewBinding = this.binding;
        if (NetworkUtils.isNetworkAvailable(this)) {
            if (DaktarbhaiConstants.videoCallUrl.length() <= 0) return;
            webViewBinding.appBarContent.webView.loadUrl(DaktarbhaiConstants.videoCallUrl);
            this.videoLoaded = true;
        } else {
            ToastHelper.INSTANCE.showErrorToast(this, getString(2132017341));
        }
    }

    /**
     * Throws UninitializedPropertyAccessException if read before onCreate has registered the
     * launcher.
     */
    public final ActivityResultLauncher<String[]> getPermissionRequestLauncher() {
        ActivityResultLauncher<String[]> launcher = this.permissionRequestLauncher;
        if (launcher != null) {
            return launcher;
        }
        Intrinsics.throwUninitializedPropertyAccessException("permissionRequestLauncher");
        return null;
    }

    public final void setPermissionRequestLauncher(ActivityResultLauncher<String[]> launcher) {
        Intrinsics.checkNotNullParameter(launcher, "<set-?>");
        this.permissionRequestLauncher = launcher;
    }

    /**
     * Reads binding, so it must run after onCreate assigns it; the empty title leaves only the up
     * arrow in the toolbar.
     */
    public final void setupToolbar() {
        ToolbarHostBinding toolbarBinding = this.binding;

        toolbarBinding.toolbar.setTitle("");
        setSupportActionBar(toolbarBinding.toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public void onBackPressed() {
        // Runs the default back handling first, then closeScreen for the exit transition.
        super.onBackPressed();
        closeScreen();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarHostBinding binding = ToolbarHostBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater)");
        this.binding = binding;
        if (this.binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            binding = null;
        }
        setContentView(binding.getRoot());

        setupToolbar();

        LoadingDialog loadingDialog = new LoadingDialog();
        this.progressDialog = loadingDialog;
        // setCancelable is called with true before the first show.
        loadingDialog.setCancelable(true);

        // Registered inside onCreate, as registerForActivityResult requires it before the activity
        // starts; onResume may launch it straight after.
        ActivityResultLauncher launcher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(),
                grants -> VideoCallActivity.onPermissionsResult(VideoCallActivity.this, grants));
        Intrinsics.checkNotNullExpressionValue(launcher, "registerForActivityResul…}\n            }\n        }");
        setPermissionRequestLauncher(launcher);

        // JavaScript and DOM storage let the call page run, and lifting the user-gesture rule lets
        // call media play on its own.
        this.binding.appBarContent.webView.getSettings().setJavaScriptEnabled(true);
        this.binding.appBarContent.webView.getSettings().setDomStorageEnabled(true);
        this.binding.appBarContent.webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        // Either a page finish or progress reaching 100 dismisses the dialog; the isAdded check
        // makes the second of these calls harmless.
        this.binding.appBarContent.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                dismissProgressDialog();
            }
        });
        this.binding.appBarContent.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onPermissionRequest(PermissionRequest request) {
                // Grants every requested resource only to the call URL's origin and denies any
                // other origin.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && request != null) {
                    if (isVideoCallOrigin(request.getOrigin())) {
                        request.grant(request.getResources());
                    } else {
                        request.deny();
                    }
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (newProgress == 100) {
                    dismissProgressDialog();
                }
            }
        });

        // Shown last, after both WebView clients are set, so their callbacks are able to dismiss
        // it.
        showProgressDialog();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        if (item.getItemId() == android.R.id.home) {
            closeScreen();
            // Marks the home press as handled once the screen is closing.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        // Runs on every return to the foreground: with permissions held the page loads once;
        // without them the launcher fires only on the first resume, and onPermissionsResult
        // decides what follows.
        if (PermissionUtils.Companion.hasPermissions(this, this.requiredPermissions)) {
            if (!this.videoLoaded) {
                loadVideoUrl();
            }
        } else if (!this.permissionsRequested) {
            this.permissionsRequested = true;
            getPermissionRequestLauncher().launch(this.requiredPermissions);
        }
        super.onResume();
    }
}
