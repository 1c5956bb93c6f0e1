/*
 * Handles the reply to the delete request sent from ConsentCallback, telling the user the outcome
 * by toast and, on success, removing the report from the adapter's list. A transport failure, an
 * unsuccessful HTTP reply and a null body each end in the same generic error toast. Only a body
 * status of "200" changes the list.
 */
package app.lorleza;

import app.common.ToastHelper;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.model.commonStatus.APIStatus;
import com.dornedex.daktarbhai.session.UserSessionManager;

import network.ApiCall;
import network.ApiCallback;
import network.ApiResponse;

class DeleteCallback implements ApiCallback<APIStatus> {
    /**
     * Gives access to the adapter, its context and list, and the content whose removal was
     * requested.
     */
    final ConsentCallback consentCallback;
    final UserSessionManager manager;

    DeleteCallback(ConsentCallback consentCallback, UserSessionManager manager) {
        this.consentCallback = consentCallback;
        this.manager = manager;
    }

    @Override
    public void onFailure(ApiCall<APIStatus> call, Throwable throwable) {
        ToastHelper.INSTANCE.showErrorToast(LorlezaAdapter.getContext(this.consentCallback.adapter), LorlezaAdapter.getContext(this.consentCallback.adapter).getString(R.string.someThingWrong));
    }

    @Override
    public void onResponse(ApiCall<APIStatus> call, ApiResponse<APIStatus> response) {
        if (response.isSuccessful() && response.body() != null) {
            String status = response.body().getStatusCode();
            // The status is a string inside the body and is checked apart from the HTTP code, so
            // an HTTP success whose body carries another code still falls to the branches below.
            if (status.equals("200")) {
                ToastHelper.INSTANCE.showSuccessToast(LorlezaAdapter.getContext(this.consentCallback.adapter), LorlezaAdapter.getContext(this.consentCallback.adapter).getString(2132017511));
                // Removes the deleted report at its current position, which may have moved since the
                // dialog opened.
                int index = LorlezaAdapter.getContents(consentCallback.adapter).indexOf(consentCallback.content);
                if (index >= 0) {
                    LorlezaAdapter.getContents(consentCallback.adapter).remove(index);
                    consentCallback.adapter.notifyItemRemoved(index);
                    // Rebinding from the removed index onward refreshes the position that each
                    // lower row captured for its menu listener in bindContent, since all of those
                    // rows have moved up by one.
                    consentCallback.adapter.notifyItemRangeChanged(index, LorlezaAdapter.getContents(consentCallback.adapter).size());
                }
            } else if (status.equals("401")) {
                // "401" is handed to the session manager; any other code leaves the list
                // untouched and shows an error.
                this.manager.userAccessDenied();
            } else {
                ToastHelper.INSTANCE.showErrorToast(LorlezaAdapter.getContext(this.consentCallback.adapter), LorlezaAdapter.getContext(this.consentCallback.adapter).getString(R.string.someThingWrong));
            }
        } else {
            ToastHelper.INSTANCE.showErrorToast(LorlezaAdapter.getContext(this.consentCallback.adapter), LorlezaAdapter.getContext(this.consentCallback.adapter).getString(R.string.someThingWrong));
        }

    }
}
