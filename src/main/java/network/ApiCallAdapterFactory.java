/*
 * Retrofit CallAdapter.Factory that turns each Call for an API method returning ApiCall<T> into a
 * WrappedCall. get returns null for any other return type, so Retrofit falls through to its other
 * factories, and it chooses the callback executor once per adapted method. WrappedCall forwards
 * every method to the underlying Call except enqueue, which moves both callbacks onto that
 * executor and reports the wrapper, not the delegate, as the call.
 */
package network;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

import okhttp3.Request;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Lets an API interface return ApiCall: each call's callbacks run on Retrofit's callback
 * executor, or else on the main thread, as for Retrofit's own Call on Android.
 */
public final class ApiCallAdapterFactory extends CallAdapter.Factory {

    public static ApiCallAdapterFactory create() {
        return new ApiCallAdapterFactory();
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // Returning null tells Retrofit this factory does not handle the type, so the next
        // registered factory is asked.
        if (getRawType(returnType) != ApiCall.class) {
            return null;
        }
        if (!(returnType instanceof ParameterizedType)) {
            // A raw ApiCall has no body type to convert into, so this fails when the service is
            // built rather than when a request is made.
            throw new IllegalStateException("ApiCall return type must be parameterized as ApiCall<Foo>");
        }
        // For ApiCall<List<Doctor>> this is List<Doctor>, the type Retrofit's converter decodes
        // the body into.
        final Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
        // Retrofit's own executor when it has one, else the main thread, as on Android.
        final Handler mainThread = new Handler(Looper.getMainLooper());
        final Executor executor = retrofit.callbackExecutor() != null
                ? retrofit.callbackExecutor() : mainThread::post;
        return new CallAdapter<Object, ApiCall<?>>() {
            @Override
            public Type responseType() {
                return responseType;
            }

            @Override
            public ApiCall<?> adapt(Call<Object> call) {
                // Each invocation gets a new wrapper, and all wrappers share the executor chosen
                // in get.
                return new WrappedCall<>(call, executor);
            }
        };
    }

    static final class WrappedCall<T> implements ApiCall<T> {
        private final Call<T> delegate;
        private final Executor executor;

        WrappedCall(Call<T> delegate, Executor executor) {
            this.delegate = delegate;
            this.executor = executor;
        }

        @Override
        public Response<T> execute() throws IOException {
            return delegate.execute();
        }

        @Override
        public void enqueue(Callback<T> callback) {
            delegate.enqueue(new Callback<T>() {
                @Override
                public void onResponse(Call<T> call, Response<T> response) {
                    executor.execute(() -> {
                        // A cancel that arrives after the network reply but before the executor
                        // runs is reported as a failure, so a canceled call never delivers a
                        // response.
                        if (delegate.isCanceled()) {
                            callback.onFailure(WrappedCall.this, new IOException("Canceled"));
                        } else {
                            callback.onResponse(WrappedCall.this, response);
                        }
                    });
                }

                @Override
                public void onFailure(Call<T> call, Throwable t) {
                    // Failures hop onto the same executor, so both outcomes reach the callback on
                    // one thread.
                    executor.execute(() -> callback.onFailure(WrappedCall.this, t));
                }
            });
        }

        @Override
        public boolean isExecuted() {
            return delegate.isExecuted();
        }

        @Override
        public void cancel() {
            delegate.cancel();
        }

        @Override
        public boolean isCanceled() {
            return delegate.isCanceled();
        }

        @Override
        public ApiCall<T> clone() {
            // Clones the delegate and keeps the executor, so the copy can be enqueued again with
            // the same threading.
            return new WrappedCall<>(delegate.clone(), executor);
        }

        @Override
        public Request request() {
            return delegate.request();
        }

        @Override
        public Timeout timeout() {
            return delegate.timeout();
        }
    }
}
