/*
 * Shows a searchable list of shared-app reservations under a header that holds a keyword box,
 * search and clear buttons, an upload button with a red-dot hint and a my-shares button. Header
 * clicks either navigate or change the presenter's keyword, which decides what the list shows.
 * Upload and my-shares need a logged-in user; otherwise a toast appears and the login screen
 * opens. Each appended page also refreshes the tips line from the HTML in AppConfig.shareAppTips.
 * The header views are looked up in createHeaderView, so the click handlers and onPageAppended
 * depend on it having run.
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

import com.calrolio.android.R;
import com.calrolio.android.helper.KuYuPrefs;
import com.calrolio.android.helper.Navigator;
import com.calrolio.android.common.base.BaseListFragment;
import com.calrolio.android.common.core.AppConfig;
import com.calrolio.android.common.core.UserManager;
import com.calrolio.android.model.AppInfo;
import com.calrolio.android.model.PagedResponse;
import com.calrolio.android.model.Reservation;
import com.calrolio.android.framework.base.BaseRecyclerAdapter;
import com.calrolio.android.presenter.ApkUploadPresenter;
import com.calrolio.android.presenter.SharePresenter;
import com.calrolio.android.ui.adapter.ShareAppListAdapter;
import com.calrolio.android.ui.widget.AlphaImageView;
import com.calrolio.android.ui.widget.LinkTextView;

public class ShareGameFragment extends BaseListFragment<SharePresenter, Reservation> implements SharePresenter.ShareView, View.OnClickListener {

    private EditText keywordInput;
    private LinkTextView tipsView;
    private Button myShareButton, searchButton;
    private ImageView deleteButton;
    private AlphaImageView uploadButton;
    private View redDotView;

    public static ShareGameFragment newInstance() {
        ShareGameFragment fragment = new ShareGameFragment();

        return fragment;
    }

    /**
     * Reads the keyword field's current text, hands it to the presenter and hides the soft
     * keyboard, so callers that want an empty search clear the field first, as the delete button
     * does.
     */
    private void search(String keyword) {
        presenter.setKeyword(this.keywordInput.getText().toString());
        hideSoftInput(getContext());
    }

    @Override
    protected View createHeaderView() {
        View view = View.inflate(getActivity(), R.layout.app_view_header_share_game, null);
        this.tipsView = view.findViewById(R.id.tv_tips);
        this.keywordInput = (EditText) view.findViewById(R.id.et_keyword);
        this.deleteButton = (ImageView) view.findViewById(R.id.btn_delete);
        this.uploadButton = (AlphaImageView) view.findViewById(R.id.btn_upload);
        this.myShareButton = (Button) view.findViewById(R.id.btn_my_share);
        this.searchButton = (Button) view.findViewById(R.id.btn_search);
        this.redDotView = view.findViewById(R.id.view_reddot_add);
        this.uploadButton.setOnClickListener(this);
        this.myShareButton.setOnClickListener(this);
        this.keywordInput.setOnClickListener(this);
        this.deleteButton.setOnClickListener(this);
        this.searchButton.setOnClickListener(this);
        // The keyboard's search action runs the same search as the button. Returning true consumes
        // the event, and any other action returns false so it is handled as usual.
        keywordInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(keywordInput.getText().toString());
                return true;
            }
            return false;
        });
        // The preference becomes true once the upload button has been tapped, so from then on the
        // dot stays hidden in every newly built header.
        if (KuYuPrefs.getInstance().isRedDotAddShareApp()) {
            this.redDotView.setVisibility(View.GONE);
        } else {
            this.redDotView.setVisibility(View.VISIBLE);
        }
        return view;
    }

    @Override
    public void onItemClick(int pos, Reservation item) {
        // A null reservation, or one without app info, does nothing instead of opening a detail
        // screen.
        if (item != null) {
            AppInfo app = item.getAppInfo();
            if (app != null) {
                Navigator.openGameDetail(app.getAppId(), app.getAppName());
            }
        }
    }

    @Override
    public void onPageAppended(PagedResponse<Reservation> response, boolean isFirst) {
        super.onPageAppended(response, isFirst);
        // The tips text is rendered as HTML. When the configured tips are null or empty, the view
        // is cleared with an empty string.
        if (!TextUtils.isEmpty(AppConfig.shareAppTips)) {
            this.tipsView.setText(Html.fromHtml(AppConfig.shareAppTips));
        } else {
            this.tipsView.setText(Html.fromHtml(""));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_upload:
                // Tapping upload dismisses the red dot and saves that in the preferences, whether
                // or not the user is logged in.
                this.redDotView.setVisibility(View.GONE);
                KuYuPrefs.getInstance().setRedDotAddShareApp(true);
                if (UserManager.isLoggedIn()) {
                    Navigator.openSubmitApp();
                } else {
                    // The toast asks the user to log in first, and then the login screen opens.
                    showToast("请先登录");
                    Navigator.openLogin();
                }
                break;
            case R.id.btn_my_share:
                if (UserManager.isLoggedIn()) {
                    Navigator.openMyShareAppList();
                } else {
                    showToast("请先登录");
                    Navigator.openLogin();
                }
                break;
            case R.id.et_keyword:
                // Tapping the keyword field scrolls the list back to the top so the header holding
                // the field is in view, then gives it focus.
                mRecyclerView.smoothScrollToPosition(0);
                this.keywordInput.requestFocus();
                break;
            case R.id.btn_delete:
                this.keywordInput.setText("");
                search("");
                break;
            case R.id.btn_search:
                if (this.keywordInput != null) {
                    search(this.keywordInput.getText().toString());
                }
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts preloading apps through the upload presenter as soon as the view exists.
        ApkUploadPresenter.preloadApps();
    }

    @Override
    public SharePresenter createPresenter() {
        return new SharePresenter(this);
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        return new ShareAppListAdapter();
    }
}
