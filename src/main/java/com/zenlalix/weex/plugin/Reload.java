/*
 * Lets script ask the hosting WXPageActivity to reload the page. The context must be that activity
 * for the cast to succeed.
 */
package com.zenlalix.weex.plugin;

import com.alibaba.weex.WXPageActivity;
import com.alibaba.weex.plugin.annotation.WeexModule;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.common.WXModule;

@WeexModule(name = "oyo/reload")
public class Reload extends WXModule {

    @JSMethod
    public void reloadByNative (){
        ((WXPageActivity) mWXSDKInstance.getContext()).reloadByNative();
    }
}
