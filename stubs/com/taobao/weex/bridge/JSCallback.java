/* Stand-in for the Weex engine (not served by any registry here): only what this project calls. */
package com.taobao.weex.bridge;

/**
 * Lacks Weex's invokeAndKeepAlive.
 */
public interface JSCallback {
    void invoke(Object data);
}
