package com.qualadex.ttorents.custom.views;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view that zooms by pinch or double tap and can be dragged while zoomed. The image is first
 * fitted and centred in the view; zoom stays between that fit (1x) and MAX_ZOOM times it, and the
 * image is never dragged away from the view's edges. Glide loads into it as into any ImageView:
 * with the MATRIX scale type Glide applies no transformation of its own.
 */
public class TouchImageView extends AppCompatImageView {

    private static final float MAX_ZOOM = 4f;
    private static final float DOUBLE_TAP_ZOOM = 2f;

    private final Matrix imageMatrix = new Matrix();
    private final RectF imageBounds = new RectF();
    /**
     * Zoom relative to the fitted image, so 1 means not zoomed.
     */
    private float zoom = 1f;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public TouchImageView(Context context) {
        super(context);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Dragging only moves a zoomed image; a fitted one has nowhere to go.
                if (zoom > 1f && !scaleDetector.isInProgress()) {
                    imageMatrix.postTranslate(-distanceX, -distanceY);
                    keepImageInView();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Zoomed: back to the fitted image. Fitted: zoom in around the tapped point.
                if (zoom > 1f) {
                    fitImage();
                } else {
                    zoomBy(DOUBLE_TAP_ZOOM, e.getX(), e.getY());
                }
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // ImageView's constructor may set an android:src drawable before this class's fields
        // exist; onSizeChanged fits that one later.
        if (imageMatrix != null) {
            fitImage();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    /**
     * Scales the drawable to fit inside the view and centres it, and resets the zoom to 1.
     */
    private void fitImage() {
        Drawable drawable = getDrawable();
        zoom = 1f;
        imageMatrix.reset();
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0
                && getWidth() > 0 && getHeight() > 0) {
            imageBounds.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            imageMatrix.setRectToRect(imageBounds, new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        setImageMatrix(imageMatrix);
    }

    /**
     * Scales around the given point, clamping the total zoom between 1 and MAX_ZOOM.
     */
    private void zoomBy(float factor, float focusX, float focusY) {
        float newZoom = Math.max(1f, Math.min(zoom * factor, MAX_ZOOM));
        factor = newZoom / zoom;
        zoom = newZoom;
        imageMatrix.postScale(factor, factor, focusX, focusY);
        keepImageInView();
    }

    /**
     * Centres the image along an axis where it is smaller than the view, and otherwise shifts it
     * so that no gap opens between its edge and the view's edge.
     */
    private void keepImageInView() {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            imageBounds.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            imageMatrix.mapRect(imageBounds);
            imageMatrix.postTranslate(
                    correction(imageBounds.left, imageBounds.right, getWidth()),
                    correction(imageBounds.top, imageBounds.bottom, getHeight()));
        }
        setImageMatrix(imageMatrix);
    }

    private static float correction(float start, float end, float viewSize) {
        float size = end - start;
        if (size <= viewSize) {
            return (viewSize - size) / 2f - start;
        }
        if (start > 0) {
            return -start;
        }
        if (end < viewSize) {
            return viewSize - end;
        }
        return 0f;
    }
}
