/* Stand-in for the Weex engine (not served by any registry here): only what this project calls. */
package com.taobao.weex.ui.component;

import android.content.Context;
import android.view.View;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.ui.action.BasicComponentData;
import com.taobao.weex.ui.component.helper.ScrollStartEndHelper;

import java.util.HashSet;
import java.util.Set;

public abstract class WXComponent<T extends View> {
    private final WXSDKInstance mInstance;
    private final Set<String> mEvents;
    private T mHost;
    private ScrollStartEndHelper mScrollStartEndHelper;

    public WXComponent(WXSDKInstance instance, WXVContainer parent, boolean isLazy, BasicComponentData basicComponentData) {
        mInstance = instance;
        mEvents = new HashSet<>(basicComponentData.getEvents());
    }

    public WXSDKInstance getInstance() {
        return mInstance;
    }

    public T getHostView() {
        return mHost;
    }

    public Set<String> getEvents() {
        return mEvents;
    }

    public void addEvent(String type) {
        mEvents.add(type);
    }

    public ScrollStartEndHelper getScrollStartEndHelper() {
        if (mScrollStartEndHelper == null) {
            mScrollStartEndHelper = new ScrollStartEndHelper(this);
        }
        return mScrollStartEndHelper;
    }

    protected abstract T initComponentHostView(Context context);

    protected void onHostViewInitialized(T host) {
    }

    public void createView() {
        mHost = initComponentHostView(mInstance.getContext());
        onHostViewInitialized(mHost);
    }

    /**
     * Here only measure runs and its result is dropped, so the host view gets no size or position;
     * Weex applies the computed layout to the host view.
     */
    public void applyLayout(int width, int height) {
        measure(width, height);
    }

    protected MeasureOutput measure(int width, int height) {
        MeasureOutput output = new MeasureOutput();
        output.width = width;
        output.height = height;
        return output;
    }

    public static class MeasureOutput {
        public int width;
        public int height;
    }
}
