/*
 * Hosts one rendered page. onCreate builds a WXSDKInstance, registers this activity as its render
 * listener and starts an asynchronous render by URL. The instance later hands back the root view
 * through onViewCreated, and that view becomes the whole content view. reloadByNative repeats the
 * same steps with a fresh instance. Permission results are passed on to the current instance, and
 * showDialog opens a DateDialog whose OK hands the picked value to a JS callback.
 */
package com.alibaba.weex;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.alibaba.weex.datepicker.DateDialog;
import com.taobao.weex.IWXRenderListener;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXRenderStrategy;

/**
 * The one page activity: renders the page whose URL is its intent's data, else the bundled page.
 */
public class WXPageActivity extends Activity implements IWXRenderListener {
    private static final String TAG = "WXPageActivity";
    private static final String DEFAULT_BUNDLE_URL = "file:///android_asset/index.js";
    /**
     * Replaced on every render, so permission results always reach the newest instance; the test
     * helper in this package reads it directly.
     */
    WXSDKInstance mInstance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        render();
    }

    private void render() {
        Uri data = getIntent().getData();
        mInstance = new WXSDKInstance(this);
        mInstance.registerRenderListener(this);
        // TAG also serves as the page name given to the instance; no options and no initial JSON
        // data are passed.
        mInstance.renderByUrl(TAG, data != null ? data.toString() : DEFAULT_BUNDLE_URL, null, null, WXRenderStrategy.APPEND_ASYNC);
    }

    public void reloadByNative() {
        render();
    }

    /**
     * time is a date as yyyy-MM-dd, the form that the dialog's OK hands back.
     */
    public void showDialog(String time, final JSCallback callback) {
        // time must hold three dash-separated integers: "2020-03-15" gives 2020, 3 and 15, while
        // fewer parts or non-digits throw before any dialog appears.
        String[] date = time.split("-");
        DateDialog dialog = new DateDialog(this, R.style.DateDialog);
        dialog.setDefaultDate(Integer.parseInt(date[0]), Integer.parseInt(date[1]), Integer.parseInt(date[2]));
        dialog.setListener(new DateDialog.OnConfirmListener() {
            @Override
            public void confirm(int index, String value) {
                callback.invoke(value);
            }
        });
        dialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        mInstance.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onViewCreated(WXSDKInstance instance, View view) {
        // The rendered root replaces any earlier content, so a reload swaps in the new page.
        setContentView(view);
    }

    @Override
    public void onRenderSuccess(WXSDKInstance instance, int width, int height) {
        Log.i(TAG, "render success");
    }

    @Override
    public void onRefreshSuccess(WXSDKInstance instance, int width, int height) {
        Log.i(TAG, "refresh success");
    }

    @Override
    public void onException(WXSDKInstance instance, String errCode, String msg) {
        Log.e(TAG, errCode + " " + msg);
    }
}
