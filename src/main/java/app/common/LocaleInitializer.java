package app.common;

import android.content.Context;
import android.webkit.WebView;

import com.dornedex.daktarbhai.application.DaktarbhaiApplication;

public abstract class LocaleInitializer {

    /**
     * True means initialization has not run yet. The flag is static, so the locale is set only
     * once per process.
     */
    private static boolean localeInitialized = true;

    // Runs once: creates and destroys a WebView, then applies the app locale.
    public static void initLocale(Context context) {
        if (localeInitialized) {
            localeInitialized = false;
            // Creating a WebView can reset the process locale, so one is created and destroyed
            // before the app locale is applied.
            WebView webview = new WebView(context);
            webview.destroy();

            DaktarbhaiApplication.localeManager.setLocale(context);
        }
    }

}
