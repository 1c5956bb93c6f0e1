/*
 * Single-method callback that receives a HealthLivingSearchActivity instance.
 */
package app.elrenex;

import com.dornedex.daktarbhai.activities.elreNex.healthLiving.HealthLivingSearchActivity;

public interface HealthLivingSearchCallback {
    void onActivityReady(HealthLivingSearchActivity activity);
}
