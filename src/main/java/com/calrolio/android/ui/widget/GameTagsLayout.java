/*
 * A horizontal LinearLayout that turns a list of TagInfo entries into small single-line white
 * labels on rounded, tag-coloured backgrounds. Calling setTags stores the list and text size, then
 * rebuilds every child. Settings such as the right margin only show up on the next rebuild.
 */
package com.calrolio.android.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.calrolio.android.util.AppUtils;
import com.calrolio.android.data.entity.TagInfo;

import java.util.List;

public class GameTagsLayout extends LinearLayout {
    private List<TagInfo> tags;
    private int rightMargin = 5;
    private int textSize;

    public GameTagsLayout(Context context) {
        super(context);
    }

    public GameTagsLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GameTagsLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The text size is stored before rendering because createTagView reads it for each label.
     */
    public void setTags(List<TagInfo> tags, int textSize) {
        this.textSize = textSize;
        this.tags = tags;
        renderTags();
    }

    /**
     * Changing the margin does not touch existing labels. It applies only to views built by a
     * later setTags call.
     */
    public void setRightMargin(int margin) {
        this.rightMargin = margin;
    }

    private void renderTags() {
        // Children are cleared first, so repeated setTags calls replace the labels rather than
        // adding to them. A null list leaves the layout empty.
        removeAllViews();
        if (tags == null) {
            return;
        }
        for (int i = 0; i < tags.size(); i++) {
            TagInfo tag = tags.get(i);
            TextView tv = createTagView(tag);
            // Appending "" turns whatever getName returns into a String for setText. The tag's id
            // goes into the view's tag slot so callers can find it from the view.
            tv.setText(tag.getName() + "");
            tv.setTag(tag.getId());
            addView(tv);
        }
    }

    private TextView createTagView(TagInfo tag) {
        TextView tv = new TextView(getContext());
        int padding = AppUtils.dpToPx(2.0F);
        // Vertical padding is half the horizontal, so with 2 dp horizontal padding each label gets
        // 1 dp above and below.
        tv.setPadding(padding, padding / 2, padding, padding / 2);
        tv.setTextColor(Color.WHITE);
        tv.setSingleLine();
        tv.setIncludeFontPadding(false);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // rightMargin is kept in dp and converted here, so the default of 5 means 5 dp.
        params.rightMargin = AppUtils.dpToPx(rightMargin);
        tv.setLayoutParams(params);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
        // If tag.getColor() cannot be parsed by Color.parseColor, the exception is printed and the
        // label is still added, just without the rounded background.
        try {
            tv.setBackground(AppUtils.makeRoundDrawable(15, Color.parseColor(tag.getColor()), true, 1));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tv;
    }
}
