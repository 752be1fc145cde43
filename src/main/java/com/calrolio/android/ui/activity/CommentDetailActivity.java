/*
 * Shows one comment together with its app and a paged list of replies, and lets the user reply to
 * the comment or to a single reply. The header view shows the app and the comment and is inflated
 * by getFooterView; onCreate then fills it from the two Parcelables that parseIntent read.
 * ReplyPresenter loads replies for the app and comment ids and submits new ones. replyTarget holds
 * the reply being answered; null means the comment itself. After each load the header counts are
 * refreshed from the page total.
 */
package com.calrolio.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.calrolio.android.R;
import com.calrolio.android.common.base.BaseListActivity;
import com.calrolio.android.common.core.UserSession;
import com.calrolio.android.common.helper.JumpNavigator;
import com.calrolio.android.common.helper.LoadingHelper;
import com.calrolio.android.data.entity.AppInfo;
import com.calrolio.android.data.entity.CommentInfo;
import com.calrolio.android.data.entity.PageResult;
import com.calrolio.android.data.entity.ReplyInfo;
import com.calrolio.android.data.entity.UserInfo;
import com.calrolio.android.framework.activity.ActivityStack;
import com.calrolio.android.framework.base.BaseApplication;
import com.calrolio.android.framework.base.BaseRecyclerAdapter;
import com.calrolio.android.framework.util.BroadcastHelper;
import com.calrolio.android.framework.event.ToastUtils;
import com.calrolio.android.presenter.ReplyPresenter;
import com.calrolio.android.request.ReportRequest;
import com.calrolio.android.ui.adapter.ReplyAdapter;
import com.calrolio.android.ui.dialog.ReportDialog;
import com.calrolio.android.ui.widget.GameTagsLayout;
import com.calrolio.android.ui.widget.TagIconView;
import com.calrolio.android.ui.widget.shapeimageview.RoundImageView;
import com.calrolio.android.util.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CommentDetailActivity extends BaseListActivity<ReplyPresenter, ReplyInfo> implements
        ReplyPresenter.ReplyView, ReplyAdapter.OnReplyClickListener, View.OnClickListener {

    /**
     * Intent keys for the Parcelable AppInfo and CommentInfo; both are needed because
     * createPresenter reads ids from each.
     */
    public static String EXTRA_APP_INFO = "KEY_APP_INFO";
    public static String EXTRA_COMMENT_INFO = "KEY_COMMENT_INFO";

    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.layout_reply_to)
    LinearLayout mLayoutComment;
    @BindView(R.id.tv_comment_user)
    TextView mTvCommentUser;
    @BindView(R.id.btn_send)
    Button mBtnSend;

    private AppInfo appInfo;
    private CommentInfo commentInfo;

    private View headerView;
    private RelativeLayout appInfoLayout;
    private TagIconView iconView;
    private TextView tvGameName;
    private TextView tvClassName;
    private TextView tvFileSize;
    private GameTagsLayout tagsLayout;
    private RoundImageView headIcon;
    private Button btnReport;
    private TextView tvNickname;
    private ImageView ivGender;
    private TextView tvLevel;
    private TextView tvLevelName;
    private TextView tvTime;
    private TextView tvContent;
    private TextView tvPhoneModel;
    /**
     * Package-private, unlike the other header fields, but filled the same way in getFooterView.
     */
    LinearLayout layoutAndroidVersion;
    TextView tvAndroidVersion;

    private TextView tvCommentNum;
    private TextView tvReplyNum;

    @Override
    protected View getFooterView() {

        // The app and comment block is inflated here and its child views are cached in fields for
        // bindAppAndComment to fill later.
        headerView = View.inflate(this, R.layout.app_view_header_reply, null);

        appInfoLayout = headerView.findViewById(R.id.layout_appinfo);
        iconView = headerView.findViewById(R.id.iv_icon);
        tvGameName = headerView.findViewById(R.id.tv_game_name);
        tvClassName = headerView.findViewById(R.id.tv_class_name);
        tvFileSize = headerView.findViewById(R.id.tv_file_size);
        tagsLayout = headerView.findViewById(R.id.game_tags_layout);
        headIcon = headerView.findViewById(R.id.iv_head_icon);
        btnReport = headerView.findViewById(R.id.btn_report);
        tvNickname = headerView.findViewById(R.id.tv_nickname);
        ivGender = headerView.findViewById(R.id.iv_gender);
        tvLevel = headerView.findViewById(R.id.tv_level);
        tvLevelName = headerView.findViewById(R.id.tv_level_name);
        tvTime = headerView.findViewById(R.id.tv_time);
        tvContent = headerView.findViewById(R.id.tv_content);
        tvPhoneModel = headerView.findViewById(R.id.tv_phone_model);
        layoutAndroidVersion = headerView.findViewById(R.id.layout_android_version);
        tvAndroidVersion = headerView.findViewById(R.id.tv_android_version);
        tvCommentNum = headerView.findViewById(R.id.tv_comment_num);
        tvReplyNum = headerView.findViewById(R.id.tv_reply_num);

        // All four views send their clicks to onClick, which tells them apart by view id.
        appInfoLayout.setOnClickListener(this);
        tvClassName.setOnClickListener(this);
        headerView.setOnClickListener(this);
        btnReport.setOnClickListener(this);

        return headerView;
    }

    @Override
    protected String getEmptyText() {

        return "此评论暂无回复";
    }

    @Override
    public void showSubmitting() {

        LoadingHelper.getInstance().show("发表中...");
    }

    @Override
    public void onReply(ReplyInfo pair) {

        // Tapping reply on an item toggles the keyboard and points the send button at that reply.
        toggleKeyboard();
        setReplyTarget(pair);
    }

    @Override
    public void onReplySuccess() {

        LoadingHelper.getInstance().dismiss();

        // 刷新一下列表
        presenter.reload();

        // 隐藏键盘
        hideKeyboard();

        // 清除输入框
        mEtContent.setText("");

        // 广播发表成功
        BroadcastHelper.send(new Intent("com.kuyu.android.SEND_REPLY_SUCCESS"));
    }

    @Override
    public void onReplyFailed() {

        LoadingHelper.getInstance().dismiss();
    }

    @Override
    public void finish() {

        // The keyboard is hidden before the window goes away, so it is not left open over the
        // previous screen.
        hideKeyboard();
        super.finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setTitleText("评论详情");
        // Uses header views that getFooterView assigned, so the base class must have called it
        // during super.onCreate.
        bindAppAndComment();
    }

    private void bindAppAndComment() {

        // 绑定应用信息
        if (appInfo != null) {

            iconView.setAppInfo(appInfo);
            tvGameName.setText(Html.fromHtml(appInfo.getName()));
            tvFileSize.setText(AppUtils.formatFileSize(appInfo.getFileSize()));
            AppUtils.setUnderlinedText(tvClassName, appInfo.getClassName());
            tagsLayout.setRightMargin(10);
            tagsLayout.setTags(appInfo.getTagList(), 11);
        }

        // 绑定评论信息
        if (commentInfo != null) {

            UserInfo userInfo = commentInfo.getUserInfo();

            if (userInfo != null) {

                // The app context is used for the image load, so the request is not tied to this
                // activity's lifecycle; the default head image shows until it loads.
                Glide.with(BaseApplication.getContext()).load(userInfo.getAvatar())
                        .placeholder(R.drawable.app_img_head_default)
                        .centerCrop()
                        .into(headIcon);

                tvLevel.setText("Lv" + userInfo.getLevel());

                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // The comment time is in seconds; multiplying by 1000L as a long gives the
                // milliseconds Date expects without int overflow, so 1,000 s becomes 1,000,000 ms.
                String dateString =
                        dateFormat.format(new Date(commentInfo.getTime() * 1000L));
                tvTime.setText(dateString);

                tvNickname.setText(userInfo.getNickname());

                // The level name row is hidden when the user has none, instead of showing an empty
                // label.
                if (!TextUtils.isEmpty(userInfo.getLevelName())) {

                    tvLevelName.setVisibility(View.VISIBLE);
                    tvLevelName.setText(userInfo.getLevelName());
                } else {

                    tvLevelName.setVisibility(View.GONE);
                }

                AppUtils.setGenderIcon(ivGender, userInfo.getGender());

                // Users cannot report their own comments: the report button is hidden when the
                // session user id equals the author's id.
                if (TextUtils.equals(UserSession.getUserId(), userInfo.getUserId())) {

                    btnReport.setVisibility(View.GONE);
                } else {

                    btnReport.setVisibility(View.VISIBLE);
                }
            }

            // The mask is set before the text, so web URLs in the comment become tappable links.
            tvContent.setAutoLinkMask(Linkify.WEB_URLS);
            tvContent.setText(commentInfo.getContent());
            tvPhoneModel.setText(commentInfo.getPhoneModel());

            if (!TextUtils.isEmpty(commentInfo.getAndroidVersion())) {
                layoutAndroidVersion.setVisibility(View.VISIBLE);
                tvAndroidVersion.setText(commentInfo.getAndroidVersion());
            } else {
                layoutAndroidVersion.setVisibility(View.GONE);
            }

            // Starts with the count carried by the comment; updateReplyCounts replaces it with the
            // server total after each page load.
            tvCommentNum.setText(String.valueOf(commentInfo.getReplyCount()));
        }
    }

    @Override
    @OnClick({R.id.btn_send})
    public void onClick(View view) {

        switch (view.getId()) {

            case R.id.layout_appinfo:

                if (appInfo != null) {

                    JumpNavigator.openGameDetail(appInfo.getId(), appInfo.getName());
                }
                break;

            case R.id.tv_class_name:

                // Opens the category list with list type 1 for this app's class id and name.
                JumpNavigator.openSortGameList(1,
                        appInfo.getClassId(),
                        appInfo.getClassName());
                break;

            case R.id.btn_report:

                if (!UserSession.isLoggedIn()) {

                    JumpNavigator.openLogin();
                    ToastUtils.show("请先登录帐号");
                    return;
                }

                // The dialog is built on the stack's top activity and reports this comment's id
                // with the SUB_TYPE_SECOND subtype.
                new ReportDialog(ActivityStack
                        .getInstance().getTopActivity(),
                        ReportRequest.SUB_TYPE_SECOND,
                        commentInfo.getId()).show();
                break;

            case R.id.header:

                setReplyTarget(null);
                break;

            case R.id.btn_send:

                if (!UserSession.isLoggedIn()) {

                    JumpNavigator.openLogin();
                    ToastUtils.show("请先登录帐号");
                    return;
                }

                // An empty string as the target id means the reply goes to the comment itself
                // rather than to a particular reply.
                presenter.submitReply(mEtContent.getText().toString(),
                        replyTarget == null ? "" : replyTarget.getId());
                break;

            default:
                break;
        }
    }

    @Override
    protected void parseIntent() {

        Intent intent = getIntent();

        if (intent != null) {

            appInfo = intent.getParcelableExtra(EXTRA_APP_INFO);
            commentInfo = intent.getParcelableExtra(EXTRA_COMMENT_INFO);
        }
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {

        return new ReplyAdapter(this);
    }

    @Override
    protected int getLayoutId() {

        return R.layout.app_activity_comment_detail;
    }

    @Override
    public ReplyPresenter createPresenter() {

        // Needs both appInfo and commentInfo to be non-null here, which holds only when
        // parseIntent found both extras.
        return new ReplyPresenter(this, appInfo.getId(), commentInfo.getId());
    }

    private void setReplyTarget(ReplyInfo pair) {

        // A reply without user info is treated like no target: the reply-to bar is hidden and
        // replyTarget is cleared.
        if (pair != null && mLayoutComment != null && pair.getUserInfo() != null) {

            replyTarget = pair;
            mLayoutComment.setVisibility(View.VISIBLE);
            mTvCommentUser.setText(pair.getUserInfo().getNickname());
        } else {

            replyTarget = null;
            mLayoutComment.setVisibility(View.GONE);
        }

        // Focus always moves to the input, whichever branch ran.
        mEtContent.requestFocus();
    }

    /**
     * Read by the send button; null means the reply is aimed at the comment.
     */
    private ReplyInfo replyTarget;

    @Override
    public void onDataLoaded(PageResult<ReplyInfo> result, boolean isEnd) {

        super.onDataLoaded(result, isEnd);
        updateReplyCounts(result);
    }

    @Override
    public void onMoreDataLoaded(PageResult<ReplyInfo> result, boolean isEnd) {

        super.onMoreDataLoaded(result, isEnd);
        updateReplyCounts(result);
    }

    private void updateReplyCounts(PageResult<ReplyInfo> result) {

        tvCommentNum.setText(String.valueOf(result.getTotal()));
        // Both counters show the same page total; a total of 12 gives "12" and "全部回复(12)".
        tvReplyNum.setText(String.format("全部回复(%d)", result.getTotal()));
    }
}
