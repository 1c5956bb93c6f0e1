package com.dornedex.daktarbhai.activities.sample_collection;

import com.dornedex.daktarbhai.model.sample_collection.SCTestNamesItem;

import kotlin.comparisons.ComparisonsKt;

/**
 * @description This class is being used for sorting like "A-Z" in ascending order.
 */
public final class TestCategoryComparator implements java.util.Comparator<SCTestNamesItem> {
    /**
     * Orders by test category only, with nulls first as compareValues does; ties keep their input
     * order because the sort is stable.
     */
    @Override
    public final int compare(SCTestNamesItem first, SCTestNamesItem second) {
        return ComparisonsKt.compareValues(first.getTestCategory(), second.getTestCategory());
    }
}
