package com.dornedex.daktarbhai.api;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Enqueues an API call bound to a screen: the call is cancelled once the owner is paused, as
 * ExtensionsKt's cancelOnPause does.
 */
public final class ApiHelper {
    public static final ApiHelper INSTANCE = new ApiHelper();

    private ApiHelper() {
    }

    public static <T> void enqueueCall(LifecycleOwner lifecycleOwner, Call<T> call, Callback<T> callback) {
        // Cancel the call once the owner is paused
        lifecycleOwner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onPause(@NonNull LifecycleOwner owner) {
                call.cancel();
            }
        });
        call.enqueue(callback);
    }
}
