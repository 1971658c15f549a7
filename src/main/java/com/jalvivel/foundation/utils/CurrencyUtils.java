package com.jalvivel.foundation.utils;

import java.util.Currency;

public class CurrencyUtils {

    /** The symbol of an ISO 4217 currency code, e.g. "$" for USD; the code itself when unknown. */
    public static String getCurrencySymbol(String currencyCode) {
        try {
            return Currency.getInstance(currencyCode).getSymbol();
        } catch (Exception e) {
            return currencyCode;
        }
    }
}
