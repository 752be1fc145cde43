package cn.sharesdk.framework;

/**
 * Stand-in for MobTech's ShareSDK, which no registry serves: the type of the listener that
 * Platform.setPlatformActionListener takes. The app hands in none (null) and implements none, so
 * the stand-in declares no callbacks.
 */
public interface PlatformActionListener {
}
