/*
 * Shared base for widgets that show a list of one item type in a RecyclerView. Each constructor
 * runs initView, which asks the subclass hooks for a layout manager, an optional decoration and an
 * adapter, then registers this view as the adapter's item click listener so that row taps reach
 * onItemClick. The adapter is attached to the RecyclerView only in setDatas. refreshData re-binds
 * the visible rows, and it runs once more one second after the view is attached.
 */
package com.calrolio.android.ui.widget.container;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calrolio.android.R;
import com.calrolio.android.framework.base.BaseRecyclerAdapter;
import com.calrolio.android.ui.widget.decoration.ItemDividerDecoration;

import java.util.List;

public abstract class ABaseItemCollectionView<M, VH extends RecyclerView.ViewHolder> extends RecyclerView implements BaseRecyclerAdapter.OnItemClickListener<M> {
    protected BaseRecyclerAdapter adapter;

    public ABaseItemCollectionView(Context context) {
        super(context);
        initView();
    }

    public ABaseItemCollectionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ABaseItemCollectionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Runs inside the superclass constructor chain, so subclass overrides of these hooks execute
     * before the subclass's own field initializers and must not depend on those fields.
     * createAdapter must return a real adapter, because it is used right away.
     */
    private void initView() {
        setNestedScrollingEnabled(false);
        setLayoutManager(createLayoutManager());
        ItemDecoration decor = getItemDecoration();
        if (decor != null) {
            addItemDecoration(decor);
        }
        adapter = createAdapter();
        adapter.setOnItemClickListener(this);

    }

    /**
     * Default is a vertical linear list; subclasses override this for horizontal or grid layouts.
     */
    protected RecyclerView.LayoutManager createLayoutManager() {
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        llm.setOrientation(RecyclerView.VERTICAL);
        return llm;
    }

    protected BaseRecyclerAdapter<M, VH> createAdapter() {
        return null;
    }

    public void refreshData() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Subclasses that return null from an override get no decoration, because initView skips a
     * null value.
     */
    protected ItemDecoration getItemDecoration() {
        ItemDividerDecoration linearDecor = new ItemDividerDecoration(LinearLayoutManager.VERTICAL, 0, ContextCompat.getColor(getContext(), R.color.common_transparent));
        return linearDecor;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-binds every row 1000 ms after attach through notifyDataSetChanged.
        postDelayed(() -> {
            refreshData();
        }, 1000);
    }

    public void setDatas(List<M> datas) {
        // Detaching first makes the next call a fresh attach even when this adapter is already
        // set; setData then loads the list.
        setAdapter(null);
        setAdapter(adapter);
        adapter.setData(datas);
    }
}
