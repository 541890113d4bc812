/*
 * Shows a list of strings as a wheel and tracks the selected index while a finger drags.
 * onTouchEvent adds each drag to offset, and moveByOffset turns that offset into index steps.
 * onDraw places each row at its distance from the middle plus the leftover offset, and rows
 * further out are drawn smaller and fainter. The listener learns the selection when the finger
 * lifts.
 */
package com.symerel.hotelowner.extend.datepickder;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A one-column wheel: the selected item is drawn in the middle, its neighbours above and below.
 * A row is getHeight() / VISIBLE_ROWS high; dragging up by one row selects the next item.
 */
public class DatePickerView extends View {
    static final int VISIBLE_ROWS = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Held by reference, not copied.
     */
    private List<String> data = new ArrayList<>();
    private int selected;
    private boolean isLoop = true;
    private float lastY;
    private float offset;
    private onSelectListener selectListener;

    public DatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(List<String> data) {
        this.data = data;
        // Restarts at the first item so the index never points past the end of a shorter list.
        selected = 0;
        offset = 0;
        invalidate();
    }

    public String getSelected() {
        return data.isEmpty() ? null : data.get(selected);
    }

    public void setSelected(String text) {
        // Text not in the list leaves the selection unchanged; a duplicate selects its first
        // occurrence.
        int index = data.indexOf(text);
        if (index >= 0) {
            selected = index;
            invalidate();
        }
    }

    public void setIsLoop(boolean isLoop) {
        this.isLoop = isLoop;
    }

    public void setOnSelectListener(onSelectListener listener) {
        this.selectListener = listener;
    }

    private float rowHeight() {
        return (float) getHeight() / VISIBLE_ROWS;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = data.size();
        float row = rowHeight();
        if (size == 0 || row == 0) {
            return;
        }
        float centerY = getHeight() / 2f;
        for (int i = -VISIBLE_ROWS / 2 - 1; i <= VISIBLE_ROWS / 2 + 1; i++) {
            int index = selected + i;
            if (isLoop) {
                index = ((index % size) + size) % size;
            } else if (index < 0 || index >= size) {
                continue;
            }
            float dy = i * row + offset;
            // Capped at 2.5 rows: the middle row gets 0.6 of a row in size and full alpha, while
            // the farthest gets 0.3 of a row and alpha 31 (255 * 0.125).
            float distance = Math.min(Math.abs(dy) / row, VISIBLE_ROWS / 2f);
            paint.setTextSize(row * 0.6f * (1 - distance * 0.2f));
            paint.setColor(0xFF333333);
            // Must come after setColor, which also overwrites alpha.
            paint.setAlpha((int) (255 * (1 - distance * 0.35f)));
            Paint.FontMetrics fm = paint.getFontMetrics();
            float baseline = centerY + dy - (fm.ascent + fm.descent) / 2;
            canvas.drawText(data.get(index), getWidth() / 2f, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Declines the gesture when there is nothing to pick or no layout yet; this also keeps the
        // row height above zero for moveByOffset.
        if (data.isEmpty() || getHeight() == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                offset = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves down, the opposite sign to WheelView.
                offset += event.getY() - lastY;
                lastY = event.getY();
                moveByOffset();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                offset = 0;
                // Cancel only resets; the listener is told only on a real lift.
                if (event.getActionMasked() == MotionEvent.ACTION_UP && selectListener != null) {
                    selectListener.onSelect(getSelected());
                }
                break;
        }
        invalidate();
        return true;
    }

    /** Turns each half row of offset into one row of selection; stops at the ends unless looping. */
    private void moveByOffset() {
        float row = rowHeight();
        int size = data.size();
        // With rows of 40, an offset of -25 steps to the next item and leaves 15. Without looping,
        // the last item stops the drag and clears the offset.
        while (offset <= -row / 2) {
            if (selected == size - 1 && !isLoop) {
                offset = 0;
                return;
            }
            selected = (selected + 1) % size;
            offset += row;
        }
        while (offset >= row / 2) {
            if (selected == 0 && !isLoop) {
                offset = 0;
                return;
            }
            selected = (selected - 1 + size) % size;
            offset -= row;
        }
    }

    public interface onSelectListener {
        void onSelect(String text);
    }
}
