/* Stand-in for the Weex engine (not served by any registry here): only what this project calls. */
package com.taobao.weex.ui.component.helper;

import com.taobao.weex.ui.component.WXComponent;

public class ScrollStartEndHelper {
    /**
     * The component is ignored in this stub; Weex's helper keeps it.
     */
    public ScrollStartEndHelper(WXComponent component) {
    }

    public static boolean isScrollEvent(String type) {
        return "scroll".equals(type) || "scrollstart".equals(type) || "scrollend".equals(type);
    }

    /** The engine would fire the page's scrollstart/scrollend here; no page listens in this stand-in. */
    public void onScrolled(int x, int y) {
    }
}
