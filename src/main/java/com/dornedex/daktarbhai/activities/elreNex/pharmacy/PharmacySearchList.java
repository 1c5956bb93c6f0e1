package com.dornedex.daktarbhai.activities.elreNex.pharmacy;

import com.dornedex.daktarbhai.R;
import com.dornedex.daktarbhai.activities.enjoyDiscount.discountpharmacy.DiscountPharmacySearchList;

import network.ApiCall;

/**
 * Pharmacy search results (all pharmacies, not only the discount ones) for a pharmacy name or a
 * district, paged 15 at a time: the discount search screen with the unfiltered requests.
 */
public class PharmacySearchList extends DiscountPharmacySearchList {

    @Override
    protected ApiCall buildNameRequest(String keyword) {
        return repository.getPharmacyListByPharmacyName(
                keyword,
                getString(R.string.api_platform),
                currentPage,
                15
        );
    }

    @Override
    protected ApiCall buildDistrictRequest(String keyword) {
        return repository.getPharmacyListByDistrictId(
                keyword,
                getString(R.string.api_platform),
                currentPage,
                15
        );
    }
}
