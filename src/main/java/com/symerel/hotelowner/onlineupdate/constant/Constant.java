/*
 * Holds the update-check and APK download addresses plus the shared-preference keys for a cached
 * APK version code and its validity time.
 */
package com.symerel.hotelowner.onlineupdate.constant;

public class Constant {
    public static final String VERSION_INFO_URL = "https://203.0.113.10:8123/web/assets/update_demo_info.json";
    public static final String APK_URL = "https://203.0.113.10:8081/web/assets/app-release.apk";
    public static final String SP_KEY_CACHE_APK_VERSION_CODE = "sp_key_cache_apk_version_code";
    public static final String SP_KEY_CACHE_VALID_TIME = "sp_key_cache_valid_time";
}
