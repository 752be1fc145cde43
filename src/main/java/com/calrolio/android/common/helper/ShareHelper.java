/*
 * Shares a ShareInfo through ShareSDK to WeChat friends, WeChat Moments, QQ or QZone. Each method
 * copies the title, content, image URL and link into the same parameters and fetches the target
 * platform. It shares only when the platform's client app is installed, and shows a toast
 * otherwise. No action listener is set, so the result of a share is not reported back to the
 * caller.
 */
package com.calrolio.android.common.helper;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.calrolio.android.data.entity.ShareInfo;
import com.calrolio.android.framework.event.ToastUtils;

/**
 * 分享帮助类
 */
public class ShareHelper {

    /**
     * 分享给微信好友
     */
    public static void shareToWechat(ShareInfo shareInfo) {
        // shareInfo must be non-null, since it is read before any check. The link fills both the
        // title URL and the URL field, and every target uses share type 4.
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setTitle(shareInfo.getTitle());
        shareParams.setText(shareInfo.getContent());
        shareParams.setTitleUrl(shareInfo.getUrl());
        shareParams.setImageUrl(shareInfo.getImageUrl());
        shareParams.setShareType(4);
        shareParams.setUrl(shareInfo.getUrl());

        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        // When the check fails, the toast asks the user to install the client and nothing is
        // shared.
        if (!wechat.isClientValid()) {   //判断微信是否安装
            ToastUtils.show("请先安装微信客户端");
            return;
        }
        wechat.setPlatformActionListener(null);
        wechat.share(shareParams);
    }

    /**
     * 分享给QZone
     */
    public static void shareToQZone(ShareInfo shareInfo) {
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setTitle(shareInfo.getTitle());
        shareParams.setText(shareInfo.getContent());
        shareParams.setTitleUrl(shareInfo.getUrl());
        shareParams.setImageUrl(shareInfo.getImageUrl());
        shareParams.setShareType(4);
        shareParams.setUrl(shareInfo.getUrl());

        // QZone sharing also depends on the QQ client, so its toast names QQ.
        Platform qzone = ShareSDK.getPlatform(QZone.NAME);
        if (!qzone.isClientValid()) {   //判断客户端是否安装
            ToastUtils.show("请先安装QQ客户端");
            return;
        }
        qzone.setPlatformActionListener(null);
        qzone.share(shareParams);
    }

    /**
     * 分享给QQ好友
     */
    public static void shareToQQ(ShareInfo shareInfo) {
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setTitle(shareInfo.getTitle());
        shareParams.setText(shareInfo.getContent());
        shareParams.setTitleUrl(shareInfo.getUrl());
        shareParams.setImageUrl(shareInfo.getImageUrl());
        shareParams.setShareType(4);
        shareParams.setUrl(shareInfo.getUrl());

        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        if (!qq.isClientValid()) {   //判断客户端是否安装
            ToastUtils.show("请先安装QQ客户端");
            return;
        }
        qq.setPlatformActionListener(null);
        qq.share(shareParams);
    }

    /**
     * 分享到微信朋友圈
     */
    public static void shareToWechatMoments(ShareInfo shareInfo) {
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setTitle(shareInfo.getTitle());
        shareParams.setText(shareInfo.getContent());
        shareParams.setTitleUrl(shareInfo.getUrl());
        shareParams.setImageUrl(shareInfo.getImageUrl());
        shareParams.setShareType(4);
        shareParams.setUrl(shareInfo.getUrl());

        Platform wechatMoments = ShareSDK.getPlatform(WechatMoments.NAME);
        if (!wechatMoments.isClientValid()) {   //判断微信是否安装
            ToastUtils.show("请先安装微信客户端");
            return;
        }
        wechatMoments.setPlatformActionListener(null);
        wechatMoments.share(shareParams);
    }

}
