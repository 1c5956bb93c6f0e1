package com.dornedex.daktarbhai.model.phr.bmi;

import androidx.annotation.Keep;

import p5.a_2;
import p5.c_2;

/**
 * Numeric values such as weight, height and bmi are held as Strings, so they must be parsed before
 * any arithmetic, and the parse can fail on null or non-numeric text.
 */
@Keep
public class BmiContent {

 @a_2
 @c_2("id")
 private String id;
 @a_2
 @c_2("user_id")
 private String user_id;
 @a_2
 @c_2("weight")
 private String weight;
 @a_2
 @c_2("height")
 private String height;
 /**
  * Height appears three ways: height, heightFt and heightStatus. Nothing here keeps them
  * consistent with one another.
  */
 @a_2
 @c_2("height_ft")
 private String heightFt;
 @a_2
 @c_2("bmi")
 private String bmi;
 @a_2
 @c_2("bmi_status")
 private String bmi_status;
 @a_2
 @c_2("report_datetime")
 private String report_datetime;
 @a_2
 @c_2("taken_datetime")
 private String taken_datetime;
 /**
  * Tied to the key "unit". Its weight and height strings describe the units of the values above.
  */
 @a_2
 @c_2("unit")
 private BmiUnitStatus unit;
 @a_2
 @c_2("height_obj")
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
