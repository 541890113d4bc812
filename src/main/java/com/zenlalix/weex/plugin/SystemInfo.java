/*
 * Reports a fixed version string to script, returned directly from a method that runs off the UI
 * thread.
 */
package com.zenlalix.weex.plugin;

import com.alibaba.weex.plugin.annotation.WeexModule;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.common.WXModule;

@WeexModule(name = "oyo/systemInfo/version")
public class SystemInfo extends WXModule {
    @JSMethod(uiThread = false)
    public String getSystemInfoVersion(){
        return "2.9.0";
    }
}
