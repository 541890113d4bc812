/*
 * Tests oyo/qrcode's captureScreen with native graphics at xxhdpi. With WRITE_EXTERNAL_STORAGE
 * granted, it writes one PNG to the public DCIM folder and shows a success toast. The test decodes
 * that PNG with ZXing to check it is 1080 by 1080 and encodes the URL. Without the grant, a dialog
 * comes first: its negative button toasts "取消", and its positive button requests the permission
 * with code 137. An empty URL, even with the grant, must end in the error toast.
 */
package com.zenlalix.weex.plugin;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Looper;

import com.alibaba.weex.App;
import com.alibaba.weex.WXPageActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.symerel.hotelowner.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QRCodeModuleTest {
    private static final String URL = "https://example.test/room/8";

    @Test
    public void savesQrCodeToDcim() throws Exception {
        WXPageActivity page = App.start();
        shadowOf(page).grantPermissions(WRITE_EXTERNAL_STORAGE);
        App.call(page, "oyo/qrcode", "captureScreen", URL);

        // Exactly one file in DCIM means the call wrote a single image there.
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).listFiles();
        assertEquals(1, files.length);
        byte[] png = Files.readAllBytes(files[0].toPath());
        Bitmap img = BitmapFactory.decodeByteArray(png, 0, png.length);
        assertEquals(1080, img.getWidth());
        assertEquals(1080, img.getHeight());
        // getPixels fills ARGB ints row by row. RGBLuminanceSource turns them into grey levels,
        // and HybridBinarizer into black and white, before QRCodeReader decodes.
        int[] px = new int[1080 * 1080];
        img.getPixels(px, 0, 1080, 0, 0, 1080, 1080);
        BinaryBitmap qr = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(1080, 1080, px)));
        assertEquals(URL, new QRCodeReader().decode(qr).getText());
        assertEquals(page.getString(R.string.image_save_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void asksFirstThenReportsFailure() {
        WXPageActivity page = App.start();
        App.call(page, "oyo/qrcode", "captureScreen", URL);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("打开权限", shadowOf(dialog).getTitle());
        assertEquals("请允许文件读写权限，以便保存内容。", shadowOf(dialog).getMessage());
        click(dialog, AlertDialog.BUTTON_NEGATIVE);
        assertEquals("取消", ShadowToast.getTextOfLatestToast());

        App.call(page, "oyo/qrcode", "captureScreen", URL);
        // The positive button is what triggers the request checked below.
        click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        ShadowActivity.PermissionsRequest req = shadowOf(page).getLastRequestedPermission();
        assertEquals(137, req.requestCode);
        assertEquals(WRITE_EXTERNAL_STORAGE, req.requestedPermissions[0]);

        shadowOf(page).grantPermissions(WRITE_EXTERNAL_STORAGE);
        // The grant is now in place, yet an empty string must still end in image_save_error.
        App.call(page, "oyo/qrcode", "captureScreen", "");
        assertEquals(page.getString(R.string.image_save_error), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Clicks a dialog button, then runs the main looper, so work posted by the click is done
     * before the asserts read toasts or requests.
     */
    private static void click(AlertDialog d, int b) {
        d.getButton(b).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
