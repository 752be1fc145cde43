/*
 * A collection view that lists GameInfo items with GameListAdapter and opens a game's detail page
 * when its row is tapped. The adapter is set to drop the final divider and to prefer each game's
 * altName.
 */
package com.calrolio.android.ui.widget.container;

import android.content.Context;
import android.util.AttributeSet;

import com.calrolio.android.common.model.GameInfo;
import com.calrolio.android.common.navigation.Navigator;
import com.calrolio.android.framework.base.BaseRecyclerAdapter;
import com.calrolio.android.ui.adapter.GameListAdapter;

public class ListCollectionView extends ItemCollectionView<GameInfo, GameListAdapter.AppViewHolder> {

    public ListCollectionView(Context context) {
        super(context);
    }

    public ListCollectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListCollectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected BaseRecyclerAdapter<GameInfo, GameListAdapter.AppViewHolder> createAdapter() {
        // false hides the last row's divider, and true shows altName when it is non-empty.
        return new GameListAdapter(false, true);
    }

    @Override
    public void onItemClick(int itemIndex, GameInfo appInfo) {
        // A null item is ignored instead of being passed to Navigator.
        if (appInfo != null) {
            Navigator.openGameDetail(appInfo.getAppId(), appInfo.getAppName());
        }
    }
}
