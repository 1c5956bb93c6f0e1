/*
 * Stores the chosen language in a private preferences file. setLocale reapplies the stored
 * language, and setNewLocale saves a new language before applying it. Both return the context to
 * use from then on: on Android N and above the change exists only in a new configuration context,
 * while older versions change the given context's resources in place.
 */
package com.dornedex.daktarbhai.session;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import java.util.Locale;

/**
 * Keeps the chosen app language ("en" or "bn") and applies it to a context's resources.
 */
public class LocaleManager {
    private static final String PREF_NAME = "locale_preference";
    private static final String KEY_LANGUAGE = "language_key";
    /**
     * Used by getLanguage when nothing has been stored yet.
     */
    private static final String DEFAULT_LANGUAGE = "en";

    private final SharedPreferences preferences;

    public LocaleManager(Context context) {
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public Context setLocale(Context context) {
        return updateResources(context, getLanguage());
    }

    public Context setNewLocale(Context context, String language) {
        // commit writes synchronously, so the new language is saved before the resources are
        // rebuilt, and a later setLocale reads it back.
        preferences.edit().putString(KEY_LANGUAGE, language).commit();
        return updateResources(context, language);
    }

    public String getLanguage() {
        return preferences.getString(KEY_LANGUAGE, DEFAULT_LANGUAGE);
    }

    private Context updateResources(Context context, String language) {
        Locale locale = new Locale(language);
        // Also changes the JVM-wide default locale, so formatting that relies on Locale.getDefault
        // follows the app language.
        Locale.setDefault(locale);

        Resources res = context.getResources();
        // Works on a copy, so on the N and above path the resources' own configuration is left
        // unchanged.
        Configuration config = new Configuration(res.getConfiguration());
        config.setLocale(locale);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return context.createConfigurationContext(config);
        }
        res.updateConfiguration(config, res.getDisplayMetrics());
        return context;
    }

    public static Locale getLocale(Resources res) {
        Configuration config = res.getConfiguration();
        // On N and above this is the first entry of the locale list; older versions have only the
        // single locale field.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? config.getLocales().get(0) : config.locale;
    }
}
