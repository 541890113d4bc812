/*
 * Every helper works on the page returned by start and reads its package-private instance
 * directly, which is why this class sits in the same package as WXPageActivity.
 */
package com.alibaba.weex;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.WXSDKInstance;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as Android would, and calls a module by name as a page would. */
public class App {
    public static WXPageActivity start() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        try {
            // The launcher must be WXPageActivity or a subclass of it; asSubclass throws
            // otherwise.
            Class<? extends WXPageActivity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(WXPageActivity.class);
            // setup drives the activity through create, start and resume, so rendering has already
            // begun.
            return Robolectric.buildActivity(launcher, launch).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static WXSDKInstance instance(WXPageActivity page) {
        return page.mInstance;
    }

    /** The view that the started page shows. */
    public static TextView shown(WXPageActivity page) {
        // Returns the first child of the content frame, which onViewCreated set; the cast holds
        // only when the rendered root is a TextView.
        return (TextView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
    }

    public static Object call(WXPageActivity page, String module, String method, Object... args) {
        return WXSDKEngine.callModuleMethod(page.mInstance, module, method, args);
    }
}
