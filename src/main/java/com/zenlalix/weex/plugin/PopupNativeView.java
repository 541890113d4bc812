/*
 * Shows a second Weex page as a full-screen layer over the current top activity.
 * showVersionUpdateView creates a separate instance that renders the given URL and registers this
 * module as its render listener. When the view is created, onViewCreated wraps it in a
 * LinearLayout and adds that layout to the top activity's content. removePopupView empties that
 * layout but leaves the container in place. The top activity is found by matching the class name
 * reported as current against the application's activity list.
 */
package com.zenlalix.weex.plugin;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.weex.plugin.annotation.WeexModule;
import com.zenlalix.stream.Util;
import com.symerel.hotelowner.util.CommonUtils;
import com.taobao.weex.IWXRenderListener;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.common.WXModule;
import com.taobao.weex.common.WXRenderStrategy;

import java.util.List;

@WeexModule(name = "oyo/popup")
public class PopupNativeView extends WXModule implements IWXRenderListener {
    private LinearLayout linearLayout;

    public WXSDKInstance mPopupInstance;

    @JSMethod(uiThread = true)
    public void showVersionUpdateView(String urlStr) {
        mPopupInstance = new WXSDKInstance(getTopActivity().getApplicationContext());
        mPopupInstance.registerRenderListener(this);
        // The last two characters of the URL are dropped before rendering. APPEND_ASYNC renders
        // asynchronously, so the view arrives later through onViewCreated.
        mPopupInstance.renderByUrl("", urlStr.substring(0, urlStr.length()-2), null, null, WXRenderStrategy.APPEND_ASYNC);
    }

    @JSMethod(uiThread = true)
    public void removePopupView() {
        if (linearLayout != null) {
            linearLayout.removeAllViews();
        }
    }

    /**
     * Returns null when no activity of the application has the current activity's class name. If
     * several activities share that class, the first in the list wins.
     */
    public Activity getTopActivity() {
        String topActivityName = Util.getCurrentActivity(mWXSDKInstance.getContext());
        Activity topActivity = null;
        Activity wxPageActivity = (Activity) mWXSDKInstance.getContext();
        List<Activity> activityList = CommonUtils.getActivitiesByApplication(wxPageActivity.getApplication());
        for (Activity activity : activityList) {
            if (activity.getComponentName().getClassName().equals(topActivityName)) {
                topActivity = activity;
                break;
            }
        }
        return topActivity;
    }

    @Override
    public void onViewCreated(WXSDKInstance instance, View view) {
        // The popup covers the whole content area.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        linearLayout = new LinearLayout(getTopActivity());
        linearLayout.addView(view);

        getTopActivity().addContentView(linearLayout, layoutParams);
        Log.i("onViewCreated", "weex engineer load js files created");

    }

    @Override
    public void onRenderSuccess(WXSDKInstance instance, int width, int height) {
        Log.i("onRenderSuccess", "weex engineer load js files success");
    }

    @Override
    public void onRefreshSuccess(WXSDKInstance instance, int width, int height) {
        Log.i("onRefreshSuccess", "weex engineer load js files refresh sucess");
    }

    @Override
    public void onException(WXSDKInstance instance, String errCode, String msg) {
        Log.e("weex onException", "weex engineer load js files failed");
    }
}
