/*
 * Vertical list of gift packs where each row's button depends on the gift's state. A gift that
 * already carries a code shows the code with tips and a copy button that puts the code on the
 * clipboard. A gift without a code shows the remaining share as a percentage, with either a claim
 * button that passes the gift id to the GetGiftCallback or, when none remain, a disabled button.
 * The buttons read their gift from the view tag set during binding, and the claim itself happens
 * outside this view, through the callback.
 */
package com.calrolio.android.ui.widget.container;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrolio.android.R;
import com.calrolio.android.util.AppUtils;
import com.calrolio.android.data.entity.GiftInfo;
import com.calrolio.android.framework.base.BaseRecyclerAdapter;
import com.calrolio.android.framework.event.ToastUtils;

public class GiftCollectionView extends ABaseItemCollectionView<GiftInfo, GiftCollectionView.ViewHolder> {

    /**
     * Null until setGetGiftCallback is called; claim taps are dropped while it is null.
     */
    private GetGiftCallback giftCallback;

    public interface GetGiftCallback {
        void onGetGift(String id);
    }

    public GiftCollectionView(Context context) {
        super(context);
    }

    public void setGetGiftCallback(GetGiftCallback giftCallback) {
        this.giftCallback = giftCallback;
    }

    @Override
    protected BaseRecyclerAdapter<GiftInfo, ViewHolder> createAdapter() {
        return new BaseRecyclerAdapter<GiftInfo, ViewHolder>() {
            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);

                GiftInfo item = getItem(position);
                if (item != null) {
                    if (!TextUtils.isEmpty(item.getTitle())) {
                        holder.mTvTitle.setText(Html.fromHtml(item.getTitle()));
                    } else {
                        holder.mTvTitle.setText("");
                    }
                    if (!TextUtils.isEmpty(item.getContent())) {
                        holder.mTvContent.setText(Html.fromHtml(item.getContent()));
                    } else {
                        holder.mTvContent.setText("");
                    }
                    // Remaining percentage, truncated: 37 left of 150 gives 24.67, shown as 24.
                    // Because the division is in floating point, a total of 0 gives
                    // Integer.MAX_VALUE when some remain and 0 when none remain.
                    int surplus = (int) (item.getRemainCount() * 100.0f / item.getTotalCount());
                    // A present code takes priority over the remaining counts.
                    if (!TextUtils.isEmpty(item.getCode())) {
                        holder.mTvGiftCode.setText(String.format("礼包码：%s", item.getCode()));
                        holder.mTvTips.setVisibility(View.VISIBLE);
                        holder.mTvTips.setText(item.getTips());
                        holder.mBtnGet.setText("复制");
                        holder.mBtnGet.setEnabled(true);
                        // The tag gives the shared listener the item for this row, since the
                        // listener is not tied to any one row.
                        holder.mBtnGet.setTag(item);
                        holder.mBtnGet.setOnClickListener(copyClickListener);
                    } else {
                        if (item.getRemainCount() > 0) {//剩余量大于0
                            // %% prints a literal percent sign after the number.
                            holder.mTvGiftCode.setText(String.format("剩余：%d%%", surplus));
                            holder.mTvTips.setVisibility(View.GONE);
                            holder.mBtnGet.setText("领取");
                            holder.mBtnGet.setEnabled(true);
                            holder.mBtnGet.setTag(item);
                            holder.mBtnGet.setOnClickListener(getClickListener);
                        } else {//剩余量为0
                            holder.mTvGiftCode.setText(String.format("剩余：%d%%", surplus));
                            holder.mTvTips.setVisibility(View.GONE);
                            holder.mBtnGet.setText("已领完");
                            // Disabled, so a tag and listener left over from a recycled row cannot
                            // fire.
                            holder.mBtnGet.setEnabled(false);
                        }
                    }
                }
                // Divider on every row but the last: with 3 items, rows 0 and 1 show it and row 2
                // hides it. This step runs even for a null item.
                if (position < getItemCount() - 1) {
                    holder.mDivider.setVisibility(View.VISIBLE);
                } else {
                    holder.mDivider.setVisibility(View.GONE);
                }
            }

            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new ViewHolder(LayoutInflater.from(GiftCollectionView.this.getContext()).inflate(R.layout.app_item_gift, parent, false));
            }
        };
    }

    public GiftCollectionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GiftCollectionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onItemClick(int position, GiftInfo item) {

    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        TextView mTvTitle;
        @BindView(R.id.tv_content)
        TextView mTvContent;
        @BindView(R.id.tv_gift_code)
        TextView mTvGiftCode;
        @BindView(R.id.tv_tips)
        TextView mTvTips;
        @BindView(R.id.btn_get)
        Button mBtnGet;
        @BindView(R.id.divider)
        View mDivider;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The adapter is created during the superclass constructor, before this field is set, but it
     * reads the field only at bind time, after construction has finished.
     */
    OnClickListener copyClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            GiftInfo item = (GiftInfo) v.getTag();
            if (item != null) {
                AppUtils.copyToClipboard(item.getCode());
                ToastUtils.show("已复制");
            }
        }
    };

    /**
     * Shared by all claimable rows; it sends only the gift id to the callback.
     */
    OnClickListener getClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            GiftInfo item = (GiftInfo) v.getTag();
            if (item != null) {
                if (giftCallback != null) {
                    giftCallback.onGetGift(item.getId());
                }
            }
        }
    };
}
