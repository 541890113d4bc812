/*
 * Returns the device's Android ID to script through the analytics SDK helper, running off the UI
 * thread so the value comes back as the call's result.
 */
package com.zenlalix.weex.plugin;

import com.alibaba.weex.plugin.annotation.WeexModule;
import com.sensorsdata.analytics.android.sdk.util.SensorsDataUtils;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.common.WXModule;

@WeexModule(name = "oyo/fulllinkaccess")
public class FullLinkAccessModule extends WXModule {
    @JSMethod(uiThread = false)
    public String getDeviceId(){
        return SensorsDataUtils.getAndroidID(mWXSDKInstance.getContext());
    }
}
