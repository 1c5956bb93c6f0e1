/*
 * Receives Firebase Cloud Messaging callbacks for the app. The service watches the whole app
 * process through ProcessLifecycleOwner to know whether the app is visible. It turns each incoming
 * notification message into a JSON object and hands it to dispatchNotification. On a token refresh
 * it stores the token and subscribes to two topics. It then registers the token with the backend
 * and queues a unique background topic-sync job.
 */
package com.dornedex.daktarbhai.firebase;

import api.MainApiClient;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import android.content.Intent;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.dornedex.daktarbhai.model.fcm_model.FcmToken;
import com.dornedex.daktarbhai.session.SharedHelper;
import com.dornedex.daktarbhai.session.UserSessionManager;
import com.dornedex.daktarbhai.worker.FCMTopicSyncWorker;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public class FirebaseMessageService extends FirebaseMessagingService implements LifecycleObserver {

    /**
     * Flipped by the process lifecycle callbacks below and read only by dispatchNotification;
     * stays false until an ON_START event arrives after this service registers as an observer.
     */
    private boolean isForeground = false;

    /**
     * Fire-and-forget registration: the call runs asynchronously, a failure is ignored, and a
     * success only writes a log line.
     */
    private void sendFcmToken(String fcmToken, String appVersionName) {
        Call call = MainApiClient.createApi().registerFcm(fcmToken, "", "android-native", "v2", appVersionName);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, Throwable error) {
            }

            @Override
            public void onResponse(Call call, Response response) {
                // All four checks must hold, and the status code is compared as the string "200",
                // not as a number.
                if (response != null && response.isSuccessful() && response.body() != null
                        && ((FcmToken) response.body()).getStatusCode().equals("200")) {
                    Log.e("FirebaseMessageService", "Firebase token generated and saved successfully.");
                }
            }
        });

    }

    /**
     * In the foreground the serialized JSON travels in the "notification" extra of a broadcast
     * with action "push_notification_broadcast_receiver". Only receivers registered in this
     * process through LocalBroadcastManager get it.
     */
    private void dispatchNotification(JsonObject notification) {
        if (isForeground) {
            // Send a local broadcast while the app is in the foreground
            Intent local = new Intent("push_notification_broadcast_receiver");
            local.putExtra("notification", notification.toString());
            LocalBroadcastManager.getInstance(this).sendBroadcast(local);
        } else {
            notification.get("data").getAsJsonObject().toString();
        }
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Observing ProcessLifecycleOwner makes ON_START and ON_STOP reflect the visibility of the
        // whole app, not of this service.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the observer here stops the process lifecycle from holding this service after
        // it is destroyed.
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(this);
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onForegroundStart() {
        isForeground = true;
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onForegroundStop() {
        isForeground = false;
    }

    /**
     * Only messages with a notification payload are forwarded; data-only messages pass through
     * without any further handling here.
     */
    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);
        RemoteMessage.Notification notification = message.getNotification();
        Map<String, String> data = message.getData();

        if (notification != null) {
            JsonObject notificationJson = new JsonObject();
            notificationJson.addProperty("title", notification.getTitle());
            notificationJson.addProperty("body", notification.getBody());
            // A missing image URL becomes an empty string, so "thumbnail" is always a string
            // property.
            notificationJson.addProperty("thumbnail", notification.getImageUrl() != null ? notification.getImageUrl().toString() : "");
            notificationJson.addProperty("time", message.getSentTime());

            // "data" is always present as an object, empty when the message has no data entries.
            // For example, data {"id":"5"} becomes "data":{"id":"5"}, so readers can call
            // get("data").getAsJsonObject() without a null check.
            if (data.size() > 0) {
                JsonObject dataJson = new JsonObject();
                for (String key : data.keySet()) {
                    dataJson.addProperty(key, data.get(key));
                }
                notificationJson.add("data", dataJson);
            } else {
                notificationJson.add("data", new JsonObject());
            }
            dispatchNotification(notificationJson);
        }
    }

    @Override
    public void onNewToken(String token) {
        // The token is saved to both preference stores before any network work, so it is kept even
        // if the registration request fails.
        super.onNewToken(token);
        UserSessionManager preferences = new UserSessionManager(getApplicationContext());
        SharedHelper.saveFCMToken(token, getApplicationContext());
        Log.e("FIREBASE_NEW_TOKEN->", "New FCM token received");
        preferences.saveFCMToken(token);
        Log.e("fCMTokenGet >", "" + preferences.getFCMTokenGet());
        FirebaseMessaging.getInstance().subscribeToTopic("global");
        FirebaseMessaging.getInstance().subscribeToTopic("android");
        sendFcmToken(token, "2.10.6");

        // schedule a one-time topic sync that runs once the network is connected
        Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
        // The worker starts no sooner than one minute after enqueueing and only with a connected
        // network. Retries back off linearly from one hour, so the waits are about 1 h, 2 h, 3 h
        // and so on.
        OneTimeWorkRequest topicSubscriberRequest =
                new OneTimeWorkRequest.Builder(FCMTopicSyncWorker.class)
                        .setInitialDelay(1, TimeUnit.MINUTES)
                        .setConstraints(constraints)
                        .setBackoffCriteria(BackoffPolicy.LINEAR, 1, TimeUnit.HOURS)
                        .build();
        // KEEP means that if work with this name is already pending or running, this request is
        // dropped, so repeated token refreshes do not stack syncs.
        WorkManager.getInstance(this).enqueueUniqueWork("OneTimeFCMTopicSubscriptionsSyncProcess", ExistingWorkPolicy.KEEP, topicSubscriberRequest);
    }
}
