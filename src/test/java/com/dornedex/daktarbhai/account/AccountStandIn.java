package com.dornedex.daktarbhai.account;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.facebook.FacebookSdk;

import org.junit.rules.ExternalResource;

import java.util.function.BooleanSupplier;

import backend.BackendStandIn;

/** Runs the backend stand-in for a test; WorkManager is set up for the screens that queue work. */
final class AccountStandIn extends ExternalResource {
    BackendStandIn backend;

    @Override
    protected void before() throws Throwable {
        backend = BackendStandIn.start(0);
        System.setProperty("daktarbhai.backend", backend.url());
        Context context = ApplicationProvider.getApplicationContext();
        try {
            WorkManager.initialize(context, new Configuration.Builder().build());
        } catch (IllegalStateException alreadyInitialized) {
            // set up by an earlier test of this run
        }
        if (!FacebookSdk.isInitialized()) {
            // what the manifest's FacebookInitProvider does when the app starts
            FacebookSdk.sdkInitialize(context);
        }
    }

    @Override
    protected void after() {
        backend.stop();
        System.clearProperty("daktarbhai.backend");
    }

    /** Lets the stand-in answer and the main looper deliver callbacks until the condition holds. */
    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
