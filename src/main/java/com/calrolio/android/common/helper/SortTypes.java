/*
 * Fixed list of three sort labels in display order, each mapped to a request code string from "11"
 * to "13".
 */
package com.calrolio.android.common.helper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SortTypes {

    private static String latestLabel = "最新";
    private static String hotLabel = "最热";
    private static String selectedLabel = "精品";
    private static HashMap<String, String> labelCodes = new HashMap<>();

    private static List<String> labels = new ArrayList<>();

    static {
        labelCodes.put(latestLabel, "11");
        labelCodes.put(hotLabel, "12");
        labelCodes.put(selectedLabel, "13");

        labels.add(latestLabel);
        labels.add(hotLabel);
        labels.add(selectedLabel);
    }

    /**
     * Returns the same list instance on every call; getLabelCode returns null for a label not in
     * the map.
     */
    public static List<String> getLabels() {
        return labels;
    }

    public static String getLabelCode(String label) {
        return labelCodes.get(label);
    }

}
