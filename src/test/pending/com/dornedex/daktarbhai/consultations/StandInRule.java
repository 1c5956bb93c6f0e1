package com.dornedex.daktarbhai.consultations;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.dornedex.daktarbhai.session.UserSessionManager;
import com.google.gson.JsonObject;

import org.junit.rules.ExternalResource;

import java.util.function.BooleanSupplier;

import backend.BackendStandIn;

/** Runs the backend stand-in for a test and signs a user in against it. */
final class StandInRule extends ExternalResource {
    static final String TOKEN = "consultations-token";

    BackendStandIn backend;
    JsonObject user;

    @Override
    protected void before() throws Throwable {
        backend = BackendStandIn.start(0);
        System.setProperty("daktarbhai.backend", backend.url());
        user = new JsonObject();
        user.addProperty("api_token", TOKEN);
        user.addProperty("name", "Rahim Uddin");
        user.addProperty("is_subscribed", false);
        backend.store.add("users", user);
        new UserSessionManager(ApplicationProvider.getApplicationContext()).setSavedUserToken(TOKEN);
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
