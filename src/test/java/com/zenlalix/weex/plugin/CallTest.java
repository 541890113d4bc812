/*
 * Tests the nat/communication call method, using Robolectric shadows for the CALL_PHONE grant, the
 * SIM state and started activities. With a ready SIM and the grant, it starts an ACTION_CALL
 * intent for tel: plus the number and sends null to the callback. Without the grant, it requests
 * the permission and acts only when the result arrives. An empty number or an absent SIM take the
 * error branches.
 */
package com.zenlalix.weex.plugin;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import com.alibaba.weex.App;
import com.alibaba.weex.WXPageActivity;
import com.taobao.weex.bridge.JSCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CallTest {
    /**
     * JUnit makes a new test object per test, so this list starts empty. It records every callback
     * value in order, so both the content and the count can be checked.
     */
    private final List<Object> got = new ArrayList<>();

    /**
     * The shadow TelephonyManager's SIM state decides, in these tests, whether a call is placed.
     */
    private WXPageActivity start(int simState) {
        WXPageActivity page = App.start();
        shadowOf((TelephonyManager) page.getSystemService(Context.TELEPHONY_SERVICE)).setSimState(simState);
        return page;
    }

    @Test
    public void callDialsTheNumber() {
        WXPageActivity page = start(TelephonyManager.SIM_STATE_READY);
        shadowOf(page.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        App.call(page, "nat/communication", "call", "10086", (JSCallback) got::add);
        Intent call = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:10086", call.getDataString());
        assertEquals("[null]", got.toString());
    }

    @Test
    public void permissionSimAndNumberBranches() {
        WXPageActivity page = start(TelephonyManager.SIM_STATE_READY);
        String[] call = {Manifest.permission.CALL_PHONE};
        App.call(page, "nat/communication", "call", "10086", (JSCallback) got::add);
        // Without the grant, the call asks for CALL_PHONE with Call.REQUEST_CALL_PERMISSION and
        // sends nothing to the callback yet.
        assertEquals(Call.REQUEST_CALL_PERMISSION, shadowOf(page).getLastRequestedPermission().requestCode);
        // After this, getNextStartedActivity can only return an intent started after the grant.
        shadowOf(page).clearNextStartedActivities();
        assertTrue(got.isEmpty());
        // A denied result shows the toast, and, as the later list shows, sends
        // CALL_PHONE_PERMISSION_DENIED with code 101020 first.
        page.onRequestPermissionsResult(Call.REQUEST_CALL_PERMISSION, call, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("请允许拨号权限后再试", ShadowToast.getTextOfLatestToast());
        shadowOf(page.getApplication()).grantPermissions(call);
        // After a granted result, the pending 10086 is dialed and null becomes the callback's
        // second entry.
        page.onRequestPermissionsResult(Call.REQUEST_CALL_PERMISSION, call, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("tel:10086", shadowOf(page).getNextStartedActivity().getDataString());

        App.call(page, "nat/communication", "call", "", (JSCallback) got::add);
        // The empty number adds CALL_INVALID_ARGUMENT, code 101050, as the third entry.
        assertEquals("[{msg=CALL_PHONE_PERMISSION_DENIED, code=101020}, null, {msg=CALL_INVALID_ARGUMENT, code=101050}]", got.toString());

        shadowOf((TelephonyManager) page.getSystemService(Context.TELEPHONY_SERVICE)).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        // With the SIM absent, only a toast appears: the callback count stays 3 and no activity
        // starts.
        App.call(page, "nat/communication", "call", "10086", (JSCallback) got::add);
        assertEquals("请插入sim卡", ShadowToast.getTextOfLatestToast());
        assertEquals(3, got.size());
        assertNull(shadowOf(page).getNextStartedActivity());
    }
}
