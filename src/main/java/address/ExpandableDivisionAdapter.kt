/*
 * Shows divisions as groups and their districts as children, read from the containers list by
 * index. Group and child views reuse convertView when given one, and each bind sets the text anew.
 * Tapping a district's layout writes its name to the shared DaktarbhaiConstants field before
 * calling the listener, so the listener can read the choice from there.
 */
package address

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.TextView
import com.dornedex.daktarbhai.R
import com.dornedex.daktarbhai.model.common.District
import com.dornedex.daktarbhai.model.common.DivisionDistrictContainer
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants

/**
 * Divisions as groups and their districts as children. Picking a district stores its name as the
 * user's profile city and tells the listener.
 */
class ExpandableDivisionAdapter(
    private val context: Context,
    private val addressDataList: ArrayList<DivisionDistrictContainer>,
    private val listener: () -> Unit,
) : BaseExpandableListAdapter() {

    override fun getGroupCount(): Int = addressDataList.size

    override fun getChildrenCount(groupPosition: Int): Int = addressDataList[groupPosition].districtArrayList.size

    override fun getGroup(groupPosition: Int): Any = addressDataList[groupPosition]

    override fun getChild(groupPosition: Int, childPosition: Int): Any =
        addressDataList[groupPosition].districtArrayList[childPosition]

    /**
     * Ids are plain positions; a child's id is its index within its own group.
     */
    override fun getGroupId(groupPosition: Int): Long = groupPosition.toLong()

    override fun getChildId(groupPosition: Int, childPosition: Int): Long = childPosition.toLong()

    /**
     * Tells the list view that these position-based ids stay fixed while the data is unchanged.
     */
    override fun hasStableIds(): Boolean = true

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean = true

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.item_district_child, parent, false)
        // Whitespace is trimmed for display only.
        view.findViewById<TextView>(R.id.tDivisionName).text = addressDataList[groupPosition].divisionName?.trim()
        return view
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup?): View {
        // Every child must be a District, or this cast throws.
        val district = getChild(groupPosition, childPosition) as District
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.item_district_group, parent, false)
        view.findViewById<TextView>(R.id.districtGroupName).text = district.districtName?.trim()
        // Set on each bind, so a recycled view always acts for the district it now shows.
        view.findViewById<View>(R.id.childLayout).setOnClickListener {
            // Stores the untrimmed name, not the trimmed display text.
            DaktarbhaiConstants.SELECT_USER_PROFILE_CITY = district.districtName
            listener()
        }
        return view
    }
}
