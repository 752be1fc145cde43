package com.calrolio.android.ui.widget.checktextlist;

import java.util.ArrayList;

/**
 * Called by CheckedTextListView after each single-choice click that leaves an item checked.
 */
public interface SelectionCallback {
	void onSelectionChanged(ArrayList<CheckItem> items);
}
