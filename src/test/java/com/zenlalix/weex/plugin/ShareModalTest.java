/*
 * Tests oyo/share's share method, where the "name" entry picks the target. "复制链接" puts the url on
 * the clipboard and answers isCopyed=true. "微信" without the com.tencent.mm package answers
 * isWechatInstalled=false, and an empty name answers nothing. With the package installed, "微信" and
 * "朋友圈" start an activity in com.tencent.mm that carries the session or timeline scene and the
 * page URL. The shadow at the end makes the WeChat SDK's signature check pass.
 */
package com.zenlalix.weex.plugin;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import com.alibaba.weex.App;
import com.alibaba.weex.WXPageActivity;
import com.taobao.weex.bridge.JSCallback;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShareModalTest.ShadowWXApiImplComm.class)
public class ShareModalTest {
    @Test
    public void copyLinkPutsTheUrlOnTheClipboard() {
        WXPageActivity page = App.start();
        List<Object> got = new ArrayList<>();
        App.call(page, "oyo/share", "share", param("name", "复制链接", "url", "https://example.test/h/8"), (JSCallback) got::add);
        ClipboardManager cm = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://example.test/h/8", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("[{isCopyed=true}]", got.toString());
    }

    @Test
    public void wechatSharesToChatOrTimelineWhenInstalled() {
        WXPageActivity page = App.start();
        List<Object> got = new ArrayList<>();
        App.call(page, "oyo/share", "share", param("name", "微信"), (JSCallback) got::add);
        // An empty name must add nothing, so the list still holds only the answer from the line
        // above.
        App.call(page, "oyo/share", "share", param("name", ""), (JSCallback) got::add);
        assertEquals("[{isWechatInstalled=false}]", got.toString());

        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // An installed package named com.tencent.mm is enough for these tests to take the send
        // branch.
        shadowOf(page.getPackageManager()).installPackage(wechat);
        assertSent(page, "微信", SendMessageToWX.Req.WXSceneSession);
        assertSent(page, "朋友圈", SendMessageToWX.Req.WXSceneTimeline);
    }

    private static void assertSent(WXPageActivity page, String name, int scene) {
        // This callback throws, so any answer during a successful send fails the test.
        App.call(page, "oyo/share", "share", param("name", name, "title", "T", "description", "D", "url", "https://example.test/h/8"), (JSCallback) data -> { throw new AssertionError(data); });
        // The intent is read from the application's shadow, so the test looks for a send started
        // from the application context.
        Intent sent = shadowOf(page.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
        // -1 marks a missing scene extra. The keys are those the WeChat SDK writes into its
        // request.
        assertEquals(scene, sent.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1));
        assertEquals("https://example.test/h/8", sent.getStringExtra("_wxwebpageobject_webpageUrl"));
    }

    /**
     * Pairs alternate as key, value: param("name", "微信") gives {name=微信}. An odd count throws
     * ArrayIndexOutOfBoundsException on the last key.
     */
    private static HashMap<String, String> param(String... kv) {
        HashMap<String, String> param = new HashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            param.put(kv[i], kv[i + 1]);
        }
        return param;
    }

    /**
     * Makes validateAppSignature always return true, because the package installed under
     * Robolectric has no matching signature to check.
     */
    @Implements(className = "com.tencent.mm.opensdk.openapi.WXApiImplComm")
    public static class ShadowWXApiImplComm {
        @Implementation
        protected static boolean validateAppSignature(Context context, Signature[] signatures, boolean check) {
            return true;
        }
    }
}
