/*
 * Renders a goods price block: a main price text and a struck-through former price. setData(Goods)
 * converts the goods through GoodsAddPop.setData into a PopAddBean. setData(PopAddBean) then gets
 * the current price from getPrice and the former price from getYPrice, and hands both to
 * show_state_price, which picks the text and whether the former price is visible. setState only
 * changes the font sizes of the two price texts, so it does not depend on the data. The view
 * fields are filled in iniView; data calls made before that hit a null field, and those calls
 * catch the exception and only log it.
 */
package com.tornetra.bk.tools.item;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.apkfuns.logutils.LogUtils;
import com.tornetra.bk.R;
import com.tornetra.bk.app.MyApp;
import com.tornetra.bk.base.xxbase.BaseXViewGroup;
import com.tornetra.bk.bean.goods.DiffPrice;
import com.tornetra.bk.bean.goods.Goods;
import com.tornetra.bk.bean.goods.PopAddBean;
import com.tornetra.bk.tools.BankTools;
import com.tornetra.bk.tools.ListUtils;

import java.util.Collections;
import java.util.List;

public class GoodsPriceView extends BaseXViewGroup {
    public GoodsPriceView(Context context) {
        super(context);
    }

    public GoodsPriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsPriceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GoodsPriceView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private LinearLayout tv_price_lyout;
    private TextView tv_prcie_txt;
    private TextView tv_price;
    private TextView tv_price_cost;

    @Override
    protected int getLayoutId() {
        return R.layout.view_goods_price;
    }

    @Override
    public void iniView() {
        super.iniView();
        tv_price_lyout = findViewById(R.id.tv_price_lyout);
        tv_prcie_txt = findViewById(R.id.tv_prcie_txt);
        tv_price = findViewById(R.id.tv_price);
        tv_price_cost = findViewById(R.id.tv_price_cost);
        // Striking the text through makes tv_price_cost read as the former price next to tv_price.
        tv_price_cost.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); // 中划线
    }


    /**
     * A failure in the conversion is logged and leaves the view showing whatever it showed before.
     */
    public void setData(Goods goods) {
        try {
            PopAddBean addBean = GoodsAddPop.setData(goods);
            setData(addBean);
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    public void setData(PopAddBean spu) {
        try {
            // Example: promotionPreTime set, promotionPrice 8 and sellingPrice "10" give price 8
            // and yPrice 10, so 8 is shown with 10 struck through.
            double price = getPrice(spu);
            double yPrice = getYPrice(spu);
            show_state_price(spu, price, yPrice);
        } catch (Exception e) {
            LogUtils.e(e);

        }
    }

    /**
     * state-0,状态一
     * state-1,状态二
     * state-2,状态三
     * state-3,状态四
     *
     * @param state
     */
    public void setState(int state) {
        // setTextSize(float) takes scaled-pixel units; a state outside 0 to 3 leaves both sizes
        // unchanged, and tv_prcie_txt is never resized here.
        switch (state) {
            case 0:
                tv_price.setTextSize(18);
                tv_price_cost.setTextSize(12);
                break;
            case 1:
                tv_price.setTextSize(23);
                tv_price_cost.setTextSize(14);
                break;
            case 2:
                tv_price.setTextSize(15);
                tv_price_cost.setTextSize(9);
                break;
            case 3:
                tv_price.setTextSize(16);
                tv_price_cost.setTextSize(9);
                break;
        }

    }

    /**
     * Checks run in order: login, then review state, then tiered price, then single price. Only
     * a discounted single price shows tv_price_cost; every other branch hides it.
     */
    public void show_state_price(PopAddBean spu, double price, double yPrice) {

        try {
            // Login is read from MyApp on every call, so the same bean shows a placeholder label
            // until the user logs in; price and yPrice are ignored in the first three branches.
            if (!MyApp.getInstance().isLogin()) {
                tv_price.setText("未登录");
                tv_price_cost.setVisibility(View.GONE);
            } else if (!spu.priceEnable) {
                tv_price.setText("审核中");
                tv_price_cost.setVisibility(View.GONE);
            } else if (spu.promotionInfo != null && spu.promotionInfo.getPrice_type() == 1 && !ListUtils.isEmpty(spu.promotionInfo.getDifferential_price())) {
                tv_price.setText(getJtjPrice(spu));
                tv_price_cost.setVisibility(View.GONE);
            } else {
                tv_price.setText(BankTools.showRmbMoney(price));
                // The 0.009 floor stops a zero price from showing a struck-through price, and
                // getPrice returns zero when parsing fails.
                if (price > 0.009 && yPrice > price) {
                    //商品有打折
                    tv_price_cost.setText(BankTools.showRmbMoney(yPrice));
                    tv_price_cost.setVisibility(View.VISIBLE);
                } else {
                    tv_price_cost.setVisibility(View.GONE);
                }
            }

        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    /**
     * Builds the range from the tier list's last entry to its first, because reversing moves the
     * last tier to index 0. Example: tier prices 10, 8, 6 give the text for 6, then " ~ ", then
     * the text for 10. When the tier condition fails it falls back to sellingPrice, and on an
     * exception it returns whatever result holds at that point.
     */
    private static String getJtjPrice(PopAddBean spu) {
        String result = spu.sellingPrice;
        try {
            if (spu.promotionInfo != null && spu.promotionInfo.getPrice_type() == 1 && !ListUtils.isEmpty(spu.promotionInfo.getDifferential_price())) {
                List<DiffPrice> diffPrice = ListUtils.deepCopy(spu.promotionInfo.getDifferential_price());
                Collections.reverse(diffPrice);
                result = "";
                result = result + BankTools.showRmbMoney(diffPrice.get(0).getPrice())  + " ~ ";
                result = result + BankTools.showRmbMoney(diffPrice.get(diffPrice.size() - 1).getPrice());
            }
        } catch (Exception e) {

        }
        return result;
    }


    /**
     * Uses promotionPrice only when a promotion time string is present and the promotion price is
     * positive; otherwise it parses sellingPrice. A null bean, or a null or unparsable
     * sellingPrice, returns 0.
     */
    private static double getPrice(PopAddBean spu) {
        double price = 0;
        try {
            if (!TextUtils.isEmpty(spu.promotionPreTime) && spu.promotionPrice > 0) {
                price = spu.promotionPrice;
            } else {
                price = Double.parseDouble(spu.sellingPrice);
            }
        } catch (Exception e) {
        }
        return price;
    }

    /**
     * Gives the comparison price that pairs with getPrice: sellingPrice during a promotion and
     * retailPrice otherwise. Example: no promotion, sellingPrice "10" and retailPrice 12 give 12,
     * so 12 is struck through next to 10. A null retailPrice or a failed parse returns 0, which
     * hides the struck-through price.
     */
    private static double getYPrice(PopAddBean spu) {
        double yPrice = 0;
        try {
            if (!TextUtils.isEmpty(spu.promotionPreTime) && spu.promotionPrice > 0) {
                yPrice = Double.parseDouble(spu.sellingPrice);
            } else {
                yPrice = spu.retailPrice.doubleValue();
            }
        } catch (Exception e) {
        }
        return yPrice;
    }


}
