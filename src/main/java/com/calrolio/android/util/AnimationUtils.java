/*
 * Shakes a view in a loop: createShakeAnimator joins a scale pulse and a left-right sway on one
 * animator, createAnimator starts it repeating every 1.5 s and returns it, and cancelAnimator
 * stops it and puts the view back at rest. A null view yields a null animator, which
 * cancelAnimator ignores.
 */
package com.calrolio.android.util;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;

public class AnimationUtils {

    /**
     * Starts a shake that repeats until stopped, 1.5 s per cycle, and returns it so the caller can
     * later pass it to cancelAnimator. A null view starts nothing and returns null.
     */
    public static ObjectAnimator createAnimator(View shakeView) {
        if (shakeView != null) {
            ObjectAnimator delShakeAnim = createShakeAnimator(shakeView, 3.1f);
            // The shake never ends on its own.
            delShakeAnim.setRepeatCount(ValueAnimator.INFINITE);
            delShakeAnim.setDuration(1500);
            // Starting another ObjectAnimator on the same view and properties cancels this one, so
            // a second shake replaces the first rather than running alongside it.
            delShakeAnim.setAutoCancel(true);
            delShakeAnim.start();
            return delShakeAnim;
        }
        return null;
    }

    public static void cancelAnimator(ObjectAnimator animator) {
        if (animator != null) {
            animator.cancel();
            // With repeats cleared, end() applies the last keyframes, scale 1 and no offset, so
            // the view is not left enlarged or shifted.
            animator.setRepeatCount(0);
            animator.end();
        }
    }
    /**
     * Create the shake ObjectAnimator.
     * @param target View
     * @param magnification wiggle magnification
     * @return animator
     */
    public static ObjectAnimator createShakeAnimator(View target, float magnification) {
        // Scale goes from 1 to 1.1 over the first tenth of the cycle (150 ms at the 1.5 s set in
        // createAnimator), holds there, and drops back to 1 over the last tenth.
        Keyframe kf0 = Keyframe.ofFloat(0, 1);
        Keyframe kf1 = Keyframe.ofFloat(.1f, 1.1f);
        Keyframe kf2 = Keyframe.ofFloat(.2f, 1.1f);
        Keyframe kf3 = Keyframe.ofFloat(.3f, 1.1f);
        Keyframe kf4 = Keyframe.ofFloat(.4f, 1.1f);
        Keyframe kf5 = Keyframe.ofFloat(.5f, 1.1f);
        Keyframe kf6 = Keyframe.ofFloat(.6f, 1.1f);
        Keyframe kf7 = Keyframe.ofFloat(.7f, 1.1f);
        Keyframe kf8 = Keyframe.ofFloat(.8f, 1.1f);
        Keyframe kf9 = Keyframe.ofFloat(.9f, 1.1f);
        Keyframe kf10 = Keyframe.ofFloat(1, 1);

        PropertyValuesHolder pvhX = PropertyValuesHolder.ofKeyframe(View.SCALE_X, kf0, kf1,  kf2,  kf3,  kf4,  kf5,  kf6,  kf7,  kf8,  kf9,  kf10); // 缩放
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y, kf0, kf1,  kf2,  kf3,  kf4,  kf5,  kf6,  kf7,  kf8,  kf9,  kf10); // 缩放

        // The offset in pixels flips sign every tenth of the cycle; with magnification 3.1 it
        // swings 9.3 right, 9.3 left and so on, easing back to 0 by 0.9.
        Keyframe kf1_ = Keyframe.ofFloat(0, 0);
        Keyframe kf2_ = Keyframe.ofFloat(.1f, 3f * magnification);
        Keyframe kf3_ = Keyframe.ofFloat(.2f, -3f * magnification);
        Keyframe kf4_ = Keyframe.ofFloat(.3f, 3f * magnification);
        Keyframe kf5_ = Keyframe.ofFloat(.4f, -3f * magnification);
        Keyframe kf6_ = Keyframe.ofFloat(.5f, 3f * magnification);
        Keyframe kf7_ = Keyframe.ofFloat(.6f, -3f * magnification);
        Keyframe kf8_ = Keyframe.ofFloat(.7f, 3f * magnification);
        Keyframe kf9_ = Keyframe.ofFloat(.8f, -3f * magnification);
        Keyframe kf10_ = Keyframe.ofFloat(.9f, 0f);
        Keyframe kf11_ = Keyframe.ofFloat(1, 0);
        PropertyValuesHolder x = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_X, kf1_, kf2_,  kf3_,  kf4_,  kf5_,  kf6_,  kf7_,  kf8_,  kf9_,  kf10_,  kf11_); // 平移

        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(target, pvhX, pvhY, x);
        return animator;
    }
}
