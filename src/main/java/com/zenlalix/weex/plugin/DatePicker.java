/*
 * Exposes a date picker to script by passing the time string and the confirm callback to the
 * hosting page's showDialog. The context must be a WXPageActivity for the cast to succeed.
 */
package com.zenlalix.weex.plugin;

import com.alibaba.weex.WXPageActivity;
import com.alibaba.weex.plugin.annotation.WeexModule;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

@WeexModule(name = "oyo/datePicker")
public class DatePicker extends WXModule {
    @JSMethod
    public void showPickerWithDate(String time, JSCallback confirmDatejsCallback) {
        ((WXPageActivity) mWXSDKInstance.getContext()).showDialog(time, confirmDatejsCallback);
    }
}
