package com.calrolio.android.ui.widget.easyphotos.Builder;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.calrolio.android.ui.widget.album.result.SelectionResult;
import com.calrolio.android.ui.widget.album.setting.AlbumSetting;
import com.calrolio.android.ui.widget.easyphotos.models.ad.AdListener;
import com.calrolio.android.ui.widget.easyphotos.ui.EasyPhotosActivity;
import com.calrolio.android.ui.widget.photopicker.loader.ImageLoader;

import java.lang.ref.WeakReference;

/**
 * 打开相册、相机构建器
 */
public class AlbumBuilder {
    private enum StartupType {
        /*打开相机*/
        CAMERA,
        /*打开相册*/
        ALBUM,
        /*打开相机和相册*/
        ALBUM_CAMERA
    }

    /*启动类型*/
    private StartupType startupType;
    /**
     * Weak references do not keep the caller alive. If the referent is gone, startEasyPhotos opens
     * nothing.
     */
    private WeakReference<Activity> activityRef;
    private WeakReference<Fragment> fragmentRef;
    private WeakReference<android.app.Fragment> appFragmentRef;
    /**
     * Only the most recent builder is kept. setAdListener acts on this one.
     */
    private static AlbumBuilder instance = null;
    private WeakReference<AdListener> adListenerRef;//广告监听回调

    /**
     * 构建器构造函数
     */
    private AlbumBuilder(FragmentActivity activity, StartupType type) {
        activityRef = new WeakReference<>(activity);
        startupType = type;
    }

    /**
     * 构建并初始化EasyPhotos构建器
     */
    private static AlbumBuilder newBuilder(FragmentActivity activity, StartupType type) {
        // Clears previous results and every AlbumSetting value. Setters therefore only take effect
        // when called after create.
        reset();
        instance = new AlbumBuilder(activity, type);
        return instance;
    }

    /**
     * 图片选择器启动方法
     */
    private void startEasyPhotos(int code) {
        // Order is activity, then platform fragment, then support fragment. The first live
        // reference wins.
        if (activityRef != null && activityRef.get() != null) {
            EasyPhotosActivity.start(activityRef.get(), code);
            return;
        }
        if (appFragmentRef != null && appFragmentRef.get() != null) {
            EasyPhotosActivity.start(appFragmentRef.get(), code);
            return;
        }
        if (fragmentRef != null && fragmentRef.get() != null) {
            EasyPhotosActivity.start(fragmentRef.get(), code);
        }
    }

    /**
     * 设置主题样式
     */
    public AlbumBuilder setThemeStyle(int themeStyle) {
        // Setters write static AlbumSetting fields, so they apply to the next start and not just
        // to this builder.
        AlbumSetting.themeStyle = themeStyle;
        return this;
    }

    /**
     * 设置相册列数
     *
     * @param columnCount 列数
     * @return 构建器
     */
    public AlbumBuilder setColumnCount(int columnCount) {
        AlbumSetting.columnCount = columnCount;
        return this;
    }


    /**
     * 设置超过指定大小的文件不显示
     *
     * @param maxFileSize 最大文件大小
     * @return 构建器
     */
    public AlbumBuilder setMaxFileSize(long maxFileSize) {
        AlbumSetting.maxFileSize = maxFileSize;
        return this;
    }

    /**
     * 设置最大选择数量
     *
     * @param maxCount 最大选择数量
     * @return 构建器
     */
    public AlbumBuilder setMaxCount(int maxCount) {
        AlbumSetting.maxCount = maxCount;
        return this;

    }

    /**
     * 设置最大图片选择数量
     *
     * @param maxImageCount 最大图片选择数量
     * @return 构建器
     */
    public AlbumBuilder setMaxImageCount(int maxImageCount) {
        AlbumSetting.maxImageCount = maxImageCount;
        return this;
    }


    /**
     * 设置相机保存图片路径
     *
     * @param filePath 相机保存图片路径
     * @return 构建器
     */
    public AlbumBuilder setFilePath(String filePath) {
        AlbumSetting.filePath = filePath;
        return this;
    }

    /**
     * Sets the FileProvider authority used for the camera's output file.
     *
     * @param authority the FileProvider's authority
     * @return this builder
     */
    public AlbumBuilder setFileProviderAuthority(String authority) {
        AlbumSetting.fileProviderAuthority = authority;
        return this;
    }

    /**
     * Sets the smallest width of a listed image; narrower images are not shown.
     *
     * @param width the smallest width, in pixels
     * @return this builder
     */
    public AlbumBuilder setWidth(int width) {
        AlbumSetting.minWidth = width;
        return this;
    }

    /**
     * Sets the smallest height of a listed image; shorter images are not shown.
     *
     * @param height the smallest height, in pixels
     * @return this builder
     */
    public AlbumBuilder setHeight(int height) {
        AlbumSetting.minHeight = height;
        return this;
    }

    /**
     * Sets whether videos are listed.
     *
     * @param showVideo whether videos are listed
     * @return this builder
     */
    public AlbumBuilder setShowVideo(boolean showVideo) {
        AlbumSetting.showVideo = showVideo;
        return this;
    }

    /**
     * 设置GIF是否可选择
     *
     * @param showGif GIF是否可选择
     * @return 构建器
     */
    public AlbumBuilder setShowGif(boolean showGif) {
        AlbumSetting.showGif = showGif;
        return this;
    }

    /**
     * 设置图片选择器加载页的数量
     *
     * @param pageSize 图片加载页的数量
     * @return 构建器
     */
    public AlbumBuilder setPageSize(int pageSize) {
        AlbumSetting.pageSize = pageSize;
        return this;
    }

    /**
     * 是否压缩
     *
     * @param compress 是否压缩
     * @return 构建器
     */
    public AlbumBuilder setCompress(boolean compress) {
        AlbumSetting.compress = compress;
        return this;
    }


    /**
     * 提供外部调用的创建方法
     */
    public static AlbumBuilder create(FragmentActivity activity, boolean showCameraItem,
                                      @NonNull ImageLoader engine) {
        if (AlbumSetting.imageEngine != engine) {
            AlbumSetting.imageEngine = engine;
        }

        if (showCameraItem) {
            return newBuilder(activity, StartupType.ALBUM_CAMERA);
        } else {
            return newBuilder(activity, StartupType.ALBUM);
        }
    }

    /**
     * 启动图片选择器
     *
     * @param code 执行的requestCode
     */
    public void start(int code) {
        // Runs before starting so startup type, filters and only-video rules override values set
        // through the setters.
        applyConfig();
        startEasyPhotos(code);
    }

    //取最后的得到的参数设置
    private void applyConfig() {
        switch (startupType) {
            case CAMERA://仅开启拍照
                AlbumSetting.onlyStartCamera = true;
                AlbumSetting.showCamera = true;
                break;
            case ALBUM://仅开启相册
                AlbumSetting.showCamera = false;
                break;
            case ALBUM_CAMERA://开启拍照和相册
                AlbumSetting.showCamera = true;
                break;
        }

        //如果filters中含有gif或video啥的，就设置为可选性为true
        if (!AlbumSetting.filterTypes.isEmpty()) {
            if (AlbumSetting.hasFilterType("gif")) {
                AlbumSetting.gifSelectable = true;
            }
            if (AlbumSetting.hasFilterType("video")) {
                AlbumSetting.videoSelectable = true;
            }
        }

        //仅选择视频时，关闭相机和GIF，只允许选择视频
        if (AlbumSetting.isOnlyVideo()) {
            AlbumSetting.showCamera = false;
            AlbumSetting.showGif = false;
            AlbumSetting.gifSelectable = false;
            AlbumSetting.videoSelectable = true;
        }
        // -1 marks a limit as unset. If either limit is set, maxCount becomes the sum of the set limits and
        // replaces setMaxCount; 9 images and 3 videos give 12.
        if (AlbumSetting.maxImageCount != -1 || AlbumSetting.maxVideoCount != -1) {
            AlbumSetting.maxCount = (AlbumSetting.maxImageCount == -1 ? 0 : AlbumSetting.maxImageCount)
                    + (AlbumSetting.maxVideoCount == -1 ? 0 : AlbumSetting.maxVideoCount);
        }
    }

    /*清空上次的选择结果和设置*/
    private static void reset() {
        SelectionResult.clear();
        AlbumSetting.clear();
        instance = null;
    }

    /*设置AdListener 广告监听*/
    public static void setAdListener(AdListener adListener) {
        // Ignored when no builder exists or for camera-only startup. The listener is held weakly.
        if (instance == null) return;
        if (instance.startupType == StartupType.CAMERA) return;
        instance.adListenerRef = new WeakReference<>(adListener);
    }
}
