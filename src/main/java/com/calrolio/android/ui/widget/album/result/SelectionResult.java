package com.calrolio.android.ui.widget.album.result;

import com.calrolio.android.ui.widget.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

/**
 * The photos picked so far in the open picker, in the order they were picked.
 */
public class SelectionResult {
    public static final ArrayList<Photo> photos = new ArrayList<>();

    public static void clear() {
        photos.clear();
    }
}
