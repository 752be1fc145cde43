/*
 * Shows a searchable list of either installed apps or local APK files, chosen by a boolean passed
 * through newInstance's arguments. onPreCreate reads that flag, and createPresenter hands it to
 * LocalAppPresenter. Text typed in the keyword box is pushed to the presenter on every edit. After
 * each first or further page loads, the hosting SelectAppActivity's tab title is rewritten with
 * the result's total: tab 1 in APK-file mode, tab 0 otherwise.
 */
package com.calrolio.android.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.calrolio.android.R;
import com.calrolio.android.presenter.LocalAppPresenter;
import com.calrolio.android.common.base.BaseListFragment;
import com.calrolio.android.data.entity.LocalAppInfo;
import com.calrolio.android.data.entity.PageResult;
import com.calrolio.android.framework.base.BaseRecyclerAdapter;
import com.calrolio.android.ui.activity.SelectAppActivity;
import com.calrolio.android.ui.adapter.LocalAppListAdapter;

public class LocalAppFragment extends BaseListFragment<LocalAppPresenter, LocalAppInfo> implements LocalAppPresenter.LocalAppView {

    @BindView(R.id.et_keyword)
    EditText mEtKeyword;
    @BindView(R.id.btn_delete)
    ImageView mBtnDelete;
    @BindView(R.id.layout_search)
    LinearLayout mLayoutSearch;
    /**
     * Selects the data source and the tab index; it stays false until onPreCreate reads the
     * argument.
     */
    private boolean isLocalApkFile;

    /**
     * Putting the flag in the arguments Bundle lets it survive when the system recreates the
     * fragment.
     */
    public static LocalAppFragment newInstance(boolean isLocalApkFile) {
        LocalAppFragment fragment = new LocalAppFragment();
        Bundle args = new Bundle();
        args.putBoolean("isLocalApkFile", isLocalApkFile);
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick({R.id.btn_delete})
    public void onViewClicked(View view) {
        int id = view.getId();
        // setText("") also fires the text watcher below, which passes the empty keyword to the
        // presenter as well.
        if (id == R.id.btn_delete) {
            mEtKeyword.setText("");
            presenter.setKeyword("");
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mEtKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs for every change, including programmatic ones; the whole current text, not
                // just the edited part, is sent as the keyword.
                String keyword = mEtKeyword.getText().toString();
                presenter.setKeyword(keyword);
            }
        });
    }

    @Override
    protected void onPreCreate() {
        // Expects the fragment to have been built by newInstance; without arguments getArguments()
        // returns null here.
        isLocalApkFile = getArguments().getBoolean("isLocalApkFile");
    }

    @Override
    protected BaseRecyclerAdapter createAdapter() {
        return new LocalAppListAdapter();
    }

    @Override
    public LocalAppPresenter createPresenter() {
        return new LocalAppPresenter(this, isLocalApkFile);
    }

    @Override
    public void onDataLoaded(PageResult<LocalAppInfo> result, boolean isEnd) {
        super.onDataLoaded(result, isEnd);
        // The title shows the result's total rather than the count of rows loaded so far, and it
        // is refreshed for both first and later pages.
        updateTitle(result.getTotal());
    }

    @Override
    public void onMoreDataLoaded(PageResult<LocalAppInfo> result, boolean isEnd) {
        super.onMoreDataLoaded(result, isEnd);
        updateTitle(result.getTotal());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.app_fragment_local_app_list;
    }

    /**
     * Does nothing if the fragment is detached, the activity is finishing or destroyed, or the
     * host is not a SelectAppActivity. For example, APK-file mode with total 12 sets tab 1's title
     * with "(12)" in it.
     */
    private void updateTitle(int total){
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            if (activity instanceof SelectAppActivity) {
                SelectAppActivity selectAppActivity = (SelectAppActivity) activity;
                if (isLocalApkFile) {
                    selectAppActivity.setTabTitle(1, String.format("本地安装包(%d)", total));
                } else {
                    selectAppActivity.setTabTitle(0, String.format("本机应用(%d)", total));
                }
            }
        }
    }
}
