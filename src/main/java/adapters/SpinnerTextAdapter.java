/*
 * Supplies the rows of a Spinner from a list of text items, building a new TextView both for the
 * closed view and for each drop-down entry. Both methods set the same padding, 14 sp text,
 * vertical centring and dark text colour, so the selected item looks like the drop-down rows.
 */
package adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class SpinnerTextAdapter extends BaseAdapter implements SpinnerAdapter {

    private final Context context;
    /**
     * Elements are cast to CharSequence when shown, so they must be strings or other character
     * sequences.
     */
    private final ArrayList items;

    public SpinnerTextAdapter(Context context, ArrayList items) {
        this.items = items;
        this.context = context;
    }

    public int getCount() {
        return this.items.size();
    }

    /**
     * Each call builds a new TextView instead of reusing the view passed in. One dimension sets
     * the left and right padding and another sets the top and bottom. getDimension returns pixels
     * as a float, and the int cast drops any fraction.
     */
    public View getDropDownView(int position, View view, ViewGroup viewGroup) {
        TextView textView = new TextView(this.context);
        textView.setPadding((int) this.context.getResources().getDimension(2131165444),
                (int) this.context.getResources().getDimension(2131165438),
                (int) this.context.getResources().getDimension(2131165444),
                (int) this.context.getResources().getDimension(2131165438));
        textView.setTextSize(14.0f);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setText((CharSequence) this.items.get(position));
        textView.setTextColor(Color.parseColor("#0A0A2A"));
        return textView;
    }

    public Object getItem(int position) {
        return this.items.get(position);
    }

    public long getItemId(int position) {
        // Ids are the positions themselves, so an item's id changes when items before it are
        // inserted or removed.
        return position;
    }

    /**
     * Mirrors getDropDownView, so a style change must be made in both methods to keep the two
     * views matching.
     */
    public View getView(int position, View view, ViewGroup viewGroup) {
        TextView textView = new TextView(this.context);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setPadding((int) this.context.getResources().getDimension(2131165444),
                (int) this.context.getResources().getDimension(2131165438),
                (int) this.context.getResources().getDimension(2131165444),
                (int) this.context.getResources().getDimension(2131165438));
        textView.setTextSize(14.0f);
        textView.setText((CharSequence) this.items.get(position));
        textView.setTextColor(Color.parseColor("#0A0A2A"));
        return textView;
    }
}
