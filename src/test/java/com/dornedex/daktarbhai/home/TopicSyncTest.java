/*
 * Tests FCMTopicSyncWorker running inside a real WorkManager built from the app's own
 * Configuration.Provider. The rule supplies the backend and the user record that the worker reads.
 * Setup installs that WorkManager as the delegate, cancels any work left in its database and
 * reports the active network as online so a CONNECTED constraint can be met. Each test then
 * enqueues a request and polls with waitUntil, because work runs on the WorkManager's executor
 * rather than the test thread. Teardown clears the delegate.
 */
package com.dornedex.daktarbhai.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import androidx.test.core.app.ApplicationProvider;
import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Configuration;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.dornedex.daktarbhai.StandInRule;
import com.dornedex.daktarbhai.model.fcm_model.FCMTopicList;
import com.dornedex.daktarbhai.session.UserSessionManager;
import com.dornedex.daktarbhai.worker.FCMTopicSyncWorker;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/** The worker that syncs the push topics with the backend's list, run by WorkManager. */
@RunWith(RobolectricTestRunner.class)
public class TopicSyncTest {
    /**
     * The rule's user record and backend are changed per test: topics are added to the user, or
     * the backend is stopped.
     */
    @Rule
    public StandInRule app = new StandInRule();

    private final Context context = ApplicationProvider.getApplicationContext();

    @Before
    public void appsOwnWorkManager() throws Exception {
        // the app in its own (default) process, its WorkManager set up from its configuration, online
        ShadowApplication.setProcessName(context.getPackageName());
        // The shadow and ApplicationInfo both get the package name, so either source reports the
        // default process.
        context.getApplicationInfo().processName = context.getPackageName();
        // The cast requires the Application class to implement Configuration.Provider; otherwise
        // it throws ClassCastException.
        Configuration configuration = ((Configuration.Provider) context).getWorkManagerConfiguration();
        // After setDelegate, WorkManager.getInstance(context) returns this instance, whose task
        // executor wraps the configuration's executor.
        WorkManagerImpl.setDelegate(new WorkManagerImpl(context, configuration, new WorkManagerTaskExecutor(configuration.getTaskExecutor())));
        // nothing queued yet, as after a fresh install (earlier tests' work stands in the same database)
        WorkManager.getInstance(context).cancelAllWork().getResult().get();
        // INTERNET plus VALIDATED on the active network is what lets a NetworkType.CONNECTED
        // constraint be satisfied here.
        ConnectivityManager network = context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), online);
    }

    @After
    public void letGoOfWorkManager() {
        // later tests have the WorkManager that they had before
        WorkManagerImpl.setDelegate(null);
    }

    @Test
    public void afterLoginTheTopicsBecomeTheBackendsList() throws Exception {
        // The backend lists dhaka and diabetes, while the device holds diabetes and old-offer.
        app.user.add("topics", JsonParser.parseString("[\"dhaka\", \"diabetes\"]"));
        UserSessionManager session = new UserSessionManager(context);
        FCMTopicList local = new FCMTopicList();
        local.setTopics(new ArrayList<>(Arrays.asList("diabetes", "old-offer")));
        session.saveFCMTopicList(local);

        // the request that the login screens enqueue
        OneTimeWorkRequest sync = new OneTimeWorkRequest.Builder(FCMTopicSyncWorker.class)
                .setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .setBackoffCriteria(BackoffPolicy.LINEAR, 1, TimeUnit.HOURS)
                .build();
        // With KEEP, a pending work of the same unique name would swallow this request; the
        // cancelAllWork in setup is what lets it run.
        WorkManager.getInstance(context).enqueueUniqueWork("OneTimeFCMTopicSubscriptionsSyncProcessAfterLogin", ExistingWorkPolicy.KEEP, sync);
        // Polling for "dhaka" waits exactly as long as the worker takes instead of for a fixed
        // delay.
        StandInRule.waitUntil(() -> session.getFCMTopicList().getTopics().contains("dhaka"));

        // Worked case: diabetes is on both lists and stays first, dhaka is added after it, and
        // old-offer, absent from the backend, is dropped.
        assertEquals(Arrays.asList("diabetes", "dhaka"), session.getFCMTopicList().getTopics());
    }

    @Test
    public void aSyncThatCannotReachTheBackendIsRetried() throws Exception {
        // With the backend stopped, the worker's request cannot be answered.
        app.backend.stop();
        OneTimeWorkRequest sync = new OneTimeWorkRequest.Builder(FCMTopicSyncWorker.class)
                .setBackoffCriteria(BackoffPolicy.LINEAR, 1, TimeUnit.HOURS).build();
        WorkManager.getInstance(context).enqueue(sync);
        // Waiting for at least one attempt that is no longer RUNNING ensures the first run has
        // ended before the state is read.
        StandInRule.waitUntil(() -> info(sync).getRunAttemptCount() > 0 && info(sync).getState() != WorkInfo.State.RUNNING);

        // ENQUEUED after an attempt means the worker asked for a retry; a failure would read
        // FAILED and a success SUCCEEDED. The one-hour linear backoff keeps it from running again
        // during the test.
        assertEquals(WorkInfo.State.ENQUEUED, info(sync).getState());
    }

    /**
     * Blocks on the future and rethrows checked exceptions as AssertionError, so the polling
     * lambdas can call it directly.
     */
    private WorkInfo info(OneTimeWorkRequest work) {
        try {
            return WorkManager.getInstance(context).getWorkInfoById(work.getId()).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
