/*
 * Binds each CovidVaccineData to a list_item_phr_covid_vaccine card. A tap on the card opens
 * menu_phr_record, and the chosen item passes that card's record to onEdit or onDelete. A null
 * list, given to the constructor or to setItems, is kept as an empty list, so every other method
 * can read items without a null check.
 */
package vaccinerecord;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.widget.PopupMenu;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.model.phr.covid_vaccine.CovidVaccineData;

import java.util.ArrayList;
import java.util.List;

import app.databinding.VaccineBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The user's COVID-19 vaccine records, one card each; a tap opens the record menu, whose edit
 * and delete items hand the record to onEdit and onDelete. setItems replaces the whole list.
 */
public final class VaccineRecordsAdapter extends RecyclerView.Adapter<VaccineRecordsAdapter.VaccineHolder> {

    private List<CovidVaccineData> items;
    private final Function1<CovidVaccineData, Unit> onEdit;
    private final Function1<CovidVaccineData, Unit> onDelete;

    public VaccineRecordsAdapter(List<CovidVaccineData> items, Function1<CovidVaccineData, Unit> onEdit,
                                 Function1<CovidVaccineData, Unit> onDelete) {
        this.items = items != null ? items : new ArrayList<>();
        this.onEdit = onEdit;
        this.onDelete = onDelete;
    }

    public void setItems(List<CovidVaccineData> items) {
        this.items = items != null ? items : new ArrayList<>();
        // The whole list is swapped, so every row is rebound.
        notifyDataSetChanged();
    }

    @Override
    public VaccineHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        VaccineBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.list_item_phr_covid_vaccine, parent, false);
        return new VaccineHolder(binding);
    }

    @Override
    public void onBindViewHolder(VaccineHolder holder, int position) {
        CovidVaccineData vaccine = items.get(position);
        holder.binding.setVaccineData(vaccine);
        // Applies the new record at once rather than on the next frame, so a recycled card never
        // briefly shows the record it held before.
        holder.binding.executePendingBindings();
        // The listener is set on every bind, so it captures this position's record and replaces
        // the listener a recycled card had.
        holder.binding.getRoot().setOnClickListener(view -> {
            // A new popup, anchored to the tapped card, is built on each tap.
            PopupMenu popup = new PopupMenu(view.getContext(), view);
            popup.inflate(R.menu.menu_phr_record);
            popup.setOnMenuItemClickListener(item -> {
                if (item.getItemId() == R.id.menu_edit) {
                    onEdit.invoke(vaccine);
                } else if (item.getItemId() == R.id.menu_delete) {
                    onDelete.invoke(vaccine);
                }
                // Returning true marks the click as handled for every menu item, including any
                // that is neither edit nor delete.
                return true;
            });
            popup.show();
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static final class VaccineHolder extends RecyclerView.ViewHolder {
        final VaccineBinding binding;

        VaccineHolder(VaccineBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
