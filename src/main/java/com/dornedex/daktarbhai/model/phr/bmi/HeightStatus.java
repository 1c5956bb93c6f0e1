/*
 * Holds a height split into feet and inch strings alongside a cm string, taken from the height_obj
 * object of a BmiContent record. No conversion between them is done here.
 */
package com.dornedex.daktarbhai.model.phr.bmi;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class HeightStatus {

 @Expose
 @SerializedName("feet")
 private String feet;
 @Expose
 @SerializedName("inch")
 private String inch;
 @Expose
 @SerializedName("cm")
 private String cm;

 public String getFeet() {
  return feet;
 }

 public String getInch() {
  return inch;
 }

 public String getCm() {
  return cm;
 }
}
