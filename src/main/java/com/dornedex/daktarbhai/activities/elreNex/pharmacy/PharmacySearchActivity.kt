/*
 * Shows a district picker for finding pharmacies by location and passes a typed pharmacy name on
 * to a results screen. It follows the same flow as the hospital picker: the injected loader fills
 * a LiveData from a coroutine, the observer installs a DistrictListAdapter, and onGroupExpand
 * keeps one group open at a time. The search action stores the keyword in the pharmacy fields of
 * DaktarbhaiConstants. It then opens the discount or the regular pharmacy list, depending on
 * ENJOY_DISCOUNT_PHARMA_DETAILS.
 */
package com.dornedex.daktarbhai.activities.elreNex.pharmacy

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
import com.dornedex.daktarbhai.activities.enjoyDiscount.discountpharmacy.DiscountPharmacySearchList
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants
import dagger.hilt.android.AndroidEntryPoint
import address.DivisionDistrictLoader
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.pharmacy.DistrictListAdapter

@AndroidEntryPoint
class PharmacySearchActivity : HiltInjectedActivity(), ExpandableListView.OnGroupExpandListener {
    private lateinit var etSearch: EditText

    private lateinit var expandableDivisionAdapter: DistrictListAdapter

    private lateinit var expandableListView: ExpandableListView

    private var listState: Parcelable? = null

    @Inject
    lateinit var dbHelper: DivisionDistrictLoader

    /**
     * Holds the loaded division items until the observer installs them, and is then reset to null.
     */
    private val viewModelLazy by lazy{MutableLiveData<ArrayList<Any>?>()}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.country_search_layout)

        setupToolbar()

        etSearch = findViewById(R.id.etSearchText)

        expandableListView = findViewById(R.id.expandableDistrictList)

        listState = expandableListView.onSaveInstanceState()

        listState = expandableListView.onSaveInstanceState()

        expandableListView.onRestoreInstanceState(listState)

        expandableListView.setOnGroupExpandListener(this)

        etSearch.setOnEditorActionListener { view, actionId, event ->
            onSearchEditorAction(view, actionId, event)
        }

        // Setting the value to null below triggers this observer again, and the null check makes
        // that call do nothing.
        viewModelLazy.observe(this) { divisionItems ->
            if (divisionItems != null) {
                expandableDivisionAdapter = DistrictListAdapter(this, divisionItems)
                expandableListView.setAdapter(expandableDivisionAdapter)
                viewModelLazy.value = null
            }
        }

        // The load is tied to lifecycleScope and is cancelled if the activity is destroyed first.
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

            // Unlike the hospital picker, the title here is fixed and does not depend on any
            // DaktarbhaiConstants flag.
            title = getString(R.string.find_pharmacy_by_location)
        }
    }

    /**
     * Skips super and finishes through closeScreen, so the push_to_right exit animation plays.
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

    override fun onGroupExpand(expandedGroup: Int) {
        val groupCount = expandableDivisionAdapter.groupCount
        // With 5 groups and group 1 expanded, groups 0, 2, 3 and 4 are collapsed, so only one
        // district list stays open.
        for (i in 0 until groupCount) {
            if (i != expandedGroup) {
                expandableListView.collapseGroup(i)
            }
        }
    }

    private fun closeScreen() {
        finish()
        overridePendingTransition(R.anim.no_anim, R.anim.push_to_right)
    }

    private fun onSearchEditorAction(
        textView: TextView?, actionId: Int, event: KeyEvent?
    ): Boolean {
        // Other editor actions return false and get the default EditText handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            DaktarbhaiConstants.search_indicator_pharmacy = "search_by_pharmacy_name"
            DaktarbhaiConstants.search_keyword_pharmacy = etSearch.text.toString()

            val nextScreen =
                if (DaktarbhaiConstants.ENJOY_DISCOUNT_PHARMA_DETAILS == "enjoy_discount_pharma") {
                    Intent(this, DiscountPharmacySearchList::class.java)
                } else {
                    Intent(this, PharmacySearchList::class.java)
                }

            startActivity(nextScreen)

            overridePendingTransition(R.anim.enter_animation, R.anim.exit_animation)
            // Returning true consumes the search action, so the keyboard does not handle it again.
            return true
        }
        return false
    }
}
