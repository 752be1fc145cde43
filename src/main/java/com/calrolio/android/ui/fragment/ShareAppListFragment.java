/*
 * Shows the shared-app list with a search box, upload and "my shares" buttons and a tips line, all
 * inflated in getFooterView and wired to this fragment's onClick. A search sends the edit box's
 * text to ShareAppPresenter2. Uploading requires a logged-in user of level 5 or above; login is
 * also needed for "my shares". The tips text comes from RemoteConfig and is set when that view is
 * built and again after each further page loads. Tapping a row opens the detail page of its app.
 */
package com.calrolio.android.ui.fragment;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.calrolio.android.R;
import com.calrolio.android.presenter.ShareAppPresenter2;
import com.calrolio.android.presenter.AppUploadPresenter;
import com.calrolio.android.common.base.BaseListFragment;
import com.calrolio.android.common.core.RemoteConfig;
import com.calrolio.android.common.core.UserSession;
import com.calrolio.android.common.helper.JumpNavigator;
import com.calrolio.android.common.helper.AppPrefs;
import com.calrolio.android.data.entity.AppInfo;
import com.calrolio.android.data.entity.ShareAppInfo;
import com.calrolio.android.data.entity.PageResult;
import com.calrolio.android.framework.base.BaseRecyclerAdapter;
import com.calrolio.android.ui.adapter.ShareAppListAdapter;
import com.calrolio.android.ui.widget.AlphaImageView;
import com.calrolio.android.ui.widget.LinkTextView;

public class ShareAppListFragment extends BaseListFragment<ShareAppPresenter2, ShareAppInfo>
        implements ShareAppPresenter2.ShareAppView, View.OnClickListener {
    /**
     * These fields are assigned only in getFooterView; onClick and showTips use them and so depend
     * on that view having been built.
     */
    private EditText etKeyword;
    private ImageView btnDelete;
    private AlphaImageView btnUpload;
    private Button btnMyShare, btnSearch;
    private View viewRedDot;
    private LinkTextView tipsText;

    public static ShareAppListFragment newInstance() {
        return new ShareAppListFragment();
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        return new ShareAppListAdapter();
    }

    @Override
    public ShareAppPresenter2 createPresenter() {
        return new ShareAppPresenter2(this);
    }

    @Override
    protected View getFooterView() {
        // Inflated with no parent; the base list class decides where the returned view is
        // attached.
        View view = View.inflate(getActivity(), R.layout.app_view_header_share_game, null);
        tipsText = view.findViewById(R.id.tv_tips);
        // tipsText must be assigned on the line before, because showTips writes into it.
        showTips();
        etKeyword = view.findViewById(R.id.et_keyword);
        btnDelete = view.findViewById(R.id.btn_delete);
        btnUpload = view.findViewById(R.id.btn_upload);
        btnMyShare = view.findViewById(R.id.btn_my_share);
        btnSearch = view.findViewById(R.id.btn_search);
        viewRedDot = view.findViewById(R.id.view_reddot_add);
        btnUpload.setOnClickListener(this);
        btnMyShare.setOnClickListener(this);
        etKeyword.setOnClickListener(this);
        btnDelete.setOnClickListener(this);
        btnSearch.setOnClickListener(this);

        // Only the keyboard's search action triggers a search and is consumed by returning true;
        // other actions keep their default handling.
        etKeyword.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(etKeyword.getText().toString());
                return true;
            }
            return false;
        });
        // The preference turns true once the upload button has been tapped, so the red dot shows
        // only until the first tap.
        boolean isReddot = AppPrefs.getInstance().isRedDotAddShareApp();
        if (isReddot) {
            viewRedDot.setVisibility(View.GONE);
        } else {
            viewRedDot.setVisibility(View.VISIBLE);
        }
        return view;
    }

    /**
     * The keyword sent is read from the edit box, not from the argument; the delete case clears
     * the box first, so both hold the same text.
     */
    private void search(String keyword) {
        // Hiding the keyboard after the keyword is set closes the input once the search is
        // submitted.
        presenter.setKeyword(etKeyword.getText().toString());
        hideKeyboard(getContext());
    }

    @Override
    public void onMoreDataLoaded(PageResult<ShareAppInfo> result, boolean isEnd) {
        super.onMoreDataLoaded(result, isEnd);
        showTips();
    }

    private void showTips() {
        // The config string is parsed as HTML so that it can carry markup; an empty or null value
        // gives an empty tips line.
        if (!TextUtils.isEmpty(RemoteConfig.shareAppTips)) {
            tipsText.setText(Html.fromHtml(RemoteConfig.shareAppTips));
        } else {
            tipsText.setText(Html.fromHtml(""));
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AppUploadPresenter.preloadTags(); //预加载标签
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_delete:
                etKeyword.setText("");
                search("");
                break;
            case R.id.btn_upload:
                // The dot is hidden and the preference saved before the login and level checks, so
                // even a refused tap clears it for good.
                viewRedDot.setVisibility(View.GONE);
                AppPrefs.getInstance().setRedDotAddShareApp(true);
                if (!UserSession.isLoggedIn()) {
                    showToast("请先登录");
                    JumpNavigator.openLogin();
                    return;
                }
                // For example, a user at level 4 only sees a toast, while level 5 or above reaches
                // the submit screen.
                if (UserSession.getLevel() < 5) {
                    showToast("等级5和以上开放");
                    return;
                }
                JumpNavigator.openSubmitApp();
                break;
            case R.id.et_keyword:
                // Tapping the search box scrolls the list back to its first position and moves
                // focus into the box.
                mRecyclerView.smoothScrollToPosition(0);
                etKeyword.requestFocus();
                break;
            case R.id.btn_my_share:
                if (!UserSession.isLoggedIn()) {
                    showToast("请先登录");
                    JumpNavigator.openLogin();
                    return;
                }
                JumpNavigator.openMyShareApps();
                break;
            case R.id.btn_search:
                // Unlike the other cases, this one checks etKeyword for null before reading it.
                if (etKeyword != null) {
                    search(etKeyword.getText().toString());
                }
                break;
        }
    }

    @Override
    public void onItemClick(int position, ShareAppInfo item) {
        // Navigation happens only when both the row and its AppInfo are present; otherwise the tap
        // is ignored.
        if (item != null) {
            AppInfo app = item.getAppInfo();
            if (app != null) {
                JumpNavigator.openGameDetail(app.getId(), app.getName());
            }
        }
    }
}
