/*
 * Shows one comment on an app in a list header, lists its replies below, and lets the user send a
 * reply to the comment or to a chosen reply. The AppInfo and CommentInfo come from intent extras
 * and feed both the header and the ReplyPresenter, which needs the app id and the comment id.
 * Presenter callbacks update the reply counts and drive a loading dialog around sending. The
 * replyTo field holds the current reply target: selecting a reply in the adapter sets it, a header
 * click or an invalid reply clears it, and a send passes its reply id, or an empty string when
 * there is none.
 */
package com.calrolio.android.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.calrolio.android.R;
import com.calrolio.android.ThisApplication;
import com.calrolio.android.presenter.ReplyPresenter;
import com.calrolio.android.common.helper.ActionHelper;
import com.calrolio.android.common.helper.LoadingDialog;
import com.calrolio.android.common.util.AppActions;
import com.calrolio.android.common.base.BaseListActivity;
import com.calrolio.android.common.core.UserSession;
import com.calrolio.android.data.model.AppInfo;
import com.calrolio.android.data.model.CommentInfo;
import com.calrolio.android.data.model.ListResult;
import com.calrolio.android.data.model.Reply;
import com.calrolio.android.data.model.UserInfo;
import com.calrolio.android.data.net.request.ReportType;
import com.calrolio.android.framework.base.BaseListAdapter;
import com.calrolio.android.framework.base.BasePresenter;
import com.calrolio.android.framework.manager.AppManager;
import com.calrolio.android.framework.util.BroadcastUtils;
import com.calrolio.android.framework.util.ToastUtils;
import com.calrolio.android.ui.adapter.ReplyAdapter;
import com.calrolio.android.ui.dialog.ReportDialog;
import com.calrolio.android.ui.widget.ExpandTextView;
import com.calrolio.android.ui.widget.TagIconView;
import com.calrolio.android.ui.widget.shapeimageview.RoundImageView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ReplyActivity extends BaseListActivity implements View.OnClickListener,
        ReplyPresenter.ReplyView, ReplyAdapter.ReplyItemListener {
    /**
     * Intent extra names under which callers must put the AppInfo and CommentInfo parcelables.
     */
    public static String appInfoKey = "KEY_APP_INFO";
    public static String commentInfoKey = "KEY_COMMENT_INFO";

    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.btn_send)
    Button mBtnSend;

    @BindView(R.id.layout_reply_to)
    LinearLayout mLayoutComment;
    @BindView(R.id.tv_comment_user)
    TextView mTvCommentUser;

    private View headerView;
    private TagIconView tagIcon;
    private TextView tvGameName, tvClassName, tvFileSize, tvGameIntro;
    private RoundImageView ivHeadIcon;
    private Button btnReport;
    private TextView tvNickname;
    private ImageView ivGender;
    private TextView tvLevel;
    private TextView tvLevelName;
    private TextView tvTime;
    private ExpandTextView tvContent;
    private TextView tvShowAll;
    private TextView tvRetract;
    private TextView tvPhoneModel, tvCommentNum, tvReplyNum;

    private CommentInfo commentInfo;
    private AppInfo appInfo;
    /**
     * The reply currently being answered; null means the reply goes to the comment itself.
     */
    private Reply replyTo;

    @Override
    protected String getEmptyText() {
        return "此评论暂无回复";
    }

    public ReplyPresenter createPresenter() {
        // Dereferences appInfo and commentInfo, so both extras must have been read before the
        // presenter is created.
        return new ReplyPresenter(this, appInfo.getAppId(), commentInfo.getCommentId());
    }

    @Override
    protected BaseListAdapter createAdapter() {
        return new ReplyAdapter(this);
    }

    @Override
    protected View createHeaderView() {
        // Several header children are also wired as click sources below, and their clicks all land
        // in onClick.
        headerView = View.inflate(this, R.layout.app_view_header_reply, null);
        tagIcon = headerView.findViewById(R.id.iv_icon);
        tvGameName = headerView.findViewById(R.id.tv_game_name);
        tvClassName = headerView.findViewById(R.id.tv_class_name);
        tvFileSize = headerView.findViewById(R.id.tv_file_size);
        tvGameIntro = headerView.findViewById(R.id.tv_game_intro);
        ivHeadIcon = headerView.findViewById(R.id.iv_head_icon);
        btnReport = headerView.findViewById(R.id.btn_report);
        tvNickname = headerView.findViewById(R.id.tv_nickname);
        ivGender = headerView.findViewById(R.id.iv_gender);
        tvLevel = headerView.findViewById(R.id.tv_level);
        tvLevelName = headerView.findViewById(R.id.tv_level_name);
        tvTime = headerView.findViewById(R.id.tv_time);
        tvContent = headerView.findViewById(R.id.tv_content);
        tvShowAll = headerView.findViewById(R.id.tv_show_all);
        tvRetract = headerView.findViewById(R.id.tv_retract);
        tvPhoneModel = headerView.findViewById(R.id.tv_phone_model);
        tvCommentNum = headerView.findViewById(R.id.tv_comment_num);
        tvReplyNum = headerView.findViewById(R.id.tv_reply_num);

        tvClassName.setOnClickListener(this);
        headerView.setOnClickListener(this);
        btnReport.setOnClickListener(this);

        return headerView;
    }

    @Override
    protected void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            appInfo = intent.getParcelableExtra(appInfoKey);
            commentInfo = intent.getParcelableExtra(commentInfoKey);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_reply;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("评论详情");

        // fillHeader uses the header views and the extras, so both must already be set by the time
        // super.onCreate returns.
        fillHeader();
    }

    private void fillHeader() {
        // Each part of the header is filled only when its extra is present; a missing extra leaves
        // that part blank.
        if (appInfo != null) {
            tagIcon.setAppInfo(appInfo);
            tvGameName.setText(Html.fromHtml(appInfo.getName()));
            tvFileSize.setText(AppActions.formatFileSize(appInfo.getFileSize()));
            AppActions.showClassName(tvClassName, appInfo.getClassName());
            tvGameIntro.setText(Html.fromHtml(appInfo.getIntro()));
        }

        if (commentInfo != null) {
            UserInfo userInfo = commentInfo.getUserInfo();
            if (userInfo != null) {
                Glide.b(ThisApplication.getContext()).a(userInfo.getUserHeadUrl()).h()
                        .a(R.drawable.app_img_head_default).a().a(ivHeadIcon);
                tvLevel.setText("Lv" + userInfo.getLevel());
                // The stored time is in seconds and is scaled to milliseconds for Date; for
                // example, 90 becomes 90000 ms. The L suffix keeps the product in long arithmetic.
                tvTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(
                        commentInfo.getCreateTime() * 1000L)));
                // Falls back to the user name when the nickname is null or empty.
                tvNickname.setText(!TextUtils.isEmpty(userInfo.getNickName()) ? userInfo.getNickName()
                        : userInfo.getUserName());
                if (!TextUtils.isEmpty(userInfo.getLevelName())) {
                    tvLevelName.setVisibility(View.VISIBLE);
                    tvLevelName.setText(userInfo.getLevelName());
                } else {
                    tvLevelName.setVisibility(View.GONE);
                }
                // Sex 2 shows the female icon and 1 the male icon; any other value hides the icon.
                if (userInfo.getSex() == 2) {
                    ivGender.setVisibility(View.VISIBLE);
                    ivGender.setImageResource(R.drawable.app_ic_gender_female);
                } else if (userInfo.getSex() == 1) {
                    ivGender.setVisibility(View.VISIBLE);
                    ivGender.setImageResource(R.drawable.app_ic_gender_male);
                } else {
                    ivGender.setVisibility(View.GONE);
                }

                // Hides the report button on the current user's own comment.
                if (TextUtils.equals(UserSession.getUserId(), userInfo.getUserId())) {
                    btnReport.setVisibility(View.GONE);
                } else {
                    btnReport.setVisibility(View.VISIBLE);
                }
            }
            tvContent.setText(commentInfo.getContent());
            tvContent.setup(Integer.MAX_VALUE, tvShowAll, tvRetract);
            tvPhoneModel.setText(commentInfo.getPhoneModel());
            // Starts from the comment's reply count; showReplyCount later overwrites it with the
            // loaded list's total.
            tvCommentNum.setText(String.valueOf(commentInfo.getReplyNum()));
        }
    }

    /**
     * Writes the same total to both views; a total of 12 shows "12" and "全部回复(12)".
     */
    private void showReplyCount(ListResult<Reply> listResult) {
        tvCommentNum.setText(String.valueOf(listResult.getTotal()));
        tvReplyNum.setText(String.format("全部回复(%d)", listResult.getTotal()));
    }

    /**
     * 设置回复目标
     */
    private void setReplyTarget(Reply reply) {
        // A null reply, or one with no user, clears the target so the next send answers the
        // comment itself.
        if (reply == null || mLayoutComment == null || reply.getUser() == null) {
            replyTo = null;
            mLayoutComment.setVisibility(View.GONE);
        } else {
            replyTo = reply;
            mLayoutComment.setVisibility(View.VISIBLE);
            mTvCommentUser.setText(reply.getUser().getNickName());
        }
        // Focuses the input so the user can type straight away after choosing or clearing a
        // target.
        mEtContent.requestFocus();
    }

    @Override
    public void onListLoaded(ListResult listResult, boolean fromCache) {
        super.onListLoaded(listResult, fromCache);

        showReplyCount(listResult);
    }

    @Override
    public void onListAppended(ListResult listResult, boolean fromCache) {
        super.onListAppended(listResult, fromCache);

        showReplyCount(listResult);
    }

    @Override
    public void onSendFinished() {
        LoadingDialog.getInstance().dismiss();
    }

    @Override
    public void onReplySent() {
        // After a successful send, the list is refreshed to show the new reply. The input is then
        // emptied so it is not resent, and a success broadcast lets other screens react.
        LoadingDialog.getInstance().dismiss();
        ((ReplyPresenter) mPresenter).refresh();
        hideSoftInput(this);
        mEtContent.setText("");
        BroadcastUtils.send(new Intent("com.kuyu.android.SEND_REPLY_SUCCESS"));
    }

    /**
     * ButterKnife routes only btn_send here; the header, class-name and report clicks arrive
     * through the listeners set in createHeaderView.
     */
    @OnClick({R.id.btn_send})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header:
                setReplyTarget(null);
                break;
            case R.id.tv_class_name:
                ActionHelper.startClassGameList(appInfo.getClassId(), appInfo.getClassName());
                break;

            case R.id.btn_report:
                // Reporting requires login; otherwise the login screen opens and a toast asks the
                // user to sign in.
                if (UserSession.isLoggedIn()) {
                    new ReportDialog(AppManager.getInstance().getCurrentActivity(), ReportType.COMMENT,
                            commentInfo.getCommentId()).show();
                } else {
                    ActionHelper.startLogin();
                    ToastUtils.show("请先登录帐号");
                }
                break;
            case R.id.btn_send:
                if (UserSession.isLoggedIn()) {
                    ((ReplyPresenter) mPresenter).sendReply(mEtContent.getText().toString(), replyTo == null ? "" :
                            replyTo.getReplyId());
                } else {
                    ActionHelper.startLogin();
                    ToastUtils.show("请先登录帐号");
                }
                break;
        }
    }

    @Override
    public void showLoadingDialog() {
        LoadingDialog.getInstance().show("发表中...");
    }

    @Override
    public void onReplySelected(Reply reply) {
        // Called from the adapter when a reply is tapped; it opens the keyboard and makes that
        // reply the target.
        showSoftInput();
        setReplyTarget(reply);
    }

    @Override
    public void finish() {
        // Hides the keyboard before the activity closes.
        hideSoftInput(this);
        super.finish();
    }

    @Override
    public BasePresenter createDataSource() {
        return createPresenter();
    }
}
