/*
 * Shows a sideways-scrolling row of games, each with a sized icon, a length-capped name, an
 * optional tag line and an action button. The overrides supply the base class's layout manager,
 * decoration and adapter hooks, and onItemClick handles taps. The adapter reads showType and
 * showIconUpdate each time a row is bound, so the setters only affect rows bound after they are
 * called. Icon size, margins and name length are recomputed from the screen width on every bind.
 */
package com.calrolio.android.ui.widget.container;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrolio.android.R;
import com.calrolio.android.common.helper.JumpNavigator;
import com.calrolio.android.data.entity.AppInfo;
import com.calrolio.android.framework.base.BaseRecyclerAdapter;
import com.calrolio.android.util.AppUtils;
import com.calrolio.android.ui.widget.TagIconView;
import com.calrolio.android.ui.widget.button.TinyMagicButton;
import com.calrolio.android.ui.widget.decoration.ItemDividerDecoration;

import java.text.SimpleDateFormat;
import java.util.Date;

public class HListGameCollectionView extends ABaseItemCollectionView<AppInfo, HListGameCollectionView.ViewHolder> {

    /**
     * Picks the tag and button layout in onBindViewHolder: 0 hides the tag, 1 adds the button, and
     * 2 to 5 also show a tag text of play count, popularity, class name or edit date; any other
     * value leaves the row's tag and button unchanged.
     */
    private int showType = 0;

    /**
     * When true, each bound icon also receives the app through setUpdateVisible.
     */
    private boolean showIconUpdate = false;

    public HListGameCollectionView(Context context) {
        super(context);
    }

    public HListGameCollectionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HListGameCollectionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onItemClick(int position, AppInfo appInfo) {
        // A null item is ignored. When more than one entry shares the app's package, a search for
        // its name opens instead of a single detail page.
        if(appInfo != null) {
            if(appInfo.getSamePackageNum() > 1) {
                JumpNavigator.openSearch(appInfo.getName());
            } else {
                JumpNavigator.openGameDetail(appInfo.getId(), appInfo.getName());
            }
        }

    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        // The divider is zero dp wide and transparent, so items are spaced only by the margins set
        // in onBindViewHolder.
        return new ItemDividerDecoration(LinearLayoutManager.HORIZONTAL,
                AppUtils.dpToPx(0.0f),
                ContextCompat.getColor(getContext(), R.color.common_transparent));
    }

    public void setShowIconUpdate(boolean showIconUpdate) {
        this.showIconUpdate = showIconUpdate;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // With horizontal orientation the row scrolls sideways; the item width below lets four and
        // a half icons fill the screen width.
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        return layoutManager;
    }

    @Override
    protected BaseRecyclerAdapter<AppInfo, ViewHolder> createAdapter() {
        return new BaseRecyclerAdapter<AppInfo, ViewHolder>() {
            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                AppInfo appInfo = getItem(position);

                // 每个宽度均分 ５个间隙
                try {
                    // Five 15dp gaps and 4.5 items share the screen width. For example, a 1080 px
                    // screen with a 45 px unit gives (1080 − 225) / 4.5 = 190 px per icon.
                    int screenW = AppUtils.getScreenSize()[0];
                    int unit = AppUtils.dpToPx(15.0f);
                    // The icon's existing params are edited in place. If they are not
                    // MarginLayoutParams, the cast throws and the catch below skips all sizing for
                    // this row.
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) holder.mIvIcon.getLayoutParams();
                    // icon 宽度
                    int itemW = (int) ((screenW - unit * 5) / 4.5f);
                    lp.width = itemW;
                    lp.height = itemW;

                    // The first item sits one gap less 4dp from the start edge, and every later
                    // item sits half a gap from the previous one. For example, 45 / 2.0 = 22.5 is
                    // truncated to 22 px.
                    if (position == 0) {
                        lp.leftMargin = unit - AppUtils.dpToPx(4.0f);
                    } else {
                        lp.leftMargin = (int) (unit/ 2.0f);
                    }

                    // 名称最长字符数量，按每个字符占 12dp 计算
                    int textMaxLength = itemW / (AppUtils.dpToPx(12.0f));
                    // Integer division gives, for example, 190 / 36 = 5 characters when 12dp is 36
                    // px. The filter is set before setText below, so the name is cut to that
                    // length.
                    InputFilter[] filters = {new InputFilter.LengthFilter(textMaxLength)};
                    holder.mTvGameName.setFilters(filters);


                } catch (Exception e) {
                    // A failure here is only logged; the row is still bound, keeping whatever size
                    // and filter it had before.
                    e.printStackTrace();
                }

                holder.mIvIcon.setAppInfo(appInfo);

                if (showIconUpdate){
                    holder.mIvIcon.setUpdateVisible(appInfo);
                }

                holder.mTvGameName.setText(appInfo.getName());

                // Cases 1 to 5 store the app as the button's view tag before calling refreshState,
                // and cases 2 to 5 show the tag layout.
                switch (showType) {
                    case 0:
                        holder.mLayoutTag.setVisibility(GONE);
                        break;
                    case 1:
                        holder.mLayoutTag.setVisibility(GONE);
                        holder.mBtnMagic.setVisibility(VISIBLE);
                        holder.mBtnMagic.setTag(appInfo);
                        holder.mBtnMagic.refreshState();
                        break;
                    case 2:
                        holder.mLayoutTag.setVisibility(VISIBLE);
                        holder.mIvTag.setVisibility(GONE);
                        holder.mTvTag.setVisibility(VISIBLE);
                        // The play count is formatted by AppUtils.formatCount, followed by a
                        // suffix meaning "people playing".
                        holder.mTvTag.setText(AppUtils.formatCount(appInfo.getViewNum()) + "人在玩");
                        holder.mBtnMagic.setVisibility(VISIBLE);
                        holder.mBtnMagic.setTag(appInfo);
                        holder.mBtnMagic.refreshState();
                        break;
                    case 3:
                        holder.mLayoutTag.setVisibility(VISIBLE);
                        holder.mIvTag.setVisibility(VISIBLE);
                        holder.mTvTag.setVisibility(VISIBLE);
                        // Popularity is shown with a degree-Celsius sign appended; this is the
                        // only case that shows the tag icon.
                        holder.mTvTag.setText(String.valueOf(appInfo.getPopularity() + "℃"));
                        holder.mBtnMagic.setVisibility(VISIBLE);
                        holder.mBtnMagic.setTag(appInfo);
                        holder.mBtnMagic.refreshState();
                        break;
                    case 4:
                        holder.mLayoutTag.setVisibility(VISIBLE);
                        holder.mIvTag.setVisibility(GONE);
                        holder.mTvTag.setVisibility(VISIBLE);
                        holder.mTvTag.setText(appInfo.getClassName());
                        holder.mBtnMagic.setVisibility(VISIBLE);
                        holder.mBtnMagic.setTag(appInfo);
                        holder.mBtnMagic.refreshState();
                        break;
                    case 5:
                        holder.mLayoutTag.setVisibility(VISIBLE);
                        holder.mIvTag.setVisibility(GONE);
                        holder.mTvTag.setVisibility(VISIBLE);
                        // Edit time is multiplied by 1000, so it is read as seconds since the
                        // epoch. It is formatted as month-day in the default time zone and locale.
                        holder.mTvTag.setText(new SimpleDateFormat("MM-dd").format(new Date(appInfo.getEditTime()*1000L)));
                        holder.mBtnMagic.setVisibility(VISIBLE);
                        holder.mBtnMagic.setTag(appInfo);
                        holder.mBtnMagic.refreshState();
                        break;
                }
            }

            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // The row is inflated against the parent but not attached, because RecyclerView
                // attaches rows itself.
                return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.app_item_collection_tiny_game, parent, false));
            }
        };
    }


    /**
     * Holds a row's views, filled by ButterKnife.bind in the constructor and released by the
     * matching binding's unbind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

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

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
