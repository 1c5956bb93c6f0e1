/*
 * Paints soft shadows from three tints of one colour: arcs with a radial gradient and rects with a
 * vertical linear gradient. updateColors derives the tints at alpha 68, 20 and 0 and can be called
 * again to recolour. The colour and stop arrays are static and rewritten by every draw call, so
 * all instances share them, and both draw methods change the RectF they are given.
 */
package app.shadow;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

import androidx.core.graphics.ColorUtils;

public class ShadowRenderer {
    private final Path arcPath = new Path();
    private final Paint clearPaint = new Paint();
    private final Paint shadowPaint = new Paint();
    private final Paint radialPaint;
    private final Paint linearPaint;
    private int strongShadowColor;
    private int mediumShadowColor;
    private int clearShadowColor;
    private static final int[] radialColors = new int[4];
    private static final float[] radialStops = new float[]{0.0F, 0.0F, 0.5F, 1.0F};
    private static final int[] linearColors = new int[3];
    private static final float[] linearStops = new float[]{0.0F, 0.5F, 1.0F};

    public ShadowRenderer() {
        this(Color.BLACK);
    }

    public ShadowRenderer(int shadowColor) {
        // Field initializers have run before this body, so shadowPaint already exists when
        // updateColors sets its colour.
        this.updateColors(shadowColor);
        this.clearPaint.setColor(Color.TRANSPARENT);
        this.radialPaint = new Paint(Paint.DITHER_FLAG);
        this.radialPaint.setStyle(Paint.Style.FILL);
        this.linearPaint = new Paint(this.radialPaint);
    }

    public void drawShadowArc(Canvas canvas, Matrix transform, RectF ovalRect, int shadowOffset, float startAngle, float sweepAngle) {
        // A negative sweep means an inner shadow: the oval keeps its size and the gradient darkens
        // toward the rim. Otherwise the oval is grown outward by shadowOffset and the shadow fades
        // out beyond the original edge.
        boolean inside = sweepAngle < 0.0F;
        Path clipPath = this.arcPath;
        if (inside) {
            radialColors[0] = Color.TRANSPARENT;
            radialColors[1] = this.clearShadowColor;
            radialColors[2] = this.mediumShadowColor;
            radialColors[3] = this.strongShadowColor;
        } else {
            // The pie-slice path covers the oval before it is grown and is later clipped away, so
            // the shadow only shows outside it.
            clipPath.rewind();
            clipPath.moveTo(ovalRect.centerX(), ovalRect.centerY());
            clipPath.arcTo(ovalRect, startAngle, sweepAngle);
            clipPath.close();
            float inset = -shadowOffset;
            ovalRect.inset(inset, inset);
            radialColors[0] = Color.TRANSPARENT;
            radialColors[1] = this.strongShadowColor;
            radialColors[2] = this.mediumShadowColor;
            radialColors[3] = this.clearShadowColor;
        }

        float radius = ovalRect.width() / 2.0F;
        if (radius > 0.0F) {
            float shadowRadius = shadowOffset;
            // In the outer case stop1 lands on the original oval's edge: a 20-wide oval with
            // offset 10 grows to 40 wide, radius 20, so stop1 is 1 - 10/20 = 0.5 and the middle
            // stop is 0.75.
            float stop1 = 1.0F - shadowRadius / radius;
            radialStops[1] = stop1;
            radialStops[2] = stop1 + (1.0F - stop1) / 2.0F;
            RadialGradient gradient = new RadialGradient(ovalRect.centerX(), ovalRect.centerY(), radius, radialColors, radialStops, Shader.TileMode.CLAMP);
            this.radialPaint.setShader(gradient);
            canvas.save();
            canvas.concat(transform);
            // Scales the vertical axis by height over width; a circle gives a factor of 1.
            canvas.scale(1.0F, ovalRect.height() / ovalRect.width());
            if (!inside) {
                canvas.clipPath(clipPath, Region.Op.DIFFERENCE);
                canvas.drawPath(clipPath, this.clearPaint);
            }

            canvas.drawArc(ovalRect, startAngle, sweepAngle, true, this.radialPaint);
            canvas.restore();
        }
    }

    public void drawShadowRect(Canvas canvas, Matrix transform, RectF bounds, int shadowOffset) {
        // These two steps extend the rect upward by shadowOffset and keep its bottom: top 100,
        // bottom 110, offset 10 becomes top 90, bottom 110.
        bounds.bottom += shadowOffset;
        bounds.offset(0.0F, -shadowOffset);
        linearColors[0] = this.clearShadowColor;
        linearColors[1] = this.mediumShadowColor;
        linearColors[2] = this.strongShadowColor;
        // Runs from clear at the top to strong at the bottom, so the darkest band lies along the
        // bottom edge.
        LinearGradient gradient = new LinearGradient(bounds.left, bounds.top, bounds.left, bounds.bottom, linearColors, linearStops, Shader.TileMode.CLAMP);
        this.linearPaint.setShader(gradient);
        canvas.save();
        canvas.concat(transform);
        canvas.drawRect(bounds, this.linearPaint);
        canvas.restore();
    }

    public Paint getShadowPaint() {
        return this.shadowPaint;
    }

    public void updateColors(int shadowColor) {
        // Alphas are out of 255, so the strong tint is about 27% opaque and the medium one about
        // 8%.
        this.strongShadowColor = ColorUtils.setAlphaComponent(shadowColor, 68);
        this.mediumShadowColor = ColorUtils.setAlphaComponent(shadowColor, 20);
        this.clearShadowColor = ColorUtils.setAlphaComponent(shadowColor, 0);
        this.shadowPaint.setColor(this.strongShadowColor);
    }
}
