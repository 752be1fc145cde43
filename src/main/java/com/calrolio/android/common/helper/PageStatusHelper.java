/*
 * Swaps a page's content for a loading or error view and back, through a PageStateView; a plain
 * View target is wrapped in a ViewStateAdapter. Each show call inflates a fresh layout, sets its
 * tv_tips text and hands it to showView. hide calls restoreView.
 */
package com.calrolio.android.common.helper;

import android.view.View;
import android.widget.TextView;

import com.calrolio.android.R;
import com.calrolio.android.ui.widget.state.PageStateView;
import com.calrolio.android.ui.widget.state.ViewStateAdapter;

/**
 * 页面状态管理
 */

public class PageStatusHelper
{
    private PageStateView stateView;

    public PageStatusHelper(View target)
    {
        this(new ViewStateAdapter(target));
    }

    public PageStatusHelper(PageStateView pageStateView)
    {
        this.stateView = pageStateView;
    }

    public void hide()
    {
        stateView.restoreView();
    }

    public void showLoading(String tipsText)
    {
        View view = stateView.inflate(R.layout.app_view_loading);
        TextView tvTips = (TextView) view.findViewById(R.id.tv_tips);
        tvTips.setText(tipsText);
        stateView.showView(view);
    }


    public void showError(String tipsText, View.OnClickListener clickListener)
    {
        View view = stateView.inflate(R.layout.app_view_load_error);
        TextView tvTips = (TextView) view.findViewById(R.id.tv_tips);
        tvTips.setText(tipsText);
        // The listener is attached to the whole error view, so a tap anywhere on it triggers the
        // listener.
        view.setOnClickListener(clickListener);
        stateView.showView(view);
    }
}
