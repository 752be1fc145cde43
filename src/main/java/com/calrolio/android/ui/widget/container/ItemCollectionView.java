/*
 * Base for a RecyclerView that lists items of type M with an adapter, layout manager and
 * decoration supplied by a subclass, and it registers itself as the adapter's click listener.
 * Every constructor runs init, which calls the overridable factories in a fixed order. The adapter
 * is attached to the view only when setDatas runs, and each attach to a window posts a refresh.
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
import com.calrolio.android.ui.widget.recyclerview.divider.LinearDivider;

import java.util.ArrayList;

public abstract class ItemCollectionView<M, VH extends RecyclerView.ViewHolder> extends RecyclerView implements BaseRecyclerAdapter.OnItemClickListener<M> {

    protected BaseRecyclerAdapter adapter;

    public ItemCollectionView(Context context) {
        super(context);
        init();
    }

    public ItemCollectionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ItemCollectionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Runs inside each constructor, so subclass overrides called here run before any subclass
     * field initializer or constructor body.
     */
    private void init() {
        setNestedScrollingEnabled(false);
        LayoutManager layoutManager = createLayoutManager();
        setLayoutManager(layoutManager);

        ItemDecoration decoration = getItemDecoration();
        if (decoration != null) {
            addItemDecoration(decoration);
        }

        adapter = createAdapter();

        // Subclasses must override createAdapter with a non-null adapter, because this call
        // dereferences it.
        adapter.setOnItemClickListener(this);
    }

    protected BaseRecyclerAdapter<M, VH> createAdapter() {
        return null;
    }

    protected LayoutManager createLayoutManager() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.VERTICAL);
        return manager;
    }

    protected ItemDecoration getItemDecoration() {
        return new LinearDivider(LinearLayoutManager.VERTICAL, 0, ContextCompat.getColor(getContext(), R.color.common_transparent));
    }

    public void setDatas(ArrayList<M> datas) {
        // Detaching first makes the next setAdapter reattach the same adapter and clear the views
        // already shown before the new list is loaded.
        setAdapter(null);
        setAdapter(adapter);
        adapter.setDatas(datas);
    }

    @Override
    protected void onAttachedToWindow() {
        // Each attach posts another notifyDataSetChanged, so detaching and reattaching within a
        // second queues more than one.
        super.onAttachedToWindow();
        // Refresh the items shortly after the view is attached
        postDelayed(() -> refresh(), 1000);
    }

    public void refresh() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
