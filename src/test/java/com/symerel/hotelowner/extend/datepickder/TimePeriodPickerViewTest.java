/*
 * Drives the time-period picker with synthetic touches and clicks. Two lists of hours are shown.
 * Each one-row upward drag on the first wheel moves its choice one item later: 09:00 becomes
 * 10:00, then 11:00. With looping off, the choice stays at the last item; with looping on, it
 * wraps back to 08:00. OK and Cancel must fire their listeners in click order.
 */
package com.symerel.hotelowner.extend.datepickder;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import com.symerel.hotelowner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TimePeriodPickerViewTest {
    @Test
    public void picksPeriodByDragAndButtons() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TimePeriodPickerView picker = new TimePeriodPickerView(activity);
        activity.setContentView(picker);
        // Runs the pending layout, so the wheel has a real height before a row size is derived
        // from it.
        ShadowLooper.idleMainLooper();
        List<String> clicks = new ArrayList<>();
        picker.setOkListener(() -> clicks.add("ok"));
        picker.setCancelListener(() -> clicks.add("cancel"));

        picker.show(Arrays.asList("08:00", "09:00", "10:00", "11:00"),
                Arrays.asList("16:00", "17:00", "18:00"));
        picker.setSelectedTime("09:00", "17:00");
        assertEquals("09:00-17:00", picker.getSelectedTime());

        View first = picker.findViewById(R.id.hour_one_pv);
        // Height split by DatePickerView.VISIBLE_ROWS gives one row, so each drag below moves
        // exactly one item.
        float row = (float) first.getHeight() / DatePickerView.VISIBLE_ROWS;
        drag(first, row);
        assertEquals("10:00-17:00", picker.getSelectedTime());
        drag(first, row);
        picker.setIsLoop(false);
        // Looping is off and 11:00 is the last item, so this drag must leave the choice at 11:00.
        drag(first, row);
        assertEquals("11:00-17:00", picker.getSelectedTime());
        picker.setIsLoop(true);
        // With looping back on, the same drag wraps from 11:00 to the first item, 08:00.
        drag(first, row);
        assertEquals("08:00-17:00", picker.getSelectedTime());

        // 12:00 is not in the first list, so only the second wheel moves (to 16:00) and the first
        // keeps 08:00.
        picker.setSelectedTime("12:00", "16:00");
        assertEquals("08:00-16:00", picker.getSelectedTime());

        picker.findViewById(R.id.tv_ok).performClick();
        picker.findViewById(R.id.tv_cancel).performClick();
        assertEquals(Arrays.asList("ok", "cancel"), clicks);
    }

    /**
     * Sends down, move and up at x 10, all at time 0. Down is at y 80, and move and up are at 80 -
     * up, which makes an upward drag of up pixels.
     */
    private static void drag(View view, float up) {
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            float y = i == 0 ? 80 : 80 - up;
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, actions[i], 10, y, 0));
        }
    }
}
