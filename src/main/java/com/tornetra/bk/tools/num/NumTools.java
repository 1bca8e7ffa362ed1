/*
 * Quantity stepping for cart-like inputs. A step size is derived from an IGood's min and middle
 * quantities. computerAdd, computerMinus and computerNum move a quantity by that step and clamp it
 * against the purchase limit, the stock and the minimum. Each clamp shows a toast and returns a
 * ComNum holding the final value.
 */
package com.tornetra.bk.tools.num;

import android.content.Context;

import com.tornetra.bk.bean.goods.IGood;
import com.tornetra.bk.tools.Arith;
import com.tornetra.bk.tools.ToastUtils;
import com.tornetra.bk.tools.Tools;

public class NumTools {

    //计算变化值
    public static double getChangeNum(IGood data) {
        // A max of 0 means nothing can be bought, so the step is 0. Otherwise the minimum quantity
        // wins, then the middle quantity, then 1; for example, min 0 and middle 6 give 6.
        if (data.getMaxNum() == 0) {
            return 0;
        }
        if (data.getMinNum() > 0) {
            return data.getMinNum();
        }
        if (data.getMiddleNum() > 0) {
            return data.getMiddleNum();
        }
        return 1;
    }

    public static String getInMinNum(IGood iGood) {
        return Tools.subZeroAndDot(getChangeNum(iGood));
    }

    //计算值改变
    public static ComNum computerAdd(Context context, IGood iGood, double inNum) {
        return computerNum(context, iGood, inNum + getChangeNum(iGood));
    }

    //计算值改变
    public static ComNum computerMinus(Context context, IGood iGood, double inNum) {
        // Example: step 5 and current 5 give 0, which computerNum raises back to 5 with the
        // minimum toast, so decrementing does not go below one step.
        return computerNum(context, iGood, inNum - getChangeNum(iGood));
    }

    //计算值改变
    public static ComNum computerNum(Context context, IGood iGood, double inNum) {
        //max(允许买的数量),stock(允许最大库存）
        ComNum output = new ComNum();
        output.num = inNum;
        // The first failing check wins and returns the clamped value without step rounding.
        // Example: max 7, step 5, input 10 gives 7. The limits are checked on the input rounded up
        // to the step, so stock 12, step 5, input 11 gives 12, not 15.
        if (iGood.getMaxNum() == 0) {
            output.num = 0;
            ToastUtils.show("该商品可购买数量已达上限");
            return output;
        }
        if (setNum(inNum, getChangeNum(iGood)) > iGood.getMaxNum()) {
            output.num = iGood.getMaxNum();
            ToastUtils.show("该商品最多购买" + Tools.subZeroAndDot(iGood.getMaxNum()));
            return output;
        }
        if (setNum(inNum, getChangeNum(iGood)) > iGood.getStockNum()) {
            output.num = iGood.getStockNum();
            ToastUtils.show("该商品最大库存为" + Tools.subZeroAndDot(iGood.getStockNum()));
            return output;
        }
        // Reached only after the input, rounded up, fits both limits; for example, step 5 and
        // input 3 give 5.
        if (inNum < getChangeNum(iGood)) {
            output.num = getChangeNum(iGood);
            ToastUtils.show("该商品最低购买量为" + Tools.subZeroAndDot(getChangeNum(iGood)));
            return output;
        }
        // Rounds a valid input up to the next step multiple; for example, step 5 and input 7 give
        // 10.
        output.num = setNum(output.num, getChangeNum(iGood));
        return output;
    }

    public static double setNum(double num, double unitCal) {
        //向上取整为变化值的整数倍
        double result = 0;
        try {
            // Divides at scale 10, takes the ceiling and multiplies back: 11 with step 5 gives
            // 2.2, then 3, then 15. If Arith throws IllegalAccessException, the result stays 0.
            result = Arith.mul(Math.ceil(Arith.div(num, unitCal, 10)), unitCal);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return result;
    }


    /**
     * Result holder for computerNum; num keeps the clamped or rounded quantity.
     */
    public static class ComNum {
        public double num = 0;

        public String getStringNum() {
            return Tools.subZeroAndDot(num);
        }

        public double getDouNum() {
            return num;
        }
    }
}
