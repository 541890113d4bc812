/* Stand-in for the Weex engine (not served by any registry here): only what this project calls. */
package com.taobao.weex.common;

public enum WXRenderStrategy {
    /**
     * Weex also has APPEND_ONCE.
     */
    APPEND_ASYNC
}
