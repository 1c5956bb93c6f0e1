/*
 * Concrete binding for the sleep_activity layout. mapBindings finds nine views by id and puts them
 * in a ten-slot array, and the private constructor passes slots 1 to 9 to SleepReminderBinding,
 * which keeps them as final fields. The root in slot 0 is not kept as a field. No variables are
 * bound, so invalidateAll, executeBindings and hasPendingBindings just set, clear and read
 * mDirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dornedex.daktarbhai.R;

/**
 * Binding of layout sleep_activity: it only holds the views, so a rebind just clears the dirty flag.
 */
public class SettingsScreenBindingImpl extends SleepReminderBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // The slot numbers here decide the casts below; for example, R.id.dark_mode_switch in slot 3
    // is cast to SwitchCompat. Both lists must change together.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.avatar_image, 1);
    sViewsWithIds.put(R.id.close_button, 2);
    sViewsWithIds.put(R.id.dark_mode_switch, 3);
    sViewsWithIds.put(R.id.footer_text, 4);
    sViewsWithIds.put(R.id.notify_switch, 5);
    sViewsWithIds.put(R.id.reminder_switch, 6);
    sViewsWithIds.put(R.id.save_button, 7);
    sViewsWithIds.put(R.id.sleep_icon, 8);
    sViewsWithIds.put(R.id.version_text, 9);
  }

  private long mDirtyFlags = -1L;

  public SettingsScreenBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 10 covers slot 0 for the root plus the nine ids in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private SettingsScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The argument order must match the parameter order of SleepReminderBinding's constructor.
    // Three arguments share the SwitchCompat type and two share MaterialButton, so a swap would
    // compile but bind the wrong switch or button.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        , (com.google.android.material.button.MaterialButton) bindings[2]
        , (androidx.appcompat.widget.SwitchCompat) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (androidx.appcompat.widget.SwitchCompat) bindings[5]
        , (androidx.appcompat.widget.SwitchCompat) bindings[6]
        , (com.google.android.material.button.MaterialButton) bindings[7]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.TextView) bindings[9]);
    ((View) bindings[0]).setTag(null);
    setRootTag(root);
    // Sets the flag to 1 and queues the first pass; until it runs, hasPendingBindings returns
    // true.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns false, so any variable passed here is treated as unknown.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
