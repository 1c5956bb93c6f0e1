package app.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * Utility class for Picasso image loading
 */
public abstract class PicassoImageLoader {
    
    /**
     * Loads the image at the given url; an empty url cancels loading and shows the drawable
     */
    public static void loadImage(Context context, String url, Drawable errorDrawable, ImageView imageView) {
        // Cancelling first stops a pending load for a recycled view from replacing the fallback
        // drawable later.
        if(url == null || url.equals("")) {
            Picasso.get().cancelRequest(imageView);
            imageView.setImageDrawable(errorDrawable);
            return;
        }
        // The same drawable serves as both the placeholder and the error image.
        Picasso.get()
                .load(url)
                .error(errorDrawable)
                .placeholder(errorDrawable)
                .into(imageView);
    }
    
    /**
     * Loads the image at the given url; an empty url cancels loading and shows the drawable
     */
    public static void loadImageCentered(Context context, String url, Drawable errorDrawable, ImageView imageView) {
        // Same empty-url handling as loadImage.
        if(url == null || url.equals("")) {
            Picasso.get().cancelRequest(imageView);
            imageView.setImageDrawable(errorDrawable);
            return;
        }
        Picasso.get()
                .load(url)
                .error(errorDrawable)
                .placeholder(errorDrawable)
                .fit()
                .into(imageView);
    }
    
    /**
     * Loads the image at the given url; an empty url cancels loading and shows the drawable
     */
    public static void loadImageWithFade(Context context, String url, Drawable errorDrawable, ImageView imageView) {
        // Same empty-url handling as loadImage.
        if(url == null || url.equals("")) {
            Picasso.get().cancelRequest(imageView);
            imageView.setImageDrawable(errorDrawable);
            return;
        }
        Picasso.get()
                .load(url)
                .error(errorDrawable)
                .placeholder(errorDrawable)
                .fit()
                .centerCrop()
                .into(imageView);
    }
    
    /**
     * Loads the image at the given url with the given dimensions; an empty url cancels loading and shows the drawable
     */
    public static void loadImageResized(Context context, String url, Drawable errorDrawable, ImageView imageView, int width, int height) {
        // Same empty-url handling as loadImage.
        if(url == null || url.equals("")) {
            Picasso.get().cancelRequest(imageView);
            imageView.setImageDrawable(errorDrawable);
            return;
        }
        Picasso.get()
                .load(url)
                .error(errorDrawable)
                .placeholder(errorDrawable)
                .resize(width, height)
                .into(imageView);
    }
}
