/*
 * Shows one row per test category, each holding a nested RecyclerView of that category's lab tests
 * backed by a CheckableLabTestAdapter. On every bind, on API 24 and above, the category's test
 * list is sorted in place by the first character of each name, which changes the model's own list.
 * A new child adapter is then built and attached, so the parent's context must satisfy the child's
 * listener cast.
 */
package app.samplecollection.adapters;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.model.sample_collection.SCLabTestNamesItem;
import com.dornedex.daktarbhai.model.sample_collection.SCTestNamesItem;

import java.util.Comparator;
import java.util.List;

public class LabTestGroupAdapter extends RecyclerView.Adapter<LabTestGroupAdapter.TestGroupViewHolder> {

    private final List<SCTestNamesItem> items;
    private Context context;

    public LabTestGroupAdapter(Context context, List<SCTestNamesItem> items) {
        this.context = context;
        this.items = items;
        Log.d("HistoryListAdapter", "partnersItemList: size = " + items.size());
    }

    @NonNull
    @Override
    public TestGroupViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        context = viewGroup.getContext();

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.sch_test_group_list_item, viewGroup, false);
        return new TestGroupViewHolder(view);
    }

    /**
     * Uses the UTF-16 code of the first character, so uppercase sorts before lowercase, e.g. 'Z'
     * (90) before 'a' (97); an empty name throws StringIndexOutOfBoundsException.
     */
    private static int firstCharOf(SCLabTestNamesItem labTest) {
        return (int) labTest.getTestName().charAt(0);
    }

    @Override
    public void onBindViewHolder(@NonNull TestGroupViewHolder holder, int position) {
        bindTestGroup(holder, position);
    }

    public void bindTestGroup(TestGroupViewHolder holder, int position) {
        SCTestNamesItem item = items.get(position);
        List<SCLabTestNamesItem> names = item.getLabTestNames();

        holder.categoryText.setText(item.getTestCategory());

        // sort list by test name - specially by first char
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // List.sort is stable, so tests that share a first character keep their order; below
            // API 24 the list stays unsorted.
            names.sort(Comparator.comparingInt(LabTestGroupAdapter::firstCharOf));
        }

        // A new child adapter is built on every bind; its constructor casts this context, taken
        // from the parent view, to the checked-count listener.
        CheckableLabTestAdapter adapter = new CheckableLabTestAdapter(context, item.getLabTestNames());

        holder.labTestList.setHasFixedSize(true);
        holder.labTestList.setAdapter(adapter);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class TestGroupViewHolder extends RecyclerView.ViewHolder {

        TextView categoryText;
        RecyclerView labTestList;

        TestGroupViewHolder(View itemView) {
            super(itemView);
            itemView.setClickable(true);
            categoryText = itemView.findViewById(R.id.text_test_name);
            labTestList = itemView.findViewById(R.id.sc_plist_recycler);
        }

    }

}
