/*
 * Shows a district picker for hospital search and passes a typed name search on to a results
 * screen. In onCreate the injected loader fills a LiveData from a coroutine, and the observer
 * wraps the items in a DistrictExpandableAdapter for the expandable list. onGroupExpand keeps at
 * most one group open. The keyboard's search action stores the mode and keyword in shared
 * DaktarbhaiConstants fields, then starts either the discount or the regular hospital result list.
 * Back and the toolbar up button both finish with the same slide-out animation.
 */
package com.dornedex.daktarbhai.activities.elreNex.hospitals

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.KeyEvent
import android.view.MenuItem
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import com.dornedex.daktarbhai.R
import com.dornedex.daktarbhai.activities.enjoyDiscount.discounthospitals.DiscountHospitalSearchListActivity
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants
import dagger.hilt.android.AndroidEntryPoint
import address.DivisionDistrictLoader
import directory.adapters.DistrictExpandableAdapter
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SearchHospitalActivity : HospitalHiltBaseActivity(), ExpandableListView.OnGroupExpandListener {

    private lateinit var etSearchHospital: EditText

    private lateinit var expandableDivisionAdapter: DistrictExpandableAdapter

    private lateinit var expandableListView: ExpandableListView

    private var listState: Parcelable? = null

    private var context: Context? = null

    /**
     * Hilt fills this field during super.onCreate, so it must not be read before that call.
     */
    @Inject
    lateinit var dbHelper: DivisionDistrictLoader

    /**
     * The loader fills this with the division and district items. The observer sets it back to
     * null once it has used them.
     */
    private val viewModelLazy by lazy{MutableLiveData<ArrayList<Any>?>()}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.country_search_layout)

        setupToolbar()

        context = this

        etSearchHospital = findViewById(R.id.etSearchText)

        expandableListView = findViewById(R.id.expandableDistrictList)

        listState = expandableListView.onSaveInstanceState()

        etSearchHospital.setHint(R.string.searchByDistrict)

        listState = expandableListView.onSaveInstanceState()

        expandableListView.onRestoreInstanceState(listState)

        expandableListView.setOnGroupExpandListener(this)

        etSearchHospital.setOnEditorActionListener { view, actionId, event ->
            onSearchEditorAction(view, actionId, event)
        }

        // Each non-null value builds a new adapter. Setting the value back to null notifies this
        // observer again, and the null check skips that call.
        viewModelLazy.observe(this) { divisionItems ->
            if (divisionItems != null) {
                expandableDivisionAdapter = DistrictExpandableAdapter(this, divisionItems)

                expandableListView.setAdapter(expandableDivisionAdapter)
                viewModelLazy.value = null
            }

        }

        // The load runs on lifecycleScope, so it is cancelled if the activity is destroyed before
        // it finishes.
        lifecycleScope.launch {
            dbHelper.loadDivisionDistricts(viewModelLazy)
        }
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)

        setSupportActionBar(toolbar)

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)

            setDisplayShowHomeEnabled(true)

            title = getString(R.string.hospital_search_label)
        }

        // This shared flag picks the final title: false shows discount_doctor_search_label and
        // true shows search_hospital_for_discount. Either one replaces the title set just above.
        if (!DaktarbhaiConstants.Transaction_EnjoyDiscount_To_Hospital) {
            supportActionBar?.title = getString(R.string.discount_doctor_search_label)
        } else {
            supportActionBar?.title = getString(R.string.search_hospital_for_discount)
        }
    }

    /**
     * Does not call super. closeScreen finishes the activity itself so that the custom exit
     * animation plays.
     */
    override fun onBackPressed() {
        closeScreen()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            closeScreen()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Collapses the expanded groups except for the one being expanded.
     *
     * @param expandedGroup The position of the group that was expanded.
     */
    override fun onGroupExpand(expandedGroup: Int) {
        val groupCount = expandableDivisionAdapter.groupCount
        // Gives accordion behaviour: with 6 groups and group 2 expanded, groups 0, 1, 3, 4 and 5
        // are collapsed. A group can only be expanded once the adapter is set, so groupCount is
        // available here.
        for (i in 0 until groupCount) {
            if (i != expandedGroup) {
                expandableListView.collapseGroup(i)
            }
        }
    }

    /**
     * Closes the activity with a custom finish animation.
     */
    private fun closeScreen() {
        finish()
        // Must come right after finish so that the animation applies to this activity's exit.
        overridePendingTransition(R.anim.no_anim, R.anim.push_to_right)
    }

    private fun onSearchEditorAction(
        textView: TextView?, actionId: Int, event: KeyEvent?
    ): Boolean {
        // Only the keyboard's search action is handled. Returning false for any other action
        // leaves it to the default EditText handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // The mode and keyword go into static DaktarbhaiConstants fields rather than Intent
            // extras, so they stay set after this screen closes.
            DaktarbhaiConstants.search_indicator_panel_hospital = "search_by_name"
            DaktarbhaiConstants.search_keyword_panel_hospital = etSearchHospital.text.toString()

            // Only an exact string match opens the discount result list. Any other value,
            // including null, opens HospitalSearchListActivity.
            val nextScreen =
                if (DaktarbhaiConstants.ENJOY_DISCOUNT_HOSPITAL_DETAILS == "enjoy_discount_hospital") {
                    Intent(context, DiscountHospitalSearchListActivity::class.java)
                } else {
                    Intent(context, HospitalSearchListActivity::class.java)
                }

            startActivity(nextScreen)

            overridePendingTransition(R.anim.enter_animation, R.anim.exit_animation)
            return true
        }
        return false
    }
}
