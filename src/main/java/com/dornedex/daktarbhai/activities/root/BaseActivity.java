/*
 * Common parent for the app's activities: each one gets its base context from the application's
 * locale manager, passes configuration changes to ConfigurationHelper, and has its label set
 * through ActivityUtils when it is created.
 */
package com.dornedex.daktarbhai.activities.root;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dornedex.daktarbhai.application.DaktarbhaiApplication;

import app.common.ActivityUtils;
import app.common.ConfigurationHelper;

public abstract class BaseActivity extends AppCompatActivity {
    @Override
    protected void attachBaseContext(Context newBase) {
        // The framework keeps the context returned by setLocale, not newBase, as this activity's
        // base context.
        super.attachBaseContext(DaktarbhaiApplication.localeManager.setLocale(newBase));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Configuration overrideConfiguration = new Configuration(newConfig);
        ConfigurationHelper.updateConfiguration(getApplicationContext(), overrideConfiguration);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityUtils.applyActivityLabel(this);
    }
}
