/*
 * Wires the app's object graph for Hilt. AppComponent.builder() takes an ApplicationContextModule
 * and builds AppComponentImpl, which holds the app-wide singletons (database, DAOs, network stack,
 * alarm player, worker factories) behind lazily created providers. Child components form a chain:
 * the root builds retained and service components, the retained component builds activity
 * components, and an activity component builds fragment components and, through the view-model
 * factory, view-model components. Each child keeps references to its parents and reads their
 * provider fields directly, so all scopes share one set of singletons. Each SwitchingProvider
 * decides what to build from an integer id.
 */
package app.injection;

import api.ApiServiceProvider;
import api.BaseUrlProvider;
import api.TorveNixService;
import api.HttpClientProvider;
import api.RetrofitProvider;
import api.RetryInterceptor;
import api.RetryInterceptorProvider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.WorkerAssistedFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;

import modules.AppDaoModule;
import modules.DataStoreModule;
import modules.NotificationDaoModule;
import modules.PharmacyRepositoryModule;
import modules.PreferenceStoreModule;
import modules.ReminderDaoModule;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import javax.inject.Provider;

import app.reminder.dao.DivisionDao;
import app.reminder.dao.NotificationDao;
import app.reminder.dao.ReminderDao;
import app.reminder.receiver.AlarmFieldInjector;
import address.DivisionDistrictLoader;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.work.WorkerParameters;

import android.app.Activity;
import android.app.Service;
import android.content.Context;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.dornedex.daktarbhai.activities.bookAppointment.SelectDistrictActivity;
import com.dornedex.daktarbhai.activities.gp_star.TorveNixOffer;
import com.dornedex.daktarbhai.activities.elreNex.ambulance.AmbulanceSearchActivity;
import com.dornedex.daktarbhai.activities.elreNex.bloodBank.BloodBankSearchActivity;
import com.dornedex.daktarbhai.activities.elreNex.healthLiving.HealthLivingSearchActivity;
import com.dornedex.daktarbhai.activities.elreNex.hospitals.SearchHospitalActivity;
import com.dornedex.daktarbhai.activities.elreNex.pharmacy.PharmacySearchActivity;
import com.dornedex.daktarbhai.activities.medicine_reminder.AddReminderActivity;
import com.dornedex.daktarbhai.activities.medicine_reminder.MedicineReminderRingActivity;
import com.dornedex.daktarbhai.activities.medicine_reminder.ReminderActivity;
import com.dornedex.daktarbhai.activities.medicine_reminder.ReminderDetailsActivity;
import com.dornedex.daktarbhai.activities.medicine_reminder.ReminderNotificationActivity;
import com.dornedex.daktarbhai.activities.payment_gateway.PGWBkashAndSSLActivity;
import com.dornedex.daktarbhai.activities.root.HomeActivity;
import com.dornedex.daktarbhai.activities.root.RoutingActivity;
import com.dornedex.daktarbhai.activities.userProfile.UserChooseCity;
import com.dornedex.daktarbhai.activities.userProfile.UserChooseCityViewModel;
import com.dornedex.daktarbhai.activities.user_subscription.SubscriptionPackageList;
import com.dornedex.daktarbhai.application.DaktarbhaiApplication;
import com.dornedex.daktarbhai.databases.AppDatabase;
import com.dornedex.daktarbhai.fragments.home_tabs.HomeFragment;
import com.dornedex.daktarbhai.fragments.notification.NotificationFragment;
import com.dornedex.daktarbhai.fragments.profile.ProfileFragment;
import com.dornedex.daktarbhai.receiver.medicine_reminder.AlarmBroadcastReceiver;
import com.dornedex.daktarbhai.services.reminder_service.AlarmService;
import com.dornedex.daktarbhai.services.reminder_service.AlarmServiceFieldInjector;
import com.dornedex.daktarbhai.services.reminder_service.ScheduleReminderService;
import com.dornedex.daktarbhai.services.reminder_service.ScheduleReminderServiceFieldInjector;
import com.dornedex.daktarbhai.viewmodels.DiscountViewModel;
import com.dornedex.daktarbhai.worker.MedicineReminderEnableDisableSyncWorker;
import com.dornedex.daktarbhai.worker.NotificationDeleteSyncWorker;

import injection.HospitalFilterInjector;

import medicinereminder.AddReminderInjector;
import medicinereminder.MedicineReminderRingInjector;
import app.alarm.AlarmPlayer;
import medicinereminder.ReminderDetailsInjector;
import medicinereminder.ReminderInjector;
import medicinereminder.ReminderNotificationInjector;

import java.util.Map;
import java.util.Set;

import keys.ViewModelClassKeys;
import userprofile.ViewModelKeysModule;
import userprofile.UserChooseCityInjector;
import pharmacy.PharmacyFieldInjector;
import app.routing.HomeActivityWiring;
import ui.injection.SelectDistrictInjector;
import notification.NotificationFragmentFieldInjector;
import ambulance.binding.AmbulanceSearchBinder;
import app.bloodbank.BloodBankSearchBinder;
import app.elrenex.HealthLivingSearchBinder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import repository.DiscountRepository;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;

public abstract class AppComponent {

  /**
   * HiltApplicationBase calls this. The returned Builder must receive an ApplicationContextModule
   * before build() succeeds.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private ApplicationContextModule applicationContextModule;

    /**
     * A null module fails here at once with NullPointerException, not later during build().
     */
    public Builder setApplicationContextModule(ApplicationContextModule module) {
      this.applicationContextModule = Preconditions.checkNotNull(module);
      return this;
    }

    public AppComponentBase build() {
      // build() refuses to run without the context module because the database and alarm-player
      // bindings (ids 2 and 7) read the application context from it. Each call creates a new,
      // independent AppComponentImpl with its own singletons.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      return new AppComponentImpl(applicationContextModule);
    }

    private Builder() {}
  }

  /**
   * Obtained from AppComponentImpl.serviceComponentBuilder(). service(...) must be called before
   * build(), and each build gives a fresh ServiceComponentImpl that reads the one root component's
   * singletons.
   */
  private static final class ServiceComponentBuilder implements dagger.hilt.android.internal.builders.ServiceComponentBuilder {
    private final AppComponentImpl appComponentImpl;

    private Service service;

    @Override
    public ServiceComponentBuilder service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public ServiceComponentBase build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceComponentImpl(appComponentImpl, service);
    }

    private ServiceComponentBuilder(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }
  }

  /**
   * A new builder comes with each getHiltInternalFactoryFactory() call. Both the SavedStateHandle
   * and the ViewModelLifecycle must be set before build(), and each build yields one
   * ViewModelComponentImpl.
   */
  private static final class ViewModelComponentBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private SavedStateHandle handle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelComponentBuilder(
        AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
      this.handle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public ViewModelComponentBase build() {
      Preconditions.checkBuilderRequirement(handle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelComponentImpl(appComponentImpl, activityRetainedComponentImpl, handle, viewModelLifecycle);
    }
  }

  /**
   * The retained component hands this out once per activity instance. activity(...) is required,
   * and the new component keeps references to the app and retained parents.
   */
  private static final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private Activity activity;

    private ActivityComponentBuilder(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
    }

    @Override
    public ActivityComponentBuilder activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ActivityComponentBase build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityComponentImpl(appComponentImpl, activityRetainedComponentImpl, activity);
    }
  }

  /**
   * Captures all three ancestors so that FragmentComponentImpl can read app singletons and can
   * send view-model factory lookups to its host activity.
   */
  private static final class FragmentComponentBuilder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    private Fragment fragment;

    private FragmentComponentBuilder(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        ActivityComponentImpl activityComponentImpl) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.activityComponentImpl = activityComponentImpl;
    }

    @Override
    public FragmentComponentBuilder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public FragmentComponentBase build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentComponentImpl(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl, fragment);
    }
  }

  /**
   * Per-view-model scope. Its two providers are not cached, so each get() builds a new view model,
   * while the dependencies behind it come from the app component's singletons.
   */
  private static final class ViewModelComponentImpl extends ViewModelComponentBase {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    /**
     * Self reference handed to SwitchingProvider so that its cases can call this component's
     * private helpers.
     */
    private final ViewModelComponentImpl viewModelComponentImpl = this;

    private Provider<DiscountViewModel> discountViewModelProvider;

    private Provider<UserChooseCityViewModel> userChooseCityViewModelProvider;

    private ViewModelComponentImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl, SavedStateHandle handle,
        ViewModelLifecycle viewModelLifecycleProvider) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;

      initialize(handle, viewModelLifecycleProvider);

    }

    /**
     * Builds a fresh DiscountRepository on every call, wrapping a new service object from
     * createAppServiceHelper(). Only the Retrofit instance underneath is shared.
     */
    private DiscountRepository getViewModelLifecycleFactory() {
      return new DiscountRepository(appComponentImpl.createAppServiceHelper());
    }

    /**
     * Ids 0 and 1 tie each provider to a case in SwitchingProvider.get(). The providers are not
     * wrapped in DoubleCheck, so repeated get() calls return different view models.
     */
    private void initialize(final SavedStateHandle handle,
        final ViewModelLifecycle viewModelLifecycleProvider) {
      this.discountViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 0);
      this.userChooseCityViewModelProvider = new SwitchingProvider<>(appComponentImpl, activityRetainedComponentImpl, viewModelComponentImpl, 1);
    }

    @Override
    public Map getHiltViewModelMap() {
      return ImmutableMap.of("com.dornedex.daktarbhai.viewmodels.DiscountViewModel", discountViewModelProvider, "com.dornedex.daktarbhai.activities.userProfile.UserChooseCityViewModel", userChooseCityViewModelProvider);
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final AppComponentImpl appComponentImpl;

      private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

      private final ViewModelComponentImpl viewModelComponentImpl;

      private final int id;

      SwitchingProvider(AppComponentImpl appComponentImpl,
          ActivityRetainedComponentImpl activityRetainedComponentImpl,
          ViewModelComponentImpl viewModelComponentImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        this.viewModelComponentImpl = viewModelComponentImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Case 0 builds DiscountViewModel over a new repository. Case 1 passes in the app-wide
        // DivisionDao singleton. An id outside 0–1 means it no longer matches initialize() and
        // fails with AssertionError.
        switch (id) {
          case 0:
          return (T) new DiscountViewModel(viewModelComponentImpl.getViewModelLifecycleFactory());

          case 1:
          return (T) new UserChooseCityViewModel(appComponentImpl.providesAddressDaoProvider.get());

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Needs no seed object. Each build() creates a retained scope that Hilt keeps across
   * configuration changes of one activity.
   */
  private static final class ActivityRetainedComponentBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
    private final AppComponentImpl appComponentImpl;

    private ActivityRetainedComponentBuilder(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;
    }

    @Override
    public ActivityRetainedComponentBase build() {
      return new ActivityRetainedComponentImpl(appComponentImpl);
    }
  }

  /**
   * Per-fragment scope with no bindings of its own. It writes app singletons into fragment fields
   * and lets its activity answer view-model factory requests.
   */
  private static final class FragmentComponentImpl extends FragmentComponentBase {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ActivityComponentImpl activityComponentImpl;

    private final FragmentComponentImpl fragmentComponentImpl = this;

    private FragmentComponentImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl,
        ActivityComponentImpl activityComponentImpl, Fragment fragmentParam) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;
      this.activityComponentImpl = activityComponentImpl;


    }

    private NotificationFragment injectNotificationFragment(NotificationFragment instance) {
      // NotificationDao is the app-wide DoubleCheck singleton, so this fragment shares the
      // instance used by NotificationDeleteSyncWorker and HomeActivity.
      NotificationFragmentFieldInjector.injectNotificationDao(instance, appComponentImpl.providesNotificationDaoProvider.get());
      return instance;
    }

    @Override
    public void inject(NotificationFragment fragment) {
      injectNotificationFragment(fragment);
    }

    /**
     * ProfileFragment and HomeFragment receive no fields, so their inject calls return without
     * touching the fragment.
     */
    @Override
    public void inject(ProfileFragment fragment) {
    }

    @Override
    public void inject(HomeFragment fragment) {
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return activityComponentImpl.getHiltInternalFactoryFactory();
    }
  }

  /**
   * Per-activity scope. Each inject method writes app singletons into the screen's fields through
   * that screen's static injector helper, which keeps field access out of this class.
   */
  private static final class ActivityComponentImpl extends ActivityComponentBase {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

    private final ActivityComponentImpl activityComponentImpl = this;

    private ActivityComponentImpl(AppComponentImpl appComponentImpl,
        ActivityRetainedComponentImpl activityRetainedComponentImpl, Activity activityParam) {
      this.appComponentImpl = appComponentImpl;
      this.activityRetainedComponentImpl = activityRetainedComponentImpl;


    }

    private PharmacySearchActivity injectPharmacySearchActivity(PharmacySearchActivity instance) {
      // The pharmacy, hospital, district, city, ambulance, blood-bank and health-living screens
      // all receive the same DivisionDistrictLoader singleton from providePharmacyRepoProvider.
      PharmacyFieldInjector.injectDivisionLoader(instance, appComponentImpl.providePharmacyRepoProvider.get());
      return instance;
    }

    private ReminderActivity injectReminderActivity(ReminderActivity instance) {
      ReminderInjector.injectReminderDao(instance, appComponentImpl.reminderDaoProvider.get());
      return instance;
    }

    private ReminderDetailsActivity injectReminderDetailsActivity(
        ReminderDetailsActivity instance) {
      ReminderDetailsInjector.injectReminderDao(instance, appComponentImpl.reminderDaoProvider.get());
      return instance;
    }

    private ReminderNotificationActivity injectReminderNotificationActivity(
        ReminderNotificationActivity instance) {
      // The first get() on either provider builds its singleton. If no earlier screen needed them,
      // this is where the AlarmPlayer and the database behind ReminderDao get created.
      ReminderNotificationInjector.injectAlarmPlayer(instance, appComponentImpl.providesChannelProvider.get());
      ReminderNotificationInjector.injectReminderDao(instance, appComponentImpl.reminderDaoProvider.get());
      return instance;
    }

    private SearchHospitalActivity injectSearchHospitalActivity(SearchHospitalActivity instance) {
      HospitalFilterInjector.injectFilter(instance, appComponentImpl.providePharmacyRepoProvider.get());
      return instance;
    }

    private SelectDistrictActivity injectSelectDistrictActivity(SelectDistrictActivity instance) {
      SelectDistrictInjector.injectPresenter(instance, appComponentImpl.providePharmacyRepoProvider.get());
      return instance;
    }

    private UserChooseCity injectUserChooseCity(UserChooseCity instance) {
      // The screen gets both the DivisionDao and the loader built on top of it. Case 5 builds the
      // loader from the same cached DAO, so both fields refer to one DAO instance.
      UserChooseCityInjector.injectAppDao(instance, appComponentImpl.providesAddressDaoProvider.get());
      UserChooseCityInjector.injectDivisionLoader(instance, appComponentImpl.providePharmacyRepoProvider.get());
      return instance;
    }

    private AddReminderActivity injectAddReminderActivity(AddReminderActivity instance) {
      AddReminderInjector.injectReminderDao(instance, appComponentImpl.reminderDaoProvider.get());
      return instance;
    }

    private AmbulanceSearchActivity injectAmbulanceSearchActivity(AmbulanceSearchActivity activity) {
      AmbulanceSearchBinder.attachAdapter(activity, appComponentImpl.providePharmacyRepoProvider.get());
      return activity;
    }

    private BloodBankSearchActivity injectBloodBankSearchActivity(BloodBankSearchActivity activity) {
      BloodBankSearchBinder.setPresenter(activity, appComponentImpl.providePharmacyRepoProvider.get());
      return activity;
    }

    private HealthLivingSearchActivity injectHealthLivingSearchActivity(
        HealthLivingSearchActivity activity) {
      HealthLivingSearchBinder.bindAdapter(activity, appComponentImpl.providePharmacyRepoProvider.get());
      return activity;
    }

    private HomeActivity injectHomeActivity(HomeActivity instance) {
      // Three separate singletons feed the home screen. Whichever DAO provider runs first creates
      // the shared database if nothing before this screen did.
      HomeActivityWiring.injectDrawer(instance, appComponentImpl.providesNotificationDaoProvider.get());
      HomeActivityWiring.injectBanner(instance, appComponentImpl.reminderDaoProvider.get());
      HomeActivityWiring.injectNavigator(instance, appComponentImpl.providesAddressDaoProvider.get());
      return instance;
    }

    private MedicineReminderRingActivity injectMedicineReminderRingActivity(
        MedicineReminderRingActivity instance) {
      MedicineReminderRingInjector.injectReminderDao(instance, appComponentImpl.reminderDaoProvider.get());
      return instance;
    }

    /**
     * RoutingActivity, SubscriptionPackageList and the payment gateway activity have no fields to
     * fill, so their inject calls do nothing.
     */
    @Override
    public void inject(RoutingActivity activity) {
    }

    @Override
    public void inject(PharmacySearchActivity activity) {
      injectPharmacySearchActivity(activity);
    }

    @Override
    public void inject(UserChooseCity instance) {
      injectUserChooseCity(instance);
    }

    @Override
    public void inject(SubscriptionPackageList list) {
    }

    @Override
    public void inject(SelectDistrictActivity instance) {
      injectSelectDistrictActivity(instance);
    }

    @Override
    public void inject(HomeActivity activity) {
      injectHomeActivity(activity);
    }

    @Override
    public void inject(ReminderNotificationActivity instance) {
      injectReminderNotificationActivity(instance);
    }

    @Override
    public void inject(MedicineReminderRingActivity instance) {
      injectMedicineReminderRingActivity(instance);
    }

    /**
     * Although it has a callback's name, this performs the ambulance screen's field injection,
     * just as the inject methods do for other screens.
     */
    @Override
    public void onSearchReady(AmbulanceSearchActivity activity) {
      injectAmbulanceSearchActivity(activity);
    }

    @Override
    public void inject(PGWBkashAndSSLActivity activity) {
    }

    @Override
    public void inject(ReminderDetailsActivity instance) {
      injectReminderDetailsActivity(instance);
    }

    @Override
    public void inject(SearchHospitalActivity instance) {
      injectSearchHospitalActivity(instance);
    }

    /**
     * Takes no action on the offer.
     */
    @Override
    public void onTorveNixOffer(TorveNixOffer offer) {
    }

    @Override
    public void inject(ReminderActivity instance) {
      injectReminderActivity(instance);
    }

    @Override
    public void inject(BloodBankSearchActivity activity) {
      injectBloodBankSearchActivity(activity);
    }

    @Override
    public void inject(AddReminderActivity instance) {
      injectAddReminderActivity(instance);
    }

    /**
     * Like onSearchReady, this callback-named method performs the health-living screen's field
     * injection.
     */
    @Override
    public void onActivityReady(HealthLivingSearchActivity activity) {
      injectHealthLivingSearchActivity(activity);
    }

    @Override
    public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
      // Each call returns a new builder bound to this activity component, so every fragment of one
      // activity shares the same parents.
      return new FragmentComponentBuilder(appComponentImpl, activityRetainedComponentImpl, activityComponentImpl);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // A new factory is made on each call, pairing the key set with a fresh
      // ViewModelComponentBuilder. That builder is only used when a view model named in the key
      // set is created.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelComponentBuilder(appComponentImpl, activityRetainedComponentImpl));
    }

    public Set<String> getViewModelKeys() {
      // Names of the view-model classes that Hilt should build through the ViewModelComponent.
      // ImmutableSet.of keeps one copy if both helpers return the same name.
      return ImmutableSet.of(ViewModelClassKeys.provide(), ViewModelKeysModule.keys());
    }
  }

  /**
   * Scope that survives activity recreation. It owns one ActivityRetainedLifecycle and creates an
   * ActivityComponentImpl for each activity instance.
   */
  private static final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase {
    private final AppComponentImpl appComponentImpl;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl = this;

    private Provider<ActivityRetainedLifecycle> viewModelProvider;

    private ActivityRetainedComponentImpl(AppComponentImpl appComponentImpl) {
      this.appComponentImpl = appComponentImpl;

      initialize();

    }

    private void initialize() {
      // DoubleCheck caches the lifecycle, so every getActivityRetainedLifecycle() call within this
      // retained scope returns the same object.
      this.viewModelProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(appComponentImpl, activityRetainedComponentImpl, 0));
    }

    @Override
    public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityComponentBuilder(appComponentImpl, activityRetainedComponentImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return viewModelProvider.get();
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final AppComponentImpl appComponentImpl;

      private final ActivityRetainedComponentImpl activityRetainedComponentImpl;

      private final int id;

      SwitchingProvider(AppComponentImpl appComponentImpl,
          ActivityRetainedComponentImpl activityRetainedComponentImpl, int id) {
        this.appComponentImpl = appComponentImpl;
        this.activityRetainedComponentImpl = activityRetainedComponentImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Only id 0 is defined; any other id throws AssertionError.
        switch (id) {
          case 0:
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Per-service scope. It only writes app singletons into the fields of the two reminder services.
   */
  private static final class ServiceComponentImpl extends ServiceComponentBase {
    private final AppComponentImpl appComponentImpl;

    private final ServiceComponentImpl serviceComponentImpl = this;

    private ServiceComponentImpl(AppComponentImpl appComponentImpl, Service serviceParam) {
      this.appComponentImpl = appComponentImpl;


    }

    private AlarmService injectAlarmService2(AlarmService instance) {
      // AlarmService receives the same AlarmPlayer singleton as ReminderNotificationActivity.
      AlarmServiceFieldInjector.injectAlarmField(instance, appComponentImpl.providesChannelProvider.get());
      return instance;
    }

    private ScheduleReminderService injectScheduleReminderService2(
        ScheduleReminderService instance) {
      // ScheduleReminderService shares the one ReminderDao with the reminder screens, the receiver
      // and MedicineReminderEnableDisableSyncWorker.
      ScheduleReminderServiceFieldInjector.injectReminderDao(instance, appComponentImpl.reminderDaoProvider.get());
      return instance;
    }

    @Override
    public void injectAlarmService(AlarmService service) {
      injectAlarmService2(service);
    }

    @Override
    public void injectScheduleReminderService(ScheduleReminderService service) {
      injectScheduleReminderService2(service);
    }
  }

  /**
   * Root scope that lives as long as the application. Every app-wide singleton sits here behind a
   * provider field that child components read directly.
   */
  private static final class AppComponentImpl extends AppComponentBase {
    private final ApplicationContextModule applicationContextModule;

    private final AppComponentImpl componentImpl = this;

    /**
     * SingleCheck caches the first factory but takes no lock, so threads racing on the first get()
     * may each build an equivalent factory. The DoubleCheck providers below guarantee exactly one
     * instance.
     */
    private Provider<WorkerAssistedFactory> viewModelWorkManagerProvider;

    private Provider<WorkerAssistedFactory> notificationWorkManagerProvider;

    private Provider<AppDatabase> providesDatabaseProvider;

    private Provider<DivisionDao> providesAddressDaoProvider;

    private Provider<NotificationDao> providesNotificationDaoProvider;

    private Provider<ReminderDao> reminderDaoProvider;

    private Provider<DivisionDistrictLoader> providePharmacyRepoProvider;

    private Provider<AlarmPlayer> providesChannelProvider;

    private Provider<Retrofit> retrofitProvider;

    private Provider<OkHttpClient> providesOkHttpClientProvider;

    private Provider<RetryInterceptor> retryInterceptorProvider;

    private AppComponentImpl(ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      initialize(applicationContextModuleParam);

    }

    /**
     * Builds a HiltWorkerFactory from the worker-name map. The raw Map cast only adapts the
     * generic type that provideFactory expects.
     */
    private HiltWorkerFactory createViewModelFactory() {
      return WorkerFactoryModule_ProvideFactoryFactory.provideFactory((Map) getViewModelClassMap());
    }

    /**
     * Not cached: each call asks ApiServiceProvider for a new service over the single Retrofit
     * instance.
     */
    private TorveNixService createAppServiceHelper() {
      return ApiServiceProvider.provideApiService(retrofitProvider.get());
    }

    /**
     * Each provider reads its sibling fields only inside get(), so the assignment order here
     * carries no dependency. All fields just need to be set before any get() runs, and the
     * constructor guarantees that. DoubleCheck makes each wrapped provider a lazy, thread-safe
     * singleton.
     */
    private void initialize(final ApplicationContextModule applicationContextModuleParam) {
      this.providesDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<AppDatabase>(componentImpl, 2));
      this.reminderDaoProvider = DoubleCheck.provider(new SwitchingProvider<ReminderDao>(componentImpl, 1));
      this.viewModelWorkManagerProvider = SingleCheck.provider(new SwitchingProvider<WorkerAssistedFactory>(componentImpl, 0));
      this.providesNotificationDaoProvider = DoubleCheck.provider(new SwitchingProvider<NotificationDao>(componentImpl, 4));
      this.notificationWorkManagerProvider = SingleCheck.provider(new SwitchingProvider<WorkerAssistedFactory>(componentImpl, 3));
      this.providesAddressDaoProvider = DoubleCheck.provider(new SwitchingProvider<DivisionDao>(componentImpl, 6));
      this.providePharmacyRepoProvider = DoubleCheck.provider(new SwitchingProvider<DivisionDistrictLoader>(componentImpl, 5));
      this.providesChannelProvider = DoubleCheck.provider(new SwitchingProvider<AlarmPlayer>(componentImpl, 7));
      this.retryInterceptorProvider = DoubleCheck.provider(new SwitchingProvider<RetryInterceptor>(componentImpl, 10));
      this.providesOkHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(componentImpl, 9));
      this.retrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(componentImpl, 8));
    }

    private DaktarbhaiApplication injectDaktarbhaiApplication(DaktarbhaiApplication instance) {
      // Runs once per application, reached from HiltApplicationBase.injectIfNecessary() through
      // inject(DaktarbhaiApplication).
      AppFieldInjector.injectQueryResolver(instance, createViewModelFactory());
      return instance;
    }

    private AlarmBroadcastReceiver injectAlarmBroadcastReceiver(AlarmBroadcastReceiver instance) {
      // The receiver is injected straight from the root component because no receiver scope exists
      // here. It gets the same cached ReminderDao as every other consumer.
      AlarmFieldInjector.injectDependency(instance, reminderDaoProvider.get());
      return instance;
    }

    @Override
    public dagger.hilt.android.internal.builders.ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceComponentBuilder(componentImpl);
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return ImmutableSet.<Boolean>of();
    }

    @Override
    public void inject(DaktarbhaiApplication application) {
      injectDaktarbhaiApplication(application);
    }

    @Override
    public void injectReceiver(AlarmBroadcastReceiver receiver) {
      injectAlarmBroadcastReceiver(receiver);
    }

    @Override
    public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedComponentBuilder(componentImpl);
    }

    private Map<String, Provider<WorkerAssistedFactory>> getViewModelClassMap() {
      // Keys are the workers' fully qualified class names, which is the name WorkManager passes to
      // HiltWorkerFactory. A worker class not listed here gets no factory from this map.
      return ImmutableMap.<String, Provider<WorkerAssistedFactory>>of("com.dornedex.daktarbhai.worker.MedicineReminderEnableDisableSyncWorker", viewModelWorkManagerProvider, "com.dornedex.daktarbhai.worker.NotificationDeleteSyncWorker", notificationWorkManagerProvider);
    }

    // The id selects which binding this provider creates.
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final AppComponentImpl componentImpl;

      private final int id;

      SwitchingProvider(AppComponentImpl componentImpl, int id) {
        this.componentImpl = componentImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Example: the first providePharmacyRepoProvider.get() runs case 5. That asks for the DAO
        // (case 6), which asks for the database (case 2, built from the application context). A
        // later reminderDaoProvider.get() runs case 1 and reuses the cached database instead of
        // creating another. An unknown id throws AssertionError.
        switch (id) {
          case 0:
          // The DAO is fetched each time a worker is created, not when the factory is made. Every
          // worker gets WorkManager's context and parameters plus the shared ReminderDao.
          return (T) new WorkerAssistedFactory() {

            @Override
            public MedicineReminderEnableDisableSyncWorker create(Context context,
                WorkerParameters parameters) {
              return new MedicineReminderEnableDisableSyncWorker(context, parameters,
                      componentImpl.reminderDaoProvider.get());
            }
          };

          case 1:
          return (T) ReminderDaoModule.provideReminderDao(componentImpl.providesDatabaseProvider.get());

          case 2:
          // The AppDatabase comes from DataStoreModule.provideDataStore, using the application
          // context held by the module passed to the builder.
          return (T) DataStoreModule.provideDataStore(ApplicationContextModule_ProvideContextFactory.provideContext(componentImpl.applicationContextModule));

          case 3:
          return (T) new WorkerAssistedFactory() {

            @Override
            public NotificationDeleteSyncWorker create(Context context,
                WorkerParameters parameters) {
              return new NotificationDeleteSyncWorker(context, parameters,
                      componentImpl.providesNotificationDaoProvider.get());
            }
          };

          case 4:
          return (T) NotificationDaoModule.provideNotificationDao(componentImpl.providesDatabaseProvider.get());

          case 5:
          return (T) PharmacyRepositoryModule.providePharmacyRepository(componentImpl.providesAddressDaoProvider.get());

          case 6:
          return (T) AppDaoModule.provideAppDao(componentImpl.providesDatabaseProvider.get());

          case 7:
          // The AlarmPlayer is built once, from the application context.
          return (T) PreferenceStoreModule.providePreferenceStore(ApplicationContextModule_ProvideContextFactory.provideContext(componentImpl.applicationContextModule));

          case 8:
          // Network chain: Retrofit (8) needs the OkHttpClient (9), which needs the
          // RetryInterceptor (10). All three are built once, on the first request for Retrofit.
          return (T) RetrofitProvider.provideRetrofit(componentImpl.providesOkHttpClientProvider.get(), BaseUrlProvider.provideBaseUrl());

          case 9:
          return (T) HttpClientProvider.provideHttpClient(componentImpl.retryInterceptorProvider.get());

          case 10:
          return (T) RetryInterceptorProvider.provideRetryInterceptor();

          default: throw new AssertionError(id);
        }
      }
    }
  }
}
