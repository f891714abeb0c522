/*
 * Holds the data for a smart-product introduction page: name and type, expected and increased
 * yields, cycle and lock periods, minimum amount, rating, notices, chart points, novice and coupon
 * flags, subsidy figures and several page addresses. Every getter except getChartUrl carries
 * @Bindable, so the data binding library generates a BR id for each of those properties. Setters
 * only assign the field and do not call notifyPropertyChanged. As a Serializable subclass of
 * BaseObservable, its own fields are written in serialized form but listener state is not.
 */
package com.prilator.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import com.prilator.view.chart.SmartPoint;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * 智能理财产品介绍model类
 *
 */
public class SmartProductModel extends BaseObservable implements Serializable {


    /**
     * Besides fixing the stream version, serialization needs both lists, the notice list and
     * pList, to be serializable implementations whose SmartProductNoticeModel and SmartPoint
     * elements are serializable too.
     */
    private static final long serialVersionUID = -2979941120049051489L;

    /**
     * id
     */
    private Integer id;

    /**
     * 产品名称
     */
    private String name;

    /**
     * 类型：1-宜盈通（普通），2-宜享通，3-宜盈通（高端）
     */
    private Byte type;

    /**
     * 预期年化收益
     */
    private BigDecimal expAnnuaYield;

    /**
     * 是否有加息 0--没有 !0--有加息
     */
    private Byte isYieldIncrease;

    /**
     * 加息天数
     */
    private Integer increasePeriods;

    /**
     * 起始加息利率——百分之
     */
    private BigDecimal increaseStartAnnualYield;

    /**
     * 加息利率——百分之
     */
    private BigDecimal increaseAnnualYield;

    /**
     * 最大加息利率——百分之
     */
    private BigDecimal maxIncreaseAnnualYield;

    /**
     * 循环周期
     */
    private int isCycle;

    /**
     * 循环天数
     */
    private Integer cycleDay;

    /**
     * 最大周期
     */
    private Integer maxCycle;

    /**
     * 锁定天数（当isYieldIncrease等于0时代表锁定天数，不为0时代表加息天数）
     */
    private Integer lockDay;

    /**
     * 最小购买
     */
    private BigDecimal minMoney;

    /**
     * 如果是定期表示是周年化，否则表示日化
     */
    private Byte isCapitalProduct;

    /**
     * 运营标注：1-精选债权项目，2-精选顾问项目，3-天天盈，4-车贷宝
     */
    private Byte operationalAnnotation;

    /**
     * 理财评级
     */
    private BigDecimal rating;

    /**
     * 公告
     */
    private List<SmartProductNoticeModel> list;

    /**
     * 产品状态
     */
    private Byte status;

    /**
     * 每年多少天
     */
    private String perAnnumTime;

    /**
     * 剩余金额
     */
    private BigDecimal surplusMoney;

    /**
     * 加息页面规则说明
     */
    private String jpPageDesc;

    /**
     * 详情页面最下面的两行字，依次显示：
     * 出售本金=持有本金1000*（1+0.25%+0.25%+0.25%）*1期=1007.5元，预期收益=100出售数量*4.01%年化收益*1期锁定期时间/ 365天=1元
     */
    private String detailExampleDesc;

    /**
     * 出售提示
     */
    private String detailSellTip;

    /**
     * 曲线
     */
    private List<SmartPoint> pList;


    /**
     * 抢购时间
     */
    private String snappingTime;

    /**
     * 表示该用户是否为新手 null或0:代表该用户不是新手，3:代表该用户是新手
     */
    private Byte isNovice;

    /**
     * 宜享通提示语
     */
    private String yieldHelpDesc;


    /**
     * 提醒状态
     */
    private int remindStatus;

    /**
     * 标的父类型
     */
    private Integer globalParentType;

    /**
     * 标的类型
     */
    private Integer globalType;

    /**
     * 是否新手项目 1:是 2:不是
     */
    private Byte isNewbie;

    /**
     * 组合产品id，isCombination字段为1时，返回组合产品的组合id
     */
    private Integer combinationId;

    /**
     * 安全保障h5页面地址
     */
    private String securityUrl;

    /**
     * 资产介绍h5页面地址
     */
    private String assetUrl;

    /**
     * 规则说明h5页面地址
     */
    private String ruleUrl;

    /**
     * 项目简介h5页面地址
     */
    private String summaryUrl;

    /**
     * 项目详情h5页面地址
     */
    private String detailUrl;

    /**
     * 是否能使用优惠券 1：可以使用 2：不可用
     */
    private Byte isCoupon;

    /**
     * 补贴前预期（综合）年化(%)
     */
    private BigDecimal beforeSubsidyAnnualYield;

    /**
     * 补贴预期（综合）年化(%)
     */
    private BigDecimal subsidyAnnualYield;

    /**
     * 补贴文案
     */
    private String subsidyDesc;

    /**
     * 补贴天数(如果补贴天数为0 或者为null 不显示本项)
     */
    private Integer subsidyDay;

    /**
     * Setters never call notifyPropertyChanged, so a layout bound to these properties shows a new
     * value only once the whole binding is re-evaluated. That happens, for example, after
     * notifyChange() or after the model is set on the binding again.
     */
    @Bindable
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    @Bindable
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Unlike the primitive type in the purchase model, this is a nullable Byte that can hold no
     * type at all. Unboxing a null value, for example in a switch, throws NullPointerException.
     */
    @Bindable
    public Byte getType() {
        return type;
    }

    public void setType(Byte type) {
        this.type = type;
    }

    /**
     * Compare this yield with compareTo rather than equals, since equals treats 4.01 and 4.010 as
     * different.
     */
    @Bindable
    public BigDecimal getExpAnnuaYield() {
        return expAnnuaYield;
    }

    public void setExpAnnuaYield(BigDecimal expAnnuaYield) {
        this.expAnnuaYield = expAnnuaYield;
    }

    /**
     * Nullable, so a test like getIsYieldIncrease() != 0 throws NullPointerException when it was
     * never set. The same flag decides how getLockDay is read, so the two should be set together.
     */
    @Bindable
    public Byte getIsYieldIncrease() {
        return isYieldIncrease;
    }

    public void setIsYieldIncrease(Byte isYieldIncrease) {
        this.isYieldIncrease = isYieldIncrease;
    }

    @Bindable
    public Integer getIncreasePeriods() {
        return increasePeriods;
    }

    public void setIncreasePeriods(Integer increasePeriods) {
        this.increasePeriods = increasePeriods;
    }

    /**
     * Start, step and maximum increase rates are three separate fields, and nothing here relates
     * them. Any check that the start rate plus its steps stays within the maximum belongs to the
     * caller.
     */
    @Bindable
    public BigDecimal getIncreaseStartAnnualYield() {
        return increaseStartAnnualYield;
    }

    public void setIncreaseStartAnnualYield(BigDecimal increaseStartAnnualYield) {
        this.increaseStartAnnualYield = increaseStartAnnualYield;
    }

    @Bindable
    public BigDecimal getIncreaseAnnualYield() {
        return increaseAnnualYield;
    }

    public void setIncreaseAnnualYield(BigDecimal increaseAnnualYield) {
        this.increaseAnnualYield = increaseAnnualYield;
    }

    @Bindable
    public BigDecimal getMaxIncreaseAnnualYield() {
        return maxIncreaseAnnualYield;
    }

    public void setMaxIncreaseAnnualYield(BigDecimal maxIncreaseAnnualYield) {
        this.maxIncreaseAnnualYield = maxIncreaseAnnualYield;
    }

    /**
     * isCycle is a primitive int defaulting to 0, while cycleDay and maxCycle are nullable
     * Integers. A cycle flag can therefore be set with no day count or cycle limit behind it.
     */
    @Bindable
    public int getIsCycle() {
        return isCycle;
    }

    public void setIsCycle(int isCycle) {
        this.isCycle = isCycle;
    }

    @Bindable
    public Integer getCycleDay() {
        return cycleDay;
    }

    public void setCycleDay(Integer cycleDay) {
        this.cycleDay = cycleDay;
    }

    @Bindable
    public Integer getMaxCycle() {
        return maxCycle;
    }

    public void setMaxCycle(Integer maxCycle) {
        this.maxCycle = maxCycle;
    }

    /**
     * Nullable; read it together with getIsYieldIncrease, because that flag decides which of its
     * two meanings applies.
     */
    @Bindable
    public Integer getLockDay() {
        return lockDay;
    }

    public void setLockDay(Integer lockDay) {
        this.lockDay = lockDay;
    }

    @Bindable
    public BigDecimal getMinMoney() {
        return minMoney;
    }

    public void setMinMoney(BigDecimal minMoney) {
        this.minMoney = minMoney;
    }

    @Bindable
    public Byte getIsCapitalProduct() {
        return isCapitalProduct;
    }

    public void setIsCapitalProduct(Byte isCapitalProduct) {
        this.isCapitalProduct = isCapitalProduct;
    }

    @Bindable
    public Byte getOperationalAnnotation() {
        return operationalAnnotation;
    }

    public void setOperationalAnnotation(Byte operationalAnnotation) {
        this.operationalAnnotation = operationalAnnotation;
    }

    @Bindable
    public BigDecimal getRating() {
        return rating;
    }

    public void setRating(BigDecimal rating) {
        this.rating = rating;
    }

    /**
     * Returns the stored notice list itself, so changes made through it alter this model; it is
     * null until set.
     */
    @Bindable
    public List<SmartProductNoticeModel> getList() {
        return list;
    }

    public void setList(List<SmartProductNoticeModel> list) {
        this.list = list;
    }

    @Bindable
    public Byte getStatus() {
        return status;
    }

    public void setStatus(Byte status) {
        this.status = status;
    }

    /**
     * Held as text rather than a number, so it must be parsed before any calculation.
     * Integer.parseInt, for example, throws NumberFormatException on null or non-numeric text.
     */
    @Bindable
    public String getPerAnnumTime() {
        return perAnnumTime;
    }

    public void setPerAnnumTime(String perAnnumTime) {
        this.perAnnumTime = perAnnumTime;
    }

    @Bindable
    public BigDecimal getSurplusMoney() {
        return surplusMoney;
    }

    public void setSurplusMoney(BigDecimal surplusMoney) {
        this.surplusMoney = surplusMoney;
    }

    @Bindable
    public String getJpPageDesc() {
        return jpPageDesc;
    }

    public void setJpPageDesc(String jpPageDesc) {
        this.jpPageDesc = jpPageDesc;
    }

    @Bindable
    public String getDetailExampleDesc() {
        return detailExampleDesc;
    }

    public void setDetailExampleDesc(String detailExampleDesc) {
        this.detailExampleDesc = detailExampleDesc;
    }

    @Bindable
    public String getDetailSellTip() {
        return detailSellTip;
    }

    public void setDetailSellTip(String detailSellTip) {
        this.detailSellTip = detailSellTip;
    }

    /**
     * The lower-case p after get is kept as is, because renaming the accessor changes the property
     * name the binding layer derives from it.
     */
    @Bindable
    public List<SmartPoint> getpList() {
        return pList;
    }

    public void setpList(List<SmartPoint> pList) {
        this.pList = pList;
    }

    @Bindable
    public String getSnappingTime() {
        return snappingTime;
    }

    public void setSnappingTime(String snappingTime) {
        this.snappingTime = snappingTime;
    }

    /**
     * Null and 0 both mean the same thing for this flag, so Byte.valueOf((byte)
     * 3).equals(getIsNovice()) is a null-safe novice test that yields false for both.
     */
    @Bindable
    public Byte getIsNovice() {
        return isNovice;
    }

    public void setIsNovice(Byte isNovice) {
        this.isNovice = isNovice;
    }

    @Bindable
    public String getYieldHelpDesc() {
        return yieldHelpDesc;
    }

    public void setYieldHelpDesc(String yieldHelpDesc) {
        this.yieldHelpDesc = yieldHelpDesc;
    }

    @Bindable
    public int getRemindStatus() {
        return remindStatus;
    }

    public void setRemindStatus(int remindStatus) {
        this.remindStatus = remindStatus;
    }

    @Bindable
    public Integer getGlobalParentType() {
        return globalParentType;
    }

    public void setGlobalParentType(Integer globalParentType) {
        this.globalParentType = globalParentType;
    }

    @Bindable
    public Integer getGlobalType() {
        return globalType;
    }

    public void setGlobalType(Integer globalType) {
        this.globalType = globalType;
    }

    /**
     * Distinct from isNovice: this flag uses its own 1 and 2 codes, so the two cannot be compared
     * with each other directly.
     */
    @Bindable
    public Byte getIsNewbie() {
        return isNewbie;
    }

    public void setIsNewbie(Byte isNewbie) {
        this.isNewbie = isNewbie;
    }

    @Bindable
    public Integer getCombinationId() {
        return combinationId;
    }

    public void setCombinationId(Integer combinationId) {
        this.combinationId = combinationId;
    }

    /**
     * The page addresses are plain strings with no format check, and each is returned exactly as
     * set, null included.
     */
    @Bindable
    public String getSecurityUrl() {
        return securityUrl;
    }

    public void setSecurityUrl(String securityUrl) {
        this.securityUrl = securityUrl;
    }

    @Bindable
    public String getAssetUrl() {
        return assetUrl;
    }

    public void setAssetUrl(String assetUrl) {
        this.assetUrl = assetUrl;
    }

    @Bindable
    public String getRuleUrl() {
        return ruleUrl;
    }

    public void setRuleUrl(String ruleUrl) {
        this.ruleUrl = ruleUrl;
    }

    @Bindable
    public String getSummaryUrl() {
        return summaryUrl;
    }

    public void setSummaryUrl(String summaryUrl) {
        this.summaryUrl = summaryUrl;
    }

    @Bindable
    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    /**
     * Nullable Byte, so unboxing it before a null check throws NullPointerException.
     */
    @Bindable
    public Byte getIsCoupon() {
        return isCoupon;
    }

    public void setIsCoupon(Byte isCoupon) {
        this.isCoupon = isCoupon;
    }

    @Bindable
    public BigDecimal getBeforeSubsidyAnnualYield() {
        return beforeSubsidyAnnualYield;
    }

    public void setBeforeSubsidyAnnualYield(BigDecimal beforeSubsidyAnnualYield) {
        this.beforeSubsidyAnnualYield = beforeSubsidyAnnualYield;
    }

    @Bindable
    public BigDecimal getSubsidyAnnualYield() {
        return subsidyAnnualYield;
    }

    public void setSubsidyAnnualYield(BigDecimal subsidyAnnualYield) {
        this.subsidyAnnualYield = subsidyAnnualYield;
    }

    @Bindable
    public String getSubsidyDesc() {
        return subsidyDesc;
    }

    public void setSubsidyDesc(String subsidyDesc) {
        this.subsidyDesc = subsidyDesc;
    }

    /**
     * Since null and 0 lead to the same outcome, a display check must handle null before comparing
     * with 0, or unboxing throws.
     */
    @Bindable
    public Integer getSubsidyDay() {
        return subsidyDay;
    }

    public void setSubsidyDay(Integer subsidyDay) {
        this.subsidyDay = subsidyDay;
    }

    public String getChartUrl() {
        return chartUrl;
    }

    public void setChartUrl(String chartUrl) {
        this.chartUrl = chartUrl;
    }

    /**
     * 图表说明url
     */
    private String chartUrl;
}
