/*
 * Shows a red-packet popup with the same layout, view IDs and sizing as the home ad popup, using
 * the image from a HomeHongBaoBean. Tapping the image sends a receive request and hides the popup.
 * The close button only hides it. Unlike the ad popup, hide is not overridden here, so hiding
 * reports nothing back to the code that showed it.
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
import com.tornetra.bk.base.xxbase.http.OKHttp;
import com.tornetra.bk.base.xxbase.http.bean.HttpRoot;
import com.tornetra.bk.base.xxbase.http.call.StringCallBack;
import com.tornetra.bk.main.page_home.home.bean.HomeHongBaoBean;
import com.tornetra.bk.tools.Arith;
import com.tornetra.bk.tools.DisplayUtil;
import com.tornetra.bk.tools.ImgDown;
import com.tornetra.bk.tools.NoDoubleClickListener;
import com.tornetra.bk.tools.ToastUtils;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

/**
 * 红包层
 */
public class HomeHongBaoPop extends BaseXPopup {
    public HomeHongBaoPop(Context context, Object... objects) {
        super(context, 2,objects);
    }

    private HomeHongBaoBean item;
    @Override
    public void iniCreateData(Object... objects) {
        // The first construction argument must be a HomeHongBaoBean. Only its img field is used,
        // in initView, so this has to run first.
        item= (HomeHongBaoBean) objects[0];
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
            // This uses the same proportion as the ad popup: a 750-pixel width gives scale 2.0 and
            // height 872. Any exception here, from Arith or from the layout params, is swallowed
            // and the image keeps its layout's own height.
            double scale= Arith.div(width,375.0,2);
            int height= (int) Arith.mul(scale,436.0);
            ViewGroup.LayoutParams layoutParams=pop_adv_img.getLayoutParams();
            layoutParams.height=height;
            pop_adv_img.setLayoutParams(layoutParams);
        } catch (Exception e) {

        }
    }
    @Override
    protected void initListener() {
        super.initListener();
        pop_adv_img.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The request is sent and the popup hidden at once, without waiting for the reply.
                // The outcome shows only as the success toast.
                getHongBaoReceive();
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

    private void getHongBaoReceive() {
        Map<String,Object> map= new HashMap<>();
        // This is the only parameter sent with the GET. The reply body is never read; only a
        // success callback shows the toast, and failures get StringCallBack's default onError.
        map.put("client_type",0);
        OKHttp.get(map, "http://www.mall.example/api/promotion/coupon/receiveHongbao", new StringCallBack<HttpRoot<String>>(getContext()) {
            @Override
            public void onSuccess(Response<HttpRoot<String>> response) {
                ToastUtils.show("红包领取成功");
            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_home_adv;
    }
}
