/*
 * Fills one row per kidney record on top of PhrRecordAdapter, using the generated
 * KidneyDetailBaseBinding instead of view lookups. Binding first hands the record and the shared
 * KidneyRange to the layout's variables and flushes them, then sets range, unit and status
 * backgrounds by hand, each group only when its source object is not null. A tap anywhere on the
 * row opens showPopupMenu; openEditor copies the record into DaktarbhaiConstants for the
 * CreateKidney form, and deleteCall builds the delete request.
 */
package adapters;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.phr.medicalRecords.kidney.CreateKidney;
import com.dornedex.daktarbhai.model.phr.kidney.kidneyItems.KidneyContent;
import com.dornedex.daktarbhai.model.phr.kidney.kidneyItems.KidneyRange;
import com.dornedex.daktarbhai.model.commonStatus.APIStatus;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import java.util.ArrayList;

import api.MainApiClient;
import app.databinding.KidneyDetailBaseBinding;
import network.ApiCall;

/**
 * Lists the user's kidney records on the kidney row's data binding: each test's value, range and
 * unit, coloured by its status; a tap on a row opens the menu to edit or delete the record.
 */
public class KidneyAdapter extends PhrRecordAdapter<KidneyContent, KidneyAdapter.RecordHolder> {

    /**
     * Shared reference ranges for every row; when it is null the range texts are skipped.
     */
    private final KidneyRange range;

    public KidneyAdapter(ArrayList<KidneyContent> records, KidneyRange range) {
        super(records);
        this.range = range;
    }

    @Override
    public RecordHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inherited context is set here; the range labels in binding and openEditor both use
        // it.
        this.context = parent.getContext();
        // DataBindingUtil.inflate returns the binding for the row layout, so views are reached as
        // its fields.
        KidneyDetailBaseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_kidney_adapter, parent, false);
        return new RecordHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecordHolder holder, int position) {
        final KidneyContent content = records.get(position);
        KidneyDetailBaseBinding binding = holder.binding;
        binding.setContent(content);
        binding.setRange(range);
        // Applies the variables now rather than on the next frame, so the texts set by hand below
        // are not overwritten by a later binding pass.
        binding.executePendingBindings();
        if (range != null) {
            binding.ureaRange.setText(range.getSerumUreaLevel());
            // Two lines, male then female, with labels from string resources, as the creatinine
            // range holds one value per sex; uric acid below is built the same way.
            binding.creatinineRange.setText(context.getString(R.string.male_label) + ": " + range.getSerumCreatinine().getMale()
                    + "\n" + context.getString(R.string.female_label) + ": " + range.getSerumCreatinine().getFemale());
            binding.uricAcidRange.setText(context.getString(R.string.male_label) + ": " + range.getSerumUricAcid().getMale()
                    + "\n" + context.getString(R.string.female_label) + ": " + range.getSerumUricAcid().getFemale());
            binding.calciumRange.setText(range.getSerumCalcium());
            // Same two-line layout, but split into adult and child values.
            binding.phosphateRange.setText(context.getString(R.string.adult_label) + ": " + range.getSerumPhosphate().getAdult()
                    + "\n" + context.getString(R.string.child_label) + ": " + range.getSerumPhosphate().getChild());
            // albuminRange shows the range's eGFR value, matching albuminValue and albuminUnit
            // below.
            binding.albuminRange.setText(range.geteGFR());
        }
        // Without a units object the unit views keep whatever the layout or binding put there.
        if (content.getUnits() != null) {
            binding.ureaUnit.setText(content.getUnits().getSerumUreaLevel());
            binding.creatinineUnit.setText(content.getUnits().getSerumCreatinine());
            binding.uricAcidUnit.setText(content.getUnits().getSerumUricAcid());
            binding.calciumUnit.setText(content.getUnits().getSerumCalcium());
            binding.phosphateUnit.setText(content.getUnits().getSerumPhosphate());
            binding.albuminUnit.setText(content.getUnits().geteGFR());
        }
        // Set outside the status check, so this value is written even when status is null.
        binding.albuminValue.setText(content.geteGFR());
        // With no status object, no value gets a status background.
        if (content.getStatus() != null) {
            binding.ureaValue.setBackgroundResource(statusBackground(content.getStatus().getSerumUreaLevel()));
            binding.creatinineValue.setBackgroundResource(statusBackground(content.getStatus().getSerumCreatinine()));
            binding.uricAcidValue.setBackgroundResource(statusBackground(content.getStatus().getSerumUricAcid()));
            binding.calciumValue.setBackgroundResource(statusBackground(content.getStatus().getSerumCalcium()));
            binding.phosphateValue.setBackgroundResource(statusBackground(content.getStatus().getSerumPhosphate()));
            binding.albuminValue.setBackgroundResource(statusBackground(content.getStatus().geteGFR()));
        }
        // Anchored on the row root, so a tap anywhere on the row opens the menu.
        binding.getRoot().setOnClickListener(view -> showPopupMenu(holder, holder.binding.getRoot(), content));
    }

    /**
     * Hands the record to the form through DaktarbhaiConstants, as the form reads it from there.
     */
    @Override
    protected void openEditor(KidneyContent content) {
        // Id and edit flag first, then each test value, notes and date, all before startActivity.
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

    @Override
    protected ApiCall<APIStatus> deleteCall(KidneyContent content, String token) {
        // Builds the request for this id and token only; nothing here sends it.
        return MainApiClient.createApi().deleteKidneyRecord(content.getId(), token);
    }

    static final class RecordHolder extends RecyclerView.ViewHolder {
        /**
         * The holder keeps the binding itself; its root is the item view handed to super.
         */
        final KidneyDetailBaseBinding binding;

        RecordHolder(KidneyDetailBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
