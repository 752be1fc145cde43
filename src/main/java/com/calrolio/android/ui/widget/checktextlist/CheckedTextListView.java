/*
 * A vertical layout that holds a ListView whose adapter reports selection changes back to this
 * view. The view keeps a reference to the adapter's own selection list, so in single-choice mode
 * it removes the older entry from that shared list and unchecks matching visible rows, leaving one
 * choice. Replacing the list creates a new adapter with an empty selection and the default mode.
 */
package com.calrolio.android.ui.widget.checktextlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.calrolio.android.R;

import java.util.ArrayList;

public class CheckedTextListView extends LinearLayout implements CheckedTextListAdapter.SelectionListener {

    private ListView listView;
    private CheckedTextListAdapter adapter;
    private ArrayList<CheckItem> items = new ArrayList<>();
    // 0: multiple choice, 1: single choice
    private int checkType = 0;
    private SelectionCallback callback;

    public CheckedTextListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.app_check_list, this, true);
        listView = findViewById(R.id.check_list_lv);

        ArrayList<CheckItem> items = new ArrayList<>();
        adapter = new CheckedTextListAdapter(getContext(), android.R.layout.simple_list_item_1, items, this);
        listView.setAdapter(adapter);
    }

    @Override
    public void onSelectionChanged(ArrayList<CheckItem> items) {
        if (checkType == 1 && items.size() > 1) {
            // The walk starts at this list's ListView, so only its own rows with this text are
            // unchecked.
            uncheckMatching(listView, items.get(0).getText());
            // The same object is the adapter's selection list, so this removal also brings the
            // adapter's state back to one item.
            items.remove(0);
        }
        this.items = items;
        // Every single-choice check is reported, the first one included; an uncheck that leaves
        // nothing selected is not.
        if (checkType == 1 && items.size() > 0 && callback != null) {
            callback.onSelectionChanged(this.items);
        }
    }

    public ArrayList<CheckItem> getSelectedItems() {
        // Single-choice returns a new one-item list: index 1 if two items are held, else index 0,
        // which throws IndexOutOfBoundsException when nothing is selected. Multiple-choice returns
        // the live shared list.
        if (checkType == 1) {
            ArrayList<CheckItem> result = new ArrayList<>();
            if (items.size() > 1) {
                result.add(items.get(1));
                return result;
            } else {
                result.add(items.get(0));
                return result;
            }

        } else {
            return items;
        }
    }

    public void setCallback(SelectionCallback callback) {
        this.callback = callback;
    }

    /**
     * Adapters made later by setList or setStringList start in multiple-choice mode, so call this
     * after them.
     */
    public void setCheckListType(int type) {
        checkType = type;
        adapter.setMode(type);
    }

    public void setList(ArrayList<CheckItem> items) {
        // The new adapter starts with no selection, while the items field still points at the
        // previous adapter's list until the next click.
        adapter = new CheckedTextListAdapter(getContext(), android.R.layout.simple_list_item_1, items, this);
        adapter.notifyDataSetChanged();
        listView.setAdapter(adapter);
    }

    public void setStringList(ArrayList<String> stringlist) {
        ArrayList<CheckItem> items = CheckItemFactory.fromStrings(stringlist);
        adapter = new CheckedTextListAdapter(getContext(), android.R.layout.simple_list_item_1, items, this);
        adapter.notifyDataSetChanged();
        listView.setAdapter(adapter);
    }

    /**
     * A depth-first walk that unchecks every CheckedTextView whose text equals s. Only on-screen
     * rows are children; recycled rows take their state from the adapter.
     */
    private void uncheckMatching(View v, String s) {
        if (v instanceof CheckedTextView &&
                ((CheckedTextView) v).getText().equals(s))
            ((CheckedTextView) v).setChecked(false);

        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                uncheckMatching(((ViewGroup) v).getChildAt(i), s);
    }
}
