/*
 * The card details live in a static field, so they last as long as the process and are lost when
 * it ends.
 */
package com.prilator.api;

import com.prilator.model_new.BankCard;

/**
 * What the earlier version's card binding keeps for the session: the card details last entered
 * or fetched, which the bind screens fill their fields from when they open again. Null until set.
 */
public class SessionHolder {

    public static BankCard bindInfo;
}
