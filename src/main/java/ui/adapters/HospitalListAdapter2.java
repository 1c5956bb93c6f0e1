/*
 * Shows hospitals in a RecyclerView with an optional trailing loading row for paging. Items are
 * appended one at a time with insertion notifications. addLoadingItem appends a blank
 * HospitalContent placeholder and sets a flag that makes the last position report view type 1;
 * removeLoadingItem drops the last element and clears the flag. Call removeLoadingItem before
 * appending the next page: otherwise the placeholder ends up mid-list and the last real hospital
 * is treated as the loading row. Tapping a hospital row stores its name and id in static fields,
 * sets result code 2 on the hosting activity and finishes it.
 */
package ui.adapters;

import android.app.Activity;

import com.dornedex.daktarbhai.R;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornedex.daktarbhai.model.elreNex.hospital.HospitalContent;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HospitalListAdapter2 extends RecyclerView.Adapter {

    private final Context context;
    /**
     * Holds the loading placeholder alongside real hospitals, so getItemCount includes it while it
     * is shown.
     */
    private List items;
    private boolean showLoading = false;
    /**
     * Adapter position of the last tapped hospital; -1 leaves every row unhighlighted.
     */
    private int selectedPosition = -1;


    public HospitalListAdapter2(Context context) {
        this.context = context;
        this.items = new ArrayList();
    }

    private RecyclerView.ViewHolder createHospitalViewHolder(ViewGroup parent, LayoutInflater inflater) {

        View view = inflater.inflate(2131558559, parent, false);

        return new HospitalViewHolder(view);
    }

    /**
     * Highlights the tapped row, publishes the hospital's name and id, then closes the screen with
     * result code 2 and an exit animation applied after finish.
     */
    private void onHospitalClicked(final int position, final HospitalContent hospitalContent, final View v) {
        selectedPosition = position;

        notifyDataSetChanged();

        DaktarbhaiConstants.SELECT_BOOK_APPOINTMENT_HOSPITAL = hospitalContent.getName();

        DaktarbhaiConstants.SELECT_BOOK_APP_HOSPITAL_ID = hospitalContent.getId();

        Intent intent = new Intent();
        ((Activity) context).setResult(2, intent);
        ((Activity) context).finish();
        ((Activity) context).overridePendingTransition(2130772016,
                2130772019);

    }

    public void addItem(HospitalContent hospital) {
        items.add(hospital);
        // Notifies at the new last index; for example, adding to a list of 4 reports an insertion
        // at index 4.
        notifyItemInserted(items.size() - 1);
    }

    public void addAllItems(List hospitalList) {
        // Each hospital goes through addItem, which sends one insertion notification per item
        // rather than a single range notification.
        Iterator iterator = hospitalList.iterator();

        while (iterator.hasNext()) {
            HospitalContent hospital = (HospitalContent) iterator.next();
            addItem(hospital);
        }
    }

    public void addLoadingItem() {
        showLoading = true;
        // An empty HospitalContent serves as the placeholder row; it is counted and bound like any
        // item but gets view type 1.
        addItem(new HospitalContent());
    }

    public HospitalContent getItem(int position) {
        return (HospitalContent) items.get(position);
    }

    public void removeLoadingItem() {
        showLoading = false;
        // Removes whatever sits last, assuming it is the placeholder. On an empty list,
        // getItem(-1) throws. The null check only skips removal when the last slot holds null.
        int position = items.size() - 1;
        HospitalContent hospital = getItem(position);
        if (hospital != null) {
            items.remove(position);
            notifyItemRemoved(position);
        }

    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With 5 items and the flag set, position 4 is type 1 and positions 0 to 3 are type 0;
        // without the flag, every position is type 0.
        return position == items.size() - 1 && showLoading ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


        // The placeholder is fetched as well, but its fields are used only when the row is type 0.
        final HospitalContent hospitalContent = (HospitalContent) items.get(position);

        // The holder's adapter position, not the position argument, drives the view type, the
        // highlight and the click, so the click captures the row's position at bind time.
        final int hPosition = holder.getAdapterPosition();
        int itemViewType = getItemViewType(hPosition);


        if (itemViewType == 0) {
            HospitalViewHolder.getNameText((HospitalViewHolder) holder).setText(hospitalContent.getName());
        }


        // The highlight is applied to every row, including the loading row.
        if (selectedPosition == hPosition) {

            holder.itemView.setBackgroundColor(context.getResources().getColor(2131100491));
        } else {

            holder.itemView.setBackgroundColor(context.getResources().getColor(2131100510));
        }

        // The loading row gets a null listener, which clears any listener left on a recycled view.
        holder.itemView.setOnClickListener(itemViewType == 0 ? v -> onHospitalClicked(hPosition, hospitalContent, v) : null);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Only types 0 and 1 come from getItemViewType; any other type would leave the holder
        // null.
        switch (viewType) {
            case 0:
                viewHolder = createHospitalViewHolder(parent, inflater);
                break;
            case 1:
                View loadingView = inflater.inflate(2131558834, parent, false);
                viewHolder = new LoadingViewHolder(loadingView);
                break;
        }

        return viewHolder;
    }

    protected static class LoadingViewHolder extends RecyclerView.ViewHolder {
        public LoadingViewHolder(View itemView) {
            super(itemView);
        }
    }

    protected static class HospitalViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameText;
        private final ImageView logoImage;

        HospitalViewHolder(View itemView) {
            super(itemView);

            this.nameText = itemView.findViewById(R.id.nameText);
            this.logoImage = itemView.findViewById(R.id.logoImage);


        }

        /**
         * Static accessor that lets the enclosing adapter reach the private name view.
         */
        static TextView getNameText(HospitalViewHolder hospitalViewHolder) {
            return hospitalViewHolder.nameText;
        }
    }
}
