/*
 * Shows the division and district list as a bottom sheet pinned fully expanded, and picking an
 * item or tapping close reports to OnDoneListener and dismisses the sheet. onCreateDialog builds
 * everything in order: the layout, the adapter, the close button, and then the sheet behavior that
 * onStart uses again.
 */
package app.dialogs

import address.ExpandableDivisionAdapter
import android.app.Dialog
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ExpandableListView
import android.widget.ImageView
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornedex.daktarbhai.R
import com.dornedex.daktarbhai.model.common.DivisionDistrictContainer

class PickCityDialog(private val addressDataList: ArrayList<DivisionDistrictContainer>,
                     private val listener: OnDoneListener) : BottomSheetDialogFragment(), ExpandableListView.OnGroupExpandListener {

    private lateinit var expandableListView: ExpandableListView
    private var closeButton: ImageView? = null
    private lateinit var expandableDivisionAdapter: ExpandableDivisionAdapter
    private lateinit var mBehavior: BottomSheetBehavior<View>

    // The system re-creates a shown sheet through this constructor after a rotation or a restart;
    // the city list and listener that its screen gave are gone, so that copy closes itself at once.
    constructor() : this(ArrayList(), OnDoneListener {})

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null)
            dismiss()
    }

    private fun initViews(view: View) {
        expandableListView = view.findViewById(R.id.exp_appointment_division)
        closeButton = view.findViewById(R.id.pick_city_dialog_id_close_button)
        // The adapter's callback goes through notifyDone, so picking an item in the list closes
        // the sheet.
        expandableDivisionAdapter = ExpandableDivisionAdapter(context = requireContext(), addressDataList = addressDataList, listener = {
            notifyDone()
        })
        expandableListView.setAdapter(expandableDivisionAdapter)
        val state = expandableListView.onSaveInstanceState()
        expandableListView.onRestoreInstanceState(state)
        expandableListView.setOnGroupExpandListener(this)
    }

    private fun notifyDone() {
        listener.onDone()
        dismiss()
    }

    /**
     * Does the same as notifyDone, so the listener gets an identical onDone call whether the user
     * picked a city or closed the sheet.
     */
    private fun onCloseClicked(v: View) {
        listener.onDone()
        dismiss()
    }

    /**
     * Adds the fragment with a plain commit. If the manager has already saved its state, commit
     * throws IllegalStateException, which is only logged, so the sheet does not appear.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try{
            val transaction: FragmentTransaction = manager.beginTransaction()
            transaction.add(this, tag)
            transaction.commit()
        }catch (_: IllegalStateException) {
            Log.d("PickCityDialog", "show: ")
        }
    }

    /**
     * With four divisions, expanding group 2 collapses groups 0, 1 and 3, even those that were
     * already closed.
     */
    override fun onGroupExpand(groupPosition: Int) {
        val groupCount = expandableDivisionAdapter.groupCount

        // Keep only the newly expanded group open
        for (i in 0 until groupCount) {
            if (i != groupPosition) {
                expandableListView.collapseGroup(i)
            }
        }
    }

    /**
     * mBehavior is assigned in onCreateDialog, which runs before onStart, so it is ready here. The
     * sheet is set to expanded again each time it starts.
     */
    override fun onStart() {
        super.onStart()
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val contentView = View.inflate(context, R.layout.dialog_pick_city, null)
        dialog.setContentView(contentView)
        initViews(contentView)
        closeButton?.setOnClickListener { v -> onCloseClicked(v) }

        // The content view has a parent only after setContentView, and that parent is the sheet
        // container whose behavior is looked up here.
        val parent = contentView.parent as View
        mBehavior = BottomSheetBehavior.from(parent)
        // Together these settings leave expanded as the only state the sheet can reach.
        mBehavior.isDraggable = false
        mBehavior.isHideable = false
        mBehavior.peekHeight = 0
        mBehavior.skipCollapsed = true
        mBehavior.state = BottomSheetBehavior.STATE_EXPANDED

        return dialog
    }

    fun interface OnDoneListener {
        fun onDone()
    }

    companion object {
    }
}
