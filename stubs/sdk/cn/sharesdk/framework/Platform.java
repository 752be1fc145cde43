package cn.sharesdk.framework;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.mob.MobSDK;

/**
 * Stand-in for MobTech's ShareSDK, which no registry serves (vendor repository only). A platform
 * is a share target whose client app has a known package. isClientValid asks the PackageManager
 * whether that app is installed, and share hands the text and link to it with an ACTION_SEND
 * intent.
 */
public abstract class Platform {

    private final String clientPackage;

    protected Platform(String clientPackage) {
        this.clientPackage = clientPackage;
    }

    public boolean isClientValid() {
        Context context = MobSDK.getContext();
        if (context == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(clientPackage, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * The app hands in no listener (null), so no outcome of a share is reported.
     */
    public void setPlatformActionListener(PlatformActionListener listener) {
    }

    public void share(ShareParams params) {
        Context context = MobSDK.getContext();
        if (context == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage(clientPackage);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (!TextUtils.isEmpty(params.title)) {
            intent.putExtra(Intent.EXTRA_SUBJECT, params.title);
        }
        intent.putExtra(Intent.EXTRA_TEXT, params.buildText());
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            // ActivityNotFoundException when the client cannot take the share: nothing is shared.
        }
    }

    /**
     * What is shared: a title, a text, links and an image url. The share type is kept as given.
     */
    public static class ShareParams {
        private String title;
        private String text;
        private String titleUrl;
        private String imageUrl;
        private String url;
        private int shareType;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        /**
         * The plain-text form a client app receives: title, text and the link, one per line,
         * leaving out the empty ones.
         */
        String buildText() {
            StringBuilder builder = new StringBuilder();
            String link = !TextUtils.isEmpty(url) ? url : titleUrl;
            for (String part : new String[]{title, text, link}) {
                if (!TextUtils.isEmpty(part)) {
                    if (builder.length() > 0) {
                        builder.append('\n');
                    }
                    builder.append(part);
                }
            }
            return builder.toString();
        }
    }
}
