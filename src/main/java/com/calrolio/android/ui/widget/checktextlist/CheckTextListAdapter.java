/*
 * Supplies rows for a list of checkable text entries and tracks which entries the user has
 * checked. getView inflates or reuses a row, fills in its text and divider, and attaches a click
 * handler. That handler toggles the row, updates the shared selectedItems list according to mode,
 * and then passes that list to the listener. Mode 1 keeps at most two selections; any other mode
 * allows free selection.
 */
package com.calrolio.android.ui.widget.checktextlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

import com.calrolio.android.R;

import java.util.ArrayList;

public class CheckTextListAdapter extends ArrayAdapter {

    private Context context;
    private ArrayList<CheckItem> items = new ArrayList();
    private static final String EMPTY = "";

    private ArrayList<CheckItem> selectedItems = new ArrayList<>();
    private OnSelectionChangedListener listener;

    public CheckTextListAdapter(Context context, int textViewResourceId, ArrayList<CheckItem> items, OnSelectionChangedListener listener) {
        // The superclass is given no items; counting and lookup come from the items field through
        // the overrides below.
        super(context, textViewResourceId);
        this.context = context;
        // Keeps the caller's list itself, so later changes to that list show up in getCount and
        // getView.
        this.items = items;
        this.listener = listener;
    }

    public CheckItem getItemAt(int position) {
        return this.items.get(position);
    }

    /**
     * The value 1 caps the selection at two entries; any other value, including the default 0,
     * allows free selection.
     */
    private int mode = 0x00;

    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return this.getItemAt(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as its id.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final CheckItem item = this.items.get(position);
        ViewHolder holder;
        // A recycled row already carries its ViewHolder in the tag, so the view lookups run only
        // when a row is first inflated.
        if (view == null) {
            view = inflater.inflate(R.layout.app_check_row, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // 设置分割线
        holder.divider.setVisibility(position == getCount() - 1 ? View.GONE : View.VISIBLE);
        // Set the item text view
        holder.checkedText.setText(item.getText());

        // 点击事件
        final ViewHolder rowHolder = holder;
        // The handler is set again on every bind so it captures the item at this position, not the
        // item a recycled row showed before.
        holder.checkedText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Toggling first means isChecked below already reflects the new state.
                rowHolder.checkedText.toggle();
                if (mode == 1) {
                    if (!rowHolder.checkedText.isChecked()) {
                        selectedItems.remove(item);
                    } else {
                        // With two already selected, the oldest is dropped before adding, so [A,
                        // B] plus C gives [B, C].
                        if (selectedItems.size() > 1) {
                            if (selectedItems.size() > 0) {
                                selectedItems.remove(0);
                                selectedItems.add(item);
                            }
                        } else {
                            selectedItems.add(item);
                        }
                    }
                } else {//自由选择模式
                    // Unchecking removes the item and checking appends it, so the list keeps click
                    // order.
                    if (!rowHolder.checkedText.isChecked()) {
                        selectedItems.remove(item);
                    } else {
                        selectedItems.add(item);
                    }
                }

                if (listener != null) {
                    // The listener receives the adapter's own list rather than a copy.
                    listener.onSelectionChanged(selectedItems);
                }
            }
        });

        return view;
    }

    /**
     * Caches the checkable text view and the divider found in one inflated row.
     */
    static class ViewHolder {
        CheckedTextView checkedText;
        View divider;

        ViewHolder(View view) {
            checkedText = (CheckedTextView) view.findViewById(R.id.check_row);
            this.divider = view.findViewById(R.id.view_divider);
        }
    }

    /**
     * Called after every click with the whole current selection.
     */
    public interface OnSelectionChangedListener {
        public void onSelectionChanged(ArrayList<CheckItem> item);
    }
}
