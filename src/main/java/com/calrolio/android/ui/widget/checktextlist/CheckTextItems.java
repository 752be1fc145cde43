/*
 * Turns a list of strings into check items, one per string and in the same order, in a list sized
 * to the input.
 */
package com.calrolio.android.ui.widget.checktextlist;

import java.util.ArrayList;

public class CheckTextItems {

    public static final String EMPTY = "";


    public static ArrayList<CheckItem> toItems(ArrayList<String> items) {
        ArrayList<CheckItem> checkItems = new ArrayList<>(items.size());
        for (String item : items) {
            checkItems.add(new CheckItem(item));
        }
        return checkItems;
    }
}
