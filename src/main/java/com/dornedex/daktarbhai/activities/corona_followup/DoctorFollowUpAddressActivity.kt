/*
 * Collects an address for a follow-up registration through three linked spinners for division,
 * district and area, plus address and email fields, then passes the filled request on to the next
 * registration screen. A FollowUpRegistrationRequest arrives as the "request" extra, or is created
 * empty, and is sent onward under the same key. Each spinner starts with a single placeholder row.
 * Choosing a division fetches its districts, and choosing a district fetches its areas; each fetch
 * first resets the spinners below it. The three item lists match the spinner rows shifted by one,
 * so spinner position p maps to list index p - 1.
 */
package com.dornedex.daktarbhai.activities.corona_followup

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.Spinner
import com.dornedex.daktarbhai.activities.root.BaseActivity
import api.MainApiClient
import com.dornedex.daktarbhai.model.corona_followup.FollowUpRegistrationRequest
import com.dornedex.daktarbhai.model.sample_collection.address.AreaListResponse
import com.dornedex.daktarbhai.model.sample_collection.address.AreasItem
import com.dornedex.daktarbhai.model.sample_collection.address.DistrictsItem
import com.dornedex.daktarbhai.model.sample_collection.address.DistrictsListResponse
import com.dornedex.daktarbhai.model.sample_collection.address.DivisionListResponse
import com.dornedex.daktarbhai.model.sample_collection.address.DivisionsItem
import com.dornedex.daktarbhai.utility.enqueue
import app.databinding.FilterFormBinding
import app.dialogs.LoadingDialog
import app.common.NetworkUtils
import app.common.ToastHelper
import adapters.SpinnerTextAdapter
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DoctorFollowUpAddressActivity : BaseActivity() {

    private lateinit var pDialog: LoadingDialog
    private lateinit var binding: FilterFormBinding
    private lateinit var request: FollowUpRegistrationRequest
    /**
     * Each of these lists holds the items in the matching spinner without its leading placeholder.
     * A successful load replaces the whole list, so a spinner position is looked up against the
     * most recent load for that spinner.
     */
    private var divisionsItemList: ArrayList<DivisionsItem> = ArrayList()
    private var districtsItemList: ArrayList<DistrictsItem> = ArrayList()
    private var areasItemList: ArrayList<AreasItem> = ArrayList()

    /**
     * The hardware back button and the toolbar up arrow both go through navigateBack, so both
     * exits use the same transition.
     */
    override fun onBackPressed() {
        navigateBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val bundle = intent.extras
        // A missing bundle or missing extra falls back to an empty request, so the field
        // assignments in onSubmitClick always have an object to write to.
        request = bundle?.getSerializable("request") as FollowUpRegistrationRequest? ?: FollowUpRegistrationRequest()

        inflateViews()

        // Placeholder adapters are installed before any network call, so every spinner has a row 0
        // even when loading fails or the device is offline; the submit checks depend on that row.
        resetDivisionSpinner()
        resetDistrictSpinner()
        resetAreaSpinner()

        // When offline at start, a toast is the only result; loadDivisions is not called from
        // anywhere else in this class.
        if (NetworkUtils.isNetworkAvailable(this)) {
            loadDivisions()
        } else {
            ToastHelper.showErrorToast(this, getString(2132017341))
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow enabled in setupToolbar arrives here; super is still called afterwards and
        // its result is returned.
        if (item.itemId == android.R.id.home) {
            navigateBack()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun inflateViews() {
        binding = FilterFormBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.lifecycleOwner = this
        setupToolbar()

        pDialog = LoadingDialog()
        // The user may cancel the loading dialog; hideLoadingDialog checks isAdded before
        // dismissing, so a late callback after a cancel does no harm.
        pDialog.isCancelable = true

        // Fills the email field from the incoming request so an earlier value can be edited;
        // onSubmitClick writes it back.
        binding.secondInput.setText(request.email)

        binding.revealCard.setOnClickListener {
            onSubmitClick(it)
        }

        binding.firstSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // position 0 is the placeholder label
                if (position == 0) return

                // Example: with divisions [A, B, C] the spinner shows [placeholder, A, B, C], so
                // position 2 selects B at index 1.
                val divisionId = divisionsItemList[position - 1].divisionId.toString()
                // Both lower spinners go back to their placeholder before the fetch, so a district
                // or area from the previous division cannot be submitted while the new list loads.
                resetDistrictSpinner()
                resetAreaSpinner()

                if (NetworkUtils.isNetworkAvailable(this@DoctorFollowUpAddressActivity)) {
                    loadDistricts(divisionId)
                } else {
                    ToastHelper.showErrorToast(this@DoctorFollowUpAddressActivity, resources.getString(2132017341))
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        binding.secondSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Picking a district resets the area spinner to its placeholder. The area adapter
                // is then replaced once loadAreas gets a non-empty result.
                if (position == 0) return

                // Uses the same position - 1 mapping against the list most recently filled by
                // loadDistricts.
                val districtId = districtsItemList[position - 1].districtId.toString()
                resetAreaSpinner()

                if (NetworkUtils.isNetworkAvailable(this@DoctorFollowUpAddressActivity)) {
                    loadAreas(districtId)
                } else {
                    ToastHelper.showErrorToast(this@DoctorFollowUpAddressActivity, resources.getString(2132017341))
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}

        }
    }

    /**
     * Fetches the areas of one district. On a usable reply it fills the third spinner with a
     * placeholder followed by the area names in server order. The loading dialog is shown before
     * the call and hidden on both failure and response. A failure, a non-200 status or an empty
     * list leaves the placeholder that the district listener set.
     */
    private fun loadAreas(id: String) {
        val apiCall: Call<AreaListResponse> = MainApiClient.createApi().getSpecificAreas(id)

        showLoadingDialog()

        apiCall.enqueue(this, object : Callback<AreaListResponse> {
            override fun onFailure(call: Call<AreaListResponse>, t: Throwable) {
                hideLoadingDialog()
            }

            override fun onResponse(call: Call<AreaListResponse>, response: Response<AreaListResponse>) {
                hideLoadingDialog()
                val responseObj = response.body()
                if (responseObj == null || !response.isSuccessful) return
                // Any reply whose status code does not read "200" is ignored, and the spinner
                // stays as it is.
                if (String.format("%s", responseObj.statusCode) != "200") return

                if (areasItemList.isNotEmpty()) {
                    areasItemList.clear()
                }

                // The field takes the response's list, so the row-to-index mapping used by
                // onSubmitClick follows the newest load.
                areasItemList = responseObj.areas as ArrayList<AreasItem>

                // An empty result still replaces the field, but the spinner keeps only its
                // placeholder, so submit stops at the area check.
                if (areasItemList.isEmpty()) return

                val list = ArrayList<String>()
                // The placeholder goes first so names start at position 1, which matches the
                // position - 1 lookup.
                list.add(getString(2132018324))
                for (item in areasItemList) {
                    list.add(item.areaName)
                }

                setSpinnerAdapter(binding.thirdSpinner, list)
            }

        })
    }

    /**
     * Works the same way as loadAreas, but for the districts of a division id, and fills the
     * second spinner; the second argument is passed as an empty string.
     */
    private fun loadDistricts(id: String) {
        val apiCall: Call<DistrictsListResponse> = MainApiClient.createApi().getSpecificDistricts(id, "")

        showLoadingDialog()

        apiCall.enqueue(this, object : Callback<DistrictsListResponse> {
            override fun onFailure(call: Call<DistrictsListResponse>, t: Throwable) {
                hideLoadingDialog()
            }

            override fun onResponse(call: Call<DistrictsListResponse>, response: Response<DistrictsListResponse>) {
                hideLoadingDialog()
                val responseObj = response.body()
                if (responseObj == null || !response.isSuccessful) return
                if (responseObj.statusCode != "200") return

                if (districtsItemList.isNotEmpty()) {
                    districtsItemList.clear()
                }

                districtsItemList = responseObj.districts as ArrayList<DistrictsItem>

                if (districtsItemList.isEmpty()) return

                val list = ArrayList<String>()
                list.add(getString(2132018327))
                for (item in districtsItemList) {
                    list.add(item.districtName)
                }

                setSpinnerAdapter(binding.secondSpinner, list)
            }

        })
    }

    /**
     * Loads the division list once from onCreate and fills the first spinner, following the same
     * show, check and fill steps as loadAreas.
     */
    private fun loadDivisions() {
        val apiCall: Call<DivisionListResponse> = MainApiClient.createApi().getAllDivisions("")

        showLoadingDialog()

        apiCall.enqueue(this, object : Callback<DivisionListResponse> {
            override fun onFailure(call: Call<DivisionListResponse>, t: Throwable) {
                hideLoadingDialog()
            }

            override fun onResponse(call: Call<DivisionListResponse>, response: Response<DivisionListResponse>) {
                hideLoadingDialog()
                val responseObj = response.body()
                if (responseObj == null || !response.isSuccessful) return
                if (responseObj.statusCode != "200") return

                divisionsItemList = responseObj.divisions as ArrayList<DivisionsItem>

                // If the list is empty, the first spinner keeps only its placeholder, and
                // onSubmitClick never gets past the division check.
                if (divisionsItemList.isEmpty()) return

                val list = ArrayList<String>()
                list.add(getString(2132018328))
                for (item in divisionsItemList) {
                    list.add(item.divisionName)
                }

                setSpinnerAdapter(binding.firstSpinner, list)
            }

        })
    }

    /**
     * Dismisses only when the dialog fragment is currently added, so it does nothing if the dialog
     * was never shown or was already cancelled.
     */
    private fun hideLoadingDialog() {
        if (pDialog.isAdded) pDialog.dismiss()
    }

    /**
     * Closes this screen with its own exit animation pair instead of the default one.
     */
    private fun navigateBack() {
        finish()
        overridePendingTransition(2130772016, 2130772019)
    }

    /**
     * Checks the three spinners from top to bottom and stops at the first one still on its
     * placeholder, showing that spinner's error toast. Otherwise it copies the typed text and the
     * selected names and ids into the request and opens DoctorFollowUpRegistrationActivity with
     * it. Address and email are taken as typed without checks, so empty text is passed on.
     */
    private fun onSubmitClick(view: View) {
        val address = binding.firstInput.text.toString()
        val email = binding.secondInput.text.toString()

        if (binding.firstSpinner.selectedItemPosition == 0) {
            ToastHelper.showErrorToast(this, getString(2132018237))
            return
        }

        val division = divisionsItemList[binding.firstSpinner.selectedItemPosition - 1].divisionName
        // The id becomes text by concatenation with an empty string; for example, an id of 5
        // becomes "5".
        val divisionId = "" + divisionsItemList[binding.firstSpinner.selectedItemPosition - 1].divisionId

        if (binding.secondSpinner.selectedItemPosition == 0) {
            ToastHelper.showErrorToast(this, getString(2132018236))
            return
        }

        val district = districtsItemList[binding.secondSpinner.selectedItemPosition - 1].districtName
        val districtId = "" + districtsItemList[binding.secondSpinner.selectedItemPosition - 1].districtId

        if (binding.thirdSpinner.selectedItemPosition == 0) {
            ToastHelper.showErrorToast(this, getString(2132018229))
            return
        }

        val area = areasItemList[binding.thirdSpinner.selectedItemPosition - 1].areaName
        val areaId = "" + areasItemList[binding.thirdSpinner.selectedItemPosition - 1].areaId

        // The request object from onCreate is changed in place and then serialized into the next
        // intent's extras.
        request.email = email
        request.address = address
        request.division = division
        request.division_id = divisionId
        request.district = district
        request.district_id = districtId
        request.area = area
        request.area_id = areaId

        val nextIntent = Intent(this, DoctorFollowUpRegistrationActivity::class.java)
        val bundle = Bundle()
        bundle.putSerializable("request", request)
        nextIntent.putExtras(bundle)

        startActivity(nextIntent)
        overridePendingTransition(2130772017, 2130772018)
    }

    /**
     * Each reset gives its spinner a new adapter with only the placeholder row, which puts the
     * selection back at position 0 until real items are loaded and chosen.
     */
    private fun resetAreaSpinner() {
        val list = ArrayList<String>()
        list.add(getString(2132018324))

        val adapter = SpinnerTextAdapter(this@DoctorFollowUpAddressActivity, list)
        binding.thirdSpinner.adapter = adapter
    }

    private fun resetDistrictSpinner() {
        val list = ArrayList<String>()
        list.add(getString(2132018327))

        val adapter = SpinnerTextAdapter(this@DoctorFollowUpAddressActivity, list)
        binding.secondSpinner.adapter = adapter
    }

    private fun resetDivisionSpinner() {
        val list = ArrayList<String>()
        list.add(getString(2132018328))

        val adapter = SpinnerTextAdapter(this@DoctorFollowUpAddressActivity, list)
        binding.firstSpinner.adapter = adapter
    }

    /**
     * Replaces the spinner's adapter; the caller must put the placeholder first so positions line
     * up with the item lists.
     */
    private fun setSpinnerAdapter(spinner: Spinner, list: ArrayList<String>) {
        val adapter = SpinnerTextAdapter(this@DoctorFollowUpAddressActivity, list)
        spinner.adapter = adapter
    }

    /**
     * Sets the toolbar as the action bar and turns on the up arrow, which onOptionsItemSelected
     * handles.
     */
    private fun setupToolbar() {
        binding.toolbar.title = getString(2132017811)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun showLoadingDialog() {
        // FragmentManager throws if a DialogFragment is shown after state is saved, so the dialog
        // is skipped then; the isAdded check stops overlapping loads from showing it twice.
        if (supportFragmentManager.isStateSaved) return
        if (!pDialog.isAdded) {
            pDialog.show(supportFragmentManager, "#Custom_Loading_Dialog")
        }
    }

}
