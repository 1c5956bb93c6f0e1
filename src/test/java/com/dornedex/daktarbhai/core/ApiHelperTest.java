/*
 * Drives ApiHelper.enqueueCall against a BackendStandIn server that each test gets fresh. The
 * server's address reaches MainApiClient through the daktarbhai.backend system property, which
 * setUp sets and tearDown clears. Each test builds the division call and enqueues it on a
 * ComponentActivity that Robolectric has taken through setup. It then polls an AtomicReference
 * that the callback fills. The property is set before any call is built, and the screen exists
 * before enqueueCall because the call follows that screen's lifecycle. The tests cover a
 * successful answer, an unreachable server, a pause before the answer, and the observer count left
 * on the screen after an answer.
 */
package com.dornedex.daktarbhai.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.LifecycleRegistry;

import com.dornedex.daktarbhai.api.ApiHelper;
import com.dornedex.daktarbhai.model.common.DivisionContent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.atomic.AtomicReference;

import api.MainApiClient;
import backend.BackendStandIn;
import network.ApiCall;
import network.ApiCallback;
import network.ApiResponse;

/**
 * A call enqueued through ApiHelper for a screen reaches the backend stand-in (through the
 * daktarbhai.backend setting) and its answer lands in the model classes; a call that cannot
 * reach the backend, or whose screen is paused, ends in the callback's onFailure.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiHelperTest {
    /**
     * A new server for each test; its url() becomes the backend address that every call in the
     * test uses.
     */
    private BackendStandIn backend;
    /**
     * The screen handed to enqueueCall; setup() has moved it to resumed, so pause() in a test is a
     * real step down its lifecycle.
     */
    private ActivityController<ComponentActivity> screen;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port, so tests never collide on a fixed one.
        backend = BackendStandIn.start(0);
        // Set before any test builds a call, so MainApiClient.createApi() aims at this server.
        System.setProperty("daktarbhai.backend", backend.url());
        screen = Robolectric.buildActivity(ComponentActivity.class).setup();
    }

    @After
    public void tearDown() {
        backend.stop();
        // Clearing the property keeps this server's address, now stopped, from reaching later
        // tests that run in the same JVM.
        System.clearProperty("daktarbhai.backend");
    }

    @Test
    public void answerLandsInTheModel() throws Exception {
        // askForDivisions throws from onFailure, so reaching this line means onResponse ran.
        ApiResponse<DivisionContent> answer = askForDivisions();

        assertTrue(answer.isSuccessful());
        DivisionContent content = answer.getBody();
        // The expected count comes from the server's own "divisions" store, so this check holds
        // for whatever rows it is seeded with; only the first row's name and id are fixed.
        assertEquals(backend.store.all("divisions").size(), content.getDivision().size());
        assertEquals("Dhaka", content.getDivision().get(0).getDivisionName());
        assertEquals(3, content.getDivision().get(0).getDivisionId());
    }

    @Test
    public void noBackendTakesTheFailurePath() throws Exception {
        // Stopping the server before enqueueing leaves nothing listening on its port, so the call
        // cannot connect.
        backend.stop();
        // Each callback writes to its own reference, so the test can show that only onFailure ran.
        AtomicReference<Throwable> failure = new AtomicReference<>();
        AtomicReference<ApiResponse<DivisionContent>> answer = new AtomicReference<>();
        ApiHelper.INSTANCE.enqueueCall(screen.get(), MainApiClient.createApi().getDivision(),
                new ApiCallback<DivisionContent>() {
                    @Override
                    public void onResponse(ApiCall<DivisionContent> call, ApiResponse<DivisionContent> response) {
                        answer.set(response);
                    }

                    @Override
                    public void onFailure(ApiCall<DivisionContent> call, Throwable t) {
                        failure.set(t);
                    }
                });
        // Waits for the failure alone; if onResponse ran instead, the loop runs its full 200
        // rounds of 25 ms, about five seconds, and the null check below fails.
        waitFor(failure);

        assertNotNull(failure.get());
        assertNull(answer.get());
    }

    @Test
    public void pausingTheScreenCancelsItsCall() throws Exception {
        // Holds the call handed to onFailure; the wait below watches this reference.
        AtomicReference<ApiCall<DivisionContent>> failed = new AtomicReference<>();
        // Kept in a local so its cancel flag can be read after the pause.
        ApiCall<DivisionContent> call = MainApiClient.createApi().getDivision();
        ApiHelper.INSTANCE.enqueueCall(screen.get(), call, new ApiCallback<DivisionContent>() {
            @Override
            public void onResponse(ApiCall<DivisionContent> c, ApiResponse<DivisionContent> response) {
                // Any answer after the pause fails the test, because a cancelled call must not
                // reach onResponse.
                throw new AssertionError("a cancelled call answered");
            }

            @Override
            public void onFailure(ApiCall<DivisionContent> c, Throwable t) {
                failed.set(c);
            }
        });
        // Comes before the main looper is idled, the step waitFor uses to deliver callbacks, so
        // the pause is in place before any answer can be handed over.
        screen.pause();
        waitFor(failed);

        assertTrue(call.isCanceled());
    }

    @Test
    public void anAnsweredCallLeavesNoObserverOnTheScreen() throws Exception {
        // The cast relies on the activity's lifecycle being a LifecycleRegistry, the class that
        // exposes getObserverCount.
        LifecycleRegistry lifecycle = (LifecycleRegistry) screen.get().getLifecycle();
        // Counted after setup, so observers the activity adds on its own are already in the
        // baseline.
        int before = lifecycle.getObserverCount();
        askForDivisions();

        // Equal counts mean that any observer added while the call was pending was removed once
        // the answer arrived.
        assertEquals(before, lifecycle.getObserverCount());
    }

    /** Asks for the divisions through ApiHelper on the test screen, and waits for the answer. */
    private ApiResponse<DivisionContent> askForDivisions() throws InterruptedException {
        AtomicReference<ApiResponse<DivisionContent>> answer = new AtomicReference<>();
        ApiHelper.INSTANCE.enqueueCall(screen.get(), MainApiClient.createApi().getDivision(),
                new ApiCallback<DivisionContent>() {
                    @Override
                    public void onResponse(ApiCall<DivisionContent> call, ApiResponse<DivisionContent> response) {
                        answer.set(response);
                    }

                    @Override
                    public void onFailure(ApiCall<DivisionContent> call, Throwable t) {
                        // A failed call throws from the callback, so it fails the test instead of
                        // leaving answer null.
                        throw new AssertionError(t);
                    }
                });
        waitFor(answer);
        // Still null if 200 rounds passed without an answer; callers then fail on the null.
        return answer.get();
    }

    /** Lets the stand-in answer and the main looper deliver the callback. */
    private static void waitFor(AtomicReference<?> result) throws InterruptedException {
        // At most 200 rounds of 25 ms, about five seconds, and it stops as soon as the reference
        // is set; on timeout it returns quietly and leaves the check to the caller.
        for (int i = 0; i < 200 && result.get() == null; i++) {
            // The sleep gives the server thread time to answer; the idle that follows runs
            // callbacks posted to the main looper, which run only when the looper is idled here.
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
