/*
 * Builds a new AlarmPlayer from the given Context on every call; nothing is cached here.
 */
package modules;

import android.content.Context;

import app.alarm.AlarmPlayer;

/**
 * Provides the alarm tone player.
 */
public final class PreferenceStoreModule {
    private PreferenceStoreModule() {
    }

    public static AlarmPlayer providePreferenceStore(Context context) {
        return new AlarmPlayer(context);
    }
}
