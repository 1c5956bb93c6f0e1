/*
 * Edits the user's display name in an EditText and sends it to the server with updateName. A text
 * watcher enables the save button while the field has text. The intent extra "name_status" picks
 * the mode: when true, the field is prefilled from "uname" and a successful save closes the
 * screen; when false, a successful save opens the first missing profile step in the order city,
 * blood group, gender, date of birth, or closes when none is missing. The anonymous callbacks
 * reach the activity's private members through small static helpers that take the instance
 * explicitly.
 */
package com.dornedex.daktarbhai.activities.userProfile;

import app.dialogs.TwoButtonBottomSheet;
import app.dialogs.LoadingDialogFragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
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
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import network.ApiCall;
import network.ApiCallback;
import network.ApiResponse;

public class UserNameActivity extends BaseActivity implements URLConstant {
	
	/**
	 * Holds the activity itself, set in onCreate, and is used for toasts, intents and the network
	 * check.
	 */
	private Context appContext;
	private EditText nameInput;
	private MaterialButton saveButton;
	/**
	 * True when the screen was opened to change an existing name. It is read in onCreate and
	 * decides both the save path and what the toolbar save item does.
	 */
	private boolean nameStatus = false;
	private UserSessionManager userSessionManager;
	
	private LoadingDialogFragment loadingFragment;
	/**
	 * Reassigned on every showConsentDialog, so the callbacks reach the newest sheet through
	 * getConsentDialog.
	 */
	private TwoButtonBottomSheet consentDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_name);
		
		setupToolbar();
		
		nameInput = findViewById(R.id.nameInput);
		saveButton = findViewById(R.id.saveButton);
		
		userSessionManager = new UserSessionManager(this);
		appContext = this;
		
		loadingFragment = new LoadingDialogFragment();
		loadingFragment.setCancelable(true);
		
		// The watcher is attached before the edit-mode prefill, so the setText below fires it and
		// enables save when the prefilled name is non-empty.
		TextWatcher watcher = createNameWatcher();
		nameInput.addTextChangedListener(watcher);
		
		nameStatus = getIntent().getBooleanExtra("name_status", false);
		
		// When editing, prefill the saved name and put the cursor at its end
		if (nameStatus) {
			nameInput.setText(getIntent().getStringExtra("uname"));
			// Guards against a null Editable and puts the cursor at the end. For example, a
			// prefilled five-character name sets the selection to 5.
			int pos = nameInput.getText() != null ? nameInput.getText().length() : 0;
			nameInput.setSelection(pos);
		}
		
		saveButton.setOnClickListener(view -> onSaveClicked(view));
	}
	
	private void finishWithAnimation() {
		finish();
		overridePendingTransition(R.anim.no_animation, R.anim.scale_to_rl);
	}
	
	/**
	 * Gives the same confirmation as back: confirming finishes with the exit animation and then
	 * dismisses, while cancelling only dismisses. The callbacks reach the activity through the
	 * static helpers below.
	 */
	private void showConsentDialog() {
		consentDialog = new TwoButtonBottomSheet(new TwoButtonBottomSheet.ActionCallback() {
			@Override
			public void onOk() {
				finishActivityStatic(UserNameActivity.this);
				getConsentDialog(UserNameActivity.this).dismiss();
			}
			
			@Override
			public void onCancel() {
				getConsentDialog(UserNameActivity.this).dismiss();
			}
		}, getString(R.string.profile_close_confirm_body_text), "", getString(R.string.no), getString(R.string.yes));
		
		consentDialog.setCancelable(false);
		consentDialog.show(getSupportFragmentManager(), "#User_Consent_Common_Dialog");
	}
	
	/**
	 * Lets the dialog callback run the private finishWithAnimation on an explicit instance.
	 */
	private static void finishActivityStatic(UserNameActivity activity) {
		activity.finishWithAnimation();
	}
	
	/**
	 * Returns the current consentDialog field rather than a captured one, so the sheet being
	 * dismissed is the latest one shown.
	 */
	private static TwoButtonBottomSheet getConsentDialog(UserNameActivity activity) {
		return activity.consentDialog;
	}
	
	@Override
	public void onBackPressed() {
		showConsentDialog();
	}
	
	/**
	 * Opens the first empty profile step in the fixed order city, blood group, gender, date of
	 * birth, and closes when all are filled. Example: with city stored and blood group empty it
	 * opens UserBloodGroupActivity, and the gender and DOB checks are not reached. Before the city
	 * step, the shared SELECT_USER_PROFILE_CITY is cleared.
	 */
	private void navigateToNextProfileStep() {
		if (userSessionManager.getSavedUserCity().isEmpty()) {
			DaktarbhaiConstants.SELECT_USER_PROFILE_CITY = "";
			startActivity(new Intent(appContext, UserChooseCity.class));
			overridePendingTransition(R.anim.scale_from_rl, R.anim.stay);
		} else if (userSessionManager.getSavedUserBloodType().isEmpty()) {
			startActivity(new Intent(appContext, UserBloodGroupActivity.class));
			overridePendingTransition(R.anim.scale_from_rl, R.anim.stay);
		} else if (userSessionManager.getSavedUserGender().isEmpty()) {
			startActivity(new Intent(appContext, UserGenderActivity.class));
			overridePendingTransition(R.anim.scale_from_rl, R.anim.stay);
		} else if (userSessionManager.getSavedUserDOB().isEmpty()) {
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
	
	private void onSaveClicked(View view) {
		// The field is read at tap time, with "" for a null Editable. Offline, only a
		// connection-error toast is shown. In edit mode an empty name closes the screen with no
		// request, while first-time mode sends whatever the field holds.
		String name = nameInput.getText() != null ? nameInput.getText().toString() : "";
		
		if (NetworkUtils.isNetworkAvailable(appContext)) {
			if (nameStatus) {
				if (name.isEmpty()) {
					finishWithAnimation();
				} else {
					updateNameAndFinish(name);
				}
			} else {
				updateNameAndNavigate(name);
			}
		} else {
			ToastHelper.INSTANCE.showErrorToast(appContext, getString(R.string.connection_error));
		}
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
	public boolean onOptionsItemSelected(@NonNull MenuItem item) {
		int id = item.getItemId();
		if (id == android.R.id.home) {
			showConsentDialog();
		} else if (id == R.id.action_save) {
			// Unlike the save button, the toolbar save item sends no request. In edit mode it just
			// closes; otherwise it moves on to the next missing profile step.
			if (nameStatus) {
				finishWithAnimation();
			} else {
				navigateToNextProfileStep();
			}
		}
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * Skips showing while the fragment manager's state is saved, since showing a dialog then
	 * throws IllegalStateException. It also skips when the loader is already added, so it is never
	 * shown twice.
	 */
	private void showLoading() {
		FragmentManager fm = getSupportFragmentManager();
		if (fm.isStateSaved()) return;
		if (!loadingFragment.isAdded()) {
			loadingFragment.show(fm, "#Custom_Loading_Dialog");
		}
	}
	
	/**
	 * Only onTextChanged acts. It enables save for any non-empty text, whitespace included, and
	 * disables it when the field is cleared.
	 */
	private TextWatcher createNameWatcher() {
		return new TextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				String name = s.toString();
				getSaveButton(UserNameActivity.this)
						.setEnabled(!name.equals(""));
			}
		};
	}
	
	/**
	 * These static accessors let the anonymous watcher and API callbacks reach private fields and
	 * methods through an explicit activity reference.
	 */
	private static MaterialButton getSaveButton(UserNameActivity activity) {
		return activity.saveButton;
	}
	
	private static Context getAppContext(UserNameActivity activity) {
		return activity.appContext;
	}
	
	private static UserSessionManager getSessionManager(UserNameActivity activity) {
		return activity.userSessionManager;
	}
	
	private static void finishWithAnimationStatic(UserNameActivity activity) {
		activity.finishWithAnimation();
	}
	
	private static void dismissLoadingStatic(UserNameActivity activity) {
		activity.dismissLoading();
	}
	
	/**
	 * Edit-mode save: shows the loader and sends the name with the stored token. On "200" it
	 * stores the name in the session and closes. On "401" it defers to userAccessDenied, and any
	 * other outcome shows the common error.
	 */
	public void updateNameAndFinish(String name) {
		showLoading();
		ApiCall<UserUpdate> call = MainApiClient.createApi()
				.updateName(userSessionManager.getSavedUserToken(), name);
		
		ApiHelper.INSTANCE.enqueueCall(this, call, new ApiCallback<>() {
			@Override
			public void onResponse(@NonNull ApiCall<UserUpdate> call, @NonNull ApiResponse<UserUpdate> response) {
				if (!response.isSuccessful() || response.body() == null) {
					dismissLoadingStatic(UserNameActivity.this);
					ToastHelper.INSTANCE.showErrorToast(getAppContext(UserNameActivity.this), getString(R.string.common_error));
					return;
				}
				
				String status = response.body().getStatusCode();
				// The outcome comes from the status code string in the response body; "200" and
				// "401" are handled, and any other code shows an error.
				if (status.equals("200")) {
					// The session name changes only once the server reports "200", so a failed
					// save leaves the stored name as it was.
					getSessionManager(UserNameActivity.this).setSavedUserName(name);
					finishWithAnimationStatic(UserNameActivity.this);
					dismissLoadingStatic(UserNameActivity.this);
				} else if (status.equals("401")) {
					getSessionManager(UserNameActivity.this).userAccessDenied();
				} else {
					dismissLoadingStatic(UserNameActivity.this);
					ToastHelper.INSTANCE.showErrorToast(getAppContext(UserNameActivity.this), getString(R.string.common_error));
				}
			}
			
			@Override
			public void onFailure(@NonNull ApiCall<UserUpdate> call, @NonNull Throwable t) {
				dismissLoadingStatic(UserNameActivity.this);
				ToastHelper.INSTANCE.showErrorToast(getAppContext(UserNameActivity.this), getString(R.string.common_error));
			}
		});
	}
	
	/**
	 * First-time save with the same request and error handling as updateNameAndFinish. On "200" it
	 * continues to the next missing profile step instead of closing.
	 */
	public void updateNameAndNavigate(String name) {
		showLoading();
		ApiCall<UserUpdate> call = MainApiClient.createApi()
				.updateName(userSessionManager.getSavedUserToken(), name);
		
		ApiHelper.INSTANCE.enqueueCall(this, call, new ApiCallback<>() {
			@Override
			public void onResponse(@NonNull ApiCall<UserUpdate> call, @NonNull ApiResponse<UserUpdate> response) {
				if (!response.isSuccessful() || response.body() == null) {
					dismissLoadingStatic(UserNameActivity.this);
					ToastHelper.INSTANCE.showErrorToast(getAppContext(UserNameActivity.this), getString(R.string.common_error));
					return;
				}
				
				String status = response.body().getStatusCode();
				if (status.equals("200")) {
					getSessionManager(UserNameActivity.this).setSavedUserName(name);
					// Follows the same order as navigateToNextProfileStep, through the static
					// accessors. Example: with city and blood group stored and gender empty, it
					// opens UserGenderActivity.
					if (getSessionManager(UserNameActivity.this).getSavedUserCity().isEmpty()) {
						DaktarbhaiConstants.SELECT_USER_PROFILE_CITY = "";
						startActivity(new Intent(getAppContext(UserNameActivity.this), UserChooseCity.class));
						overridePendingTransition(R.anim.scale_from_rl, R.anim.stay);
					} else if (getSessionManager(UserNameActivity.this).getSavedUserBloodType().isEmpty()) {
						startActivity(new Intent(getAppContext(UserNameActivity.this), UserBloodGroupActivity.class));
						overridePendingTransition(R.anim.scale_from_rl, R.anim.stay);
					} else if (getSessionManager(UserNameActivity.this).getSavedUserGender().isEmpty()) {
						startActivity(new Intent(getAppContext(UserNameActivity.this), UserGenderActivity.class));
						overridePendingTransition(R.anim.scale_from_rl, R.anim.stay);
					} else if (getSessionManager(UserNameActivity.this).getSavedUserDOB().isEmpty()) {
						startActivity(new Intent(getAppContext(UserNameActivity.this), UserDOBActivity.class));
						overridePendingTransition(R.anim.scale_from_rl, R.anim.stay);
					} else {
						finishWithAnimationStatic(UserNameActivity.this);
					}
					// In every "200" branch the loader is dismissed after the navigation call,
					// while the activity's fragment manager still holds it.
					dismissLoadingStatic(UserNameActivity.this);
				} else if (status.equals("401")) {
					getSessionManager(UserNameActivity.this).userAccessDenied();
				} else {
					dismissLoadingStatic(UserNameActivity.this);
					ToastHelper.INSTANCE.showErrorToast(getAppContext(UserNameActivity.this), getString(R.string.common_error));
				}
			}
			
			@Override
			public void onFailure(@NonNull ApiCall<UserUpdate> call, @NonNull Throwable t) {
				// A failed call dismisses the loader and shows the common error. The field keeps
				// its text, so save can be tapped again.
				dismissLoadingStatic(UserNameActivity.this);
				ToastHelper.INSTANCE.showErrorToast(getAppContext(UserNameActivity.this), getString(R.string.common_error));
			}
		});
	}
}
