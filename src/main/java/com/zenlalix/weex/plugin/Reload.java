package com.zenlalix.weex.plugin;

import com.alibaba.weex.plugin.annotation.WeexModule;
import com.symerel.hotelowner.WXPageActivity;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.common.WXModule;

@WeexModule(name = "oyo/reload")
public class Reload extends WXModule {

    @JSMethod
    public void reloadByNative (){
        // This is the com.symerel.hotelowner WXPageActivity, not the com.alibaba.weex one used
        // by DatePicker.
        WXPageActivity act = (WXPageActivity) mWXSDKInstance.getContext();

        act.reloadByNative();
    }
}
