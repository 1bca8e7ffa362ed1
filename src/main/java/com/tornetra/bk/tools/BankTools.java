package com.tornetra.bk.tools;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money text: rounded half up to two decimals, trailing zeros dropped (12.50 shows 12.5, 15.0
 * shows 15). Text that is not a number, such as a gift description, is returned unchanged.
 */
public class BankTools {

    public static String showRmbMoney(String money) {
        String value = showMoney(money);
        return isNumber(money) ? "¥" + value : value;
    }

    public static String showRmbMoney(double money) {
        return "¥" + showMoney(money);
    }

    public static String showMoney(String money) {
        if (TextUtils.isEmpty(money)) {
            return "";
        }
        if (!isNumber(money)) {
            return money;
        }
        return format(new BigDecimal(money.trim()));
    }

    public static String showMoney(double money) {
        return format(new BigDecimal(Double.toString(money)));
    }

    private static boolean isNumber(String money) {
        if (TextUtils.isEmpty(money)) {
            return false;
        }
        try {
            new BigDecimal(money.trim());
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static String format(BigDecimal money) {
        // Plain text, so 100 does not come out as 1E+2.
        return money.setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }
}
