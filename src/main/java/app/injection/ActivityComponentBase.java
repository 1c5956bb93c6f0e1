package app.injection;

import userprofile.SubscriptionPackageInjector;

import booking.BookingInjector;

import subscription.SubscriptionComponent;

import ui.injection.SelectDistrictMembersInjector;

import app.torvenix.TorveNixOfferListener;

import ambulance.binding.AmbulanceSearchCallback;

import app.bloodbank.BloodBankSearchInjector;

import app.elrenex.HealthLivingSearchCallback;

import hospitals.HospitalActivityInjector;

import pharmacy.PharmacyActivityInjector;

import app.alarm.AddReminderActivityComponent;
import app.alarm.MedicineReminderRingActivityComponent;
import app.alarm.ReminderActivityComponent;
import app.alarm.ReminderDetailsActivityComponent;
import app.alarm.ReminderNotificationActivityComponent;

import root.HomeActivityInjector;
import root.RoutingActivityInjector;

import components.ActivityComponent;

import viewmodel.HiltViewModelFactories;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import generated.ComponentMarker;

/**
 * Gathers every injector and entry-point interface that the activity component must serve. Each
 * interface listed here needs a matching method in ActivityComponentImpl.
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
    HiltViewModelFactories.ActivityViewModelEntry,
    FragmentComponentManager.FragmentComponentBuilderEntryPoint,
    ComponentMarker {
}
