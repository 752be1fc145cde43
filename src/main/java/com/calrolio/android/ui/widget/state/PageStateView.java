package com.calrolio.android.ui.widget.state;

import android.view.View;

/**
 * Something that can put a state view (loading, error) in place of a page and bring the page back.
 */
public interface PageStateView {
    /**
     * Inflates a state layout in the page's context, not yet attached.
     */
    View inflate(int layoutId);

    /**
     * Shows the given view where the page was.
     */
    void showView(View view);

    /**
     * Puts the page itself back.
     */
    void restoreView();
}
