package com.dornedex.daktarbhai.api;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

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
        final DefaultLifecycleObserver observer = new DefaultLifecycleObserver() {
            @Override
            public void onPause(@NonNull LifecycleOwner owner) {
                call.cancel();
            }
        };
        lifecycleOwner.getLifecycle().addObserver(observer);
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(@NonNull Call<T> c, @NonNull Response<T> response) {
                lifecycleOwner.getLifecycle().removeObserver(observer);
                callback.onResponse(c, response);
            }

            @Override
            public void onFailure(@NonNull Call<T> c, @NonNull Throwable t) {
                lifecycleOwner.getLifecycle().removeObserver(observer);
                callback.onFailure(c, t);
            }
        });
    }
}
