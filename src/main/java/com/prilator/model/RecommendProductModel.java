/*
 * Serializable data object for one recommended product: yields, term and termType, tags, minimum
 * and remaining amounts, several status flags and three time strings. It performs no logic;
 * getters and setters store and return fields unchanged. What the flag values mean and which
 * format the time strings use both come from whatever fills the object.
 */
package com.prilator.model;

import java.io.Serializable;
import java.math.BigDecimal;

public class RecommendProductModel implements Serializable{

    /**
     * Must stay the same while serialized copies exist, or reading them fails with
     * InvalidClassException.
     */
    private static final long serialVersionUID = -1040289165315075495L;

    /**
     * id is an Integer, so it reads as null when unset, and unboxing it into an int throws
     * NullPointerException.
     */
    private Integer id;
    private Byte type;//产品类型
    private Integer globalParentType;//一级分类id
    private Integer globalType;//二级分类id
    private String productName;//名称
    /**
     * Both yields are BigDecimal; compare them with compareTo, since equals treats 6.5 and 6.50 as
     * different.
     */
    private BigDecimal expAnnualYield;//期望年化收益率
    private BigDecimal maxAnnualYield;//最高年化收益率
    /**
     * Read term together with termType; neither is validated or converted here.
     */
    private Integer term;//投资期限
    private String termType;//产品期限单位
    private String recommendDesc;//推荐描述
    private String tag1;//标签描述1
    private String tag2;//标签描述2
    /**
     * operationalAnnotation, iscash, remindStatus and isSelect are primitive bytes, so an unset
     * value reads as 0 and cannot be told apart from an explicit 0.
     */
    private byte operationalAnnotation;//运营注解
    private BigDecimal minMoney;//最少投资金额
    private byte iscash;//现金券标识
    private byte remindStatus;//预约提醒标识
    private byte isSelect;//预约产品记录状态
    /**
     * snappingTime, buyExpiredTime and nowTime are kept as strings; no parsing happens here, so
     * comparing them as times requires the caller to parse them with the format their source uses.
     */
    private String snappingTime;//抢购时间
    private String buyExpiredTime;
    private String tagTitle;//标识
    /**
     * isNovice and status are nullable Byte flags, unlike the primitive byte flags above, so a
     * missing value reads as null rather than 0; isCycle behaves the same way.
     */
    private Byte isNovice;//新手标标识
    private Byte status;//预约状态
    /**
     * Nothing here checks surplusMoney against minMoney, so a remaining amount below the minimum
     * is stored as given.
     */
    private BigDecimal surplusMoney;//剩余金额
    private String nowTime;//当前时间
    private Byte isCycle;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Byte getType() {
        return type;
    }

    public void setType(Byte type) {
        this.type = type;
    }

    public Integer getGlobalParentType() {
        return globalParentType;
    }

    public void setGlobalParentType(Integer globalParentType) {
        this.globalParentType = globalParentType;
    }

    public Integer getGlobalType() {
        return globalType;
    }

    public void setGlobalType(Integer globalType) {
        this.globalType = globalType;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public BigDecimal getExpAnnualYield() {
        return expAnnualYield;
    }

    public void setExpAnnualYield(BigDecimal expAnnualYield) {
        this.expAnnualYield = expAnnualYield;
    }

    public BigDecimal getMaxAnnualYield() {
        return maxAnnualYield;
    }

    public void setMaxAnnualYield(BigDecimal maxAnnualYield) {
        this.maxAnnualYield = maxAnnualYield;
    }

    public Integer getTerm() {
        return term;
    }

    public void setTerm(Integer term) {
        this.term = term;
    }

    public String getTermType() {
        return termType;
    }

    public void setTermType(String termType) {
        this.termType = termType;
    }

    public String getRecommendDesc() {
        return recommendDesc;
    }

    public void setRecommendDesc(String recommendDesc) {
        this.recommendDesc = recommendDesc;
    }

    public String getTag1() {
        return tag1;
    }

    public void setTag1(String tag1) {
        this.tag1 = tag1;
    }

    public String getTag2() {
        return tag2;
    }

    public void setTag2(String tag2) {
        this.tag2 = tag2;
    }

    public byte getOperationalAnnotation() {
        return operationalAnnotation;
    }

    public void setOperationalAnnotation(byte operationalAnnotation) {
        this.operationalAnnotation = operationalAnnotation;
    }

    public BigDecimal getMinMoney() {
        return minMoney;
    }

    public void setMinMoney(BigDecimal minMoney) {
        this.minMoney = minMoney;
    }

    public byte getIscash() {
        return iscash;
    }

    public void setIscash(byte iscash) {
        this.iscash = iscash;
    }

    public byte getRemindStatus() {
        return remindStatus;
    }

    public void setRemindStatus(byte remindStatus) {
        this.remindStatus = remindStatus;
    }

    public byte getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(byte isSelect) {
        this.isSelect = isSelect;
    }

    public String getSnappingTime() {
        return snappingTime;
    }

    public void setSnappingTime(String snappingTime) {
        this.snappingTime = snappingTime;
    }

    public String getBuyExpiredTime() {
        return buyExpiredTime;
    }

    public void setBuyExpiredTime(String buyExpiredTime) {
        this.buyExpiredTime = buyExpiredTime;
    }

    public String getTagTitle() {
        return tagTitle;
    }

    public void setTagTitle(String tagTitle) {
        this.tagTitle = tagTitle;
    }

    public Byte getIsNovice() {
        return isNovice;
    }

    public void setIsNovice(Byte isNovice) {
        this.isNovice = isNovice;
    }

    public Byte getStatus() {
        return status;
    }

    public void setStatus(Byte status) {
        this.status = status;
    }

    public BigDecimal getSurplusMoney() {
        return surplusMoney;
    }

    public void setSurplusMoney(BigDecimal surplusMoney) {
        this.surplusMoney = surplusMoney;
    }

    public Byte getIsCycle() {
        return isCycle;
    }

    public void setIsCycle(Byte isCycle) {
        this.isCycle = isCycle;
    }

    public String getNowTime() {
        return nowTime;
    }

    public void setNowTime(String nowTime) {
        this.nowTime = nowTime;
    }
}
