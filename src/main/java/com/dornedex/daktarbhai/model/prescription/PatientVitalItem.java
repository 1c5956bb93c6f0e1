/*
 * A mutable holder for an id, a practitioner name and a prescription date. It has camelCase
 * accessors over snake_case fields and a toString that prints all three.
 */
package com.dornedex.daktarbhai.model.prescription;

import androidx.annotation.Keep;

@Keep
public class PatientVitalItem {

    private int id;
    private String practitioner_name;
    /**
     * The date is kept as a plain string, and no format is enforced.
     */
    private String prescription_date ;


    public PatientVitalItem() {
    }

    public int getId() {
       return id;
  }

  public String getPractitionerName() {
       return practitioner_name;
  }

  public String getPrescriptionDate() {
       return prescription_date;
  }



    public void setId(int id) {
        this.id = id;
    }

    public void setPractitionerName(String practitionerName) {
        this.practitioner_name = practitionerName;
    }

    public void setPrescriptionDate(String prescriptionDate) {
        this.prescription_date = prescriptionDate;
    }


    @Override
    public String toString() {
        // With only id 7 set, this returns PatientVitalItem{prescription_date = 'null',id =
        // '7',practitioner_name = 'null'}.
        return
                        "PatientVitalItem{" +
                        "prescription_date = '" + prescription_date + '\'' +
                        ",id = '" + id + '\'' +
                        ",practitioner_name = '" + practitioner_name + '\'' +
                        "}";
    }
}
