/*
 * Shows one stored medicine reminder and lets the user edit or delete it. onCreate only binds the
 * views. onResume takes the medicine ID from the launching intent, loads the reminder from
 * ReminderDao in lifecycleScope and fills the screen through bindReminder, or finishes when the
 * extra is missing. Deleting goes through a confirmation bottom sheet. On confirm, the local alarm
 * is cancelled and the row removed in a non-cancellable coroutine, and a server delete is tried
 * only when the network is up. Whenever the server delete is not confirmed, the ID is added to the
 * session's failed-delete list before the screen closes.
 */
package com.dornedex.daktarbhai.activities.medicine_reminder

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import app.common.NetworkUtils
import app.dialogs.LoadingDialogFragment
import app.dialogs.TwoButtonBottomSheet
import app.reminder.dao.ReminderDao
import app.util.time.TimeUtils
import api.MainApiClient
import com.dornedex.daktarbhai.R
import com.dornedex.daktarbhai.api.ApiHelper
import com.dornedex.daktarbhai.model.reminder_model.CommonResponseModel
import com.dornedex.daktarbhai.model.reminder_model.MedicineReminder
import com.dornedex.daktarbhai.session.UserSessionManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

@AndroidEntryPoint
class ReminderDetailsActivity : Hilt_ReminderDetailsActivity() {
    @Inject
    lateinit var reminderDao: ReminderDao
    private lateinit var tvName: TextView
    private lateinit var tvDosageType: TextView
    private lateinit var tvNumberOfDayTiming: TextView
    private lateinit var tvDayTimeFrequency: TextView
    private lateinit var tvWhichDay: TextView
    private lateinit var tvTotalDay: TextView
    private lateinit var tvInstruction: TextView
    private lateinit var pDialog: LoadingDialogFragment
    private lateinit var sessionManager: UserSessionManager
    private lateinit var toolbar: Toolbar
    private lateinit var commonUserConsentBottomSheetDialog: TwoButtonBottomSheet

    /**
     * Stays null until the DAO lookup in onResume returns. Until then the delete menu item does
     * nothing and the update item passes a null ID.
     */
    private var medicineReminder: MedicineReminder? = null

    override fun onBackPressed() {
        finishWithTransition()
    }

    /**
     * Every exit path uses this: back, the home arrow, and each outcome of a delete. That gives
     * them all the same slide-out animation.
     */
    private fun finishWithTransition() {
        finish()
        overridePendingTransition(R.anim.anim_in_left_to_right, R.anim.anim_out_left_to_right)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reminder_details)
        initViews()
    }

    /**
     * Empty or null dosage type and instruction hide their label and colon views, and the value
     * view keeps its layout default. The toolbar is attached again here with the reminder's name
     * as its title.
     */
    private fun bindReminder(reminder: MedicineReminder) {
        toolbar.title = reminder.medicineName

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val medicineName = reminder.medicineName
        val dosageType = reminder.dosageType
        val duration = reminder.duration
        val frequency = reminder.timeFrequency
        val days = reminder.weekFrequency
        val instruction = reminder.pillInstruction

        tvName.text = medicineName

        if (dosageType == null || dosageType == "") {
            findViewById<View>(R.id.tvLabelDosageType).visibility = View.GONE
            findViewById<View>(R.id.tvLabelDosageTypeColon).visibility = View.GONE
        } else {
            tvDosageType.text = dosageType
        }

        // The number of items TimeUtils counts in the time frequency, followed by the localized
        // "times a day" suffix. A null frequency is counted as an empty string.
        val value = "${TimeUtils.INSTANCE.countItems(frequency ?: "")}${getString(R.string.time_in_a_day_text)}"
        tvNumberOfDayTiming.text = value

        // For example, a duration of 7 shows "7 " followed by the localized word for day.
        tvTotalDay.text = "$duration ${getString(R.string.day)}"

        tvWhichDay.text = days

        // The time frequency goes through formatWeekDays, while weekFrequency is shown as stored.
        tvDayTimeFrequency.text = formatWeekDays(frequency)

        if (instruction == null || instruction == "") {
            findViewById<View>(R.id.tvLabelInstruction).visibility = View.GONE
            findViewById<View>(R.id.tvLabelInstructionColon).visibility = View.GONE
        } else {
            tvInstruction.text = instruction
        }
    }

    /**
     * Puts a comma and a space between the comma-separated pieces, so "8:00,14:00" becomes "8:00,
     * 14:00". Whitespace already in a piece is kept. A null or empty input gives an empty string.
     */
    private fun formatWeekDays(days: String?): String {
        val correctedWhichDaysString = StringBuilder()
        if (days != null && days.isNotEmpty()) {
            val temp = days.split(",")
            for (i in temp.indices) {
                correctedWhichDaysString.append(temp[i])
                if (i != temp.size - 1) correctedWhichDaysString.append(", ")
            }
        }
        return correctedWhichDaysString.toString()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.delete_menu, menu)
        return true
    }

    /**
     * Every item, handled or not, falls through to super's return value.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle item selection
        when (item.itemId) {
            android.R.id.home -> {
                finishWithTransition()
            }
            R.id.menu_delete -> {
                // Delete is offered only once a reminder with a non-null ID has loaded.
                if (medicineReminder?.medicineID != null)
                    confirmDelete(medicineReminder!!.medicineID!!)
            }
            R.id.menu_update -> {
                val i = Intent(this, AddReminderActivity::class.java)
                // This activity stays on the back stack while the edit screen is open. Because
                // onResume reloads from the DAO, edits show up on return.
                i.putExtra("com.dornedex.daktarbhai.MEDICINE_ID", medicineReminder?.medicineID)
                i.putExtra("MEDICINE_REMINDER_EDIT", true)
                startActivity(i)
                overridePendingTransition(
                    R.anim.anim_in_right_to_left,
                    R.anim.anim_out_right_to_left
                )
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun confirmDelete(medicineId: String) {
        val listener: TwoButtonBottomSheet.ActionCallback = object : TwoButtonBottomSheet.ActionCallback {
            override fun onOk() {

                // NonCancellable keeps the alarm cancel and the row delete running even if
                // finishWithTransition below destroys the activity and cancels lifecycleScope. The
                // row is read before it is deleted so that cancelReminderForFullDay has the
                // reminder's data.
                lifecycleScope.launch(NonCancellable) {
                    val medicineReminder = reminderDao.getReminderByMedicineId(medicineId)
                    medicineReminder?.cancelReminderForFullDay(this@ReminderDetailsActivity)
                    reminderDao.deleteByMedicineId(medicineId)
                }

                // This check runs straight away, without waiting for the local coroutine, so the
                // local and server deletes can overlap.
                if (NetworkUtils.isNetworkAvailable(this@ReminderDetailsActivity)) {
                    deleteReminder(
                        medicineId,
                        sessionManager.savedUserToken
                    )
                } else {
                    // When offline, no request is made. The ID is recorded as a failed delete and
                    // the screen closes.
                    sessionManager.addMedicineIdIntoFailedDeleteList(medicineId)
                    finishWithTransition()
                }
                commonUserConsentBottomSheetDialog.dismiss()
            }

            override fun onCancel() {
                commonUserConsentBottomSheetDialog.dismiss()
            }
        }
        commonUserConsentBottomSheetDialog = TwoButtonBottomSheet(
            listener,
            getString(R.string.are_you_sure_delete),
            "",
            getString(R.string.no),
            getString(R.string.yes),
        )
        // Not cancelable, so the sheet can only close through one of its two buttons, which both
        // dismiss it.
        commonUserConsentBottomSheetDialog.isCancelable = false
        commonUserConsentBottomSheetDialog.show(supportFragmentManager, "#User_Consent_Common_Dialog")
    }

    private fun dismissLoadingDialog() {
        // The loading dialog may never have been shown, for example when showLoadingDialog skipped
        // it after the state was saved. Dismissing only an added fragment avoids acting on one
        // that is not attached.
        if (pDialog.isAdded) {
            pDialog.dismiss()
        }
    }

    private fun initViews() {
        pDialog = LoadingDialogFragment()
        pDialog.isCancelable = true
        tvName = findViewById(R.id.tvAlarmName)
        tvNumberOfDayTiming = findViewById(R.id.tvAlarmTimeInDay)
        tvWhichDay = findViewById(R.id.tvAlarmDays)
        tvDosageType = findViewById(R.id.tvAlarmDosageType)
        tvDayTimeFrequency = findViewById(R.id.tvAlarmTimeFrequency)
        tvInstruction = findViewById(R.id.tvAlarmInstruction)
        tvTotalDay = findViewById(R.id.tvAlarmDuration)
        sessionManager = UserSessionManager(this)
        toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * Sends the server delete through ApiHelper. Every callback path dismisses the loader and
     * finishes the activity.
     */
    private fun deleteReminder(medicineId: String, token: String?) {
        showLoadingDialog()
        val call = MainApiClient.createApi().deleteMedicineReminder(medicineId, token)
        ApiHelper.enqueueCall(
            this,
            call,
            object : Callback<CommonResponseModel?> {
                override fun onFailure(
                    call: Call<CommonResponseModel?>,
                    t: Throwable
                ) {
                    dismissLoadingDialog()
                    sessionManager.addMedicineIdIntoFailedDeleteList(medicineId)
                    finishWithTransition()
                }

                override fun onResponse(
                    call: Call<CommonResponseModel?>,
                    response: Response<CommonResponseModel?>
                ) {
                    dismissLoadingDialog()
                    val responseModel = response.body()
                    // Counts as success only with an HTTP success code, a non-null body and a
                    // statusCode of 200. A 200 HTTP response whose body reports another status is
                    // still recorded as failed.
                    if (!response.isSuccessful || responseModel == null ||
                        responseModel.statusCode != Integer.parseInt("200")
                    ) {
                        sessionManager.addMedicineIdIntoFailedDeleteList(medicineId)
                    }
                    finishWithTransition()
                }
            })
    }

    private fun showLoadingDialog() {
        val fragmentManager = supportFragmentManager
        // Showing a dialog fragment after the state is saved would throw, so the loader is skipped
        // in that case.
        if (!fragmentManager.isStateSaved) {
            if (!pDialog.isAdded)
                pDialog.show(fragmentManager, "#Custom_Loading_Dialog")
        }
    }

    /**
     * Runs on every resume, not just the first, so the reminder is reloaded after returning from
     * edit. If the DAO returns null, medicineReminder becomes null and the views keep whatever was
     * bound before.
     */
    override fun onResume() {
        super.onResume()
        val i = intent
        if (i.hasExtra("com.dornedex.daktarbhai.MEDICINE_ID")) {
            lifecycleScope.launch {
                i.getStringExtra("com.dornedex.daktarbhai.MEDICINE_ID")?.let {
                    medicineReminder = reminderDao.getReminderByMedicineId(it)
                }
                medicineReminder?.let {
                    bindReminder(it)
                }
            }
        } else {
            finishWithTransition()
        }
    }
}
