/*
 * Stores the root component's worker factory in the application's workerFactory field during
 * application injection.
 */
package app.injection;

import com.dornedex.daktarbhai.application.DaktarbhaiApplication;

import androidx.hilt.work.HiltWorkerFactory;

public abstract class AppFieldInjector {

    public static void injectQueryResolver(
            DaktarbhaiApplication application,
            HiltWorkerFactory viewModelFactory) {
        application.workerFactory = viewModelFactory;
    }
}
