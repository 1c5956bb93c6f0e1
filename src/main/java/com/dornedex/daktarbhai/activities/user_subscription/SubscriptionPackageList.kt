/*
 * Shows the subscription plans for the current vendor: a header price, a list of plans and a short
 * feature summary. When the network is up, onCreate calls checkTorveNixEligibility. For 013/017
 * mobile numbers it reuses a stored loyalty flag, or asks DiscountViewModel at most once per 24
 * hours, and the answer goes into isTorveNix. Each branch then calls loadPlans, which fetches the
 * plan list, prices the header from the first plan (20% off when isTorveNix is set and the vendor
 * is "gp-star"), and fills both RecyclerViews. The loading dialog is shown at the start of
 * loadPlans and dismissed when the call fails or returns status "200", "400" or "401".
 */
package com.dornedex.daktarbhai.activities.user_subscription

import app.subscription.ui.PlanFeatureAdapter
import app.subscription.ui.SubPlanAdapter as SubscriptionAdapter
import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.dornedex.daktarbhai.R
import com.dornedex.daktarbhai.api.ApiHelper
import com.dornedex.daktarbhai.api.URLConstant
import com.dornedex.daktarbhai.model.subscribe_model.sslWireless_package.SubscribePlaneListResponse
import com.dornedex.daktarbhai.model.torvenix.TorveNixResponseModel
import com.dornedex.daktarbhai.session.UserSessionManager
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants
import com.dornedex.daktarbhai.viewmodels.DiscountViewModel
import app.common.ClickPrefs
import app.common.NetworkUtils
import app.common.ToastHelper
import app.databinding.KidneyHubBinding
import app.dialogs.LoadingDialog
import api.MainApiClient
import api.Result
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Calendar
import java.util.Locale

/**
 * The vendor for the whole screen is read from DaktarbhaiConstants.vendorName, not from the
 * intent, so the toolbar title, the plan request and the discount and feature rules all follow
 * that shared value.
 */
class SubscriptionPackageList : HiltBaseActivity(), URLConstant {

    private val discountViewModel: DiscountViewModel by viewModels()
    private lateinit var context: Context
    private lateinit var subscriptionAdapter: SubscriptionAdapter
    private lateinit var subscriptionPlanDetailsAdapter: PlanFeatureAdapter

    private var layoutManager: RecyclerView.LayoutManager? = null

    private var loadingDialog: LoadingDialog? = null

    private lateinit var sessionManager: UserSessionManager

    private lateinit var binding: KidneyHubBinding

    private var button: MaterialButton? = null

    companion object {
    }

    /**
     * Holds every feature of the first plan after a "200" response, and stays an empty list until
     * then.
     */
    var planFeatures: ArrayList<Any>? = ArrayList()
    /**
     * Holds only the first visibleCount entries copied from planFeatures; loadPlans appends to it
     * and nothing here clears it.
     */
    var allPlanFeatures = ArrayList<Any>()
        private set
    /**
     * Caps how many features the summary lists at first; with 5 features, 3 are copied into
     * allPlanFeatures.
     */
    var visibleCount = 3
        private set

    /**
     * substring(0, 1) needs at least one character, and the only caller passes the literal-matched
     * "others", which becomes "Others".
     */
    private fun capitalize(str: String): String {
        return str.substring(0, 1)
            .uppercase(Locale.getDefault()) + str.substring(1)
    }

    /**
     * Matches the vendor name case-insensitively against fixed keys and swaps in a string
     * resource; an unmatched name is returned unchanged as the title.
     */
    private fun resolveVendorTitle(vendor: String): String {
        var title = vendor

        if (title.equals("shuchana", true))
            title = getString(R.string.title_shuchona)

        else if (title.equals("prerona", true))
            title = getString(R.string.title_prerona)

        else if (title.equals("protyasha", true))
            title = getString(R.string.title_protyasha)

        else if (title.equals("banglalink", true))
            title = getString(R.string.banglalink_operator)

        else if (title.equals("others", true))
            title = capitalize(title)

        else if (title.equals("gp-star", true))
            title = getString(R.string.title_gp_star_offer)

        return title
    }

    /**
     * Written before each loadPlans call and read inside its response callback, where it picks the
     * discounted price and is passed to the plan adapter.
     */
    private var isTorveNix = false
    /**
     * Only numbers starting with 013 or 017, bare or behind an 88, 0088 or +88 prefix, get the
     * loyalty lookup; every branch ends in loadPlans, directly or through the observer.
     */
    private fun checkTorveNixEligibility() {
        val mobileNumber = sessionManager.getSavedUserMobile()

        // -------------------------------
        // STEP 1: Only allow Grameenphone
        // -------------------------------
        val isGrameenphone =
            mobileNumber.startsWith("013") ||
                    mobileNumber.startsWith("017") ||
                    mobileNumber.startsWith("88013") ||
                    mobileNumber.startsWith("88017") ||
                    mobileNumber.startsWith("0088013") ||
                    mobileNumber.startsWith("0088017") ||
                    mobileNumber.startsWith("+88017") ||
                    mobileNumber.startsWith("+88013")


        if (!isGrameenphone) {
            // Non-Grameenphone users skip both the cache and the status request. isTorveNix keeps
            // its initial false value, so no discount is applied.
            return loadPlans(DaktarbhaiConstants.vendorName)
        }

        // -------------------------------
        // STEP 2: 24-hour API cache
        // -------------------------------
        val lastClickTime = ClickPrefs.store.getLastClickTime(this, mobileNumber)
        val currentTime = Calendar.getInstance().timeInMillis

        // 86400000 ms is 24 × 60 × 60 × 1000, so one day. With a stored time of 0 (as the
        // comparison implies for a number never checked) the difference is large and a fresh
        // lookup runs.
        if (currentTime - lastClickTime > 86400000) {
            // The timestamp is stored before the request, so even if the request fails, the next
            // 24 hours read the stored flag, whatever it was last set to, instead of asking again.
            ClickPrefs.store.setLastClickTime(this, currentTime, mobileNumber)
            Log.d("TorveNixChk", "more than 24hours")

            fetchTorveNixStatus()
        } else {
            Log.d("TorveNixChk", "less than 24hours")

            // Restores the flag saved by the last successful lookup for this number, so the
            // discount survives reopening the screen within the window.
            isTorveNix = ClickPrefs.store.isTorveNix(this, mobileNumber)
            loadPlans(DaktarbhaiConstants.vendorName)
        }
    }
    /**
     * The lookup result arrives through the view model's LiveData, so loadPlans runs only once the
     * observer sees a Success or Failure; Loading only logs.
     */
    private fun fetchTorveNixStatus() {
        val mobile = sessionManager.getSavedUserMobile()
        val token = sessionManager.getSavedUserToken()

        discountViewModel.fetchDiscounts(mobile, token, "Yes")

        // The observer is bound to this activity's lifecycle, and a new one is registered each
        // time this method runs.
        discountViewModel.discounts.observe(this) { result ->
            when (result) {
                is Result.Loading -> Log.d("TorveNixChk", "getTorveNixStatus: loading")

                is Result.Success -> {
                    // Only the exact string "Yes" counts as loyal; any other loyalty_status value,
                    // including a different case, stores false.
                    val isStar = (result.data as TorveNixResponseModel).data.loyalty_status == "Yes"

                    if (isStar) {
                        ClickPrefs.store.setTorveNix(this, true, sessionManager.getSavedUserMobile())
                        Log.d("TorveNixChk", "success yes")

                        isTorveNix = true
                        loadPlans(DaktarbhaiConstants.vendorName)
                    } else {
                        isTorveNix = false
                        ClickPrefs.store.setTorveNix(this, false, sessionManager.getSavedUserMobile())
                        Log.d("TorveNixChk", "success No")

                        loadPlans(DaktarbhaiConstants.vendorName)
                    }
                }

                is Result.Failure -> {
                    // A failed lookup still loads the plans, with isTorveNix left at its current
                    // value.
                    loadPlans(DaktarbhaiConstants.vendorName)
                    Log.d("TorveNixChk", "getTorveNixStatus: failed")
                }
            }
        }
    }


    /**
     * The token and the platform string resource go with the provider, so the plans returned
     * depend on both the vendor and the build's platform value.
     */
    private fun loadPlans(provider: String) {
        showLoading()

        val apiService = MainApiClient.createApi()
        val call =
            apiService.getSubscriptionPlanList(
                sessionManager.getSavedUserToken(),
                provider,
                getString(R.string.platform)
            )

        Log.d("GPPlanDetails", "provider: $provider")
        ApiHelper.enqueueCall(
            this,
            call,
            object : Callback<SubscribePlaneListResponse> {
                override fun onResponse(
                    call: Call<SubscribePlaneListResponse>,
                    response: Response<SubscribePlaneListResponse>
                ) {
                    val drResponse = response.body()
                    if (response.isSuccessful && drResponse != null) {
                        Log.e("responeSSSSSSSSSSSSS", "response: $drResponse")

                        // Only the "200", "400" and "401" status strings are handled, and the code
                        // is compared as text, not as a number.
                        when (drResponse.statusCode) {
                            "200" -> {
                                val itemArrayList = drResponse.plan
                                // An empty plan list leaves the header, lists and summary exactly
                                // as laid out and just hides the loader.
                                if (itemArrayList.isEmpty()) {
                                    dismissLoading()
                                    return
                                }

                                Log.d("PlanDetails", "platform: ${getString(R.string.platform)}")

                                // Both conditions are needed: a loyal user of another vendor, or a
                                // non-loyal "gp-star" user, gets the plain price in the else
                                // branch.
                                if (isTorveNix && DaktarbhaiConstants.vendorName == "gp-star") {
                                    val originalPrice = drResponse.plan[0].price.toString()

                                    try {
                                        // Integer math drops any fraction; a price of 700 gives a
                                        // discount of 140 and a shown price of 560, and 99 gives
                                        // 19 and 80.
                                        val discount =
                                            (originalPrice.toInt() * 20) / 100
                                        val discountedPrice =
                                            originalPrice.toInt() - discount

                                        applyStrikethrough(
                                            binding.oldPriceTv,
                                            "${getString(R.string.tk)} $originalPrice"
                                        )
                                        binding.titleText.setText(discountedPrice.toString())
                                    } catch (e: Exception) {
                                        applyStrikethrough(
                                            binding.oldPriceTv,
                                            "${getString(R.string.tk)} 700"
                                        )
                                        binding.titleText.setText("560")

                                        Log.d(
                                            "SetDiscountTxt",
                                            "pkgList act, onResponse: ${e.message}"
                                        )
                                    }
                                } else {
                                    binding.titleText.setText(drResponse.plan[0].price.toString())
                                }
                                // Only the first plan fills the header; the whole list, with the
                                // loyalty flag, goes to the adapter below.
                                binding.subtitleText.setText("/" + drResponse.plan[0].days + "days")

                                Log.d("PlanDetails2", "price: ${drResponse.plan[0].price}")
                                Log.d("PlanDetails2", "first item: ${itemArrayList[0]}")
                                Log.d(
                                    "PlanDetails",
                                    "size: ${itemArrayList[0].planFeatures.size}"
                                )

                                // A new adapter is built on every successful load rather than
                                // updating the old one, so the list always matches the latest
                                // response.
                                subscriptionAdapter = SubscriptionAdapter(
                                    this@SubscriptionPackageList,
                                    itemArrayList,
                                    isTorveNix
                                )

                                binding.resultList.adapter = subscriptionAdapter
                                subscriptionAdapter.notifyDataSetChanged()

                                // Feature summary is only shown for these vendors
                                if (
                                    DaktarbhaiConstants.vendorName == "shuchana"
                                    || DaktarbhaiConstants.vendorName == "prerona"
                                    || DaktarbhaiConstants.vendorName == "protyasha"
                                    || DaktarbhaiConstants.vendorName == "gp-star"
                                ) {
                                    // The features come only from the first plan; the cast assumes
                                    // the response list is an ArrayList.
                                    planFeatures = itemArrayList[0].planFeatures as ArrayList<Any>?
                                    if (!planFeatures.isNullOrEmpty()) {
                                        // minOf keeps the loop in range when a plan has fewer than
                                        // visibleCount features, e.g. 2 features copy indices 0
                                        // and 1 only.
                                        for (i in 0 until minOf(visibleCount, planFeatures!!.size)) {
                                            allPlanFeatures.add(planFeatures!![i])
                                        }
                                        initPlanDetailsList(allPlanFeatures) // now show only the first 3
                                        binding.contentLayout.visibility = View.VISIBLE
                                    } else {
                                        // With no features, both the feature list and its card are
                                        // hidden, the same as for vendors outside the four above.
                                        binding.contentLayout.visibility = View.GONE
                                        binding.summaryCard.visibility = View.GONE
                                    }
                                } else {
                                    binding.summaryCard.visibility = View.GONE
                                    binding.contentLayout.visibility = View.GONE
                                }

                                dismissLoading()
                            }

                            "400" -> {
                                dismissLoading()
                                ToastHelper.showErrorToast(
                                    context,
                                    context.getString(R.string.package_empty)
                                )
                            }

                            "401" -> {
                                // A 401 hands the denied session to UserSessionManager before the
                                // loader is dismissed.
                                sessionManager.userAccessDenied()
                                dismissLoading()
                            }
                        }
                    }
                }

                override fun onFailure(
                    call: Call<SubscribePlaneListResponse>,
                    t: Throwable
                ) {
                    dismissLoading()
                }
            }
        )
    }


    /**
     * overridePendingTransition after finish sets the slide animation used when this activity
     * closes.
     */
    private fun closeScreen() {
        finish()
        overridePendingTransition(R.anim.scroll_activity_up, R.anim.scroll_back_activity_down)
    }


    /**
     * Swaps in a fresh feature adapter each time, so toggling between the short and full lists
     * rebuilds the list from the given data; null becomes an empty list.
     */
    private fun initPlanDetailsList(planDetails: ArrayList<Any>?) {
        Log.d("Recycler", "called initPackageDetailsList ")
        Log.d("Recycler", "visibility: ${binding.resultList.visibility}")
        Log.d("Recycler", "visibility: ${binding.historyList.visibility}")
        val details = planDetails ?: ArrayList()
        subscriptionPlanDetailsAdapter =
            PlanFeatureAdapter(details)
        binding.historyList.adapter = subscriptionPlanDetailsAdapter
        subscriptionPlanDetailsAdapter.notifyDataSetChanged()
    }

    /**
     * super already finishes the activity; closeScreen then applies the slide-down exit animation.
     */
    override fun onBackPressed() {
        super.onBackPressed()

        closeScreen()
    }

    private fun applyStrikethrough(textView: TextView, text: String) {
        val spannableString = SpannableString(text)
        spannableString.setSpan(
            StrikethroughSpan(),
            0,
            text.length - 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        textView.text = spannableString
    }

    private fun dismissLoading() {
        // isAdded guards against dismissing a dialog that was never shown, such as when
        // showLoading skipped it after the state was saved.
        if (loadingDialog != null && loadingDialog?.isAdded!!) {
            loadingDialog?.dismiss()
        }
    }

    private fun showLoading() {
        val manager = supportFragmentManager

        // DialogFragment.show commits a fragment transaction, which throws once the state has been
        // saved, so the loader is skipped in that window.
        if (!manager.isStateSaved) {
            // This needs loadingDialog to be created first. onCreate builds it before the first
            // call to checkTorveNixEligibility.
            if (!loadingDialog!!.isAdded) {
                loadingDialog?.show(manager, "#Custom_Loading_Dialog")
            }
        }
    }


    /**
     * Needs binding to be inflated first, since it reads the toolbar and the vendor title through
     * it.
     */
    fun setupToolbar() {
        binding.toolbar.apply {
            title = resolveVendorTitle(DaktarbhaiConstants.vendorName)
            setSupportActionBar(this)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
    }

    /**
     * The order matters: binding, then the toolbar, then loadingDialog and sessionManager, all
     * before checkTorveNixEligibility, which uses the session and shows the loader.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = KidneyHubBinding.inflate(layoutInflater)
        setContentView(binding.root)
        context = this
        setupToolbar()
        loadingDialog = LoadingDialog()
        loadingDialog!!.isCancelable = true
        sessionManager = UserSessionManager(context)

        button = binding.backButton

        // A placeholder adapter with an empty list, so the toggle below can read itemCount before
        // any plan has loaded.
        subscriptionPlanDetailsAdapter = PlanFeatureAdapter(ArrayList<Any>())

        binding.resultList.setHasFixedSize(true)
        layoutManager = LinearLayoutManager(this)
        binding.resultList.layoutManager = LinearLayoutManager(this)
        binding.resultList.isNestedScrollingEnabled = false

        binding.historyList.setHasFixedSize(true)
        binding.historyList.layoutManager = LinearLayoutManager(this)
        binding.historyList.isNestedScrollingEnabled = false

        // Offline at start, no request is made and the retry panel is shown instead; the retry
        // button repeats the whole eligibility check.
        if (NetworkUtils.isNetworkAvailable(context)) {
            checkTorveNixEligibility()
        } else {
            binding.internetCheckBinding.root.visibility = View.VISIBLE
        }

        binding.internetCheckBinding.retryButton.setOnClickListener {
            // The loader shows first so the user sees activity during the check; if still offline
            // it is dismissed and the panel stays.
            showLoading()

            val isAvailable = NetworkUtils.isNetworkAvailable(applicationContext)
            if (isAvailable) {
                binding.internetCheckBinding.root.visibility = View.GONE
                checkTorveNixEligibility()
            } else {
                dismissLoading()
                binding.internetCheckBinding.root.visibility = View.VISIBLE
            }
        }

        binding.backButton.setOnClickListener {
            // With at most visibleCount rows shown, the full planFeatures list is bound; otherwise
            // the short allPlanFeatures list is bound, and the label changes with each switch.
            if (subscriptionPlanDetailsAdapter.itemCount <= visibleCount) {
                initPlanDetailsList(planFeatures)
                binding.backButton.text = getString(R.string.see_all)
            } else {
                initPlanDetailsList(allPlanFeatures)
                binding.backButton.text = getString(R.string.see_less)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // The home arrow is enabled in setupToolbar; this closes with the animation and still
        // passes the item to super.
        if (id == android.R.id.home) {
            closeScreen()
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        // Only an empty "package" entry is saved; onCreate never reads the bundle, so a recreated
        // screen reruns the full load.
        savedInstanceState.putString("package", "")
        super.onSaveInstanceState(savedInstanceState)
    }
}
