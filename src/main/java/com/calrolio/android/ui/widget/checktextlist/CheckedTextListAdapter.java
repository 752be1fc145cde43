/*
 * Adapts a held list of CheckItems to rows with a check mark and a divider, and tracks the
 * selection in a separate list that sets each row's check state. Each row's click toggles it,
 * updates the selection by mode and passes that same list object to the listener, which may change
 * it in place.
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

public class CheckedTextListAdapter extends ArrayAdapter<CheckItem> {

    private Context context;
    private ArrayList<CheckItem> items = new ArrayList<>();
    private SelectionListener listener;

    private ArrayList<CheckItem> selectedItems = new ArrayList<>();
    // 0: multiple choice, 1: single choice
    private int mode = 0;

    public CheckedTextListAdapter(Context context,
                                  int layoutResourceId, ArrayList<CheckItem> items, SelectionListener listener) {
        // The list is not handed to ArrayAdapter, so getCount and getItem are overridden to read
        // the held list instead.
        super(context, layoutResourceId);
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CheckItem getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        View row = v;
        RowHolder rowHolder;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final CheckItem item = items.get(position);

        // New rows get a RowHolder stored as their tag; recycled rows reuse it and skip the view
        // lookups.
        if (row == null) {
            row = inflater.inflate(R.layout.app_check_row, null);

            rowHolder = new RowHolder(row);
            row.setTag(rowHolder);

        } else {
            rowHolder = (RowHolder) row.getTag();
        }

        // Only the last row hides its divider; VISIBLE must be set again because a recycled row
        // may have been the last one.
        if (position == getCount() - 1)
            rowHolder.divider.setVisibility(View.GONE);
        else
            rowHolder.divider.setVisibility(View.VISIBLE);

        rowHolder.checkedText.setText(item.getText());
        // Check state comes from the selection list, not from the recycled view, so changes made
        // while a row was off screen show when it is bound again.
        rowHolder.checkedText.setChecked(selectedItems.contains(item));

        final RowHolder clickHolder = rowHolder;

        // A new handler is set on each bind so the captured item matches this position, not the
        // row's previous one.
        rowHolder.checkedText.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                clickHolder.checkedText.toggle();

                if (mode == 1) {
                    if (clickHolder.checkedText.isChecked()) {
                        // With fewer than two entries the item is appended, so [A] becomes [A, B];
                        // with two, index 0 is removed first so the size stays at two.
                        if (selectedItems.size() <= 1)
                            selectedItems.add(item);
                        else if (selectedItems.size() > 0) {
                            selectedItems.remove(0);
                            selectedItems.add(item);
                        }
                    } else
                        selectedItems.remove(item);
                } else {
                    if (clickHolder.checkedText.isChecked())
                        selectedItems.add(item);
                    else
                        selectedItems.remove(item);
                }

                if (listener != null)
                    listener.onSelectionChanged(selectedItems);
            }
        });

        return row;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public interface SelectionListener {
        void onSelectionChanged(ArrayList<CheckItem> items);
    }

    static class RowHolder {
        CheckedTextView checkedText;
        View divider;

        RowHolder(View row) {
            checkedText = row.findViewById(R.id.check_row);
            divider = row.findViewById(R.id.view_divider);
        }
    }
}
