// Stand-in for androidx.hilt:hilt-work (not served here): a WorkManager factory that builds each
// worker through the factory registered under the worker's class name.
package androidx.hilt.work;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

import java.util.Map;

import javax.inject.Provider;

public final class HiltWorkerFactory extends WorkerFactory {
    private final Map<String, ? extends Provider<? extends WorkerAssistedFactory>> workerFactories;

    HiltWorkerFactory(Map<String, ? extends Provider<? extends WorkerAssistedFactory>> workerFactories) {
        this.workerFactories = workerFactories;
    }

    @Override
    public ListenableWorker createWorker(Context appContext, String workerClassName,
            WorkerParameters workerParameters) {
        Provider<? extends WorkerAssistedFactory> factoryProvider = workerFactories.get(workerClassName);
        if (factoryProvider == null) {
            // Let WorkManager's default factory build workers that are not injected.
            return null;
        }
        return factoryProvider.get().create(appContext, workerParameters);
    }
}
