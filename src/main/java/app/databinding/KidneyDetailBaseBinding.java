/*
 * Declares the view handles for a kidney report card covering calcium, creatinine, phosphate, uric
 * acid, urea and albumin. Each measurement has a value, unit, range, card container and divider,
 * plus a title, a label or both, and the card also keeps the two model objects it displays. The
 * constructor stores the views that a subclass pulls out of the inflated layout. Its parameter
 * order is fixed and many parameters share the TextView type, so a subclass that passes views out
 * of order still compiles but fills fields with the wrong widgets. setContent and setRange are
 * abstract, so the subclass decides which views each model drives and when they are redrawn.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dornedex.daktarbhai.model.phr.kidney.kidneyItems.KidneyContent;
import com.dornedex.daktarbhai.model.phr.kidney.kidneyItems.KidneyRange;

public abstract class KidneyDetailBaseBinding extends ViewDataBinding {

  @NonNull
  public final TextView calciumTitle;

  @NonNull
  public final TextView calciumValue;

  @NonNull
  public final TextView calciumUnit;

  /**
   * Card containers, one per measurement in the order calcium, creatinine, phosphate, uric acid,
   * urea, albumin; the same order is used for the dividers below.
   */
  @NonNull
  public final ConstraintLayout calciumCard;

  @NonNull
  public final ConstraintLayout creatinineCard;

  @NonNull
  public final ConstraintLayout phosphateCard;

  @NonNull
  public final ConstraintLayout uricAcidCard;

  @NonNull
  public final ConstraintLayout ureaCard;

  @NonNull
  public final ConstraintLayout albuminCard;

  @NonNull
  public final TextView creatinineTitle;

  @NonNull
  public final TextView creatinineValue;

  @NonNull
  public final TextView creatinineUnit;

  /**
   * Dividers are typed as plain View, so only View methods are available on them without a cast.
   */
  @NonNull
  public final View calciumDivider;

  @NonNull
  public final View creatinineDivider;

  @NonNull
  public final View phosphateDivider;

  @NonNull
  public final View uricAcidDivider;

  @NonNull
  public final View ureaDivider;

  @NonNull
  public final View albuminDivider;

  @NonNull
  public final TextView phosphateLabel;

  @NonNull
  public final TextView phosphateUnit;

  @NonNull
  public final TextView uricAcidLabel;

  /**
   * A single container that belongs to the card as a whole rather than to one measurement.
   */
  @NonNull
  public final ConstraintLayout rangeContainer;

  @NonNull
  public final TextView calciumLabel;

  @NonNull
  public final TextView phosphateValue;

  @NonNull
  public final TextView ureaLabel;

  @NonNull
  public final TextView ureaUnit;

  @NonNull
  public final TextView albuminLabel;

  @NonNull
  public final TextView albuminRange;

  @NonNull
  public final TextView albuminUnit;

  @NonNull
  public final TextView uricAcidTitle;

  @NonNull
  public final TextView uricAcidUnit;

  /**
   * The only range view typed AppCompatTextView; the other range views are plain TextView, so
   * AppCompat-only calls work without a cast on this one alone.
   */
  @NonNull
  public final AppCompatTextView creatinineRange;

  @NonNull
  public final TextView phosphateRange;

  @NonNull
  public final TextView ureaRange;

  @NonNull
  public final TextView ureaValue;

  @NonNull
  public final TextView uricAcidRange;

  @NonNull
  public final TextView albuminValue;

  @NonNull
  public final TextView uricAcidValue;

  @NonNull
  public final TextView calciumRange;

  /**
   * Model behind the value texts; setContent in KidneyDetailBinding writes it, and that class's
   * executeBindings reads it.
   */
  protected KidneyContent mContent;

  /**
   * Set through setRange; protected so the subclass can read it.
   */
  protected KidneyRange mRange;

  /**
   * Receives every view already cast by the subclass; _localFieldCount is the number of observed
   * fields the subclass tracks, and KidneyDetailBinding passes 0.
   */
  protected KidneyDetailBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView calciumTitle, TextView calciumValue, TextView calciumUnit,
      ConstraintLayout calciumCard, ConstraintLayout creatinineCard, ConstraintLayout phosphateCard,
      ConstraintLayout uricAcidCard, ConstraintLayout ureaCard, ConstraintLayout albuminCard,
      TextView creatinineTitle, TextView creatinineValue, TextView creatinineUnit,
      View calciumDivider, View creatinineDivider, View phosphateDivider, View uricAcidDivider,
      View ureaDivider, View albuminDivider, TextView phosphateLabel, TextView phosphateUnit,
      TextView uricAcidLabel, ConstraintLayout rangeContainer, TextView calciumLabel,
      TextView phosphateValue, TextView ureaLabel, TextView ureaUnit, TextView albuminLabel,
      TextView albuminRange, TextView albuminUnit, TextView uricAcidTitle, TextView uricAcidUnit,
      AppCompatTextView creatinineRange, TextView phosphateRange, TextView ureaRange,
      TextView ureaValue, TextView uricAcidRange, TextView albuminValue, TextView uricAcidValue,
      TextView calciumRange) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calciumTitle = calciumTitle;
    this.calciumValue = calciumValue;
    this.calciumUnit = calciumUnit;
    this.calciumCard = calciumCard;
    this.creatinineCard = creatinineCard;
    this.phosphateCard = phosphateCard;
    this.uricAcidCard = uricAcidCard;
    this.ureaCard = ureaCard;
    this.albuminCard = albuminCard;
    this.creatinineTitle = creatinineTitle;
    this.creatinineValue = creatinineValue;
    this.creatinineUnit = creatinineUnit;
    this.calciumDivider = calciumDivider;
    this.creatinineDivider = creatinineDivider;
    this.phosphateDivider = phosphateDivider;
    this.uricAcidDivider = uricAcidDivider;
    this.ureaDivider = ureaDivider;
    this.albuminDivider = albuminDivider;
    this.phosphateLabel = phosphateLabel;
    this.phosphateUnit = phosphateUnit;
    this.uricAcidLabel = uricAcidLabel;
    this.rangeContainer = rangeContainer;
    this.calciumLabel = calciumLabel;
    this.phosphateValue = phosphateValue;
    this.ureaLabel = ureaLabel;
    this.ureaUnit = ureaUnit;
    this.albuminLabel = albuminLabel;
    this.albuminRange = albuminRange;
    this.albuminUnit = albuminUnit;
    this.uricAcidTitle = uricAcidTitle;
    this.uricAcidUnit = uricAcidUnit;
    this.creatinineRange = creatinineRange;
    this.phosphateRange = phosphateRange;
    this.ureaRange = ureaRange;
    this.ureaValue = ureaValue;
    this.uricAcidRange = uricAcidRange;
    this.albuminValue = albuminValue;
    this.uricAcidValue = uricAcidValue;
    this.calciumRange = calciumRange;
  }

  /**
   * In KidneyDetailBinding this stores the model, raises the content dirty bit and schedules a
   * rebind, so the value texts change on the next pass; passing null blanks them.
   */
  public abstract void setContent(@Nullable KidneyContent content);

  /**
   * Accepts null, as setContent does.
   */
  public abstract void setRange(@Nullable KidneyRange range);
}
