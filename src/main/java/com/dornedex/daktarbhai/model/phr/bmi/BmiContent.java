/*
 * Holds one BMI record: weight, height, the bmi value and its status as strings, two timestamps,
 * and nested BmiUnitStatus and HeightStatus objects. It is the element type of the list in
 * BmiGetRecord and the single record inside BmiCreateRecord.
 */
package com.dornedex.daktarbhai.model.phr.bmi;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class BmiContent {

 @Expose
 @SerializedName("id")
 private String id;
 @Expose
 @SerializedName("user_id")
 private String user_id;
 @Expose
 @SerializedName("weight")
 private String weight;
 @Expose
 @SerializedName("height")
 private String height;
 @Expose
 @SerializedName("height_ft")
 private String heightFt;
 @Expose
 @SerializedName("bmi")
 private String bmi;
 @Expose
 @SerializedName("bmi_status")
 private String bmi_status;
 @Expose
 @SerializedName("report_datetime")
 private String report_datetime;
 @Expose
 @SerializedName("taken_datetime")
 private String taken_datetime;
 @Expose
 @SerializedName("unit")
 private BmiUnitStatus unit;
 @Expose
 @SerializedName("height_obj")
 private HeightStatus heightStatus;

 public String getId() {
  return id;
 }

 public String getUser_id() {
  return user_id;
 }

 public String getWeight() {
  return weight;
 }

 public String getHeight() {
  return height;
 }

 public String getHeightFt() {
  return heightFt;
 }

 public String getBmi() {
  return bmi;
 }

 public String getBmi_status() {
  return bmi_status;
 }

 public String getReport_datetime() {
  return report_datetime;
 }

 public String getTaken_datetime() {
  return taken_datetime;
 }

 public BmiUnitStatus getUnit() {
  return unit;
 }

 public HeightStatus getHeightStatus() {
  return heightStatus;
 }
}
