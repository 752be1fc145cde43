package com.calrolio.android.ui.widget.slider.transform.animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/**
 * Emulates View transform properties by attaching a zero-length animation whose final
 * transformation is kept, so its matrix and alpha stay applied on every draw. There is one
 * instance per view, and the view is held weakly so neither the cache nor the instance keeps it
 * alive.
 */
public final class ViewPropertyAnimation extends Animation {

    public static final boolean IS_PRE_HONEYCOMB;

    private static final WeakHashMap<View, ViewPropertyAnimation> animationCache = new WeakHashMap<View, ViewPropertyAnimation>();

    private final WeakReference<View> viewRef;
    private final Camera camera = new Camera();

    private boolean hasPivot;

    private float pivotX;
    private float pivotY;

    private float rotationX;
    private float rotationY;
    private float rotationZ;

    private float alpha = 1.0f;
    private float scaleX = 1.0f;
    private float scaleY = 1.0f;

    private float translationX;
    private float translationY;

    private final RectF previousBounds = new RectF();
    private final RectF dirtyRect = new RectF();
    private final Matrix transformMatrix = new Matrix();

    static {
        final int sdkInt;
        // Build.VERSION.SDK is a string, hence the parse.
        sdkInt = Integer.valueOf(Build.VERSION.SDK);
        IS_PRE_HONEYCOMB = sdkInt < Build.VERSION_CODES.HONEYCOMB;
    }

    private ViewPropertyAnimation(View view) {
        // Duration 0 with fill-after finishes at once and keeps reapplying the last
        // transformation, which lets the setters act like persistent properties.
        setDuration(0L);
        setFillAfter(true);
        view.setAnimation(this);
        viewRef = new WeakReference<View>(view);
    }

    public static ViewPropertyAnimation getInstance(View view) {
        ViewPropertyAnimation instance = animationCache.get(view);
        // If something else replaced the view's animation, the cached instance no longer draws, so
        // a fresh one is attached; its properties restart from the defaults.
        if (instance == null || instance != view.getAnimation()) {
            instance = new ViewPropertyAnimation(view);
            animationCache.put(view, instance);
        }
        return instance;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        final View view = this.viewRef.get();
        if (view != null) {
            // Alpha and matrix are rebuilt from the stored fields on each draw; once the view is
            // collected nothing is applied.
            t.setAlpha(alpha);
            applyMatrix(t.getMatrix(), view);
        }
    }

    public void setPivotX(float pivotX) {
        // The first call always applies, even with the current value, because it switches the
        // center from the view middle to the pivot; the other axis stays 0 until set.
        if (!hasPivot || this.pivotX != pivotX) {
            // Bounds are captured before the change so the parent can invalidate the union of old
            // and new areas; without this, stale pixels stay where the view used to be.
            saveBounds();
            hasPivot = true;
            this.pivotX = pivotX;
            invalidateParent();
        }
    }

    public void setPivotY(float pivotY) {
        if (!hasPivot || this.pivotY != pivotY) {
            saveBounds();
            hasPivot = true;
            this.pivotY = pivotY;
            invalidateParent();
        }
    }

    public void setRotationZ(float rotation) {
        if (this.rotationZ != rotation) {
            saveBounds();
            this.rotationZ = rotation;
            invalidateParent();
        }
    }

    public void setRotationX(float rotationX) {
        if (this.rotationX != rotationX) {
            saveBounds();
            this.rotationX = rotationX;
            invalidateParent();
        }
    }

    public void setRotationY(float rotationY) {
        if (this.rotationY != rotationY) {
            saveBounds();
            this.rotationY = rotationY;
            invalidateParent();
        }
    }

    /**
     * Sets the amount of horizontal scaling applied to the View. Note that if the view's center
     * position has not been set manually, scaling will be applied to the center of the View.
     *
     * @param scaleX The amount of scaling to be applied to the View along the X axis.
     */
    public void setScaleX(float scaleX) {
        if (this.scaleX != scaleX) {
            saveBounds();
            this.scaleX = scaleX;
            invalidateParent();
        }
    }

    /**
     * Sets the amount of vertical scaling applied to the View. Note that if the view's center
     * position has not been set manually, scaling will be applied to the center of the View.
     *
     * @param scaleY The amount of scaling to be applied to the View along the Y axis.
     */
    public void setScaleY(float scaleY) {
        if (this.scaleY != scaleY) {
            saveBounds();
            this.scaleY = scaleY;
            invalidateParent();
        }
    }

    /**
     * Sets the amount of horizontal translation applied to the View.
     *
     * @param translationX The amount of translation to be applied to the View along the X axis.
     */
    public void setTranslationX(float translationX) {
        if (this.translationX != translationX) {
            saveBounds();
            this.translationX = translationX;
            invalidateParent();
        }
    }

    /**
     * Sets the amount of vertical translation applied to the View.
     *
     * @param translationY The amount of translation to be applied to the View along the Y axis.
     */
    public void setTranslationY(float translationY) {
        if (this.translationY != translationY) {
            saveBounds();
            this.translationY = translationY;
            invalidateParent();
        }
    }

    /**
     * Sets the amount of alpha applied to the View.
     *
     * @param alpha The amount of alpha to be applied to the View.
     */
    public void setAlpha(float alpha) {
        if (this.alpha != alpha) {
            // Alpha does not move the bounds, so only the view itself is invalidated.
            this.alpha = alpha;

            View view = viewRef.get();
            if (view != null) {
                view.invalidate();
            }
        }
    }

    private void invalidateParent() {
        final View view = this.viewRef.get();
        // Without a parent there is nothing to redraw into; the parent is cast to View below.
        if (view == null || view.getParent() == null) {
            return;
        }

        final RectF dirty = this.dirtyRect;
        calculateBounds(dirty, view);
        dirty.union(previousBounds);

        final View parent = (View) view.getParent();
        // Rounds outward so partly covered pixels are redrawn, e.g. left 10.4 and right 20.2
        // become 10 to 21.
        parent.invalidate((int) Math.floor(dirty.left), (int) Math.floor(dirty.top),
                (int) Math.ceil(dirty.right), (int) Math.ceil(dirty.bottom));
    }

    private void saveBounds() {
        final View view = this.viewRef.get();
        if (view != null) {
            calculateBounds(previousBounds, view);
        }
    }

    private void calculateBounds(RectF bounds, View view) {
        // Start with the view bounds.
        bounds.set(0, 0, view.getWidth(), view.getHeight());

        // Reset the transform matrix to remove prior application
        // of transformations.
        final Matrix matrix = this.transformMatrix;
        matrix.reset();

        // Apply the transforms to the matrix. The alpha value is not
        // taken into account, it does not affect the bounds.
        applyMatrix(matrix, view);

        // Map the bounds through the transform to calculate the bounding box
        // in the parent view space.
        matrix.mapRect(bounds);

        // Determine the bounding box in the parent view. That's after
        // accounting for the view position within the parent.
        bounds.offset(view.getLeft(), view.getTop());

        // Reverse the flipped values of the rectangle to ensure the left is
        // always less than the right and top is less than bottom.
        if (bounds.right < bounds.left) {
            float temp = bounds.left;
            bounds.left = bounds.right;
            bounds.right = temp;
        }
        if (bounds.bottom < bounds.top) {
            float temp = bounds.top;
            bounds.top = bounds.bottom;
            bounds.bottom = temp;
        }
    }

    private void applyMatrix(Matrix matrix, View view) {
        // Compute the center point...
        final float width = view.getWidth();
        final float height = view.getHeight();
        // Without a pivot the center follows the current size, so it shifts if the view is
        // resized.
        final float centerX = hasPivot ? pivotX : width / 2.0f;
        final float centerY = hasPivot ? pivotY : height / 2.0f;

        // Apply the view rotations.
        final float rotX = rotationX;
        final float rotY = rotationY;
        final float rotZ = rotationZ;
        if (rotX != 0 || rotY != 0 || rotZ != 0) {
            final Camera camera = this.camera;
            camera.save();
            camera.rotateX(rotX);
            camera.rotateY(rotY);
            camera.rotateZ(-rotZ);
            // getMatrix overwrites the target, so anything already in the matrix is replaced
            // whenever a rotation is set.
            camera.getMatrix(matrix);
            camera.restore();

            // Moving the center to the origin around the camera rotation turns the view about its
            // center instead of its top-left corner.
            matrix.preTranslate(-centerX, -centerY);
            matrix.postTranslate(centerX, centerY);
        }

        // Apply the scaling.
        final float scaleX = this.scaleX;
        final float scaleY = this.scaleY;
        if (scaleX != 1.0f || scaleY != 1.0f) {
            matrix.postScale(scaleX, scaleY);

            // If the center point has not been set manually, make sure
            // the View is scaled from its center. Otherwise scale it
            // relative to that center point.
            final float scaledTranslationX = (centerX / width) * ((width * scaleX) - width);
            final float scaledTranslationY = (centerY / height) * ((height * scaleY) - height);
            matrix.postTranslate(-scaledTranslationX, -scaledTranslationY);
        }

        // Translate the View.
        matrix.postTranslate(translationX, translationY);
    }
}
