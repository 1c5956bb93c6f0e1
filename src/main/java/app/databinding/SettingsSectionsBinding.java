/*
 * Abstract binding holder for a layout with a toolbar and six linear-layout sections. The
 * protected constructor stores each view once in a final field for a generated subclass. The
 * static inflate overloads create an instance from a layout resource through inflateInternal,
 * detached from any parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.appbar.MaterialToolbar;

public abstract class SettingsSectionsBinding extends ViewDataBinding {

  public final LinearLayout fifthSection;

  public final LinearLayout firstSection;

  public final LinearLayout fourthSection;

  public final LinearLayout secondSection;

  public final LinearLayout sixthSection;

  public final LinearLayout thirdSection;

  public final MaterialToolbar toolbar;

  /**
   * sixthSection comes before fifthSection in this parameter list, so a subclass passing them by
   * position must follow this order.
   */
  protected SettingsSectionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout firstSection, LinearLayout secondSection, LinearLayout thirdSection,
      LinearLayout fourthSection, LinearLayout sixthSection, LinearLayout fifthSection,
      MaterialToolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstSection = firstSection;
    this.secondSection = secondSection;
    this.thirdSection = thirdSection;
    this.fourthSection = fourthSection;
    this.sixthSection = sixthSection;
    this.fifthSection = fifthSection;
    this.toolbar = toolbar;
  }

  /**
   * Uses the component returned by DataBindingUtil.getDefaultComponent() when the caller supplies none.
   */
  public static SettingsSectionsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static SettingsSectionsBinding inflate(LayoutInflater inflater,
      Object component) {
    // The integer names the layout resource. Passing null and false leaves attaching the root to
    // the caller.
    return inflateInternal(inflater, 2131558472, null, false, component);
  }
}
