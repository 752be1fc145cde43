/*
 * Shows the signed-in user's profile and lets them edit avatar, nickname, signature, gender and
 * birthday, change password, or log out. showUserInfo fills the screen from UserSession's current
 * user. Each edit builds a fresh UserInfo holding only the changed field and hands it to the
 * presenter; the presenter's callbacks then dismiss the loading indicator and redraw from the
 * session. The avatar takes a longer path: camera permission, album pick with request code 1, then
 * system crop with request code 2 writing back over the picked URI, then upload, then a profile
 * update with the returned URL. photoUri carries the picked image between the two activity
 * results.
 */
package com.calrolio.android.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.calrolio.android.R;
import com.calrolio.android.util.AppUtils;
import com.calrolio.android.presenter.UserInfoPresenter;
import com.calrolio.android.common.base.BaseTitleActivity;
import com.calrolio.android.common.core.UserSession;
import com.calrolio.android.common.helper.PermissionHelper;
import com.calrolio.android.common.helper.LoadingHelper;
import com.calrolio.android.common.helper.JumpNavigator;
import com.calrolio.android.data.entity.UserInfo;
import com.calrolio.android.ui.dialog.DateSelectDialog;
import com.calrolio.android.ui.dialog.ModifyUserSexDialog;
import com.calrolio.android.ui.dialog.TextInputDialog;
import com.calrolio.android.ui.widget.photopicker.GlideImageLoader;
import com.calrolio.android.ui.widget.photopicker.utils.uri.FilePathUtils;
import com.calrolio.android.ui.widget.easyphotos.Builder.AlbumBuilder;
import com.calrolio.android.ui.widget.easyphotos.models.album.entity.Photo;
import com.calrolio.android.ui.widget.easyphotos.ui.EasyPhotosActivity;
import com.calrolio.android.ui.widget.shapeimageview.RoundImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * 玩家信息
 */
public class UserInfoActivity extends BaseTitleActivity<UserInfoPresenter>
        implements View.OnClickListener, UserInfoPresenter.UserInfoView {

    @BindView(R.id.tv_uid)
    TextView mTvUid;
    @BindView(R.id.layout_uid)
    LinearLayout mLayoutUid;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.layout_user_name)
    LinearLayout mLayoutUserName;
    @BindView(R.id.iv_head_icon)
    RoundImageView mIvHeadIcon;
    @BindView(R.id.layout_head_icon)
    LinearLayout mLayoutHeadIcon;
    @BindView(R.id.tv_nickname)
    TextView mTvNickname;
    @BindView(R.id.layout_nickname)
    LinearLayout mLayoutNickname;
    @BindView(R.id.tv_sign)
    TextView mTvSign;
    @BindView(R.id.layout_sign)
    LinearLayout mLayoutSign;
    @BindView(R.id.tv_gender)
    TextView mTvGender;
    @BindView(R.id.layout_gender)
    LinearLayout mLayoutGender;
    @BindView(R.id.tv_birthday)
    TextView mTvBirthday;
    @BindView(R.id.layout_birthday)
    LinearLayout mLayoutBirthday;
    @BindView(R.id.layout_change_pwd)
    LinearLayout mLayoutChangePwd;
    @BindView(R.id.btn_logout)
    Button mBtnLogout;

    /**
     * Reads the session user on every call, so it reflects whatever the session holds after an
     * update. Empty text, sex 0 and birthday 0 each show the "not set" label.
     */
    private void showUserInfo() {
        UserInfo info = UserSession.getCurrentUser();
        Glide.with(this)
                .load(info.getAvatarUrl())
                .placeholder(R.drawable.app_img_head_default)
                .centerCrop()
                .into(mIvHeadIcon);
        mTvUid.setText(info.getUid());
        mTvUserName.setText(info.getUserName());
        if (TextUtils.isEmpty(info.getSign())) {
            mTvSign.setText("未设置");
        } else {
            mTvSign.setText(info.getSign());
        }
        if (TextUtils.isEmpty(info.getNickname())) {
            mTvNickname.setText("未设置");
        } else {
            mTvNickname.setText(info.getNickname());
        }
        // Sex code 2 shows female and any other non-zero code shows male. This matches the codes 1
        // and 2 that the gender dialog sends.
        if (info.getSex() == 0) {
            mTvGender.setText("未设置");
        } else {
            mTvGender.setText(info.getSex() == 2 ? "女" : "男");
        }
        if (info.getBirthday() == 0L) {
            mTvBirthday.setText("未设置");
        } else {
            // birthday is stored in seconds
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            // Multiplying seconds by 1000 gives the milliseconds Date expects. For example, 86400
            // becomes 86400000, one day after the epoch, formatted in the device's default time
            // zone.
            mTvBirthday.setText(format.format(new Date(info.getBirthday() * 1000L)));
        }

    }

    private void showGenderDialog() {
        // The dialog receives the gender label currently shown, which may be the "not set"
        // placeholder.
        final ModifyUserSexDialog dialog = new ModifyUserSexDialog(this, mTvGender.getText().toString());
        dialog.setManListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only sex is set on this otherwise empty UserInfo. The dialog closes right after
                // the request is sent, before the presenter reports success or failure.
                UserInfo info = new UserInfo();
                info.setSex(1);
                presenter.updateUserInfo(info);
                dialog.dismiss();
            }
        });
        dialog.setWomanListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserInfo info = new UserInfo();
                info.setSex(2);
                presenter.updateUserInfo(info);
                dialog.dismiss();
            }
        });
        dialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void showNicknameDialog() {
        // Pre-filled with the session's current nickname. Whatever text the dialog reports is sent
        // as the new nickname.
        final TextInputDialog dialog = new TextInputDialog(this, "修改昵称",
                "请输入呢称", UserSession.getCurrentUser().getNickname());
        dialog.setInputListener(new TextInputDialog.TextInputListener() {
            @Override
            public void onInput(String input) {
                UserInfo info = new UserInfo();
                info.setNickname(input);
                presenter.updateUserInfo(info);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void showSignDialog() {
        // Same flow as the nickname dialog, but pre-filled with and updating the signature.
        final TextInputDialog dialog = new TextInputDialog(this, "修改个人签名",
                "请输入个人签名", UserSession.getCurrentUser().getSign());
        dialog.setInputListener(new TextInputDialog.TextInputListener() {
            @Override
            public void onInput(String input) {
                UserInfo info = new UserInfo();
                info.setSign(input);
                presenter.updateUserInfo(info);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void showBirthdayDialog() {
        // Formats today's date so the picker's range runs from 1900-01-01 up to today.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        DateSelectDialog dialog = new DateSelectDialog(this, new DateSelectDialog.OnDateSelectListener() {
            @Override
            public void onDateSelected(String date) {
                UserInfo info = new UserInfo();
                // The picked "yyyy-MM-dd" string is passed through AppUtils.formatDate and then
                // turned into a timestamp by AppUtils.parseTimestamp before being sent as the
                // birthday.
                info.setBirthday(AppUtils.parseTimestamp(AppUtils.formatDate(date, "yyyy-MM-dd"), "yyyy-MM-dd"));
                presenter.updateUserInfo(info);
            }
        }, "1900-01-01", dateFormat.format(new Date()));
        // Opens on the shown birthday when it parses as yyyy-MM-dd. The "not set" label fails that
        // check, so in that case the picker starts at 2000-01-01.
        dialog.showForDate(AppUtils.isValidDate(mTvBirthday.getText().toString(), "yyyy-MM-dd") ?
                mTvBirthday.getText().toString() : "2000-01-01");
    }

    /**
     * URI of the image picked from the album. It is set on the request-1 result and read when the
     * crop result (request 2) arrives. It is not saved with instance state, so if the activity is
     * recreated in between, the crop result is skipped.
     */
    private Uri photoUri;

    private void selectHeadIcon() {
        // The album opens only once camera permission is granted; otherwise a toast says no image
        // can be chosen.
        PermissionHelper.getInstance().requestCameraPermission(new PermissionHelper.ResultCallback() {
            @Override
            public void onResult(boolean isGranted) {
                if (isGranted) {
                    AlbumBuilder builder = AlbumBuilder.create(UserInfoActivity.this, true,
                            GlideImageLoader.getInstance());
                    builder.setThemeStyle(0);
                    builder.setMaxFileSize(10240L);
                    builder.setWidth(100);
                    // Allows at most one photo and no video or GIF entries. start(1) uses request
                    // code 1, which onActivityResult treats as the album result.
                    builder.setMaxCount(1);
                    builder.setHeight(100);
                    builder.setFileProviderAuthority(UserInfoActivity.this.getPackageName() + ".fileprovider");
                    builder.setShowVideo(false);
                    builder.setShowGif(false);
                    builder.start(1);
                } else {
                    showToast("未授予权限，无法选择图片！");
                }
            }
        });
    }

    private void showLogoutDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确定退出登录吗？");
        // Confirming only calls UserSession.logout(); the screen is closed later, in onLoggedOut.
        // The null cancel listener just lets the button dismiss the dialog.
        builder.setPositiveButton("确定", new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                UserSession.logout();
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("玩家信息");
        // Runs after super.onCreate because it writes into the bound views.
        showUserInfo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_personal_info;
    }

    @Override
    public UserInfoPresenter createPresenter() {
        return new UserInfoPresenter(this);
    }

    @Override
    public void showUpdating() {
        // Loading indicators come in pairs: this one is closed by onUserInfoSaved or
        // onUserInfoSaveFailed. The avatar indicator is closed by showAvatar or
        // onAvatarUploadFailed.
        LoadingHelper.getInstance().show("正在更新用户信息...");
    }

    @Override
    public void onUserInfoSaved() {
        LoadingHelper.getInstance().dismiss();
        // Redraws from the session rather than from the UserInfo that was sent, since that object
        // carries only one field.
        showUserInfo();
    }

    @Override
    public void onUserInfoSaveFailed() {
        LoadingHelper.getInstance().dismiss();
    }

    @Override
    public void showAvatarUploading() {
        LoadingHelper.getInstance().show("正在上传头像...");
    }

    @Override
    public void showAvatar(String url) {
        // The uploaded URL is not drawn directly. It is saved as the avatar through
        // updateUserInfo, which shows the updating indicator again; on success the head image is
        // redrawn via showUserInfo.
        LoadingHelper.getInstance().dismiss();
        UserInfo info = new UserInfo();
        info.setAvatarUrl(url);
        presenter.updateUserInfo(info);
    }

    @Override
    public void onAvatarUploadFailed() {
        LoadingHelper.getInstance().dismiss();
    }

    @Override
    public void onUserInfoChanged() {
        showUserInfo();
    }

    @Override
    public void onLoggedOut() {
        finish();
    }

    private void startCrop(Uri uri) {
        // Asks the system crop activity for a 1:1 square scaled to 250 by 250. The result is
        // written back to the same URI through "output" rather than returned in the intent, since
        // return-data is false. Request code 2 brings control back to onActivityResult.
        Intent it = new Intent("com.android.camera.action.CROP");
        it.setDataAndType(uri, "image/*");
        it.putExtra("crop", "true");
        it.putExtra("aspectX", 1);
        it.putExtra("aspectY", 1);
        it.putExtra("outputX", 250);
        it.putExtra("outputY", 250);
        it.putExtra("return-data", false);
        it.putExtra("output", uri);
        startActivityForResult(it, 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without an intent are ignored for both request codes,
        // including a crop that returns no data.
        if (resultCode == RESULT_OK && data != null) {
            // 1: picked from the album, 2: returned from the crop screen
            if (requestCode == 1) {
                ArrayList<Photo> selectedList = data.getParcelableArrayListExtra(EasyPhotosActivity.RESULT_PHOTOS);
                // An empty selection shows a toast and leaves photoUri unchanged. Otherwise only
                // the first photo is used.
                if (selectedList == null || selectedList.size() == 0) {
                    showToast("未选择图片");
                    return;
                }
                photoUri = selectedList.get(0).getUri();
                startCrop(photoUri);

            } else if (requestCode == 2 && photoUri != null) {
                // The crop wrote over photoUri, so that file's path is what gets uploaded.
                String path = FilePathUtils.getPath(this, photoUri);
                presenter.uploadAvatar(path);
            }
        }
    }

    @OnClick({R.id.layout_change_pwd, R.id.btn_logout, R.id.layout_head_icon, R.id.layout_nickname,
            R.id.layout_sign, R.id.layout_gender, R.id.layout_birthday})
    @Override
    public void onClick(View v) {
        // The uid and user-name rows are not in the @OnClick list, so they cannot be edited. The
        // change-password row leaves this screen through JumpNavigator.
        switch (v.getId()) {
            case R.id.layout_change_pwd:
                JumpNavigator.openChangePassword();
                break;
            case R.id.layout_gender:
                showGenderDialog();
                break;
            case R.id.layout_head_icon:
                selectHeadIcon();
                break;
            case R.id.layout_nickname:
                showNicknameDialog();
                break;
            case R.id.layout_sign:
                showSignDialog();
                break;
            case R.id.layout_birthday:
                showBirthdayDialog();
                break;
            case R.id.btn_logout:
                showLogoutDialog();
                break;
            default:
                break;
        }
    }
}
