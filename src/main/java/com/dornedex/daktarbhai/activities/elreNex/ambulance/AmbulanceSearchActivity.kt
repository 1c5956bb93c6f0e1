/*
 * Shows a screen where the user either types a provider keyword and presses the keyboard's search
 * action to open AmbulanceSearchList, or browses an expandable list of divisions and districts. In
 * onCreate the injected dbHelper fills the viewModel LiveData from a coroutine tied to the
 * activity's lifecycle. The observer builds the list adapter from the delivered list and then
 * clears the LiveData. Group expansion is handled here so that only one division stays open, and
 * both back and the toolbar's up button leave with the same slide-out animation.
 */
package com.dornedex.daktarbhai.activities.elreNex.ambulance

import ambulance.DivisionExpandableAdapter
import address.DivisionDistrictLoader
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ExpandableListView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.dornedex.daktarbhai.R
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class AmbulanceSearchActivity : AmbulanceSearchHiltBase(), ExpandableListView.OnGroupExpandListener {

    /**
     * Created only when the LiveData delivers a non-null list, so onGroupExpand relies on that
     * load having finished.
     */
    private lateinit var divisionAdapter: DivisionExpandableAdapter
    private lateinit var searchField: EditText
    private lateinit var districtListView: ExpandableListView
    private var listState : Parcelable? = null

    @Inject
    lateinit var dbHelper: DivisionDistrictLoader

    /**
     * Carries the loaded division data from dbHelper to the observer in onCreate; null means there
     * is nothing new to show.
     */
    private val viewModel: MutableLiveData<ArrayList<Any>?> by lazy { MutableLiveData<ArrayList<Any>?>() }

    private fun closeScreen() {
        finish()
        // Runs after finish, so the closing screen slides out to the right while the screen
        // beneath it stays still.
        overridePendingTransition(R.anim.no_animation, R.anim.slide_out_right)
    }

    private fun setupToolbar() {

        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            title = getString(R.string.title_activity_ambulance)
        }
    }



    override fun onBackPressed() {
        closeScreen()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.ambulance_search_layout)
        setupToolbar()

        searchField = findViewById(R.id.etSearchText)
        districtListView = findViewById(R.id.expandableDistrictList)
        listState = districtListView.onSaveInstanceState()

        searchField.hint = getString(R.string.construct_provider_facility)
        listState = districtListView.onSaveInstanceState()
        districtListView.onRestoreInstanceState(listState)
        districtListView.setOnGroupExpandListener(this)

        // Returns true only for the search action, which consumes that key press; any other editor
        // action falls through to default handling.
        searchField.setOnEditorActionListener { _, actionId, _ ->
            return@setOnEditorActionListener (actionId == EditorInfo.IME_ACTION_SEARCH).also { found ->
                if (found) {
                    // The mode and keyword go to the next screen through shared static fields
                    // rather than intent extras, so they must be set before startActivity.
                    DaktarbhaiConstants.search_indicator_ambulance = "search_by_provider"
                    DaktarbhaiConstants.search_keyword_ambulance = searchField.text.toString()
                    val intent = Intent(this, AmbulanceSearchList::class.java)
                    startActivity(intent)
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                }
            }
        }

        // Observe the LiveData
        viewModel.observe(this) { areas ->
            areas?.let {
                divisionAdapter = DivisionExpandableAdapter(this, it)
                districtListView.setAdapter(divisionAdapter)
                // LiveData redelivers its latest value to a new observer, so resetting it to null
                // lets the null check skip a rebuild of the adapter.
                viewModel.postValue(null)
            }
        }

        lifecycleScope.launch {
            dbHelper.loadDivisionDistricts(viewModel)
        }

    }

    override fun onGroupExpand(groupPosition: Int) {
        // Collapse all other groups
        val numColumns = divisionAdapter.groupCount
        // Example: with eight groups, expanding group 3 collapses groups 0 to 2 and 4 to 7, which
        // leaves only group 3 open.
        for (i in 0 until numColumns) {
            if (i != groupPosition) {
                districtListView.collapseGroup(i)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            closeScreen()
            return true
        }
        return super.onOptionsItemSelected(item)
    }


}
