package com.tornetra.bk.module.means;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tornetra.bk.R;
import com.tornetra.bk.base.xxbase.BaseXActivity;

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
        return R.layout.layout_base_empty;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        switch (getIntent().getIntExtra("type", 0)) {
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
}
