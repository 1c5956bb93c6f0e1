/*
 * Holds the typed views of the sleep_activity layout and creates bindings for it. The inflate
 * overloads go through ViewDataBinding.inflateInternal and bind goes through ViewDataBinding.bind,
 * all with the same layout. The library returns the concrete subclass, which fills the nine final
 * fields through the protected constructor. The fields cover three switches, two buttons, two
 * images and two text views, while the root view is reached through getRoot rather than a field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract binding for layout sleep_activity; its subclass fills the fields from the layout's views.
 */
public abstract class SleepReminderBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView avatarImage;

  @NonNull
  public final com.google.android.material.button.MaterialButton closeButton;

  /**
   * darkModeSwitch, notifySwitch and reminderSwitch share one type, so only the constructor's
   * argument order tells them apart.
   */
  @NonNull
  public final androidx.appcompat.widget.SwitchCompat darkModeSwitch;

  @NonNull
  public final android.widget.TextView footerText;

  @NonNull
  public final androidx.appcompat.widget.SwitchCompat notifySwitch;

  @NonNull
  public final androidx.appcompat.widget.SwitchCompat reminderSwitch;

  @NonNull
  public final com.google.android.material.button.MaterialButton saveButton;

  @NonNull
  public final android.widget.ImageView sleepIcon;

  @NonNull
  public final android.widget.TextView versionText;

  /**
   * Each argument is stored unchanged, and the parameter order is the contract the subclass must
   * follow.
   */
  protected SleepReminderBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView avatarImage, com.google.android.material.button.MaterialButton closeButton, androidx.appcompat.widget.SwitchCompat darkModeSwitch, android.widget.TextView footerText, androidx.appcompat.widget.SwitchCompat notifySwitch, androidx.appcompat.widget.SwitchCompat reminderSwitch, com.google.android.material.button.MaterialButton saveButton, android.widget.ImageView sleepIcon, android.widget.TextView versionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.closeButton = closeButton;
    this.darkModeSwitch = darkModeSwitch;
    this.footerText = footerText;
    this.notifySwitch = notifySwitch;
    this.reminderSwitch = reminderSwitch;
    this.saveButton = saveButton;
    this.sleepIcon = sleepIcon;
    this.versionText = versionText;
  }

  @NonNull
  public static SleepReminderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the two-argument form, using the library's default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SleepReminderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // The result is not attached to any parent, so the caller adds getRoot to a view hierarchy.
    return ViewDataBinding.<SleepReminderBinding>inflateInternal(inflater, com.dornedex.daktarbhai.R.layout.sleep_activity, null, false, component);
  }

  @NonNull
  public static SleepReminderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // When root is given it supplies layout params. With attachToRoot true the views are also
    // added to it.
    return ViewDataBinding.<SleepReminderBinding>inflateInternal(inflater, com.dornedex.daktarbhai.R.layout.sleep_activity, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static SleepReminderBinding bind(@NonNull View view) {
    // Reuses a view inflated elsewhere; the cast holds only if that view came from sleep_activity.
    return (SleepReminderBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, com.dornedex.daktarbhai.R.layout.sleep_activity);
  }
}
