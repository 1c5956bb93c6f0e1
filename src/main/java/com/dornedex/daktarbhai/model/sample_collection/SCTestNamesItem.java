/*
 * One test category, read from an element of the test_names array in SCTestNamesResponse: its id,
 * its name and the list of lab tests under it, each mapped by Gson into an SCLabTestNamesItem.
 */
package com.dornedex.daktarbhai.model.sample_collection;

import androidx.annotation.Keep;

import java.util.List;

import com.google.gson.annotations.SerializedName;

@Keep
public class SCTestNamesItem {

    /**
     * Gson builds this as an ArrayList of typed items from the JSON array. A missing key leaves it
     * null rather than empty, so check for null before looping.
     */
    @SerializedName("lab_test_names")
    private List<SCLabTestNamesItem> labTestNames;

    @SerializedName("test_category")
    private String testCategory;

    @SerializedName("test_category_id")
    private int testCategoryId;

    public List<SCLabTestNamesItem> getLabTestNames() {
        return labTestNames;
    }

    public String getTestCategory() {
        return testCategory;
    }

    public int getTestCategoryId() {
        return testCategoryId;
    }

    public void setLabTestNames(List<SCLabTestNamesItem> labTestNames) {
        this.labTestNames = labTestNames;
    }

    public void setTestCategory(String testCategory) {
        this.testCategory = testCategory;
    }

    public void setTestCategoryId(int testCategoryId) {
        this.testCategoryId = testCategoryId;
    }

    @Override
    public String toString() {
        return "TestNamesItem{" +
                "test_category_id = '" + testCategoryId + '\'' +
                ",lab_test_names = '" + labTestNames + '\'' +
                ",test_category = '" + testCategory + '\'' +
                "}";
    }
}
