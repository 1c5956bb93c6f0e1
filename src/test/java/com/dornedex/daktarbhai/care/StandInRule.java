package com.dornedex.daktarbhai.care;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.dornedex.daktarbhai.session.UserSessionManager;
import com.google.gson.JsonObject;

import org.junit.rules.ExternalResource;

import java.util.function.BooleanSupplier;

import backend.BackendStandIn;

/** Runs the backend stand-in for a test and signs a user in against it. */
final class StandInRule extends ExternalResource {
    static final String TOKEN = "care-token";

    BackendStandIn backend;
    JsonObject user;

    @Override
    protected void before() throws Throwable {
        backend = BackendStandIn.start(0);
        System.setProperty("daktarbhai.backend", backend.url());
        user = new JsonObject();
        user.addProperty("api_token", TOKEN);
        user.addProperty("name", "Rahima Begum");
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

    /** The first RecyclerView of the screen. */
    static RecyclerView list(View root) {
        if (root instanceof RecyclerView) return (RecyclerView) root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = list(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The text of the first TextView under the view (a custom toast's message). */
    static String text(View root) {
        if (root instanceof android.widget.TextView) return ((android.widget.TextView) root).getText().toString();
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                String found = text(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Lays the list out so that its rows exist, and returns the row at the position. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
