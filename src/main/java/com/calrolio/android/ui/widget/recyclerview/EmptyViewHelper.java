package com.calrolio.android.ui.widget.recyclerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Builds the view a list shows while it has no items.
 */
public class EmptyViewHelper {

    /**
     * Inflates the layout with the list's layout params, not attached to it.
     */
    public static View inflate(ViewGroup list, int layoutId) {
        return LayoutInflater.from(list.getContext()).inflate(layoutId, list, false);
    }
}
