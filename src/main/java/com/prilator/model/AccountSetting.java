/*
 * Carries profile, identity and bank-card strings plus a notice object as plain observable
 * properties; each field has a getter and a setter and no other logic. Every getter except
 * getNoticeModel is @Bindable so layouts can bind to it, but setters only assign and raise no
 * change notification, so a bound view reflects new values only after a notification or a
 * rebinding.
 */
package com.prilator.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

public class AccountSetting extends BaseObservable {

   private String flowContent;
    private String portraitUrl;
    private String mobile;
    private String realName;
    private String userIdNumber;
    private String bankName;
    private String bankCardNumber;
    private String bankLogoUrl;
    private String riskAppetiteDescription;
    /**
     * Primitive int, so it reads 0 when never set; what each value means is decided by callers,
     * not here.
     */
    private int isFastUser;
    private NoticeModel noticeModel;

    @Bindable
    public String getFlowContent() {
        return flowContent;
    }

    public void setFlowContent(String flowContent) {
        this.flowContent = flowContent;
    }

    @Bindable
    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    @Bindable
    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    @Bindable
    public String getUserIdNumber() {
        return userIdNumber;
    }

    public void setUserIdNumber(String userIdNumber) {
        this.userIdNumber = userIdNumber;
    }

    @Bindable
    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    @Bindable
    public String getBankCardNumber() {
        return bankCardNumber;
    }

    public void setBankCardNumber(String bankCardNumber) {
        this.bankCardNumber = bankCardNumber;
    }

    @Bindable
    public String getBankLogoUrl() {
        return bankLogoUrl;
    }

    public void setBankLogoUrl(String bankLogoUrl) {
        this.bankLogoUrl = bankLogoUrl;
    }

    @Bindable
    public String getPortraitUrl() {
        return portraitUrl;
    }

    public void setPortraitUrl(String portraitUrl) {
        this.portraitUrl = portraitUrl;
    }

    @Bindable
    public String getRiskAppetiteDescription() {
        return riskAppetiteDescription;
    }

    public void setRiskAppetiteDescription(String riskAppetiteDescription) {
        this.riskAppetiteDescription = riskAppetiteDescription;
    }

    @Bindable
    public int getIsFastUser() {
        return isFastUser;
    }

    public void setIsFastUser(int isFastUser) {
        this.isFastUser = isFastUser;
    }

    public NoticeModel getNoticeModel() {
        return noticeModel;
    }

    public void setNoticeModel(NoticeModel noticeModel) {
        this.noticeModel = noticeModel;
    }
}
