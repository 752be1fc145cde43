/*
 * Shows a game list whose rows come from CommonAppListAdapter, and opens the tapped game's detail
 * page by id and name. A null item is ignored. Unlike the horizontal list, it never redirects to a
 * search when several apps share a package.
 */
package com.calrolio.android.ui.widget.container;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.calrolio.android.common.helper.JumpNavigator;
import com.calrolio.android.data.entity.AppInfo;
import com.calrolio.android.framework.base.BaseRecyclerAdapter;
import com.calrolio.android.ui.adapter.CommonAppListAdapter;

public class _VListGameCollectionView extends ABaseItemCollectionView<AppInfo, CommonAppListAdapter.AppViewHolder> {

    public _VListGameCollectionView(Context context) {
        super(context);
    }

    public _VListGameCollectionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public _VListGameCollectionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected BaseRecyclerAdapter<AppInfo, CommonAppListAdapter.AppViewHolder> createAdapter() {
        // Each call builds a new adapter instance.
        return new CommonAppListAdapter();
    }

    @Override
    public void onItemClick(int position, AppInfo appInfo) {
        if(appInfo != null) {
            JumpNavigator.openGameDetail(appInfo.getId(), appInfo.getName());
        }
    }
}
