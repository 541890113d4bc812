/*
 * Turns a string into a QR code image and saves it to the photo album. captureScreen asks for
 * storage write permission when it is needed; otherwise it renders a 360 dp square bitmap and
 * hands it to saveQRCodeToPhotoAlbum, which shows a centered toast for success or failure. After a
 * permission prompt nothing is saved until captureScreen is called again, because listener only
 * shows a cancel toast.
 */
package com.zenlalix.weex.plugin;

import android.graphics.Bitmap;
import android.view.Gravity;
import android.widget.Toast;

import com.alibaba.weex.WXPageActivity;
import com.alibaba.weex.plugin.annotation.WeexModule;
import com.zenlalix.permission.ModuleResultListener;
import com.zenlalix.permission.PermissionChecker;
import com.symerel.hotelowner.R;
import com.symerel.hotelowner.extend.OYOQRImageView;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.common.WXModule;

import java.util.HashMap;

@WeexModule(name = "oyo/qrcode")
public class QRCodeModule extends WXModule {
    ModuleResultListener listener = new ModuleResultListener() {
        @Override
        public void onResult(Object o) {
            Toast.makeText(mWXSDKInstance.getContext(), "取消", Toast.LENGTH_LONG).show();

        }
    };
    @JSMethod
    public void captureScreen(String qrCode){

        if(PermissionChecker.isPermissionRequired(PermissionChecker.PERMISSION_WRITE_EXTERNAL_STORAGE,mWXSDKInstance.getContext())){
            HashMap<String,String> hashMap = new HashMap<>();
            hashMap.put("title","打开权限");
            hashMap.put("message","请允许文件读写权限，以便保存内容。");
            PermissionChecker.requestPermissions((WXPageActivity)mWXSDKInstance.getContext(), hashMap,
                    listener, 137,
                    PermissionChecker.PERMISSION_WRITE_EXTERNAL_STORAGE);
        }else {
            float scale = mWXSDKInstance.getContext().getResources().getDisplayMetrics().density;
            // Converts 360 dp to pixels, rounding by adding 0.5 before truncation. At density
            // 2.75, 360 × 2.75 + 0.5 = 990.5, which gives 990.
            int w_h = (int) (360 * scale + 0.5);
            Bitmap bitmap = OYOQRImageView.createQRImage(qrCode,w_h,w_h);
            saveQRCodeToPhotoAlbum(bitmap);
        }
    }
    public void saveQRCodeToPhotoAlbum(Bitmap qrCodeImage){
        // saveImage2DCIM reports success as a boolean, and that boolean picks which message string
        // the toast shows.
        boolean saveSuccess  = FileUtils.saveImage2DCIM(mWXSDKInstance.getContext(),qrCodeImage);
        Toast saveTag;
        if (saveSuccess) {
            saveTag = Toast.makeText(mWXSDKInstance.getContext(), R.string.image_save_success, Toast.LENGTH_LONG);
        } else {
            saveTag = Toast.makeText(mWXSDKInstance.getContext(), R.string.image_save_error, Toast.LENGTH_LONG);
        }
        saveTag.setGravity(Gravity.CENTER, 0, 0);
        saveTag.show();
    }
}
