package app.util;

import java.math.BigDecimal;

public class DecimalUtils {
    
    /**
     * 两个double 数相减
     */
    public static double subtractPrice(double minuend, double subtrahend) {
        // BigDecimal.valueOf(double) uses the double's shortest decimal form; for example 0.1 stays 0.1.
        BigDecimal bigDecimal1 = BigDecimal.valueOf(minuend);
        BigDecimal bigDecimal2 = BigDecimal.valueOf(subtrahend);
        // Mode 4 is ROUND_HALF_UP to two decimals: 10.0 minus 3.335 gives 6.67.
        return bigDecimal1.subtract(bigDecimal2).setScale(2, 4).doubleValue();
    }
}
