/*
 * Shows one image in a zoomable PhotoView. start passes the image URL as an Intent extra.
 * onCreateUI binds the views, initIntent reads the URL, and initView loads the image through
 * ImgDown with a default drawable used for both placeholder and error.
 */
package com.tornetra.bk.ui.activits;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tornetra.bk.R;
import com.tornetra.bk.base.BaseActivity;
import com.tornetra.bk.tools.ImgDown;
import com.luck.picture.lib.photoview.PhotoView;

public class PicturePreviewActivity extends BaseActivity {

    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.photo_view)
    PhotoView photoView;
    /**
     * Null when the activity was started without the "url" extra; it is passed unchanged to
     * ImgDown.loadGlide.
     */
    private String url;

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, PicturePreviewActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreateUI(Bundle savedInstanceState) {
        setContentView(R.layout.activity_picture);
        ButterKnife.bind(this);

        // initIntent must run before initView, or url would still be null when the image load
        // starts.
        initIntent();
        initView();
    }

    private void initIntent() {
        url = getIntent().getStringExtra("url");
    }

    private void initView() {
        photoView = findViewById(R.id.photo_view);
        ImgDown.loadGlide(this, photoView, url,
                R.drawable.icon_img_default, R.drawable.icon_img_default);

        tvTitleCenter.setText("浏览");
    }

    @OnClick({R.id.iv_btn_back, R.id.tv_title_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Back is the only id handled; any other click falls through the switch.
            case R.id.iv_btn_back:
                finish();
                break;
        }
    }

}
