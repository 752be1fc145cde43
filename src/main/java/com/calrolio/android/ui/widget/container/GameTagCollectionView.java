/*
 * Four-column grid of game tags. Each cell shows the tag name on a background tinted with the
 * tag's color string, or on the layout's original background when the tag has no color. Tapping a
 * cell opens the game list for that tag through JumpNavigator.
 */
package com.calrolio.android.ui.widget.container;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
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

import com.calrolio.android.R;
import com.calrolio.android.common.helper.JumpNavigator;
import com.calrolio.android.data.entity.TagInfo;
import com.calrolio.android.framework.base.BaseApplication;
import com.calrolio.android.framework.base.BaseRecyclerAdapter;

public class GameTagCollectionView extends ABaseItemCollectionView<TagInfo, GameTagCollectionView.ViewHolder> {

    public GameTagCollectionView(Context context) {
        super(context);
    }

    @Override
    protected LayoutManager createLayoutManager() {
        // Four tags per row, scrolling vertically.
        GridLayoutManager llm = new GridLayoutManager(getContext(), 4);
        llm.setOrientation(RecyclerView.VERTICAL);
        return llm;
    }

    public GameTagCollectionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected BaseRecyclerAdapter<TagInfo, ViewHolder> createAdapter() {
        return new BaseRecyclerAdapter<TagInfo, ViewHolder>() {
            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);

                TagInfo item = getItem(position);

                holder.mTvTag.setText(item.getName());
                try {
                    if (!TextUtils.isEmpty(item.getColor())) {
                        // mutate() gives this view its own drawable state, so setting the color
                        // does not tint other tags that share the same background resource.
                        GradientDrawable drawable = (GradientDrawable) holder.mTvTag.getBackground().mutate();
                        // For example, "#FF8800" fills the tag orange; a string that parseColor
                        // rejects throws, the catch below handles it, and the current background
                        // stays.
                        drawable.setColor(Color.parseColor(item.getColor()));
                    } else if (holder.mDefaultBackground != null) {
                        // Rebuilds the background from the state captured before any mutation,
                        // which undoes a color set while this holder showed another tag.
                        holder.mTvTag.setBackground(holder.mDefaultBackground.newDrawable());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Inflated with the application context rather than this view's context, so theme
                // attributes resolve against the application theme.
                return new ViewHolder(LayoutInflater.from(BaseApplication.getAppContext()).inflate(R.layout.app_item_game_tag, parent, false));
            }
        };
    }

    public GameTagCollectionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_tag)
        TextView mTvTag;

        /**
         * Constant state of the background as inflated, taken in the constructor before any bind
         * mutates it; null if the tag view has no background.
         */
        Drawable.ConstantState mDefaultBackground;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            Drawable background = mTvTag.getBackground();
            mDefaultBackground = background != null ? background.getConstantState() : null;
        }
    }

    @Override
    protected ItemDecoration getItemDecoration() {
        return null;
    }

    @Override
    public void onItemClick(int position, TagInfo item) {
        if (item != null) {
            JumpNavigator.openSortGameList(2, item.getId(), item.getName());
        }
    }
}
