/*
 * Shows a list of lipid test records in a RecyclerView, one row per record, with its values,
 * units, reference ranges and a coloured background per status. Each row's menu button opens an
 * edit/delete popup. Edit copies the record into static fields of DaktarbhaiConstants and starts
 * LipidCreate. Delete first asks for consent in a bottom sheet, then calls the delete API and
 * removes the row from the shared list when the server answers "200". Every handler uses the
 * context captured in onCreateViewHolder, and the delete sheet needs that context to be an
 * AppCompatActivity.
 */
package app.lipid;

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
import com.dornedex.daktarbhai.activities.phr.medicalRecords.lipid.LipidCreate;
import com.dornedex.daktarbhai.api.URLConstant;
import com.dornedex.daktarbhai.model.commonStatus.APIStatus;
import com.dornedex.daktarbhai.model.phr.lipid.LipidList.LipidContent;
import com.dornedex.daktarbhai.model.phr.lipid.LipidList.LipidRange;
import com.dornedex.daktarbhai.session.UserSessionManager;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import api.MainApiClient;

import app.common.HtmlUtils;
import app.common.NetworkUtils;
import app.common.ToastHelper;

import helpers.PopupMenuHelper;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LipidAdapter extends RecyclerView.Adapter implements URLConstant{

    /**
     * The caller's list object itself is stored, so a successful delete also shrinks the caller's
     * list.
     */
    private final ArrayList<LipidContent> lipids;
    /**
     * One set of reference ranges, shown unchanged on every row.
     */
    private final LipidRange lipidRange;
    /**
     * Holds the sheet shown last, so its own callbacks can dismiss it; each showDeleteConsent call
     * replaces it.
     */
    private TwoButtonBottomSheet consentDialog;
    /**
     * Null until the first onCreateViewHolder call, and overwritten with the parent's context on
     * each later one.
     */
    private Context context;

    public LipidAdapter(ArrayList<LipidContent> lipids, LipidRange lipidRange) {
        this.lipids = lipids;
        this.lipidRange = lipidRange;
    }

    /**
     * Looks up each row view once per inflated item; the ratio row has only range and value views,
     * with no unit view.
     */
    static class LipidViewHolder extends RecyclerView.ViewHolder {
        ImageView menuButton;
        TextView reportDate;

        TextView unitTotalCholesterol, rangeTotalCholesterol, totalCholesterol;
        TextView unitTriglycerides, rangeTriglycerides, triglycerides;
        TextView unitHdl, rangeHdl, hdl;
        TextView unitLdl, rangeLdl, ldl;
        TextView rangeRatio, ratio;
        TextView note;

        LipidViewHolder(View view) {
            super(view);
            reportDate = view.findViewById(R.id.id_report_date);
            menuButton = view.findViewById(R.id.id_menu_btn);
            unitTotalCholesterol = view.findViewById(R.id.id_unit_total_cholesterol);
            rangeTotalCholesterol = view.findViewById(R.id.id_range_total_cholesterol);
            totalCholesterol = view.findViewById(R.id.id_total_cholesterol);
            unitTriglycerides = view.findViewById(R.id.id_unit_triglycerides);
            triglycerides = view.findViewById(R.id.id_triglycerides);
            rangeTriglycerides = view.findViewById(R.id.id_range_triglycerides);
            unitHdl = view.findViewById(R.id.id_unit_hdl);
            rangeHdl = view.findViewById(R.id.id_range_hdl);
            hdl = view.findViewById(R.id.id_hdl);
            unitLdl = view.findViewById(R.id.id_unit_ldl);
            rangeLdl = view.findViewById(R.id.id_range_ldl);
            ldl = view.findViewById(R.id.id_ldl);
            rangeRatio = view.findViewById(R.id.id_range_ratio);
            ratio = view.findViewById(R.id.id_ratio);
            note = view.findViewById(R.id.id_note);
        }
    }

    /**
     * Edit opens the editor and delete asks for consent; other item ids do nothing, and false is
     * returned in every case.
     */
    private boolean onMenuItemClick(LipidContent lipidContent, int position, MenuItem item) {
        if (item.getItemId() == R.id.popup_menu_edit) {
            openLipidEditor(lipidContent);
        } else if (item.getItemId() == R.id.popup_menu_delete) {
            showDeleteConsent(position, lipidContent);
        }
        return false;
    }

    /**
     * The popup is anchored on the holder's menu button, and the record and position bound at
     * click-listener time go to the item handler.
     */
    private void showPopupMenu(LipidViewHolder lipidViewHolder, LipidContent content, int position, View view) {
        PopupMenu popupMenu = PopupMenuHelper.createPopupMenu(context, lipidViewHolder.menuButton);
        popupMenu.inflate(R.menu.edit_delete_menu);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                return LipidAdapter.this.onMenuItemClick(content, position, item);
            }
        });
        popupMenu.show();
    }

    /**
     * Shows a non-cancelable sheet, so the user must press one of its two buttons. On OK the
     * request is only queued and the sheet is closed at once; the list changes later, in the
     * response callback.
     */
    public void showDeleteConsent(int position, LipidContent lipidContent) {
        consentDialog = new TwoButtonBottomSheet(new TwoButtonBottomSheet.ActionCallback() {
            @Override
            public void onOk() {
                UserSessionManager session = new UserSessionManager(context);
                if (NetworkUtils.isNetworkAvailable(context)) {
                    MainApiClient.createApi().deleteLipidCholestrolRecord(lipidContent.getId(), session.getSavedUserToken()).enqueue(new Callback<APIStatus>() {
                        @Override
                        public void onResponse(Call<APIStatus> call, Response<APIStatus> response) {
                            // Unsuccessful HTTP responses and empty bodies change nothing and show
                            // no message.
                            if (response.isSuccessful() && response.body() != null) {
                                APIStatus status = response.body();
                                String statusCode = status.getStatusCode();

                                // Only "200" changes the list. Other codes leave the list
                                // unchanged and show nothing; onFailure shows an error.
                                if (statusCode.equals("200")) {
                                    ToastHelper.INSTANCE.showSuccessToast(context, context.getString(R.string.delete_successful));
                                    // The list is changed before notifying, so the adapter sees
                                    // the new size. The record is found again, as an earlier
                                    // delete may have moved it since its menu was opened.
                                    int index = lipids.indexOf(lipidContent);
                                    if (index >= 0) {
                                        lipids.remove(index);
                                        notifyItemRemoved(index);
                                        // Rows after the removed one are rebound, so their menu
                                        // listeners pick up new positions. Example: deleting index
                                        // 1 of 5 moves the old index 2 to index 1.
                                        notifyItemRangeChanged(index, lipids.size());
                                    }
                                } else if (statusCode.equals("401")) {
                                    // A "401" leaves the list as it is and hands control to the
                                    // session manager.
                                    session.userAccessDenied();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<APIStatus> call, Throwable t) {
                            ToastHelper.INSTANCE.showErrorToast(context, context.getString(R.string.someThingWrong));
                        }
                    });
                } else {
                    // Offline, no request is sent and the record stays in the list.
                    ToastHelper.INSTANCE.showWarningToast(context, context.getString(R.string.no_internet_connection));
                }
                // Dismissed on both the online and offline paths, before any response arrives.
                consentDialog.dismiss();
            }

            @Override
            public void onCancel() {
                consentDialog.dismiss();
            }
        },context.getString(R.string.delete),"",context.getString(R.string.cancel),context.getString(R.string.ok));
        consentDialog.setCancelable(false);
        // Casts the context to AppCompatActivity to reach its fragment manager; any other host
        // context throws ClassCastException here.
        consentDialog.show(((AppCompatActivity) context).getSupportFragmentManager(), "#User_Consent_Common_Dialog");
    }

    public void openLipidEditor(LipidContent lipidContent) {
        // The editor screen reads the record to edit from these shared fields
        DaktarbhaiConstants.LIPID_ID = lipidContent.getId();
        DaktarbhaiConstants.LIPID_LDL = lipidContent.getLdl();
        DaktarbhaiConstants.LIPID_HDL = lipidContent.getHdl();
        DaktarbhaiConstants.LIPID_CHOLESTEROL = lipidContent.getTotal_cholesterol();
        DaktarbhaiConstants.LIPID_TRIGLYCERIDES = lipidContent.getTriglycerides();
        DaktarbhaiConstants.LIPID_NOTES = lipidContent.getAdditional_notes();
        DaktarbhaiConstants.LIPID_DATE = lipidContent.getTaken_datetime();
        // Set after all the record fields; the same LipidCreate screen is then started with a
        // plain intent carrying no extras.
        DaktarbhaiConstants.LIPID_EDIT_STATUS = true;
        Intent intent = new Intent(context, LipidCreate.class);
        context.startActivity(intent);
    }

    /**
     * The record is read at the holder's adapter position, not at the position argument, and the
     * click listener captures that index.
     */
    public void bindRecord(LipidViewHolder holder, int position) {
        int adapterPos = holder.getAdapterPosition();
        final LipidContent lipidContent = lipids.get(adapterPos);
        holder.reportDate.setText(lipidContent.getReport_datetime());

        holder.unitTotalCholesterol.setText(HtmlUtils.toUnitHtml(lipidContent.getUnits().getTotal_cholesterol()));
        holder.unitTriglycerides.setText(HtmlUtils.toUnitHtml(lipidContent.getUnits().getTriglycerides()));
        holder.unitHdl.setText(HtmlUtils.toUnitHtml(lipidContent.getUnits().getHdl()));
        holder.unitLdl.setText(HtmlUtils.toUnitHtml(lipidContent.getUnits().getLdl()));

        // Each range shows the mg/dL figure, whatever units the record itself lists.
        holder.rangeTotalCholesterol.setText(HtmlUtils.toRangeHtml(lipidRange.getTotal_cholesterol().getMgBydL()));
        holder.rangeTriglycerides.setText(HtmlUtils.toRangeHtml(lipidRange.getTriglycerides().getMgBydL()));
        holder.rangeHdl.setText(HtmlUtils.toRangeHtml(lipidRange.getHdl().getMgBydL()));
        holder.rangeLdl.setText(HtmlUtils.toRangeHtml(lipidRange.getLdl().getMgBydL()));
        // The ratio range has no unit variant and is passed straight to the range formatter.
        holder.rangeRatio.setText(HtmlUtils.toRangeHtml(lipidRange.getTotal_cholesterol_hdl_ratio()));

        holder.totalCholesterol.setText(lipidContent.getTotal_cholesterol());
        holder.triglycerides.setText(lipidContent.getTriglycerides());
        holder.hdl.setText(lipidContent.getHdl());
        holder.ldl.setText(lipidContent.getLdl());
        holder.ratio.setText(lipidContent.getTotal_cholesterol_hdl_ratio());

        holder.menuButton.setOnClickListener((View view) -> showPopupMenu(holder, lipidContent, adapterPos, view));

        // Four status strings choose a background. Any other value sets nothing, so a recycled
        // view keeps the background it had before. Example: "high" picks the high drawable.
        switch (lipidContent.getStatus().getTotal_cholesterol()) {
            case "pre-high":
                holder.totalCholesterol.setBackgroundResource(R.drawable.dashboard_phr_health_state_pre_high_bg);
                break;

            case "normal":
                holder.totalCholesterol.setBackgroundResource(R.drawable.dashboard_phr_health_state_normal_bg);
                break;

            case "high":
                holder.totalCholesterol.setBackgroundResource(R.drawable.dashboard_phr_health_state_high_bg);
                break;

            case "below":
                holder.totalCholesterol.setBackgroundResource(R.drawable.dashboard_phr_health_state_below_bg);
                break;
        }

        switch (lipidContent.getStatus().getTriglycerides()) {
            case "pre-high":
                holder.triglycerides.setBackgroundResource(R.drawable.dashboard_phr_health_state_pre_high_bg);
                break;

            case "normal":
                holder.triglycerides.setBackgroundResource(R.drawable.dashboard_phr_health_state_normal_bg);
                break;

            case "high":
                holder.triglycerides.setBackgroundResource(R.drawable.dashboard_phr_health_state_high_bg);
                break;

            case "below":
                holder.triglycerides.setBackgroundResource(R.drawable.dashboard_phr_health_state_below_bg);
                break;
        }

        // HDL has only two outcomes: "poor" uses the below drawable and every other value uses
        // normal, so HDL never gets the high or pre-high look.
        if (lipidContent.getStatus().getHdl().equals("poor")) {
            holder.hdl.setBackgroundResource(R.drawable.dashboard_phr_health_state_below_bg);
        } else {
            holder.hdl.setBackgroundResource(R.drawable.dashboard_phr_health_state_normal_bg);
        }

        // Same four-way mapping as total cholesterol, applied to the LDL value.
        switch (lipidContent.getStatus().getLdl()) {
            case "pre-high":
                holder.ldl.setBackgroundResource(R.drawable.dashboard_phr_health_state_pre_high_bg);
                break;

            case "normal":
                holder.ldl.setBackgroundResource(R.drawable.dashboard_phr_health_state_normal_bg);
                break;

            case "high":
                holder.ldl.setBackgroundResource(R.drawable.dashboard_phr_health_state_high_bg);
                break;

            case "below":
                holder.ldl.setBackgroundResource(R.drawable.dashboard_phr_health_state_below_bg);
                break;
        }

        // Same mapping again, applied to the total cholesterol to HDL ratio.
        switch (lipidContent.getStatus().getTotal_cholesterol_hdl_ratio()) {
            case "pre-high":
                holder.ratio.setBackgroundResource(R.drawable.dashboard_phr_health_state_pre_high_bg);
                break;

            case "normal":
                holder.ratio.setBackgroundResource(R.drawable.dashboard_phr_health_state_normal_bg);
                break;

            case "high":
                holder.ratio.setBackgroundResource(R.drawable.dashboard_phr_health_state_high_bg);
                break;

            case "below":
                holder.ratio.setBackgroundResource(R.drawable.dashboard_phr_health_state_below_bg);
                break;
        }
    }

    @Override
    public LipidViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stores the context that the popup, editor and delete handlers rely on, so none of them
        // can run before the first row is created.
        context = parent.getContext();
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.phr_medical_record_item_lipid, parent, false);
        return new LipidViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        // Follows the shared list, which shrinks after each successful delete.
        return lipids.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates LipidViewHolder instances.
        bindRecord((LipidViewHolder) holder, position);
    }
}
