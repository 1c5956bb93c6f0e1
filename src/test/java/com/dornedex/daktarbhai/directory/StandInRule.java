package com.dornedex.daktarbhai.directory;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.dornedex.daktarbhai.session.UserSessionManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.rules.ExternalResource;

import java.util.function.BooleanSupplier;

import backend.BackendStandIn;

/** Runs the backend stand-in for a test, signs a user in against it and stores the test's data. */
final class StandInRule extends ExternalResource {
    static final String TOKEN = "directory-token";

    BackendStandIn backend;

    @Override
    protected void before() throws Throwable {
        backend = BackendStandIn.start(0);
        System.setProperty("daktarbhai.backend", backend.url());
        add("users", "{\"api_token\":\"" + TOKEN + "\",\"name\":\"Nasrin Akter\"}");
        new UserSessionManager(ApplicationProvider.getApplicationContext()).setSavedUserToken(TOKEN);
    }

    @Override
    protected void after() {
        backend.stop();
        System.clearProperty("daktarbhai.backend");
    }

    JsonObject add(String collection, String json) {
        return backend.store.add(collection, JsonParser.parseString(json).getAsJsonObject());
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
