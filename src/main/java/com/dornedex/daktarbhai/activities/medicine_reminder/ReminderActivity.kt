/*
 * Shows the medicine reminder list, fed by a LiveData that collects the DAO's reminder flow, plus
 * a second count flow that switches between the list and an empty-state layout. onCreate wires the
 * views, asks for READ_PHONE_STATE when it is missing, and on API 23 and up may show a notice
 * dialog that sends the user to battery-optimization settings. onResume closes that dialog once
 * the app is exempt. Reminders sync over the network at start and from the refresh menu item, but
 * only when a network is available. Tapping a row opens its details, and the FAB opens the add
 * screen.
 */
package com.dornedex.daktarbhai.activities.medicine_reminder

import adapters.ReminderAdapter
import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.liveData
import androidx.recyclerview.widget.RecyclerView
import app.common.NetworkUtils
import app.common.ReminderSync
import app.common.ToastHelper
import app.reminder.dao.ReminderDao
import app.dialogs.CheckboxDialogFragment
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.dornedex.daktarbhai.R
import com.dornedex.daktarbhai.api.URLConstant
import com.dornedex.daktarbhai.session.UserSessionManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class ReminderActivity : Hilt_ReminderActivity(), URLConstant {
    companion object {
        /**
         * Returns true below API 23, where the battery-optimization exemption does not exist, so
         * callers treat old devices as already exempt.
         */
        fun isIgnoringBatteryOptimizations(context: Context?): Boolean {
            val pwrm = context?.packageName
            val pm = context?.getSystemService(Context.POWER_SERVICE) as PowerManager
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                pm.isIgnoringBatteryOptimizations(pwrm)
            } else true
        }
    }

    private lateinit var recyclerView: RecyclerView
    private lateinit var emptyLayout: RelativeLayout
    private lateinit var adapter: ReminderAdapter
    private lateinit var fab: FloatingActionButton
    private lateinit var sessionManager: UserSessionManager
    private lateinit var medicineReminderNoticeDialog: CheckboxDialogFragment

    @Inject
    lateinit var reminderDao: ReminderDao

    // The DAO is only read once the LiveData becomes active, after injection
    private val reminders = liveData {
        reminderDao.observeAllReminders().collect { emit(it) }
    }
    /**
     * The count comes from its own flow, so the empty view follows the stored total rather than
     * the size of the list the adapter holds.
     */
    private val reminderCount = liveData {
        reminderDao.observeReminderCount().collect { emit(it) }
    }

    private fun closeActivity() {
        finish()
        overridePendingTransition(R.anim.no_anim, R.anim.fade_out)
    }

    /**
     * Does nothing when already granted and only logs when a rationale is due, so the system
     * prompt (request code 1) appears only when no rationale is expected.
     */
    private fun requestPhoneStatePermission() {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_PHONE_STATE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(
                this, Manifest.permission.READ_PHONE_STATE
            )
        ) {
            Log.d("ReminderActivity", "test ")

        } else {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.READ_PHONE_STATE),
                1
            )
        }
    }

    /**
     * Below API 23 permissions are granted at install time, so the runtime check is skipped there.
     */
    private fun checkPhoneStatePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                requestPhoneStatePermission()
            }
        }
    }

    private fun showNoticeDialog() {
        // Showing the same fragment instance while it is already added throws, so a repeat call is
        // ignored.
        if(!medicineReminderNoticeDialog.isAdded) {
            medicineReminderNoticeDialog.show(supportFragmentManager, "#MedicineReminderNoticeDialog")
        }
    }

    fun setupToolbar() {
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        toolbar.setTitle(R.string.title_reminders)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * Opens the system list of battery-optimization exemptions. Devices without a matching screen
     * throw, which is only logged. The user's return is handled by the check in onResume.
     */
    fun openBatterySettings() {
        try {
            startActivityForResult(
                Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS),
                1
            )
        } catch (e: Exception) {
            Log.e("ReminderActivity", "Exception: $e")
        }
    }

    override fun onBackPressed() {
        // The super call already finishes the activity, so closeActivity adds the fade-out
        // transition on top of it.
        super.onBackPressed()
        closeActivity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reminder)
        setupToolbar()

        sessionManager = UserSessionManager(this)

        checkPhoneStatePermission()

        recyclerView = findViewById(R.id.reminderList)
        emptyLayout = findViewById(R.id.reminder_empty)

        // The click callback gets a nullable item. For a null item the MEDICINE_ID extra is null.
        adapter = ReminderAdapter(this) {
            val detailIntent = Intent(this, ReminderDetailsActivity::class.java)
            detailIntent.putExtra("com.dornedex.daktarbhai.MEDICINE_ID", it?.medicineID)
            startActivity(detailIntent)
            overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left)
        }
        recyclerView.adapter = adapter

        fab = findViewById(R.id.reminder_fab)
        fab.setOnClickListener {
            val addIntent = Intent(it.context, AddReminderActivity::class.java)
            startActivity(addIntent)
            overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left)
        }

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // dy is the vertical scroll delta. Positive (scrolling down) hides the FAB and
                // negative shows it. Zero, as on a layout pass, leaves it unchanged.
                if (dy > 0) {
                    if (fab.isShown) {
                        fab.hide()
                    }
                } else if (dy < 0) {
                    if (!fab.isShown) {
                        fab.show()
                    }
                }
            }
        })

        // The dialog is only created on API 23 and up. onResume relies on this through its
        // isInitialized check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            medicineReminderNoticeDialog = CheckboxDialogFragment()
            medicineReminderNoticeDialog.setCallback(object : CheckboxDialogFragment.CheckboxCallback {
                override fun onConfirm(checked: Boolean) {
                    // A checked box stores the notice as read, so later launches skip the dialog.
                    if (checked) {
                        sessionManager.setMedicineReminderNoticeIsRead(true)
                    }
                    medicineReminderNoticeDialog.dismiss()
                }
                override fun onCancel(checked: Boolean) {
                    // Cancel also honours the checkbox but leaves the dialog open and opens
                    // settings. The dialog is dismissed in onResume only once the exemption is
                    // granted.
                    if (checked) {
                        sessionManager.setMedicineReminderNoticeIsRead(true)
                    }
                    openBatterySettings()
                }
            })
            // Without cancel, the user must leave through one of the two callbacks above.
            medicineReminderNoticeDialog.setCancelable(false)

            // Both conditions are needed. For example, an unread notice on an already exempt
            // device shows nothing.
            if (!sessionManager.isMedicineReminderNoticeRead() && !isIgnoringBatteryOptimizations(this))
                showNoticeDialog()
        }

        if (NetworkUtils.isNetworkAvailable(this))
            // Without a network, no sync runs on start, and the list shows whatever the DAO
            // already holds.
            ReminderSync.syncReminders(applicationContext, reminderDao)

        reminders.observe(
            this,
            Observer {
                // Null emissions are skipped, so the adapter keeps its previous list.
                it?.let { adapter.submitList(it) }
            }
        )

        reminderCount.observe(
            this,
            Observer {
                it?.let {
                    // show empty view if reminder list is empty
                    if (it > 0) {
                        emptyLayout.visibility = View.GONE
                        recyclerView.visibility = View.VISIBLE
                    } else {
                        emptyLayout.visibility = View.VISIBLE
                        recyclerView.visibility = View.GONE
                    }
                }
            }
        )
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.activity_reminder, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Both handled items still fall through to the super call, which returns the menu result.
        when (item.getItemId()) {
            android.R.id.home -> {
                closeActivity()
            }
            R.id.action_refresh_list -> {
                // Uses the same network check as onCreate, but here the offline case shows an
                // error toast instead of staying silent.
                if (NetworkUtils.isNetworkAvailable(this))
                    ReminderSync.syncReminders(applicationContext, reminderDao)
                else
                    ToastHelper.showErrorToast(this, getString(R.string.no_internet))
            }
            else -> {}
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()

        // On API below 23 medicineReminderNoticeDialog is never assigned, so that is checked first; on 23
        // and up onCreate has always assigned it before onResume runs.
        if(::medicineReminderNoticeDialog.isInitialized && isIgnoringBatteryOptimizations(this)) {
            // Dismissing only when added avoids acting on a dialog that was never shown or has
            // already closed.
            if (medicineReminderNoticeDialog.isAdded) {
                medicineReminderNoticeDialog.dismiss()
            }
        }
    }
}
