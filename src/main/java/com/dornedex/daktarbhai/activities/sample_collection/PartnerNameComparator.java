package com.dornedex.daktarbhai.activities.sample_collection;

import com.dornedex.daktarbhai.model.sample_collection.SCPartnersItem;

import kotlin.comparisons.ComparisonsKt;

/**
 * @description This class is being used for sorting like "A-Z" in ascending order.
 */
public final class PartnerNameComparator implements java.util.Comparator<SCPartnersItem> {
    /**
     * Orders by partner name with String natural ordering, so uppercase names sort before
     * lowercase ones; null names come first.
     */
    @Override
    public final int compare(SCPartnersItem first, SCPartnersItem second) {
        return ComparisonsKt.compareValues(first.getName(), second.getName());
    }
}
