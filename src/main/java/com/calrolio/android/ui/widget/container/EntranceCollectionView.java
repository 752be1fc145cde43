/*
 * Five-column grid of entry shortcuts built from EntranceInfo items. Each cell's fallback icon and
 * red-dot state depend on its position: positions 3 and 4 check RedDotManager ids 1002 and 1003
 * when bound, and tapping them clears the same ids after handleJump is called. onRedDotChanged
 * re-binds all cells so the dots follow RedDotManager; the base class's delayed refresh after
 * attach reads them again too.
 */
package com.calrolio.android.ui.widget.container;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.calrolio.android.R;
import com.calrolio.android.common.helper.JumpNavigator;
import com.calrolio.android.common.helper.RedDotManager;
import com.calrolio.android.data.entity.EntranceInfo;
import com.calrolio.android.framework.base.BaseRecyclerAdapter;
import com.calrolio.android.ui.widget.AlphaImageView;

public class EntranceCollectionView extends ABaseItemCollectionView<EntranceInfo, EntranceCollectionView.ViewHolder>
        implements RedDotManager.RedDotListener {

    public EntranceCollectionView(Context context) {
        super(context);
    }

    /**
     * RedDotManager callback; a full re-bind makes positions 3 and 4 query their ids again.
     */
    @Override
    public void onRedDotChanged() {
        refreshData();
    }

    @Override
    protected LayoutManager createLayoutManager() {
        // Five columns per row; getItemDecoration below removes the base divider.
        GridLayoutManager llm = new GridLayoutManager(getContext(), 5);
        llm.setOrientation(RecyclerView.VERTICAL);
        return llm;
    }

    public EntranceCollectionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected BaseRecyclerAdapter<EntranceInfo, ViewHolder> createAdapter() {
        return new BaseRecyclerAdapter<EntranceInfo, ViewHolder>() {
            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);

                EntranceInfo item = getItem(position);
                if (item != null) {
                    // Position 0 and every position from 5 on keep this default icon and never
                    // show a dot; positions 1 to 4 choose their own icon below.
                    int defRes = R.drawable.app_ic_entrance_new;
                    boolean showRedDot = false;
                    switch (position) {
                        case 1: {
                            defRes = R.drawable.app_ic_entrance_bt;
                            break;
                        }
                        case 2: {
                            defRes = R.drawable.app_ic_entrance_crack;
                            break;
                        }
                        case 3: {
                            defRes = R.drawable.app_ic_entrance_mini_game;
                            // Example: if id 1002 is unread, the cell at position 3 shows the dot
                            // until a tap clears the id and the cell is bound again.
                            showRedDot = RedDotManager.getInstance().hasUnreadRedDot(1002);
                            break;
                        }
                        case 4: {
                            defRes = R.drawable.app_ic_entrance_speed_up;
                            showRedDot = RedDotManager.getInstance().hasUnreadRedDot(1003);
                            break;
                        }
                    }
                    // With a URL, the default icon serves as both placeholder and error image;
                    // without one, the default icon is set directly, which also replaces a
                    // recycled cell's image.
                    if (!TextUtils.isEmpty(item.getIconUrl())) {
                        Glide.with(holder.itemView.getContext())
                                .load(item.getIconUrl())
                                .placeholder(defRes)
                                .error(defRes)
                                .centerCrop()
                                .into(holder.mIvIcon);
                    } else {
                        holder.mIvIcon.setImageResource(defRes);
                    }
                    // The title may hold HTML. An empty title clears the recycled text.
                    if (!TextUtils.isEmpty(item.getTitle())) {
                        holder.mTvSortName.setText(Html.fromHtml(item.getTitle()));
                    } else {
                        holder.mTvSortName.setText("");
                    }
                    // Set on every bind, so a recycled holder never keeps another cell's dot.
                    holder.mViewRedDot.setVisibility(showRedDot ? VISIBLE : GONE);
                }
            }

            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new ViewHolder(LayoutInflater.from(EntranceCollectionView.this.getContext()).inflate(R.layout.app_item_entrance, parent, false));
            }
        };
    }

    public EntranceCollectionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_icon)
        AlphaImageView mIvIcon;
        @BindView(R.id.view_reddot)
        View mViewRedDot;
        @BindView(R.id.tv_sort_name)
        TextView mTvSortName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Grid cells get no divider.
     */
    @Override
    protected ItemDecoration getItemDecoration() {
        return null;
    }

    @Override
    public void onItemClick(int position, EntranceInfo item) {
        if (item != null) {
            // The jump runs for every item; only positions 3 and 4 also clear a red dot.
            JumpNavigator.handleJump(item.getJumpInfo());
            switch (position) {
                case 3: {
                    RedDotManager.getInstance().clearRedDot(1002);
                    break;
                }
                case 4: {
                    RedDotManager.getInstance().clearRedDot(1003);
                    break;
                }
            }
        }
    }

}
