/*
 * Declares a provider of shared objects through no-argument getters, one per dependency, so
 * consumers fetch what they need from one component. It holds no state; the implementation decides
 * how each object is built and whether repeat calls return the same instance.
 */
package app.di;

import android.app.Application;

import com.google.firebase.inappmessaging.internal.P0_2;
import com.google.firebase.inappmessaging.internal.T0_2;
import com.google.firebase.inappmessaging.internal.U_2;
import com.google.firebase.inappmessaging.internal.i1_2;
import com.google.firebase.inappmessaging.internal.k1_2;
import com.google.firebase.inappmessaging.internal.k_2;
import com.google.firebase.inappmessaging.internal.p_2;

import config.RemoteConfig;
import image.ImageLoader;
import loader.ResourceLoader;
import logging.Logger;
import network.NetworkClient;
import source.SharedSource;

public interface ApplicationComponent {
    i1_2 getSchedulers();

    P0_2 getDisplayManager();

    com.google.firebase.inappmessaging.internal.c_2 getEventBus();

    p_2 getAnalytics();

    U_2 getPersistence();

    k_2 getInstallations();

    T0_2 getRateLimiter();

    RemoteConfig getRemoteConfig();

    ImageLoader getImageLoader();

    k1_2 getClientSettings();

    Logger getLogger();

    Application getApplication();

    NetworkClient getNetworkClient();

    /**
     * Two getters return SharedSource, so callers tell these instances apart only by which method
     * they call.
     */
    SharedSource getBackgroundExecutor();

    SharedSource getJsonSerializer();

    ResourceLoader getGlideLoader();
}
