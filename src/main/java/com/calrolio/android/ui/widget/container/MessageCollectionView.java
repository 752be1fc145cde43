/*
 * Shows a list of MessageInfo items, one row per message, with each message's intro rendered as
 * HTML and a divider under every row but the last. A tap on an item that carries jump data hands
 * that data to JumpHelper and then tells an optional OnMessageReadListener. Both binding and
 * clicking write the intro to AppPreferences as the last home message. Binding writes it only for
 * items without jump data. Clicking writes it only for items with jump data.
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
import com.calrolio.android.common.helper.AppPreferences;
import com.calrolio.android.common.helper.JumpHelper;
import com.calrolio.android.data.entity.MessageInfo;
import com.calrolio.android.framework.base.BaseRecyclerAdapter;

public class MessageCollectionView extends ItemCollectionView<MessageInfo, MessageCollectionView.ViewHolder> {

    /**
     * Stays null until a listener is set; while null, a click still jumps but nobody is notified.
     */
    private OnMessageReadListener msgReadOutListener;

    public MessageCollectionView(Context context) {
        super(context);
    }

    public OnMessageReadListener getOnMsgReadOutListener() {
        return msgReadOutListener;
    }

    public void setOnMsgReadOutListener(OnMessageReadListener msgReadOutListener) {
        this.msgReadOutListener = msgReadOutListener;
    }

    public MessageCollectionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected BaseRecyclerAdapter<MessageInfo, ViewHolder> createAdapter() {
        return new BaseRecyclerAdapter<MessageInfo, ViewHolder>(){
            @Override
            public void onBindViewHolder(MessageCollectionView.ViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                MessageInfo messageInfo = getItem(position);
                if (messageInfo != null && !TextUtils.isEmpty(messageInfo.getIntro())) {
                    // The intro is rendered as HTML. A null message or an empty intro clears the
                    // text view.
                    holder.mTvText.setText(Html.fromHtml(messageInfo.getIntro()));
                } else {
                    holder.mTvText.setText(null);
                }
                // With 3 items, positions 0 and 1 show the divider and position 2 hides it.
                // Rebinding sets visibility both ways, so a recycled last-row holder gets its
                // divider back.
                if (position == getItemCount() - 1) {
                    holder.mViewDivider.setVisibility(GONE);
                } else {
                    holder.mViewDivider.setVisibility(VISIBLE);
                }
                // Each bind of a message without jump data overwrites the stored value. The stored
                // intro is therefore whichever such row was bound most recently, and that can
                // change as the list scrolls.
                if (messageInfo != null && messageInfo.getJumpData() == null) {
                    AppPreferences.getInstance().setLastHomeMsg(messageInfo.getIntro());
                }
            }

            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // The parent is passed only for layout params and not attached (false), because
                // RecyclerView adds the item view itself.
                return new ViewHolder(LayoutInflater.from(MessageCollectionView.this.getContext())
                        .inflate(R.layout.app_item_message, parent, false));
            }
        };
    }

    public MessageCollectionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onItemClick(int position, MessageInfo item) {
        // Messages without jump data ignore the tap entirely, so neither the stored message nor
        // the listener changes.
        if (item != null && item.getJumpData() != null) {
            AppPreferences.getInstance().setLastHomeMsg(item.getIntro());
            JumpHelper.handleJump(item.getJumpData());
            if (msgReadOutListener != null) {
                msgReadOutListener.onMessageRead();
            }
        }
    }

    /**
     * ButterKnife.bind fills mTvText and mViewDivider through the generated binding class, so both
     * are set before any onBindViewHolder call.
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

    /**
     * The listener is called after JumpHelper.handleJump has been given the clicked message's jump
     * data.
     */
    public interface OnMessageReadListener {
        /**
         * 消息被点开
         */
        void onMessageRead();
    }
}
