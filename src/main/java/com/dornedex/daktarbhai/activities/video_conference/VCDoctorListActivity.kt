/*
 * Displays a paged grid of doctors from getVCDoctor, fifteen per request, for the speciality id
 * held in DaktarbhaiConstants. onCreate copies an optional "id" extra into that constant, wires
 * views in initViews, attaches a scroll listener and loads the first page when online. loadDoctors
 * fetches behind a loading dialog; the listener raises page and sets loading, then loadNextDoctors
 * appends results or steps page back. The fields page, loading, lastPage and totalPages are shared
 * between the listener and these callbacks.
 */
package com.dornedex.daktarbhai.activities.video_conference

import adapter.DoctorPaginationAdapter
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.dornedex.daktarbhai.R
import com.dornedex.daktarbhai.activities.root.BaseActivity
import com.dornedex.daktarbhai.api.ApiHelper
import com.dornedex.daktarbhai.model.appoint_model.VCAppointmentDoctorsResponse
import com.dornedex.daktarbhai.session.UserSessionManager
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants
import app.databinding.CoordinatorToolbarBinding
import app.dialogs.LoadingDialogFragment
import app.dialogs.RangeFilterDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import api.DaktarBhaiApi
import api.MainApiClient
import pagination.EndlessScrollListener as PaginationScrollListener
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.common.NetworkUtils
import app.common.ToastHelper

class VCDoctorListActivity : BaseActivity() {

    /**
     * Both are set in initViews; touching either before it runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var apiService: DaktarBhaiApi
    private lateinit var paginationAdapter: DoctorPaginationAdapter

    /**
     * Taken from the RecyclerView in initViews and handed to the scroll listener, so the listener
     * must be attached after initViews.
     */
    private var layoutManager: StaggeredGridLayoutManager? = null

    /**
     * 1-based page number read by getDoctorsApiResponse when each call is built; loadMoreItems
     * raises it before a request and a failed next-page load lowers it again.
     */
    private var page = 1

    private lateinit var binding: CoordinatorToolbarBinding
    private lateinit var pDialog: LoadingDialogFragment
    private var sessionManager: UserSessionManager? = null

    private var hasSpecialityId = false
    private var loading = false
    /**
     * Once true the listener stops asking for more pages; nothing in this class sets it back to
     * false.
     */
    private var lastPage = false
    /**
     * Taken from the first-page reply's paginator, 0 when absent; loadNextDoctors compares against
     * it without refreshing it.
     */
    private var totalPages = 0

    /**
     * Needs binding inflated first and hasSpecialityId already decided, since setupToolbar reads
     * it here.
     */
    private fun initViews() {

        setupToolbar()

        apiService = MainApiClient.createApi()
        sessionManager = UserSessionManager(this)
        pDialog = LoadingDialogFragment()
        pDialog.isCancelable = true

        binding.internetCheck.retryButton.setOnClickListener { view -> onRetryClick(view) }

        // This cast throws if the RecyclerView uses another layout manager type, and yields null
        // if none is set.
        layoutManager = binding.searchBar.recyclerView.layoutManager as StaggeredGridLayoutManager?
        paginationAdapter = DoctorPaginationAdapter(this)
        binding.searchBar.recyclerView.adapter = paginationAdapter

        binding.searchBar.filterButton.setOnClickListener { view -> onFilterClick(view) }
    }

    private fun onFilterClick(view: View) {
        // A new dialog is created on each click, so the fragment manager is checked for one
        // already shown under the same tag.
        val filterFragment = RangeFilterDialog()

        if (supportFragmentManager.findFragmentByTag("VCDoctorListFilterDialog") == null) {
            filterFragment.show(supportFragmentManager, "VCDoctorListFilterDialog")
        }
    }

    /**
     * Requests the page held in page behind the loading dialog; it is called from onCreate and
     * after a successful retry.
     */
    private fun loadDoctors() {
        showProgressDialog()

        ApiHelper.enqueueCall(
            this, getDoctorsApiResponse(),
            object : Callback<VCAppointmentDoctorsResponse> {
                override fun onResponse(
                    call: Call<VCAppointmentDoctorsResponse>,
                    response: Response<VCAppointmentDoctorsResponse>
                ) {
                    if (response.isSuccessful && response.body() != null) {
                        Log.d("AppointmentPagination", "onResponse: response - ${response.body()}")
                        if (response.body()?.statusCode == "200") {
                            val doctorsList = response.body()?.doctors ?: mutableListOf()
                            paginationAdapter.addItems(doctorsList)
                            totalPages = response.body()?.paginator?.totalPages ?: 0

                            // With page 1 and totalPages 3 a loading footer is added so scrolling
                            // can fetch page 2; with totalPages 1 or 0 the list is marked as its
                            // last page.
                            if (page < totalPages && totalPages > 0) {
                                paginationAdapter.addLoadingFooter()
                            } else {
                                lastPage = true
                            }
                            if (doctorsList.isEmpty()) {
                                binding.noDataFound.root.visibility = View.VISIBLE
                            } else {
                                binding.noDataFound.root.visibility = View.GONE
                            }
                        } else if (response.body()?.statusCode == "400") {
                            ToastHelper.showErrorToast(
                                this@VCDoctorListActivity,
                                getString(R.string.all_fields_are_required)
                            )
                        }
                    }
                    // Runs for every reply, including HTTP errors and statuses other than "200",
                    // so the dialog is dismissed whatever the outcome.
                    hideProgressDialog()
                }

                override fun onFailure(
                    call: Call<VCAppointmentDoctorsResponse>,
                    t: Throwable
                ) {
                    // A transport failure swaps in the internet-check view, whose retry button
                    // calls onRetryClick.
                    t.printStackTrace()
                    hideProgressDialog()
                    binding.internetCheck.root.visibility = View.VISIBLE
                }
            })
    }

    /**
     * Fetches the page that loadMoreItems just raised; no progress dialog is shown, only the
     * adapter's loading footer.
     */
    private fun loadNextDoctors() {
        ApiHelper.enqueueCall(
            this,
            getDoctorsApiResponse(),
            object : Callback<VCAppointmentDoctorsResponse> {
                override fun onResponse(
                    call: Call<VCAppointmentDoctorsResponse>,
                    response: Response<VCAppointmentDoctorsResponse>
                ) {
                    if (response.isSuccessful && response.body() != null) {
                        if (response.body()?.statusCode == "200") {
                            paginationAdapter.removeLoadingFooter()
                            // Loading is cleared here on a "200" reply. After a failure or any
                            // other status the page is stepped back and loading cleared below,
                            // so the listener can request the same page again.
                            loading = false

                            val doctorsList = response.body()?.doctors ?: mutableListOf()
                            paginationAdapter.addItems(doctorsList)


                            // totalPages is the value from the first page: with 3 pages, page 2
                            // re-adds the footer while page 3 sets lastPage.
                            if (page != totalPages && totalPages > 0)
                                paginationAdapter.addLoadingFooter()
                            else
                                lastPage = true
                        } else if (response.body()?.statusCode == "400") {
                            ToastHelper.showErrorToast(
                                this@VCDoctorListActivity,
                                getString(R.string.all_fields_are_required)
                            )
                        }
                    }
                    // loading still true means no "200" reply arrived, e.g. a "400" or an HTTP
                    // error: page goes from 3 back to 2 so the next scroll asks for page 3 again.
                    if (loading) {
                        page -= 1
                        loading = false
                    }
                }

                override fun onFailure(
                    call: Call<VCAppointmentDoctorsResponse>,
                    t: Throwable
                ) {
                    t.printStackTrace()
                    // Same rollback for a transport failure; the loading footer is left in place.
                    page -= 1
                    loading = false
                }
            })
    }

    /**
     * Builds a fresh Call each time, reading page at that moment, with a page size of 15;
     * sessionManager must already be set by initViews or the !! throws.
     */
    private fun getDoctorsApiResponse(): Call<VCAppointmentDoctorsResponse> {
        return apiService.getVCDoctor(
            DaktarbhaiConstants.VC_BOOK_APP_SPECIALITIES_ID,
            getString(R.string.vc_book_appointment),
            page,
            15,
            sessionManager!!.savedUserToken
        )
    }

    /**
     * Shows the dialog, waits 100 ms, then checks connectivity; when still offline it hides the
     * dialog itself, otherwise loadDoctors hides it when its reply arrives.
     */
    private fun onRetryClick(view: View) {
        showProgressDialog()
        lifecycleScope.launch {
            delay(100L)
            val netRes = NetworkUtils.isNetworkAvailable(applicationContext)
            if (netRes) {
                binding.internetCheck.root.visibility = View.GONE
                loadDoctors()
            } else {
                hideProgressDialog()
                binding.internetCheck.root.visibility = View.VISIBLE
            }
        }
    }

    private fun exitScreen() {
        finish()
        overridePendingTransition(R.anim.slide_to_left, R.anim.slide_to_right)
    }

    private fun showProgressDialog() {
        val manager = supportFragmentManager
        // Showing after the state is saved would throw, so the dialog is skipped then; isAdded
        // keeps a second call from adding it twice.
        if (!manager.isStateSaved) {
            if (!pDialog.isAdded) pDialog.show(manager, "#Custom_Loading_Dialog")
        }
    }

    private fun hideProgressDialog() {
        // dismissAllowingStateLoss lets the dialog close even after the state is saved, which a
        // plain dismiss would reject.
        if (!this.isFinishing) {
            if (pDialog.isAdded) {
                pDialog.dismissAllowingStateLoss()
            }
        }
    }

    fun setupToolbar() {
        if (hasSpecialityId) binding.toolbar.title = "Available Doctors" else binding.toolbar.title =
            DaktarbhaiConstants.VC_BOOK_APP_SPECIALTY_NAME
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onBackPressed() {
        exitScreen()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = CoordinatorToolbarBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The id is written into a shared constant that getDoctorsApiResponse reads; with no
        // usable id, whatever value it already holds is used.
        if (intent.extras != null && intent.extras?.containsKey("id") == true) {
            val id = intent.extras?.getString("id")
            if (id != null && id.isNotEmpty()) {
                DaktarbhaiConstants.VC_BOOK_APP_SPECIALITIES_ID = id
                hasSpecialityId = true
            }
        }

        initViews()

        binding.searchBar.recyclerView.addOnScrollListener(object :
            PaginationScrollListener(layoutManager) {
            override fun isLastPage(): Boolean {
                return lastPage
            }

            override fun isLoading(): Boolean {
                return loading
            }

            override fun loadMoreItems() {
                // loading is set and page raised at once so scroll events during the 1 s delay
                // cannot start a second request.
                loading = true
                page += 1

                lifecycleScope.launch {
                    delay(1000L)
                    loadNextDoctors()
                }
            }
        })

        val netRes = NetworkUtils.isNetworkAvailable(this)
        if (netRes) {
            binding.internetCheck.root.visibility = View.GONE
            loadDoctors()
        } else {
            binding.internetCheck.root.visibility = View.VISIBLE
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            exitScreen()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object
}
