/*
 * Carries a bundle of startup settings in one Serializable object: product catalog entries,
 * condition groups, a set of strings (most named as URLs, plus two message strings), two Byte
 * flags, one BigDecimal value and the registration agreements. It only stores and returns values;
 * nothing checks, parses or opens the strings. Every field, the lists included, stays null until a
 * setter or a deserializer fills it. For the whole object to be written, each list and its
 * elements must be Serializable at runtime.
 */
package com.prilator.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class ProductsInit implements Serializable{

    /**
     * Keep unchanged while serialized instances may exist; changing it makes deserializing older
     * streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = 8259724168365197171L;

    private List<ProductsCatalog> typeList;

    /**
     * Each ProductsCondition carries its own id together with its select and sort lists.
     */
    private List<ProductsCondition> conditionList;


    /**
     * isEncrypt and isMatch are Byte wrappers, so unboxing them or comparing them with == against
     * a primitive throws NullPointerException when unset.
     */
    private Byte isEncrypt;

    private String riskEvaluateUrl;

    private String newerPackageUrl;

    private String inviteFriendUrl;

    private String aboutUsUrl;

    private String discoverHomeUrl;

    private String limitExplainUrl;

    private String safeLinkUrl;

    private String qrCodeUrl;

    private Byte isMatch;

    /**
     * BigDecimal, so compare with compareTo rather than equals when the scale may differ.
     */
    private BigDecimal yuecunPlus;

    /**
     * Stored by reference; a caller mutating the list it passed in or read out changes what this
     * object holds.
     */
    private List<Agreement> registerAgreementList;

    private String pdfUrl;

    private String operatorUrl;

    private String limitUrl;

    private String webPayUrl;

    private String webPayMsg;

    private String phonePayMsg;

    /**
     * Getters return the stored list itself, not a copy.
     */
    public List<ProductsCatalog> getTypeList() {
        return typeList;
    }

    public void setTypeList(List<ProductsCatalog> typeList) {
        this.typeList = typeList;
    }

    public List<ProductsCondition> getConditionList() {
        return conditionList;
    }

    public void setConditionList(List<ProductsCondition> conditionList) {
        this.conditionList = conditionList;
    }

    public Byte getIsEncrypt() {
        return isEncrypt;
    }

    public void setIsEncrypt(Byte isEncrypt) {
        this.isEncrypt = isEncrypt;
    }

    public String getRiskEvaluateUrl() {
        return riskEvaluateUrl;
    }

    public void setRiskEvaluateUrl(String riskEvaluateUrl) {
        this.riskEvaluateUrl = riskEvaluateUrl;
    }

    public String getNewerPackageUrl() {
        return newerPackageUrl;
    }

    public void setNewerPackageUrl(String newerPackageUrl) {
        this.newerPackageUrl = newerPackageUrl;
    }

    public String getInviteFriendUrl() {
        return inviteFriendUrl;
    }

    public void setInviteFriendUrl(String inviteFriendUrl) {
        this.inviteFriendUrl = inviteFriendUrl;
    }

    public String getAboutUsUrl() {
        return aboutUsUrl;
    }

    public void setAboutUsUrl(String aboutUsUrl) {
        this.aboutUsUrl = aboutUsUrl;
    }

    public String getDiscoverHomeUrl() {
        return discoverHomeUrl;
    }

    public void setDiscoverHomeUrl(String discoverHomeUrl) {
        this.discoverHomeUrl = discoverHomeUrl;
    }

    public String getLimitExplainUrl() {
        return limitExplainUrl;
    }

    public void setLimitExplainUrl(String limitExplainUrl) {
        this.limitExplainUrl = limitExplainUrl;
    }

    public String getSafeLinkUrl() {
        return safeLinkUrl;
    }

    public void setSafeLinkUrl(String safeLinkUrl) {
        this.safeLinkUrl = safeLinkUrl;
    }

    public String getQrCodeUrl() {
        return qrCodeUrl;
    }

    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
    }

    public Byte getIsMatch() {
        return isMatch;
    }

    public void setIsMatch(Byte isMatch) {
        this.isMatch = isMatch;
    }

    public BigDecimal getYuecunPlus() {
        return yuecunPlus;
    }

    public void setYuecunPlus(BigDecimal yuecunPlus) {
        this.yuecunPlus = yuecunPlus;
    }

    public List<Agreement> getRegisterAgreementList() {
        return registerAgreementList;
    }

    public void setRegisterAgreementList(List<Agreement> registerAgreementList) {
        this.registerAgreementList = registerAgreementList;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    public void setPdfUrl(String pdfUrl) {
        this.pdfUrl = pdfUrl;
    }

    public String getOperatorUrl() {
        return operatorUrl;
    }

    public void setOperatorUrl(String operatorUrl) {
        this.operatorUrl = operatorUrl;
    }

    public String getLimitUrl() {
        return limitUrl;
    }

    public void setLimitUrl(String limitUrl) {
        this.limitUrl = limitUrl;
    }

    public String getWebPayUrl() {
        return webPayUrl;
    }

    public void setWebPayUrl(String webPayUrl) {
        this.webPayUrl = webPayUrl;
    }

    /**
     * The accessors for webPayMsg and phonePayMsg are interleaved below; each still reads or
     * writes only its own field.
     */
    public String getPhonePayMsg() {
        return phonePayMsg;
    }

    public void setWebPayMsg(String webPayMsg) {
        this.webPayMsg = webPayMsg;
    }

    public void setPhonePayMsg(String phonePayMsg) {
        this.phonePayMsg = phonePayMsg;
    }

    public String getWebPayMsg() {
        return webPayMsg;
    }
}
