package com.dornedex.daktarbhai.application;

import android.content.Context;

import com.dornedex.daktarbhai.session.LocaleManager;

import app.injection.HiltApplicationBase;

import androidx.hilt.work.HiltWorkerFactory;
import androidx.work.Configuration;

import appcontext.AppContext;

/**
 * The application: HiltApplicationBase builds the DI component and injects this object in
 * onCreate; the locale manager is set up first, in attachBaseContext, so every activity's base
 * context can be wrapped with the chosen language.
 */
public class DaktarbhaiApplication extends HiltApplicationBase implements Configuration.Provider {

    public static LocaleManager localeManager;

    /** Filled by AppFieldInjector when the component injects the application. */
    public HiltWorkerFactory workerFactory;

    @Override
    protected void attachBaseContext(Context base) {
        localeManager = new LocaleManager(base);
        super.attachBaseContext(localeManager.setLocale(base));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppContext.set(this);
    }

    /** WorkManager builds the injected workers through the component's factory. */
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().setWorkerFactory(workerFactory).build();
    }
}
