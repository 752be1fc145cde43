/*
 * Feeds the home screen list, which mixes app rows (view type 0) and banner ad rows (view type 1)
 * according to each item's type. getItemViewType reads the item's type, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder dispatches on the holder's type to
 * bindAppItem or bindBannerItem. Banner clicks travel through a view tag: bindBannerItem stores
 * the banner's jump data on the icon under R.id.common_item_id, and the shared itemClickListener
 * reads it back and passes it to JumpHelper.handleJump. App rows hide their divider when the next
 * row is not an app row.
 */
package com.calrolio.android.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.calrolio.android.R;
import com.calrolio.android.common.helper.JumpHelper;
import com.calrolio.android.util.AppUtil;
import com.calrolio.android.data.entity.AppInfo;
import com.calrolio.android.data.entity.BannerInfo;
import com.calrolio.android.data.entity.HomeGameInfo;
import com.calrolio.android.data.entity.JumpInfo;
import com.calrolio.android.data.entity.TagInfo;
import com.calrolio.android.framework.base.BaseApplication;
import com.calrolio.android.framework.base.BaseRecyclerAdapter;
import com.calrolio.android.ui.widget.TagIconView;
import com.calrolio.android.ui.widget.button.MagicButton;

public class HomeListAdapter extends BaseRecyclerAdapter<HomeGameInfo, RecyclerView.ViewHolder> {

    /**
     * Taken from the parent on each onCreateViewHolder call; only banner inflation uses it.
     */
    private Context context;

    /**
     * One listener shared by every banner holder; it keeps no per-row state and depends on the tag
     * set in bindBannerItem.
     */
    View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            JumpInfo jumpInfo = (JumpInfo) view.getTag(R.id.common_item_id);
            JumpHelper.handleJump(jumpInfo);

        }
    };

    public HomeListAdapter() {
        this(false);
    }

    public HomeListAdapter(boolean withHeadAndFoot) {
    }

    @Override
    public int getItemViewType(int position) {
        // A missing item reports type 0, so it gets an app row.
        HomeGameInfo homeGameInfo = getItem(position);
        if (homeGameInfo != null) {
            return homeGameInfo.getType();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        HomeGameInfo homeGameInfo = getItem(position);
        if (null != homeGameInfo) {
            // Dispatch follows the holder's own type; any type other than 0 or 1 receives no
            // binding here.
            switch (holder.getItemViewType()) {
                case 0:
                    bindAppItem((AppViewHolder) holder, homeGameInfo, position);
                    break;
                case 1:
                    bindBannerItem((BannerViewHolder) holder, homeGameInfo);
                    break;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        context = viewGroup.getContext();
        switch (viewType){
            case 1:
                return new BannerViewHolder(LayoutInflater.from(context).inflate(R.layout.app_item_home_ad, viewGroup, false));
            case 0:
            default:
                // App rows are inflated with the application context rather than the parent's
                // context, and unknown types also fall back to this layout.
                return new AppViewHolder(LayoutInflater.from(BaseApplication.getContext()).inflate(R.layout.app_item_common_game, viewGroup, false));
        }
    }

    private void bindBannerItem(BannerViewHolder holder, HomeGameInfo homeGameInfo) {
        BannerInfo bannerInfo = homeGameInfo.getBannerInfo();
        // When the banner data is absent, the recycled holder keeps whatever it showed before.
        if (null != bannerInfo){
            holder.mTvAdTitle.setText(bannerInfo.getTitle());
            holder.mTvAdTag.setText(bannerInfo.getTag());

            String imgUrl = bannerInfo.getImgUrl();

            Glide.with(BaseApplication.getContext()).load(imgUrl)
                    .placeholder(R.drawable.app_img_default_image)
                    .into(holder.mIvAdIcon);
            // Read back by itemClickListener when the icon is tapped.
            holder.mIvAdIcon.setTag(R.id.common_item_id, bannerInfo.getJumpData());
        }
    }

    private void bindAppItem(AppViewHolder holder, HomeGameInfo homeGameInfo, int position) {
        AppInfo appInfo = homeGameInfo.getAppInfo();
        if (appInfo != null) {
            // Any exception while filling the row is printed and skips the remaining fields, but
            // the divider logic below still runs.
            try {
                holder.mIvIcon.setAppInfo(appInfo);
                holder.mTvGameName.setText(Html.fromHtml(appInfo.getAppName()));
                if (appInfo.getTags() != null && appInfo.getTags().size() > 0) {
                    TagInfo tagInfo = appInfo.getTags().get(0);
                    // Only the first tag is shown; its text is set before the color is parsed, so
                    // a malformed color string makes Color.parseColor throw and leaves just the
                    // background unchanged from the recycled row.
                    try {
                        holder.mTvTag.setText(tagInfo.getName());
                        holder.mTvTag.setBackground(
                                AppUtil.createShapeDrawable(15, Color.parseColor(tagInfo.getColor()), true, 1));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Without tags, the text and background are cleared so a recycled row does not
                    // keep an old tag.
                    holder.mTvTag.setText("");
                    holder.mTvTag.setBackground(null);
                }
                // A version name "1.2" shows as "v1.2"; a null name shows as "vnull".
                holder.mTvVersion.setText(String.format("v%s", appInfo.getVersionName()));
                // The intro prefers the short intro, falls back to the description, and is blanked
                // when both are empty or null.
                if (!TextUtils.isEmpty(appInfo.getShortIntro())) {
                    holder.mTvIntro.setText(Html.fromHtml(appInfo.getShortIntro()));
                } else if (!TextUtils.isEmpty(appInfo.getDescription())) {
                    holder.mTvIntro.setText(Html.fromHtml(appInfo.getDescription()));
                } else {
                    holder.mTvIntro.setText("");
                }
                holder.mBtnMagic.setTag(appInfo);
                holder.mBtnMagic.refresh();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //下一个item
        int nextPosition = position + 1;
        // Example: if position 3 is an app row and position 4 a banner, binding position 3 hides
        // its divider; the last row always shows its divider.
        if (nextPosition < getItemCount()) {
            if (getItemViewType(nextPosition) != 0) {
                holder.mDivider.setVisibility(View.GONE);
            } else {
                holder.mDivider.setVisibility(View.VISIBLE);
            }
        } else {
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
        @BindView(R.id.tv_tag)
        TextView mTvTag;
        @BindView(R.id.tv_version)
        TextView mTvVersion;
        @BindView(R.id.btn_magic)
        MagicButton mBtnMagic;
        @BindView(R.id.divider)
        View mDivider;

        AppViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Non-static because its constructor attaches the adapter's itemClickListener to the icon
     * once, at creation.
     */
    public class BannerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_ad_icon)
        ImageView mIvAdIcon;
        @BindView(R.id.tv_ad_tag)
        TextView mTvAdTag;
        @BindView(R.id.tv_ad_title)
        TextView mTvAdTitle;

        BannerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            mIvAdIcon.setOnClickListener(itemClickListener);
        }
    }

}
