/*
 * Lets the user pick one of three gender options and sends the choice to the server through
 * updateGender. Each option is a TextView that is highlighted by swapping its background and text
 * colour. The intent extra "gender_status" picks the mode: when true, the value in "ugender" is
 * preselected and a save closes the screen; when false, a save opens UserDOBActivity if no date of
 * birth is stored, or closes otherwise. The save button and the toolbar save item both end in
 * onSaveClicked, and selectedGender carries the choice from onCreate and onClick to it.
 */
package com.dornedex.daktarbhai.activities.userProfile;

import app.dialogs.TwoButtonBottomSheet;
import app.dialogs.LoadingDialogFragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentManager;

import app.common.NetworkUtils;
import app.common.ToastHelper;

import api.MainApiClient;

import com.google.android.material.button.MaterialButton;
import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.api.ApiHelper;
import com.dornedex.daktarbhai.api.URLConstant;
import com.dornedex.daktarbhai.model.UserModel.UserUpdate;
import com.dornedex.daktarbhai.session.UserSessionManager;

import network.ApiCall;
import network.ApiCallback;
import network.ApiResponse;

public class UserGenderActivity extends BaseActivity implements View.OnClickListener, URLConstant {
	
	private UserSessionManager userSessionManager;
	private TextView maleTextView, femaleTextView, otherTextView;
	/**
	 * Starts empty, so in first-time mode a save with nothing picked sends the empty string, while
	 * edit mode just closes. onCreate writes lowercase values and onClick capitalised ones such as
	 * "Male", and whichever form is held is what gets sent and stored.
	 */
	private String selectedGender = "";
	private MaterialButton saveButton;
	/**
	 * Holds the activity itself, set in onCreate, and is the Context for toasts, intents and the
	 * network check.
	 */
	private Context appContext;
	/**
	 * True when the screen was opened to edit an existing gender. It is read from the intent in
	 * onCreate and decides which save path onSaveClicked takes.
	 */
	private boolean genderStatus = false;
	
	/**
	 * Created once in onCreate and reused for every request. showLoading and dismissLoading both
	 * check isAdded, so repeated calls neither stack nor dismiss an unattached dialog.
	 */
	private LoadingDialogFragment loadingFragment;
	/**
	 * Reassigned each time the dialog is shown. The callbacks read this field, so they dismiss the
	 * most recent sheet.
	 */
	private TwoButtonBottomSheet consentDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_user_gender);
		
		setupToolbar();
		
		femaleTextView = findViewById(R.id.femaleTextView);
		otherTextView = findViewById(R.id.otherTextView);
		maleTextView = findViewById(R.id.maleTextView);
		saveButton = findViewById(R.id.saveButton);
		
		femaleTextView.setOnClickListener(this);
		otherTextView.setOnClickListener(this);
		maleTextView.setOnClickListener(this);
		
		userSessionManager = new UserSessionManager(this);
		appContext = this;
		
		loadingFragment = new LoadingDialogFragment();
		loadingFragment.setCancelable(true);
		
		genderStatus = getIntent().getBooleanExtra("gender_status", false);
		
		// When editing, highlight the gender that is already saved
		if (genderStatus) {
			String genderVal = getIntent().getStringExtra("ugender");
			// Matching ignores case, so either stored form preselects its option. A value that
			// matches none of the three leaves every option unhighlighted and selectedGender
			// empty.
			if (genderVal.equalsIgnoreCase("male")) {
				setViewBackground(maleTextView, ResourcesCompat.getDrawable(getResources(), R.drawable.bg_green, null));
				maleTextView.setTextColor(getResources().getColor(R.color.colorWhite));
				selectedGender = "male";
			} else if (genderVal.equalsIgnoreCase("female")) {
				setViewBackground(femaleTextView, ResourcesCompat.getDrawable(getResources(), R.drawable.bg_green, null));
				selectedGender = "female";
				femaleTextView.setTextColor(getResources().getColor(R.color.colorWhite));
			} else if (genderVal.equalsIgnoreCase("other")) {
				setViewBackground(otherTextView, ResourcesCompat.getDrawable(getResources(), R.drawable.bg_green, null));
				selectedGender = "other";
				otherTextView.setTextColor(getResources().getColor(R.color.colorWhite));
			}
		}
		
		// Save, from the button or the toolbar item, goes through onSaveClicked, which checks the
		// network first.
		saveButton.setOnClickListener(view -> onSaveClicked(view));
		
	}
	
	/**
	 * The exit transition is overridden right after finish, so the closing screen uses these two
	 * animations instead of the default.
	 */
	private void finishWithAnimation() {
		finish();
		overridePendingTransition(R.anim.no_animation, R.anim.scale_to_rl);
	}
	
	/**
	 * Builds a fresh bottom sheet with the close-confirmation text. Confirming finishes the
	 * activity and then dismisses the sheet, while cancelling only dismisses it. Because it is not
	 * cancelable, the sheet closes only through one of its two buttons.
	 */
	private void showConsentDialog() {
		consentDialog = new TwoButtonBottomSheet(new TwoButtonBottomSheet.ActionCallback() {
			@Override
			public void onOk() {
				finishWithAnimation();
				consentDialog.dismiss();
			}
			
			@Override
			public void onCancel() {
				consentDialog.dismiss();
			}
		}, getString(R.string.profile_close_confirm_body_text), "",
				getString(R.string.no),
				getString(R.string.yes)
		);
		
		consentDialog.setCancelable(false);
		consentDialog.show(getSupportFragmentManager(), "#User_Consent_Common_Dialog");
	}
	
	@Override
	public void onBackPressed() {
		// Back never closes the screen directly; it goes through the confirmation sheet.
		showConsentDialog();
	}
	
	@Override
	public void onClick(View view) {
		// Each branch paints the tapped option green with white text, resets the other two to the
		// white bordered background with black text, records the capitalised value and enables
		// save. Example: tapping female after male sets selectedGender to "Female" and returns
		// male to its border and black text.
		if (view.getId() == R.id.maleTextView) {
			setViewBackground(maleTextView, ResourcesCompat.getDrawable(getResources(), R.drawable.bg_green, null));
			selectedGender = "Male";
			saveButton.setEnabled(true);
			setViewBackground(femaleTextView, ResourcesCompat.getDrawable(getResources(), R.drawable.bg_white_round_border, null));
			setViewBackground(otherTextView, ResourcesCompat.getDrawable(getResources(), R.drawable.bg_white_round_border, null));
			maleTextView.setTextColor(getResources().getColor(R.color.colorWhite));
			femaleTextView.setTextColor(getResources().getColor(R.color.colorBlack));
			otherTextView.setTextColor(getResources().getColor(R.color.colorBlack));
		} else if (view.getId() == R.id.femaleTextView) {
			setViewBackground(femaleTextView, ResourcesCompat.getDrawable(getResources(), R.drawable.bg_green, null));
			selectedGender = "Female";
			saveButton.setEnabled(true);
			setViewBackground(maleTextView, ResourcesCompat.getDrawable(getResources(), R.drawable.bg_white_round_border, null));
			setViewBackground(otherTextView, ResourcesCompat.getDrawable(getResources(), R.drawable.bg_white_round_border, null));
			femaleTextView.setTextColor(getResources().getColor(R.color.colorWhite));
			maleTextView.setTextColor(getResources().getColor(R.color.colorBlack));
			otherTextView.setTextColor(getResources().getColor(R.color.colorBlack));
		} else if (view.getId() == R.id.otherTextView) {
			setViewBackground(otherTextView, ResourcesCompat.getDrawable(getResources(), R.drawable.bg_green, null));
			selectedGender = "Other";
			saveButton.setEnabled(true);
			setViewBackground(maleTextView, ResourcesCompat.getDrawable(getResources(), R.drawable.bg_white_round_border, null));
			setViewBackground(femaleTextView, ResourcesCompat.getDrawable(getResources(), R.drawable.bg_white_round_border, null));
			otherTextView.setTextColor(getResources().getColor(R.color.colorWhite));
			maleTextView.setTextColor(getResources().getColor(R.color.colorBlack));
			femaleTextView.setTextColor(getResources().getColor(R.color.colorBlack));
		}
	}
	
	private void navigateAfterGender() {
		// Opens UserDOBActivity when the stored date of birth is empty, otherwise closes. This is
		// the same choice the first-time save makes after a "200".
		if (userSessionManager.getSavedUserDOB().isEmpty()) {
			startActivity(new Intent(appContext, UserDOBActivity.class));
			overridePendingTransition(R.anim.scale_from_rl, R.anim.stay);
		} else {
			finishWithAnimation();
		}
	}
	
	private void dismissLoading() {
		if (loadingFragment != null && loadingFragment.isAdded()) {
			loadingFragment.dismiss();
		}
	}
	
	/**
	 * Connectivity is checked first, and when offline only a connection-error toast is shown. In
	 * edit mode an empty selection closes the screen with no request, while first-time mode sends
	 * selectedGender as it is.
	 */
	private void onSaveClicked(View view) {
		if (NetworkUtils.isNetworkAvailable(appContext)) {
			if (genderStatus) {
				if (selectedGender == null || selectedGender.isEmpty()) {
					finishWithAnimation();
				} else {
					saveGenderAndFinish(selectedGender);
				}
			} else {
				saveGenderAndNavigate(selectedGender);
			}
		} else {
			ToastHelper.INSTANCE.showErrorToast(appContext, getString(R.string.connection_error));
		}
	}
	
	private void setViewBackground(TextView view, Drawable drawable) {
		view.setBackground(drawable);
	}
	
	private void setupToolbar() {
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setTitle(getString(R.string.my_details));
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_save, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == android.R.id.home) {
			showConsentDialog();
		} else if (id == R.id.action_save) {
			// The toolbar save item takes the same path as the save button, with saveButton passed
			// as the view.
			onSaveClicked(saveButton);
		}
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * Showing a dialog fragment after the state has been saved throws IllegalStateException, so
	 * the loader is skipped then. The isAdded check keeps a second save from showing it twice.
	 */
	private void showLoading() {
		FragmentManager fm = getSupportFragmentManager();
		if (fm.isStateSaved()) return;
		if (loadingFragment.isAdded()) return;
		loadingFragment.show(fm, "#Custom_Loading_Dialog");
	}
	
	/**
	 * First-time save: shows the loader and sends the gender with the stored user token. An HTTP
	 * failure, an empty body, or any status code other than "200" or "401" shows the common error.
	 * A "401" is handed to userAccessDenied.
	 */
	public void saveGenderAndNavigate(String gender) {
		showLoading();
		ApiCall<UserUpdate> call = MainApiClient.createApi().updateGender(userSessionManager.getSavedUserToken(), gender);
		ApiHelper.INSTANCE.enqueueCall(this, call, new ApiCallback<>() {
			@Override
			public void onResponse(@NonNull ApiCall<UserUpdate> call, @NonNull ApiResponse<UserUpdate> response) {
				if (!response.isSuccessful() || response.body() == null) {
					dismissLoading();
					ToastHelper.INSTANCE.showErrorToast(appContext, getString(R.string.common_error));
					return;
				}
				String responseStatus = response.body().getStatusCode();
				if (responseStatus.equals("200")) {
					// The gender is stored in the session only after the server confirms with
					// "200".
					userSessionManager.setSavedUserGender(gender);
					if (userSessionManager.getSavedUserDOB().isEmpty()) {
						startActivity(new Intent(appContext, UserDOBActivity.class));
						overridePendingTransition(R.anim.scale_from_rl, R.anim.stay);
					} else {
						finishWithAnimation();
					}
					// finish only requests the close, so the loader is still attached here and can
					// be dismissed after navigating.
					dismissLoading();
				} else if (responseStatus.equals("401")) {
					userSessionManager.userAccessDenied();
				} else {
					dismissLoading();
					ToastHelper.INSTANCE.showErrorToast(appContext, getString(R.string.common_error));
				}
			}
			
			@Override
			public void onFailure(@NonNull ApiCall<UserUpdate> call, @NonNull Throwable t) {
				// A failed call dismisses the loader and shows the common error. selectedGender is
				// left as it was, so save can be tried again.
				dismissLoading();
				ToastHelper.INSTANCE.showErrorToast(appContext, getString(R.string.common_error));
			}
		});
	}
	
	/**
	 * Edit-mode save with the same request and error handling as saveGenderAndNavigate. On "200"
	 * it stores the gender and closes without checking the other profile fields.
	 */
	public void saveGenderAndFinish(String gender) {
		showLoading();
		ApiCall<UserUpdate> call = MainApiClient.createApi().updateGender(userSessionManager.getSavedUserToken(), gender);
		ApiHelper.INSTANCE.enqueueCall(this, call, new ApiCallback<>() {
			@Override
			public void onResponse(@NonNull ApiCall<UserUpdate> call, @NonNull ApiResponse<UserUpdate> response) {
				// Like the first-time path, the edit path dismisses the loader on an
				// unsuccessful or empty response.
				if (!response.isSuccessful() || response.body() == null) {
					dismissLoading();
					ToastHelper.INSTANCE.showErrorToast(appContext, getString(R.string.common_error));
					return;
				}
				String responseStatus = response.body().getStatusCode();
				if (responseStatus.equals("200")) {
					userSessionManager.setSavedUserGender(gender);
					finishWithAnimation();
					dismissLoading();
				} else if (responseStatus.equals("401")) {
					userSessionManager.userAccessDenied();
				} else {
					dismissLoading();
					ToastHelper.INSTANCE.showErrorToast(appContext, getString(R.string.common_error));
				}
			}
			
			@Override
			public void onFailure(@NonNull ApiCall<UserUpdate> call, @NonNull Throwable t) {
				dismissLoading();
				ToastHelper.INSTANCE.showErrorToast(appContext, getString(R.string.common_error));
			}
		});
	}
}
