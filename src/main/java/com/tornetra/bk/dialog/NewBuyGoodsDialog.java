/*
 * Lets the user add one combination-sale goods item to the cart. initView fills in the image,
 * name, spec, price and stock, starts the quantity box from NumTools.getInMinNum and attaches
 * GoodNumChange to it. The minus and plus buttons replace the box with NumTools' result for the
 * current number. On confirm, addCart checks the typed number with NumTools.computerNum, writes
 * any corrected value back, and submits the add-cart request with the goods id, that number and
 * the cart basket type.
 */
package com.tornetra.bk.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.tornetra.bk.R;
import com.tornetra.bk.base.dao.CommonApi;
import com.tornetra.bk.base.xxbase.BaseXPopup;
import com.tornetra.bk.base.xxbase.event.MyEvent;
import com.tornetra.bk.bean.base.ResponseData;
import com.tornetra.bk.bean.common.RelationDetail;
import com.tornetra.bk.tools.BankTools;
import com.tornetra.bk.tools.GoodNumChange;
import com.tornetra.bk.tools.ImgDown;
import com.tornetra.bk.tools.num.NumTools;

/**
 * Quick buy of one related goods item: pick the quantity within its rules and add it to the cart.
 */
public class NewBuyGoodsDialog extends BaseXPopup {

    private RelationDetail.GoodsListBean goods;
    private EditText buy_num;

    public NewBuyGoodsDialog(FragmentActivity activity, RelationDetail.GoodsListBean goods) {
        super(activity, 1, goods);
    }

    @Override
    public void iniCreateData(Object... args) {
        super.iniCreateData(args);
        goods = (RelationDetail.GoodsListBean) args[0];
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_new_buy_goods;
    }

    @Override
    protected void initView() {
        super.initView();
        ImgDown.load((ImageView) findViewById(R.id.buy_img), goods.getImg());
        ((TextView) findViewById(R.id.buy_name)).setText(goods.getName());
        ((TextView) findViewById(R.id.buy_spec)).setText("规格：" + goods.getSpecification());
        ((TextView) findViewById(R.id.buy_price)).setText(BankTools.showRmbMoney(goods.getSellingPrice()));
        ((TextView) findViewById(R.id.buy_stock)).setText(goods.getStockNum() > 800 ? "库存：充足" : "库存：" + goods.getStockNum());
        buy_num = findViewById(R.id.buy_num);
        buy_num.setText(NumTools.getInMinNum(goods));
        new GoodNumChange(getContext(), buy_num, goods);
    }

    @Override
    protected void initListener() {
        super.initListener();
        findViewById(R.id.buy_close).setOnClickListener(v -> hide());
        findViewById(R.id.buy_cut).setOnClickListener(v -> setNum(NumTools.computerMinus(getContext(), goods, getNum())));
        findViewById(R.id.buy_add).setOnClickListener(v -> setNum(NumTools.computerAdd(getContext(), goods, getNum())));
        findViewById(R.id.buy_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addCart();
            }
        });
    }

    /**
     * Blank or non-numeric text reads as 0, which addCart rejects and which the minus and plus
     * buttons hand to NumTools as it is.
     */
    private double getNum() {
        try {
            return Double.parseDouble(buy_num.getText().toString().trim());
        } catch (Exception e) {
            return 0;
        }
    }

    private void setNum(NumTools.ComNum comNum) {
        buy_num.setText(comNum.getStringNum());
        // Moves the cursor to the end so that further typing appends to the new number.
        buy_num.setSelection(buy_num.getText().length());
    }

    private void addCart() {
        double typed = getNum();
        NumTools.ComNum comNum = NumTools.computerNum(getContext(), goods, typed);
        // The box is rewritten only when NumTools changed the number, so the user sees the value
        // that is actually sent.
        if (comNum.num != typed) {
            setNum(comNum);
        }
        // The check uses the number as typed, not the corrected one, so 0 or an unreadable entry
        // stops here even if NumTools raised it.
        if (typed <= 0) {
            CmToast.showLong(getContext(), "购买数量不能为0");
            return;
        }
        // The request carries comNum.num, the corrected quantity, not what was typed.
        CommonApi.buildAddCartApi(goods.getGoodsId(), comNum.num, goods.getCartBasketType())
                .submit(new RequestBack<ResponseData<String>>() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(ResponseData<String> data) {
                        // On success the dialog is hidden, and event 332133 is posted through
                        // MyEvent for whatever listens to it.
                        if (data.getCode() == 200) {
                            hide();
                            CmToast.showLong(getContext(), "添加成功");
                            MyEvent.sendEvent(332133);
                        } else {
                            CmToast.showLong(getContext(), data.getMessage());
                        }
                    }

                    @Override
                    public void onFailed(ERR err) {
                        CmToast.showLong(getContext(), "加入购物车失败,请检查网络是否通畅");
                    }
                });
    }
}
