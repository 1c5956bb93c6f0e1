/*
 * Declares a single hook that takes a RoutingActivity and fills its fields.
 */
package app.routing;

import com.dornedex.daktarbhai.activities.root.RoutingActivity;

/** Field-injection seam for [RoutingActivity]. */
public interface RoutingActivityInjector {
    void inject(RoutingActivity activity);
}
