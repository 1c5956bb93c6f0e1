package com.dornedex.daktarbhai.activities.elreNex.bloodBank

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ExpandableListView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import address.DivisionDistrictLoader
import app.bloodbank.BloodBankDistrictAdapter
import com.dornedex.daktarbhai.R
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Lists districts grouped by division for the blood bank search; a typed name or a chosen district
 * opens BloodSearchListActivity through the shared DaktarbhaiConstants search fields.
 */
@AndroidEntryPoint
class BloodBankSearchActivity : HiltBloodBankBaseActivity(), ExpandableListView.OnGroupExpandListener {

    private lateinit var searchField: EditText
    private lateinit var districtAdapter: BloodBankDistrictAdapter
    private lateinit var districtListView: ExpandableListView

    @Inject
    lateinit var divisionDistrictLoader: DivisionDistrictLoader

    private val divisionItems by lazy { MutableLiveData<ArrayList<Any>?>() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.country_search_layout)

        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            title = getString(R.string.blood_bank_search_title)
        }

        searchField = findViewById(R.id.etSearchText)
        districtListView = findViewById(R.id.expandableDistrictList)
        districtListView.setOnGroupExpandListener(this)

        searchField.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                DaktarbhaiConstants.search_indicator_blood_bank = "search_by_name"
                DaktarbhaiConstants.search_keyword_blood_bank = searchField.text.toString()
                startActivity(Intent(this, BloodSearchListActivity::class.java))
                true
            } else {
                false
            }
        }

        divisionItems.observe(this) { items ->
            if (items != null) {
                districtAdapter = BloodBankDistrictAdapter(this, items)
                districtListView.setAdapter(districtAdapter)
                divisionItems.value = null
            }
        }

        lifecycleScope.launch {
            divisionDistrictLoader.loadDivisionDistricts(divisionItems)
        }
    }

    override fun onGroupExpand(groupPosition: Int) {
        for (i in 0 until districtAdapter.groupCount) {
            if (i != groupPosition) {
                districtListView.collapseGroup(i)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
