/*
 * Shows BMI records in a RecyclerView, one row per BmiContent. Each row shows the record's date,
 * its BMI value with a background chosen by its status, and a text block built from the shared
 * BmiRange. A row's more button opens a popup menu whose items either start the edit screen or ask
 * for delete consent. Editing passes the record through static fields before starting the
 * activity. Deleting shows a TwoButtonBottomSheet, and its ConsentListener and DeleteCallback
 * reach back into this adapter through the static accessors to read its context, dismiss its
 * dialog and remove the row.
 */
package app.ui.bmi;

import app.dialogs.TwoButtonBottomSheet;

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
import com.dornedex.daktarbhai.activities.phr.medicalRecords.bmi.BmiCreateUpdateActivity;
import com.dornedex.daktarbhai.api.URLConstant;
import com.dornedex.daktarbhai.model.phr.bmi.BmiContent;
import com.dornedex.daktarbhai.model.phr.bmi.BmiRange;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import app.common.HtmlUtils;

import helpers.PopupMenuHelper;

import java.util.ArrayList;

public class BmiAdapter
        extends RecyclerView.Adapter
        implements URLConstant {

    /**
     * Replaced by the parent's context in onCreateViewHolder; string lookups and the consent sheet
     * use whichever context was stored last.
     */
    private Context context;
    /**
     * Set by showDeleteConsent and read by ConsentListener to dismiss the sheet; a newer consent
     * replaces the earlier one.
     */
    private TwoButtonBottomSheet dialog;
    /**
     * Holds BmiContent elements; bindItem casts each one, and DeleteCallback removes from this
     * same list in place.
     */
    private final ArrayList items;
    private final BmiRange range;

    public BmiAdapter(Context context,
                      ArrayList items,
                      BmiRange range) {
        this.context = context;
        this.items = items;
        this.range = range;
    }

    /**
     * These package-level accessors let ConsentListener and DeleteCallback reach the adapter's
     * private state.
     */
    static TwoButtonBottomSheet getDialog(BmiAdapter adapter) {
        return adapter.dialog;
    }

    static Context getContext(BmiAdapter adapter) {
        return adapter.context;
    }

    static ArrayList getItems(BmiAdapter adapter) {
        return adapter.items;
    }

    private boolean onMenuItemClick(@NonNull BmiContent item,
                                    int position,
                                    @NonNull MenuItem menuItem) {
        // Compares the menu item id with two fixed ids; any other item does nothing, and false is
        // returned in every case.
        if (menuItem.getItemId() == 2131362652) {
            openEditBmi(item);
        } else if (menuItem.getItemId() == 2131362536) {
            showDeleteConsent(position, item);
        }

        return false;
    }

    private void showPopupMenu(@NonNull BmiViewHolder holder,
                               @NonNull BmiContent item,
                               int position,
                               @NonNull View v) {
        PopupMenu popup = PopupMenuHelper.createPopupMenu(context, holder.moreButton);
        popup.inflate(2131689478);
        // The listener keeps the row's record and bind-time position so the chosen action works on
        // that record.
        popup.setOnMenuItemClickListener(menuItem ->
                onMenuItemClick(item, position, menuItem));
        popup.show();
    }

    public void showDeleteConsent(int position,
                                  BmiContent item) {
        // The sheet is built with this adapter, the record and its position so the OK path can
        // find them later.
        dialog = new TwoButtonBottomSheet(
                new ConsentListener(this, item, position),
                context.getString(2132017255),
                "",
                context.getString(2132018094),
                context.getString(2132018844)
        );
        // Not cancelable, so the sheet closes only through ConsentListener's OK or cancel
        // handlers.
        dialog.setCancelable(false);
        // The cast requires the stored context to be an AppCompatActivity, or the sheet cannot be
        // shown.
        dialog.show(((AppCompatActivity) context).getSupportFragmentManager(),
                "#User_Consent_Common_Dialog");
    }

    public void openEditBmi(@NonNull BmiContent item) {
        // The Intent carries no extras, so the record reaches the started screen only through
        // these static fields, with BMI_EDIT_STATUS set true before the activity starts.
        DaktarbhaiConstants.bmiID = item.getId();
        DaktarbhaiConstants.bmiHeightCm = item.getHeightStatus().getCm();
        DaktarbhaiConstants.bmiHeightFt = item.getHeightStatus().getFeet();
        DaktarbhaiConstants.bmiHeightIn = item.getHeightStatus().getInch();
        DaktarbhaiConstants.bmiHeightStatus = item.getUnit().getHeight();
        DaktarbhaiConstants.bmiWeightStatus = item.getUnit().getWeight();
        DaktarbhaiConstants.bmiWidth = item.getWeight();
        DaktarbhaiConstants.bmiDateTime = item.getTaken_datetime();
        DaktarbhaiConstants.BMI_EDIT_STATUS = true;
        Intent intent = new Intent(context, BmiCreateUpdateActivity.class);
        context.startActivity(intent);
    }

    public void bindItem(@NonNull BmiViewHolder holder,
                         int position) {
        BmiContent item = (BmiContent) items.get(position);
        holder.dateText.setText(item.getReport_datetime());
        holder.bmiText.setText(item.getBmi());

        String status = item.getBmi_status();
        // Only "above", "normal" and "below" set a background; any other status leaves whatever
        // background the recycled row view already had.
        switch (status) {
            case "above":
                holder.bmiText.setBackgroundResource(2131231442);
                break;
            case "normal":
                holder.bmiText.setBackgroundResource(2131231450);
                break;
            case "below":
                holder.bmiText.setBackgroundResource(2131231445);
                break;
        }
        String underWeight = context.getString(2132018774);
        String normal = context.getString(2132018120);
        String obese = context.getString(2132018133);

        // Joins the three labels with their range values, each pair but the last ending in "; "
        // and a line break, before HtmlUtils turns the whole string into styled text.
        String text = underWeight +
                ": " + range.getUnderweight() +
                "; \n" +
                normal +
                ": " + range.getNormal() +
                "; \n" +
                obese +
                ": " + range.getObese();

        holder.rangeText.setText(HtmlUtils.toRangeHtml(text));
        // The listener captures the bind-time position; the delete path removes the record by
        // its current index.
        holder.moreButton.setOnClickListener(v ->
                showPopupMenu(holder, item, position, v));
    }

    @Override
    public BmiViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                            int viewType) {
        // Stores the RecyclerView's context so later string lookups and the activity cast in
        // showDeleteConsent use it.
        context = parent.getContext();
        View view = LayoutInflater.from(parent.getContext())
                .inflate(2131558714, parent, false);
        return new BmiViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,
                                 int position) {
        // Every holder comes from onCreateViewHolder, so this cast always holds.
        bindItem((BmiViewHolder) holder, position);
    }

    /**
     * Caches the row's four views once per inflated row so bindItem does no view lookups.
     */
    public static class BmiViewHolder extends RecyclerView.ViewHolder {

        TextView rangeText;
        TextView dateText;
        TextView bmiText;
        ImageView moreButton;

        public BmiViewHolder(@NonNull View itemView) {
            super(itemView);
            rangeText = itemView.findViewById(R.id.tv_range);
            dateText = itemView.findViewById(R.id.tv_date);
            bmiText = itemView.findViewById(R.id.tv_bmi);
            moreButton = itemView.findViewById(R.id.iv_more_btn);
        }
    }
}
