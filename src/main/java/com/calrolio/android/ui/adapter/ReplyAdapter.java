/*
 * Shows replies to a comment, one row per ReplyInfo. Each row holds the author's avatar, level,
 * nickname and gender, the time, the text with an optional @mention prefix, and the phone model
 * and Android version. Each bind creates a ReplyActionListener holding that row's reply, so the
 * reply and report taps act on the item the row shows at that moment. Reply hands the item to the
 * OnReplyClickListener given at construction; report needs a logged-in session and otherwise opens
 * login. Both actions are hidden on the signed-in user's own replies.
 */
package com.calrolio.android.ui.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.calrolio.android.R;
import com.calrolio.android.common.core.UserSession;
import com.calrolio.android.common.helper.JumpNavigator;
import com.calrolio.android.data.entity.ReplyInfo;
import com.calrolio.android.data.entity.UserInfo;
import com.calrolio.android.framework.activity.ActivityStack;
import com.calrolio.android.framework.base.BaseApplication;
import com.calrolio.android.framework.base.BaseRecyclerAdapter;
import com.calrolio.android.framework.event.ToastUtils;
import com.calrolio.android.request.ReportRequest;
import com.calrolio.android.util.AppUtils;
import com.calrolio.android.ui.dialog.ReportDialog;
import com.calrolio.android.ui.widget.shapeimageview.RoundImageView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ReplyAdapter extends BaseRecyclerAdapter<ReplyInfo, ReplyAdapter.AppViewHolder> {
    /**
     * May be null, in which case reply taps are ignored.
     */
    private OnReplyClickListener listener;

    public ReplyAdapter(OnReplyClickListener listener) {
        super();
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(AppViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        ReplyInfo reply = getItem(position);
        // A new listener per bind, so a recycled row never acts on the reply it showed before.
        ReplyActionListener actionListener = new ReplyActionListener(reply);

        UserInfo user = reply.getUser();
        // Reply time is in seconds, so it is scaled to milliseconds before formatting.
        holder.mTvTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(reply.getTime() * 1000L)));
        if (user != null) {
            Glide.with(BaseApplication.getAppContext())
                    .load(user.getAvatarUrl())
                    .placeholder(R.drawable.app_img_head_default)
                    .centerCrop()
                    .into(holder.mIvHeadIcon);
            holder.mTvLevel.setText("Lv" + user.getLevel());

            holder.mTvNickname.setText(user.getNickname());

            if (!TextUtils.isEmpty(user.getLevelName())) {
                holder.mTvLevelName.setVisibility(View.VISIBLE);
                holder.mTvLevelName.setText(user.getLevelName());
            } else {
                holder.mTvLevelName.setVisibility(View.GONE);
            }
            AppUtils.setGenderIcon(holder.mIvGender, user.getGender());
            // The signed-in user's own replies get neither the reply entry nor the report button;
            // both checks make the same comparison.
            if (TextUtils.equals(UserSession.getUserId(), user.getUserId())) {
                holder.mLayoutReply.setVisibility(View.GONE);
            } else {
                holder.mLayoutReply.setVisibility(View.VISIBLE);
            }
            if (TextUtils.equals(UserSession.getUserId(), user.getUserId())) {
                holder.mBtnReport.setVisibility(View.GONE);
            } else {
                holder.mBtnReport.setVisibility(View.VISIBLE);
            }
        } else {
            // With no user, every author field is reset, because a recycled row still holds the
            // previous author's values; loading null leaves the avatar on the placeholder.
            Glide.with(BaseApplication.getAppContext())
                    .load((String) null)
                    .placeholder(R.drawable.app_img_head_default)
                    .centerCrop()
                    .into(holder.mIvHeadIcon);
            holder.mTvLevel.setText("");
            holder.mTvNickname.setText("");
            holder.mTvLevelName.setVisibility(View.GONE);
            holder.mIvGender.setImageDrawable(null);
            holder.mLayoutReply.setVisibility(View.VISIBLE);
            holder.mBtnReport.setVisibility(View.VISIBLE);
        }
        StringBuilder builder = new StringBuilder();
        // The mentioned user's nickname is HTML-escaped before it goes into the font tag, then the
        // content is appended and the whole string is parsed by Html.fromHtml; for a nickname a<b
        // the prefix becomes @a&lt;b： in the highlight color.
        if (reply.getReplyUser() != null) {
            String replyNickname = reply.getReplyUser().getNickname();
            builder.append(String.format("<font color=\"#33c6ff\">@%s：</font>",
                    replyNickname == null ? null : TextUtils.htmlEncode(replyNickname)));
        }
        builder.append(reply.getContent());

        // Web addresses in the text become clickable links.
        holder.mTvContent.setAutoLinkMask(Linkify.WEB_URLS);
        holder.mTvContent.setText(Html.fromHtml(builder.toString()));

        holder.mTvPhoneModel.setText(reply.getPhoneModel());
        if (!TextUtils.isEmpty(reply.getAndroidVersion())) {
            holder.mLayoutAndroidVersion.setVisibility(View.VISIBLE);
            holder.mTvAndroidVersion.setText(reply.getAndroidVersion());
        } else {
            holder.mLayoutAndroidVersion.setVisibility(View.GONE);
        }
        // The bottom line is hidden under the last row only; with 3 replies, only position 2 hides
        // it.
        if (position < getItemCount() - 1) {
            holder.mViewBottomLine.setVisibility(View.VISIBLE);
        } else {
            holder.mViewBottomLine.setVisibility(View.GONE);
        }

        holder.mBtnReport.setOnClickListener(actionListener);
        holder.mLayoutReply.setOnClickListener(actionListener);
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AppViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.app_item_comment_reply, parent, false));
    }

    /**
     * Inner class holding the row views bound by ButterKnife from app_item_comment_reply.
     */
    public class AppViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head_icon)
        RoundImageView mIvHeadIcon;
        @BindView(R.id.tv_level)
        TextView mTvLevel;
        @BindView(R.id.tv_nickname)
        TextView mTvNickname;
        @BindView(R.id.iv_gender)
        ImageView mIvGender;
        @BindView(R.id.tv_level_name)
        TextView mTvLevelName;
        @BindView(R.id.btn_report)
        Button mBtnReport;
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.tv_content)
        TextView mTvContent;
        @BindView(R.id.tv_phone_model)
        TextView mTvPhoneModel;
        @BindView(R.id.tv_android_version)
        TextView mTvAndroidVersion;
        @BindView(R.id.layout_android_version)
        LinearLayout mLayoutAndroidVersion;
        @BindView(R.id.layout_reply)
        LinearLayout mLayoutReply;
        @BindView(R.id.view_bottom_line)
        View mViewBottomLine;

        AppViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    /**
     * Callback for the reply action; receives the reply whose row was tapped.
     */
    public interface OnReplyClickListener {
        void onReply(ReplyInfo replyInfo);
    }

    private class ReplyActionListener implements View.OnClickListener {
        private ReplyInfo reply;

        public ReplyActionListener(ReplyInfo reply) {
            this.reply = reply;
        }

        @Override
        public void onClick(View v) {
            // One listener serves both views, told apart by view id.
            switch (v.getId()) {
                case R.id.layout_reply:
                    if (listener != null) {
                        listener.onReply(reply);
                    }
                    break;
                case R.id.btn_report:
                    if (!UserSession.isLoggedIn()) {
                        JumpNavigator.openLogin();
                        ToastUtils.show("请先登录帐号");
                    } else {
                        // The dialog opens on the top activity from ActivityStack and reports this
                        // reply by its id with ReportRequest.SUB_TYPE_SECOND.
                        new ReportDialog(ActivityStack.getInstance().getTopActivity(), ReportRequest.SUB_TYPE_SECOND, reply.getId())
                                .show();
                    }
                    break;
            }

        }
    }
}
