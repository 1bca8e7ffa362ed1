/*
 * Shows an after-sale request form for one order: a note, a phone number and up to three pictures
 * in a three-column grid. In edit mode the picker adds pictures ahead of a trailing add slot.
 * submit checks the fields, getImgUrl uploads all picked files in one request, and easyBack posts
 * the resulting ShouPost as JSON before closing the screen. When StartShou.isCallback is 1 the
 * form is read-only: inputs are disabled, the submit button is hidden, picker and clear clicks are
 * ignored, and getHttpData fills the form from the stored request. initCreate closes the screen
 * when there is no usable order id, and initListener and initData then stop early.
 */
package com.tornetra.bk.module.order.shouhou;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.apkfuns.logutils.LogUtils;
import com.lornelio.xbase.ui.other.CmToast;
import com.tornetra.bk.R;
import com.tornetra.bk.app.MyApp;
import com.tornetra.bk.base.xxbase.BaseXActivity;
import com.tornetra.bk.base.xxbase.XXPopup;
import com.tornetra.bk.base.xxbase.http.OKHttp;
import com.tornetra.bk.base.xxbase.http.bean.HttpRoot;
import com.tornetra.bk.base.xxbase.http.call.JSONTools;
import com.tornetra.bk.base.xxbase.http.call.StringCallBack;
import com.tornetra.bk.main.page_min.demand.XImgsAdapter;
import com.tornetra.bk.main.page_min.demand.XImgsBean;
import com.tornetra.bk.module.goods.fragment.ImageFdPop;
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
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShouhouActivity extends BaseXActivity {
    /**
     * Launch arguments. They are null when the extra is missing, which initCreate turns into
     * closing the screen.
     */
    private StartShou startShou;
    private EditText etPhone, etContent;
    private TextView tvBtnSubmit;
    private RecyclerView shouhou_re;
    private XImgsAdapter adapter;
    /**
     * Holds the picked pictures first, then at most one add slot bean built with true; the slot is
     * dropped while max pictures are held.
     */
    private List<XImgsBean> beanList;
    /**
     * Picture limit, used both for the picker count and to decide when the add slot goes away.
     */
    private int max = 3;

    public static void start(Context context, StartShou bean) {
        Intent intent = new Intent(context, ShouhouActivity.class);
        intent.putExtra("StartShou", bean);
        context.startActivity(intent);
    }

    /**
     * Checks the content, then the phone, then the pictures, stopping at the first empty one with
     * a long toast; nothing is sent until all three pass.
     */
    private void submit() {
        ShouPost post = new ShouPost();
        post.mark = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(post.mark)) {
            CmToast.showLong(this, "请输入售后申请内容");
            return;
        }
        post.phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(post.phone)) {
            CmToast.showLong(this, "请输入手机号");
            return;
        }
        // Only beans with a path become upload files. The add slot is skipped, so files can be
        // shorter than beanList. Pictures come before the add slot, so a first bean without a
        // path means none was picked.
        if (ListUtils.isEmpty(beanList) || TextUtils.isEmpty(beanList.get(0).imgPath)) {
            CmToast.showLong(this, "请上传相关图片");
            return;
        }
        List<File> files = new ArrayList<>();
        for (int i = 0; i < beanList.size(); i++) {
            if (!TextUtils.isEmpty(beanList.get(i).imgPath)) {
                File file = new File(beanList.get(i).imgPath);
                files.add(file);
            }
        }
        // order_id comes from the launch arguments, already checked as non-empty in initCreate.
        post.order_id = startShou.order_id;
        getImgUrl(post, files);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shouhou;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        isTopVisible(true);
        setTitleText("申请售后");
        try {
            // A missing extra leaves startShou null, so reading order_id throws and the catch
            // closes the screen.
            startShou = (StartShou) getIntent().getSerializableExtra("StartShou");
            if (TextUtils.isEmpty(startShou.order_id)) {
                finish();
                return;
            }
        } catch (Exception e) {
            finish();
        }
        // Still reached after finish() in the catch, so beanList and the adapter exist even on a
        // closing screen; initView sets the adapter without checking.
        beanList = new ArrayList<>();
        // Starts with only the add slot, so the grid shows just the add button.
        beanList.add(new XImgsBean(true));
        adapter = new XImgsAdapter(beanList);
    }

    @Override
    protected void initView() {
        super.initView();
        etPhone = findViewById(R.id.et_phone);
        etContent = findViewById(R.id.et_content);

        tvBtnSubmit = findViewById(R.id.tv_btn_submit);

        shouhou_re = findViewById(R.id.shouhou_re);
        shouhou_re.setAdapter(adapter);
        shouhou_re.setLayoutManager(new GridLayoutManager(this, 3));
        shouhou_re.setNestedScrollingEnabled(false);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // Nothing is set up on a screen that initCreate has closed.
        if (isFinishing()) return;
        tvBtnSubmit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                submit();
            }
        });
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.re_prop_add:
                    // Read-only requests ignore both picking and clearing.
                    if (startShou.isCallback == 1) return;
                    updateHead();
                    break;
                case R.id.re_prop_clear:
                    if (startShou.isCallback == 1) return;
                    // noAddSlot stays true only if no bean in the list has type set.
                    boolean noAddSlot = true;
                    for (int i = 0; i < beanList.size(); i++) {
                        if (beanList.get(i).type) {
                            noAddSlot = false;
                        }
                    }
                    // The add slot is restored only when none exists and the list is not over max.
                    // It is appended at the end, so position still points at the tapped picture.
                    // Example: [a, b, c] has no slot, becomes [a, b, c, +], and removing b leaves
                    // [a, c, +].
                    if (beanList.size() > max || !noAddSlot) {

                    } else {
                        beanList.add(new XImgsBean(true));
                    }
                    beanList.remove(position);
                    this.adapter.notifyDataSetChanged();
                    break;
                case R.id.re_prop_img_lyout:
                    // Opens a preview of the tapped picture; in read-only mode this is the only
                    // item action that still works.
                    ImageFdPop pop = new ImageFdPop(this, beanList.get(position).imgPath);
                    pop.show();
                    break;
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // Stops here when initCreate closed the screen, since startShou may be null then.
        if (isFinishing()) return;
        if (startShou.isCallback == 1) {
            etPhone.setEnabled(false);
            etContent.setEnabled(false);
            tvBtnSubmit.setVisibility(View.GONE);
            // Only read-only mode loads data; a new request starts empty.
            getHttpData();
        }
    }

    /**
     * Explains the storage permission in a popup built from the app name when it is not yet held.
     * Either the popup click or the already-granted case leads to iniPermission.
     */
    public void updateHead() {
        // 文件读写    android.permission.READ_EXTERNAL_STORAGE
        if (!Tools.isPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE})) {
            String reason = getString(R.string.app_name) + "需要申请使用相册权限\n" +
                    "需申请储存权限以便您能选择照片上传照片、上传反馈内容、上传求购信息等服务。拒绝或取消授权不影响使用其他服务";
            new XXPopup(this, reason, v -> iniPermission()).show();
        } else {
            iniPermission();
        }
    }

    /**
     * If the user denies, PermissionX shows the reason dialog. Only a full grant opens choiceImg;
     * otherwise a toast is shown.
     */
    private void iniPermission() {
        PermissionX.init(this)
                .permissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                .onExplainRequestReason(new ExplainReasonCallback() {
                    @Override
                    public void onExplainReason(ExplainScope scope, List<String> deniedList) {
                        scope.showRequestReasonDialog(deniedList, "需要您同意以下权限才能正常使用该功能", "同意", "取消");
                    }
                })
                .request(new RequestCallback() {
                    @Override
                    public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                        if (allGranted) {
                            choiceImg();
                        } else
                            ToastUtils.show("缺少相关权限");
                    }
                });
    }

    public void choiceImg() {
        // The picker may return max minus the pictures already held. beanList.size() - 1 counts
        // those pictures because the add slot is present whenever the add button can be tapped.
        // Example: [a, +] gives 3 - 1 = 2.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .setMaxSelectNum(max - (this.beanList.size() - 1))
                .setMinSelectNum(1)
                .setImageSpanCount(3)
                .setImageEngine(GlideEngine.createGlideEngine())
                .setCompressEngine(new CompressFileEngine() {
                    @Override
                    public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {

                        // Luban leaves files under 100 KB unchanged, and a failure reports a null
                        // path for that source.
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
                        try {
                            for (int i = 0; i < result.size(); i++) {
                                String path = result.get(i).getAvailablePath();
                                // Each path is inserted just before the last element, the add
                                // slot, so the slot stays at the end.
                                beanList.add((beanList.size() - 1), new XImgsBean(path));
                            }
                            // Once max pictures are held the slot is removed. Example: [a, +] plus
                            // two picks gives [a, b, c, +]; size 4 > 3, so + goes and the add
                            // button disappears.
                            if (beanList.size() > max) {
                                beanList.remove(beanList.size() - 1);
                            }
                            adapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            LogUtils.e(e);
                        }

                    }

                    @Override
                    public void onCancel() {
                        ToastUtils.show("取消选择");
                    }
                });


    }

    /**
     * Uploads every file in one multipart request under image[] with type 3, then stores the
     * returned URL list on the post. On success the loading view stays up and easyBack closes it;
     * on error the base callback runs first, then the loading view is hidden.
     */
    private void getImgUrl(ShouPost shouPost, List<File> files) {
        showLoadingView();
        HttpParams httpParams = new HttpParams();
        httpParams.put("type", 3);
        httpParams.putFileParams("image[]", files);
        OKHttp.post(httpParams, "https://www.mall.example/api/common/uploadPicture", new StringCallBack<HttpRoot<List<String>>>(MyApp.getInstance()) {
            @Override
            public void onSuccess(Response<HttpRoot<List<String>>> response) {
                shouPost.image = response.body().content;
                easyBack(shouPost);
            }

            @Override
            public void onError(Response<HttpRoot<List<String>>> response) {
                super.onError(response);
                hideLoadingView();
            }
        });
    }

    /**
     * Posts the whole ShouPost as JSON. Success shows a popup whose button closes the screen, and
     * onFinish hides the loading view opened in getImgUrl.
     */
    private void easyBack(ShouPost shouPost) {
        OKHttp.post(JSONTools.toJSON(shouPost), "https://www.mall.example/api/afterSale/easyBack", new StringCallBack<HttpRoot<Object>>(MyApp.getInstance()) {
            @Override
            public void onSuccess(Response<HttpRoot<Object>> response) {
                new XXPopup(ShouhouActivity.this, "申请售后成功", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }).show();
            }

            @Override
            public void onFinish() {
                hideLoadingView();
            }
        });
    }

    /**
     * Fetches the stored request for the order and shows only its first entry. An empty or missing
     * content list throws inside the try and is only logged, leaving the form blank.
     */
    private void getHttpData() {
        showLoadingView();
        HttpParams httpParams = new HttpParams();
        httpParams.put("order_id", startShou.order_id);
        OKHttp.post(httpParams, "https://www.mall.example/api/afterSale/showBack", new StringCallBack<HttpRoot<List<ShouPost>>>(MyApp.getInstance()) {
            @Override
            public void onSuccess(Response<HttpRoot<List<ShouPost>>> response) {
                try {
                    ShouPost shouPost = response.body().content.get(0);
                    etPhone.setText(shouPost.phone);
                    etContent.setText(shouPost.mark);
                    // Replaces the add slot with beans for the stored image URLs, so the grid
                    // shows only those pictures and no add button.
                    beanList.clear();
                    for (int i = 0; i < shouPost.image.size(); i++) {
                        XImgsBean bean = new XImgsBean(false);
                        bean.isClear = false;
                        bean.imgPath = shouPost.image.get(i);
                        beanList.add(bean);
                    }
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    LogUtils.e(e);
                }
            }

            @Override
            public void onFinish() {
                hideLoadingView();
            }
        });
    }
}
