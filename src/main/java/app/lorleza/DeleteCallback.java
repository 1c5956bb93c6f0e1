package app.lorleza;

import app.common.ToastHelper;

import com.dornedex.daktarbhai.model.commonStatus.APIStatus;
import com.dornedex.daktarbhai.session.UserSessionManager;

import network.ApiCall;
import network.ApiCallback;
import network.ApiResponse;

/**
 * Applies the server's reply to a delete; the list changes only when the body status is "200".
 */
class DeleteCallback implements ApiCallback<APIStatus> {
    final ConsentCallback consentCallback;
    final UserSessionManager manager;

    DeleteCallback(ConsentCallback consentCallback, UserSessionManager manager) {
        this.consentCallback = consentCallback;
        this.manager = manager;
    }

    @Override
    public void onFailure(ApiCall<APIStatus> call, Throwable throwable) {
        // Failed requests are ignored.
    }

    @Override
    public void onResponse(ApiCall<APIStatus> call, ApiResponse<APIStatus> response) {
        if (response.isSuccessful() && response.body() != null) {
            // This is the body's status code string, not the HTTP status, which isSuccessful
            // already checked.
            String status = response.body().getStatusCode();
            if (status.equals("200")) {
                ToastHelper.INSTANCE.showSuccessToast(LorlezaAdapter.getContext(this.consentCallback.adapter), LorlezaAdapter.getContext(this.consentCallback.adapter).getString(2132017511));
                // Removes by the position saved when the dialog opened, so the list must not have
                // changed in between.
                LorlezaAdapter.getContents(consentCallback.adapter).remove(this.consentCallback.position);
                consentCallback.adapter.notifyItemRemoved(consentCallback.position);
                // Rebinds the rows from the removed position onward, so their captured positions
                // shift down by one.
                consentCallback.adapter.notifyItemRangeChanged(consentCallback.position, LorlezaAdapter.getContents(consentCallback.adapter).size());
            } else if (status.equals("401")) {
                // "401" is handed to the session manager; any other code leaves the list
                // untouched.
                this.manager.userAccessDenied();
            }
        }

    }
}
