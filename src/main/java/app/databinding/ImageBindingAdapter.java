package app.databinding;

import android.widget.ImageView;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;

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
     * Loads the image at the url with Glide, reporting to the listener; an empty url leaves the
     * view as it is.
     */
    public void loadImage(ImageView view, String url, RequestListener<Drawable> listener) {
        if (url != null && !url.isEmpty()) {
            Glide.with(view).load(url).listener(listener).into(view);
        }
    }
}
