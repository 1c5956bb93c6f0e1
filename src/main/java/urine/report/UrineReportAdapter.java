/*
 * Shows urine lab reports in a RecyclerView, one card per UrineContent. Each measured value sits
 * beside its unit, a reference range from one shared UrineRange, and a background chosen by that
 * value's status. UrineViewHolder looks up the row views once, and bindItem fills them. Each
 * card's menu either copies the report into static DaktarbhaiConstants fields and opens
 * CreateUrineReport, or opens a delete sheet whose listener and response callback reach back into
 * this adapter through its package-level static accessors.
 */
package urine.report;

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

import app.common.HtmlUtils;
import helpers.LabResultParser;
import helpers.PopupMenuHelper;
import helpers.TimePickerHelper;
import app.util.time.DateUtils;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.phr.medicalRecords.urine_profile.CreateUrineReport;
import com.dornedex.daktarbhai.api.URLConstant;
import com.dornedex.daktarbhai.model.phr.urine.ranges.UrineRange;
import com.dornedex.daktarbhai.model.phr.urine.urineItems.UrineContent;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import java.util.ArrayList;

/**
 * Raw RecyclerView.Adapter, so onBindViewHolder receives a plain ViewHolder and casts it. The cast
 * holds because onCreateViewHolder only ever creates UrineViewHolder.
 */
public class UrineReportAdapter extends RecyclerView.Adapter implements URLConstant {

    /**
     * Raw list read by index in bindItem and cast to UrineContent, so it must hold only
     * UrineContent. The constructor stores the caller's list reference itself.
     * DeleteResponseCallback shrinks this same instance in place, and getItemCount follows its
     * size.
     */
    private final ArrayList items;
    /**
     * One set of reference ranges shown on every card. bindItem reads it and its nested pH, SG,
     * RBC, casts, erythrocytes and WBC parts with no null checks, so all of them must be present
     * before the first bind.
     */
    private final UrineRange referenceRange;

    /**
     * Captured from the parent view each time onCreateViewHolder runs. It is used for strings,
     * popups, the delete sheet, starting the edit screen, and the listeners' toasts. It is null
     * until the first holder has been created.
     */
    private Context context;
    /**
     * The most recently shown delete sheet. Each call to showDeleteConfirm overwrites it, and the
     * listener's buttons dismiss whatever this field holds at the moment they are pressed.
     */
    private TwoButtonBottomSheet consentDialog;

    public UrineReportAdapter(ArrayList items, UrineRange referenceRange) {
        this.items = items;
        this.referenceRange = referenceRange;
    }

    // Package access for the delete dialog and response callbacks
    static TwoButtonBottomSheet getDialog(UrineReportAdapter adapter) {
        // These accessors return the live fields, not copies, so the callback's remove on getItems
        // changes this adapter's own list, and getDialog returns the current sheet rather than the
        // one the listener was built with.
        return adapter.consentDialog;
    }

    /**
     * Returns the context stored by the last onCreateViewHolder call, which the listener and
     * callback use for their toasts and strings.
     */
    static Context getContext(UrineReportAdapter adapter) {
        return adapter.context;
    }

    static ArrayList getItems(UrineReportAdapter adapter) {
        return adapter.items;
    }

    /**
     * Dispatches a popup choice by menu item id; any id other than edit or delete does nothing. It
     * returns false for every choice, edit and delete included.
     */
    private boolean onMenuItemSelected(UrineContent item, int position, MenuItem menuItem) {

        if (menuItem.getItemId() == R.id.edit) {
            editUrineReport(item);
        } else if (menuItem.getItemId() == R.id.delete) {
            showDeleteConfirm(position, item);
        }

        return false;
    }

    /**
     * Builds a new popup anchored to the row's menu button on each tap. The report and position
     * captured when the row was bound are passed on to onMenuItemSelected.
     */
    private void showPopupMenu(UrineViewHolder holder, UrineContent item, int position, View view) {
        PopupMenu popupMenu = PopupMenuHelper.createPopupMenu(context,holder.menuButton);
        popupMenu.inflate(R.menu.edit_delite_menu);
        // The lambda keeps the item and position of this particular tap, so each popup acts only
        // on the card it was opened from.
        popupMenu.setOnMenuItemClickListener(menuItem -> onMenuItemSelected(item,position,menuItem));
        popupMenu.show();
    }

    /**
     * A new dialog is built on every request and replaces the stored reference. The report is
     * passed on so a successful delete removes it from the list.
     */
    public void showDeleteConfirm(int index, UrineContent item) {

        // The listener receives this adapter, the report and its index. A successful delete later
        // finds the report in the list by indexOf, which uses equals, so an index that has shifted
        // in the meantime does not matter.
        consentDialog = new TwoButtonBottomSheet(new DeleteConfirmListener(this, item, index),
                                                 context.getString(R.string.delete_info),
                                                 "",
                                                 context.getString(R.string.confirm_cancel),
                                                 context.getString(R.string.confirm_yes));

        // With cancelable off, back presses and taps outside don't close the sheet; only the
        // listener's onOk and onCancel dismiss it.
        consentDialog.setCancelable(false);
        // The cast requires the context captured in onCreateViewHolder to be an AppCompatActivity;
        // any other context type throws ClassCastException here. The tag identifies the sheet in
        // that activity's fragment manager.
        consentDialog.show(((AppCompatActivity) context).getSupportFragmentManager(), "#User_Consent_Common_Dialog");
    }

    /**
     * Prepares the edit screen by writing the report into static fields of DaktarbhaiConstants,
     * then starts CreateUrineReport. The Intent carries no extras, so all of these assignments
     * must happen before startActivity. The fields stay set after this method returns.
     */
    public void editUrineReport(UrineContent urineItem) {

        // The edit flag and the report id are set together with the copied values that follow, so
        // all of them describe the same report.
        DaktarbhaiConstants.URINE_EDIT_STATUS = true;
        DaktarbhaiConstants.URINE_ID = urineItem.getId();

        // Color, appearance and reaction pass through their own LabResultParser methods before
        // being stored. The pH, ketones, leucocytes, erythrocytes, SG and WBC values below are
        // copied unchanged from the getters.
        DaktarbhaiConstants.URINE_COLOR = LabResultParser.parseUrineColor(urineItem.getColor());
        DaktarbhaiConstants.URINE_APPEARANCE = LabResultParser.parseAppearance(urineItem.getAppearance());
        DaktarbhaiConstants.URINE_REACTION = LabResultParser.parseUrineReaction(urineItem.getReaction());


        DaktarbhaiConstants.URINE_pHValue = urineItem.getPh_value();
        DaktarbhaiConstants.URINE_Ketones = urineItem.getKetones();
        DaktarbhaiConstants.URINE_Leucocytes = urineItem.getLeucocytes();
        DaktarbhaiConstants.URINE_Erythrocytes = urineItem.getErythrocytes();

        DaktarbhaiConstants.URINE_SG = urineItem.getSg();
        DaktarbhaiConstants.URINE_Wbc = urineItem.getWbc_value();

        /** Min Max Pus, Epi */
        DaktarbhaiConstants.URINE_PUS_Cell_MIN = urineItem.getPus_cell_min();
        // The min and max cell counts are copied as the getters return them, with no parsing,
        // unlike the two statuses just below.
        DaktarbhaiConstants.URINE_PUS_Cell_MAX = urineItem.getPus_cell_max();
        DaktarbhaiConstants.URINE_Epithelial_Cell_MIN = urineItem.getEpithelial_cell_min();
        DaktarbhaiConstants.URINE_Epithelial_Cell_MAX = urineItem.getEpithelial_cell_max();

        // Both cell statuses use parseSedimentLevel, while the seven fields from sediment through
        // crystals all go through parseDipstickLevel, so each group shares one parser's mapping.
        DaktarbhaiConstants.URINE_PUS_Cell_STATUS = LabResultParser.parseSedimentLevel(urineItem.getPus_cell_status());
        DaktarbhaiConstants.URINE_Epithelial_Cell_STATUS = LabResultParser.parseSedimentLevel(urineItem.getEpithelial_cell_status());

        DaktarbhaiConstants.URINE_SEDIMENT = LabResultParser.parseDipstickLevel(urineItem.getSediment());
        DaktarbhaiConstants.URINE_PHOSPHATE = LabResultParser.parseDipstickLevel(urineItem.getPhosphate());
        DaktarbhaiConstants.URINE_GLUCOSE = LabResultParser.parseDipstickLevel(urineItem.getGlucose());
        DaktarbhaiConstants.URINE_ALBUMIN = LabResultParser.parseDipstickLevel(urineItem.getAlbumin());
        DaktarbhaiConstants.URINE_RED_BLOOD_CELL = LabResultParser.parseDipstickLevel(urineItem.getRbc_value());
        DaktarbhaiConstants.URINE_CASTS = LabResultParser.parseDipstickLevel(urineItem.getCasts_value());
        DaktarbhaiConstants.URINE_CRYSTALS = LabResultParser.parseDipstickLevel(urineItem.getCrystals());
        // The taken date-time is stored as received, in the same space-separated form that
        // bindItem splits.
        DaktarbhaiConstants.URINE_date = urineItem.getTaken_datetime();

        Intent intent = new Intent(context, CreateUrineReport.class);
        context.startActivity(intent);
    }

    /**
     * Fills one card with its date and time, unit labels, reference range texts, measured values,
     * two combined min/max cells, the menu click handler and status backgrounds. Everything is set
     * again on each bind, because a recycled holder still shows whatever the previous report put
     * into its views.
     */
    public void bindItem(UrineViewHolder holder, int position) {

        // The row index comes from the holder rather than the position argument.
        int currentPos = holder.getAdapterPosition();
        // The cast is unchecked because items is a raw ArrayList. The same currentPos is later
        // captured by the menu handler and becomes the index handed to the delete sheet.
        UrineContent item = (UrineContent) items.get(currentPos);

        // taken_datetime must contain a space. The first space-separated part is formatted as a
        // long date, and the second is converted from 24-hour to 12-hour time. A value with no
        // space makes index 1 out of bounds on the next line.
        holder.dateText.setText(DateUtils.formatLongDate(item.getTaken_datetime().split(" ")[0]));
        holder.timeText.setText(TimePickerHelper.convert24To12(item.getTaken_datetime().split(" ")[1]));

        //UNITS

        holder.reactionUnits.setText(HtmlUtils.toUnitHtml(item.getUnits().getReaction()));
        // Each unit comes from the report's own units object, not from referenceRange, so a card
        // shows that report's unit beside the shared range.
        holder.phosphateUnits.setText(HtmlUtils.toUnitHtml(item.getUnits().getPhosphate()));
        holder.glucoseUnits.setText(HtmlUtils.toUnitHtml(item.getUnits().getGlucose()));
        holder.ketonesUnits.setText(HtmlUtils.toUnitHtml(item.getUnits().getKetones()));
        holder.albuminUnits.setText(HtmlUtils.toUnitHtml(item.getUnits().getAlbumin()));
        holder.rbcUnits.setText(HtmlUtils.toUnitHtml(item.getUnits().getRbc_value()));
        holder.castsUnits.setText(HtmlUtils.toUnitHtml(item.getUnits().getCasts_value()));
        holder.crystalsUnits.setText(HtmlUtils.toUnitHtml(item.getUnits().getCrystals()));
        holder.leucocytesUnits.setText(HtmlUtils.toUnitHtml(item.getUnits().getLeucocytes()));
        holder.erythrocytesUnits.setText(HtmlUtils.toUnitHtml(item.getUnits().getErythrocytes()));
        holder.wbcUnits.setText(HtmlUtils.toUnitHtml(item.getUnits().getWbc_value()));
        holder.pusMinUnits.setText(HtmlUtils.toUnitHtml(item.getUnits().getPus_cell_min()));
        holder.epithelialMinUnits.setText(HtmlUtils.toUnitHtml(item.getUnits().getEpithelial_cell_min()));


        //RANGES

        holder.colorRange.setText(HtmlUtils.toRangeHtml(referenceRange.getColor()));
        // Single-value ranges go straight from referenceRange to toRangeHtml. pH, SG, RBC, casts,
        // erythrocytes and WBC are instead assembled into three-line texts below.
        holder.appearanceRange.setText(HtmlUtils.toRangeHtml(referenceRange.getAppearance()));
        holder.sedimentRange.setText(HtmlUtils.toRangeHtml(referenceRange.getSediment()));

        holder.reactionRange.setText(HtmlUtils.toRangeHtml(referenceRange.getReaction()));
        holder.phosphateRange.setText(HtmlUtils.toRangeHtml(referenceRange.getPhosphate()));
        holder.glucoseRange.setText(HtmlUtils.toRangeHtml(referenceRange.getGlucose()));
        holder.ketonesRange.setText(HtmlUtils.toRangeHtml(referenceRange.getKetones()));
        holder.crystalsRange.setText(HtmlUtils.toRangeHtml(referenceRange.getCrystals()));
        holder.leucocytesRange.setText(HtmlUtils.toRangeHtml(referenceRange.getLeucocytes()));
        holder.albuminRange.setText(HtmlUtils.toRangeHtml(referenceRange.getAlbumin()));

        // This builds three lines joined by "\n", one each for normal, moderate and alarming. Each
        // line is the label, ": ", getMin(), "-", then getMax(). For example, max 8 and min 6 give
        // "<normal>: 6-8".
        String phRange = context.getString(R.string.normal) + ": " +
                referenceRange.getPh_value().getNormal().getMin() + "-" +
                referenceRange.getPh_value().getNormal().getMax() + "\n" +
                context.getString(R.string.moderate) + ": " +
                referenceRange.getPh_value().getModerate().getMin() + "-" +
                referenceRange.getPh_value().getModerate().getMax() + "\n" +
                context.getString(R.string.alarming) + ": " +
                referenceRange.getPh_value().getDanger().getMin() + "-" +
                referenceRange.getPh_value().getDanger().getMax();

        // The assembled three-line text goes through toRangeHtml in the same way as the
        // single-value ranges.
        holder.phRange.setText(HtmlUtils.toRangeHtml(phRange));

        // Only the normal and moderate lines show min-max here. The alarming line appends
        // getDanger() itself, so its text is whatever that value's string conversion yields. The
        // RBC, casts, erythrocytes and WBC texts below follow this same shape.
        String sgRange = context.getString(R.string.normal) + ": " +
                referenceRange.getSg().getNormal().getMin() + "-" +
                referenceRange.getSg().getNormal().getMax() + "\n" +
                context.getString(R.string.moderate) + ": " +
                referenceRange.getSg().getModerate().getMin() + "-" +
                referenceRange.getSg().getModerate().getMax() + "\n" +
                context.getString(R.string.alarming) + ": " +
                referenceRange.getSg().getDanger();

        holder.sgRange.setText(HtmlUtils.toRangeHtml(sgRange));

        String rbcRange = context.getString(R.string.normal) + ": " +
                referenceRange.getRbc_value().getNormal().getMin() + "-" +
                referenceRange.getRbc_value().getNormal().getMax() + "\n" +
                context.getString(R.string.moderate) + ": " +
                referenceRange.getRbc_value().getModerate().getMin() + "-" +
                referenceRange.getRbc_value().getModerate().getMax() + "\n" +
                context.getString(R.string.alarming) + ": " +
                referenceRange.getRbc_value().getDanger();

        // The RBC range joins the same normal, moderate and alarming labels, taking its numbers
        // from getRbc_value().
        holder.rbcRange.setText(HtmlUtils.toRangeHtml(rbcRange));

        String castsRange = context.getString(R.string.normal) + ": " +
                referenceRange.getCasts_value().getNormal().getMin() + "-" +
                referenceRange.getCasts_value().getNormal().getMax() + "\n" +
                context.getString(R.string.moderate) + ": " +
                referenceRange.getCasts_value().getModerate().getMin() + "-" +
                referenceRange.getCasts_value().getModerate().getMax() + "\n" +
                context.getString(R.string.alarming) + ": " +
                referenceRange.getCasts_value().getDanger();

        holder.castsRange.setText(HtmlUtils.toRangeHtml(castsRange));

        String erythrocytesRange = context.getString(R.string.normal) + ": " +
                referenceRange.getErythrocytes().getNormal().getMin() + "-" +
                referenceRange.getErythrocytes().getNormal().getMax() + "\n" +
                context.getString(R.string.moderate) + ": " +
                referenceRange.getErythrocytes().getModerate().getMin() + "-" +
                referenceRange.getErythrocytes().getModerate().getMax() + "\n" +
                context.getString(R.string.alarming) + ": " +
                referenceRange.getErythrocytes().getDanger();

        holder.erythrocytesRange.setText(HtmlUtils.toRangeHtml(erythrocytesRange));

        String wbcRange = context.getString(R.string.normal) + ": " +
                referenceRange.getWbc_value().getNormal().getMin() + "-" +
                referenceRange.getWbc_value().getNormal().getMax() + "\n" +
                context.getString(R.string.moderate) + ": " +
                referenceRange.getWbc_value().getModerate().getMin() + "-" +
                referenceRange.getWbc_value().getModerate().getMax() + "\n" +
                context.getString(R.string.alarming) + ": " +
                referenceRange.getWbc_value().getDanger();

        // WBC is the last of the three-line range texts; the pus and epithelial ranges that follow
        // are shown as they come.
        holder.wbcRange.setText(HtmlUtils.toRangeHtml(wbcRange));

        // The pus and epithelial reference texts are passed as they are, with no three-line
        // assembly.
        holder.pusMinRange.setText(HtmlUtils.toRangeHtml(referenceRange.getPus_cell_min()));
        holder.pusStatusRange.setText(HtmlUtils.toRangeHtml(referenceRange.getPus_cell_status()));
        holder.epithelialCombined.setText(referenceRange.getEpithelial_cell_min());
        holder.epithelialStatusValue.setText(referenceRange.getPus_cell_status());

        //VALUES

        holder.phValue.setText(item.getPh_value());
        // Measured values are shown as the getters return them, with no unit appended or parsing.
        // The status switches at the end of this method choose the backgrounds for some of these
        // views.
        holder.colorValue.setText(item.getColor());
        holder.appearanceValue.setText(item.getAppearance());
        holder.sedimentValue.setText(item.getSediment());
        holder.reactionValue.setText(item.getReaction());
        holder.phosphateValue.setText(item.getPhosphate());
        holder.glucoseValue.setText(item.getGlucose());
        holder.sgValue.setText(item.getSg());
        holder.ketonesValue.setText(item.getKetones());
        holder.albuminValue.setText(item.getAlbumin());
        holder.rbcValue.setText(item.getRbc_value());
        holder.castsValue.setText(item.getCasts_value());
        holder.crystalsValue.setText(item.getCrystals());
        holder.leucocytesValue.setText(item.getLeucocytes());
        holder.erythrocytesValue.setText(item.getErythrocytes());
        holder.wbcValue.setText(item.getWbc_value());

        // Builds the pus count as two lines, min then max. The "\n" is always added, so max stays
        // on the second line even when min is null. For min 2 and max 4 this gives "<min>:
        // 2\n<max>: 4"; with min null it gives "\n<max>: 4", and with both null only "\n".
        String pusMinMaxCell = "";
        if (item.getPus_cell_min() != null) {
            pusMinMaxCell += context.getString(R.string.min) + ": " + item.getPus_cell_min();
        }
        pusMinMaxCell += "\n";
        if (item.getPus_cell_max() != null) {
            pusMinMaxCell += context.getString(R.string.max) + ": " + item.getPus_cell_max();
        }

        holder.pusCombined.setText(pusMinMaxCell);
        holder.pusStatusValue.setText(item.getPus_cell_status());

        // Uses the same two-line min/max layout as the pus text, so the two cells line up; a null
        // min or max leaves its line empty.
        String epithelialCell = "";
        if (item.getEpithelial_cell_min() != null) {
            epithelialCell += context.getString(R.string.min) + ": " + item.getEpithelial_cell_min();
        }
        epithelialCell += "\n";
        if (item.getEpithelial_cell_max() != null) {
            epithelialCell += context.getString(R.string.max) + ": " + item.getEpithelial_cell_max();
        }

        holder.epithelialCombined.setText(epithelialCell);
        holder.epithelialStatusValue.setText(item.getEpithelial_cell_status());


        // The handler captures this bind's report and currentPos. A later rebind replaces the
        // listener, so a tap acts on the report last bound to this holder.
        holder.menuButton.setOnClickListener(view -> showPopupMenu(holder, item, currentPos, view));

        // Each status switch maps "normal" to bg_range_1 and "danger" to bg_range_3. Any other
        // string, including one that differs only in case, gets bg_range_5. Twelve fields are
        // colored this way, and every branch sets a background, so a recycled view never keeps the
        // previous report's color. The status must not be null, because switching on a null String
        // throws NullPointerException.
        switch (item.getStatus().getPh_value()) {
            case "normal":
                holder.phValue.setBackgroundResource(R.drawable.bg_range_1);
                break;
            case "danger":
                holder.phValue.setBackgroundResource(R.drawable.bg_range_3);
                break;
            default:
                holder.phValue.setBackgroundResource(R.drawable.bg_range_5);
                break;
        }

        switch (item.getStatus().getColor()) {
            case "normal":
                holder.colorValue.setBackgroundResource(R.drawable.bg_range_1);
                break;
            case "danger":
                holder.colorValue.setBackgroundResource(R.drawable.bg_range_3);
                break;
            default:
                holder.colorValue.setBackgroundResource(R.drawable.bg_range_5);
                break;
        }

        switch (item.getStatus().getAppearance()) {
            case "normal":
                holder.appearanceValue.setBackgroundResource(R.drawable.bg_range_1);
                break;
            case "danger":
                holder.appearanceValue.setBackgroundResource(R.drawable.bg_range_3);
                break;
            default:
                holder.appearanceValue.setBackgroundResource(R.drawable.bg_range_5);
                break;
        }

        switch (item.getStatus().getSediment()) {
            case "normal":
                holder.sedimentValue.setBackgroundResource(R.drawable.bg_range_1);
                break;
            case "danger":
                holder.sedimentValue.setBackgroundResource(R.drawable.bg_range_3);
                break;
            default:
                holder.sedimentValue.setBackgroundResource(R.drawable.bg_range_5);
                break;
        }

        switch (item.getStatus().getReaction()) {
            case "normal":
                holder.reactionValue.setBackgroundResource(R.drawable.bg_range_1);
                break;
            case "danger":
                holder.reactionValue.setBackgroundResource(R.drawable.bg_range_3);
                break;
            default:
                holder.reactionValue.setBackgroundResource(R.drawable.bg_range_5);
                break;
        }

        switch (item.getStatus().getPhosphate()) {
            case "normal":
                holder.phosphateValue.setBackgroundResource(R.drawable.bg_range_1);
                break;
            case "danger":
                holder.phosphateValue.setBackgroundResource(R.drawable.bg_range_3);
                break;
            default:
                holder.phosphateValue.setBackgroundResource(R.drawable.bg_range_5);
                break;
        }

        switch (item.getStatus().getGlucose()) {
            case "normal":
                holder.glucoseValue.setBackgroundResource(R.drawable.bg_range_1);
                break;
            case "danger":
                holder.glucoseValue.setBackgroundResource(R.drawable.bg_range_3);
                break;
            default:
                holder.glucoseValue.setBackgroundResource(R.drawable.bg_range_5);
                break;
        }

        // SG shares the same mapping even though its range text is assembled differently above.
        switch (item.getStatus().getSg()) {
            case "normal":
                holder.sgValue.setBackgroundResource(R.drawable.bg_range_1);
                break;
            case "danger":
                holder.sgValue.setBackgroundResource(R.drawable.bg_range_3);
                break;
            default:
                holder.sgValue.setBackgroundResource(R.drawable.bg_range_5);
                break;
        }

        switch (item.getStatus().getAlbumin()) {
            case "normal":
                holder.albuminValue.setBackgroundResource(R.drawable.bg_range_1);
                break;
            case "danger":
                holder.albuminValue.setBackgroundResource(R.drawable.bg_range_3);
                break;
            default:
                holder.albuminValue.setBackgroundResource(R.drawable.bg_range_5);
                break;
        }

        switch (item.getStatus().getRbc_value()) {
            case "normal":
                holder.rbcValue.setBackgroundResource(R.drawable.bg_range_1);
                break;
            case "danger":
                holder.rbcValue.setBackgroundResource(R.drawable.bg_range_3);
                break;
            default:
                holder.rbcValue.setBackgroundResource(R.drawable.bg_range_5);
                break;
        }

        switch (item.getStatus().getCasts_value()) {
            case "normal":
                holder.castsValue.setBackgroundResource(R.drawable.bg_range_1);
                break;
            case "danger":
                holder.castsValue.setBackgroundResource(R.drawable.bg_range_3);
                break;
            default:
                holder.castsValue.setBackgroundResource(R.drawable.bg_range_5);
                break;
        }

        // Crystals is the last field colored. The ketones, leucocytes, erythrocytes and WBC values
        // get no status background in this method.
        switch (item.getStatus().getCrystals()) {
            case "normal":
                holder.crystalsValue.setBackgroundResource(R.drawable.bg_range_1);
                break;
            case "danger":
                holder.crystalsValue.setBackgroundResource(R.drawable.bg_range_3);
                break;
            default:
                holder.crystalsValue.setBackgroundResource(R.drawable.bg_range_5);
                break;
        }
    }

    /**
     * Called only when RecyclerView needs a new holder. Besides inflating a row, it records the
     * parent's context for the rest of the adapter, so binding, menus, editing and the delete
     * sheet all depend on it having run first.
     */
    @Override
    public UrineViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        context = parent.getContext();
        // Inflated against the parent so the row gets its layout params, but not attached, because
        // RecyclerView attaches rows itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_urine_result, parent, false);
        return new UrineViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Reads the shared list's current size, so a removal made by DeleteResponseCallback is
        // counted once its notify calls run.
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on onCreateViewHolder creating only UrineViewHolder.
        this.bindItem((UrineViewHolder) holder, position);
    }

    /**
     * Looks up every view of item_urine_result once, when the holder is built, so bindItem only
     * sets text, backgrounds and a click listener. Views are grouped by test into a label or unit,
     * a range and a value.
     */
    public static class UrineViewHolder extends RecyclerView.ViewHolder {

        /**
         * Package-private, so bindItem in the enclosing adapter writes these views directly.
         */
        TextView dateText;
        ImageView menuButton;
        TextView timeText;

        TextView phLabel;
        TextView phRange;
        TextView phValue;
        TextView colorLabel;
        TextView colorRange;
        TextView colorValue;
        TextView rbcUnits;
        TextView rbcRange;
        TextView rbcValue;

        TextView appearanceLabel;
        TextView appearanceRange;
        TextView appearanceValue;
        TextView sedimentLabel;
        TextView sedimentRange;
        TextView sedimentValue;

        TextView reactionUnits;
        TextView reactionRange;
        TextView reactionValue;
        TextView phosphateUnits;
        TextView phosphateRange;
        TextView phosphateValue;
        TextView glucoseUnits;
        TextView glucoseRange;
        TextView glucoseValue;
        TextView sgLabel;
        TextView sgRange;
        TextView sgValue;
        TextView ketonesUnits;
        TextView ketonesRange;
        TextView ketonesValue;
        TextView leucocytesUnits;
        TextView leucocytesRange;
        TextView leucocytesValue;
        TextView erythrocytesUnits;
        TextView erythrocytesRange;
        TextView erythrocytesValue;
        TextView wbcUnits;
        TextView wbcRange;
        TextView wbcValue;

        TextView pusMinUnits;
        TextView pusMinRange;
        TextView pusCombined;
        TextView pusCellLabel;
        TextView pusStatusRange;
        TextView pusStatusValue;

        TextView epithelialMinUnits;
        TextView epithelialLabel;
        TextView epithelialCombined;
        TextView epithelialCountLabel;
        TextView epithelialStatusLabel;
        TextView epithelialStatusValue;

        TextView castsUnits;
        TextView castsRange;
        TextView castsValue;
        TextView crystalsUnits;
        TextView crystalsRange;
        TextView crystalsValue;
        TextView albuminUnits;
        TextView albuminRange;
        TextView albuminValue;


        /**
         * Each lookup uses the id that matches its field name. An id missing from the layout
         * leaves that field null, and bindItem then throws NullPointerException when it sets text
         * on that field.
         */
        public UrineViewHolder(View itemView) {
            super(itemView);

            dateText = itemView.findViewById(R.id.dateText);
            menuButton = itemView.findViewById(R.id.menuButton);
            timeText = itemView.findViewById(R.id.timeText);

            phLabel = itemView.findViewById(R.id.phLabel);
            phRange = itemView.findViewById(R.id.phRange);
            phValue = itemView.findViewById(R.id.phValue);

            colorLabel = itemView.findViewById(R.id.colorLabel);
            colorRange = itemView.findViewById(R.id.colorRange);
            colorValue = itemView.findViewById(R.id.colorValue);

            rbcUnits = itemView.findViewById(R.id.rbcUnits);
            rbcRange = itemView.findViewById(R.id.rbcRange);
            rbcValue = itemView.findViewById(R.id.rbcValue);

            appearanceLabel = itemView.findViewById(R.id.appearanceLabel);
            appearanceRange = itemView.findViewById(R.id.appearanceRange);
            appearanceValue = itemView.findViewById(R.id.appearanceValue);

            sedimentLabel = itemView.findViewById(R.id.sedimentLabel);
            sedimentRange = itemView.findViewById(R.id.sedimentRange);
            sedimentValue = itemView.findViewById(R.id.sedimentValue);

            reactionUnits = itemView.findViewById(R.id.reactionUnits);
            reactionRange = itemView.findViewById(R.id.reactionRange);
            reactionValue = itemView.findViewById(R.id.reactionValue);

            phosphateUnits = itemView.findViewById(R.id.phosphateUnits);
            phosphateRange = itemView.findViewById(R.id.phosphateRange);
            phosphateValue = itemView.findViewById(R.id.phosphateValue);

            glucoseUnits = itemView.findViewById(R.id.glucoseUnits);
            glucoseRange = itemView.findViewById(R.id.glucoseRange);
            glucoseValue = itemView.findViewById(R.id.glucoseValue);

            sgLabel = itemView.findViewById(R.id.sgLabel);
            sgRange = itemView.findViewById(R.id.sgRange);
            sgValue = itemView.findViewById(R.id.sgValue);

            ketonesUnits = itemView.findViewById(R.id.ketonesUnits);
            ketonesRange = itemView.findViewById(R.id.ketonesRange);
            ketonesValue = itemView.findViewById(R.id.ketonesValue);

            leucocytesUnits = itemView.findViewById(R.id.leucocytesUnits);
            leucocytesRange = itemView.findViewById(R.id.leucocytesRange);
            leucocytesValue = itemView.findViewById(R.id.leucocytesValue);


            erythrocytesUnits = itemView.findViewById(R.id.erythrocytesUnits);
            erythrocytesRange = itemView.findViewById(R.id.erythrocytesRange);
            erythrocytesValue = itemView.findViewById(R.id.erythrocytesValue);

            wbcUnits = itemView.findViewById(R.id.wbcUnits);
            wbcRange = itemView.findViewById(R.id.wbcRange);
            wbcValue = itemView.findViewById(R.id.wbcValue);


            pusMinUnits = itemView.findViewById(R.id.pusMinUnits);
            pusMinRange = itemView.findViewById(R.id.pusMinRange);
            pusCombined = itemView.findViewById(R.id.pusCombined);

            pusCellLabel = itemView.findViewById(R.id.pusCellLabel);
            pusStatusRange = itemView.findViewById(R.id.pusStatusRange);
            pusStatusValue = itemView.findViewById(R.id.pusStatusValue);

            epithelialMinUnits = itemView.findViewById(R.id.epithelialMinUnits);
            epithelialLabel = itemView.findViewById(R.id.epithelialLabel);
            epithelialCombined = itemView.findViewById(R.id.epithelialCombined);

            epithelialCountLabel = itemView.findViewById(R.id.epithelialCountLabel);
            epithelialStatusLabel = itemView.findViewById(R.id.epithelialStatusLabel);
            epithelialStatusValue = itemView.findViewById(R.id.epithelialStatusValue);

            // Casts, crystals and albumin are looked up last, but bindItem still fills them in the
            // same pass as every other test.
            castsUnits = itemView.findViewById(R.id.castsUnits);
            castsRange = itemView.findViewById(R.id.castsRange);
            castsValue = itemView.findViewById(R.id.castsValue);
            crystalsUnits = itemView.findViewById(R.id.crystalsUnits);
            crystalsRange = itemView.findViewById(R.id.crystalsRange);
            crystalsValue = itemView.findViewById(R.id.crystalsValue);
            albuminUnits = itemView.findViewById(R.id.albuminUnits);
            albuminRange = itemView.findViewById(R.id.albuminRange);
            albuminValue = itemView.findViewById(R.id.albuminValue);
        }
    }
}
