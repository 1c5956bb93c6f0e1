/*
 * Shows a bitmap scaled to fit and centred in the view, then lets the user pinch-zoom between
 * minScale and maxScale and drag to pan, with the image edges kept from moving inside the view.
 * Each touch goes first to the ScaleGestureDetector, whose listener scales the shared matrix and
 * updates currentScale and the overflow limits. handleTouch then pans the same matrix using those
 * limits and applies it. onMeasure rebuilds the fitted matrix from the bitmap size recorded by
 * setImageBitmap, so the bitmap must be set before the view is measured.
 */
package com.dornedex.daktarbhai.utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

public class ZoomableImageView extends AppCompatImageView {
    Matrix matrix = new Matrix();
    Context context;
    ScaleGestureDetector scaleDetector;
    /**
     * Nine-slot buffer filled by matrix.getValues; only the translation slots are read.
     */
    float[] matrixValues;

    float viewWidth;
    float viewHeight;
    /**
     * 0 means no gesture, 1 a one-finger drag, 2 a second pointer or an active pinch.
     */
    int touchMode = 0;

    PointF lastPoint = new PointF();
    PointF downPoint = new PointF();
    float minScale = 1f;
    float maxScale = 4f;
    /**
     * Zoom relative to the fitted size, so 1 means the image just fits the view.
     */
    float currentScale = 1f;
    /**
     * Each equals the scaled image size minus the view size, so the allowed translation on that
     * axis is from -overflow to 0. Example: view width 1000, fitted width 1000, scale 2 gives
     * overflowX = 2000 - 1000 = 1000.
     */
    float overflowX, overflowY;
    /**
     * bitmap* are the raw pixel sizes, image* the fitted on-screen sizes, and offset* the centring
     * margins at scale 1.
     */
    float bitmapWidth, bitmapHeight, imageWidth, imageHeight, offsetX, offsetY;


    private boolean handleTouch(View view, MotionEvent event) {
        // Runs before the switch, so a pinch has already changed the matrix and touchMode before
        // this event's pan is worked out.
        scaleDetector.onTouchEvent(event);
        matrix.getValues(matrixValues);
        float x = matrixValues[Matrix.MTRANS_X];
        float y = matrixValues[Matrix.MTRANS_Y];
        PointF currentPoint = new PointF(event.getX(), event.getY());
        switch (event.getActionMasked()) {

            case MotionEvent.ACTION_DOWN:
                lastPoint.set(event.getX(), event.getY());
                downPoint.set(lastPoint);
                touchMode = 1;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                lastPoint.set(event.getX(), event.getY());
                downPoint.set(lastPoint);
                touchMode = 2;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                touchMode = 0;
                break;
            case MotionEvent.ACTION_UP:
                touchMode = 0;
                int xDiff = (int) Math.abs(currentPoint.x - downPoint.x);
                int yDiff = (int) Math.abs(currentPoint.y - downPoint.y);
                // A release within 3 px of the down point on both axes counts as a tap.
                if (xDiff < 3 && yDiff < 3) {
                    performClick();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // A single finger pans only when zoomed in; at the fitted scale a one-finger drag
                // does nothing.
                if (touchMode == 2
                        || touchMode == 1 && currentScale > minScale) {
                    float xDifference = currentPoint.x - lastPoint.x;
                    float yDiffer = currentPoint.y - lastPoint.y;
                    float scaledWidth = Math.round(imageWidth * currentScale);
                    float scaledY = Math.round(imageHeight * currentScale);

                    // When the zoomed image is narrower than the view, horizontal movement is
                    // dropped and y is clamped to [-overflowY, 0]. Example: y = -100 and a move of
                    // +150 would give 50, so yDiffer becomes 100 and y lands on 0.
                    if (scaledWidth < viewWidth) {
                        xDifference = 0f;
                        if (y + yDiffer > 0) {
                            yDiffer = -y;
                        } else if (y + yDiffer < -overflowY) {
                            yDiffer = -(y + overflowY);
                        }
                    } else if (scaledY < viewHeight) {
                        yDiffer = 0f;
                        if (x + xDifference > 0)
                            xDifference = -x;
                        else if (x + xDifference < -overflowX)
                            xDifference = -(x + overflowX);
                    } else {
                        if (x + xDifference > 0)
                            xDifference = -x;
                        else if (x + xDifference < -overflowX)
                            xDifference = -(x + overflowX);


                        if (y + yDiffer > 0)
                            yDiffer = -y;
                        else if (y + yDiffer < -overflowY)
                            yDiffer = -(y + overflowY);


                    }
                    matrix.postTranslate(xDifference, yDiffer);
                    // Moved only after the pan is applied, so each move is measured from the
                    // previous move event.
                    lastPoint.set(currentPoint.x, currentPoint.y);
                }
                break;
        }
        setImageMatrix(matrix);

        invalidate();
        return true; // indicate event was handled
    }

    public void setMaxZoom(float x) {
        maxScale = x;
    }

    private class ScaleListener
            extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            // Taking mode 2 here lets the pan code follow the pinch whatever the zoom.
            touchMode = 2;
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            float mScaleFactor = detector.getScaleFactor();
            float origScale = currentScale;
            // The scale is clamped and the step reduced to match. Example: at 3.5 with factor 1.5
            // the product 5.25 exceeds 4, so the step becomes 4 / 3.5 ≈ 1.14 and the image ends at
            // exactly 4.
            currentScale *= mScaleFactor;
            if (currentScale > maxScale) {
                currentScale = maxScale;
                mScaleFactor = maxScale / origScale;
            } else if (currentScale < minScale) {
                currentScale = minScale;
                mScaleFactor = minScale / origScale;
            }

            overflowX = viewWidth * currentScale - viewWidth - 2 * offsetX * currentScale;
            overflowY = viewHeight * currentScale - viewHeight - 2 * offsetY * currentScale;
            // While the image still fits on at least one axis, it is scaled about the view centre
            // so it stays centred on that axis; the finger focus is used only once it overflows
            // both ways.
            if ((imageWidth * currentScale) <= viewWidth ||
                    (imageHeight * currentScale) <= viewHeight) {
                matrix.postScale(mScaleFactor, mScaleFactor, viewWidth / 2, viewHeight / 2);

                // Only shrinking can pull an edge inside the view, so only then is the translation
                // clamped.
                if (mScaleFactor < 1f) {
                    matrix.getValues(matrixValues);
                    float x = matrixValues[Matrix.MTRANS_X];
                    float y = matrixValues[Matrix.MTRANS_Y];
                    if (mScaleFactor < 1f) {
                        float scaledWidth = Math.round(imageWidth * currentScale);
                        if (scaledWidth < viewWidth) {
                            if (y < -overflowY)
                                matrix.postTranslate(0, -(y + overflowY));
                            else if (y > 0)
                                matrix.postTranslate(0, -y);
                        } else {
                            if (x < -overflowX)
                                matrix.postTranslate(-(x + overflowX), 0);
                            else if (x > 0)
                                matrix.postTranslate(-x, 0);
                        }
                    }
                }
            } else {
                matrix.postScale(mScaleFactor, mScaleFactor,
                        detector.getFocusX(), detector.getFocusY());
                matrix.getValues(matrixValues);
                float x = matrixValues[Matrix.MTRANS_X];
                float y = matrixValues[Matrix.MTRANS_Y];
                if (mScaleFactor < 1f) {
                    if (x < -overflowX)
                        matrix.postTranslate(-(x + overflowX), 0);
                    else if (x > 0)
                        matrix.postTranslate(-x, 0);
                    if (y < -overflowY)
                        matrix.postTranslate(0, -(y + overflowY));
                    else if (y > 0)
                        matrix.postTranslate(0, -y);
                }
            }


            // Returning true marks the event as handled, so the next scale factor is relative to
            // this event.
            return true;

        }
    }

    public ZoomableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setClickable(true);
        this.context = context;
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        // Temporary; onMeasure replaces the whole matrix.
        matrix.setTranslate(1f, 1f);
        matrixValues = new float[9];
        setImageMatrix(matrix);
        // Without MATRIX scale type the view would ignore the image matrix.
        setScaleType(ImageView.ScaleType.MATRIX);
        setOnTouchListener((v, event) -> ZoomableImageView.this.handleTouch(v, event));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);

        // The smaller ratio fits the whole bitmap. Example: bitmap 2000×1000 in a 1000×1000 view
        // gives 0.5, a 1000×500 image, offsetY 250, offsetX 0 and overflowY -500.
        float ratiosXY = Math.min((float) viewWidth / (float) bitmapWidth, (float) viewHeight / (float) bitmapHeight);
        // setScale discards any earlier pan and zoom, so every measure returns to the fitted
        // state.
        matrix.setScale(ratiosXY, ratiosXY);
        setImageMatrix(matrix);
        currentScale = 1f;
        offsetY = (viewHeight - (bitmapHeight * ratiosXY)) / 2;
        offsetX = (viewWidth - (bitmapWidth * ratiosXY)) / 2;
        matrix.postTranslate(offsetX, offsetY);

        imageWidth = viewWidth - 2 * offsetX;
        imageHeight = viewHeight - 2 * offsetY;
        overflowX = viewWidth * currentScale - viewWidth - 2 * offsetX * currentScale;
        overflowY = viewHeight * currentScale - viewHeight - 2 * offsetY * currentScale;
        setImageMatrix(matrix);
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        // Only bitmaps set through this method update the sizes onMeasure uses.
        super.setImageBitmap(bitmap);
        bitmapWidth = bitmap.getWidth();
        bitmapHeight = bitmap.getHeight();
    }


}
