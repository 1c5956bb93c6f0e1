package app.injection;

import app.reminder.receiver.AlarmReceiverInjector;

import entries.ServiceComponentEntries;

import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager;
import dagger.hilt.android.internal.managers.ServiceComponentManager;

import generated.ComponentMarker;

/**
 * The app component's entry points: application and receiver injection, plus the builders for the
 * retained and service child components.
 */
public abstract class AppComponentBase implements
        ApplicationInjector, AlarmReceiverInjector,
        ServiceComponentEntries.ServiceEntry,
        ActivityRetainedComponentManager.ActivityRetainedComponentBuilderEntryPoint,
        ServiceComponentManager.ServiceComponentBuilderEntryPoint,
        ComponentMarker {
}
