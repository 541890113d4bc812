/*
 * Runs once at process start, before any activity exists. It keeps the application as a static
 * context, starts tracking activities, and registers native modules and list components with the
 * Weex engine under the names pages use. Finally it passes itself to a plugin's static register
 * call.
 */
package com.symerel.hotelowner;

import android.app.Application;
import android.content.Context;

import com.alibaba.weex.plugin.annotation.WeexModule;
import com.symerel.hotelowner.util.CommonUtils;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.common.WXModule;
import com.zenlalix.weex.plugin.Call;
import com.zenlalix.weex.plugin.DatePicker;
import com.zenlalix.weex.plugin.FullLinkAccessModule;
import com.zenlalix.weex.plugin.PopupNativeView;
import com.zenlalix.weex.plugin.QRCodeModule;
import com.zenlalix.weex.plugin.Reload;
import com.zenlalix.weex.plugin.ShareModal;
import com.zenlalix.weex.plugin.SystemInfo;
import com.zenlalix.weex.plugin.Tingyun;
import com.zenlalix.weex.plugin.list.LinkedListComponent;
import com.zenlalix.weex.plugin.list.OYOLeftListComponent;
import com.zenlalix.weex.plugin.list.OYORightListComponent;

public class WXApplication extends Application {
    private static final Class<? extends WXModule>[] MODULES = new Class[]{Call.class, DatePicker.class,
            FullLinkAccessModule.class, PopupNativeView.class, QRCodeModule.class, Reload.class,
            ShareModal.class, SystemInfo.class, Tingyun.class};
    /**
     * Set in onCreate and null until then.
     */
    private static Context mContext;

    public static Context getContext() {
        return mContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        // Must run before the first activity is created, or that activity never enters the list
        // that stream Util reads.
        CommonUtils.recordActivities(this);
        // Each module is registered under the name its @WeexModule annotation gives.
        for (Class<? extends WXModule> module : MODULES) {
            // getAnnotation returns null for a class without @WeexModule, so every entry in
            // MODULES must carry that annotation.
            WXSDKEngine.registerModule(module.getAnnotation(WeexModule.class).name(), module);
        }
        WXSDKEngine.registerComponent("linked-list", LinkedListComponent.class);
        WXSDKEngine.registerComponent("oyo-left-list", OYOLeftListComponent.class);
        WXSDKEngine.registerComponent("oyo-right-list", OYORightListComponent.class);
        Tingyun.registerTingYun(this);
    }
}
