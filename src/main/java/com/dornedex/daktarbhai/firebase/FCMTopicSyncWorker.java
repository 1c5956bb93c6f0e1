/*
 * Reconciles a locally saved topic list with one fetched from ApiService for the saved user token,
 * and runs as a WorkManager Worker whose doWork just calls syncTopics. syncTopics first passes
 * "global" and "android" to x, then, when a token is saved, starts the request and blocks on a
 * latch until a callback has set the shared result field. The success callback compares the
 * fetched list with the list held by UserSessionManager and saves the merged list. It then passes
 * each kept or new topic to x and each dropped topic to A.
 */
package com.dornedex.daktarbhai.firebase;

import android.content.Context;
import android.util.Log;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.firebase.messaging.FirebaseMessaging;
import com.dornedex.daktarbhai.api.ApiService;
import com.dornedex.daktarbhai.model.fcm_model.FCMTopicList;
import com.dornedex.daktarbhai.session.UserSessionManager;

import e.f.d.e_2;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

import l.b_2;
import l.d_2;
import l.l_2;

public class FCMTopicSyncWorker extends Worker {
    Context context;
    private final String logTag = "FCMTopicSyncWorker";
    /**
     * Source of the saved token and the previous topic list, and the place the merged list is
     * written back to.
     */
    UserSessionManager sessionManager;
    /**
     * Starts as Result.a() and is only changed by the request callbacks; syncTopics waits for
     * them before returning it.
     */
    ListenableWorker.Result result = ListenableWorker.Result.a();

    public FCMTopicSyncWorker(Context context, WorkerParameters workParams) {
        super(context, workParams);
        this.context = context;
        sessionManager = new UserSessionManager(context);
    }

    private ListenableWorker.Result syncTopics() {
        // Always subscribe to global and android topics
        FirebaseMessaging.getInstance().x("global");
        FirebaseMessaging.getInstance().x("android");

        String userToken = sessionManager.getSavedUserToken();
        // With no saved token the request is skipped and b() is returned, though "global" and
        // "android" have already been passed to x.
        if (userToken.isEmpty()) {
            result = ListenableWorker.Result.b();
            return result;
        } else {
            FCMTopicList savedFcmTopicList = sessionManager.getFCMTopicList();
            // t0 takes a callback, so the method waits on latch until either branch below has
            // set result.
            final CountDownLatch latch = new CountDownLatch(1);
            ApiService.getClient().getFCMTopics(userToken).t0(new d_2<FCMTopicList>() {
                @Override
                public void a(b_2<FCMTopicList> call, Throwable t) {
                    result = Result.b();
                    latch.countDown();
                }

                @Override
                public void b(b_2<FCMTopicList> call, l_2<FCMTopicList> response) {
                    FCMTopicList fcmTopicList = response.a();
                    // When c() is false or a() is null, nothing is saved or passed to x or A, and
                    // result keeps its earlier value, which starts as a().
                    if (response.c() && fcmTopicList != null) {
                        Log.d(logTag, "SUCCESS: FCMTopicList --> " + new e_2().r(fcmTopicList));
                        ArrayList<String> topicToRemove = new ArrayList<>();
                        ArrayList<String> topicToSubscribe = new ArrayList<>();
                        // Example: saved [a, b] and fetched [b, c]: b is kept and a goes to
                        // topicToRemove; the next loop appends c, so the saved list becomes [b,
                        // c].
                        for (String prevTopic : savedFcmTopicList.getTopics()) {
                            if (fcmTopicList.getTopics().contains(prevTopic)) topicToSubscribe.add(prevTopic);
                            else topicToRemove.add(prevTopic);
                        }

                        for (String curTopic : fcmTopicList.getTopics()) {
                            // The contains check stops a fetched topic that was already kept, or
                            // that is repeated in the fetched list, from being added twice.
                            if (!topicToSubscribe.contains(curTopic)) topicToSubscribe.add(curTopic);
                        }

                        // The list is saved before the x and A calls, so the next run compares
                        // against this merged list.
                        savedFcmTopicList.setTopics(topicToSubscribe);
                        sessionManager.saveFCMTopicList(savedFcmTopicList);

                        for (String topic : topicToSubscribe) FirebaseMessaging.getInstance().x(topic);

                        for (String topic : topicToRemove) FirebaseMessaging.getInstance().A(topic);

                        result = ListenableWorker.Result.c();
                    }
                    // countDown sits outside the if, so the waiting thread is released on every
                    // response, not just a usable one.
                    latch.countDown();
                }
            });
            try {
                latch.await();
            } catch (InterruptedException e) {
                // On interrupt the flag is restored and result is returned as it stands, which is
                // still a() if no callback has run yet.
                Thread.currentThread().interrupt();
            }
        }

        return result;
    }

    @Override
    public ListenableWorker.Result doWork() {
        // Worker runs doWork on a background thread, so the blocking latch.await inside syncTopics
        // does not hold up the main thread.
        return syncTopics();
    }
}
