/*
 * Picasso transformation that crops a bitmap to its centred square and paints it into a new bitmap
 * of that size as an anti-aliased circle, leaving the corners empty; the source and the
 * intermediate square are both recycled.
 */
package app.common;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

public class CircleTransformation implements Transformation {
    
    @Override
    public Bitmap transform(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());

        // Centres the crop: a 300x200 source gives size 200, x 50 and y 0.
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;

        Bitmap squaredBitmap = Bitmap.createBitmap(source, x, y, size, size);
        if (squaredBitmap != source) {
            // The source is recycled only when a new bitmap was made. The config is read from the
            // cropped bitmap afterward.
            source.recycle();
        }

        Bitmap output = Bitmap.createBitmap(size, size, squaredBitmap.getConfig());

        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(squaredBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);

        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        squaredBitmap.recycle();

        return output;
    }

    @Override
    public String key() {
        // Picasso uses this key in its cache key, so it has to differ from the key of any other
        // transformation.
        return "circle";
    }
}
