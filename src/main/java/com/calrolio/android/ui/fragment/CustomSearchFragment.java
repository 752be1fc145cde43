/*
 * Shows a list of Feedback entries filtered by a text target. Above it sits a header with a search
 * field, a clear button, a button that opens a class game list, and a button to write a new custom
 * message. Searching copies the input text into the presenter and reloads the list. Writing goes
 * through WriteCustomDialog: its listener shows a loading dialog and asks the presenter to send,
 * and the presenter answers through onSendSuccess or onSendFailed. A red dot on the write button
 * stays visible until that button is pressed once, a fact kept in KuYuPrefs.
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
import com.calrolio.android.helper.KuYuPrefs;
import com.calrolio.android.helper.LoadingDialogHelper;
import com.calrolio.android.helper.Navigator;
import com.calrolio.android.common.base.BaseListFragment;
import com.calrolio.android.common.core.AppConfig;
import com.calrolio.android.common.core.UserManager;
import com.calrolio.android.model.Feedback;
import com.calrolio.android.model.PagedResponse;
import com.calrolio.android.framework.base.BaseRecyclerAdapter;
import com.calrolio.android.framework.manager.ActivityTracker;
import com.calrolio.android.framework.util.BroadcastUtils;
import com.calrolio.android.presenter.CustomMessagePresenter;
import com.calrolio.android.ui.adapter.CustomListAdapter;
import com.calrolio.android.ui.dialog.WriteCustomDialog;
import com.calrolio.android.ui.widget.AlphaImageView;
import com.calrolio.android.ui.widget.LinkTextView;

public class CustomSearchFragment extends BaseListFragment<CustomMessagePresenter, Feedback>
        implements CustomMessagePresenter.CustomMessageView, View.OnClickListener{
    public static CustomSearchFragment newInstance() {
        CustomSearchFragment fragment = new CustomSearchFragment();
        return fragment;
    }

    private LinkTextView tipsView;
    private EditText keywordInput;
    private ImageView deleteButton;
    private AlphaImageView customButton;
    private Button searchButton;
    private Button customListButton;
    private View reddotAddView;

    private WriteCustomDialog customDialog;

    /**
     * Reads the text straight from keywordInput and sets it as the presenter's target before
     * refreshData runs, so the new target is in place before the reload starts.
     */
    private void search(String keyword) {
        mPresenter.setTargetId(keywordInput.getText().toString());

        refreshData(getContext());
    }

    @Override
    protected View createHeaderView() {
        View headerView = View.inflate(getActivity(), R.layout.app_view_header_custom, null);
        tipsView = (LinkTextView) headerView.findViewById(R.id.tv_tips);
        keywordInput = (EditText) headerView.findViewById(R.id.et_keyword);
        deleteButton = (ImageView) headerView.findViewById(R.id.btn_delete);
        customButton = (AlphaImageView) headerView.findViewById(R.id.btn_custom);
        searchButton = (Button) headerView.findViewById(R.id.btn_search);
        customListButton = (Button) headerView.findViewById(R.id.btn_custom_list);
        reddotAddView = headerView.findViewById(R.id.view_reddot_add);

        customButton.setOnClickListener(this);
        keywordInput.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        customListButton.setOnClickListener(this);
        // Returning true consumes the keyboard's search action; any other editor action returns
        // false and keeps its default handling.
        keywordInput.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(keywordInput.getText().toString());
                return true;
            }
            return false;
        });

        // The flag is set once the write button is tapped, so a header built later starts with the
        // red dot already hidden.
        boolean addCustom = KuYuPrefs.getInstance().isRedDotAddCustom();
        reddotAddView.setVisibility(addCustom ? View.GONE : View.VISIBLE);

        return headerView;
    }

    @Override
    public void onLoadMoreSuccess(PagedResponse<Feedback> response, boolean loadMore) {
        super.onLoadMoreSuccess(response, loadMore);

        // After each page load, the header tips are redrawn from AppConfig.speedTips, parsed as
        // HTML.
        tipsView.setText(Html.fromHtml(!TextUtils.isEmpty(AppConfig.speedTips) ? AppConfig.speedTips : ""));
    }

    /**
     * Closes the write dialog and the loading indicator, then broadcasts a success intent for any
     * receiver listening for that action.
     */
    @Override
    public void onSendSuccess() {
        if (customDialog != null) {
            customDialog.dismiss();
        }
        LoadingDialogHelper.getInstance().dismiss();
        showToast("");

        BroadcastUtils.sendBroadcast(new Intent("com.kuyu.android.SEND_CUSTOM_SUCCESS"));
    }

    /**
     * Only the loading indicator closes here; the write dialog stays open with what the user
     * typed.
     */
    @Override
    public void onSendFailed() {
        LoadingDialogHelper.getInstance().dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.et_keyword:
                // Tapping the field scrolls the list back to position 0 before it takes focus.
                mRecyclerView.smoothScrollToPosition(0);
                keywordInput.requestFocus();
                break;
            case R.id.btn_search:
                if (keywordInput != null) {
                    search(keywordInput.getText().toString());
                }
                break;
            case R.id.btn_delete:
                // Clears the field and reruns the search, so the list reloads with the now-empty
                // input as target.
                keywordInput.setText("");
                search("");
                break;
            case R.id.btn_custom_list:
                Navigator.openClassGameList("13", "");
                break;
            case R.id.btn_custom:
                // The red dot is hidden and the flag saved before the login check, so the dot
                // disappears even for signed-out users.
                reddotAddView.setVisibility(View.GONE);
                KuYuPrefs.getInstance().setRedDotAddCustom(true);
                if (UserManager.isLoggedIn()) {
                    // Each tap builds a new dialog attached to the current foreground activity
                    // from ActivityTracker. customDialog keeps the latest one so onSendSuccess can
                    // dismiss it.
                    customDialog = new WriteCustomDialog(ActivityTracker.getInstance().getCurrentActivity());
                    customDialog.setListener((name, phoneNumber, message) -> {
                        LoadingDialogHelper.getInstance().show("");
                        mPresenter.sendCustomMessage(name, phoneNumber, message);
                    });
                    customDialog.show();
                } else {
                    showToast("");
                    Navigator.openLogin();
                }
                break;
        }
    }

    @Override
    public CustomMessagePresenter createPresenter() {
        return new CustomMessagePresenter(this);
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        return new CustomListAdapter();
    }
}
