/*
 * Handles the two buttons of the delete confirm sheet for one report. On confirm it checks the
 * network, sends a delete request with the report's id and the saved user token, and passes the
 * reply to DeleteResponseCallback. When offline it shows a network error toast instead. Both
 * buttons dismiss the sheet held in the adapter's dialog field.
 */
package phr.cbc.adapter;

import app.dialogs.TwoButtonBottomSheet;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.model.phr.cbc.cbcItems.CbcContent;
import com.dornedex.daktarbhai.session.UserSessionManager;

import app.common.ToastHelper;
import app.common.NetworkUtils;

import api.MainApiClient;

class DeleteConfirmListener implements TwoButtonBottomSheet.ActionCallback {
    final CbcReportAdapter adapter;
    final CbcContent content;
    final int position;

    DeleteConfirmListener(CbcReportAdapter cbcReportAdapter, CbcContent cbcContent, int position) {
    adapter = cbcReportAdapter;
    content = cbcContent;
    this.position = position;
    }

    @Override
    public void onOk() {
    UserSessionManager userSessionManager = new UserSessionManager(CbcReportAdapter.getContext(adapter));
    if (NetworkUtils.isNetworkAvailable(CbcReportAdapter.getContext(adapter))) {
    MainApiClient.createApi().deleteCbcRecord(content.getId(), userSessionManager.getSavedUserToken())
            .enqueue(new DeleteResponseCallback(this, userSessionManager));

    } else {
    ToastHelper.INSTANCE.showErrorToast(CbcReportAdapter.getContext(adapter), CbcReportAdapter.getContext(adapter).getString(R.string.network_error));
    }
    // The sheet closes right away, before any reply arrives. The outcome is reported later by the
    // response callback's toasts.
    CbcReportAdapter.getDialog(adapter).dismiss();
    }

    @Override
    public void onCancel() {
    CbcReportAdapter.getDialog(adapter).dismiss();
    }
    }
