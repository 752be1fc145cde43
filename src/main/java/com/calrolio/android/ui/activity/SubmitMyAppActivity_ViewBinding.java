/*
 * Binds SubmitMyAppActivity's views from a layout root into the activity's fields and routes
 * clicks on four views to the activity's onClick(View); unbind() later reverses both. The
 * constructor looks up each view by id and type, and also keeps the clickable ones in private
 * fields so their listeners can be removed. Every view must be present: ButterKnife's lookup
 * helpers throw when an id is missing or has the wrong type, naming the field or method from the
 * description string. The constructor must run before the activity reads its bound fields, and
 * unbind() may be called only once.
 */
package com.calrolio.android.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolio.android.R;
import com.calrolio.android.ui.widget.LinkTextView;
import com.calrolio.android.ui.widget.ShareAppLabelsView;

public class SubmitMyAppActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is set to null in unbind() so that a second call can
   * be detected.
   */
  private SubmitMyAppActivity target;

  /**
   * This and the next three fields hold views only so unbind() can detach their click listeners.
   * Each anonymous listener captures target, so a listener left attached would keep the activity
   * reachable from the view.
   */
  private View layoutAddFileView;

  private View ivCloseView;

  private View tvTermsView;

  private View btnSubmitView;

  @UiThread
  public SubmitMyAppActivity_ViewBinding(final SubmitMyAppActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // A view that is both a field and a click target is looked up once as a plain View and then
    // cast. One lookup serves both uses.
    view = Utils.findRequiredView(source, R.id.layout_add_file, "field 'mLayoutAddFile' and method 'onClick'");
    target.mLayoutAddFile = Utils.castView(view, R.id.layout_add_file, "field 'mLayoutAddFile'", LinearLayout.class);
    layoutAddFileView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled.
    // It then forwards to the single onClick, which tells views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvAddFile = Utils.findRequiredViewAsType(source, R.id.iv_add_file, "field 'mIvAddFile'", ImageView.class);
    target.mEtStartTips = Utils.findRequiredViewAsType(source, R.id.et_start_tips, "field 'mEtStartTips'", EditText.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtSize = Utils.findRequiredViewAsType(source, R.id.et_size, "field 'mEtSize'", EditText.class);
    target.mEtIntro = Utils.findRequiredViewAsType(source, R.id.et_intro, "field 'mEtIntro'", EditText.class);
    target.mEtIntrodution = Utils.findRequiredViewAsType(source, R.id.et_introdution, "field 'mEtIntrodution'", EditText.class);
    target.mLabelsAppTag = Utils.findRequiredViewAsType(source, R.id.labels_app_tag, "field 'mLabelsAppTag'", ShareAppLabelsView.class);
    target.mTvProgressState = Utils.findRequiredViewAsType(source, R.id.tv_progress_state, "field 'mTvProgressState'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onClick'");
    target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", LinkTextView.class);
    target.mEtAuthorIntro = Utils.findRequiredViewAsType(source, R.id.et_author_intro, "field 'mEtAuthorIntro'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_terms, "field 'mTvTerms' and method 'onClick'");
    target.mTvTerms = Utils.castView(view, R.id.tv_terms, "field 'mTvTerms'", TextView.class);
    tvTermsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mCbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'mCbAgree'", CheckBox.class);
    // The submit button is looked up only for its click handler. No field on the activity holds
    // it, so btnSubmitView is its only reference here.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SubmitMyAppActivity target = this.target;
    // A second unbind() ends here with an exception, because the first call already set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity holds no views after unbinding.
    target.mRecyclerView = null;
    target.mLayoutAddFile = null;
    target.mIvAddFile = null;
    target.mEtStartTips = null;
    target.mEtName = null;
    target.mEtSize = null;
    target.mEtIntro = null;
    target.mEtIntrodution = null;
    target.mLabelsAppTag = null;
    target.mTvProgressState = null;
    target.mProgressBar = null;
    target.mIvClose = null;
    target.mTvTips = null;
    target.mEtAuthorIntro = null;
    target.mTvTerms = null;
    target.mCbAgree = null;

    // Each listener is cleared before its view reference is dropped. The order between views does
    // not matter.
    layoutAddFileView.setOnClickListener(null);
    layoutAddFileView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvTermsView.setOnClickListener(null);
    tvTermsView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
