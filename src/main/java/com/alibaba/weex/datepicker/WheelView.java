/*
 * Draws a scrolling column of adapter items and turns vertical drags into changes of the current
 * item, which it reports to registered listeners. The setters only store a value and request a
 * redraw. onDraw reads the adapter, row height, current item and live drag offset together.
 * onTouchEvent updates that offset and steps the item through setCurrentItem, so listeners fire
 * for drags and direct calls alike.
 */
package com.alibaba.weex.datepicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel showing visibleItems rows of an adapter, the current one in the middle on a
 * highlight band. The view's height is split evenly into the rows; a drag of one row height moves
 * the current item by one (dragging up moves to the next item).
 */
public class WheelView extends View {

    private static final int BAND_COLOR = 0xFFEEEEEE;
    private static final int TEXT_COLOR = 0xFF999999;

    private WheelAdapter adapter;
    private int visibleItems = 5;
    private double textSizePercent = 1.0;
    private boolean cyclic;
    private int currentItem;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastY;
    private float offset;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        invalidate();
    }

    public void setTextSizePercent(double percent) {
        textSizePercent = percent;
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        // Keeps the current item valid for the new list: with 31 items, index 30 stays; with 28
        // items it drops to 27; an empty adapter gives 0. Listeners are not told of this.
        currentItem = Math.max(0, Math.min(currentItem, adapter.getItemsCount() - 1));
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * An index outside the adapter wraps round when cyclic and is ignored otherwise.
     */
    public void setCurrentItem(int index) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0) {
            return;
        }
        if (cyclic) {
            // Wraps both ways: with 12 items, -1 becomes 11 and 13 becomes 1.
            index = (index % count + count) % count;
        } else if (index < 0 || index >= count) {
            return;
        }
        // Listeners fire only on a real change, and only after currentItem already holds the new
        // index, so a listener that reads this wheel sees the new value.
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, index);
            }
            invalidate();
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private int getRowHeight() {
        // Integer division, so visibleItems must be above zero: a height of 250 with 5 rows gives
        // 50.
        return getHeight() / visibleItems;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int rowHeight = getRowHeight();
        if (adapter == null || rowHeight == 0) {
            return;
        }
        int count = adapter.getItemsCount();
        float center = getHeight() / 2f;
        paint.setColor(BAND_COLOR);
        canvas.drawRect(0, center - rowHeight / 2f, getWidth(), center + rowHeight / 2f, paint);
        paint.setTextSize((float) (rowHeight * 0.5 * textSizePercent));
        // ascent is negative, so this moves the baseline down until the glyphs centre on the row's
        // middle.
        float baseline = -(paint.ascent() + paint.descent()) / 2;
        // One extra row is drawn beyond each edge so that items sliding in during a drag already
        // appear; 5 visible rows draw i from -3 to 3.
        int half = visibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (cyclic && count > 0) {
                index = (index % count + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            paint.setColor(i == 0 ? Color.BLACK : TEXT_COLOR);
            canvas.drawText(adapter.getItem(index), getWidth() / 2f,
                    center + i * rowHeight - offset + baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int rowHeight = getRowHeight();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                offset = lastY - event.getY();
                // Each whole row of drag steps the item once and moves lastY by one row, leaving
                // only the remainder as offset: with rows of 50, dragging up 120 steps twice and
                // leaves 20. The rowHeight check keeps the loop from running endlessly before
                // layout.
                while (rowHeight > 0 && Math.abs(offset) >= rowHeight) {
                    int step = offset > 0 ? 1 : -1;
                    setCurrentItem(currentItem + step);
                    lastY -= step * rowHeight;
                    offset -= step * rowHeight;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Releasing drops the partial offset, so the wheel snaps back to the current item.
                offset = 0;
                invalidate();
                break;
            default:
                break;
        }
        // Consumes every event so the whole gesture keeps arriving at this view.
        return true;
    }

    public interface OnWheelChangedListener {
        void onChanged(WheelView wheel, int oldValue, int newValue);
    }
}
