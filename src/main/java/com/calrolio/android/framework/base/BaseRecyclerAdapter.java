/*
 * Holds a RecyclerView adapter's item list, its per-row click handling and a count of loaded pages
 * for paging. onBindViewHolder attaches click and long-click wrappers, which look the item up by
 * its bound position only when clicked. setData, addData, clear and reset change the list and
 * notify the adapter, while addAll only appends. version counts the pages loaded since the last
 * reset, so getPage gives the next page to ask for.
 */
package com.calrolio.android.framework.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<M, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

	private ArrayList<M> items;
	private OnItemClickListener clickListener;
	private OnItemLongClickListener longClickListener;
	private int version = 0 ;

	public BaseRecyclerAdapter() {
		items = new ArrayList<M>();
	}

	@Override
	public int getItemCount() {
		if (items != null) {
			return items.size();
		} else {
			return 0;
		}
	}

	@Override
	public void onBindViewHolder(VH holder, int position) {
		// A subclass that overrides this needs to call it, or setClickListeners, for its rows to
		// get click handling.
		setClickListeners(holder.itemView, position);
	}

	protected void setClickListeners(View v, int position) {

		if (v != null) {
			if (this.clickListener != null) {
				// The position is fixed when the row is bound, and the item is read only on click,
				// so after the list changes a click gets the item now at that position, or null
				// past the end.
				ClickWrapper clickWrapper = new ClickWrapper(this, clickListener,
						position);
				v.setOnClickListener(clickWrapper);
			}

			if (this.longClickListener != null) {
				LongClickWrapper longClickWrapper = new LongClickWrapper(this, longClickListener,
						position);
				v.setOnLongClickListener(longClickWrapper);
			}

		}
	}

	public void setOnItemClickListener(OnItemClickListener clickListener) {
		this.clickListener = clickListener;
	}

	public void setOnItemLongClickListener(OnItemLongClickListener longClickListener) {
		this.longClickListener = longClickListener;
	}

	/**
	 * Does not notify the adapter; setData and addData do.
	 */
	public void addAll(List<M> items) {
		if (items != null && items.size() > 0) {
			this.items.addAll(items);
		}
	}

	public ArrayList<M> getDataList() {
		return this.items;
	}

	public void setData(List<M> items) {
		this.clear();
		this.addAll(items);
		notifyDataSetChanged();
		// After setData getPage returns 2; each non-empty addData then adds one, so 3, 4 and so
		// on.
		version = 1 ;
	}

	public M getItem(int position) {
		// Positions outside the list, such as -1 or size(), give null instead of throwing.
		if (items == null || position < 0
				|| position >= items.size()) {
			return null;
		}
		return items.get(position);
	}

	public void clear() {
		if (this.items != null) {
			this.items.clear();
		}
		notifyDataSetChanged();
	}

	/**
	 * Empties the list and starts paging again, so getPage returns 1.
	 */
	public void reset() {
		clear();
		version = 0;
	}

	private static class ClickWrapper implements View.OnClickListener {

		private BaseRecyclerAdapter adapter;
		private OnItemClickListener listener;
		private int position;

		public ClickWrapper(BaseRecyclerAdapter adapter, OnItemClickListener listener,
							int position) {
			this.adapter = adapter;
			this.listener = listener;
			this.position = position;
		}

		@Override
		public void onClick(View view) {
			if (listener != null) {
				listener.onItemClick(position,
						adapter.getItem(position));
			}

		}
	}

	private static class LongClickWrapper implements View.OnLongClickListener {

		private BaseRecyclerAdapter adapter;
		private OnItemLongClickListener listener;
		private int position;

		public LongClickWrapper(BaseRecyclerAdapter adapter, OnItemLongClickListener listener,
							int position) {
			this.adapter = adapter;
			this.listener = listener;
			this.position = position;
		}

		@Override
		public boolean onLongClick(View view) {
			if (listener != null) {
				return listener.onItemLongClick(position,
						adapter.getItem(position));
			}
			return false;
		}
	}

	public interface OnItemClickListener<M> {
		void onItemClick(int position, M item);
	}

	public interface OnItemLongClickListener<M> {
		boolean onItemLongClick(int position, M item);
	}

	public void addData(List<M> items) {
		// A null or empty page changes neither the list nor the count. For example, after setData
		// getPage is 2, a page of ten items makes it 3, and a following empty page leaves it at 3.
		if (items != null && items.size() > 0) {
			this.addAll(items);
			notifyDataSetChanged();
			this.version ++ ;
		}
	}

	public int getPage() {
		// A new adapter reports 1 before any setData or addData.
		return this.version + 1;
	}
}
