/*
 * Immutable carrier of the verification state for the first password-recovery step, stored
 * unchecked from the constructor argument.
 */
package com.prilator.eventbus;

/**
 * 找回密码第一步
 * 
 *
 */
public class FindFirstStepEvent {
    // 0为还没验证，1为银行卡已验证，2为实名认证已通过
    private int isAuthBankCard;
    
    public FindFirstStepEvent(int isAuthBankCard) {
        this.isAuthBankCard = isAuthBankCard;
    }
    
    public int getIsAuthBankCard() {
        return isAuthBankCard;
    }
}
