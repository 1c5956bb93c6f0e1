/*
 * Presents divisions as expandable groups and each division's districts as their children, reading
 * both from DivisionDistrictContainer elements. Tapping a district card stores the district name
 * and a division-search indicator in static fields of DaktarbhaiConstants, then opens either the
 * discount hospital list or the regular hospital search list, chosen by another static flag.
 * Expanded groups get a different indicator icon, tint, card stroke and a bold title, and
 * collapsed ones are reset to the plain look. The context must be an Activity, because the click
 * handler casts it to start activities and set transitions.
 */
package directory.adapters;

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
import com.dornedex.daktarbhai.activities.enjoyDiscount.discounthospitals.DiscountHospitalSearchListActivity;
import com.dornedex.daktarbhai.activities.elreNex.hospitals.HospitalSearchListActivity;
import com.dornedex.daktarbhai.model.common.District;
import com.dornedex.daktarbhai.model.common.DivisionDistrictContainer;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import java.util.ArrayList;

public class DistrictExpandableAdapter extends BaseExpandableListAdapter {

    private final ArrayList divisions;
    private final Context context;

    public DistrictExpandableAdapter(Context context, ArrayList divisions) {

        this.context = context;
        // Copies the elements into a list owned by the adapter, so later additions or removals on
        // the caller's list do not change the groups shown; the containers themselves are shared.
        this.divisions = new ArrayList<>();
        this.divisions.addAll(divisions);
    }

    /**
     * Search parameters are passed through static fields rather than Intent extras, so they are
     * written before the activity is started.
     */
    private void openDistrictSearch(District district, View clickedView) {

        DaktarbhaiConstants.search_indicator_panel_hospital = "search_by_division";
        DaktarbhaiConstants.search_keyword_panel_hospital = district.getDistrictName();

        // Only the exact value enjoy_discount_hospital sends the user to the discount list; any
        // other value opens the regular hospital list.
        if (DaktarbhaiConstants.ENJOY_DISCOUNT_HOSPITAL_DETAILS.equals("enjoy_discount_hospital")) {
            ((Activity) context).startActivity(new Intent(context, DiscountHospitalSearchListActivity.class));
        } else {
            ((Activity) context).startActivity(new Intent(context, HospitalSearchListActivity.class));
        }

        ((Activity) context).overridePendingTransition(2130772017, 2130772018);
    }

    @Override
    public Object getChild(int groupIndex, int childIndex) {

        // Casts the group to DivisionDistrictContainer and indexes its district list; an
        // out-of-range childIndex throws IndexOutOfBoundsException.
        DivisionDistrictContainer divisionDistrictContainer = (DivisionDistrictContainer) divisions.get(groupIndex);

        ArrayList districts = divisionDistrictContainer.getDistrictArrayList();

        return districts.get(childIndex);
    }

    @Override
    public long getChildId(int groupIndex, int childIndex) {
        // The id is the index within its group, so children of different groups share ids.
        return childIndex;
    }

    @Override
    public View getChildView(final int groupIndex, final int childIndex, boolean isLastChild, View convertView, ViewGroup parent) {

        final District child = (District) getChild(groupIndex, childIndex);

        // Inflates only when the list supplies no recycled view; a recycled row keeps its views,
        // and the text and listener below are overwritten on every call.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(2131558694, null);
        }

        TextView item = convertView.findViewById(R.id.childItemDistrict);

        // Surrounding whitespace is trimmed from the district name before display.
        item.setText(child.getDistrictName().trim());

        MaterialCardView districtContainer = convertView.findViewById(R.id.district_container);

        // A new listener is set on each bind, so a recycled card opens the district it now shows,
        // not the one it showed before.
        districtContainer.setOnClickListener(clickedView -> openDistrictSearch(child, clickedView));

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupIndex) {

        DivisionDistrictContainer divisionDistrictContainer = (DivisionDistrictContainer) divisions.get(groupIndex);

        ArrayList districts = divisionDistrictContainer.getDistrictArrayList();

        // Child count equals the size of the division's district list, so an empty list gives a
        // group with no child rows.
        return districts.size();
    }

    @Override
    public Object getGroup(int index) {
        return divisions.get(index);
    }

    @Override
    public int getGroupCount() {
        return divisions.size();
    }

    @Override
    public long getGroupId(int index) {
        // Group ids are simply positions in the adapter's copied list.
        return index;
    }

    @Override
    public View getGroupView(int index, boolean isExpanded, View convertView, ViewGroup parent) {

        DivisionDistrictContainer divisionDistrictContainer = (DivisionDistrictContainer) getGroup(index);

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(2131558695, null);
        }

        TextView itemHeader = convertView.findViewById(R.id.groupItemDivisionName);

        itemHeader.setText(divisionDistrictContainer.getDivisionName().trim());

        ImageView indicator = convertView.findViewById(R.id.groupItemIndicator);

        MaterialCardView divisionContainer = convertView.findViewById(R.id.division_container);

        // Both branches set every styled attribute, because a recycled group view may still carry
        // the other state's icon, tint, stroke and typeface.
        if (isExpanded) {

            indicator.setImageResource(2131231149);
            ColorStateList colorStateList = ColorStateList.valueOf(ContextCompat.getColor(context, 2131100502));
            ImageViewCompat.setImageTintList(indicator, colorStateList);
            divisionContainer.setStrokeColor(context.getResources().getColor(2131100502));
            // Typeface.create derives the bold or normal variant from the current typeface,
            // keeping its family.
            itemHeader.setTypeface(Typeface.create(itemHeader.getTypeface(), Typeface.BOLD));
        } else {
            indicator.setImageResource(2131231146);
            ColorStateList colorStateList = ColorStateList.valueOf(ContextCompat.getColor(context, 2131099733));
            ImageViewCompat.setImageTintList(indicator, colorStateList);
            divisionContainer.setStrokeColor(context.getResources().getColor(2131099712));
            itemHeader.setTypeface(Typeface.create(itemHeader.getTypeface(), Typeface.NORMAL));
        }

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupIndex, int childIndex) {
        return true;
    }
}
