/*
 * Fills one row per liver record on top of PhrRecordAdapter. Binding writes ten tests, each as
 * value plus unit from the record's units object on a background that statusBackground picks from
 * the record's status for that test, then writes the shared LiverRange as one ten-line text; the
 * menu button hands the row to showPopupMenu. openEditor copies all ten values, the notes and the
 * taken time into DaktarbhaiConstants and starts CreateLiverActivity, and deleteCall builds the
 * delete request for the record's id.
 */
package adapters;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.phr.medicalRecords.liver.CreateLiverActivity;
import com.dornedex.daktarbhai.model.phr.liver.items.LiverContent;
import com.dornedex.daktarbhai.model.phr.liver.range.LiverRange;
import com.dornedex.daktarbhai.model.commonStatus.APIStatus;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import java.util.ArrayList;

import api.MainApiClient;
import network.ApiCall;

/**
 * Lists the user's liver records: one row per record with its date, each test's value, coloured by its
 * status, and the tests' normal ranges, and a menu to edit or delete the record.
 */
public class LiverRecordAdapter extends PhrRecordAdapter<LiverContent, LiverRecordAdapter.RecordHolder> {

    /**
     * One range object for all rows, so the same range text is built for each of them.
     */
    private final LiverRange range;

    public LiverRecordAdapter(ArrayList<LiverContent> records, LiverRange range) {
        super(records);
        this.range = range;
    }

    @Override
    public RecordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inherited context, taken from the parent; openEditor starts the form with it.
        this.context = parent.getContext();
        return new RecordHolder(LayoutInflater.from(context).inflate(R.layout.item_liver_record, parent, false));
    }

    @Override
    public void onBindViewHolder(RecordHolder holder, int position) {
        final LiverContent content = records.get(position);
        // The row shows the report time, while openEditor hands the form the taken time.
        holder.dateText.setText(content.getReport_datetime());
        // Each pair of lines follows one pattern: value, a space and the unit, so 7.2 and "g/dL"
        // give "7.2 g/dL", then a background from that test's status; the pattern repeats for all
        // ten tests.
        holder.totalProteinValue.setText(content.getTotal_protein() + " " + content.getUnits().getTotal_protein());
        holder.totalProteinValue.setBackgroundResource(statusBackground(content.getStatus().getTotal_protein()));
        holder.albuminValue.setText(content.getAlbumin() + " " + content.getUnits().getAlbumin());
        holder.albuminValue.setBackgroundResource(statusBackground(content.getStatus().getAlbumin()));
        holder.globulinValue.setText(content.getGlobulin() + " " + content.getUnits().getGlobulin());
        holder.globulinValue.setBackgroundResource(statusBackground(content.getStatus().getGlobulin()));
        holder.alkalinePhosphateValue.setText(content.getAlkaline_phosphate() + " " + content.getUnits().getAlkaline_phosphate());
        holder.alkalinePhosphateValue.setBackgroundResource(statusBackground(content.getStatus().getAlkaline_phosphate()));
        holder.totalBilirubinValue.setText(content.getTotal_bilirubin() + " " + content.getUnits().getTotal_bilirubin());
        holder.totalBilirubinValue.setBackgroundResource(statusBackground(content.getStatus().getTotal_bilirubin()));
        holder.ggtValue.setText(content.getGgt() + " " + content.getUnits().getGgt());
        holder.ggtValue.setBackgroundResource(statusBackground(content.getStatus().getGgt()));
        holder.astValue.setText(content.getAst() + " " + content.getUnits().getAst());
        holder.astValue.setBackgroundResource(statusBackground(content.getStatus().getAst()));
        holder.altValue.setText(content.getAlt() + " " + content.getUnits().getAlt());
        holder.altValue.setBackgroundResource(statusBackground(content.getStatus().getAlt()));
        holder.sgptValue.setText(content.getSgpt() + " " + content.getUnits().getSgpt());
        holder.sgptValue.setBackgroundResource(statusBackground(content.getStatus().getSgpt()));
        holder.sgotValue.setText(content.getSgot() + " " + content.getUnits().getSgot());
        holder.sgotValue.setBackgroundResource(statusBackground(content.getStatus().getSgot()));
        // Six ranges are nested objects read through getNormal, while total protein, albumin,
        // globulin and ggt are printed directly; nine line breaks give ten lines, one per test, in
        // the same order as the values.
        holder.rangeText.setText("total protein: " + range.getTotal_protein() + "\n" + "albumin: " + range.getAlbumin() + "\n"
                + "globulin: " + range.getGlobulin() + "\n" + "alkaline phosphate: " + range.getAlkalinePhosphate().getNormal() + "\n"
                + "total bilirubin: " + range.getTotal_bilirubin().getNormal() + "\n" + "ggt: " + range.getGgt() + "\n"
                + "ast: " + range.getAst().getNormal() + "\n" + "alt: " + range.getAlt().getNormal() + "\n"
                + "sgpt: " + range.getSgpt().getNormal() + "\n" + "sgot: " + range.getSgot().getNormal());
        // The lambda captures this row's record, so a recycled holder's menu acts on the record
        // bound last.
        holder.menuButton.setOnClickListener(view -> showPopupMenu(holder, holder.menuButton, content));
    }

    /**
     * Hands the record to the form through DaktarbhaiConstants, as the form reads it from there.
     */
    @Override
    protected void openEditor(LiverContent content) {
        // Id and edit flag, then all ten test values, notes and date, every field written before
        // startActivity.
        DaktarbhaiConstants.LIVER_ID = content.getId();
        DaktarbhaiConstants.LIVER_EDIT_STATUS = true;
        DaktarbhaiConstants.LIVER_TOTAL_PROTEIN = content.getTotal_protein();
        DaktarbhaiConstants.LIVER_ALBUMIN = content.getAlbumin();
        DaktarbhaiConstants.LIVER_GLOBULIN = content.getGlobulin();
        DaktarbhaiConstants.LIVER_ALKALINE_PHOSPHATE = content.getAlkaline_phosphate();
        DaktarbhaiConstants.LIVER_TOTAL_BILIRUBIN = content.getTotal_bilirubin();
        DaktarbhaiConstants.LIVER_GGT = content.getGgt();
        DaktarbhaiConstants.LIVER_AST = content.getAst();
        DaktarbhaiConstants.LIVER_ALT = content.getAlt();
        DaktarbhaiConstants.LIVER_SGPT = content.getSgpt();
        DaktarbhaiConstants.LIVER_SGOT = content.getSgot();
        // The record's additional notes go into the remarks field.
        DaktarbhaiConstants.LIVER_REMARKS = content.getAdditional_notes();
        // The form receives the taken time, not the report time shown in the row.
        DaktarbhaiConstants.LIVER_DATE = content.getTaken_datetime();
        context.startActivity(new Intent(context, CreateLiverActivity.class));
    }

    @Override
    protected ApiCall<APIStatus> deleteCall(LiverContent content, String token) {
        // Builds the request for this id and token only; nothing here sends it.
        return MainApiClient.createApi().deleteLiverRecord(content.getId(), token);
    }

    /**
     * Looks up every view once per inflation; the ten value views match one-to-one the tests bound
     * in onBindViewHolder.
     */
    static final class RecordHolder extends RecyclerView.ViewHolder {
        final TextView dateText;
        final ImageView menuButton;
        final TextView rangeText;
        final TextView totalProteinValue;
        final TextView albuminValue;
        final TextView globulinValue;
        final TextView alkalinePhosphateValue;
        final TextView totalBilirubinValue;
        final TextView ggtValue;
        final TextView astValue;
        final TextView altValue;
        final TextView sgptValue;
        final TextView sgotValue;

        RecordHolder(View itemView) {
            super(itemView);
            // Ids must exist in item_liver_record; findViewById returns null for an id it cannot
            // find.
            dateText = itemView.findViewById(R.id.tv_taken_date);
            menuButton = itemView.findViewById(R.id.menuButton);
            rangeText = itemView.findViewById(R.id.range_text);
            totalProteinValue = itemView.findViewById(R.id.total_protein_value);
            albuminValue = itemView.findViewById(R.id.albumin_value);
            globulinValue = itemView.findViewById(R.id.globulin_value);
            alkalinePhosphateValue = itemView.findViewById(R.id.alkaline_phosphate_value);
            totalBilirubinValue = itemView.findViewById(R.id.total_bilirubin_value);
            ggtValue = itemView.findViewById(R.id.ggt_value);
            astValue = itemView.findViewById(R.id.ast_value);
            altValue = itemView.findViewById(R.id.alt_value);
            sgptValue = itemView.findViewById(R.id.sgpt_value);
            sgotValue = itemView.findViewById(R.id.sgot_value);
        }
    }
}
