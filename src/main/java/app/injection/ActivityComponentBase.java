/*
 * Declares the per-activity injection component type. It gathers one injector or callback
 * interface per activity screen with Hilt's activity component and the entry points that Hilt's
 * default view-model factory and fragment component builder look up. AppComponent's
 * ActivityComponentImpl extends it and supplies every method.
 */
package app.injection;

import userprofile.SubscriptionPackageInjector;

import booking.BookingInjector;

import subscription.SubscriptionComponent;

import ui.injection.SelectDistrictMembersInjector;

import app.torvenix.TorveNixOfferListener;

import ambulance.binding.AmbulanceSearchCallback;

import app.bloodbank.BloodBankSearchInjector;

import app.elrenex.HealthLivingSearchCallback;

import injection.HospitalActivityInjector;

import pharmacy.PharmacyActivityInjector;

import app.alarm.AddReminderActivityComponent;
import app.alarm.MedicineReminderRingActivityComponent;
import app.alarm.ReminderActivityComponent;
import app.alarm.ReminderDetailsActivityComponent;
import app.alarm.ReminderNotificationActivityComponent;

import app.routing.HomeActivityInjector;
import app.routing.RoutingActivityInjector;

import dagger.hilt.android.components.ActivityComponent;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponent;

/**
 * Hilt casts the activity component to each listed interface when an activity asks to be injected.
 * A screen whose interface is missing here cannot reach its inject method, and a declared method
 * that the subclass leaves unimplemented stops the subclass from compiling.
 */
public abstract class ActivityComponentBase
    implements SelectDistrictMembersInjector,
    TorveNixOfferListener,
    AmbulanceSearchCallback,
    BloodBankSearchInjector,
    HealthLivingSearchCallback,
    HospitalActivityInjector,
    PharmacyActivityInjector,
    AddReminderActivityComponent,
    MedicineReminderRingActivityComponent,
    ReminderActivityComponent,
    ReminderDetailsActivityComponent,
    ReminderNotificationActivityComponent,
    BookingInjector,
    HomeActivityInjector,
    RoutingActivityInjector,
    SubscriptionPackageInjector,
    SubscriptionComponent,
    ActivityComponent,
    DefaultViewModelFactories.ActivityEntryPoint,
    FragmentComponentManager.FragmentComponentBuilderEntryPoint,
    GeneratedComponent {
}
