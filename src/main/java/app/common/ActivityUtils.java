/*
 * Static helpers for activities: a check against the running SDK level, and a step that sets an
 * activity's title from the label declared for it in its manifest entry.
 */
package app.common;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Build;

public abstract class ActivityUtils {

    public static boolean isSdkAtLeast(int version) {
        return Build.VERSION.SDK_INT >= version;
    }

    public static void applyActivityLabel(Activity activity) {

        try {
            PackageManager pm = activity.getPackageManager();
            // Looks up this activity's own component. If the lookup fails, the error is only
            // printed and the title stays as it was.
            ActivityInfo info = pm.getActivityInfo(activity.getComponentName(), PackageManager.GET_META_DATA);
            // A labelRes of 0 means the entry declares no label resource, so the current title is
            // kept.
            if (info.labelRes != 0) {
                activity.setTitle(info.labelRes);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
