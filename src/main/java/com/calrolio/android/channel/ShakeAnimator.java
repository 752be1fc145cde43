/*
 * Builds, starts and stops a looping pulse-and-shake effect on a view. createShakeAnimator defines
 * the keyframes, startShake makes them repeat and starts them, and stopAnimation brings the view
 * back to rest. The caller must keep the animator that startShake returns, because stopAnimation
 * needs it.
 */
package com.calrolio.android.channel;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

public class ShakeAnimator {
    public static ObjectAnimator startShake(View view) {
        if (view == null) {
            return null;
        }
        ObjectAnimator shakeAnimator = createShakeAnimator(view, 3.1f);
        // -1 is ValueAnimator.INFINITE, so the effect runs until stopAnimation is called. With
        // amplitude 3.1, each swing reaches ±9.3 px within a 1500 ms cycle.
        shakeAnimator.setRepeatCount(-1);
        shakeAnimator.setDuration(1500);
        // Auto-cancel ends this animator when another ObjectAnimator starts on the same view with
        // the same properties, so repeated calls do not stack.
        shakeAnimator.setAutoCancel(true);
        shakeAnimator.start();
        return shakeAnimator;
    }

    public static ObjectAnimator createShakeAnimator(View view, float amplitude) {
        // Both scales rise to 1.1 by the first tenth, hold through 0.9 and return to 1.0 at the
        // end.
        Keyframe scale0 = Keyframe.ofFloat(0.0f, 1.0f);
        Keyframe scale1 = Keyframe.ofFloat(0.1f, 1.1f);
        Keyframe scale2 = Keyframe.ofFloat(0.2f, 1.1f);
        Keyframe scale3 = Keyframe.ofFloat(0.3f, 1.1f);
        Keyframe scale4 = Keyframe.ofFloat(0.4f, 1.1f);
        Keyframe scale5 = Keyframe.ofFloat(0.5f, 1.1f);
        Keyframe scale6 = Keyframe.ofFloat(0.6f, 1.1f);
        Keyframe scale7 = Keyframe.ofFloat(0.7f, 1.1f);
        // translationX alternates between +3 and -3 times the amplitude at each tenth from 0.1 to
        // 0.8, then rests at 0 for the last fifth, so each cycle ends where it began.
        return ObjectAnimator.ofPropertyValuesHolder(view, new PropertyValuesHolder[]{PropertyValuesHolder.ofKeyframe(View.SCALE_X, new Keyframe[]{scale0, scale1, scale2, scale3, scale4, scale5, scale6, scale7, Keyframe.ofFloat(0.8f, 1.1f), Keyframe.ofFloat(0.9f, 1.1f), Keyframe.ofFloat(1.0f, 1.0f)}), PropertyValuesHolder.ofKeyframe(View.SCALE_Y, new Keyframe[]{Keyframe.ofFloat(0.0f, 1.0f), Keyframe.ofFloat(0.1f, 1.1f), Keyframe.ofFloat(0.2f, 1.1f), Keyframe.ofFloat(0.3f, 1.1f), Keyframe.ofFloat(0.4f, 1.1f), Keyframe.ofFloat(0.5f, 1.1f), Keyframe.ofFloat(0.6f, 1.1f), Keyframe.ofFloat(0.7f, 1.1f), Keyframe.ofFloat(0.8f, 1.1f), Keyframe.ofFloat(0.9f, 1.1f), Keyframe.ofFloat(1.0f, 1.0f)}), PropertyValuesHolder.ofKeyframe(View.TRANSLATION_X, new Keyframe[]{Keyframe.ofFloat(0.0f, 0.0f), Keyframe.ofFloat(0.1f, 3.0f * amplitude), Keyframe.ofFloat(0.2f, amplitude * -3.0f), Keyframe.ofFloat(0.3f, amplitude * 3.0f), Keyframe.ofFloat(0.4f, amplitude * -3.0f), Keyframe.ofFloat(0.5f, amplitude * 3.0f), Keyframe.ofFloat(0.6f, amplitude * -3.0f), Keyframe.ofFloat(0.7f, amplitude * 3.0f), Keyframe.ofFloat(0.8f, amplitude * -3.0f), Keyframe.ofFloat(0.9f, 0.0f), Keyframe.ofFloat(1.0f, 0.0f)})});
    }

    public static void stopAnimation(ObjectAnimator objectAnimator) {
        if (objectAnimator != null) {
            // cancel stops the loop. With the repeat count cleared, end then applies the final
            // keyframe values: scale 1 and translation 0.
            objectAnimator.cancel();
            objectAnimator.setRepeatCount(0);
            objectAnimator.end();
        }
    }
}
