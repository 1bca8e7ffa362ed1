/*
 * Builds a row of coupon cards in code inside home_coupons_lyout. setData clears the row, shows or
 * hides the view, and adds one padded TextView per CouponItem whose click calls receive. receive
 * submits the claim through CommonApi and reports the outcome in a long toast.
 */
package com.tornetra.bk.main.page_home.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.tornetra.bk.R;
import com.tornetra.bk.base.dao.CommonApi;
import com.tornetra.bk.base.xxbase.BaseXViewGroup;
import com.tornetra.bk.bean.base.ResponseData;
import com.tornetra.bk.bean.common.CouponItem;
import com.tornetra.bk.tools.DisplayUtil;
import com.tornetra.bk.tools.ListUtils;

import java.util.List;

/**
 * Coupon strip of the promotion page: one card per coupon, a tap claims it.
 */
public class HomeCouponsView extends BaseXViewGroup {
    private LinearLayout home_coupons_lyout;

    public HomeCouponsView(Context context) {
        super(context);
    }

    public HomeCouponsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeCouponsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HomeCouponsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_coupons_view;
    }

    @Override
    public void iniView() {
        super.iniView();
        home_coupons_lyout = findViewById(R.id.home_coupons_lyout);
        setVisibility(GONE);
    }

    public void setData(List<CouponItem> list) {
        // Clearing first makes each call a replacement; an empty list leaves the row empty and
        // hidden.
        home_coupons_lyout.removeAllViews();
        setVisibility(ListUtils.isEmpty(list) ? GONE : VISIBLE);
        // Visibility is already set above, so this check only keeps the loop from reading a null
        // list.
        if (list == null) {
            return;
        }
        // The same 10dp serves as each card's inner padding and as the gap after it.
        int pad = DisplayUtil.dip2px(getContext(), 10);
        for (CouponItem item : list) {
            TextView card = new TextView(getContext());
            card.setGravity(Gravity.CENTER);
            card.setPadding(pad, pad, pad, pad);
            card.setBackgroundColor(getContext().getColor(R.color.C11));
            card.setTextColor(getContext().getColor(R.color.C1));
            card.setText(item.name + "\n立即领取");
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.setMarginEnd(pad);
            card.setOnClickListener(v -> receive(item));
            home_coupons_lyout.addView(card, lp);
        }
    }

    private void receive(CouponItem item) {
        // The coupon id is turned into a string by concatenation. Each tap submits its own
        // request.
        CommonApi.buildCouponreceiveApi(item.id + "").submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(ResponseData<String> response) {
                // A response code of 200 shows the success text, and any other code shows the
                // server's message. Network errors go to onFailed instead.
                CmToast.showLong(getContext(), response.getCode() == 200 ? "领取成功" : response.getMessage());
            }

            @Override
            public void onFailed(ERR err) {
                CmToast.showLong(getContext(), "领取失败,请检查网络是否通畅");
            }
        });
    }
}
