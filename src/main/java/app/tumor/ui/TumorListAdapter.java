/*
 * RecyclerView adapter that shows one card per tumor marker record, with markers ca15, ca125,
 * alpha, carcino and prostate. Each marker shows its value, units, reference ranges and a
 * background chosen by its status. context is captured in onCreateViewHolder, and every other
 * method relies on it. A row's menu offers edit, which copies the record into static
 * DaktarbhaiConstants fields and opens CreateTumorActivity. It also offers delete, which opens a
 * confirmation sheet; its ConsentListener and TumorDeleteCallback reach back into this adapter
 * through the static accessors.
 */
package app.tumor.ui;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.phr.medicalRecords.tumor.CreateTumorActivity;
import com.dornedex.daktarbhai.api.URLConstant;
import com.dornedex.daktarbhai.model.phr.tumor.items.TumorContent;
import com.dornedex.daktarbhai.model.phr.tumor.range.TumorRange;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import app.common.HtmlUtils;
import app.dialogs.TwoButtonBottomSheet;
import helpers.PopupMenuHelper;

import java.util.ArrayList;

public class TumorListAdapter extends RecyclerView.Adapter implements URLConstant {

    /**
     * Null until the first onCreateViewHolder call. Binding, the menu, the dialog and editTumor
     * all read it, so none of them may run before a holder exists.
     */
    private Context context;
    /**
     * Holds only the most recently shown delete sheet; ConsentListener dismisses whatever this
     * refers to when a button is pressed.
     */
    private TwoButtonBottomSheet consentDialog;
    /**
     * The caller's list, kept by reference. A successful delete removes rows from it directly, so
     * the caller sees the removal too.
     */
    private final ArrayList<TumorContent> tumors;
    /**
     * Reference ranges shared by every row; only the record values and statuses differ from row to
     * row.
     */
    private final TumorRange ranges;

    public TumorListAdapter(ArrayList<TumorContent> tumors, TumorRange ranges) {
        this.tumors = tumors;
        this.ranges = ranges;
    }

    // Accessors used by the delete dialog listener and its request callback
    static TwoButtonBottomSheet getConsentDialog(TumorListAdapter adapter) {
        return adapter.consentDialog;
    }

    static Context getContext(TumorListAdapter adapter) {
        return adapter.context;
    }

    static ArrayList<TumorContent> getTumors(TumorListAdapter adapter) {
        return adapter.tumors;
    }

    @NonNull
    @Override
    public TumorViewHolder onCreateViewHolder (@NonNull ViewGroup parent, int viewType){
        // Captures the parent's context for later binding and menu code; the adapter never clears
        // it.
        context = parent.getContext();
        // Inflates with attachToRoot false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.raw_tumor, parent, false);
        return new TumorViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Reads the live list size, so after a delete removes an entry the count has already
        // dropped when notifyItemRemoved runs.
        return tumors.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast relies on onCreateViewHolder creating only TumorViewHolder instances.
        bindTumor((TumorViewHolder) holder, position);
    }

    /**
     * Rows are indexed by the holder's adapter position, not the argument; that index is captured
     * by the menu, while a delete removes the row by its current index.
     */
    public void bindTumor(TumorViewHolder holder, int ignoredPosition) {
        final int position = holder.getAdapterPosition();
        // Row content is read from the adapter's list at that position, so it reflects any
        // removals the delete callback has already made.
        TumorContent tumorContent = tumors.get(position);

        // Each marker's units string goes through HtmlUtils.toUnitHtml, one call per marker,
        // before it is set as text.
        holder.reportDateText.setText(tumorContent.getReport_datetime());
        holder.ca15UnitsText.setText(HtmlUtils.toUnitHtml(tumorContent.getUnits().getCa15()));
        holder.ca125UnitsText.setText(HtmlUtils.toUnitHtml(tumorContent.getUnits().getCa125()));
        holder.alphaUnitsText.setText(HtmlUtils.toUnitHtml(tumorContent.getUnits().getAlpha()));
        holder.carcinoUnitsText.setText(HtmlUtils.toUnitHtml(tumorContent.getUnits().getCarcino()));
        holder.prostateUnitsText.setText(HtmlUtils.toUnitHtml(tumorContent.getUnits().getProstate()));

        // Builds one line per level in the order normal, below, moderate, danger. Each line is the
        // localized label, a colon and a space, then that level's ca15 range value, and lines are
        // joined by newline characters. HtmlUtils.toRangeHtml converts the result for display.
        String ca15 = context.getString(R.string.normal) + ": " + ranges.getCa15().getNormal() + "\n"
                + context.getString(R.string.below) + ": " + ranges.getCa15().getBelow() + "\n"
                + context.getString(R.string.moderate) + ": " + ranges.getCa15().getModerate() + "\n"
                + context.getString(R.string.danger) + ": " + ranges.getCa15().getDanger();
        holder.ca15RangeText.setText(HtmlUtils.toRangeHtml(ca15));

        // Same four-level layout from the ca125 ranges; alpha and carcino below follow it too.
        String ca125 = context.getString(R.string.normal) + ": " + ranges.getCa125().getNormal() + "\n"
                + context.getString(R.string.below) + ": " + ranges.getCa125().getBelow() + "\n"
                + context.getString(R.string.moderate) + ": " + ranges.getCa125().getModerate() + "\n"
                + context.getString(R.string.danger) + ": " + ranges.getCa125().getDanger();
        holder.ca125RangeText.setText(HtmlUtils.toRangeHtml(ca125));

        String alpha = context.getString(R.string.normal) + ": " + ranges.getAlpha().getNormal() + "\n"
                + context.getString(R.string.below) + ": " + ranges.getAlpha().getBelow() + "\n"
                + context.getString(R.string.moderate) + ": " + ranges.getAlpha().getModerate() + "\n"
                + context.getString(R.string.danger) + ": " + ranges.getAlpha().getDanger();
        holder.alphaRangeText.setText(HtmlUtils.toRangeHtml(alpha));

        String carcino = context.getString(R.string.normal) + ": " + ranges.getCarcino().getNormal() + "\n"
                + context.getString(R.string.below) + ": " + ranges.getCarcino().getBelow() + "\n"
                + context.getString(R.string.moderate) + ": " + ranges.getCarcino().getModerate() + "\n"
                + context.getString(R.string.danger) + ": " + ranges.getCarcino().getDanger();
        holder.carcinoRangeText.setText(HtmlUtils.toRangeHtml(carcino));

        // Prostate has only three levels, with no moderate line, matching the missing moderate
        // case in its status switch below.
        String prostate = context.getString(R.string.normal) + ": " + ranges.getProstate().getNormal() + "\n"
                + context.getString(R.string.below) + ": " + ranges.getProstate().getBelow() + "\n"
                + context.getString(R.string.danger) + ": " + ranges.getProstate().getDanger();
        holder.prostateRangeText.setText(HtmlUtils.toRangeHtml(prostate));

        // Measured values are set as plain text, without the HTML conversion used for units and
        // ranges.
        holder.ca15Text.setText(tumorContent.getCa15());
        holder.ca125Text.setText(tumorContent.getCa125());
        holder.alphaText.setText(tumorContent.getAlpha());
        holder.carcinoText.setText(tumorContent.getCarcino());
        holder.prostateText.setText(tumorContent.getProstate());

        // The listener captures this bind's position and content; rebinding the holder replaces it
        // with fresh values.
        holder.menuButton.setOnClickListener(menuView -> showPopupMenu(holder, tumorContent, position, menuView));

        // The status string picks the value's background. Matching is exact and case-sensitive, so
        // any other string leaves the background the view already had, possibly one from a row
        // previously bound to this recycled holder.
        switch (tumorContent.getStatus().getCa15()) {
            case "normal":
                holder.ca15Text.setBackgroundResource(R.drawable.bg_tumor_normal);
                break;
            case "below":
                holder.ca15Text.setBackgroundResource(R.drawable.bg_tumor_below);
                break;
            case "moderate":
                holder.ca15Text.setBackgroundResource(R.drawable.bg_tumor_moderate);
                break;
            case "danger":
                holder.ca15Text.setBackgroundResource(R.drawable.bg_tumor_danger);
                break;
            default:
                break;
        }

        // Same four-status mapping for ca125.
        switch (tumorContent.getStatus().getCa125()) {
            case "normal":
                holder.ca125Text.setBackgroundResource(R.drawable.bg_tumor_normal);
                break;
            case "below":
                holder.ca125Text.setBackgroundResource(R.drawable.bg_tumor_below);
                break;
            case "moderate":
                holder.ca125Text.setBackgroundResource(R.drawable.bg_tumor_moderate);
                break;
            case "danger":
                holder.ca125Text.setBackgroundResource(R.drawable.bg_tumor_danger);
                break;
            default:
                break;
        }

        // Same four-status mapping for alpha.
        switch (tumorContent.getStatus().getAlpha()) {
            case "normal":
                holder.alphaText.setBackgroundResource(R.drawable.bg_tumor_normal);
                break;
            case "below":
                holder.alphaText.setBackgroundResource(R.drawable.bg_tumor_below);
                break;
            case "moderate":
                holder.alphaText.setBackgroundResource(R.drawable.bg_tumor_moderate);
                break;
            case "danger":
                holder.alphaText.setBackgroundResource(R.drawable.bg_tumor_danger);
                break;
            default:
                break;
        }

        // Same four-status mapping for carcino.
        switch (tumorContent.getStatus().getCarcino()) {
            case "normal":
                holder.carcinoText.setBackgroundResource(R.drawable.bg_tumor_normal);
                break;
            case "below":
                holder.carcinoText.setBackgroundResource(R.drawable.bg_tumor_below);
                break;
            case "moderate":
                holder.carcinoText.setBackgroundResource(R.drawable.bg_tumor_moderate);
                break;
            case "danger":
                holder.carcinoText.setBackgroundResource(R.drawable.bg_tumor_danger);
                break;
            default:
                break;
        }

        // There is no moderate case here, so a "moderate" status falls to default and leaves the
        // background unchanged.
        switch (tumorContent.getStatus().getProstate()) {
            case "normal":
                holder.prostateText.setBackgroundResource(R.drawable.bg_tumor_normal);
                break;
            case "below":
                holder.prostateText.setBackgroundResource(R.drawable.bg_tumor_below);
                break;
            case "danger":
                holder.prostateText.setBackgroundResource(R.drawable.bg_tumor_danger);
                break;
            default:
                break;
        }

    }

    /**
     * Builds a new edit/delete popup anchored on the row's menu button on every click. It forwards
     * the bound content and position to onMenuItemClick.
     */
    private void showPopupMenu(TumorViewHolder holder, TumorContent tumorContent, int position, View menuView) {
        PopupMenu popupMenu = PopupMenuHelper.createPopupMenu(context, holder.menuButton);
        popupMenu.inflate(R.menu.menu_edit_delete);

        popupMenu.setOnMenuItemClickListener(item -> onMenuItemClick(tumorContent, position, item));

        popupMenu.show();

    }

    /**
     * Dispatches on the item id; ids other than edit and delete do nothing, and the result is
     * false in every case.
     */
    private boolean onMenuItemClick(TumorContent tumorContent, int position, MenuItem item) {
        if (item.getItemId() == R.id.menuEdit) {
            editTumor(tumorContent);
        } else if (item.getItemId() == R.id.menuDelete) {
            showConsentDialog(position, tumorContent);
        }
        return false;
    }

    /**
     * Replaces consentDialog with a new sheet tied to a ConsentListener for this row, with an
     * empty second text and cancel and OK labels. It is made non-cancelable and shown through the
     * activity's support fragment manager, so context must be an AppCompatActivity for the cast to
     * succeed.
     */
    public void showConsentDialog(int position, TumorContent tumorContent) {
        consentDialog = new TwoButtonBottomSheet(
                new ConsentListener(this, tumorContent, position),
                context.getString(R.string.msg_delete_confirm),
                "",
                context.getString(R.string.cancel),
                context.getString(R.string.str_ok));
        consentDialog.setCancelable(false);
        consentDialog.show(((AppCompatActivity)context).getSupportFragmentManager(), "#User_Consent_Common_Dialog");
    }

    /**
     * Passes the record through static fields on DaktarbhaiConstants instead of Intent extras, so
     * the started activity reads whatever was written last. The Intent carries only the target
     * class, and TUMOR_DATE takes taken_datetime, not report_datetime.
     */
    public void editTumor(TumorContent tumorContent) {
        DaktarbhaiConstants.TUMOR_ID = tumorContent.getId();
        DaktarbhaiConstants.TUMOR_CA_15 = tumorContent.getCa15();
        DaktarbhaiConstants.TUMOR_CA_125 = tumorContent.getCa125();
        DaktarbhaiConstants.TUMOR_ALPHA = tumorContent.getAlpha();
        DaktarbhaiConstants.TUMOR_CARCINO = tumorContent.getCarcino();
        DaktarbhaiConstants.TUMOR_PROSTATE = tumorContent.getProstate();
        DaktarbhaiConstants.TUMOR_NOTES = tumorContent.getAdditional_notes();
        DaktarbhaiConstants.TUMOR_DATE = tumorContent.getTaken_datetime();
        DaktarbhaiConstants.TUMOR_EDIT_STATUS = true;
        Intent intent = new Intent(context, CreateTumorActivity.class);
        context.startActivity(intent);
    }

    /**
     * Finds every view of the row layout once at creation, so binding only sets text and
     * backgrounds. Each marker has a units view, a range view and a value view.
     */
    static class TumorViewHolder extends RecyclerView.ViewHolder {

        TextView reportDateText;
        ImageView menuButton;

        TextView ca15UnitsText;
        TextView ca15RangeText;
        TextView ca15Text;

        TextView ca125UnitsText;
        TextView ca125RangeText;
        TextView ca125Text;

        TextView alphaUnitsText;
        TextView alphaRangeText;
        TextView alphaText;

        TextView carcinoUnitsText;
        TextView carcinoRangeText;
        TextView carcinoText;

        TextView prostateUnitsText;
        TextView prostateRangeText;
        TextView prostateText;

        TumorViewHolder(View itemView) {
            super(itemView);
            reportDateText = itemView.findViewById(R.id.lbReportDate);
            menuButton = itemView.findViewById(R.id.menuButton);

            ca15UnitsText = itemView.findViewById(R.id.ca15UnitsText);
            ca15RangeText = itemView.findViewById(R.id.ca15RangeText);
            ca15Text = itemView.findViewById(R.id.ca15Text);

            ca125UnitsText = itemView.findViewById(R.id.ca125UnitsText);
            ca125RangeText = itemView.findViewById(R.id.ca125RangeText);
            ca125Text = itemView.findViewById(R.id.ca125Text);

            alphaUnitsText = itemView.findViewById(R.id.alphaUnitsText);
            alphaRangeText = itemView.findViewById(R.id.alphaRangeText);
            alphaText = itemView.findViewById(R.id.alphaText);

            carcinoUnitsText = itemView.findViewById(R.id.carcinoUnitsText);
            carcinoRangeText = itemView.findViewById(R.id.carcinoRangeText);
            carcinoText = itemView.findViewById(R.id.carcinoText);

            prostateUnitsText = itemView.findViewById(R.id.prostateUnitsText);
            prostateRangeText = itemView.findViewById(R.id.prostateRangeText);
            prostateText = itemView.findViewById(R.id.prostateText);
        }
    }

}
