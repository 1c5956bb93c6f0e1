/*
 * Resolves a large full-detail layout into views and hands them to the DashboardBinding
 * constructor, so that class's fields point at this layout's widgets. The id table fills slots 1
 * to 62 and slot 0 is the root CoordinatorLayout. Nothing in this class binds data:
 * executeBindings only clears the dirty flag, so the binding is either pending or clean. The
 * invalidateAll call in the constructor leaves it pending, so the first frame runs one empty pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class KidneyFullDetailBinding extends DashboardBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes;

  @Nullable
  private static final SparseIntArray viewsWithIds;
  static {
    includes = null;
    viewsWithIds = new SparseIntArray();
    // Each entry maps a raw view id to a slot; together the entries fill slots 1 through 62 with
    // no gaps, so every slot except the root is found by id.
    viewsWithIds.put(2131361941, 1);
    viewsWithIds.put(2131363037, 2);
    viewsWithIds.put(2131364204, 3);
    viewsWithIds.put(2131364237, 4);
    viewsWithIds.put(2131364240, 5);
    viewsWithIds.put(2131364202, 6);
    viewsWithIds.put(2131363687, 7);
    viewsWithIds.put(2131362449, 8);
    viewsWithIds.put(2131362236, 9);
    viewsWithIds.put(2131364245, 10);
    viewsWithIds.put(2131363028, 11);
    viewsWithIds.put(2131363400, 12);
    viewsWithIds.put(2131362252, 13);
    viewsWithIds.put(2131362214, 14);
    viewsWithIds.put(2131362222, 15);
    viewsWithIds.put(2131362226, 16);
    viewsWithIds.put(2131362234, 17);
    viewsWithIds.put(2131362230, 18);
    viewsWithIds.put(2131364800, 19);
    viewsWithIds.put(2131364799, 20);
    viewsWithIds.put(2131362231, 21);
    viewsWithIds.put(2131362237, 22);
    viewsWithIds.put(2131362228, 23);
    viewsWithIds.put(2131362238, 24);
    viewsWithIds.put(2131362917, 25);
    viewsWithIds.put(2131362513, 26);
    viewsWithIds.put(2131362246, 27);
    viewsWithIds.put(2131363399, 28);
    viewsWithIds.put(2131362180, 29);
    viewsWithIds.put(2131363033, 30);
    viewsWithIds.put(2131362242, 31);
    viewsWithIds.put(2131363396, 32);
    viewsWithIds.put(2131362178, 33);
    viewsWithIds.put(2131363042, 34);
    viewsWithIds.put(2131362243, 35);
    viewsWithIds.put(2131363397, 36);
    viewsWithIds.put(2131362179, 37);
    viewsWithIds.put(2131363043, 38);
    viewsWithIds.put(2131362229, 39);
    viewsWithIds.put(2131362920, 40);
    viewsWithIds.put(2131362177, 41);
    viewsWithIds.put(2131363044, 42);
    viewsWithIds.put(2131361994, 43);
    viewsWithIds.put(2131362216, 44);
    viewsWithIds.put(2131363223, 45);
    viewsWithIds.put(2131362018, 46);
    viewsWithIds.put(2131362017, 47);
    viewsWithIds.put(2131362174, 48);
    viewsWithIds.put(2131363038, 49);
    viewsWithIds.put(2131362217, 50);
    viewsWithIds.put(2131363224, 51);
    viewsWithIds.put(2131362020, 52);
    viewsWithIds.put(2131362019, 53);
    viewsWithIds.put(2131362175, 54);
    viewsWithIds.put(2131363039, 55);
    viewsWithIds.put(2131362218, 56);
    viewsWithIds.put(2131363225, 57);
    viewsWithIds.put(2131362022, 58);
    viewsWithIds.put(2131362021, 59);
    viewsWithIds.put(2131362176, 60);
    viewsWithIds.put(2131363040, 61);
    viewsWithIds.put(2131363542, 62);
  }
  // views
  @NonNull
  private final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout2;

  public KidneyFullDetailBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 63 slots hold the root at 0 and the 62 table entries; a smaller count would be too short for
    // the highest slot that mapBindings stores.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 63, includes, viewsWithIds));
  }
  private KidneyFullDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Argument order must match DashboardBinding's parameters one by one, and many share a widget
    // type, so a slot out of order still compiles and binds the wrong view; e.g. the first
    // argument is slot 1, a ConstraintLayout, and the last is slot 19, a LinearLayout. Each cast
    // throws ClassCastException at construction if the widget in that slot has a different class.
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.LinearLayout) bindings[43]
        , (android.widget.TextView) bindings[47]
        , (android.widget.TextView) bindings[46]
        , (android.widget.TextView) bindings[53]
        , (android.widget.TextView) bindings[52]
        , (android.widget.TextView) bindings[59]
        , (android.widget.TextView) bindings[58]
        , (android.widget.TextView) bindings[48]
        , (android.widget.TextView) bindings[54]
        , (android.widget.TextView) bindings[60]
        , (android.widget.TextView) bindings[41]
        , (android.widget.TextView) bindings[33]
        , (android.widget.TextView) bindings[37]
        , (android.widget.TextView) bindings[29]
        , (com.google.android.material.card.MaterialCardView) bindings[14]
        , (com.google.android.material.card.MaterialCardView) bindings[44]
        , (com.google.android.material.card.MaterialCardView) bindings[50]
        , (com.google.android.material.card.MaterialCardView) bindings[56]
        , (com.google.android.material.card.MaterialCardView) bindings[15]
        , (com.google.android.material.card.MaterialCardView) bindings[16]
        , (com.google.android.material.card.MaterialCardView) bindings[23]
        , (com.google.android.material.card.MaterialCardView) bindings[39]
        , (com.google.android.material.card.MaterialCardView) bindings[18]
        , (com.google.android.material.card.MaterialCardView) bindings[21]
        , (com.google.android.material.card.MaterialCardView) bindings[17]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
        , (com.google.android.material.card.MaterialCardView) bindings[22]
        , (com.google.android.material.card.MaterialCardView) bindings[24]
        , (com.google.android.material.card.MaterialCardView) bindings[31]
        , (com.google.android.material.card.MaterialCardView) bindings[35]
        , (com.google.android.material.card.MaterialCardView) bindings[27]
        , (com.google.android.material.card.MaterialCardView) bindings[13]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
        , (android.widget.LinearLayout) bindings[26]
        , (android.widget.ImageView) bindings[25]
        , (android.widget.LinearLayout) bindings[40]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.ImageView) bindings[30]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[49]
        , (android.widget.ImageView) bindings[55]
        , (android.widget.ImageView) bindings[61]
        , (android.widget.ImageView) bindings[34]
        , (android.widget.ImageView) bindings[38]
        , (android.widget.ImageView) bindings[42]
        , (android.widget.LinearLayout) bindings[45]
        , (android.widget.LinearLayout) bindings[51]
        , (android.widget.LinearLayout) bindings[57]
        , (android.widget.LinearLayout) bindings[32]
        , (android.widget.LinearLayout) bindings[36]
        , (android.widget.LinearLayout) bindings[28]
        , (android.widget.LinearLayout) bindings[12]
        , (android.widget.ProgressBar) bindings[62]
        , (androidx.core.widget.NestedScrollView) bindings[7]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[6]
        , (androidx.appcompat.widget.SwitchCompat) bindings[3]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[10]
        , (androidx.recyclerview.widget.RecyclerView) bindings[20]
        , (android.widget.LinearLayout) bindings[19]
        );
    // The root is kept here because no DashboardBinding argument receives slot 0.
    this.rootLayout2 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    // Clears the tag that let mapBindings recognise the root.
    this.rootLayout2.setTag(null);
    // Stores this binding on the root view, so code that looks the binding up from that view gets
    // this instance.
    setRootTag(root);
    // Leaves the binding pending so the first frame runs a pass.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // No view depends on data, so a pass only resets the flag.
      mDirtyFlags = 0;
    }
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
  public void invalidateAll() {
    synchronized (this) {
      // One bit is enough because invalidation is the only source of pending work here.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id; no view in this layout is driven by a variable.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there is nothing observed and this never asks for a
        // rebind.
        return false;
    }
}
