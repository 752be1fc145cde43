/*
 * Wraps every string of the list in a new CheckItem, keeping order, with the result's capacity
 * preset.
 */
package com.calrolio.android.ui.widget.checktextlist;

import java.util.ArrayList;

public class CheckItemFactory {

	static public ArrayList<CheckItem> fromStrings(ArrayList<String> list) {
		ArrayList<CheckItem> result = new ArrayList<>(list.size());
		for(String item : list)
			result.add(new CheckItem(item));
		return result;
	}
}
