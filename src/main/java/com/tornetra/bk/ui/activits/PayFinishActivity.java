/*
 * Shows a payment-success screen for an order and then asks the server whether to offer a draw
 * popup for that order. start packs the order type, id and number into the Intent. onCreateUI
 * binds the views, sets the title and calls initData, which reads those extras back and passes the
 * order id to getAdv. getAdv fetches a DrawBean, preloads its image through Glide and opens a
 * HomePlacePop only after that preload succeeds. The three buttons either close this screen or
 * open MainActivity at a given index.
 */
package com.tornetra.bk.ui.activits;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.tornetra.bk.R;
import com.tornetra.bk.base.BaseActivity;
import com.tornetra.bk.base.xxbase.http.OKHttp;
import com.tornetra.bk.base.xxbase.http.bean.HttpRoot;
import com.tornetra.bk.base.xxbase.http.call.StringCallBack;
import com.tornetra.bk.main.MainActivity;
import com.tornetra.bk.module.pay.pop.DrawBean;
import com.tornetra.bk.module.pay.pop.HomePlacePop;
import com.tornetra.bk.tools.ImgDown;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.Map;

public class PayFinishActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreateUI and null before that call.
     */
    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;

    /**
     * Read from the Intent in initData, with -1 when the extra is missing. orderType and
     * orderNumber are stored, but only orderId is used in this class.
     */
    private int orderType;
    private String orderId;
    private String orderNumber;

    /**
     * The extra keys written here must match the ones initData reads: "orderType", "orderId" and
     * "orderNumber".
     */
    public static void start(Context context, int orderType,
                             String orderId, String orderNumber) {
        Intent intent = new Intent(context, PayFinishActivity.class);
        intent.putExtra("orderType", orderType);
        intent.putExtra("orderId", orderId);
        intent.putExtra("orderNumber", orderNumber);
        context.startActivity(intent);
    }

    @Override
    protected void onCreateUI(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pay_finish);
        // Binding has to follow setContentView so the lookup finds the views of the layout just
        // set, and tvTitleCenter is used right after.
        ButterKnife.bind(this);

        tvTitleCenter.setText("支付成功");
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        // Without an Intent the fields keep their defaults (0 and null), and getAdv still runs
        // with a null order id.
        if (intent != null) {
            orderType = intent.getIntExtra("orderType", -1);
            orderId = intent.getStringExtra("orderId");
            orderNumber = intent.getStringExtra("orderNumber");
        }
        getAdv(orderId);
    }

    /**
     * 获取弹窗，图片预加载成功后再显示
     */
    private void getAdv(String orderId) {
        Map<String, String> parameter = new HashMap<>();
        // The value is null when the "orderId" extra was absent.
        parameter.put("order_id", orderId);
        OKHttp.get(parameter, "https://www.app.example/api/draw/toDraw", new StringCallBack<HttpRoot<DrawBean>>(this) {
            @Override
            public void onSuccess(Response<HttpRoot<DrawBean>> response) {
                if (response.body().content != null) {
                    DrawBean item = response.body().content;
                    // The popup is offered only when can_route is exactly 1 and the image URL is
                    // non-empty; any other response ends here without feedback.
                    if (item.can_route == 1 && !TextUtils.isEmpty(item.app_img)) {
                        Glide.with(PayFinishActivity.this)
                                .load(ImgDown.getGlideUrl(item.app_img))
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .addListener(new RequestListener<Drawable>() {
                                    @Override
                                    public boolean onLoadFailed(GlideException e, Object model,
                                                                Target<Drawable> target, boolean isFirstResource) {
                                        // Returning false leaves failure handling to Glide; no
                                        // popup is created on this path.
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Drawable resource, Object model,
                                                                   Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                        // This is the only place the popup is built. Because
                                        // preload() has no target view, this callback serves only
                                        // as the signal that the image is ready.
                                        HomePlacePop homePlacePop = new HomePlacePop(PayFinishActivity.this, item);
                                        homePlacePop.show();
                                        return false;
                                    }
                                }).preload();
                    }
                }
            }
        });
    }

    /**
     * Clicks arrive through the debounced listeners set in PayFinishActivity_ViewBinding. Back
     * finishes the screen; home and about open MainActivity with 0 and 3 and leave this activity
     * on the stack.
     */
    @OnClick({R.id.iv_btn_back, R.id.tv_btn_home, R.id.tv_btn_about})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_btn_back:
                finish();
                break;
            case R.id.tv_btn_about:
                MainActivity.start(PayFinishActivity.this, 3);
                break;
            case R.id.tv_btn_home:
                MainActivity.start(PayFinishActivity.this, 0);
                break;
        }
    }
}
