/*
 * Runs the home screen: it hosts the bottom-navigation fragments, starts an app update check, and
 * syncs or reschedules reminders depending on connectivity. It also fills the division table when
 * that table reports no rows. On a first creation it handles two kinds of input. Notification
 * extras are stored through notificationDao and then routed to a tab or a screen. Deep links are
 * resolved after login, and the BL subscription ones lead to a plan-list request. Its
 * SubscriptionPlanCallback picks a plan by slug and opens its details. State is shared with other
 * screens through static DaktarbhaiConstants fields (pendingDeepLink, the tab to select on resume,
 * and plan data), and setupNavigation must run before anything touches binding.
 */
package com.dornedex.daktarbhai.activities.root

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.liveData
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.dornedex.daktarbhai.R
import com.dornedex.daktarbhai.activities.blogActivities.BlogDetailsActivity
import com.dornedex.daktarbhai.activities.bookAppointment.BookAppointmentActivity
import com.dornedex.daktarbhai.activities.corona_followup.DoctorFollowUpPackageActivity
import com.dornedex.daktarbhai.activities.elreNex.findDoctor.FindDoctors
import com.dornedex.daktarbhai.activities.elreNex.hospitals.PanelHospitalActivity
import com.dornedex.daktarbhai.activities.elreNex.hospitals.PanelHospitalsDetailsActivity
import com.dornedex.daktarbhai.activities.nearestHospitals.NearestHospitalMapActivity
import com.dornedex.daktarbhai.activities.phr.PHRActivity
import com.dornedex.daktarbhai.activities.questions_doctors.AnswerDetailsActivity
import com.dornedex.daktarbhai.activities.sample_collection.SCVendorListActivity
import com.dornedex.daktarbhai.activities.signup.SignUpActivity
import com.dornedex.daktarbhai.activities.userAccount.UserAppointmentHistoryDetails
import com.dornedex.daktarbhai.activities.user_subscription.SubscriptionPlanDetailsActivity
import com.dornedex.daktarbhai.activities.video_conference.VCDoctorListActivity
import com.dornedex.daktarbhai.activities.video_conference.VCDoctorSpecialityActivity
import com.dornedex.daktarbhai.activities.video_conference.VCTimeSlotWithScheduleActivity
import com.dornedex.daktarbhai.activities.web.OpenLinksActivity
import com.dornedex.daktarbhai.model.notification.UserNotification
import com.dornedex.daktarbhai.model.subscribe_model.sslWireless_package.SubscribePlan
import com.dornedex.daktarbhai.model.subscribe_model.sslWireless_package.SubscribePlaneListResponse
import com.dornedex.daktarbhai.session.IntroManager
import com.dornedex.daktarbhai.session.UserSessionManager
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants
import com.dornedex.daktarbhai.utility.cancelOnPause
import api.MainApiClient
import app.common.NetworkUtils
import app.common.ReminderScheduler
import app.common.ReminderSync
import app.common.ToastHelper
import app.reminder.dao.DivisionDao
import app.reminder.dao.NotificationDao
import app.reminder.dao.ReminderDao
import app.databinding.MainNavigationBinding
import app.dialogs.ConfirmDialogFragment
import app.dialogs.MessageBottomSheet
import tasks.StoreDivisionDataTask
import update.AppUpdateChecker
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import kotlinx.coroutines.launch
import java.util.Locale
import javax.inject.Inject

/**
 * Implements OnUpdateListener so that the update check started in injectDependencies reports back
 * through onUpdateAvailable.
 */
class HomeActivity : HomeBaseActivity(), AppUpdateChecker.OnUpdateListener {

    private lateinit var binding: MainNavigationBinding

    private lateinit var introManager: IntroManager
    @Inject
    lateinit var notificationDao: NotificationDao

    @Inject
    lateinit var reminderDao: ReminderDao

    @Inject
    lateinit var addressDao: DivisionDao

    private lateinit var navController: NavController

    private lateinit var userSessionManager: UserSessionManager

    /**
     * Forwards every count emitted by observeDivisionCount. The liveData builder only starts
     * collecting once an active observer exists, so addressDao is first read after onCreate has
     * registered the observer. The block is cancelled shortly after observers go inactive and
     * restarts when they become active again.
     */
    private val addressLiveData = liveData {
        addressDao.observeDivisionCount().collect {
            emit(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Created first because processDeepLink, requireBlPlan and SubscriptionPlanCallback all
        // read it.
        userSessionManager = UserSessionManager(this)
        // Must run before handleNotificationExtras and onResume, because both use
        // binding.bottomNavigation.
        setupNavigation()
        introManager = IntroManager(this)
        // Opening sign-up does not finish this activity, so the rest of onCreate still runs
        // underneath it.
        if (introManager.isUserLogout) {
            startActivity(Intent(this, SignUpActivity::class.java))
            overridePendingTransition(R.anim.slide_down_entry , R.anim.stay)
        }

        // Only starts the update check; nothing is injected here.
        injectDependencies()

        // Skipped on recreation, for example after a configuration change, so the same
        // notification is not stored and routed a second time and the same link is not reopened.
        if (savedInstanceState == null) {
            handleNotificationExtras()
            handleIntentDeepLink(intent)
        }

        // Online, reminders are synced through ReminderSync. Offline, local reminders are
        // rescheduled first and invalid ones are cancelled afterwards, using two separate
        // ReminderScheduler instances.
        if (NetworkUtils.isNetworkAvailable(this)) {
            ReminderSync.syncReminders(applicationContext, reminderDao)
        } else {
            lifecycleScope.launch {
                ReminderScheduler.create(this@HomeActivity, reminderDao).rescheduleReminders()
                ReminderScheduler.create(this@HomeActivity, reminderDao).cancelInvalidReminders()
            }
        }

        addressLiveData.observe(this) {
            // A count of zero, as on a fresh database, starts StoreDivisionDataTask on its own
            // named thread so the insert stays off the main thread.
            if (it <= 0) {
                Thread(
                    StoreDivisionDataTask(this, addressDao), "store_division_data"
                ).start()
            }
        }

    }

    /**
     * Starts the app update check, reporting back to this activity
     */
    private fun injectDependencies() {
        // The builder is given this activity as listener before check() is called, so a found
        // update arrives in onUpdateAvailable.
        AppUpdateChecker.with(this).setListener(this).check()
    }

    /**
     * Inflates the layout and wires the bottom navigation to the nav controller
     */
    private fun setupNavigation() {
        binding = MainNavigationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val navHostFragment: Fragment? =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
        // The layout must contain a NavHostFragment with id nav_host_fragment. A missing fragment
        // makes this cast throw instead of yielding null.
        navController = (navHostFragment as NavHostFragment).navController
        // Ties bottom-navigation item selection to the nav graph, which is why setting
        // selectedItemId elsewhere switches the shown fragment.
        NavigationUI.setupWithNavController(
            binding.bottomNavigation, navController
        )
    }

    private fun fetchSubscriptionPlans(requestedAction: String) {
        // Asks for the plan list of the platform named by the active_subscription_plans string
        // resource.
        val subscriptionPlanListCall =
            MainApiClient.createApi().getSubscriptionPlanListByPlatform(getString(R.string.active_subscription_plans))
        // Handed to cancelOnPause together with a callback that remembers the requested action, so
        // the response can be matched to the right plan slug.
        subscriptionPlanListCall.cancelOnPause(this, SubscriptionPlanCallback(requestedAction, this))
    }

    private fun requireBlPlan(requestedAction: String) {
        val userMobile = userSessionManager.getSavedUserMobile()
        // Decided only by the saved number's prefix. For example, "01912345678" and
        // "+8801412345678" pass, while "01712345678" and "8801912345678" (no plus sign) fail.
        val isBlUser =
            userMobile.startsWith("019") || userMobile.startsWith("014") || userMobile.startsWith("+88019") || userMobile.startsWith(
                "+88014"
            )
        if (!isBlUser) {
            // Non-BL users only see a notice, and its OK callback does nothing, so no plan request
            // is made.
            MessageBottomSheet(
                getString(R.string.sorry_not_avialble),
                getString(R.string.only_for_bl_users),
                getString(R.string.ok_string),
                NonBlUserDialogListener()
            ).show(supportFragmentManager, "#warning_dialog_for_non_bl_user")
        } else {
            fetchSubscriptionPlans(requestedAction)
        }
    }

    private fun openUrlInBrowser(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // NEW_TASK lets the handling browser or store app start in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    private fun openSubscriptionDetails(plan: SubscribePlan) {
        // The plan is passed to the details screen through these static fields, not intent extras.
        // A null discount keeps whatever DISCOUNT_INFORMATION held before.
        DaktarbhaiConstants.plan_slug = plan.planSlug
        DaktarbhaiConstants.plan_id = plan.id
        if (plan.discountInformations != null) {
            DaktarbhaiConstants.DISCOUNT_INFORMATION = plan.discountInformations
        }
        startActivity(Intent(this, SubscriptionPlanDetailsActivity::class.java))
        overridePendingTransition(R.anim.slide_up_entry , R.anim.slide_up_exit)
    }

    /**
     * Called when a newer app version is available
     */
    override fun onUpdateAvailable(
        updateUrl: String, forceUpdate: Boolean
    ) {
        // forceUpdate chooses which dialog helper runs. Both build a non-cancellable dialog whose
        // confirm action opens updateUrl.
        if (forceUpdate) {
            showForceUpdateDialog(updateUrl)
        } else {
            showOptionalUpdateDialog(updateUrl)
        }
    }

    private fun showForceUpdateDialog(updateUrl: String) {
        val td = ConfirmDialogFragment()
        td.setCallback { openUrlInBrowser(updateUrl) }
        // Not cancellable, so back or an outside tap cannot dismiss the prompt; only its buttons
        // can.
        td.isCancelable = false
        if (!td.isAdded) td.show(supportFragmentManager, "ForceAppUpdateDialog")
    }

    private fun showOptionalUpdateDialog(updateUrl: String) {
        val td = ConfirmDialogFragment()
        td.setCallback { openUrlInBrowser(updateUrl) }
        td.isCancelable = false
        if (!td.isAdded) td.show(supportFragmentManager, "ForceAppUpdateDialog")
    }

    override fun onResume() {
        super.onResume()
        // An empty value leaves the current tab alone. For example, "article" selects the articles
        // tab and any other non-empty value, such as "settings", selects home. The field is not
        // cleared here, so the same tab is forced on every later resume until another screen
        // changes it.
        if (DaktarbhaiConstants.whichTabsWillbeSelectedAfterBackAtHome.length > 0) {
            when (DaktarbhaiConstants.whichTabsWillbeSelectedAfterBackAtHome) {
                "profile" -> binding.bottomNavigation.selectedItemId = R.id.navigation_profile
                "article" -> binding.bottomNavigation.selectedItemId = R.id.navigation_articles
                "notification" -> binding.bottomNavigation.selectedItemId =
                    R.id.navigation_notifications
                else -> binding.bottomNavigation.selectedItemId = R.id.navigation_home
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Only requests a collection; the runtime may ignore it.
        System.gc()
    }

    override fun onBackPressed() {
        onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Handle a pending deep link or the dynamic link carried by the intent
     */
    private fun handleIntentDeepLink(intent: Intent) {
        // A link stashed while the user was logged out takes priority. In that case the dynamic
        // link carried by the intent is not read.
        if (DaktarbhaiConstants.pendingDeepLink.isNotBlank()) {
            processDeepLink(DaktarbhaiConstants.pendingDeepLink)
            return
        }
        val pendingDynamicLinkData = FirebaseDynamicLinks.getInstance().getDynamicLink(intent)
        // Listeners registered with the activity are detached when it stops. A result with no data
        // or no link does nothing.
        pendingDynamicLinkData.addOnSuccessListener(this, OnSuccessListener { data ->
            data?.link?.toString()?.let { processDeepLink(it) }
        })
        pendingDynamicLinkData.addOnFailureListener(this) { e ->
            Log.d(
                "HomeActivity", "onFailure: " + e?.localizedMessage
            )
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only the deep link is handled for a new intent. Notification extras are not re-read, and
        // handleNotificationExtras would still read the original intent.
        handleIntentDeepLink(intent)
    }

    private fun processDeepLink(deepLink: String) {
        // A logged-out user's link is kept in pendingDeepLink and sign-up opens.
        // handleIntentDeepLink replays the link on a later onCreate or onNewIntent.
        if (!userSessionManager.isUserLogin) {
            DaktarbhaiConstants.pendingDeepLink = deepLink
            Intent(this, SignUpActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(this)
            }
            overridePendingTransition(R.anim.slide_up_entry , R.anim.slide_up_exit)
            return
        }
        when {
            // Matching uses substrings in this order. "bl_monthly_orange_club" must be tested
            // before "bl_monthly", because a link containing "bl_monthly_orange_club" also
            // contains "bl_monthly" and would otherwise request the plain monthly plan.
            deepLink.contains("bl_daily") -> requireBlPlan("bl_daily")
            deepLink.contains("bl_monthly_orange_club") -> requireBlPlan("bl_monthly_orange_club")
            deepLink.contains("bl_monthly") -> requireBlPlan("bl_monthly")
            deepLink.contains("bl_yearly") -> requireBlPlan("bl_yearly")
        }

        // Cleared even when no branch matched, so a handled or unrecognised link is not replayed
        // on the next start.
        DaktarbhaiConstants.pendingDeepLink = ""
    }

    /**
     * Handle Notification Actions
     */
    private fun handleNotificationExtras() {
        // Without extras there is nothing to store. The loop below logs every key, and values that
        // are not strings log as null.
        val extras = intent.extras ?: return
        for (key in extras.keySet()) Log.e(
            "Daktarbhai --> ", key + ": " + extras.getString(key)
        )
        val actionType = extras.getString("action_type") ?: ""
        // A missing title ends handling, so no notification is stored and nothing is routed. Other
        // missing strings default to "" and a missing time to 0.
        val actionTitle = extras.getString("title") ?: return
        val actionContent = extras.getString("content") ?: ""
        val actionTypeId = extras.getString("action_type_id") ?: ""
        val actionTypeImageUrl = extras.getString("image") ?: ""
        val time = extras.getLong("time")
        val notification =
            UserNotification(actionTitle, actionContent, actionTypeId, actionType, actionTypeImageUrl, time)
        lifecycleScope.launch {
            // Routing waits for the insert so the returned row id can decide whether the
            // notifications tab is shown.
            val id = notificationDao.insert(notification)
            routeNotificationAction(id, actionType, actionTypeId, extras)
        }
    }

    private fun routeNotificationAction(
        notificationId: Long, actionType: String, actionTypeId: String, extras: Bundle
    ) {
        // With no action type, the notifications tab opens only when the insert returned a
        // positive id.
        if (actionType.isEmpty()) {
            if (notificationId > 0) {
                binding.bottomNavigation.selectedItemId = R.id.navigation_notifications
            }
            return
        }

        // Lower-cased, so "Blog" and "BLOG" also match "blog". Types not listed fall through and
        // do nothing.
        when (actionType.lowercase(Locale.getDefault())) {

            "blog" -> {
                binding.bottomNavigation.selectedItemId = R.id.navigation_articles
            }
            "telemedicine_specialities" -> {
                startActivity(Intent(this, VCDoctorListActivity::class.java).apply {
                    putExtra("id", actionTypeId)
                })
                overridePendingTransition(R.anim.slide_up_entry , R.anim.slide_up_exit)
            }

            "doctor_followup" -> {
                startActivity(Intent(this, DoctorFollowUpPackageActivity::class.java))
                overridePendingTransition(R.anim.slide_up_entry , R.anim.slide_up_exit)
            }

            "telemedicine_doctor" -> {
                // An empty id lists specialities. Any other id opens that doctor's schedule,
                // passed as the "id" extra.
                if (actionTypeId == "") {
                    startActivity(Intent(this, VCDoctorSpecialityActivity::class.java))
                    overridePendingTransition(R.anim.slide_up_entry , R.anim.slide_up_exit)
                } else {
                    startActivity(Intent(this, VCTimeSlotWithScheduleActivity::class.java).apply {
                        putExtra("id", actionTypeId)
                    })
                    overridePendingTransition(R.anim.slide_up_entry , R.anim.slide_up_exit)
                }
            }

            "sample_collection" -> {
                startActivity(Intent(this, SCVendorListActivity::class.java))
                overridePendingTransition(R.anim.slide_up_entry , R.anim.slide_up_exit)
            }

            "chamber_doctor" -> {
                startActivity(Intent(this, BookAppointmentActivity::class.java))
                overridePendingTransition(R.anim.slide_up_entry , R.anim.slide_up_exit)
            }

            "blog_details" -> {
                // Set before the screen starts so BlogDetailsActivity can tell where it was opened
                // from.
                DaktarbhaiConstants.blogBackDirection = "from_firebase_category"
                startActivity(Intent(this, BlogDetailsActivity::class.java).apply {
                    val bundle = Bundle()
                    // Read again from extras rather than from actionTypeId, so a missing id is
                    // passed as null instead of "".
                    bundle.putString("id", extras.getString("action_type_id"))
                    putExtras(bundle)
                })
                overridePendingTransition(R.anim.slide_up_entry , R.anim.slide_up_exit)
            }
            "ask_doctor_details" -> {
                Log.d("HomeActivity", "checkForNotification: ask_doctor_details")
                startActivity(Intent(this, AnswerDetailsActivity::class.java).apply {
                    val bundle = Bundle()
                    bundle.putString("id", extras.getString("action_type_id"))
                    putExtras(bundle)
                })
                overridePendingTransition(R.anim.slide_up_entry , R.anim.slide_up_exit)
            }
            "book_appointment_details" -> {
                val id = extras.getString("action_type_id")
                Log.d("HomeActivity", "checkForNotification: book_appointment_details")
                Log.d("HomeActivity", "checkForNotification: action_type_id - $id")
                startActivity(Intent(this, UserAppointmentHistoryDetails::class.java).apply {
                    putExtra("id", id)
                })
                overridePendingTransition(R.anim.slide_up_entry , R.anim.slide_up_exit)
            }
            "web" -> {
                startActivity(Intent(this, OpenLinksActivity::class.java).apply {
                    val bundle = Bundle()
                    // Web links come from action_type_link, not action_type_id.
                    bundle.putString("link", extras.getString("action_type_link"))
                    putExtras(bundle)
                })
                overridePendingTransition(R.anim.slide_up_entry , R.anim.slide_up_exit)
            }
            "panel_hospital" -> {
                startActivity(Intent(this, PanelHospitalActivity::class.java))
                overridePendingTransition(R.anim.slide_up_entry , R.anim.slide_up_exit)
            }
            "panel_hospital_details" -> {
                // The hospital id is passed through a static field, not an extra, and comes from
                // action_type_link.
                DaktarbhaiConstants.HOSPITAL_ID = extras.getString("action_type_link")
                startActivity(Intent(this, PanelHospitalsDetailsActivity::class.java))
                overridePendingTransition(R.anim.slide_up_entry , R.anim.slide_up_exit)
            }
            "panel_doctor" -> {
                startActivity(Intent(this, FindDoctors::class.java))
                overridePendingTransition(R.anim.slide_up_entry , R.anim.slide_up_exit)
            }
            "book_appointment" -> {
                // Opens the same screen as "chamber_doctor".
                startActivity(Intent(this, BookAppointmentActivity::class.java))
                overridePendingTransition(R.anim.slide_up_entry , R.anim.slide_up_exit)
            }
            "phr" -> {
                startActivity(Intent(this, PHRActivity::class.java))
                overridePendingTransition(R.anim.slide_up_entry , R.anim.slide_up_exit)
            }
            "nearest_hospital" -> {
                startActivity(Intent(this, NearestHospitalMapActivity::class.java))
                overridePendingTransition(R.anim.slide_up_entry , R.anim.slide_up_exit)
            }
        }
    }

    /**
     * Keeps a strong reference to the activity for the lifetime of the call.
     */
    private class SubscriptionPlanCallback(
        private val requestedAction: String, private val activity: HomeActivity
    ) : Callback<SubscribePlaneListResponse> {
        override fun onResponse(
            call: Call<SubscribePlaneListResponse>, response: Response<SubscribePlaneListResponse>
        ) {
            if (response.isSuccessful && response.body() != null) {
                // statusCode is read from the response body, not the HTTP status. Codes other than
                // "200", "400" and "401" are ignored.
                when (response.body()?.statusCode) {
                    "200" -> {
                        val plans = response.body()?.plan ?: return
                        // Iterate through plans and find the one that matches the slug
                        for (plan in plans) {
                            val slug = plan.planSlug
                            if (slug != null && slug.isNotEmpty()) {
                                // The action uses underscores and the slug uses hyphens. For
                                // example, requestedAction "bl_monthly" matches slug "BL-Monthly"
                                // because case is ignored. The first matching plan is opened and
                                // the loop stops; if none match, nothing opens.
                                if (slug.equals(
                                        "bl-daily", ignoreCase = true
                                    ) && requestedAction == "bl_daily"
                                ) {
                                    activity.openSubscriptionDetails(plan)
                                    break
                                } else if (slug.equals(
                                        "bl-monthly", ignoreCase = true
                                    ) && requestedAction == "bl_monthly"
                                ) {
                                    activity.openSubscriptionDetails(plan)
                                    break
                                } else if (slug.equals(
                                        "bl-yearly", ignoreCase = true
                                    ) && requestedAction == "bl_yearly"
                                ) {
                                    activity.openSubscriptionDetails(plan)
                                    break
                                } else if (slug.equals(
                                        "bl-monthly-orange-club", ignoreCase = true
                                    ) && requestedAction == "bl_monthly_orange_club"
                                ) {
                                    activity.openSubscriptionDetails(plan)
                                    break
                                }
                            }
                        }
                    }
                    "400" -> ToastHelper.showWarningToast(
                        activity, activity.getString(R.string.error_400)
                    )
                    "401" -> activity.userSessionManager.userAccessDenied()
                }
            }
        }

        override fun onFailure(
            call: Call<SubscribePlaneListResponse>, t: Throwable
        ) {
            // Failures are only logged; the user gets no message.
            Log.e("NETWORK:-->", "Failed!")
        }
    }

    private class NonBlUserDialogListener : MessageBottomSheet.OkCallback {
        /**
         * Confirming the non-BL notice triggers no further action.
         */
        override fun onOk() {
            // Nothing to do when the warning is confirmed
        }
    }

    companion object
}
