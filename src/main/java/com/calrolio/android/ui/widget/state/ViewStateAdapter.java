package com.calrolio.android.ui.widget.state;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

/**
 * Swaps a target view in its parent for a state view, at the same index and with the same layout
 * params, and swaps it back on restoreView. A target without a parent is only hidden and shown.
 * A list inside a SwipeRefreshLayout is swapped together with that layout, because the refresh
 * layout keeps laying out the child it found first. A page of a ViewPager (a fragment's own
 * view) stays in its pager, which tracks its pages by their views: it is only hidden and shown.
 */
public class ViewStateAdapter implements PageStateView {
    private final View target;
    private View currentView;

    public ViewStateAdapter(View target) {
        this.target = target.getParent() instanceof SwipeRefreshLayout ? (View) target.getParent() : target;
        this.currentView = this.target;
    }

    @Override
    public View inflate(int layoutId) {
        return LayoutInflater.from(target.getContext()).inflate(layoutId, null, false);
    }

    @Override
    public void showView(View view) {
        replaceCurrent(view);
    }

    @Override
    public void restoreView() {
        replaceCurrent(target);
    }

    private void replaceCurrent(View view) {
        if (view == null || view == currentView) {
            return;
        }
        ViewGroup parent = (ViewGroup) currentView.getParent();
        if (parent == null || parent instanceof ViewPager) {
            target.setVisibility(view == target ? View.VISIBLE : View.GONE);
            currentView = view;
            return;
        }
        int index = parent.indexOfChild(currentView);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        parent.removeViewAt(index);
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        parent.addView(view, index, params);
        currentView = view;
    }
}
