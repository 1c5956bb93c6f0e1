/*
 * Shows a list of CBC blood test reports in a RecyclerView, one card per report, with edit and
 * delete offered from each card's menu. onCreateViewHolder inflates a card and keeps the parent's
 * Context in a field, and bindReport fills each test's unit, reference range, result and colored
 * status badge before wiring the menu button. Edit goes to openEditReport, which copies the report
 * into static fields and starts the edit screen. Delete goes to showDeleteConsent, which opens a
 * confirm sheet held in the dialog field. DeleteConfirmListener and DeleteResponseCallback reach
 * items, dialog and context through the static accessors to send the delete and remove the row.
 */
package phr.cbc.adapter;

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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.phr.medicalRecords.cbc.CreateCbcReport;
import com.dornedex.daktarbhai.api.URLConstant;
import com.dornedex.daktarbhai.model.phr.cbc.cbcItems.CbcContent;
import com.dornedex.daktarbhai.model.phr.cbc.cbcItems.CbcRange;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import app.common.HtmlUtils;

import helpers.PopupMenuHelper;

import java.util.ArrayList;

/**
 * Items are held as a raw ArrayList and each entry is cast to CbcContent when bound, so the list
 * must hold only CbcContent objects or binding throws ClassCastException.
 */
public class CbcReportAdapter extends RecyclerView.Adapter implements URLConstant {

    /**
     * This is the caller's own list instance, assigned directly in the constructor. The delete
     * callback removes entries from it, so the caller's list shrinks too.
     */
    private final ArrayList items;
    /**
     * One set of reference ranges is shared by every row. Units and results come from each report,
     * but ranges do not vary per report.
     */
    private final CbcRange range;

    /**
     * Set in onCreateViewHolder from the parent view. The popup, the confirm sheet, the edit
     * screen and both delete callbacks read it, so none of them can work before the first view
     * holder is created. showDeleteConsent also casts it to AppCompatActivity, so it must be such
     * an activity for delete to open.
     */
    private Context context;
    /**
     * Holds the most recent confirm sheet and is replaced on each showDeleteConsent call.
     * DeleteConfirmListener dismisses whichever sheet this field holds when the user answers.
     */
    private TwoButtonBottomSheet dialog;

    public CbcReportAdapter(ArrayList items, CbcRange range) {
        this.items = items;
        this.range = range;
    }

    // Accessors used by the delete callbacks
    static ArrayList getItems(CbcReportAdapter adapter) {
        return adapter.items;
    }

    /**
     * Returns null until showDeleteConsent has run at least once.
     */
    static TwoButtonBottomSheet getDialog(CbcReportAdapter adapter) {
        return adapter.dialog;
    }

    /**
     * Returns null until onCreateViewHolder has run at least once.
     */
    static Context getContext(CbcReportAdapter adapter) {
        return adapter.context;
    }

    @Override
    public CbcViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Each call overwrites the field with the RecyclerView's own context. That is the context
        // the menu, dialog and activity start use later.
        context = parent.getContext();

        // attachToRoot is false because the RecyclerView attaches the card itself. Passing the
        // parent still lets the card's layout params be resolved against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_medical_report_history_cbc_item, parent, false);
        return new CbcViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Reads the live list size, so a row removed by the delete callback drops out of the count
        // once the adapter is notified.
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder always returns a CbcViewHolder.
        bindReport((CbcViewHolder) holder, position);
    }

    /**
     * Looks up every view of one card once, so binding a recycled card does not search the view
     * tree again. Only thirteen tests get a row layout and a divider field that binding can hide.
     * Binding never hides hemoglobin, RBC, eosinophils, PDW, MPV or plateletcrit.
     */
    static class CbcViewHolder extends RecyclerView.ViewHolder {

        TextView reportDatetime;
        ImageView menuButton;
        TextView hemoglobinUnit, hemoglobinRange, hemoglobinValue;
        TextView rbcUnit, rbcRange, rbcValue;
        TextView pcvUnit, pcvRange, pcvValue;
        TextView mcvUnit, mcvRange, mcvValue;
        TextView mchUnit, mchRange, mchValue;
        TextView mchcUnit, mchcRange, mchcValue;
        TextView rwdUnit, rwdRange, rwdValue;
        TextView totalWbcUnit, totalWbcRange, totalWbcValue;
        TextView plateletsUnit, plateletsRange, plateletsValue;
        TextView neutrophilsUnit, neutrophilsRange, neutrophilsValue;
        TextView lymphocytesUnit, lymphocytesValue, lymphocytesRange;
        TextView monocytesUnit, monocytesRange, monocytesValue;
        TextView basophilsUnit, basophilsRange, basophilsValue;
        TextView whiteCellCountUnit, whiteCellCountRange, whiteCellCountValue;
        TextView esrUnit, esrRange, esrValue;
        TextView eosinophilsUnit, eosinophilsRange, eosinophilsValue;
        TextView pdwUnit, pdwRange, pdwValue;
        TextView mpvUnit, mpvRange, mpvValue;
        TextView plateletcritUnit, plateletcritRange, plateletcritValue;

        ConstraintLayout pcvLayout, mcvLayout, rwdLayout, mchLayout, mchcLayout, totalWbcLayout, plateletsLayout, neutrophilsLayout, lymphocytesLayout, monocytesLayout, basophilsLayout, whiteCellCountLayout, esrLayout;
        View pcvDivider, mcvDivider, mchDivider, mchcDivider, rwdDivider, totalWbcDivider, plateletsDivider, neutrophilsDivider, lymphocytesDivider, monocytesDivider, basophilsDivider, whiteCellCountDivider, esrDivider;

        /**
         * The inflated layout must contain every id looked up here. A missing id leaves the field
         * null, and bindReport would then throw on its first call to that view.
         */
        CbcViewHolder(View itemView) {
            super(itemView);

            // The date text and the menu button are shared by the whole card, not by one test.
            reportDatetime = itemView.findViewById(R.id.report_datetime_text_cbc);
            menuButton = itemView.findViewById(R.id.menu_option_button);

            // HGB
            hemoglobinUnit = itemView.findViewById(R.id.hemoglobin_unit);
            hemoglobinRange = itemView.findViewById(R.id.hemoglobin_ref_range);
            hemoglobinValue = itemView.findViewById(R.id.hemoglobin_result);

            // RBC
            rbcUnit = itemView.findViewById(R.id.rbc_unit);
            rbcRange = itemView.findViewById(R.id.rbc_ref_range);
            rbcValue = itemView.findViewById(R.id.rbc_result);

            // PCV
            pcvUnit = itemView.findViewById(R.id.pcv_unit);
            pcvRange = itemView.findViewById(R.id.pcv_ref_range);
            pcvValue = itemView.findViewById(R.id.pcv_result);

            // MCV
            mcvUnit = itemView.findViewById(R.id.mcv_unit);
            mcvRange = itemView.findViewById(R.id.mcv_ref_range);
            mcvValue = itemView.findViewById(R.id.mcv_result);

            // MCH
            mchUnit = itemView.findViewById(R.id.mch_unit);
            mchRange = itemView.findViewById(R.id.mch_ref_range);
            mchValue = itemView.findViewById(R.id.mch_result);

            // MCHC
            mchcUnit = itemView.findViewById(R.id.mchc_unit);
            mchcRange = itemView.findViewById(R.id.mchc_ref_range);
            mchcValue = itemView.findViewById(R.id.mchc_result);

            // RWD
            rwdUnit = itemView.findViewById(R.id.rwd_unit);
            rwdRange = itemView.findViewById(R.id.rwd_ref_range);
            rwdValue = itemView.findViewById(R.id.rwd_result);

            // Total WBC
            totalWbcUnit = itemView.findViewById(R.id.total_wbc_unit);
            totalWbcRange = itemView.findViewById(R.id.total_wbc_ref_range);
            totalWbcValue = itemView.findViewById(R.id.total_wbc_result);

            // Platelets
            plateletsUnit = itemView.findViewById(R.id.platelets_unit);
            plateletsRange = itemView.findViewById(R.id.platelets_ref_range);
            plateletsValue = itemView.findViewById(R.id.platelets_result);

            // Neutrophil
            neutrophilsUnit = itemView.findViewById(R.id.neutrophils_unit);
            neutrophilsRange = itemView.findViewById(R.id.neutrophils_ref_range);
            neutrophilsValue = itemView.findViewById(R.id.neutrophils_result);

            // Lymphocytes
            lymphocytesUnit = itemView.findViewById(R.id.lymphocytes_unit);
            lymphocytesValue = itemView.findViewById(R.id.lymphocytes_result);
            lymphocytesRange = itemView.findViewById(R.id.lymphocytes_ref_range);

            // Monocytes
            monocytesUnit = itemView.findViewById(R.id.monocytes_unit);
            monocytesRange = itemView.findViewById(R.id.monocytes_ref_range);
            monocytesValue = itemView.findViewById(R.id.monocytes_result);

            // Basophils
            basophilsUnit = itemView.findViewById(R.id.basophils_unit);
            basophilsRange = itemView.findViewById(R.id.basophils_ref_range);
            basophilsValue = itemView.findViewById(R.id.basophils_result);

            // WhiteCellCount
            whiteCellCountUnit = itemView.findViewById(R.id.white_cell_count_unit);
            whiteCellCountRange = itemView.findViewById(R.id.white_cell_count_ref_range);
            whiteCellCountValue = itemView.findViewById(R.id.white_cell_count_result);

            // Esr
            esrUnit = itemView.findViewById(R.id.esr_unit);
            esrRange = itemView.findViewById(R.id.esr_ref_range);
            esrValue = itemView.findViewById(R.id.esr_result);

            // Eosinophils
            eosinophilsUnit = itemView.findViewById(R.id.eosinophils_unit);
            eosinophilsRange = itemView.findViewById(R.id.eosinophils_ref_range);
            eosinophilsValue = itemView.findViewById(R.id.eosinophils_result);

            // PDW
            pdwUnit = itemView.findViewById(R.id.pdw_unit);
            pdwRange = itemView.findViewById(R.id.pdw_ref_range);
            pdwValue = itemView.findViewById(R.id.pdw_result);

            // MPV
            mpvUnit = itemView.findViewById(R.id.mpv_unit);
            mpvRange = itemView.findViewById(R.id.mpv_ref_range);
            mpvValue = itemView.findViewById(R.id.mpv_result);

            // PlateletCrit
            plateletcritUnit = itemView.findViewById(R.id.platelet_crit_unit);
            plateletcritRange = itemView.findViewById(R.id.platelet_crit_ref_range);
            plateletcritValue = itemView.findViewById(R.id.platelet_crit_result);

            // Containers of the optional test rows. bindReport hides or shows each one according
            // to whether that report's result is null.
            pcvLayout = itemView.findViewById(R.id.pcvLayout);
            mcvLayout = itemView.findViewById(R.id.mcvLayout);
            rwdLayout = itemView.findViewById(R.id.rwdLayout);
            mchLayout = itemView.findViewById(R.id.mchLayout);
            mchcLayout = itemView.findViewById(R.id.mchcLayout);
            totalWbcLayout = itemView.findViewById(R.id.totalWbcLayout);
            plateletsLayout = itemView.findViewById(R.id.plateletsLayout);
            neutrophilsLayout = itemView.findViewById(R.id.neutrophilsLayout);
            lymphocytesLayout = itemView.findViewById(R.id.lymphocytesLayout);
            monocytesLayout = itemView.findViewById(R.id.monocytesLayout);
            basophilsLayout = itemView.findViewById(R.id.basophilsLayout);
            whiteCellCountLayout = itemView.findViewById(R.id.whiteCellCountLayout);
            esrLayout = itemView.findViewById(R.id.esrLayout);

            // Dividers are switched together with their row, so a hidden test leaves no stray
            // separator line between the rows around it.
            pcvDivider = itemView.findViewById(R.id.pcvDivider);
            mcvDivider = itemView.findViewById(R.id.mcvDivider);
            mchDivider = itemView.findViewById(R.id.mchDivider);
            mchcDivider = itemView.findViewById(R.id.mchcDivider);
            rwdDivider = itemView.findViewById(R.id.rwdDivider);
            totalWbcDivider = itemView.findViewById(R.id.totalWbcDivider);
            plateletsDivider = itemView.findViewById(R.id.plateletsDivider);
            neutrophilsDivider = itemView.findViewById(R.id.neutrophilsDivider);
            lymphocytesDivider = itemView.findViewById(R.id.lymphocytesDivider);
            monocytesDivider = itemView.findViewById(R.id.monocytesDivider);
            basophilsDivider = itemView.findViewById(R.id.basophilsDivider);
            whiteCellCountDivider = itemView.findViewById(R.id.whiteCellCountDivider);
            esrDivider = itemView.findViewById(R.id.esrDivider);

        }
    }

    /**
     * Fills one card in four passes (units, ranges, results, then status badges) and finally
     * attaches the menu listener. The row is read by holder.getAdapterPosition() rather than by
     * the position argument.
     */
    public void bindReport(CbcViewHolder holder, int position) {

        // The same index is captured as mPosition and handed on to the menu and the delete confirm
        // listener.
        int mPosition = holder.getAdapterPosition();
        CbcContent report = (CbcContent) items.get(mPosition);

        // TextViews Item Set
        holder.reportDatetime.setText(report.getReportDatetime());

        // Sub TextViews Item Set
        holder.hemoglobinUnit.setText(HtmlUtils.toUnitHtml(report.getUnits().getHemoglobin()));
        // Each unit comes from the report and is passed through HtmlUtils.toUnitHtml, so two
        // reports can show different units for the same test.
        holder.rbcUnit.setText(HtmlUtils.toUnitHtml(report.getUnits().getRbc()));
        holder.pcvUnit.setText(HtmlUtils.toUnitHtml(report.getUnits().getPcv()));
        holder.mcvUnit.setText(HtmlUtils.toUnitHtml(report.getUnits().getMcv()));
        holder.mchUnit.setText(HtmlUtils.toUnitHtml(report.getUnits().getMch()));
        holder.mchcUnit.setText(HtmlUtils.toUnitHtml(report.getUnits().getMchc()));
        holder.rwdUnit.setText(HtmlUtils.toUnitHtml(report.getUnits().getRwd()));
        holder.totalWbcUnit.setText(HtmlUtils.toUnitHtml(report.getUnits().getTotal_wbc()));
        holder.plateletsUnit.setText(HtmlUtils.toUnitHtml(report.getUnits().getPlatelets()));
        holder.neutrophilsUnit.setText(HtmlUtils.toUnitHtml(report.getUnits().getNeutrophils()));
        holder.lymphocytesUnit.setText(HtmlUtils.toUnitHtml(report.getUnits().getLymphocytes()));
        holder.monocytesUnit.setText(HtmlUtils.toUnitHtml(report.getUnits().getMonocytes()));
        holder.basophilsUnit.setText(HtmlUtils.toUnitHtml(report.getUnits().getBasophils()));
        holder.whiteCellCountUnit.setText(HtmlUtils.toUnitHtml(report.getUnits().getWhite_cell_count()));
        holder.esrUnit.setText(HtmlUtils.toUnitHtml(report.getUnits().getEsr()));
        holder.eosinophilsUnit.setText(HtmlUtils.toUnitHtml(report.getUnits().getEosinophils()));
        holder.pdwUnit.setText(HtmlUtils.toUnitHtml(report.getUnits().getPdw()));
        holder.mpvUnit.setText(HtmlUtils.toUnitHtml(report.getUnits().getMpv()));
        holder.plateletcritUnit.setText(HtmlUtils.toUnitHtml(report.getUnits().getPlateletcript()));

        // Sub TextViews Item Set Range
        String hemoglobinRange = "male : " + range.getHemoglobinRange().getMale() + "\n" + "female :" + range.getHemoglobinRange().getFemale();
        // The two sex-specific ranges are joined with a newline before formatting. With a male
        // range of 13-17 and a female range of 12-15, the text is "male : 13-17", a line break,
        // then "female :12-15".
        holder.hemoglobinRange.setText(HtmlUtils.toRangeHtml(hemoglobinRange));

        String rbcRange = "male : " + range.getRbcRange().getMale() + "\n" + "female :" + range.getRbcRange().getFemale();
        holder.rbcRange.setText(HtmlUtils.toRangeHtml(rbcRange));

        // The remaining tests each have one range string, passed straight to toRangeHtml. Ranges
        // are set for every test, including rows hidden further down, so showing a row again on a
        // later bind needs no extra range update.
        holder.pcvRange.setText(HtmlUtils.toRangeHtml(range.getPcv()));
        holder.mcvRange.setText(HtmlUtils.toRangeHtml(range.getMcv()));
        holder.mchRange.setText(HtmlUtils.toRangeHtml(range.getMch()));
        holder.mchcRange.setText(HtmlUtils.toRangeHtml(range.getMchc()));
        holder.rwdRange.setText(HtmlUtils.toRangeHtml(range.getRwd()));
        holder.totalWbcRange.setText(HtmlUtils.toRangeHtml(range.getTotal_wbc()));
        holder.plateletsRange.setText(HtmlUtils.toRangeHtml(range.getPlatelets()));
        holder.neutrophilsRange.setText(HtmlUtils.toRangeHtml(range.getNeutrophils()));
        holder.lymphocytesRange.setText(HtmlUtils.toRangeHtml(range.getLymphocytes()));
        holder.monocytesRange.setText(HtmlUtils.toRangeHtml(range.getMonocytes()));
        holder.basophilsRange.setText(HtmlUtils.toRangeHtml(range.getBasophils()));
        holder.whiteCellCountRange.setText(HtmlUtils.toRangeHtml(range.getWhite_cell_count()));
        holder.esrRange.setText(HtmlUtils.toRangeHtml(range.getEsr()));
        holder.eosinophilsRange.setText(HtmlUtils.toRangeHtml(range.getEosinophils()));
        holder.pdwRange.setText(HtmlUtils.toRangeHtml(range.getPdw()));
        holder.mpvRange.setText(HtmlUtils.toRangeHtml(range.getMpv()));
        holder.plateletcritRange.setText(HtmlUtils.toRangeHtml(range.getPlateletcript()));

        // Sub TextViews Item Set Result
        holder.hemoglobinValue.setText(report.getHemoglobin());
        // Hemoglobin and RBC results are set without a null check. Their rows have no layout
        // field, so they stay visible whatever the value.
        holder.rbcValue.setText(report.getRbc());

        // A null value hides the whole test row and its divider. The result text is set only when
        // a value is present, and the row and its divider are then made visible again.
        if (report.getPcv() == null){
            holder.pcvLayout.setVisibility(View.GONE);
            holder.pcvDivider.setVisibility(View.GONE);
        } else {
            // Visibility is restored in the else branch because a recycled card may have had this
            // row hidden for an earlier report. Without it, a present result could stay invisible.
            holder.pcvLayout.setVisibility(View.VISIBLE);
            holder.pcvDivider.setVisibility(View.VISIBLE);
            holder.pcvValue.setText(report.getPcv());
        }

        // Every optional test repeats this pattern. A new optional test needs its own layout and
        // divider fields in CbcViewHolder and a matching block here.
        if(report.getMcv() == null){
            holder.mcvLayout.setVisibility(View.GONE);
            holder.mcvDivider.setVisibility(View.GONE);
        } else {
            holder.mcvLayout.setVisibility(View.VISIBLE);
            holder.mcvDivider.setVisibility(View.VISIBLE);
            holder.mcvValue.setText(report.getMcv());
        }

        if(report.getMchc() == null){
            holder.mchcLayout.setVisibility(View.GONE);
            holder.mchcDivider.setVisibility(View.GONE);
        } else {
            holder.mchcLayout.setVisibility(View.VISIBLE);
            holder.mchcDivider.setVisibility(View.VISIBLE);
            holder.mchcValue.setText(report.getMchc());
        }

        if(report.getRwd() == null){
            holder.rwdLayout.setVisibility(View.GONE);
            holder.rwdDivider.setVisibility(View.GONE);
        } else {
            holder.rwdLayout.setVisibility(View.VISIBLE);
            holder.rwdDivider.setVisibility(View.VISIBLE);
            holder.rwdValue.setText(report.getRwd());
        }
        if(report.getMch() == null){
            holder.mchLayout.setVisibility(View.GONE);
            holder.mchDivider.setVisibility(View.GONE);
        } else {
            holder.mchLayout.setVisibility(View.VISIBLE);
            holder.mchDivider.setVisibility(View.VISIBLE);
            holder.mchValue.setText(report.getMch());
        }
        if(report.getTotal_wbc() == null){
            holder.totalWbcLayout.setVisibility(View.GONE);
            holder.totalWbcDivider.setVisibility(View.GONE);
        } else {
            holder.totalWbcLayout.setVisibility(View.VISIBLE);
            holder.totalWbcDivider.setVisibility(View.VISIBLE);
            holder.totalWbcValue.setText(report.getTotal_wbc());
        }

        if(report.getPlatelets() == null){
            holder.plateletsLayout.setVisibility(View.GONE);
            holder.plateletsDivider.setVisibility(View.GONE);
        } else {
            holder.plateletsLayout.setVisibility(View.VISIBLE);
            holder.plateletsDivider.setVisibility(View.VISIBLE);
            holder.plateletsValue.setText(report.getPlatelets());
        }

        if(report.getNeutrophils() == null){
            holder.neutrophilsLayout.setVisibility(View.GONE);
            holder.neutrophilsDivider.setVisibility(View.GONE);
        } else {
            holder.neutrophilsLayout.setVisibility(View.VISIBLE);
            holder.neutrophilsDivider.setVisibility(View.VISIBLE);
            holder.neutrophilsValue.setText(report.getNeutrophils());
        }

        if(report.getLymphocytes() == null){
            holder.lymphocytesLayout.setVisibility(View.GONE);
            holder.lymphocytesDivider.setVisibility(View.GONE);
        } else {
            holder.lymphocytesLayout.setVisibility(View.VISIBLE);
            holder.lymphocytesDivider.setVisibility(View.VISIBLE);
            holder.lymphocytesValue.setText(report.getLymphocytes());
        }

        if(report.getMonocytes() == null){
            holder.monocytesLayout.setVisibility(View.GONE);
            holder.monocytesDivider.setVisibility(View.GONE);
        } else {
            holder.monocytesLayout.setVisibility(View.VISIBLE);
            holder.monocytesDivider.setVisibility(View.VISIBLE);
            holder.monocytesValue.setText(report.getMonocytes());
        }

        if(report.getBasophils() == null){
            holder.basophilsLayout.setVisibility(View.GONE);
            holder.basophilsDivider.setVisibility(View.GONE);
        } else {
            holder.basophilsLayout.setVisibility(View.VISIBLE);
            holder.basophilsDivider.setVisibility(View.VISIBLE);
            holder.basophilsValue.setText(report.getBasophils());
        }
        if(report.getWhite_cell_count() == null){
            holder.whiteCellCountLayout.setVisibility(View.GONE);
            holder.whiteCellCountDivider.setVisibility(View.GONE);
        } else {
            holder.whiteCellCountLayout.setVisibility(View.VISIBLE);
            holder.whiteCellCountDivider.setVisibility(View.VISIBLE);
            holder.whiteCellCountValue.setText(report.getWhite_cell_count());
        }

        if(report.getEsr() == null){
            holder.esrLayout.setVisibility(View.GONE);
            holder.esrDivider.setVisibility(View.GONE);
        } else {
            holder.esrLayout.setVisibility(View.VISIBLE);
            holder.esrDivider.setVisibility(View.VISIBLE);
            holder.esrValue.setText(report.getEsr());
        }

        // These four results are set without a null check and have no row toggle, so their rows
        // stay visible for every report.
        holder.eosinophilsValue.setText(report.getEosinophils());
        holder.pdwValue.setText(report.getPdw());
        holder.mpvValue.setText(report.getMpv());
        holder.plateletcritValue.setText(report.getPlateletcript());

        // Sub TextViews Item Set Result Background
        switch (report.getStatus().getHemoglobin()) {
            // Status strings map to badge colors: "high" to orange, "below" to blue and "normal"
            // to green. Matching is case-sensitive, so "High" matches no case, and any string
            // outside the three cases sets no background.
            case "high":
                holder.hemoglobinValue.setBackgroundResource(R.drawable.background_circle_round_orange);
                break;
            case "below":
                holder.hemoglobinValue.setBackgroundResource(R.drawable.background_circle_round_blue);
                break;
            case "normal":
                holder.hemoglobinValue.setBackgroundResource(R.drawable.background_circle_round_green);
                break;
        }
        switch (report.getStatus().getRbc()) {
            case "high":
                holder.rbcValue.setBackgroundResource(R.drawable.background_circle_round_orange);
                break;
            case "below":
                holder.rbcValue.setBackgroundResource(R.drawable.background_circle_round_blue);
                break;
            case "normal":
                holder.rbcValue.setBackgroundResource(R.drawable.background_circle_round_green);
                break;
        }
        // This switch and the ones for the other optional tests run even when the row was hidden
        // above, so a hidden row's value view still gets its badge.
        switch (report.getStatus().getPcv()) {
            case "high":
                holder.pcvValue.setBackgroundResource(R.drawable.background_circle_round_orange);
                break;
            case "below":
                holder.pcvValue.setBackgroundResource(R.drawable.background_circle_round_blue);
                break;
            case "normal":
                holder.pcvValue.setBackgroundResource(R.drawable.background_circle_round_green);
                break;
        }
        switch (report.getStatus().getMcv()) {
            case "high":
                holder.mcvValue.setBackgroundResource(R.drawable.background_circle_round_orange);
                break;
            case "below":
                holder.mcvValue.setBackgroundResource(R.drawable.background_circle_round_blue);
                break;
            case "normal":
                holder.mcvValue.setBackgroundResource(R.drawable.background_circle_round_green);
                break;
        }
        switch (report.getStatus().getMch()) {
            case "high":
                holder.mchValue.setBackgroundResource(R.drawable.background_circle_round_orange);
                break;
            case "below":
                holder.mchValue.setBackgroundResource(R.drawable.background_circle_round_blue);
                break;
            case "normal":
                holder.mchValue.setBackgroundResource(R.drawable.background_circle_round_green);
                break;
        }
        switch (report.getStatus().getMchc()) {
            case "high":
                holder.mchcValue.setBackgroundResource(R.drawable.background_circle_round_orange);
                break;
            case "below":
                holder.mchcValue.setBackgroundResource(R.drawable.background_circle_round_blue);
                break;
            case "normal":
                holder.mchcValue.setBackgroundResource(R.drawable.background_circle_round_green);
                break;
        }
        switch (report.getStatus().getRwd()) {
            case "high":
                holder.rwdValue.setBackgroundResource(R.drawable.background_circle_round_orange);
                break;
            case "below":
                holder.rwdValue.setBackgroundResource(R.drawable.background_circle_round_blue);
                break;
            case "normal":
                holder.rwdValue.setBackgroundResource(R.drawable.background_circle_round_green);
                break;
        }
        switch (report.getStatus().getTotal_wbc()) {
            case "high":
                holder.totalWbcValue.setBackgroundResource(R.drawable.background_circle_round_orange);
                break;
            case "below":
                holder.totalWbcValue.setBackgroundResource(R.drawable.background_circle_round_blue);
                break;
            case "normal":
                holder.totalWbcValue.setBackgroundResource(R.drawable.background_circle_round_green);
                break;
        }
        switch (report.getStatus().getPlatelets()) {
            case "high":
                holder.plateletsValue.setBackgroundResource(R.drawable.background_circle_round_orange);
                break;
            case "below":
                holder.plateletsValue.setBackgroundResource(R.drawable.background_circle_round_blue);
                break;
            case "normal":
                holder.plateletsValue.setBackgroundResource(R.drawable.background_circle_round_green);
                break;
        }
        switch (report.getStatus().getNeutrophils()) {
            case "high":
                holder.neutrophilsValue.setBackgroundResource(R.drawable.background_circle_round_orange);
                break;
            case "below":
                holder.neutrophilsValue.setBackgroundResource(R.drawable.background_circle_round_blue);
                break;
            case "normal":
                holder.neutrophilsValue.setBackgroundResource(R.drawable.background_circle_round_green);
                break;
        }
        switch (report.getStatus().getLymphocytes()) {
            case "high":
                holder.lymphocytesValue.setBackgroundResource(R.drawable.background_circle_round_orange);
                break;
            case "below":
                holder.lymphocytesValue.setBackgroundResource(R.drawable.background_circle_round_blue);
                break;
            case "normal":
                holder.lymphocytesValue.setBackgroundResource(R.drawable.background_circle_round_green);
                break;
        }
        switch (report.getStatus().getMonocytes()) {
            case "high":
                holder.monocytesValue.setBackgroundResource(R.drawable.background_circle_round_orange);
                break;
            case "below":
                holder.monocytesValue.setBackgroundResource(R.drawable.background_circle_round_blue);
                break;
            case "normal":
                holder.monocytesValue.setBackgroundResource(R.drawable.background_circle_round_green);
                break;
        }
        switch (report.getStatus().getBasophils()) {
            case "high":
                holder.basophilsValue.setBackgroundResource(R.drawable.background_circle_round_orange);
                break;
            case "below":
                holder.basophilsValue.setBackgroundResource(R.drawable.background_circle_round_blue);
                break;
            case "normal":
                holder.basophilsValue.setBackgroundResource(R.drawable.background_circle_round_green);
                break;
        }
        switch (report.getStatus().getWhite_cell_count()) {
            case "high":
                holder.whiteCellCountValue.setBackgroundResource(R.drawable.background_circle_round_orange);
                break;
            case "below":
                holder.whiteCellCountValue.setBackgroundResource(R.drawable.background_circle_round_blue);
                break;
            case "normal":
                holder.whiteCellCountValue.setBackgroundResource(R.drawable.background_circle_round_green);
                break;
        }
        switch (report.getStatus().getEsr()) {
            case "high":
                holder.esrValue.setBackgroundResource(R.drawable.background_circle_round_orange);
                break;
            case "below":
                holder.esrValue.setBackgroundResource(R.drawable.background_circle_round_blue);
                break;
            case "normal":
                holder.esrValue.setBackgroundResource(R.drawable.background_circle_round_green);
                break;
        }
        switch (report.getStatus().getEosinophils()) {
            case "high":
                holder.eosinophilsValue.setBackgroundResource(R.drawable.background_circle_round_orange);
                break;
            case "below":
                holder.eosinophilsValue.setBackgroundResource(R.drawable.background_circle_round_blue);
                break;
            case "normal":
                holder.eosinophilsValue.setBackgroundResource(R.drawable.background_circle_round_green);
                break;
        }
        switch (report.getStatus().getPdw()) {
            case "high":
                holder.pdwValue.setBackgroundResource(R.drawable.background_circle_round_orange);
                break;
            case "below":
                holder.pdwValue.setBackgroundResource(R.drawable.background_circle_round_blue);
                break;
            case "normal":
                holder.pdwValue.setBackgroundResource(R.drawable.background_circle_round_green);
                break;
        }
        switch (report.getStatus().getMpv()) {
            case "high":
                holder.mpvValue.setBackgroundResource(R.drawable.background_circle_round_orange);
                break;
            case "below":
                holder.mpvValue.setBackgroundResource(R.drawable.background_circle_round_blue);
                break;
            case "normal":
                holder.mpvValue.setBackgroundResource(R.drawable.background_circle_round_green);
                break;
        }
        switch (report.getStatus().getPlateletcript()) {
            case "high":
                holder.plateletcritValue.setBackgroundResource(R.drawable.background_circle_round_orange);
                break;
            case "below":
                holder.plateletcritValue.setBackgroundResource(R.drawable.background_circle_round_blue);
                break;
            case "normal":
                holder.plateletcritValue.setBackgroundResource(R.drawable.background_circle_round_green);
                break;
        }
        // The listener captures the report and position as they were at bind time.
        holder.menuButton.setOnClickListener(view -> showPopupMenu(holder, report, mPosition, view));

    }

    // MenuButton PopupMenu can edit or delete this report file
    private void showPopupMenu(CbcViewHolder holder, CbcContent model, int position, View view) {
        // The popup is anchored to the card's menu button and built from the adapter's stored
        // context.
        PopupMenu popup = PopupMenuHelper.createPopupMenu(context, holder.menuButton);
        popup.inflate(R.menu.pupo_update_menu_layout);
        // The handler receives the report and the position captured at bind time, not a fresh
        // lookup made when the item is tapped.
        popup.setOnMenuItemClickListener(item -> handleMenuItem(model, position, item));
        popup.show();
    }

    /**
     * Dispatches on the menu item id, and an id matching neither entry does nothing. It returns
     * false on every path.
     */
    private boolean handleMenuItem(CbcContent model, int position, MenuItem item) {

        // Edit opens the edit screen at once. Delete only opens the confirmation, and the request
        // waits for the user's answer.
        if (item.getItemId() == R.id.box_edit_pupo) {
            openEditReport(model);
        } else if (item.getItemId() == R.id.box_delete) {
            showDeleteConsent(position, model);
        }
        return false;
    }

    // Asks the user to confirm before the report is deleted
    public void showDeleteConsent(int position, CbcContent report) {
        // The "No" button is passed before "Yes". The listener holds the report, and the callback
        // removes that report from the list once the delete succeeds.
        dialog = new TwoButtonBottomSheet(new DeleteConfirmListener(this, report, position),
                context.getString(R.string.user_consent_content),
                "",
                context.getString(R.string.no),
                context.getString(R.string.yes));
        // With cancel turned off, back and outside taps do not close the sheet. It closes through
        // the listener's onOk or onCancel.
        dialog.setCancelable(false);
        if (!dialog.isAdded()) {
            // The sheet is hosted by the activity's support FragmentManager under this tag, which
            // needs the stored context to be an AppCompatActivity.
            dialog.show(((AppCompatActivity) context).getSupportFragmentManager(), "#User_Consent_Common_Dialog");
        }
    }

    // CBC check report edit section
    public void openEditReport(CbcContent model) {
        // Edit data is handed over through static fields of DaktarbhaiConstants rather than Intent
        // extras. The edit flag is set to true here together with the report id and every result.
        DaktarbhaiConstants.CBC_EDIT_STATUS = true;
        DaktarbhaiConstants.CBC_ID = model.getId();
        DaktarbhaiConstants.CBC_hemoglobin = model.getHemoglobin();
        DaktarbhaiConstants.CBC_rbc = model.getRbc();
        DaktarbhaiConstants.CBC_pcv = model.getPcv();
        DaktarbhaiConstants.CBC_mcv = model.getMcv();
        DaktarbhaiConstants.CBC_mch = model.getMch();
        DaktarbhaiConstants.CBC_mchc = model.getMchc();
        DaktarbhaiConstants.CBC_rwd = model.getRwd();
        DaktarbhaiConstants.CBC_total_wbc = model.getTotal_wbc();
        DaktarbhaiConstants.CBC_platelets = model.getPlatelets();
        DaktarbhaiConstants.CBC_neutrophils = model.getNeutrophils();
        DaktarbhaiConstants.CBC_lymphocytes = model.getLymphocytes();
        DaktarbhaiConstants.CBC_monocytes = model.getMonocytes();
        DaktarbhaiConstants.CBC_basophils = model.getBasophils();
        DaktarbhaiConstants.CBC_white_cell_count = model.getWhite_cell_count();
        DaktarbhaiConstants.CBC_esr = model.getEsr();
        DaktarbhaiConstants.CBC_eosinophils = model.getEosinophils();
        DaktarbhaiConstants.CBC_pdw = model.getPdw();
        DaktarbhaiConstants.CBC_mpv = model.getMpv();
        DaktarbhaiConstants.CBC_plateletcript = model.getPlateletcript();
        // The date copied for editing comes from getTaken_datetime, while the card shows
        // getReportDatetime.
        DaktarbhaiConstants.CBC_date = model.getTaken_datetime();

        // The intent carries no extras or flags, so the static fields set above are the only data
        // passed to the edit screen.
        Intent intent = new Intent(context, CreateCbcReport.class);
        context.startActivity(intent);
    }

}
