/*
 * Shows a list of text rows with check marks and keeps its own list of checked items, which it
 * updates on each tap and passes to an optional listener. getView inflates a row or reuses one,
 * caching its views in a RowHolder stored as the view tag. It then sets the row's text and check
 * state from checkedItems and installs a click handler. That handler toggles the row and edits
 * checkedItems according to the mode set by setType.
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

public class CheckListAdapter extends ArrayAdapter<CheckItem> {

    /**
     * Used only to obtain the LayoutInflater in getView.
     */
    private Context context;
    private ItemsListener listener;

    //所有列表中显示的项
    private ArrayList<CheckItem> items = new ArrayList<>();
    //点击后选中的项目
    private ArrayList<CheckItem> checkedItems = new ArrayList<>();

    //单选还是多选
    private int type = 0;

    public CheckListAdapter(Context context, int resource, ArrayList<CheckItem> items
            , ItemsListener listener) {
        super(context, resource);

        this.context = context;
        // The caller's list is stored by reference and read by getCount, getItem and getView,
        // because super receives no list of its own.
        this.items = items;
        this.listener = listener;
    }

    /**
     * A value of 1 selects the single-choice branch in the click handler; any other value,
     * including the default 0, adds and removes items freely.
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CheckItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        final CheckItem item = items.get(position);
        final RowHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.app_check_row, null);
            holder = new RowHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (RowHolder) convertView.getTag();
        }

        // Hides the divider on the last row only; with 3 items, position 2 hides it and positions
        // 0 and 1 show it.
        holder.divider.setVisibility(position == getCount() - 1 ? View.GONE : View.VISIBLE);
        holder.text.setText(item.getText());
        // The check state is rebuilt from checkedItems on every bind, because a reused row still
        // carries the state of whatever item it showed before.
        holder.text.setChecked(checkedItems.contains(item));

        //处理选择项目
        final RowHolder clickHolder = holder;
        // A new listener is set on each bind so that the captured item is the one now at this
        // position, not the row's earlier item.
        holder.text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggling comes first, so isChecked below reports the state after the tap.
                clickHolder.text.toggle();

                if (type == 1) {
                    //单选模式
                    if (!clickHolder.text.isChecked()) {
                        checkedItems.remove(item);
                    } else {
                        // Trace: if two or more items are already checked, the first entry is
                        // dropped and this item appended; with zero or one checked, the item is
                        // simply appended, so with one checked a second tap leaves two.
                        if (checkedItems.size() > 1) {
                            if (checkedItems.size() > 0) {
                                checkedItems.remove(0);
                                checkedItems.add(item);
                            }
                        } else {
                            checkedItems.add(item);
                        }
                    }
                } else {
                    if (!clickHolder.text.isChecked()) {
                        checkedItems.remove(item);
                    } else {
                        checkedItems.add(item);
                    }
                }

                if (listener != null) {
                    // The listener receives the adapter's own list object, which later taps keep
                    // changing.
                    listener.onItemsChanged(checkedItems);
                }

            }
        });

        return convertView;
    }

    public interface ItemsListener {
        void onItemsChanged(ArrayList<CheckItem> checkedItems);
    }

    /**
     * Caches the two view lookups so reused rows skip findViewById.
     */
    static class RowHolder {
        CheckedTextView text;
        View divider;
        RowHolder(View convertView) {
            text = (CheckedTextView) convertView.findViewById(R.id.check_row);
            divider = convertView.findViewById(R.id.view_divider);
        }
    }
}
