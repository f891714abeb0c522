// Stand-in for the payment SDK's order model (billing, not served): holds the order the server sends.
package com.zenbevio.pay.utils;

import java.io.Serializable;

/**
 * The order fields the payment company's SDK takes (its JSON is what the app hands to
 * MobileSecurePayer), as the server sends them.
 */
public class PayOrder implements Serializable {
    private static final long serialVersionUID = 1L;
    private String oid_partner;
    private String busi_partner;
    private String no_order;
    private String dt_order;
    private String name_goods;
    private String info_order;
    private String money_order;
    private String valid_order;
    private String user_id;
    private String acct_name;
    private String id_no;
    private String card_no;
    private String sign_type;
    private String sign;
    private String ll_pub_key;

    public String getLl_pub_key() {
        return ll_pub_key;
    }

    public String getNo_order() {
        return no_order;
    }

    public String getMoney_order() {
        return money_order;
    }
}
