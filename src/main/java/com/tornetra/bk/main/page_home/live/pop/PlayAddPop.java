/*
 * Popup that shows one VideoPShopBean with its price, stock and purchase limit and lets the user
 * step a quantity before adding it to the cart. The quantity is held twice: num is the double sent
 * to the server, and the text of play_add_num is what the user sees. NumTools computes both for
 * the minus and plus buttons, and setNum stores them together. The room id is read from LiveClass
 * when the add is sent, so LiveClass must still hold the room's data at that point.
 */
package com.tornetra.bk.main.page_home.live.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.tornetra.bk.R;
import com.tornetra.bk.base.dao.CommonApi;
import com.tornetra.bk.base.xxbase.BaseXPopup;
import com.tornetra.bk.base.xxbase.event.MyEvent;
import com.tornetra.bk.bean.base.ResponseData;
import com.tornetra.bk.main.page_home.live.bean.VideoPShopBean;
import com.tornetra.bk.main.page_home.live.tools.LiveClass;
import com.tornetra.bk.tools.BankTools;
import com.tornetra.bk.tools.ImgDown;
import com.tornetra.bk.tools.NoDoubleClickListener;
import com.tornetra.bk.tools.ToastUtils;
import com.tornetra.bk.tools.Tools;
import com.tornetra.bk.tools.num.NumTools;

/**
 * Picks how many of a live-room goods to buy and adds them to the cart; type goes to the server as
 * is_popup. After an add the host gets 102 (stock changed).
 */
public class PlayAddPop extends BaseXPopup {
    private VideoPShopBean bean;
    /**
     * Passed unchanged to getliveaddCart in the position where LiveShopListPop passes 0.
     */
    private int type;
    private TextView play_add_num;
    /**
     * The current quantity; addCart sends it only when it is above zero.
     */
    private double num;

    public PlayAddPop(Context context, Object... objects) {
        super(context, 1, objects);
    }

    @Override
    public void iniCreateData(Object... objects) {
        super.iniCreateData(objects);
        bean = (VideoPShopBean) objects[0];
        // objects[1] must be an Integer, since the cast unboxes it; the constructor passes its
        // arguments through in order, so the goods comes first and the type second.
        type = (int) objects[1];
    }

    @Override
    protected int getLayoutId() {
        return R.layout.play_add_pop;
    }

    @Override
    protected void initView() {
        super.initView();
        play_add_num = findViewById(R.id.play_add_num);
        ImgDown.load((ImageView) findViewById(R.id.play_add_img), bean.thumbnail);
        ((TextView) findViewById(R.id.play_add_name)).setText(bean.name);
        ((TextView) findViewById(R.id.play_add_price)).setText(BankTools.showRmbMoney(bean.price));
        ((TextView) findViewById(R.id.play_add_kc)).setText("库存: " + bean.quantity + "(限购" + bean.maximum + ")");
        // The starting num and the shown text come from two separate NumTools calls, getChangeNum
        // and getInMinNum, so they are set here directly rather than through setNum.
        num = NumTools.getChangeNum(bean);
        play_add_num.setText(NumTools.getInMinNum(bean));
    }

    @Override
    protected void initListener() {
        super.initListener();
        findViewById(R.id.play_add_min).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // NumTools returns both the new number and its text from the current num, and
                // setNum stores both so they stay in step.
                setNum(NumTools.computerMinus(getContext(), bean, num));
            }
        });
        findViewById(R.id.play_add_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setNum(NumTools.computerAdd(getContext(), bean, num));
            }
        });
        findViewById(R.id.play_add_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
        findViewById(R.id.play_add_ok).setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                addCart();
            }
        });
    }

    private void setNum(NumTools.ComNum comNum) {
        num = comNum.getDouNum();
        play_add_num.setText(comNum.getStringNum());
    }

    private void addCart() {
        // Zero or less means nothing more can be bought, so a toast is shown and no request is
        // made.
        if (num <= 0) {
            ToastUtils.show("该商品可购买数量已达上限");
            return;
        }
        // The room id is read from LiveClass at this moment; num is sent both as the text from
        // Tools.subZeroAndDot and as the double itself.
        CommonApi.getliveaddCart(LiveClass.getInstance().getData().id, bean.id, Tools.subZeroAndDot(num), bean.goodsId, num, type)
                .submit(new RequestBack<ResponseData<Object>>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(ResponseData<Object> data) {
                        if (data.getCode() == 200) {
                            ToastUtils.show("加入购物车成功");
                            MyEvent.sendEvent(332133);
                            // getListener is not null-checked here, so a listener must be set
                            // before the pop is opened; 102 is sent before the pop hides.
                            getListener().onCallback(102);
                            hide();
                        } else {
                            ToastUtils.show(data.getMessage());
                        }
                    }

                    @Override
                    public void onFailed(ERR err) {
                        ToastUtils.show(err);
                    }
                });
    }
}
