/*
 * Formats a price for display, rounding to cents and marking zero as free.
 */
package com.mirenor.librarys.base.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额显示工具类
 */
public final class MoneyUtils {

    private MoneyUtils() {
    }

    /**
     * 带单位的金额文字
     * Zero gives "免费", null gives "". Other values keep at most two decimals, with trailing zeros
     * dropped: 199 gives "¥199", 99.50 gives "¥99.5".
     */
    public static String getMoneyStringUnit(BigDecimal money) {
        if (money == null) {
            return "";
        }
        // compareTo ignores scale, so 0, 0.0 and 0.00 all count as zero; equals would treat 0.00
        // as different from 0.
        if (money.compareTo(BigDecimal.ZERO) == 0) {
            return "免费";
        }
        // Rounding happens after the zero check, so 0.004 becomes 0.00, is stripped to 0, and
        // prints "¥0".
        BigDecimal value = money.setScale(2, RoundingMode.HALF_UP).stripTrailingZeros();
        // stripTrailingZeros turns 100.00 into 1E+2; toPlainString prints it as "100", not in
        // exponent form.
        return "¥" + value.toPlainString();
    }

    /**
     * 带单位的金额文字，规则同BigDecimal版本
     */
    public static String getMoneyStringUnit(Double money) {
        // BigDecimal.valueOf goes through Double.toString, so 0.1 stays 0.1 and does not become a
        // long binary fraction.
        return money == null ? "" : getMoneyStringUnit(BigDecimal.valueOf(money));
    }
}
