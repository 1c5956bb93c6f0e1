package adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.databinding.DataBindingUtil;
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
import app.databinding.KidneyDetailBaseBinding;
import app.common.ToastHelper;
import app.dialogs.TwoButtonBottomSheet;
import network.ApiCall;
import network.ApiCallback;
import network.ApiResponse;

/**
 * Lists the user's kidney records on the kidney row's data binding: each test's value, range and
 * unit, coloured by its status; a tap on a row opens the menu to edit or delete the record.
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
        KidneyDetailBaseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_kidney_adapter, parent, false);
        return new RecordHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecordHolder holder, int position) {
        final KidneyContent content = records.get(position);
        KidneyDetailBaseBinding binding = holder.binding;
        binding.setContent(content);
        binding.setRange(range);
        binding.executePendingBindings();
        if (range != null) {
            binding.ureaRange.setText(range.getSerumUreaLevel());
            binding.creatinineRange.setText(context.getString(R.string.male_label) + ": " + range.getSerumCreatinine().getMale()
                    + "\n" + context.getString(R.string.female_label) + ": " + range.getSerumCreatinine().getFemale());
            binding.uricAcidRange.setText(context.getString(R.string.male_label) + ": " + range.getSerumUricAcid().getMale()
                    + "\n" + context.getString(R.string.female_label) + ": " + range.getSerumUricAcid().getFemale());
            binding.calciumRange.setText(range.getSerumCalcium());
            binding.phosphateRange.setText(context.getString(R.string.adult_label) + ": " + range.getSerumPhosphate().getAdult()
                    + "\n" + context.getString(R.string.child_label) + ": " + range.getSerumPhosphate().getChild());
            binding.albuminRange.setText(range.geteGFR());
        }
        if (content.getUnits() != null) {
            binding.ureaUnit.setText(content.getUnits().getSerumUreaLevel());
            binding.creatinineUnit.setText(content.getUnits().getSerumCreatinine());
            binding.uricAcidUnit.setText(content.getUnits().getSerumUricAcid());
            binding.calciumUnit.setText(content.getUnits().getSerumCalcium());
            binding.phosphateUnit.setText(content.getUnits().getSerumPhosphate());
            binding.albuminUnit.setText(content.getUnits().geteGFR());
        }
        binding.albuminValue.setText(content.geteGFR());
        if (content.getStatus() != null) {
            binding.ureaValue.setBackgroundResource(statusBackground(content.getStatus().getSerumUreaLevel()));
            binding.creatinineValue.setBackgroundResource(statusBackground(content.getStatus().getSerumCreatinine()));
            binding.uricAcidValue.setBackgroundResource(statusBackground(content.getStatus().getSerumUricAcid()));
            binding.calciumValue.setBackgroundResource(statusBackground(content.getStatus().getSerumCalcium()));
            binding.phosphateValue.setBackgroundResource(statusBackground(content.getStatus().getSerumPhosphate()));
            binding.albuminValue.setBackgroundResource(statusBackground(content.getStatus().geteGFR()));
        }
        binding.getRoot().setOnClickListener(view -> showPopupMenu(holder, content));
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    private void showPopupMenu(RecordHolder holder, KidneyContent content) {
        PopupMenu popup = new PopupMenu(context, holder.binding.getRoot());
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
        final KidneyDetailBaseBinding binding;

        RecordHolder(KidneyDetailBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
