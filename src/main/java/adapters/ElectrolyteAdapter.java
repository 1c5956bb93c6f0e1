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
import com.dornedex.daktarbhai.activities.phr.medicalRecords.electrolyte.CreateElectrolyte;
import com.dornedex.daktarbhai.model.phr.electrolyte.Items.ElectrolyteContent;
import com.dornedex.daktarbhai.model.phr.electrolyte.Items.ElectrolyteRange;
import com.dornedex.daktarbhai.model.commonStatus.APIStatus;
import com.dornedex.daktarbhai.session.UserSessionManager;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import java.util.ArrayList;

import api.MainApiClient;
import app.common.NetworkUtils;
import app.common.ToastHelper;
import app.dialogs.TwoButtonBottomSheet;
import network.ApiCall;
import network.ApiCallback;
import network.ApiResponse;

/**
 * Lists the user's electrolyte records: one row per record with its date and each test's value, coloured by
 * its status, and a menu to edit or delete the record.
 */
public class ElectrolyteAdapter extends RecyclerView.Adapter<ElectrolyteAdapter.RecordHolder> {

    private final ArrayList<ElectrolyteContent> records;
    private final ElectrolyteRange range;
    private Context context;
    private TwoButtonBottomSheet consentDialog;

    public ElectrolyteAdapter(ArrayList<ElectrolyteContent> records, ElectrolyteRange range) {
        this.records = records;
        this.range = range;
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
        return new RecordHolder(LayoutInflater.from(context).inflate(R.layout.item_electrolyte_record, parent, false));
    }

    @Override
    public void onBindViewHolder(RecordHolder holder, int position) {
        final ElectrolyteContent content = records.get(position);
        holder.dateText.setText(content.getReportDatetime());
        holder.sodiumValue.setText(content.getSodium() + " " + content.getUnits().getSodium());
        holder.sodiumValue.setBackgroundResource(statusBackground(content.getStatus().getSodium()));
        holder.potassiumValue.setText(content.getPotassium() + " " + content.getUnits().getPotassium());
        holder.potassiumValue.setBackgroundResource(statusBackground(content.getStatus().getPotassium()));
        holder.chlorideValue.setText(content.getChloride() + " " + content.getUnits().getChloride());
        holder.chlorideValue.setBackgroundResource(statusBackground(content.getStatus().getChloride()));
        holder.bicarbonateValue.setText(content.getBicarbonate() + " " + content.getUnits().getBicarbonate());
        holder.bicarbonateValue.setBackgroundResource(statusBackground(content.getStatus().getBicarbonate()));
        holder.phValue.setText(content.getpH() + " " + content.getUnits().getpH());
        holder.phValue.setBackgroundResource(statusBackground(content.getStatus().getpH()));
        holder.rangeText.setText("sodium: " + range.getSodium() + "\n" + "potassium: " + range.getPotassium() + "\n" + "chloride: " + range.getChloride() + "\n" + "bicarbonate: " + range.getBicarbonate() + "\n" + "ph: " + range.getpH());
        holder.menuButton.setOnClickListener(view -> showPopupMenu(holder, content));
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    private void showPopupMenu(RecordHolder holder, ElectrolyteContent content) {
        PopupMenu popup = new PopupMenu(context, holder.menuButton);
        popup.inflate(R.menu.menu_phr_record);
        popup.setOnMenuItemClickListener(item -> onMenuItemClick(holder, content, item));
        popup.show();
    }

    private boolean onMenuItemClick(RecordHolder holder, ElectrolyteContent content, MenuItem item) {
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
    private void openEditor(ElectrolyteContent content) {
        DaktarbhaiConstants.ELECTROLYTE_ID = content.getId();
        DaktarbhaiConstants.ELECTROLYTE_EDIT_STATUS = true;
        DaktarbhaiConstants.ELECTROLYTE_SODIUM = content.getSodium();
        DaktarbhaiConstants.ELECTROLYTE_POTASSIUM = content.getPotassium();
        DaktarbhaiConstants.ELECTROLYTE_CHLORIDE = content.getChloride();
        DaktarbhaiConstants.ELECTROLYTE_BICARBONATE = content.getBicarbonate();
        DaktarbhaiConstants.ELECTROLYTE_PH = content.getpH();
        DaktarbhaiConstants.ELECTROLYTE_NOTE = content.getAdditionalNotes();
        DaktarbhaiConstants.ELECTROLYTE_DATE = content.getTakenDatetime();
        context.startActivity(new Intent(context, CreateElectrolyte.class));
    }

    private void confirmDelete(int position, ElectrolyteContent content) {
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

    private void delete(int position, ElectrolyteContent content) {
        UserSessionManager session = new UserSessionManager(context);
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastHelper.INSTANCE.showWarningToast(context, context.getString(R.string.no_internet_connection));
            return;
        }
        MainApiClient.createApi().deleteElectrolyteRecord(content.getId(), session.getSavedUserToken()).enqueue(new ApiCallback<APIStatus>() {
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
        final TextView sodiumValue;
        final TextView potassiumValue;
        final TextView chlorideValue;
        final TextView bicarbonateValue;
        final TextView phValue;

        RecordHolder(View itemView) {
            super(itemView);
            dateText = itemView.findViewById(R.id.tv_taken_date);
            menuButton = itemView.findViewById(R.id.menuButton);
            rangeText = itemView.findViewById(R.id.range_text);
            sodiumValue = itemView.findViewById(R.id.sodium_value);
            potassiumValue = itemView.findViewById(R.id.potassium_value);
            chlorideValue = itemView.findViewById(R.id.chloride_value);
            bicarbonateValue = itemView.findViewById(R.id.bicarbonate_value);
            phValue = itemView.findViewById(R.id.ph_value);
        }
    }
}
