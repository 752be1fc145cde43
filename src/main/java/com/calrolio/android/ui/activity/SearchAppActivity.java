/*
 * Searches games by keyword and switches between two panels: a recommend panel with search history
 * and hot-game labels, and a refreshable results list. A search starts from the keyboard's search
 * action, the search button, a history label, or a keyword passed in the launching intent, and
 * each goes through SearchPresenter. onLoadStart flips to the results panel whenever loading
 * begins. Clearing the keyword or finishing a refresh flips back to recommendations. initListView
 * reads initialKeyword, which parseIntent fills, so a keyword is searched at startup only if
 * parseIntent has already run.
 */
package com.calrolio.android.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrolio.android.R;
import com.calrolio.android.presenter.SearchPresenter;
import com.calrolio.android.common.base.BaseListActivity;
import com.calrolio.android.common.helper.JumpNavigator;
import com.calrolio.android.common.helper.AppPrefs;
import com.calrolio.android.data.entity.AppInfo;
import com.calrolio.android.framework.base.BaseRecyclerAdapter;
import com.calrolio.android.ui.adapter.CommonAppListAdapter;
import com.calrolio.android.ui.widget.ShareAppLabelsView;
import com.calrolio.android.ui.widget.button.AlphaButton;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索游戏
 */

public class SearchAppActivity extends BaseListActivity<SearchPresenter, AppInfo> implements SearchPresenter.SearchView {

    @BindView(R.id.tv_search)
    AlphaButton mTvSearch;
    @BindView(R.id.et_keyword)
    EditText mEtKeyword;
    @BindView(R.id.layout_recommend)
    ScrollView mLayoutRecommend;
    @BindView(R.id.layout_refresh)
    SwipeRefreshLayout mLayoutRefresh;
    @BindView(R.id.layout_history_tag)
    RelativeLayout mLayoutHistoryTag;
    @BindView(R.id.labels_history)
    ShareAppLabelsView mLabelsHistory;
    @BindView(R.id.labels_rec_game)
    ShareAppLabelsView mLabelsRecGame;
    @BindView(R.id.btn_delete)
    ImageView mBtnDelete;
    /**
     * Keyword from the launching intent. Null or empty means no startup search, and the keyboard
     * is opened instead.
     */
    private String initialKeyword;
    /**
     * Set in getFooterView and hidden by onLoadStart, which dereferences it, so the footer must be
     * built before any load starts.
     */
    LinearLayout headerLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_search;
    }

    @Override
    protected String getEmptyText() {
        return "无搜索结果，请更换关键词试试吧~";
    }

    @Override
    protected View getFooterView() {
        // The view inflated here is the search header layout, but it is handed to the base as the
        // footer; only its inner layout_header is kept.
        View footer = View.inflate(this, R.layout.app_view_header_search, null);
        headerLayout = footer.findViewById(R.id.layout_header);
        return footer;
    }

    @Override
    protected boolean isAutoLoad() {
        return false;
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        return new CommonAppListAdapter();
    }

    @Override
    public void showSearchHistory(List<String> keywords) {
        // A null or empty list hides both the history title row and the labels.
        if (keywords != null && !keywords.isEmpty()) {
            mLayoutHistoryTag.setVisibility(View.VISIBLE);
            mLabelsHistory.setVisibility(View.VISIBLE);
            // The labels get their own copy, so later changes to the presenter's list don't reach
            // the view.
            mLabelsHistory.setLabels(new ArrayList<>(keywords));
        } else {
            mLayoutHistoryTag.setVisibility(View.GONE);
            mLabelsHistory.setVisibility(View.GONE);
        }
    }

    @Override
    public SearchPresenter createPresenter() {
        return new SearchPresenter(this);
    }

    @Override
    public void onItemClick(int position, AppInfo item) {
        JumpNavigator.openGameDetail(item.getId(), item.getName());
    }

    @Override
    protected void initListView() {
        super.initListView();
        mEtKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Only an emptied field switches panels; typing text neither searches nor changes
                // panels until a search is sent.
                if (TextUtils.isEmpty(charSequence)) {
                    mLayoutRecommend.setVisibility(View.VISIBLE);
                    mLayoutRefresh.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mEtKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Returning false lets the editor still apply its default handling of the action.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    // 搜索游戏
                    presenter.search(mEtKeyword.getText().toString());
                }
                return false;
            }
        });
        mLabelsHistory.setOnLabelClickListener(new ShareAppLabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(View label, String labelText, int position, Object data) {
                // Empty labels are ignored; otherwise the field shows the label text before it is
                // searched.
                if (!TextUtils.isEmpty(labelText)) {
                    mEtKeyword.setText(labelText);
                    presenter.search(labelText);
                }
            }
        });
        mLabelsRecGame.setOnLabelClickListener(new ShareAppLabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(View label, String labelText, int position, Object data) {
                // Only labels carrying an AppInfo as data open a detail page; other labels do
                // nothing.
                if (data != null && data instanceof AppInfo) {
                    AppInfo appInfo = (AppInfo) data;
                    JumpNavigator.openGameDetail(appInfo.getId(), appInfo.getName());
                }
            }
        });
        // Startup always shows the recommend panel, and hot apps are requested whether or not a
        // keyword was passed in.
        mLayoutRecommend.setVisibility(View.VISIBLE);
        mLayoutRefresh.setVisibility(View.GONE);
        presenter.loadHotApps();

        if (!TextUtils.isEmpty(initialKeyword)) {
            mEtKeyword.setText(initialKeyword);
            presenter.search(initialKeyword);
        } else {
            // Posted with a 200 ms delay rather than run now, so focus and keyboard come after the
            // current setup has finished.
            mEtKeyword.postDelayed(() -> {
                mEtKeyword.requestFocus();
                toggleKeyboard();
            }, 200);
        }
    }

    @Override
    public void onRefreshComplete() {
        super.onRefreshComplete();
        // When a refresh finishes, the results panel is hidden and recommendations come back.
        mLayoutRecommend.setVisibility(View.VISIBLE);
        mLayoutRefresh.setVisibility(View.GONE);
    }

    @Override
    public void showHotApps(List<AppInfo> apps) {
        // Skipped when the label view is null, as it is after unbind.
        if (mLabelsRecGame != null) {
            mLabelsRecGame.setAppLabels(apps);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applies the fade animation to the closing transition, for both the back key and the back
        // button.
        overridePendingTransition(R.anim.app_fade_in, R.anim.app_fade_out);
    }

    @Override
    protected void onBackButtonClick() {
        super.onBackButtonClick();
        overridePendingTransition(R.anim.app_fade_in, R.anim.app_fade_out);
    }

    @OnClick({R.id.btn_delete, R.id.tv_clear_history,R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_delete:
                // Clearing the text also fires onTextChanged with empty text, which shows the
                // recommend panel.
                mEtKeyword.setText("");
                break;
            case R.id.tv_clear_history:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("确定清空搜索记录？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // History is cleared by storing null, then reloaded so the history row
                        // reflects the cleared store.
                        AppPrefs.getInstance().setSearchHistory(null);
                        presenter.loadSearchHistory();
                    }
                });
                builder.setNegativeButton("取消", null);
                builder.show();
                break;
            case R.id.tv_search:
                presenter.search(mEtKeyword.getText().toString());
                // The keyboard is hidden only for the button; the keyboard's search action leaves
                // it to the editor.
                hideKeyboard();
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadStart() {
        // With an empty keyword the base loading UI is used. With a keyword, the list helper shows
        // a search message, if the helper exists.
        if (TextUtils.isEmpty(mEtKeyword.getText().toString())) {
            super.onLoadStart();
        } else if (listHelper != null) {
            listHelper.showMessage("正在搜索相关游戏···");
        }
        // Every load start switches to the results panel and hides the header row.
        mLayoutRecommend.setVisibility(View.GONE);
        mLayoutRefresh.setVisibility(View.VISIBLE);
        headerLayout.setVisibility(View.GONE);
    }

    @Override
    protected void parseIntent() {
        Intent i = getIntent();
        if (i != null) {
            // Reads the startup keyword from the KEY_KEY_WORD extra; a missing extra leaves it
            // null.
            initialKeyword = i.getStringExtra("KEY_KEY_WORD");
        }
    }
}
