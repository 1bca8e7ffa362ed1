/*
 * Draws a package group from a CartItem: the title joins the tag and the message, and the body is
 * rebuilt as one plain TextView per goods. setData uses the two views bound in iniView, so those
 * views must already be bound when it is called.
 */
package com.tornetra.bk.main.page_cart.new_cart.cart_view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tornetra.bk.R;
import com.tornetra.bk.base.xxbase.BaseXViewGroup;
import com.tornetra.bk.main.page_cart.bean.CartGoods;
import com.tornetra.bk.main.page_cart.bean.CartItem;
import com.tornetra.bk.tools.BankTools;
import com.tornetra.bk.tools.Tools;

/**
 * A package (套餐) group of the cart: its title and one line per item with price and quantity.
 */
public class CartBaoView extends BaseXViewGroup {
    private TextView cart_bao_title;
    private LinearLayout cart_bao_list;

    public CartBaoView(Context context) {
        super(context);
    }

    public CartBaoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CartBaoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CartBaoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.cart_bao_view;
    }

    @Override
    public void iniView() {
        super.iniView();
        cart_bao_title = findViewById(R.id.cart_bao_title);
        cart_bao_list = findViewById(R.id.cart_bao_list);
    }

    public void setData(CartItem item) {
        // An empty message leaves just the tag; otherwise tag "套餐" and message "省5元" show as "套餐
        // 省5元", separated by two spaces.
        cart_bao_title.setText(TextUtils.isEmpty(item.getMsg()) ? item.getTag() : item.getTag() + "  " + item.getMsg());
        // Cleared first, so a second setData on the same view replaces the rows instead of
        // appending to them.
        cart_bao_list.removeAllViews();
        for (CartGoods goods : item.list) {
            // The same cart temporary number drives both the line price and the shown quantity, so
            // the two always agree.
            double num = goods.getCartTempNumber();
            TextView line = new TextView(getContext());
            // setPadding takes raw pixels, so this 12 is not scaled by screen density.
            line.setPadding(0, 12, 0, 0);
            // Two lines per goods: name and specification, then the price for num formatted by
            // BankTools and the quantity passed through Tools.subZeroAndDot.
            line.setText(goods.getName() + "  " + goods.getSpecification() + "\n"
                    + BankTools.showRmbMoney(goods.getNumPrice(num)) + "  x" + Tools.subZeroAndDot(num));
            cart_bao_list.addView(line);
        }
    }
}
