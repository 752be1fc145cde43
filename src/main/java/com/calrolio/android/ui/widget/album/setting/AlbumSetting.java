package com.calrolio.android.ui.widget.album.setting;

import com.calrolio.android.ui.widget.photopicker.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings of the next picker start, written by AlbumBuilder and read by EasyPhotosActivity.
 * -1 marks a count as unset.
 */
public class AlbumSetting {
    public static int themeStyle = 0;
    public static int columnCount = 4;
    /**
     * Largest file listed, in KB (10 * 1024 is 10 MB); 0 or less lists every size.
     */
    public static long maxFileSize = 0;
    public static int maxCount = 1;
    public static int maxImageCount = -1;
    public static int maxVideoCount = -1;
    /**
     * Smallest width and height listed, in pixels; an image whose size is unknown (0) is listed.
     */
    public static int minWidth = 0;
    public static int minHeight = 0;
    /**
     * Folder for photos taken with the camera; empty means the app's external pictures folder.
     */
    public static String filePath = "";
    /**
     * FileProvider authority that hands the camera its output uri; without one no camera item is
     * shown.
     */
    public static String fileProviderAuthority = null;
    public static boolean showGif = false;
    public static boolean showVideo = false;
    public static boolean gifSelectable = false;
    public static boolean videoSelectable = false;
    public static int pageSize = 0;
    public static boolean compress = false;
    public static boolean showCamera = false;
    public static boolean onlyStartCamera = false;
    public static List<String> filterTypes = new ArrayList<>();
    public static ImageLoader imageEngine;

    public static boolean hasFilterType(String type) {
        return filterTypes.contains(type);
    }

    public static boolean isOnlyVideo() {
        return filterTypes.size() == 1 && filterTypes.contains("video");
    }

    /**
     * Puts every setting back to its default. The image engine stays: AlbumBuilder.create sets it
     * before clearing.
     */
    public static void clear() {
        themeStyle = 0;
        columnCount = 4;
        maxFileSize = 0;
        maxCount = 1;
        maxImageCount = -1;
        maxVideoCount = -1;
        minWidth = 0;
        minHeight = 0;
        filePath = "";
        fileProviderAuthority = null;
        showGif = false;
        showVideo = false;
        gifSelectable = false;
        videoSelectable = false;
        pageSize = 0;
        compress = false;
        showCamera = false;
        onlyStartCamera = false;
        filterTypes.clear();
    }
}
