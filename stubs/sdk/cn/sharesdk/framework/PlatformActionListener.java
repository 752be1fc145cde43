package cn.sharesdk.framework;

/**
 * Stand-in for MobTech's ShareSDK, which no registry serves: what Platform.share reports when a
 * listener is set.
 */
public interface PlatformActionListener {
    void onComplete(Platform platform, int action);

    void onError(Platform platform, int action, Throwable throwable);
}
