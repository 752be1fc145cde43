/*
 * Shows a list of strings as clickable TextView labels, four to a row, and tracks which of them
 * are selected under a none, single or multi selection mode. Labels come from setLabels,
 * setTagInfos or setAppLabels. Each of these clears the selection and rebuilds the children
 * through addLabel, which tags every TextView with its position. onClick and setSelects both
 * change selection through setItemSelected, which keeps selectedIndexes in step with each view's
 * selected flag and fires the select-change callback. Styling setters reapply to existing
 * children, and styling, labels and selection are saved and restored through a Bundle.
 */
package com.calrolio.android.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrolio.android.R;
import com.calrolio.android.data.entity.AppInfo;
import com.calrolio.android.data.entity.TagInfo;

import java.util.ArrayList;
import java.util.List;

public class ShareAppLabelsView extends ViewGroup implements View.OnClickListener {
    /**
     * Text of each current label, in child order; it is rebuilt alongside the children and saved
     * with the instance state.
     */
    private ArrayList<String> labels = new ArrayList<>();
    /**
     * Positions of the selected labels in the order they were selected; only setItemSelected adds
     * to it, and it removes entries by value.
     */
    private ArrayList<Integer> selectedIndexes = new ArrayList<>();

    /**
     * The padding fields below are the inner padding of each label TextView, not this group's own
     * padding, which comes from getPaddingLeft() and its siblings.
     */
    private int labelBackgroundResource;    // 标签背景（非选中状态）
    private int selectedBackgroundResource; // 背景（选中状态）
    private int paddingLeft;    // 标签左内边距
    private int paddingTop;     // 标签顶部内边距
    private int paddingRight;   // 标签右内边距
    private int paddingBottom;  // 标签底部内边距
    private int wordMargin;     // 横向之间的间距
    private int lineMargin;     // 行之间的间距
    private SelectType selectType;  // 选择方式
    private int maxSelect;          // 多选时最大选择数量

    private OnLabelClickListener labelClickListener;
    private OnLabelSelectChangeListener selectChangeListener;

    private Context context;
    /**
     * When null, labels are drawn in black.
     */
    private ColorStateList labelTextColor;
    private float labelTextSize;
    /**
     * When null, selecting a label keeps its normal text color.
     */
    private ColorStateList selectedTextColor;

    /**
     * Source list for setTagInfos; label positions equal indexes into this list, which
     * getSelectTagInfo relies on.
     */
    private List<TagInfo> tagInfos;

    public ShareAppLabelsView(Context context) {
        super(context);
        this.context = context;
    }

    public ShareAppLabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        readAttributes(context, attrs);
    }

    public ShareAppLabelsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        readAttributes(context, attrs);
    }

    /**
     * Width rule: EXACTLY uses the spec size. Otherwise the content width plus horizontal padding
     * is used, capped by the spec size under AT_MOST. The result is never below the suggested
     * minimum width.
     */
    private int measureWidth(int widthMeasureSpec, int childrenMaxWidth) {
        int result;
        int specMode = MeasureSpec.getMode(widthMeasureSpec);
        int specSize = MeasureSpec.getSize(widthMeasureSpec);
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            result = childrenMaxWidth + getPaddingLeft() + getPaddingRight();
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }
        result = Math.max(result, getSuggestedMinimumWidth());
        return result;
    }

    /**
     * Same rule as measureWidth, applied to the content height plus vertical padding.
     */
    private int measureHeight(int heightMeasureSpec, int childrenMaxHeight) {
        int result;
        int specMode = MeasureSpec.getMode(heightMeasureSpec);
        int specSize = MeasureSpec.getSize(heightMeasureSpec);
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            result = childrenMaxHeight + getPaddingTop() + getPaddingBottom();
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }
        result = Math.max(result, getSuggestedMinimumHeight());
        return result;
    }

    /**
     * get TextColor for foreground
     */
    public ColorStateList getLabelTextColor() {
        return labelTextColor;
    }

    /**
     * get Line space in px
     */
    public int getLineMargin() {
        return lineMargin;
    }

    /**
     * get Max-Select only available for multi select type
     */
    public int getMaxSelect() {
        return maxSelect;
    }

    /**
     * 获取选中的
     */
    public List<TagInfo> getSelectTagInfo() {
        // Maps each selected position to its TagInfo, in selection order; when no TagInfo list has
        // been set, the result is empty.
        List<TagInfo> tagInfos = new ArrayList<>();
        if (this.tagInfos != null) {
            for (int index : selectedIndexes) {
                tagInfos.add(this.tagInfos.get(index));
            }
        }
        return tagInfos;
    }

    /**
     * 获取选择方式
     */
    public SelectType getSelectType() {
        return selectType;
    }

    /**
     * get Word space in px
     */
    public int getWordMargin() {
        return wordMargin;
    }

    /**
     * Triggered when click item
     */
    @Override
    public void onClick(View v) {
        // Every child is a TextView built by addLabel, so this check only screens out other views.
        if (v instanceof TextView) {
            TextView tv = (TextView) v;
            // 如果是有效选择，设置是否选中
            if (selectType != SelectType.NONE) {
                // 取消选择
                if (tv.isSelected()) {
                    setItemSelected(tv, false);
                }
                // 设置为选中状态
                else {
                    // 单选的时候，每次只能有一个项被选中
                    if (selectType == SelectType.SINGLE) {
                        clearSelection();
                        setItemSelected(tv, true);
                    }
                    // 多选，最多几项
                    else if (selectType == SelectType.MULTI) {
                        // A maxSelect of zero or less means no cap; at the cap, further clicks
                        // leave the label unselected but still reach the click listener.
                        if (maxSelect <= 0 || maxSelect > selectedIndexes.size()) {
                            setItemSelected(tv, true);
                        }
                    }
                }
            }
            // 触发点击回调
            if (labelClickListener != null) {
                // The position tag is the Integer set in addLabel. The common_item_id tag is the
                // AppInfo for labels built by setAppLabels, and null when that tag was never set.
                int position = (int) v.getTag();
                labelClickListener.onLabelClick(tv, tv.getText().toString(), position, tv.getTag(R.id.common_item_id));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // These locals shadow the label-padding fields and act as the x/y cursor for the next
        // child.
        int paddingLeft = getPaddingLeft();
        int paddingTop = getPaddingTop();
        int myWidth = r - l;
        int childCount = getChildCount();
        int maxHeightForThisLine = 0;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // A new row starts every fourth child, so each row holds at most four labels. The
            // first row is also pushed down by lineMargin, since the previous row height starts at
            // zero.
            if (i % 4 == 0) {
                paddingLeft = getPaddingLeft();
                // The next row starts below only 90% of the tallest label in the previous row, so
                // rows slightly overlap unless lineMargin covers the gap.
                paddingTop = (int) (paddingTop + lineMargin + maxHeightForThisLine * 0.9f);
                maxHeightForThisLine = 0;
            }
            child.layout(paddingLeft, paddingTop, paddingLeft + child.getMeasuredWidth(), paddingTop + child.getMeasuredHeight());
            // Columns use a fixed step of a fifth of the width plus wordMargin, independent of
            // label width. For example, with a width of 900 and wordMargin 10, the step is 210, so
            // the four columns start at padding, +210, +420 and +630.
            paddingLeft = (int) (paddingLeft + myWidth / 4.5f) + wordMargin;
            if (child.getMeasuredHeight() > maxHeightForThisLine) {
                maxHeightForThisLine = child.getMeasuredHeight();
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int childCount = getChildCount();
        // maxSize is computed but not read below.
        int maxSize = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int widthUsed = 0;
        int heightUsed = 0;
        int actualWidth = 0;
        int actualHeight = 0;
        boolean newLine = true;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // Each label is measured against this group's own specs.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // Rows break every four children to match onLayout. Each row start adds lineMargin
            // plus the previous row's height and records the width of the finished row.
            if (i % 4 == 0) {
                heightUsed += lineMargin + actualHeight;
                actualHeight = 0;
                actualWidth = Math.max(actualWidth, widthUsed);
                widthUsed = 0;
                newLine = true;
            }
            actualHeight = Math.max(actualHeight, child.getMeasuredHeight());
            // wordMargin is added only between labels in a row, not before the first one.
            if (!newLine) {
                widthUsed += wordMargin;
            } else {
                newLine = false;
            }
            widthUsed += child.getMeasuredWidth();
        }
        // Adds the last row, whose height and width were not yet counted by a row break.
        heightUsed += actualHeight;
        actualWidth = Math.max(actualWidth, widthUsed);
        setMeasuredDimension(measureWidth(widthMeasureSpec, actualWidth),
                measureHeight(heightMeasureSpec, heightUsed));
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Only a Bundle written by onSaveInstanceState is unpacked; any other state goes straight
        // to the superclass.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            super.onRestoreInstanceState(bundle.getParcelable(BUNDLE_KEY_SUPER_STATE));
            final ColorStateList textColor = bundle.getParcelable(BUNDLE_KEY_TEXT_COLOR_STATE);
            if (textColor != null) {
                setLabelTextColor(textColor);
            }
            // Missing keys fall back to the current field values, so absent entries leave the
            // styling unchanged.
            setLabelTextSize(bundle.getFloat(BUNDLE_KEY_TEXT_SIZE_STATE, labelTextSize));
            int bgResId = bundle.getInt(BUNDLE_KEY_BG_RES_ID_STATE, labelBackgroundResource);
            // A stored background id of 0 is not applied.
            if (bgResId != 0) {
                setLabelBackgroundResource(bgResId);
            }
            int[] padding = bundle.getIntArray(BUNDLE_KEY_PADDING_STATE);
            if (padding != null && padding.length == 4) {
                setLabelPadding(padding[0], padding[1], padding[2], padding[3]);
            }
            setWordMargin(bundle.getInt(BUNDLE_KEY_WORD_MARGIN_STATE, wordMargin));
            setLineMargin(bundle.getInt(BUNDLE_KEY_LINE_MARGIN_STATE, lineMargin));
            // Select type and max select are restored before the labels, because both setters may
            // clear the selection.
            setSelectType(SelectType.get(bundle.getInt(BUNDLE_KEY_SELECT_TYPE_STATE, selectType == null ? SelectType.NONE.value : selectType.value)));
            setMaxSelect(bundle.getInt(BUNDLE_KEY_MAX_SELECT_STATE, maxSelect));
            ArrayList<String> labels = bundle
                    .getStringArrayList(BUNDLE_KEY_LABELS_STATE);
            if (labels != null && !labels.isEmpty()) {
                // setLabels rebuilds the children, so it must run before setSelects, which indexes
                // into them. An empty list was never saved, and the current labels are kept.
                setLabels(labels);
            }
            ArrayList<Integer> selects = bundle
                    .getIntegerArrayList(BUNDLE_KEY_SELECT_LABELS_STATE);
            if (selects != null && !selects.isEmpty()) {
                int[] selectsInt = new int[selects.size()];
                for (int i = 0, j = selects.size(); i < j; i++) {
                    selectsInt[i] = selects.get(i);
                }
                // setSelects applies the current select type and max cap, so restored selections
                // beyond the cap are dropped.
                setSelects(selectsInt);
            }
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable(BUNDLE_KEY_SUPER_STATE, super.onSaveInstanceState());
        if (labelTextColor != null) {
            bundle.putParcelable(BUNDLE_KEY_TEXT_COLOR_STATE, labelTextColor);
        }
        bundle.putFloat(BUNDLE_KEY_TEXT_SIZE_STATE, labelTextSize);
        bundle.putInt(BUNDLE_KEY_BG_RES_ID_STATE, labelBackgroundResource);
        // The padding array order (left, top, right, bottom) must match the indexes read back in
        // onRestoreInstanceState.
        bundle.putIntArray(BUNDLE_KEY_PADDING_STATE, new int[]{paddingLeft, paddingTop, paddingRight, paddingBottom});
        bundle.putInt(BUNDLE_KEY_WORD_MARGIN_STATE, wordMargin);
        bundle.putInt(BUNDLE_KEY_LINE_MARGIN_STATE, lineMargin);
        bundle.putInt(BUNDLE_KEY_SELECT_TYPE_STATE, selectType == null ? SelectType.NONE.value : selectType.value);
        bundle.putInt(BUNDLE_KEY_MAX_SELECT_STATE, maxSelect);
        // Empty lists are omitted, and the restore side treats a missing list as nothing to
        // restore.
        if (!labels.isEmpty()) {
            bundle.putStringArrayList(BUNDLE_KEY_LABELS_STATE, labels);
        }
        if (!selectedIndexes.isEmpty()) {
            bundle.putIntegerArrayList(BUNDLE_KEY_SELECT_LABELS_STATE, selectedIndexes);
        }
        return bundle;
    }

    /**
     * set background-resource for labels
     */
    public void setLabelBackgroundResource(int labelBackgroundResource) {
        // Applies only when the id changes, and then to every existing label.
        if (this.labelBackgroundResource != labelBackgroundResource) {
            this.labelBackgroundResource = labelBackgroundResource;
            // 修改当前页面标签的样式
            int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                TextView tv = (TextView) getChildAt(i);
                tv.setBackgroundResource(this.labelBackgroundResource);
            }
        }
    }

    /**
     * set TextColor for foreground
     */
    public void setLabelTextColor(int color) {
        setLabelTextColor(ColorStateList.valueOf(color));
    }

    /**
     * set TextColor for foreground
     */
    public void setLabelTextColor(ColorStateList color) {
        this.labelTextColor = color;
        // 修改当前页面标签字体的颜色
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            TextView tv = (TextView) getChildAt(i);
            // A null color falls back to black, matching addLabel.
            tv.setTextColor(labelTextColor == null ? ColorStateList
                    .valueOf(Color.BLACK) : labelTextColor);
        }
    }

    public void setLabelTextSize(float labelTextSize) {
        if (this.labelTextSize != labelTextSize) {
            this.labelTextSize = labelTextSize;
            int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                TextView tv = (TextView) getChildAt(i);
                // Label text size is in pixels, as read from a dimension attribute.
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTextSize);
            }
        }
    }

    /**
     * set labels
     */
    public void setLabels(ArrayList<String> labels) {
        // Clearing before removing the views fires deselect callbacks for the old labels and
        // empties selectedIndexes. A null list leaves the view empty.
        clearSelection();
        this.removeAllViews();
        this.labels.clear();
        if (labels != null) {
            int index = 0;
            for (String label : labels) {
                // Positions run from 0 in list order and become each label's tag.
                addLabel(label, index++);
            }
        }
    }

    /**
     * set Line space in px
     */
    public void setLineMargin(int lineMargin) {
        if (this.lineMargin != lineMargin) {
            this.lineMargin = lineMargin;
            // 重新布局所有标签
            requestLayout();
        }
    }

    /**
     * set Max-Select only available for multi select type
     */
    public void setMaxSelect(int maxSelect) {
        if (this.maxSelect != maxSelect) {
            // Changing the cap in multi mode drops all selections, so no selection can exceed the
            // new limit.
            this.maxSelect = maxSelect;
            if (this.selectType == SelectType.MULTI) {
                // 取消所有选择操作
                clearSelection();
            }
        }
    }

    /**
     * register callback the label listener to get the label-click event.
     */
    public void setOnLabelClickListener(OnLabelClickListener listener) {
        this.labelClickListener = listener;
    }

    /**
     * register callback of label listener to get the label-select event.
     */
    public void setOnLabelSelectChangeListener(OnLabelSelectChangeListener listener) {
        this.selectChangeListener = listener;
    }

    /**
     * set padding for all labels
     */
    public void setLabelPadding(int left, int top, int right, int bottom) {
        if (paddingLeft != left || paddingTop != top || paddingRight != right || paddingBottom != bottom) {
            paddingLeft = left;
            paddingTop = top;
            paddingRight = right;
            paddingBottom = bottom;
            // 修改当前页面标签的样式
            int childCount = getChildCount();
            for (int i = 0; i < childCount; i++) {
                // Changes only the inner padding of each label; layout positions are not
                // recomputed here.
                TextView tv = (TextView) getChildAt(i);
                tv.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            }
        }
    }

    /**
     * set select-type: SelectType#NONE / SelectType#SINGLE / SelectType#MULTI
     */
    public void setSelectType(SelectType selectType) {
        if (this.selectType != selectType) {
            this.selectType = selectType;
            // Any change of mode clears all selections, including a switch to NONE.
            this.clearSelection();
        }
    }

    /**
     * 设置选择
     *
     * @param indexes 索引
     */
    public void setSelects(int... indexes) {
        // In NONE mode, the call is ignored and current selections are left as they are.
        if (selectType == SelectType.NONE) {
            return;
        }
        // 选中的项
        ArrayList<TextView> selectTvs = new ArrayList<>();
        int childCount = getChildCount();
        // The cap is 1 in single mode and maxSelect in multi mode, where zero or less means no
        // cap.
        int maxIndex = (selectType == SelectType.SINGLE) ? 1 : maxSelect;
        for (int index : indexes) {
            // Indexes at or past the child count are skipped.
            if (index < childCount) {
                TextView tv = (TextView) getChildAt(index);
                // Repeated indexes count once. For example, in multi mode with maxSelect 2, the
                // indexes {3, 3, 5, 7} select 3 and then 5, reach the cap and stop, so 7 stays
                // unselected.
                if (!selectTvs.contains(tv)) {
                    setItemSelected(tv, true);
                    selectTvs.add(tv);
                }
                if (maxIndex > 0 && selectTvs.size() == maxIndex) {
                    break;
                }
            }
        }
        // Any label not named in this call is deselected, so the given indexes replace the earlier
        // selection.
        for (int i = 0; i < childCount; i++) {
            TextView tv = (TextView) getChildAt(i);
            if (!selectTvs.contains(tv)) {
                setItemSelected(tv, false);
            }
        }
    }

    public void setTagInfos(List<TagInfo> tagInfos) {
        // The list is stored before the children are rebuilt, so a label's position indexes the
        // same TagInfo.
        this.tagInfos = tagInfos;
        this.clearSelection();
        this.removeAllViews();
        this.labels.clear();
        if (tagInfos != null) {
            int index = 0;
            for (TagInfo tagInfo : tagInfos) {
                addLabel(tagInfo.getName(), index++);
            }
        }
    }

    /**
     * One label per app, showing its name. The label's common_item_id tag holds the AppInfo, so
     * the click listener receives it as the item.
     */
    public void setAppLabels(List<AppInfo> apps) {
        this.clearSelection();
        this.removeAllViews();
        this.labels.clear();
        if (apps != null) {
            int index = 0;
            for (AppInfo app : apps) {
                addLabel(app.getName(), index++);
                // addLabel appends the new label last, so the last child is the one just made; its
                // tag carries the AppInfo to onLabelClick.
                getChildAt(getChildCount() - 1).setTag(R.id.common_item_id, app);
            }
        }
    }

    /**
     * set Word space in px
     */
    public void setWordMargin(int wordMargin) {
        if (this.wordMargin != wordMargin) {
            this.wordMargin = wordMargin;
            // 重新布局所有标签
            requestLayout();
        }
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Without attributes, every field keeps its Java default, for example a null select type
        // and a text size of 0.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.labels_view);
            // A select value outside 1 to 3 maps to NONE through SelectType.get, and the default 1
            // is NONE.
            selectType = SelectType.get(a.getInt(12, 1));
            maxSelect = a.getInteger(9, 0);
            labelTextColor = a.getColorStateList(1);
            selectedTextColor = a.getColorStateList(11);
            // The text size defaults to 14sp converted to pixels.
            labelTextSize = a.getDimension(6, spToPx(context, 14));
            paddingLeft = a.getDimensionPixelOffset(3, 0);
            paddingTop = a.getDimensionPixelOffset(5, 0);
            paddingRight = a.getDimensionPixelOffset(4, 0);
            paddingBottom = a.getDimensionPixelOffset(2, 0);
            lineMargin = a.getDimensionPixelOffset(7, 0);
            wordMargin = a.getDimensionPixelOffset(13, 0);
            labelBackgroundResource = a.getResourceId(0, 0);
            selectedBackgroundResource = a.getResourceId(10, 0);
            // The TypedArray is recycled once every value has been read.
            a.recycle();
        }
    }

    /**
     * 添加标签
     */
    private void addLabel(String label, int position) {
        // The label list and the child views stay aligned, so the text at index i is the child at
        // index i.
        labels.add(label);

        TextView tv = new TextView(context);
        tv.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelTextSize);
        tv.setTextColor(labelTextColor == null ? ColorStateList.valueOf(Color.BLACK) : labelTextColor);
        tv.setText(label);
        if (labelBackgroundResource != 0) {
            tv.setBackgroundResource(labelBackgroundResource);
        }
        // The position is stored as an Integer tag, which onClick, setItemSelected and the
        // callbacks cast back to int.
        tv.setTag(position);
        tv.setOnClickListener(this);

        addView(tv);
    }
    
    /**
     * 设置标签选中或取消选中
     */
    private void setItemSelected(TextView tv, boolean selected) {
        // Acts only on a real change, so repeated calls neither duplicate entries in
        // selectedIndexes nor fire extra callbacks.
        if (tv.isSelected() != selected) {
            tv.setSelected(selected);
            if (selected) {
                // Selected styling is applied only when configured; otherwise the label keeps its
                // normal look and only its selected flag changes.
                if (selectedBackgroundResource != 0) {
                    tv.setBackgroundResource(selectedBackgroundResource);
                }
                if (selectedTextColor != null) {
                    tv.setTextColor(selectedTextColor);
                }
                selectedIndexes.add((int) tv.getTag());
            } else {
                // A normal background id of 0 removes the background on deselect.
                tv.setBackgroundResource(labelBackgroundResource);
                tv.setTextColor(labelTextColor == null ? ColorStateList.valueOf(Color.BLACK) : labelTextColor);
                // The Integer cast makes remove drop the matching position value rather than the
                // element at that list index.
                selectedIndexes.remove((Integer) tv.getTag());
            }
            // 状态发生变化，触发回调
            if (selectChangeListener != null) {
                // The callback fires after the state and selectedIndexes have both changed.
                selectChangeListener.onSelectChanged(tv, tv.getText().toString(), selected, (int) tv.getTag());
            }
        }
    }

    /**
     * 取消所有选择
     */
    public void clearSelection() {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            TextView tv = (TextView) getChildAt(i);
            // Each deselect fires the select-change callback for that label.
            setItemSelected(tv, false);
        }
        // Also empties the list when no child is selected, for example after the children were
        // removed.
        selectedIndexes.clear();
    }

    /**
     * SP转换为PX
     */
    public static int spToPx(Context context, float sp) {
        // The result is truncated to an int. For example, 14sp at a scale of 3.0 gives 42px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    // 用来保存和恢复配置数据的key
    private final static String BUNDLE_KEY_SUPER_STATE = "key_super_state";
    private final static String BUNDLE_KEY_TEXT_COLOR_STATE = "key_text_color_state";
    private final static String BUNDLE_KEY_TEXT_SIZE_STATE = "key_text_size_state";
    private final static String BUNDLE_KEY_LABELS_STATE = "key_labels_state";
    private final static String BUNDLE_KEY_SELECT_LABELS_STATE = "key_select_labels_state";
    private final static String BUNDLE_KEY_BG_RES_ID_STATE = "key_bg_res_id_state";
    private final static String BUNDLE_KEY_WORD_MARGIN_STATE = "key_word_margin_state";
    private final static String BUNDLE_KEY_LINE_MARGIN_STATE = "key_line_margin_state";
    private final static String BUNDLE_KEY_SELECT_TYPE_STATE = "key_select_type_state";
    private final static String BUNDLE_KEY_MAX_SELECT_STATE = "key_max_select_state";
    private final static String BUNDLE_KEY_PADDING_STATE = "key_padding_state";

    /**
     * label-click listener
     */
    public interface OnLabelClickListener {
        /**
         * @param label    the label clicked
         * @param data     the data for the label
         * @param position the position of the label
         */
        public void onLabelClick(View label, String data, int position, Object item_id);
    }

    /**
     * label-select listener
     */
    public interface OnLabelSelectChangeListener {
        /**
         * @param label    the label which select state change
         * @param data     the data for the label
         * @param selected the current select state
         * @param position the position of the label
         */
        public void onSelectChanged(View label, String data, boolean selected, int position);
    }

    /**
     * 选择类型
     */
    public enum SelectType {

        /**
         * These numbers are stored in the Bundle and read from the select attribute.
         */
        NONE(1), SINGLE(2), MULTI(3);

        int value;

        SelectType(int value) {
            this.value = value;
        }

        /**
         * Any number other than 1, 2 or 3 maps to NONE.
         */
        static SelectType get(int value) {
            switch (value) {
                case 1:
                    return NONE;
                case 2:
                    return SINGLE;
                case 3:
                    return MULTI;
            }
            return NONE;
        }
    }
}
