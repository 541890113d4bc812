/*
 * Reports an update's course: start, download progress, the finished APK's file path, or failure,
 * cancellation or exception.
 */
package com.symerel.hotelowner.onlineupdate.update;

public interface OnUpdateListener {

    void onStartUpdate();

    void onProgress(int progress);

    void onApkDownloadFinish(String apkfilePath);

    void onUpdateFailed();

    void onUpdateCanceled();

    void onUpdateException();

}
