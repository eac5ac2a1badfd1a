package app.util;

import java.math.BigDecimal;

public class DecimalUtils {
    
    /**
     * 两个double 数相减
     */
    public static double subtractPrice(double minuend, double subtrahend) {
        // new BigDecimal(double) keeps the binary error; for example 0.1 is not exact.
        BigDecimal bigDecimal1 = new BigDecimal(minuend);
        BigDecimal bigDecimal2 = new BigDecimal(subtrahend);
        // Mode 4 is ROUND_HALF_UP to two decimals: 10.0 minus 3.335 gives 6.67 or 6.66 depending
        // on the binary value.
        return bigDecimal1.subtract(bigDecimal2).setScale(2, 4).doubleValue();
    }
}
