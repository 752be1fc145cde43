/*
 * Holds six sort labels in the order they are shown, plus the string code for each label, both
 * filled once by the static initializer.
 */
package com.calrolio.android.common.helper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 排序选项
 */

public class SortOptions
{

    private static String latestUpdateLabel = "最近更新";
    private static String hotDownloadLabel = "火爆下载";
    private static String mostFollowedLabel = "最多关注";
    private static String featuredLabel = "精品推荐";
    private static String smallToLargeLabel = "从小到大";
    private static String largeToSmallLabel = "从大到小";

    private static HashMap<String, String> labelToValue = new HashMap<>();
    private static List<String> sortLabels = new ArrayList<>();

    static
    {
        labelToValue.put(latestUpdateLabel, "0");
        labelToValue.put(hotDownloadLabel, "1");
        labelToValue.put(mostFollowedLabel, "2");
        labelToValue.put(featuredLabel, "3");
        labelToValue.put(smallToLargeLabel, "4");
        labelToValue.put(largeToSmallLabel, "5");

        // Display order differs from code order: reading the list in order gives codes "0", "3",
        // "1", "2", "4" and "5".
        sortLabels.add(latestUpdateLabel);
        sortLabels.add(featuredLabel);
        sortLabels.add(hotDownloadLabel);
        sortLabels.add(mostFollowedLabel);
        sortLabels.add(smallToLargeLabel);
        sortLabels.add(largeToSmallLabel);
    }

    public static List<String> getSortLabels()
    {
        // Returns the static list itself, so a caller that modifies it changes the labels and
        // order for every later caller.
        return sortLabels;
    }

    public static String getSortValue(String label)
    {
        // Returns null for any text that is not one of the six labels.
        return labelToValue.get(label);
    }
}
