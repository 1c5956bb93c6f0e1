/*
 * Pushes a configuration into the context's resources and passes the current display metrics, so
 * only the configuration itself changes.
 */
package app.common;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

/**
 * Applies a changed configuration to the application's resources.
 */
public abstract class ConfigurationHelper {

    public static void updateConfiguration(Context context, Configuration configuration) {
        Resources res = context.getResources();
        res.updateConfiguration(configuration, res.getDisplayMetrics());
    }
}
