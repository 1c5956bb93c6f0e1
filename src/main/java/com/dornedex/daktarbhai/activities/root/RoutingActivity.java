/*
 * Launch router that picks the first screen on creation and then finishes itself. A logged-in
 * session goes to HomeActivity. Otherwise, a true isViewFirstIntro goes to SignUpActivity, and
 * every other case opens AppTourActivity. A null manager only skips its own check.
 */
package com.dornedex.daktarbhai.activities.root;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.app_tour.AppTourActivity;
import com.dornedex.daktarbhai.activities.signup.SignUpActivity;
import com.dornedex.daktarbhai.session.IntroManager;
import com.dornedex.daktarbhai.session.UserSessionManager;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

public final class RoutingActivity extends RoutingBaseActivity {
    private Context context;

    private UserSessionManager sessionManager;
    private IntroManager introManager;

    private SharedPreferences preferences;

    private final void routeToNextScreen() {
        if (this.sessionManager != null && this.sessionManager.isUserLogin()) {
            startActivity(new Intent(
                    this.context,
                    HomeActivity.class));
            // Every branch uses the same slide-from-right transition, applied right after its
            // startActivity call.
            overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        } else if (this.introManager != null && this.introManager.isViewFirstIntro()) {
            startActivity(new Intent(this.context, SignUpActivity.class));
            overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        } else {
            startActivity(new Intent(this.context, AppTourActivity.class));
            overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        }

        // Finishing removes the router from the back stack, so pressing Back on the chosen screen
        // does not come back here.
        this.finish();
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.context = this;

        this.sessionManager = new UserSessionManager(this);
        this.introManager = new IntroManager(this);
        this.preferences = getSharedPreferences(DaktarbhaiConstants.SETTINGS_PREFERENCE, MODE_PRIVATE);

        // Runs last because it reads context, sessionManager and introManager, which are set just
        // above. If they were unset, the null checks would send every launch to the tour.
        this.routeToNextScreen();
    }

    @Override
    protected void onPause() {
        super.onPause();
        System.gc();
    }
}
