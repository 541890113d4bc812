/*
 * Handles a share request from script, choosing the action by the name entry of the parameter map.
 * The copy-link name puts the url entry on the clipboard and calls back with isCopyed. Any other
 * name sends a web page message through the WeChat SDK when the app is installed, or calls back
 * with isWechatInstalled false when it is not. An empty or missing name does nothing and never
 * invokes the callback.
 */
package com.zenlalix.weex.plugin;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.weex.plugin.annotation.WeexModule;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;

@WeexModule(name = "oyo/share")
public class ShareModal extends WXModule {
    @JSMethod
    public void share(HashMap<String, String> param, JSCallback callback) {
        final IWXAPI iwxapi = WXAPIFactory.createWXAPI(mWXSDKInstance.getContext(), "YOUR_WECHAT_APP_ID");
        String name = param.get("name");
        //复制链接到剪切板
        if (!TextUtils.isEmpty(name)) {
            // This name means copy link.
            if ("复制链接".equals(name)) {
                final HashMap<String, Object> result = new HashMap<>();
                result.put("isCopyed", copy(param.get("url")));
                callback.invoke(result);
                //微信朋友圈
            } else if (iwxapi.isWXAppInstalled()) {
                // The title, description and url come straight from the map, so missing keys leave
                // those fields null.
                WXMediaMessage msg = new WXMediaMessage();
                msg.title = param.get("title");   //标题
                msg.description = param.get("description");    //描述
                WXWebpageObject webpage = new WXWebpageObject();
                webpage.webpageUrl = param.get("url");
                msg.mediaObject = webpage;

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.message = msg;
                // Names other than the two checked below keep the chat scene.
                req.scene = SendMessageToWX.Req.WXSceneSession;
                if ("微信".equals(name)) {
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                } else if ("朋友圈".equals(name)) {
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                }
                // The outcome of sendReq is not passed back through the callback.
                iwxapi.sendReq(req);
            } else {
                final HashMap<String, Object> result = new HashMap<>();
                result.put("isWechatInstalled", false);
                callback.invoke(result);
            }
        }
    }

    /**
     * Returns true only when the clip was set. Any exception, such as a missing clipboard service,
     * is swallowed and gives false.
     */
    private boolean copy(String copyStr) {
        boolean flag = false;
        try {
            ClipboardManager cm = (ClipboardManager) mWXSDKInstance.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText("Label", copyStr);
            cm.setPrimaryClip(mClipData);
            flag = true;
        } catch (Exception e) {
        }
        return flag;
    }
}
