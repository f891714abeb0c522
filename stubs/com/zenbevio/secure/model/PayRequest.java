// Stand-in for the payment SDK (billing, not served): the payment the merchant asks for.
package com.zenbevio.secure.model;

import java.io.Serializable;

public class PayRequest implements Serializable {
    private static final long serialVersionUID = 1L;
    public String pay_product;
    /** The card number entered for the payment. */
    public String bank_no;
    public String money_order;
    public String repayment_no;
    /** The repayment plan as JSON object text. */
    public String repayment_plan;
}
