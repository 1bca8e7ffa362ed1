/*
 * Shows bank-transfer details as an image plus an account number the user can copy, with a
 * title-bar action that saves the image. initView starts two independent requests. getTrans stores
 * the first entry's image_url in url_duigong and displays it, or closes the screen if there is
 * none. getTransDel stores the detail in transBean and shows its number. The copy and save actions
 * read that shared state: until the matching request returns, copy shows a failure toast and save
 * does nothing. Saving runs through updateHead, which may first show an explanation popup, then
 * iniPermission, which asks for storage permissions through PermissionX and calls
 * ShareInvoiceUtils.loadImg only if all are granted.
 */
package com.tornetra.bk.ui.activits;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tornetra.bk.R;
import com.tornetra.bk.app.MyApp;
import com.tornetra.bk.base.BaseActivity;
import com.tornetra.bk.base.xxbase.XXPopup;
import com.tornetra.bk.base.xxbase.http.OKHttp;
import com.tornetra.bk.base.xxbase.http.bean.HttpRoot;
import com.tornetra.bk.base.xxbase.http.call.StringCallBack;
import com.tornetra.bk.bean.TransBean;
import com.tornetra.bk.tools.ImgDown;
import com.tornetra.bk.tools.ShareInvoiceUtils;
import com.tornetra.bk.tools.ToastUtils;
import com.tornetra.bk.tools.Tools;
import com.lzy.okgo.model.Response;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;

import java.util.List;

public class TransferActivity extends BaseActivity {
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.dgzz_img)
    ImageView dgzz_img;
    @BindView(R.id.dgzz_no)
    TextView dgzz_no;
    @BindView(R.id.dgzz_fz)
    TextView dgzz_fz;
    /**
     * Stays empty until getTrans succeeds. While empty, the save action returns early.
     */
    public String url_duigong = "";

    public static void start(Context context) {
        Intent intent = new Intent(context, TransferActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreateUI(Bundle savedInstanceState) {
        setContentView(R.layout.activity_transfer);
        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        tvTitleCenter.setText("对公转账");
        tvTitleRight.setText("保存相册");
        // The two requests do not depend on each other, and their callbacks may arrive in either
        // order.
        getTrans();
        getTransDel();
    }

    @OnClick({R.id.iv_btn_back, R.id.tv_title_right,R.id.dgzz_fz})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.dgzz_fz:
                // transBean is null until getTransDel succeeds, or stays null when the server
                // sends no content. In both cases, and when the number is empty, the user gets a
                // failure toast.
                if(transBean==null|| TextUtils.isEmpty(transBean.no)){
                    ToastUtils.show("复制失败");
                }else{
                    Tools.copy(this,transBean.no);
                    ToastUtils.show("复制成功");
                }
                break;
            case R.id.tv_title_right:
                // Blocks saving before getTrans has supplied an image URL.
                if (TextUtils.isEmpty(url_duigong)){
                    return;
                }
                updateHead();
                break;
        }
    }

    /**
     * 未授权时先弹窗说明用途，再申请存储权限
     */
    public void updateHead() {
        // When the check passes, the explanation popup is skipped and the permission request runs
        // at once.
        boolean isPermission = Tools.isPermissions(this, new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE});
        if (!isPermission) {
            // The popup's click callback starts the request, so PermissionX is reached only after
            // the user taps through the explanation.
            XXPopup xxPopup = new XXPopup(this,
                    getString(R.string.app_name) + "需要申请使用相册权限\n" +
                            "需申请储存权限以便您能选择照片上传照片、上传反馈内容、上传求购信息等服务。拒绝或取消授权不影响使用其他服务",
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            iniPermission();
                        }
                    });
            xxPopup.show();
        } else {
            iniPermission();
        }
    }

    private void iniPermission() {
        // Asks for write and read storage. onExplainRequestReason lets PermissionX show its own
        // reason dialog for denied permissions, and onResult then reports the final outcome.
        PermissionX.init(this)
                .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .onExplainRequestReason(new ExplainReasonCallback() {
                    @Override
                    public void onExplainReason(ExplainScope scope, List<String> deniedList) {
                        scope.showRequestReasonDialog(deniedList, "需要您同意以下权限才能正常使用该功能", "同意", "取消");
                    }
                })
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        // Saving needs every requested permission; a partial grant is treated as a
                        // failure.
                        if (allGranted) {
                            ShareInvoiceUtils.loadImg(TransferActivity.this,url_duigong);
                        } else {
                            ToastUtils.show("缺少相关权限");
                        }
                    }
                });
    }
    private void getTrans() {
        OKHttp.get("https://www.app.example/api/common/getBankInfo", new StringCallBack<HttpRoot<List<TransBean>>>(this) {
            @Override
            public void onSuccess(Response<HttpRoot<List<TransBean>>> response) {
                // Only the first list entry is used. A code other than 200, null content or an
                // empty list all toast and close the screen.
                if (response.code()==200&& response.body().content != null && response.body().content.size()>0) {
                    url_duigong=response.body().content.get(0).image_url;
                    if (TextUtils.isEmpty(url_duigong)){
                        ToastUtils.show("暂无对公转账信息");
                        finish();
                        return;
                    }
                    // Loaded with the application context and with both memory and disk caching
                    // off, so each visit downloads the image again.
                    Glide.with(MyApp.getInstance())
                            .asBitmap()
                            .load(ImgDown.getGlideUrl(url_duigong))
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .dontAnimate()
                            .into(dgzz_img);
                } else {
                    ToastUtils.show("暂无对公转账信息");
                    finish();
                }
            }

            @Override
            public void onError(Response<HttpRoot<List<TransBean>>> response) {
                // An error response also closes the screen, since there is nothing to show.
                super.onError(response);
                ToastUtils.show("暂无对公转账信息");
                finish();
            }
        });
    }

    /**
     * Shared with the copy handler in onViewClicked; null until getTransDel returns content.
     */
    public TransBean transBean;
    private void getTransDel() {
        OKHttp.get("https://www.app.example/api/common/getBankInfoDetail", new StringCallBack<HttpRoot<TransBean>>(this) {
            @Override
            public void onSuccess(Response<HttpRoot<TransBean>> response) {
                if (response.code()==200) {
                    // content may be null. Then the number view is left as it is, and copying
                    // keeps failing.
                    transBean=response.body().content;
                    if (transBean != null) {
                        dgzz_no.setText(transBean.no);
                    }
                }
            }

            @Override
            public void onError(Response<HttpRoot<TransBean>> response) {
                // Unlike getTrans, a failure here leaves the screen open and only affects the copy
                // action.
                super.onError(response);
            }
        });
    }
}
