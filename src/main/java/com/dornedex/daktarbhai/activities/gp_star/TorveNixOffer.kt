/*
 * Offers a promotion to users whose saved mobile number starts with one of a fixed list of
 * prefixes. Tapping the header checks eligibility. At most once per day the status is fetched from
 * the server through DiscountViewModel and the result is cached with ClickPrefs, and between
 * fetches the cached flag decides. An eligible user goes to ConfirmUserSubscribe with a fixed plan
 * slug and id, and anyone else sees an error toast. Tapping the toolbar opens the offer web page
 * in whatever app handles the link.
 */
package com.dornedex.daktarbhai.activities.gp_star

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import api.Result
import app.common.ClickPrefs
import app.common.ToastHelper
import app.databinding.ItemHeaderBinding
import com.dornedex.daktarbhai.R
import com.dornedex.daktarbhai.activities.user_subscription.ConfirmUserSubscribe
import com.dornedex.daktarbhai.model.torvenix.TorveNixResponseModel
import com.dornedex.daktarbhai.session.UserSessionManager
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants
import com.dornedex.daktarbhai.viewmodels.DiscountViewModel
import java.util.Calendar

class TorveNixOffer : TorveNixBaseActivity() {

    private lateinit var binding: ItemHeaderBinding
    private lateinit var sessionManager: UserSessionManager
    private val discountViewModel: DiscountViewModel by viewModels()
    private lateinit var context: Context
    /**
     * Assigned from the cached flag only in the within-a-day branch; the server path never sets
     * it.
     */
    private var subscriptionActive = false

    /**
     * A number that matches none of the prefixes gets the error toast at once, with no network
     * call and no change to the stored timestamp.
     */
    private fun checkEligibility() {
        val msisdn = sessionManager.getSavedUserMobile()

        if (
            msisdn.startsWith("013") ||
            msisdn.startsWith("017") ||
            msisdn.startsWith("88013") ||
            msisdn.startsWith("88017") ||
            msisdn.startsWith("0088013") ||
            msisdn.startsWith("0088017") ||
            msisdn.startsWith("+88017") ||
            msisdn.startsWith("+88013")
        ) {

            val sharedPrefsContext = this

            val lastClickTime = ClickPrefs.store.getLastClickTime(sharedPrefsContext, msisdn)
            val currentTime = Calendar.getInstance().timeInMillis

            // Re-check the status with the server at most once every 24 hours
            if (currentTime - lastClickTime > 86400000L) {

                // The timestamp is saved before the request is sent, so a second tap an hour later
                // takes the cached branch even if this fetch fails.
                ClickPrefs.store.setLastClickTime(sharedPrefsContext, currentTime, msisdn)
                Log.d("TorveNixChk", "more than 24hours")
                fetchTorveNixStatus()

            } else {

                Log.d("TorveNixChk", "less than 24hours")
                // The cached flag is read per number, so switching the saved mobile number
                // switches which cached result applies.
                subscriptionActive = ClickPrefs.store.isTorveNix(sharedPrefsContext,msisdn)

                if(subscriptionActive){
                    openSubscription()
                }else{
                    ToastHelper.showErrorToast(this, getString(R.string.item_gp_star_error_msg))
                }

            }

        } else {
            ToastHelper.showErrorToast(this, getString(R.string.item_gp_star_error_msg))
        }
    }

    private fun fetchTorveNixStatus() {
        // The third argument is always the fixed string "Yes"; the user's number and token come
        // from the saved session.
        discountViewModel.fetchDiscounts(
            sessionManager.getSavedUserMobile(),
            sessionManager.getSavedUserToken(),
            "Yes"
        )

        // Observe LiveData
        discountViewModel.discounts.observe(this) { result ->
            when (result) {
                is Result.Loading -> {
                    Log.d("TorveNixChk", "getTorveNixStatus: loading")
                }

                is Result.Failure -> {
                    ToastHelper.showErrorToast(this, getString(R.string.dialog_error))
                }

                is Result.Success -> {
                    // The cast fails with an exception if the success payload is not a
                    // TorveNixResponseModel.
                    val response = result.data as TorveNixResponseModel
                    // Only a loyalty_status of exactly "Yes" caches true and opens the plan; any
                    // other value shows the error toast and leaves the cached flag as it was.
                    if (response.data.loyalty_status == "Yes") {

                        val msisdn = sessionManager.getSavedUserMobile()
                        ClickPrefs.store.setTorveNix(this, true, msisdn)

                        openSubscription()
                    } else {
                        ToastHelper.showErrorToast(this, getString(R.string.item_gp_star_error_msg))
                    }
                }

                else -> {}
            }
        }
    }


    private fun openOfferWebsite() {
        val url = "https://www.grameenphone.com/star-program/special-offers/20-offer-daktarbhai"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // The intent is started only if some installed app can handle it; otherwise the tap does
        // nothing.
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        }
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.title = getString(R.string.gp_star_offer)
        setSupportActionBar(toolbar)

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
        }
    }

    private fun closeScreen() {
        finish()
        overridePendingTransition(R.anim.no_animation, R.anim.slide_out_right)
    }

    private fun openSubscription() {
        // The same slug is written both to the shared constants and to the intent extra, together
        // with the fixed plan id.
        DaktarbhaiConstants.plan_slug = "prerona-3"
        DaktarbhaiConstants.plan_id = "27"
        val intent = Intent(context, ConfirmUserSubscribe::class.java)
        intent.putExtra("plan_slug", "prerona-3")
        startActivity(intent)
        (context as Activity).overridePendingTransition(
            R.anim.slide_in_right,
            R.anim.slide_out_left
        )
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ItemHeaderBinding.inflate(layoutInflater)

        setContentView(binding.getRoot())
        setupToolbar()

        // Must be set before any click can reach openSubscription; the click listeners are
        // attached only after this line.
        context = this

        sessionManager = UserSessionManager(this)

        // Each tap reruns the whole eligibility check, including the prefix test and the
        // once-a-day time window.
        binding.headerView.setOnClickListener {
            checkEligibility()
        }

        binding.toolbar.setOnClickListener {
            openOfferWebsite()
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            closeScreen()
        }
        // After closeScreen has run for the up button, the call still falls through to the
        // superclass handler instead of returning early.
        return super.onOptionsItemSelected(item)
    }
}
