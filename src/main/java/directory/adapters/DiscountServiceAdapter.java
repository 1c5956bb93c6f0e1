/*
 * Feeds a list view with one row per DiscountService in the supplied list, each row a single line
 * of text combining the service name and its discount.
 */
package directory.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.model.elreNex.hospital.DiscountService;

import java.util.ArrayList;

public class DiscountServiceAdapter extends BaseAdapter {

    private Context context;
    private final ArrayList services;
    private final LayoutInflater inflater;

    /**
     * The caller's list is stored, not copied, so changes made to it afterwards are what getCount
     * and getView read.
     */
    public DiscountServiceAdapter(Context context, ArrayList services) {

        this.context = context;
        this.services = services;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return services.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Each call inflates a fresh row and ignores convertView; for a service named Scan with
        // discount 20 the text becomes "Scan: 20".
        convertView = inflater.inflate(2131558549, null, false);
        TextView headerView = convertView.findViewById(R.id.discount_date);
        headerView.setText(((DiscountService) services.get(position)).getServiceName() + ": " + ((DiscountService) services.get(position)).getDiscount());

        return convertView;
    }
}
