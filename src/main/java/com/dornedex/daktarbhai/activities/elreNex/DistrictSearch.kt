package com.dornedex.daktarbhai.activities.elreNex

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ExpandableListAdapter
import android.widget.ExpandableListView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import address.DivisionDistrictLoader
import com.dornedex.daktarbhai.R
import kotlin.reflect.KMutableProperty0
import kotlinx.coroutines.launch

/**
 * The district search screen that the blood bank and healthy-living searches share: districts
 * grouped by division (one division open at a time; a district opens its list through the
 * adapter), and a typed name, on the search action, opens listScreen through the shared
 * DaktarbhaiConstants search fields (indicator "search_by_name", keyword the name).
 */
fun AppCompatActivity.showDistrictSearch(
    titleRes: Int,
    loader: DivisionDistrictLoader,
    adapterFor: (Context, ArrayList<Any>) -> ExpandableListAdapter,
    listScreen: Class<out Activity>,
    indicator: KMutableProperty0<String>,
    keyword: KMutableProperty0<String>
) {
    setContentView(R.layout.country_search_layout)

    val toolbar: Toolbar = findViewById(R.id.toolbar)
    setSupportActionBar(toolbar)
    supportActionBar?.apply {
        setDisplayHomeAsUpEnabled(true)
        setDisplayShowHomeEnabled(true)
        title = getString(titleRes)
    }
    toolbar.setNavigationOnClickListener { finish() }

    val searchField: EditText = findViewById(R.id.etSearchText)
    val districtListView: ExpandableListView = findViewById(R.id.expandableDistrictList)
    districtListView.setOnGroupExpandListener { groupPosition ->
        for (i in 0 until districtListView.expandableListAdapter.groupCount) {
            if (i != groupPosition) {
                districtListView.collapseGroup(i)
            }
        }
    }

    searchField.setOnEditorActionListener { _, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            indicator.set("search_by_name")
            keyword.set(searchField.text.toString())
            startActivity(Intent(this, listScreen))
            true
        } else {
            false
        }
    }

    val divisionItems = MutableLiveData<ArrayList<Any>?>()
    divisionItems.observe(this) { items ->
        if (items != null) {
            districtListView.setAdapter(adapterFor(this, items))
            divisionItems.value = null
        }
    }

    lifecycleScope.launch {
        loader.loadDivisionDistricts(divisionItems)
    }
}
