/*
 * Binds a ProductBuy purchase record onto the views of a finance detail screen and keeps those
 * views in step with the record. The constructor finds the views once through mapBindings and then
 * invalidates. After that, setProductBuy and the field-change callbacks record what changed as
 * bits in mDirtyFlags. executeBindings takes and clears those bits under the object lock, reads
 * only the affected getters and writes only the affected views. An amount is shown as a formatted
 * number plus a unit string, or as empty text when it is absent; earning rows and description
 * views are hidden when their value is missing, and a missing time shows a dash placeholder. The
 * included top bar binding is invalidated, checked for pending work and flushed together with this
 * binding.
 */
package com.prilator.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilator.common.AppConstants;
import com.prilator.model.ProductBuy;
import com.prilator.util.StringUtils;
import com.prilator.view.MultipleStatusView;

import java.math.BigDecimal;

/**
 * Holds direct references to the layout's views. Every private TextView and RelativeLayout, and
 * the public tvCashTimes, ivCashTip and tvEarnOriginTime, is written by executeBindings from the
 * bound ProductBuy; the other public views are left for callers.
 */
public class ActivityDetailFinanceBinding extends ViewDataBinding {

    /**
     * Describes the single include: the root at slot 0 contains include_top_bar, whose binding is
     * placed at slot 31 of the 57-slot array that mapBindings fills.
     */
    private static final IncludedLayouts sIncludes;
    /**
     * Maps resource ids to slots 32 to 56 of the bindings array. Slots 0 to 30 are not listed
     * here, and the constructor clears the tag on each of those views after assigning it.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Observed as local field 0 (see onFieldChange); this binding invalidates it, asks it about
     * pending work and flushes it along with its own views.
     */
    public final IncludeTopBarBinding includeTopBar;
    public final ImageView ivInName;
    public final ImageView ivPz;
    public final ImageView ivStamp;
    public final LinearLayout llAgreement;
    public final RelativeLayout rlIn;
    public final LinearLayout llPz;
    public final MultipleStatusView msvContent;
    public final RelativeLayout rlContent;
    public final LinearLayout llFwxy;
    public final RelativeLayout rlGmpz;
    public final RelativeLayout rlTypeBjq;
    public final RelativeLayout rlTypeXjq;
    public final RelativeLayout rlTypeYe;
    public final RelativeLayout rlTypeYec;
    public final RelativeLayout rlTypeYhk;
    public final TextView tvAgreement;
    public final TextView tvCashTimes;
    public final TextView tvPzName;
    public final TextView tvPzValue;
    public final TextView tvTerm;
    public final ImageView ivArrowPay;
    public final RelativeLayout layoutClose;
    public final LinearLayout layoutContentEarnings;
    public final LinearLayout layoutContentPay;
    public final LinearLayout layoutNotice;
    private final LinearLayout rootLayout;
    private final TextView tvName;
    private final TextView tvBuyMoney;
    private final TextView tvNominalValue;
    private final TextView tvNominalValueAlt;
    private final TextView tvBalancePay;
    private final TextView tvYecBalancePay;
    private final TextView tvRealPay;
    private final TextView tvExpEarnings;
    public final ImageView ivCashTip;
    private final TextView tvCashTimeNew;
    private final TextView tvExpAnnualLabel;
    private final RelativeLayout rlCashEarnings;
    private final TextView tvCashEarnings;
    private final RelativeLayout rlPrincipalEarnings;
    private final TextView tvPrincipalEarnings;
    private final RelativeLayout rlYieldAppendEarnings;
    private final TextView tvYieldAppendEarnings;
    private final RelativeLayout rlSubsidyEarnings;
    private final TextView tvSubsidyEarnings;
    private final RelativeLayout rlCashPrincipal;
    private final TextView tvExpAnnualYield;
    private final TextView tvCashPrincipal;
    private final TextView tvSubsidyYieldDesc;
    private final TextView tvSubsidyDesc;
    private final RelativeLayout rlYieldAppendDesc;
    private final TextView tvYieldAppendDesc;
    private final TextView tvBuyCompTime;
    private final TextView tvOrderNumber;
    public final TextView tvNotice;
    public final TextView tvEarnOriginTime;
    /**
     * Pending-change bits, read and written only under synchronized(this). Bit 1 is the top bar,
     * bit 2 a new or wholly changed ProductBuy, each bit from 4 to 0x400000 one ProductBuy
     * property (see markProductBuyDirty), and 0x800000 a full rebind. Higher bits are set only on
     * the local copy inside executeBindings, and the -1 set in the constructor is replaced by
     * invalidateAll before any bind runs.
     */
    private long mDirtyFlags;
    /**
     * After construction this stays zero outside executeBindings. Its local copy there carries
     * extra branch bits: 1 or 2 for an empty or present cashTimeNew, and 4 or 8 for a present or
     * null nominalValue.
     */
    private long mDirtyFlags2;
    /**
     * The bound record. It may be null, in which case every getter call in executeBindings is
     * skipped and each value is treated as null.
     */
    private ProductBuy mProductBuy;

    static {
        sIncludes = new IncludedLayouts(57);
        sIncludes.setIncludes(0, new String[]{"include_top_bar"}, new int[]{31}, new int[]{com.prilator.android.R.layout.include_top_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.prilator.android.R.id.id_msv_content, 32);
        sViewsWithIds.put(com.prilator.android.R.id.id_rl_content, 33);
        sViewsWithIds.put(com.prilator.android.R.id.layout_notice, 34);
        sViewsWithIds.put(com.prilator.android.R.id.tv_notice, 35);
        sViewsWithIds.put(com.prilator.android.R.id.layout_close, 36);
        sViewsWithIds.put(com.prilator.android.R.id.id_ll_in, 37);
        sViewsWithIds.put(com.prilator.android.R.id.id_iv_in_name, 38);
        sViewsWithIds.put(com.prilator.android.R.id.id_tv_term, 39);
        sViewsWithIds.put(com.prilator.android.R.id.id_iv_stamp, 40);
        sViewsWithIds.put(com.prilator.android.R.id.iv_arrow_pay, 41);
        sViewsWithIds.put(com.prilator.android.R.id.layout_content_pay, 42);
        sViewsWithIds.put(com.prilator.android.R.id.id_rl_type_bjq, 43);
        sViewsWithIds.put(com.prilator.android.R.id.id_rl_type_xjq, 44);
        sViewsWithIds.put(com.prilator.android.R.id.id_rl_type_ye, 45);
        sViewsWithIds.put(com.prilator.android.R.id.id_rl_type_yec, 46);
        sViewsWithIds.put(com.prilator.android.R.id.id_rl_type_yhk, 47);
        sViewsWithIds.put(com.prilator.android.R.id.id_rl_fwxy, 48);
        sViewsWithIds.put(com.prilator.android.R.id.id_tv_agreement, 49);
        sViewsWithIds.put(com.prilator.android.R.id.id_ll_agreement, 50);
        sViewsWithIds.put(com.prilator.android.R.id.id_rl_gmpz, 51);
        sViewsWithIds.put(com.prilator.android.R.id.id_tv_pz_name, 52);
        sViewsWithIds.put(com.prilator.android.R.id.id_ll_pz, 53);
        sViewsWithIds.put(com.prilator.android.R.id.id_tv_pz_value, 54);
        sViewsWithIds.put(com.prilator.android.R.id.id_iv_pz, 55);
        sViewsWithIds.put(com.prilator.android.R.id.layout_content_earnings, 56);
    }

    /**
     * Builds the binding over an already inflated root: mapBindings walks the view tree into a
     * 57-slot array, each field takes its fixed slot, and the closing invalidateAll schedules the
     * first full bind.
     */
    public ActivityDetailFinanceBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 is the number of observed local fields: slot 0 for the top bar binding and slot 1
        // for ProductBuy, matching the two cases handled in onFieldChange.
        super(bindingComponent, root, 2);
        this.mDirtyFlags = -1L;
        this.mDirtyFlags2 = -1L;
        Object[] bindings = mapBindings(bindingComponent, root, 57, sIncludes, sViewsWithIds);
        // Slot 31 is filled with a child binding because sIncludes declared include_top_bar there,
        // not a plain view.
        this.includeTopBar = (IncludeTopBarBinding) bindings[31];
        this.ivInName = (ImageView) bindings[38];
        this.ivPz = (ImageView) bindings[55];
        this.ivStamp = (ImageView) bindings[40];
        this.llAgreement = (LinearLayout) bindings[50];
        this.rlIn = (RelativeLayout) bindings[37];
        this.llPz = (LinearLayout) bindings[53];
        this.msvContent = (MultipleStatusView) bindings[32];
        this.rlContent = (RelativeLayout) bindings[33];
        this.llFwxy = (LinearLayout) bindings[48];
        this.rlGmpz = (RelativeLayout) bindings[51];
        this.rlTypeBjq = (RelativeLayout) bindings[43];
        this.rlTypeXjq = (RelativeLayout) bindings[44];
        this.rlTypeYe = (RelativeLayout) bindings[45];
        this.rlTypeYec = (RelativeLayout) bindings[46];
        this.rlTypeYhk = (RelativeLayout) bindings[47];
        this.tvAgreement = (TextView) bindings[49];
        this.tvCashTimes = (TextView) bindings[19];
        // Slots 1 to 30 are exactly the views that executeBindings writes; each has its tag
        // cleared once its field is assigned.
        this.tvCashTimes.setTag((Object) null);
        this.tvPzName = (TextView) bindings[52];
        this.tvPzValue = (TextView) bindings[54];
        this.tvTerm = (TextView) bindings[39];
        this.ivCashTip = (ImageView) bindings[20];
        this.ivCashTip.setTag((Object) null);
        this.ivArrowPay = (ImageView) bindings[41];
        this.layoutClose = (RelativeLayout) bindings[36];
        this.layoutContentEarnings = (LinearLayout) bindings[56];
        this.layoutContentPay = (LinearLayout) bindings[42];
        this.layoutNotice = (LinearLayout) bindings[34];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.tvName = (TextView) bindings[1];
        this.tvName.setTag((Object) null);
        this.tvBuyMoney = (TextView) bindings[10];
        this.tvBuyMoney.setTag((Object) null);
        this.tvNominalValue = (TextView) bindings[11];
        this.tvNominalValue.setTag((Object) null);
        this.tvNominalValueAlt = (TextView) bindings[12];
        this.tvNominalValueAlt.setTag((Object) null);
        this.tvBalancePay = (TextView) bindings[13];
        this.tvBalancePay.setTag((Object) null);
        this.tvYecBalancePay = (TextView) bindings[14];
        this.tvYecBalancePay.setTag((Object) null);
        this.tvRealPay = (TextView) bindings[15];
        this.tvRealPay.setTag((Object) null);
        this.tvExpEarnings = (TextView) bindings[16];
        this.tvExpEarnings.setTag((Object) null);
        this.tvCashTimeNew = (TextView) bindings[18];
        this.tvCashTimeNew.setTag((Object) null);
        this.tvExpAnnualLabel = (TextView) bindings[2];
        this.tvExpAnnualLabel.setTag((Object) null);
        this.rlCashEarnings = (RelativeLayout) bindings[21];
        this.rlCashEarnings.setTag((Object) null);
        this.tvCashEarnings = (TextView) bindings[22];
        this.tvCashEarnings.setTag((Object) null);
        this.rlPrincipalEarnings = (RelativeLayout) bindings[23];
        this.rlPrincipalEarnings.setTag((Object) null);
        this.tvPrincipalEarnings = (TextView) bindings[24];
        this.tvPrincipalEarnings.setTag((Object) null);
        this.rlYieldAppendEarnings = (RelativeLayout) bindings[25];
        this.rlYieldAppendEarnings.setTag((Object) null);
        this.tvYieldAppendEarnings = (TextView) bindings[26];
        this.tvYieldAppendEarnings.setTag((Object) null);
        this.rlSubsidyEarnings = (RelativeLayout) bindings[27];
        this.rlSubsidyEarnings.setTag((Object) null);
        this.tvSubsidyEarnings = (TextView) bindings[28];
        this.tvSubsidyEarnings.setTag((Object) null);
        this.rlCashPrincipal = (RelativeLayout) bindings[29];
        this.rlCashPrincipal.setTag((Object) null);
        this.tvExpAnnualYield = (TextView) bindings[3];
        this.tvExpAnnualYield.setTag((Object) null);
        this.tvCashPrincipal = (TextView) bindings[30];
        this.tvCashPrincipal.setTag((Object) null);
        this.tvSubsidyYieldDesc = (TextView) bindings[4];
        this.tvSubsidyYieldDesc.setTag((Object) null);
        this.tvSubsidyDesc = (TextView) bindings[5];
        this.tvSubsidyDesc.setTag((Object) null);
        this.rlYieldAppendDesc = (RelativeLayout) bindings[6];
        this.rlYieldAppendDesc.setTag((Object) null);
        this.tvYieldAppendDesc = (TextView) bindings[7];
        this.tvYieldAppendDesc.setTag((Object) null);
        this.tvBuyCompTime = (TextView) bindings[8];
        this.tvBuyCompTime.setTag((Object) null);
        this.tvOrderNumber = (TextView) bindings[9];
        this.tvOrderNumber.setTag((Object) null);
        this.tvNotice = (TextView) bindings[35];
        this.tvEarnOriginTime = (TextView) bindings[17];
        this.tvEarnOriginTime.setTag((Object) null);
        // Stores this binding on the root view so the library can find it again from that view.
        setRootTag(root);
        // Overwrites the -1 flags with the single full-rebind bit and requests the first bind;
        // without this call nothing would be shown until a property changed.
        invalidateAll();
    }

    /**
     * Sets only 0x800000, which every per-property mask in executeBindings includes, so this one
     * bit makes every block run. That includes the fixed tvExpAnnualLabel text, which nothing else
     * triggers. It then invalidates the top bar and requests a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8388608;
            this.mDirtyFlags2 = 0;
        }
        this.includeTopBar.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true if either flag word is nonzero; otherwise it defers to the top bar, so a
     * pending top-bar change on its own still counts as pending.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0 || this.mDirtyFlags2 != 0) {
                return true;
            }
        }
        return this.includeTopBar.hasPendingBindings();
    }

    /**
     * Accepts only variable id 105, the same id setProductBuy reports through
     * notifyPropertyChanged. A value of the wrong runtime type fails the cast with
     * ClassCastException, and any other id returns false without touching state.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 105:
                setProductBuy((ProductBuy) variable);
                return true;
            default:
                return false;
        }
    }

    /**
     * Registers the new record as observed field 1 so its property changes are routed to
     * markProductBuyDirty. It then sets bit 2, which is part of every per-property mask, so the
     * next executeBindings re-reads all getters. Null is accepted: every value is then read as
     * null, and the views become empty, hidden or dashed.
     */
    public void setProductBuy(ProductBuy ProductBuy) {
        updateRegistration(1, ProductBuy);
        this.mProductBuy = ProductBuy;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(105);
        super.requestRebind();
    }

    /**
     * Dispatches by the local field slot that updateRegistration was given. A true result tells
     * the library the change was recorded and a rebind is due; false means the change is ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return markTopBarDirty((IncludeTopBarBinding) object, fieldId);
            case 1:
                return markProductBuyDirty((ProductBuy) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Only field id 0, a whole-object change, sets bit 1. Bit 1 lies outside the 0xfffffe guard in
     * executeBindings, so such a pass skips every ProductBuy block and only the final top-bar
     * flush does work.
     */
    private boolean markTopBarDirty(IncludeTopBarBinding topBar, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Maps each observed ProductBuy property id to its own dirty bit, so a change to one property
     * rebinds only its views. For example, id 62 sets 0x10000, which only mask 0x810002 contains,
     * so only tvCashTimeNew and ivCashTip are written. Id 0 means the whole object changed and
     * sets bit 2. Unknown ids return false.
     */
    private boolean markProductBuyDirty(ProductBuy ProductBuy, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
            // Id 11 drives advanceCashTimes through mask 0x820002.
            case 11:
                synchronized (this) {
                    this.mDirtyFlags |= 131072;
                }
                return true;
            // Id 34 drives balancePayAmount through mask 0x800802.
            case 34:
                synchronized (this) {
                    this.mDirtyFlags |= 2048;
                }
                return true;
            case 54:
                synchronized (this) {
                    this.mDirtyFlags |= 128;
                }
                return true;
            case 57:
                synchronized (this) {
                    this.mDirtyFlags |= 512;
                }
                return true;
            case 59:
                synchronized (this) {
                    this.mDirtyFlags |= 262144;
                }
                return true;
            // Id 60 drives cashPrincipal through mask 0xc00002.
            case 60:
                synchronized (this) {
                    this.mDirtyFlags |= 4194304;
                }
                return true;
            case 62:
                synchronized (this) {
                    this.mDirtyFlags |= 65536;
                }
                return true;
            case 122:
                synchronized (this) {
                    this.mDirtyFlags |= 32768;
                }
                return true;
            // Id 127 drives expAnnualYield through mask 0x80000a.
            case 127:
                synchronized (this) {
                    this.mDirtyFlags |= 8;
                }
                return true;
            case 129:
                synchronized (this) {
                    this.mDirtyFlags |= 16384;
                }
                return true;
            // Id 237 drives the name shown in tvName through mask 0x800006.
            case 237:
                synchronized (this) {
                    this.mDirtyFlags |= 4;
                }
                return true;
            case 242:
                synchronized (this) {
                    this.mDirtyFlags |= 1024;
                }
                return true;
            case 250:
                synchronized (this) {
                    this.mDirtyFlags |= 256;
                }
                return true;
            case 262:
                synchronized (this) {
                    this.mDirtyFlags |= 524288;
                }
                return true;
            case 287:
                synchronized (this) {
                    this.mDirtyFlags |= 8192;
                }
                return true;
            case 336:
                synchronized (this) {
                    this.mDirtyFlags |= 32;
                }
                return true;
            case 337:
                synchronized (this) {
                    this.mDirtyFlags |= 2097152;
                }
                return true;
            case 338:
                synchronized (this) {
                    this.mDirtyFlags |= 16;
                }
                return true;
            case 388:
                synchronized (this) {
                    this.mDirtyFlags |= 4096;
                }
                return true;
            case 394:
                synchronized (this) {
                    this.mDirtyFlags |= 64;
                }
                return true;
            case 395:
                synchronized (this) {
                    this.mDirtyFlags |= 1048576;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Runs on the library's rebind pass. It snapshots the dirty bits, reads the affected
     * ProductBuy getters, derives text and visibility, and writes only the views whose mask
     * matched. It finishes by flushing the top bar.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        long dirtyFlags2;
        // Taking and zeroing both words inside one lock means a change that arrives during the
        // bind sets fresh bits and gets its own pass, so it is not lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
            dirtyFlags2 = this.mDirtyFlags2;
            this.mDirtyFlags2 = 0;
        }
        // Visibility locals hold the View constants 0 (VISIBLE) or 8 (GONE). The defaults here and
        // in the else branches are never applied, because each view write below is guarded by the
        // same mask that guards the computation of its value.
        int yieldAppendDescVisibility = 0;
        String expEarningsText = null;
        String nominalValueText = null;
        String buyMoneyDisplay = null;
        String cashTimeNewDisplay = null;
        BigDecimal cashEarnings = null;
        String expAnnualYieldDisplay = null;
        ProductBuy productBuy = this.mProductBuy;
        boolean hasEarnOriginTime = false;
        String nameDisplay = null;
        String cashPrincipalText = null;
        String buyCompTimeDisplay = null;
        boolean expAnnualYieldNull = false;
        String cashTimesDisplay = null;
        String buyCompTime = null;
        boolean realPayNull = false;
        boolean balancePayNull = false;
        boolean hasCashTimeNew = false;
        boolean hasBuyCompTime = false;
        int cashTimeNewVisibility = 0;
        BigDecimal buyMoney;
        String subsidyYieldDesc;
        boolean buyMoneyNull;
        boolean nameNull;
        String yieldAppendDesc;
        BigDecimal expEarningsMoney;
        String orderNumber;
        String name;
        String cashEarningsText;
        BigDecimal realPayAmount;
        String earnOriginTimeNew;
        int subsidyYieldDescVisibility;
        String yieldAppendEarningsText;
        String advanceCashTimes;
        String cashTimeNew;
        int cashEarningsVisibility;
        BigDecimal yecBalancePayAmount;
        String principalEarningsText;
        int cashPrincipalVisibility;
        String subsidyEarningsText;
        int principalEarningsVisibility;
        BigDecimal balancePayAmount;
        boolean expEarningsNull;
        int yieldAppendEarningsVisibility;
        boolean yecBalancePayNull;
        int subsidyEarningsVisibility;
        String subsidyDesc;
        int subsidyDescVisibility;
        boolean nominalValueNull;
        BigDecimal expAnnualYield;
        boolean advanceCashTimesNull;
        BigDecimal nominalValue;
        // Any bit other than 1 means ProductBuy-side work. A top-bar-only pass takes the else
        // branch, which just assigns placeholder locals.
        if ((0xfffffeL & dirtyFlags) != 0) {
            // Each block below tests a mask made of bit 2, bit 0x800000 and one property bit. When
            // a block runs, it reads one getter and records a branch bit above 0x800000 in the
            // local copy, saying whether the value was present; later steps test that bit instead
            // of testing the value again.
            if ((0x840002L & dirtyFlags) != 0) {
                if (productBuy != null) {
                    // With a null productBuy, cashEarnings stays null, so the row becomes GONE.
                    // Its text is still built from formatAmount of null plus the unit string, but
                    // the row is not shown.
                    cashEarnings = productBuy.getCashEarnings();
                }
                String cashEarningsAmount = StringUtils.formatAmount(cashEarnings);
                boolean hasCashEarnings = cashEarnings != null;
                if ((0x840002L & dirtyFlags) != 0) {
                    dirtyFlags = hasCashEarnings ? dirtyFlags | 0x800000000L : dirtyFlags | 0x400000000L;
                }
                cashEarningsText = cashEarningsAmount + this.tvCashEarnings.getResources().getString(com.prilator.android.R.string.unit_yuan);
                cashEarningsVisibility = hasCashEarnings ? 0 : 8;
            } else {
                cashEarningsVisibility = 0;
                cashEarningsText = null;
            }
            // The order number is passed to the view unformatted; it is null when productBuy is
            // null.
            if ((0x800102L & dirtyFlags) != 0 && productBuy != null) {
                orderNumber = productBuy.getOrderNumber();
            } else {
                orderNumber = null;
            }
            // Subsidy earnings follow the cashEarnings pattern: the row is hidden when the value
            // is null and shown with amount plus unit otherwise.
            if ((0xa00002L & dirtyFlags) != 0) {
                BigDecimal subsidyEarnings = productBuy != null ? productBuy.getSubsidyEarnings() : null;
                boolean subsidyEarningsNull = subsidyEarnings == null;
                String subsidyEarningsAmount = StringUtils.formatAmount(subsidyEarnings);
                if ((0xa00002L & dirtyFlags) != 0) {
                    dirtyFlags = subsidyEarningsNull ? dirtyFlags | 0x20000000000L : dirtyFlags | 0x10000000000L;
                }
                subsidyEarningsVisibility = subsidyEarningsNull ? 8 : 0;
                subsidyEarningsText = subsidyEarningsAmount + this.tvSubsidyEarnings.getResources().getString(com.prilator.android.R.string.unit_yuan);
            } else {
                subsidyEarningsVisibility = 0;
                subsidyEarningsText = null;
            }
            // nominalValue feeds two views, so its present/null branch is recorded twice: in
            // dirtyFlags (0x100000000000000 or 0x200000000000000) and in dirtyFlags2 (4 or 8), one
            // bit for each view's text.
            if ((0x800402L & dirtyFlags) != 0) {
                nominalValue = productBuy != null ? productBuy.getNominalValue() : null;
                nominalValueNull = nominalValue == null;
                if ((0x800402L & dirtyFlags) != 0) {
                    if (nominalValueNull) {
                        dirtyFlags |= 0x200000000000000L;
                        dirtyFlags2 |= 8;
                    } else {
                        dirtyFlags |= 0x100000000000000L;
                        dirtyFlags2 |= 4;
                    }
                }
            } else {
                nominalValue = null;
                nominalValueNull = false;
            }
            // Only presence is recorded here. The expected-earnings text is built after this whole
            // block, and only when branch bit 0x4000000000000000 says the value exists.
            if ((0x804002L & dirtyFlags) != 0) {
                expEarningsMoney = productBuy != null ? productBuy.getExpEarningsMoney() : null;
                expEarningsNull = expEarningsMoney == null;
                if ((0x804002L & dirtyFlags) != 0) {
                    dirtyFlags = expEarningsNull ? dirtyFlags | 0x8000000000000000L : dirtyFlags | 0x4000000000000000L;
                }
            } else {
                expEarningsNull = false;
                expEarningsMoney = null;
            }
            // Uses isEmpty, so both null and empty text hide tvSubsidyDesc; compare
            // yieldAppendDesc below, where only null hides the row.
            if ((0x800022L & dirtyFlags) != 0) {
                subsidyDesc = productBuy != null ? productBuy.getSubsidyDesc() : null;
                boolean subsidyDescEmpty = StringUtils.isEmpty(subsidyDesc);
                if ((0x800022L & dirtyFlags) != 0) {
                    dirtyFlags = subsidyDescEmpty ? dirtyFlags | 0x20000000000000L : dirtyFlags | 0x10000000000000L;
                }
                subsidyDescVisibility = subsidyDescEmpty ? 8 : 0;
            } else {
                subsidyDescVisibility = 0;
                subsidyDesc = null;
            }
            // Only null hides this row. An empty string leaves it VISIBLE with empty text.
            if ((0x800042L & dirtyFlags) != 0) {
                yieldAppendDesc = productBuy != null ? productBuy.getYieldAppendDesc() : null;
                boolean yieldAppendDescNull = yieldAppendDesc == null;
                if ((0x800042L & dirtyFlags) != 0) {
                    dirtyFlags = yieldAppendDescNull ? dirtyFlags | 0x2000000L : dirtyFlags | 0x1000000L;
                }
                yieldAppendDescVisibility = yieldAppendDescNull ? 8 : 0;
            } else {
                yieldAppendDesc = null;
            }
            // The present/null branch is recorded, but tvCashTimes receives advanceCashTimes as
            // read, null included.
            if ((0x820002L & dirtyFlags) != 0) {
                advanceCashTimes = productBuy != null ? productBuy.getAdvanceCashTimes() : null;
                advanceCashTimesNull = advanceCashTimes == null;
                if ((0x820002L & dirtyFlags) != 0) {
                    dirtyFlags = advanceCashTimesNull ? dirtyFlags | 0x200000000000L : dirtyFlags | 0x100000000000L;
                }
            } else {
                advanceCashTimesNull = false;
                advanceCashTimes = null;
            }
            if ((0x800802L & dirtyFlags) != 0) {
                balancePayAmount = productBuy != null ? productBuy.getBalancePayAmount() : null;
                balancePayNull = balancePayAmount == null;
                if ((0x800802L & dirtyFlags) != 0) {
                    dirtyFlags = balancePayNull ? dirtyFlags | 0x800000000000000L : dirtyFlags | 0x400000000000000L;
                }
            } else {
                balancePayAmount = null;
            }
            // Bit 8 together with the shared bits forms mask 0x80000a; the rate text is built
            // later from branch bit 0x40000000.
            if ((0x80000aL & dirtyFlags) != 0) {
                expAnnualYield = productBuy != null ? productBuy.getExpAnnualYield() : null;
                expAnnualYieldNull = expAnnualYield == null;
                if ((0x80000aL & dirtyFlags) != 0) {
                    dirtyFlags = expAnnualYieldNull ? dirtyFlags | 0x80000000L : dirtyFlags | 0x40000000L;
                }
            } else {
                expAnnualYield = null;
            }
            // The principal row is visible only when the value is non-null, in the same way as the
            // cash-earnings row.
            if ((0xc00002L & dirtyFlags) != 0) {
                BigDecimal cashPrincipal = productBuy != null ? productBuy.getCashPrincipal() : null;
                boolean hasCashPrincipal = cashPrincipal != null;
                String cashPrincipalAmount = StringUtils.formatAmount(cashPrincipal);
                if ((0xc00002L & dirtyFlags) != 0) {
                    dirtyFlags = hasCashPrincipal ? dirtyFlags | 0x2000000000000L : dirtyFlags | 0x1000000000000L;
                }
                cashPrincipalVisibility = hasCashPrincipal ? 0 : 8;
                cashPrincipalText = cashPrincipalAmount + this.tvCashPrincipal.getResources().getString(com.prilator.android.R.string.unit_yuan);
            } else {
                cashPrincipalVisibility = 0;
            }
            if ((0x802002L & dirtyFlags) != 0) {
                realPayAmount = productBuy != null ? productBuy.getRealPayAmount() : null;
                realPayNull = realPayAmount == null;
                if ((0x802002L & dirtyFlags) != 0) {
                    dirtyFlags = realPayNull ? dirtyFlags | 0x80000000000L : dirtyFlags | 0x40000000000L;
                }
            } else {
                realPayAmount = null;
            }
            // isNotEmpty treats null and "" alike. A present time sets 0x8000000000 and is shown
            // as is; an empty or null time sets 0x4000000000, one of the three bits that load the
            // dash placeholder.
            if ((0x800082L & dirtyFlags) != 0) {
                buyCompTime = productBuy != null ? productBuy.getBuyCompTime() : null;
                hasBuyCompTime = StringUtils.isNotEmpty(buyCompTime);
                if ((0x800082L & dirtyFlags) != 0) {
                    dirtyFlags = hasBuyCompTime ? dirtyFlags | 0x8000000000L : dirtyFlags | 0x4000000000L;
                }
            } else {
                buyCompTime = null;
                hasBuyCompTime = false;
            }
            // An empty or null earn-origin time sets 0x40000000000000, which also triggers the
            // dash placeholder below.
            if ((0x808002L & dirtyFlags) != 0) {
                earnOriginTimeNew = productBuy != null ? productBuy.getEarnOriginTimeNew() : null;
                hasEarnOriginTime = StringUtils.isNotEmpty(earnOriginTimeNew);
                if ((0x808002L & dirtyFlags) != 0) {
                    dirtyFlags = hasEarnOriginTime ? dirtyFlags | 0x80000000000000L : dirtyFlags | 0x40000000000000L;
                }
            } else {
                earnOriginTimeNew = null;
            }
            if ((0x801002L & dirtyFlags) != 0) {
                yecBalancePayAmount = productBuy != null ? productBuy.getYecBalancePayAmount() : null;
                yecBalancePayNull = yecBalancePayAmount == null;
                if ((0x801002L & dirtyFlags) != 0) {
                    dirtyFlags = yecBalancePayNull ? dirtyFlags | 0x2000000000000000L : dirtyFlags | 0x1000000000000000L;
                }
            } else {
                yecBalancePayAmount = null;
                yecBalancePayNull = false;
            }
            // One check drives two views: ivCashTip is VISIBLE only when the time is non-empty,
            // and tvCashTimeNew otherwise shows the placeholder. The extra dirtyFlags2 bits 1 and
            // 2 mirror the branch.
            if ((0x810002L & dirtyFlags) != 0) {
                cashTimeNew = productBuy != null ? productBuy.getCashTimeNew() : null;
                hasCashTimeNew = StringUtils.isNotEmpty(cashTimeNew);
                if ((0x810002L & dirtyFlags) != 0) {
                    if (hasCashTimeNew) {
                        dirtyFlags |= 0x20000000L;
                        dirtyFlags2 |= 2;
                    } else {
                        dirtyFlags |= 0x10000000L;
                        dirtyFlags2 |= 1;
                    }
                }
                cashTimeNewVisibility = hasCashTimeNew ? 0 : 8;
            } else {
                cashTimeNewVisibility = 0;
                hasCashTimeNew = false;
                cashTimeNew = null;
            }
            if ((0x800006L & dirtyFlags) != 0) {
                name = productBuy != null ? productBuy.getName() : null;
                nameNull = name == null;
                if ((0x800006L & dirtyFlags) != 0) {
                    dirtyFlags = nameNull ? dirtyFlags | 0x200000000L : dirtyFlags | 0x100000000L;
                }
            } else {
                name = null;
                nameNull = false;
            }
            // Hidden when null. The text is built from formatAmount plus the unit string either
            // way, but it is seen only when the row is visible.
            if ((0x880002L & dirtyFlags) != 0) {
                BigDecimal principalEarnings = productBuy != null ? productBuy.getPrincipalEarnings() : null;
                String principalEarningsAmount = StringUtils.formatAmount(principalEarnings);
                boolean principalEarningsNull = principalEarnings == null;
                if ((0x880002L & dirtyFlags) != 0) {
                    dirtyFlags = principalEarningsNull ? dirtyFlags | 0x800000000000L : dirtyFlags | 0x400000000000L;
                }
                principalEarningsText = principalEarningsAmount + this.tvPrincipalEarnings.getResources().getString(com.prilator.android.R.string.unit_yuan);
                principalEarningsVisibility = principalEarningsNull ? 8 : 0;
            } else {
                principalEarningsVisibility = 0;
                principalEarningsText = null;
            }
            // The yield-append earnings row follows the same null-hides rule, with the text built
            // the same way.
            if ((0x900002L & dirtyFlags) != 0) {
                BigDecimal yieldAppendEarnings = productBuy != null ? productBuy.getYieldAppendEarnings() : null;
                String yieldAppendEarningsAmount = StringUtils.formatAmount(yieldAppendEarnings);
                boolean yieldAppendEarningsNull = yieldAppendEarnings == null;
                if ((0x900002L & dirtyFlags) != 0) {
                    dirtyFlags = yieldAppendEarningsNull ? dirtyFlags | 0x2000000000L : dirtyFlags | 0x1000000000L;
                }
                yieldAppendEarningsText = yieldAppendEarningsAmount + this.tvYieldAppendEarnings.getResources().getString(com.prilator.android.R.string.unit_yuan);
                yieldAppendEarningsVisibility = yieldAppendEarningsNull ? 8 : 0;
            } else {
                yieldAppendEarningsVisibility = 0;
                yieldAppendEarningsText = null;
            }
            if ((0x800202L & dirtyFlags) != 0) {
                buyMoney = productBuy != null ? productBuy.getBuyMoney() : null;
                buyMoneyNull = buyMoney == null;
                if ((0x800202L & dirtyFlags) != 0) {
                    dirtyFlags = buyMoneyNull ? dirtyFlags | 0x8000000L : dirtyFlags | 0x4000000L;
                }
            } else {
                buyMoney = null;
                buyMoneyNull = false;
            }
            // Uses isEmpty, so null or empty text hides tvSubsidyYieldDesc, while the text itself
            // is still written to it.
            if ((0x800012L & dirtyFlags) != 0) {
                subsidyYieldDesc = productBuy != null ? productBuy.getSubsidyYieldDesc() : null;
                boolean subsidyYieldDescEmpty = StringUtils.isEmpty(subsidyYieldDesc);
                if ((0x800012L & dirtyFlags) != 0) {
                    dirtyFlags = subsidyYieldDescEmpty ? dirtyFlags | 0x8000000000000L : dirtyFlags | 0x4000000000000L;
                }
                subsidyYieldDescVisibility = subsidyYieldDescEmpty ? 8 : 0;
            } else {
                subsidyYieldDesc = null;
                subsidyYieldDescVisibility = 0;
            }
        } else {
            // Reached only when bit 1 or nothing at all is set. None of these values reach a view,
            // since every write below is guarded by a mask this pass does not match; they exist
            // because the locals declared above have no initial value and Java requires definite
            // assignment.
            name = null;
            balancePayAmount = null;
            principalEarningsText = null;
            yecBalancePayNull = false;
            advanceCashTimesNull = false;
            cashPrincipalVisibility = 0;
            cashEarningsVisibility = 0;
            yieldAppendEarningsText = null;
            advanceCashTimes = null;
            subsidyEarningsVisibility = 0;
            yieldAppendEarningsVisibility = 0;
            cashPrincipalText = null;
            orderNumber = null;
            expEarningsNull = false;
            expAnnualYield = null;
            subsidyEarningsText = null;
            principalEarningsVisibility = 0;
            expAnnualYieldNull = false;
            hasEarnOriginTime = false;
            nominalValueNull = false;
            cashTimeNew = null;
            buyMoney = null;
            earnOriginTimeNew = null;
            subsidyYieldDesc = null;
            realPayAmount = null;
            nameNull = false;
            expEarningsMoney = null;
            subsidyYieldDescVisibility = 0;
            cashEarningsText = null;
            buyMoneyNull = false;
            yieldAppendDesc = null;
            subsidyDesc = null;
            nominalValue = null;
            yecBalancePayAmount = null;
            subsidyDescVisibility = 0;
            yieldAppendDescVisibility = 0;
        }
        // Built only when the balance amount was present (branch bit 0x400000000000000). For
        // example, a present amount yields formatAmount(amount) followed by the unit_yuan string,
        // while an absent one sets 0x800000000000000, leaves this null and later shows "".
        String balancePayText = (0x400000000000000L & dirtyFlags) != 0
                ? StringUtils.formatAmount(balancePayAmount)
                + this.tvBalancePay.getResources().getString(com.prilator.android.R.string.unit_yuan) : null;
        if ((0x4000000000000000L & dirtyFlags) != 0) {
            expEarningsText = StringUtils.formatAmount(expEarningsMoney)
                    + this.tvExpEarnings.getResources().getString(com.prilator.android.R.string.unit_yuan);
        }
        // Same rule for the purchase amount: its text is built only when branch bit 0x4000000
        // marks buyMoney as present.
        String buyMoneyText = (0x4000000L & dirtyFlags) != 0
                ? StringUtils.formatAmount(buyMoney)
                + this.tvBuyMoney.getResources().getString(com.prilator.android.R.string.unit_yuan) : null;
        if ((0x800006L & dirtyFlags) != 0) {
            nameDisplay = name;
        }
        if ((0x820002L & dirtyFlags) != 0) {
            cashTimesDisplay = advanceCashTimesNull ? advanceCashTimes : advanceCashTimes;
        }
        String nominalValueAltText;
        // Formats once when either nominal view needs text. tvNominalValueAlt takes its text when
        // the dirtyFlags2 bit 4 is set and tvNominalValue when the dirtyFlags bit is set; these
        // two bits are set together, so both views get the same amount plus unit.
        if ((0x100000000000000L & dirtyFlags) == 0 && (4L & dirtyFlags2) == 0) {
            nominalValueAltText = null;
        } else {
            String nominalValueAmount = StringUtils.formatAmount(nominalValue);
            nominalValueAltText = (dirtyFlags2 & 4L) != 0
                    ? nominalValueAmount + this.tvNominalValueAlt.getResources().getString(com.prilator.android.R.string.unit_yuan) : null;
            if ((0x100000000000000L & dirtyFlags) != 0) {
                nominalValueText = nominalValueAmount + this.tvNominalValue.getResources().getString(com.prilator.android.R.string.unit_yuan);
            }
        }
        // Shown in place of an empty time value
        String emptyTimePlaceholder;
        // The mask is the union of the three "empty" branch bits: 0x40000000000000 for
        // earnOriginTimeNew, 0x4000000000 for buyCompTime and 0x10000000 for cashTimeNew. The
        // constant is loaded only when at least one of these times came back empty in this pass.
        if ((0x40004010000000L & dirtyFlags) != 0) {
            emptyTimePlaceholder = AppConstants.dashPlaceholder;
        } else {
            emptyTimePlaceholder = null;
        }
        String realPayText = (0x40000000000L & dirtyFlags) != 0
                ? StringUtils.formatAmount(realPayAmount)
                + this.tvRealPay.getResources().getString(com.prilator.android.R.string.unit_yuan) : null;
        String yecBalancePayText = (0x1000000000000000L & dirtyFlags) != 0
                ? StringUtils.formatAmount(yecBalancePayAmount)
                + this.tvYecBalancePay.getResources().getString(com.prilator.android.R.string.unit_yuan) : null;
        // The expected annual yield uses formatRate and the common_percent string rather than the
        // currency unit.
        String expAnnualYieldText = (0x40000000L & dirtyFlags) != 0
                ? StringUtils.formatRate(expAnnualYield)
                + this.tvExpAnnualYield.getResources().getString(com.prilator.android.R.string.common_percent) : null;
        if ((0x800202L & dirtyFlags) != 0) {
            // A null purchase amount shows "" rather than a formatted value.
            buyMoneyDisplay = buyMoneyNull ? "" : buyMoneyText;
        }
        if ((0x810002L & dirtyFlags) != 0) {
            cashTimeNewDisplay = hasCashTimeNew ? cashTimeNew : emptyTimePlaceholder;
        }
        if ((0x80000aL & dirtyFlags) != 0) {
            expAnnualYieldDisplay = expAnnualYieldNull ? "" : expAnnualYieldText;
        }
        if ((0x800082L & dirtyFlags) != 0) {
            buyCompTimeDisplay = hasBuyCompTime ? buyCompTime : emptyTimePlaceholder;
        }
        // Three outcomes: null when the mask is clear (the view is then not written), "" when the
        // amount is absent, otherwise the formatted text.
        String realPayDisplay = (0x802002L & dirtyFlags) != 0 ? realPayNull ? "" : realPayText : null;
        String earnOriginTimeDisplay = (0x808002L & dirtyFlags) != 0 ? hasEarnOriginTime ? earnOriginTimeNew : emptyTimePlaceholder : null;
        String nominalValueAltDisplay;
        String nominalValueDisplay;
        if ((0x800402L & dirtyFlags) != 0) {
            nominalValueAltDisplay = nominalValueNull ? "" : nominalValueAltText;
            nominalValueDisplay = nominalValueNull ? "" : nominalValueText;
        } else {
            nominalValueAltDisplay = null;
            nominalValueDisplay = null;
        }
        String balancePayDisplay = (0x800802L & dirtyFlags) != 0 ? balancePayNull ? "" : balancePayText : null;
        String yecBalancePayDisplay = (0x801002L & dirtyFlags) != 0 ? yecBalancePayNull ? "" : yecBalancePayText : null;
        String expEarningsDisplay = (0x804002L & dirtyFlags) != 0 ? expEarningsNull ? "" : expEarningsText : null;
        // View writes start here. Each is guarded by the same mask as the value it writes, so a
        // single-property change touches only its own views, while a full rebind (0x800000) runs
        // them all.
        if ((0x820002L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.tvCashTimes, cashTimesDisplay);
        }
        if ((0x810002L & dirtyFlags) != 0) {
            this.ivCashTip.setVisibility(cashTimeNewVisibility);
            TextViewBindingAdapter.setText(this.tvCashTimeNew, cashTimeNewDisplay);
        }
        if ((0x800006L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.tvName, nameDisplay);
        }
        if ((0x800202L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.tvBuyMoney, buyMoneyDisplay);
        }
        if ((0x800402L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.tvNominalValue, nominalValueDisplay);
            TextViewBindingAdapter.setText(this.tvNominalValueAlt, nominalValueAltDisplay);
        }
        if ((0x800802L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.tvBalancePay, balancePayDisplay);
        }
        if ((0x801002L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.tvYecBalancePay, yecBalancePayDisplay);
        }
        if ((0x802002L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.tvRealPay, realPayDisplay);
        }
        if ((0x804002L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.tvExpEarnings, expEarningsDisplay);
        }
        // Written only on a full rebind, because no ProductBuy property feeds this fixed literal.
        if ((0x800000L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.tvExpAnnualLabel, "\u671f\u671b\u5e74\u5316");
        }
        if ((0x840002L & dirtyFlags) != 0) {
            this.rlCashEarnings.setVisibility(cashEarningsVisibility);
            TextViewBindingAdapter.setText(this.tvCashEarnings, cashEarningsText);
        }
        if ((0x880002L & dirtyFlags) != 0) {
            this.rlPrincipalEarnings.setVisibility(principalEarningsVisibility);
            TextViewBindingAdapter.setText(this.tvPrincipalEarnings, principalEarningsText);
        }
        if ((0x900002L & dirtyFlags) != 0) {
            this.rlYieldAppendEarnings.setVisibility(yieldAppendEarningsVisibility);
            TextViewBindingAdapter.setText(this.tvYieldAppendEarnings, yieldAppendEarningsText);
        }
        if ((0xa00002L & dirtyFlags) != 0) {
            this.rlSubsidyEarnings.setVisibility(subsidyEarningsVisibility);
            TextViewBindingAdapter.setText(this.tvSubsidyEarnings, subsidyEarningsText);
        }
        if ((0xc00002L & dirtyFlags) != 0) {
            this.rlCashPrincipal.setVisibility(cashPrincipalVisibility);
            TextViewBindingAdapter.setText(this.tvCashPrincipal, cashPrincipalText);
        }
        if ((0x80000aL & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.tvExpAnnualYield, expAnnualYieldDisplay);
        }
        // The text is set even when the view is made GONE, so showing the view again needs no
        // separate text update.
        if ((0x800012L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.tvSubsidyYieldDesc, subsidyYieldDesc);
            this.tvSubsidyYieldDesc.setVisibility(subsidyYieldDescVisibility);
        }
        if ((0x800022L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.tvSubsidyDesc, subsidyDesc);
            this.tvSubsidyDesc.setVisibility(subsidyDescVisibility);
        }
        // The row visibility follows yieldAppendDesc being non-null, and the text goes to the
        // inner TextView.
        if ((0x800042L & dirtyFlags) != 0) {
            this.rlYieldAppendDesc.setVisibility(yieldAppendDescVisibility);
            TextViewBindingAdapter.setText(this.tvYieldAppendDesc, yieldAppendDesc);
        }
        if ((0x800082L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.tvBuyCompTime, buyCompTimeDisplay);
        }
        if ((0x800102L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.tvOrderNumber, orderNumber);
        }
        if ((0x808002L & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.tvEarnOriginTime, earnOriginTimeDisplay);
        }
        // Flushes the included top bar within this same pass, which is where a change recorded
        // only as bit 1 takes effect.
        this.includeTopBar.executePendingBindings();
    }

    /**
     * Accepts only a root whose tag equals "layout/activity_detail_finance_0". Any other tag, null
     * included, throws RuntimeException with the tag in the message.
     */
    public static ActivityDetailFinanceBinding bind(View view, DataBindingComponent component) {
        if ("layout/activity_detail_finance_0".equals(view.getTag())) {
            return new ActivityDetailFinanceBinding(component, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
