/*
 * Routes a clicked link to a web opener or to in-app navigation: links starting with "http" in any
 * letter case, including "https", open as URLs, and any other non-empty link is URL-decoded,
 * parsed as jump data and passed to the navigator.
 */
package com.calrolio.android.ui.widget;

import android.text.TextUtils;

import com.calrolio.android.common.helper.JumpNavigator;
import com.calrolio.android.util.AppUtils;
import com.calrolio.android.data.entity.JumpInfo;

import java.net.URLDecoder;

class LinkClickHandler extends LinkTextView.LinkClickCallback {

    final LinkTextView linkTextView;

    LinkClickHandler(LinkTextView linkTextView) {
        // LinkClickCallback is an inner class of LinkTextView, so its constructor must be bound to
        // an enclosing instance.
        linkTextView.super();
        this.linkTextView = linkTextView;
    }

    @Override
    public void onLinkClick(String link) {

        if (TextUtils.isEmpty(link)) {
            return;
        }

        if (link.toLowerCase().startsWith("http")) {
            AppUtils.openUrl(link);
        } else {
            // Non-web links carry URL-encoded jump data
            try {
                String jumpJson = URLDecoder.decode(link);
                JumpInfo jump = JumpInfo.parse(jumpJson);
                JumpNavigator.handleJump(jump);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
