/*
 * Shows the terms and conditions in a WebView with JavaScript enabled, loading the address held in
 * DaktarbhaiConstants.sliderUrl. The loading dialog is shown before the load and dismissed when
 * the page finishes. If the address is empty, nothing is loaded and no dialog appears. The toolbar
 * up arrow and the back key both close the screen with a slide-down transition.
 */
package com.dornedex.daktarbhai.activities.signup;

import app.dialogs.LoadingDialogFragment;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

public class TermsAndConditionActivity extends BaseActivity {

    WebView webView;

    androidx.appcompat.app.ActionBar actionBar;
    private LoadingDialogFragment loadingDialog;

    /**
     * The transition is set right after finish so the screen leaves by sliding down instead of
     * using the default exit animation.
     */
    private void finishWithAnimation() {
        finish();
        overridePendingTransition(R.anim.stay, R.anim.slide_out_down);

    }

    private void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isAdded()) {
            loadingDialog.dismiss();
        }
    }

    private void setToolbarTitle() {
        actionBar.setTitle(R.string.term_and_condition);
    }

    /**
     * Showing is skipped when the fragment state is already saved, where a fragment transaction
     * would throw, and when the dialog is already added.
     */
    private void showLoadingDialog() {
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        if (!fragmentManager.isStateSaved()) {
            if (!loadingDialog.isAdded()) {
                loadingDialog.show(fragmentManager, "#Custom_Loading_Dialog");
            }
        }
    }

    @Override
    public void onBackPressed() {
        finishWithAnimation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_and_condition);
        setSupportActionBar((Toolbar) findViewById(R.id.term_and_condition_toolbar));
        actionBar = getSupportActionBar();
        // getSupportActionBar can return null, so the up arrow is enabled only when a bar exists.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }

        setToolbarTitle();
        loadingDialog = new LoadingDialogFragment();
        loadingDialog.setCancelable(true);

        webView = (WebView) findViewById(R.id.term_and_condition_webview);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        if (!DaktarbhaiConstants.sliderUrl.isEmpty()) {
            showLoadingDialog();
            webView.loadUrl(com.dornedex.daktarbhai.utility.DaktarbhaiConstants.sliderUrl);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    hideLoadingDialog();
                }
            });
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar up arrow arrives as android.R.id.home and is handled like back; other items
        // go to the superclass.
        if (id == android.R.id.home) {
            finishWithAnimation();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
