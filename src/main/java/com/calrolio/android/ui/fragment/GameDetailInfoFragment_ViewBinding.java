/*
 * Binds the views of a game-detail fragment's layout to the fragment's fields with ButterKnife,
 * wires two clickable views to one handler, and undoes all of it on unbind. The constructor looks
 * up each view by resource id on the source view, casts it to the field's type and stores it on
 * the target. The two clickable views are also kept in this object's own fields so their listeners
 * can be removed later. unbind must follow the constructor exactly once: it nulls every bound
 * field, detaches both listeners, and a second call throws.
 */
package com.calrolio.android.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calrolio.android.R;
import com.calrolio.android.ui.widget.LinkTextView;
import com.calrolio.android.ui.widget.ModuleTitleLayout;
import com.calrolio.android.ui.widget.container.GiftCollectionView;
import com.calrolio.android.ui.widget.container.GridGameCollectionView;
import com.calrolio.android.ui.widget.screenshot.AutoScrollGridView;

public class GameDetailInfoFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private GameDetailInfoFragment target;

  /**
   * Kept apart from target.mLayoutPlayerQQ because unbind nulls that field before it removes this
   * view's click listener.
   */
  private View layoutPlayerQQView;

  private View btnLikeView;

  /**
   * Must run on the UI thread. If any id is missing from source, the matching findRequired call
   * throws with the quoted field text in its message, so a layout without one of these views fails
   * here rather than later as a null field.
   */
  @UiThread
  public GameDetailInfoFragment_ViewBinding(final GameDetailInfoFragment target, View source) {
    this.target = target;

    View view;
    target.mViewScreenshot = Utils.findRequiredViewAsType(source, R.id.view_screenshot, "field 'mViewScreenshot'", AutoScrollGridView.class);
    target.mLayoutTitleAuthoIntro = Utils.findRequiredViewAsType(source, R.id.layout_title_autho_intro, "field 'mLayoutTitleAuthoIntro'", ModuleTitleLayout.class);
    target.mTvAuthoIntro = Utils.findRequiredViewAsType(source, R.id.tv_autho_intro, "field 'mTvAuthoIntro'", LinkTextView.class);
    target.mLayoutTitleGift = Utils.findRequiredViewAsType(source, R.id.layout_title_gift, "field 'mLayoutTitleGift'", ModuleTitleLayout.class);
    target.mCollectGift = Utils.findRequiredViewAsType(source, R.id.collect_gift, "field 'mCollectGift'", GiftCollectionView.class);
    target.mLayoutTitleGameIntro = Utils.findRequiredViewAsType(source, R.id.layout_title_game_intro, "field 'mLayoutTitleGameIntro'", ModuleTitleLayout.class);
    target.mTvGameIntro = Utils.findRequiredViewAsType(source, R.id.tv_game_intro, "field 'mTvGameIntro'", LinkTextView.class);
    target.mLayoutTitleWelfare = Utils.findRequiredViewAsType(source, R.id.layout_title_welfare, "field 'mLayoutTitleWelfare'", ModuleTitleLayout.class);
    target.mTvSpecialWelfare = Utils.findRequiredViewAsType(source, R.id.tv_special_welfare, "field 'mTvSpecialWelfare'", LinkTextView.class);
    target.mLayoutTitleRebate = Utils.findRequiredViewAsType(source, R.id.layout_title_rebate, "field 'mLayoutTitleRebate'", ModuleTitleLayout.class);
    target.mTvRebate = Utils.findRequiredViewAsType(source, R.id.tv_rebate, "field 'mTvRebate'", LinkTextView.class);
    target.mLayoutTitleSameGame = Utils.findRequiredViewAsType(source, R.id.layout_title_same_game, "field 'mLayoutTitleSameGame'", ModuleTitleLayout.class);
    target.mCollectSameGame = Utils.findRequiredViewAsType(source, R.id.collect_same_game, "field 'mCollectSameGame'", GridGameCollectionView.class);
    target.mLayoutTitleHotGame = Utils.findRequiredViewAsType(source, R.id.layout_title_hot_game, "field 'mLayoutTitleHotGame'", ModuleTitleLayout.class);
    target.mCollectHotGame = Utils.findRequiredViewAsType(source, R.id.collect_hot_game, "field 'mCollectHotGame'", GridGameCollectionView.class);
    // This view is both a field and a click source, so it is looked up once as a plain View and
    // then cast, keeping the untyped reference for removing the listener.
    view = Utils.findRequiredView(source, R.id.layout_playerQQ, "field 'mLayoutPlayerQQ' and method 'onViewClicked'");
    target.mLayoutPlayerQQ = Utils.castView(view, R.id.layout_playerQQ, "field 'mLayoutPlayerQQ'", LinearLayout.class);
    layoutPlayerQQView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // re-enabled. The fragment's onViewClicked receives both this view and the like button, so it
    // must tell them apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvPlayerQQ = Utils.findRequiredViewAsType(source, R.id.tv_playerQQ, "field 'mTvPlayerQQ'", TextView.class);
    target.mTvLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'mTvLikeNum'", TextView.class);
    // Same pattern as the player layout; the like button shares onViewClicked with it.
    view = Utils.findRequiredView(source, R.id.btn_like, "field 'mBtnLike' and method 'onViewClicked'");
    target.mBtnLike = Utils.castView(view, R.id.btn_like, "field 'mBtnLike'", TextView.class);
    btnLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvLineFanli = Utils.findRequiredViewAsType(source, R.id.tv_line_fanli, "field 'mTvLineFanli'", TextView.class);
    target.mLayoutTitleCopyright = Utils.findRequiredViewAsType(source, R.id.layout_title_copyright, "field 'mLayoutTitleCopyright'", ModuleTitleLayout.class);
    target.mTvGameCopyright = Utils.findRequiredViewAsType(source, R.id.tv_game_copyright, "field 'mTvGameCopyright'", TextView.class);
    target.mTvUserInfo = Utils.findRequiredViewAsType(source, R.id.tv_user_info, "field 'mTvUserInfo'", TextView.class);
    target.mLayoutTitleGameInfo = Utils.findRequiredViewAsType(source, R.id.layout_title_game_info, "field 'mLayoutTitleGameInfo'", ModuleTitleLayout.class);
    target.mTvGameInfo = Utils.findRequiredViewAsType(source, R.id.tv_game_info, "field 'mTvGameInfo'", TextView.class);
    target.mLayoutShareUserInfo = Utils.findRequiredViewAsType(source, R.id.layout_share_user_info, "field 'mLayoutShareUserInfo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameDetailInfoFragment target = this.target;
    // A second call finds target already null and throws, so callers must unbind only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewScreenshot = null;
    target.mLayoutTitleAuthoIntro = null;
    target.mTvAuthoIntro = null;
    target.mLayoutTitleGift = null;
    target.mCollectGift = null;
    target.mLayoutTitleGameIntro = null;
    target.mTvGameIntro = null;
    target.mLayoutTitleWelfare = null;
    target.mTvSpecialWelfare = null;
    target.mLayoutTitleRebate = null;
    target.mTvRebate = null;
    target.mLayoutTitleSameGame = null;
    target.mCollectSameGame = null;
    target.mLayoutTitleHotGame = null;
    target.mCollectHotGame = null;
    target.mLayoutPlayerQQ = null;
    target.mTvPlayerQQ = null;
    target.mTvLikeNum = null;
    target.mBtnLike = null;
    target.mTvLineFanli = null;
    target.mLayoutTitleCopyright = null;
    target.mTvGameCopyright = null;
    target.mTvUserInfo = null;
    target.mLayoutTitleGameInfo = null;
    target.mTvGameInfo = null;
    target.mLayoutShareUserInfo = null;

    // Listeners are removed through the saved references, since the matching target fields were
    // just cleared; this releases the anonymous listeners that hold the fragment.
    layoutPlayerQQView.setOnClickListener(null);
    layoutPlayerQQView = null;
    btnLikeView.setOnClickListener(null);
    btnLikeView = null;
  }
}
