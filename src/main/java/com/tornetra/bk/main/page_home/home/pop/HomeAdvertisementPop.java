/*
 * Shows one home-page ad as a popup built from the HomeItem passed at construction. The image is
 * loaded from item.img and sized to the window width. Tapping the image hands the item to
 * SkipTools.skipAdv and hides the popup, and the close button only hides it. Every hide reports
 * back through the listener, which is how the caller starts its next step.
 */
package com.tornetra.bk.main.page_home.home.pop;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tornetra.bk.R;
import com.tornetra.bk.base.xxbase.BaseXPopup;
import com.tornetra.bk.bean.common.HomeItem;
import com.tornetra.bk.tools.Arith;
import com.tornetra.bk.tools.DisplayUtil;
import com.tornetra.bk.tools.ImgDown;
import com.tornetra.bk.tools.NoDoubleClickListener;
import com.tornetra.bk.tools.SkipTools;

/**
 * 首页广告
 */
public class HomeAdvertisementPop extends BaseXPopup {
    public HomeAdvertisementPop(Context context, Object... objects) {
        super(context, 2,objects);
    }

    private HomeItem item;
    @Override
    public void iniCreateData(Object... objects) {
        // The first construction argument must be a HomeItem: a missing or wrongly typed argument
        // fails here. initView reads item.img, so this must run before initView.
        item= (HomeItem) objects[0];
    }
    private ImageView pop_adv_img,pop_adv_cha;
    @Override
    protected void initView() {
        super.initView();
        setAutoHide(false);
        pop_adv_img = findViewById(R.id.pop_adv_img);
        pop_adv_cha = findViewById(R.id.pop_adv_cha);
        Glide.with(getContext()).load(ImgDown.getGlideUrl(item.img))
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(pop_adv_img);

        try {
            int width= DisplayUtil.getWindowsWidth(getContext());
            // The height follows the window width at a 375:436 proportion. A 750-pixel width gives
            // scale 2.0 and height 872.
            double scale= Arith.div(width,375.0,2);
            int height= (int) Arith.mul(scale,436.0);
            ViewGroup.LayoutParams layoutParams=pop_adv_img.getLayoutParams();
            layoutParams.height=height;
            pop_adv_img.setLayoutParams(layoutParams);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        pop_adv_img.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                SkipTools.skipAdv(getContext(),item);
                hide();
            }
        });
        pop_adv_cha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hide();
            }
        });
    }

    @Override
    public void hide() {
        super.hide();
        getListener().onCallback(100);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_home_adv;
    }
}
