/*
 * Callback contract for an APK download, reporting progress and every way it ends.
 */
package com.symerel.hotelowner.onlineupdate.download;

public interface OnDownloadListener {

    void onSuccess();

    void onFailed();

    void onPaused();

    void onCanceled();

    void onProgress(int progress);

    void onException();
}
