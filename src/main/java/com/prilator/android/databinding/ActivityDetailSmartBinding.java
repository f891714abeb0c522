/*
 * Turns one SmartOrder into the texts of a detail screen. mapBindings gathers 59 views into slots,
 * and the constructor casts them to fields. setSmartOrder or invalidateAll set dirty bits that
 * executeBindings reads to decide whether the texts are rebuilt. Amounts go through yuan and every
 * labelled row through line, so a missing value shows as a placeholder. The included top bar is
 * invalidated, checked for pending work and flushed along with this binding.
 */
package com.prilator.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.prilator.android.R;

/**
 * Binding for activity_detail_smart, the detail of one smart (智投) order. setSmartOrder shows the
 * order's name, yield, amounts, dates and earnings in the bound texts and shows the links to the
 * match detail, asset and rule pages only when the order has their urls. SmartDetailActivity fills
 * the rest: notice, term, status stamp, tabs, payment rows, agreements, remind switch and redeem
 * button.
 */
public class ActivityDetailSmartBinding extends ViewDataBinding {
    /**
     * Per-layout tables shared by all instances: which slot each include's binding lands in, and
     * which slots hold views found by id.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // 59 slots: 0 the root, 1 to 30 the views bound from the order, 31 the included top bar,
        // 32 to 58 views only looked up.
        sIncludes = new ViewDataBinding.IncludedLayouts(59);
        // include_top_bar is included into slot 0 and bound at slot 31.
        sIncludes.setIncludes(0, new String[]{"include_top_bar"}, new int[]{31}, new int[]{R.layout.include_top_bar});
        // Views that are only looked up, found by id.
        sViewsWithIds = new SparseIntArray();
        // These numbers must match the bindings[] indices cast in the constructor; shifting one
        // mis-casts or swaps views.
        sViewsWithIds.put(R.id.id_msv_content, 32);
        sViewsWithIds.put(R.id.layout_notice, 33);
        sViewsWithIds.put(R.id.tv_notice, 34);
        sViewsWithIds.put(R.id.layout_close, 35);
        sViewsWithIds.put(R.id.id_rl_top, 36);
        sViewsWithIds.put(R.id.id_iv_stamp, 37);
        sViewsWithIds.put(R.id.iv_arrow, 38);
        sViewsWithIds.put(R.id.id_view_line, 39);
        sViewsWithIds.put(R.id.id_tv_expect, 40);
        sViewsWithIds.put(R.id.id_tv_term, 41);
        sViewsWithIds.put(R.id.id_tv_period, 42);
        sViewsWithIds.put(R.id.tv_title_left, 43);
        sViewsWithIds.put(R.id.layout_content_pay, 44);
        sViewsWithIds.put(R.id.id_rl_type_bjq, 45);
        sViewsWithIds.put(R.id.id_rl_type_xjq, 46);
        sViewsWithIds.put(R.id.id_rl_type_ye, 47);
        sViewsWithIds.put(R.id.id_rl_type_yec, 48);
        sViewsWithIds.put(R.id.id_rl_type_yhk, 49);
        sViewsWithIds.put(R.id.tv_title_mid, 50);
        sViewsWithIds.put(R.id.layout_content, 51);
        sViewsWithIds.put(R.id.layout_button, 52);
        sViewsWithIds.put(R.id.id_rl_btn, 53);
        sViewsWithIds.put(R.id.id_tv_btn, 54);
        sViewsWithIds.put(R.id.tv_title_right, 55);
        sViewsWithIds.put(R.id.layout_content_earnings, 56);
        sViewsWithIds.put(R.id.id_rl_fwxy, 57);
        sViewsWithIds.put(R.id.id_ll_agreement, 58);
    }

    /**
     * Views 1 to 30 are written only by executeBindings, hence private; outside code gets the
     * public fields below.
     */
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.TextView productNameText;
    private final android.widget.TextView yieldText;
    private final android.widget.TextView buyMoneyText;
    private final android.widget.TextView earnOriginTimeText;
    private final android.widget.TextView maturityTimeText;
    private final android.widget.TextView remindText;
    /**
     * Public, yet its visibility is bound from isRemind, so a visibility set from outside is
     * overwritten on the next rebuild.
     */
    public final com.prilator.view.SwitchView switchRemind;
    private final android.widget.TextView cycleText;
    private final android.widget.TextView orderNumberText;
    private final android.widget.TextView buyCompTimeText;
    private final android.widget.TextView rateCouponText;
    private final android.widget.TextView cashCouponText;
    private final android.widget.TextView balancePayText;
    private final android.widget.TextView yecBalancePayText;
    private final android.widget.TextView realPayText;
    private final android.widget.TextView appointTimeText;
    private final android.widget.TextView redeemDateText;
    private final android.widget.TextView redeemPrincipalText;
    private final android.widget.TextView redeemEarningsText;
    private final android.widget.TextView feeText;
    private final android.widget.TextView appointDescText;
    private final android.widget.TextView principalEarningsText;
    private final android.widget.TextView yieldAppendEarningsText;
    private final android.widget.TextView subsidyEarningsText;
    private final android.widget.TextView comingEarningsText;
    private final android.widget.TextView cashEarningsText;
    private final android.widget.TextView agreementTitleText;
    private final android.widget.TextView matchDetailText;
    private final android.widget.TextView assetText;
    private final android.widget.TextView ruleText;
    /**
     * Included binding in slot 31. Its flags and pending work are chained through invalidateAll,
     * hasPendingBindings and executeBindings.
     */
    public final com.prilator.android.databinding.IncludeTopBarBinding topBar;
    public final com.prilator.view.MultipleStatusView msvContent;
    public final android.widget.LinearLayout layoutNotice;
    public final android.widget.TextView tvNotice;
    public final android.widget.RelativeLayout layoutClose;
    public final android.widget.RelativeLayout rlProduct;
    public final android.widget.ImageView ivStatus;
    public final android.widget.ImageView ivProductArrow;
    public final android.view.View productLine;
    public final android.widget.TextView tvExpectType;
    public final android.widget.TextView tvTerm;
    public final android.widget.TextView tvPeriodType;
    public final android.widget.TextView tabPay;
    public final android.widget.LinearLayout llPayContent;
    public final android.widget.LinearLayout layoutRateCoupon;
    public final android.widget.LinearLayout layoutCashCoupon;
    public final android.widget.LinearLayout layoutBalancePay;
    public final android.widget.LinearLayout layoutYecBalancePay;
    public final android.widget.LinearLayout layoutRealPay;
    public final android.widget.TextView tabRedeem;
    public final android.widget.LinearLayout llRedeemContent;
    public final android.widget.LinearLayout layoutRedeemButton;
    public final android.widget.RelativeLayout rlRedeem;
    public final android.widget.TextView tvRedeem;
    public final android.widget.TextView tabEarnings;
    public final android.widget.LinearLayout llEarningsContent;
    public final android.widget.LinearLayout layoutAgreements;
    public final android.widget.LinearLayout llAgreements;

    /**
     * The one bound value. Null is allowed: it gives every row its placeholder and hides the
     * optional rows and links.
     */
    private com.prilator.model.SmartOrder smartOrder;
    /** Dirty bits: 0x1 smartOrder, 0x2 topBar, 0x4 full rebind. */
    private long mDirtyFlags = -1L;

    public ActivityDetailSmartBinding(DataBindingComponent bindingComponent, View root) {
        // 1 observed local field: 0 topBar.
        super(bindingComponent, root, 1);
        // Walks the inflated tree once and returns the 59 slots in the numbering of the tables
        // above.
        final Object[] bindings = mapBindings(bindingComponent, root, 59, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Tags on the root and the bound views are cleared once mapping is done; views found by id
        // are left untouched.
        this.rootLayout.setTag(null);
        this.productNameText = (android.widget.TextView) bindings[1];
        this.productNameText.setTag(null);
        this.yieldText = (android.widget.TextView) bindings[2];
        this.yieldText.setTag(null);
        this.buyMoneyText = (android.widget.TextView) bindings[3];
        this.buyMoneyText.setTag(null);
        this.earnOriginTimeText = (android.widget.TextView) bindings[4];
        this.earnOriginTimeText.setTag(null);
        this.maturityTimeText = (android.widget.TextView) bindings[5];
        this.maturityTimeText.setTag(null);
        this.remindText = (android.widget.TextView) bindings[6];
        this.remindText.setTag(null);
        this.switchRemind = (com.prilator.view.SwitchView) bindings[7];
        this.switchRemind.setTag(null);
        this.cycleText = (android.widget.TextView) bindings[8];
        this.cycleText.setTag(null);
        this.orderNumberText = (android.widget.TextView) bindings[9];
        this.orderNumberText.setTag(null);
        this.buyCompTimeText = (android.widget.TextView) bindings[10];
        this.buyCompTimeText.setTag(null);
        this.rateCouponText = (android.widget.TextView) bindings[11];
        this.rateCouponText.setTag(null);
        this.cashCouponText = (android.widget.TextView) bindings[12];
        this.cashCouponText.setTag(null);
        this.balancePayText = (android.widget.TextView) bindings[13];
        this.balancePayText.setTag(null);
        this.yecBalancePayText = (android.widget.TextView) bindings[14];
        this.yecBalancePayText.setTag(null);
        this.realPayText = (android.widget.TextView) bindings[15];
        this.realPayText.setTag(null);
        this.appointTimeText = (android.widget.TextView) bindings[16];
        this.appointTimeText.setTag(null);
        this.redeemDateText = (android.widget.TextView) bindings[17];
        this.redeemDateText.setTag(null);
        this.redeemPrincipalText = (android.widget.TextView) bindings[18];
        this.redeemPrincipalText.setTag(null);
        this.redeemEarningsText = (android.widget.TextView) bindings[19];
        this.redeemEarningsText.setTag(null);
        this.feeText = (android.widget.TextView) bindings[20];
        this.feeText.setTag(null);
        this.appointDescText = (android.widget.TextView) bindings[21];
        this.appointDescText.setTag(null);
        this.principalEarningsText = (android.widget.TextView) bindings[22];
        this.principalEarningsText.setTag(null);
        this.yieldAppendEarningsText = (android.widget.TextView) bindings[23];
        this.yieldAppendEarningsText.setTag(null);
        this.subsidyEarningsText = (android.widget.TextView) bindings[24];
        this.subsidyEarningsText.setTag(null);
        this.comingEarningsText = (android.widget.TextView) bindings[25];
        this.comingEarningsText.setTag(null);
        this.cashEarningsText = (android.widget.TextView) bindings[26];
        this.cashEarningsText.setTag(null);
        this.agreementTitleText = (android.widget.TextView) bindings[27];
        this.agreementTitleText.setTag(null);
        this.matchDetailText = (android.widget.TextView) bindings[28];
        this.matchDetailText.setTag(null);
        this.assetText = (android.widget.TextView) bindings[29];
        this.assetText.setTag(null);
        this.ruleText = (android.widget.TextView) bindings[30];
        this.ruleText.setTag(null);
        this.topBar = (com.prilator.android.databinding.IncludeTopBarBinding) bindings[31];
        this.msvContent = (com.prilator.view.MultipleStatusView) bindings[32];
        this.layoutNotice = (android.widget.LinearLayout) bindings[33];
        this.tvNotice = (android.widget.TextView) bindings[34];
        this.layoutClose = (android.widget.RelativeLayout) bindings[35];
        this.rlProduct = (android.widget.RelativeLayout) bindings[36];
        this.ivStatus = (android.widget.ImageView) bindings[37];
        this.ivProductArrow = (android.widget.ImageView) bindings[38];
        this.productLine = (android.view.View) bindings[39];
        this.tvExpectType = (android.widget.TextView) bindings[40];
        this.tvTerm = (android.widget.TextView) bindings[41];
        this.tvPeriodType = (android.widget.TextView) bindings[42];
        this.tabPay = (android.widget.TextView) bindings[43];
        this.llPayContent = (android.widget.LinearLayout) bindings[44];
        this.layoutRateCoupon = (android.widget.LinearLayout) bindings[45];
        this.layoutCashCoupon = (android.widget.LinearLayout) bindings[46];
        this.layoutBalancePay = (android.widget.LinearLayout) bindings[47];
        this.layoutYecBalancePay = (android.widget.LinearLayout) bindings[48];
        this.layoutRealPay = (android.widget.LinearLayout) bindings[49];
        this.tabRedeem = (android.widget.TextView) bindings[50];
        this.llRedeemContent = (android.widget.LinearLayout) bindings[51];
        this.layoutRedeemButton = (android.widget.LinearLayout) bindings[52];
        this.rlRedeem = (android.widget.RelativeLayout) bindings[53];
        this.tvRedeem = (android.widget.TextView) bindings[54];
        this.tabEarnings = (android.widget.TextView) bindings[55];
        this.llEarningsContent = (android.widget.LinearLayout) bindings[56];
        this.layoutAgreements = (android.widget.LinearLayout) bindings[57];
        this.llAgreements = (android.widget.LinearLayout) bindings[58];
        // Attaches this binding to the root view so it can be found again from that view.
        setRootTag(root);
        // Sets the full-rebuild bit so the first pass fills every text even before setSmartOrder
        // is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with 0x4, which lies inside the 0x5 mask, so the next pass
            // rebuilds everything.
            mDirtyFlags = 0x4L;
        }
        // The include keeps its own flags, so it is invalidated separately.
        topBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending while any bit is set here or the top bar has work of its own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (topBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // BR has no id for smartOrder, so no id is accepted here; use the setter.
        return false;
    }

    public void setSmartOrder(com.prilator.model.SmartOrder smartOrder) {
        // Nothing is drawn here: the order is stored, bit 0x1 set and a rebind scheduled, so views
        // change on the next pass or on executePendingBindings.
        this.smartOrder = smartOrder;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the base class's requestRebind, the same scheduling invalidateAll uses.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Only the catch-all field id 0 from the top bar sets 0x2; other ids return false
                // and are not tracked.
                if (fieldId == 0) {
                    synchronized (this) {
                        // 0x2 lies outside the 0x5 mask, so a top bar change rebuilds no text,
                        // only the flush at the end.
                        mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copied and cleared under the lock, so changes that arrive during the pass set fresh
            // bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so the whole pass works from a single order.
        final com.prilator.model.SmartOrder smartOrder = this.smartOrder;
        // Texts are rebuilt when the order changed or a full rebuild is due. After setSmartOrder
        // the flags are 0x1, and 0x1 & 0x5 is 1. After a top bar change, 0x2 & 0x5 is 0 and this
        // block is skipped.
        if ((dirtyFlags & 0x5L) != 0) {
            // Every getter below is guarded by has, so with a null order each labelled row reads
            // as its label and "--".
            final boolean has = smartOrder != null;
            // A null name shows empty rather than "--", unlike the labelled rows.
            this.productNameText.setText(has && smartOrder.getProductName() != null ? smartOrder.getProductName() : "");
            // A yield of "5.6" shows "5.6%"; null or empty shows "--".
            this.yieldText.setText(has && com.prilator.util.StringUtils.isNotEmpty(smartOrder.getExpAnnualYield()) ? smartOrder.getExpAnnualYield() + "%" : "--");
            // A null amount stays null through yuan, so line turns it into "投资金额：--".
            this.buyMoneyText.setText(line("投资金额", yuan(has ? smartOrder.getBuyMoney() : null)));
            this.earnOriginTimeText.setText(line("起息日期", has ? smartOrder.getEarnOriginTime() : null));
            this.maturityTimeText.setText(line("到期日期", has ? smartOrder.getExpMaturityTime() : null));
            // Text and switch share one visibility, shown whenever isRemind is non-null whatever
            // its value; the switch's on or off state is not set here.
            final int remindVisibility = has && smartOrder.getIsRemind() != null ? View.VISIBLE : View.GONE;
            this.remindText.setVisibility(remindVisibility);
            this.switchRemind.setVisibility(remindVisibility);
            // With a description "3" the row reads "周期记录（3）"; without one the label stands alone.
            this.cycleText.setText(has && com.prilator.util.StringUtils.isNotEmpty(smartOrder.getCycleNumDesc()) ? "周期记录（" + smartOrder.getCycleNumDesc() + "）" : "周期记录");
            // Order number, purchase time and the dates pass through line unchanged, so the
            // server's text format is shown as is.
            this.orderNumberText.setText(line("订单编号", has ? smartOrder.getOrderNumber() : null));
            this.buyCompTimeText.setText(line("购买时间", has ? smartOrder.getBuyCompTime() : null));
            final java.math.BigDecimal nominal = has ? smartOrder.getNominalValue() : null;
            // A nominalValue of 1.5 reads "加息券：+" then formatNumber's text for 1.5 and "%"; null
            // gives "加息券：--".
            this.rateCouponText.setText(line("加息券", nominal == null ? null : "+" + com.prilator.util.StringUtils.formatNumber(nominal) + "%"));
            this.cashCouponText.setText(line("现金券", yuan(nominal)));
            // Each payment source has its own row, and a null amount leaves that row at "--".
            this.balancePayText.setText(line("余额支付", yuan(has ? smartOrder.getBalancePayAmount() : null)));
            this.yecBalancePayText.setText(line("余额存支付", yuan(has ? smartOrder.getYecBalancePayAmount() : null)));
            this.realPayText.setText(line("银行卡支付", yuan(has ? smartOrder.getRealPayAmount() : null)));
            this.appointTimeText.setText(line("预约时间", has ? smartOrder.getAppointTime() : null));
            this.redeemDateText.setText(line("赎回日期", has ? smartOrder.getRedeemDate() : null));
            this.redeemPrincipalText.setText(line("赎回本金", yuan(has ? smartOrder.getRedeemPrincipal() : null)));
            this.redeemEarningsText.setText(line("赎回收益", yuan(has ? smartOrder.getRedeemEarnings() : null)));
            this.feeText.setText(line("手续费", yuan(has ? smartOrder.getFee() : null)));
            final String appointDesc = has ? smartOrder.getAppointDesc() : null;
            this.appointDescText.setText(appointDesc);
            // Hidden when the description is null or empty; setText(null) above shows empty text
            // either way.
            this.appointDescText.setVisibility(com.prilator.util.StringUtils.isNotEmpty(appointDesc) ? View.VISIBLE : View.GONE);
            // Each earnings row is formatted on its own; nothing here sums them or checks them
            // against each other.
            this.principalEarningsText.setText(line("本金收益", yuan(has ? smartOrder.getPrincipalEarnings() : null)));
            this.yieldAppendEarningsText.setText(line("加息收益", yuan(has ? smartOrder.getYieldAppendEarnings() : null)));
            this.subsidyEarningsText.setText(line("补贴收益", yuan(has ? smartOrder.getSubsidyEarnings() : null)));
            this.comingEarningsText.setText(line("待收收益", yuan(has ? smartOrder.getComingEarnings() : null)));
            this.cashEarningsText.setText(line("已收收益", yuan(has ? smartOrder.getCashEarnings() : null)));
            // Falls back to the fixed "相关协议" title when the order has none.
            this.agreementTitleText.setText(has && com.prilator.util.StringUtils.isNotEmpty(smartOrder.getAgreementTitle()) ? smartOrder.getAgreementTitle() : "相关协议");
            // Each link row is visible only when its own url is non-empty; click handling is not
            // set in this binding.
            this.matchDetailText.setVisibility(has && com.prilator.util.StringUtils.isNotEmpty(smartOrder.getMatchSuccessUrl()) ? View.VISIBLE : View.GONE);
            this.assetText.setVisibility(has && com.prilator.util.StringUtils.isNotEmpty(smartOrder.getAssetUrl()) ? View.VISIBLE : View.GONE);
            this.ruleText.setVisibility(has && com.prilator.util.StringUtils.isNotEmpty(smartOrder.getRuleUrl()) ? View.VISIBLE : View.GONE);
        }
        // Runs on every pass whatever the flags, so the top bar's pending changes are flushed with
        // this binding's.
        topBar.executePendingBindings();
    }

    /** Label and value as one line, "--" for a missing value. */
    private static String line(String label, String value) {
        // e.g. line("订单编号", null) and line("订单编号", "") both give "订单编号：--"; any other value is
        // appended after the full-width colon.
        return label + "：" + (value == null || value.length() == 0 ? "--" : value);
    }

    /** An amount in yuan with two decimals, null when there is none. */
    private static String yuan(java.math.BigDecimal amount) {
        // Returns null, not "--", so the caller's line adds the placeholder; a value gets
        // formatAmount's text followed by 元.
        return amount == null ? null : com.prilator.util.StringUtils.formatAmount(amount) + "元";
    }

    public static ActivityDetailSmartBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a root whose tag names this layout; any other view, including one with a
        // null tag, throws.
        if (!"layout/activity_detail_smart_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityDetailSmartBinding(bindingComponent, view);
    }
}
