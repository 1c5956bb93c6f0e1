/*
 * Fills five measurement value texts of the kidney card from a KidneyContent model, using the data
 * binding dirty-flag cycle. setContent stores the model and raises bit 0x2, and invalidateAll
 * raises bit 0x4. executeBindings copies and clears the flags under the instance lock, then, if
 * either bit was set, reads the model again and writes the calcium, creatinine, phosphate, urea
 * and uric acid texts. Slots 1 to 5 have no entry in the id table: they are those five value
 * views, which mapBindings finds by their binding tags, and the constructor clears those tags
 * afterwards.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dornedex.daktarbhai.model.phr.kidney.kidneyItems.KidneyContent;
import com.dornedex.daktarbhai.model.phr.kidney.kidneyItems.KidneyRange;

public class KidneyDetailBinding extends KidneyDetailBaseBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes;

  @Nullable
  private static final SparseIntArray viewsWithIds;
  static {
    includes = null;
    viewsWithIds = new SparseIntArray();
    // Keys are raw view ids and values are slots in the bindings array; the slots start at 6
    // because 0 is the root and 1 to 5 are the tagged value views.
    viewsWithIds.put(2131362980, 6);
    viewsWithIds.put(2131364336, 7);
    viewsWithIds.put(2131364340, 8);
    viewsWithIds.put(2131362578, 9);
    viewsWithIds.put(2131362429, 10);
    viewsWithIds.put(2131364309, 11);
    viewsWithIds.put(2131364747, 12);
    viewsWithIds.put(2131364744, 13);
    viewsWithIds.put(2131362581, 14);
    viewsWithIds.put(2131362430, 15);
    viewsWithIds.put(2131364257, 16);
    viewsWithIds.put(2131362497, 17);
    viewsWithIds.put(2131362494, 18);
    viewsWithIds.put(2131362579, 19);
    viewsWithIds.put(2131362441, 20);
    viewsWithIds.put(2131364268, 21);
    viewsWithIds.put(2131364751, 22);
    viewsWithIds.put(2131364749, 23);
    viewsWithIds.put(2131362589, 24);
    viewsWithIds.put(2131362442, 25);
    viewsWithIds.put(2131364279, 26);
    viewsWithIds.put(2131362193, 27);
    viewsWithIds.put(2131362190, 28);
    viewsWithIds.put(2131362591, 29);
    viewsWithIds.put(2131362443, 30);
    viewsWithIds.put(2131364290, 31);
    viewsWithIds.put(2131363824, 32);
    viewsWithIds.put(2131363820, 33);
    viewsWithIds.put(2131362592, 34);
    viewsWithIds.put(2131362444, 35);
    viewsWithIds.put(2131364301, 36);
    viewsWithIds.put(2131362645, 37);
    viewsWithIds.put(2131362643, 38);
    viewsWithIds.put(2131362644, 39);
  }
  // views
  @NonNull
  private final androidx.cardview.widget.CardView rootLayout;

  public KidneyDetailBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Asks for 40 slots: the root, the five tagged views and the 34 id entries filling slots 6
    // through 39.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 40, includes, viewsWithIds));
  }
  private KidneyDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each argument position matches a base constructor parameter; for example calciumValue comes
    // from slot 4 and ureaValue from slot 1, both tagged views, while calciumTitle comes from the
    // id entry at slot 28.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[28]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[27]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
        , (android.widget.TextView) bindings[18]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[17]
        , (android.view.View) bindings[9]
        , (android.view.View) bindings[19]
        , (android.view.View) bindings[14]
        , (android.view.View) bindings[24]
        , (android.view.View) bindings[29]
        , (android.view.View) bindings[34]
        , (android.widget.TextView) bindings[38]
        , (android.widget.TextView) bindings[39]
        , (android.widget.TextView) bindings[37]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
        , (android.widget.TextView) bindings[33]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[32]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[21]
        , (android.widget.TextView) bindings[26]
        , (android.widget.TextView) bindings[31]
        , (android.widget.TextView) bindings[36]
        , (android.widget.TextView) bindings[11]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[23]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[22]
        );
    // The five value views were found by their binding tags; clearing those tags after mapping
    // leaves the tag free for other code.
    this.calciumValue.setTag(null);
    this.creatinineValue.setTag(null);
    this.rootLayout = (androidx.cardview.widget.CardView) bindings[0];
    this.rootLayout.setTag(null);
    this.phosphateValue.setTag(null);
    this.ureaValue.setTag(null);
    this.uricAcidValue.setTag(null);
    setRootTag(root);
    // Sets bit 0x4 so the first pass writes all five values even before any content is given,
    // writing null to each while mContent is null.
    invalidateAll();
  }

  @Override
  public void setContent(@Nullable KidneyContent content) {
    // The field is assigned before the flag is raised, so any pass the flag triggers reads the new
    // model.
    this.mContent = content;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(3);
    // requestRebind schedules executeBindings instead of running it, so several setContent calls
    // before the next frame collapse into one pass that reads only the last model.
    super.requestRebind();
  }

  @Override
  public void setRange(@Nullable KidneyRange range) {
    this.mRange = range;
  }

  @Override
  protected void executeBindings() {
    // The flags are copied and cleared under the lock, so a bit set by another thread after this
    // point survives for the next pass instead of being wiped.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String contentSerumUricAcid = null;
    java.lang.String contentSerumCalcium = null;
    java.lang.String contentSerumPhosphate = null;
    String contentSerumCreatinine = null;
    KidneyContent content = mContent;
    java.lang.String contentSerumUreaLevel = null;

    // 0x6 covers the content bit 0x2 and the invalidate bit 0x4; e.g. flags of 0x2 give 0x2 & 0x6
    // = 0x2, which is nonzero, so the model is read.
    if ((dirtyFlags & 0x6L) != 0) {



                // With a null model the five locals stay null, so the writes below blank the
                // values instead of leaving old text.
                if (content != null) {
                  // read content.serumUricAcid
                  contentSerumUricAcid = content.getSerumUricAcid();
                  // read content.serumCalcium
                  contentSerumCalcium = content.getSerumCalcium();
                  // read content.serumPhosphate
                  contentSerumPhosphate = content.getSerumPhosphate();
                  // read content.serumCreatinine
                  contentSerumCreatinine = content.getSerumCreatinine();
                  // read content.serumUreaLevel
                  contentSerumUreaLevel = content.getSerumUreaLevel();
                }
    }
    // Same mask as above, so views are written only on a pass that also refreshed the locals.
    if ((dirtyFlags & 0x6L) != 0) {

      // The adapter compares the new value with the current text and skips the set when they
      // match, which avoids needless relayouts.
      TextViewBindingAdapter.setText(this.calciumValue, contentSerumCalcium);
      TextViewBindingAdapter.setText(this.creatinineValue, contentSerumCreatinine);
      TextViewBindingAdapter.setText(this.phosphateValue, contentSerumPhosphate);
      TextViewBindingAdapter.setText(this.ureaValue, contentSerumUreaLevel);
      TextViewBindingAdapter.setText(this.uricAcidValue, contentSerumUricAcid);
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
      // Overwrites instead of OR-ing, so a pending 0x2 is dropped; 0x4 alone passes the same 0x6
      // mask, so the values are still written.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so the model must come through setContent.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
