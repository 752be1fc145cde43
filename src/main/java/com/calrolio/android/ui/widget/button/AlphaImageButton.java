/*
 * ImageButton that dims itself to 70% opacity while pressed, focused or selected.
 */
package com.calrolio.android.ui.widget.button;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class AlphaImageButton extends ImageButton {

    public AlphaImageButton(Context context) {
        super(context);
    }

    public AlphaImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlphaImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Recomputed on every state change, so the whole view returns to full opacity once none of
        // the three states holds.
        setAlpha((isPressed() || isFocused() || isSelected()) ? 0.7f : 1.0f);
    }
}
