/*
 * Carries the result of a purchase: the product, the amounts, coupon and payment details, the
 * order number and several times, all as plain properties. Money and rates are BigDecimal and
 * start as null, while the times, term and termType are text, so no date or number format is
 * enforced. Instances come from parseToModel, which binds JSON text through fastjson, or from the
 * setters. Nothing derives one amount from another, so realBuyMoney is not checked against
 * buyMoney, useScore or nominalValue.
 */
package com.prilator.model_new;

import java.math.BigDecimal;

/**
 * 购买之后的返回信息
 */
public class BuyInfo {

    /**
     * An int flag whose values are not fixed here. Like payType, couponType and isCoinBuy it reads
     * 0 until set, and 0 matches none of the values listed for those three.
     */
    private int type ;
    private int productId ;
    private String productName ;
    private BigDecimal buyMoney ;// 投资金额
    private BigDecimal realBuyMoney ;// 实付金额
    private BigDecimal useScore ; // 积分抵扣额
    private BigDecimal nominalValue ; // 优惠券金额
    private BigDecimal expAnnualYield ; // 预期年化收益率
    private BigDecimal expEarningsMoney ;// 预期赚利
    private BigDecimal cashPrincipal;//赎回本金
    private BigDecimal cashEarnings;//赎回收益
    private String name ;
    /**
     * cashTime, buyCompTime, earnOriginTime and earnMaturityTime are all text, so comparing or
     * ordering them needs parsing by the caller.
     */
    private String cashTime;//赎回收益到帐时间
    /**
     * Text rather than a number; termType is held separately, and nothing ties the two together.
     */
    private String term;
    private String termType;
    private String buyCompTime;//购买完成时间
    private String orderNumber;//订单编号
    private String earnOriginTime;//起息时间
    private String earnMaturityTime;//到期时间
    private String couponName ; // 优惠券名称
    /**
     * The setter stores any int; values other than those listed are not rejected.
     */
    private int payType; //付款方式标识(1:微信支付,3支付宝支付)
    private int couponType ;//优惠券类型标识：1：免息券，2：抵用券，3：加息券，4：排期券 5:理财金
    private int isCoinBuy ;//1：赚币购买 2：正常购买

    public int getCouponType() {
		return couponType;
	}

	public void setCouponType(int couponType) {
		this.couponType = couponType;
	}

	public String getBuyCompTime() {
        return buyCompTime;
    }

    public void setBuyCompTime(String buyCompTime) {
        this.buyCompTime = buyCompTime;
    }

    public String getTerm() {
        return term;
    }


    public String getTermType() {
        return termType;
    }


    public String getCashTime() {
        return cashTime;
    }

    public BigDecimal getCashEarnings() {
        return cashEarnings;
    }
    
    public BigDecimal getCashPrincipal() {
        return cashPrincipal;
    }
    
    public String getEarnOriginTime() {
        return earnOriginTime;
    }


    public String getEarnMaturityTime() {
        return earnMaturityTime;
    }


    public BigDecimal getExpAnnualYield() {
        return expAnnualYield;
    }


    public BigDecimal getExpEarningsMoney() {
        return expEarningsMoney;
    }


    public void setCashEarnings(BigDecimal cashEarnings) {
        this.cashEarnings = cashEarnings;
    }
    
    public void setCashPrincipal(BigDecimal cashPrincipal) {
        this.cashPrincipal = cashPrincipal;
    }
    
    public void setCashTime(String cashTime) {
        this.cashTime = cashTime;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    public void setTermType(String termType) {
        this.termType = termType;
    }

    public void setExpAnnualYield(BigDecimal expAnnualYield) {
        this.expAnnualYield = expAnnualYield;
    }

    public void setExpEarningsMoney(BigDecimal expEarningsMoney) {
        this.expEarningsMoney = expEarningsMoney;
    }

    public void setEarnMaturityTime(String earnMaturityTime) {
        this.earnMaturityTime = earnMaturityTime;
    }

    public void setEarnOriginTime(String earnOriginTime) {
        this.earnOriginTime = earnOriginTime;
    }


    public String getName() {
        return name;
    }

    public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public BigDecimal getBuyMoney() {
        return buyMoney;
    }

    public void setBuyMoney(BigDecimal buyMoney) {
        this.buyMoney = buyMoney;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

	public BigDecimal getRealBuyMoney() {
		return realBuyMoney;
	}

	public void setRealBuyMoney(BigDecimal realBuyMoney) {
		this.realBuyMoney = realBuyMoney;
	}

	public BigDecimal getUseScore() {
		return useScore;
	}

	public void setUseScore(BigDecimal useScore) {
		this.useScore = useScore;
	}

	public BigDecimal getNominalValue() {
		return nominalValue;
	}

	public void setNominalValue(BigDecimal nominalValue) {
		this.nominalValue = nominalValue;
	}

	public String getCouponName() {
		return couponName;
	}

	public void setCouponName(String couponName) {
		this.couponName = couponName;
	}

	public int getPayType() {
		return payType;
	}

	public void setPayType(int payType) {
		this.payType = payType;
	}

	public int getIsCoinBuy() {
		return isCoinBuy;
	}

	public void setIsCoinBuy(int isCoinBuy) {
		this.isCoinBuy = isCoinBuy;
	}

   

    /** The order detail's value (JSON text) read into a BuyInfo. */
    public BuyInfo parseToModel(String json) {
        // Ignores the instance it is called on and returns a new BuyInfo, so any instance, even an
        // empty one, can do the parse. fastjson matches keys to properties by name and keeps 0 or
        // null for absent keys.
        return com.alibaba.fastjson.JSON.parseObject(json, BuyInfo.class);
    }
}
