/*
 * Shows one image full-size in a zoomable photo view and closes when the image is tapped. initView
 * loads the address that iniCreateData stored, so url must already be set by then. initListener
 * attaches the tap handler to fd_img, which initView assigns.
 */
package com.tornetra.bk.module.goods.fragment;

import android.content.Context;
import android.view.View;

import com.luck.picture.lib.photoview.PhotoView;
import com.tornetra.bk.R;
import com.tornetra.bk.base.xxbase.BaseXPopup;
import com.tornetra.bk.tools.ImgDown;

/**
 * Enlarged, zoomable view of one image; data[0] is a web URL or a local file path. A tap closes it.
 */
public class ImageFdPop extends BaseXPopup {
    private PhotoView fd_img;
    private String url;

    public ImageFdPop(Context context, Object... data) {
        super(context, 2, data);
    }

    @Override
    public void iniCreateData(Object... data) {
        super.iniCreateData(data);
        // Cast without a check, so data[0] must be a String; an empty data array fails here with
        // an index error.
        url = (String) data[0];
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_image_fd;
    }

    @Override
    protected void initView() {
        super.initView();
        fd_img = findViewById(R.id.fd_img);
        ImgDown.load(fd_img, url);
    }

    @Override
    protected void initListener() {
        super.initListener();
        fd_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
    }
}
