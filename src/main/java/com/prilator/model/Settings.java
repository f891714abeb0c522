/*
 * Reads two payment switches from a JSON object once, in the constructor, and exposes them
 * read-only afterwards.
 */
package com.prilator.model;

import org.json.JSONObject;

/**
 * Payment settings of the old generation's settings screen.
 */
public class Settings {

    private boolean thirdPartyPaymentEnabled;
    private boolean bankCardEnabled;

    public Settings(JSONObject json) {
        // A null object leaves both flags false, and so does a missing or non-boolean key, because
        // optBoolean defaults to false.
        if (json != null) {
            thirdPartyPaymentEnabled = json.optBoolean("thirdPartyPaymentEnabled");
            bankCardEnabled = json.optBoolean("bankCardEnabled");
        }
    }

    public boolean hasThirdPartyPaymentEnabled() {
        return thirdPartyPaymentEnabled;
    }

    public boolean isBankCardEnabled() {
        return bankCardEnabled;
    }
}
