/*
 * A vertical wheel picker that draws a list of strings around a centred, highlighted item. Farther
 * items shrink and fade. Dragging builds up an offset, and each time the offset passes half the
 * item spacing the selection steps by one. In loop mode the step rotates the list itself, and
 * otherwise it moves selectedIndex. On release, a Timer task posts to a Handler every 10 ms, and
 * the Handler walks the offset back toward zero in 10 px steps. When the offset settles it reports
 * the selected item to the listener. The timer is cancelled on detach and recreated on attach.
 */
package com.calrolio.android.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.FontMetrics;
import android.graphics.Paint.FontMetricsInt;
import android.graphics.Paint.Style;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.calrolio.android.util.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class PickerView extends View {

    /**
     * In loop mode this list is reordered in place by rotateUp and rotateDown, so the caller's
     * list passed to setData changes as the wheel turns.
     */
    private List<String> items;
    private Timer timer;
    private int selectedIndex;
    private boolean loop = true;
    private OnSelectListener listener;
    private Paint selectedPaint, dimPaint, linePaint;
    private float maxTextSize = AppUtils.dpToPx(16.0F);
    private float minTextSize = AppUtils.dpToPx(15.0F);
    private float maxAlpha = 255;
    private float minAlpha = 180;
    private float lastTouchY;
    private float offset = 0;
    private int viewWidth;
    private int viewHeight;
    private float textHeight;
    private boolean measured = false;
    private ScrollTask scrollTask;
    private Context context;
    private boolean canScroll = true;
    /**
     * The Handler is built with no Looper argument, so it delivers on the thread that constructed
     * the view. Offset changes and invalidate therefore happen there and not on the Timer thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Once the offset is within 10 px it snaps to zero, the task stops, and the listener
            // is told. Otherwise the offset moves 10 px toward zero, so an offset of 35 becomes
            // 25, 15, 5 and then 0.
            if (Math.abs(offset) < 10) {
                offset = 0;
                if (scrollTask != null) {
                    scrollTask.cancel();
                    scrollTask = null;
                    notifySelected();
                }
            } else {
                offset -= offset / Math.abs(offset) * 10;
            }
            invalidate();
        }

    };

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void rotateDown() {
        if (loop) {
            // Moving the last item to the front shifts every other item one index later. The item
            // just before the selection therefore lands at selectedIndex.
            String lastItem = items.get(items.size() - 1);
            items.remove(items.size() - 1);
            items.add(0, lastItem);
        }
    }

    private void notifySelected() {
        if (listener != null) {
            listener.onSelect(items.get(selectedIndex));
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // When scrolling is off, touches are refused before they reach onTouchEvent, so the wheel
        // neither drags nor flings.
        if (canScroll) {
            return super.dispatchTouchEvent(event);
        }
        return false;
    }

    public String getCurrentSelected() {
        // Returns "" for a null list or an index outside the list, for example when the list is
        // empty.
        if (items != null && selectedIndex >= 0 && selectedIndex < items.size()) {
            return items.get(selectedIndex);
        }
        return "";
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn until onMeasure has recorded the view size, or while the list is empty.
        if (measured && !items.isEmpty()) {
            drawWheel(canvas);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The timer is null only after a detach. Recreating it here and starting a fling settles
        // any offset left over from before.
        if (timer == null) {
            timer = new Timer();
            startFling();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewHeight = getMeasuredHeight();
        viewWidth = getMeasuredWidth();
        // When either size is zero, both are derived from the height: 700 px gives 100 for the
        // largest text and about 45.5 for the smallest.
        if (maxTextSize == 0 || minTextSize == 0) {
            maxTextSize = viewHeight / 7f;
            minTextSize = maxTextSize / 2.2f;
        }
        measured = true;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onActionDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                // The threshold is half the item spacing (1.6 × minTextSize), and a step subtracts
                // the full spacing (3.2 × minTextSize). With minTextSize 30, an offset of 50
                // passes the threshold of 48 and becomes -46, so the text does not jump.
                offset += (event.getY() - lastTouchY);
                if (offset > minTextSize * 1.6f) {
                    // A downward drag stops stepping only when loop is off and the first item is
                    // selected. In that case the offset is not stepped back and the fling returns
                    // it on release.
                    if (loop || selectedIndex != 0) {
                        if (!loop) {
                            selectedIndex--;
                        }
                        rotateDown();
                        offset -= minTextSize * 1.6f * 2f;
                    } else {
                        lastTouchY = event.getY();
                        invalidate();
                        break;
                    }
                } else if (offset < -minTextSize * 1.6f) {
                    // An upward drag stops stepping whenever selectedIndex is the last index. This
                    // check does not look at the loop flag.
                    if (selectedIndex != items.size() - 1) {
                        if (!loop) {
                            selectedIndex++;
                        }
                        rotateUp();
                        offset += minTextSize * 1.6f * 2f;
                    } else {
                        lastTouchY = event.getY();
                        invalidate();
                        break;
                    }
                }
                lastTouchY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // On release the remaining offset is animated back to zero, and that finishes with
                // notifySelected.
                startFling();
                break;
        }
        return true;
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public void setData(List<String> items) {
        this.items = items;
        // The initial selection is a quarter of the way down, so 8 items select index 2 and an
        // empty list selects 0.
        this.selectedIndex = items.size() / 4;
        invalidate();
    }

    public void setIsLoop(boolean isLoop) {
        this.loop = isLoop;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    /**
     * In loop mode the list is rotated until the chosen item sits at index size/2, with
     * selectedIndex following it. For example, size 10 and index 8 give translate -3: three
     * rotateUp calls move the item to index 5, and selectedIndex counts down to 5.
     */
    public void setSelected(int index) {
        selectedIndex = index;
        if (loop) {
            int translate = items.size() / 2 - selectedIndex;
            if (translate < 0) {
                translate = -translate;
                for (int i = 0; i < translate; i++, selectedIndex--) {
                    rotateUp();
                }
            } else if (translate > 0) {
                for (int i = 0; i < translate; i++, selectedIndex++) {
                    rotateDown();
                }
            }
        }
        invalidate();
    }

    private void init() {
        timer = new Timer();
        items = new ArrayList<String>();

        selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        selectedPaint.setStyle(Style.FILL);
        selectedPaint.setTextAlign(Align.CENTER);
        selectedPaint.setColor(Color.parseColor("#000000"));

        dimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dimPaint.setStyle(Style.FILL);
        dimPaint.setTextAlign(Align.CENTER);
        dimPaint.setColor(Color.parseColor("#666666"));

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Style.FILL);
        linePaint.setTextAlign(Align.CENTER);
        linePaint.setColor(Color.parseColor("#cccccc"));

        selectedPaint.setTextSize(maxTextSize);
        FontMetrics fm = selectedPaint.getFontMetrics();
        // textHeight is measured once with the largest text size and is later used only to place
        // the two divider lines.
        textHeight = fm.descent - fm.ascent;
    }

    private void rotateUp() {
        if (loop) {
            // Moving the first item to the end shifts every other item one index earlier. The item
            // after the selection therefore lands at selectedIndex.
            String first = items.get(0);
            items.remove(0);
            items.add(first);
        }
    }

    private void drawWheel(Canvas canvas) {
        // Scale falls from 1 at the centre toward 0 a quarter of the view height away. It sets
        // both text size and alpha, so the centred item is largest and most opaque.
        float scale = computeScale(viewHeight / 4f, offset);
        float size = (maxTextSize - minTextSize) * scale + minTextSize;
        selectedPaint.setTextSize(size);
        int alpha = (int) ((maxAlpha - minAlpha) * scale + minAlpha);
        selectedPaint.setAlpha(alpha);
        float x = (float) (viewWidth / 2.0);
        float y = (float) (viewHeight / 2.0 + offset);
        FontMetricsInt fmi = selectedPaint.getFontMetricsInt();
        // Subtracting the midpoint of the font's top and bottom metrics makes y the visual centre
        // of the text, not its baseline.
        float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));
        // The divider lines sit half a text height plus one maxTextSize above and below the
        // centre, framing the selected slot.
        float topLineY = viewHeight / 2 - textHeight / 2 - maxTextSize;
        float bottomLineY = viewHeight / 2 + textHeight / 2 + maxTextSize;
        canvas.drawLine(0, topLineY, viewWidth, topLineY, linePaint);
        canvas.drawText(items.get(selectedIndex), x, baseline, selectedPaint);
        canvas.drawLine(0, bottomLineY, viewWidth, bottomLineY, linePaint);
        // Items above the selection are drawn upward with factor -1 and items below it downward
        // with factor +1, out to the ends of the list.
        for (int i = 1; (selectedIndex - i) >= 0; i++) {
            drawItem(canvas, i, -1);
        }
        for (int i = 1; (selectedIndex + i) < items.size(); i++) {
            drawItem(canvas, i, 1);
        }
    }

    public void setSelected(String text) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).equals(text)) {
                setSelected(i);
                break;
            }
        }
    }

    private void drawItem(Canvas canvas, int position, int factor) {
        // This is the distance from the centre along the item's own direction. With spacing 96 and
        // offset 10, the item just above gets 96 - 10 = 86, so it is drawn at centre - 86 and
        // moves down with the drag.
        float offsetItem = minTextSize * 1.6f * 2f * position + offset * factor;
        float scale = computeScale(viewHeight / 4f, offsetItem);
        float size = (maxTextSize - minTextSize) * scale + minTextSize;
        dimPaint.setTextSize(size);
        int alpha = (int) ((maxAlpha - minAlpha) * scale + minAlpha);
        dimPaint.setAlpha(alpha);
        float y = (float) (viewHeight / 2.0 + factor * offsetItem);
        FontMetricsInt fmi = dimPaint.getFontMetricsInt();
        float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));
        canvas.drawText(items.get(selectedIndex + factor * position), (float) (viewWidth / 2.0), baseline, dimPaint);
    }

    private float computeScale(float total, float offset) {
        // For example, with total 100 and an offset of 50 the scale is 1 - 0.25 = 0.75. Offsets
        // beyond total would go negative, so the result is clamped to 0.
        float scale = (float) (1 - Math.pow((offset / total), 2));
        scale = scale < 0 ? 0 : scale;
        return scale;
    }

    private void onActionDown(MotionEvent event) {
        // Touching down stops any running settle animation, so the user picks up the wheel at its
        // current offset.
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }
        lastTouchY = event.getY();
    }

    private void startFling() {
        // A near-zero offset is snapped to 0 and no task is started. In this case no selection
        // notification is sent.
        if (Math.abs(offset) < 0.0001) {
            offset = 0;
            return;
        }
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }
        scrollTask = new ScrollTask(handler);
        // The task runs immediately and then every 10 ms until the Handler cancels it at rest.
        timer.schedule(scrollTask, 0, 10);
    }

    class ScrollTask extends TimerTask {
        Handler handler;

        public ScrollTask(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void run() {
            // The task only posts a message, so all state changes stay on the Handler's thread.
            handler.sendMessage(handler.obtainMessage());
        }
    }

    public interface OnSelectListener {
        void onSelect(String item);
    }

}
