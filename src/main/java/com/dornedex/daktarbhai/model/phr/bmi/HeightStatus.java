package com.dornedex.daktarbhai.model.phr.bmi;

import androidx.annotation.Keep;

import p5.a_2;
import p5.c_2;

/**
 * Feet, inch and cm are each Strings and may be null independently of one another.
 */
@Keep
public class HeightStatus {

 @a_2
 @c_2("feet")
 private String feet;
 @a_2
 @c_2("inch")
 private String inch;
 @a_2
 @c_2("cm")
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
