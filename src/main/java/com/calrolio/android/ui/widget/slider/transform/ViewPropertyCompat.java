/*
 * Sets one view property (alpha, pivot, rotation, scale or translation) along one of two paths
 * chosen by ViewPropertyAnimation.IS_PRE_HONEYCOMB, which that class fixes once from the SDK level
 * in its static block. When the flag is true, the value goes to the per-view ViewPropertyAnimation
 * from getInstance. That object keeps the property values itself, applies them as a zero-length,
 * fill-after Animation and invalidates the parent over the old and new bounds. Otherwise the
 * nested setter class passes the value straight to the View's own property setter, so callers need
 * no version checks of their own.
 */
package com.calrolio.android.ui.widget.slider.transform;

import android.view.View;

import com.calrolio.android.ui.widget.slider.transform.animation.ViewPropertyAnimation;

public final class ViewPropertyCompat {

    public static void setAlpha(View view, float value) {
        if (ViewPropertyAnimation.IS_PRE_HONEYCOMB) {
            // getInstance reuses the cached animation only while it is still the view's current
            // animation, so a view whose animation was replaced gets a fresh one with default
            // values.
            ViewPropertyAnimation.getInstance(view).setAlpha(value);
        } else {
            LegacyViewPropertySetter.setAlpha(view, value);
        }
    }

    public static void setPivotX(View view, float value) {
        if (ViewPropertyAnimation.IS_PRE_HONEYCOMB) {
            // Once any pivot is set on this path both pivot values are used, so setting only X
            // leaves the Y pivot at 0 rather than at half the view's height.
            ViewPropertyAnimation.getInstance(view).setPivotX(value);
        } else {
            LegacyViewPropertySetter.setPivotX(view, value);
        }
    }

    public static void setPivotY(View view, float value) {
        if (ViewPropertyAnimation.IS_PRE_HONEYCOMB) {
            ViewPropertyAnimation.getInstance(view).setPivotY(value);
        } else {
            LegacyViewPropertySetter.setPivotY(view, value);
        }
    }

    public static void setRotation(View view, float value) {
        if (ViewPropertyAnimation.IS_PRE_HONEYCOMB) {
            // Rotation maps to rotationZ, which ViewPropertyAnimation passes to Camera.rotateZ
            // negated.
            ViewPropertyAnimation.getInstance(view).setRotationZ(value);
        } else {
            LegacyViewPropertySetter.setRotation(view, value);
        }
    }

    public static void setRotationX(View view, float value) {
        if (ViewPropertyAnimation.IS_PRE_HONEYCOMB) {
            ViewPropertyAnimation.getInstance(view).setRotationX(value);
        } else {
            LegacyViewPropertySetter.setRotationX(view, value);
        }
    }

    public static void setRotationY(View view, float value) {
        if (ViewPropertyAnimation.IS_PRE_HONEYCOMB) {
            ViewPropertyAnimation.getInstance(view).setRotationY(value);
        } else {
            LegacyViewPropertySetter.setRotationY(view, value);
        }
    }

    public static void setScaleX(View view, float value) {
        if (ViewPropertyAnimation.IS_PRE_HONEYCOMB) {
            // On this path scaling is shifted by (pivot / width) * (width * scale - width); with
            // width 100, default pivot 50 and scale 2, the view moves left by 50 so the scaled
            // view stays centred.
            ViewPropertyAnimation.getInstance(view).setScaleX(value);
        } else {
            LegacyViewPropertySetter.setScaleX(view, value);
        }
    }

    public static void setScaleY(View view, float value) {
        if (ViewPropertyAnimation.IS_PRE_HONEYCOMB) {
            ViewPropertyAnimation.getInstance(view).setScaleY(value);
        } else {
            LegacyViewPropertySetter.setScaleY(view, value);
        }
    }

    public static void setTranslationX(View view, float value) {
        if (ViewPropertyAnimation.IS_PRE_HONEYCOMB) {
            ViewPropertyAnimation.getInstance(view).setTranslationX(value);
        } else {
            LegacyViewPropertySetter.setTranslationX(view, value);
        }
    }

    public static void setTranslationY(View view, float value) {
        if (ViewPropertyAnimation.IS_PRE_HONEYCOMB) {
            ViewPropertyAnimation.getInstance(view).setTranslationY(value);
        } else {
            LegacyViewPropertySetter.setTranslationY(view, value);
        }
    }

    /**
     * Calls the View's own property setters directly; it is used only when IS_PRE_HONEYCOMB is
     * false.
     */
    private static final class LegacyViewPropertySetter {

        static void setAlpha(View view, float value) {
            view.setAlpha(value);
        }

        static void setPivotX(View view, float value) {
            view.setPivotX(value);
        }

        static void setPivotY(View view, float value) {
            view.setPivotY(value);
        }

        static void setRotation(View view, float value) {
            view.setRotation(value);
        }

        static void setRotationX(View view, float value) {
            view.setRotationX(value);
        }

        static void setRotationY(View view, float value) {
            view.setRotationY(value);
        }

        static void setScaleX(View view, float value) {
            view.setScaleX(value);
        }

        static void setScaleY(View view, float value) {
            view.setScaleY(value);
        }

        static void setTranslationX(View view, float value) {
            view.setTranslationX(value);
        }

        static void setTranslationY(View view, float value) {
            view.setTranslationY(value);
        }
    }
}
