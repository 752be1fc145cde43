/*
 * Fills the view fields of a GameListAdapter.AppViewHolder from an inflated row and clears them
 * again. The constructor looks up each field by its layout id in source. A missing id, or a view
 * of the wrong type, fails with an exception that names the field. unbind clears the holder
 * reference first, then sets every field back to null. A second unbind throws.
 */
package com.calrolio.android.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolio.android.R;
import com.calrolio.android.ui.widget.GameTagsLayout;
import com.calrolio.android.ui.widget.TagIconView;
import com.calrolio.android.ui.widget.magicbtn.MagicButton;

public class GameListAdapter$AppViewHolder_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which is how a repeated unbind is detected.
     */
    private GameListAdapter.AppViewHolder target;

    public GameListAdapter$AppViewHolder_ViewBinding(GameListAdapter.AppViewHolder target, View source) {
        this.target = target;

        // Each required lookup fails at once if the row layout lacks the id, so layout and field
        // names must change together.
        target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", TagIconView.class);
        target.mTvGameName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvGameName'", TextView.class);
        target.mTvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'mTvIntro'", TextView.class);
        target.mTvFileSize = Utils.findRequiredViewAsType(source, R.id.tv_file_size, "field 'mTvFileSize'", TextView.class);
        target.mGameTagsLayout = Utils.findRequiredViewAsType(source, R.id.game_tags_layout, "field 'mGameTagsLayout'", GameTagsLayout.class);
        target.mBtnMagic = Utils.findRequiredViewAsType(source, R.id.btn_magic, "field 'mBtnMagic'", MagicButton.class);
        // The divider has no type check because the holder only needs it as a plain View for
        // visibility changes.
        target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
    }

    @Override
    public void unbind() {
        GameListAdapter.AppViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so a second call reaches the guard above and
        // throws.
        this.target = null;

        target.mIvIcon = null;
        target.mTvGameName = null;
        target.mTvIntro = null;
        target.mTvFileSize = null;
        target.mGameTagsLayout = null;
        target.mBtnMagic = null;
        target.mDivider = null;
    }
}
