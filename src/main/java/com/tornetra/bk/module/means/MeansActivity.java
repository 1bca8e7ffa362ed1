/*
 * Shows the balance of one asset kind above its record list, picked by the "type" extra that start
 * puts in the intent. initCreate picks the title from type. initData then picks the matching
 * summary request, builds the label from that title and fills in the amount when the reply
 * arrives. Last, it hands type to MeansListView, which loads the records. Types 5 and 8 share one
 * summary request and read different fields of its reply.
 */
package com.tornetra.bk.module.means;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.NetApi;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.tornetra.bk.R;
import com.tornetra.bk.base.dao.CommonApi;
import com.tornetra.bk.base.xxbase.BaseXActivity;
import com.tornetra.bk.bean.base.ResponseData;
import com.tornetra.bk.module.means.bean.MeansTop;
import com.tornetra.bk.module.means.view.MeansListView;

/**
 * My assets, opened on one kind: 0 余额, 2 积分, 4 爆品金, 5 红包, 7 金币, 8 优惠券.
 */
public class MeansActivity extends BaseXActivity {

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, MeansActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_means;
    }

    private int type;
    private TextView means_label, means_amount;
    private MeansListView means_list_view;

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        // A missing extra gives 0, and any type not in the switch falls to the default, so unknown
        // values show as 余额.
        type = getIntent().getIntExtra("type", 0);
        switch (type) {
            case 2:
                setTitleText("积分");
                break;
            case 4:
                setTitleText("爆品金");
                break;
            case 5:
                setTitleText("红包");
                break;
            case 7:
                setTitleText("金币");
                break;
            case 8:
                setTitleText("优惠券");
                break;
            default:
                setTitleText("余额");
                break;
        }
    }

    @Override
    protected void initView() {
        super.initView();
        means_label = findViewById(R.id.means_label);
        means_amount = findViewById(R.id.means_amount);
        means_list_view = findViewById(R.id.means_list_view);
    }

    @Override
    protected void initData() {
        super.initData();
        NetApi api;
        switch (type) {
            case 2:
                api = CommonApi.buildMemberPointsMeansApiTop();
                break;
            case 4:
                api = CommonApi.buildExplosiveApiTop();
                break;
            case 5:
            case 8:
                api = CommonApi.buildRedPacketTop();
                break;
            case 7:
                api = CommonApi.buildGoldCoinMeansApiTop();
                break;
            default:
                api = CommonApi.buildRechargeMeansApiTop();
                break;
        }
        // Reads the title view that setTitleText filled in initCreate, so it must run after that;
        // type 4 gives "可用爆品金", while type 8 uses a fixed label with a count unit.
        means_label.setText(type == 8 ? "可用优惠券(张)" : "可用" + ((TextView) findViewById(R.id.base_title)).getText());
        api.submit(new RequestBack<ResponseData<MeansTop>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<MeansTop> responseData) {
                // A failed or empty reply leaves the amount text as the layout had it, and no
                // toast is shown.
                if (responseData.getCode() != 200 || responseData.getContent() == null) {
                    return;
                }
                MeansTop top = responseData.getContent();
                // Type 5 shows hongbao, type 8 shows the coupon count as text (3 gives "3"), and
                // every other type shows amount.
                means_amount.setText(type == 5 ? top.hongbao : type == 8 ? String.valueOf(top.coupon) : top.amount);
            }

            @Override
            public void onFailed(ERR err) {
            }
        });
        // setType starts the record list's own load, independent of the summary request above.
        means_list_view.setType(type);
    }
}
