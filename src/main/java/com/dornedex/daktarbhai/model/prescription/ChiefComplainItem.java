/*
 * A plain mutable holder for one chief complaint, filled through setters and printed by toString.
 * It carries no parsing annotations, and its fields stay at 0 or null until set.
 */
package com.dornedex.daktarbhai.model.prescription;

import androidx.annotation.Keep;

@Keep
public class ChiefComplainItem {

    private int complainId;
    private String complainName;
    private String durationType;
    private String duration;
    /**
     * Typed Object, so any value can be stored here. toString prints it through string
     * concatenation, which gives "null" when it was never set.
     */
    private Object notes;

    public ChiefComplainItem() {
    }

    public int getComplainId() {
        return complainId;
    }

    public String getComplainName() {
        return complainName;
    }

    public String getDuration() {
        return duration;
    }

    public String getDurationType() {
        return durationType;
    }

    public Object getNotes() {
        return notes;
    }


    public void setComplainId(int complainId) {
        this.complainId = complainId;
    }

    public void setComplainName(String complainName) {
        this.complainName = complainName;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setDurationType(String durationType) {
        this.durationType = durationType;
    }

    public void setNotes(Object notes) {
        this.notes = notes;
    }

    @Override
    public String toString() {
        // With only complainId 3 and complainName "Fever" set, this returns
        // ChiefComplainItem{duration = 'null',complain_id = '3',notes = 'null',complain_name =
        // 'Fever',duration_type = 'null'}.
        return
                "ChiefComplainItem{" +
                        "duration = '" + duration + '\'' +
                        ",complain_id = '" + complainId + '\'' +
                        ",notes = '" + notes + '\'' +
                        ",complain_name = '" + complainName + '\'' +
                        ",duration_type = '" + durationType + '\'' +
                        "}";
    }
}
