/*
 * Fills one row per glucose record on top of PhrRecordAdapter: date, daytime with type, the level
 * with its unit on a background picked from the record's single status, the record's own reference
 * range and its medication status. The menu button hands the row to showPopupMenu, and openEditor
 * and deleteCall supply the edit and delete steps. For editing, stored texts are turned back into
 * spinner positions through the form's string arrays before the form starts.
 */
package adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.phr.medicalRecords.glucose.GlucoseCreateEditActivity;
import com.dornedex.daktarbhai.model.phr.glucose.GlucoseContent;
import com.dornedex.daktarbhai.model.commonStatus.APIStatus;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import java.util.ArrayList;
import java.util.Arrays;

import api.MainApiClient;
import network.ApiCall;

/**
 * Lists the user's glucose records: one row per record with its date and each test's value, coloured by
 * its status, and a menu to edit or delete the record.
 */
public class GlucoseAdapter extends PhrRecordAdapter<GlucoseContent, GlucoseAdapter.RecordHolder> {

    /**
     * Sets context at once so spinnerIndex can reach resources before any holder exists;
     * onCreateViewHolder later replaces it with the parent's context.
     */
    public GlucoseAdapter(Context context, ArrayList<GlucoseContent> records) {
        super(records);
        this.context = context;
    }

    /**
     * Position of a stored value in the form's spinner array, or 0 (the placeholder, or the first unit) when absent.
     */
    private int spinnerIndex(int arrayId, String value) {
        // indexOf needs an exact match and returns -1 for a value not in the array or for null;
        // Math.max turns that -1 into 0, while a value found at index 2 stays 2.
        int index = Arrays.asList(context.getResources().getStringArray(arrayId)).indexOf(value);
        return Math.max(index, 0);
    }

    @Override
    public RecordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        this.context = parent.getContext();
        return new RecordHolder(LayoutInflater.from(context).inflate(R.layout.item_glucose_record, parent, false));
    }

    @Override
    public void onBindViewHolder(RecordHolder holder, int position) {
        final GlucoseContent content = records.get(position);
        holder.dateText.setText(content.getReportDatetime());
        // Daytime and type share one view, separated by " / ".
        holder.daytimeText.setText(content.getDaytime() + " / " + content.getType());
        holder.levelValue.setText(content.getLevel() + " " + content.getUnit());
        holder.levelValue.setBackgroundResource(statusBackground(content.getStatus()));
        // Each record carries its own range text, unlike the adapters that take one shared range.
        holder.rangeText.setText(content.getReferenceRange());
        holder.medicationText.setText(content.getMedication_taken_status());
        holder.menuButton.setOnClickListener(view -> showPopupMenu(holder, holder.menuButton, content));
    }

    /**
     * Hands the record to the form through DaktarbhaiConstants, as the form reads it from there.
     */
    @Override
    protected void openEditor(GlucoseContent content) {
        DaktarbhaiConstants.GLUCOSE_ID = content.getId();
        DaktarbhaiConstants.GLUCOSE_EDIT_STATUS = true;
        // Text fields become spinner indexes, plain values are copied as they are, and all are
        // written before startActivity.
        DaktarbhaiConstants.GLUCOSEDayTime = spinnerIndex(R.array.glucose_day_time, content.getDaytime());
        DaktarbhaiConstants.GLUCOSELevelType = spinnerIndex(R.array.glucose_level_type, content.getType());
        DaktarbhaiConstants.GlucoseMedicationStatus = spinnerIndex(R.array.glucose_medication_status, content.getMedication_taken_status());
        DaktarbhaiConstants.GLUCOSEUnitGlType = spinnerIndex(R.array.glucose_measurement_unit, content.getUnit());
        DaktarbhaiConstants.GLUCOSE_LEVEL = content.getLevel();
        DaktarbhaiConstants.GLUCOSENote = content.getAdditional_notes();
        DaktarbhaiConstants.GLUCOSESelectDate = content.getTaken_datetime();
        context.startActivity(new Intent(context, GlucoseCreateEditActivity.class));
    }

    @Override
    protected ApiCall<APIStatus> deleteCall(GlucoseContent content, String token) {
        // Builds the delete request for this id and token without sending it.
        return MainApiClient.createApi().deleteGlucoseRecord(content.getId(), token);
    }

    static final class RecordHolder extends RecyclerView.ViewHolder {
        final TextView dateText;
        final ImageView menuButton;
        final TextView rangeText;
        final TextView daytimeText;
        final TextView levelValue;
        final TextView medicationText;

        /**
         * View ids must exist in item_glucose_record; findViewById returns null for an id it
         * cannot find.
         */
        RecordHolder(View itemView) {
            super(itemView);
            dateText = itemView.findViewById(R.id.tv_taken_date);
            menuButton = itemView.findViewById(R.id.menuButton);
            rangeText = itemView.findViewById(R.id.range_text);
            daytimeText = itemView.findViewById(R.id.daytime_text);
            levelValue = itemView.findViewById(R.id.level_value);
            medicationText = itemView.findViewById(R.id.medication_text);
        }
    }
}
