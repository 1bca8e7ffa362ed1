/*
 * Shows one red packet offered for early purchase and lets the user order it. Each onResume
 * fetches the offer through CommonApi.buildHongbaoInfo, fills the labels and keeps the result in
 * tgqBean. buy_status then picks between an enabled and a disabled buy state, and a failed or
 * empty fetch shows the error state instead. The confirm button calls order(), which sends
 * tgqBean's id and hands the returned order data to Tools.showCouponPay. Because tgqBean is only
 * set by a fetch that returned content, order() does nothing until such a fetch has completed.
 */
package com.tornetra.bk.main.page_home.coupon_tqg;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.tornetra.bk.R;
import com.tornetra.bk.base.dao.CommonApi;
import com.tornetra.bk.base.xxbase.BaseXActivity;
import com.tornetra.bk.bean.base.ResponseData;
import com.tornetra.bk.bean.common.TgqBean;
import com.tornetra.bk.bean.common.TgqPayBean;
import com.tornetra.bk.tools.BankTools;
import com.tornetra.bk.tools.NoDoubleClickListener;
import com.tornetra.bk.tools.TimeTools;
import com.tornetra.bk.tools.Tools;

import java.util.ArrayList;

/**
 * 提前购红包
 */
public class TqgCouponActivity extends BaseXActivity {

    /**
     * Needs no extras; everything shown comes from the request made in onResume.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, TqgCouponActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tqg_coupon;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);

        isTopVisible(true);
        isTitleVisible(true);
        setTitleText("红包提前购");
    }

    private ImageView tqg_error;
    private ImageView tqg_qgm;
    private LinearLayout tqg_contxt;
    private TextView tqg_hb_name;
    private TextView tqg_hb_price;
    private TextView tqg_hb_yxq;
    private TextView tqg_hb_bz;
    private TextView tqg_hb_tprice;
    private TextView tqg_hb_ok;

    @Override
    protected void initView() {
        super.initView();
        tqg_error = findViewById(R.id.tqg_error);
        tqg_qgm = findViewById(R.id.tqg_qgm);
        tqg_contxt = findViewById(R.id.tqg_contxt);

        tqg_hb_name = findViewById(R.id.tqg_hb_name);
        tqg_hb_price = findViewById(R.id.tqg_hb_price);
        tqg_hb_yxq = findViewById(R.id.tqg_hb_yxq);
        tqg_hb_bz = findViewById(R.id.tqg_hb_bz);
        tqg_hb_tprice = findViewById(R.id.tqg_hb_tprice);
        tqg_hb_ok = findViewById(R.id.tqg_hb_ok);

    }

    @Override
    protected void initListener() {
        super.initListener();
        // Only the confirm button gets a listener; whether it reacts is switched by setClickable
        // in showContxtOk and showContxtNo.
        tqg_hb_ok.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                order();
            }
        });
    }
    /**
     * Last offer loaded with content; stays null until then and is the only source of the id that
     * order() sends.
     */
    private TgqBean tgqBean;
    @Override
    protected void onResume() {
        super.onResume();

        // Fetching here rather than in initCreate re-reads the offer, including buy_status, every
        // time the screen returns to the foreground, for example after coming back from another
        // screen.
        getHttp();
    }

    private void getHttp() {
        showLoadingView();
        CommonApi.buildHongbaoInfo().submit(new RequestBack<ResponseData<TgqBean>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<TgqBean> map) {
                hideLoadingView();
                // A response without content is handled like a failed request and shows the error
                // state.
                if(map.getContent()==null)
                {
                    showError();
                }else
                {
                    tgqBean = map.getContent();
                    tqg_hb_name.setText(tgqBean.name);
                    tqg_hb_bz.setText(tgqBean.remarks);
                    tqg_hb_price.setText(BankTools.showRmbMoney(tgqBean.money));
                    tqg_hb_tprice.setText("提前购："+ BankTools.showRmbMoney(tgqBean.buy_money));
                    // Both times are parsed as yyyy-MM-dd HH:mm:ss and reformatted as yyyy-MM-dd,
                    // so only the day part of the start and end is shown, joined by 至.
                    tqg_hb_yxq.setText("有效期："+ TimeTools.StringToString(tgqBean.hongbao_start_time,"yyyy-MM-dd HH:mm:ss","yyyy-MM-dd")+"至"+
                                      TimeTools.StringToString(tgqBean.hongbao_end_time,"yyyy-MM-dd HH:mm:ss","yyyy-MM-dd"));
                    // Only a buy_status of exactly 0 enables buying; any other value shows the
                    // disabled state.
                    if(tgqBean.buy_status==0)
                    {
                        showContxtOk();
                    }else
                    {
                        showContxtNo();
                    }
                }
            }

            @Override
            public void onFailed(ERR error) {
                hideLoadingView();
                showError();
            }
        });
    }

    /**
     * Content shown, tqg_qgm hidden, and the button gets its active background and is made
     * clickable.
     */
    private void showContxtOk()
    {
        tqg_error.setVisibility(View.GONE);
        tqg_qgm.setVisibility(View.GONE);
        tqg_contxt.setVisibility(View.VISIBLE);
        tqg_hb_ok.setBackgroundResource(R.drawable.bg_card_c8_5dp);
        tqg_hb_ok.setClickable(true);
    }

    /**
     * Content stays visible, but tqg_qgm is shown and the button gets the other background and
     * stops taking clicks.
     */
    private void showContxtNo()
    {
        tqg_error.setVisibility(View.GONE);
        tqg_qgm.setVisibility(View.VISIBLE);
        tqg_contxt.setVisibility(View.VISIBLE);
        tqg_hb_ok.setBackgroundResource(R.drawable.icon_radius_c4_5dp);
        tqg_hb_ok.setClickable(false);
    }

    /**
     * Hides the content; the button's clickable state is left as the last state set it.
     */
    private void showError()
    {
        tqg_error.setVisibility(View.VISIBLE);
        tqg_qgm.setVisibility(View.GONE);
        tqg_contxt.setVisibility(View.GONE);
    }

    private void order()
    {
        // Ignores taps made before any fetch has returned content.
        if(tgqBean==null)
        {
            return;
        }

        showLoadingView();
        CommonApi.buildHongbaoOrder(tgqBean.id).submit(new RequestBack<ResponseData<TgqPayBean>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<TgqPayBean> map) {
                hideLoadingView();
                // An error code comes with no content, and then no payment is opened.
                if(map.getContent()!=null)
                {
                    // Passes the constant 4, the order id, number and amount from the response,
                    // and an empty list.
                    Tools.showCouponPay(TqgCouponActivity.this,4,map.getContent().order_id,map.getContent().order_number,map.getContent().order_amount,new ArrayList<>());
                }
            }

            @Override
            public void onFailed(ERR error) {
                // A failed order only removes the loading view; no message is shown here.
                hideLoadingView();
            }
        });
    }
}
