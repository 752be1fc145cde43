/*
 * An ItemCollectionView of SpecialInfo items. Each row is an image loaded with Glide from the
 * item's image URL. The layout manager is a LinearLayoutManager given the HORIZONTAL constant.
 * Items are separated by a spacing decoration of 10dp converted to pixels. The adapter is an
 * anonymous BaseRecyclerAdapter that inflates the row layout into ViewHolder, whose image field is
 * filled by the generated binding class. A tapped item opens its special page by id through
 * Navigator.
 */
package com.calrolio.android.ui.widget.container;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.calrolio.android.R;
import com.calrolio.android.common.model.SpecialInfo;
import com.calrolio.android.common.navigation.Navigator;
import com.calrolio.android.common.util.FormatUtils;
import com.calrolio.android.framework.base.BaseRecyclerAdapter;
import com.calrolio.android.ui.widget.recycler.decoration.SpaceItemDecoration;

public class SpecialCollectionView extends ItemCollectionView<SpecialInfo, SpecialCollectionView.ViewHolder> {

    public SpecialCollectionView(Context context) {
        super(context);
    }

    public SpecialCollectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpecialCollectionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.b(LinearLayoutManager.HORIZONTAL);
        return manager;
    }

    @Override
    protected BaseRecyclerAdapter<SpecialInfo, ViewHolder> createAdapter() {
        return new BaseRecyclerAdapter<SpecialInfo, ViewHolder>() {

            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Inflates with this view's context, not the application context used by
                // GameListAdapter.
                return new ViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.app_item_special_simple, parent, false));
            }

            @Override
            public void onBindViewHolder(ViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                SpecialInfo specialInfo = getItem(position);
                // No load is started for an empty URL, so a recycled holder keeps the image it
                // last showed.
                if (!TextUtils.isEmpty(specialInfo.getImageUrl())) {
                    Glide.b(holder.itemView.getContext())
                            .a(specialInfo.getImageUrl())
                            .a(R.drawable.app_img_default_image)
                            .a()
                            .c()
                            .a(holder.mIvIcon);
                }
            }
        };
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        // The 10dp value goes through dpToPx so the gap keeps the same physical size on every
        // screen density.
        return new SpaceItemDecoration(0, FormatUtils.dpToPx(10.0F), 0);
    }

    @Override
    public void onItemClick(int itemIndex, SpecialInfo special) {
        // Null items are skipped so Navigator never receives a missing special.
        if (special != null) {
            Navigator.openSpecial(special.getSpecialId());
        }
    }

    /**
     * Non-static inner class, so each holder keeps a reference to the enclosing view.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_icon)
        ImageView mIvIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            // Sets mIvIcon through SpecialCollectionView$ViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }
}
