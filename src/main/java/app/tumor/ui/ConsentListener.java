/*
 * Handles the two buttons of a tumor delete confirmation sheet. OK sends a delete request for the
 * record id with the saved user token and hands the response to TumorDeleteCallback; with no
 * network it shows a warning toast instead. Either button then dismisses the adapter's current
 * consent dialog.
 */
package app.tumor.ui;

import api.MainApiClient;

import app.common.NetworkUtils;
import app.common.ToastHelper;
import app.dialogs.TwoButtonBottomSheet;

import network.ApiCall;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.model.phr.tumor.items.TumorContent;
import com.dornedex.daktarbhai.session.UserSessionManager;

class ConsentListener implements TwoButtonBottomSheet.ActionCallback {
    final TumorListAdapter adapter;
    final TumorContent content;
    /**
     * Index the row had when its menu was bound; the delete callback finds the row by its content
     * instead.
     */
    final int position;

    ConsentListener(TumorListAdapter adapter, TumorContent content, int position) {
        this.adapter = adapter;
        this.content = content;
        this.position = position;
    }

    @Override
    public void onOk() {
        UserSessionManager sessionManager = new UserSessionManager(TumorListAdapter.getContext(adapter));
        if (NetworkUtils.isNetworkAvailable(TumorListAdapter.getContext(adapter))) {
            ApiCall call = MainApiClient.createApi().deleteTumorMarkerRecord(content.getId(),
                    sessionManager.getSavedUserToken());
            call.enqueue(new TumorDeleteCallback(this, sessionManager));
        } else {
            ToastHelper.INSTANCE.showWarningToast(TumorListAdapter.getContext(adapter),
                    TumorListAdapter.getContext(adapter).getString(R.string.network_error));
        }
        TumorListAdapter.getConsentDialog(adapter).dismiss();
    }

    @Override
    public void onCancel() {
        TumorListAdapter.getConsentDialog(adapter).dismiss();
    }
}
