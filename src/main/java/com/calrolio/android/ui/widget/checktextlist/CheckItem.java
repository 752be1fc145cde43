package com.calrolio.android.ui.widget.checktextlist;

/**
 * One row of a CheckedTextListView: the text shown and an optional value the caller reads back
 * from the selection (0 when built from text only).
 */
public class CheckItem {
    private String text;
    private int value;

    public CheckItem(String text) {
        this(text, 0);
    }

    public CheckItem(String text, int value) {
        this.text = text;
        this.value = value;
    }

    public String getText() {
        return text;
    }

    public int getValue() {
        return value;
    }
}
