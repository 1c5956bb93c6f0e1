/*
 * Builds an expandable list whose groups are division containers and whose children are each
 * container's districts. Group rows show the trimmed division name, and their icon, tint, card
 * stroke and bold weight switch with the expanded state. Child rows show the trimmed district
 * name. Tapping a district card stores its name in a static field, sets result code 1 on the
 * hosting activity and finishes it. The returned intent carries no extras, so the choice travels
 * only through that static field. The context passed in must be an Activity, because the click
 * handler casts it.
 */
package ui.adapters;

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
import com.dornedex.daktarbhai.model.common.District;
import com.dornedex.daktarbhai.model.common.DivisionDistrictContainer;
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants;

import java.util.ArrayList;

public class DivisionExpandableAdapter extends BaseExpandableListAdapter {
    private final Context context;
    /**
     * Raw list whose elements are cast to DivisionDistrictContainer when groups and children are
     * read, so any other element type fails with ClassCastException the first time its group is
     * bound.
     */
    private final ArrayList divisionList;

    /**
     * Position of the last tapped district within its group; -1 means none has been tapped.
     */
    private int selectedPosition = -1;


    public DivisionExpandableAdapter(Context context, ArrayList divisionList) {
        this.context = context;
        // Copies the caller's items into a fresh list, so later edits to the caller's list do not
        // change the groups shown; a null argument throws at addAll.
        this.divisionList = new ArrayList();
        this.divisionList.addAll(divisionList);


    }

    /**
     * Records the tap and refreshes the list, then publishes the district name and closes the
     * screen with result code 1. overridePendingTransition comes after finish so the given
     * animations apply to this exit.
     */
    private void onDistrictClicked(final int position, final District district, final View v) {
        selectedPosition = position;
        notifyDataSetChanged();
        // Stores the untrimmed name, while the row displays the trimmed one.
        DaktarbhaiConstants.SELECT_BOOK_APPOINTMENT_DISTRICT = district.getDistrictName();
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ((Activity) context).setResult(1, intent);
        ((Activity) context).finish();
        ((Activity) context).overridePendingTransition(2130772016,
                2130772019);


    }

    @Override
    public Object getChild(int groupPosition, int childIntPosition) {
        // Two-level lookup: the group index picks the container and the child index picks a
        // district inside it; either index out of range throws IndexOutOfBoundsException.
        return ((DivisionDistrictContainer) divisionList.get(groupPosition))
                .getDistrictArrayList().get(childIntPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childIntPosition) {
        // Ids are positions within a group, so the third district of every division has id 2.
        return childIntPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childIntPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        final District district = (District) getChild(groupPosition,
                childIntPosition);
        // A recycled row is reused and inflation happens only when none is supplied; the null root
        // means the parent supplies no layout params at inflate time.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(2131558694, null);
        }
        TextView textView = convertView
                .findViewById(R.id.districtGroupName);
        textView.setText(district.getDistrictName().trim());
        MaterialCardView childLayout = convertView.findViewById(R.id.childLayout);


        // The listener is set again on every bind, so a recycled row calls back with its current
        // district rather than the one it showed before.
        childLayout.setOnClickListener(v -> onDistrictClicked(childIntPosition, district, v));


        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return ((DivisionDistrictContainer) divisionList.get(groupPosition))
                .getDistrictArrayList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return divisionList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return divisionList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group ids equal positions, for example 0 for the first division.
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        final DivisionDistrictContainer district = (DivisionDistrictContainer) getGroup(groupPosition);
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(2131558695, null);
        }
        TextView tDivisionName = convertView
                .findViewById(R.id.tDivisionName);
        tDivisionName.setText(district.getDivisionName().trim());
        ImageView groupIcon = convertView
                .findViewById(R.id.groupIcon);
        MaterialCardView groupHolder = convertView.findViewById(R.id.groupHolder);
        // Expanded groups share one color resource for icon tint and stroke; collapsed groups use
        // separate resources for each.
        if (isExpanded) {

            groupIcon.setImageResource(2131231149);
            ImageViewCompat.setImageTintList(groupIcon, ColorStateList.valueOf(ContextCompat.getColor(context, 2131100502)));
            groupHolder.setStrokeColor(context.getResources().getColor(2131100502));

            // Building from the current typeface keeps its family and changes only the style. Both
            // branches set the style, so a recycled row that was bold does not stay bold when
            // collapsed.
            tDivisionName.setTypeface(Typeface.create(tDivisionName.getTypeface(), Typeface.BOLD));

        } else {
            groupIcon.setImageResource(2131231146);
            ImageViewCompat.setImageTintList(groupIcon, ColorStateList.valueOf(ContextCompat.getColor(context, 2131099733)));

            groupHolder.setStrokeColor(context.getResources().getColor(2131099712));

            tDivisionName.setTypeface(Typeface.create(tDivisionName.getTypeface(), Typeface.NORMAL));

        }
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children report selectable, although taps are handled by the card listener set in
        // getChildView.
        return true;
    }
}
