/*
 * Holds the data for a buy-amount order screen, built from either a SmartAmountOrderModel or a
 * DQAmountOrderModel. Both constructors copy the same coupon counts and lists, surplus money and
 * refresh time. They wrap the model's buy product in a ProductInfo. ProductInfo turns the raw
 * product fields into ready-to-show strings: a combined name, a yield text ending in "%", a
 * bracketed subsidy note and a term text. It keeps the money amounts and agreement list as given,
 * and the available balance can be replaced later through its setter.
 */
package com.prilator.android.order2;

import com.prilator.format.OrderHelper;
import com.prilator.model.Agreement;
import com.prilator.model.BuyProductModel;
import com.prilator.model.Coupon;
import com.prilator.model.DQAmountOrderModel;
import com.prilator.model.SmartAmountOrderModel;
import com.prilator.model.SmartProductBuy;
import com.prilator.util.StringUtils;

import java.math.BigDecimal;
import java.util.List;

public class AmountOrder {

    private int mocoNum;
    private int unmocoNum;
    private List<Coupon> mocoList;
    private List<Coupon> unmocoList;
    private BigDecimal surplusMoney;
    private int refreshTime;
    private ProductInfo productBuy;

    public AmountOrder(SmartAmountOrderModel model) {
        this.mocoNum = model.getMocoNum();
        this.unmocoNum = model.getUnmocoNum();
        this.mocoList = model.getMocoList();
        this.unmocoList = model.getUnmocoList();
        this.surplusMoney = model.getSurplusMoney();
        this.refreshTime = model.getRefreshTime();
        // Which ProductInfo constructor runs depends on the declared type that getBuyProduct()
        // returns for this model.
        this.productBuy = new ProductInfo(model.getBuyProduct());
    }

    public AmountOrder(DQAmountOrderModel model) {
        this.mocoNum = model.getMocoNum();
        this.unmocoNum = model.getUnmocoNum();
        this.mocoList = model.getMocoList();
        this.unmocoList = model.getUnmocoList();
        this.surplusMoney = model.getSurplusMoney();
        this.refreshTime = model.getRefreshTime();
        this.productBuy = new ProductInfo(model.getBuyProduct());
    }

    /**
     * 可使用的代金券数
     */
    public int getMocoNum() {
        return mocoNum;
    }

    /**
     * 可使用的代金券列表
     */
    public List<Coupon> getMocoList() {
        return mocoList;
    }

    public BigDecimal getSurplusMoney() {
        return surplusMoney;
    }

    public int getRefreshTime() {
        return refreshTime;
    }

    public ProductInfo getProductBuy() {
        return productBuy;
    }

    /**
     * A non-static inner class, so each instance belongs to an AmountOrder. With a null model,
     * every field keeps its default of 0 or null, so getName() and getAnnualYield() return null.
     */
    public class ProductInfo {

        private int productId;
        private Integer globalType;
        private Integer couponId;
        private String name;
        private String annualYield;
        private String subsidyNote;
        private String termText;
        private BigDecimal minMoney;
        private BigDecimal addMoney;
        private BigDecimal avaBalance;
        private List<Agreement> agreementList;

        public ProductInfo(BuyProductModel model) {
            if (null != model) {
                productId = model.getId();
                globalType = model.getGlobalType();
                couponId = model.getCid();

                // Builds "brand-title", preferring the short title over the full title. For
                // example, brand B with short title S gives "B-S", and brand B with neither title
                // gives "B-".
                StringBuffer name = new StringBuffer();
                if (!StringUtils.isEmpty(model.getBrandName())) {
                    name.append(model.getBrandName()).append("-");
                }
                if (!StringUtils.isEmpty(model.getShortTitle())) {
                    name.append(model.getShortTitle());
                } else if (!StringUtils.isEmpty(model.getTitle())) {
                    name.append(model.getTitle());
                }
                this.name = name.toString();

                StringBuffer annualYield = new StringBuffer();
                // When both the pre-subsidy and subsidy yields exist, they are joined as "a+b".
                // Otherwise only the expected yield is formatted.
                if (model.getBeforeSubsidyAnnualYield() != null && model.getSubsidyAnnualYield() != null) {
                    annualYield.append(StringUtils.formatNumber(model.getBeforeSubsidyAnnualYield()))
                            .append("+")
                            .append(StringUtils.formatNumber(model.getSubsidyAnnualYield()));
                } else {
                    annualYield.append(StringUtils.formatNumber(model.getExpAnnualYield()));
                }
                // "%" is always appended, so the text always ends with it.
                this.annualYield = annualYield.append("%").toString();

                // The note is an empty string rather than null when there is no subsidy
                // description, so it can be concatenated directly.
                if (StringUtils.isNotEmpty(model.getSubsidyDesc())) {
                    this.subsidyNote = "(" + model.getSubsidyDesc() + ")";
                } else {
                    this.subsidyNote = "";
                }
                StringBuffer period = new StringBuffer();
                period.append("期限");
                // With a null term, the text is just the "期限" prefix. With a term but no term
                // type, the unit defaults to "天".
                if (model.getTerm() != null) {
                    period.append(String.valueOf(model.getTerm()));
                    if (StringUtils.isNotEmpty(model.getTermType())) {
                        period.append(model.getTermType());
                    } else {
                        period.append("天");
                    }
                }
                this.termText = period.toString();
                this.minMoney = model.getMinMoney();
                this.addMoney = model.getAddMoney();
                this.avaBalance = model.getAvaBalance();
                this.agreementList = model.getAgreementList();
            }
        }

        public ProductInfo(SmartProductBuy buy) {
            if (null != buy) {
                productId = buy.getId();
                globalType = buy.getGlobalType();
                couponId = buy.getCouponId();
                name = buy.getName();

                StringBuffer annualYield = new StringBuffer();
                if (buy.getBeforeSubsidyAnnualYield() != null
                        && buy.getSubsidyAnnualYield() != null) {
                    annualYield.append(StringUtils.formatNumber(buy.getBeforeSubsidyAnnualYield()))
                            .append("+")
                            .append(StringUtils.formatNumber(buy.getSubsidyAnnualYield()));
                } else {
                    // Forms a range "exp~max". Only exp gives "exp%", only max gives "~max%", and
                    // neither gives "%".
                    if (buy.getExpAnnualYield() != null) {
                        annualYield.append(StringUtils.formatNumber(buy.getExpAnnualYield()));
                    }
                    if (buy.getMaxExpAnnualYield() != null) {
                        annualYield.append("~").append(StringUtils.formatNumber(buy.getMaxExpAnnualYield()));
                    }
                }
                this.annualYield = annualYield.append("%").toString();

                if (StringUtils.isNotEmpty(buy.getSubsidyDesc())) {
                    this.subsidyNote = "(" + buy.getSubsidyDesc() + ")";
                } else {
                    this.subsidyNote = "";
                }
                // A globalType of 105 uses the fixed "期限<term>天" form. A null or any other type
                // goes through OrderHelper, using the cycle flag and passing the term as both
                // bounds.
                if ((null != buy.getGlobalType())
                        && buy.getGlobalType() == 105) {
                    this.termText = "期限" + buy.getTerm() + "天";
                } else {
                    this.termText = OrderHelper.getInstance().getPeriodTypeName(buy.getIsCycle())
                            + OrderHelper.getInstance().formatDays(buy.getIsCycle(),
                            buy.getTerm(), buy.getTerm());
                }
                this.minMoney = buy.getMinMoney();
                this.addMoney = buy.getAddMoney();
                this.avaBalance = buy.getAvaBalance();
                this.agreementList = buy.getAgreementList();
            }
        }

        /**
         * 产品ID
         */
        public int getProductId() {
            return productId;
        }

        /**
         * 产品全局类型
         */
        public Integer getGlobalType() {
            return globalType;
        }

        /**
         * 代金券ID
         */
        public Integer getCouponId() {
            return couponId;
        }

        /**
         * 产品名称
         */
        public String getName() {
            return name;
        }

        /**
         * 产品利率
         */
        public String getAnnualYield() {
            return annualYield;
        }

        /**
         * 产品补贴
         */
        public String getSubsidyNote() {
            return subsidyNote;
        }

        /**
         * 期限
         */
        public String getTermText() {
            return termText;
        }

        /**
         * 起投金额
         */
        public BigDecimal getMinMoney() {
            return minMoney;
        }

        /**
         * 递增金额
         */
        public BigDecimal getAddMoney() {
            return addMoney;
        }

        /**
         * 用户账户余额
         */
        public BigDecimal getAvaBalance() {
            return avaBalance;
        }

        /**
         * The only setter, so avaBalance is the one field that can change after construction.
         */
        public void setAvaBalance(BigDecimal avaBalance) {
            this.avaBalance = avaBalance;
        }

        /**
         * 签署协议
         */
        public List<Agreement> getAgreementList() {
            return agreementList;
        }
    }
}
