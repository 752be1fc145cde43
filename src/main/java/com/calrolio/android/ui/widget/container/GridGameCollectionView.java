/*
 * Shows games as a four-column vertical grid. Each cell has a square icon sized from the screen
 * width, a name trimmed to fit that width, an action button and an optional tag row. The adapter
 * reads showType each time a row is bound, so setShowType only affects rows bound after the call.
 * A tap on an item opens that game's detail page.
 */
package com.calrolio.android.ui.widget.container;

import android.content.Context;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrolio.android.R;
import com.calrolio.android.util.AppUtils;
import com.calrolio.android.common.helper.JumpNavigator;
import com.calrolio.android.data.entity.AppInfo;
import com.calrolio.android.framework.base.BaseRecyclerAdapter;
import com.calrolio.android.ui.widget.TagIconView;
import com.calrolio.android.ui.widget.button.TinyMagicButton;
import com.calrolio.android.ui.widget.recyclerview.divider.ClassGridDivider;

public class GridGameCollectionView extends ABaseItemCollectionView<AppInfo, GridGameCollectionView.AppViewHolder> {

    /**
     * Chooses the tag row variant in onBindViewHolder. Values 0 to 4 are handled. With the default
     * 0, the tag row is hidden.
     */
    private int showType = 0;

    public GridGameCollectionView(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Four spans, so each item takes one column and four items fill a row.
        LinearLayoutManager grid = new GridLayoutManager(getContext(), 4);
        grid.setOrientation(RecyclerView.VERTICAL);
        return grid;
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        ClassGridDivider divider = new ClassGridDivider(AppUtils.dpToPx(12), 0);
        return divider;
    }

    @Override
    protected BaseRecyclerAdapter<AppInfo, AppViewHolder> createAdapter() {
        BaseRecyclerAdapter<AppInfo, AppViewHolder> adapter = new BaseRecyclerAdapter<AppInfo, AppViewHolder>() {
            @Override
            public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new AppViewHolder(LayoutInflater.from(GridGameCollectionView.this.getContext())
                        .inflate(R.layout.app_item_collection_tiny_game, parent, false));
            }

            @Override
            public void onBindViewHolder(AppViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                AppInfo itemData = getItem(position);
                try {
                    // The icon side is the screen width minus five margins, split four ways. For
                    // example, with a 1080 px screen and a 45 px margin this gives (1080 - 225) /
                    // 4 = 213.75, truncated to 213 px.
                    int screenWidth = AppUtils.getScreenSize()[0];
                    int margin = AppUtils.dpToPx(15);
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.mIvIcon.getLayoutParams();
                    layoutParams.width = (int) ((screenWidth - 5 * margin) / 4.0f);
                    layoutParams.height = (int) ((screenWidth - 5 * margin) / 4.0f);
                    // The name may have one character per 12 dp of icon width, using integer
                    // division. For example, 213 / 36 gives 5 characters when 12 dp is 36 px.
                    int textMaxCount = layoutParams.width / AppUtils.dpToPx(12);
                    InputFilter[] filters = {new InputFilter.LengthFilter(textMaxCount)};
                    holder.mTvGameName.setFilters(filters);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                holder.mIvIcon.setAppInfo(itemData);
                // The name is rendered as HTML. An empty or null name sets empty text, so a
                // recycled holder does not keep the previous game's name.
                if (!TextUtils.isEmpty(itemData.getName())) {
                    holder.mTvGameName.setText(Html.fromHtml(itemData.getName()));
                } else {
                    holder.mTvGameName.setText("");
                }
                holder.mBtnMagic.setTag(itemData);
                holder.mBtnMagic.refreshState();
                // Any value outside 0 to 4 matches no case, so the tag row and the button keep the
                // visibility left by the holder's previous binding. Case 0 changes only the tag
                // row.
                switch (showType) {
                    case 0:
                        holder.mLayoutTag.setVisibility(GONE);
                        break;
                    case 1:
                        holder.mLayoutTag.setVisibility(GONE);
                        holder.mBtnMagic.setVisibility(VISIBLE);
                        holder.mBtnMagic.setTag(itemData);
                        holder.mBtnMagic.refreshState();
                        break;
                    case 2:
                        holder.mLayoutTag.setVisibility(VISIBLE);
                        holder.mIvTag.setVisibility(GONE);
                        holder.mTvTag.setVisibility(VISIBLE);
                        // The tag shows the formatted view count followed by a fixed suffix. The
                        // tag icon is hidden.
                        holder.mTvTag.setText(AppUtils.formatCount(itemData.getViewNum()) + "人在玩");
                        holder.mBtnMagic.setVisibility(VISIBLE);
                        holder.mBtnMagic.setTag(itemData);
                        holder.mBtnMagic.refreshState();
                        break;
                    case 3:
                        holder.mLayoutTag.setVisibility(VISIBLE);
                        holder.mIvTag.setVisibility(VISIBLE);
                        holder.mTvTag.setVisibility(VISIBLE);
                        // The tag shows the popularity value with a degree suffix, and this is the
                        // only case that shows the tag icon.
                        holder.mTvTag.setText(itemData.getPopularity() + "℃");
                        holder.mBtnMagic.setVisibility(VISIBLE);
                        holder.mBtnMagic.setTag(itemData);
                        holder.mBtnMagic.refreshState();
                        break;
                    case 4:
                        holder.mLayoutTag.setVisibility(VISIBLE);
                        holder.mIvTag.setVisibility(GONE);
                        holder.mTvTag.setVisibility(VISIBLE);
                        // The tag shows the game's class name without an icon.
                        holder.mTvTag.setText(itemData.getClassName());
                        holder.mBtnMagic.setVisibility(VISIBLE);
                        holder.mBtnMagic.setTag(itemData);
                        holder.mBtnMagic.refreshState();
                        break;
                }
            }

        };
        return adapter;
    }

    /**
     * 设置内容的显示类型
     */
    public void setShowType(int showType) {
        this.showType = showType;
    }

    @Override
    public void onItemClick(int position, AppInfo itemData) {
        if (itemData != null) {
            JumpNavigator.openGameDetail(itemData.getId(), itemData.getName());
        }
    }

    /**
     * Its fields are package-private so the binding class can assign them. ButterKnife.bind fills
     * all six from the item view when the holder is created.
     */
    class AppViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_icon)
        TagIconView mIvIcon;
        @BindView(R.id.tv_name)
        TextView mTvGameName;
        @BindView(R.id.layout_tag)
        LinearLayout mLayoutTag;
        @BindView(R.id.iv_tag)
        ImageView mIvTag;
        @BindView(R.id.tv_tag)
        TextView mTvTag;
        @BindView(R.id.btn_magic)
        TinyMagicButton mBtnMagic;

        public AppViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Passes through to the base view, which builds the layout manager, decoration and adapter
     * from the overrides above.
     */
    public GridGameCollectionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GridGameCollectionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
