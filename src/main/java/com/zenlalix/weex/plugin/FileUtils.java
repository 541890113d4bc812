/*
 * Saves bitmaps as gallery images.
 */
package com.zenlalix.weex.plugin;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {

    /**
     * Writes the bitmap as a PNG under a new name in the public DCIM folder and has the media
     * store scan it. False when nothing was written.
     */
    public static boolean saveImage2DCIM(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return false;
        }
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // Creates DCIM when it is missing; if that fails, nothing is written.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return false;
        }
        File file;
        boolean written;
        try {
            // createTempFile adds random characters between prefix and suffix, so two saves in the
            // same millisecond still get different names, such as IMG_<millis>_<random>.png.
            file = File.createTempFile("IMG_" + System.currentTimeMillis() + "_", ".png", dir);
            // try-with-resources closes the stream even when compress fails.
            try (FileOutputStream out = new FileOutputStream(file)) {
                written = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } catch (IOException e) {
            return false;
        }
        if (!written) {
            // A file that compress could not fill is removed rather than left empty in the folder.
            file.delete();
            return false;
        }
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()},
                new String[]{"image/png"}, null);
        return true;
    }
}
