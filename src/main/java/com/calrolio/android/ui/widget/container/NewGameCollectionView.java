/*
 * Builds the same vertical AppInfo list as VListGameCollectionView. Its createAdapter returns a
 * new CommonAppListAdapter, just as the parent's does. Clicks are handled by the inherited
 * onItemClick, which opens the game detail.
 */
package com.calrolio.android.ui.widget.container;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.calrolio.android.data.entity.AppInfo;
import com.calrolio.android.framework.base.BaseRecyclerAdapter;
import com.calrolio.android.ui.adapter.CommonAppListAdapter;

public class NewGameCollectionView extends VListGameCollectionView {

    public NewGameCollectionView(Context context) {
        super(context);
    }

    @Override
    protected BaseRecyclerAdapter<AppInfo, CommonAppListAdapter.AppViewHolder> createAdapter() {
        return new CommonAppListAdapter();
    }

    public NewGameCollectionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NewGameCollectionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
