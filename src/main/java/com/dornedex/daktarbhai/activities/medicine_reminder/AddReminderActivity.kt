/*
 * Runs the screen for creating or editing one medicine reminder: the user types a name, opens the
 * remaining sections, and sets week days, duration, start date, up to four daily times with a
 * count for each, a dosage and a food instruction. Most of the reminder is read back from view
 * texts (the time rows, quantity rows and start date), so the text formats that the dialogs write
 * are what the submit handler parses. onCreate calls initViews, then loads the stored reminder
 * through reminderDao when the intent asks for edit mode, and populateReminder fills the views
 * from it. On submit a MedicineReminder is built; when the network is up it is sent to the server
 * first, otherwise it is saved locally. Every save path schedules alarms before the database write
 * and cancels them again if the write reports no row.
 */
package com.dornedex.daktarbhai.activities.medicine_reminder

import adapters.MedicineSpinnerAdapter
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView
import android.widget.TimePicker
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.facebook.appevents.AppEventsLogger
import com.google.android.material.button.MaterialButton
import com.dornedex.daktarbhai.R
import com.dornedex.daktarbhai.api.ApiHelper
import com.dornedex.daktarbhai.api.URLConstant
import com.dornedex.daktarbhai.model.reminder_model.AddMedicineReminderResponse
import com.dornedex.daktarbhai.model.reminder_model.MedicineReminder
import com.dornedex.daktarbhai.model.reminder_model.TimeScheduler
import com.dornedex.daktarbhai.session.UserSessionManager
import app.common.NetworkUtils
import app.common.ToastHelper
import dagger.hilt.android.AndroidEntryPoint
import app.reminder.dao.ReminderDao
import app.util.time.DateUtils
import app.util.time.TimeUtils
import app.dialogs.LoadingDialogFragment
import app.dialogs.TwoButtonBottomSheet
import kotlinx.coroutines.launch
import api.MainApiClient
import retrofit2.Response
import retrofit2.Call
import retrofit2.Callback
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.stream.Collectors
import javax.inject.Inject

/**
 * Hilt injects reminderDao during super.onCreate, so the DAO can be used from initViews and the
 * edit-mode lookup onward.
 */
@AndroidEntryPoint
class AddReminderActivity : Hilt_AddReminderActivity(), URLConstant {

    /**
     * The only required input. Its text enables btnNextOption through medicationNameWatcher and is
     * checked again for emptiness on submit.
     */
    private lateinit var etMedicationName: EditText
    /**
     * Enabled by medicationNameWatcher only while the name is non-empty, and hidden by
     * showNextOptions once the options are revealed.
     */
    private lateinit var btnNextOption: MaterialButton
    /**
     * Shown together with layoutMoreOption by showNextOptions; the two are never hidden again on
     * this screen.
     */
    private lateinit var layoutNextOptions: LinearLayout
    private lateinit var layoutMoreOption: LinearLayout
    /**
     * The text of whichever food radio is checked is copied into pillInstruction by the radio
     * group listener.
     */
    private lateinit var rdBeforeFood: RadioButton
    private lateinit var rdWithFood: RadioButton
    private lateinit var rdAfterFood: RadioButton
    private lateinit var rdNoFood: RadioButton

    /**
     * Free-hand text that toggleInstruction appends to the chosen food option when the instruction
     * section collapses.
     */
    private lateinit var etWriteInstruction: EditText
    private lateinit var radioGroupInstruction: RadioGroup

    /**
     * Tracks whether the instruction editor is open; only toggleInstruction flips it.
     */
    private var instructionExpanded = false
    /**
     * Tracks whether the dosage editor is open; only toggleDosageVisibility flips it.
     */
    private var dosageExpanded = false
    /**
     * True means the time rows and spinner are hidden and the one-line summary in tvTimeFrequency
     * is shown.
     */
    private var timeScheduleVisible = false
    /**
     * Tracks whether the days and duration section is open; set by expandSchedule and cleared by
     * collapseSchedule.
     */
    private var scheduleExpanded = false
    /**
     * Supplies the saved user token passed to both server calls.
     */
    private lateinit var sessionManager: UserSessionManager
    /**
     * One loading dialog instance that is reused. showProgressDialog and hideProgressDialog check
     * isAdded so that it is not shown twice or dismissed while not shown.
     */
    private lateinit var pDialog: LoadingDialogFragment
    /**
     * The stored reminder loaded in edit mode, or null when creating. Its ids, membership and
     * enable flag are carried into the rebuilt reminder on submit.
     */
    private var medicineReminder: MedicineReminder? = null
    /**
     * Labels for the day dialog and the exact tokens stored in weekFrequency. populateReminder
     * matches them back by index, so index i here lines up with checkDays[i].
     */
    private val weekDays = arrayOf("Sun", "Mon", "Tue", "Wed", "Thu", "Fri", "Sat")
    /**
     * Set only in onCreate, when the intent carries the edit flag and a medicine id.
     */
    private var isEditMode: Boolean = false
    /**
     * Replaced by a new sheet on each showExitConfirmation call; the callback dismisses whichever
     * sheet was created last.
     */
    private lateinit var commonUserConsentBottomSheetDialog: TwoButtonBottomSheet
    /**
     * Stays null until initViews creates it; logScheduleEvent does nothing while it is null.
     */
    private var appEventsLogger:AppEventsLogger?=null

    private lateinit var btnSetRemainder: MaterialButton

    /**
     * Local reminder store: inserts for new reminders, updates after a server edit, and the
     * edit-mode lookup by medicine id.
     */
    @Inject
    lateinit var reminderDao: ReminderDao

    /**
     * Holds the checked food option's text. After the instruction section collapses it holds the
     * combined option plus free-text string, and that value is what gets saved.
     */
    private var pillInstruction = ""
    /**
     * The " free text" suffix added on the last collapse, kept so the next collapse can strip it
     * before combining again, instead of appending the free text twice.
     */
    private var appendedInstruction = ""

    //Day Selection
    private lateinit var checkDays: BooleanArray
    /**
     * False once specific days were confirmed; updateDayRadios uses it to decide which day radio
     * is checked.
     */
    private var everyDay = true

    //Duration
    private var duration = 180
    /**
     * Count shown in the duration dialog, starting at 30. It changes duration only when that
     * dialog's text changes or its OK button is pressed.
     */
    private var dayCount = 30

    //Schedule Time
    private lateinit var spDayScheduleTiming: Spinner
    /**
     * Container for the days and duration controls, toggled by expandSchedule and
     * collapseSchedule.
     */
    private lateinit var layout_scheduler: LinearLayout
    /**
     * Holds the four time rows; hidden with the spinner while the time summary is shown.
     */
    private lateinit var layout_day_timeSchedule: LinearLayout
    /**
     * First time row; tapping it opens the time and count dialog for tvScheduler1 and tvQuantity1.
     */
    private lateinit var timingLayout1: LinearLayout

    /**
     * Second time row; shown for two or more daily times.
     */
    private lateinit var timingLayout2: LinearLayout

    /**
     * Third time row; shown for three or more daily times.
     */
    private lateinit var timingLayout3: LinearLayout

    /**
     * Fourth time row; shown only when four daily times are selected.
     */
    private lateinit var timingLayout4: LinearLayout

    /**
     * Header of the days and duration section; tapping it toggles the section and its text and
     * arrow change with the state.
     */
    private lateinit var tvSchedule: AppCompatTextView
    /**
     * Collapsed summary of the days and duration section, written by collapseSchedule.
     */
    private lateinit var tvWeekFrequency: TextView
    /**
     * Holds the start date without a time. Submit appends " 00:00:00" and hands the result to
     * DateUtils, and populateReminder puts back only the part before the first space of the stored
     * date.
     */
    private lateinit var tvStartDay: TextView
    /**
     * Shows the typed number of days; cleared when the continuous option is chosen.
     */
    private lateinit var tvNumberOfDays: TextView
    /**
     * Shows the chosen days joined as "Mon, Wed"; empty while every day is selected.
     */
    private lateinit var tvSpecialDays: TextView
    /**
     * Continuous is stored as a duration of 180, which is how populateReminder recognises it when
     * loading.
     */
    private lateinit var rdContinuous: RadioButton
    private lateinit var rdNumberOfDay: RadioButton
    private lateinit var rdEveryDay: RadioButton
    private lateinit var rdSpecialDays: RadioButton

    /**
     * One-line summary of the times and counts, filled from getQuantitySummary when the rows are
     * hidden.
     */
    private lateinit var tvTimeFrequency: TextView
    /**
     * Header that toggles between the time rows and their summary.
     */
    private lateinit var tvReminderSchedule: AppCompatTextView


    /**
     * Count text written as "<label>: n". parseTakenCount reads it back when the dialog opens, and
     * getQuantityList takes the second space-separated token for saving.
     */
    private lateinit var tvQuantity1: TextView
    private lateinit var tvQuantity2: TextView
    private lateinit var tvQuantity3: TextView
    private lateinit var tvQuantity4: TextView


    /**
     * Time text in 12-hour form, from buildSchedule, the stored reminder or formatTime12h. It is
     * read back by getScheduleTimes and converted with TimeUtils.to24Hour.
     */
    private lateinit var tvScheduler1: TextView
    private lateinit var tvScheduler2: TextView
    private lateinit var tvScheduler3: TextView
    private lateinit var tvScheduler4: TextView
    /**
     * Working dosage amount for the dosage dialog, starting at 100.0. It is written into the
     * dialog as a Double string such as "100.0".
     */
    private var dosageQuantity = 100.0
    /**
     * The full dosage label that gets saved, a quantity and a unit such as "2 mg".
     */
    private var dosageType = ""
    /**
     * Display form of the chosen days, used only in the collapsed section summary.
     */
    private var weekFrequencyText = "Everyday"
    /**
     * Display form of a fixed number of days. It is empty for continuous, so the collapsed summary
     * then ends with a space.
     */
    private var durationText = ""
    /**
     * The value saved as weekFrequency: the literal "Everyday" or a comma-and-space list of
     * weekDays tokens.
     */
    private var weekFrequency = "Everyday"

    /**
     * False once a number of days is typed or confirmed. The duration dialog's cancel button uses
     * it to restore the radio state.
     */
    private var isContinuous = true

    /**
     * Number of daily times, set to spinner position + 1, so 1 to 4. At 0, before the first
     * selection, the summary and list helpers return "".
     */
    private var scheduleType = 0
    /**
     * Hour and minute preset for the time picker. They are shared by all four rows, so row 3
     * reuses the last row's values when its text gives no 24-hour time.
     */
    private var pickerHour = 1
    private var pickerMinute = 0
    /**
     * Count being edited in the open time dialog. It is shared by all rows and reloaded from the
     * row's text each time a dialog opens.
     */
    private var quantityValue = 0

    //Dosage
    private lateinit var layout_DosageItem: LinearLayout
    /**
     * Tapping it opens the dosage dialog. Its text is the "quantity unit" label that
     * toggleDosageVisibility compares against a default resource string.
     */
    private lateinit var tvDosageQuantity: TextView
    /**
     * Collapsed dosage summary, shown only when a dosage was set.
     */
    private lateinit var tvMedicineDosageSet: TextView


    /**
     * Header that opens and closes the dosage editor and swaps its arrow drawable.
     */
    private lateinit var tvBtnDosageQuantity: AppCompatTextView


    //Instruction
    private lateinit var layout_InstructionOption: LinearLayout
    /**
     * Collapsed instruction summary. Its text becomes the new pillInstruction whenever the
     * instruction section closes.
     */
    private lateinit var tvSetInstruction: TextView
    private lateinit var tvBtnInstruction: AppCompatTextView


    /**
     * Reveals the option sections and hides the button that revealed them. It is called by the
     * next button and by populateReminder in edit mode.
     */
    private fun showNextOptions() {
        layoutNextOptions.visibility = View.VISIBLE
        btnNextOption.visibility = View.GONE
        layoutMoreOption.visibility = View.VISIBLE
    }


    /**
     * Keeps the next button enabled only while the name field has text.
     */
    private val medicationNameWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }

        // Only the length is checked, so a name of spaces enables the button and also passes the
        // isEmpty check on submit.
        override fun afterTextChanged(editable: Editable) {
            val nameLength = editable.length
            if (nameLength == 0) {
                btnNextOption.isEnabled = false
            } else {
                btnNextOption.isEnabled = true
            }
        }
    }

    /**
     * Joins the first scheduleType time texts with "," and no space. For example, two rows "08:00
     * AM" and "08:00 PM" give "08:00 AM,08:00 PM". Hidden rows are ignored even if they still hold
     * older text.
     */
    private fun getScheduleTimes(): String {
        return when (scheduleType) {
            1 -> tvScheduler1.text.toString()
            2 -> "${tvScheduler1.text},${tvScheduler2.text}"
            3 -> "${tvScheduler1.text},${tvScheduler2.text},${tvScheduler3.text}"
            4 -> "${tvScheduler1.text},${tvScheduler2.text},${tvScheduler3.text},${tvScheduler4.text}"
            else -> ""
        }
    }

    /**
     * Builds the readable list of times with their count texts in parentheses, separated by ", ".
     * It is shown in tvTimeFrequency and saved as the joint time frequency.
     */
    private fun getQuantitySummary(): String {
        return when (scheduleType) {
            1 -> "${tvScheduler1.text} (${tvQuantity1.text})"
            2 -> "${tvScheduler1.text} (${tvQuantity1.text}), ${tvScheduler2.text} (${tvQuantity2.text})"
            3 -> "${tvScheduler1.text} (${tvQuantity1.text}), ${tvScheduler2.text} (${tvQuantity2.text}), ${tvScheduler3.text} (${tvQuantity3.text})"
            4 -> "${tvScheduler1.text} (${tvQuantity1.text}), ${tvScheduler2.text} (${tvQuantity2.text}), ${tvScheduler3.text} (${tvQuantity3.text}), ${tvScheduler4.text} (${tvQuantity4.text})"
            else -> ""
        }
    }

    /**
     * Extracts the number from each visible count text by taking the second space-separated token
     * and joining the results with ",". For example, "Dose: 2" and "Dose: 1" give "2,1". A count
     * text with no space makes the index lookup throw.
     */
    private fun getQuantityList(): String {
        return when (scheduleType) {
            1 -> tvQuantity1.text.toString().split(" ")[1]
            2 -> tvQuantity1.text.toString().split(" ")[1] + "," + tvQuantity2.text.toString()
                .split(" ")[1]

            3 -> tvQuantity1.text.toString().split(" ")[1] + "," + tvQuantity2.text.toString()
                .split(" ")[1] + "," + tvQuantity3.text.toString().split(" ")[1]

            4 -> tvQuantity1.text.toString().split(" ")[1] + "," + tvQuantity2.text.toString()
                .split(" ")[1] + "," + tvQuantity3.text.toString()
                .split(" ")[1] + "," + tvQuantity4.text.toString().split(" ")[1]

            else -> ""
        }
    }

    /**
     * Shows a multi-choice dialog of weekDays pre-ticked from checkList. When confirmed, it writes
     * the ticks into checkDays and rebuilds the day texts. An empty choice falls back to every
     * day.
     */
    private fun showDaySelectionDialog(checkList: BooleanArray) {

        val builder = AlertDialog.Builder(this)
        // A list copy of the labels, indexed like checkList when building the text.
        val days = weekDays.toList()
        // Each tick is written into checkList as soon as it changes, before any button is pressed.
        builder.setMultiChoiceItems(weekDays, checkList) { _, which: Int, isChecked ->
            checkList[which] = isChecked
        }

        // The dialog cannot be dismissed from outside, so it closes only through its positive or
        // neutral button.
        builder.setCancelable(false)
        builder.setTitle(getString(2132018830))
        // Appends "Day, " for each ticked day, then trims and drops the final comma. For example,
        // Mon and Wed ticked gives "Mon, Wed, ", then "Mon, Wed,", then "Mon, Wed".
        builder.setPositiveButton(this.getString(2132018137)) { _, _ ->
            tvSpecialDays.text = ""
            for (j in checkList.indices) {
                checkDays[j] = checkList[j]
                if (checkList[j]) {
                    tvSpecialDays.text = "${tvSpecialDays.text}${days[j]}, "
                }
            }
            // This local shadows the weekDays field for the rest of the block.
            var weekDays = tvSpecialDays.text.toString().trim()
            if (weekDays.endsWith(",")) {
                weekDays = weekDays.substring(0, weekDays.length - 1)
            }
            // The display text is a resource prefix followed by the day list. weekFrequency keeps
            // only the list.
            weekFrequencyText = getString(2132018140) + weekDays
            weekFrequency = weekDays

            tvSpecialDays.text = weekFrequency

            everyDay = false
            // No day was selected
            if (weekFrequencyText.equals(getString(2132018140), true)) {
                ToastHelper.showErrorToast(this, getString(2132018231))
                resetCheckDays()
                everyDay = true
                weekFrequencyText = "Everyday"
                durationText = ""
                weekFrequency = "Everyday"
                updateDayRadios()
            }
        }
        // Neutral only re-syncs the radios from everyDay, so the previous day choice and texts
        // stay as they were.
        builder.setNeutralButton(
            this.getString(2132017318)
        ) { _, _ ->
            updateDayRadios()
        }
        val alertDialog = builder.create()
        alertDialog.show()
    }

    companion object

    /**
     * Finishes the activity and replaces the default exit transition with the two animation
     * resources given.
     */
    private fun closeActivity() {
        finish()
        this@AddReminderActivity.overridePendingTransition(
            2130772016,
            2130772019
        )
    }

    /**
     * Called only on a successful insert in scheduleFullDayReminder, so updates through
     * scheduleReminderCoroutine log nothing.
     */
    private fun logScheduleEvent(){
        appEventsLogger?.logEvent("Schedule")
    }

    /**
     * Skips the dismiss when the dialog was never added, for example when showProgressDialog found
     * the state already saved.
     */
    private fun hideProgressDialog() {
        if (pDialog.isAdded) {
            pDialog.dismiss()
        }
    }

    /**
     * Schedules the reminder's alarms first, then inserts it. An insert id of 0 or less cancels
     * those alarms again; a positive id logs the event, shows the toast and closes. It is used for
     * new reminders, offline or after the server answers, and as the fallback when a server update
     * fails.
     */
    private fun scheduleFullDayReminder(medicineReminder: MedicineReminder) {
        medicineReminder.scheduleReminderForFullDay(this@AddReminderActivity)
        // lifecycleScope cancels this coroutine if the activity is destroyed, so the result block
        // then never runs.
        lifecycleScope.launch {
            val id = reminderDao.insertReminder(medicineReminder)
            runOnUiThread {
                // A positive row id is treated as a successful insert.
                if (id > 0) {
                    logScheduleEvent()
                    ToastHelper.showErrorToast(this@AddReminderActivity,getString(2132018286))
                    closeActivity()
                } else {
                    medicineReminder.cancelReminderForFullDay(this@AddReminderActivity)
                }
            }
        }
    }

    /**
     * Binds every view and attaches all listeners. It must run after setContentView and before
     * populateReminder, which relies on these fields and listeners being in place.
     */
    private fun initViews() {

        sessionManager = UserSessionManager(this)

        // The loading dialog can be dismissed by the user while a server call is still pending.
        pDialog = LoadingDialogFragment()
        pDialog.isCancelable = true
        appEventsLogger = AppEventsLogger.newLogger(this)
        //Medication Name
        etMedicationName = findViewById(R.id.etMedicationName)
        btnNextOption = findViewById(R.id.btnRemainNextOption)
        layoutNextOptions = findViewById(R.id.layoutNextOption)

        tvWeekFrequency = findViewById(R.id.tvWeekFrequency)
        tvSchedule = findViewById(R.id.tvSchedule)

        //Select Day
        tvStartDay = findViewById(R.id.tvToDay)
        layout_scheduler = findViewById(R.id.layout_scheduler)

        //Duration
        tvNumberOfDays = findViewById(R.id.tvNumberOfDays)
        tvSpecialDays = findViewById(R.id.tvChooseOfDays)
        rdContinuous = findViewById(R.id.btnRadioContinuous)
        rdNumberOfDay = findViewById(R.id.btnRadioNumberOfDay)
        rdEveryDay = findViewById(R.id.rdEvery)
        rdSpecialDays = findViewById(R.id.rdSpecialDay)

        //Current Date
        tvStartDay.text = TimeUtils.INSTANCE.currentDate()

        //Check Days
        resetCheckDays()

        //Schedule
        spDayScheduleTiming = findViewById(R.id.spReminderTime)
        layout_day_timeSchedule = findViewById(R.id.layout_day_schedule)
        timingLayout1 = findViewById(R.id.layout_scheduler1)
        timingLayout2 = findViewById(R.id.layout_scheduler2)
        timingLayout3 = findViewById(R.id.layout_scheduler3)
        timingLayout4 = findViewById(R.id.layout_scheduler4)

        tvScheduler1 = findViewById(R.id.tvScheduler1)
        tvScheduler2 = findViewById(R.id.tvScheduler2)
        tvScheduler3 = findViewById(R.id.tvScheduler3)
        tvScheduler4 = findViewById(R.id.tvScheduler4)

        tvQuantity1 = findViewById(R.id.tvQuantity1)
        tvQuantity2 = findViewById(R.id.tvQuantity2)
        tvQuantity3 = findViewById(R.id.tvQuantity3)
        tvQuantity4 = findViewById(R.id.tvQuantity4)

        tvTimeFrequency = findViewById(R.id.tvTimeFrequency)
        tvReminderSchedule = findViewById(R.id.tvDaySchedule)

        //Button Next Option
        layoutMoreOption = findViewById(R.id.layout_moreOptions)

        //Dosage Type Item
        layout_DosageItem = findViewById(R.id.layout_DosageTypeItem)
        tvDosageQuantity = findViewById(R.id.tvDosageType)
        tvMedicineDosageSet = findViewById(R.id.tvMedicineDosageSet)
        tvBtnDosageQuantity = findViewById(R.id.tvButtonMedicationDosageType)



        //Button Remain Set
        btnSetRemainder = findViewById(R.id.btnSetRemainder)

        //More Reminder Option
        layout_InstructionOption = findViewById(R.id.layout_instruction)
        tvSetInstruction = findViewById(R.id.tvSetInstruction)
        tvBtnInstruction = findViewById(R.id.tvButtonInstruction)

        etWriteInstruction = findViewById(R.id.etFreeHandInstruction)
        rdBeforeFood = findViewById(R.id.rdBeforeFood)
        rdWithFood = findViewById(R.id.rdWithFood)
        rdAfterFood = findViewById(R.id.rdAfterFood)
        rdNoFood = findViewById(R.id.rdNoFood)
        radioGroupInstruction = findViewById(R.id.radioGroupInstruction)


        // The toolbar's up arrow is handled in onOptionsItemSelected.
        setupToolbar()


        // Each tap builds a new dosage dialog preloaded with dosageQuantity. DosageTextWatcher
        // updates the label on every edit, so typed values apply even if the dialog is closed
        // without committing.
        tvDosageQuantity.setOnClickListener {
            val openDialog = Dialog(this)
            openDialog.setContentView(2131558852)
            openDialog.setTitle(2132018349)
            // The view held in okButton only dismisses. The one held in cancelButton, found by
            // R.id.buttonYes, commits the quantity.
            val okButton = openDialog.findViewById<TextView>(R.id.buttonNo)
            val cancelButton = openDialog.findViewById<TextView>(R.id.buttonYes)

            val editQuantity = openDialog.findViewById<EditText>(R.id.editQuantity)
            val minusQuantity = openDialog.findViewById<ImageView>(R.id.imgMinus)
            val plusQuantity = openDialog.findViewById<ImageView>(R.id.imgPlus)
            val spinnerDosage = openDialog.findViewById<Spinner>(R.id.spDosageQuantityType)



            // The spinner is filled and the text preset before the watcher is added, so opening
            // the dialog does not rewrite the dosage label.
            setupDosageSpinner(spinnerDosage)
            editQuantity.setText(dosageQuantity.toString())


            editQuantity.addTextChangedListener(DosageTextWatcher(spinnerDosage, this))
            // Decrements only from 1.0 or more, so the value stops at 0.0 or above. For example,
            // 1.0 becomes 0.0 and 0.5 stays 0.5.
            minusQuantity.setOnClickListener {
                if (dosageQuantity >= 1) {
                    dosageQuantity -= 1.0
                    editQuantity.setText(dosageQuantity.toString())
                }
            }

            plusQuantity.setOnClickListener {
                dosageQuantity += 1.0
                editQuantity.setText(dosageQuantity.toString())
            }

            cancelButton.setOnClickListener {
                val quantity = editQuantity.text?.toString() ?: "1"
                val quantityNumber = if (quantity == "" || quantity == "." || quantity == "0") {
                    "1"
                } else
                    quantity
                // For example, quantity "2" with unit "mg" gives "2 mg", which is both the label
                // and dosageType.
                val dosageQuantityString = "$quantityNumber ${spinnerDosage.selectedItem}"

                tvDosageQuantity.text = dosageQuantityString
                dosageType = tvDosageQuantity.text.toString()
                dosageQuantity = quantityNumber.toDouble()
                openDialog.dismiss()
            }

            okButton.setOnClickListener {
                openDialog.dismiss()
            }

            openDialog.show()
        }



        // Picking a food option replaces pillInstruction with that option's text alone, discarding
        // any free text combined on an earlier collapse.
        radioGroupInstruction.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rdAfterFood -> pillInstruction =  rdAfterFood.text.toString()
                R.id.rdBeforeFood -> pillInstruction =  rdBeforeFood.text.toString()
                R.id.rdNoFood -> pillInstruction =  rdNoFood.text.toString()
                R.id.rdWithFood -> pillInstruction =  rdWithFood.text.toString()
            }
        }


        //Dosages
        tvBtnDosageQuantity.setOnClickListener {
            // Both the header and the collapsed summary toggle the same dosage editor.
            toggleDosageVisibility()
        }

        tvMedicineDosageSet.setOnClickListener {
            toggleDosageVisibility()
        }

        // Both the header and the collapsed summary toggle the same instruction editor.
        tvBtnInstruction.setOnClickListener {
            toggleInstruction()
        }
        tvSetInstruction.setOnClickListener {
            toggleInstruction()
        }
        // Opens the time and count dialog for row 1. The picker is preset from the row's current
        // text converted to 24-hour form. Time changes are written to the row immediately, while
        // the count is stored only through the cancelButton listener.
        timingLayout1.setOnClickListener {
            val iTime = tvScheduler1.text.toString().trim()
            val time24h = TimeUtils.to24Hour(iTime)
            pickerHour = TimeUtils.INSTANCE.parseHour(time24h)
            pickerMinute = TimeUtils.INSTANCE.parseMinute(time24h)
            val openDialog = Dialog(this)
            openDialog.setContentView(2131558855)
            openDialog.setTitle(2132018356)
            val timePicker = openDialog.findViewById<TimePicker>(R.id.dialog_time_picker)
            timePicker.setIs24HourView(false) // set this to false to use AM/PM
            timePicker.currentHour = pickerHour
            timePicker.currentMinute = pickerMinute
            val okButton = openDialog.findViewById<TextView>(R.id.bt_ok)
            // Fetched by raw id; its listener is the one that stores the count.
            val cancelButton = openDialog.findViewById<TextView>(2131362140)
            val quantity = openDialog.findViewById<TextView>(R.id.tv_quantity)
            val dialogMinus = openDialog.findViewById<ImageView>(R.id.iv_minus)
            val dialogPlus = openDialog.findViewById<ImageView>(R.id.iv_plus)
            // Loads the count from the row text so the dialog starts from the saved value.
            quantityValue = TimeUtils.INSTANCE.parseTakenCount(tvQuantity1.text.toString())
            quantity.text = quantityValue.toString()


            // Every spin of the picker rewrites the row, so closing with okButton keeps the new
            // time.
            timePicker.setOnTimeChangedListener { _, hour, min ->
                tvScheduler1.text = TimeUtils.INSTANCE.formatTime12h(hour, min)
            }
            dialogMinus.setOnClickListener {
                // Decrements only from 2 or more, so the count never drops below 1.
                if (quantityValue >= 2) {
                    quantityValue -= 1
                    quantity.text = quantityValue.toString()
                }
            }
            dialogPlus.setOnClickListener {
                quantityValue += 1
                quantity.text = quantityValue.toString()
            }
            // Writes "<label>: n", the format that parseTakenCount and getQuantityList read back.
            cancelButton.setOnClickListener {
                val quantityTextValue = getString(2132018270) + ": " + quantityValue
                tvQuantity1.text = quantityTextValue
                openDialog.dismiss()
            }
            okButton.setOnClickListener {
                openDialog.dismiss()
            }
            openDialog.show()
        }
        // Same dialog as row 1, bound to tvScheduler2 and tvQuantity2.
        timingLayout2.setOnClickListener {
            val iTime = tvScheduler2.text.toString().trim()
            val time24h = TimeUtils.to24Hour(iTime)
            pickerHour = TimeUtils.INSTANCE.parseHour(time24h)
            pickerMinute = TimeUtils.INSTANCE.parseMinute(time24h)
            val openDialog = Dialog(this)
            openDialog.setContentView(2131558855)
            openDialog.setTitle(2132018356)
            val timePicker = openDialog.findViewById<TimePicker>(R.id.dialog_time_picker)
            timePicker.setIs24HourView(false) // set this to false to use AM/PM
            timePicker.currentHour = pickerHour
            timePicker.currentMinute = pickerMinute
            val okButton = openDialog.findViewById<TextView>(R.id.bt_ok)
            val cancelButton = openDialog.findViewById<TextView>(2131362140)
            val quantity = openDialog.findViewById<TextView>(R.id.tv_quantity)
            val dialogMinus = openDialog.findViewById<ImageView>(R.id.iv_minus)
            val dialogPlus = openDialog.findViewById<ImageView>(R.id.iv_plus)
            quantityValue = TimeUtils.INSTANCE.parseTakenCount(tvQuantity2.text.toString())
            quantity.text = quantityValue.toString()


            timePicker.setOnTimeChangedListener { _, hour, min ->
                tvScheduler2.text = TimeUtils.INSTANCE.formatTime12h(hour, min)
            }
            dialogMinus.setOnClickListener {
                if (quantityValue >= 2) {
                    quantityValue -= 1
                    quantity.text = quantityValue.toString()
                }
            }
            dialogPlus.setOnClickListener {
                quantityValue += 1
                quantity.text = quantityValue.toString()
            }
            cancelButton.setOnClickListener {
                val quantityTextValue = getString(2132018270) + ": " + quantityValue
                tvQuantity2.text = quantityTextValue
                openDialog.dismiss()
            }
            okButton.setOnClickListener {
                openDialog.dismiss()
            }
            openDialog.show()
        }
        // Same dialog as row 1 for row 3, except the picker preset changes only when the row
        // yields a non-empty 24-hour time. Otherwise the hour and minute left by the previously
        // opened row are used.
        timingLayout3.setOnClickListener {
            val iTime = tvScheduler3.text.toString().trim()
            val time24h = TimeUtils.to24Hour(iTime)
            if (time24h.isNotEmpty()) {
                pickerHour = TimeUtils.INSTANCE.parseHour(time24h)
                pickerMinute = TimeUtils.INSTANCE.parseMinute(time24h)
            }
            val openDialog = Dialog(this)
            openDialog.setContentView(2131558855)
            openDialog.setTitle(2132018356)
            val timePicker = openDialog.findViewById<TimePicker>(R.id.dialog_time_picker)
            timePicker.setIs24HourView(false) // set this to false to use AM/PM
            timePicker.currentHour = pickerHour
            timePicker.currentMinute = pickerMinute
            val okButton = openDialog.findViewById<TextView>(R.id.bt_ok)
            val cancelButton = openDialog.findViewById<TextView>(2131362140)
            val quantity = openDialog.findViewById<TextView>(R.id.tv_quantity)
            val dialogMinus = openDialog.findViewById<ImageView>(R.id.iv_minus)
            val dialogPlus = openDialog.findViewById<ImageView>(R.id.iv_plus)
            quantityValue = TimeUtils.INSTANCE.parseTakenCount(tvQuantity3.text.toString())
            quantity.text = quantityValue.toString()


            timePicker.setOnTimeChangedListener { _, hour, min ->
                tvScheduler3.text = TimeUtils.INSTANCE.formatTime12h(hour, min)
            }
            dialogMinus.setOnClickListener {
                if (quantityValue >= 2) {
                    quantityValue -= 1
                    quantity.text = quantityValue.toString()
                }
            }
            dialogPlus.setOnClickListener {
                quantityValue += 1
                quantity.text = quantityValue.toString()
            }
            cancelButton.setOnClickListener {
                val quantityTextValue = getString(2132018270) + ": " + quantityValue
                tvQuantity3.text = quantityTextValue
                openDialog.dismiss()
            }
            okButton.setOnClickListener {
                openDialog.dismiss()
            }
            openDialog.show()
        }
        // Same dialog as row 1, bound to tvScheduler4 and tvQuantity4.
        timingLayout4.setOnClickListener {
            val iTime = tvScheduler4.text.toString().trim()
            val time24h = TimeUtils.to24Hour(iTime)
            pickerHour = TimeUtils.INSTANCE.parseHour(time24h)
            pickerMinute = TimeUtils.INSTANCE.parseMinute(time24h)
            val openDialog = Dialog(this)
            openDialog.setContentView(2131558855)
            openDialog.setTitle(2132018356)
            val timePicker = openDialog.findViewById<TimePicker>(R.id.dialog_time_picker)
            timePicker.setIs24HourView(false) // set this to false to use AM/PM
            timePicker.currentHour = pickerHour
            timePicker.currentMinute = pickerMinute
            val okButton = openDialog.findViewById<TextView>(R.id.bt_ok)
            val cancelButton = openDialog.findViewById<TextView>(2131362140)
            val quantity = openDialog.findViewById<TextView>(R.id.tv_quantity)
            val dialogMinus = openDialog.findViewById<ImageView>(R.id.iv_minus)
            val dialogPlus = openDialog.findViewById<ImageView>(R.id.iv_plus)
            quantityValue = TimeUtils.INSTANCE.parseTakenCount(tvQuantity4.text.toString())
            quantity.text = quantityValue.toString()


            timePicker.setOnTimeChangedListener { _, hour, min ->
                tvScheduler4.text = TimeUtils.INSTANCE.formatTime12h(hour, min)
            }
            dialogMinus.setOnClickListener {
                if (quantityValue >= 2) {
                    quantityValue -= 1
                    quantity.text = quantityValue.toString()
                }
            }
            dialogPlus.setOnClickListener {
                quantityValue += 1
                quantity.text = quantityValue.toString()
            }
            cancelButton.setOnClickListener {
                val quantityTextValue = getString(2132018270) + ": " + quantityValue
                tvQuantity4.text = quantityTextValue
                openDialog.dismiss()
            }
            okButton.setOnClickListener {
                openDialog.dismiss()
            }
            openDialog.show()
        }
        // The adapter is set here; the spinner reports its first selection after layout, so the
        // listener assigned below still fills the rows for position 0.
        setupDayScheduleSpinner()

        // Attached after all views exist. populateReminder's setText on the name fires it and
        // enables the next button.
        etMedicationName.addTextChangedListener(medicationNameWatcher)

        // Reveals the options and hides the keyboard; with no focused view the token passed is
        // null.
        btnNextOption.setOnClickListener {
            showNextOptions()
            val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
        }

        // The date picker starts at today, or in edit mode at the stored start date parsed with
        // "yyyy-MM-dd hh:mm:ss". That starting instant also becomes the earliest date that can be
        // picked.
        tvStartDay.setOnClickListener {
            val calendar = Calendar.getInstance()
            if (isEditMode && medicineReminder != null) {
                val formatter: DateFormat = SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.getDefault())
                var dateObj: Date? = null
                try {
                    dateObj = medicineReminder?.startDate?.let { formatter.parse(it) }
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
                if (dateObj != null) {
                    calendar.time = dateObj
                }
            }
            val year = calendar.get(Calendar.YEAR)
            val month = calendar.get(Calendar.MONTH)
            val dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)

            val datePickerDialog = DatePickerDialog(this,
                { _, selectedYear, monthOfYear, selectedDay ->
                    val dates = "$selectedYear-" + TimeUtils.INSTANCE.formatMonthDay(monthOfYear, selectedDay)

                    tvStartDay.text = dates
                },
                year,
                month,
                dayOfMonth
            )
            // The minimum includes the current time of day, since the calendar came from
            // Calendar.getInstance or the parsed date.
            datePickerDialog.datePicker.minDate = calendar.timeInMillis
            datePickerDialog.show()
        }

        // The header and the summary text both toggle between the time rows and their summary.
        tvReminderSchedule.setOnClickListener {
            toggleTimeSchedule()
        }

        tvTimeFrequency.setOnClickListener {
            toggleTimeSchedule()
        }

        // Fills the visible time rows whenever the number of daily times changes, then shows
        // exactly that many rows.
        spDayScheduleTiming.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                adapterView: AdapterView<*>,
                view: View,
                position: Int,
                id: Long
            ) {
                // Index and cast failures are caught and printed. Any rows filled before the
                // failure keep their texts, and the visibility update is skipped.
                try {
                    // In edit mode the rows come from the stored comma lists. The stored lists
                    // must hold at least position + 1 entries; for example, picking four times
                    // when only two are stored throws at times[2].
                    if (isEditMode && medicineReminder != null) {
                        val times = medicineReminder?.timeFrequency?.split(",")?.toTypedArray()?: arrayOf("")
                        val quantity =
                            medicineReminder?.quantityFrequency?.split(",")?.toTypedArray()?: arrayOf("")
                        scheduleType = spDayScheduleTiming.selectedItemPosition + 1

                        when (scheduleType) {
                            1 -> {
                                tvScheduler1.text = times[0]
                                val quantityDesc = getString(2132018270) + ": " + quantity[0]
                                tvQuantity1.text = quantityDesc
                            }

                            2 -> {
                                tvScheduler1.text = times[0]
                                tvScheduler2.text = times[1]
                                val quantityDesc1 = getString(2132018270) + ": " + quantity[0]
                                val quantityDesc2 = getString(2132018270) + ": " + quantity[1]
                                tvQuantity1.text = quantityDesc1
                                tvQuantity2.text = quantityDesc2
                            }

                            3 -> {
                                tvScheduler1.text = times[0]
                                tvScheduler2.text = times[1]
                                tvScheduler3.text = times[2]
                                val quantityDesc1 = getString(2132018270) + ": " + quantity[0]
                                val quantityDesc2 = getString(2132018270) + ": " + quantity[1]
                                val quantityDesc3 = getString(2132018270) + ": " + quantity[2]
                                tvQuantity1.text = quantityDesc1
                                tvQuantity2.text = quantityDesc2
                                tvQuantity3.text = quantityDesc3
                            }

                            4 -> {
                                tvScheduler1.text = times[0]
                                tvScheduler2.text = times[1]
                                tvScheduler3.text = times[2]
                                tvScheduler4.text = times[3]
                                val quantityDesc1 = getString(2132018270) + ": " + quantity[0]
                                val quantityDesc2 = getString(2132018270) + ": " + quantity[1]
                                val quantityDesc3 = getString(2132018270) + ": " + quantity[2]
                                val quantityDesc4 = getString(2132018270) + ": " + quantity[3]
                                tvQuantity1.text = quantityDesc1
                                tvQuantity2.text = quantityDesc2
                                tvQuantity3.text = quantityDesc3
                                tvQuantity4.text = quantityDesc4
                            }
                        }
                    } else {
                        // When creating, the rows take the default times from buildSchedule and
                        // the default count text from a string resource.
                        scheduleType = spDayScheduleTiming.selectedItemPosition + 1
                        val schedule = TimeUtils.INSTANCE.buildSchedule(scheduleType) as ArrayList<TimeScheduler>
                        when (scheduleType) {
                            1 -> {
                                tvScheduler1.text = schedule[0].takenTime
                                tvQuantity1.setText(2132018489)
                            }

                            2 -> {
                                tvScheduler1.text = schedule[0].takenTime
                                tvScheduler2.text = schedule[1].takenTime
                                tvQuantity1.setText(2132018489)
                                tvQuantity2.setText(2132018489)
                            }

                            3 -> {
                                tvScheduler1.text = schedule[0].takenTime
                                tvScheduler2.text = schedule[1].takenTime
                                tvScheduler3.text = schedule[2].takenTime
                                tvQuantity1.setText(2132018489)
                                tvQuantity2.setText(2132018489)
                                tvQuantity3.setText(2132018489)
                            }

                            4 -> {
                                tvScheduler1.text = schedule[0].takenTime
                                tvScheduler2.text = schedule[1].takenTime
                                tvScheduler3.text = schedule[2].takenTime
                                tvScheduler4.text = schedule[3].takenTime
                                tvQuantity1.setText(2132018489)
                                tvQuantity2.setText(2132018489)
                                tvQuantity3.setText(2132018489)
                                tvQuantity4.setText(2132018489)
                            }
                        }
                    }

                    // Shows the first scheduleType rows and hides the rest. Case 1 hides rows 2 to
                    // 4 and leaves row 1 as it was.
                    when (scheduleType) {
                        1 -> {
                            timingLayout2.visibility = View.GONE
                            timingLayout3.visibility = View.GONE
                            timingLayout4.visibility = View.GONE
                        }

                        2 -> {
                            timingLayout1.visibility = View.VISIBLE
                            timingLayout2.visibility = View.VISIBLE
                            timingLayout3.visibility = View.GONE
                            timingLayout4.visibility = View.GONE
                        }

                        3 -> {
                            timingLayout1.visibility = View.VISIBLE
                            timingLayout2.visibility = View.VISIBLE
                            timingLayout3.visibility = View.VISIBLE
                            timingLayout4.visibility = View.GONE
                        }

                        4 -> {
                            timingLayout1.visibility = View.VISIBLE
                            timingLayout2.visibility = View.VISIBLE
                            timingLayout3.visibility = View.VISIBLE
                            timingLayout4.visibility = View.VISIBLE
                        }
                    }
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
            }

            // No selection state needs handling; the previous scheduleType is kept.
            override fun onNothingSelected(adapterView: AdapterView<*>) {
            }
        }

        /**Day Schedule*/
        tvSchedule.setOnClickListener {
            // The header and the summary both toggle the days and duration section.
            if (!scheduleExpanded) {
                expandSchedule()
            } else {
                collapseSchedule()
            }
        }

        tvWeekFrequency.setOnClickListener {
            if (!scheduleExpanded) {
                expandSchedule()
            } else {
                collapseSchedule()
            }
        }


        // Returns to continuous mode: duration goes back to 180 and the days text is cleared.
        // dayCount is kept, so the dialog reopens with the last count.
        rdContinuous.setOnClickListener {
            rdNumberOfDay.isChecked = false
            tvNumberOfDays.text = ""
            isContinuous = true
            durationText = ""
            duration = 180
        }

        // Unchecks continuous at once and opens the day-count dialog. DaysTextWatcher updates
        // duration while typing and OK commits. Cancel restores the radios from isContinuous,
        // which any edit in the dialog has already set to false.
        rdNumberOfDay.setOnClickListener {
            rdContinuous.isChecked = false
            val openDialog = Dialog(this)
            openDialog.setContentView(2131558740)
            openDialog.setTitle(2132018348)
            val cancelButton = openDialog.findViewById<TextView>(R.id.bt_cancel)
            val okButton = openDialog.findViewById<TextView>(2131362138)

            val editQuantity = openDialog.findViewById<EditText>(2131362750)
            val minusQuantity = openDialog.findViewById<ImageView>(2131363061)
            val plusQuantity = openDialog.findViewById<ImageView>(2131363063)

            // The text is preset before the watcher is added, so opening the dialog alone leaves
            // duration unchanged.
            editQuantity.setText(dayCount.toString())
            editQuantity.addTextChangedListener(DaysTextWatcher(this))
            minusQuantity.setOnClickListener {
                // Decrements only from 1 or more, so the count stops at 0. A shown "0" is treated
                // as "1" by the watcher and the OK button.
                if (dayCount >= 1) {
                    dayCount -= 1
                    editQuantity.setText(dayCount.toString())
                }
            }
            plusQuantity.setOnClickListener {
                dayCount += 1
                editQuantity.setText(dayCount.toString())
            }

            // Commits the typed count. "" and "0" become "1". For example, "14" sets duration 14
            // and a durationText of prefix, " 14 ", and suffix. A typed 180 is reloaded later as
            // continuous by populateReminder.
            okButton.setOnClickListener {
                val quantity = editQuantity.text?.toString() ?: "1"
                val daysValue = if (quantity == "" || quantity == "0") {
                    "1"
                } else
                    quantity

                tvNumberOfDays.text = daysValue
                isContinuous = false
                dayCount = daysValue.toInt()
                durationText = getString(2132018487) + " " + daysValue + " " + getString(2132017521)
                duration = daysValue.toInt()
                openDialog.dismiss()
            }
            // Restores the radio pair to match the mode that applied before the dialog opened,
            // unless an edit inside the dialog already switched it.
            cancelButton.setOnClickListener {
                if (isContinuous) {
                    tvNumberOfDays.text = ""
                    rdContinuous.isChecked = true
                    rdNumberOfDay.isChecked = false
                } else {
                    rdNumberOfDay.isChecked = true
                    rdContinuous.isChecked = false
                }

                openDialog.dismiss()
            }


            openDialog.show()
        }

        // Choosing every day clears the specific-day selection and texts.
        rdEveryDay.setOnClickListener {
            resetSpecialDays()
        }

        // Opens the day dialog with checkDays itself, so ticks write straight into the shared
        // array.
        rdSpecialDays.setOnClickListener {
            rdEveryDay.isChecked = false
            showDaySelectionDialog(checkDays)
        }

        // Validates the name, gathers the form into a MedicineReminder, and chooses between the
        // server path and the local path by network availability. Edit mode additionally cancels
        // the old alarms before rebuilding.
        btnSetRemainder.setOnClickListener {
            val medicineName = etMedicationName.text?.toString() ?: ""
            if (medicineName.isEmpty()) {
                ToastHelper.showErrorToast(this, getString(2132017608))
                etMedicationName.requestFocus()
            } else {
                // The date text gains a midnight time so DateUtils can add the duration to it. For
                // example, with duration 30, endDate is 30 days after the start.
                val startDate = tvStartDay.text.toString() + " 00:00:00"
                val endDate = DateUtils.FORMATTER.addDaysTo(startDate, duration)
                val timeFrequency = getScheduleTimes()
                val joinTimeFrequency = getQuantitySummary()
                val weekFrequencyValue = weekFrequency

                // Each row time is converted to 24-hour form and appended with no separator
                // between the converted times.
                val times = timeFrequency.split(",").toTypedArray()
                val times24h = StringBuilder()
                for (scheduleTime in times) {
                    val time24h = TimeUtils.to24Hour(scheduleTime)
                    times24h.append(time24h)
                }

                // Edit mode cancels the old alarms before anything else, so the new schedule
                // replaces them whichever path runs next.
                if (isEditMode && medicineReminder != null) {
                    this@AddReminderActivity.medicineReminder?.cancelReminderForFullDay(this@AddReminderActivity)

                    // Rebuilds the reminder with the form values while keeping the stored medicine
                    // id, code, membership id, row id and enable flag.
                    val medicineReminder = this@AddReminderActivity.medicineReminder?.let {
                        MedicineReminder(
                            it.medicineID, it.medicineCode,
                            times24h.toString(), medicineName,
                            startDate, endDate, duration,
                            weekFrequencyValue, timeFrequency,
                            joinTimeFrequency, dosageType,pillInstruction, getQuantityList(),
                            it.membershipID, it.id, 3, it.isEnable
                        )
                    }

                    if (medicineReminder != null) {
                        // The enable flag is copied from the stored reminder once more after
                        // construction.
                        this@AddReminderActivity.medicineReminder?.let { medicineReminder.isEnable = it.isEnable }
                        // Online edits go to the server first; offline edits update the local row
                        // directly.
                        if (NetworkUtils.isNetworkAvailable(this@AddReminderActivity)) {
                            syncUpdateReminder(medicineReminder, sessionManager.getSavedUserToken())
                        } else {
                            scheduleReminderCoroutine(medicineReminder)
                        }
                    }
                } else {
                    // A new reminder takes the current time in milliseconds as its medicine id and
                    // an empty code, with no membership id or row id.
                    val medicineReminder = MedicineReminder(
                        System.currentTimeMillis().toString(), "",
                        times24h.toString(), medicineName,
                        startDate, endDate, duration,
                        weekFrequencyValue, timeFrequency,
                        joinTimeFrequency,dosageType, pillInstruction,getQuantityList(),
                        null, null, 0, 0
                    )

                    // Online creates go to the server first; offline creates are inserted locally
                    // with alarms.
                    if (NetworkUtils.isNetworkAvailable(this@AddReminderActivity)) {
                        syncCreateReminder(medicineReminder, sessionManager.getSavedUserToken())
                    } else {
                        scheduleFullDayReminder(medicineReminder)
                    }
                }
            }
        }
    }

    /** Dosage type spinner*/
    private fun setupDosageSpinner(spinner: Spinner){
        // Fills the unit spinner with a fixed list; the first entry is selected by default each
        // time the dialog opens.
        val listDosageType = arrayListOf<String>()
        listDosageType.add("mg")
        listDosageType.add("drops")
        listDosageType.add("pieces")
        listDosageType.add("puffs")
        listDosageType.add("units")
        listDosageType.add("tablet")
        listDosageType.add("teaspoon")
        listDosageType.add("patch")
        listDosageType.add("mcg")
        listDosageType.add("iu")
        listDosageType.add("meq")
        listDosageType.add("carton")
        listDosageType.add("spray")
        spinner.adapter = MedicineSpinnerAdapter(this, listDosageType)
    }


    /**
     * Exactly four entries, so the listener's position + 1 maps them to one to four daily times.
     */
    private fun setupDayScheduleSpinner() {

        val scheduleTimes = arrayListOf<String>()
        scheduleTimes.add(getString(2132018141))
        scheduleTimes.add(getString(2132018768))
        scheduleTimes.add(getString(2132018692))
        scheduleTimes.add(getString(2132017798))

        val dayScheduleAdapter = MedicineSpinnerAdapter(this, scheduleTimes)
        spDayScheduleTiming.adapter = dayScheduleAdapter
    }

    /**
     * Opens or closes the dosage editor. On close, the summary stays hidden while the label still
     * equals the default resource string, and otherwise shows the label.
     */
    private fun toggleDosageVisibility() {
        if (!dosageExpanded) {
            layout_DosageItem.visibility = View.VISIBLE
            tvMedicineDosageSet.visibility = View.GONE
            dosageExpanded = true
            tvBtnDosageQuantity.setCompoundDrawablesWithIntrinsicBounds(
                null, null, ContextCompat.getDrawable(
                    this,
                    2131231149
                ), null
            )
        } else {
            layout_DosageItem.visibility = View.GONE
            if (tvDosageQuantity.text.toString() == getString(2132018493)) {
                tvMedicineDosageSet.visibility = View.GONE
            } else {
                tvMedicineDosageSet.visibility = View.VISIBLE
                tvMedicineDosageSet.text = tvDosageQuantity.text.toString()
            }
            dosageExpanded = false
            tvBtnDosageQuantity.setCompoundDrawablesWithIntrinsicBounds(
                null, null, ContextCompat.getDrawable(
                    this,
                    2131231146
                ), null
            )
        }
    }

    /**
     * Switches between the time rows with the spinner and a one-line summary. The summary is
     * recomputed from getQuantitySummary each time the rows are hidden.
     */
    private fun toggleTimeSchedule() {
        if (!timeScheduleVisible) {
            tvTimeFrequency.visibility = View.VISIBLE
            layout_day_timeSchedule.visibility = View.GONE
            spDayScheduleTiming.visibility = View.GONE
            tvReminderSchedule.setCompoundDrawablesWithIntrinsicBounds(
                null, null, ContextCompat.getDrawable(
                    this,
                    2131231146
                ), null
            )
            timeScheduleVisible = true
            tvTimeFrequency.text = getQuantitySummary()

        } else {
            tvTimeFrequency.visibility = View.GONE
            layout_day_timeSchedule.visibility = View.VISIBLE
            spDayScheduleTiming.visibility = View.VISIBLE
            tvReminderSchedule.setCompoundDrawablesWithIntrinsicBounds(
                null, null, ContextCompat.getDrawable(
                    this,
                    2131231149
                ), null
            )
            timeScheduleVisible = false


        }
    }

    /**
     * Allocates a new all-true array, so any dialog still holding the old array no longer affects
     * checkDays.
     */
    private fun resetCheckDays() {
        checkDays = booleanArrayOf(true, true, true, true, true, true, true)
    }

    /**
     * Returns the day choice to every day and clears durationText. The duration value itself is
     * left unchanged.
     */
    private fun resetSpecialDays() {
        tvSpecialDays.text = ""
        rdSpecialDays.isChecked = false
        resetCheckDays()
        everyDay = true
        weekFrequencyText = "Everyday"
        durationText = ""
        weekFrequency = "Everyday"

    }

    /**
     * Opens the instruction editor, or on close combines the food option with the free text and
     * stores the result in pillInstruction. For example, option "A" with free text "B" gives "A B"
     * with suffix " B". With empty free text it gives "A " with suffix " ", which the next close
     * strips before combining again.
     */
    private fun toggleInstruction() {
        if (!instructionExpanded) {
            layout_InstructionOption.visibility = View.VISIBLE
            tvSetInstruction.visibility = View.GONE
            instructionExpanded = true
            tvBtnInstruction.setCompoundDrawablesWithIntrinsicBounds(
                null, null, ContextCompat.getDrawable(
                    this,
                    2131231149
                ), null
            )
        } else {
            layout_InstructionOption.visibility = View.GONE
            tvSetInstruction.visibility = View.VISIBLE
            // When both the free-hand text and the chosen food option are empty the summary is
            // hidden; otherwise pillInstruction becomes the combined text, and the free text
            // appended on an earlier collapse is removed before it is combined again.
            val baseInstruction = pillInstruction.removeSuffix(appendedInstruction)
            if ((etWriteInstruction.text?.toString()?:"") == "" && baseInstruction == "") {
                tvSetInstruction.visibility = View.GONE
                tvSetInstruction.text = ""
            } else {
                tvSetInstruction.text = baseInstruction + " " + etWriteInstruction.text
            }
            // The summary text becomes the saved instruction, so an empty summary clears
            // pillInstruction.
            pillInstruction = tvSetInstruction.text.toString()
            // Remembers exactly what was appended so the next close can remove it with
            // removeSuffix.
            appendedInstruction = if (pillInstruction.isEmpty()) "" else " " + etWriteInstruction.text
            instructionExpanded = false
            tvBtnInstruction.setCompoundDrawablesWithIntrinsicBounds(
                null, null, ContextCompat.getDrawable(
                    this,
                    2131231146
                ), null
            )
        }
    }

    /**
     * The up arrow it enables is routed to showExitConfirmation.
     */
    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.addReminderToolbar)
        toolbar.setTitle(2132017210)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * Skips showing after onSaveInstanceState, when a fragment transaction would throw, and does
     * not show a second copy while one is added.
     */
    private fun showProgressDialog() {
        val fm = supportFragmentManager
        if (!fm.isStateSaved) {
            if (!pDialog.isAdded) pDialog.show(fm, "#Custom_Loading_Dialog")
        }
    }

    /**
     * Sends the edited reminder to the server. On a valid response it stores the server's copy
     * with syncStatus 2 through updateReminder. On an error response or failure it falls back to
     * scheduleFullDayReminder with the local copy.
     */
    private fun syncUpdateReminder(medicineReminder: MedicineReminder, token: String) {
        showProgressDialog()
        val apiCall = MainApiClient.createApi().updateMedicineReminder(
            medicineReminder.medicineID, token, medicineReminder.id,
            medicineReminder.medicineID, medicineReminder.medicineCode,
            medicineReminder.medicineName, medicineReminder.jointTimeFrequency, medicineReminder.startDate,
            medicineReminder.endDate, medicineReminder.duration.toString(),
            medicineReminder.weekFrequency, medicineReminder.timeFrequency,
            medicineReminder.dayQuantity, medicineReminder.dosageType,medicineReminder.pillInstruction,
            medicineReminder.quantityFrequency,
        )
        ApiHelper.enqueueCall(
            this@AddReminderActivity,
            apiCall,
            object : Callback<AddMedicineReminderResponse> {
                override fun onFailure(call: Call<AddMedicineReminderResponse>, t: Throwable) {
                    hideProgressDialog()
                    scheduleFullDayReminder(medicineReminder)
                    Log.d(
                        "REMINDER_SYNC",
                        "ID:" + medicineReminder.id + ", MedicineID:" + medicineReminder.medicineID + ", UPDATE: FAILED"
                    )
                }

                override fun onResponse(
                    call: Call<AddMedicineReminderResponse>,
                    response: Response<AddMedicineReminderResponse>
                ) {
                    hideProgressDialog()
                    val addMedicineResponse = response.body()
                    // Success requires an HTTP success, a body, a status code of 200 in that body,
                    // and a returned medicine.
                    if (response.isSuccessful && addMedicineResponse != null && addMedicineResponse.statusCode == "200".toInt() && addMedicineResponse.medicine != null) {
                        // The medicine was checked non-null just above; the elvis only satisfies
                        // the nullable type.
                        val medicineReminderFromApi = addMedicineResponse.medicine ?: return

                        medicineReminderFromApi.syncStatus = 2
                        scheduleReminderCoroutine(medicineReminderFromApi)
                        Log.d(
                            "REMINDER_SYNC",
                            "ID:" + medicineReminder.id + ", MedicineID:" + medicineReminder.medicineID + ", UPDATE: SUCCESSFUL"
                        )
                    } else {
                        scheduleFullDayReminder(medicineReminder)
                        Log.d(
                            "REMINDER_SYNC",
                            "ID:" + medicineReminder.id + ", MedicineID:" + medicineReminder.medicineID + ", UPDATE: FAILED"
                        )
                    }
                }
            })
    }

    /**
     * Schedules the reminder's alarms and then updates the stored row. A result of 0 or less
     * cancels the alarms; a positive result shows the toast and closes without logging the
     * schedule event.
     */
    private fun scheduleReminderCoroutine(medicineReminderFromApi: MedicineReminder) {
        medicineReminderFromApi.scheduleReminderForFullDay(this@AddReminderActivity)
        lifecycleScope.launch {
            val id = reminderDao.updateReminder(medicineReminderFromApi)
            runOnUiThread {
                if (id > 0) {
                    ToastHelper.showErrorToast(this@AddReminderActivity,getString(2132018289))
                    closeActivity()
                } else {
                    medicineReminderFromApi.cancelReminderForFullDay(this@AddReminderActivity)
                }
            }
        }
    }

    /**
     * Sends a new reminder to the server. On a valid response it inserts the server's copy with
     * syncStatus 1. On any failure it inserts the local copy, so the reminder is saved either way.
     */
    private fun syncCreateReminder(medicineReminder: MedicineReminder, token: String) {
        showProgressDialog()
        val apiCall = MainApiClient.createApi().addMedicineReminder(
            token, medicineReminder.medicineID, medicineReminder.medicineCode,
            medicineReminder.medicineName,
            medicineReminder.jointTimeFrequency, medicineReminder.startDate,
            medicineReminder.endDate,
            medicineReminder.duration.toString(), medicineReminder.weekFrequency,
            medicineReminder.timeFrequency, medicineReminder.dayQuantity,medicineReminder.dosageType,medicineReminder.pillInstruction,
            medicineReminder.quantityFrequency,
        )
        ApiHelper.enqueueCall(
            this@AddReminderActivity,
            apiCall,
            object : Callback<AddMedicineReminderResponse> {
                override fun onFailure(call: Call<AddMedicineReminderResponse>, t: Throwable) {
                    hideProgressDialog()
                    scheduleFullDayReminder(medicineReminder)
                    Log.d(
                        "REMINDER_SYNC",
                        "ID:" + medicineReminder.id + ", MedicineID:" + medicineReminder.medicineID + ", SYNC: FAILED"
                    )
                }

                override fun onResponse(
                    call: Call<AddMedicineReminderResponse>,
                    response: Response<AddMedicineReminderResponse>
                ) {
                    hideProgressDialog()
                    val addMedicineResponse = response.body()
                    // Success requires the same four conditions as the update call.
                    if (response.isSuccessful && addMedicineResponse != null && addMedicineResponse.statusCode == "200".toInt() && addMedicineResponse.medicine != null) {
                        val medicineReminderFromApi = addMedicineResponse.medicine ?: return

                        medicineReminderFromApi.syncStatus = 1
                        scheduleFullDayReminder(medicineReminderFromApi)
                        Log.d(
                            "REMINDER_SYNC",
                            "ID:" + medicineReminder.id + ", MedicineID:" + medicineReminder.medicineID + ", SYNC: SUCCESSFUL"
                        )
                    } else {
                        scheduleFullDayReminder(medicineReminder)
                        Log.d(
                            "REMINDER_SYNC",
                            "ID:" + medicineReminder.id + ", MedicineID:" + medicineReminder.medicineID + ", SYNC: FAILED"
                        )
                    }
                }
            })
    }

    /**
     * Fills the form from a stored reminder in edit mode. The spinner selection triggers the
     * listener, which fills the time rows from the stored lists. The week days, duration, dosage
     * and instruction are then restored, and the submit button gets its edit label.
     */
    private fun populateReminder(medicineReminder: MedicineReminder) {
        etMedicationName.setText(medicineReminder.medicineName)

        showNextOptions()

        val times = medicineReminder.timeFrequency?.split(",")?.toTypedArray()
        if (!times.isNullOrEmpty()) {
            // The position is the number of stored times minus one. For example, "08:00 AM,08:00
            // PM" selects position 1, which means two rows.
            spDayScheduleTiming.setSelection(times.size - 1, true)
        }

        expandSchedule()

        // Keeps only the part before the first space, the date, which matches what the picker
        // writes.
        medicineReminder.startDate?.let {
            val date = medicineReminder.startDate?.split(" ")?.get(0) ?: ""
            tvStartDay.text = date
        }

        // A duration of 180 means continuous, so any other value is restored as a fixed number of
        // days.
        if (medicineReminder.duration != 180) {
            rdContinuous.isChecked = false
            rdNumberOfDay.isChecked = true
            tvNumberOfDays.text = String.format(Locale.getDefault(), "%s", medicineReminder.duration)
            duration = medicineReminder.duration ?: 0
        } else {
            rdContinuous.isChecked = true
            rdNumberOfDay.isChecked = false
        }

        // Only the exact text "Everyday" counts as every day; anything else, null included, is
        // treated as specific days.
        val isEveryday = medicineReminder.weekFrequency == "Everyday"
        if (!isEveryday) {
            rdEveryDay.isChecked = false
            rdSpecialDays.isChecked = true
            weekFrequency = medicineReminder.weekFrequency ?: ""
            weekFrequencyText = getString(2132018140) + weekFrequency
            tvSpecialDays.text = medicineReminder.weekFrequency
            everyDay = false

            // With a null weekFrequency the method returns here, leaving dosage, instruction and
            // the submit button label unset.
            val selectedWeekFrequency = medicineReminder.weekFrequency ?: return
            // Splits the stored list and trims each token. For example, "Mon, Wed" gives Mon and
            // Wed, which sets checkDays true at indices 1 and 3.
            val temp = listOf(*selectedWeekFrequency.trim().split(",").toTypedArray())
            // Both branches produce the same trimmed list; the stream form is used only on API
            // level N and above.
            val selectedDays = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                temp.stream().map { obj: String -> obj.trim() }.collect(Collectors.toList())
            } else {
                temp.map { it.trim() }
            }
            for (i in weekDays.indices) checkDays[i] = selectedDays.contains(weekDays[i])
        } else {
            resetSpecialDays()
        }

        // A stored dosage fills the label, the collapsed summary and the saved value.
        if (!medicineReminder.dosageType.isNullOrBlank()) {
            tvMedicineDosageSet.visibility = View.VISIBLE
            tvMedicineDosageSet.text = medicineReminder.dosageType
            tvDosageQuantity.text = medicineReminder.dosageType
            dosageType = medicineReminder.dosageType?:""
        }

        // A stored instruction is shown as is, and the matching food radio is guessed by keyword.
        // The checks run in the order No, After, With, Before, in English or Bangla, and the first
        // match wins. appendedInstruction stays empty.
        if (!medicineReminder.pillInstruction.isNullOrBlank()) {
            tvSetInstruction.visibility = View.VISIBLE
            tvSetInstruction.text = medicineReminder.pillInstruction
            pillInstruction = medicineReminder.pillInstruction?:""

            when {
             pillInstruction.contains("No") || pillInstruction.contains("নেই") -> rdNoFood.isChecked = true

             pillInstruction.contains("After") || pillInstruction.contains("পরে") -> rdAfterFood.isChecked = true

             pillInstruction.contains("With") || pillInstruction.contains("সাথে") -> rdWithFood.isChecked = true

             pillInstruction.contains("Before")
             || pillInstruction.contains("আগে") -> rdBeforeFood.isChecked = true

            }


        }

        btnSetRemainder.setText(2132018794)
    }

    /**
     * Shows a non-cancelable two-button sheet. onOk closes the activity and onCancel only
     * dismisses the sheet. The constructor receives the no and yes strings in that order.
     */
    private fun showExitConfirmation() {
        val callback: TwoButtonBottomSheet.ActionCallback = object : TwoButtonBottomSheet.ActionCallback {
            override fun onOk() {
                closeActivity()
                commonUserConsentBottomSheetDialog.dismiss()
            }

            override fun onCancel() {
                commonUserConsentBottomSheetDialog.dismiss()
            }
        }
        val title = getString(R.string.are_you_sure)
        val message = getString(2132017568)
        val yesText = getString(R.string.no)
        val noText = getString(R.string.yes)
        commonUserConsentBottomSheetDialog = TwoButtonBottomSheet(callback, title, message, yesText, noText)
        commonUserConsentBottomSheetDialog.isCancelable = false
        commonUserConsentBottomSheetDialog.show(
            supportFragmentManager,
            "#User_Consent_Common_Dialog"
        )
    }

    /**
     * Checks exactly one day radio to match everyDay and clears the day text when every day is
     * chosen.
     */
    private fun updateDayRadios() {
        if (everyDay) {
            tvSpecialDays.text = ""
            rdEveryDay.isChecked = true
            rdSpecialDays.isChecked = false
        } else {
            rdSpecialDays.isChecked = true
            rdEveryDay.isChecked = false
        }
    }

    /**
     * Hides the section and shows "<week text> <duration text>". For example, "Everyday " with a
     * trailing space when no fixed duration is set.
     */
    private fun collapseSchedule() {
        layout_scheduler.visibility = View.GONE
        tvWeekFrequency.visibility = View.VISIBLE
        tvSchedule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, 2131231146), null)
        val descString = "$weekFrequencyText $durationText"
        tvWeekFrequency.text = descString
        scheduleExpanded = false
        tvSchedule.setText(2132018304)
    }

    /**
     * Shows the section and hides its summary; populateReminder calls it so edit mode opens with
     * the section expanded.
     */
    private fun expandSchedule() {
        layout_scheduler.visibility = View.VISIBLE
        tvWeekFrequency.visibility = View.GONE
        tvSchedule.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, 2131231149), null)
        scheduleExpanded = true
        tvSchedule.setText(2132018303)
    }

    /**
     * super is not called, so back exits only through the confirmation sheet's onOk.
     */
    override fun onBackPressed() {
        showExitConfirmation()
    }

    /**
     * The layout must be set before initViews binds views. Edit mode needs the flag to be true and
     * a medicine id extra. If the lookup returns null, the form stays blank and submit takes the
     * create path.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(2131558539)
        initViews()
        val i = intent

        //Medicine Edit
        if (i.hasExtra("MEDICINE_REMINDER_EDIT") && i.getBooleanExtra("MEDICINE_REMINDER_EDIT", false) && i.hasExtra(
                "com.dornedex.daktarbhai.MEDICINE_ID"
            )
        ) {
            isEditMode = true
            lifecycleScope.launch {
                medicineReminder =
                    reminderDao.getReminderByMedicineId(i.getStringExtra("com.dornedex.daktarbhai.MEDICINE_ID") ?: "-1")

                // The view work runs on the main thread after the DAO lookup returns.
                runOnUiThread {
                    medicineReminder?.let {
                        populateReminder(it)
                    }
                }
            }
        }
    }

    /**
     * The toolbar's up arrow asks for the same confirmation as the back button.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            showExitConfirmation()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /** Keeps the dosage label and values in step with the quantity typed in the dosage dialog. */
    private class DosageTextWatcher(
        private val spinner: Spinner,
        private val activity: AddReminderActivity
    ) : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
        }

        /**
         * Rewrites the label and dosage values on every edit, reading the unit selected at that
         * moment. "", "." and "0" become "1", and text that does not parse as a number keeps
         * quantity 1.0 while still appearing in the label.
         */
        override fun afterTextChanged(editable: Editable) {
            val quantity = editable.toString()
            val quantityNumber = if (quantity == "" || quantity == "." || quantity == "0") "1" else quantity
            activity.tvDosageQuantity.text = "$quantityNumber ${spinner.selectedItem}"
            activity.dosageType = activity.tvDosageQuantity.text.toString()
            activity.dosageQuantity = quantityNumber.toDoubleOrNull() ?: 1.0
        }
    }

    /** Keeps the duration values in step with the number of days typed in the duration dialog. */
    private class DaysTextWatcher(private val activity: AddReminderActivity) : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
        }

        /**
         * Rewrites the duration on every edit and switches to the fixed-days mode. "" and "0"
         * become "1", and text that does not parse as an integer counts as 1 day while still
         * appearing in the days text.
         */
        override fun afterTextChanged(editable: Editable) {
            val days = editable.toString()
            val daysValue = if (days == "" || days == "0") "1" else days
            val daysNumber = daysValue.toIntOrNull() ?: 1
            activity.tvNumberOfDays.text = daysValue
            activity.isContinuous = false
            activity.dayCount = daysNumber
            activity.durationText =
                activity.getString(2132018487) + " " + daysValue + " " + activity.getString(2132017521)
            activity.duration = daysNumber
        }
    }

}
