/*
 * Shows the add-to-cart control on a product item. When the product has stock, it shows the cart
 * button with a badge for the amount already in the cart; otherwise it shows a second view in its
 * place. The child views are bound in iniView, and setData then updates their visibility and text
 * from a Goods.
 */
package com.tornetra.bk.tools.item;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tornetra.bk.R;
import com.tornetra.bk.base.xxbase.BaseXViewGroup;
import com.tornetra.bk.bean.goods.Goods;
import com.tornetra.bk.tools.Tools;

public class GoodsAddView extends BaseXViewGroup {
    public GoodsAddView(Context context) {
        super(context);
    }

    public GoodsAddView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GoodsAddView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GoodsAddView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    private FrameLayout view_gadd_ly1;
    private TextView view_gadd_ly2;
    private FrameLayout view_gadd_cart_lyout;
    private ImageView view_gadd_cart;
    private TextView view_gadd_num;

    @Override
    public void iniView() {
        super.iniView();
        view_gadd_ly1 = findViewById(R.id.view_gadd_ly1);
        view_gadd_ly2 = findViewById(R.id.view_gadd_ly2);
        view_gadd_cart_lyout = findViewById(R.id.view_gadd_cart_lyout);
        view_gadd_cart = findViewById(R.id.view_gadd_cart);
        view_gadd_num = findViewById(R.id.view_gadd_num);
    }

    @Override
    public void initListener() {
        super.initListener();
    }

    public void setData(Goods goods) {
        setAddData(goods);
    }

    private void setAddData(Goods goods) {
        // Quantity above zero shows the add layout; zero or a negative value swaps in the
        // alternative view instead.
        if (goods.getQuantity() > 0) {
            view_gadd_ly1.setVisibility(VISIBLE);
            view_gadd_ly2.setVisibility(GONE);
            double shopCartNum = goods.getCartBasketNum();
            if (shopCartNum > 0) {
                // Cart amounts over 99 collapse to "99+", so a count of 120 shows "99+" and a
                // count of 99 shows "x" before the trimmed number.
                if (shopCartNum > 99) {
                    view_gadd_num.setText("99+");
                } else {
                    view_gadd_num.setText("x" + Tools.subZeroAndDot(shopCartNum));
                }
                view_gadd_num.setVisibility(VISIBLE);
                // The icon depends on getStockNum, not on the getQuantity check above, and is only
                // set while the cart count is positive.
                if (goods.getStockNum()>0)
                    view_gadd_cart.setImageResource(R.drawable.icon_home_shop);
                else
                    view_gadd_cart.setImageResource(R.drawable.icon_home_shop_un);
            } else {
                // With nothing in the cart the badge is hidden and the cart icon is left as it
                // was.
                view_gadd_num.setVisibility(GONE);
            }
        } else {
            view_gadd_ly1.setVisibility(GONE);
            view_gadd_ly2.setVisibility(VISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_goods_add;
    }
}
