package com.tornetra.bk.ui.activits;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tornetra.bk.R;
import com.tornetra.bk.base.xxbase.BaseXActivity;
import com.tornetra.bk.main.page_cart.new_cart.NewCartFragment;

/**
 * The cart on its own screen: the cart page with its back button; the page brings its own title
 * bar.
 */
public class CartActivity extends BaseXActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, CartActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cart;
    }

    @Override
    protected void initCreate(Bundle savedInstanceState) {
        super.initCreate(savedInstanceState);
        isTopVisible(false);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.cart_fragment, NewCartFragment.newInstance(1))
                    .commit();
        }
    }
}
