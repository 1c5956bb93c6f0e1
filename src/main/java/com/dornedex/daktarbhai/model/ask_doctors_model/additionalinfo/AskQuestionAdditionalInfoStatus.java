/*
 * Groups the health details attached to a question. Fever, hypertension, allergy, chronic illness
 * and drug use share the AdditionalStatus shape, while height and weight use their own unit-aware
 * types. Gson fills the fields through the empty constructor when a question is read, and the
 * seven-argument constructor lets code build one directly. After construction only the fever entry
 * can be replaced, through setFeverStatus; every other entry is fixed unless the object is
 * rebuilt.
 */
package com.dornedex.daktarbhai.model.ask_doctors_model.additionalinfo;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class AskQuestionAdditionalInfoStatus
{
    @Expose
    @SerializedName("fever")
    private AdditionalStatus feverStatus;

    @Expose
    @SerializedName("hypertensive")
    private AdditionalStatus hypertensiveStatus;

    @Expose
    @SerializedName("allergic")
    private AdditionalStatus allergicStatus;

    @Expose
    @SerializedName("height")
    private HeightStatus heightStatus;

    @Expose
    @SerializedName("weight")
    private WeightStatus weightStatus;

    @Expose
    @SerializedName("chronic")
    private AdditionalStatus chronicStatus;

    @Expose
    @SerializedName("drugs")
    private AdditionalStatus drugsStatus;

    public AskQuestionAdditionalInfoStatus()
    {

    }

    /**
     * Arguments come in the order fever, hypertensive, allergic, height, weight, chronic, drugs.
     * Five of them share the AdditionalStatus type, so swapping two of those still compiles but
     * stores each under the wrong JSON key.
     */
    public AskQuestionAdditionalInfoStatus(AdditionalStatus feverStatus, AdditionalStatus hypertensiveStatus, AdditionalStatus allergicStatus, HeightStatus heightStatus,
                                           WeightStatus weightStatus, AdditionalStatus chronicStatus, AdditionalStatus drugsStatus) {
        this.feverStatus = feverStatus;
        this.hypertensiveStatus = hypertensiveStatus;
        this.allergicStatus = allergicStatus;
        this.heightStatus = heightStatus;
        this.weightStatus = weightStatus;
        this.chronicStatus = chronicStatus;
        this.drugsStatus = drugsStatus;
    }

    public AdditionalStatus getAllergicStatus() {
        return allergicStatus;
    }

    public AdditionalStatus getChronicStatus() {
        return chronicStatus;
    }

    public AdditionalStatus getDrugsStatus() {
        return drugsStatus;
    }

    public void setFeverStatus(AdditionalStatus feverStatus) {
        this.feverStatus = feverStatus;
    }

    public AdditionalStatus getFeverStatus() {
        return feverStatus;
    }

    public HeightStatus getHeightStatus() {
        return heightStatus;
    }

    public AdditionalStatus getHypertensiveStatus() {
        return hypertensiveStatus;
    }

    public WeightStatus getWeightStatus() {
        return weightStatus;
    }
}
