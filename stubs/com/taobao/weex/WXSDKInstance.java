/* Stand-in for the Weex engine (not served by any registry here): only what this project calls. */
package com.taobao.weex;

import android.content.Context;
import android.widget.TextView;

import com.taobao.weex.common.WXModule;
import com.taobao.weex.common.WXRenderStrategy;

import java.util.HashMap;
import java.util.Map;

/**
 * One rendered page. No JS runs: a page is shown as a placeholder view holding its URL, and the
 * page's module objects (made once each by WXSDKEngine's bridge) live here.
 */
public class WXSDKInstance {
    private final Context mContext;
    private IWXRenderListener mRenderListener;
    final Map<String, WXModule> mModules = new HashMap<>();

    public WXSDKInstance(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public void registerRenderListener(IWXRenderListener listener) {
        mRenderListener = listener;
    }

    /**
     * Nothing is fetched or run here: a TextView showing the URL is the view, and success follows
     * at once; Weex renders the bundle.
     */
    public void renderByUrl(String pageName, String url, Map<String, Object> options, String jsonInitData, WXRenderStrategy flag) {
        TextView page = new TextView(mContext);
        page.setText(url);
        mRenderListener.onViewCreated(this, page);
        mRenderListener.onRenderSuccess(this, 0, 0);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (WXModule module : mModules.values()) {
            module.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
