/*
 * Handles the result of the delete request sent by ConsentListener. A successful response with a
 * body is read as an APIStatus whose string code decides the outcome. "200" shows a success toast
 * and removes the record from the adapter's list, "401" hands over to the session manager, and any
 * other code shows an error toast. An unsuccessful response, a missing body or a transport failure
 * each show a generic error toast.
 */
package app.ui.bmi;

import androidx.annotation.NonNull;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.model.commonStatus.APIStatus;
import com.dornedex.daktarbhai.session.UserSessionManager;

import app.common.ToastHelper;

import network.ApiCall;
import network.ApiCallback;
import network.ApiResponse;

    class DeleteCallback implements ApiCallback {
        final ConsentListener listener;
        final UserSessionManager sessionManager;

        DeleteCallback(ConsentListener listener,
                       UserSessionManager sessionManager) {
            this.listener = listener;
            this.sessionManager = sessionManager;
        }

        @Override
        public void onResponse(@NonNull ApiCall call,
                               @NonNull ApiResponse response) {
            // Both checks must pass before the body is cast; otherwise only the generic error
            // toast appears.
            if (response.isSuccessful() && response.getBody() != null) {
                APIStatus result = (APIStatus) response.getBody();
                String code = result.getStatusCode();
                if (code.equals("200")) {
                    ToastHelper.INSTANCE.showSuccessToast(BmiAdapter.getContext(listener.adapter), BmiAdapter.getContext(listener.adapter).getString(2132017511));
                    // Removes the deleted record at its current position, which may have moved
                    // since the menu opened.
                    int index = BmiAdapter.getItems(listener.adapter).indexOf(listener.content);
                    // A negative index means the record is no longer in the list, so nothing is
                    // removed or notified.
                    if (index >= 0) {
                        BmiAdapter.getItems(listener.adapter).remove(index);
                        listener.adapter.notifyItemRemoved(index);
                        // Rebinding from the removed index refreshes the bind-time positions that
                        // the later rows' click listeners captured.
                        listener.adapter.notifyItemRangeChanged(index, BmiAdapter.getItems(listener.adapter).size());
                    }
                } else if (code.equals("401")) {
                    // The session manager handles the denied access; no toast is shown on this
                    // path.
                    sessionManager.userAccessDenied();
                } else {
                    ToastHelper.INSTANCE.showErrorToast(BmiAdapter.getContext(listener.adapter), BmiAdapter.getContext(listener.adapter).getString(2132017510));
                }
            } else {
                ToastHelper.INSTANCE.showErrorToast(BmiAdapter.getContext(listener.adapter), BmiAdapter.getContext(listener.adapter).getString(R.string.someThingWrong));
            }
        }

        @Override
        public void onFailure(@NonNull ApiCall call,
                              @NonNull Throwable t) {
            ToastHelper.INSTANCE.showErrorToast(BmiAdapter.getContext(listener.adapter), BmiAdapter.getContext(listener.adapter).getString(R.string.someThingWrong));
        }
    }
