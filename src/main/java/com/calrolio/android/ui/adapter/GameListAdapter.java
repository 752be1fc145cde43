/*
 * Binds GameInfo items to rows of a RecyclerView. Each row shows an icon with a tag, a name, an
 * intro, tags, the file size and an action button. Two flags set in the constructor control the
 * rows: showLastDivider decides whether the final row keeps its divider, and useAltName decides
 * whether altName is preferred over appName. onCreateViewHolder inflates a row and AppViewHolder
 * binds its views through ButterKnife. onBindViewHolder then sets every field on each bind, so no
 * text from a recycled row is left behind.
 */
package com.calrolio.android.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrolio.android.R;
import com.calrolio.android.common.model.GameInfo;
import com.calrolio.android.common.util.FormatUtils;
import com.calrolio.android.framework.base.BaseApplication;
import com.calrolio.android.framework.base.BaseRecyclerAdapter;
import com.calrolio.android.ui.widget.GameTagsLayout;
import com.calrolio.android.ui.widget.TagIconView;
import com.calrolio.android.ui.widget.magicbtn.MagicButton;

public class GameListAdapter extends BaseRecyclerAdapter<GameInfo, GameListAdapter.AppViewHolder> {

    /**
     * When false, the last row's divider is hidden.
     */
    private boolean showLastDivider;
    /**
     * When true, a non-empty altName replaces appName as the displayed title.
     */
    private boolean useAltName;

    public GameListAdapter(boolean showLastDivider, boolean useAltName) {
        this.showLastDivider = showLastDivider;
        this.useAltName = useAltName;
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself, while parent still
        // supplies the layout params.
        return new AppViewHolder(LayoutInflater.from(BaseApplication.getAppContext()).inflate(R.layout.app_item_common_game, parent, false));
    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        GameInfo gameInfo = getItem(position);
        // A null item skips all content binding, but the divider visibility below is still set.
        if (gameInfo != null) {
            holder.mIvIcon.setIcon(gameInfo.getIconUrl(), gameInfo.getIconTag());
            // Falls back to appName when altName is empty, and clears the text when both are
            // empty.
            if (useAltName && !TextUtils.isEmpty(gameInfo.getAltName())) {
                // Names, like the intro, are parsed as HTML, so markup in the data is rendered
                // rather than shown as raw text.
                holder.mTvGameName.setText(Html.fromHtml(gameInfo.getAltName()));
            } else if (!TextUtils.isEmpty(gameInfo.getAppName())) {
                holder.mTvGameName.setText(Html.fromHtml(gameInfo.getAppName()));
            } else {
                // Explicit empty text overwrites whatever a recycled holder showed before.
                holder.mTvGameName.setText("");
            }
            if (!TextUtils.isEmpty(gameInfo.getIntro())) {
                holder.mTvIntro.setText(Html.fromHtml(gameInfo.getIntro()));
            } else {
                holder.mTvIntro.setText("");
            }
            holder.mGameTagsLayout.setTags(gameInfo.getTags());
            holder.mTvFileSize.setText(FormatUtils.formatFileSize(gameInfo.getFileSize()));
            // The button gets the GameInfo as its tag before refresh, so refresh runs against the
            // current item.
            holder.mBtnMagic.setTag(gameInfo);
            holder.mBtnMagic.refresh();
        }
        // The last item's divider is hidden unless requested
        if (position >= getItemCount() - 1 && !showLastDivider) {
            // Example with 5 items and showLastDivider false: position 4 satisfies 4 >= 4 and is
            // hidden, while positions 0 to 3 stay visible.
            holder.mDivider.setVisibility(View.GONE);
        } else {
            // Visibility must be restored here because a holder hidden as the last row can later
            // be reused for an earlier position.
            holder.mDivider.setVisibility(View.VISIBLE);
        }
    }

    public static class AppViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        TagIconView mIvIcon;
        @BindView(R.id.tv_name)
        TextView mTvGameName;
        @BindView(R.id.tv_intro)
        TextView mTvIntro;
        @BindView(R.id.tv_file_size)
        TextView mTvFileSize;
        @BindView(R.id.game_tags_layout)
        GameTagsLayout mGameTagsLayout;
        @BindView(R.id.btn_magic)
        MagicButton mBtnMagic;
        @BindView(R.id.divider)
        View mDivider;

        AppViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields below through the generated
            // GameListAdapter$AppViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }
}
