/*
 * Shows the app's about screen with a fixed description and version label, and wires four tappable
 * views to actions. The terms and privacy rows pass a page address, a title and a back flag to
 * OpenLinksActivity through static fields on DaktarbhaiConstants rather than Intent extras, so
 * those fields must be set before startActivity runs. The image views open an external page in the
 * system's handler for the link, or offer the store listing as plain text through a share chooser.
 * Back and the toolbar's up arrow both leave through exitScreen, so they play the same slide
 * animation.
 */
package com.dornedex.daktarbhai.activities.userAccount;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.activities.web.OpenLinksActivity;
import com.dornedex.daktarbhai.api.URLConstant;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import app.common.ToastHelper;

public class AboutUsActivity extends BaseActivity implements URLConstant {


    /**
     * Set to this activity in onCreate and used as the Context for intents and toasts; it is null
     * before onCreate runs.
     */
    private Context context;

    TextView versionText, descriptionText;
    LinearLayout termsLayout, privacyLayout;
    ImageView facebookImage, shareImage;


    /**
     * Shared exit path for back and up. The transition override comes after finish so it replaces
     * the default closing animation.
     */
    private void exitScreen() {
        finish();
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
    }

    private void openTerms(View v) {
        // The Intent below carries no extras, so these three static fields are the only data
        // OpenLinksActivity gets from here and must be written before it is started.
        try {
            DaktarbhaiConstants.OpenLinksActivityBackFlag = "about";
            DaktarbhaiConstants.sliderUrl = "https://www.health-portal.example/m/terms";
            DaktarbhaiConstants.sliderTitle = "terms";
            startActivity(new Intent(context, OpenLinksActivity.class));
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

        } catch (Exception e) {
            // An exception from the launch, such as no activity matching the Intent, becomes an
            // error toast instead of leaving the screen.
            ToastHelper.INSTANCE.showErrorToast(context, e.getMessage());
        }

    }

    /**
     * Same hand-off as openTerms; only the stored address and title differ.
     */
    private void openPrivacyPolicy(View v) {
        try {
            DaktarbhaiConstants.OpenLinksActivityBackFlag = "about";
            DaktarbhaiConstants.sliderUrl = "https://www.health-portal.example/m/privacy-policy";
            DaktarbhaiConstants.sliderTitle = "privacy";
            startActivity(new Intent(context, OpenLinksActivity.class));
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

        } catch (Exception e) {
            ToastHelper.INSTANCE.showErrorToast(context, e.getMessage());
        }
    }

    private void openFacebookPage(View v) {
        // ACTION_VIEW with an https Uri leaves the choice of handling app to the system.
        Intent browserIntent
                = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/examplehealthpage"));
        startActivity(browserIntent);
    }


    private void shareApp(View v) {
        // ACTION_SEND typed text/plain with the link in EXTRA_TEXT; wrapping it in createChooser
        // makes the picker appear each time instead of reusing a remembered default app.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        String message = "https://play.google.com/store/apps/details?id=com.example.healthapp";
        shareIntent.putExtra(Intent.EXTRA_TEXT, message);
        startActivity(Intent.createChooser(shareIntent, getString(R.string.share)));
    }

    public void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.about_us);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);

        }

    }

    @Override
    public void onBackPressed() {
        exitScreen();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);

        context = this;

        setupToolbar();


        versionText = findViewById(R.id.tv_app_version);
        descriptionText = findViewById(R.id.descriptionTextview);
        termsLayout = findViewById(R.id.linear1);
        privacyLayout = findViewById(R.id.linear2);
        facebookImage = findViewById(R.id.facebookImageView);
        shareImage = findViewById(R.id.shareImageView);


        descriptionText.setText(R.string.about_us_description);
        // The version label is a literal, not read from the package info, so it changes only when
        // this string is edited.
        versionText.setText("v2.10.6");

        // Static flag on DaktarbhaiConstants, set each time this screen is created; nothing in
        // this class reads it back.
        DaktarbhaiConstants.Transaction_About_To_Open_link=true;


        // Each listener forwards to a private handler; the handlers receive the clicked View but
        // do not use it.
        termsLayout.setOnClickListener(v -> openTerms(v));
        privacyLayout.setOnClickListener(v -> openPrivacyPolicy(v));
        facebookImage.setOnClickListener(v -> openFacebookPage(v));
        shareImage.setOnClickListener(v -> shareApp(v));


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // android.R.id.home is the up arrow enabled in setupToolbar; returning true consumes it so
        // the superclass does not also act on it.
        if (item.getItemId() == android.R.id.home) {
            exitScreen();

            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
