package com.calrolio.android.ui.widget.checktextlist;

import java.util.ArrayList;

/**
 * Called by CheckedTextListView after a single-choice click replaces the previous selection.
 */
public interface SelectionCallback {
	void onSelectionChanged(ArrayList<CheckItem> items);
}
