/*
 * Read-only list of lab tests, each row showing the test name and its original price followed by
 * the taka currency string. Unlike the checkable list, it has no click handling and no shared
 * checked state.
 */
package app.samplecollection.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.model.sample_collection.SCLabTestNamesItem;

import java.util.List;

public class LabTestAdapter extends RecyclerView.Adapter<LabTestAdapter.LabTestPriceViewHolder>{

    private final List<SCLabTestNamesItem> items;
    private Context context;

    public LabTestAdapter(Context context, List<SCLabTestNamesItem> items) {
        this.context = context;
        this.items = items;
        Log.d("SCLabTestAdapter", "SCLabTestAdapter: size = " + items.size());
    }

    @NonNull
    @Override
    public LabTestPriceViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // The parent's context replaces the constructor's one and is used for the currency string
        // in onBindViewHolder.
        context = viewGroup.getContext();

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.sch_lab_test_list_item, viewGroup, false);
        return new LabTestPriceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LabTestAdapter.LabTestPriceViewHolder holder, int position) {
        SCLabTestNamesItem item = items.get(position);

        holder.nameText.setText(item.getTestName());

        // For example, an original price of 1200 is shown as 1200, a space, then the currency_taka
        // string.
        String priceText = item.getOriginalPrice() +" " +context.getResources().getString(R.string.currency_taka);
        holder.priceText.setText(priceText);

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class LabTestPriceViewHolder extends RecyclerView.ViewHolder {

        TextView nameText;
        TextView priceText;

        LabTestPriceViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.index_text);
            priceText = itemView.findViewById(R.id.xprice);
        }

    }
}
