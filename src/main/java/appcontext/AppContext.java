package appcontext;

import android.content.Context;

/**
 * Holds the application context for code that has no context of its own at hand (the home tabs
 * apply a changed configuration to it). The application sets it once when it is created.
 */
public final class AppContext {

    private static Context context;

    private AppContext() {
    }

    public static void set(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static Context get() {
        return context;
    }
}
