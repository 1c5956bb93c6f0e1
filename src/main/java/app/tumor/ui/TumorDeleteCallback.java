/*
 * Handles the result of a tumor record delete request. A failed call shows a generic error toast.
 * A successful HTTP response with a body is read as APIStatus. Status code "200" shows a success
 * toast and removes the row from the adapter, "401" tells the session manager that access was
 * denied, and any other code does nothing.
 */
package app.tumor.ui;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.model.commonStatus.APIStatus;
import com.dornedex.daktarbhai.session.UserSessionManager;

import app.common.ToastHelper;

import network.ApiCall;
import network.ApiCallback;
import network.ApiResponse;

import org.jetbrains.annotations.NotNull;

class TumorDeleteCallback implements ApiCallback {
    final ConsentListener listener;
    final UserSessionManager sessionManager;

    TumorDeleteCallback(ConsentListener listener, UserSessionManager sessionManager) {
        this.listener = listener;
        this.sessionManager = sessionManager;
    }

    @Override
    public void onFailure(@NotNull ApiCall call, @NotNull Throwable t) {
        ToastHelper.INSTANCE.showErrorToast(TumorListAdapter.getContext(listener.adapter),
                TumorListAdapter.getContext(listener.adapter).getString(R.string.someThingWrong));
    }

    @Override
    public void onResponse(@NotNull ApiCall call,
                           @NotNull ApiResponse response) {
        // Non-2xx responses and empty bodies end here without any toast.
        if (response.isSuccessful() && response.body() != null) {
            String statusCode = ((APIStatus) response.body()).getStatusCode();
            if (statusCode.equals("200")) {
                ToastHelper.INSTANCE.showSuccessToast(TumorListAdapter.getContext(listener.adapter),
                        TumorListAdapter.getContext(listener.adapter).getString(R.string.data_deleted));
                // Removes the deleted row at its current index, which may have moved since bind
                // time, before notifying, so the adapter's count already reflects the removal.
                int index = TumorListAdapter.getTumors(listener.adapter).indexOf(listener.content);
                if (index >= 0) {
                    TumorListAdapter.getTumors(listener.adapter).remove(index);
                    listener.adapter.notifyItemRemoved(index);
                    // Passes the new list size as the item count; for example, removing index 2
                    // from 5 rows calls this with (2, 4).
                    listener.adapter.notifyItemRangeChanged(index, TumorListAdapter.getTumors(listener.adapter).size());
                }
            } else if (statusCode.equals("401")) {
                sessionManager.userAccessDenied();
            }
        }
    }
}
