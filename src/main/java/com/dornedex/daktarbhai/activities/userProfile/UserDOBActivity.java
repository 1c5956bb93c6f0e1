/*
 * Lets the user set a date of birth with a DatePicker capped at today and saves it to the server.
 * With the "date_status" extra the picker starts at the date passed in "udate" (or today if none
 * is passed); without it the picker starts at 1991-01-01. Each change in the picker builds dob as
 * "yyyy-MM-dd" and shows "dd-MM-yyyy". In edit mode the save button is disabled while the choice
 * equals the starting date. Saving sends dob through updateDob; a "200" status stores it in the
 * session and closes the screen.
 */
package com.dornedex.daktarbhai.activities.userProfile;

import app.dialogs.TwoButtonBottomSheet;
import app.dialogs.LoadingDialogFragment;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.button.MaterialButton;
import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.api.ApiHelper;
import com.dornedex.daktarbhai.api.URLConstant;
import com.dornedex.daktarbhai.model.UserModel.UserUpdate;
import com.dornedex.daktarbhai.session.UserSessionManager;

import app.common.NetworkUtils;
import app.common.ToastHelper;

import java.util.Calendar;

import network.ApiCall;
import network.ApiCallback;
import network.ApiResponse;

import api.MainApiClient;

public class UserDOBActivity extends BaseActivity implements URLConstant
{

	private UserSessionManager sessionManager;
	/**
	 * Filled only by onDateSet. In edit mode an empty value makes the done button close the screen
	 * without sending anything.
	 */
	private String dob = "";
	DatePicker datePicker;
	/**
	 * The month is zero-based like Calendar.MONTH; formatDate is given month + 1.
	 */
	int year, month, day;
	private MaterialButton saveButton;
	/**
	 * The starting date in "yyyy-MM-dd" form with a one-based month; onDateSet compares dob
	 * against it.
	 */
	private String initialDob;
	private Context context;
	private LoadingDialogFragment loadingFragment;
	private TextView dobTextView;
	private boolean dateStatus = false;

	private TwoButtonBottomSheet consentDialog;

	@Override
	protected void onCreate(Bundle bundle)
	{

		super.onCreate(bundle);
		setContentView(2131558527);
		setupToolbar();
		datePicker = findViewById(R.id.datePicker);
		context = this;
		final Calendar calendar = Calendar.getInstance();
		year = calendar.get(Calendar.YEAR);
		month = calendar.get(Calendar.MONTH);
		day = calendar.get(Calendar.DATE);
		loadingFragment = new LoadingDialogFragment();
		loadingFragment.setCancelable(true);

		sessionManager = new UserSessionManager(this);

		dobTextView = findViewById(R.id.tv_dob);

		saveButton = findViewById(R.id.btn_save);

		// Capping the picker at the current time keeps future dates out of reach.
		datePicker.setMaxDate(calendar.getTimeInMillis());
		dateStatus = getIntent().getBooleanExtra("date_status", false);
		if (dateStatus) {
			String savedUserDOB = getIntent().getStringExtra("udate");
			if (savedUserDOB != null && !savedUserDOB.isEmpty()) {

				// Expects "yyyy-MM-dd". For example, "1990-07-15" gives year 1990, month 6
				// (zero-based) and day 15, and the text shows "1990-07-15".
				String[] dobPart = savedUserDOB.split("-");
				year = Integer.parseInt(dobPart[0]);
				month = Integer.parseInt(dobPart[1]) - 1;
				day = Integer.parseInt(dobPart[2]);
				dobTextView.setText(formatDate(year, month + 1, day));
			} else {
				year = calendar.get(Calendar.YEAR);
				month = calendar.get(Calendar.MONTH);
				day = calendar.get(Calendar.DATE);
			}
		} else {
			// First-time default: month 00 is January in zero-based form, so the picker opens at
			// 1991-01-01.
			year = 1991;
			month = 00;
			day = 01;
		}
		// With the default start this is "1991-01-01".
		initialDob = formatDate(year, month + 1, day);
		datePicker.init(year, month, day, (datePicker, year, monthOfYear, dayOfMonth) -> onDateSet(datePicker, year, monthOfYear, dayOfMonth));
		saveButton.setOnClickListener(view -> onDoneClicked(view));
	}

	/**
	 * Takes a one-based month and pads month and day below 10; for example (2001, 3, 9) gives
	 * "2001-03-09".
	 */
	private String formatDate(int year, int month, int day) {
		// Format the date as yyyy-MM-dd
		return String.valueOf(year) + "-" + (month < 10 ? "0" + month : "" + month) + "-" + (day < 10 ? "0" + day : "" + day);
	}

	@Override
	public void onBackPressed() {
		showConsentDialog();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if(id == android.R.id.home) {
			showConsentDialog();
		}
		return super.onOptionsItemSelected(item);
	}

	private void exitScreen() {
		finish();
		overridePendingTransition(2130772016, 2130772019);
	}

	private void showConsentDialog() {
		consentDialog = new TwoButtonBottomSheet(new TwoButtonBottomSheet.ActionCallback() {
			@Override
			public void onOk() {
				exitScreen();
				consentDialog.dismiss();
			}

			@Override
			public void onCancel() {
				consentDialog.dismiss();
			}
		},getString(2132017567), "", getString(2132018094), getString(2132018844));
		consentDialog.setCancelable(false);
		consentDialog.show(getSupportFragmentManager(), "#User_Consent_Common_Dialog");
	}

	private void hideLoading() {
		if (loadingFragment != null && loadingFragment.isAdded()) {
			loadingFragment.dismiss();
		}
	}

	/**
	 * monthOfYear is zero-based, so 1 is added before padding; for example, (2000, 11, 5) gives
	 * dob "2000-12-05" and the text shows "05-12-2000".
	 */
	private void onDateSet(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
		String month;
		if ((monthOfYear + 1) < 10) {
			month = "0" + (monthOfYear + 1);
		} else {
			month = "" + (monthOfYear + 1);
		}

		String day;
		if (dayOfMonth < 10) {
			day = "0" + dayOfMonth;
		} else {
			day = "" + dayOfMonth;
		}

		dob = year + "-" + month + "-" + day;

		String formattedDate = day + "-" + month + "-" + year;
		dobTextView.setText(formattedDate);

		// In edit mode, returning to the starting date disables save again. dob is never empty at
		// this point, so any other date enables it.
		if (dateStatus && !dob.isEmpty() && initialDob.equals(dob)) {
			saveButton.setEnabled(false);
		} else if (!dob.isEmpty()) {
			saveButton.setEnabled(true);
		}
	}

	/**
	 * Checks the network first and shows an error toast when offline. In edit mode with the picker
	 * untouched it only closes the screen; in every other case it sends the current dob.
	 */
	private void onDoneClicked(View view) {
		if (NetworkUtils.isNetworkAvailable(context)) {
			if (dateStatus) {
				if (dob.isEmpty()) {
					exitScreen();
				} else {
					updateDob(dob);
				}
			} else {
				// Update the dob
				updateDob(dob);
			}
		} else {
			ToastHelper.INSTANCE.showErrorToast(context, getString(2132017341));
		}
	}

	private void setupToolbar() {
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setTitle(getString(2132018627));
		}
	}

	/**
	 * Skipped when the state is saved, because DialogFragment.show commits a transaction that
	 * would throw then; isAdded prevents a duplicate.
	 */
	private void showLoading() {
		FragmentManager fm = getSupportFragmentManager();
		if (!fm.isStateSaved()) {
			if (!loadingFragment.isAdded()) {
				loadingFragment.show(fm, "#Custom_Loading_Dialog");
			}
		}
	}

	/**
	 * Sends dob with the session token. A network failure, HTTP failure, missing body or any
	 * status code other than "200" or "401" shows the same error toast.
	 */
	public void updateDob(String dob) {
		showLoading();
		ApiCall<UserUpdate> squestionCall = MainApiClient.createApi().updateDob(sessionManager.getSavedUserToken(), dob);
		ApiHelper.INSTANCE.enqueueCall(this, squestionCall, new ApiCallback<UserUpdate>() {
			@Override
			public void onFailure(@NonNull ApiCall<UserUpdate> call, @NonNull Throwable t) {
				hideLoading();
				ToastHelper.INSTANCE.showErrorToast(context, getString(2132017441));
			}

			@Override
			public void onResponse(@NonNull ApiCall<UserUpdate> call, @NonNull ApiResponse<UserUpdate> response) {
				if (!response.isSuccessful() || response.body() == null) {
					hideLoading();
					ToastHelper.INSTANCE.showErrorToast(context, getString(2132017441));
					return;
				}
				String statusCode = response.body().getStatusCode();
				if (statusCode.equals("200")) {
					// Stores the parameter value in the session before closing, so the profile
					// screens read the new date.
					sessionManager.setSavedUserDOB(dob);
					exitScreen();
					hideLoading();
				} else if (statusCode.equals("401")) {
					sessionManager.userAccessDenied();
				} else {
					ToastHelper.INSTANCE.showErrorToast(context, getString(2132017441));
				}
				// Runs after every status branch; the isAdded guard makes it a no-op where the
				// loader was already dismissed.
				hideLoading();
			}
		});
	}
}
