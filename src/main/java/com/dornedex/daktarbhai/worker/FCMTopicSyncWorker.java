/*
 * Keeps this device's Firebase Cloud Messaging topic subscriptions in line with a topic list
 * fetched from the server for the saved user token. doWork runs on a background thread and blocks
 * until the asynchronous API callback finishes, using a CountDownLatch. The callback writes its
 * outcome into the shared result field, and the worker thread returns that field after the latch
 * opens. Without a token it asks WorkManager to retry. On success it merges the stored and server
 * topic lists, saves the merged list, and subscribes and unsubscribes accordingly.
 */
package com.dornedex.daktarbhai.worker;

import api.MainApiClient;

import android.content.Context;
import android.util.Log;

import androidx.annotation.Keep;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.dornedex.daktarbhai.model.fcm_model.FCMTopicList;
import com.dornedex.daktarbhai.session.UserSessionManager;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

import network.ApiCall;
import network.ApiCallback;
import network.ApiResponse;

@Keep
public final class FCMTopicSyncWorker extends Worker {
    private final String TAG;
    private Context mContext;
    private ListenableWorker.Result result;
    private UserSessionManager userSessionManager;

    public FCMTopicSyncWorker(Context context, WorkerParameters workerParameters) {
        super(context, workerParameters);
        this.mContext = context;
        this.TAG = "FCMTopicSyncWorker";
        // The result starts as failure, so a response that is unsuccessful or has a null body ends
        // the run as failure.
        ListenableWorker.Result failure = ListenableWorker.Result.failure();
        this.result = failure;
        this.userSessionManager = new UserSessionManager(this.mContext);
    }

    private final ListenableWorker.Result getFCMTopicListFromServer() {
        // These two topics are subscribed on every run, before the token check, so they are set
        // even when the run ends in retry.
        FirebaseMessaging.getInstance().subscribeToTopic("global");
        FirebaseMessaging.getInstance().subscribeToTopic("android");
        String savedUserToken = this.userSessionManager.getSavedUserToken();
        // An empty token skips the server call entirely and returns retry so the sync runs again
        // later.
        if (savedUserToken.length() == 0) {
            ListenableWorker.Result retry = ListenableWorker.Result.retry();
            this.result = retry;
            return retry;
        }
        final FCMTopicList localList = this.userSessionManager.getFCMTopicList();
        // Both callbacks count down exactly once, so await returns after any response or failure.
        final CountDownLatch latch = new CountDownLatch(1);
        MainApiClient.createApi().getTopic(savedUserToken).enqueue(new ApiCallback() {
            @Override
            public void onFailure(ApiCall apiCall, Throwable throwable) {
                FCMTopicSyncWorker.this.setResult(ListenableWorker.Result.retry());
                latch.countDown();
            }

            @Override
            public void onResponse(ApiCall apiCall, ApiResponse apiResponse) {
                FCMTopicList serverList = (FCMTopicList) apiResponse.body();
                if (apiResponse.isSuccessful()) {
                    if (serverList != null) {
                        Log.d(FCMTopicSyncWorker.this.TAG, "SUCCESS: FCMTopicList --> " + new Gson().toJson(serverList));

                        ArrayList<String> unsubscribeTopics = new ArrayList();
                        ArrayList<String> subscribeTopics = new ArrayList();

                        // Keep local topics the server still lists; the rest get unsubscribed.
                        for (String localTopic: localList.getTopics()){
                            if(serverList.getTopics().contains(localTopic)){
                                subscribeTopics.add(localTopic);
                            }else{
                                unsubscribeTopics.add(localTopic);
                            }
                        }

                        // Appends server topics that are not already kept, for example local [a,b]
                        // and server [b,c] give subscribe [b,c] and unsubscribe [a].
                        for (String serverTopic: serverList.getTopics()){
                            if(!subscribeTopics.contains(serverTopic)){
                                subscribeTopics.add(serverTopic);
                            }
                        }

                        // The stored list becomes exactly the merged set, so the next run compares
                        // the server list against it.
                        localList.setTopics(subscribeTopics);
                        FCMTopicSyncWorker.this.getUserSessionManager().saveFCMTopicList(localList);

                        for (String topic : subscribeTopics) {
                            FirebaseMessaging.getInstance().subscribeToTopic(topic);
                        }

                        for (String topic : unsubscribeTopics){
                            FirebaseMessaging.getInstance().unsubscribeFromTopic(topic);
                        }

                        FCMTopicSyncWorker.this.setResult(ListenableWorker.Result.success());
                    }
                }
                // This runs for unsuccessful responses too, so the worker thread is never left
                // waiting after a response arrives.
                latch.countDown();
            }
        });
        try {
            latch.await();
        } catch (InterruptedException e) {
            // Restores the interrupt flag for the caller and asks for a retry instead of reading a
            // result the callback may not have set.
            Thread.currentThread().interrupt();
            return ListenableWorker.Result.retry();
        }
        // The latch orders the callback's setResult before await returns, so the value written on
        // the callback thread is visible here.
        return this.result;
    }

    public final Context getMContext() {
        return this.mContext;
    }

    public final ListenableWorker.Result getResult() {
        return this.result;
    }

    public final UserSessionManager getUserSessionManager() {
        return this.userSessionManager;
    }

    public final void setMContext(Context context) {
        this.mContext = context;
    }

    public final void setResult(ListenableWorker.Result result) {
        this.result = result;
    }

    public final void setUserSessionManager(UserSessionManager userSessionManager) {
        this.userSessionManager = userSessionManager;
    }

    @Override
    public ListenableWorker.Result doWork() {
        return getFCMTopicListFromServer();
    }
}
