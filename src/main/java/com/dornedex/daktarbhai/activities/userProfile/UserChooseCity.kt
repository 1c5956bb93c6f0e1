/*
 * Lets the user choose a profile city, either from a list built from local division data or from
 * the device location reverse-geocoded to a locality, and sends the chosen name to the server. The
 * chosen city lives in the toolbar title view: the confirm button reads it, and the button is
 * enabled only while it is non-empty. The "city_status" extra picks the mode. In edit mode a
 * successful save just closes the screen, while in the onboarding flow it opens the next missing
 * profile step. Location arrives asynchronously through a permission callback, so a tap on the
 * location row can wait for it through the locationRequested flag.
 */
package com.dornedex.daktarbhai.activities.userProfile

import android.Manifest
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.dornedex.daktarbhai.R
import com.dornedex.daktarbhai.api.ApiHelper
import com.dornedex.daktarbhai.model.UserModel.UserUpdate
import com.dornedex.daktarbhai.model.common.DivisionDistrictContainer
import com.dornedex.daktarbhai.session.UserSessionManager
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants
import dagger.hilt.android.AndroidEntryPoint
import app.reminder.dao.DivisionDao as AddressDao
import app.databinding.ButtonTextToolbarBinding as CityBinding
import address.DivisionDistrictLoader as DbHelper
import app.dialogs.PickCityDialog as CityListDialog
import app.dialogs.TwoButtonBottomSheet as ConsentBottomSheetDialog
import app.dialogs.LoadingDialogFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import api.MainApiClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import tasks.StoreDivisionDataTask as DivisionDataSaver
import app.common.NetworkUtils
import app.common.PermissionUtils
import app.common.ToastHelper
import java.io.IOException
import java.util.Locale
import javax.inject.Inject

@AndroidEntryPoint
class UserChooseCity : GeneratedComponentActivity() {
    companion object {
        /**
         * Passed to getErrorDialog, so a result from the Play services resolution would come back
         * under this code.
         */
        private const val REQUEST_CODE_GOOGLE_PLAY_SERVICES = 1000
    }
    private lateinit var progressDialog: LoadingDialogFragment
    private lateinit var consentDialog: ConsentBottomSheetDialog
    private lateinit var binding: CityBinding
    @Inject
    lateinit var dbHelper: DbHelper
    private val viewModel: UserChooseCityViewModel by viewModels()
    private lateinit var sessionManager: UserSessionManager
    @Inject
    lateinit var addressDao: AddressDao
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    /**
     * Null until the permission callback delivers a fix; fetchCityFromLocation uses it with !! and
     * is only called after a non-null check.
     */
    private var location: Location? = null
    /**
     * True while a location-row tap is waiting for a fix; onLocationReady replays the tap only
     * when it is set.
     */
    private var locationRequested = false

    /**
     * Read from the "city_status" extra in setupViews; true means edit mode, where a save or the
     * send action closes the screen instead of continuing the profile flow.
     */
    private var cityStatus = false
    //Permission
    private lateinit var permissionUtils: PermissionUtils
    @SuppressLint("GestureBackNavigation")
    override fun onBackPressed() {
        // Back always goes through the discard confirmation instead of finishing directly.
        showDiscardDialog()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupViews()
        // This works because setupViews has already read cityStatus; it replaces the title set
        // there with the "userCity" extra, which may be null.
        if(cityStatus){
            val userCity = intent.getStringExtra("userCity")
            binding.titleText.text = userCity
        }
    }
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        return true
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> showDiscardDialog()
            // The send action saves nothing: edit mode closes the screen, and otherwise the next
            // profile step opens with whatever city the session already holds.
            R.id.action_send -> if(cityStatus){
                this.finishingActivity()
            }else{
                navigateToNextProfileStep()
            }
        }
        return super.onOptionsItemSelected(item)
    }
    override fun onResume() {
        super.onResume()
        // The check runs on every resume, so it repeats after the user returns from the resolution
        // dialog; the Boolean result is ignored here.
        checkPlayServices()
    }
    private fun checkPlayServices(): Boolean {
        val googleApi = GoogleApiAvailability.getInstance()
        val resultCode = googleApi.isGooglePlayServicesAvailable(this)
        // A resolvable error shows the Play services dialog and keeps the screen open, an
        // unresolvable one shows a toast and finishes, and both return false.
        return if (resultCode != ConnectionResult.SUCCESS) {
            if (googleApi.isUserResolvableError(resultCode)) {
                googleApi.getErrorDialog(this, resultCode, REQUEST_CODE_GOOGLE_PLAY_SERVICES)?.show()
            } else {
                ToastHelper.showErrorToast(this, getString(R.string.this_device_is_not_supported))
                finish()
            }
            false
        } else true
    }
    private fun setupViews() {
        setupToolbar()
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        cityStatus = intent.getBooleanExtra("city_status",false)
        // Initialize LoadingDialogFragment
        progressDialog = LoadingDialogFragment()
        progressDialog.isCancelable = true
        sessionManager = UserSessionManager(this)
        // Store the division data when the local database is empty
        viewModel.cities.observe(this) { count ->
            if (count <= 0) {
                Thread(
                    DivisionDataSaver(this@UserChooseCity, addressDao),
                    "store_division_data"
                ).start()
            }
        }
        //Permission
        permissionUtils = PermissionUtils(this, false)
        // Asking at setup lets a fix be stored before the first tap; locationRequested is still
        // false, so onLocationReady only keeps the fix.
        requestLocationPermission()
        binding.secondLayout.setOnClickListener { onLocationButtonClick(it) }
        // Observe city state
        viewModel.cityState.observe(this) { cityList ->
            if (!cityList.isNullOrEmpty()) {
                // The callback fills the title from the shared SELECT_USER_PROFILE_CITY value as
                // it is when the callback fires, then refreshes the confirm button.
                CityListDialog(cityList as ArrayList<DivisionDistrictContainer>) {
                    binding.titleText.text = DaktarbhaiConstants.SELECT_USER_PROFILE_CITY
                    updateNextButtonState(binding.titleText)
                }.apply {
                    isCancelable = false
                    show(supportFragmentManager, tag)
                }
                // Reset city state after handling
                viewModel.cityState.value = null
            }
        }
        binding.firstLayout.setOnClickListener { onSaveCitiesClick(it) }
        // The title starts from the shared constant, so a city set earlier in the process, such as
        // a geocoded locality, shows again.
        binding.titleText.text = DaktarbhaiConstants.SELECT_USER_PROFILE_CITY
        binding.button.setOnClickListener { onConfirmClick(it) }
    }
    /**
     * The permission request sets location asynchronously, so a tap without a location waits for
     * it and runs again once it arrives.
     */
    private fun onLocationButtonClick(view: View) {
        // Trace: the first tap with no fix sets the flag, asks for permission and returns. When
        // onLocationReady later stores a non-null fix, it replays this call, the guard fails, the
        // flag is cleared and geocoding starts. If the delivered fix is null, the replay reaches
        // the else branch, shows a toast and opens the location settings.
        if (location == null && !locationRequested) {
            locationRequested = true
            requestLocationPermission()
            return
        }
        locationRequested = false
        if (location != null) {
            fetchCityFromLocation()
        } else {
            ToastHelper.showErrorToast(this, getString(R.string.your_location_is_not_set))
            // Opening the settings screen throws ActivityNotFoundException where no activity
            // handles the intent; that case shows the same toast.
            try {
                startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            } catch (e: ActivityNotFoundException) {
                ToastHelper.showErrorToast(this, getString(R.string.your_location_is_not_set))
            }
        }
    }
    private fun fetchCityFromLocation() {
        showLoadingDialog()
        // Geocoding blocks, so it runs on the IO dispatcher and all view changes go back through
        // runOnUiThread.
        CoroutineScope(Dispatchers.IO).launch {
            val userAddress =
                geocodeLocation(location!!.latitude, location!!.longitude)
            Log.e("Logiture", "" + location!!.latitude)
            Log.e("longitude", "" + location!!.longitude)
            runOnUiThread {
                if (userAddress != null) {
                    val region = userAddress.getAddressLine(0)
                    val division = userAddress.locality
                    if (!(TextUtils.isEmpty(region) || TextUtils.isEmpty(division))) {
                        binding.titleText.setText(division)
                        ToastHelper.showSuccessToast(
                            this@UserChooseCity,
                            getString(R.string.your_location_is_set) + " " + division
                        )
                        // Keeps the locality in the shared constant, so later reads of it, in the
                        // list callback and in setupViews, show this city.
                        DaktarbhaiConstants.SELECT_USER_PROFILE_CITY = division
                    }
                } else {
                    ToastHelper.showErrorToast(this@UserChooseCity, getString(R.string.your_location_is_not_set))
                }
                updateNextButtonState(binding.titleText)
                hideLoadingDialog()
            }
        }
    }
    private fun onSaveCitiesClick(view: View) {
        lifecycleScope.launch {
            // Fills viewModel.cityState, which the observer in setupViews turns into the city list
            // dialog.
            dbHelper.loadDivisionDistricts(viewModel.cityState)
        }
    }
    private fun onConfirmClick(view: View) {
        // The city sent is whatever the title shows. In edit mode an empty title closes the screen
        // without a request, while the onboarding branch sends the text as it is.
        val city = binding.titleText.text.toString()
        if (NetworkUtils.isNetworkAvailable(this)) {
            if(cityStatus){
                if(city.isEmpty()){
                    this.finishingActivity()
                }else{
                    updateCityAndFinish(city)
                }
            }else{
                updateCityOnServer(city)
            }
        } else {
            ToastHelper.showErrorToast(this, getString(R.string.no_internet_connection))
        }
    }
    /**
     * Fine and coarse location are requested together through PermissionUtils.
     */
    private val locationPermissions: Array<String> = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )
    private fun requestLocationPermission() {
        permissionUtils.requestPermissions(
            locationPermissions,
            getString(R.string.location_permission),
            object : PermissionUtils.PermissionCallback {
                // The lint warning is suppressed because the location calls only run inside
                // onGranted, after the permission has been granted.
                @SuppressLint("MissingPermission")
                override fun onGranted() {
                    // lastLocation is a cached value and can be null; in that case a single
                    // high-accuracy fix is requested. Both paths end in onLocationReady, which may
                    // also receive null.
                    fusedLocationClient.lastLocation.addOnSuccessListener { locationData ->
                        if (locationData != null) {
                            onLocationReady(locationData)
                        } else {
                            fusedLocationClient.getCurrentLocation(LocationRequest.PRIORITY_HIGH_ACCURACY, null)
                                .addOnSuccessListener { current -> onLocationReady(current) }
                        }
                    }
                }
            })
    }
    /**
     * The fix is stored even when it is null; a pending tap is replayed so it can either geocode
     * or send the user to the settings.
     */
    private fun onLocationReady(locationData: Location?) {
        location = locationData
        if (locationRequested) onLocationButtonClick(binding.secondLayout)
    }
    /**
     * Edit-mode save. On "200" the city is stored in the session and the screen closes; on "401"
     * the session handles denied access. Any other code or a failed HTTP response only hides the
     * dialog.
     */
    private fun updateCityAndFinish(username: String) {
        showLoadingDialog()
        val apiService = MainApiClient.createApi()
        val call = apiService.updateDistrict(sessionManager.getSavedUserToken(), username)
        ApiHelper.enqueueCall(this, call, object : Callback<UserUpdate?> {
            override fun onFailure(call: Call<UserUpdate?>, t: Throwable) {
                hideLoadingDialog()
                ToastHelper.showErrorToast(this@UserChooseCity, getString(R.string.server_error))
            }

            override fun onResponse(call: Call<UserUpdate?>, response: Response<UserUpdate?>) {
                val userUpdate = response.body()
                if (response.isSuccessful && userUpdate != null) {
                    when (userUpdate.statusCode) {
                        "200" -> {
                            sessionManager.setSavedUserCity(username)
                            hideLoadingDialog()
                            this@UserChooseCity.finishingActivity()
                        }
                        "401" -> {
                            sessionManager.userAccessDenied()
                        }
                    }
                }
                // This runs after every response. A second call after the "200" branch does
                // nothing, because hideLoadingDialog checks isAdded first.
                hideLoadingDialog()
            }

        })
    }
    /**
     * Sends the same request as updateCityAndFinish, but on "200" it continues to the next profile
     * step instead of closing the screen.
     */
    private fun updateCityOnServer(username: String) {
        showLoadingDialog()
        val apiService = MainApiClient.createApi()
        val call = apiService.updateDistrict(sessionManager.getSavedUserToken(), username)
        ApiHelper.enqueueCall(this, call, object : Callback<UserUpdate?> {
            override fun onFailure(call: Call<UserUpdate?>, t: Throwable) {
                hideLoadingDialog()
                ToastHelper.showErrorToast(this@UserChooseCity, getString(R.string.server_error))
            }

            override fun onResponse(call: Call<UserUpdate?>, response: Response<UserUpdate?>) {
                val userUpdate = response.body()
                if (response.isSuccessful && userUpdate != null) {
                    when (userUpdate.statusCode) {
                        "200" -> {
                            sessionManager.setSavedUserCity(username)
                            navigateToNextProfileStep()
                            hideLoadingDialog()
                        }
                        "401" -> {
                            sessionManager.userAccessDenied()
                        }
                    }
                }
                hideLoadingDialog()
            }

        })
    }
    /**
     * Returns the first of at most one result. It returns null when no Geocoder backend is
     * present, when there are no results, or on an IOException; the call blocks, so callers run it
     * off the main thread.
     */
    fun geocodeLocation(latitude: Double, longitude: Double): Address? {
        if (Geocoder.isPresent()) {
            try {
                val geocoder = Geocoder(this, Locale.getDefault())
                val addresses = geocoder.getFromLocation(latitude, longitude, 1)
                return if (addresses.isNullOrEmpty()) {
                    null
                } else addresses[0]
            } catch (ex: IOException) {
                ex.printStackTrace()
            }
        }
        return null
    }
    /**
     * Checks blood type, then gender, then date of birth, and opens the screen for the first one
     * that is empty; if all are filled, this screen closes. This screen stays open when a step
     * opens, so back returns here.
     */
    private fun navigateToNextProfileStep() {
        if (sessionManager.getSavedUserBloodType().isEmpty()) {
            startActivity(Intent(this, UserBloodGroupActivity::class.java))
            overridePendingTransition(R.anim.slide_up, R.anim.stay_same)
        } else if (sessionManager.getSavedUserGender().isEmpty()) {
            startActivity(Intent(this, UserGenderActivity::class.java))
            overridePendingTransition(R.anim.slide_up, R.anim.stay_same)
        } else if (sessionManager.getSavedUserDOB().isEmpty()) {
            startActivity(Intent(this, UserDOBActivity::class.java))
            overridePendingTransition(R.anim.slide_up, R.anim.stay_same)
        } else {
            this.finishingActivity()
        }
    }
    private fun showDiscardDialog() {
        // A new dialog is built on every call and kept in the field so its own callbacks can
        // dismiss it; only onOk closes the screen.
        consentDialog = ConsentBottomSheetDialog(object : ConsentBottomSheetDialog.ActionCallback {
            override fun onOk() {
                this@UserChooseCity.finishingActivity()
                consentDialog.dismiss()
            }

            override fun onCancel() {
                consentDialog.dismiss()
            }

        }, getString(R.string.do_you_want_discard),"",
            getString(R.string.no), getString(R.string.yes)
        )
        consentDialog.isCancelable = false
        consentDialog.show(supportFragmentManager, "#User_Consent_Common_Dialog")
    }
    private fun showLoadingDialog() {
        // Showing the dialog after the state is saved would throw, and the same fragment can't be
        // added twice, so either case skips the call.
        if (!supportFragmentManager.isStateSaved && !progressDialog.isAdded) {
            progressDialog.show(supportFragmentManager, "#Custom_Loading_Dialog")
        }
    }
    private fun hideLoadingDialog() {
        if (progressDialog.isAdded) {
            // dismissAllowingStateLoss lets network callbacks hide the dialog even after the state
            // has been saved.
            progressDialog.dismissAllowingStateLoss()
        }
    }
    private fun updateNextButtonState(editText: TextView) {
        val text = editText.text.toString()
        // The confirm button stays enabled only while the title holds non-empty text.
        binding.button.isEnabled = text.isNotEmpty()
    }
    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            // show the up button in the action bar
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.title = getString(R.string.your_city)
        }
    }
    /**
     * Closes with a slide-down exit, the reverse of the slide-up entry used in
     * navigateToNextProfileStep.
     */
    private fun finishingActivity() {
        finish()
        overridePendingTransition(R.anim.hold, R.anim.slide_down)
    }
}
