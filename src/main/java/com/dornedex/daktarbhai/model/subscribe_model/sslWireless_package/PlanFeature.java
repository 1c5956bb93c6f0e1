/*
 * Holds one feature row of a plan: a title plus an on/off flag that reads false when absent, with
 * no toString override.
 */
package com.dornedex.daktarbhai.model.subscribe_model.sslWireless_package;

import androidx.annotation.Keep;

@Keep
public class PlanFeature {
    private String feature_title;
    private boolean feature_status;

    public String getFeature_title() {
        return feature_title;
    }

    public boolean isFeature_status() {
        return feature_status;
    }
}
