/*
 * Handles the outcome of the delete request queued by DeleteConfirmListener, and reaches the
 * adapter's context and list only through that listener's fields. A successful HTTP response with
 * a body is read as an APIStatus. Code "200" shows a success toast and removes the report from the
 * adapter's list with matching notifications, "401" goes to the session manager's access-denied
 * handling, and any other code shows a "not deleted" toast. A failed call shows that same toast.
 */
package urine.report;

import static urine.report.UrineReportAdapter.getContext;
import static urine.report.UrineReportAdapter.getItems;

import app.common.ToastHelper;
import network.ApiCall;
import network.ApiCallback;
import network.ApiResponse;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.model.commonStatus.APIStatus;
import com.dornedex.daktarbhai.session.UserSessionManager;

class DeleteResponseCallback implements ApiCallback {

    final DeleteConfirmListener listener;
    final UserSessionManager sessionManager;

    DeleteResponseCallback(
            DeleteConfirmListener listener,
            UserSessionManager sessionManager
    ) {
        this.listener = listener;
        this.sessionManager = sessionManager;
    }

    @Override
    public void onResponse(ApiCall call, ApiResponse response) {

        // An unsuccessful HTTP status or a null body shows nothing and leaves the list as it is.
        if (response.isSuccessful() && response.body() != null) {

            APIStatus apiStatus = (APIStatus) response.body();
            String statusCode = apiStatus.getStatusCode();

            if (statusCode.equals("200")) {

                ToastHelper.INSTANCE.showSuccessToast(
                        getContext(listener.adapter),
                        getContext(listener.adapter).getString(R.string.report_deleted)
                );

                // The report is found again, as an earlier delete may have moved it since the
                // dialog opened. The list must shrink before the notify calls so that the count
                // passed below is the new size.
                int index = getItems(listener.adapter).indexOf(listener.content);
                if (index >= 0) {
                    getItems(listener.adapter).remove(index);
                    listener.adapter.notifyItemRemoved(index);
                    // Rows from the removed index onward are rebound, so the positions their click
                    // handlers captured are refreshed. For example, removing index 2 from five
                    // reports passes 2 and the new size 4.
                    listener.adapter.notifyItemRangeChanged(
                            index,
                            getItems(listener.adapter).size()
                    );
                }

            } else if (statusCode.equals("401")) {

                // A 401 shows no toast and leaves the list unchanged.
                sessionManager.userAccessDenied();

            } else {
                ToastHelper.INSTANCE.showErrorToast(
                        getContext(listener.adapter),
                        getContext(listener.adapter).getString(R.string.report_not_deleted)
                );
            }
        }
    }

    @Override
    public void onFailure(ApiCall call, Throwable t) {
        ToastHelper.INSTANCE.showErrorToast(
                getContext(listener.adapter),
                getContext(listener.adapter).getString(R.string.report_not_deleted)
        );
    }
}
