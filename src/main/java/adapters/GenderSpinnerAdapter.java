package adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Plain text choices for a spinner, one line each.
 */
public class GenderSpinnerAdapter extends ArrayAdapter<String> {

    public GenderSpinnerAdapter(Context context, List<String> items) {
        super(context, android.R.layout.simple_spinner_item, items);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }
}
