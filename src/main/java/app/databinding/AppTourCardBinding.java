/*
 * Abstract binding for a card with an icon and two text views, fed by a single AppTourModel;
 * AppTourCardBindingImpl copies the model's title, icon and description into these views when
 * bindings run.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dornedex.daktarbhai.model.app_tour.AppTourModel;

public abstract class AppTourCardBinding extends ViewDataBinding {
    public final ImageView iconView;
    public final TextView descriptionView;
    public final TextView titleView;
    protected AppTourModel appTourModel;

    protected AppTourCardBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView, TextView textView, TextView textView2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = imageView;
        this.descriptionView = textView;
        this.titleView = textView2;
    }

    /**
     * Implementations store the model and schedule a rebind; the views change only on the next
     * executeBindings.
     */
    public abstract void setModel(AppTourModel level);

}
