package adapters;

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
import com.dornedex.daktarbhai.activities.phr.medicalRecords.glucose.GlucoseCreateEditActivity;
import com.dornedex.daktarbhai.model.phr.glucose.GlucoseContent;
import com.dornedex.daktarbhai.model.commonStatus.APIStatus;
import com.dornedex.daktarbhai.session.UserSessionManager;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import java.util.ArrayList;
import java.util.Arrays;

import api.MainApiClient;
import app.common.NetworkUtils;
import app.common.ToastHelper;
import app.dialogs.TwoButtonBottomSheet;
import network.ApiCall;
import network.ApiCallback;
import network.ApiResponse;

/**
 * Lists the user's glucose records: one row per record with its date and each test's value, coloured by
 * its status, and a menu to edit or delete the record.
 */
public class GlucoseAdapter extends RecyclerView.Adapter<GlucoseAdapter.RecordHolder> {

    private final ArrayList<GlucoseContent> records;
    private Context context;
    private TwoButtonBottomSheet consentDialog;

    public GlucoseAdapter(Context context, ArrayList<GlucoseContent> records) {
        this.context = context;
        this.records = records;
    }

    /**
     * Position of a stored value in the form's spinner array, or 0 (the placeholder) when absent.
     */
    private int spinnerIndex(int arrayId, String value) {
        int index = Arrays.asList(context.getResources().getStringArray(arrayId)).indexOf(value);
        return Math.max(index, 0);
    }

    private static int statusBackground(String status) {
        if ("normal".equals(status)) {
            return R.drawable.normal_box;
        }
        if ("below".equals(status) || "low".equals(status) || "pre-low".equals(status)) {
            return R.drawable.low_box;
        }
        return R.drawable.high_box;
    }

    @Override
    public RecordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        this.context = parent.getContext();
        return new RecordHolder(LayoutInflater.from(context).inflate(R.layout.item_glucose_record, parent, false));
    }

    @Override
    public void onBindViewHolder(RecordHolder holder, int position) {
        final GlucoseContent content = records.get(position);
        holder.dateText.setText(content.getReportDatetime());
        holder.daytimeText.setText(content.getDaytime() + " / " + content.getType());
        holder.levelValue.setText(content.getLevel() + " " + content.getUnit());
        holder.levelValue.setBackgroundResource(statusBackground(content.getStatus()));
        holder.rangeText.setText(content.getReferenceRange());
        holder.medicationText.setText(content.getMedication_taken_status());
        holder.menuButton.setOnClickListener(view -> showPopupMenu(holder, content));
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    private void showPopupMenu(RecordHolder holder, GlucoseContent content) {
        PopupMenu popup = new PopupMenu(context, holder.menuButton);
        popup.inflate(R.menu.menu_phr_record);
        popup.setOnMenuItemClickListener(item -> onMenuItemClick(holder, content, item));
        popup.show();
    }

    private boolean onMenuItemClick(RecordHolder holder, GlucoseContent content, MenuItem item) {
        if (item.getItemId() == R.id.menu_edit) {
            openEditor(content);
        } else if (item.getItemId() == R.id.menu_delete) {
            confirmDelete(holder.getAdapterPosition(), content);
        }
        return false;
    }

    /**
     * Hands the record to the form through DaktarbhaiConstants, as the form reads it from there.
     */
    private void openEditor(GlucoseContent content) {
        DaktarbhaiConstants.GLUCOSE_ID = content.getId();
        DaktarbhaiConstants.GLUCOSE_EDIT_STATUS = true;
        DaktarbhaiConstants.GLUCOSEDayTime = spinnerIndex(R.array.glucose_day_time, content.getDaytime());
        DaktarbhaiConstants.GLUCOSELevelType = spinnerIndex(R.array.glucose_level_type, content.getType());
        DaktarbhaiConstants.GlucoseMedicationStatus = spinnerIndex(R.array.glucose_medication_status, content.getMedication_taken_status());
        DaktarbhaiConstants.GLUCOSE_LEVEL = content.getLevel();
        DaktarbhaiConstants.GLUCOSENote = content.getAdditional_notes();
        DaktarbhaiConstants.GLUCOSESelectDate = content.getTaken_datetime();
        context.startActivity(new Intent(context, GlucoseCreateEditActivity.class));
    }

    private void confirmDelete(int position, GlucoseContent content) {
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
        }, context.getString(R.string.delete_record_title), "", context.getString(R.string.yes), context.getString(R.string.no));
        consentDialog.setCancelable(false);
        consentDialog.show(((AppCompatActivity) context).getSupportFragmentManager(), "#User_Consent_Common_Dialog");
    }

    private void delete(int position, GlucoseContent content) {
        UserSessionManager session = new UserSessionManager(context);
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastHelper.INSTANCE.showWarningToast(context, context.getString(R.string.no_internet_connection));
            return;
        }
        MainApiClient.createApi().deleteGlucoseRecord(content.getId(), session.getSavedUserToken()).enqueue(new ApiCallback<APIStatus>() {
            @Override
            public void onResponse(ApiCall<APIStatus> call, ApiResponse<APIStatus> response) {
                if (response.isSuccessful() && response.body() != null) {
                    String status = response.body().getStatusCode();
                    if ("200".equals(status)) {
                        ToastHelper.INSTANCE.showSuccessToast(context, context.getString(R.string.report_deleted));
                        records.remove(position);
                        notifyItemRemoved(position);
                        notifyItemRangeChanged(position, records.size());
                    } else if ("401".equals(status)) {
                        session.userAccessDenied();
                    }
                }
            }

            @Override
            public void onFailure(ApiCall<APIStatus> call, Throwable t) {
            }
        });
    }

    static final class RecordHolder extends RecyclerView.ViewHolder {
        final TextView dateText;
        final ImageView menuButton;
        final TextView rangeText;
        final TextView daytimeText;
        final TextView levelValue;
        final TextView medicationText;

        RecordHolder(View itemView) {
            super(itemView);
            dateText = itemView.findViewById(R.id.tv_taken_date);
            menuButton = itemView.findViewById(R.id.menuButton);
            rangeText = itemView.findViewById(R.id.range_text);
            daytimeText = itemView.findViewById(R.id.daytime_text);
            levelValue = itemView.findViewById(R.id.level_value);
            medicationText = itemView.findViewById(R.id.medication_text);
        }
    }
}
