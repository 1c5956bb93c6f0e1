/*
 * Shows each TestResult's id as text, one row per item. The adapter keeps the list it is given,
 * and each bind reads the item at the row's position.
 */
package testresult;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dornedex.daktarbhai.R;

import java.util.ArrayList;

/**
 * Lists the results of a pathology test report, one row a result.
 */
public class TestResultAdapter extends RecyclerView.Adapter<TestResultAdapter.TestResultViewHolder> {

    private final ArrayList<TestResult> items;

    public TestResultAdapter(ArrayList<TestResult> items) {
        this.items = items;
    }

    @Override
    public TestResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_test_result, parent, false);
        return new TestResultViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TestResultViewHolder holder, int position) {
        // The int id is turned into a String first, because TextView.setText(int) would treat it
        // as a string resource id.
        holder.testResultId.setText(String.valueOf(items.get(position).getId()));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never asked to read from it.
        return items == null ? 0 : items.size();
    }

    static class TestResultViewHolder extends RecyclerView.ViewHolder {
        final TextView testResultId;

        TestResultViewHolder(View itemView) {
            super(itemView);
            // The TextView is looked up once per holder, so binding does no view search.
            testResultId = itemView.findViewById(R.id.testResultId);
        }
    }
}
