/*
 * Search screen that switches between a recommendation panel and a results list. On start it shows
 * the panel and asks the presenter for recommended apps, which arrive through showRecommendApps
 * and fill the label view. A search starts from the keyboard's search action or the search text,
 * both passing the current keyword to the presenter. While results load and after they arrive, the
 * panel is hidden and the refresh list shown. Emptying the keyword brings the panel back. Tapping
 * a label or a result records an app-detail event through Analytics.
 */
package com.calrolio.android.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrolio.android.R;
import com.calrolio.android.common.base.BaseListActivity;
import com.calrolio.android.common.helper.Analytics;
import com.calrolio.android.data.model.AppInfo;
import com.calrolio.android.framework.base.BaseAdapter;
import com.calrolio.android.framework.base.BasePresenter;
import com.calrolio.android.presenter.SearchPresenter;
import com.calrolio.android.ui.adapter.CommonAppListAdapter;
import com.calrolio.android.ui.widget.LabelsView;

import java.util.List;

public class SearchActivity extends BaseListActivity implements SearchPresenter.SearchView {

    /**
     * Assigned in getHeaderView rather than by view binding, and hidden whenever loading starts.
     */
    LinearLayout headerLayout;

    @BindView(R.id.labels)
    LabelsView mLabels;
    @BindView(R.id.et_keyword)
    EditText mEtKeyword;
    @BindView(R.id.btn_delete)
    ImageView mBtnDelete;
    @BindView(R.id.tv_search)
    TextView mTvSearch;
    @BindView(R.id.layout_recommend)
    LinearLayout mLayoutRecommend;
    @BindView(R.id.layout_refresh)
    SwipeRefreshLayout mLayoutRefresh;

    public SearchPresenter createPresenter() {
        return new SearchPresenter(this);
    }

    /**
     * Reports the app's id and name; position plays no part in the result.
     */
    public void openAppDetail(int position, AppInfo data) {
        Analytics.toAppDetail(data.getAppId(), data.getAppName());
    }

    @Override
    public void onItemClick(int position, Object data) {
        // Casts the clicked item to AppInfo, so any other item type in the adapter would throw
        // ClassCastException.
        openAppDetail(position, (AppInfo) data);
    }

    @Override
    public void showRecommendApps(List<AppInfo> appInfos) {
        // Recommendations are skipped when the label view is not bound.
        if (mLabels != null) {
            mLabels.setAppLabels(appInfos);
        }
    }

    @Override
    public void showLoading() {
        // With an empty keyword the base loading display is used; with a keyword such as "abc" the
        // status view shows its searching message instead.
        if (TextUtils.isEmpty(mEtKeyword.getText().toString())) {
            super.showLoading();
        } else if (mStatusView != null) {
            mStatusView.showLoading("正在搜索相关游戏···");
        }
        // In both cases the screen switches to the results list and hides the header.
        mLayoutRecommend.setVisibility(View.GONE);
        mLayoutRefresh.setVisibility(View.VISIBLE);
        headerLayout.setVisibility(View.GONE);
    }

    @Override
    public void showNormal() {
        // Shows the results and hides the recommendations panel.
        super.showNormal();
        mLayoutRecommend.setVisibility(View.GONE);
        mLayoutRefresh.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initViews() {
        super.initViews();
        mEtKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only an empty keyword restores the recommendations; typing new text leaves the
                // current results visible until a search runs.
                if (TextUtils.isEmpty(s)) {
                    mLayoutRecommend.setVisibility(View.VISIBLE);
                    mLayoutRefresh.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEtKeyword.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ((SearchPresenter) mPresenter).search(mEtKeyword.getText().toString());
                }
                // Returning false leaves the editor's default handling of the action in place.
                return false;
            }
        });
        mLabels.setOnLabelClickListener(new LabelsView.OnLabelClickListener() {
            @Override
            public void onLabelClick(View label, String labelText, int position, Object data) {
                if (data != null && data instanceof AppInfo) {
                    AppInfo appInfo = (AppInfo) data;
                    Analytics.toAppDetail(appInfo.getAppId(), appInfo.getAppName());
                }
            }
        });
        // Starting state: recommendations visible and the result list hidden until a search
        // begins.
        mLayoutRecommend.setVisibility(View.VISIBLE);
        mLayoutRefresh.setVisibility(View.GONE);
        ((SearchPresenter) mPresenter).loadRecommendApps();
    }

    @Override
    protected boolean autoLoadData() {
        // Returns false; the loads this class starts itself are the recommendation request in
        // initViews and the search calls.
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_activity_search;
    }

    @Override
    protected View getHeaderView() {
        // Inflated without a parent; the header's inner layout is kept so showLoading can hide it.
        View headerView = View.inflate(this, R.layout.app_view_header_search, null);
        headerLayout = headerView.findViewById(R.id.layout_header);
        return headerView;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applies the fade transition after closing, matching the title-bar back path in
        // onTitleBack.
        overridePendingTransition(R.anim.app_fade_in, R.anim.app_fade_out);
    }

    @OnClick({R.id.tv_search, R.id.btn_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // This path also hides the soft keyboard, which the keyboard search action does not.
            case R.id.tv_search:
                ((SearchPresenter) mPresenter).search(mEtKeyword.getText().toString());
                hideSoftInput(this);
                break;
            case R.id.btn_delete:
                // Setting empty text fires onTextChanged with an empty value, which restores the
                // recommendation panel.
                mEtKeyword.setText("");
                break;
            default:
                break;
        }
    }

    @Override
    protected String getEmptyText() {
        return "无搜索结果，请更换关键词试试吧~";
    }

    @Override
    protected BaseAdapter createAdapter() {
        return new CommonAppListAdapter();
    }

    @Override
    protected void onTitleBack() {
        super.onTitleBack();
        overridePendingTransition(R.anim.app_fade_in, R.anim.app_fade_out);
    }

    @Override
    public BasePresenter initPresenter() {
        // Delegates to createPresenter, so each call yields a new SearchPresenter bound to this
        // view.
        return createPresenter();
    }
}
