// Stand-in for the payment SDK (billing, not served): the payer's and merchant's basic data.
package com.zenbevio.secure.model;

import java.io.Serializable;
import java.util.List;

public class BasicInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    public String name_trader;
    public String mod_passwd;
    public BankCard firstcard_bind;
    public List<BankCard> bindcards;
}
