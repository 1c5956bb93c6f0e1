/*
 * Acts as the button handler of the delete confirmation sheet built by
 * LorlezaAdapter.confirmDelete. OK sends a delete request for the chosen report and hands the
 * reply to DeleteCallback, and both buttons dismiss the sheet the adapter currently holds.
 */
package app.lorleza;

import app.common.NetworkUtils;
import app.common.ToastHelper;
import app.dialogs.TwoButtonBottomSheet;

import api.MainApiClient;

import com.dornedex.daktarbhai.model.phr.lorleza.items.LorlezaContent;
import com.dornedex.daktarbhai.session.UserSessionManager;

class ConsentCallback implements TwoButtonBottomSheet.ActionCallback {
    final LorlezaAdapter adapter;
    final LorlezaContent content;
    final int position;

    ConsentCallback(LorlezaAdapter adapter, LorlezaContent content, int position) {
        this.adapter = adapter;
        this.content = content;
        this.position = position;
    }

    @Override
    public void onOk() {
        // The session supplies the token for the request, and it is passed on to DeleteCallback so
        // that a "401" reply can reach it.
        UserSessionManager session = new UserSessionManager(LorlezaAdapter.getContext(this.adapter));
        if (NetworkUtils.isNetworkAvailable(LorlezaAdapter.getContext(this.adapter))) {
            MainApiClient.createApi().deleteLorlezaRecord(this.content.getId(), session.getSavedUserToken()).enqueue(new DeleteCallback(this, session));
        } else {
            ToastHelper.INSTANCE.showWarningToast(LorlezaAdapter.getContext(this.adapter), LorlezaAdapter.getContext(this.adapter).getString(2132017341));
        }

        // This runs right after enqueue, so the sheet closes before the reply arrives;
        // DeleteCallback reports the outcome later with toasts.
        LorlezaAdapter.getConsentDialog(this.adapter).dismiss();
    }

    @Override
    public void onCancel() {
        LorlezaAdapter.getConsentDialog(this.adapter).dismiss();
    }
}
