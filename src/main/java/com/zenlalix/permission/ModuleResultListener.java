/*
 * Callback through which a module hands back one result, which may be null.
 */
package com.zenlalix.permission;

public interface ModuleResultListener {
    void onResult(Object o);
}
