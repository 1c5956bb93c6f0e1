/*
 * Checks where the launcher sends each user, running under Robolectric. Each test either builds
 * SplashScreen and reads the intent it started, or builds AppTourActivity directly. The choice of
 * target depends on the flags held by IntroManager and UserSessionManager, which the tests set or
 * reach through the tour. A BackendStandIn server runs for every test, and its URL is published as
 * the daktarbhai.backend system property. The tour tests also show that clicking through all five
 * slides marks the intro as seen, so that a later launch picks sign-up.
 */
package com.dornedex.daktarbhai.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.dornedex.daktarbhai.R;

import com.dornedex.daktarbhai.activities.app_tour.AppTourActivity;
import com.dornedex.daktarbhai.activities.root.HomeActivity;
import com.dornedex.daktarbhai.activities.root.SplashScreen;
import com.dornedex.daktarbhai.activities.signup.SignUpActivity;
import com.dornedex.daktarbhai.session.IntroManager;
import com.dornedex.daktarbhai.session.UserSessionManager;
import com.dornedex.daktarbhai.StandInRule;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendStandIn;

/** The launcher screen sends each user where they belong: the tour, sign-up or home. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private BackendStandIn backend;

    @Before
    public void startBackend() throws Exception {
        // Port 0 lets the system choose any free loopback port, and url() then reports the port
        // actually bound.
        backend = BackendStandIn.start(0);
        System.setProperty("daktarbhai.backend", backend.url());
        StandInRule.startProviders();
    }

    @After
    public void stopBackend() {
        backend.stop();
        // Clearing the property stops one test's server address from leaking into later tests in
        // the same JVM.
        System.clearProperty("daktarbhai.backend");
    }

    /**
     * Runs SplashScreen through its setup lifecycle, which must leave it finishing. Returns the
     * next intent it started, so each caller can check which activity the splash chose.
     */
    private Intent startFromSplash() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void firstRunLandsOnTheAppTour() {
        Intent next = startFromSplash();
        assertEquals(AppTourActivity.class.getName(), next.getComponent().getClassName());

        AppTourActivity tour = Robolectric.buildActivity(AppTourActivity.class, next).setup().get();
        ViewPager2 slides = tour.findViewById(R.id.view_pager);
        // The five items asserted here match the five FAB clicks that afterTheTourLandsOnSignUp
        // uses to get past the last slide.
        assertEquals(5, slides.getAdapter().getItemCount());
        TextView skip = tour.findViewById(R.id.empty_view);
        assertEquals(tour.getString(R.string.skip), skip.getText().toString());
    }

    @Test
    public void afterTheTourLandsOnSignUp() {
        AppTourActivity tour = Robolectric.buildActivity(AppTourActivity.class).setup().get();
        View next = tour.findViewById(R.id.fab_button);
        // One click per slide; after the fifth, the tour must have started SignUpActivity and be
        // finishing.
        for (int slide = 0; slide < 5; slide++) {
            next.performClick();
        }
        Intent signUp = shadowOf(tour).getNextStartedActivity();
        assertEquals(SignUpActivity.class.getName(), signUp.getComponent().getClassName());
        assertTrue(tour.isFinishing());

        Context context = ApplicationProvider.getApplicationContext();
        // The intro flag is now set, and this test sets no logged-in session, so a fresh splash
        // launch must pick SignUpActivity.
        assertTrue(new IntroManager(context).isViewFirstIntro());
        assertEquals(SignUpActivity.class.getName(), startFromSplash().getComponent().getClassName());
    }

    @Test
    public void backOnTheTourWarnsOnceThenLeaves() {
        AppTourActivity tour = Robolectric.buildActivity(AppTourActivity.class).setup().get();

        // The first back press only shows a toast and keeps the tour open; the second one finishes
        // it.
        tour.onBackPressed();
        assertFalse(tour.isFinishing());
        assertNotNull(ShadowToast.getLatestToast());

        tour.onBackPressed();
        assertTrue(tour.isFinishing());
    }

    @Test
    public void loggedInUserLandsOnHome() {
        Context context = ApplicationProvider.getApplicationContext();
        // Both flags are set before the splash is built, so its setup sees a user who has seen the
        // intro and is logged in.
        new IntroManager(context).setViewFirstIntro(true);
        new UserSessionManager(context).setUserLoggedIn(true);

        Intent next = startFromSplash();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        assertFalse(home.isFinishing());
        assertNotNull(home.findViewById(R.id.nav_host_fragment));
    }
}
