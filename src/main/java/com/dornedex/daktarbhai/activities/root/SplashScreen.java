package com.dornedex.daktarbhai.activities.root;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.app_tour.AppTourActivity;
import com.dornedex.daktarbhai.activities.signup.SignUpActivity;
import com.dornedex.daktarbhai.databases.AppDatabase;
import com.dornedex.daktarbhai.session.IntroManager;
import com.dornedex.daktarbhai.session.UserSessionManager;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

/**
 * An Activity for Splash Screen
 */
public final class SplashScreen extends BaseActivity {

    private Context context;
    private UserSessionManager sessionManager;
    private IntroManager introManager;
    private AppDatabase database;
    private SharedPreferences settings;


    /**
     * Method that handles next navigation
     */
    private void navigateNext() {

        Intent i;

        // Order of checks: a logged-in user goes to the home screen. Otherwise, a user who has
        // already seen the first intro goes to sign-up, and everyone else gets the app tour. If a
        // manager is null, that check is skipped. Home gets the launch extras of a tapped push
        // notification, which it stores and routes.
        if (sessionManager != null && sessionManager.isUserLogin()) i = new Intent(context, HomeActivity.class).putExtras(getIntent());
        else if (introManager != null && introManager.isViewFirstIntro()) i = new Intent(context, SignUpActivity.class);
        else i = new Intent(context, AppTourActivity.class);

        startActivity(i);
        overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        // The splash is finished after launching the next screen so that pressing back there does
        // not return here.
        finish();

    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        context = this;
        sessionManager = new UserSessionManager(this);
        introManager = new IntroManager(this);
        database = AppDatabase.Companion.getDatabase(this);
        settings = getSharedPreferences(DaktarbhaiConstants.SETTINGS_PREFERENCE, Context.MODE_PRIVATE);

        // Navigation happens straight away in onCreate, so the splash layout is shown only while
        // the next screen starts.
        navigateNext();

    }

    @Override
    protected void onPause() {
        super.onPause();
        System.gc();
    }

}
