/*
 * A bottom-anchored dialog that lets the user pick a year, year and month, or full date on up to
 * three wheels, with wheel state and formatting delegated to a WheelDateCollections built over
 * them. Callers configure it through setters (title, colors, title click listener, OptionsNum,
 * default date, date range) before calling show, which applies the stored title, colors and wheel
 * visibility. Click handlers are attached in onCreate. Pressing ok reads the selection string
 * matching the current OptionsNum, passes it to the OnConfirmListener and dismisses; cancel only
 * dismisses.
 */
package com.alibaba.weex.datepicker;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.alibaba.weex.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class DateDialog extends Dialog {

    private WheelView wheelYear;
    private WheelView wheelMonth;
    /**
     * Owns the year, month and day wheels and handles all date initialisation, range limits and
     * reading of the selection; this dialog forwards to it.
     */
    private WheelDateCollections collections;
    private TextView tvTime;
    private TextView dialog_title;
    private TextView ok;
    private TextView cancel;
    private WheelView wheelDay;
    private String title;
    /**
     * Number of rows each wheel shows at once, applied to all three wheels in initView.
     */
    private final int MAX_SHOW = 5;
    private OnConfirmListener listener;
    /**
     * Defaults to TRIPLE, so all three wheels stay visible and ok returns the full date string
     * unless setOptionsNum changes it.
     */
    private OptionsNum mOptionsNum = OptionsNum.TRIPLE;
    private View.OnClickListener leftListener = null;
    /**
     * Zero means no custom color: show only recolors the title or ok text when the matching field
     * is non-zero.
     */
    private int leftColor = 0;
    private int rightColor = 0;

    public DateDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView();
    }

    public void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    private void initView() {
        setContentView(R.layout.options_date_dialog);
        View layout = findViewById(R.id.dialog_layout);
        ViewGroup.LayoutParams para = layout.getLayoutParams();
        // Stretches the dialog layout to the full display width so the bottom sheet spans the
        // screen.
        para.width = getWindow().getWindowManager().getDefaultDisplay().getWidth();
        layout.setLayoutParams(para);
        dialog_title = findViewById(R.id.dialog_title);
        ok = findViewById(R.id.ok);
        cancel = findViewById(R.id.cancel);
        tvTime = findViewById(R.id.tvTime);
        wheelYear = findViewById(R.id.wheel1);
        wheelMonth = findViewById(R.id.wheel2);
        wheelDay = findViewById(R.id.wheel3);
        wheelYear.setVisibleItems(MAX_SHOW);
        wheelMonth.setVisibleItems(MAX_SHOW);
        wheelDay.setVisibleItems(MAX_SHOW);

        wheelYear.setTextSizePercent(1.0);
        wheelMonth.setTextSizePercent(1.0);
        wheelDay.setTextSizePercent(1.0);


        collections = new WheelDateCollections(wheelYear, wheelMonth, wheelDay);
    }

    public void setLeftListener(View.OnClickListener listener) {
        this.leftListener = listener;
    }

    public void setLeftColor(int color) {
        // A color of 0 is ignored, so an earlier non-zero color is kept rather than cleared.
        if (color != 0) {
            this.leftColor = color;
        }
    }

    public void setRightColor(int color) {
        if (color != 0) {
            this.rightColor = color;
        }
    }


    public void setTitle(String title) {
        this.title = title;
    }

    public void setOptionsNum(OptionsNum mOptionsNum) {
        this.mOptionsNum = mOptionsNum;
    }

    /**
     * 设置时间
     */
    public void setDefaultDate(int y, int m, int d) {
        // The month is shifted down by one before it reaches the collections, with 1 wrapping to
        // 12: an input of 5 is passed as 4, and 1 is passed as 12.
        m = m == 1 ? 12 : m - 1;
        collections.initDateTimePicker(y, m, d);
    }

    public void setWholeDefaultDate(int y, int m, int d) {
        m = m == 1 ? 12 : m - 1;
        collections.initWholeDateTimePicker(y, m, d);
    }


    /**
     * Same month shift as the three-argument form; dayDiff is forwarded unchanged.
     */
    public void setWholeDefaultDate(int y, int m, int d, int dayDiff) {
        m = m == 1 ? 12 : m - 1;
        collections.initWholeDateTimePicker(y, m, d, dayDiff);
    }

    public void setDefaultDate(int y, int m) {
        m = m == 1 ? 12 : m - 1;
        collections.initDateTimePicker(y, m);
    }

    public void setStartAndEndDate(int mStartYear, int mEndYear, int mStartMonth, int mEndMonth, int mStartDay, int mEndDay) {
        // A zero argument picks a default bound: years 1900 to 2100, months 1 to 12, days 1 to 31.
        collections.setEndYear(mEndYear == 0 ? 2100 : mEndYear);
        collections.setStartYear(mStartYear == 0 ? 1900 : mStartYear);
        collections.setStartMonth(mStartMonth == 0 ? 1 : mStartMonth);
        collections.setEndMonth(mEndMonth == 0 ? 12 : mEndMonth);
        collections.setEndDay(mEndDay == 0 ? 31 : mEndDay);
        collections.setStartDay(mStartDay == 0 ? 1 : mStartDay);
    }

    public void setWholeStartAndEndDate(int mStartYear, int mStartMonth, int mStartDay, int mEndYear, int mEndMonth, int mEndDay) {
        collections.setEndYear(mEndYear == 0 ? 2100 : mEndYear);
        collections.setStartYear(mStartYear == 0 ? 1900 : mStartYear);
        collections.setStartMonth(mStartMonth == 0 ? 1 : mStartMonth);
        collections.setEndMonth(mEndMonth == 0 ? 12 : mEndMonth);
        collections.setEndDay(mEndDay == 0 ? 31 : mEndDay);
        collections.setStartDay(mStartDay == 0 ? 1 : mStartDay);
    }

    /**
     * Applies the same zero defaults as the six-argument form; minDay and maxDay are forwarded as
     * given, with no zero substitution.
     */
    public void setWholeStartAndEndDate(int mStartYear, int mStartMonth, int mStartDay, int mEndYear, int mEndMonth, int mEndDay, int minDay, int maxDay) {
        collections.setEndYear(mEndYear == 0 ? 2100 : mEndYear);
        collections.setStartYear(mStartYear == 0 ? 1900 : mStartYear);
        collections.setStartMonth(mStartMonth == 0 ? 1 : mStartMonth);
        collections.setEndMonth(mEndMonth == 0 ? 12 : mEndMonth);
        collections.setEndDay(mEndDay == 0 ? 31 : mEndDay);
        collections.setStartDay(mStartDay == 0 ? 1 : mStartDay);
        collections.setMinDay(minDay);
        collections.setMaxDay(maxDay);
    }

    /**
     * Receives the confirmed selection when ok is pressed.
     */
    public interface OnConfirmListener {
        /**
         * Called when the selection is confirmed.
         *
         * @param index index
         * @param value selected value
         */
        void confirm(int index, String value);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Click handlers are attached here rather than in initView; Dialog runs onCreate before
        // the dialog is first shown.
        ok.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The enter and exit instrumentation calls bracket the whole handler body, so exit
                // runs after the dialog has been dismissed.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                String selectStr = "";
                // mOptionsNum is read at click time, so the string reflects the mode in effect
                // when ok is pressed: year only, year and month, or the full date.
                switch (mOptionsNum) {
                    case SINGLE:
                        selectStr = collections.getYear();
                        break;
                    case DOUBLE:
                        selectStr = collections.getYearAndMonth();
                        break;
                    case TRIPLE:
                        selectStr = collections.getSelectedDateString();
                        break;
                    default:
                        break;
                }
                // The index argument is always 0; only the string carries the selection.
                listener.confirm(0, selectStr);
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void show() {
        // Gravity and the enter/exit animation are set on the window before super.show() so the
        // first appearance slides from the bottom.
        Window mWindow = getWindow();
        mWindow.setGravity(Gravity.BOTTOM);
        mWindow.setWindowAnimations(R.style.common_bottom_top);
        super.show();
        // Title, colors and title click listener are applied on every show, so setters called
        // between shows take effect the next time it opens.
        dialog_title.setText(title);
        if (leftColor != 0) {
            dialog_title.setTextColor(leftColor);
        }
        if (rightColor != 0) {
            ok.setTextColor(rightColor);
        }
        if (null != this.leftListener) {
            dialog_title.setOnClickListener(leftListener);
        }

        // SINGLE hides the month and day wheels, DOUBLE hides only the day wheel, and TRIPLE
        // changes no visibility.
        switch (mOptionsNum) {
            case SINGLE:
                wheelMonth.setVisibility(View.GONE);
                wheelDay.setVisibility(View.GONE);
                break;
            case DOUBLE:
                wheelDay.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Writes directly to the tvTime view from the layout, independent of the wheel selection.
     */
    public void setTvTimeVal(String time) {
        tvTime.setText(time);
    }

    public enum OptionsNum {
        SINGLE, //单一的显示年
        DOUBLE, //年和月
        TRIPLE//年月日
    }
}
