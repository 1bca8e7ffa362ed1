/*
 * Shows a customer-service QR code image from a URL in a popup and lets the user save it. The
 * first extra constructor argument is taken as the image URL; initView loads it into kfe_img and
 * the close button hides the popup. A long press on the image checks storage permission, and
 * either goes straight to the permission request or first shows an XXPopup explaining why, whose
 * confirm button starts the request. Only when PermissionX reports all requested permissions
 * granted is the image at url saved through ShareInvoiceUtils.loadImg; otherwise a toast reports
 * missing permissions.
 */
package com.tornetra.bk.main.page_min.min.view;

import android.Manifest;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.tornetra.bk.R;
import com.tornetra.bk.base.xxbase.BaseXPopup;
import com.tornetra.bk.base.xxbase.XXPopup;
import com.tornetra.bk.tools.ImgDown;
import com.tornetra.bk.tools.NoDoubleClickListener;
import com.tornetra.bk.tools.ShareInvoiceUtils;
import com.tornetra.bk.tools.ToastUtils;
import com.tornetra.bk.tools.Tools;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;

import java.util.List;

//个人客服二维码
public class KfuEwmPop extends BaseXPopup {

    private ImageView kfe_img,kfe_clear;
    /**
     * Image address taken from the constructor arguments; read both when loading the image and
     * when saving it.
     */
    private String url;
    public KfuEwmPop(Context context, Object... data) {
        super(context, 2, data);
    }

    @Override
    public void iniCreateData(Object... data) {
        super.iniCreateData(data);
        // data must hold at least one element and the first must be a String, or this throws an
        // index or cast exception.
        url = (String) data[0];
    }

    @Override
    protected void initView() {
        super.initView();
        kfe_img = findViewById(R.id.kfe_img);
        kfe_clear = findViewById(R.id.kfe_clear);

        // ImgDown.load fills kfe_img from url, the same address later passed to the save step.
        ImgDown.load(kfe_img,url);//加载得到的成功的URL
    }

    @Override
    protected void initListener() {
        super.initListener();
        kfe_clear.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // NoDoubleClickListener wraps the close tap, so only its onNoDoubleClick path
                // hides the popup.
                hide();
            }
        });

        kfe_img.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // 返回true 表示消耗了事件
                String[] permissions = new String[2];
                permissions[0] = Manifest.permission.READ_EXTERNAL_STORAGE;
                permissions[1] = Manifest.permission.READ_EXTERNAL_STORAGE;

                // Tools.isPermissions is given the array above; when it reports them held, the
                // request dialog runs without the explanation popup.
                if (Tools.isPermissions(getContext(),permissions)){
                    iniPermission(); //存储权限获取已通过则进行保存图片操作
                }else {
                    // 权限拦截器
                    new XXPopup(getContext(), "获取操作图片权限\n"
                            + "需要使用存储权限进行操作", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Confirming the explanation popup starts the same PermissionX request
                            // as the already-granted path, so the save still waits for its result.
                            iniPermission(); //获取权限 同意后进行保存图片操作
                        }
                    }).show();
                }
                return false;
            }
        });
    }


    /**
     * 权限处理
     */
    private void iniPermission(){
        // getContext() is cast to FragmentActivity, so the popup must be created with a
        // FragmentActivity context or this throws ClassCastException.
        PermissionX.init(((FragmentActivity) getContext()))
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .onExplainRequestReason(new ExplainReasonCallback() {
                    @Override
                    public void onExplainReason(ExplainScope scope, List<String> deniedList) {
                        String message = "需要您同意以下权限才能正常使用该功能";
                        // Explanation dialog for the denied permissions; accepting it asks again
                        // and cancelling ends the request with allGranted false.
                        scope.showRequestReasonDialog(deniedList, message, "同意", "取消");
                    }
                }).request(new RequestCallback() {
            @Override
            public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                // allGranted is true only if both requested permissions were granted; a partial
                // grant takes the toast branch.
                if (allGranted) {
                    // 全部获取权限 同意权限后执行  保存操作
                    ShareInvoiceUtils.loadImg(getContext(),url);
                } else {
                    ToastUtils.show("缺少相关权限");
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_kfewm;
    }
}
