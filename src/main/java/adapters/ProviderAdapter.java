/*
 * Shows payment providers as a single-choice list. selectedPosition is the one piece of state, and
 * every bind checks the radio button of the row whose position matches it. A tap on a row, or on
 * its radio button, records that row, hands its provider to the listener and rebinds every row, so
 * the old choice unchecks.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.model.payment_gateway.PGWProvider;

import java.util.ArrayList;

/**
 * List of payment providers with one choice: tapping a row marks it and hands its provider to the
 * listener.
 */
public class ProviderAdapter extends RecyclerView.Adapter<ProviderAdapter.ProviderViewHolder> {

    public interface OnProviderSelectedListener {
        void onProviderSelected(PGWProvider provider);
    }

    /**
     * Raw list; each element must be a PGWProvider, or the cast in onBindViewHolder throws.
     */
    private ArrayList providers;
    private final OnProviderSelectedListener listener;
    /**
     * -1 means nothing is chosen and no row is checked.
     */
    private int selectedPosition = -1;

    public ProviderAdapter(ArrayList providers, OnProviderSelectedListener listener) {
        this.providers = providers;
        this.listener = listener;
    }

    /**
     * Clears the selection, because an index into the old list would point at an unrelated row in
     * the new one.
     */
    public void updateProviders(ArrayList providers) {
        this.providers = providers;
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    @Override
    public ProviderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_payment_provider, parent, false);
        return new ProviderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProviderViewHolder holder, int position) {
        PGWProvider provider = (PGWProvider) providers.get(position);
        holder.nameText.setText(provider.getName());
        holder.radioButton.setChecked(position == selectedPosition);
        View.OnClickListener select = v -> {
            // Reads the position at tap time rather than bind time, so it is still right after
            // earlier rows shift. If the row is being removed, this yields -1 and nothing is
            // checked.
            selectedPosition = holder.getAdapterPosition();
            listener.onProviderSelected(provider);
            // Rebinds every row, not just the two that changed, so the previous radio button is
            // unchecked.
            notifyDataSetChanged();
        };
        holder.itemView.setOnClickListener(select);
        holder.radioButton.setOnClickListener(select);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of throwing.
        return providers == null ? 0 : providers.size();
    }

    static class ProviderViewHolder extends RecyclerView.ViewHolder {
        final TextView nameText;
        final RadioButton radioButton;

        ProviderViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_provider_name);
            radioButton = itemView.findViewById(R.id.rb_provider);
        }
    }
}
