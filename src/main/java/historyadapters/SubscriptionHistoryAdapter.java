/*
 * Lists SubscriptionHistory entries with plan name, status and purchase date, and opens
 * SubscriptionHistoryDetailsActivity when a row is tapped. The tapped entry's id does not travel
 * in the Intent but through the static DaktarbhaiConstants.HISTORY_ID, so it is written before
 * startActivity and each later tap overwrites it.
 */
package historyadapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.user_subscription.SubscriptionHistoryDetailsActivity;
import com.dornedex.daktarbhai.model.subcription_history.SubscriptionHistory;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import java.util.ArrayList;

/**
 * The user's subscriptions; tapping one keeps its id in DaktarbhaiConstants.HISTORY_ID, which the
 * details screen reads, and opens that screen.
 */
public class SubscriptionHistoryAdapter extends RecyclerView.Adapter<SubscriptionHistoryAdapter.ViewHolder> {

    /**
     * The caller's list is kept by reference and this adapter has no update methods, so changes
     * must come with a notify call from whoever owns the list.
     */
    private final ArrayList<SubscriptionHistory> histories;

    public SubscriptionHistoryAdapter(ArrayList<SubscriptionHistory> histories) {
        this.histories = histories;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates from the parent's context and attaches later, so the row's layout params come
        // from the RecyclerView without adding it twice.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subscription_history, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SubscriptionHistory history = histories.get(position);
        holder.planNameText.setText(history.getPlanName());
        holder.statusText.setText(history.getSubStatus());
        holder.dateText.setText(history.getPurchasedDate());
        // The lambda captures this position's history, so a recycled holder gets a new listener on
        // each bind and a tap always opens the entry it currently shows.
        holder.itemView.setOnClickListener(v -> {
            Context context = v.getContext();
            // Written before startActivity so the details screen finds this row's id when it
            // starts.
            DaktarbhaiConstants.HISTORY_ID = history.getId();
            context.startActivity(new Intent(context, SubscriptionHistoryDetailsActivity.class));
            ((Activity) context).overridePendingTransition(R.anim.slide_up, R.anim.hold);
        });
    }

    @Override
    public int getItemCount() {
        return histories.size();
    }

    /**
     * Looks the three text views up once per holder, so binding avoids repeated findViewById
     * calls.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView planNameText;
        final TextView statusText;
        final TextView dateText;

        ViewHolder(View itemView) {
            super(itemView);
            planNameText = itemView.findViewById(R.id.tv_history_plan_name);
            statusText = itemView.findViewById(R.id.tv_history_status);
            dateText = itemView.findViewById(R.id.tv_history_date);
        }
    }
}
