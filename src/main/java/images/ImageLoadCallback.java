package images;

import com.squareup.picasso.Callback;

/**
 * Picasso's load callback (onSuccess, onError) under the name the adapters use.
 */
public interface ImageLoadCallback extends Callback {
}
