package app.bloodbank;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import app.health.adapter.DistrictExpandableAdapter;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.elreNex.bloodBank.BloodSearchListActivity;
import com.dornedex.daktarbhai.model.common.District;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import java.util.ArrayList;

/**
 * Divisions as groups and their districts as children, as in the healthy-living search, but a
 * district opens the blood bank list of that district.
 */
public class BloodBankDistrictAdapter extends DistrictExpandableAdapter {

    private final Context context;

    public BloodBankDistrictAdapter(Context context, ArrayList districts) {
        super(context, districts);
        this.context = context;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View row = super.getChildView(groupPosition, childPosition, isLastChild, convertView, parent);
        District district = (District) getChild(groupPosition, childPosition);
        row.setOnClickListener(v -> openDistrictSearch(district));
        return row;
    }

    /** The search fields are static, so they are set before the list screen starts and reads them. */
    private void openDistrictSearch(District district) {
        DaktarbhaiConstants.search_indicator_blood_bank = "search_by_district";
        DaktarbhaiConstants.search_keyword_blood_bank = district.getDistrictName();
        ((Activity) context).startActivity(new Intent(context, BloodSearchListActivity.class));
        ((Activity) context).overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }
}
