/*
 * Combination group that inherits CartBaoView's layout, views and drawing unchanged; setZhList is
 * the entry point callers use, and it draws the item through the inherited setData exactly as a
 * package group would.
 */
package com.tornetra.bk.main.page_cart.new_cart.cart_view;

import android.content.Context;
import android.util.AttributeSet;

import com.tornetra.bk.main.page_cart.bean.CartItem;

/**
 * A combination (组合) group of the cart, drawn like a package: title and its goods.
 */
public class CartListZhView extends CartBaoView {

    public CartListZhView(Context context) {
        super(context);
    }

    public CartListZhView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CartListZhView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CartListZhView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setZhList(CartItem item, int adapterPosition) {
        setData(item);
    }
}
