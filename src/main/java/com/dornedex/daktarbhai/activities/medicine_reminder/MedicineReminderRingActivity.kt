/*
 * Shows a ringing medicine reminder over the lock screen and lets the user dismiss it. onCreate
 * reads the reminder id and time from the intent extras, then in a coroutine loads that reminder
 * and all reminders due now from ReminderDao and fills the list. Both dismiss paths reschedule the
 * loaded reminder with the intent's time and stop AlarmService before finishing; the list callback
 * finishes in place, while the dismiss button also opens HomeActivity. Without extras the activity
 * goes straight home.
 */
package com.dornedex.daktarbhai.activities.medicine_reminder

import adapters.ReminderAdapter
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.content.Intent.FLAG_ACTIVITY_SINGLE_TOP
import android.os.Bundle
import android.view.WindowManager
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.dornedex.daktarbhai.R
import com.dornedex.daktarbhai.activities.root.HomeActivity
import com.dornedex.daktarbhai.model.reminder_model.MedicineReminder
import com.dornedex.daktarbhai.services.reminder_service.AlarmService
import dagger.hilt.android.AndroidEntryPoint
import app.reminder.dao.ReminderDao
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.util.time.TimeUtils.currentTime
import app.util.time.TimeUtils.to12Hour

@AndroidEntryPoint
class MedicineReminderRingActivity : Hilt_MedicineReminderRingActivity() {

    lateinit var dismiss: TextView
    lateinit var clock: ImageView
    lateinit var mRecyclerView: RecyclerView
    lateinit var adapter: ReminderAdapter

    @Inject
    lateinit var reminderDao: ReminderDao
    /**
     * Set only after the coroutine in onCreate loads it; stays null if the id extra is missing, so
     * an early dismiss reschedules nothing.
     */
    var reminder: MedicineReminder? = null
    /**
     * Kept so onDestroy can cancel the endlessly repeating rotation.
     */
    private var clockAnimator: ObjectAnimator? = null

    @SuppressLint("NotifyDataSetChanged")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_medicine_reminder_ring)

        val data = intent.extras
        dismiss = findViewById(R.id.btnDismiss)
        clock = findViewById(R.id.ring_clock)
        mRecyclerView = findViewById(R.id.reminderList)

        // With no extras there is nothing to show, so it stops the alarm and goes home before the
        // adapter or any loading is set up.
        if (data == null) {
            startHomeActivity(this@MedicineReminderRingActivity)
            return
        }

        adapter = ReminderAdapter(context = this@MedicineReminderRingActivity) {
            reminder?.scheduleReminder(
                this@MedicineReminderRingActivity,
                data.getString("MEDICINE_REMINDER_TIME"),
            )
            stopAlarmAndFinish(this@MedicineReminderRingActivity)
        }

        mRecyclerView.adapter = adapter

        lifecycleScope.launch {
            data.getString("MEDICINE_REMINDER_ID")?.let {
                reminder = reminderDao.getReminderByMedicineId(it)
            }

            // Matches reminders against the current time in 12-hour form; the cast to ArrayList
            // lets updateAdapterList append to the result.
            val currentReminderList =
                reminderDao.searchByTimeFrequency(to12Hour(currentTime())) as ArrayList<MedicineReminder>
            runOnUiThread { updateAdapterList(currentReminderList) }

        }

        dismiss.setOnClickListener {
            reminder?.scheduleReminder(
                this@MedicineReminderRingActivity,
                data.getString("MEDICINE_REMINDER_TIME"),
            )
            startHomeActivity(applicationContext)
        }

        startClockAnimation()
    }

    override fun onResume() {
        super.onResume()
        showOverLockScreen()
    }

    override fun onBackPressed() {
        stopAlarmAndFinish(this@MedicineReminderRingActivity)
    }

    override fun onDestroy() {
        clockAnimator?.cancel()
        clockAnimator = null
        super.onDestroy()
    }

    private fun startClockAnimation() {
        // Rocks the clock icon 20 degrees each way and back to rest, one full swing per 800 ms,
        // repeating until cancelled.
        val anim = ObjectAnimator.ofFloat(
            clock,
            "rotation",
            0f, 20f, 0f, -20f, 0f
        )
        anim.repeatCount = Animation.INFINITE
        anim.duration = 800
        anim.start()
        clockAnimator = anim
    }

    /**
     * Stops the alarm and finishes first. NEW_TASK lets this start from the application context
     * the dismiss button passes, and CLEAR_TOP with SINGLE_TOP reuses an existing home instance.
     */
    private fun startHomeActivity(context: Context) {
        stopAlarmAndFinish(context)
        val intent = Intent(context, HomeActivity::class.java)
        intent.flags = FLAG_ACTIVITY_CLEAR_TOP
                .or(FLAG_ACTIVITY_NEW_TASK)
                .or(FLAG_ACTIVITY_SINGLE_TOP)
        context.startActivity(intent)
    }

    private fun stopAlarmAndFinish(context: Context) {
        val serviceIntent = Intent(context, AlarmService::class.java)
        // The service is stopped through the application context whatever is passed, so the
        // argument only builds the intent.
        applicationContext.stopService(serviceIntent)
        finish()
    }

    /**
     * Called from onResume so the window appears above the keyguard, wakes the screen and keeps it
     * on.
     */
    private fun showOverLockScreen() {
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    private fun updateAdapterList(currentReminders: ArrayList<MedicineReminder>) {
        // If nothing is due now, the list falls back to the launched reminder; if that is also
        // null the activity goes home. Either way the list is then submitted, possibly empty.
        when {
            reminder != null && currentReminders.isEmpty() -> {
                currentReminders.add(reminder!!)
            }

            reminder == null && currentReminders.isEmpty() -> {
                startHomeActivity(this@MedicineReminderRingActivity)
            }
        }
        adapter.submitList(currentReminders)
    }
}
