/*
 * Lists HospitalContent entries in a RecyclerView with an optional trailing footer row, and
 * highlights the tapped row. The shared state is the item list, a footer flag and a selected
 * index. getItemViewType reads the flag to make the last entry type 1 while the footer is on. A
 * tap copies the hospital's name and id into static fields of the shared constants class, sets
 * result code 2 and finishes the activity, so the calling screen picks the choice up from those
 * fields.
 */
package ui.adapters;

import android.app.Activity;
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

public class HospitalListAdapter extends RecyclerView.Adapter {

    private List items;
    private boolean showFooter = false;
    /**
     * Index of the tapped row, or -1 when none is tapped. onBindViewHolder paints this row with a
     * different background.
     */
    private int selectedPosition = -1;
    private final Context context;

    public HospitalListAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        if (viewType != 0) {
            if (viewType == 1) {
                viewHolder = new FooterViewHolder(inflater.inflate(2131558834, viewGroup, false));
            } else {
                viewHolder = null;
            }
        } else {
            viewHolder = createHospitalViewHolder(viewGroup, inflater);
        }
        return viewHolder;
    }

    private RecyclerView.ViewHolder createHospitalViewHolder(ViewGroup viewGroup, LayoutInflater layoutInflater) {
        return new HospitalViewHolder(layoutInflater.inflate(2131558559, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This method uses the position argument directly. The footer is a blank HospitalContent,
        // so the lookup also succeeds for the footer row.
        final HospitalContent hospitalContent = (HospitalContent) items.get(position);
        if (getItemViewType(position) == 0) {
            // The name is bound only for hospital rows; the footer row still gets the selection
            // color but no click listener.
            HospitalViewHolder.getNameText((HospitalViewHolder) holder).setText(hospitalContent.getName());
        }
        // Both branches set a color on every bind, because a recycled view would otherwise keep
        // the background of its previous row.
        if (selectedPosition == position) {
            holder.itemView.setBackgroundColor(this.context.getResources().getColor(2131100491));
        } else {
            holder.itemView.setBackgroundColor(this.context.getResources().getColor(2131100510));
        }
        if (getItemViewType(position) == 0) {
            // The listener captures this bind's position. After a tap, notifyDataSetChanged
            // rebinds every row, so each row gets a fresh listener.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    HospitalListAdapter.this.onHospitalClicked(position, hospitalContent, view);
                }
            });
        }
    }

    // Stores the chosen hospital, hands a result back to the calling screen and closes this one.
    private void onHospitalClicked(int position, HospitalContent hospitalContent, View view) {
        // The index is set before all rows are notified, so both the previously highlighted row
        // and the new one repaint.
        selectedPosition = position;
        notifyDataSetChanged();
        // The name goes into two static fields and the id into SELECT_BOOK_APP_HOSPITAL_ID, and
        // advance_filter is raised, all before the activity closes.
        DaktarbhaiConstants.SELECT_BOOK_APPOINTMENT_HOSPITAL_SEARCH = hospitalContent.getName();
        DaktarbhaiConstants.SELECT_BOOK_APP_HOSPITAL_ID = hospitalContent.getId();
        DaktarbhaiConstants.advance_filter = true;
        DaktarbhaiConstants.SELECT_BOOK_APPOINTMENT_HOSPITAL = hospitalContent.getName();
        DaktarbhaiConstants.SELECT_BOOK_APP_HOSPITAL_ID = hospitalContent.getId();
        ((Activity) this.context).setResult(2, new Intent());
        ((Activity) this.context).finish();
        ((Activity) this.context).overridePendingTransition(2130772016, 2130772019);
    }

    public void addHospital(HospitalContent hospitalContent) {
        this.items.add(hospitalContent);
        notifyItemInserted(this.items.size() - 1);
    }

    public void addHospitals(List list) {
        Iterator it = list.iterator();
        while (it.hasNext()) {
            addHospital((HospitalContent) it.next());
        }
    }

    public void addFooter() {
        this.showFooter = true;
        // The footer is a blank HospitalContent appended at the end of items.
        addHospital(new HospitalContent());
    }

    /**
     * Clears showFooter first, then removes the head until the list is empty. indexOf of the item
     * at index 0 is always 0, so 3 items take three passes and send three remove notifications at
     * index 0.
     */
    public void clear() {
        this.showFooter = false;
        while (getItemCount() > 0) {
            removeHospital(getHospital(0));
        }
    }

    public HospitalContent getHospital(int position) {
        return (HospitalContent) this.items.get(position);
    }

    public void removeHospital(HospitalContent hospitalContent) {
        // indexOf matches by equals, so the first equal entry is removed. A result of -1 means the
        // item is absent, and nothing changes.
        int index = this.items.indexOf(hospitalContent);
        if (index > -1) {
            this.items.remove(index);
            notifyItemRemoved(index);
        }
    }

    /**
     * Removes the last item only while showFooter marks it as the footer.
     */
    public void removeFooter() {
        int lastPosition = this.items.size() - 1;
        if (this.showFooter) {
            this.showFooter = false;
            this.items.remove(lastPosition);
            notifyItemRemoved(lastPosition);
        }
    }

    @Override
    public int getItemCount() {
        List list = this.items;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 4 items and showFooter true, only position 3 is type 1. After
        // removeFooter, every position is type 0.
        return (position != this.items.size() - 1 || !this.showFooter) ? 0 : 1;
    }

    protected static class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View view) {
            super(view);
        }
    }

    protected static class HospitalViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameText;
        private final ImageView iconView;

        HospitalViewHolder(View view) {
            super(view);
            this.nameText = view.findViewById(2131364621);
            this.iconView = view.findViewById(2131364511);
        }

        /**
         * Accessor that onBindViewHolder uses to reach the private name view.
         */
        static TextView getNameText(HospitalViewHolder hospitalViewHolder) {
            return hospitalViewHolder.nameText;
        }
    }
}
