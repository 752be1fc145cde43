/*
 * Shows a vertical list of AppInfo entries with a CommonAppListAdapter. A tap on an entry opens
 * that game's detail page, using the app id and name. NewGameCollectionView extends this class and
 * keeps this click behaviour.
 */
package com.calrolio.android.ui.widget.container;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.calrolio.android.common.helper.JumpHelper;
import com.calrolio.android.data.entity.AppInfo;
import com.calrolio.android.framework.base.BaseRecyclerAdapter;
import com.calrolio.android.ui.adapter.CommonAppListAdapter;

public class VListGameCollectionView extends ItemCollectionView<AppInfo, CommonAppListAdapter.AppViewHolder>{

    public VListGameCollectionView(Context context) {
        super(context);
    }

    public VListGameCollectionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected BaseRecyclerAdapter<AppInfo, CommonAppListAdapter.AppViewHolder> createAdapter() {
        return new CommonAppListAdapter();
    }

    public VListGameCollectionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onItemClick(int position, AppInfo item) {
        // A null item is ignored, so no detail page opens. Otherwise only the app id and name are
        // passed on.
        if (item != null) {
            JumpHelper.openGameDetail(item.getAppId(), item.getAppName());
        }
    }
}
