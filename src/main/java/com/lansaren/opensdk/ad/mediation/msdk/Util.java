package com.lansaren.opensdk.ad.mediation.msdk;

public class Util {

    /**
     * GroMore's price text (pre-ECPM) as a number; 0 for null, empty, non-numeric or non-finite
     * text.
     */
    public static double ecpm(String price) {
        if (price == null || price.isEmpty()) {
            return 0;
        }
        try {
            double value = Double.parseDouble(price);
            return Double.isNaN(value) || Double.isInfinite(value) ? 0 : value;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
