/*
 * Implements the service menu binding. The static block registers 35 view IDs at slots 2 to 36,
 * and mapBindings fills a 37-slot array from them, with slot 0 the RelativeLayout root and slot 1
 * the thumbnail found by its binding tag. setMenuItem and setImageUrl each set a dirty bit, notify
 * listeners and request a rebind, and invalidateAll sets a third bit. executeBindings takes and
 * clears the bits; if any is set, it reloads the thumbnail through ImageBindingAdapter with the
 * current URL and listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import binding.BR;
import com.bumptech.glide.request.RequestListener;

public class ServiceMenuBindingImpl extends ServiceMenuBinding {
    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewsById;

    static {
        // Each entry maps a view ID to its slot in the bindings array. Slot numbers must stay
        // unique and below 37, the size passed to mapBindings.
        viewsById = new SparseIntArray();
        viewsById.put(2131363542, 2);
        viewsById.put(2131363571, 3);
        viewsById.put(2131363866, 4);
        viewsById.put(2131364783, 5);
        viewsById.put(2131363614, 6);
        viewsById.put(2131363613, 7);
        viewsById.put(2131362919, 8);
        viewsById.put(2131363849, 9);
        viewsById.put(2131362884, 10);
        viewsById.put(2131363865, 11);
        viewsById.put(2131363863, 12);
        viewsById.put(2131363864, 13);
        viewsById.put(2131362095, 14);
        viewsById.put(2131362113, 15);
        viewsById.put(2131362233, 16);
        viewsById.put(2131362225, 17);
        viewsById.put(2131362239, 18);
        viewsById.put(2131362220, 19);
        viewsById.put(2131362249, 20);
        viewsById.put(2131362244, 21);
        viewsById.put(2131362213, 22);
        viewsById.put(2131362224, 23);
        viewsById.put(2131363615, 24);
        viewsById.put(2131363047, 25);
        viewsById.put(2131364301, 26);
        viewsById.put(2131363103, 27);
        viewsById.put(2131363618, 28);
        viewsById.put(2131363048, 29);
        viewsById.put(2131364317, 30);
        viewsById.put(2131363104, 31);
        viewsById.put(2131363619, 32);
        viewsById.put(2131363616, 33);
        viewsById.put(2131363617, 34);
        viewsById.put(2131363190, 35);
        viewsById.put(2131364463, 36);
    }

    private final RelativeLayout rootLayout;
    private long dirtyFlags = -1L;

    public ServiceMenuBindingImpl(DataBindingComponent component, View root) {
        // The 37 slots are the root, the thumbnail and the 35 registered views.
        this(component, root, mapBindings(component, root, 37, includes, viewsById));
    }

    @Override
    public void setMenuItem(RequestListener<android.graphics.drawable.Drawable> level) {
        this.menuItem = level;
        synchronized (this) {
            // ORing keeps any bits already set by setImageUrl or invalidateAll until
            // executeBindings consumes them.
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setImageUrl(String level) {
        this.imageUrl = level;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The local copy shadows the field, so the check below works on a fixed snapshot while
        // setters keep adding bits for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        RequestListener<android.graphics.drawable.Drawable> menuItem = this.menuItem;
        String imageUrl = this.imageUrl;

        // the thumbnail depends on both the menu item and the image URL
        if ((dirtyFlags & 7L) != 0L) {
            // Example: after only setImageUrl, the flags are 2, and 2 & 7 is nonzero, so the image
            // reloads with the new URL and whatever listener setMenuItem last stored, possibly
            // null.
            ImageBindingAdapter.getInstance().loadImage(this.thumbnailImage, imageUrl, menuItem);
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
            // The mask 7 in executeBindings covers this bit together with the two variable bits,
            // so a full rebind reloads the thumbnail even if neither variable was set.
            this.dirtyFlags = 4L;
        }

        this.requestRebind();
    }

    private ServiceMenuBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Slots map to fields in the base constructor's order, not by slot number: for example,
        // slot 14 becomes primaryButton, slot 1 thumbnailImage and slot 5 labelFour. Each of slots
        // 1 to 36 is used exactly once.
        super(component, root, 0, (MaterialButton)bindings[14], (MaterialButton)bindings[15], (MaterialCardView)bindings[22], (MaterialCardView)bindings[19], (MaterialCardView)bindings[23], (MaterialCardView)bindings[17], (MaterialCardView)bindings[16], (MaterialCardView)bindings[18], (MaterialCardView)bindings[21], (MaterialCardView)bindings[20], (TextView)bindings[10], (TextView)bindings[8], (ImageView)bindings[25], (ImageView)bindings[29], (ImageView)bindings[27], (ImageView)bindings[31], (LinearLayout)bindings[35], (ProgressBar)bindings[2], (MaterialCardView)bindings[3], (TextView)bindings[7], (LinearLayout)bindings[6], (ConstraintLayout)bindings[24], (LinearLayout)bindings[33], (LinearLayout)bindings[34], (ConstraintLayout)bindings[28], (LinearLayout)bindings[32], (LinearLayout) bindings[9], (ImageView)bindings[1], (ProgressBar)bindings[12], (TextView)bindings[13], (LinearLayout)bindings[11], (LinearLayout) bindings[4], (TextView)bindings[26], (TextView)bindings[30], (TextView)bindings[36], (TextView)bindings[5]);
        this.ensureBindingComponentIsNotNull(BR.class);
        this.rootLayout = (RelativeLayout)bindings[0];
        this.rootLayout.setTag(null);
        // Only the thumbnail carries a binding tag, which is cleared here once mapping is done;
        // the other views were found by ID.
        this.thumbnailImage.setTag(null);
        this.setRootTag(root);
        // Sets the flags to 4, so the first executeBindings loads the thumbnail with a null URL
        // and listener unless the setters ran before it.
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
