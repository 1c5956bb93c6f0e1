package com.dornedex.daktarbhai.activities.bookAppointment

import address.DivisionDistrictLoader
import ui.adapters.DivisionExpandableAdapter
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import android.widget.ExpandableListView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.dornedex.daktarbhai.R
import javax.inject.Inject
import kotlinx.coroutines.launch

class SelectDistrictActivity : InjectedBaseActivity(), ExpandableListView.OnGroupExpandListener {

    private lateinit var expandableListView: ExpandableListView
    private lateinit var expandableDivisionAdapter: DivisionExpandableAdapter
    private var listViewState: Parcelable? = null

    @Inject
    lateinit var dbHelper: DivisionDistrictLoader

    private val viewModel: MutableLiveData<ArrayList<Any>?> by lazy {
        MutableLiveData<ArrayList<Any>?>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_district)

        setupDivisionList()
    }

    private fun finishWithResult() {
        // Every exit path, back button or toolbar home, returns result code 100 with an empty
        // Intent, so the caller cannot tell which way the user left.
        setResult(100, Intent())
        finish()
        // Called after finish() so the slide-out animation replaces the default exit transition.
        overridePendingTransition(R.anim.anim_no_change, R.anim.slide_out_right)
    }

    private fun setupDivisionList() {
        setupToolbar()

        expandableListView = findViewById(R.id.exp_appointment_division)

        // Save the ListView state (= includes scroll position) as a Parcelable
        listViewState = expandableListView.onSaveInstanceState()

        // Restore previous state (including selected item index and scroll position)
        expandableListView.onRestoreInstanceState(listViewState)

        // Listview Group expanded listener
        expandableListView.setOnGroupExpandListener(this)

        // After a delivery the observer sets the value back to null, so this runs once more with
        // null, which neither builds an adapter nor resets again. Clearing it means a later
        // re-observe does not rebuild the adapter from stale data.
        viewModel.observe(this) { divisionData ->
            divisionData?.let {
                // preparing list data and Passing the prepared data in Expandable List Adapter
                expandableDivisionAdapter = DivisionExpandableAdapter(
                    this@SelectDistrictActivity,
                    divisionData
                )
                expandableListView.setAdapter(expandableDivisionAdapter)

                // resetting the value; after checking.
                viewModel.value = null
            }
        }

        // Loading runs in lifecycleScope, so it is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            // Loading the division districts into the live data
            dbHelper.loadDivisionDistricts(viewModel)
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(findViewById(R.id.tool_bar_divisionList))
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        }
    }

    override fun onGroupExpand(groupPosition: Int) {
        // Reads the adapter field, which is only assigned once data arrives; expanding a group is
        // only possible after setAdapter, so the field is set by then.
        val lengthOfDefaultList = expandableDivisionAdapter.groupCount
        // Collapses every group except the one just expanded, so at most one division is open at a
        // time.
        for (otherPos in 0 until lengthOfDefaultList) {
            if (otherPos == groupPosition)
                continue
            else
                expandableListView.collapseGroup(otherPos)
        }
    }

    override fun onBackPressed() {
        finishWithResult()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finishWithResult()
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
