// Stand-in for the payment SDK (billing, not served): one bank card kind found by a card check.
package com.zenbevio.secure.model;

public class BankItem {
    /** The number of digits of this kind of card, as a decimal string. */
    public String cardlength;
}
