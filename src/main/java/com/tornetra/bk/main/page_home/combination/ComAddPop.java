/*
 * Dialog for choosing how many copies of one ComBean to add to the cart. iniCreateData takes the
 * bean from args[0], and initView shows its num and total price. The minus and plus buttons step
 * comBean.num within [minimum, maximum] and write it to et_num, and a text watcher on et_num
 * recomputes the price. The confirm button parses et_num again, checks it against the bounds,
 * stores it on the bean and calls addCart. addCart closes the dialog only when the server returns
 * code 200.
 */
package com.tornetra.bk.main.page_home.combination;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.tornetra.bk.R;
import com.tornetra.bk.base.dao.CommonApi;
import com.tornetra.bk.base.xxbase.BaseXPopup;
import com.tornetra.bk.bean.base.ResponseData;
import com.tornetra.bk.tools.Arith;
import com.tornetra.bk.tools.NoDoubleClickListener;
import com.tornetra.bk.tools.ToastUtils;

public class ComAddPop extends BaseXPopup {
    private TextView c_negativeButton;
    private TextView c_positiveButton;
    private ImageView iv_btn;
    private TextView et_num;
    private ImageView iv_btn_add;
    private ImageView iv_btn_mius;
    private TextView tv_price;
    private TextView tv_xg;

    private ComBean comBean;

    public ComAddPop(Context context, Object... args) {
        super(context, 2, args);
    }

    @Override
    public void iniCreateData(Object... args) {
        super.iniCreateData(args);
        // initView and every listener read comBean, so args[0] must be a ComBean. Any other type
        // throws ClassCastException here.
        comBean = (ComBean) args[0];
    }

    @Override
    protected void initView() {
        super.initView();
        c_negativeButton = findViewById(R.id.c_negativeButton);
        c_positiveButton = findViewById(R.id.c_positiveButton);

        iv_btn_mius = findViewById(R.id.iv_btn_mius);
        iv_btn_add = findViewById(R.id.iv_btn_add);
        et_num = findViewById(R.id.et_num);
        tv_price = findViewById(R.id.tv_price);
        tv_xg = findViewById(R.id.tv_xg);


        // The total is num times the parsed unit price, computed by Arith.mul. For example, num 3
        // and price "12.5" show 37.5.
        tv_price.setText(Arith.mul(comBean.num, Double.parseDouble(comBean.price)) + "");
        et_num.setText(comBean.num+"");
    }

    @Override
    protected void initListener() {
        super.initListener();
        iv_btn_mius.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At or below minimum the count is held at minimum and a toast is shown. For
                // example, with minimum 2 and num 2, pressing minus leaves 2. Both branches
                // rewrite et_num, which fires afterTextChanged and refreshes the price.
                if (comBean.num > comBean.minimum) {
                    comBean.num--;
                    et_num.setText(comBean.num + "");
                } else {
                    comBean.num = comBean.minimum;
                    et_num.setText(comBean.num + "");
                    ToastUtils.show("最少购买" + comBean.minimum + "份");
                }
            }
        });

        iv_btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At or above maximum the count is clamped to maximum with a toast, otherwise it
                // goes up by one. For example, with maximum 5 and num 5 it stays 5. The text is
                // written in both cases so the price follows.
                if (comBean.num >= comBean.maximum) {
                    comBean.num = comBean.maximum;
                    ToastUtils.show("最多购买" + comBean.maximum + "份");
                } else {
                    comBean.num++;
                }
                et_num.setText(comBean.num + "");
            }
        });

        c_negativeButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                hide();
            }
        });

        c_positiveButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                //添加到购物车
                int num = 1;
                // Text that is empty or not a number leaves num at 1. It then passes the below-1
                // check and is judged against the bounds, so with minimum 2 the user gets the
                // minimum toast.
                try {
                    num = Integer.parseInt(et_num.getText().toString().trim());
                } catch (Exception e) {
                }

                if (num < 1) {
                    CmToast.showLong(getContext(), "请输入正确商品数量");
                    return;
                }

                if (num>comBean.maximum){
                    ToastUtils.show("最多购买" + comBean.maximum + "份");
                    return;
                }

                if (num<comBean.minimum){
                    ToastUtils.show("最少购买" + comBean.minimum + "份");
                    return;
                }
                // The bean is updated only after all three checks pass, because addCart sends
                // comBean.num.
                comBean.num = num;
                addCart();
            }
        });

        et_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Unparseable text is priced as one copy. The second try swallows a non-numeric
                // price and leaves the previous total on screen.
                int num = 1;
                try {
                    num = Integer.parseInt(et_num.getText().toString().trim());
                } catch (Exception e) {
                }

                try {
                    tv_price.setText(Arith.mul(num, Double.parseDouble(comBean.price)) + "");
                } catch (Exception e) {
                }

            }
        });
    }

    /**
     * 加入购物车
     */
    private void addCart() {
        // Sends the package id and the confirmed count. On a non-200 code the dialog stays open
        // and shows the server's message. On a network failure it also stays open and shows a
        // fixed error toast.
        CommonApi.buildAddCartApi(comBean.id, comBean.num, 9).submit(new RequestBack<ResponseData<String>>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(ResponseData<String> rs) {
                if (rs.getCode() == 200) {
                    CmToast.showLong(context, "添加成功");
                    hide();
                } else {
                    CmToast.showLong(context, rs.getMessage());
                }
            }

            @Override
            public void onFailed(ERR err) {
                CmToast.showLong(getContext(), "加入购物车失败,请检查网络是否通畅");
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_com_add;
    }
}
