/*
 * Shows corona follow-up calls, one row each with who called, the next follow-up date and the
 * patient's current status. setItems swaps the whole list and redraws every row. Taps are not
 * handled here; each is passed, with that row's CFHistory, to the listener given at construction.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.model.corona_followup.CFHistory;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists corona follow-up calls; a tap on a row goes to the listener with that row's call.
 */
public class CFHistoryAdapter extends RecyclerView.Adapter<CFHistoryAdapter.HistoryViewHolder> {

    public interface OnHistoryClickListener {
        void onItemClick(CFHistory history);
    }

    private final Context context;
    /**
     * Not final because setItems replaces it; the field holds the caller's list itself, so later
     * changes to that list show after a notify.
     */
    private List<CFHistory> items;
    private final OnHistoryClickListener listener;

    public CFHistoryAdapter(Context context, ArrayList<CFHistory> items, OnHistoryClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    /**
     * Shows the given list in place of the current one.
     */
    public void setItems(List<CFHistory> items) {
        // notifyDataSetChanged is used since the new list may differ in size and order, and no
        // finer change notice is sent.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the constructor's context rather than the parent's.
        View view = LayoutInflater.from(context).inflate(R.layout.cf_history_item, parent, false);
        return new HistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HistoryViewHolder holder, int position) {
        CFHistory history = items.get(position);
        holder.calledByText.setText(history.getCalledBy());
        holder.nextFollowupDateText.setText(history.getNextFollowupDate());
        holder.patientsCurrentStatusText.setText(history.getPatientsCurrentStatus());
        // The lambda captures this row's history, so each bind replaces the listener a recycled
        // holder had before.
        holder.itemView.setOnClickListener(view -> listener.onItemClick(history));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class HistoryViewHolder extends RecyclerView.ViewHolder {
        final TextView calledByText;
        final TextView nextFollowupDateText;
        final TextView patientsCurrentStatusText;

        HistoryViewHolder(View itemView) {
            super(itemView);
            calledByText = itemView.findViewById(R.id.calledByText);
            nextFollowupDateText = itemView.findViewById(R.id.nextFollowupDateText);
            patientsCurrentStatusText = itemView.findViewById(R.id.patientsCurrentStatusText);
        }
    }
}
