/*
 * Turns the server's reply to a CBC delete into user feedback and a list update. A successful HTTP
 * reply with a body is judged by its string status code. "200" shows a success toast and removes
 * the report's row, "401" passes to the session manager's access-denied handling, and any other
 * code shows a delete error. An unsuccessful HTTP reply or an empty body produces no toast and
 * leaves the list unchanged.
 */
package phr.cbc.adapter;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.model.commonStatus.APIStatus;
import com.dornedex.daktarbhai.session.UserSessionManager;

import app.common.ToastHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class DeleteResponseCallback implements Callback<APIStatus> {
    final DeleteConfirmListener listener;
    final UserSessionManager manager;

    DeleteResponseCallback(DeleteConfirmListener deleteConfirmListener, UserSessionManager userSessionManager) {
    listener = deleteConfirmListener;
    manager = userSessionManager;
    }

    @Override
    public void onResponse(Call<APIStatus> apiCall, Response<APIStatus> apiResponse) {
    if (apiResponse.isSuccessful()) {
    if (apiResponse.body() != null) {
    String status = apiResponse.body().getStatusCode();

    switch (status) {
    case "200":
    ToastHelper.INSTANCE.showSuccessToast(CbcReportAdapter.getContext(listener.adapter), CbcReportAdapter.getContext(listener.adapter).getString(R.string.cbc_success_delete));
    // The report is found again, as rows may have shifted since the row was bound.
    int index = CbcReportAdapter.getItems(listener.adapter).indexOf(listener.content);
    // indexOf returns -1 when the report is no longer in the list, and then no removal or
    // notification happens.
    if (index >= 0) {
    CbcReportAdapter.getItems(listener.adapter).remove(index);
    listener.adapter.notifyItemRemoved(index);
    // Example: with five rows and the report at index 2, the size after removal is 4, so a change
    // is announced from index 2 with a count of 4. Those rows rebind and capture their new
    // positions.
    listener.adapter.notifyItemRangeChanged(index, CbcReportAdapter.getItems(listener.adapter).size());
    }
    break;

    case "401":
    manager.userAccessDenied();
    break;

    default:
    ToastHelper.INSTANCE.showErrorToast(CbcReportAdapter.getContext(listener.adapter), CbcReportAdapter.getContext(listener.adapter).getString(R.string.cbc_error_delete));
    break;
    }
    }
    }
    }

    /**
     * A network failure or a parse failure shows a delete error. The row stays in the list.
     */
    @Override
    public void onFailure(Call<APIStatus> apiCall, Throwable t) {
    ToastHelper.INSTANCE.showErrorToast(CbcReportAdapter.getContext(listener.adapter), CbcReportAdapter.getContext(listener.adapter).getString(R.string.cbc_error_delete));
    }
    }
