package com.calrolio.android.ui.widget.button;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The small download button of the game grids and rows; it behaves like MagicButton.
 */
public class TinyMagicButton extends MagicButton {

    public TinyMagicButton(Context context) {
        this(context, null);
    }

    public TinyMagicButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TinyMagicButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
