/*
 * Robolectric checks of the date picker. They cover DateDialog wheels turned directly or through
 * the page's datePicker module, WheelDateCollections wired to bare wheels, and the values each one
 * hands out. Every value from a dialog listener or a JS callback lands in got, so each test checks
 * the whole sequence in order.
 */
package com.alibaba.weex.datepicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.MotionEvent;

import com.alibaba.weex.App;
import com.alibaba.weex.R;
import com.alibaba.weex.WXPageActivity;
import com.taobao.weex.bridge.JSCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatePickerTest {

    /**
     * Fresh for every test, since JUnit builds a new instance for each test method.
     */
    private final List<Object> got = new ArrayList<>();

    private static WheelView wheel(Dialog d, int n) {
        // Index 0 is the year wheel, 1 the month wheel and 2 the day wheel.
        return d.findViewById(new int[]{R.id.wheel1, R.id.wheel2, R.id.wheel3}[n]);
    }

    private static String shown(Dialog d) {
        String s = "";
        for (int i = 0; i < 3; i++) {
            // Joins the three current labels, for example "2020年3月15日".
            s += wheel(d, i).getAdapter().getItem(wheel(d, i).getCurrentItem());
        }
        return s;
    }

    private static int days(Dialog d) {
        return wheel(d, 2).getAdapter().getItemsCount();
    }

    private DateDialog dialog() {
        DateDialog d = new DateDialog(App.start(), R.style.DateDialog);
        d.setListener((i, value) -> got.add(value));
        return d;
    }

    private DateDialog at(int y, int m, int day) {
        DateDialog d = dialog();
        d.setDefaultDate(y, m, day);
        return d;
    }

    private Dialog pick(String date) {
        // Goes through the registered module as a page would, then takes the latest dialog
        // Robolectric saw.
        App.call(App.start(), "oyo/datePicker", "showPickerWithDate", date, (JSCallback) got::add);
        return ShadowDialog.getLatestDialog();
    }

    private static void ok(Dialog d) {
        // The dialog is shown before OK is clicked, as it would be in use.
        d.show();
        d.findViewById(R.id.ok).performClick();
    }

    @Test
    public void pickerShowsDateAndOkGivesDraggedDay() {
        Dialog d = pick("2020-03-15");
        assertEquals("2020年3月15日", shown(d));
        // Runs pending layout so the wheels have a height to drag by.
        shadowOf(Looper.getMainLooper()).idle();
        WheelView day = wheel(d, 2);
        // row is the height divided by 5 rows, as WheelView computes it. Dragging up two rows from
        // the middle steps the day from 15 to 17.
        float row = day.getHeight() / 5, y = day.getHeight() / 2f;
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            day.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, action == MotionEvent.ACTION_DOWN ? y : y - 2 * row, 0));
        }
        d.findViewById(R.id.ok).performClick();
        assertEquals(List.of("2020-03-17"), got);
        assertFalse(d.isShowing());
    }

    @Test
    public void pickerShowsJanuaryAndCancelGivesNothing() {
        Dialog d = pick("2021-01-05");
        assertEquals("2021年1月5日", shown(d));
        d.findViewById(R.id.cancel).performClick();
        assertFalse(d.isShowing());
        assertEquals(List.of(), got);
    }

    @Test
    public void optionsNumShapesValue() {
        for (DateDialog.OptionsNum n : DateDialog.OptionsNum.values()) {
            DateDialog d = at(2020, 3, 15);
            d.setOptionsNum(n);
            ok(d);
        }
        // In declaration order, the options shorten the value to year, then year-month, then the
        // full date.
        assertEquals(List.of("2020", "2020-03", "2020-03-15"), got);
    }

    @Test
    public void daysFollowMonthLengthAndLeapYears() {
        assertEquals(31, days(at(2020, 1, 5)));
        assertEquals(30, days(at(2020, 4, 5)));
        assertEquals(29, days(at(2020, 2, 5)));
        assertEquals(28, days(at(2019, 2, 5)));
        // 2000 is divisible by 400 and so is a leap year; 1900 is divisible by 100 only and so is
        // common.
        assertEquals(29, days(at(2000, 2, 5)));
        assertEquals(28, days(at(1900, 2, 5)));
    }

    @Test
    public void changingMonthOrYearRelistsDays() {
        DateDialog d = at(2020, 3, 15);
        // Month index 1 is February in leap 2020, year index 119 lands on a common year, and month
        // index 3 is April.
        wheel(d, 1).setCurrentItem(1);
        assertEquals(29, days(d));
        wheel(d, 0).setCurrentItem(119);
        assertEquals(28, days(d));
        wheel(d, 1).setCurrentItem(3);
        assertEquals(30, days(d));
    }

    @Test
    public void startAndEndDateBoundWheels() {
        DateDialog d = dialog();
        d.setStartAndEndDate(2019, 2021, 3, 6, 5, 20);
        // A default past the end year is clamped to 2021, while the month and day stay inside
        // their bounds.
        d.setDefaultDate(2025, 4, 10);
        assertEquals("2021年4月10日", shown(d));
        String offered = "";
        for (int i = 0; i < 3; i++) {
            WheelView w = wheel(d, i);
            offered += w.getAdapter().getItem(0) + w.getAdapter().getItemsCount() + " ";
        }
        // Each wheel's first item and count: years 2019 to 2021, months 3 to 6, days 5 to 20.
        assertEquals("2019年3 3月4 5日16 ", offered);
        ok(d);
        assertEquals(List.of("2021-04-10"), got);
    }

    @Test
    public void wheelsListTheShownMonthsDaysAndOkGivesWhatTheyShow() {
        DateDialog whole = dialog();
        whole.setWholeStartAndEndDate(2021, 3, 5, 2023, 6, 20);
        whole.setWholeDefaultDate(2022, 9, 20);
        assertEquals("2022年9月20日", shown(whole));
        ok(whole);

        DateDialog bounded = dialog();
        bounded.setStartAndEndDate(2019, 2021, 3, 6, 5, 20);
        bounded.setDefaultDate(2021, 4, 10);
        bounded.setOptionsNum(DateDialog.OptionsNum.DOUBLE);
        assertEquals("2021年4月10日", shown(bounded));
        ok(bounded);

        Dialog page = pick("2023-12-31");
        wheel(page, 1).setCurrentItem(10);
        // November has 30 days, so the chosen 31 drops to 30.
        assertEquals("2023年11月30日", shown(page));
        page.findViewById(R.id.ok).performClick();
        assertEquals(List.of("2022-09-20", "2021-04", "2023-11-30"), got);

        DateDialog fromMarch = dialog();
        // Day bounds of 0 leave months whole, so March to December give their calendar lengths.
        fromMarch.setStartAndEndDate(2019, 2021, 3, 12, 0, 0);
        fromMarch.setDefaultDate(2020, 4, 10);
        List<Integer> lengths = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            wheel(fromMarch, 1).setCurrentItem(i);
            lengths.add(days(fromMarch));
        }
        assertEquals(List.of(31, 30, 31, 30, 31, 31, 30, 31, 30, 31), lengths);
    }

    @Test
    public void changeListenerGivesTheMonthAndDayTheWheelsShow() {
        WXPageActivity page = App.start();
        WheelView[] w = new WheelView[3];
        List<String> shown = new ArrayList<>();
        for (int c = 0; c < 3; c++) {
            for (int i = 0; i < 3; i++) {
                w[i] = new WheelView(page, null);
            }
            // The listener receives year.month.day without zero padding, as the second assertion
            // shows.
            WheelDateCollections wheels = new WheelDateCollections(w[0], w[1], w[2], got::add);
            if (c == 0) {
                wheels.setStartYear(2019);
                wheels.setEndYear(2021);
                wheels.setStartMonth(3);
                wheels.setEndMonth(12);
                // The month argument is zero-based here, so 3 shows April; the day shows 10, and
                // the step below moves it to 11.
                wheels.initDateTimePicker(2020, 3, 10);
            } else {
                wheels.setStartYear(2021);
                wheels.setEndYear(2023);
                wheels.setStartMonth(3);
                wheels.setEndMonth(6);
                wheels.setStartDay(5);
                wheels.setEndDay(20);
                // Case 1 starts in May 2021, where all days are listed; case 2 starts in March
                // 2021, the start month, where days begin at 5.
                wheels.initWholeDateTimePicker(2021, c == 1 ? 4 : 2, c == 1 ? 20 : 10);
            }
            // One step down the day wheel fires the change listener once per case.
            w[2].setCurrentItem(w[2].getCurrentItem() + 1);
            String s = "";
            for (WheelView v : w) {
                s += v.getAdapter().getItem(v.getCurrentItem());
            }
            shown.add(s);
        }
        assertEquals(List.of("2020年4月11日", "2021年5月21日", "2021年3月11日"), shown);
        assertEquals(List.of("2020.4.11", "2021.5.21", "2021.3.11"), got);
    }

    @Test
    public void boundsHoldWhileWheelsTurn() {
        DateDialog d = dialog();
        // An end day of 0 leaves June 2023 whole, as the last entry's 30 days show.
        d.setWholeStartAndEndDate(2021, 3, 5, 2023, 6, 0);
        d.setWholeDefaultDate(2021, 3, 31);
        List<String> seen = new ArrayList<>();
        for (int[] turn : new int[][]{{1, 0}, {1, 1}, {1, 0}, {0, 1}, {0, 2}, {1, 5}}) {
            wheel(d, turn[0]).setCurrentItem(turn[1]);
            // Each entry adds the day wheel's first label and its length: March 2021 starts at 5
            // with 27 days, and the other months start at 1.
            seen.add(shown(d) + wheel(d, 2).getAdapter().getItem(0) + days(d));
        }
        assertEquals(List.of("2021年3月31日5日27", "2021年4月30日1日30", "2021年3月30日5日27",
                "2022年3月30日1日31", "2023年3月30日1日31", "2023年6月30日1日30"), seen);

        DateDialog months = dialog();
        months.setStartAndEndDate(2019, 2021, 3, 6, 0, 0);
        // The two-argument default sets year and month only.
        months.setDefaultDate(2019, 5);
        seen.clear();
        for (int year : new int[]{0, 1, 2, 0}) {
            wheel(months, 0).setCurrentItem(year);
            WheelView month = wheel(months, 1);
            seen.add(month.getAdapter().getItem(0) + month.getAdapter().getItem(month.getCurrentItem()));
        }
        // Month bounds 3 to 6 start only the first year's list at 3月; later years list from 1月,
        // and the chosen 5月 survives every turn.
        assertEquals(List.of("3月5月", "1月5月", "1月5月", "3月5月"), seen);
    }

    @Test
    public void monthDayHourMinuteWheelsKeepTheirLists() {
        WheelView[] w = new WheelView[4];
        for (int i = 0; i < 4; i++) {
            w[i] = new WheelView(App.start(), null);
        }
        new WheelDateCollections(w[0], w[1], w[2], w[3]).initDateTimePicker(0, 31, 9, 5);
        // After month index 3 and day index 9, the wheels show April with 30 days, hour 9 of 24
        // and minute 5 of 60.
        w[0].setCurrentItem(3);
        w[1].setCurrentItem(9);
        String s = "";
        for (WheelView v : w) {
            s += v.getAdapter().getItem(v.getCurrentItem()) + v.getAdapter().getItemsCount() + " ";
        }
        assertEquals("4月12 10日30 9时24 5分60 ", s);
    }
}
