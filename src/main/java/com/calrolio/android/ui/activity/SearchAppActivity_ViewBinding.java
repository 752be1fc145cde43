/*
 * Binds SearchAppActivity's views and click handlers on top of the base list binding, and undoes
 * them in unbind. Three views, the search button, the delete button and the clear-history text,
 * route their clicks to onViewClicked, which branches on the view id. The clickable views are also
 * kept in their own fields, so unbind can detach their listeners even after the activity's fields
 * are nulled.
 */
package com.calrolio.android.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolio.android.R;
import com.calrolio.android.common.base.BaseListActivity_ViewBinding;
import com.calrolio.android.ui.widget.ShareAppLabelsView;
import com.calrolio.android.ui.widget.button.AlphaButton;

public class SearchAppActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private SearchAppActivity target;

  private View viewTvSearch;

  private View viewBtnDelete;

  /**
   * Kept only for unbind; tv_clear_history has no activity field, so this is the only reference to
   * it here.
   */
  private View viewTvClearHistory;

  @UiThread
  public SearchAppActivity_ViewBinding(final SearchAppActivity target, View source) {
    // The base binding runs first, so the base list views are bound before these.
    super(target, source);

    this.target = target;

    View view;
    // A find followed by a cast, so the same view serves as both field and click source; a missing
    // id or a wrong type fails here.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'onViewClicked'");
    target.mTvSearch = Utils.castView(view, R.id.tv_search, "field 'mTvSearch'", AlphaButton.class);
    viewTvSearch = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a quick double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtKeyword = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'mEtKeyword'", EditText.class);
    target.mLayoutRecommend = Utils.findRequiredViewAsType(source, R.id.layout_recommend, "field 'mLayoutRecommend'", ScrollView.class);
    target.mLayoutRefresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'mLayoutRefresh'", SwipeRefreshLayout.class);
    target.mLayoutHistoryTag = Utils.findRequiredViewAsType(source, R.id.layout_history_tag, "field 'mLayoutHistoryTag'", RelativeLayout.class);
    target.mLabelsHistory = Utils.findRequiredViewAsType(source, R.id.labels_history, "field 'mLabelsHistory'", ShareAppLabelsView.class);
    target.mLabelsRecGame = Utils.findRequiredViewAsType(source, R.id.labels_rec_game, "field 'mLabelsRecGame'", ShareAppLabelsView.class);
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'mBtnDelete' and method 'onViewClicked'");
    target.mBtnDelete = Utils.castView(view, R.id.btn_delete, "field 'mBtnDelete'", ImageView.class);
    viewBtnDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear_history, "method 'onViewClicked'");
    viewTvClearHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SearchAppActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSearch = null;
    target.mEtKeyword = null;
    target.mLayoutRecommend = null;
    target.mLayoutRefresh = null;
    target.mLayoutHistoryTag = null;
    target.mLabelsHistory = null;
    target.mLabelsRecGame = null;
    target.mBtnDelete = null;

    // Listeners are removed so the views no longer hold references back to the activity.
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
    viewBtnDelete.setOnClickListener(null);
    viewBtnDelete = null;
    viewTvClearHistory.setOnClickListener(null);
    viewTvClearHistory = null;

    // The base bindings are cleared last, after this class's own.
    super.unbind();
  }
}
