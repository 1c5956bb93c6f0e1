/*
 * Shows lab tests as rows with a check icon, and tapping a row toggles that test in the static
 * DaktarbhaiConstants.scCheckedItemsMap. After each toggle the icon is switched and the new map
 * size is passed to the listener, which is the constructor's context. Because checked state lives
 * in that static map keyed by test id, it outlives any one adapter, and every bind reads it back
 * to choose the icon.
 */
package app.samplecollection.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.model.sample_collection.SCLabTestNamesItem;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import java.util.List;

public class CheckableLabTestAdapter extends RecyclerView.Adapter<CheckableLabTestAdapter.CheckableLabTestViewHolder> {

    private final List<SCLabTestNamesItem> items;
    private Context context;
    private final OnCheckedLabTestItemListener listener;

    /**
     * The count is the size of the whole shared map, so it includes tests checked through other
     * adapter instances, not only this list's rows.
     */
    public interface OnCheckedLabTestItemListener {
        void onCheckedCountChanged(int count);
    }

    public CheckableLabTestAdapter(Context context, List<SCLabTestNamesItem> items) {
        this.context = context;
        this.items = items;
        Log.d("SCLabTestAdapter", "SCLabTestAdapter: size = " + items.size());

        // The context must implement the listener; a failed cast is rethrown as ClassCastException
        // naming the context.
        try {
            this.listener = (OnCheckedLabTestItemListener) context;
        } catch (Exception e) {
            throw new ClassCastException(context.toString() + " must implements OnCheckedLabTestItemListener");
        }
    }

    /**
     * Returns the static checkedItemList unchanged as a raw List; this adapter itself reads and
     * writes only scCheckedItemsMap.
     */
    public static List getCheckedItems(){
        return DaktarbhaiConstants.checkedItemList;
    }

    /**
     * Flips membership of the item's id and sets the matching icon. For example, with the map
     * holding id 3, tapping test 3 removes it, shows the empty icon and reports 0; tapping again
     * adds it back and reports 1.
     */
    private void toggleLabTest(SCLabTestNamesItem item, CheckableLabTestViewHolder holder, View v){
        if (DaktarbhaiConstants.scCheckedItemsMap.containsKey(item.getId())){
            DaktarbhaiConstants.scCheckedItemsMap.remove(item.getId());
            holder.checkIcon.setImageResource(R.drawable.ic_check_empty);
        }else{
            Log.d("SamplecollectionDetails", "onBindViewHolder added: " + item.getId());
            Log.d("SamplecollectionDetails", "onBindViewHolder map size: " + DaktarbhaiConstants.scCheckedItemsMap.size());
            DaktarbhaiConstants.scCheckedItemsMap.put(item.getId(), item);
            holder.checkIcon.setImageResource(R.drawable.ic_check_full);
        }

        // Runs after either branch, so the listener always gets the size after the change.
        listener.onCheckedCountChanged(DaktarbhaiConstants.scCheckedItemsMap.size());
    }

    @NonNull
    @Override
    public CheckableLabTestViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Replaces the constructor's context with the parent's, which later supplies the currency
        // string.
        context = viewGroup.getContext();

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.sch_lab_test_checkable_list_item, viewGroup, false);
        return new CheckableLabTestViewHolder(view);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position gets its own view type, so RecyclerView only reuses a holder for the same
     * position.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull CheckableLabTestViewHolder holder, int position) {
        bindLabTestItem(holder, position);
    }

    public void bindLabTestItem(CheckableLabTestViewHolder holder, int position) {
        SCLabTestNamesItem item = items.get(position);

        holder.nameText.setText(item.getTestName());

        // For example, an original price of 500 shows as 500, a space, then the currency_taka
        // string.
        String priceText = item.getOriginalPrice() +" " +context.getResources().getString(R.string.currency_taka);
        holder.priceText.setText(priceText);

        // The icon is set from the map on every bind, so a rebound row never keeps a stale check
        // state.
        if (DaktarbhaiConstants.scCheckedItemsMap.containsKey(item.getId())){
            holder.checkIcon.setImageResource(R.drawable.ic_check_full);
        }else{
            holder.checkIcon.setImageResource(R.drawable.ic_check_empty);
        }

        // The listener is set again on every bind, so a tap always toggles the item now bound to
        // this holder.
        holder.itemView.setOnClickListener(v -> toggleLabTest(item, holder, v));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class CheckableLabTestViewHolder extends RecyclerView.ViewHolder {

        TextView nameText;
        TextView priceText;
        ImageView checkIcon;

        CheckableLabTestViewHolder(View itemView) {
            super(itemView);
            itemView.setClickable(true);
            nameText = itemView.findViewById(R.id.index_text);
            priceText = itemView.findViewById(R.id.xprice);
            checkIcon = itemView.findViewById(R.id.check_indicator);
        }

    }
}
