// Stand-in for the payment SDK's order model (billing, not served): holds the order the server sends.
package com.zenbevio.pay.utils;

import java.io.Serializable;

public class PayOrder implements Serializable {
    private static final long serialVersionUID = 1L;
    private String ll_pub_key;

    public String getLl_pub_key() {
        return ll_pub_key;
    }
}
