/*
 * Describes one investment product for list and detail display: identity and titles, feature tags,
 * amounts, term, yield figures, brand, risk and security texts, activity links and several integer
 * flags. Money and yields are BigDecimal while progress is a float and the flags are ints, so an
 * unset int reads as 0 and an unset BigDecimal as null. Every field has a plain getter and setter
 * with no validation or derived values, so rules such as the order between minimum and maximum
 * amounts are not enforced here. The class is Serializable, so each field type must stay
 * serializable for whole products to pass through Java serialization.
 */
package com.prilator.model_new;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * @Description    产品实体类
 */

public class Product implements Serializable{
    /**
     * Kept at 1; changing it makes products serialized under the old value fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
    private int id;             //产品id
    private String title;       //产品名称
    private String orderNumber;     //产品编号
    private String shortTitle;      //产品短名
    /**
     * Held as text though it denotes a span of time; nothing here converts it, so countdown
     * arithmetic needs it parsed first.
     */
    private String snappingTime;    //剩余秒杀时间——即距离秒杀开始的剩余时间
    private String tag1;            //特色1
    private String tag2;            //特色2
    private String tag3;            //特色3
    private String tagTitle;        //特色标题
    /**
     * BigDecimal keeps money exact; comparisons should use compareTo, since equals also compares
     * scale, so 100.0 and 100.00 are not equal.
     */
    private BigDecimal surplusMoney;    //剩余未投资金额
    private BigDecimal addMoney;    //递增金额
    private int isCurrUserNovice;   //当前登录用户是否已经投资此项目
    private int isNovice;        //新手标，加息标专享标识
    /**
     * A float rather than BigDecimal, so a ratio such as 2/3 is stored as an approximation, about
     * 0.6666667.
     */
    private float rateProgress;     //募集完成比
    private int status;         //状态
    /**
     * The number alone; its unit comes from termType, so 3 with a month unit and 3 with a day unit
     * mean different spans.
     */
    private int term;           //期限
    private String termType;        //期限单位——天or月
    private String brandName;       //品牌
    private String brandLogoUrl;    //品牌logo
    private BigDecimal minMoney;    //最小购买金额
    private BigDecimal maxMoney;    //最大购买金额
    private String startInterestDate;  //开始生息时间
    private String endInterestDate;    //结束生息时间
    /**
     * No code here computes maxAnnualYield from this and the other yield parts, so whoever fills
     * the product supplies each of them.
     */
    private BigDecimal productAnnualYield;  //年利率（不包含了年化收益）
    private BigDecimal raisingPeriodYield;   //募集期收益率
    private BigDecimal addAnnualYield;      //加息收益率
    private BigDecimal expAnnualYield;      //体验金收益率
    private BigDecimal maxAnnualYield;      //最大收益率
    private BigDecimal giveMoney;           //赠送现金
    private BigDecimal giveScore;           //赠送积分
    private String security;        //安全保障
    private String securityBriefly;     //安全保障简述
    private String riskGrade;       //风险等级
    private String startScale;      //起投规模
    private String insDesc;         //机构介绍
    private String summary;         //投资组合
    private String summaryBriefly;      //投资组合简述
    private String characteristic;      //特性
    private String characteristicBriefly;   //特性简述
    private String fundTo;          //资金投向
    private String fundToBriefly;       //资金投向简述
    /**
     * Seconds stored as a String; a value like "1800" has to be parsed before it can be compared
     * with a clock.
     */
    private String buyExpiredTime;      //投标有效期(秒数)
    private String actDesc;         //活动简介
    private String actUrl;          //具体活动链接
    /**
     * The test is on two exact values, so any other number, for example 1 or 5, counts as a
     * regular product.
     */
    private int type;           //项目类别   type≠3且type≠4均为常规项目   type=3为秒杀项目  type=4为抽奖项目
    private int seckill;            //是否是秒杀专享标识
    /**
     * Only the values 0, 1 and 2 carry meaning for seckill products, and 0 is also the default
     * when nothing sets the field.
     */
    private int remindStatus;       //若非秒杀项目，remindStatus=0    若是秒杀项目，remindStatus：0 秒杀项目未提醒 ，1 秒杀项目已提醒，2 秒杀项目已经开抢
    /**
     * An int flag, so an unset value reads 0 and lands in the first case described above.
     */
    private int isExistDoc;         //非散标（包含或没包含债权文件）设为0，  散标（包括包含债权文件设1）

    public String getSnappingTime() {
        return snappingTime;
    }

    public int getId() {
        return id;
    }

    public String getTag1() {
        return tag1;
    }

    public String getTag2() {
        return tag2;
    }

    public String getTag3() {
        return tag3;
    }

    public String getTagTitle() {
        return tagTitle;
    }

    /**
     * Returns the reference itself; BigDecimal is immutable, so callers cannot alter the product
     * through it.
     */
    public BigDecimal getSurplusMoney() {
        return surplusMoney;
    }

    public float getRateProgress() {
        return rateProgress;
    }

    public int getStatus() {
        return status;
    }

    public int getTerm() {
        return term;
    }

    public String getTermType() {
        return termType;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getBrandLogoUrl() {
        return brandLogoUrl;
    }

    public BigDecimal getMinMoney() {
        return minMoney;
    }

    public BigDecimal getMaxMoney() {
        return maxMoney;
    }

    public String getStartInterestDate() {
        return startInterestDate;
    }

    public String getEndInterestDate() {
        return endInterestDate;
    }

    public BigDecimal getProductAnnualYield() {
        return productAnnualYield;
    }

    public BigDecimal getRaisingPeriodYield() {
        return raisingPeriodYield;
    }

    public BigDecimal getAddAnnualYield() {
        return addAnnualYield;
    }

    public BigDecimal getExpAnnualYield() {
        return expAnnualYield;
    }

    public BigDecimal getMaxAnnualYield() {
        return maxAnnualYield;
    }

    public BigDecimal getGiveMoney() {
        return giveMoney;
    }

    public BigDecimal getGiveScore() {
        return giveScore;
    }

    public String getSecurity() {
        return security;
    }

    public String getSecurityBriefly() {
        return securityBriefly;
    }

    public String getRiskGrade() {
        return riskGrade;
    }

    public String getStartScale() {
        return startScale;
    }

    public String getInsDesc() {
        return insDesc;
    }

    public String getSummary() {
        return summary;
    }

    public String getSummaryBriefly() {
        return summaryBriefly;
    }

    public String getCharacteristic() {
        return characteristic;
    }

    public String getCharacteristicBriefly() {
        return characteristicBriefly;
    }

    public String getFundTo() {
        return fundTo;
    }

    public String getFundToBriefly() {
        return fundToBriefly;
    }

    public String getBuyExpiredTime() {
        return buyExpiredTime;
    }

    public String getActDesc() {
        return actDesc;
    }

    public String getActUrl() {
        return actUrl;
    }

    public void setSnappingTime(String snappingTime) {
        this.snappingTime = snappingTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTag1(String tag1) {
        this.tag1 = tag1;
    }

    public void setTag2(String tag2) {
        this.tag2 = tag2;
    }

    public void setTag3(String tag3) {
        this.tag3 = tag3;
    }

    public void setTagTitle(String tagTitle) {
        this.tagTitle = tagTitle;
    }

    public void setSurplusMoney(BigDecimal surplusMoney) {
        this.surplusMoney = surplusMoney;
    }

    public void setRateProgress(float rateProgress) {
        this.rateProgress = rateProgress;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTerm(int term) {
        this.term = term;
    }

    public void setTermType(String termType) {
        this.termType = termType;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setBrandLogoUrl(String brandLogoUrl) {
        this.brandLogoUrl = brandLogoUrl;
    }

    public void setMinMoney(BigDecimal minMoney) {
        this.minMoney = minMoney;
    }

    public void setMaxMoney(BigDecimal maxMoney) {
        this.maxMoney = maxMoney;
    }

    public void setStartInterestDate(String startInterestDate) {
        this.startInterestDate = startInterestDate;
    }

    public void setEndInterestDate(String endInterestDate) {
        this.endInterestDate = endInterestDate;
    }

    public void setProductAnnualYield(BigDecimal productAnnualYield) {
        this.productAnnualYield = productAnnualYield;
    }

    public void setRaisingPeriodYield(BigDecimal raisingPeriodYield) {
        this.raisingPeriodYield = raisingPeriodYield;
    }

    public void setAddAnnualYield(BigDecimal addAnnualYield) {
        this.addAnnualYield = addAnnualYield;
    }

    public void setExpAnnualYield(BigDecimal expAnnualYield) {
        this.expAnnualYield = expAnnualYield;
    }

    public void setMaxAnnualYield(BigDecimal maxAnnualYield) {
        this.maxAnnualYield = maxAnnualYield;
    }

    public void setGiveMoney(BigDecimal giveMoney) {
        this.giveMoney = giveMoney;
    }

    public void setGiveScore(BigDecimal giveScore) {
        this.giveScore = giveScore;
    }

    public void setSecurity(String security) {
        this.security = security;
    }

    public void setSecurityBriefly(String securityBriefly) {
        this.securityBriefly = securityBriefly;
    }

    public void setRiskGrade(String riskGrade) {
        this.riskGrade = riskGrade;
    }

    public void setStartScale(String startScale) {
        this.startScale = startScale;
    }

    public void setInsDesc(String insDesc) {
        this.insDesc = insDesc;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setSummaryBriefly(String summaryBriefly) {
        this.summaryBriefly = summaryBriefly;
    }

    public void setCharacteristic(String characteristic) {
        this.characteristic = characteristic;
    }

    public void setCharacteristicBriefly(String characteristicBriefly) {
        this.characteristicBriefly = characteristicBriefly;
    }

    public void setFundTo(String fundTo) {
        this.fundTo = fundTo;
    }

    public void setFundToBriefly(String fundToBriefly) {
        this.fundToBriefly = fundToBriefly;
    }

    public void setBuyExpiredTime(String buyExpiredTime) {
        this.buyExpiredTime = buyExpiredTime;
    }

    public void setActDesc(String actDesc) {
        this.actDesc = actDesc;
    }

    public void setActUrl(String actUrl) {
        this.actUrl = actUrl;
    }

    /**
     * Static, so it returns the class constant and is not an instance property; bean introspection
     * skips static methods, so it adds no key when an instance is mapped to JSON.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getShortTitle() {
        return shortTitle;
    }

    public void setShortTitle(String shortTitle) {
        this.shortTitle = shortTitle;
    }

    public BigDecimal getAddMoney() {
        return addMoney;
    }

    public void setAddMoney(BigDecimal addMoney) {
        this.addMoney = addMoney;
    }

    /**
     * An int flag like isNovice; no shown code compares it with type, so a product may carry
     * seckill set while type is not 3.
     */
    public int getSeckill() {
        return seckill;
    }

    public void setSeckill(int seckill) {
        this.seckill = seckill;
    }

    public int getIsNovice() {
        return isNovice;
    }

    public void setIsNovice(int isNovice) {
        this.isNovice = isNovice;
    }


    /**
     * Returns the raw code without mapping it; readers apply the 3 and 4 cases noted on the field
     * themselves.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns the raw state code; nothing here checks that it is 0 for non-seckill products.
     */
    public int getRemindStatus() {
        return remindStatus;
    }

    public void setRemindStatus(int remindStatus) {
        this.remindStatus = remindStatus;
    }

    public int getIsCurrUserNovice() {
        return isCurrUserNovice;
    }

    public void setIsCurrUserNovice(int isCurrUserNovice) {
        this.isCurrUserNovice = isCurrUserNovice;
    }

    public int getIsExistDoc() {
        return isExistDoc;
    }

    public void setIsExistDoc(int isExistDoc) {
        this.isExistDoc = isExistDoc;
    }

    /** The expected annual yield in percent (the earlier home shows it as "8.0%"). */
    private BigDecimal expectedYield;
    /** The upper end of a floating product's (type 101) yield range, in percent. */
    private BigDecimal change250;

    /**
     * Returns null until set; no other member computes it from productAnnualYield or
     * addAnnualYield, so it can disagree with them if filled from a different source.
     */
    public BigDecimal getExpectedYield() {
        return expectedYield;
    }

    public void setExpectedYield(BigDecimal expectedYield) {
        this.expectedYield = expectedYield;
    }

    /**
     * Returns the stored upper bound as given; nothing here checks that it is not below
     * expectedYield.
     */
    public BigDecimal getChange250() {
        return change250;
    }

    public void setChange250(BigDecimal change250) {
        this.change250 = change250;
    }



}
