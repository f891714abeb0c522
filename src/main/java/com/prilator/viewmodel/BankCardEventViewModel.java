/*
 * Base view model with empty bank-card-selected and bank-card-added hooks that subclasses can
 * override.
 */
package com.prilator.viewmodel;

import com.prilator.eventbus.BankCardEvent;

public class BankCardEventViewModel extends BaseViewModel {

    public BankCardEventViewModel() {

    }

    protected void onBankCardSelected(BankCardEvent event) {

    }

    protected void onBankCardAdded(BankCardEvent event) {

    }
}
