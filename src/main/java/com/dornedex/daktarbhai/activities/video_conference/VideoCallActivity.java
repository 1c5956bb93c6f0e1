package com.dornedex.daktarbhai.activities.video_conference;

import app.databinding.ToolbarHostBinding;

import dialogs.LoadingDialog;
import app.dialogs.MessageBottomSheet;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import A9.m_2;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentManager;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import d.b_2;

import app.common.ToastHelper;
import app.common.NetworkUtils;
import app.common.PermissionUtils;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Hosts the video call page in a WebView; the camera and microphone permissions must be granted at
 * app level before the page is loaded.
 */
public final class VideoCallActivity extends BaseActivity {
    private ToolbarHostBinding binding;
    public ActivityResultLauncher<String[]> permissionRequestLauncher;

    /**
     * The same array is used to check, request and test for rationale, so any change applies to
     * all three places.
     */
    private final String[] requiredPermissions = {
        "android.permission.INTERNET",
        "android.permission.CAMERA",
        "android.permission.MODIFY_AUDIO_SETTINGS",
        "android.permission.RECORD_AUDIO"
    };
    private LoadingDialog progressDialog;

    public static final String[] getRequiredPermissions(VideoCallActivity activity) {
        return activity.requiredPermissions;
    }

    private final void closeScreen() {
        finish();
        overridePendingTransition(2130772016, 2130772019);
    }

    private final void dismissProgressDialog() {
        LoadingDialog loadingDialog = this.progressDialog;
        if (loadingDialog == null) {
            m_2.s("pDialog");
            loadingDialog = null;
        }
        if (loadingDialog.isAdded()) {
            LoadingDialog loadingDialog2 = this.progressDialog;
            if (loadingDialog2 == null) {
                m_2.s("pDialog");
                loadingDialog2 = null;
            }
            loadingDialog2.r();
        }
    }

    // Loads the call when every permission was granted; otherwise shows a dialog to retry or open the settings.
    private static final void onPermissionsResult(VideoCallActivity this$0, Map grants) {
        m_2.f(this$0, "this$0");
        Set grantResults = grants.entrySet();
        if ((grantResults instanceof Collection) && grantResults.isEmpty()) {
            this$0.loadVideoUrl();
        } else {
            Iterator it = grantResults.iterator();
            while (true) {
                if (!it.hasNext()) {
                    this$0.loadVideoUrl();
                    break;
                } else if (!((Boolean) ((Map.Entry) it.next()).getValue()).booleanValue()) {
                    // When a rationale can be shown, the OK button asks for the permissions again;
                    // otherwise Android will no longer prompt, so the settings screen is opened
                    // instead.
                    if (PermissionUtils.INSTANCE.shouldShowRationale(this$0, this$0.requiredPermissions)) {
                        String string = this$0.getString(R.string.allow_permission);
                        m_2.e(string, "getString(R.string.allow_permission)");
                        String string2 = this$0.getString(2132018197);
                        m_2.e(string2, "getString(R.string.pleas…ssions_from_the_settings)");
                        String string3 = this$0.getString(R.string.ok_string);
                        m_2.e(string3, "getString(R.string.ok_string)");
                        new MessageBottomSheet(string, string2, string3, new PermissionRetryListener(this$0)).E(this$0.h0(), "#call_permission_dialog");
                    } else {
                        String string4 = this$0.getString(R.string.allow_permission);
                        m_2.e(string4, "getString(R.string.allow_permission)");
                        String string5 = this$0.getString(2132018197);
                        m_2.e(string5, "getString(R.string.pleas…ssions_from_the_settings)");
                        String string6 = this$0.getString(R.string.ok_string);
                        m_2.e(string6, "getString(R.string.ok_string)");
                        new MessageBottomSheet(string4, string5, string6, new SettingsOpenerListener(this$0)).E(this$0.h0(), "#call_permission_dialog");
                    }
                    return;
                }
            }
        }
    }

    /**
     * Same guard as the list screen: no show after state is saved, and no second add.
     */
    private final void showProgressDialog() {
        FragmentManager fm = h0();
        m_2.e(fm, "supportFragmentManager");
        boolean skip = fm.L0();
        if (skip) {
            return;
        }
        LoadingDialog loadingDialog = this.progressDialog;
        if (loadingDialog == null) {
            m_2.s("pDialog");
            loadingDialog = null;
        }
        if (loadingDialog.isAdded()) {
            return;
        }
        LoadingDialog loadingDialog2 = this.progressDialog;
        if (loadingDialog2 == null) {
            m_2.s("pDialog");
            loadingDialog2 = null;
        }
        loadingDialog2.E(fm, "#Custom_Loading_Dialog");
    }

    /**
     * Grants WebView media only to a page whose scheme, host and port match the configured call
     * URL; the path is not compared. With port -1, meaning none given, both sides must omit the
     * port.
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
     * An empty configured URL loads nothing, so the loading dialog shown in onCreate stays up.
     */
    private final void loadVideoUrl() {
        ToolbarHostBinding webViewBinding = this.binding;
        if (NetworkUtils.isNetworkAvailable(this)) {
            if (DaktarbhaiConstants.videoCallUrl.length() <= 0) return;
            webViewBinding.appBarContent.webView.loadUrl(DaktarbhaiConstants.videoCallUrl);
        } else {
            ToastHelper.INSTANCE.showToast(this, getString(2132017341));
        }
    }

    public final ActivityResultLauncher<String[]> getPermissionRequestLauncher() {
        ActivityResultLauncher<String[]> launcher = this.permissionRequestLauncher;
        if (launcher != null) {
            return launcher;
        }
        m_2.s("permissionRequestLauncher");
        return null;
    }

    public final void setPermissionRequestLauncher(ActivityResultLauncher<String[]> launcher) {
        m_2.f(launcher, "<set-?>");
        this.permissionRequestLauncher = launcher;
    }

    public final void setupToolbar() {
        ToolbarHostBinding toolbarBinding = this.binding;

        toolbarBinding.toolbar.setTitle("");
        C0(toolbarBinding.toolbar);

        ActionBar actionBar = t0();
        if (actionBar != null) {
            actionBar.s(true);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        closeScreen();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarHostBinding binding = ToolbarHostBinding.inflate(getLayoutInflater());
        m_2.e(binding, "inflate(layoutInflater)");
        this.binding = binding;
        if (this.binding == null) {
            m_2.s("binding");
            binding = null;
        }
        setContentView(binding.getRoot());

        setupToolbar();

        LoadingDialog loadingDialog = new LoadingDialog();
        this.progressDialog = loadingDialog;
        // A is called with true before the first show.
        loadingDialog.A(true);

        ActivityResultLauncher launcher = a0(new b_2(),
                grants -> VideoCallActivity.onPermissionsResult(VideoCallActivity.this, (Map) grants));
        m_2.e(launcher, "registerForActivityResul…}\n            }\n        }");
        setPermissionRequestLauncher(launcher);

        // JavaScript, DOM storage and autoplay without a user gesture are enabled because the call
        // page runs its media in script.
        this.binding.appBarContent.webView.getSettings().setJavaScriptEnabled(true);
        this.binding.appBarContent.webView.getSettings().setDomStorageEnabled(true);
        this.binding.appBarContent.webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        this.binding.appBarContent.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The dialog is dismissed both when the page finishes and when progress reaches
                // 100; because dismiss checks isAdded, calling it twice does no harm.
                dismissProgressDialog();
            }
        });
        this.binding.appBarContent.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onPermissionRequest(PermissionRequest request) {
                // A null request, or an API level below 21, is neither granted nor denied.
                if (Build.VERSION.SDK_INT >= 21 && request != null) {
                    if (isVideoCallOrigin(request.getOrigin())) {
                        // Every resource the matching origin asks for is granted, not only camera
                        // and audio.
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

        showProgressDialog();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        m_2.f(item, "item");
        if (item.getItemId() == 16908332) {
            closeScreen();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        if (PermissionUtils.INSTANCE.hasPermissions(this, this.requiredPermissions)) {
            loadVideoUrl();
        } else {
            getPermissionRequestLauncher().launch(this.requiredPermissions);
        }
        super.onResume();
    }
}
