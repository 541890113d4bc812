/*
 * Checks the oyo/popup module. showVersionUpdateView adds a LinearLayout over the page as the
 * content view's second child, and shows the URL without its "?v" query. removePopupView then
 * removes that layout's children but leaves the layout attached to the window.
 */
package com.zenlalix.weex.plugin;

import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.weex.App;
import com.alibaba.weex.WXPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PopupNativeViewTest {
    @Test
    public void popupIsLaidOverThePageAndEmptied() {
        WXPageActivity page = App.start();
        App.call(page, "oyo/popup", "showVersionUpdateView", "file:///android_asset/update.js?v");
        ViewGroup content = page.findViewById(android.R.id.content);
        LinearLayout popup = (LinearLayout) content.getChildAt(1);
        assertEquals("file:///android_asset/update.js", ((TextView) popup.getChildAt(0)).getText().toString());
        App.call(page, "oyo/popup", "removePopupView");
        assertEquals(0, popup.getChildCount());
        assertTrue(popup.isAttachedToWindow());
    }
}
