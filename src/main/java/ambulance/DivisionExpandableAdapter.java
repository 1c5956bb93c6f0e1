/*
 * Feeds an expandable list in which each group is a DivisionDistrictContainer and its children are
 * that division's District entries. All counts and lookups read the adapter's own copy of the
 * container list. Both view methods reuse the row passed in, or inflate a new one when none is
 * given. Expanded groups get an up arrow, primary-colour tint and stroke, and a bold name, while
 * collapsed groups get the down arrow, secondary colours and normal weight. Tapping a district
 * card stores that district as the ambulance search keyword in shared static fields and opens
 * AmbulanceSearchList.
 */
package ambulance;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;

import com.google.android.material.card.MaterialCardView;
import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.elreNex.ambulance.AmbulanceSearchList;
import com.dornedex.daktarbhai.model.common.District;
import com.dornedex.daktarbhai.model.common.DivisionDistrictContainer;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import java.util.ArrayList;

public class DivisionExpandableAdapter extends BaseExpandableListAdapter {

    private final Context context;
    private final ArrayList divisions;


    public DivisionExpandableAdapter(Context context, ArrayList divisionDistrictContainers) {
        this.context = context;
        // Copies the element references into a new list, so later changes to the caller's list do
        // not change the groups shown; a null argument makes addAll throw.
        this.divisions = new ArrayList();
        this.divisions.addAll(divisionDistrictContainers);
    }

    public Object getChild(int groupPosition, int childPosition) {
        // Two-level lookup: the group index picks the division and the child index picks a
        // district within it.
        return ((DivisionDistrictContainer)divisions.get(groupPosition)).getDistrictArrayList().get(childPosition);
    }

    public long getChildId(int groupPosition, int childPosition) {
        // IDs are the bare positions: group 2, child 3 gives child ID 3, the same ID that child 3
        // of any other group gets.
        return childPosition;
    }

    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup viewgroup) {
        final District district = (District) getChild(groupPosition, childPosition);

        // A recycled row is reused as is; otherwise a new one is inflated without a parent root.
        if (view == null)
            view = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_district, null);

        TextView categoryName = view.findViewById(R.id.text_district_name);
        // The displayed name is trimmed; the stored name used for searching is not.
        categoryName.setText(district.getDistrictName().trim());

        final MaterialCardView dashBoard = view.findViewById(R.id.expandable_card_view_district);
        // The listener is replaced on every bind, so a reused row opens the district it now shows,
        // not the one it was first built for.
        dashBoard.setOnClickListener(v -> {
                    openSearch(district, v);
                }
        );

        return view;
    }

    public int getChildrenCount(int groupPosition) {
        return ((DivisionDistrictContainer)divisions.get(groupPosition)).getDistrictArrayList().size();
    }

    public Object getGroup(int groupPosition) {
        return divisions.get(groupPosition);
    }

    public int getGroupCount() {
        return divisions.size();
    }

    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewgroup) {
        DivisionDistrictContainer divisionDistrictContainer = (DivisionDistrictContainer)getGroup(groupPosition);
        if (view == null)
            view = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_division, null);

        TextView divisionName = view.findViewById(R.id.text_division_name);
        divisionName.setText(divisionDistrictContainer.getDivisionName().trim());

        ImageView indicatorImage = view.findViewById(R.id.iv_division_indicator);
        MaterialCardView divisionParentCardView = view.findViewById(R.id.district_item_divisions);

        //===== styling the division item for expanded and collapsed states
        if (isExpanded) {
            indicatorImage.setImageResource(R.drawable.ic_up_arrow_grey_24dp);
            ImageViewCompat.setImageTintList(indicatorImage, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorPrimary)));
            divisionParentCardView.setStrokeColor(context.getResources().getColor(R.color.colorPrimary));
            // Typeface.create derives the bold style from the current typeface, so the font family
            // is kept.
            divisionName.setTypeface(Typeface.create(divisionName.getTypeface(), Typeface.BOLD));
        } else {
            // This branch sets the same four properties as the expanded branch, so a reused row
            // that was expanded is fully restyled.
            indicatorImage.setImageResource(R.drawable.ic_drop_arrow_grey_24dp);
            ImageViewCompat.setImageTintList(indicatorImage, ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorTextSecondary)));
            divisionParentCardView.setStrokeColor(context.getResources().getColor(R.color.colorStrokeSecondary));
            divisionName.setTypeface(Typeface.create(divisionName.getTypeface(), Typeface.NORMAL));
        }

        return view;
    }

    public boolean hasStableIds() {
        return true;
    }

    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private void openSearch(District district, View view) {
        //===== setting search indicator to ambulance search list by division/District
        DaktarbhaiConstants.search_indicator_ambulance = "search_by_division";
        DaktarbhaiConstants.search_keyword_ambulance = district.getDistrictName();
        // The intent carries no extras; the search settings exist only in the static fields set
        // above, and context must be an Activity for the casts below.
        Intent intent = new Intent(context, AmbulanceSearchList.class);
        ((Activity) context).startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.slide_up, R.anim.slide_no_movement);
    }
}
