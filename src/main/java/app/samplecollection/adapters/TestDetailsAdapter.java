/*
 * Lists the tests in one sample request, each row showing the test name and its price followed by
 * the taka currency string. The constructor's context supplies that string, and rows are made
 * clickable but get no click listener.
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
import com.dornedex.daktarbhai.model.sample_collection.SCRequestDetailsItem;

import java.util.List;

public class TestDetailsAdapter extends RecyclerView.Adapter<TestDetailsAdapter.TestDetailsViewHolder>{

    private final List<SCRequestDetailsItem> items;
    private final Context context;

    public TestDetailsAdapter(Context context, List<SCRequestDetailsItem> items) {
        this.context = context;
        this.items = items;
        Log.d("HistoryListAdapter", "partnersItemList: size = " + items.size());
    }

    @Override
    public void onBindViewHolder(@NonNull TestDetailsAdapter.TestDetailsViewHolder holder, int position) {
        SCRequestDetailsItem item = items.get(position);

        holder.testNameText.setText(item.getTestName());

        // For example, a test price of 350 shows as 350, a space, then the currency_taka string.
        String priceText = item.getTestPrice() +" " +context.getResources().getString(R.string.currency_taka);
        holder.priceText.setText(priceText);

    }

    @NonNull
    @Override
    public TestDetailsAdapter.TestDetailsViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.sch_test_details_list_item, viewGroup, false);
        return new TestDetailsViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class TestDetailsViewHolder extends RecyclerView.ViewHolder {

        TextView testNameText;
        TextView priceText;

        /**
         * The name comes from text_test_name and the price from xprice in the inflated row layout.
         */
        TestDetailsViewHolder(View itemView) {
            super(itemView);
            itemView.setClickable(true);
            testNameText = itemView.findViewById(R.id.text_test_name);
            priceText = itemView.findViewById(R.id.xprice);
        }

    }
}
