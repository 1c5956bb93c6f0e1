package com.dornedex.daktarbhai;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.dornedex.daktarbhai.session.UserSessionManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import backend.BackendStandIn;

/**
 * Runs the backend stand-in for a test, points the app at it and signs a user in against it; the
 * device stands in Dhaka (23.75, 90.41).
 */
public final class StandInRule extends ExternalResource {
    public static final String TOKEN = "test-token";

    public BackendStandIn backend;
    public JsonObject user;
    private final boolean signedIn;

    /** A rule that signs a user in. */
    public StandInRule() {
        this(true);
    }

    private StandInRule(boolean signedIn) {
        this.signedIn = signedIn;
    }

    /** A rule for a new user: nobody is signed in. */
    public static StandInRule signedOut() {
        return new StandInRule(false);
    }

    @Override
    protected void before() throws Throwable {
        backend = BackendStandIn.start(0);
        System.setProperty("daktarbhai.backend", backend.url());
        System.setProperty("daktarbhai.location", "23.75,90.41");
        startProviders();
        if (!signedIn) return;
        user = new JsonObject();
        user.addProperty("api_token", TOKEN);
        user.addProperty("name", "Karima Begum");
        user.addProperty("is_subscribed", false);
        backend.store.add("users", user);
        new UserSessionManager(ApplicationProvider.getApplicationContext()).setSavedUserToken(TOKEN);
    }

    @Override
    protected void after() {
        backend.stop();
        System.clearProperty("daktarbhai.backend");
        System.clearProperty("daktarbhai.location");
    }

    /**
     * Starts the manifest's content providers, as Android does with the application (Robolectric
     * leaves that to the test): Firebase's and the Facebook SDK's set their libraries up there.
     */
    public static void startProviders() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        ProviderInfo[] providers = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        Arrays.sort(providers, (a, b) -> Integer.compare(b.initOrder, a.initOrder));
        for (ProviderInfo provider : providers) {
            Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
    }

    /** Stores an object, given as JSON, in the stand-in's collection. */
    public JsonObject add(String collection, String json) {
        return backend.store.add(collection, JsonParser.parseString(json).getAsJsonObject());
    }

    /** Lets the stand-in answer and the main looper deliver callbacks until the condition holds. */
    public static void waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first RecyclerView under the view. */
    public static RecyclerView list(View root) {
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
    public static String text(View root) {
        if (root instanceof TextView) return ((TextView) root).getText().toString();
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                String found = text(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The one shown view under root whose text holds the words (a button tapped by its word). */
    public static View withText(View root, String words) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, words, View.FIND_VIEWS_WITH_TEXT);
        org.junit.Assert.assertEquals(words, 1, found.size());
        return found.get(0);
    }

    public static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** Scrolls the list from its top to its end, and lets the delayed next-page request answer. */
    public static void scrollToEnd(RecyclerView list) throws InterruptedException {
        int rows = count(list);
        list.scrollToPosition(0);
        row(list, 0);
        list.scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        waitUntil(() -> count(list) != rows);
    }

    /** Lays the list out so that its rows exist, and returns the row at the position. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The screen that the activity started, built from the intent it used; its class is checked. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        org.junit.Assert.assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }
}
