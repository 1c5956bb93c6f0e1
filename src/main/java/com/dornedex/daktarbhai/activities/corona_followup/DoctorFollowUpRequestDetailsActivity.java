/*
 * Loads one follow-up service request from the server, shows its package, test, vaccination,
 * payment and contact details, and offers a payment button when the request is still unpaid and
 * pending. onCreate calls setupBinding, which creates the binding, session manager, loading dialog
 * and button listener. Only after that, and only when the network is up, does it call
 * fetchRequestDetails with the saved user token. A successful response reaches
 * populateRequestDetails, which fills the views and writes the request id and price into static
 * fields of DaktarbhaiConstants. The payment button then starts PGWChooseActivity with extras that
 * carry only a service name and the source screen. Every method reads this.binding, so
 * setupBinding must run before any of them.
 */
package com.dornedex.daktarbhai.activities.corona_followup;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import app.databinding.DetailsBaseBinding;

import app.dialogs.LoadingDialogFragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;

import api.MainApiClient;

import app.common.NetworkUtils;
import app.common.ToastHelper;

import com.dornedex.daktarbhai.activities.payment_gateway.PGWChooseActivity;
import com.dornedex.daktarbhai.activities.root.BaseActivity;
import com.dornedex.daktarbhai.model.corona_followup.FollowUpRequest;
import com.dornedex.daktarbhai.model.corona_followup.FollowUpRequestDetailsResponse;
import com.dornedex.daktarbhai.session.UserSessionManager;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;
import com.dornedex.daktarbhai.utility.ExtensionsKt;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Activity for displaying detailed information about a doctor's follow-up COVID-19 service request.
 *
 * This activity fetches and presents detailed information about a specific follow-up service
 * request, including test, vaccination and payment details.
 * It uses data binding to connect the UI with the data.
 */
public final class DoctorFollowUpRequestDetailsActivity
	extends BaseActivity 
{

	/**
	 * Fragment for displaying a loading spinner while network requests are in progress.
	 */
	private LoadingDialogFragment pDialog;

	/**
	 * Utility class for managing the current user's session.
	 */
	private UserSessionManager sessionManager;

	/**
	 * Binding for the layout views.
	 */
	private DetailsBaseBinding binding;

	/**
	 * Loads the data from the network.
	 * 
	 * @param userToken the user's token
	 */
	private void fetchRequestDetails(String userToken) {

		// The request id comes from the shared static field
		// DaktarbhaiConstants.FOLLOW_UP_REQUEST_ID, not from the intent, so whatever that field
		// holds when this runs decides which request is loaded. populateRequestDetails later
		// overwrites it with the id the server returns.
		Call<FollowUpRequestDetailsResponse> detailsCall = MainApiClient.createApi().getFollowUpRequestDetails(userToken, DaktarbhaiConstants.FOLLOW_UP_REQUEST_ID);

		// The dialog is shown before the call is queued, and both callbacks dismiss it as their
		// first step, so it is closed on every outcome.
		showLoadingDialog();
		// The call goes through ExtensionsKt.enqueue with this activity passed alongside it. The
		// result arrives in onResponse for any HTTP reply and in onFailure when no usable reply is
		// produced.
		ExtensionsKt.enqueue(detailsCall, this, new Callback<FollowUpRequestDetailsResponse>() {
			@Override
			public void onResponse(Call<FollowUpRequestDetailsResponse> call, Response<FollowUpRequestDetailsResponse> response) {
				// Dismissing before any check means each early return below leaves the spinner
				// closed.
				dismissLoadingDialog();

				// For unsuccessful HTTP codes, Retrofit puts the payload in errorBody rather than
				// body, so body is normally null there.
				FollowUpRequestDetailsResponse resp = response.body();

				// Error responses usually have no body, so the null check comes first. A failed
				// HTTP call shows the same error toast as a network failure in onFailure.
				if (resp == null || !response.isSuccessful()) {
					ToastHelper.INSTANCE.showErrorToast(DoctorFollowUpRequestDetailsActivity.this,
												   getString(2132018344));
					return;
				}

				// The body carries its own status code, which is checked as text after
				// String.valueOf. An HTTP 200 whose body reports, for example, 404 still ends in
				// the same error toast.
				if (!Intrinsics.areEqual(String.valueOf(resp.getStatus_code()),
										 "200")) {
					ToastHelper.INSTANCE.showErrorToast(DoctorFollowUpRequestDetailsActivity.this,
												   getString(2132018344));
					return;
				}

				// A successful response with code 200 but no request object returns quietly. The
				// dialog is already gone and no toast is shown, so the screen keeps its empty
				// layout.
				FollowUpRequest request = resp.getRequest();

				if (request == null) return;

				populateRequestDetails(request);
			}

			@Override
			public void onFailure(Call<FollowUpRequestDetailsResponse> call, Throwable t) {
				// A connection failure or a body that cannot be converted lands here and shows the
				// same error string as the failed-response branches.
				dismissLoadingDialog();
				ToastHelper.INSTANCE.showErrorToast(DoctorFollowUpRequestDetailsActivity.this,
											   getString(2132018344));
			}
		});
	}

	/**
	 * Inflates the layout and initializes the UI components.
	 */
	private void setupBinding() {
		// The binding is inflated with this activity's inflater and stored in the field before
		// setContentView, because every later method reads the field rather than a local.
		DetailsBaseBinding binding = DetailsBaseBinding.inflate(getLayoutInflater());
		Intrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater)");
		DetailsBaseBinding detailsBaseBinding = this.binding = binding;
		DetailsBaseBinding detailsBaseBinding1 = null;

		// Each read of this.binding in this class is guarded by a check that throws
		// UninitializedPropertyAccessException naming "binding" if the field was never set. Here
		// it was assigned two lines above.
		if (detailsBaseBinding == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			detailsBaseBinding = null;
		}
		setContentView(detailsBaseBinding.getRoot());

		DetailsBaseBinding detailsBaseBinding2 = this.binding;
		if (detailsBaseBinding2 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			detailsBaseBinding2 = null;
		}
		// Setting this activity as lifecycle owner lets LiveData used in the layout's binding
		// expressions update while the activity is active.
		detailsBaseBinding2.setLifecycleOwner(this);

		// onCreate reads the user token from this manager right after setupBinding returns, so it
		// must be created here.
		this.sessionManager = new UserSessionManager(this);

		// setupToolbar reads this.binding, so it has to follow the assignment above.
		setupToolbar();

		// One dialog instance is reused for the screen's lifetime. Being cancelable, it can be
		// closed by the user while the call is still running.
		this.pDialog = new LoadingDialogFragment();
		this.pDialog.setCancelable(true);

		DetailsBaseBinding detailsBaseBinding3 = this.binding;
		if (detailsBaseBinding3 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
		}
		else {
			detailsBaseBinding1 = detailsBaseBinding3;
		}
		// The listener is attached before any data arrives. Whether the button can be seen is
		// decided later in populateRequestDetails from the payment and request status.
		detailsBaseBinding1.actionButton.setOnClickListener(v -> openPaymentGateway(this, v));
	}

	/**
	 * Dismisses the loading dialog fragment if it is showing.
	 */
	private void dismissLoadingDialog() {
		// The isAdded guard skips dismissal when the dialog was never shown, for example when
		// showLoadingDialog skipped it because state had already been saved.
		if (this.pDialog.isAdded()) {
			this.pDialog.dismiss();
		}
	}

	/**
	 * Shows the loading dialog.
	 */
	private void showLoadingDialog() {
		// Showing a dialog fragment after onSaveInstanceState throws IllegalStateException, so the
		// show is skipped then. The isAdded check keeps the same instance from being added twice.
		if (!getSupportFragmentManager().isStateSaved() && !this.pDialog.isAdded()) {
			this.pDialog.show(getSupportFragmentManager(), "#Custom_Loading_Dialog");
		}
	}

	/**
	 * Sets up the toolbar and enables the up button (back navigation).
	 */
	private void setupToolbar() {
		DetailsBaseBinding detailsBaseBinding = this.binding;
		DetailsBaseBinding detailsBaseBinding1 = null;

		if (detailsBaseBinding == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			detailsBaseBinding = null;
		}
		// The title comes from a string resource before the toolbar is installed as the action
		// bar.
		detailsBaseBinding.toolbar.setTitle(getResources().getString(2132018743));

		DetailsBaseBinding detailsBaseBinding2 = this.binding;
		if (detailsBaseBinding2 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
		}
		else {
			detailsBaseBinding1 = detailsBaseBinding2;
		}
		setSupportActionBar(detailsBaseBinding1.toolbar);

		// getSupportActionBar can return null, hence the check. Taps on the up arrow enabled here
		// reach onOptionsItemSelected as android.R.id.home.
		ActionBar supportActionBar = getSupportActionBar();
		if (supportActionBar != null) {
			supportActionBar.setDisplayHomeAsUpEnabled(true);
		}
	}

	/**
	 * Sets up the UI and loads the request details when the network is available;
	 * otherwise shows a message.
	 *
	 * @param savedInstanceState If the activity is being re-initialized after being shut down,
	 *                           then this Bundle contains the data it most recently supplied in
	 *                           {@link #onSaveInstanceState}. Otherwise, it is null.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The layout is built before the network check, so the offline toast appears over the
		// empty screen rather than a blank window.
		setupBinding();

		// When offline, a different error string is shown and no request is made. Nothing in this
		// class retries later.
		if (NetworkUtils.isNetworkAvailable(this)) {
			UserSessionManager userSessionManager = this.sessionManager;

			if (userSessionManager == null) {
				Intrinsics.throwUninitializedPropertyAccessException("userSessionManager");
				userSessionManager = null;
			}
			// The saved token is passed unchanged as the first argument of the details request.
			fetchRequestDetails(userSessionManager.getSavedUserToken());
		}
		else {
			ToastHelper.INSTANCE.showErrorToast(this, getString(2132017341));
		}
	}

	@Override
	public void onBackPressed() {
		// Back presses finish the activity with the custom close animation instead of the default
		// transition.
		closeWithAnimation();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intrinsics.checkNotNullParameter(item, "item");
		// The up arrow closes with the same animation as back. super is still called and its
		// result returned for every item.
		if (item.getItemId() == android.R.id.home) {
			closeWithAnimation();
		}
		
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Stores the request id and price for the payment flow and populates
	 * the details of the follow-up request in the UI.
	 * 
	 * @param request a follow-up COVID-19 service request
	 */
	private void populateRequestDetails(FollowUpRequest request) {
		// This overwrites the shared id with the one the server sent, or with null if the response
		// has none. For example, an id of 42 is stored as "42".
		DaktarbhaiConstants.FOLLOW_UP_REQUEST_ID = request.getId() != null ? request.getId().toString() : null;

		// The price is kept as text for the payment flow. For example, an amount of 500 is stored
		// as "500", and a missing amount stores null.
		DaktarbhaiConstants.FOLLOW_UP_PACKAGE_PRICE = request.getPayment_amount() != null ? request.getPayment_amount().toString() : null;

		DetailsBaseBinding detailsBaseBinding = this.binding;
		DetailsBaseBinding detailsBaseBinding1 = null;

		if (detailsBaseBinding == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			detailsBaseBinding = null;
		}
		// Text fields follow one pattern: a label resource, ": ", then the value. A value that is
		// null, empty or only whitespace is replaced by the same placeholder resource used across
		// the screen.
		detailsBaseBinding.detailText12.setText(request.getPackage_name() != null && !StringsKt.isBlank(request.getPackage_name()) ? (getString(2132018150) + ": " + request.getPackage_name()) :
												(getString(2132018150) + ": " + getString(2132018075)));

		DetailsBaseBinding detailsBaseBinding2 = this.binding;
		if (detailsBaseBinding2 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			detailsBaseBinding2 = null;
		}
		detailsBaseBinding2.detailText15.setText(request.getRequest_at() != null && !StringsKt.isBlank(request.getRequest_at()) ? (getString(2132018293) + ": " + request.getRequest_at()) :
												 (getString(2132018293) + ": " + getString(2132018075)));

		DetailsBaseBinding detailsBaseBinding3 = this.binding;
		if (detailsBaseBinding3 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			detailsBaseBinding3 = null;
		}
		detailsBaseBinding3.detailText10.setText(request.getPackage_activation_date() != null && !StringsKt.isBlank(request.getPackage_activation_date()) ? (getString(2132017208) + ": " + request.getPackage_activation_date()) :
												 (getString(2132017208) + ": " + getString(2132018075)));

		DetailsBaseBinding detailsBaseBinding4 = this.binding;
		if (detailsBaseBinding4 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			detailsBaseBinding4 = null;
		}
		detailsBaseBinding4.detailText11.setText(request.getPackage_end_date() != null && !StringsKt.isBlank(request.getPackage_end_date()) ? (getString(2132017758) + ": " + request.getPackage_end_date()) :
												 (getString(2132017758) + ": " + getString(2132018075)));

		DetailsBaseBinding detailsBaseBinding5 = this.binding;
		if (detailsBaseBinding5 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			detailsBaseBinding5 = null;
		}
		detailsBaseBinding5.detailText16.setText(request.getRequest_status() != null && !StringsKt.isBlank(request.getRequest_status()) ? (getString(2132018296) + ": " + request.getRequest_status()) :
												 (getString(2132018296) + ": " + getString(2132018075)));

		DetailsBaseBinding detailsBaseBinding6 = this.binding;
		if (detailsBaseBinding6 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			detailsBaseBinding6 = null;
		}
		Integer paymentStatus = request.getPayment_status();
		// Only a payment status of exactly 1 selects the second text. Null, 0 or any other number
		// select the first.
		detailsBaseBinding6.detailText14.setText(paymentStatus == null || paymentStatus.intValue() != 1 ? (getString(2132018167) + ": " + getString(2132018780)) :
												 (getString(2132018167) + ": " + getString(2132018151)));

		// The payment button is shown only for unpaid requests that are still pending
		Integer currentPaymentStatus = request.getPayment_status();
		// Worked cases: status 0 with request status "pending" shows the button. Status 0 with
		// "Pending" hides it, because areEqual is case-sensitive. A null status hides it.
		if (currentPaymentStatus == null || currentPaymentStatus.intValue() != 0 || !Intrinsics.areEqual(request.getRequest_status(), "pending")) {
			DetailsBaseBinding detailsBaseBinding8 = this.binding;
			if (detailsBaseBinding8 == null) {
				Intrinsics.throwUninitializedPropertyAccessException("binding");
				detailsBaseBinding8 = null;
			}
			detailsBaseBinding8.actionButton.setVisibility(View.GONE);
		} else {
			DetailsBaseBinding detailsBaseBinding7 = this.binding;
			if (detailsBaseBinding7 == null) {
				Intrinsics.throwUninitializedPropertyAccessException("binding");
				detailsBaseBinding7 = null;
			}
			detailsBaseBinding7.actionButton.setVisibility(View.VISIBLE);
		}

		DetailsBaseBinding detailsBaseBinding9 = this.binding;
		if (detailsBaseBinding9 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			detailsBaseBinding9 = null;
		}
		// The amount is checked only for null because it is not a string. A present value is
		// followed directly by a suffix resource with no space, so 500 becomes the label, ": 500",
		// then the suffix.
		detailsBaseBinding9.detailText13.setText(request.getPayment_amount() == null ? (getString(2132018258) + ": " + getString(2132018075)) :
												 (getString(2132018258) + ": " + request.getPayment_amount() + getString(2132018364)));

		DetailsBaseBinding detailsBaseBinding10 = this.binding;
		if (detailsBaseBinding10 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			detailsBaseBinding10 = null;
		}
		detailsBaseBinding10.detailText1.setText(request.getTest_result() != null && !StringsKt.isBlank(request.getTest_result()) ? (getString(2132017482) + ": " + request.getTest_result()) :
												 (getString(2132017482) + ": " + getString(2132018075)));

		DetailsBaseBinding detailsBaseBinding11 = this.binding;
		if (detailsBaseBinding11 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			detailsBaseBinding11 = null;
		}
		detailsBaseBinding11.detailText5.setText(request.getTested_by() != null && !StringsKt.isBlank(request.getTested_by()) ? (getString(2132018504) + ": " + request.getTested_by()) :
												 (getString(2132018504) + ": " + getString(2132018075)));

		DetailsBaseBinding detailsBaseBinding12 = this.binding;
		if (detailsBaseBinding12 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			detailsBaseBinding12 = null;
		}
		// Date fields show only the part before the first space (the date without the time)
		String testResultDateText;
		if (request.getTest_result_date() != null && !StringsKt.isBlank(request.getTest_result_date())) {
			// Splitting on a single space with limit 0 keeps every part. For a value such as a
			// date, a space and a time, part 0 is the date. A value that starts with a space
			// yields an empty first part, so only the label and ": " are shown.
			List<String> parts = StringsKt.split(request.getTest_result_date(), new String[]{" "}, false, 0);
			testResultDateText = getString(2132018501) + ": " + (!parts.isEmpty() ? parts.get(0) : request.getTest_result_date());
		} else {
			testResultDateText = getString(2132018501) + ": " + getString(2132018075);
		}
		detailsBaseBinding12.detailText2.setText(testResultDateText);

		DetailsBaseBinding detailsBaseBinding13 = this.binding;
		if (detailsBaseBinding13 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			detailsBaseBinding13 = null;
		}
		// The test count is a string and is shown exactly as received, with the same blank
		// fallback as the other fields.
		detailsBaseBinding13.detailText9.setText(request.getTest_count() != null && !StringsKt.isBlank(request.getTest_count()) ? (getString(2132018131) + ": " + request.getTest_count()) :
												 (getString(2132018131) + ": " + getString(2132018075)));

		DetailsBaseBinding detailsBaseBinding14 = this.binding;
		if (detailsBaseBinding14 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			detailsBaseBinding14 = null;
		}
		String sampleDateText;
		// The sample date is trimmed at its first space, the same way as the test result date
		// above.
		if (request.getSample_provide_date() != null && !StringsKt.isBlank(request.getSample_provide_date())) {
			List<String> parts = StringsKt.split(request.getSample_provide_date(), new String[]{" "}, false, 0);
			sampleDateText = getString(2132018301) + ": " + (!parts.isEmpty() ? parts.get(0) : request.getSample_provide_date());
		} else {
			sampleDateText = getString(2132018301) + ": " + getString(2132018075);
		}
		detailsBaseBinding14.detailText3.setText(sampleDateText);

		DetailsBaseBinding detailsBaseBinding15 = this.binding;
		if (detailsBaseBinding15 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			detailsBaseBinding15 = null;
		}
		// The sample place is shown as received, with the shared placeholder when it is null or
		// blank.
		detailsBaseBinding15.detailText4.setText(request.getSample_provide_place() != null && !StringsKt.isBlank(request.getSample_provide_place()) ? (getString(2132018302) + ": " + request.getSample_provide_place()) :
												 (getString(2132018302) + ": " + getString(2132018075)));

		DetailsBaseBinding detailsBaseBinding16 = this.binding;
		if (detailsBaseBinding16 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			detailsBaseBinding16 = null;
		}
		// The current status text is shown unchanged after its label.
		detailsBaseBinding16.detailText7.setText(request.getCurrent_covid_status() != null && !StringsKt.isBlank(request.getCurrent_covid_status()) ? (getString(2132017488) + ": " + request.getCurrent_covid_status()) :
												 (getString(2132017488) + ": " + getString(2132018075)));

		DetailsBaseBinding detailsBaseBinding17 = this.binding;
		if (detailsBaseBinding17 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			detailsBaseBinding17 = null;
		}
		Integer vaccineTaken = request.is_vaccine_taken();
		// As with payment status, only a value of 1 selects the second text. Null and every other
		// value fall to the first.
		detailsBaseBinding17.detailText6.setText(vaccineTaken == null || vaccineTaken.intValue() != 1 ? (getString(2132018810) + ": " + getString(2132018094)) :
												 (getString(2132018810) + ": " + getString(2132018844)));

		DetailsBaseBinding detailsBaseBinding18 = this.binding;
		if (detailsBaseBinding18 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			detailsBaseBinding18 = null;
		}
		String firstVaccinationText;
		// All three vaccination dates repeat the split-at-first-space rule, each with its own
		// label and the shared placeholder.
		if (request.getVaccination_date_one() != null && !StringsKt.isBlank(request.getVaccination_date_one())) {
			List<String> parts = StringsKt.split(request.getVaccination_date_one(), new String[]{" "}, false, 0);
			firstVaccinationText = getString(2132017782) + ": " + (!parts.isEmpty() ? parts.get(0) : request.getVaccination_date_one());
		} else {
			firstVaccinationText = getString(2132017782) + ": " + getString(2132018075);
		}
		detailsBaseBinding18.detailText8.setText(firstVaccinationText);

		DetailsBaseBinding detailsBaseBinding19 = this.binding;
		if (detailsBaseBinding19 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			detailsBaseBinding19 = null;
		}
		String secondVaccinationText;
		if (request.getVaccination_date_two() != null && !StringsKt.isBlank(request.getVaccination_date_two())) {
			List<String> parts = StringsKt.split(request.getVaccination_date_two(), new String[]{" "}, false, 0);
			secondVaccinationText = getString(2132018319) + ": " + (!parts.isEmpty() ? parts.get(0) : request.getVaccination_date_two());
		} else {
			secondVaccinationText = getString(2132018319) + ": " + getString(2132018075);
		}
		detailsBaseBinding19.detailText17.setText(secondVaccinationText);

		DetailsBaseBinding detailsBaseBinding20 = this.binding;
		if (detailsBaseBinding20 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			detailsBaseBinding20 = null;
		}
		String thirdVaccinationText;
		if (request.getVaccination_date_three() != null && !StringsKt.isBlank(request.getVaccination_date_three())) {
			List<String> parts = StringsKt.split(request.getVaccination_date_three(), new String[]{" "}, false, 0);
			thirdVaccinationText = getString(2132018690) + ": " + (!parts.isEmpty() ? parts.get(0) : request.getVaccination_date_three());
		} else {
			thirdVaccinationText = getString(2132018690) + ": " + getString(2132018075);
		}
		detailsBaseBinding20.detailText18.setText(thirdVaccinationText);

		DetailsBaseBinding detailsBaseBinding21 = this.binding;
		if (detailsBaseBinding21 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			detailsBaseBinding21 = null;
		}
		// The vaccination reason is written to totalValueView with its label and the same blank
		// fallback.
		detailsBaseBinding21.totalValueView.setText(request.getVaccination_reason() != null && !StringsKt.isBlank(request.getVaccination_reason()) ? (getString(2132018807) + ": " + request.getVaccination_reason()) :
												  (getString(2132018807) + ": " + getString(2132018075)));

		DetailsBaseBinding detailsBaseBinding22 = this.binding;
		if (detailsBaseBinding22 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			detailsBaseBinding22 = null;
		}
		// The email is shown on its own without a label. It falls back to the same placeholder as
		// the labelled fields.
		detailsBaseBinding22.captionView.setText(request.getEmail() != null && !StringsKt.isBlank(request.getEmail()) ? (request.getEmail()) :
												  (getString(2132018075)));

		DetailsBaseBinding detailsBaseBinding23 = this.binding;
		if (detailsBaseBinding23 == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
		}
		else {
			detailsBaseBinding1 = detailsBaseBinding23;
		}
		// The address goes into toolbarTitleView with no label. Its fallback is a different string
		// resource from the placeholder used by the other fields.
		detailsBaseBinding1.toolbarTitleView.setText(request.getAddress() != null && !StringsKt.isBlank(request.getAddress()) ? (request.getAddress()) :
											  (getString(2132018126)));
	}

	/**
	 * Opens the payment gateway selection screen for the follow-up service.
	 *
	 * @param context the activity starting the payment screen
	 * @param view the clicked view
	 */
	private static void openPaymentGateway(DoctorFollowUpRequestDetailsActivity context, View view) {

		Bundle bundle = new Bundle();
		// The extras carry only the service name "followup" and the name of this screen. The
		// request id and price are not in the intent but in the DaktarbhaiConstants fields set by
		// populateRequestDetails.
		bundle.putString("service_name", "followup");
		bundle.putString("navigatedFrom", "DoctorFollowUpRequestDetailsActivity");
		Intent intent = new Intent(context, PGWChooseActivity.class);
		intent.putExtras(bundle);
		context.startActivity(intent);
		// The override is called straight after startActivity so its enter and exit animations
		// apply to this launch.
		context.overridePendingTransition(2130772017, 2130772018);
	}

	/**
	 * Closes the activity with a transition animation.
	 */
	private void closeWithAnimation() {
		finish();
		// Called right after finish so this pair of animations replaces the default close
		// transition.
		overridePendingTransition(2130772016, 2130772019);
	}
}
