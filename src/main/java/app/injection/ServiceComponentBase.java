/*
 * Declares the per-service component type, combining the two reminder service injectors with
 * Hilt's service component. ServiceComponentImpl implements it.
 */
package app.injection;

import com.dornedex.daktarbhai.services.reminder_service.AlarmServiceComponent;
import com.dornedex.daktarbhai.services.reminder_service.ScheduleReminderServiceComponent;

import dagger.hilt.android.components.ServiceComponent;

import dagger.hilt.internal.GeneratedComponent;

public abstract class ServiceComponentBase
    implements AlarmServiceComponent,
        ScheduleReminderServiceComponent,
    ServiceComponent,
    GeneratedComponent {
}
