/*
 * Shows a web page with JavaScript enabled, on a screen whose toolbar has an up arrow. onCreate
 * sets the layout and toolbar, sets up the web view, and only then picks the address. The "link"
 * extra comes first, and DaktarbhaiConstants.sliderUrl is used when that extra is missing or
 * empty. When both are missing or empty, nothing is loaded and the view stays blank.
 */
package com.dornedex.daktarbhai.activities.web;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

/**
 * Shows a web page in the app: the "link" extra when the caller passes one, else the page the
 * caller left in DaktarbhaiConstants.sliderUrl.
 */
public class OpenLinksActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_links);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        WebView webView = findViewById(R.id.web_view);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // A plain WebViewClient makes link taps load inside this view rather than being handed to
        // another app.
        webView.setWebViewClient(new WebViewClient());

        Bundle extras = getIntent().getExtras();
        String link = extras != null ? extras.getString("link") : null;
        // Missing extras, a missing key and an empty string all fall back to the shared slider
        // address.
        if (link == null || link.isEmpty()) {
            link = DaktarbhaiConstants.sliderUrl;
        }
        if (link != null && !link.isEmpty()) {
            webView.loadUrl(link);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow enabled above. Finishing returns to the previous
        // screen, and returning true marks the tap as handled.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
