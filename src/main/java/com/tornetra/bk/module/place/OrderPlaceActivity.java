/*
 * Confirmation screen for a PlaceOrder passed in the start intent. It shows the order number and
 * price, and it hides the pay button for zero amounts or payment method 3. It registers with
 * EventBus so that a matching OrderPay event can swap the pay button for the finished label. Once
 * the view is filled, it asks the server for DrawBean data keyed by the order id. When that data
 * allows it, it preloads the image and shows HomePlacePop. Buttons let the user pay, view the
 * order detail, go back, or return to MainActivity.
 */
package com.tornetra.bk.module.place;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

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
import com.tornetra.bk.bean.common.OrderPay;
import com.tornetra.bk.bean.common.PlaceOrder;
import com.tornetra.bk.main.MainActivity;
import com.tornetra.bk.module.order.OrderDetailActivity;
import com.tornetra.bk.module.pay.pop.DrawBean;
import com.tornetra.bk.module.pay.pop.HomePlacePop;
import com.tornetra.bk.tools.BankTools;
import com.tornetra.bk.tools.ImgDown;
import com.tornetra.bk.tools.Tools;
import com.lzy.okgo.model.Response;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderPlaceActivity extends BaseActivity {

    @BindView(R.id.tv_title_center)
    TextView tvTitleCenter;
    @BindView(R.id.iv_btn_more)
    ImageView ivBtnMore;

    @BindView(R.id.tv_order_code_1)
    TextView tvOrderCode1;
    @BindView(R.id.tv_price_1)
    TextView tvPrice1;
    @BindView(R.id.tv_payf_1)
    TextView tvPayFinish1;
    @BindView(R.id.tv_pay_1)
    TextView tvPay1;
    @BindView(R.id.tv_scan_1)
    TextView tvScan1;

    @BindView(R.id.cl_unit_1)
    ConstraintLayout clUnit1;

    /**
     * Set only by initIntent. When it is null, onCreateUI returns before any view is filled, and
     * the click handlers return early.
     */
    private PlaceOrder placeData;

    /**
     * The order travels as a Serializable extra under the key "PlaceOrder", and initIntent reads
     * the same key, so the two must stay in step.
     */
    public static void start(Context context, PlaceOrder orderData) {
        Intent starter = new Intent(context, OrderPlaceActivity.class);
        starter.putExtra("PlaceOrder", orderData);
        context.startActivity(starter);
    }

    @Override
    protected void onCreateUI(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_commit_finish);
        ButterKnife.bind(OrderPlaceActivity.this);
        // Registration happens before the null check below, so the unregister in onDestroy always
        // has a matching register even when the screen closes at once.
        EventBus.getDefault().register(this);

        initIntent();
        // initIntent has already called finish() in this case. Returning here keeps initData from
        // dereferencing a null order.
        if (placeData == null)
            return;
        initView();
        initListener();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(OrderPlaceActivity.this);
    }

    private void initIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            placeData = (PlaceOrder) intent.getSerializableExtra("PlaceOrder");
        }
        if (placeData == null)
            finish();
    }

    private void initView() {
        tvTitleCenter.setText("提交成功");
    }

    private void initListener() {
    }

    /**
     * Fills the views from placeData and then starts the draw request. It assumes placeData is
     * non-null, which onCreateUI guarantees.
     */
    private void initData() {
        tvOrderCode1.setText(placeData.getOrderNumber());
        tvPrice1.setText(BankTools.showRmbMoney(placeData.getPayableAmount()));
        //金额为0或支付方式为3时隐藏支付按钮
        if (placeData.getPayableAmount() < 0.001 || placeData.getPaymentMethod() == 3) {
            // The 0.001 threshold avoids an exact double comparison: an amount of 0.0005 counts as
            // zero and hides the button.
            tvPay1.setVisibility(View.GONE);
        }

        // The draw request is keyed by the order id, not by the order number shown on screen.
        getAdv(placeData.getId());
    }

    //-------------eventBus-------------

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageWxPay(OrderPay pay) {
        // Only a status of 0 whose order number equals this screen's order has any effect. Events
        // for other orders are ignored.
        if (pay.getStatus() == 0) {
            if (placeData != null && pay.getOrderNumber().equals(placeData.getOrderNumber())) {
                tvPayFinish1.setVisibility(View.VISIBLE);
                tvPay1.setVisibility(View.GONE);
            }
        }
    }

    //-------------ClickUI-------------
    @OnClick({R.id.tv_pay_1, R.id.tv_scan_1})
    public void onViewClicked(View view) {
        if (placeData == null) return;
        switch (view.getId()) {
            case R.id.tv_pay_1:
                if (placeData != null) {
                    // Arrays.asList returns a fixed-size list, so Tools.showPay cannot add entries
                    // to it.
                    List<Integer> showList = Arrays.asList(1, 2, 3);
                    Tools.showPay(OrderPlaceActivity.this, 1, placeData.getId(), placeData.getOrderNumber(), placeData.getPayableAmount(), showList);
                }
                break;
            case R.id.tv_scan_1:
                if (placeData != null) {
                    OrderDetailActivity.start(OrderPlaceActivity.this, placeData.getOrderNumber());
                }
                break;
        }
    }

    @OnClick({R.id.iv_btn_back, R.id.iv_btn_more, R.id.tv_btn_1, R.id.tv_btn_2})
    public void onViewClickedSkip(View view) {
        // iv_btn_more is bound to this method but has no case, so clicking it does nothing. The
        // tv_btn_1 and tv_btn_2 cases pass different values (3 and 0) to MainActivity.start.
        switch (view.getId()) {
            case R.id.iv_btn_back://返回
                finish();
                break;
            case R.id.tv_btn_1:
                MainActivity.start(OrderPlaceActivity.this, 3);
                break;
            case R.id.tv_btn_2:
                MainActivity.start(OrderPlaceActivity.this, 0);
                break;
        }
    }

    /**
     * Sends order_id as a GET parameter. A null content is ignored. The popup is built only when
     * can_route is 1 and app_img is non-empty. The image is preloaded first, so the popup appears
     * only after Glide reports the resource ready. A failed load shows nothing.
     */
    private void getAdv(String orderId) {
        Map<String, Object> map = new HashMap<>();
        map.put("order_id", orderId);
        OKHttp.get(map, "http://www.shop.example/api/draw/toDraw", new StringCallBack<HttpRoot<DrawBean>>(OrderPlaceActivity.this) {
            @Override
            public void onSuccess(Response<HttpRoot<DrawBean>> response) {
                if (response.body().content != null) {
                    DrawBean content = response.body().content;
                    if (content.can_route == 1 && !TextUtils.isEmpty(content.app_img)) {
                        // show the popup only once the image is loaded
                        Glide.with(OrderPlaceActivity.this).load(ImgDown.getGlideUrl(content.app_img))
                                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                .addListener(new RequestListener<Drawable>() {
                                    @Override
                                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                        // Returning false leaves Glide's normal failure handling
                                        // in place, and no popup is shown.
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                                                   DataSource dataSource, boolean isFirstResource) {
                                        // content becomes objects[0] for HomePlacePop, which casts
                                        // it back to DrawBean in iniCreateData.
                                        new HomePlacePop(OrderPlaceActivity.this, content).show();
                                        return false;
                                    }
                                }).preload();

                    }

                }
            }
        });
    }
}
