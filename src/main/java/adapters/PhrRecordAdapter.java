/*
 * Gives the PHR record lists their shared behaviour: the backing list, the row count, the status
 * colour and a popup menu per row. Subclasses bind rows, open the editor and build the delete
 * request. A delete runs in this order: popup menu, confirmation sheet, network check, API call.
 * Only a reply with status "200" removes the record from the shared list and animates its row out.
 */
package adapters;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.model.commonStatus.APIStatus;
import com.dornedex.daktarbhai.session.UserSessionManager;

import java.util.ArrayList;

import app.common.NetworkUtils;
import app.common.ToastHelper;
import app.dialogs.TwoButtonBottomSheet;
import network.ApiCall;
import network.ApiCallback;
import network.ApiResponse;

/**
 * What the lists of the user's electrolyte, glucose, kidney and liver records share: the colour of
 * a value's status, and each row's menu to edit its record or, once confirmed, delete it.
 */
abstract class PhrRecordAdapter<T, H extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<H> {

    /**
     * Kept by reference, not copied, so a delete also shrinks the caller's list.
     */
    protected final ArrayList<T> records;
    /**
     * Not set in this class. It must hold a Context before showPopupMenu runs, and confirmDelete
     * casts it to AppCompatActivity to reach the fragment manager.
     */
    protected Context context;
    /**
     * Kept in a field so the sheet's own callbacks can dismiss it. Each confirmation replaces it.
     */
    private TwoButtonBottomSheet consentDialog;

    PhrRecordAdapter(ArrayList<T> records) {
        this.records = records;
    }

    /**
     * Hands the record to the form through DaktarbhaiConstants, as the form reads it from there.
     */
    protected abstract void openEditor(T content);

    protected abstract ApiCall<APIStatus> deleteCall(T content, String token);

    /**
     * Maps a status string to a box drawable. "normal" gives normal_box; "below", "low" and
     * "pre-low" give low_box. Anything else, including "high", an unknown word or null, gives
     * high_box. Calling equals on the literals keeps a null status from throwing.
     */
    protected static int statusBackground(String status) {
        if ("normal".equals(status)) {
            return R.drawable.normal_box;
        }
        if ("below".equals(status) || "low".equals(status) || "pre-low".equals(status)) {
            return R.drawable.low_box;
        }
        return R.drawable.high_box;
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    protected void showPopupMenu(H holder, View anchor, T content) {
        PopupMenu popup = new PopupMenu(context, anchor);
        popup.inflate(R.menu.menu_phr_record);
        popup.setOnMenuItemClickListener(item -> onMenuItemClick(holder, content, item));
        popup.show();
    }

    /**
     * Edit goes straight to the subclass's editor, while delete first asks for confirmation. Any
     * other menu id does nothing.
     */
    private boolean onMenuItemClick(H holder, T content, MenuItem item) {
        if (item.getItemId() == R.id.menu_edit) {
            openEditor(content);
        } else if (item.getItemId() == R.id.menu_delete) {
            confirmDelete(holder.getAdapterPosition(), content);
        }
        return false;
    }

    /**
     * With setCancelable(false), a back press or an outside tap can't close the sheet, so one of
     * the two buttons must be chosen. Only the OK path sends the delete request.
     */
    private void confirmDelete(int position, T content) {
        consentDialog = new TwoButtonBottomSheet(new TwoButtonBottomSheet.ActionCallback() {
            @Override
            public void onOk() {
                delete(position, content);
                consentDialog.dismiss();
            }

            @Override
            public void onCancel() {
                consentDialog.dismiss();
            }
        }, context.getString(R.string.delete_record_title), "", context.getString(R.string.no), context.getString(R.string.yes));
        consentDialog.setCancelable(false);
        consentDialog.show(((AppCompatActivity) context).getSupportFragmentManager(), "#User_Consent_Common_Dialog");
    }

    private void delete(int position, T content) {
        // Read here so the same session serves both the token and a 401 reply.
        UserSessionManager session = new UserSessionManager(context);
        // Offline, only a warning toast is shown and no request is sent.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastHelper.INSTANCE.showWarningToast(context, context.getString(R.string.no_internet_connection));
            return;
        }
        deleteCall(content, session.getSavedUserToken()).enqueue(new ApiCallback<APIStatus>() {
            @Override
            public void onResponse(ApiCall<APIStatus> call, ApiResponse<APIStatus> response) {
                // An HTTP error or an empty body ends here silently. The outcome is decided by the
                // body's own statusCode string, not by the HTTP code.
                if (response.isSuccessful() && response.body() != null) {
                    String status = response.body().getStatusCode();
                    if ("200".equals(status)) {
                        ToastHelper.INSTANCE.showSuccessToast(context, context.getString(R.string.report_deleted));
                        // The index is looked up when the reply arrives, so rows added or removed
                        // meanwhile don't misplace it. A record that is already gone (-1) changes
                        // nothing. For example, with 5 records and the deleted one at index 2, row
                        // 2 is removed and rows from 2 onward are rebound to their new positions.
                        int index = records.indexOf(content);
                        if (index >= 0) {
                            records.remove(index);
                            notifyItemRemoved(index);
                            notifyItemRangeChanged(index, records.size());
                        }
                    } else if ("401".equals(status)) {
                        // A 401 hands control to the session's access-denied handling; the list is
                        // left unchanged.
                        session.userAccessDenied();
                    }
                }
            }

            @Override
            public void onFailure(ApiCall<APIStatus> call, Throwable t) {
                // Covers transport failures, such as a timeout or no connection once the request
                // has started.
                ToastHelper.INSTANCE.showErrorToast(context, context.getString(R.string.general_error_toast_message));
            }
        });
    }
}
