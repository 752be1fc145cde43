package cn.sharesdk.tencent.qzone;

import cn.sharesdk.framework.Platform;

/**
 * Stand-in for MobTech's ShareSDK, which no registry serves: the QQ Zone share target, handed to the
 * client app com.tencent.mobileqq.
 */
public class QZone extends Platform {
    public static final String NAME = "QZone";

    public QZone() {
        super("com.tencent.mobileqq");
    }
}
