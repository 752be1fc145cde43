/*
 * Callback shape for receiving the current list of selected check items.
 */
package com.calrolio.android.ui.widget.checktextlist;

import java.util.ArrayList;

public interface  SelectionListener {

    public void onSelectionChanged(ArrayList<CheckItem> selectedItems);
}
