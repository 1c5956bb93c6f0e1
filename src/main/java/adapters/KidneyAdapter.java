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
import com.dornedex.daktarbhai.activities.phr.medicalRecords.kidney.CreateKidney;
import com.dornedex.daktarbhai.model.phr.kidney.kidneyItems.KidneyContent;
import com.dornedex.daktarbhai.model.phr.kidney.kidneyItems.KidneyRange;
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
 * Lists the user's kidney records: one row per record with its date and each test's value, coloured by
 * its status, and a menu to edit or delete the record.
 */
public class KidneyAdapter extends RecyclerView.Adapter<KidneyAdapter.RecordHolder> {

    private final ArrayList<KidneyContent> records;
    private final KidneyRange range;
    private Context context;
    private TwoButtonBottomSheet consentDialog;

    public KidneyAdapter(ArrayList<KidneyContent> records, KidneyRange range) {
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
        return new RecordHolder(LayoutInflater.from(context).inflate(R.layout.item_kidney_record, parent, false));
    }

    @Override
    public void onBindViewHolder(RecordHolder holder, int position) {
        final KidneyContent content = records.get(position);
        holder.dateText.setText(content.getReportDatetime());
        holder.ureaValue.setText(content.getSerumUreaLevel());
        holder.creatinineValue.setText(content.getSerumCreatinine());
        holder.uricAcidValue.setText(content.getSerumUricAcid());
        holder.calciumValue.setText(content.getSerumCalcium());
        holder.phosphateValue.setText(content.getSerumPhosphate());
        holder.egfrValue.setText(content.geteGFR());
        holder.menuButton.setOnClickListener(view -> showPopupMenu(holder, content));
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    private void showPopupMenu(RecordHolder holder, KidneyContent content) {
        PopupMenu popup = new PopupMenu(context, holder.menuButton);
        popup.inflate(R.menu.menu_phr_record);
        popup.setOnMenuItemClickListener(item -> onMenuItemClick(holder, content, item));
        popup.show();
    }

    private boolean onMenuItemClick(RecordHolder holder, KidneyContent content, MenuItem item) {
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
    private void openEditor(KidneyContent content) {
        DaktarbhaiConstants.KIDNEY_ID = content.getId();
        DaktarbhaiConstants.KIDNEY_EDIT_STATUS = true;
        DaktarbhaiConstants.KIDNEY_UREA = content.getSerumUreaLevel();
        DaktarbhaiConstants.KIDNEY_CREATININE = content.getSerumCreatinine();
        DaktarbhaiConstants.KIDNEY_URIC_ACID = content.getSerumUricAcid();
        DaktarbhaiConstants.KIDNEY_CALCIUM = content.getSerumCalcium();
        DaktarbhaiConstants.KIDNEY_PHOSPHATE = content.getSerumPhosphate();
        DaktarbhaiConstants.KIDNEY_GER = content.geteGFR();
        DaktarbhaiConstants.KIDNEY_NOTES = content.getAdditionalNotes();
        DaktarbhaiConstants.KIDNEY_DATE = content.getTakenDatetime();
        context.startActivity(new Intent(context, CreateKidney.class));
    }

    private void confirmDelete(int position, KidneyContent content) {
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

    private void delete(int position, KidneyContent content) {
        UserSessionManager session = new UserSessionManager(context);
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastHelper.INSTANCE.showWarningToast(context, context.getString(R.string.no_internet_connection));
            return;
        }
        MainApiClient.createApi().deleteKidneyRecord(content.getId(), session.getSavedUserToken()).enqueue(new ApiCallback<APIStatus>() {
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
        final TextView ureaValue;
        final TextView creatinineValue;
        final TextView uricAcidValue;
        final TextView calciumValue;
        final TextView phosphateValue;
        final TextView egfrValue;

        RecordHolder(View itemView) {
            super(itemView);
            dateText = itemView.findViewById(R.id.tv_taken_date);
            menuButton = itemView.findViewById(R.id.menuButton);
            ureaValue = itemView.findViewById(R.id.urea_value);
            creatinineValue = itemView.findViewById(R.id.creatinine_value);
            uricAcidValue = itemView.findViewById(R.id.uric_acid_value);
            calciumValue = itemView.findViewById(R.id.calcium_value);
            phosphateValue = itemView.findViewById(R.id.phosphate_value);
            egfrValue = itemView.findViewById(R.id.egfr_value);
        }
    }
}
