/*
 * Shows a paged list of doctors for video consultations in a staggered grid, fetched from the API
 * with the saved user token and the current page number. onCreate reads an optional specialty id
 * from the intent, builds the views, attaches a scroll listener that advances the page and calls
 * loadMore after a one-second delay, then requests the first page if the network is up. The fields
 * page, isLoading and isLastPage are shared between the scroll listener and the network callbacks.
 * setupViews must run before any request, because createDoctorListCall depends on apiService and
 * sessionManager, which it assigns.
 */
package com.dornedex.daktarbhai.activities.video_conference

import ui.adapters.VideoDoctorAdapter
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import api.DaktarBhaiApi
import api.MainApiClient
import com.dornedex.daktarbhai.R
import com.dornedex.daktarbhai.activities.root.BaseActivity
import com.dornedex.daktarbhai.api.ApiHelper
import com.dornedex.daktarbhai.session.UserSessionManager
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants
import app.common.NetworkUtils
import app.common.ToastHelper
import app.databinding.CoordinatorToolbarBinding
import app.dialogs.LoadingDialogFragment
import app.dialogs.RangeFilterDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import pagination.EndlessScrollListener as PaginationScrollListener
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class VCGenDoctorListActivity : BaseActivity() {

    /**
     * Set only when the intent carries a non-empty "id"; setupToolbar reads it to pick the title,
     * so it must be set before setupViews runs.
     */
    private var hasSpecialtyId = false
    private lateinit var binding: CoordinatorToolbarBinding


    // 2. presentation / UI
    private lateinit var paginationAdapter: VideoDoctorAdapter
    private var layoutManager: StaggeredGridLayoutManager? = null
    private lateinit var pDialog: LoadingDialogFragment

    // 3. presentation / data-handling
    private lateinit var apiService: DaktarBhaiApi
    private var sessionManager: UserSessionManager? = null

    /**
     * Set by the scroll listener before a page request and cleared by loadMore's callbacks, so the
     * listener does not start a second request while one is pending.
     */
    private var isLoading: Boolean = false
    private var isLastPage: Boolean = false

    /**
     * The page sent by createDoctorListCall; it starts at 1 and is read when the call is built,
     * not when it is enqueued.
     */
    private var page: Int = 1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CoordinatorToolbarBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Get data from intent
        val bundle = intent.extras
        if (bundle != null) {
            if (bundle.containsKey("id")) {
                val specialtyId = bundle.getString("id")
                if (!specialtyId.isNullOrEmpty()) {
                    // The id is stored in DaktarbhaiConstants rather than in this activity; a
                    // missing, null or empty id leaves that value and hasSpecialtyId unchanged.
                    DaktarbhaiConstants.VC_BOOK_APP_SPECIALITIES_ID = specialtyId
                    hasSpecialtyId = true
                }
            }
        }

        // This must come before the listener below, which captures layoutManager; that field is
        // still null until setupViews assigns it.
        setupViews()
        // pagination: the next page is requested after a short delay
        binding.searchBar.recyclerView.addOnScrollListener(
            object : PaginationScrollListener(layoutManager) {
                override fun isLastPage(): Boolean {
                    return this@VCGenDoctorListActivity.isLastPage
                }

                override fun isLoading(): Boolean {
                    return this@VCGenDoctorListActivity.isLoading
                }

                override fun loadMoreItems() {
                    this@VCGenDoctorListActivity.isLoading = true
                    // The page advances before the request is built, so loadMore fetches the next
                    // page; onFailure steps it back. For example, page 1 becomes 2, the call
                    // fails, page returns to 1, and the next scroll asks for 2 again.
                    page += 1
                    lifecycleScope.launch {
                        // Runs in lifecycleScope, so the delayed load is cancelled if the activity
                        // is destroyed before the second passes.
                        delay(1000)
                        loadMore()
                    }
                }
            }
        )

        // check if the network is available
        if (NetworkUtils.isNetworkAvailable(this)) {
            // The offline panel hides the list; its retry button repeats this check through
            // onRetryClicked.
            binding.internetCheck.root.visibility = View.GONE
            // call the api for the 1st page
            loadDoctors()
        } else {
            binding.internetCheck.root.visibility = View.VISIBLE
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            exitScreen()
        }
        // The up button finishes the screen, yet the superclass result is still returned for every
        // item.
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        exitScreen()
    }

    private fun exitScreen() {
        finish()
        // Called right after finish so the closing animation replaces the default one.
        overridePendingTransition(R.anim.standing_still_my_friend, R.anim.exit_to_bottom)
    }

    private fun loadDoctors() {
        //showing the initial list
        showLoading()

        val call: Call<Any> = createDoctorListCall()
        ApiHelper.enqueueCall(this, call, object : Callback<Any> {
            override fun onResponse(
                call: Call<Any>,
                response: Response<Any>
            ) {
                Log.e("onResponse", "onResponse: response - ${response.body()}")
                // The body is logged only when the status is 2xx and a body was parsed.
                if (response.isSuccessful && response.body() != null) {

                    Log.e("onResponse:", "onResponse: response - ${response.body()}")
                }
            }

            override fun onFailure(call: Call<Any>, t: Throwable) {
                t.printStackTrace()
                // The loading dialog is dismissed here when the request fails outright.
                dismissLoading()
            }
        })
    }

    private fun loadMore() {

        val call = createDoctorListCall()
        ApiHelper.enqueueCall(this, call, object : Callback<Any> {

            override fun onResponse(
                call: Call<Any>,
                response: Response<Any>
            ) {

                if (response.isSuccessful && response.body() != null) {
                    val serializedJSON = response.body()?.toString()

                    // The HTTP status is compared as text, so "200" matches while other 2xx codes
                    // fall through the when.
                    var state: String? = response.code().toString()

                    when (state) {
                        "200" -> {
                            // Clearing the flag lets the scroll listener ask for the next page.
                            isLoading = false
                        }
                        "400" -> {
                            ToastHelper.showErrorToast(
                                this@VCGenDoctorListActivity,
                                getString(R.string.loading_service_failed)
                            )
                        }
                    }
                }
            }

            override fun onFailure(call: Call<Any>, t: Throwable) {
                t.printStackTrace()
                // Undoes the increment from loadMoreItems so the failed page is requested again.
                page -= 1
                isLoading = false
                ToastHelper.showErrorToast(
                    this@VCGenDoctorListActivity,
                    getString(R.string.loading_service_failed)
                )
            }
        })
    }

    private fun setupViews() {
        // toolbar
        setupToolbar()

        // data-handling
        apiService = MainApiClient.createApi()
        sessionManager = UserSessionManager(this)

        // presentation / UI
        pDialog = LoadingDialogFragment()
        // The user can dismiss the loading dialog with back or an outside touch.
        pDialog.isCancelable = true

        // recycler view initialization
        binding.internetCheck.retryButton.setOnClickListener(onRetryClicked())
        // The nullable cast leaves layoutManager null when the RecyclerView has none, and throws
        // if it has a different layout manager type.
        layoutManager = binding.searchBar.recyclerView.layoutManager as StaggeredGridLayoutManager?
        paginationAdapter =
            VideoDoctorAdapter(this)
        binding.searchBar.recyclerView.adapter = paginationAdapter

        binding.searchBar.filterButton.setOnClickListener(onFilterClicked())
    }

    fun setupToolbar() {
        // With a specialty id the title is a fixed string; otherwise it comes from the stored
        // specialty name.
        if (hasSpecialtyId) {
            binding.toolbar.title = "Available Doctors"
        } else {
            binding.toolbar.title = DaktarbhaiConstants.VC_BOOK_APP_SPECIALTY_NAME
        }


        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun showLoading() {
        val fragmentManager: FragmentManager = supportFragmentManager

        // show commits a fragment transaction, which throws once state is saved, so the dialog is
        // skipped in that case.
        if (fragmentManager.isStateSaved) {
            return
        }

        // Guards against adding the same dialog instance twice when loads overlap.
        if (!pDialog.isAdded) {
            pDialog.show(fragmentManager, "#Custom_Loading_Dialog")
        }
    }

    private fun dismissLoading() {
        // Once the activity is finishing, the dialog goes away with it.
        if (isFinishing) {
            return
        }

        // Allowing state loss lets the dismissal run from a callback that arrives after state is
        // saved.
        if (pDialog.isAdded) pDialog.dismissAllowingStateLoss()
    }

    private fun onRetryClicked(): View.OnClickListener {
        return View.OnClickListener {
            showLoading()

            lifecycleScope.launch {
                // The short pause lets the loading dialog appear before the network check.
                delay(100)

                if (NetworkUtils.isNetworkAvailable(applicationContext)) {
                    binding.internetCheck.root.visibility = View.GONE
                    loadDoctors()
                } else {
                    dismissLoading()
                    binding.internetCheck.root.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun onFilterClicked(): View.OnClickListener {
        return View.OnClickListener {
            // A new dialog is created on each click, so the isAdded check applies to that new
            // instance only.
            val newFragment: DialogFragment = RangeFilterDialog()

            if (!newFragment.isAdded) {
                newFragment.show(supportFragmentManager, "VCDoctorListFilterDialog")
            }
        }
    }

    private fun createDoctorListCall(): Call<Any> {
        // Both uses of sessionManager assert non-null and throw if setupViews has not run yet.
        Log.e("MembershipID: ","MembershipID: ${sessionManager!!.savedMembershipID}",)

        return apiService.getDoctorsByDoctorCategory(sessionManager!!.savedUserToken,page)

    }

    companion object
}
