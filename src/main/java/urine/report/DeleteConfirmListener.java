/*
 * Handles the two buttons of the sheet that confirms deleting one urine report. OK checks for a
 * network through the adapter's context. With a network it enqueues a delete request carrying the
 * report's id and the saved user token, and passes this listener and the session manager on to
 * DeleteResponseCallback. Without one it shows an error toast. Both buttons then dismiss the sheet
 * the adapter currently holds.
 */
package urine.report;

import static urine.report.UrineReportAdapter.getContext;
import static urine.report.UrineReportAdapter.getDialog;

import app.common.NetworkUtils;
import app.common.ToastHelper;
import app.dialogs.TwoButtonBottomSheet;

import api.MainApiClient;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.model.phr.urine.urineItems.UrineContent;
import com.dornedex.daktarbhai.session.UserSessionManager;

/**
 * Listener for urine report deletion confirmation dialog.
 */
class DeleteConfirmListener implements TwoButtonBottomSheet.ActionCallback {

    final UrineReportAdapter adapter;
    final UrineContent content;
    final int position;

    DeleteConfirmListener(UrineReportAdapter adapter,
                          UrineContent content,
                          int position) {
        this.adapter = adapter;
        this.content = content;
        this.position = position;
    }

    @Override
    public void onOk() {

        UserSessionManager sessionManager = new UserSessionManager(getContext(adapter));

        if (NetworkUtils.isNetworkAvailable(getContext(adapter))) {

            MainApiClient
                    .createApi()
                    .deleteUrineRecord(content.getId(),
                            sessionManager.getSavedUserToken())
                    .enqueue(new DeleteResponseCallback(this, sessionManager));

        } else {
            ToastHelper.INSTANCE.showErrorToast(
                    getContext(adapter),
                    getContext(adapter).getString(R.string.no_internet_connection)
            );
        }

        // Runs on both branches right after enqueue returns, so the sheet is gone before any
        // response arrives.
        getDialog(adapter).dismiss();
    }

    @Override
    public void onCancel() {
        getDialog(adapter).dismiss();
    }

}
