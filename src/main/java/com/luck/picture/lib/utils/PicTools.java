/*
 * Checks for the camera permission and, if it is missing, shows an explanation dialog whose button
 * starts a PermissionX request. cameraPermission returns at once, before any request finishes, so
 * a false result means the caller must check again later. isPermissions and lacksPermission
 * perform the check through ContextCompat.
 */
package com.luck.picture.lib.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.luck.picture.lib.dialog.PermissionxDialog;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;

import java.util.List;

public class PicTools {

    public static boolean cameraPermission(final Context context) {
        if (!isPermissions(context, new String[]{Manifest.permission.CAMERA})) {
            PermissionxDialog.showDialog(context, "拍摄照片，需要使用相机拍摄权限", new PermissionxDialog.OnDialogClickListener() {
                @Override
                public void onClick(View view) {
                    iniPermission(context);
                }
            });
            // Returns false while the dialog is still showing; a later grant is not passed back to
            // this call.
            return false;
        } else {
            return true;
        }
    }




    private static  void iniPermission(Context context) {
        // The context must be a FragmentActivity here, or this cast throws ClassCastException.
        PermissionX.init((FragmentActivity) context)
                .permissions(Manifest.permission.CAMERA)
                .onExplainRequestReason(new ExplainReasonCallback() {
                    @Override
                    public void onExplainReason(@NonNull ExplainScope scope, @NonNull List<String> deniedList) {
                        // PermissionX calls this after the user denies the camera permission, so
                        // the reason is shown before asking again.
                        scope.showRequestReasonDialog(deniedList, "需要您同意以下权限才能正常使用该功能", "同意", "取消");
                    }
                })
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                    }
                });
    }


    /**
     * 判断是否有某项权限
     */
    private static boolean isPermissions(Context context, String[] permissions) {
        // An empty array holds no permission to lack, so it yields true.
        for (String permission : permissions) {
            if (lacksPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 判断是否缺少权限
     */
    private static boolean lacksPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) ==
                PackageManager.PERMISSION_DENIED;
    }

}
