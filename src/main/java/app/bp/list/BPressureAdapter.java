/*
 * Shows a list of blood pressure readings as rows. Each row has the systolic and diastolic values,
 * the normal and high reference ranges from one shared BPRange, and the date and time taken from
 * the reading's taken_datetime. A row's menu button opens a popup with edit and delete. Edit
 * copies the reading into static fields of DaktarbhaiConstants and starts BPCreateEditActivity.
 * Delete opens a confirmation sheet, checks the network, calls the delete API and, on a "200"
 * status, removes the reading from the adapter's list.
 */
package app.bp.list;

import app.dialogs.TwoButtonBottomSheet;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.phr.medicalRecords.bp.BPCreateEditActivity;
import com.dornedex.daktarbhai.api.URLConstant;
import com.dornedex.daktarbhai.model.commonStatus.APIStatus;
import com.dornedex.daktarbhai.model.phr.bp.BPRange;
import com.dornedex.daktarbhai.model.phr.bp.BPressure;
import com.dornedex.daktarbhai.session.UserSessionManager;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import api.MainApiClient;

import app.common.HtmlUtils;
import app.common.NetworkUtils;
import app.common.ToastHelper;

import app.util.time.DateUtils;

import helpers.PopupMenuHelper;
import helpers.TimePickerHelper;

import java.util.ArrayList;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public class BPressureAdapter extends RecyclerView.Adapter<BPressureAdapter.BPressureViewHolder> implements URLConstant {

    /**
     * Replaced by the parent's context in onCreateViewHolder. It is used for strings, toasts, the
     * session, the popup, the dialog and starting the edit screen.
     */
    private Context context;
    /**
     * Raw list whose elements bindPressure casts to BPressure. The constructor stores the caller's
     * list reference, so a successful delete also shrinks the caller's list.
     */
    private final ArrayList pressures;
    private final BPRange bpRange;
    /**
     * Holds the sheet most recently built by showConsentDialog, so its callbacks can dismiss it.
     * Each call replaces it.
     */
    private TwoButtonBottomSheet consentDialog;

    static class BPressureViewHolder extends RecyclerView.ViewHolder {

        TextView systolicRangeText, systolicValue, systolicLabel, systolicUnit;
        TextView diastolicRangeText, diastolicValue, diastolicLabel, diastolicUnit;
        TextView dateText, timeText;
        ImageView menuButton;

        BPressureViewHolder(View itemView) {
            super(itemView);

            systolicRangeText = itemView.findViewById(R.id.systolicRangeText);
            systolicValue = itemView.findViewById(R.id.systolicValue);
            systolicLabel = itemView.findViewById(R.id.systolicLabel);
            systolicUnit = itemView.findViewById(R.id.systolicUnit);
            diastolicRangeText = itemView.findViewById(R.id.diastolicRangeText);
            diastolicValue = itemView.findViewById(R.id.diastolicValue);
            diastolicLabel = itemView.findViewById(R.id.diastolicLabel);
            diastolicUnit = itemView.findViewById(R.id.diastolicUnit);
            dateText = itemView.findViewById(R.id.dateText);
            timeText = itemView.findViewById(R.id.timeText);
            menuButton = itemView.findViewById(R.id.menuButton);
        }
    }

    public BPressureAdapter(Context context, ArrayList pressures, BPRange bpRange) {
        this.context = context;
        this.pressures = pressures;
        this.bpRange = bpRange;
    }

    @Override
    public BPressureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Switching to the RecyclerView's own context means later casts and dialogs use whatever
        // context hosts the list.
        context = parent.getContext();

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.layout_list_blood_pressure, parent, false);
        return new BPressureViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return pressures.size();
    }

    @Override
    public void onBindViewHolder(BPressureViewHolder holder, int position) {
        bindPressure(holder, position);
    }

    /**
     * On a "200" status the row is removed locally and the rows after it are told that their
     * positions shifted. On a "401" status the session is handed to the access-denied path.
     * Network failures show an error toast.
     */
    private void deleteBloodPressure(int position, BPressure pressure) {
        // Supplies the saved token for the request and handles a "401" status.
        UserSessionManager session = new UserSessionManager(context);

        Call<APIStatus> statusCall = MainApiClient.createApi().deleteBloodPressureRecord(pressure.getBp_id(),
                session.getSavedUserToken());
        statusCall.enqueue(new Callback<APIStatus>() {
            @Override
            public void onResponse(Call<APIStatus> call, Response<APIStatus> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getStatusCode().equals("200")) {
                        ToastHelper.INSTANCE.showSuccessToast(context, context.getString(R.string.bp_deleted));
                        // The reading is looked up again, as rows may have moved since it was bound.
                        int index = pressures.indexOf(pressure);
                        if (index >= 0) {
                            pressures.remove(index);
                            notifyItemRemoved(index);
                            // Rows from the removed index onward are rebound, so each one's menu
                            // lambda captures its new position. Example: with 5 rows, deleting
                            // index 1 leaves 4, and rebinding starts at 1.
                            notifyItemRangeChanged(index, pressures.size());
                        }
                    } else if (response.body().getStatusCode().equals("401")) {
                        session.userAccessDenied();
                    }
                }
            }

            @Override
            public void onFailure(Call<APIStatus> call, Throwable error) {
                ToastHelper.INSTANCE.showErrorToast(context, context.getString(R.string.general_error_toast_message));
            }
        });
    }


    /**
     * Both ids are checked separately, and any other item does nothing. Always returns false, so
     * the click is not reported as consumed.
     */
    private boolean onMenuItemClick(BPressure bp, int position, MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.menu_edit) {
            openEditScreen(bp);
        }

        if (menuItem.getItemId() == R.id.menu_delete) {
            showConsentDialog(position, bp);
        }

        return false;
    }

    private void showPopupMenu(BPressureViewHolder holder, BPressure bp, int position, View view) {
        // The helper gives a styled menu anchored at the row's menu button with icons forced on.
        PopupMenu popupMenu = PopupMenuHelper.createPopupMenu(context, holder.menuButton);
        popupMenu.inflate(R.menu.menu_blood_pressure);
        popupMenu.setOnMenuItemClickListener(item -> onMenuItemClick(bp, position, item));

        popupMenu.show();
    }

    public void showConsentDialog(int position, BPressure bp) {

        // OK runs the delete only when a network is available and shows a no-connection toast
        // otherwise. Both buttons dismiss the sheet through the stored field.
        consentDialog = new TwoButtonBottomSheet(new TwoButtonBottomSheet.ActionCallback() {
            @Override
            public void onOk() {
                if (NetworkUtils.isNetworkAvailable(context))
                    deleteBloodPressure(position, bp);
                else
                    ToastHelper.INSTANCE.showErrorToast(context, context.getString(R.string.cnr));

                consentDialog.dismiss();
            }

            @Override
            public void onCancel() {
                consentDialog.dismiss();
            }
        }, context.getString(R.string.delete),
                "",
                context.getString(R.string.dialog_cancel),
                context.getString(R.string.dialog_ok));
        // Not cancelable, so only the two buttons close the sheet.
        consentDialog.setCancelable(false);
        // The cast needs the context to be an AppCompatActivity. Any other context throws
        // ClassCastException here.
        consentDialog.show(((AppCompatActivity) context).getSupportFragmentManager(), "#User_Consent_Common_Dialog");
    }

    /**
     * The reading reaches the edit screen through static fields, not Intent extras. BP_EDIT_STATUS
     * is set to true before the start, and all these values stay set after this call returns.
     */
    public void openEditScreen(BPressure pressure) {
        DaktarbhaiConstants.bloodPressureId = pressure.getBp_id();
        DaktarbhaiConstants.bpDate = pressure.getTaken_datetime();
        DaktarbhaiConstants.bpDiastolic = pressure.getDiastolic();
        DaktarbhaiConstants.bpSystolic = pressure.getSystolic();
        DaktarbhaiConstants.BP_EDIT_STATUS = true;

        Intent intent = new Intent(context, BPCreateEditActivity.class);
        context.startActivity(intent);
    }

    public void bindPressure(BPressureViewHolder holder, int position) {
        // Also runs for recycled rows, so every view set below overwrites the previous row's
        // content.
        BPressure pressure = (BPressure) pressures.get(position);

        // taken_datetime must hold a date and a time separated by a space. Without a space, index
        // [1] throws ArrayIndexOutOfBoundsException. The trailing ", " separates the date text
        // from the time text.
        String formatted_date = DateUtils.formatShortDate(pressure.getTaken_datetime().split(" ")[0]) + ", ";
        String time = pressure.getTaken_datetime().split(" ")[1];

        holder.dateText.setText(formatted_date);
        // Example: a time part of "14:30" becomes "02:30 PM".
        holder.timeText.setText(TimePickerHelper.convert24To12(time));

        holder.systolicValue.setText(pressure.getSystolic());
        // The normal and high systolic limits go on two lines in one string before HTML
        // formatting.
        holder.systolicRangeText.setText(HtmlUtils.toRangeHtml(context.getString(R.string.bp_normal_range) + ": " + bpRange.getNormal().getSystolic() + " mmHg\nHigh: " + bpRange.getHigh_blood_pressure().getSystolic() + " mmHg"));
        holder.systolicLabel.setText(R.string.lt_systolic);
        holder.systolicUnit.setText(HtmlUtils.toUnitHtml("mm Hg"));

        // "normal" maps to bp_normal, "low" or "pre-low" to bp_low, and "high" or "pre-high" to
        // bp_high. Any other status leaves the background unchanged, so a recycled view keeps the
        // earlier row's drawable.
        if (pressure.getStatusObject().getSystolic().equals("normal")) {
            holder.systolicValue.setBackgroundResource(R.drawable.bp_normal);
        } else if (pressure.getStatusObject().getSystolic().equals("pre-low") || pressure.getStatusObject().getSystolic().equals("low")) {
            holder.systolicValue.setBackgroundResource(R.drawable.bp_low);
        } else if (pressure.getStatusObject().getSystolic().equals("pre-high") || pressure.getStatusObject().getSystolic().equals("high")) {
            holder.systolicValue.setBackgroundResource(R.drawable.bp_high);
        }

        // Same status-to-drawable mapping as systolic, applied to the diastolic value.
        if (pressure.getStatusObject().getDiastolic().equals("normal")) {
            holder.diastolicValue.setBackgroundResource(R.drawable.bp_normal);
        } else if (pressure.getStatusObject().getDiastolic().equals("pre-low") || pressure.getStatusObject().getDiastolic().equals("low")) {
            holder.diastolicValue.setBackgroundResource(R.drawable.bp_low);
        } else if (pressure.getStatusObject().getDiastolic().equals("pre-high") || pressure.getStatusObject().getDiastolic().equals("high")) {
            holder.diastolicValue.setBackgroundResource(R.drawable.bp_high);
        }

        holder.diastolicValue.setText(pressure.getDiastolic());
        holder.diastolicRangeText.setText(HtmlUtils.toRangeHtml(context.getString(R.string.bp_normal_range) + ": " + bpRange.getNormal().getDiastolic() + " mmHg\nHigh: " + bpRange.getHigh_blood_pressure().getDiastolic() + " mmHg"));
        holder.diastolicLabel.setText(R.string.lt_diastolic);
        holder.diastolicUnit.setText(HtmlUtils.toUnitHtml("mm Hg"));

        // The lambda captures this reading and the position at bind time. That is why the delete
        // path rebinds the shifted rows.
        holder.menuButton.setOnClickListener(v -> showPopupMenu(holder, pressure, position, v));
    }
}
