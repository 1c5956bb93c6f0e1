/*
 * Acts as the registration entry screen and, on fresh installs, prompts the user to allow
 * auto-start on certain phone brands. onCreate clears the stored session and inflates the toolbar
 * layout. It then builds an Intent pointing at a brand-specific auto-start settings screen chosen
 * from Build.MANUFACTURER. showAutoStartDialog reads two flags from the "AutoStartApps"
 * preferences and may show a non-cancelable OptionBottomSheet. That sheet's AutoStartCallback
 * writes the flags back and can open the settings screen through startAutoStartIntent, which has
 * further fallbacks for one brand. Back and the toolbar home button share a double-press exit, and
 * the two buttons and the terms container open the next screens.
 */
package com.dornedex.daktarbhai.activities.signup

import android.content.ComponentName
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import com.dornedex.daktarbhai.R
import com.dornedex.daktarbhai.activities.root.BaseActivity
import com.dornedex.daktarbhai.activities.signupOtp.MobileNumberActivity
import com.dornedex.daktarbhai.api.URLConstant
import com.dornedex.daktarbhai.session.UserSessionManager
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants
import app.common.CommonUtils
import app.common.NetworkUtils
import app.common.ToastHelper
import app.databinding.ToolbarButtonsBinding as KidneyFooterBaseBinding
import app.dialogs.OptionBottomSheet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SignUpActivity : BaseActivity(), URLConstant {
	private lateinit var binding: KidneyFooterBaseBinding
	/**
	 * True only during the 5-second window after a first back press; a second press inside it
	 * closes the app.
	 */
	private var flagShown = false
	/**
	 * Only assigned when the dialog is shown. AutoStartCallback is only created for that dialog,
	 * so its reads of this field happen after assignment.
	 */
	private lateinit var autoStartBottomSheetDialog: OptionBottomSheet

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Every creation of this screen starts from a cleared session.
		UserSessionManager(this).clearSession()
		initBinding()
		// For any maker not matched below, the intent stays without a component and is still
		// passed to showAutoStartDialog.
		val intent = Intent()
		val manufacturer = android.os.Build.MANUFACTURER
		// Maker names are compared ignoring case, so "Honor" and "honor" both match.
		when {
			"xiaomi".equals(manufacturer, true) -> {
				intent.component = ComponentName(
					"com.miui.securitycenter",
					"com.miui.permcenter.autostart.AutoStartManagementActivity"
				)
			}
			"oppo".equals(manufacturer, true) -> {
				intent.component = ComponentName(
					"com.coloros.safecenter",
					"com.coloros.safecenter.permission.startup.StartupAppListActivity"
				)
			}
			"vivo".equals(manufacturer, true) -> {
				intent.component = ComponentName(
					"com.vivo.permissionmanager",
					"com.vivo.permissionmanager.activity.BgStartUpManagerActivity"
				)
			}
			"Letv".equals(manufacturer, true) -> {
				intent.component = ComponentName(
					"com.letv.android.letvsafe",
					"com.letv.android.letvsafe.AutobootManageActivity"
				)
			}
			"Honor".equals(manufacturer, true) -> {
				intent.component = ComponentName(
					"com.huawei.systemmanager",
					"com.huawei.systemmanager.optimize.process.ProtectActivity"
				)
			}
		}
		showAutoStartDialog(intent, manufacturer)

		binding.secondButton.setOnClickListener {
			onMobileSignUpClicked(it)
		}

		binding.firstButton.setOnClickListener {
			onEmailLoginClicked(it)
		}
	}

	private fun handleExit() {
		if (flagShown) {
			// finishAffinity closes this screen and the ones below it in the same task.
			finishAffinity()
			finish()
		}
		else {
			flagShown = true
			ToastHelper.showWarningToast(this, getString(R.string.press_back_again_to_close_the_app))
			// Not tied to the activity lifecycle. For example, a press at 0 s shows the toast, a
			// press at 3 s exits, and a press at 6 s would show the toast again.
			CoroutineScope(Dispatchers.Main).launch {
				delay(5000)
				flagShown = false
			}
		}
	}

	override fun onBackPressed() {
		handleExit()
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		if (item.itemId == android.R.id.home) {
			// The toolbar up arrow uses the same double-press exit, and the superclass result is
			// still returned.
			handleExit()
		}
		return super.onOptionsItemSelected(item)
	}

	private fun openTerms() {
		// These shared values are set before startActivity so they are in place when the terms
		// screen starts.
		DaktarbhaiConstants.sliderUrl = "https://www.health-portal.example/m/terms"
		DaktarbhaiConstants.sliderTitle = "terms"
		DaktarbhaiConstants.OpenLinksActivityBackFlag = "registration"
		val intent = Intent(this, TermsAndConditionActivity::class.java)
		startActivity(intent)
		overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
	}

	private fun onTermsClicked(view: View) {
		try {
			when {
				// Terms only open with a network connection; otherwise a warning toast appears,
				// and any exception is only printed.
				NetworkUtils.isNetworkAvailable(this) -> {
					openTerms()
				}
				else -> {
					ToastHelper.showWarningToast(this, getString(R.string.no_internet_connection))
				}
			}
		} catch (e: Exception) {
			e.printStackTrace()
		}
	}

	private fun onMobileSignUpClicked(view: View) {
		startActivity(Intent(this, MobileNumberActivity::class.java))
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
	}

	private fun onEmailLoginClicked(view: View) {
		startActivity(Intent(this, EmailLoginActivity::class.java))
		overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
	}

	private fun initBinding() {
		binding = KidneyFooterBaseBinding.inflate(layoutInflater)
		setContentView(binding.root)
		setupToolbar()
		binding.container.setOnClickListener { onTermsClicked(it) }
	}

	private fun setupToolbar() {
		binding.toolbar.title = resources.getString(R.string.registration)
		setSupportActionBar(binding.toolbar)
		supportActionBar?.setDisplayHomeAsUpEnabled(true)
	}

	/**
	 * Carries everything the sheet's two options need: the preferences, their editor, both keys,
	 * the visited flag as read when the dialog was built, and the settings intent.
	 */
	class AutoStartCallback(
		private val editor: SharedPreferences.Editor, private val key: String, private val activity: SignUpActivity,
		private val preferences: SharedPreferences, private val alreadyVisited: Boolean,
		private val visitedKey: String, private val intent: Intent, private val manufacturer: String
	) :
		OptionBottomSheet.Listener {
		/**
		 * The checkbox value is stored first. If the user opted out and settings were already
		 * visited, the sheet just closes. Otherwise, for example on a first run with
		 * alreadyVisited false, the visited flag is set and settings open whatever optOut is.
		 */
		override fun onOptionOne(optOut: Boolean) {
			editor.putBoolean(key, optOut)
			editor.apply()
			// apply() updates the in-memory preferences at once, so this read returns optOut.
			val storedOptOut = preferences.getBoolean(key, false)
			if (storedOptOut && alreadyVisited) {
				activity.autoStartBottomSheetDialog.dismiss()
			}
			else {
				editor.putBoolean(visitedKey, true)
				editor.apply()
				activity.startAutoStartIntent(intent, manufacturer)
			}
			// Runs after either branch, so the sheet always closes once option one is handled.
			activity.autoStartBottomSheetDialog.dismiss()
		}

		/**
		 * Option two records the opt-out choice and closes without opening settings.
		 */
		override fun onOptionTwo(optOut: Boolean) {
			editor.putBoolean(key, optOut)
			editor.apply()
			activity.autoStartBottomSheetDialog.dismiss()
		}

	}

	/**
	 * The first attempt uses the component chosen in onCreate. Only for the oppo maker, a failure
	 * leads to two alternative components tried in order, each started only if it resolves.
	 */
	private fun startAutoStartIntent(intent: Intent, manufacturer: String) {
		try {
			startActivity(intent)
		} catch (e: Exception) {
			e.printStackTrace()
			if (manufacturer.equals("oppo", true)) {
				try {
					intent.component = ComponentName(
						"com.oppo.safe",
						"com.oppo.safe.permission.startup.StartupAppListActivity"
					)
					if (CommonUtils.isIntentResolvable(intent, this)) {
						startActivity(intent)
					}
				} catch (e1: Exception) {
					e.printStackTrace()
					try {
						/*   Oppo No 2   */
						intent.component = ComponentName(
							"com.coloros.safecenter",
							"com.coloros.safecenter.startupapp.StartupAppListActivity"
						)
						if (CommonUtils.isIntentResolvable(intent, this)) {
							startActivity(intent)
						}
					} catch (e2: Exception) {
						e.printStackTrace()
					}
				}
			}
		}
	}

	private fun showAutoStartDialog(intent: Intent, manufacturer: String) {
		// Both flags live in this private preferences file, so they survive restarts but are reset
		// by clearing app data.
		val sharedPreferences: SharedPreferences = getSharedPreferences("AutoStartApps", MODE_PRIVATE)
		val key = "skipAutoStartAppsMessage"
		val skipAutoStartAppsMessage = sharedPreferences.getBoolean(key, false)
		val visitedKey = "alreadyVisitedAutoStartSettings"
		val alreadyVisited = sharedPreferences.getBoolean(visitedKey, false)
		// Once the skip flag is true, the whole prompt is bypassed on later launches.
		if (!skipAutoStartAppsMessage) {
			val editor = sharedPreferences.edit()
			// When no activity can handle the intent, the skip flag is set so the check ends
			// silently here from then on.
			if (CommonUtils.isIntentResolvable(intent, this)) {
				autoStartBottomSheetDialog = OptionBottomSheet(
					AutoStartCallback(
						editor,
						key,
						this,
						sharedPreferences,
						alreadyVisited,
						visitedKey,
						intent,
						manufacturer
					)
				)
				// Since it cannot be cancelled, the sheet closes only through its two options,
				// which both write the skip flag.
				autoStartBottomSheetDialog.isCancelable = false
				autoStartBottomSheetDialog.show(supportFragmentManager, "#AutoStartBottomSheetDialog")
			}
			else {
				editor.putBoolean(key, true)
				editor.apply()
			}
		}
	}
}
