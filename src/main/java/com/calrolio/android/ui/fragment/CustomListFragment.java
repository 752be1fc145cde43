/*
 * Shows a searchable list of custom game requests and lets a logged-in user submit a new request
 * through a dialog. The view built in getFooterView holds the search box, the clear and search
 * buttons, a request button with a red-dot hint and a button to another game list, and all their
 * clicks go through onClick. Searches pass the input text to CustomInfoPresenter as a filter.
 * Submissions also go to the presenter, which calls back onSubmitSuccess or onSubmitFailed, and
 * each of these closes the loading indicator shown before the submit.
 */
package com.calrolio.android.ui.fragment;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.calrolio.android.R;
import com.calrolio.android.common.base.BaseListFragment;
import com.calrolio.android.common.core.UserSession;
import com.calrolio.android.common.core.RemoteConfig;
import com.calrolio.android.common.helper.AppPrefs;
import com.calrolio.android.common.helper.JumpNavigator;
import com.calrolio.android.common.helper.LoadingHelper;
import com.calrolio.android.data.entity.CustomInfo;
import com.calrolio.android.data.entity.PageResult;
import com.calrolio.android.framework.activity.ActivityStack;
import com.calrolio.android.framework.base.BaseRecyclerAdapter;
import com.calrolio.android.framework.util.BroadcastHelper;
import com.calrolio.android.presenter.CustomInfoPresenter;
import com.calrolio.android.ui.adapter.CustomListAdapter;
import com.calrolio.android.ui.dialog.WriteCustomDialog;
import com.calrolio.android.ui.widget.AlphaImageView;
import com.calrolio.android.ui.widget.LinkTextView;

public class CustomListFragment extends
        BaseListFragment<CustomInfoPresenter, CustomInfo> implements CustomInfoPresenter.CustomInfoView, View.OnClickListener {
    private LinkTextView tipsView;
    private EditText keywordInput;
    private ImageView deleteButton;
    private AlphaImageView customButton;
    private Button searchButton;
    private Button customListButton;
    private View redDotView;

    private WriteCustomDialog writeDialog;

    public static CustomListFragment newInstance() {
        return new CustomListFragment();
    }

    /**
     * The filter always comes from the input field's current text, not from the keyword argument,
     * so callers must set the field first; the keyboard is then hidden.
     */
    private void searchKeyword(String keyword) {
        presenter.setFilter(keywordInput.getText().toString());
        hideKeyboard(getContext());
    }

    @Override
    protected View getFooterView() {
        View header = View.inflate(getActivity(), R.layout.app_view_header_custom, null);
        tipsView = (LinkTextView) header.findViewById(R.id.tv_tips);
        keywordInput = (EditText) header.findViewById(R.id.et_keyword);
        deleteButton = (ImageView) header.findViewById(R.id.btn_delete);
        customButton = (AlphaImageView) header.findViewById(R.id.btn_custom);
        searchButton = (Button) header.findViewById(R.id.btn_search);
        customListButton = (Button) header.findViewById(R.id.btn_custom_list);
        redDotView = header.findViewById(R.id.view_reddot_add);
        customButton.setOnClickListener(this);
        keywordInput.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        customListButton.setOnClickListener(this);
        // The keyboard's search action runs the same search as the search button; returning true
        // consumes it, while other actions fall through to default handling.
        keywordInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchKeyword(keywordInput.getText().toString());
                return true;
            }
            return false;
        });
        // The flag is saved on the first tap of the request button, so the dot shows only until
        // then.
        if (AppPrefs.getInstance().isRedDotAddCustom()) { // 不显示小红点
            redDotView.setVisibility(View.GONE);
        } else {
            redDotView.setVisibility(View.VISIBLE);
        }
        return header;
    }

    @Override
    public void onSubmitSuccess() {
        // writeDialog stays null if no dialog was ever opened, for example when the user was sent
        // to log in instead.
        if (writeDialog != null) {
            writeDialog.dismiss();
        }
        LoadingHelper.getInstance().dismiss();
        showToast("提交成功");
        BroadcastHelper.send(new Intent("com.kuyu.android.SEND_CUSTOM_SUCCESS"));
    }

    @Override
    public void onMoreDataLoaded(PageResult<CustomInfo> pageResult, boolean isEnd) {
        super.onMoreDataLoaded(pageResult, isEnd);
        // Remote tips are used when they are non-empty, otherwise a built-in HTML text with a
        // link; in this class the text is set only here, after a further page arrives.
        if (!TextUtils.isEmpty(RemoteConfig.speedTips)) {
            tipsView.setText(Html.fromHtml(RemoteConfig.speedTips));
        } else {
            tipsView.setText(Html.fromHtml(
                    "1、点击右上角“游戏点播”按钮，即可定制你的游戏哦！<br/>"
                            + "2、乐享官网：<font color=\"#0aaeec\"><a href=\"http://www.playhub.example\">www.playhub.example</a></font>"));
        }
    }

    @Override
    public void onSubmitFailed() {
        // Only the loading indicator is closed; the dialog is left open.
        LoadingHelper.getInstance().dismiss();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.et_keyword:
                mRecyclerView.smoothScrollToPosition(0);
                keywordInput.requestFocus();
                break;
            case R.id.btn_delete:
                // The field is cleared before searchKeyword because the filter is read from the
                // field, which resets the filter to an empty string.
                keywordInput.setText("");
                searchKeyword("");
                break;
            case R.id.btn_search:
                if (keywordInput != null) {
                    searchKeyword(keywordInput.getText().toString());
                }
                break;
            case R.id.btn_custom:
                // The dot is hidden and the flag saved before the login check, so the hint clears
                // even when the user is sent to log in.
                redDotView.setVisibility(View.GONE);
                AppPrefs.getInstance().setRedDotAddCustom(true);
                if (!UserSession.isLoggedIn()) {
                    showToast("请先登录");
                    JumpNavigator.openLogin();
                    return;
                }
                // A new dialog is built on the topmost activity for each tap and kept in
                // writeDialog so onSubmitSuccess can close it.
                writeDialog = new WriteCustomDialog(ActivityStack.getInstance().getTopActivity());
                writeDialog.setListener((gameName, gamePackage, gameDeveloper) -> {
                    // The loading indicator shown here is closed by onSubmitSuccess or
                    // onSubmitFailed.
                    LoadingHelper.getInstance().show("正在提交...");
                    presenter.submitCustomInfo(gameName, gamePackage, gameDeveloper);
                });
                writeDialog.show();
                break;
            case R.id.btn_custom_list:
                // Opens the sorted game list with fixed arguments.
                JumpNavigator.openSortGameList(1, "13", "MOD游戏");
                break;
        }
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        return new CustomListAdapter();
    }

    @Override
    public CustomInfoPresenter createPresenter() {
        return new CustomInfoPresenter(this);
    }
}
