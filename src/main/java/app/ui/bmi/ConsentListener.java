/*
 * Handles the delete consent sheet. On OK it sends a delete request for the record when the
 * network is available, or shows an error toast when offline. Both OK and cancel dismiss the
 * adapter's current dialog. The response goes to DeleteCallback, which is given this listener and
 * the session manager so it can reach the record, the adapter and the session.
 */
package app.ui.bmi;

import app.common.NetworkUtils;
import app.common.ToastHelper;
import app.dialogs.TwoButtonBottomSheet;

import api.MainApiClient;

import com.dornedex.daktarbhai.model.phr.bmi.BmiContent;
import com.dornedex.daktarbhai.session.UserSessionManager;

    class ConsentListener implements TwoButtonBottomSheet.ActionCallback {

        final BmiAdapter adapter;
        final BmiContent content;
        final int position;

        ConsentListener(BmiAdapter adapter,
                        BmiContent content,
                        int position) {
            this.adapter = adapter;
            this.content = content;
            this.position = position;
        }

        @Override
        public void onOk() {
            UserSessionManager manager = new UserSessionManager(BmiAdapter.getContext(adapter));
            // Offline, no request is made and the list stays as it is.
            if (NetworkUtils.isNetworkAvailable(BmiAdapter.getContext(adapter))) {
                MainApiClient.createApi()
                        .deleteBmiRecord(content.getId(), manager.getSavedUserToken())
                        .enqueue(new DeleteCallback(this, manager));
            } else {
                ToastHelper.INSTANCE.showErrorToast(BmiAdapter.getContext(adapter), BmiAdapter.getContext(adapter).getString(2132017341));
            }

            // Dismissal runs right after the request is queued, before any response arrives.
            BmiAdapter.getDialog(adapter).dismiss();
        }

        @Override
        public void onCancel() {
            BmiAdapter.getDialog(adapter).dismiss();
        }
    }
