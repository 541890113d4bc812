/*
 * Controls the performance monitoring agent through a flag stored in the tingyunData preferences.
 * registerTingYun starts the agent only when switch_tingyun_owner holds "1", which is also the
 * default when the flag is unset. saveTingyunSwitch writes that flag, so a change takes effect the
 * next time registerTingYun runs. bindUserWithUserId tags the agent's data with a user id and
 * ignores null or empty ids.
 */
package com.zenlalix.weex.plugin;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.weex.plugin.annotation.WeexModule;
import com.networkbench.agent.impl.NBSAppAgent;
import com.symerel.hotelowner.WXApplication;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.common.WXModule;

@WeexModule(name = "oyo/tingyun")
public class Tingyun extends WXModule {

    // digital license key
    public static final String LICENS_APP_KEY = "YOUR_TINGYUN_LICENSE_KEY";

    public static void registerTingYun(Context context) {
        SharedPreferences sp = WXApplication.getContext().getSharedPreferences("tingyunData", Context.MODE_PRIVATE);
        String owner_switch_tingyun = sp.getString("switch_tingyun_owner", "1");

        //digital license key
        if ("1".equals(owner_switch_tingyun)) {
            NBSAppAgent.setLicenseKey(LICENS_APP_KEY).withLocationServiceEnabled(true).start(context);
        }
    }

    /**
     * 绑定user id方法
     */
    @JSMethod
    public void bindUserWithUserId(String userId){
        if (!TextUtils.isEmpty(userId)) {
            NBSAppAgent.setUserIdentifier(userId);
        }
    }
    @JSMethod
    public void saveTingyunSwitch(String flag){
        SharedPreferences sp = WXApplication.getContext().getSharedPreferences("tingyunData", Context.MODE_PRIVATE);
        // commit writes synchronously, so the flag is on disk before the method returns.
        sp.edit().putString("switch_tingyun_owner", flag).commit();
    }
}
