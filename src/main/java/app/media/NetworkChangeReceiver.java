package app.media;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlin.jvm.functions.Function0;

import app.common.NetworkUtils;

final class NetworkChangeReceiver extends BroadcastReceiver {

    /**
     * Called when network becomes available
     */
    private final Function0 onAvailable;

    /**
     * Called when network becomes unavailable
     */
    private final Function0 onUnavailable;

    /**
     * Initializes a new {@link NetworkChangeReceiver}
     * @param onNetworkAvailable   Called when network becomes available
     * @param onNetworkUnavailable Called when network becomes unavailable
     */
    public NetworkChangeReceiver(Function0 onNetworkAvailable,
                                 Function0 onNetworkUnavailable) {
        // Both callbacks must be non-null, because onReceive calls them without a check.
        onAvailable   = onNetworkAvailable;
        onUnavailable = onNetworkUnavailable;

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Each broadcast calls exactly one callback, so repeated broadcasts can call the same one
        // again.
        if (NetworkUtils.isNetworkAvailable(context)) onAvailable.invoke();
        else onUnavailable.invoke();
    }
}
