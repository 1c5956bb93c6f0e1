/*
 * Stand-in for the app-update check (the store's update service is not available here): the
 * installed version is taken as the newest, so the listener is never told of an update.
 */
package update;

import android.app.Activity;

public final class AppUpdateChecker {

    /** Told when a newer version can be installed. */
    public interface OnUpdateListener {
        void onUpdateAvailable(String updateUrl, boolean forceUpdate);
    }

    private OnUpdateListener listener;

    private AppUpdateChecker() {
    }

    public static AppUpdateChecker with(Activity activity) {
        return new AppUpdateChecker();
    }

    public AppUpdateChecker setListener(OnUpdateListener listener) {
        this.listener = listener;
        return this;
    }

    /** No newer version is known, so nothing is reported. */
    public void check() {
    }
}
