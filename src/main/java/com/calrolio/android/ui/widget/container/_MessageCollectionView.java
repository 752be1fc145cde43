/*
 * Lists messages, showing each intro as HTML with a divider between rows. Messages without jump
 * data are recorded as read when they are bound. Messages with jump data are recorded only when
 * tapped, and the tap also runs their jump and notifies the MsgReadOutListener. Taps on messages
 * without jump data do nothing.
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrolio.android.R;
import com.calrolio.android.common.helper.AppPrefs;
import com.calrolio.android.common.helper.JumpNavigator;
import com.calrolio.android.data.entity.MessageInfo;
import com.calrolio.android.framework.base.BaseRecyclerAdapter;

public class _MessageCollectionView extends ABaseItemCollectionView<MessageInfo, _MessageCollectionView.ViewHolder>{

    /**
     * Called after a message with jump data has been tapped, recorded and opened.
     */
    public interface MsgReadOutListener {
        void onReadOut();
    }

    /**
     * Optional; when it is null, taps are handled without any notification.
     */
    private MsgReadOutListener readOutListener;

    public _MessageCollectionView(Context context) {
        super(context);
    }

    public MsgReadOutListener getOnMsgReadOutListener() {
        return readOutListener;
    }

    public void setOnMsgReadOutListener(MsgReadOutListener onMsgReadOutListener) {
        this.readOutListener = onMsgReadOutListener;
    }

    public _MessageCollectionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected BaseRecyclerAdapter<MessageInfo, _MessageCollectionView.ViewHolder> createAdapter() {
        return new BaseRecyclerAdapter<MessageInfo, ViewHolder>() {
            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                MessageInfo i = getItem(position);
                // The intro is rendered as HTML. Without an intro the text view is cleared.
                if (i != null && !TextUtils.isEmpty(i.getIntro())) {
                    holder.mTvText.setText(Html.fromHtml(i.getIntro()));
                } else {
                    holder.mTvText.setText("");
                }

                // The last row has no divider below it. Every other row sets the divider visible
                // explicitly, which resets recycled holders.
                if (position == getItemCount() - 1) {
                    holder.mViewDivider.setVisibility(GONE);
                } else {
                    holder.mViewDivider.setVisibility(VISIBLE);
                }

                // 无跳转数据的消息显示后即记为已读
                if (i != null && i.getJumpData() == null) {
                    // Each such bind overwrites the stored value, so the last message bound this
                    // way is the one kept.
                    AppPrefs.getInstance().setLastHomeMsg(i.getIntro());
                }

            }

            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.app_item_message, parent, false));
            }
        };
    }



    public _MessageCollectionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onItemClick(int position, MessageInfo msgInfo) {
        // Writes the same preference that onBindViewHolder uses, so a tapped message with a jump
        // is recorded the same way as a shown message without one.
        if (msgInfo != null && msgInfo.getJumpData() != null){
            AppPrefs.getInstance().setLastHomeMsg(msgInfo.getIntro());
            JumpNavigator.handleJump(msgInfo.getJumpData());
            if (readOutListener != null) {
                readOutListener.onReadOut();
            }
        }
    }

    /**
     * Holds a row's views, filled by ButterKnife.bind in the constructor.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_text)
        TextView mTvText;
        @BindView(R.id.divider)
        View mViewDivider;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
