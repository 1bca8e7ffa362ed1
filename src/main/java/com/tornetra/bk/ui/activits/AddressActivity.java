/*
 * Fetches the account's delivery address once when the screen loads and fills four text fields
 * with it, or shows a toast when there is none or the request fails. onSuccess writes into the
 * views bound in initView, and the loading view shown before the request is hidden on both
 * outcomes.
 */
package com.tornetra.bk.ui.activits;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.tornetra.bk.R;
import com.tornetra.bk.base.dao.CommonApi;
import com.tornetra.bk.base.xxbase.BaseXActivity;
import com.tornetra.bk.bean.base.ResponseData;
import com.tornetra.bk.bean.common.PlaceAddress;

/**
 * The account's delivery address. It is kept by customer service, so the screen only shows it.
 */
public class AddressActivity extends BaseXActivity {

    private TextView address_consignee;
    private TextView address_mobile;
    private TextView address_detail;
    private TextView address_express;

    public static void start(Context context) {
        context.startActivity(new Intent(context, AddressActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("地址管理");
    }

    @Override
    protected void initView() {
        super.initView();
        address_consignee = findViewById(R.id.address_consignee);
        address_mobile = findViewById(R.id.address_mobile);
        address_detail = findViewById(R.id.address_detail);
        address_express = findViewById(R.id.address_express);
    }

    @Override
    protected void initData() {
        super.initData();
        // Hidden again in both onSuccess and onFailed.
        showLoadingView();
        CommonApi.buildUserPostApi().submit(new RequestBack<ResponseData<PlaceAddress>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<PlaceAddress> data) {
                hideLoadingView();
                PlaceAddress address = data.getContent();
                // A non-200 code and an empty content both count as no address; the server's
                // message is shown when it has one, otherwise the fixed "暂无收货地址" text.
                if (data.getCode() != 200 || address == null) {
                    CmToast.showLong(AddressActivity.this, TextUtils.isEmpty(data.getMessage()) ? "暂无收货地址" : data.getMessage());
                    return;
                }
                address_consignee.setText(address.getConsignee());
                address_mobile.setText(address.getMobile());
                // District and street are joined with no separator, and a null part becomes an
                // empty string, so a null district with a street of "A路1号" shows just "A路1号".
                address_detail.setText((address.getDistrict() == null ? "" : address.getDistrict()) + (address.getAddress() == null ? "" : address.getAddress()));
                address_express.setText(address.getExpressDeliveryName());
            }

            @Override
            public void onFailed(ERR err) {
                // Only a request that fails outright ends here; a server-side error arrives in
                // onSuccess with its own code.
                hideLoadingView();
                CmToast.showLong(AddressActivity.this, "地址获取失败,请检查网络是否通畅");
            }
        });
    }
}
