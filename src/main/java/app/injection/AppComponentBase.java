/*
 * Declares the root component type. AppComponentImpl implements it to inject the application and
 * the alarm receiver, to supply the fragment getContext flag, and to hand out builders for
 * retained and service components, which Hilt's managers look up through these entry points.
 */
package app.injection;

import app.reminder.receiver.AlarmReceiverInjector;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;

import dagger.hilt.internal.GeneratedComponent;

public abstract class AppComponentBase implements
        ApplicationInjector, AlarmReceiverInjector,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        ServiceComponentManager.ServiceComponentBuilderEntryPoint,
        GeneratedComponent {
}
