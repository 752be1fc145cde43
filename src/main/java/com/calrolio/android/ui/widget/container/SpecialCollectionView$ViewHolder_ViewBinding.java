/*
 * Binds the single image field of SpecialCollectionView.ViewHolder from its row view and clears it
 * on unbind. A missing iv_icon or a non-ImageView fails at construction.
 */
package com.calrolio.android.ui.widget.container;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolio.android.R;

public class SpecialCollectionView$ViewHolder_ViewBinding implements Unbinder {
    private SpecialCollectionView.ViewHolder target;

    public SpecialCollectionView$ViewHolder_ViewBinding(SpecialCollectionView.ViewHolder target, View source) {
        this.target = target;

        target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    }

    @Override
    public void unbind() {
        SpecialCollectionView.ViewHolder target = this.target;
        // A repeated unbind throws because target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvIcon = null;
    }
}
