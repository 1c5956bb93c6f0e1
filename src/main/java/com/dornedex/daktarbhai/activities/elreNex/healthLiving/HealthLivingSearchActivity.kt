/*
 * Healthy-living search screen. onCreate gives showDistrictSearch the injected loader,
 * DistrictExpandableAdapter's constructor and HealthLivingSearchList, and that function builds the
 * screen.
 */
package com.dornedex.daktarbhai.activities.elreNex.healthLiving

import android.os.Bundle
import address.DivisionDistrictLoader
import app.health.adapter.DistrictExpandableAdapter
import com.dornedex.daktarbhai.R
import com.dornedex.daktarbhai.activities.elreNex.showDistrictSearch
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The healthy-living search: a typed name or a chosen district opens HealthLivingSearchList
 * through the shared DaktarbhaiConstants search fields.
 */
@AndroidEntryPoint
class HealthLivingSearchActivity : HiltInjectedActivity() {

    /**
     * Must be injected before onCreate passes it on; a lateinit property read before injection
     * throws.
     */
    @Inject lateinit var divisionDistrictLoader: DivisionDistrictLoader

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The health-living indicator and keyword properties are passed by reference, so the
        // shared screen sets these fields and not the blood bank ones.
        showDistrictSearch(R.string.health_living_search_title, divisionDistrictLoader, ::DistrictExpandableAdapter,
            HealthLivingSearchList::class.java, DaktarbhaiConstants::search_indicator_health_living, DaktarbhaiConstants::search_keyword_health_living)
    }
}
