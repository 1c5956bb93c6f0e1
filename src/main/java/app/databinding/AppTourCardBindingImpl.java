/*
 * Pushes an AppTourModel into the card's views. setModel stores the model, sets dirty bit 1 and
 * requests a rebind, while invalidateAll sets bit 2. executeBindings takes and clears the flags
 * under the lock; if either bit is set, it copies the title, icon resource and description into
 * the three views. No view IDs are registered, so mapBindings finds all four views through their
 * binding tags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.dornedex.daktarbhai.model.app_tour.AppTourModel;

import androidx.databinding.adapters.TextViewBindingAdapter;
import binding.BR;

public class AppTourCardBindingImpl extends AppTourCardBinding {
    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;

    public AppTourCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root at 0 and the title, icon and description views at 1 to 3, all
        // located by tag since viewsWithIds is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    @Override
    public void setModel(AppTourModel level) {
        this.appTourModel = level;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        // Property-change listeners are told about the new model before the rebind is scheduled.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        String title = null;
        int imageRes = 0;
        String description = null;
        // The snapshot and the reset happen under one lock, so a bit set by a concurrent setModel
        // either lands in this pass or stays set for the next one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        AppTourModel appTourModel = this.appTourModel;
        // bit 1: model changed, bit 2: full rebind
        if ((dirtyFlags & 3L) != 0L && appTourModel != null) {
            title = appTourModel.getTitle();
            imageRes = appTourModel.getIcon();
            description = appTourModel.getDescription();
        }

        // A null model still updates the views. For example, after setModel(null) the flags are 1,
        // and 1 & 3 is nonzero, so both texts are set to null and the icon adapter receives
        // resource 0.
        if ((dirtyFlags & 3L) != 0L) {
            ImageBindingAdapter.getInstance().setImageResource(this.iconView, imageRes);
            TextViewBindingAdapter.setText(this.descriptionView, description);
            TextViewBindingAdapter.setText(this.titleView, title);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    private AppTourCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView)bindings[2], (TextView)bindings[3], (TextView)bindings[1]);
        this.ensureBindingComponentIsNotNull(BR.class);
        this.iconView.setTag(null);
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.descriptionView.setTag(null);
        this.titleView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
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
