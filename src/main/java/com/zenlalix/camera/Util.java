/*
 * A two-key map whose "code" value is stored as a boxed Integer.
 */
package com.zenlalix.camera;

import java.util.HashMap;

public class Util {
    /**
     * The error a JS callback receives: its message and its code.
     */
    public static HashMap<String, Object> getError(String msg, int code) {
        HashMap<String, Object> error = new HashMap<>();
        error.put("msg", msg);
        error.put("code", code);
        return error;
    }
}
