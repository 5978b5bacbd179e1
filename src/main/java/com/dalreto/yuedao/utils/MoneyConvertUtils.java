/*
 * Turns amounts in cents into yuan strings for display.
 */
package com.dalreto.yuedao.utils;

import java.math.BigDecimal;

public class MoneyConvertUtils {
    /**
     * Divides in float and cuts the fraction to two digits without rounding: 12345 gives "123.45",
     * 150 gives "1.5" and 100 gives "1.0".
     */
    public static String float2String(float cents){
        String result="";
        String yuan = String.valueOf(cents/100f);
        String[] parts = yuan.split("[.]");
        if(parts[1].length()>2){
            result=parts[0]+"."+parts[1].substring(0,2);
        }else {
            result=parts[0]+"."+parts[1];
        }
        return result;
    }

    /**
     * The input is in cents; whole yuan show without decimals: 19900 gives "199" and 150 "1.5".
     */
    public static String int2String(int cents){
        return BigDecimal.valueOf(cents).movePointLeft(2).stripTrailingZeros().toPlainString();
    }
}
