package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

/**
 * Stand-in for MobTech's ShareSDK, which no registry serves: the QQ friends share target, handed to the
 * client app com.tencent.mobileqq.
 */
public class QQ extends Platform {
    public static final String NAME = "QQ";

    public QQ() {
        super("com.tencent.mobileqq");
    }
}
