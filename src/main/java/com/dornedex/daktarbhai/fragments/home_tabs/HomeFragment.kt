/*
 * Drives the home dashboard. It inflates the layout and links the cards and rows to other screens.
 * It also loads videos, the user profile and, for mobiles starting 019 or 014, three subscription
 * plans from the API. Many click handlers first write shared values in DaktarbhaiConstants, such
 * as vendorName, plan_slug, plan_id or a flag, and only then start an activity, so the next screen
 * opens with those values in place. initViews must run before the network calls in onViewCreated,
 * because it sets isBlUser and creates the adapter and session manager they use. onResume repeats
 * the TorveNix discount check on every resume, and the call button goes through a consent sheet,
 * the CALL_PHONE permission and a tracking request.
 */
package com.dornedex.daktarbhai.fragments.home_tabs

import adapters.VideoBlogAdapter
import android.Manifest
import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import appcontext.AppContext
import app.binding.BindingComponent
import com.google.firebase.analytics.FirebaseAnalytics
import com.dornedex.daktarbhai.R
import com.dornedex.daktarbhai.activities.bookAppointment.BookAppointmentActivity
import com.dornedex.daktarbhai.activities.elder_care.ElderCareFollowUpRequestListActivity
import com.dornedex.daktarbhai.activities.enjoyDiscount.EnjoyDiscountActivity
import com.dornedex.daktarbhai.activities.elreNex.ElreNexActivity
import com.dornedex.daktarbhai.activities.medicine_reminder.ReminderActivity
import com.dornedex.daktarbhai.activities.more_service.MoreServiceActivity
import com.dornedex.daktarbhai.activities.phr.PHRActivity
import com.dornedex.daktarbhai.activities.questions_doctors.TorreMexActivity
import com.dornedex.daktarbhai.activities.root.HomeActivity
import com.dornedex.daktarbhai.activities.sample_collection.SCRequestHistoryActivity
import com.dornedex.daktarbhai.activities.user_subscription.SubscriptionPackageList
import com.dornedex.daktarbhai.activities.user_subscription.SubscriptionPlanDetailsActivity
import com.dornedex.daktarbhai.activities.video_conference.VCAppointmentHistoryListActivity
import com.dornedex.daktarbhai.api.ApiHelper
import com.dornedex.daktarbhai.api.URLConstant
import com.dornedex.daktarbhai.application.DaktarbhaiApplication
import com.dornedex.daktarbhai.model.LoginModel.LoginModel
import com.dornedex.daktarbhai.model.torvenix.TorveNixResponseModel
import com.dornedex.daktarbhai.model.reminder_model.CommonResponseModel
import com.dornedex.daktarbhai.model.subscribe_model.sslWireless_package.SubscribePlan
import com.dornedex.daktarbhai.model.subscribe_model.sslWireless_package.SubscribePlaneListResponse
import com.dornedex.daktarbhai.model.video.VideoBlogsItem
import com.dornedex.daktarbhai.model.video.VideoListResponse
import com.dornedex.daktarbhai.session.UserSessionManager
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants.DISCOUNT_INFORMATION
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants.NEAREST_HOSPITAL_BACK
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants.SELECT_BOOK_APPOINTMENT_DISTRICT
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants.SELECT_BOOK_APPOINTMENT_HOSPITAL
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants.SELECT_BOOK_APPOINTMENT_HOSPITAL_SEARCH
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants.SELECT_BOOK_APPOINTMENT_SPECIALITIES
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants.SELECT_BOOK_APP_HOSPITAL_ID
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants.SELECT_BOOK_APP_SPECIALITIES_ID
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants.SETTINGS_PREFERENCE
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants.Transaction_Account_To_Book_appointment
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants.Transaction_Account_To_Medicine_reminder
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants.Transaction_Account_To_Personal_Health_Records
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants.discount_to_subscribe
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants.nearestHospitalFlag
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants.plan_id
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants.plan_slug
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants.transaction_Back_From_Video_Conference
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants.vendorName
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants.whichTabsWillbeSelectedAfterBackAtHome
import com.dornedex.daktarbhai.utility.enqueue
import com.dornedex.daktarbhai.utility.hideProgress
import com.dornedex.daktarbhai.utility.showProgress
import com.dornedex.daktarbhai.viewmodels.DiscountViewModel
import app.databinding.DashboardBinding
import app.dialogs.MessageBottomSheet
import app.dialogs.TwoButtonBottomSheet
import app.common.ClickPrefs
import app.common.ConfigurationHelper
import app.common.LocaleInitializer
import app.common.NetworkUtils
import app.common.ToastHelper
import kotlin.system.exitProcess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import api.MainApiClient
import api.Result
import api.DaktarBhaiApi as SubscriptionApi
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@Keep
class HomeFragment : HiltBaseFragment(), URLConstant {
    private lateinit var pref: SharedPreferences
    private var dataBindingComponent: DataBindingComponent = BindingComponent()
    /**
     * Set by the first back press and cleared by a coroutine 5 seconds later; a second press while
     * it is true closes the app.
     */
    private var doubleBackToExitPressedOnce = false
    /**
     * Holds the number whose call is waiting on the CALL_PHONE request, so
     * onRequestPermissionsResult can dial it once permission is granted.
     */
    private var tempHotLineNumber = ""
    /**
     * Lives on the fragment rather than the view, so when the view is recreated onViewCreated can
     * reuse a fetched list instead of calling the API again.
     */
    private var videoList: List<VideoBlogsItem> = ArrayList()
    private lateinit var mVideoAdapter: VideoBlogAdapter
    private lateinit var binding: DashboardBinding
    private var torveNix: Boolean = false
    /**
     * Derived in initViews from the saved mobile's prefix; it hides actionsLayout, gates the plan
     * header and decides whether the plan list is fetched.
     */
    private var isBlUser: Boolean = false
    /**
     * Set only by the bind*PlanData methods once the plan list response contains the matching
     * slug; until then these lateinit properties are uninitialized.
     */
    private lateinit var blDailyPlan: SubscribePlan
    private lateinit var blMonthlyPlan: SubscribePlan
    private lateinit var blYearlyPlan: SubscribePlan
    /**
     * Scoped to this fragment by viewModels(), so every view this fragment creates shares the same
     * discounts LiveData.
     */
    private val discountViewModel: DiscountViewModel by viewModels()
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    private lateinit var userSessionManager: UserSessionManager
    /**
     * Replaced on each callTalkToDoctor call; the sheet's callbacks dismiss whichever instance the
     * field holds at that moment.
     */
    private lateinit var commonUserConsentBottomSheetDialog: TwoButtonBottomSheet
    /**
     * Assigned in userTorveNixStatusVerify and read in getTorveNixStatus, so the second may run
     * only after the first.
     */
    private lateinit var sharedPreferences: SharedPreferences

    private val dialerTrackerCallback = object : Callback<CommonResponseModel> {
        override fun onFailure(call: Call<CommonResponseModel>, t: Throwable) {
            // A failed tracking call is ignored.
        }

        override fun onResponse(
            call: Call<CommonResponseModel>,
            response: Response<CommonResponseModel>
        ) {
            if (response.isSuccessful && response.body() != null) {
                val model = response.body()
                Log.d("HomeFragment", "onResponse: dialer_tacker statusCode  ${model?.statusCode}")
            }
        }
    }

    /**
     * Used only by cardTwelve when exact alarms are not allowed; OK opens the system screen where
     * the user can grant that permission.
     */
    private val exactAlarmPermissionListener = MessageBottomSheet.OkCallback {
        val exactAlarmIntent =
            Intent("android.settings.REQUEST_SCHEDULE_EXACT_ALARM")
        requireActivity().startActivity(exactAlarmIntent)

        requireActivity().overridePendingTransition(
            R.anim.slide_in_left,
            R.anim.slide_out_right
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this fragment as owner, so it is active only while the fragment is
        // started and is removed with it; it replaces the default back action with the
        // double-press exit.
        requireActivity().onBackPressedDispatcher.addCallback(
            this, true
        ) {
            exitApp()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_home, container, false, dataBindingComponent
        )
        pref = requireContext().getSharedPreferences(
            "user_login_preference", Context.MODE_PRIVATE
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets LiveData used in the layout's binding expressions follow the view's lifecycle
        // instead of the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        // start firebase module
        firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext())
        // end of firebase module

        initViews()
        // Runs after initViews, which has already set isBlUser and created mVideoAdapter and
        // userSessionManager for the calls below.
        val isOnline = NetworkUtils.isNetworkAvailable(requireContext())
        if (isOnline) {
            getUserProfileInfo()
            // An empty list means this fragment instance has not fetched videos yet; a list that
            // is already held goes straight to the new adapter without a request.
            if (videoList.isEmpty()) {
                binding.emptyLayout.visibility = View.GONE
                getVideoBlogList()
            } else {
                binding.emptyLayout.visibility = View.GONE
                mVideoAdapter.setItems(videoList)
            }
            // For users with matching prefixes, the plan list is requested and vendorName is set
            // for screens opened afterwards.
            if (isBlUser) {
                getSubscriptionPlanList()
                vendorName = "banglalink"
            }
        } else {
            // When offline, no request is made and the cards stay as initViews left them, with the
            // three plan cards invisible.
            ToastHelper.showErrorToast(
                requireContext(), requireContext().getString(R.string.internet_not_connected)
            )
        }
        LocaleInitializer.initLocale(requireContext())
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        // Only the CALL_PHONE request from requestPermission is handled; that request asks for one
        // permission, so only the first result is read.
        if (requestCode == REQUEST_PHONE_CALL) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // tempHotLineNumber still holds the number from the call that asked, so the call
                // goes ahead without another tap.
                if (tempHotLineNumber.isNotEmpty()) {
                    performCall(tempHotLineNumber)
                }
            }
        }
    }

    /**
     * Builds the dashboard and attaches every click handler. It first resets the shared booking,
     * discount, tab and hospital selections, so flows started from home do not inherit earlier
     * values.
     */
    private fun initViews() {
        SELECT_BOOK_APPOINTMENT_HOSPITAL = ""
        SELECT_BOOK_APPOINTMENT_HOSPITAL_SEARCH = ""
        SELECT_BOOK_APPOINTMENT_DISTRICT = ""
        SELECT_BOOK_APP_HOSPITAL_ID = ""
        SELECT_BOOK_APPOINTMENT_SPECIALITIES = ""
        SELECT_BOOK_APP_SPECIALITIES_ID = ""
        discount_to_subscribe = ""
        whichTabsWillbeSelectedAfterBackAtHome = ""

        NEAREST_HOSPITAL_BACK = ""
        nearestHospitalFlag = ""

        userSessionManager = UserSessionManager(requireContext())
        Log.d(
            "SubExpire",
            "sub Expire: " + userSessionManager.getSavedUserMaxSubExpiryDate()
        )
        binding.emptyLayout.visibility = View.GONE
        binding.headerLayout.visibility = View.GONE
        // INVISIBLE keeps the cards' space and also stops them receiving taps, until a
        // bind*PlanData call makes each one visible.
        binding.cardTwo.visibility = View.INVISIBLE
        binding.cardThree.visibility = View.INVISIBLE
        binding.cardFour.visibility = View.INVISIBLE

        val user = userSessionManager.getSavedUserMobile()

        // Example: a saved mobile beginning 019, 014, +88019 or +88014 makes isBlUser true; one
        // beginning 017 does not.
        isBlUser = (user.startsWith("019") || user.startsWith("014")
                || user.startsWith("+88019") || user.startsWith("+88014"))

        // Users with matching prefixes see the plan cards in place of actionsLayout.
        if (isBlUser)
            binding.actionsLayout.visibility = View.GONE
        else
            binding.actionsLayout.visibility = View.VISIBLE

        mVideoAdapter = VideoBlogAdapter(requireActivity())
        binding.itemsList.adapter = mVideoAdapter
        binding.itemsList.itemAnimator = DefaultItemAnimator()
        binding.scrollView.isSmoothScrollingEnabled = true
        binding.scrollView.fullScroll(View.FOCUS_UP)
        binding.scrollView.isNestedScrollingEnabled
        binding.scrollView.isFocusableInTouchMode = true
        binding.scrollView.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS

        binding.refreshLayout.setColorSchemeResources(
            R.color.white,
            R.color.yellow,
            R.color.pinkDark,
            R.color.purple,
            R.color.blue
        )

        // Starts the call path: callTalkToDoctor shows the consent sheet, whose OK leads to
        // makeCall and then performCall.
        binding.footerLayout.setOnClickListener {
            callTalkToDoctor()
        }

        binding.cardSeventeen.setOnClickListener {
            // The shared value is written before startActivity, so it is set by the time the next
            // screen reads it.
            transaction_Back_From_Video_Conference = "com.dornedex.daktarbhai.activities.video_conference.HOME"
            startActivity(
                Intent(
                    requireContext(),
                    VCAppointmentHistoryListActivity::class.java
                )
            )
            requireActivity().overridePendingTransition(
                R.anim.push_left_in, R.anim.push_left_out
            )
        }

        binding.cardOne.setOnClickListener {
            startActivity(Intent(requireContext(), TorreMexActivity::class.java))
            requireActivity().overridePendingTransition(
                R.anim.push_left_in, R.anim.push_left_out
            )
        }

        binding.cardFive.setOnClickListener {
            // Set to false before the activity starts, so this entry point always opens the
            // booking screen with the flag off.
            Transaction_Account_To_Book_appointment = false
            startActivity(
                Intent(
                    requireContext(), BookAppointmentActivity::class.java
                )
            )
            requireActivity().overridePendingTransition(
                R.anim.push_left_in, R.anim.push_left_out
            )
        }
        binding.cardSix.setOnClickListener {
            startActivity(
                Intent(
                    requireContext(),
                    ElderCareFollowUpRequestListActivity::class.java
                )
            )
            requireActivity().overridePendingTransition(
                R.anim.push_left_in, R.anim.push_left_out
            )
        }

        binding.cardEleven.setOnClickListener {
            startActivity(
                Intent(
                    requireContext(),
                    SCRequestHistoryActivity::class.java
                )
            )
            requireActivity().overridePendingTransition(
                R.anim.push_left_in, R.anim.push_left_out
            )
        }

        binding.cardNine.setOnClickListener {
            startActivity(
                Intent(
                    requireContext(), ElreNexActivity::class.java
                )
            )
            requireActivity().overridePendingTransition(
                R.anim.push_left_in, R.anim.push_left_out
            )
        }

        binding.cardTen.setOnClickListener {
            Transaction_Account_To_Personal_Health_Records = false
            startActivity(
                Intent(
                    requireContext(), PHRActivity::class.java
                )
            )
            requireActivity().overridePendingTransition(
                R.anim.push_left_in, R.anim.push_left_out
            )
        }

        binding.cardTwelve.setOnClickListener {
            // Exact-alarm permission must be checked at runtime from API 31 (Android 12) on; older
            // versions open the reminder screen directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val alarmManager = requireActivity()
                    .getSystemService(Context.ALARM_SERVICE) as AlarmManager
                if (alarmManager.canScheduleExactAlarms()) {
                    Transaction_Account_To_Medicine_reminder = false
                    startActivity(
                        Intent(
                            requireContext(), ReminderActivity::class.java
                        )
                    )
                    requireActivity().overridePendingTransition(
                        R.anim.push_left_in, R.anim.push_left_out
                    )
                } else {
                    // The sheet's OK runs exactAlarmPermissionListener. The reminder screen opens
                    // only on a later tap that finds the permission granted.
                    val permissionPopDialog = MessageBottomSheet(
                        getString(R.string.allow_permission),
                        getString(R.string.reminder_permission_description),
                        getString(R.string.ok_string),
                        exactAlarmPermissionListener
                    )
                    permissionPopDialog.show(
                        parentFragmentManager, "#call_permission_dialog"
                    )
                }
            } else {
                Transaction_Account_To_Medicine_reminder = false
                startActivity(
                    Intent(
                        requireContext(), ReminderActivity::class.java
                    )
                )
                requireActivity().overridePendingTransition(
                    R.anim.push_left_in, R.anim.push_left_out
                )
            }
        }

        binding.cardSeven.setOnClickListener {
            startActivity(
                Intent(
                    requireContext(), EnjoyDiscountActivity::class.java
                )
            )
            requireActivity().overridePendingTransition(
                R.anim.push_left_in, R.anim.push_left_out
            )
        }

        binding.cardThirteen.setOnClickListener {
            startActivity(
                Intent(
                    requireContext(), MoreServiceActivity::class.java
                )
            )
            requireActivity().overridePendingTransition(
                R.anim.push_left_in, R.anim.push_left_out
            )
        }

        // start subscription option click
        binding.cardSixteen.setOnClickListener {
            // Each subscription entry point writes vendorName first. SubscriptionPackageList is
            // opened with no extras, so this shared value is the only thing that tells the entry
            // points apart.
            vendorName = "shuchana"
            startActivity(
                Intent(
                    requireContext(),
                    SubscriptionPackageList::class.java
                )
            )
            requireActivity().overridePendingTransition(
                R.anim.push_left_in, R.anim.push_left_out
            )
        }
        binding.cardFourteen.setOnClickListener {
            vendorName = "prerona"
            startActivity(
                Intent(
                    requireContext(),
                    SubscriptionPackageList::class.java
                )
            )
            requireActivity().overridePendingTransition(
                R.anim.push_left_in, R.anim.push_left_out
            )
        }
        binding.cardFifteen.setOnClickListener {
            vendorName = "protyasha"
            startActivity(
                Intent(
                    requireContext(),
                    SubscriptionPackageList::class.java
                )
            )
            requireActivity().overridePendingTransition(
                R.anim.push_left_in, R.anim.push_left_out
            )
        }
        // end

        binding.rowSix.setOnClickListener {
            // rowSix, rowFour and rowFive repeat the three card handlers above with the same
            // vendor names.
            vendorName = "shuchana"
            startActivity(
                Intent(
                    requireContext(),
                    SubscriptionPackageList::class.java
                )
            )
            requireActivity().overridePendingTransition(
                R.anim.push_left_in, R.anim.push_left_out
            )
        }
        binding.rowFour.setOnClickListener {
            vendorName = "prerona"
            startActivity(
                Intent(
                    requireContext(),
                    SubscriptionPackageList::class.java
                )
            )
            requireActivity().overridePendingTransition(
                R.anim.push_left_in, R.anim.push_left_out
            )
        }
        binding.rowFive.setOnClickListener {
            vendorName = "protyasha"
            startActivity(
                Intent(
                    requireContext(),
                    SubscriptionPackageList::class.java
                )
            )
            requireActivity().overridePendingTransition(
                R.anim.push_left_in, R.anim.push_left_out
            )
        }

        binding.cardEight.setOnClickListener {
            // Opens the same package list as chipsLayout below; cardEight is made visible by
            // getTorveNixStatus when loyalty_status is "Yes".
            vendorName = "gp-star"
            startActivity(
                Intent(
                    requireContext(),
                    SubscriptionPackageList::class.java
                )
            )
            requireActivity().overridePendingTransition(
                R.anim.push_left_in, R.anim.push_left_out
            )
        }

        binding.chipsLayout.setOnClickListener {
            vendorName = "gp-star"
            startActivity(
                Intent(
                    requireContext(),
                    SubscriptionPackageList::class.java
                )
            )
            requireActivity().overridePendingTransition(
                R.anim.push_left_in, R.anim.push_left_out
            )
        }

        // banglalink subscription option click
        binding.detailText.setOnClickListener {
            // The plan views copy the bound plan's slug and id into shared values before opening
            // the details screen.
            plan_slug = blDailyPlan.planSlug
            plan_id = blDailyPlan.id
            // When the plan has no discount information, DISCOUNT_INFORMATION keeps whatever value
            // it already held.
            if (blDailyPlan.discountInformations != null) {
                DISCOUNT_INFORMATION = blDailyPlan.discountInformations
            }
            startActivity(
                Intent(
                    requireContext(),
                    SubscriptionPlanDetailsActivity::class.java
                )
            )
            requireActivity().overridePendingTransition(
                R.anim.push_left_in, R.anim.push_left_out
            )
        }
        binding.addressText.setOnClickListener {
            // Does nothing until bindMonthlyPlanData has stored a monthly plan.
            if (!::blMonthlyPlan.isInitialized) return@setOnClickListener
            plan_slug = blMonthlyPlan.planSlug
            plan_id = blMonthlyPlan.id
            if (blMonthlyPlan.discountInformations != null) {
                DISCOUNT_INFORMATION = blMonthlyPlan.discountInformations
            }
            startActivity(
                Intent(
                    requireContext(),
                    SubscriptionPlanDetailsActivity::class.java
                )
            )
            requireActivity().overridePendingTransition(
                R.anim.push_left_in, R.anim.push_left_out
            )
        }
        binding.phoneText.setOnClickListener {
            plan_slug = blYearlyPlan.planSlug
            plan_id = blYearlyPlan.id
            if (blYearlyPlan.discountInformations != null) {
                DISCOUNT_INFORMATION = blYearlyPlan.discountInformations
            }
            startActivity(
                Intent(
                    requireContext(),
                    SubscriptionPlanDetailsActivity::class.java
                )
            )
            requireActivity().overridePendingTransition(
                R.anim.push_left_in, R.anim.push_left_out
            )
        }

        binding.cardTwo.setOnClickListener {
            // cardTwo stays INVISIBLE, and so takes no taps, until bindDailyPlanData sets
            // blDailyPlan and shows it; cardThree and cardFour follow the same rule for their
            // plans.
            plan_slug = blDailyPlan.planSlug
            plan_id = blDailyPlan.id
            if (blDailyPlan.discountInformations != null) {
                DISCOUNT_INFORMATION = blDailyPlan.discountInformations
            }
            startActivity(
                Intent(
                    requireContext(),
                    SubscriptionPlanDetailsActivity::class.java
                )
            )
            requireActivity().overridePendingTransition(
                R.anim.push_left_in, R.anim.push_left_out
            )
        }
        binding.cardThree.setOnClickListener {
            plan_slug = blMonthlyPlan.planSlug
            plan_id = blMonthlyPlan.id
            Log.d(
                "BlPkgApi",
                "home: slug " + blMonthlyPlan.planSlug + " id: " + blMonthlyPlan.id
            )
            if (blMonthlyPlan.discountInformations != null) {
                DISCOUNT_INFORMATION = blMonthlyPlan.discountInformations
            }
            startActivity(
                Intent(
                    requireContext(),
                    SubscriptionPlanDetailsActivity::class.java
                )
            )
            requireActivity().overridePendingTransition(
                R.anim.push_left_in, R.anim.push_left_out
            )
        }
        binding.cardFour.setOnClickListener {
            plan_slug = blYearlyPlan.planSlug
            plan_id = blYearlyPlan.id
            if (blYearlyPlan.discountInformations != null) {
                DISCOUNT_INFORMATION = blYearlyPlan.discountInformations
            }
            startActivity(
                Intent(
                    requireContext(),
                    SubscriptionPlanDetailsActivity::class.java
                )
            )
            requireActivity().overridePendingTransition(
                R.anim.push_left_in, R.anim.push_left_out
            )
        }

        binding.refreshLayout.setOnRefreshListener {
            // Pull-to-refresh fetches videos again and, for users with matching prefixes, the
            // plans; the profile is not reloaded here.
            val isOnline = NetworkUtils.isNetworkAvailable(requireContext())
            if (isOnline) {
                getVideoBlogList()
                if (isBlUser) {
                    getSubscriptionPlanList()
                    vendorName = "banglalink"
                }
            } else {
                ToastHelper.showErrorToast(
                    requireContext(), requireContext()
                        .getString(R.string.internet_not_connected)
                )
            }
        }

        // localization
        val localeManager = DaktarbhaiApplication.localeManager
        // A null localeManager leaves currentLanguage null, which takes the else branch with the
        // switch unchecked.
        val currentLanguage = localeManager?.language
        val boldTypeface = Typeface.defaultFromStyle(Typeface.BOLD)
        val normalTypeface = Typeface.defaultFromStyle(Typeface.NORMAL)

        // The switch's starting state is set before its listener is attached below, so this
        // assignment does not call setLocale and restart the app.
        if (currentLanguage == "en") {
            binding.enableSwitch.isChecked = true
            binding.helpText.setTextColor(
                ContextCompat.getColor(
                    requireContext(), R.color.colorPrimary
                )
            )
            // The bold label in the primary colour marks the active language: helpText pairs with
            // English and footerText with the other language.
            binding.helpText.typeface = boldTypeface
            binding.footerText.setTextColor(
                ContextCompat.getColor(
                    requireContext(), R.color.textColor
                )
            )
            binding.footerText.typeface = normalTypeface
        } else {
            binding.enableSwitch.isChecked = false
            binding.footerText.setTextColor(
                ContextCompat.getColor(
                    requireContext(), R.color.colorPrimary
                )
            )
            binding.footerText.typeface = boldTypeface
            binding.helpText.setTextColor(
                ContextCompat.getColor(
                    requireContext(), R.color.textColor
                )
            )
            binding.helpText.typeface = normalTypeface
        }

        // Checked selects "en" and unchecked selects "bn"; setLocale then restarts the app with
        // that locale.
        binding.enableSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                setLocale("en")
                binding.helpText.setTextColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.colorPrimary
                    )
                )
                binding.helpText.typeface = boldTypeface
                binding.footerText.setTextColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.textColor
                    )
                )
                binding.footerText.typeface = normalTypeface
            } else {
                setLocale("bn")
                binding.footerText.setTextColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.colorPrimary
                    )
                )
                binding.footerText.typeface = boldTypeface
                binding.helpText.setTextColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.textColor
                    )
                )
                binding.helpText.typeface = normalTypeface
            }
        }

    }

    /**
     * Stores the plan for the click handlers and shows cardTwo. Example: price "2" and days "1"
     * produce "2 <bdt> * 1 <day> <only_sms>", where the bracketed parts are localized strings.
     */
    private fun bindDailyPlanData(blDailyPlan: SubscribePlan) {
        this.blDailyPlan = blDailyPlan
        binding.cardTwo.visibility = View.VISIBLE
        binding.titleText.text = blDailyPlan.name
        val priceLabelEn =
            blDailyPlan.price + " " + requireContext().getString(R.string.bdt) + " * " + blDailyPlan.days + " " + requireContext().getString(
                R.string.day
            ) + " " + requireContext().getString(R.string.only_sms)
        binding.nameText.text = priceLabelEn
    }

    /**
     * Monthly binding for cardThree, built like the daily label but with R.string.month as the
     * unit.
     */
    private fun bindMonthlyPlanData(blMonthlyPlan: SubscribePlan) {
        this.blMonthlyPlan = blMonthlyPlan
        binding.cardThree.visibility = View.VISIBLE
        binding.dateText.text = blMonthlyPlan.name
        val price =
            blMonthlyPlan.price + " " + requireContext().getString(R.string.bdt) + " * " + blMonthlyPlan.days + " " + requireContext().getString(
                R.string.month
            ) + " " + requireContext().getString(R.string.only_sms)
        binding.timeText.text = price
    }

    /**
     * Yearly binding for cardFour, with R.string.month as the unit label.
     */
    private fun bindYearlyPlanData(blYearlyPlan: SubscribePlan) {
        this.blYearlyPlan = blYearlyPlan
        binding.cardFour.visibility = View.VISIBLE
        binding.statusText.text = blYearlyPlan.name
        val price =
            blYearlyPlan.price + " " + requireContext().getString(R.string.bdt) + " * " + blYearlyPlan.days + " " + requireContext().getString(
                R.string.month
            ) + " " + requireContext().getString(R.string.only_sms)
        binding.countText.text = price
    }

    /**
     * Shows progress and requests the video blogs. A 200 status updates the list, a 401 status
     * calls userAccessDenied, and any other result only clears the indicators.
     */
    private fun getVideoBlogList() {
        showProgress()
        val apiService: SubscriptionApi = MainApiClient.createApi()
        val responseCall = apiService.getVideoBlogList()
        responseCall.enqueue(viewLifecycleOwner, object : Callback<VideoListResponse> {
            override fun onResponse(
                call: Call<VideoListResponse>,
                response: Response<VideoListResponse>
            ) {
                hideProgress()
                if (response.isSuccessful && response.body() != null) {
                    val videoListResponse = response.body()
                    // A null statusCode becomes the text "null" and takes neither branch.
                    val statusCode = videoListResponse?.statusCode.toString()
                    if (statusCode == "200") {
                        // A 200 response with a null video list clears the refresh indicator and
                        // returns early.
                        val videoBlogs = videoListResponse?.videoBlogs ?: run {
                            binding.refreshLayout.isRefreshing = false
                            return
                        }
                        // A non-empty result replaces the cached list and shows emptyLayout; an
                        // empty result leaves the earlier videoList and adapter items in place.
                        if (videoBlogs.isNotEmpty()) {
                            videoList = videoBlogs
                            mVideoAdapter.setItems(videoList)
                            binding.emptyLayout.visibility = View.VISIBLE
                        } else {
                            binding.emptyLayout.visibility = View.GONE
                        }
                    } else if (statusCode == "401") {
                        userSessionManager.userAccessDenied()
                    }
                }
                // Reached on every response path except the early return above, which clears the
                // indicator itself.
                binding.refreshLayout.isRefreshing = false
            }

            override fun onFailure(
                call: Call<VideoListResponse>, t: Throwable
            ) {
                binding.refreshLayout.isRefreshing = false
                hideProgress()
            }

        })
    }

    /**
     * Requests the plans for the platform key in R.string.api_key; only three slugs from the
     * response are used below.
     */
    private fun getSubscriptionPlanList() {
        showProgress()
        val apiService: SubscriptionApi = MainApiClient.createApi()
        val responseCall = apiService.getSubscriptionPlanListByPlatform(requireContext().getString(R.string.api_key))
        responseCall.enqueue(viewLifecycleOwner, object : Callback<SubscribePlaneListResponse> {
            override fun onResponse(
                call: Call<SubscribePlaneListResponse>,
                response: Response<SubscribePlaneListResponse>
            ) {
                hideProgress()
                if (response.isSuccessful && response.body() != null) {
                    val packageListResponse = response.body()
                    // statusCode is matched as a string; any other code, or null, leaves the
                    // screen unchanged.
                    when (packageListResponse?.statusCode) {
                        "200" -> {
                            packageListResponse?.plan?.let { planList ->
                                for (item in planList) {
                                    if (item.planSlug?.isNotEmpty() == true) {
                                        if (item.planSlug?.equals("bl-daily", true) == true || item.planSlug?.equals(
                                                "bl-monthly", true
                                            ) == true || item.planSlug?.equals("bl-yearly", true) == true
                                        ) {
                                            if (isBlUser) {
                                                binding.headerLayout.visibility = View.VISIBLE
                                            }
                                        }
                                        if (item.planSlug?.equals("bl-daily", true) == true) {
                                            bindDailyPlanData(item)
                                        } else if (item.planSlug?.equals("bl-monthly", true) == true) {
                                            bindMonthlyPlanData(item)
                                        } else if (item.planSlug?.equals("bl-yearly", true) == true) {
                                            bindYearlyPlanData(item)
                                        }
                                    }
                                }
                            }
                        }

                        "400" -> {
                            ToastHelper.showErrorToast(requireContext(), requireContext().getString(R.string.bad_request))
                        }

                        "401" -> {
                            userSessionManager.userAccessDenied()
                        }
                    }
                }
            }

            override fun onFailure(
                call: Call<SubscribePlaneListResponse>, t: Throwable
            ) {
                hideProgress()
            }

        })
    }

    /**
     * Fetches the profile with the saved token and, on a 200 status, copies the user fields into
     * UserSessionManager; a missing user object ends the handler without changes.
     */
    private fun getUserProfileInfo() {
        val apiService: SubscriptionApi = MainApiClient.createApi()
        val token = userSessionManager.getSavedUserToken()
        val responseCall = apiService.getUserProfile(token)
        ApiHelper.enqueueCall(this, responseCall, object : Callback<LoginModel> {
            override fun onResponse(
                call: Call<LoginModel>,
                response: Response<LoginModel>
            ) {
                if (response.isSuccessful && response.body() != null) {
                    when (response.body()?.statusCode) {
                        "200" -> {
                            val userdata = response.body()?.user ?: return
                            Log.d("ProfileActivity", "onResponse userdata: $userdata")
                            // An exception from any session write is printed and ignored: fields
                            // written before it stay saved and the later ones are skipped.
                            try {
                                userSessionManager.setSaveUserInfo(
                                    userdata.name, userdata.fatherName, userdata.motherName,
                                    userdata.gender, userdata.userId, userdata.dateOfBirth,
                                    userdata.districtName, userdata.mobile, userdata.email,
                                    userdata.bloodGroup, userdata.nid, userdata.subscription_expiry_date
                                )
                                Log.d("TorveNixChk", "user mobile: " + userdata.mobile)

                                val membershipId = userdata.membershipId
                                userSessionManager.setSavedMembershipID(membershipId)

                                userSessionManager.setEmailVerify(userdata.emailVerified)

                                // The picture and nominee details are overwritten only when the
                                // response carries them; otherwise the values saved earlier
                                // remain.
                                if (userdata.image != null) {
                                    userSessionManager.setSavedUserProfilePic(userdata.image)
                                }
                                userSessionManager.setSubscribe(userdata.isSubscribed)

                                userdata.nomineeInfo?.let {
                                    userSessionManager.setSavedUserNomineeName(it.nomineeName)
                                    userSessionManager.setSavedUserNomineeRelation(it.relation)
                                    userSessionManager.setSavedUserNomineeContact(it.contactNumber)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                        }

                        "401" -> {
                            userSessionManager.userAccessDenied()
                        }
                    }
                }
            }

            // A failed profile request changes nothing and shows nothing.
            override fun onFailure(call: Call<LoginModel>, t: Throwable) {

            }

        })

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Works on a copy of newConfig and applies it to the application-wide context through
        // ConfigurationHelper.
        val updatedConfig = Configuration(newConfig)

        // Apply the new configuration to the application context
        ConfigurationHelper.updateConfiguration(AppContext.get(), updatedConfig)
    }

    /**
     * A detached fragment reports false. performCall then calls requestPermission, which also does
     * nothing without an activity.
     */
    private fun isCallPermissionGranted(): Boolean {
        return if (activity != null) {
            ContextCompat.checkSelfPermission(
                requireContext(), Manifest.permission.CALL_PHONE
            ) == PackageManager.PERMISSION_GRANTED
        } else {
            false
        }
    }

    /**
     * The number is stored before the request because the result arrives later, in
     * onRequestPermissionsResult.
     */
    private fun requestPermission(hotLineNumber: String) {
        if (activity != null) {
            tempHotLineNumber = hotLineNumber
            requestPermissions(
                arrayOf(Manifest.permission.CALL_PHONE), REQUEST_PHONE_CALL
            )
        }
    }

    /**
     * Example: a back press at 0 s shows back_press_text and sets the flag. A second press before
     * 5 s calls finishAffinity; a press after 5 s finds the flag cleared and shows the toast
     * again.
     */
    private fun exitApp() {
        if (doubleBackToExitPressedOnce) {
            requireActivity().finishAffinity()
            requireActivity().finish()
        } else {
            doubleBackToExitPressedOnce = true
            ToastHelper.showErrorToast(
                requireContext(), requireContext().getString(R.string.back_press_text)
            )
            // The reset coroutine runs on the main thread, where back presses also read the flag.
            CoroutineScope(Dispatchers.Main).launch {
                delay(5000)
                doubleBackToExitPressedOnce = false
            }
        }
    }

    /**
     * Saves the locale, starts HomeActivity in a new, cleared task and then ends the process, so
     * the restarted app starts up with the new locale; nothing after exitProcess runs.
     */
    private fun setLocale(pLanguage: String) {
        val localeManager = DaktarbhaiApplication.localeManager
        localeManager?.setNewLocale(requireContext(), pLanguage)
        startActivity(
            Intent(
                requireActivity(),
                HomeActivity::class.java
            ).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        )
        requireActivity().overridePendingTransition(
            R.anim.push_left_in, R.anim.push_left_out
        )
        exitProcess(0)
    }

    /**
     * Asks for consent before dialling. The sheet cannot be dismissed by the back key or an
     * outside touch, so the user must choose one of its two buttons.
     */
    private fun callTalkToDoctor() {
        val listener = object : TwoButtonBottomSheet.ActionCallback {
            override fun onOk() {
                makeCall()
                commonUserConsentBottomSheetDialog.dismiss()
            }

            override fun onCancel() {
                commonUserConsentBottomSheetDialog.dismiss()
            }
        }

        val description = requireContext().getString(R.string.call_charge_warning)
        val noTitle = requireContext().getString(R.string.cancel)
        val yesTitle = requireContext().getString(R.string.ok_string)

        commonUserConsentBottomSheetDialog =
            TwoButtonBottomSheet(listener, description, "", noTitle, yesTitle)
        commonUserConsentBottomSheetDialog.isCancelable = false

        // Showing a dialog after the state has been saved throws, so the sheet is not shown at
        // that point.
        if (!childFragmentManager.isStateSaved) {
            if (!commonUserConsentBottomSheetDialog.isAdded) {
                commonUserConsentBottomSheetDialog.show(
                    childFragmentManager,
                    "LogOutConfirmationDialog"
                )
            }
        }
    }

    /**
     * The tracking request is sent only when online, but the call is placed either way.
     */
    private fun makeCall() {
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            callDialerTracker()
        }

        performCall("09600000000")
    }

    /**
     * Without CALL_PHONE the number is stored and permission is requested. With it, the call
     * starts only if an app handles ACTION_CALL, and a toast is shown otherwise.
     */
    private fun performCall(hotLineNumber: String) {
        val callIntent = Intent(
            Intent.ACTION_CALL, Uri.parse("tel:$hotLineNumber")
        )
        if (isCallPermissionGranted()) {
            if (callIntent.resolveActivity(requireContext().packageManager) != null) {
                startActivity(callIntent)
                requireActivity().overridePendingTransition(
                    R.anim.push_left_in, R.anim.push_left_out
                )
            } else {
                ToastHelper.showErrorToast(requireContext(), "No Application found")
            }
        } else {
            requestPermission(hotLineNumber)
        }
    }

    /**
     * Reports the saved user ID and the dialled number; both the response and any failure are
     * ignored.
     */
    private fun callDialerTracker() {
        val apiService: SubscriptionApi = MainApiClient.createApi()
        val responseCall = apiService.sendDialerNumberStat(
            userSessionManager.getSavedUserID(),
            "09600000000"
        )
        responseCall.enqueue(viewLifecycleOwner, object : Callback<CommonResponseModel> {
            override fun onResponse(
                call: Call<CommonResponseModel>,
                response: Response<CommonResponseModel>
            ) {

            }

            override fun onFailure(call: Call<CommonResponseModel>, t: Throwable) {
            }
        })
    }


    /**
     * Only mobiles starting 013 or 017, written in local form or with an 88, 0088 or +88 prefix,
     * are checked. Other numbers skip the fetch, so nothing here changes cardEight for them.
     */
    private fun userTorveNixStatusVerify() {
        sharedPreferences = requireContext().getSharedPreferences(
            SETTINGS_PREFERENCE, Context.MODE_PRIVATE
        )

        val userMobile = userSessionManager.getSavedUserMobile()
        Log.d("SamplecollectionDetails", "userTorveNixStatusVerify saved mobile: $userMobile")
        if (userMobile.startsWith("013") || userMobile.startsWith("017") || userMobile.startsWith(
                "88013"
            ) || userMobile.startsWith("88017") || userMobile.startsWith("0088013") || userMobile.startsWith(
                "0088017"
            ) || userMobile.startsWith("+88017") || userMobile.startsWith("+88013")
        ) {
            Log.d("TorveNixChk", "gp user: $userMobile")
            // The flag key includes the mobile, so each number used on the device gets its own
            // first "Yes" check.
            if (!sharedPreferences.getBoolean(
                    "TorveNixChecked" + userSessionManager.getSavedUserMobile(), false
                )
            ) {
                Log.d("TorveNixChk", "status not checked")
                getTorveNixStatus("Yes")
            } else {
                Log.d("TorveNixChk", "status checked")
                getTorveNixStatus("No")
            }
        } else {
            Log.d("TorveNixChk", "not gp user: ")
        }
    }

    /**
     * Writes the per-mobile "TorveNixChecked" flag before fetching, so only the first call for a
     * mobile sends "Yes" and every later call sends "No", even when the fetch fails.
     */
    private fun getTorveNixStatus(type: String) {
        val editor = sharedPreferences.edit()
        editor.putBoolean("TorveNixChecked" + userSessionManager.getSavedUserMobile(), true).apply()
        Log.d(
            "TorveNixChk", "getTorveNixStatus flag: " + type + " "
                    + sharedPreferences.getBoolean(
                "TorveNixChecked" + userSessionManager.getSavedUserMobile(), false
            )
        )
        // The fetch is started before the observer is attached; LiveData still delivers its latest
        // value to the new observer once the view is active.
        discountViewModel.fetchDiscounts(
            userSessionManager.getSavedUserMobile(),
            userSessionManager.getSavedUserToken(), type
        )
        // Observers from earlier calls are removed first, so only one observer on the view
        // lifecycle reacts to each result even though onResume calls this on every resume.
        discountViewModel.discounts.removeObservers(viewLifecycleOwner)
        discountViewModel.discounts
            .observe(viewLifecycleOwner) { result ->
                when (result) {
                    is Result.Loading -> {
                        Log.d("TorveNixChk", "getTorveNixStatus: loading")
                    }

                    is Result.Success -> {
                        // The success payload is cast to TorveNixResponseModel, and only a
                        // loyalty_status of exactly "Yes" counts.
                        val response = (result.data as TorveNixResponseModel)
                        val isTorveNix = response.data.loyalty_status == "Yes"
                        if (isTorveNix) {
                            // The result is stored per mobile in ClickPrefs; cardEight is shown on
                            // "Yes" but is not hidden again on "No".
                            ClickPrefs.store.setTorveNix(
                                requireContext(),
                                true,
                                userSessionManager.getSavedUserMobile()
                            )
                            Log.d("TorveNixChk", "success yes")
                            torveNix = true
                            binding.cardEight.visibility = View.VISIBLE
                        } else {
                            torveNix = false
                            ClickPrefs.store.setTorveNix(
                                requireContext(),
                                false,
                                userSessionManager.getSavedUserMobile()
                            )
                            Log.d("TorveNixChk", "success No")
                        }
                    }

                    is Result.Failure -> {
                        // A failure is only logged, so the stored ClickPrefs value and cardEight
                        // keep their current state.
                        Log.d("TorveNixChk", "getTorveNixStatus: failed")
                    }
                }
            }
    }

    /**
     * Runs every time the fragment returns to the foreground, so the discount check and its
     * observer are set up again on each resume.
     */
    override fun onResume() {
        super.onResume()
        whichTabsWillbeSelectedAfterBackAtHome = ""
        userTorveNixStatusVerify()
    }

    companion object {
        private const val TAG = "HomeFragment"
        /**
         * Request code sent with the CALL_PHONE request and matched in onRequestPermissionsResult.
         */
        private const val REQUEST_PHONE_CALL = 101
    }
}
