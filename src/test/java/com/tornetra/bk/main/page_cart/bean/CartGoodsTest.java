/*
 * Checks the price and quantity arithmetic of a cart line without any screen: tier prices chosen
 * by quantity, and quantities stepped by package size.
 */
package com.tornetra.bk.main.page_cart.bean;

import static org.junit.Assert.assertEquals;

import com.tornetra.bk.bean.goods.DiffInfo;
import com.tornetra.bk.bean.goods.DiffPrice;
import com.tornetra.bk.tools.num.NumTools;

import org.junit.Test;

import java.util.Arrays;

public class CartGoodsTest {

    /**
     * Builds a price tier that applies from the given quantity upward.
     */
    private static DiffPrice tier(int number, double price) {
        DiffPrice tier = new DiffPrice();
        tier.setNumber(number);
        tier.setPrice(price);
        return tier;
    }

    @Test
    public void rowPriceFollowsTheTierTheQuantityReaches() {
        CartGoods goods = new CartGoods();
        goods.price = 10;
        goods.promotionInfo = new DiffInfo();
        goods.promotionInfo.setDifferential_price(Arrays.asList(tier(1, 10), tier(10, 9), tier(50, 8)));

        // With price type 1 the tiers apply: 5 units stay on the first tier at 10, 12 units pass
        // the 10-unit tier at 9, and 50 units reach the 50-unit tier at 8.
        goods.promotionInfo.setPrice_type(1);
        assertEquals(10, goods.getNumPrice(5), 0.001);
        assertEquals(9, goods.getNumPrice(12), 0.001);
        assertEquals(8, goods.getNumPrice(50), 0.001);

        // With price type 0 the tiers are ignored and the line's own price, now 11, is used even
        // at 12 units.
        goods.promotionInfo.setPrice_type(0);
        goods.price = 11;
        assertEquals(11, goods.getNumPrice(12), 0.001);
    }

    @Test
    public void quantityStepsByPackageWhenThereIsNoPurchaseLimit() {
        CartGoods goods = new CartGoods();
        goods.packages = 2;
        goods.stockNum = 100;
        goods.cartNumber = 4;

        // With a package of 2 and 4 units in the cart, adding steps to 6; a typed 3 becomes 4, a
        // multiple of the package.
        assertEquals(6, NumTools.computerAdd(null, goods, goods.getCartTempNumber()).num, 0.001);
        assertEquals(4, NumTools.computerNum(null, goods, 3).num, 0.001);
    }
}
