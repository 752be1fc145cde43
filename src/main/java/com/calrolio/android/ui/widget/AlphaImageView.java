/*
 * An ImageView that drops to 70% opacity while it is pressed, focused or selected, and goes back
 * to full opacity once none of those states apply.
 */
package com.calrolio.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AlphaImageView extends ImageView {


    public AlphaImageView(Context context) {
        super(context);
    }

    public AlphaImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlphaImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // This runs after every drawable state change, so the alpha follows touch and focus
        // without any separate listener.
        boolean normal = !isPressed() && !isFocused() && !isSelected();
        setAlpha(normal ? 1f : 0.7f);
    }
}
