/*
 * Shows a full-screen alarm for medicine reminders that are due now, plays an alarm tone, and
 * closes the screen once the user acts on it. onCreate registers this activity as an EventBus
 * observer and registers a screen on/off receiver. It also attaches the list adapter and starts
 * the tone unless a call is flagged as ongoing. Each onResume raises the window over the lock
 * screen and reloads the reminders matching the current 12-hour time, finishing if none match. The
 * buttons, back, an observer update or an OFF selection all stop the tone, and onDestroy undoes
 * both registrations made in onCreate.
 */
package com.dornedex.daktarbhai.activities.medicine_reminder

import adapters.ReminderAdapter
import app.alarm.AlarmPlayer
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.dornedex.daktarbhai.R
import com.dornedex.daktarbhai.activities.root.HomeActivity
import com.dornedex.daktarbhai.model.reminder_model.MedicineReminder
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants
import dagger.hilt.android.AndroidEntryPoint
import app.reminder.dao.ReminderDao
import java.util.Observable
import java.util.Observer
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.util.time.SelectionListener
import app.util.time.TimeUtils

@AndroidEntryPoint
class ReminderNotificationActivity : Hilt_ReminderNotificationActivity(), SelectionListener, Observer {

	/**
	 * Shared by the play call in onCreate and the stop call in stopPlaying; both calls run inside
	 * lifecycleScope coroutines.
	 */
	@Inject
	lateinit var alarmTonePlayer: AlarmPlayer
	@Inject
	lateinit var reminderDao: ReminderDao
	private lateinit var mRecyclerView: RecyclerView
	private lateinit var adapter: ReminderAdapter
	private lateinit var mContext: Context
	private lateinit var btnTaken: TextView
	private lateinit var btnDelay: TextView
	private lateinit var mReceiver: PowerButtonEventReceiver

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_reminder_notification)

		// Must stay paired with deleteObserver in onDestroy; any update from the bus stops the
		// tone through update().
		EventBus.getInstance().addObserver(this)

		btnTaken = findViewById(R.id.btnTaken)
		btnDelay = findViewById(R.id.btnDelay)
		mRecyclerView = findViewById(R.id.reminderList)

		// The receiver gets both screen-on and screen-off broadcasts and is unregistered in
		// onDestroy, so it is registered exactly once per instance here.
		val filter = IntentFilter(Intent.ACTION_SCREEN_ON)
		filter.addAction(Intent.ACTION_SCREEN_OFF)
		mContext = this
		mReceiver = PowerButtonEventReceiver(mContext)
		this@ReminderNotificationActivity.registerReceiver(mReceiver, filter)

		// Reminder List
		adapter = ReminderAdapter(this) { onReminderSelected(it) }
		mRecyclerView.adapter = adapter

		// When the call flag is set the tone is never started for this screen, though the list
		// still loads.
		if (!DaktarbhaiConstants.isCallingOn) {
			lifecycleScope.launch {
				alarmTonePlayer.play()
			}
			Log.d("ReminderNotifiActi", "onCreate: isCalling - ${DaktarbhaiConstants.isCallingOn}")
		}

		btnTaken.setOnClickListener {
			onTakenClicked(it)
		}
		btnDelay.setOnClickListener {
			onDelayClicked(it)
		}
	}

	private fun onReminderSelected(reminder: MedicineReminder) {
		// Selecting a reminder is not handled on this screen
	}

	private fun onTakenClicked(view: View) {
		stopPlayingAndFinish()
	}

	private fun onDelayClicked(view: View) {
		stopPlayingAndFinish()
	}

	/**
	 * finish() sits in finally so the screen closes even when stopPlaying throws.
	 */
	private fun stopPlayingAndFinish() {
		try {
			stopPlaying()
		} catch (e: Exception) {
			Log.e("error", e.message ?: "error is null")
		}
		finally {
			finish()
		}
	}

	override fun onDestroy() {
		EventBus.getInstance().deleteObserver(this)
		unregisterReceiver(mReceiver)
		Log.d("ReminderNotifiActi", "onDestroy: ")
		super.onDestroy()
	}

	private fun stopPlaying() {
		lifecycleScope.launch {
			alarmTonePlayer.stop()
		}
		Log.d("ReminderNotifiActi", "stopPlaying: ")
	}

	/**
	 * Lets the window appear above the keyguard, wake the display, and keep it lit while this
	 * screen is visible.
	 */
	private fun showOverLockScreen() {
		val window = this.window
		window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
		window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
		window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
	}

	override fun onResume() {
		super.onResume()
		Log.d("ReminderNotifiActi", "onResume: ")
		showOverLockScreen()
		lifecycleScope.launch {
			// Runs on every resume, so the list reflects reminders due at the moment of returning,
			// not at creation.
			val data = reminderDao.searchByTimeFrequency(TimeUtils.to12Hour(TimeUtils.currentTime()))
			// Submitting to the adapter and finishing both happen on the main thread.
			runOnUiThread {
				when {
					// With no reminder due at the current time there is nothing to show, so the
					// screen closes.
					data.isEmpty() -> finish()
					else -> {
						adapter.submitList(data)
					}
				}
			}
		}
	}

	override fun onValueSelected(s: String?) {
		// The match ignores case, and a null value never matches, so only the OFF action stops the
		// tone; every value is still logged.
		if (s.equals("com.dornedex.daktarbhai.activities.medicine_reminder.OFF", true)) {
			stopPlaying()
		}
		Log.d("ReminderNotifiActi", "onReminderOnOff: action = $s")
	}

	override fun update(o: Observable, arg: Any) {
		stopPlaying()
	}

	override fun onBackPressed() {
		stopPlaying()
		val intent = Intent(this@ReminderNotificationActivity, HomeActivity::class.java)
		// CLEAR_TOP with SINGLE_TOP reuses an existing home screen and closes the screens above
		// it, rather than stacking a new one.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
		startActivity(intent)
		finish()
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
	}

	companion object
}
