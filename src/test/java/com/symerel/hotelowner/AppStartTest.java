/*
 * Robolectric tests that start the app through App.start and then call the page's modules through
 * App.call. The started page shows its bundle URL in a TextView, because WXSDKInstance runs no JS.
 * A reload must swap in a new instance and a new view that render the same URL. systemInfo returns
 * a version, and fulllinkaccess returns the ANDROID_ID. The tingyun module binds users and keeps a
 * switch that decides whether the next Application.onCreate starts the agent again. Agent calls
 * are checked through the lines NBSAppAgent logs under its tag.
 */
package com.symerel.hotelowner;

import android.provider.Settings;
import android.widget.TextView;

import com.alibaba.weex.App;
import com.alibaba.weex.WXPageActivity;
import com.taobao.weex.WXSDKInstance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /** Also the README's start command: it prints what the started page shows. */
    @Test
    public void startShowsThePageAndStartsTheAgent() {
        WXPageActivity page = App.start();
        System.out.println("page shows: " + App.shown(page).getText());
        assertEquals("file:///android_asset/index.js", App.shown(page).getText().toString());
        // Exactly one line under the agent's tag means App.start started the agent once.
        assertEquals(1, ShadowLog.getLogsForTag("NBSAppAgent").size());
    }

    @Test
    public void reloadRendersThePageAgainInANewInstance() {
        WXPageActivity page = App.start();
        WXSDKInstance first = App.instance(page);
        TextView shown = App.shown(page);
        // reloadByNative must replace both the WXSDKInstance and the shown view.
        App.call(page, "oyo/reload", "reloadByNative");
        assertNotSame(first, App.instance(page));
        assertNotSame(shown, App.shown(page));
        assertEquals("file:///android_asset/index.js", App.shown(page).getText().toString());
    }

    @Test
    public void systemInfoAndDeviceId() {
        WXPageActivity page = App.start();
        // Robolectric's settings provider keeps this value, and getDeviceId must return it
        // unchanged.
        Settings.Secure.putString(page.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        assertEquals("2.9.0", App.call(page, "oyo/systemInfo/version", "getSystemInfoVersion"));
        assertEquals("a1b2c3", App.call(page, "oyo/fulllinkaccess", "getDeviceId"));
    }

    @Test
    public void tingyunBindsUsersAndItsSwitchHoldsAtTheNextStart() {
        WXPageActivity page = App.start();
        App.call(page, "oyo/tingyun", "bindUserWithUserId", "u-1");
        // An empty id must add no log line: the expected list holds only the "user u-1" entry.
        App.call(page, "oyo/tingyun", "bindUserWithUserId", "");
        App.call(page, "oyo/tingyun", "saveTingyunSwitch", "0");
        // With the switch saved as "0", this second onCreate must not start the agent, so the log
        // still has a single start line.
        page.getApplication().onCreate();
        assertEquals("[start com.symerel.hotelowner key YOUR_TINGYUN_LICENSE_KEY location true, user u-1]",
                ShadowLog.getLogsForTag("NBSAppAgent").stream().map(log -> log.msg).toList().toString());
    }
}
