/*
 * Fills one row per electrolyte record on top of PhrRecordAdapter, which supplies records,
 * context, statusBackground and showPopupMenu. Binding writes each of five tests as value plus
 * unit with a background picked from that test's status, and repeats the shared ElectrolyteRange
 * text on every row. The menu button hands the row to showPopupMenu, while the openEditor and
 * deleteCall overrides supply the edit and delete steps. This class sets context only in
 * onCreateViewHolder, so openEditor relies on a holder having been created.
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
import com.dornedex.daktarbhai.activities.phr.medicalRecords.electrolyte.CreateElectrolyte;
import com.dornedex.daktarbhai.model.phr.electrolyte.Items.ElectrolyteContent;
import com.dornedex.daktarbhai.model.phr.electrolyte.Items.ElectrolyteRange;
import com.dornedex.daktarbhai.model.commonStatus.APIStatus;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import java.util.ArrayList;

import api.MainApiClient;
import network.ApiCall;

/**
 * Lists the user's electrolyte records: one row per record with its date and each test's value, coloured by
 * its status, and a menu to edit or delete the record.
 */
public class ElectrolyteAdapter extends PhrRecordAdapter<ElectrolyteContent, ElectrolyteAdapter.RecordHolder> {

    /**
     * One set of reference ranges for all records; it is printed the same way in each row.
     */
    private final ElectrolyteRange range;

    public ElectrolyteAdapter(ArrayList<ElectrolyteContent> records, ElectrolyteRange range) {
        super(records);
        this.range = range;
    }

    @Override
    public RecordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stores the parent's context in the inherited field; openEditor later starts the form
        // with it.
        this.context = parent.getContext();
        return new RecordHolder(LayoutInflater.from(context).inflate(R.layout.item_electrolyte_record, parent, false));
    }

    @Override
    public void onBindViewHolder(RecordHolder holder, int position) {
        final ElectrolyteContent content = records.get(position);
        holder.dateText.setText(content.getReportDatetime());
        // Value and unit joined by a space, so 140 and "mmol/L" give "140 mmol/L"; the next line
        // picks the background from that test's status, and the other four tests follow the same
        // pair of lines.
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
        // Same text on every row, one test per line, each as its name, a colon and the range's
        // value for it.
        holder.rangeText.setText("sodium: " + range.getSodium() + "\n" + "potassium: " + range.getPotassium() + "\n" + "chloride: " + range.getChloride() + "\n" + "bicarbonate: " + range.getBicarbonate() + "\n" + "ph: " + range.getpH());
        // Passes the holder, the anchor view and this row's record; capturing content makes a
        // recycled row act on the record it shows now.
        holder.menuButton.setOnClickListener(view -> showPopupMenu(holder, holder.menuButton, content));
    }

    /**
     * Hands the record to the form through DaktarbhaiConstants, as the form reads it from there.
     */
    @Override
    protected void openEditor(ElectrolyteContent content) {
        // Id and edit flag, then every value, note and date, all written before startActivity so
        // each field is set when the form starts.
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

    @Override
    protected ApiCall<APIStatus> deleteCall(ElectrolyteContent content, String token) {
        // Only builds the request for this record's id with the given token; nothing here sends
        // it.
        return MainApiClient.createApi().deleteElectrolyteRecord(content.getId(), token);
    }

    /**
     * Caches the row's views once per inflation so binding does no lookups.
     */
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
