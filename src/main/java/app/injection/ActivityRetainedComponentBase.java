package app.injection;

import components.ActivityRetainedComponent;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager;

import generated.ComponentMarker;

/**
 * Exposes the activity component builder and the retained lifecycle; ActivityRetainedComponentImpl
 * implements both.
 */
public abstract class ActivityRetainedComponentBase
    implements ActivityRetainedComponent,
    ActivityComponentManager.ActivityComponentBuilderEntryPoint,
    ActivityRetainedComponentManager.ActivityRetainedLifecycleEntryPoint,
    ComponentMarker {
}
