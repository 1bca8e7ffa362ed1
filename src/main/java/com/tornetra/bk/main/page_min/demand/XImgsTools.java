/*
 * bind puts one child-click listener on the adapter, acting on the list the adapter holds. The add
 * cell asks for storage permission, then opens the gallery limited to the free slots. The clear
 * button removes a picture and restores the add cell, and the picture itself opens ImageFdPop.
 * upload collects the picture paths and sends them one at a time, each request starting from the
 * previous success, and reports all URLs at the end. The add cell is assumed to be last whenever
 * the grid has fewer than max pictures.
 */
package com.tornetra.bk.main.page_min.demand;

import android.Manifest;
import android.content.pm.ActivityInfo;

import androidx.fragment.app.FragmentActivity;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.permissionx.guolindev.PermissionX;
import com.tornetra.bk.R;
import com.tornetra.bk.base.dao.CommonApi;
import com.tornetra.bk.bean.base.ResponseData;
import com.tornetra.bk.module.goods.fragment.ImageFdPop;
import com.tornetra.bk.tools.GlideEngine;
import com.tornetra.bk.tools.ListUtils;
import com.tornetra.bk.tools.OnAppListener;
import com.tornetra.bk.tools.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The picking and uploading behind an XImgsAdapter grid of at most max pictures (the add slot last).
 */
public class XImgsTools {

    /** Wires add (pick from the gallery), clear and preview on the grid. */
    public static void bind(FragmentActivity activity, XImgsAdapter adapter, int max) {
        // The adapter's own list, so changes show after notifyDataSetChanged.
        List<XImgsBean> beans = adapter.getData();
        adapter.setOnItemChildClickListener((quickAdapter, view, position) -> {
            switch (view.getId()) {
                case R.id.re_prop_add:
                    PermissionX.init(activity).permissions(Manifest.permission.READ_EXTERNAL_STORAGE).request((allGranted, granted, denied) -> {
                        if (allGranted) pick(activity, adapter, max);
                        else ToastUtils.show("缺少相关权限");
                    });
                    break;
                case R.id.re_prop_clear:
                    beans.remove(position);
                    // Example with max 3: [a, b, c] has no add cell; clearing b gives [a, c],
                    // whose last is a picture, so it becomes [a, c, +].
                    if (beans.isEmpty() || !beans.get(beans.size() - 1).type) beans.add(new XImgsBean(true));
                    adapter.notifyDataSetChanged();
                    break;
                case R.id.re_prop_img_lyout:
                    // Opens ImageFdPop with the tapped picture's path.
                    new ImageFdPop(activity, beans.get(position).imgPath).show();
                    break;
            }
        });
    }

    private static void pick(FragmentActivity activity, XImgsAdapter adapter, int max) {
        List<XImgsBean> beans = adapter.getData();
        PictureSelector.create(activity)
                .openGallery(SelectMimeType.ofImage())
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .setMaxSelectNum(max - (beans.size() - 1))
                .setImageSpanCount(3)
                .setImageEngine(GlideEngine.createGlideEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        for (LocalMedia media : result) {
                            // Inserted before the last cell, so picks keep their order and the add
                            // cell stays last.
                            beans.add(beans.size() - 1, new XImgsBean(media.getAvailablePath()));
                        }
                        // At max pictures the add cell is dropped: [a, +] plus x and y becomes [a,
                        // x, y, +], size 4 > 3, leaving [a, x, y].
                        if (beans.size() > max) beans.remove(beans.size() - 1);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onCancel() {
                        ToastUtils.show("取消选择");
                    }
                });
    }

    /** Uploads the grid's pictures one by one; back gets code 200 with the URLs, or 0 when one failed. */
    public static void upload(List<XImgsBean> beans, int type, OnAppListener.OnViewChangeListener back) {
        List<String> paths = new ArrayList<>();
        // Skips the add cell.
        for (XImgsBean bean : beans) if (!bean.type) paths.add(bean.imgPath);
        // urls starts empty; its size serves as the index of the next path to send.
        upload(paths, new ArrayList<>(), type, back);
    }

    private static void upload(List<String> paths, List<String> urls, int type, OnAppListener.OnViewChangeListener back) {
        // Done when every path has a URL; an empty grid reports 200 with an empty list at once.
        if (urls.size() == paths.size()) {
            back.onCallback(200, urls);
            return;
        }
        // urls.size() picks the next path, so files go up in grid order.
        CommonApi.buildUpImgApi(new File(paths.get(urls.size())), type).submit(new RequestBack<ResponseData<List<String>>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<List<String>> data) {
                // Only the first URL of each response is kept.
                if (data.getCode() == 200 && !ListUtils.isEmpty(data.getContent())) {
                    urls.add(data.getContent().get(0));
                    upload(paths, urls, type, back);
                } else {
                    ToastUtils.show(data.getMessage());
                    // Stops at the first refusal; later paths are not sent, and code 0 comes
                    // without values.
                    back.onCallback(0);
                }
            }

            @Override
            public void onFailed(ERR err) {
                ToastUtils.show(err);
                // Network failure ends the chain the same way, with code 0.
                back.onCallback(0);
            }
        });
    }
}
