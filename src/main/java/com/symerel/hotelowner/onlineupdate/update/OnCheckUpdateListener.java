/*
 * Reports an update check's result: a newer version with its description, or none.
 */
package com.symerel.hotelowner.onlineupdate.update;

public interface OnCheckUpdateListener {

    void onFindNewVersion(String version, String desc);

    void onNewest();
}
