package app.databinding;

import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * Image setters that the binding classes call from executeBindings.
 */
public class ImageBindingAdapter {

    private static final ImageBindingAdapter INSTANCE = new ImageBindingAdapter();

    public static ImageBindingAdapter getInstance() {
        return INSTANCE;
    }

    public void setImageResource(ImageView view, int resId) {
        view.setImageResource(resId);
    }

    /**
     * Loads the image at the url; an empty url leaves the view as it is.
     */
    public void loadImage(ImageView view, String url, Object item) {
        if (url != null && !url.isEmpty()) {
            Picasso.get().load(url).into(view);
        }
    }
}
