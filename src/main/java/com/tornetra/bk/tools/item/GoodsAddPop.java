/*
 * Shows a popup where the user picks a quantity for one product and adds it to the cart. The
 * PopAddBean passed in is stored by iniCreateData and read by initData, the plus and minus buttons
 * and addCart, so it has to be set before any of them run. initData fills the views from the bean,
 * and the static setData builds such a bean from a Goods. addCart checks the typed quantity, lets
 * NumTools adjust it and posts it to the cart API. On success it hides the popup, sends an event
 * and reports status 101 with the quantity to the listener.
 */
package com.tornetra.bk.tools.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornelio.xbase.qk.bean.ERR;
import com.lornelio.xbase.qk.impi.RequestBack;
import com.lornelio.xbase.ui.other.CmToast;
import com.tornetra.bk.R;
import com.tornetra.bk.base.dao.CommonApi;
import com.tornetra.bk.base.xxbase.BaseXPopup;
import com.tornetra.bk.base.xxbase.event.MyEvent;
import com.tornetra.bk.base.xxbase.http.call.JSONTools;
import com.tornetra.bk.bean.base.ResponseData;
import com.tornetra.bk.bean.goods.Goods;
import com.tornetra.bk.bean.goods.PopAddBean;
import com.tornetra.bk.bean.goods.PopAddItemBean;
import com.tornetra.bk.tools.BankTools;
import com.tornetra.bk.tools.GoodNumChange;
import com.tornetra.bk.tools.ImgDown;
import com.tornetra.bk.tools.KeyBoardUtils;
import com.tornetra.bk.tools.NoDoubleClickListener;
import com.tornetra.bk.tools.Tools;
import com.tornetra.bk.tools.num.NumTools;

public class GoodsAddPop extends BaseXPopup {
    public GoodsAddPop(Context context, Object... object) {
        super(context, 1, object);
    }

    //============================================================================================数据定义以及赋值
    private PopAddBean addBean;

    @Override
    public void iniCreateData(Object... object) {
        super.iniCreateData(object);
        // The first constructor argument must be a PopAddBean, otherwise this cast throws; any
        // further arguments are ignored here.
        addBean = (PopAddBean) object[0];
    }

    //控件定义
    private LinearLayout adp_lyout;
    private TextView adp_name;
    private GoodsPriceView adp_prcie;
    private TextView adp_jyprice,adp_kc,adp_xg;
    private ImageView adp_img;
    private TextView adp_ok;
    private GoodsTabsView adp_tabs;
    private TextView adp_cprice;
    private TextView adp_msg;
    private ImageView adp_min;
    private EditText adp_num;
    private ImageView adp_add;
    private ImageView adp_clear;

    private GoodNumChange goodNumChange;

    @Override
    protected void initView() {
        super.initView();
        adp_lyout = findViewById(R.id.adp_lyout);
        adp_name = findViewById(R.id.adp_name);
        adp_prcie = findViewById(R.id.adp_prcie);
        adp_jyprice = findViewById(R.id.adp_jyprice);
        adp_kc = findViewById(R.id.adp_kc);
        adp_xg = findViewById(R.id.adp_xg);
        adp_img = findViewById(R.id.adp_img);
        adp_ok = findViewById(R.id.adp_ok);
        adp_tabs = findViewById(R.id.adp_tabs);
        adp_cprice = findViewById(R.id.adp_cprice);
        adp_msg = findViewById(R.id.adp_msg);
        adp_min = findViewById(R.id.adp_min);
        adp_num = findViewById(R.id.adp_num);
        adp_add = findViewById(R.id.adp_add);
        adp_clear = findViewById(R.id.adp_clear);
    }

    @Override
    protected void initListener() {
        super.initListener();

        adp_min.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty or non-integer text, such as "1.5", leaves num at 0 before NumTools works
                // out the decreased value.
                int num = 0;
                try {
                    num = Integer.parseInt(adp_num.getText().toString());
                } catch (Exception e) {
                }
                NumTools.ComNum comNum = NumTools.computerMinus(getContext(), addBean, num);
                adp_num.setText(comNum.getStringNum());
                // setText puts the caret at the start, so it is moved to the end for typing to
                // append.
                adp_num.setSelection(adp_num.getText().toString().length());
            }
        });

        adp_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int num = 0;
                try {
                    num = Integer.parseInt(adp_num.getText().toString());
                } catch (Exception e) {
                }
                // Like the minus button, this passes the parsed value, or 0 on bad text, and
                // NumTools decides the new amount.
                NumTools.ComNum comNum = NumTools.computerAdd(getContext(), addBean, num);
                adp_num.setText(comNum.getStringNum());
                adp_num.setSelection(adp_num.getText().toString().length());
            }
        });

        adp_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addCart();
            }
        });

        adp_clear.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                hide();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();

        adp_prcie.setData(addBean);

        adp_prcie.setState(0);

        // The after-discount line appears only when the bean has that price; an empty string hides
        // it.
        if (TextUtils.isEmpty(addBean.after_discount_price)) {
            adp_cprice.setVisibility(View.GONE);
        } else {
            adp_cprice.setText("券后约 " + BankTools.showRmbMoney(addBean.after_discount_price));
            adp_cprice.setVisibility(View.VISIBLE);
        }

        // Only restriction 1 writes the purchase limit; otherwise adp_xg keeps whatever text the
        // layout gave it.
        if (addBean.restriction == 1) {
            adp_xg.setText("(限购"+ Tools.subZeroAndDot(addBean.maximum+"") +")");
        }

        adp_jyprice.setText(TextUtils.isEmpty(addBean.marketPrice) ? "暂无" : BankTools.showRmbMoney(addBean.marketPrice));
        // Stock above 800 is shown as a word instead of the exact number; 800 itself is still
        // shown as a number.
        adp_kc.setText(addBean.quantity > 800 ? "充足" : Tools.subZeroAndDot(addBean.quantity+""));

        adp_num.setText(""+ NumTools.getInMinNum(addBean));

        // GoodNumChange is tied to the quantity field and bean here; addCart returns early while
        // it is still null, so adding is only possible after initData.
        goodNumChange = new GoodNumChange(context,adp_num,addBean);
        goodNumChange.setTJXG(addBean.promotionMaximum,adp_msg);

        ImgDown.load(adp_img,addBean.imgUrl);

        adp_name.setText(addBean.name);

        // Clearing first keeps a second initData call from adding each detail row twice.
        adp_lyout.removeAllViews();
        for (int i=0;i<addBean.itemList.size();i++) {
            View view = getView(addBean.itemList.get(i));
            adp_lyout.addView(view);
        }

        adp_tabs.setTabs(addBean.label);
    }

    /**
     * Builds one key/value detail row; it is inflated with no parent and attached by the caller.
     */
    private View getView(PopAddItemBean itemBean) {
        View view = View.inflate(getContext(), R.layout.view_del_other_item, null);
        TextView other_name = view.findViewById(R.id.other_name);
        TextView other_msg = view.findViewById(R.id.other_msg);

        other_name.setText(itemBean.Key);
        other_msg.setText(itemBean.Msg);
        return view;
    }

    /**
     * The Goods is converted field by field into a PopAddBean, with a new empty bean if conversion
     * gives null. The image URL is copied by hand. A detail row is appended only for a non-empty
     * text field or a non-zero count, always in the order written. For example, goods with only a
     * specification and a piece count of 12 get two rows, "规格" and then "件装数" 12.
     */
    public static PopAddBean setData(Goods goods) {
        PopAddBean bean = JSONTools.modelAconvertoB(goods, PopAddBean.class);

        if (bean==null)
            bean = new PopAddBean();

        bean.imgUrl = goods.getImg();

        if (!TextUtils.isEmpty(bean.manufacturerName)) {
            bean.itemList.add(new PopAddItemBean("生产厂家",bean.manufacturerName));
        }
        if (!TextUtils.isEmpty(bean.specification)) {
            bean.itemList.add(new PopAddItemBean("规格",bean.specification));
        }
        if (!TextUtils.isEmpty(bean.expirationDate)) {
            bean.itemList.add(new PopAddItemBean("效期",bean.expirationDate));
        }
        if (!TextUtils.isEmpty(bean.licenseNumber)) {
            bean.itemList.add(new PopAddItemBean("生产标准",bean.licenseNumber));
        }
        if (!TextUtils.isEmpty(bean.unit)) {
            bean.itemList.add(new PopAddItemBean("包装单位",bean.unit));
        }
        if (bean.piece!=0) {
            bean.itemList.add(new PopAddItemBean("件装数",bean.piece+""));
        }
        if (bean.packages!=0) {
            bean.itemList.add(new PopAddItemBean("中包装",bean.packages+""));
        }
        return bean;
    }

    /**
     * The checks run in order: limit reached, parse, popup initialised, NumTools adjustment, then
     * zero quantity. Each failure shows a toast, except the null check, and stops before any
     * request.
     */
    public void addCart() {
        // A maximum of 0 is treated as the purchase limit already being used up.
        if (addBean.maximum == 0) {
            CmToast.showLong(getContext(), "该商品可购买数量已达上限");
            return;
        }
        double finalBuyNum;
        try {
            // Unlike the plus and minus buttons, this parse accepts decimals, so "2.5" reaches
            // computerNum unchanged.
            finalBuyNum = Double.parseDouble(adp_num.getText().toString().trim());
        } catch (Exception ex) {
            CmToast.showLong(getContext(), "请输入正确的购买数量");
            return;
        }
        if (goodNumChange==null)
            return;

        NumTools.ComNum comNum = NumTools.computerNum(getContext(),addBean,finalBuyNum);

        // computerNum may return a different amount, and the field is updated to show it. The zero
        // check still uses the typed finalBuyNum, while the request and the listener callback use
        // comNum.num.
        if (comNum.num != finalBuyNum) {
            adp_num.setText(comNum.getStringNum());
            adp_num.setSelection(adp_num.getText().toString().length());
        }

        if (finalBuyNum<=0) {
            CmToast.showLong(getContext(),"购买数量不能为0");
            return;
        }


        // The cart request sends the product id, the adjusted quantity and the bean's cart basket
        // type.
        CommonApi
                .buildAddCartApi(addBean.id, comNum.num, addBean.getCartBasketType())
                .submit(new RequestBack<ResponseData<String>>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(ResponseData<String> stringResponseData) {
                        // Only code 200 counts as success; any other code shows the server's
                        // message and keeps the popup open.
                        if (stringResponseData.getCode() == 200) {
                            hide();

                            try {
                                // If reading or showing the content throws, a generic success text
                                // is shown instead.
                                CmToast.showLong(getContext(),stringResponseData.getContent());
                            } catch (Exception ex) {
                                CmToast.showLong(getContext(),"添加成功");
                            }

                            MyEvent.sendEvent(332133);

                            // Status 101 carries the quantity sent as a double. GoodsClass adds
                            // it to the goods' cart count.
                            getListener().onCallback(101,comNum.num);
                        } else {
                            CmToast.showLong(getContext(), stringResponseData.getMessage());
                        }
                    }

                    @Override
                    public void onFailed(ERR err) {
                        // Transport failures only show a network toast; the popup stays open and
                        // the listener is not called.
                        CmToast.showLong(getContext(), "加入购物车失败,请检查网络是否通畅");
                    }
                });
    }

    @Override
    public void dismiss() {
        super.dismiss();

        // The soft keyboard may still be open for the quantity field, so it is hidden after the
        // popup closes.
        KeyBoardUtils.hideSoftKeyboard(context, adp_num);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.pop_goods_add;
    }
}
