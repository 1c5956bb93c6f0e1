/*
 * Shows blood banks page by page in a RecyclerView. addAll inserts each bank through add, one
 * notice per row; addLoadingFooter appends an empty BloodBankContent and sets loadingFooter so the
 * last position is drawn with the loading layout, and removeLoadingFooter takes that item off
 * again. A tap on a real row starts the details screen with the bank's id as an Intent extra,
 * casting the context to Activity, so the context must be one.
 */
package adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.elreNex.bloodBank.BloodBankDetailsActivity;
import com.dornedex.daktarbhai.model.elreNex.bloodBank.BloodBankContent;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list of blood banks; while the loading footer is shown, the last row is an empty
 * placeholder item drawn as a loading row. A row opens the blood bank's details by its id.
 */
public class BloodBankAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Returned by getItemViewType and tested in both onCreateViewHolder and onBindViewHolder.
     */
    private static final int VIEW_TYPE_ITEM = 0;
    private static final int VIEW_TYPE_LOADING = 1;

    private final Context context;
    private final List<BloodBankContent> items = new ArrayList<>();
    /**
     * Set while the last item is the placeholder; without it the final blood bank would be drawn
     * as the loading row.
     */
    private boolean loadingFooter = false;

    public BloodBankAdapter(Context context) {
        this.context = context;
    }

    /**
     * Each bank goes through add, so the RecyclerView gets one insert notice per row: a page of 3
     * after 7 rows sends inserts at 7, 8 and 9.
     */
    public void addAll(List<BloodBankContent> bloodBanks) {
        for (BloodBankContent bloodBank : bloodBanks) {
            add(bloodBank);
        }
    }

    private void add(BloodBankContent bloodBank) {
        items.add(bloodBank);
        notifyItemInserted(items.size() - 1);
    }

    /**
     * The placeholder is an ordinary list item, so getItemCount counts it and the loading row
     * takes a position of its own.
     */
    public void addLoadingFooter() {
        loadingFooter = true;
        add(new BloodBankContent());
    }

    /**
     * Does nothing unless loadingFooter is set; otherwise drops the last item, which is the
     * placeholder as long as nothing was added after it.
     */
    public void removeLoadingFooter() {
        int position = items.size() - 1;
        if (loadingFooter) {
            loadingFooter = false;
            items.remove(position);
            notifyItemRemoved(position);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With 8 items and the footer on, only position 7 gets the loading type.
        return position == items.size() - 1 && loadingFooter ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == VIEW_TYPE_LOADING) {
            return new LoadingViewHolder(inflater.inflate(R.layout.item_loading, parent, false));
        }
        return new ItemViewHolder(inflater.inflate(R.layout.item_blood_bank, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The loading row has no views to fill, and its placeholder item holds no bank data.
        if (getItemViewType(position) != VIEW_TYPE_ITEM) return;
        BloodBankContent bloodBank = items.get(position);
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        itemHolder.nameView.setText(bloodBank.getName());
        itemHolder.addressView.setText(bloodBank.getAddress());
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, BloodBankDetailsActivity.class);
            // The id rides in the Intent under the key "blood_bank_id", so a receiving screen has
            // to read that same key.
            intent.putExtra("blood_bank_id", bloodBank.getId());
            ((Activity) context).startActivity(intent);
        });
    }

    /**
     * Holds only the inflated loading layout; nothing in it is bound.
     */
    static class LoadingViewHolder extends RecyclerView.ViewHolder {
        LoadingViewHolder(View view) {
            super(view);
        }
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        final TextView nameView;
        final TextView addressView;

        ItemViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.nameView);
            addressView = view.findViewById(R.id.addressView);
        }
    }
}
