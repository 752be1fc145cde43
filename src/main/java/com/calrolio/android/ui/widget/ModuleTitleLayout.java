/*
 * A section header view that inflates its own layout, binds its child views, then shows a title,
 * intro text, icon and an optional "more" label with arrow. Content comes either from a TitleInfo,
 * whose jump data drives the "more" click, or from direct setters that supply the label and
 * listener themselves. Whichever of these calls runs last decides the label's listener and
 * visibility.
 */
package com.calrolio.android.ui.widget;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calrolio.android.R;
import com.calrolio.android.common.helper.JumpNavigator;
import com.calrolio.android.data.entity.TitleInfo;

public class ModuleTitleLayout extends LinearLayout {

    @BindView(R.id.iv_icon)
    ImageView mIvIcon;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.tv_tips)
    TextView mTvTips;

    @BindView(R.id.tv_more)
    TextView mTvMore;

    @BindView(R.id.iv_more_arrow)
    ImageView mIvMoreArrow;

    private TitleInfo titleInfo;

    public ModuleTitleLayout(Context context) {
        super(context);
        initView();
    }

    public ModuleTitleLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ModuleTitleLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Inflating into this view and then binding must happen before any setter runs, because the
     * setters use the bound fields without null checks.
     */
    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.app_view_module_title, this);
        ButterKnife.bind(this);
    }

    /**
     * Title and intro are rendered as HTML, and empty values clear the text instead of leaving
     * stale content; a null TitleInfo changes nothing on screen.
     */
    public void setTitleInfo(TitleInfo titleInfo) {
        this.titleInfo = titleInfo;
        if (titleInfo != null) {
            if (!TextUtils.isEmpty(this.titleInfo.getTitle())) {
                mTvTitle.setText(Html.fromHtml(this.titleInfo.getTitle()));
            } else {
                mTvTitle.setText("");
            }
            if (!TextUtils.isEmpty(this.titleInfo.getIntro())) {
                mTvTips.setText(Html.fromHtml(this.titleInfo.getIntro()));
            } else {
                mTvTips.setText("");
            }

            if (this.titleInfo.getJumpData() != null) {
                mTvMore.setVisibility(VISIBLE);
                mIvMoreArrow.setVisibility(VISIBLE);
                // The listener keeps the TitleInfo passed to this call, so a later null call
                // leaves the visible label working.
                mTvMore.setOnClickListener(view -> JumpNavigator.handleJump(titleInfo.getJumpData()));
            } else {
                mTvMore.setVisibility(GONE);
                mIvMoreArrow.setVisibility(GONE);
            }
        }
    }

    /**
     * A resource id of 0 means no icon was given, so the default title icon is used instead.
     */
    public void setIcon(int res) {
        if (res != 0) {
            mIvIcon.setImageResource(res);
        } else {
            mIvIcon.setImageResource(R.drawable.app_ic_title_layout_widget);
        }
    }

    /**
     * Shows the "more" label with a fixed default text and the given listener.
     */
    public void setMore(OnClickListener onClickListener) {
        setMoreText("查看全部", onClickListener);
    }

    public void setMoreText(String text, OnClickListener onClickListener) {
        mTvMore.setVisibility(VISIBLE);
        mIvMoreArrow.setVisibility(VISIBLE);
        mTvMore.setText(text);
        mTvMore.setOnClickListener(onClickListener);
    }

    /**
     * Same as setMoreText, but keeps any span styling in the given text.
     */
    public void setMoreSpanned(Spanned text, OnClickListener onClickListener) {
        mTvMore.setVisibility(VISIBLE);
        mIvMoreArrow.setVisibility(VISIBLE);
        mTvMore.setText(text);
        mTvMore.setOnClickListener(onClickListener);
    }

    /**
     * Unlike setTitleInfo, an empty title leaves the current title text untouched.
     */
    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            mTvTitle.setText(Html.fromHtml(title));
        }
    }
}
