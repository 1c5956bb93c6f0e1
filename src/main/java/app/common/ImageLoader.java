/*
 * Loads an image from a URL into an ImageView with Glide. The placeholder shows while loading,
 * when loading fails, and when the URL is null or empty.
 */
package app.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public abstract class ImageLoader {

    public static void loadImage(Context context, String url, Drawable placeholder, ImageView imageView) {
        if (url != null && !url.equals("")) {
            Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(imageView);
        } else {
            imageView.setImageDrawable(placeholder);
        }
    }

    public static void loadImageResized(Context context, String url, Drawable placeholder, ImageView imageView, int width, int height) {
        if (url != null && !url.equals("")) {
            // override makes Glide load the image at width by height pixels instead of the size of
            // the target view.
            Glide.with(context).load(url).placeholder(placeholder).error(placeholder).override(width, height).into(imageView);
        } else {
            imageView.setImageDrawable(placeholder);
        }
    }
}
