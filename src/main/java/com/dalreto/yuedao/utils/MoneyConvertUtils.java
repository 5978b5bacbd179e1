package com.dalreto.yuedao.utils;

import java.math.BigDecimal;

public class MoneyConvertUtils {
    /**
     * The input is in cents. Decimals are cut, not rounded: 12345 gives "123.45" and 100 gives
     * "1.0".
     */
    public static String float2String(float f){
        String sc="";
        String co = String.valueOf(f/100f);
        String[] split1 = co.split("[.]");
        if(split1[1].length()>2){
            sc=split1[0]+"."+split1[1].substring(0,2);
        }else {
            sc=split1[0]+"."+split1[1];
        }
        return sc;
    }

    /**
     * The input is in cents; whole yuan show without decimals: 19900 gives "199" and 150 "1.5".
     */
    public static String int2String(int f){
        String co = BigDecimal.valueOf(f).movePointLeft(2).stripTrailingZeros().toPlainString();
        return co;
    }
}
