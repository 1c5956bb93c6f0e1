/*
 * Shows an attachment's title on a card: setAttach stores the model and raises dirty flag 0x1,
 * invalidateAll raises flag 0x2, and each then requests a rebind. When the rebind runs,
 * executeBindings takes and clears the flags under the object's lock, reads the title from the
 * stored model and writes it into the title TextView. The flag word and the stored model are the
 * state shared between the setter and the binding pass.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dornedex.daktarbhai.R;

public class AttachItemBindingImpl extends ItemAttachBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The image view is found by id and goes to slot 2; slot 0 holds the card root and slot 1
        // the title.
        sViewsWithIds.put(R.id.imageView, 2);
    }
    // views
    @NonNull
    private final com.google.android.material.card.MaterialCardView cardView;

    public AttachItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AttachItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is passed before slot 1 because the superclass takes the image view first; 0
        // means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.cardView = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // Called last so a full rebind is already pending when construction ends, and the title is
        // written on the first pass even if setAttach is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setAttach(@Nullable com.dornedex.daktarbhai.model.attach_reports.Attach Attach) {
        // The model is stored before flag 0x1 is raised, so the scheduled pass reads the new
        // value; a null model is accepted and clears the title.
        this.attach = Attach;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared in one locked step, so a setAttach that arrives during
            // this pass raises a fresh flag and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dornedex.daktarbhai.model.attach_reports.Attach attach = this.attach;
        java.lang.String attachTitle = null;

        // Mask 0x3 covers both flags: right after construction dirtyFlags is 0x2, and 0x2 & 0x3 =
        // 0x2, so the title is written even with no model set.
        if ((dirtyFlags & 0x3L) != 0) {
            if (attach != null) {
                // read Attach.title
                attachTitle = attach.getTitle();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.title, attachTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): attach
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
