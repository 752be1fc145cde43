/*
 * Binds comment rows. Each row shows the author's avatar, level, time, nickname and gender, the
 * comment text with web links, the device model and Android version, and the reply count. It also
 * shows a preview of up to three replies, a pinned or featured badge and a report button. Every
 * row shares one report listener, which reads the comment id from the button's tag. That listener
 * either sends a logged-out user to login or opens a ReportDialog on the top activity.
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
import com.calrolio.android.data.entity.CommentInfo;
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
import java.util.List;

public class CommentAdapter extends BaseRecyclerAdapter<CommentInfo, CommentAdapter.AppViewHolder> {

    @Override
    public void onBindViewHolder(AppViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        CommentInfo commentInfo = getItem(position);

        // The time, nickname, level name, gender and report visibility are set only when the
        // comment has a user. Otherwise they are cleared and the report button is shown.
        UserInfo userInfo = commentInfo.getUser();
        if (userInfo != null) {
            Glide.with(BaseApplication.getAppContext())
                    .load(userInfo.getAvatar())
                    .placeholder(R.drawable.app_img_head_default)
                    .centerCrop()
                    .into(holder.mIvHeadIcon);
            // A level of 5 shows as Lv5.
            holder.mTvLevel.setText("Lv" + userInfo.getLevel());

            // A new formatter is built on each bind and uses the device's default time zone.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // getAddTime is in seconds; multiplying by 1000L gives milliseconds as a long, so 90
            // becomes 90000.
            holder.mTvTime.setText(sdf.format(new Date(commentInfo.getAddTime() * 1000L)));
            holder.mTvNickname.setText(userInfo.getNickname());
            if (!TextUtils.isEmpty(userInfo.getLevelName())) {
                holder.mTvLevelName.setVisibility(View.VISIBLE);
                holder.mTvLevelName.setText(userInfo.getLevelName());
            } else {
                holder.mTvLevelName.setVisibility(View.GONE);
            }
            AppUtils.setGenderIcon(holder.mIvGender, userInfo.getGender());
            // TextUtils.equals is null-safe. The report button is hidden when the session id
            // matches the author's id, and also when both ids are null.
            if (TextUtils.equals(UserSession.getUserId(), userInfo.getUserId())) {
                holder.mBtnReport.setVisibility(View.GONE);
            } else {
                holder.mBtnReport.setVisibility(View.VISIBLE);
            }
        } else {
            // Loading a null model cancels the previous request and leaves the default head
            // placeholder in place.
            Glide.with(BaseApplication.getAppContext())
                    .load((String) null)
                    .placeholder(R.drawable.app_img_head_default)
                    .into(holder.mIvHeadIcon);
            holder.mTvLevel.setText("");
            holder.mTvTime.setText("");
            holder.mTvNickname.setText("");
            holder.mTvLevelName.setVisibility(View.GONE);
            holder.mIvGender.setImageDrawable(null);
            holder.mBtnReport.setVisibility(View.VISIBLE);
        }

        // The auto-link mask is set before setText because TextView looks for links when the text
        // is assigned.
        holder.mTvContent.setAutoLinkMask(Linkify.WEB_URLS);
        holder.mTvContent.setText(commentInfo.getContent());
        holder.mTvPhoneModel.setText(commentInfo.getPhoneModel());
        // The Android version row is hidden when the version is null or empty.
        if (!TextUtils.isEmpty(commentInfo.getAndroidVersion())) {
            holder.mLayoutAndroidVersion.setVisibility(View.VISIBLE);
            holder.mTvAndroidVersion.setText(commentInfo.getAndroidVersion());
        } else {
            holder.mLayoutAndroidVersion.setVisibility(View.GONE);
        }
        holder.mTvCommentNum.setText(String.valueOf(commentInfo.getReplyCount()));

        // 显示回复列表
        List<ReplyInfo> replyInfoList = commentInfo.getReplies();
        // Builds an HTML preview of the first replies. With 5 replies, count is 3, giving three
        // lines joined by two br tags. Each line has a coloured "nickname：" if the reply has a
        // user, then "@name " if it answers someone, then the reply text.
        if (replyInfoList != null && replyInfoList.size() > 0) {
            holder.mTvReplyList.setVisibility(View.VISIBLE);
            holder.mTvReplyList.setText("");
            int count = Math.min(3, replyInfoList.size());
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < count; i++) {
                ReplyInfo replyInfo = replyInfoList.get(i);
                UserInfo userInfoInside = replyInfo.getUser();
                if (userInfoInside != null) {
                    // Names and content pass through htmlEncode, so a character such as < in user
                    // text shows literally instead of becoming markup.
                    builder.append(String.format("<font color=\"#33c6ff\">%s：</font>", htmlEncode(userInfoInside.getNickname())));
                }
                if (replyInfo.getReplyToUser() != null) {
                    builder.append(String.format("@%s ", htmlEncode(replyInfo.getReplyToUser().getNickname())));
                }
                builder.append(htmlEncode(replyInfo.getContent()));
                if (i < count - 1) {
                    builder.append("<br>");
                }
            }
            holder.mTvReplyList.setText(Html.fromHtml(builder.toString()));
        } else {
            holder.mTvReplyList.setVisibility(View.GONE);
        }

        // 置顶、精华
        if (commentInfo.getSeal() > 0) {
            holder.mIvSeal.setVisibility(View.VISIBLE);
            switch (commentInfo.getSeal()) {
                // 置顶
                case 1:
                    holder.mIvSeal.setImageResource(R.drawable.app_ic_comment_top);
                    break;
                // 精华
                case 2:
                    holder.mIvSeal.setImageResource(R.drawable.app_ic_comment_elite);
                    break;
            }
        } else {
            holder.mIvSeal.setVisibility(View.GONE);
        }

        // 分割线
        if (position < getItemCount() - 1) {
            holder.mViewBottomLine.setVisibility(View.VISIBLE);
        } else {
            holder.mViewBottomLine.setVisibility(View.GONE);
        }

        // The comment id is stored in the button's tag. The listener casts it back with (String),
        // so getId must return a String or null.
        holder.mBtnReport.setTag(commentInfo.getId());
        holder.mBtnReport.setOnClickListener(reportClickListener);
    }

    /**
     * Escapes HTML special characters; a null string becomes the literal text null.
     */
    private static String htmlEncode(String text) {
        return text == null ? "null" : TextUtils.htmlEncode(text);
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent's context and attachToRoot false, so RecyclerView can attach
        // the row itself.
        View rootView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.app_item_comment, parent, false);
        return new AppViewHolder(rootView);
    }

    public class AppViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_head_icon)
        RoundImageView mIvHeadIcon;
        @BindView(R.id.tv_level)
        TextView mTvLevel;
        @BindView(R.id.iv_seal)
        ImageView mIvSeal;
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.tv_nickname)
        TextView mTvNickname;
        @BindView(R.id.iv_gender)
        ImageView mIvGender;
        @BindView(R.id.tv_level_name)
        TextView mTvLevelName;
        @BindView(R.id.btn_report)
        Button mBtnReport;
        @BindView(R.id.tv_content)
        TextView mTvContent;
        @BindView(R.id.tv_phone_model)
        TextView mTvPhoneModel;
        @BindView(R.id.layout_android_version)
        LinearLayout mLayoutAndroidVersion;
        @BindView(R.id.tv_android_version)
        TextView mTvAndroidVersion;
        @BindView(R.id.tv_comment_num)
        TextView mTvCommentNum;
        @BindView(R.id.tv_reply_list)
        TextView mTvReplyList;
        @BindView(R.id.view_bottom_line)
        View mViewBottomLine;

        AppViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * A single listener instance serves every row, and all per-row data comes from the tag of the
     * clicked view.
     */
    View.OnClickListener reportClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.btn_report) {
                // A logged-out user is sent to login with a toast, and no dialog opens.
                if (!UserSession.isLoggedIn()) {
                    JumpNavigator.openLogin();
                    ToastUtils.showToast("请先登录帐号");
                    return;
                }
                // The dialog is attached to the activity on top of the stack, with
                // ReportRequest.SUB_TYPE_FIRST as its subtype and the tag as the comment id.
                ReportDialog reportDialog = new ReportDialog(
                        ActivityStack.getInstance().getTopActivity(),
                        ReportRequest.SUB_TYPE_FIRST,
                        (String) v.getTag());
                reportDialog.show();
            }
        }
    };
}
