/*
 * Binds the views of a HomeMineFragment's layout to the fragment's fields and wires their taps,
 * then undoes both on request. The constructor looks up each view id in source, casts the view to
 * the field's type and assigns it to the fragment. Twenty-two of those views also get a debouncing
 * click listener that forwards to the fragment's single onClick, and each of those views is also
 * kept in a field of this class. unbind clears every fragment field, removes those listeners, and
 * may run only once per instance.
 */
package com.calrolio.android.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolio.android.R;
import com.calrolio.android.ui.widget.shapeimageview.RoundImageView;

/**
 * Implements ButterKnife's Unbinder, so the fragment keeps this object from binding time and calls
 * unbind when its view goes away; after that the instance is spent.
 */
public class HomeMineFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value here is how unbind detects a second
   * call.
   */
  private HomeMineFragment target;

  /**
   * Each View field of this class keeps one clickable view, independent of the fragment's typed
   * fields, so unbind can still reach the view to detach its listener after those fields are
   * nulled.
   */
  private View gradeLayoutView;

  private View coinLayoutView;

  private View taskLayoutView;

  private View coinToExpLayoutView;

  private View expRecordLayoutView;

  private View coinRecordLayoutView;

  private View gradeIntroLayoutView;

  private View userRuleLayoutView;

  private View faqLayoutView;

  private View gameHistoryLayoutView;

  private View checkUpdateLayoutView;

  private View aboutLayoutView;

  private View feedbackLayoutView;

  private View headIconView;

  private View usernameView;

  private View userIdView;

  private View editView;

  private View cacheLayoutView;

  private View myAppLayoutView;

  private View mySpeedGameLayoutView;

  private View userRankLayoutView;

  private View shareKyappLayoutView;

  /**
   * Runs on the main thread, as its annotation requires, because it touches views and installs
   * listeners. Any id missing from source, or bound to a view of another class, makes the Utils
   * calls throw. A layout change that drops one of these ids therefore fails at bind time rather
   * than later, inside onClick.
   */
  @UiThread
  public HomeMineFragment_ViewBinding(final HomeMineFragment target, View source) {
    this.target = target;

    // Reused for every clickable lookup: it holds the current view just long enough to cast it,
    // keep it in a field and attach its listener.
    View view;
    // The description string only appears in the exception message when the id is not found, and
    // it names both the field and the method that needed the view.
    view = Utils.findRequiredView(source, R.id.layout_grade, "field 'mLayoutGrade' and method 'onClick'");
    // castView checks the found view against LinearLayout and throws with the field description on
    // a mismatch, so the layout element for this id must be that type or a subclass.
    target.mLayoutGrade = Utils.castView(view, R.id.layout_grade, "field 'mLayoutGrade'", LinearLayout.class);
    gradeLayoutView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread has run
    // again, so a fast double tap reaches onClick once. The listener captures the constructor's
    // final target parameter, not this.target, so nulling this.target in unbind does not silence
    // it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every bound clickable view calls this same onClick, so the fragment must tell them apart
        // by v.getId(); a new clickable view added here needs a matching case there.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_coin, "field 'mLayoutCoin' and method 'onClick'");
    target.mLayoutCoin = Utils.castView(view, R.id.layout_coin, "field 'mLayoutCoin'", LinearLayout.class);
    coinLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_task, "field 'mLayoutTask' and method 'onClick'");
    target.mLayoutTask = Utils.castView(view, R.id.layout_task, "field 'mLayoutTask'", LinearLayout.class);
    taskLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_coin_to_exp, "field 'mLayoutCoinToExp' and method 'onClick'");
    target.mLayoutCoinToExp = Utils.castView(view, R.id.layout_coin_to_exp, "field 'mLayoutCoinToExp'", LinearLayout.class);
    coinToExpLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_exp_record, "field 'mLayoutExpRecord' and method 'onClick'");
    target.mLayoutExpRecord = Utils.castView(view, R.id.layout_exp_record, "field 'mLayoutExpRecord'", LinearLayout.class);
    expRecordLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_coin_record, "field 'mLayoutCoinRecord' and method 'onClick'");
    target.mLayoutCoinRecord = Utils.castView(view, R.id.layout_coin_record, "field 'mLayoutCoinRecord'", LinearLayout.class);
    coinRecordLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_grade_intro, "field 'mLayoutGradeIntro' and method 'onClick'");
    target.mLayoutGradeIntro = Utils.castView(view, R.id.layout_grade_intro, "field 'mLayoutGradeIntro'", LinearLayout.class);
    gradeIntroLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_user_rule, "field 'mLayoutUserRule' and method 'onClick'");
    target.mLayoutUserRule = Utils.castView(view, R.id.layout_user_rule, "field 'mLayoutUserRule'", LinearLayout.class);
    userRuleLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_faq, "field 'mLayoutFaq' and method 'onClick'");
    target.mLayoutFaq = Utils.castView(view, R.id.layout_faq, "field 'mLayoutFaq'", LinearLayout.class);
    faqLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_game_history, "field 'mLayoutGameHistory' and method 'onClick'");
    target.mLayoutGameHistory = Utils.castView(view, R.id.layout_game_history, "field 'mLayoutGameHistory'", LinearLayout.class);
    gameHistoryLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_check_update, "field 'mLayoutCheckUpdate' and method 'onClick'");
    target.mLayoutCheckUpdate = Utils.castView(view, R.id.layout_check_update, "field 'mLayoutCheckUpdate'", LinearLayout.class);
    checkUpdateLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_about, "field 'mLayoutAbout' and method 'onClick'");
    target.mLayoutAbout = Utils.castView(view, R.id.layout_about, "field 'mLayoutAbout'", LinearLayout.class);
    aboutLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_feedback, "field 'mLayoutFeedback' and method 'onClick'");
    target.mLayoutFeedback = Utils.castView(view, R.id.layout_feedback, "field 'mLayoutFeedback'", LinearLayout.class);
    feedbackLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound as RoundImageView, so replacing it with a plain ImageView in the layout would make
    // castView throw.
    view = Utils.findRequiredView(source, R.id.iv_head_icon, "field 'mIvHeadIcon' and method 'onClick'");
    target.mIvHeadIcon = Utils.castView(view, R.id.iv_head_icon, "field 'mIvHeadIcon'", RoundImageView.class);
    headIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The username and user id text views are clickable too, and go through the same onClick as
    // the layout rows.
    view = Utils.findRequiredView(source, R.id.tv_username, "field 'mTvUsername' and method 'onClick'");
    target.mTvUsername = Utils.castView(view, R.id.tv_username, "field 'mTvUsername'", TextView.class);
    usernameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_userid, "field 'mTvUserId' and method 'onClick'");
    target.mTvUserId = Utils.castView(view, R.id.tv_userid, "field 'mTvUserId'", TextView.class);
    userIdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views that only display data are looked up and cast in one call and get no listener and no
    // View field here, so unbind only has to null the fragment field for them.
    target.mTvGradeLevel = Utils.findRequiredViewAsType(source, R.id.tv_grade_level, "field 'mTvGradeLevel'", TextView.class);
    target.mTvCoinNum = Utils.findRequiredViewAsType(source, R.id.tv_coin_num, "field 'mTvCoinNum'", TextView.class);
    target.mTvHistory = Utils.findRequiredViewAsType(source, R.id.tv_history, "field 'mTvHistory'", TextView.class);
    // Clickable and display-only lookups are interleaved, but each one stands alone; their order
    // only decides which missing id gets reported first.
    view = Utils.findRequiredView(source, R.id.iv_edit, "field 'mIvEdit' and method 'onClick'");
    target.mIvEdit = Utils.castView(view, R.id.iv_edit, "field 'mIvEdit'", ImageView.class);
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'mTvCacheSize'", TextView.class);
    target.mTvMyApp = Utils.findRequiredViewAsType(source, R.id.tv_my_app, "field 'mTvMyApp'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_cache, "field 'mLayoutCache' and method 'onClick'");
    target.mLayoutCache = Utils.castView(view, R.id.layout_cache, "field 'mLayoutCache'", LinearLayout.class);
    cacheLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvTitlebarName = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_name, "field 'mTvTitlebarName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_my_app, "field 'mLayoutMyApp' and method 'onClick'");
    target.mLayoutMyApp = Utils.castView(view, R.id.layout_my_app, "field 'mLayoutMyApp'", LinearLayout.class);
    myAppLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_my_speed_game, "field 'mLayoutMySpeedGame' and method 'onClick'");
    target.mLayoutMySpeedGame = Utils.castView(view, R.id.layout_my_speed_game, "field 'mLayoutMySpeedGame'", LinearLayout.class);
    mySpeedGameLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvUserRank = Utils.findRequiredViewAsType(source, R.id.tv_user_rank, "field 'mTvUserRank'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_user_rank, "field 'mLayoutUserRank' and method 'onClick'");
    target.mLayoutUserRank = Utils.castView(view, R.id.layout_user_rank, "field 'mLayoutUserRank'", LinearLayout.class);
    userRankLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_share_kyapp, "field 'mLayoutShareKyapp' and method 'onClick'");
    target.mLayoutShareKyapp = Utils.castView(view, R.id.layout_share_kyapp, "field 'mLayoutShareKyapp'", LinearLayout.class);
    shareKyappLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Last of the eight display-only views; together with the seven text views above, these are
    // the fields bound without a click path.
    target.mIvGender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'mIvGender'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMineFragment target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field work, so this object stops referencing the fragment even if a later
    // step throws.
    this.target = null;

    // Nulling the fragment's fields stops it from holding the destroyed view hierarchy; fragment
    // code that reads these fields after unbind sees null.
    target.mLayoutGrade = null;
    target.mLayoutCoin = null;
    target.mLayoutTask = null;
    target.mLayoutCoinToExp = null;
    target.mLayoutExpRecord = null;
    target.mLayoutCoinRecord = null;
    target.mLayoutGradeIntro = null;
    target.mLayoutUserRule = null;
    target.mLayoutFaq = null;
    target.mLayoutGameHistory = null;
    target.mLayoutCheckUpdate = null;
    target.mLayoutAbout = null;
    target.mLayoutFeedback = null;
    target.mIvHeadIcon = null;
    target.mTvUsername = null;
    target.mTvUserId = null;
    target.mTvGradeLevel = null;
    target.mTvCoinNum = null;
    target.mTvHistory = null;
    target.mIvEdit = null;
    target.mTvCacheSize = null;
    target.mTvMyApp = null;
    target.mLayoutCache = null;
    target.mTvTitlebarName = null;
    target.mLayoutMyApp = null;
    target.mLayoutMySpeedGame = null;
    target.mTvUserRank = null;
    target.mLayoutUserRank = null;
    target.mLayoutShareKyapp = null;
    target.mIvGender = null;

    // Each listener still reaches the fragment through its captured target, so it is removed from
    // the view before the reference is dropped. Otherwise a view that outlives the binding could
    // keep calling onClick on the fragment.
    gradeLayoutView.setOnClickListener(null);
    gradeLayoutView = null;
    coinLayoutView.setOnClickListener(null);
    coinLayoutView = null;
    taskLayoutView.setOnClickListener(null);
    taskLayoutView = null;
    coinToExpLayoutView.setOnClickListener(null);
    coinToExpLayoutView = null;
    expRecordLayoutView.setOnClickListener(null);
    expRecordLayoutView = null;
    coinRecordLayoutView.setOnClickListener(null);
    coinRecordLayoutView = null;
    gradeIntroLayoutView.setOnClickListener(null);
    gradeIntroLayoutView = null;
    userRuleLayoutView.setOnClickListener(null);
    userRuleLayoutView = null;
    faqLayoutView.setOnClickListener(null);
    faqLayoutView = null;
    gameHistoryLayoutView.setOnClickListener(null);
    gameHistoryLayoutView = null;
    checkUpdateLayoutView.setOnClickListener(null);
    checkUpdateLayoutView = null;
    aboutLayoutView.setOnClickListener(null);
    aboutLayoutView = null;
    feedbackLayoutView.setOnClickListener(null);
    feedbackLayoutView = null;
    headIconView.setOnClickListener(null);
    headIconView = null;
    usernameView.setOnClickListener(null);
    usernameView = null;
    userIdView.setOnClickListener(null);
    userIdView = null;
    editView.setOnClickListener(null);
    editView = null;
    cacheLayoutView.setOnClickListener(null);
    cacheLayoutView = null;
    myAppLayoutView.setOnClickListener(null);
    myAppLayoutView = null;
    mySpeedGameLayoutView.setOnClickListener(null);
    mySpeedGameLayoutView = null;
    userRankLayoutView.setOnClickListener(null);
    userRankLayoutView = null;
    shareKyappLayoutView.setOnClickListener(null);
    shareKyappLayoutView = null;
  }
}
