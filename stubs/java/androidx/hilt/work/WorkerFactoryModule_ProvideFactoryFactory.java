// Stand-in for androidx.hilt:hilt-work (not served here): provides the HiltWorkerFactory from the
// map of worker factories.
package androidx.hilt.work;

import java.util.Map;

import javax.inject.Provider;

public final class WorkerFactoryModule_ProvideFactoryFactory {
    private WorkerFactoryModule_ProvideFactoryFactory() {
    }

    public static HiltWorkerFactory provideFactory(
            Map<String, ? extends Provider<? extends WorkerAssistedFactory>> workerFactories) {
        return new HiltWorkerFactory(workerFactories);
    }
}
