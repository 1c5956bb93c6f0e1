package adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Spinner of plain text choices (dosage types, times a day) on the add-reminder screen.
 */
public class MedicineSpinnerAdapter extends ArrayAdapter<String> {

    public MedicineSpinnerAdapter(Context context, List<String> items) {
        super(context, android.R.layout.simple_spinner_item, items);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }
}
