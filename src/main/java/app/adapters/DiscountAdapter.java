/*
 * Shows the discounts the user has taken as rows, with an optional loading row after them. addAll
 * appends a page and announces only the new range, and the footer flag adds one position at the
 * end. A position equal to the list size is that footer, and the view type, holder creation and
 * binding all read it the same way. Each row shows the provider name, the date and the code, and
 * rows have no click action.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.model.availDiscountHistory.Discounts;

import java.util.ArrayList;
import java.util.List;

/**
 * The discounts the user has taken, a page at a time, with a loading row at the end while more
 * pages remain.
 */
public class DiscountAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_LOADING = 1;

    private final Context context;
    /**
     * Only grows, through addAll; nothing here clears it.
     */
    private final List<Discounts> items = new ArrayList<>();
    private boolean loadingFooter;

    public DiscountAdapter(Context context) {
        this.context = context;
    }

    public void addAll(List<Discounts> discounts) {
        // Read before addAll: with 20 rows and a page of 10, positions 20 to 29 are announced as
        // inserted.
        int start = items.size();
        items.addAll(discounts);
        notifyItemRangeInserted(start, discounts.size());
    }

    public void addLoadingFooter() {
        // The flag check stops a repeated call from announcing a second footer row.
        if (!loadingFooter) {
            loadingFooter = true;
            notifyItemInserted(items.size());
        }
    }

    public void removeLoadingFooter() {
        if (loadingFooter) {
            loadingFooter = false;
            notifyItemRemoved(items.size());
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With 20 items and the footer shown, position 20 is the loading row.
        return position == items.size() ? TYPE_LOADING : TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_LOADING) {
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_loading_footer, parent, false)) {
            };
        }
        return new DiscountViewHolder(inflater.inflate(R.layout.item_discount_history, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The loading row has nothing to bind, and items.get at its position would be out of
        // range.
        if (!(viewHolder instanceof DiscountViewHolder)) {
            return;
        }
        DiscountViewHolder holder = (DiscountViewHolder) viewHolder;
        Discounts discount = items.get(position);
        // A discount with no provider shows an empty name instead of failing on getName.
        holder.providerName.setText(discount.getProvider() != null ? discount.getProvider().getName() : "");
        holder.date.setText(discount.getDiscount_avail_date());
        holder.code.setText(discount.getDiscount_code());
    }

    @Override
    public int getItemCount() {
        return items.size() + (loadingFooter ? 1 : 0);
    }

    static class DiscountViewHolder extends RecyclerView.ViewHolder {
        final TextView providerName;
        final TextView date;
        final TextView code;

        DiscountViewHolder(View itemView) {
            super(itemView);
            providerName = itemView.findViewById(R.id.discount_provider_name);
            date = itemView.findViewById(R.id.discount_date);
            code = itemView.findViewById(R.id.discount_code);
        }
    }
}
