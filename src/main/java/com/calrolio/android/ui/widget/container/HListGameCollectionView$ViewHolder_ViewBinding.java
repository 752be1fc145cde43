/*
 * Connects a HListGameCollectionView.ViewHolder to the views in its row and later detaches them.
 * The constructor finds each of the six views by id inside the row's source view and assigns it to
 * the matching holder field. The field name is passed with each lookup, so a missing or wrongly
 * typed view is reported by name. unbind clears the stored holder and every field, and it can
 * succeed only once.
 */
package com.calrolio.android.ui.widget.container;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calrolio.android.R;
import com.calrolio.android.ui.widget.TagIconView;
import com.calrolio.android.ui.widget.button.TinyMagicButton;

public class HListGameCollectionView$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; null here means the bindings were already
     * cleared.
     */
    private HListGameCollectionView.ViewHolder holder;

    @UiThread
    public HListGameCollectionView$ViewHolder_ViewBinding(HListGameCollectionView.ViewHolder holder, View source) {
        this.holder = holder;
        holder.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", TagIconView.class);
        holder.mTvGameName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvGameName'", TextView.class);
        holder.mLayoutTag = Utils.findRequiredViewAsType(source, R.id.layout_tag, "field 'mLayoutTag'", LinearLayout.class);
        holder.mIvTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'mIvTag'", ImageView.class);
        holder.mTvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'mTvTag'", TextView.class);
        holder.mBtnMagic = Utils.findRequiredViewAsType(source, R.id.btn_magic, "field 'mBtnMagic'", TinyMagicButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies the holder to a local so the field can be nulled before the views are released; a
        // second call finds null and throws.
        HListGameCollectionView.ViewHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.holder = null;
            holder.mIvIcon = null;
            holder.mTvGameName = null;
            holder.mLayoutTag = null;
            holder.mIvTag = null;
            holder.mTvTag = null;
            holder.mBtnMagic = null;
        }
    }
}
