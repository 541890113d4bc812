/*
 * A start–end time picker made of two DatePickerView wheels, with cancel and ok text views whose
 * taps are passed to listeners the caller sets. Callers fill the wheels through show, which also
 * installs the select listeners and plays a short pulse on both wheels. setSelectedTime and
 * setIsLoop always act on both wheels together, and getSelectedTime joins the two current choices.
 * Each button's click is also bracketed by calls into the instrumentation and analytics libraries.
 */
package com.symerel.hotelowner.extend.datepickder;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.symerel.hotelowner.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class TimePeriodPickerView extends RelativeLayout{
    /**
     * The first wheel holds the start of the period and the second its end, matching the order
     * used by setSelectedTime and getSelectedTime.
     */
    private DatePickerView hourOnePv, hourTwoPv;
    private CancelListener cancelListener;
    private OkListener okListener;

    public TimePeriodPickerView(Context context) {
        super(context);
        initView(context);
    }

    public TimePeriodPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Joins the two selections with a hyphen, so "9" and "18" give "9-18".
     */
    public String getSelectedTime() {
        return hourOnePv.getSelected() + "-" + hourTwoPv.getSelected();
    }

    private void initView(Context context) {
        // Attaching to this view as root makes the layout's children our own, so the findViewById
        // calls below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.custom_time_period_picker, this, true);
        hourOnePv = findViewById(R.id.hour_one_pv);
        hourTwoPv = findViewById(R.id.hour_two_pv);

        TextView tv_cancel = findViewById(R.id.tv_cancel);
        TextView tv_ok = findViewById(R.id.tv_ok);
        tv_cancel.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // setCancelListener must be called before the user can tap, since the listener is
                // used without a null check; the same holds for setOkListener.
                cancelListener.onClick();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        tv_ok.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                okListener.onClick();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    public void setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setOkListener(OkListener okListener) {
        this.okListener = okListener;
    }

    /**
     * Both lists are loaded before the listeners are added and the animation runs, so the wheels
     * pulse with their new contents.
     */
    public void show(List<String> hourOneList, List<String> hourTwoList) {
        hourOnePv.setData(hourOneList);
        hourTwoPv.setData(hourTwoList);
        addListener();
        executeAnimator(hourOnePv);
        executeAnimator(hourTwoPv);
    }

    public void setSelectedTime(String startTime,String endTime){
        hourOnePv.setSelected(startTime);
        hourTwoPv.setSelected(endTime);
    }

    private void addListener() {
        hourOnePv.setOnSelectListener(new DatePickerView.onSelectListener() {

            @Override
            public void onSelect(String text) {
                // Stores the chosen text as the wheel's selection, so a later getSelectedTime
                // returns what the user picked.
                hourOnePv.setSelected(text);
            }
        });
        hourTwoPv.setOnSelectListener(new DatePickerView.onSelectListener() {

            @Override
            public void onSelect(String text) {
                hourTwoPv.setSelected(text);
            }
        });
    }

    private void executeAnimator(View view) {
        // Over 200 ms the view fades from opaque to transparent and back while growing to 1.3
        // times its size and shrinking back.
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("alpha", 1f, 0f, 1f);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 1.3f, 1f);
        PropertyValuesHolder pvhZ = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 1.3f, 1f);
        ObjectAnimator.ofPropertyValuesHolder(view, pvhX, pvhY, pvhZ).setDuration(200).start();
    }

    /**
     * Both listeners take no arguments, so the caller reads the result through getSelectedTime.
     */
    public interface CancelListener {
        public void onClick();
    }

    public interface OkListener {
        public void onClick();
    }

    public void setIsLoop(boolean isLoop) {
        hourOnePv.setIsLoop(isLoop);
        hourTwoPv.setIsLoop(isLoop);
    }
}
