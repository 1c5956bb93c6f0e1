/*
 * Maps the player views from an inflated root. Seven ids fill slots 1 to 7 of an eight-slot array,
 * and slot 0 is the ConstraintLayout root. The constructor casts each slot into the parent's
 * fields. No variables are bound, so executeBindings does no view work and only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public class PlayerLayoutBindingImpl extends PlayerLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    private final ConstraintLayout rootLayout;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(2131362078, 1);
        viewsWithIds.put(2131363838, 2);
        viewsWithIds.put(2131363837, 3);
        viewsWithIds.put(2131364847, 4);
        viewsWithIds.put(2131362109, 5);
        viewsWithIds.put(2131364197, 6);
        viewsWithIds.put(2131363870, 7);
    }

    private long dirtyFlags = -1;

    public PlayerLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eight slots are the root plus the seven table entries. The count must cover the largest
        // slot value, or mapBindings has no room to store that view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }

    private PlayerLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are read as 1, 5, 3, 2, 7, 6, 4 in argument order, so the thumbnail is slot 1
        // and the YouTube view is slot 4.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.FrameLayout) bindings[3]
                , (android.widget.RelativeLayout) bindings[2]
                , (android.widget.ProgressBar) bindings[7]
                , (com.google.android.exoplayer2.ui.SubtitleView) bindings[6]
                , (com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView) bindings[4]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the first rebind as pending and asks the base class to schedule it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
