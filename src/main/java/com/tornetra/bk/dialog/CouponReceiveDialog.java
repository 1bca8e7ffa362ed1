/*
 * Shows the claimable coupons as rows built in initView, each with its own claim button, plus a
 * claim-all button wired in initListener. Both kinds of button go through receive, which submits a
 * claim request. On code 200, receive adds the ids to claimed and disables every button whose
 * coupon is now claimed. buttons runs parallel to coupons by index, so the i-th button belongs to
 * the i-th coupon. claimed lets claim-all skip coupons already taken and keeps their buttons
 * disabled across later claims.
 */
package com.tornetra.bk.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.NetApi;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.tornetra.bk.R;
import com.tornetra.bk.base.dao.CommonApi;
import com.tornetra.bk.base.xxbase.BaseXPopup;
import com.tornetra.bk.bean.base.ResponseData;
import com.tornetra.bk.bean.common.CouponItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The coupons the user can still claim, each with its own claim button, and one button that
 * claims them all. A claimed coupon's button turns into 已领取.
 */
public class CouponReceiveDialog extends BaseXPopup {

    // Set in iniCreateData: it runs inside the super constructor, before field initializers.
    private List<CouponItem> coupons;
    private List<TextView> buttons;
    /**
     * Holds the ids whose claim succeeded; it is only searched with contains, so a repeated id
     * changes nothing.
     */
    private List<Integer> claimed;

    public CouponReceiveDialog(Activity activity, List<CouponItem> coupons) {
        super(activity, 1, coupons);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void iniCreateData(Object... args) {
        super.iniCreateData(args);
        // A null list becomes empty, so initView shows the empty view and the loops have nothing
        // to walk.
        coupons = args[0] == null ? new ArrayList<>() : (List<CouponItem>) args[0];
        buttons = new ArrayList<>();
        claimed = new ArrayList<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_coupon_receive;
    }

    @Override
    protected void initView() {
        super.initView();
        LinearLayout lyout = findViewById(R.id.coupon_receive_lyout);
        findViewById(R.id.coupon_receive_empty).setVisibility(coupons.isEmpty() ? View.VISIBLE : View.GONE);
        for (CouponItem coupon : coupons) {
            View row = View.inflate(getContext(), R.layout.item_coupon_receive, null);
            ((TextView) row.findViewById(R.id.coupon_receive_name)).setText(coupon.name);
            TextView button = row.findViewById(R.id.coupon_receive_get);
            // A single claim sends only this coupon's id, so only this coupon is added to claimed
            // on success.
            button.setOnClickListener(v -> receive(CommonApi.buildCouponreceiveApi(String.valueOf(coupon.id)), listOf(coupon.id)));
            buttons.add(button);
            lyout.addView(row);
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        findViewById(R.id.coupon_receive_close).setOnClickListener(v -> hide());
        findViewById(R.id.coupon_receive_all).setOnClickListener(v -> {
            List<Integer> ids = new ArrayList<>();
            for (CouponItem coupon : coupons) {
                if (!claimed.contains(coupon.id)) {
                    ids.add(coupon.id);
                }
            }
            // When every coupon is already claimed, or there are none, the user is told so and no
            // request is sent.
            if (ids.isEmpty()) {
                CmToast.showLong(getContext(), "暂无可领取的优惠券");
                return;
            }
            receive(CommonApi.buildCouponReceiveAllApi(ids), ids);
        });
    }

    private static List<Integer> listOf(int id) {
        List<Integer> ids = new ArrayList<>();
        ids.add(id);
        return ids;
    }

    private void receive(NetApi api, List<Integer> ids) {
        api.submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<String> data) {
                // Any code other than 200 counts as refused: the server's message is shown and
                // nothing is marked claimed.
                if (data.getCode() != 200) {
                    CmToast.showLong(getContext(), data.getMessage());
                    return;
                }
                CmToast.showLong(getContext(), "领取成功");
                claimed.addAll(ids);
                // Walks all coupons, not just the new ids, so buttons from earlier claims stay
                // disabled; for example, claiming id 7 after id 3 leaves both rows showing 已领取.
                for (int i = 0; i < coupons.size(); i++) {
                    if (claimed.contains(coupons.get(i).id)) {
                        buttons.get(i).setText("已领取");
                        buttons.get(i).setEnabled(false);
                    }
                }
            }

            @Override
            public void onFailed(ERR err) {
                CmToast.showLong(getContext(), "领取失败,请检查网络是否通畅");
            }
        });
    }
}
