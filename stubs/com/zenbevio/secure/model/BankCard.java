// Stand-in for the payment SDK (billing, not served): a bound bank card.
package com.zenbevio.secure.model;

import java.io.Serializable;

public class BankCard implements Serializable {
    private static final long serialVersionUID = 1L;
    /** The mobile number bound to the card. */
    public String bind_mob;
    public String cardno;
}
