/*
 * Feeds an ExpandableListView with divisions as groups and each division's districts as their
 * children, using a copied list of DivisionDistrictContainer objects. Group and child views are
 * inflated once and then reused, and names are trimmed before display. Tapping a district writes
 * the pharmacy search indicator and keyword into static fields of DaktarbhaiConstants. It then
 * starts either the discount or the regular pharmacy search list, depending on a static flag. The
 * context must be an Activity, because navigation casts it to one.
 */
package app.pharmacy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.enjoyDiscount.discountpharmacy.DiscountPharmacySearchList;
import com.dornedex.daktarbhai.activities.elreNex.pharmacy.PharmacySearchList;
import com.dornedex.daktarbhai.model.common.District;
import com.dornedex.daktarbhai.model.common.DivisionDistrictContainer;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import java.util.ArrayList;

public class DistrictListAdapter extends BaseExpandableListAdapter {

    private final Context context;
    private final ArrayList groups;

    public DistrictListAdapter(Context context, ArrayList groups) {
        this.context = context;
        // Copies the list, so later adds or removals on the caller's list don't change the
        // adapter; the element objects themselves are shared.
        this.groups = new ArrayList();
        this.groups.addAll(groups);
    }

    // Opens the pharmacy search for the chosen district, in the discount flow if that is active
    private void openDistrictSearch(District district, View view) {
        // The Intent carries no extras, so the search indicator and keyword reach the next screen
        // only through these static fields. They must be set before startActivity.
        DaktarbhaiConstants.search_indicator_pharmacy = "search_by_district";
        DaktarbhaiConstants.search_keyword_pharmacy = district.getDistrictName();

        if (DaktarbhaiConstants.Transaction_EnjoyDiscount_To_Pharmacy) {
            ((Activity) context).startActivity(new Intent(context,
                    DiscountPharmacySearchList.class));
        } else {
            ((Activity) context).startActivity(new Intent(context,
                    PharmacySearchList.class));
        }
        ((Activity) context).overridePendingTransition(R.anim.slide_in_left,
                R.anim.slide_out_left);

    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {

        // Each group must be a DivisionDistrictContainer; any other element type throws
        // ClassCastException here and in getChildrenCount.
        ArrayList chList = ((DivisionDistrictContainer) groups.get(groupPosition)).getDistrictArrayList();
        return chList.get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The child id is the position inside its group, so children of different groups share
        // ids.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final District district = (District) getChild(groupPosition, childPosition);

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.pharmacy_group_key, null);
        }

        TextView item = convertView.findViewById(R.id.lblListItem);
        // A null district name would throw here, because trim is called directly on it.
        item.setText(district.getDistrictName().trim());

        // The listener is replaced on every bind, so a recycled row opens the district it
        // currently shows rather than one it showed before.
        convertView.setOnClickListener(view -> openDistrictSearch(district, view));

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        ArrayList chList = ((DivisionDistrictContainer) groups.get(groupPosition)).getDistrictArrayList();
        return chList.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        DivisionDistrictContainer headerInfo = (DivisionDistrictContainer) getGroup(groupPosition);
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.pharmacy_group_list, null);
        }
        TextView heading = convertView
                .findViewById(R.id.pharmacy_group_list_txt);

        // The division name is trimmed the same way; a null name would throw.
        heading.setText(headerInfo.getDivisionName().trim());

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
