/*
 * Abstract base exposing two images and four text views of an info card. The constructor takes
 * image after description and footer last, and stores each argument under its matching field name
 * whatever the position.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class CardInfoBinding extends ViewDataBinding {
    public final ImageView badge;
    public final TextView description;
    public final TextView footer;
    public final ImageView image;
    public final TextView subtitle;
    public final TextView title;
    protected CardInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView badge, TextView description, ImageView image, TextView subtitle, TextView title, TextView footer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.badge = badge;
        this.description = description;
        this.image = image;
        this.subtitle = subtitle;
        this.title = title;
        this.footer = footer;
    }
}
