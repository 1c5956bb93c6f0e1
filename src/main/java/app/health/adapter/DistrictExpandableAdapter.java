/*
 * Feeds an ExpandableListView with divisions as groups and their districts as children, reading
 * both from DivisionDistrictContainer objects. Group rows show the division name and child rows
 * the district name. Tapping a district writes a search mode and keyword into static fields of
 * DaktarbhaiConstants and then opens HealthLivingSearchList. The context must be an Activity
 * because navigation casts it.
 */
package app.health.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.elreNex.healthLiving.HealthLivingSearchList;
import com.dornedex.daktarbhai.model.common.District;
import com.dornedex.daktarbhai.model.common.DivisionDistrictContainer;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import java.util.ArrayList;

public class DistrictExpandableAdapter extends BaseExpandableListAdapter {

    /**
     * Raw list whose elements are cast to DivisionDistrictContainer on every access; any other
     * element type fails with ClassCastException.
     */
    private final ArrayList districts;
    private final Context context;

    public DistrictExpandableAdapter(Context context, ArrayList districts) {

        this.context = context;
        // Copying means later changes to the caller's list do not reach this adapter, and nothing
        // here changes the copy, so the group count stays fixed.
        this.districts = new ArrayList();
        this.districts.addAll(districts);
    }

    /**
     * Looks up the group, then the child inside it; a position out of range throws
     * IndexOutOfBoundsException rather than returning null.
     */
    public Object getChild(int groupPosition, int childPosition) {
        return ((DivisionDistrictContainer) districts.get(groupPosition)).getDistrictArrayList().get(childPosition);
    }

    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        final District district = (District) getChild(groupPosition, childPosition);
        // A recycled row is reused as is and only a null convertView is inflated, so the text
        // below must be set again on every bind.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.district_item_row, null);
        }

        TextView txtListChild = convertView.findViewById(R.id.hospitalNameTxtView);
        txtListChild.setText(district.getDistrictName().trim());

        // Setting the listener on each bind replaces the one from the row's previous district, so
        // a recycled row opens the district it now shows.
        convertView
                .setOnClickListener(v -> openDistrictSearch(district, v));

        return convertView;
    }

    private void openDistrictSearch(District district, View v) {
        // The values reach the search screen through static fields, not Intent extras, so both
        // must be set before startActivity.
        DaktarbhaiConstants.search_indicator_health_living = "search_by_division";
        DaktarbhaiConstants.search_keyword_health_living = district.getDistrictName();
        ((Activity) context).startActivity(new Intent(context, HealthLivingSearchList.class));
        ((Activity) context).overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
    }

    public int getChildrenCount(int groupPosition) {
        // Counts the districts in the group's container; an empty list gives a group that expands
        // to nothing.
        return ((DivisionDistrictContainer) districts.get(groupPosition)).getDistrictArrayList().size();
    }

    public Object getGroup(int groupPosition) {
        return districts.get(groupPosition);
    }

    public int getGroupCount() {
        return districts.size();
    }

    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        DivisionDistrictContainer divisionDistrictContainer = (DivisionDistrictContainer) getGroup(groupPosition);
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.district_group_item, null);
        }
        TextView lblListHeader = convertView
                .findViewById(R.id.lbl_list_header);

        lblListHeader.setText(divisionDistrictContainer.getDivisionName().trim());
        return convertView;
    }

    public boolean hasStableIds() {
        return true;
    }

    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
