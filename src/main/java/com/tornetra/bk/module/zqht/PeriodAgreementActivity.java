/*
 * Shows the credit-term electronic contract and lets the user sign it. BaseXActivity's hooks run
 * the setup: initView finds the sign button, initListener wires it, and initData fetches the
 * contract. Fetching and signing both go through load, which fills the same views from the
 * ContractInfo the server returns. So after a successful sign the screen redraws as signed and the
 * sign button disappears.
 */
package com.tornetra.bk.module.zqht;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.NetApi;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.tornetra.bk.R;
import com.tornetra.bk.base.dao.CommonApi;
import com.tornetra.bk.base.xxbase.BaseXActivity;
import com.tornetra.bk.bean.base.ResponseData;
import com.tornetra.bk.module.zqht.bean.ContractInfo;
import com.tornetra.bk.tools.NoDoubleClickListener;
import com.tornetra.bk.tools.ToastUtils;

/**
 * Credit-term electronic contract (route /nativeApp/electronicContract): the contract and its signing.
 */
public class PeriodAgreementActivity extends BaseXActivity {
    private TextView period_sign;

    /**
     * A plain explicit intent with no extras, because the page fetches everything it shows itself.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, PeriodAgreementActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_period_agreement;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        setTitleText("电子合同");
    }

    @Override
    protected void initView() {
        super.initView();
        // Kept in a field because load switches its visibility after every response.
        period_sign = findViewById(R.id.period_sign);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // NoDoubleClickListener drops a second tap within 1000 ms, so a quick double tap sends
        // only one sign request.
        period_sign.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Passes the success text, which load shows only when the server answers with code
                // 200.
                load(CommonApi.buildSignApi(), "签约成功");
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        // done is null, so opening the page shows no toast.
        load(CommonApi.buildContractInfoApi(), null);
    }

    /** Both calls answer the contract as it now stands. */
    private void load(NetApi api, String done) {
        // The loading view is hidden again on both the success path and the failure path.
        showLoadingView();
        api.submit(new RequestBack<ResponseData<ContractInfo>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<ContractInfo> data) {
                hideLoadingView();
                // On any code other than 200, the server's message is shown and the views keep
                // their previous content.
                if (data.getCode() != 200) {
                    ToastUtils.show(data.getMessage());
                    return;
                }
                if (done != null) ToastUtils.show(done);
                ContractInfo info = data.getContent();
                ((TextView) findViewById(R.id.period_title)).setText(info.title);
                ((TextView) findViewById(R.id.period_info)).setText("合同编号: " + info.contract_no + "\n签约方: " + info.contract_sponsor_name
                        + "\n授信额度: ¥" + info.credit_amount + "\n账期: " + info.period_days + "天");
                ((TextView) findViewById(R.id.period_content)).setText(info.content);
                ((TextView) findViewById(R.id.period_status)).setText(info.status == 1 ? "已签约  " + info.sign_time : "未签约");
                // Status 1 hides the button; any other status value shows it, so an unsigned
                // contract can still be signed.
                period_sign.setVisibility(info.status == 1 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onFailed(ERR err) {
                hideLoadingView();
                ToastUtils.show(err);
            }
        });
    }
}
