/*
 * Binds the search screen's views to a SearchActivity's fields and sends clicks on the search text
 * and the delete button to its onViewClicked handler, on top of the base list binding. The
 * constructor runs the parent binding first, then finds and casts each required view from source.
 * unbind reverses this, clearing the fields and the click listeners before it hands over to the
 * parent.
 */
package com.calrolio.android.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolio.android.R;
import com.calrolio.android.common.base.BaseListActivity_ViewBinding;
import com.calrolio.android.ui.widget.LabelsView;

public class SearchActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private SearchActivity target;

  /**
   * These keep the two clickable views so unbind can detach their listeners after the target's
   * fields are nulled.
   */
  private View searchView;
  private View deleteView;

  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'onViewClicked'");
    target.mTvSearch = Utils.castView(view, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    searchView = view;
    // The debouncing listener drops rapid repeat clicks. Both views share onViewClicked, which
    // must tell them apart by the view it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtKeyword = Utils.findRequiredViewAsType(source, R.id.et_keyword, "field 'mEtKeyword'", EditText.class);
    target.mLayoutRecommend = Utils.findRequiredViewAsType(source, R.id.layout_recommend, "field 'mLayoutRecommend'", LinearLayout.class);
    target.mLayoutRefresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'mLayoutRefresh'", SwipeRefreshLayout.class);
    target.mLabels = Utils.findRequiredViewAsType(source, R.id.labels, "field 'mLabels'", LabelsView.class);
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'mBtnDelete' and method 'onViewClicked'");
    target.mBtnDelete = Utils.castView(view, R.id.btn_delete, "field 'mBtnDelete'", ImageView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind throws here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSearch = null;
    target.mEtKeyword = null;
    target.mLayoutRecommend = null;
    target.mLayoutRefresh = null;
    target.mLabels = null;
    target.mBtnDelete = null;

    searchView.setOnClickListener(null);
    searchView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;

    // The parent unbinds last, so its fields are cleared after this subclass's.
    super.unbind();
  }
}
