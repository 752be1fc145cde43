package com.calrolio.android.ui.widget;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * TextView for HTML text whose links are handled in the app: each link in the text is sent to a
 * LinkClickHandler, which opens web links in the browser and other links as in-app jumps, instead
 * of to the system.
 */
public class LinkTextView extends TextView {
    private LinkClickCallback linkClickCallback;

    public LinkTextView(Context context) {
        super(context);
    }

    public LinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinkTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (text instanceof Spanned) {
            Spanned spanned = (Spanned) text;
            URLSpan[] urlSpans = spanned.getSpans(0, spanned.length(), URLSpan.class);
            if (urlSpans.length > 0) {
                SpannableStringBuilder builder = new SpannableStringBuilder(spanned);
                for (URLSpan urlSpan : urlSpans) {
                    int start = builder.getSpanStart(urlSpan);
                    int end = builder.getSpanEnd(urlSpan);
                    int flags = builder.getSpanFlags(urlSpan);
                    builder.removeSpan(urlSpan);
                    builder.setSpan(new LinkSpan(urlSpan.getURL()), start, end, flags);
                }
                text = builder;
                setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
        super.setText(text, type);
    }

    /**
     * Passes the tapped link to the callback, creating the default handler on first use.
     */
    private void dispatchLinkClick(String link) {
        if (linkClickCallback == null) {
            linkClickCallback = new LinkClickHandler(this);
        }
        linkClickCallback.onLinkClick(link);
    }

    private class LinkSpan extends ClickableSpan {
        private final String link;

        LinkSpan(String link) {
            this.link = link;
        }

        @Override
        public void onClick(View widget) {
            dispatchLinkClick(link);
        }
    }

    /**
     * Receives the URL of each tapped link.
     */
    public abstract class LinkClickCallback {
        public abstract void onLinkClick(String link);
    }
}
