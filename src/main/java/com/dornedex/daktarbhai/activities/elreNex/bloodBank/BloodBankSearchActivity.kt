/*
 * Blood bank search screen. onCreate hands the injected loader, BloodBankDistrictAdapter's
 * constructor and BloodSearchListActivity to showDistrictSearch, which builds the whole screen.
 */
package com.dornedex.daktarbhai.activities.elreNex.bloodBank

import android.os.Bundle
import address.DivisionDistrictLoader
import app.bloodbank.BloodBankDistrictAdapter
import com.dornedex.daktarbhai.R
import com.dornedex.daktarbhai.activities.elreNex.showDistrictSearch
import com.dornedex.daktarbhai.utility.DaktarbhaiConstants
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The blood bank search: a typed name or a chosen district opens BloodSearchListActivity through
 * the shared DaktarbhaiConstants search fields.
 */
@AndroidEntryPoint
class BloodBankSearchActivity : HiltBloodBankBaseActivity() {

    @Inject lateinit var divisionDistrictLoader: DivisionDistrictLoader

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Property references let showDistrictSearch write the blood bank indicator and keyword
        // fields that the list screen reads.
        showDistrictSearch(R.string.blood_bank_search_title, divisionDistrictLoader, ::BloodBankDistrictAdapter,
            BloodSearchListActivity::class.java, DaktarbhaiConstants::search_indicator_blood_bank, DaktarbhaiConstants::search_keyword_blood_bank)
    }
}
