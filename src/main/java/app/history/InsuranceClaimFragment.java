/*
 * Loads the user's insurance claim history in a single request, with no paging, and shows either
 * the claims, an empty-state panel or a no-internet view. onCreateView wires up the views, dialog
 * and session manager and, if the network is up, shows the dialog and calls loadClaims. The retry
 * view reruns the network check and the load 100 ms after a tap. Each successful non-empty
 * response gets a fresh adapter, so a reload replaces the list instead of adding to it.
 */
package app.history;

import api.DaktarBhaiApi;
import api.MainApiClient;

import app.dialogs.LoadingDialogFragment;

import adapters.ClaimHistoryAdapter;

import app.common.NetworkUtils;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.api.ApiHelper;
import com.dornedex.daktarbhai.api.URLConstant;
import com.dornedex.daktarbhai.model.cash_claim.ClaimHistoryResponse;
import com.dornedex.daktarbhai.model.cash_claim.InsuranceClaim;
import com.dornedex.daktarbhai.session.UserSessionManager;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InsuranceClaimFragment extends Fragment implements URLConstant
{
	private Context                 context;
	private RecyclerView recyclerView;
	RecyclerView.LayoutManager      layoutManager;
	private ClaimHistoryAdapter     adapter;
	private LoadingDialogFragment   loadingDialog;
	private LinearLayout noInternetLayout;
	private RelativeLayout emptyStateLayout;
	TextView emptyText;
	private UserSessionManager sessionManager;

	/**
	 * Builds a new API service for each call and sends only the saved token. Status "200" with
	 * data fills the list; "200" with a null or empty list shows the empty panel; "401" calls
	 * userAccessDenied. Any other status, or an unsuccessful response, only hides the dialog.
	 */
	private void loadClaims() {

		DaktarBhaiApi api = MainApiClient.createApi();
		Call<ClaimHistoryResponse> call = api.getInsuranceClaimHistory(sessionManager.getSavedUserToken());

		ApiHelper.INSTANCE.enqueueCall(getViewLifecycleOwner(), call, new Callback() {
			@Override
			public void onFailure(Call call, Throwable e) {

				// On failure the dialog is dismissed and the retry view is shown; the list and
				// empty views keep their state.
				dismissLoadingDialog();
				noInternetLayout.setVisibility(View.VISIBLE);
			}

			@Override
			public void onResponse(Call call, Response response) {

				dismissLoadingDialog();

				if (response.isSuccessful() && response.body() != null) {

					String statusCode = ((ClaimHistoryResponse)response.body()).getStatusCode();

					if (statusCode.equals("200")) {

						ArrayList<InsuranceClaim> data =((ClaimHistoryResponse)response.body()).getInsuranceClaims();
						// A null list and an empty list both lead to the empty-state panel.
						if (data != null && data.size()>0) {
							emptyStateLayout.setVisibility(View.GONE);
							recyclerView.setVisibility(View.VISIBLE);
							// A new adapter for each load replaces the earlier list outright.
							adapter = new ClaimHistoryAdapter(data);
							recyclerView.setAdapter(adapter);
						} else {
							recyclerView.setVisibility(View.GONE);
							emptyStateLayout.setVisibility(View.VISIBLE);
						}
					} else if (statusCode.equals("401")) {

						sessionManager.userAccessDenied();
					}
				}
			}
		});
	}
	
	private void dismissLoadingDialog() {

		if (loadingDialog != null && loadingDialog.isAdded()) {

			loadingDialog.dismiss();
		}
	}


	/**
	 * The dialog is already up when this runs from a retry; without a network it is hidden and the
	 * no-internet view is shown.
	 */
	private void checkConnectionAndLoad() {

		if (NetworkUtils.isNetworkAvailable(context)) {

			noInternetLayout.setVisibility(View.GONE);
			loadClaims();
		} else {

			dismissLoadingDialog();
			noInternetLayout.setVisibility(View.VISIBLE);
		}
	}

	private void onRetryClicked(View view) {

		showLoadingDialog();

		// The check runs 100 ms after the tap.
		new Handler().postDelayed(this::checkConnectionAndLoad, 100);
	}

	/**
	 * The isStateSaved check and the isAdded guard stop the dialog from being added twice.
	 */
	private void showLoadingDialog() {

		FragmentManager fm = getParentFragmentManager();

		if (!(fm.isStateSaved()) && !loadingDialog.isAdded()) {

			loadingDialog.show(fm, "#Custom_Loading_Dialog");
		}
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_claim_history, container, false);

		context = getContext();

		recyclerView = view.findViewById(R.id.recyclerViewClaimHistory);
		// Tells RecyclerView that changes to the adapter's contents do not change the list's own
		// size.
		recyclerView.setHasFixedSize(true);
		layoutManager = new LinearLayoutManager(context);
		recyclerView.setLayoutManager(layoutManager);

		noInternetLayout = view.findViewById(R.id.linear_se_no_internet);
		emptyStateLayout = view.findViewById(R.id.relative_se_no_data_found);
		emptyText = view.findViewById(R.id.text_se_no_data_found);
		// The shared empty-state text view is given the insurance message here.
		emptyText.setText(R.string.no_insurance_info);

		loadingDialog = new LoadingDialogFragment();
		loadingDialog.setCancelable(true);

		sessionManager = new UserSessionManager(context);

		// The no-internet view is not hidden on this path; it is only made visible when there is
		// no network.
		if (NetworkUtils.isNetworkAvailable(context)) {

			showLoadingDialog();
			loadClaims();
		} else {

			noInternetLayout.setVisibility(View.VISIBLE);
		}

		view.findViewById(R.id.linear_se_refresh).setOnClickListener(this::onRetryClicked);

		return view;
	}

}
