/*
 * Collects and submits a cash insurance claim. The screen fills in name, mobile number and age
 * from the saved session, and fetches the user's subscribed plans to choose a plan id and an
 * insurance category. The user attaches images from a custom gallery or through a multi-image
 * share. The category sets which claim types the first spinner offers. The claim type spinner
 * shows or hides the hospital and date fields, and the payment spinner switches between bank
 * fields and a payment number. On submit, images of 1 MiB or more are recompressed off the main
 * thread, the form is checked step by step, and the claim goes to one of two multipart endpoints
 * chosen by payment method, with a shared loading dialog shown until a check fails or a response
 * callback runs.
 */
package com.dornedex.daktarbhai.activities.cashClaim

import adapters.GalleryImageAdapter
import adapters.SpinnerTextAdapter
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.RadioButton
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import api.MainApiClient
import app.common.AgeCalculator
import app.common.CommonUtils
import app.common.NetworkUtils
import app.common.PermissionUtils
import app.common.StorageUtils
import app.common.ToastHelper
import app.databinding.SettingsFormBinding2
import app.dialogs.LoadingDialogFragment
import app.dialogs.MessageBottomSheet
import app.dialogs.TwoButtonBottomSheet
import com.dornedex.daktarbhai.R
import com.dornedex.daktarbhai.activities.root.BaseActivity
import com.dornedex.daktarbhai.activities.user_subscription.ChooseVendorActivity
import com.dornedex.daktarbhai.activities.userProfile.UserProfileActivity
import com.dornedex.daktarbhai.api.ApiHelper
import com.dornedex.daktarbhai.api.URLConstant
import com.dornedex.daktarbhai.model.LoginModel.LoginModel
import com.dornedex.daktarbhai.model.LoginModel.SubscribedPlan
import com.dornedex.daktarbhai.model.commonStatus.APIStatus
import com.dornedex.daktarbhai.session.UserSessionManager
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants
import com.dornedex.daktarbhai.utility.toMultipartPart
import helpers.DatePickerHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File
import java.io.IOException
import java.util.UUID

/**
 * Holds the claim form state in fields shared by the spinner listeners, the profile request and
 * submitClaim. binding, pDialog, permissionUtils, userSessionManager and dateUtils are lateinit
 * and are set in onCreate and setupViews before any handler can use them.
 */
class CashClaimActivity : BaseActivity(), URLConstant {
    private lateinit var horizontalGalleryAdapter: GalleryImageAdapter
    private lateinit var binding: SettingsFormBinding2

    /**
     * File paths of the attached images. Both the gallery result and a shared multi-image intent
     * append to this list, and submitClaim compresses each entry in order.
     */
    private val imageUrls = ArrayList<String>()
    /**
     * Whole years taken from the saved date of birth; 0 means it could not be read, which
     * submitClaim treats as below the minimum age.
     */
    private var age: Int = 0
    /**
     * True only when the profile lists two or more plans; the plan spinner's position minus one
     * then indexes subscribedPlans.
     */
    private var hasMultiplePlans = false
    private lateinit var pDialog: LoadingDialogFragment
    private lateinit var commonUserConsentBottomSheetDialog: TwoButtonBottomSheet

    /**
     * Running total in megabytes of the resized files that compressImage writes. It only feeds the
     * log and keeps growing across submissions in this activity.
     */
    private var totalSize = 0.0
    private lateinit var permissionUtils: PermissionUtils
    /**
     * Picks the storage permission set by API level: API 33 and above asks for READ_MEDIA_IMAGES,
     * API 30 to 32 for read access only, and older versions for both read and write.
     */
    private val storagePermissions: Array<String>
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        } else {
            arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
        }

    private fun showProgress() {
        // Showing a fragment after the state is saved throws IllegalStateException, so the loading
        // dialog is skipped instead.
        if (supportFragmentManager.isStateSaved) return
        // The isAdded check stops the same dialog instance from being added twice when a second
        // request starts while it is already showing.
        if (!pDialog.isAdded) {
            pDialog.show(supportFragmentManager, "#Custom_Loading_Dialog")
        }
    }

    private fun hideProgress() {
        if (pDialog.isAdded) {
            pDialog.dismiss()
        }
    }

    private fun showToast(msg: String?) {
        ToastHelper.showErrorToast(this@CashClaimActivity, msg)
    }

    /**
     * Shows a non-cancelable sheet whose only action opens UserProfileActivity. onResume calls it
     * again on every return while the name or birth date is still missing.
     */
    private fun showCompleteProfileDialog(message: String) {
        val dialog = MessageBottomSheet(
            getString(R.string.e_complete_profile),
            message,
            "",
            object : MessageBottomSheet.OkCallback {
                override fun onOk() {
                    val intent = Intent(this@CashClaimActivity, UserProfileActivity::class.java)
                    startActivity(intent)
                    overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left)
                }
            }
        )
        dialog.isCancelable = false
        if (!dialog.isAdded) {
            dialog.show(supportFragmentManager, "#CompleteProfileDialog")
        }
    }

    private fun closeActivity() {
        finish()
        overridePendingTransition(R.anim.pull_in_left, R.anim.push_out_right)
    }

    private var selectedFiles: ArrayList<MultipartBody.Part?> = ArrayList()
    private var subscribedPlans = ArrayList<SubscribedPlan>()

    private var planId = "0"
    private var hospitalName = ""
    private var admissionDate = ""
    private var dischargeDate = ""

    private var claimType = ""


    private var termsText: String = ""

    var insuranceCategory = "bl"

    /**
     * Shown when the profile says the user has no subscription. OK sets the global
     * discount_to_subscribe marker to "my_account" and then opens ChooseVendorActivity.
     */
    private fun showUpgradePremiumDialog() {
        val dialog = MessageBottomSheet(
            getString(R.string.upgrade_to_premium),
            getString(R.string.premium_only_alert),
            "",
            object : MessageBottomSheet.OkCallback {
                override fun onOk() {
                    DaktarbhaiConstants.discount_to_subscribe = "my_account"
                    val intent = Intent(this@CashClaimActivity, ChooseVendorActivity::class.java)
                    startActivity(intent)
                    overridePendingTransition(R.anim.pull_in_right, R.anim.push_out_left)
                }
            }
        )
        dialog.isCancelable = false
        if (!dialog.isAdded) {
            dialog.show(supportFragmentManager, "#UpgradeToPremiumAlertDialog")
        }
    }

    /**
     * Builds a new confirmation sheet each time and keeps it in
     * commonUserConsentBottomSheetDialog, so both callbacks dismiss that same instance. Yes
     * finishes the activity with the back animation; No only closes the sheet.
     */
    private fun showDiscardDialog() {
        val okCallback = object : TwoButtonBottomSheet.ActionCallback {
            override fun onOk() {
                closeActivity()
                commonUserConsentBottomSheetDialog.dismiss()
            }

            override fun onCancel() {
                commonUserConsentBottomSheetDialog.dismiss()
            }
        }
        val dialogTitle = getString(R.string.are_you_sure)
        val dialogSubtitle = getString(R.string.do_you_want_discard)
        val cancelBtnText = getString(R.string.no)
        val okBtnText = getString(R.string.yes)


        commonUserConsentBottomSheetDialog = TwoButtonBottomSheet(
            okCallback, dialogTitle, dialogSubtitle, cancelBtnText, okBtnText
        )
        commonUserConsentBottomSheetDialog.isCancelable = false
        if (!commonUserConsentBottomSheetDialog.isAdded) {
            commonUserConsentBottomSheetDialog.show(
                supportFragmentManager, "#User_Consent_Common_Dialog"
            )
        }
    }

    /**
     * Order matters here: permissionUtils, userSessionManager and pDialog must exist before
     * populateUserInfo and loadSubscriptionStatus run, because the latter shows the loading dialog
     * and reads the session token.
     */
    private fun setupViews() {
        setupToolbar()
        permissionUtils = PermissionUtils(this, false)
        userSessionManager = UserSessionManager(this)
        binding.recyclerView.setHasFixedSize(true)
        pDialog = LoadingDialogFragment()
        pDialog.isCancelable = true

        dateUtils = DatePickerHelper(this)
        // emailField and notesField open date pickers; submitClaim reads their text as the
        // admission and discharge dates.
        binding.emailField.setOnClickListener { dateUtils.showDatePicker(binding.emailField) }
        binding.notesField.setOnClickListener { dateUtils.showDatePicker(binding.notesField) }

        // saveButton starts picture selection. Permissions are requested first, and
        // GalleryPermissionCallback opens the gallery only once they are granted.
        binding.saveButton.setOnClickListener {
            permissionUtils.requestPermissions(
                storagePermissions,
                getString(R.string.we_need_storage_access_to_let_you_choose_a_photo_from_your_gallery),
                GalleryPermissionCallback(this)
            )
        }

        populateUserInfo()
        setupPaymentMethodSpinner()
        // Starts an asynchronous profile request. Its response later overwrites insuranceCategory
        // and planId and rebuilds the first spinner.
        loadSubscriptionStatus()

        binding.firstSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // insuranceCategory is read when the selection happens, so a plan chosen later
                // changes what position 1 maps to.
                val isBl = insuranceCategory.startsWith("bl")



                // Position 0 is an in-patient claim: the hospital name and both date rows are
                // shown, and claimType becomes "ipd".
                if (binding.firstSpinner.selectedItemPosition == 0) {
                    binding.cityField.visibility = View.VISIBLE

                    binding.subtitleView.visibility = View.VISIBLE
                    binding.firstRowLayout.visibility = View.VISIBLE

                    claimType = "ipd"
                } else if (binding.firstSpinner.selectedItemPosition == 1) {
                    binding.cityField.visibility = View.GONE

                    binding.subtitleView.visibility = View.GONE
                    binding.firstRowLayout.visibility = View.GONE

                    // Position 1 hides the hospital fields. A plan slug starting with "bl" files
                    // the claim as "accidental" and any other slug as "opd"; for example, slug
                    // "bl1" gives "accidental".
                    claimType = if (isBl) "accidental" else "opd"
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        binding.secondSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View,
                position: Int,
                id: Long
            ) {
                // Payment position 3 shows the bank account fields and hides the payment number
                // field. Every other position does the reverse, which matches the branch
                // submitClaim takes.
                if (binding.secondSpinner.selectedItemPosition == 3) {
                    binding.endDateField.visibility = View.GONE

                    binding.nameField.visibility = View.VISIBLE
                    binding.secondRowLayout.visibility = View.VISIBLE
                } else {
                    binding.endDateField.visibility = View.VISIBLE

                    binding.nameField.visibility = View.GONE
                    binding.secondRowLayout.visibility = View.GONE
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        // Built here and again after the profile arrives, because the category that selects the
        // item list can change once the plan is known.
        setupInsuranceTypeSpinner()
    }

    private fun setupInsuranceTypeSpinner() {
        // Slugs starting with "bl" load baby_categories, and all others load fit_categories. The
        // default "bl" applies until the profile response sets the plan slug.
        var hospitalizationTypes: Array<String> = if (insuranceCategory.startsWith("bl"))
            resources.getStringArray(R.array.baby_categories)
        else
            resources.getStringArray(R.array.fit_categories)

        val adapter =
            SpinnerTextAdapter(this, ArrayList<String?>(hospitalizationTypes.toList()))

        binding.firstSpinner.adapter = adapter
    }

    private fun setupPaymentMethodSpinner() {
        // submitClaim treats position 0 of this list as no choice and position 3 as bank transfer,
        // so the resource array must keep those slots.
        val recurringCategories = ArrayList(resources.getStringArray(R.array.select_payment_method).toList())
        val adapter = SpinnerTextAdapter(this, recurringCategories)
        binding.secondSpinner.adapter = adapter
    }

    private fun populateUserInfo() {
        // zipField and countryField hold the user's name and mobile number, which submitClaim
        // sends unchanged.
        binding.zipField.setText(userSessionManager.getSavedUserName())
        binding.countryField.setText(userSessionManager.getSavedUserMobile())

        val dob: String? = userSessionManager.getSavedUserDOB()
        if (!dob.isNullOrEmpty()) {
            try {
                val formatedAge: String = AgeCalculator.formatAge(dob)


                // Takes the first space-separated word of the formatted age as the year count; a
                // result whose first word is 34 gives 34. A parse failure leaves age at 0 and the
                // title unchanged.
                age = formatedAge.split(" ").toTypedArray()[0].toInt()

                val ageWithYearText: String = age.toString() + " " + getString(R.string.years_old)
                binding.titleView.text = ageWithYearText
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Creates a new adapter over the shared imageUrls list each time, so the gallery shows every
     * path added so far.
     */
    private fun setupImageGallery() {
        horizontalGalleryAdapter = GalleryImageAdapter(this, imageUrls)
        binding.recyclerView.adapter = horizontalGalleryAdapter
    }

    private fun isNotEmpty(value: String?): Boolean {
        return value != null && value.isNotEmpty()
    }

    /**
     * Validate, compress and submit the cash-claim form to the appropriate
     * backend endpoint (bank transfer vs. other payment methods).
     */
    private suspend fun submitClaim() {
        // The dialog stays up through compression and validation; every early return below hides
        // it before showing its toast.
        showProgress()

        val name = binding.zipField.text.toString()
        val mobile = binding.countryField.text.toString()
        val dob = userSessionManager.savedUserDOB
        val paymentMethod = binding.secondSpinner.selectedItem.toString()
        val bankAccountNo = binding.nameField.text.toString()
        val bankName = binding.addressField.text.toString()
        val bankBranchName = binding.phoneField.text.toString()
        val bankAccountHolderName = binding.startDateField.text.toString()
        val paymentNumber = binding.endDateField.text.toString()
        val checkedRadioButton = binding.choiceGroup.checkedRadioButtonId
        // The label of the checked radio button is sent as the claimFor value.
        val claimFor = findViewById<RadioButton>(checkedRadioButton).text.toString()

        // Cleared first so a second tap does not resend the parts built by an earlier attempt.
        selectedFiles.clear()
        // Compression reads and writes files, so it runs on the IO dispatcher while this coroutine
        // waits. Parts are added in imageUrls order.
        withContext(Dispatchers.IO) {
            for (i in imageUrls.indices) {
                val file = compressImage(File(imageUrls[i]))
                // A failed compression adds null instead of skipping the image, so the null check
                // below can reject the whole submission. Each part goes out under the array field
                // name image_path[].
                selectedFiles.add(file?.toMultipartPart("image_path[]"))
            }
        }



        if (age == 0 && !dob.isNullOrEmpty()) {
            age = try {
                AgeCalculator.formatAge(dob).split(" ").toTypedArray()[0].toInt()
            } catch (e: Exception) {
                0
            }
        }

        when {
            // Checks run in this order and stop at the first failure: no images, an unreadable
            // image, an empty mobile number, then an age outside 5 to 65.
            selectedFiles.isEmpty() -> {
                hideProgress()
                showToast(getString(R.string.select_image_file))
                return
            }

            selectedFiles.any { it == null } -> {
                hideProgress()
                showToast(getString(R.string.common_error))
                return
            }

            mobile.isEmpty() -> {
                hideProgress()
                showToast(getString(R.string.enter_mobile))
                return
            }

            // Age comes from populateUserInfo, or is read again above while still 0, and stays 0
            // when the date of birth is missing or unparsable, so such users stop here.
            age < 5 -> {
                hideProgress()
                showToast(getString(R.string.age_5_string))
                return
            }

            age > 65 -> {
                hideProgress()
                showToast(getString(R.string.age_65_string))
                return
            }
        }

        // Only the in-patient type requires a hospital and dates. Other types blank these fields
        // so values left from an earlier selection are not sent.
        if (binding.firstSpinner.selectedItemPosition == 0) {
            hospitalName = binding.cityField.text.toString()
            admissionDate = binding.emailField.text?.toString() ?: ""
            dischargeDate = binding.notesField.text?.toString() ?: ""



            when {
                hospitalName.isEmpty() -> {
                    hideProgress()
                    showToast(getString(R.string.enter_hospital_name))
                    return
                }

                admissionDate.isEmpty() -> {
                    hideProgress()
                    showToast(getString(R.string.enter_admission_date))
                    return
                }

                dischargeDate.isEmpty() -> {
                    hideProgress()
                    showToast(getString(R.string.enter_discharge_date))
                    return
                }
            }
        } else {
            hospitalName = ""
            admissionDate = ""
            dischargeDate = ""
        }


        // Position 0 of the payment spinner is its placeholder.
        if (binding.secondSpinner.selectedItemPosition == 0) {
            hideProgress()
            showToast(getString(R.string.select_payment_method))
            return
        }

        // Position 0 of the plan spinner is the select-a-plan hint added in
        // loadSubscriptionStatus.
        if (binding.thirdSpinner.selectedItemPosition == 0) {
            hideProgress()
            showToast(getString(R.string.select_subscription_plan))
            return
        }

        // With one plan, planId was already set from the profile. With several, the hint shifts
        // each position by one, so position 2 maps to subscribedPlans[1].
        if (hasMultiplePlans) {
            // Adjust for the hint position if present
            planId = subscribedPlans[binding.thirdSpinner.selectedItemPosition - 1].plan_id.toString()
        }

        // Applies only when a date is present, which after the block above means an in-patient
        // claim. CommonUtils.isDateNotBefore must accept admission then discharge, or the claim
        // stops.
        if (
            (isNotEmpty(admissionDate) || isNotEmpty(dischargeDate)) &&
            !CommonUtils.isDateNotBefore(admissionDate, dischargeDate)
        ) {
            hideProgress()
            showToast(getString(R.string.status_admission))
            return
        }

        // The consent box, which a tap on containerLayout also toggles, must be checked before
        // anything is sent.
        if (!binding.enabledCheckBox.isChecked) {
            hideProgress()
            showToast(getString(R.string.agree_string))
            return
        }

        // 3 => Bank Transfer path; any other selection uses the payment number endpoint.
        if (binding.secondSpinner.selectedItemPosition == 3) {
            // The bank fields are checked inside submitBankClaim, so the progress dialog is still
            // showing while those checks run.
            submitBankClaim(
                userSessionManager.savedUserToken,
                name,
                mobile,
                claimFor,
                age.toString(),
                dob,
                bankAccountNo,
                bankName,
                bankBranchName,
                bankAccountHolderName,
                planId,
                hospitalName,
                admissionDate,
                dischargeDate,
                claimType,
                selectedFiles
            )
        } else {
            // The spinner label is uppercased here and again in submitMobileClaim, which changes
            // nothing the second time; a label "Mobile" goes out as "MOBILE".
            submitMobileClaim(
                userSessionManager.savedUserToken,
                name,
                mobile,
                claimFor,
                age.toString(),
                dob,
                paymentMethod.uppercase(),
                paymentNumber,

                planId,

                hospitalName,
                admissionDate,
                dischargeDate,
                claimType,
                selectedFiles
            )
        }

    }

    /**
     * Checks the four bank fields in order and stops at the first empty one. It then sends the
     * claim with the payment type fixed to "BANK_TRANSFER" and the images as an array of parts.
     */
    private fun submitBankClaim(
        token: String,
        name: String,
        mobileNumber: String,
        claimFor: String,
        age: String,
        dob: String,
        bankAccountNo: String,
        bankName: String,
        bankBranchName: String,
        bankAccountHolderName: String,
        planId: String,

        hospitalName: String,
        admissionDate: String,
        dischargeDate: String,
        claimType: String,
        image_path: ArrayList<MultipartBody.Part?>
    ) {

        if (bankAccountNo.isEmpty()) {
            hideProgress()
            showToast(getString(R.string.enter_account_no))
            return
        }

        if (bankName.isEmpty()) {
            hideProgress()
            showToast(getString(R.string.enter_bank_name))
            return
        }

        if (bankBranchName.isEmpty()) {
            hideProgress()
            showToast(getString(R.string.enter_bank_branch_name))
            return
        }

        if (bankAccountHolderName.isEmpty()) {
            hideProgress()
            showToast(getString(R.string.enter_bank_holder_name))
            return
        }

        val call = MainApiClient.createApi().sendBankInsuranceClaimRequest(
            token,
            name,
            mobileNumber,
            claimFor,
            age,
            dob,
            "BANK_TRANSFER",
            bankAccountNo,
            bankName,
            bankBranchName,
            bankAccountHolderName,
            planId,
            hospitalName,
            admissionDate,
            dischargeDate,
            claimType,
            image_path.toTypedArray()
        )

        // The outcome comes from statusCode in the response body, not from the HTTP code. "200"
        // sets the shared tab marker to "claim" and closes this screen, "400" shows the server
        // message or a generic error, "401" passes to the session's access-denied handling, and
        // any other code only hides the dialog.
        ApiHelper.enqueueCall(this@CashClaimActivity, call, object : Callback<APIStatus> {
            override fun onFailure(call: Call<APIStatus>, t: Throwable) {
                hideProgress()
            }

            override fun onResponse(call: Call<APIStatus>, response: Response<APIStatus>) {
                hideProgress()

                if (response.isSuccessful && response.body() != null) {
                    val data = response.body()
                    when (data?.statusCode) {
                        "200" -> {
                            ToastHelper.showSuccessToast(
                                this@CashClaimActivity,
                                getString(R.string.claim_submitted_toast)
                            )
                            DaktarbhaiConstants.whichTabsWillbeSelectedAfterBackAtHistory = "claim"
                            closeActivity()
                        }

                        "400" -> {
                            val msg = response.body()?.error?.message ?: getString(R.string.common_error)
                            showToast(msg)
                        }

                        "401" -> {
                            userSessionManager.userAccessDenied()
                        }
                    }
                }
            }
        })
    }


    /**
     * Same flow as submitBankClaim for non-bank payments. Only the payment number is checked, and
     * service carries the claimFor radio label.
     */
    private fun submitMobileClaim(
        token: String,
        name: String,
        mobileNumber: String,
        service: String,
        age: String,
        dob: String,
        paymentType: String,
        paymentNumber: String,
        planId: String,

        hospitalName: String,
        admissionDate: String,
        dischargeDate: String,
        claimType: String,
        image_path: ArrayList<MultipartBody.Part?>
    ) {
        if (paymentNumber.isEmpty()) {
            hideProgress()
            showToast(getString(R.string.select_payment_num))
            return
        }

        val call = MainApiClient.createApi().sendInsuranceClaimRequest(
            token,
            name,
            mobileNumber,
            service,
            age,
            dob,
            paymentType.uppercase(),
            paymentNumber,
            planId,
            hospitalName,
            admissionDate,
            dischargeDate,
            claimType,
            image_path.toTypedArray()
        )

        ApiHelper.enqueueCall(this@CashClaimActivity, call, object : Callback<APIStatus> {
            override fun onFailure(call: Call<APIStatus>, t: Throwable) {
                hideProgress()
            }

            override fun onResponse(call: Call<APIStatus>, response: Response<APIStatus>) {
                hideProgress()

                if (response.isSuccessful && response.body() != null) {
                    val data = response.body()
                    // toString turns a null statusCode into "null", which matches no branch, so
                    // only the dialog is hidden.
                    when (data?.statusCode.toString()) {
                        "200" -> {
                            ToastHelper.showSuccessToast(
                                this@CashClaimActivity,
                                getString(R.string.claim_submitted_toast)
                            )
                            DaktarbhaiConstants.whichTabsWillbeSelectedAfterBackAtHistory = "claim"
                            closeActivity()
                        }

                        "400" -> {
                            val msg = response.body()?.error?.message ?: getString(R.string.common_error)
                            showToast(msg)
                        }

                        "401" -> {
                            userSessionManager.userAccessDenied()
                        }
                    }
                }
            }
        })
    }

    /**
     * Fetches the profile to learn the user's plans. The result sets planId and insuranceCategory
     * and decides whether the plan spinner is used.
     */
    private fun loadSubscriptionStatus() {
        showProgress()

        val call = MainApiClient.createApi().getUserProfile(userSessionManager.savedUserToken)

        ApiHelper.enqueueCall(this@CashClaimActivity, call, object : Callback<LoginModel> {
            override fun onFailure(call: Call<LoginModel>, t: Throwable) {
                hideProgress()
            }

            override fun onResponse(call: Call<LoginModel>, response: Response<LoginModel>) {
                hideProgress()

                if (response.isSuccessful && response.body() != null) {
                    val responseBody = response.body()
                    if (response.body()?.statusCode == "200") {
                        val userInfo = responseBody?.user
                        subscribedPlans = userInfo?.subscribed_plans ?: arrayListOf()
                        if (userInfo?.isSubscribed == true) {
                            // With zero or one plan, the loop copies that plan's id and slug and
                            // shows its name in hintView instead of a spinner. With zero plans the
                            // loop never runs and planId stays "0".
                            if (subscribedPlans.size <= 1) {
                                for (subscribedPlan in userInfo!!.subscribed_plans) {
                                    planId = subscribedPlan.plan_id

                                    insuranceCategory = subscribedPlan.plan_slug

                                    binding.hintView.visibility = View.VISIBLE
                                    binding.thirdSpinner.visibility = View.GONE
                                    binding.hintView.text =
                                        getString(R.string.pre_selected_plan) + " " + subscribedPlan.plan_name
                                }
                                hasMultiplePlans = false
                            } else {
                                // Index 0 is the hint, so the spinner holds one more item than
                                // there are plans.
                                val planNames = arrayListOf<String>()
                                planNames.add(getString(R.string.select_a_plan))
                                for (index in subscribedPlans.indices) {
                                    planNames.add(subscribedPlans[index].plan_name)
                                }
                                val adapter = SpinnerTextAdapter(
                                    this@CashClaimActivity, planNames
                                )
                                binding.thirdSpinner.adapter = adapter
                                binding.thirdSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                                    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                                        // Choosing a real plan switches the category and rebuilds
                                        // the claim type list; selecting the hint changes nothing.
                                        if (position > 0) {
                                            insuranceCategory = subscribedPlans[position - 1].plan_slug
                                            setupInsuranceTypeSpinner()
                                        }
                                    }

                                    override fun onNothingSelected(parent: AdapterView<*>?) {}
                                }
                                hasMultiplePlans = true
                            }

                            setupInsuranceTypeSpinner()
                        } else {
                            // With no subscription the form stays open, but the non-cancelable
                            // upgrade sheet is shown.
                            showUpgradePremiumDialog()
                        }
                    } else if (response.body()?.statusCode == "401") userSessionManager.userAccessDenied()
                }
            }
        })
    }

    /**
     * Returns the original file when it is under 1 MiB; otherwise returns a JPEG copy re-encoded
     * at quality 50 in the Resized_Images folder. Any exception returns null, which submitClaim
     * reports as a common error. For example, a 3 MiB photo is decoded, rotated and saved again,
     * while a 700 KiB one passes through unchanged.
     */
    private fun compressImage(file: File): File? {
        try {
            val size = file.length()
            // 1048576 bytes is 1024 × 1024; files strictly smaller skip decoding.
            val maxLimit = 1048576L

            if (size < maxLimit) return file

            var bitmap: Bitmap?
            var imageFile: File
            bitmap = MediaStore.Images.Media.getBitmap(
                this@CashClaimActivity.contentResolver,
                Uri.fromFile(file)
            )

            // The rotated decode replaces the MediaStore bitmap; if it throws IOException, the
            // first bitmap is kept.
            try {
                bitmap = CommonUtils.loadRotatedBitmap(file.getAbsolutePath())
            } catch (e: IOException) {
                e.printStackTrace()
            }

            // If nothing was decoded, the original file is sent unchanged.
            if (bitmap == null) return file

            // A random UUID name keeps resized copies from overwriting each other.
            imageFile = StorageUtils.instance.getFileInFolder(
                this@CashClaimActivity.applicationContext,
                "Resized_Images",
                "${UUID.randomUUID()}.jpg"
            )

            imageFile = CommonUtils.saveBitmapToPath(bitmap, 50, imageFile.absolutePath)

            totalSize += (imageFile.length()).toDouble() / 1024.0 / 1024.0
            Log.d("Total Size:", totalSize.toString())
            Log.e("Total Size:", totalSize.toString())

            return imageFile
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    /**
     * Resolves a content Uri to a file path through the MediaStore DATA column. A null Uri, a null
     * cursor or an empty result all give null, and use closes the cursor.
     */
    private fun getPathFromUri(uri: Uri?): String? {
        if (uri == null) return null

        val projection = arrayOf(MediaStore.Images.Media.DATA)
        val cursor = contentResolver.query(uri, projection, null, null, null)

        return cursor?.use {
            if (it.moveToFirst()) {
                val index = it.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                it.getString(index)
            } else null
        }
    }

    /**
     * Handles a launch from a multi-image share, so the shared images are attached before the user
     * picks any.
     */
    private fun handleSendMultipleIntent() {
        if (intent?.action == Intent.ACTION_SEND_MULTIPLE && intent.hasExtra(Intent.EXTRA_STREAM)) {
            val imageUris = intent.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)

            // Uris that give no path are dropped, so only resolvable images are added.
            val imagePaths = imageUris?.mapNotNull { getPathFromUri(it) } ?: listOf()

            imageUrls.addAll(imagePaths)

            setupImageGallery()
        }
    }

    internal lateinit var picFromGalleryLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before setupViews, which wires every view through it.
        binding = SettingsFormBinding2.inflate(layoutInflater)
        setContentView(binding.root)



        setupViews()
        // Runs after setupViews so the recycler view is configured before the gallery adapter is
        // attached.
        handleSendMultipleIntent()

        val part1 = getString(R.string.cash_claim_terms)
        val part2 = getString(R.string.cash_claim_terms_condition)

        // Registered in onCreate, before the activity starts, as registerForActivityResult
        // requires; GalleryPermissionCallback launches it.
        picFromGalleryLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult
            val intent = result.data ?: return@registerForActivityResult

            // The gallery returns its picks as one string in list form.
            val imageArray = intent.getStringExtra("ImageArray") ?: return@registerForActivityResult
            if (imageArray.isNotEmpty()) {
                binding.recyclerView.visibility = View.VISIBLE

                // Strips the outer brackets and splits on comma plus space, so "[/a/1.jpg,
                // /a/2.jpg]" adds two paths.
                val imageList = imageArray.substring(1, imageArray.length - 1)
                    .split(", ")
                    .toTypedArray()
                imageUrls.addAll(listOf(*imageList))
                setupImageGallery()
            }
        }

        termsText = part1 + " " + part2
        // cancelButton submits the claim. It checks connectivity first, then runs submitClaim in
        // lifecycleScope on the main thread, so the coroutine can touch views and is cancelled
        // when the activity is destroyed.
        binding.cancelButton.setOnClickListener {
            if (NetworkUtils.isNetworkAvailable(this@CashClaimActivity)) {
                lifecycleScope.launch(Dispatchers.Main) {
                    submitClaim()
                }
            } else {
                ToastHelper.showErrorToast(
                    this@CashClaimActivity,
                    getString(R.string.error_no_internet)
                )
            }
        }
        binding.containerLayout.setOnClickListener {
            // Toggles the box from its checked state.
            binding.enabledCheckBox.isChecked = !binding.enabledCheckBox.isChecked
        }
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so returning from the profile screen checks again. Each missing
        // value opens its own dialog, so both can appear.
        if (userSessionManager.getSavedUserName().isEmpty()) {
            val message = resources.getString(R.string.please_provide_profile)
            showCompleteProfileDialog(message)
        }
        if (userSessionManager.getSavedUserDOB().isEmpty()) {
            val message = resources.getString(R.string.please_complete_your_dob_message)
            showCompleteProfileDialog(message)
        }
    }

    /**
     * Sets the toolbar title and enables the up arrow, whose android.R.id.home click is handled in
     * onOptionsItemSelected.
     */
    fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.my_toolbar)
        toolbar.setTitle(R.string.title_settings)
        setSupportActionBar(toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
    }

    /**
     * Back always asks for confirmation. super is not called, so the activity closes only through
     * the dialog's Yes.
     */
    @Deprecated("Deprecated in Java")
    @Suppress("MissingSuperCall")
    override fun onBackPressed() {
        showDiscardDialog()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow gets the same discard prompt as back.
        if (item.itemId == android.R.id.home) {
            showDiscardDialog()
        }
        return super.onOptionsItemSelected(item)
    }

    private lateinit var dateUtils: DatePickerHelper
    private lateinit var userSessionManager: UserSessionManager

    companion object {

    }
}
