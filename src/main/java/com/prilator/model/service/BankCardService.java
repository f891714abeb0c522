/*
 * Process-wide singleton that starts the bank-card query: it posts to the query URL with the
 * application context and passes the result to a BankCardCallback, optionally tagged with a
 * request type.
 */
package com.prilator.model.service;

import com.prilator.android.DYApplication;
import com.prilator.network.BankCardCallback;
import com.prilator.network.HttpRequests;
import com.prilator.common.ApiUrls;

/**
 * 银行卡信息业务类
 */
public class BankCardService {

    private BankCardService() {}

    /**
     * Holder idiom: the instance is created only when getInstance first touches this class, and
     * the JVM's class initialisation makes that creation thread-safe.
     */
    private static class BankCardServiceHolder {
        private static final BankCardService instance = new BankCardService();
    }

    public static BankCardService getInstance() {
        return BankCardServiceHolder.instance;
    }

    public void queryBankCard() {
        queryBankCard(0);
    }

    public void queryBankCard(int requestType) {
        // A requestType of 0 or less uses the callback's no-argument constructor, so the
        // no-argument queryBankCard() and queryBankCard(-5) produce the same request.
        HttpRequests.post2(DYApplication.getAppContext(), ApiUrls.getQueryBankCardUrl(), requestType <= 0 ? new BankCardCallback() : new BankCardCallback(requestType));
    }

}
