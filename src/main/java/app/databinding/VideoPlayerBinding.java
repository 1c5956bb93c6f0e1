/*
 * Binds a video player layout to PlayerBinding's seven views, found by id into slots 1 to 7, with
 * the ConstraintLayout root in slot 0 held privately. The private constructor casts each slot and
 * passes it in the superclass's argument order. The layout declares no variables and observes no
 * fields, so executeBindings only clears dirtyFlags, and setVariable and onFieldChange always
 * return false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.SubtitleView;

public class VideoPlayerBinding extends PlayerBinding {
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIdMap;
    private final ConstraintLayout root;
    private long dirtyFlags;
    static {
        includes = null;
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131362078, 1);
        viewIdMap.put(2131363838, 2);
        viewIdMap.put(2131363837, 3);
        viewIdMap.put(2131363839, 4);
        viewIdMap.put(2131362109, 5);
        viewIdMap.put(2131364197, 6);
        viewIdMap.put(2131363870, 7);
    }

    public VideoPlayerBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 8, includes, viewIdMap));
    }

    private VideoPlayerBinding(DataBindingComponent component, View view, Object[] bindings) {
        // Traced: slot 1 is thumbnail, 5 thumbnail2, 3 controller, 2 controller2, 4 player, 7
        // loading and 6 subtitle.
        super(component, view, 0, (ImageView)bindings[1], (ImageView)bindings[5], (FrameLayout)bindings[3], (RelativeLayout)bindings[2], (PlayerView)bindings[4], (ProgressBar)bindings[7], (SubtitleView)bindings[6]);
        dirtyFlags = -1;
        this.root = (ConstraintLayout)bindings[0];
        // Clears the tag on the private root. setRootTag then tags the inflated view with this
        // binding so the binding can be found from that view later.
        this.root.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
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
