/*
 * Looks up the activity's views by resource id in a given source view and stores them in the
 * activity's fields, then clears those fields again on unbind. Two of the views, the floating
 * comment text and the speed tips icon, also get click listeners that forward to the activity's
 * onViewClicked. The constructor must run on a view whose hierarchy contains every listed id.
 * unbind may be called once per instance.
 */
package com.calrolio.android.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolio.android.R;
import com.calrolio.android.ui.widget.GameTagsLayout;
import com.calrolio.android.ui.widget.MarqueeTextView;
import com.calrolio.android.ui.widget.TagIconView;
import com.calrolio.android.ui.widget.button.AlphaImageButton;
import com.calrolio.android.ui.widget.button.MagicButton;
import com.calrolio.android.ui.widget.stickynavlayout.SimpleViewPagerIndicator;
import com.calrolio.android.ui.widget.stickynavlayout.StickyNavLayout;

public class GameDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; unbind treats null here as already cleared.
   */
  private GameDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener later, since the activity's field is nulled
   * first.
   */
  private View viewFloatComment;

  private View viewSpeedTips;

  /**
   * A missing id, or a view of the wrong class, makes the Utils lookups throw. The quoted text
   * names the field in that error message.
   */
  @UiThread
  public GameDetailActivity_ViewBinding(final GameDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", TagIconView.class);
    target.mTvGameName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvGameName'", MarqueeTextView.class);
    target.mTvFileSize = Utils.findRequiredViewAsType(source, R.id.tv_file_size, "field 'mTvFileSize'", TextView.class);
    target.mTvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'mTvVersionName'", TextView.class);
    target.mGameTagsLayout = Utils.findRequiredViewAsType(source, R.id.game_tags_layout, "field 'mGameTagsLayout'", GameTagsLayout.class);
    target.mLayoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'mLayoutBottom'", RelativeLayout.class);
    target.mBtnMagic = Utils.findRequiredViewAsType(source, R.id.btn_magic, "field 'mBtnMagic'", MagicButton.class);
    // Looked up as a plain View before the cast because the same object also receives the click
    // listener and is kept in viewFloatComment.
    view = Utils.findRequiredView(source, R.id.tv_float_comment, "field 'mTvFloatComment' and method 'onViewClicked'");
    target.mTvFloatComment = Utils.castView(view, R.id.tv_float_comment, "field 'mTvFloatComment'", TextView.class);
    viewFloatComment = view;
    // ButterKnife's debouncing listener drops further clicks that arrive before the current one
    // has been handled, so rapid double taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both click listeners call this same method with the clicked view, so the activity has to
        // tell them apart by the view's id.
        target.onViewClicked(v);
      }
    });
    target.mStickyNavlayout = Utils.findRequiredViewAsType(source, R.id.stickynavlayout, "field 'mStickyNavlayout'", StickyNavLayout.class);
    target.mIdStickyNavLayoutTopView = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_topview, "field 'mIdStickyNavLayoutTopView'", LinearLayout.class);
    target.mIdStickyNavLayoutIndicator = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_indicator, "field 'mIdStickyNavLayoutIndicator'", SimpleViewPagerIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_viewgroup, "field 'mViewPager'", ViewPager.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'mRootView'", RelativeLayout.class);
    // No class is given here, so this field receives the view as a plain View without a cast.
    target.mViewBottomShadow = Utils.findRequiredView(source, R.id.view_bottom_shadow, "field 'mViewBottomShadow'");
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    // Same pattern as the floating comment view: find, cast, remember and attach a forwarding
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_speed_tips, "field 'mIvSpeedTips' and method 'onViewClicked'");
    target.mIvSpeedTips = Utils.castView(view, R.id.iv_speed_tips, "field 'mIvSpeedTips'", ImageView.class);
    viewSpeedTips = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvTitleShare = Utils.findRequiredViewAsType(source, R.id.iv_title_share, "field 'mIvTitleShare'", AlphaImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets this.target be cleared at once, so a second unbind call fails the null
    // check.
    GameDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvIcon = null;
    target.mTvGameName = null;
    target.mTvFileSize = null;
    target.mTvVersionName = null;
    target.mGameTagsLayout = null;
    target.mLayoutBottom = null;
    target.mBtnMagic = null;
    target.mTvFloatComment = null;
    target.mStickyNavlayout = null;
    target.mIdStickyNavLayoutTopView = null;
    target.mIdStickyNavLayoutIndicator = null;
    target.mViewPager = null;
    target.mRootView = null;
    target.mViewBottomShadow = null;
    target.mTvTime = null;
    target.mIvSpeedTips = null;
    target.mIvTitleShare = null;

    // Removing the listeners drops the anonymous classes that capture the activity. These two
    // fields are never reset anywhere else, so the calls cannot meet null while the null check
    // above guards the path.
    viewFloatComment.setOnClickListener(null);
    viewFloatComment = null;
    viewSpeedTips.setOnClickListener(null);
    viewSpeedTips = null;
  }
}
