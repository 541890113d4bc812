/*
 * Lets script code place a phone call. call keeps the number and callback in fields and dials at
 * once when CALL_PHONE is already granted; otherwise it asks for the permission, and
 * onRequestPermissionsResult later either reports denial or dials. The fields carry the request
 * across the prompt, so a second call before the answer replaces them. callPhone checks the number
 * and the SIM state before starting the call activity.
 */
package com.zenlalix.weex.plugin;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.weex.plugin.annotation.WeexModule;
import com.zenlalix.camera.Util;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

@WeexModule(name = "nat/communication")
public class Call extends WXModule {
    private String number;
    private JSCallback jsCallback;
    public static final int REQUEST_CALL_PERMISSION = 10111;

    @JSMethod
    public void call(String number, JSCallback jsCallback) {
        this.number = number;
        this.jsCallback = jsCallback;
        // Without a callback nothing is dialed and no permission is requested.
        if (jsCallback == null) {
            return ;
        }
        // checkPermission returns false while it starts the prompt, which leaves dialing to the
        // result callback.
        if (checkPermission(Manifest.permission.CALL_PHONE,REQUEST_CALL_PERMISSION)) {
            callPhone();
        }
    }

    public  static boolean hasSimCard(Context context) {
        TelephonyManager telMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        int simState = telMgr.getSimState();
        boolean result = true;
        // Only an absent or unknown SIM counts as missing; every other state returns true.
        switch (simState) {
            case TelephonyManager.SIM_STATE_ABSENT:
                result = false; // 没有SIM卡
                break;
            case TelephonyManager.SIM_STATE_UNKNOWN:
                result = false;
                break;
        }
        return result;
    }

    public boolean checkPermission(String string_permission, int request_code) {
        boolean flag = false;
        if (ContextCompat.checkSelfPermission(mWXSDKInstance.getContext(), string_permission) == PackageManager.PERMISSION_GRANTED) {//已有权限
            flag = true;
        } else {//申请权限
            // The answer arrives later through onRequestPermissionsResult, so false is returned
            // here.
            ActivityCompat.requestPermissions((Activity) mWXSDKInstance.getContext(), new String[]{string_permission}, request_code);
        }
        return flag;
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CALL_PERMISSION: {
                // An empty permissions array is not treated as denial and falls through to
                // dialing.
                if (permissions.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(mWXSDKInstance.getContext(), "请允许拨号权限后再试", Toast.LENGTH_SHORT).show();
                    jsCallback.invoke(Util.getError("CALL_PHONE_PERMISSION_DENIED", 101020));
                } else {
                    callPhone();
                }
                break;
            }
        }
    }

    private void callPhone(){
        // A null or empty number is reported as an invalid argument; without a usable SIM only a
        // toast is shown.
        if(!TextUtils.isEmpty(number)) {
            try {
                if (hasSimCard(mWXSDKInstance.getContext())) {
                    //Intent.ACTION_DIAL,用户手动输入电话号码拨号
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
                    mWXSDKInstance.getContext().startActivity(intent);
                    jsCallback.invoke(null);
                } else {
                    Toast.makeText(mWXSDKInstance.getContext(), "请插入sim卡", Toast.LENGTH_LONG).show();
                }
            } catch (Exception e) {
                // Any exception from starting the call, such as a SecurityException, is reported
                // as the permission-denied error.
                e.printStackTrace();
                jsCallback.invoke(Util.getError("CALL_PHONE_PERMISSION_DENIED", 101020));
            }
        }else {
            jsCallback.invoke(Util.getError("CALL_INVALID_ARGUMENT", 101050));
        }
    }
}
