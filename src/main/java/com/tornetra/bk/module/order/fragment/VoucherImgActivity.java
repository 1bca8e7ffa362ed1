/*
 * Lets the user attach one transfer voucher image to an order. The list always holds exactly one
 * UpImgsBean, which the adapter draws. Its path starts as the address passed to start and is
 * replaced by whatever the picker returns. Tapping the image or the add view runs updateHead, then
 * iniPermission, then choiceImg, which writes the picked path back into that bean. The confirm
 * button hands the path to setImgs, which uploads a local file first and then calls submitVoucher,
 * while the clear view calls submitVoucher directly with an empty path.
 */
package com.tornetra.bk.module.order.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.tornetra.bk.R;
import com.tornetra.bk.base.dao.CommonApi;
import com.tornetra.bk.base.xxbase.BaseXActivity;
import com.tornetra.bk.base.xxbase.XXPopup;
import com.tornetra.bk.bean.base.ResponseData;
import com.tornetra.bk.module.order.adapter.UpImgsAdapter;
import com.tornetra.bk.module.order.adapter.UpImgsBean;
import com.tornetra.bk.tools.GlideEngine;
import com.tornetra.bk.tools.ListUtils;
import com.tornetra.bk.tools.NoDoubleClickListener;
import com.tornetra.bk.tools.ToastUtils;
import com.tornetra.bk.tools.Tools;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VoucherImgActivity extends BaseXActivity {
    private RecyclerView vou_imgs_re;
    private TextView vou_imgs_ok;
    private UpImgsAdapter adapter;
    private List<UpImgsBean> beanList;
    /**
     * initCreate overwrites this with the intent extra, so it can be null if the extra was not
     * set; the "" default is only seen before that.
     */
    private String orderid = "";

    /**
     * initCreate reads both extras back under the same keys, "Url" and "orderid". The url may be
     * empty or null to open the screen with no picture.
     */
    public static void start(Context context, String id, String url) {
        Intent intent = new Intent(context, VoucherImgActivity.class);
        intent.putExtra("Url", url);
        intent.putExtra("orderid", id);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_voucher_img;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        isTopVisible(true);
        isTitleVisible(true);
        setTitleText("上传转账凭证");
        String imgurl = getIntent().getStringExtra("Url");
        orderid = getIntent().getStringExtra("orderid");
        beanList = new ArrayList<>();
        // A missing or empty extra becomes "", so the bean path is never null and the confirm
        // check treats it as no picture.
        if (TextUtils.isEmpty(imgurl)) imgurl = "";
        // Seeds the single bean that every later step reads or rewrites at index 0.
        beanList.add(new UpImgsBean(imgurl));
        adapter = new UpImgsAdapter(beanList);
    }

    @Override
    protected void initView() {
        super.initView();
        vou_imgs_ok = findViewById(R.id.vou_imgs_ok);

        vou_imgs_re = findViewById(R.id.vou_imgs_re);
        vou_imgs_re.setAdapter(adapter);
        vou_imgs_re.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                // The picture and the add view both reopen the picker, so a chosen image can be
                // swapped by tapping it.
                case R.id.re_prop_img_lyout:
                case R.id.re_prop_add:
                    updateHead();
                    break;
                // Clearing resets the list to one blank bean and at once sends an empty path for
                // the order, so the removal reaches the server without pressing confirm;
                // submitVoucher's callbacks close the loading view.
                case R.id.re_prop_clear:
                    beanList.clear();
                    beanList.add(new UpImgsBean());
                    showLoadingView();
                    submitVoucher("", orderid);
                    break;
            }
        });
        vou_imgs_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // An empty list or a blank path in the only bean counts as nothing picked and only
                // shows a prompt.
                if (ListUtils.isEmpty(beanList) || TextUtils.isEmpty(beanList.get(0).imgPath)) {
                    ToastUtils.show("请选择图片");
                } else {
                    setImgs(beanList.get(0).imgPath);
                }
            }
        });
    }

    /**
     * Uploads the local file first, then links the returned URL to the order. An address the
     * screen was opened with is linked again without an upload. The loading view stays up across
     * both requests.
     */
    private void setImgs(String url) {
        showLoadingView();
        if (url.startsWith("http")) {
            submitVoucher(url, orderid);
            return;
        }
        File file = new File(url);
        CommonApi.buildUpImgApi(file, 5)
                .submit(new RequestBack<ResponseData<List<String>>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(ResponseData<List<String>> data) {
                        // Only code 200 continues to the order request. An empty content list
                        // still sends "" as the path. Other codes show their message.
                        if (data.getCode() == 200) {
                            if (!ListUtils.isEmpty(data.getContent())) {
                                submitVoucher(data.getContent().get(0), orderid);
                            } else {
                                submitVoucher("", orderid);
                            }
                        } else {
                            ToastUtils.show(data.getMessage());
                            hideLoadingView();
                        }
                    }

                    @Override
                    public void onFailed(ERR err) {
                        ToastUtils.show(err);
                        hideLoadingView();
                    }
                });
    }

    /**
     * Sends the path as a one-item list together with the order id. Any reply closes the loading
     * view. Only code 200 shows the success toast and closes the screen; any other code leaves the
     * screen open with no message.
     */
    private void submitVoucher(String path, String orderid) {
        List<String> list = new ArrayList<>();
        list.add(path);
        CommonApi.transferAccount(list, orderid)
                .submit(new RequestBack<ResponseData<List<String>>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(ResponseData<List<String>> data) {
                        hideLoadingView();
                        if (data.getCode() == 200) {
                            ToastUtils.show("上传成功");
                            finish();
                        }
                    }

                    @Override
                    public void onFailed(ERR err) {
                        ToastUtils.show(err);
                        hideLoadingView();
                    }
                });
    }


    /**
     * When storage read permission is missing, an explanation popup is shown first and its click
     * starts the request. With the permission already held it goes straight to iniPermission.
     */
    public void updateHead() {
        if (!Tools.isPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE})) {
            new XXPopup(this, "获取操作图片权限\n需要使用存储权限进行操作", v -> iniPermission()).show();
        } else {
            iniPermission();
        }
    }

    /**
     * If the user denies, PermissionX shows the reason dialog. The picker opens only when every
     * requested permission is granted; otherwise a toast reports the missing permission.
     */
    private void iniPermission() {
        PermissionX.init(this)
                .permissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                .onExplainRequestReason((ExplainReasonCallback) (scope, deniedList) ->
                        scope.showRequestReasonDialog(deniedList, "需要您同意以下权限才能正常使用该功能", "同意", "取消"))
                .request((allGranted, grantedList, deniedList) -> {
                    if (allGranted) {
                        choiceImg();
                    } else
                        ToastUtils.show("缺少相关权限");
                });
    }

    /**
     * Opens the image gallery in portrait with exactly one selection allowed, so the result list
     * holds one item and reading index 0 in onResult works.
     */
    public void choiceImg() {
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .setMaxSelectNum(1)
                .setMinSelectNum(1)
                .setImageSpanCount(3)
                .setImageEngine(GlideEngine.createGlideEngine())
                .setCompressEngine(new CompressFileEngine() {
                    @Override
                    public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {

                        // Luban compresses each picked Uri, leaves files under 100 KB as they are,
                        // and reports back per source through call.
                        Luban.with(context).load(source).ignoreBy(100).setCompressListener(new OnNewCompressListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(String source, File compressFile) {
                                if (call != null) {
                                    call.onCallback(source, compressFile.getAbsolutePath());
                                }
                            }

                            @Override
                            public void onError(String source, Throwable e) {
                                // A compression failure reports a null path for that source
                                // instead of stopping the selection.
                                if (call != null) {
                                    call.onCallback(source, null);
                                }
                            }
                        }).launch();
                    }
                })
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // Overwrites the path of the single bean, replacing any earlier picture or
                        // the starting address, so a later confirm uploads this local file.
                        beanList.get(0).imgPath = result.get(0).getAvailablePath();
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onCancel() {
                        ToastUtils.show("取消选择");
                    }
                });
    }
}
