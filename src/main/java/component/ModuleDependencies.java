/*
 * External values read by DaggerAppComponent's providers: config, application, map and cache.
 */
package component;

import V4.g_2;

import android.app.Application;

import java.util.Map;

public interface ModuleDependencies {

    g_2 getConfig();

    Application getApplication();

    Map getMap();

    V4.a_2 getCache();
}
