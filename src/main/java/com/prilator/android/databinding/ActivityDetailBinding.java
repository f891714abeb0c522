/*
 * Binds one SmartOrder to an order detail screen: it pushes the order's amounts, dates,
 * descriptions and row visibility into about thirty views, and holds references to the other views
 * that have ids so the activity can reach them. The order is set through setOrder or setVariable
 * and is observed, so each property change marks one bit in mDirtyFlags. The base class later
 * calls executeBindings, which snapshots the bits, recomputes only the values whose bits are set
 * and writes them to their views. The included top bar binding is observed as a second local
 * field, and hasPendingBindings, invalidateAll and executeBindings all pass through to it.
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

import com.prilator.android.R;
import com.prilator.common.AppConstants;
import com.prilator.model.SmartOrder;
import com.prilator.util.StringUtils;
import com.prilator.view.MultipleStatusView;

import java.math.BigDecimal;

/**
 * Holds the views of the detail layout and the current order, and turns order property changes
 * into view updates through the dirty-bit scheme below.
 */
public class ActivityDetailBinding extends ViewDataBinding {
    /**
     * Slot table for the 54 views that mapBindings fills; the static block adds one include entry
     * for the top bar at slot 33.
     */
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(
            54);
    /**
     * Maps R.id values to slots 34 to 53, so that mapBindings also finds id-only views that carry
     * no bound value; the static block fills it.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Included top bar binding at slot 33. It is observed as local field 0, and its own bindings
     * run at the end of each executeBindings pass.
     */
    public final IncludeTopBarBinding topBar;
    public final LinearLayout earningsLayout;
    public final TextView earnOriginText;
    public final LinearLayout agreementLayout;
    public final RelativeLayout contentLayout;
    public final MultipleStatusView contentStatusView;
    public final RelativeLayout bjqTypeLayout;
    public final ImageView stampIcon;
    public final LinearLayout noticeLayout;
    public final RelativeLayout xjqTypeLayout;
    public final ImageView cashTimeIcon;
    public final RelativeLayout closeLayout;
    public final LinearLayout payLayout;
    public final RelativeLayout yhkTypeLayout;
    public final ImageView payArrowIcon;
    public final LinearLayout fwxyLayout;
    public final RelativeLayout yeTypeLayout;
    public final RelativeLayout yecTypeLayout;
    public final ImageView inNameIcon;
    public final TextView noticeText;
    public final RelativeLayout inLayout;
    /**
     * First dirty word. Bit 0 is the top bar and bit 1 (value 2) is the order reference. Bits 2 to
     * 23 are single order properties, and bit 24 (0x1000000) forces a full rebind. Bits above 24
     * are set only on the local copy inside executeBindings, as branch markers. The -1 start value
     * is replaced by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1;
    /**
     * Second dirty word. invalidateAll and executeBindings clear it, and its low bits are used
     * only on the local copy in executeBindings, as more branch markers.
     */
    private long mDirtyFlags1 = -1;
    /**
     * Root view in slot 0. The private mboundViewN fields are the views in slot N that receive
     * bound text or visibility.
     */
    private final LinearLayout mboundView0;
    public final TextView advanceCashText;
    private final TextView mboundView1;
    public final TextView agreementText;
    private final TextView mboundView10;
    private final TextView mboundView11;
    private final TextView mboundView12;
    private final TextView mboundView13;
    private final TextView mboundView14;
    private final TextView mboundView15;
    private final RelativeLayout mboundView16;
    private final TextView mboundView17;
    private final TextView mboundView19;
    public final TextView termText;
    private final TextView mboundView2;
    private final TextView mboundView20;
    private final RelativeLayout mboundView23;
    private final TextView mboundView24;
    private final RelativeLayout mboundView25;
    private final TextView mboundView26;
    private final RelativeLayout mboundView27;
    private final TextView mboundView28;
    private final RelativeLayout mboundView29;
    private final TextView mboundView3;
    private final TextView mboundView30;
    private final RelativeLayout mboundView31;
    private final TextView mboundView32;
    private final TextView mboundView4;
    private final TextView mboundView5;
    private final RelativeLayout mboundView6;
    private final TextView mboundView7;
    private final TextView mboundView8;
    private final TextView mboundView9;
    /**
     * Order being shown; it can be null, and executeBindings then treats every property as null.
     */
    private SmartOrder mOrder;

    /**
     * Resolves every view slot from the inflated root, wires the include and marks everything
     * dirty, so the first executeBindings fills every bound view.
     */
    public ActivityDetailBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 is the number of observed local fields: the top bar is id 0 and the order is id 1,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2);
        // mapBindings walks the view tree and returns an array indexed by slot. Bound views come
        // from their layout tags, the include comes from includes, and id-only views come from
        // viewIdMap.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 54, includes,
                viewIdMap);
        // Views that receive bound values have their tag cleared once the slot is resolved, so
        // that only the root keeps a tag, through setRootTag below.
        this.advanceCashText = (TextView) bindings[21];
        this.advanceCashText.setTag(null);
        this.topBar = (IncludeTopBarBinding) bindings[33];
        this.agreementLayout = (LinearLayout) bindings[52];
        this.agreementText = (TextView) bindings[51];
        this.cashTimeIcon = (ImageView) bindings[22];
        this.cashTimeIcon.setTag(null);
        this.closeLayout = (RelativeLayout) bindings[38];
        this.contentLayout = (RelativeLayout) bindings[35];
        this.contentStatusView = (MultipleStatusView) bindings[34];
        this.earningsLayout = (LinearLayout) bindings[53];
        this.earnOriginText = (TextView) bindings[18];
        this.earnOriginText.setTag(null);
        this.fwxyLayout = (LinearLayout) bindings[50];
        this.inLayout = (RelativeLayout) bindings[39];
        this.inNameIcon = (ImageView) bindings[40];
        this.noticeLayout = (LinearLayout) bindings[36];
        this.noticeText = (TextView) bindings[37];
        this.payArrowIcon = (ImageView) bindings[43];
        this.payLayout = (LinearLayout) bindings[44];
        this.stampIcon = (ImageView) bindings[42];
        this.termText = (TextView) bindings[41];
        this.bjqTypeLayout = (RelativeLayout) bindings[45];
        this.xjqTypeLayout = (RelativeLayout) bindings[46];
        this.yeTypeLayout = (RelativeLayout) bindings[47];
        this.yecTypeLayout = (RelativeLayout) bindings[48];
        this.yhkTypeLayout = (RelativeLayout) bindings[49];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (RelativeLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView19 = (TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (TextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView23 = (RelativeLayout) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (TextView) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (RelativeLayout) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (TextView) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView27 = (RelativeLayout) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView28 = (TextView) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView29 = (RelativeLayout) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView30 = (TextView) bindings[30];
        this.mboundView30.setTag(null);
        this.mboundView31 = (RelativeLayout) bindings[31];
        this.mboundView31.setTag(null);
        this.mboundView32 = (TextView) bindings[32];
        this.mboundView32.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (RelativeLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        // Stores this binding on the root view so the root can later be mapped back to it.
        setRootTag(root);
        // Must run after all fields are assigned, because it touches topBar and schedules the
        // first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 24 is set, not all bits. That is enough because every section mask in
            // executeBindings includes 0x1000000, so each order value is recomputed and each bound
            // view is rewritten.
            this.mDirtyFlags = 0x1000000L;
            this.mDirtyFlags1 = 0L;
        }
        // The include keeps its own dirty state, so it has to be invalidated separately.
        this.topBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        boolean z = true;
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return z;
            }
            if (this.mDirtyFlags1 != 0) {
                return z;
            }
        }
        // Checked outside the lock, because the include guards its own state.
        if (this.topBar.hasPendingBindings()) {
            return z;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 105:
                setOrder((SmartOrder) variable);
                return true;
            default:
                return false;
        }
    }

    /**
     * Swaps the observed order, marks the reference bit and schedules a rebind; null is accepted
     * and clears all order values at the next pass.
     */
    public void setOrder(SmartOrder Order) {
        // Registers the new order as local field 1, replacing any earlier registration, so its
        // property changes reach onFieldChange with localFieldId 1.
        updateRegistration(1, Order);
        this.mOrder = Order;
        synchronized (this) {
            // Bit 1 (value 2) is in every per-property mask in executeBindings, so a new order
            // recomputes all order-derived values, not only the changed ones.
            this.mDirtyFlags |= 2;
        }
        // Tells observers of this binding that its variable 105 changed; this is separate from the
        // view refresh requested next.
        notifyPropertyChanged(105);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTopBar((IncludeTopBarBinding) object, fieldId);
            case 1:
                return onChangeOrder((SmartOrder) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Any field change reported by the top bar (fieldId 0) sets bit 0; that bit is outside the
     * order mask 0x1fffffe, so no order value is recomputed for it.
     */
    private boolean onChangeTopBar(IncludeTopBarBinding topBar, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1L;
                }
                return true;
            default:
                return false;
        }
    }

    // Maps each observed order property id to its dirty bit.
    private boolean onChangeOrder(SmartOrder order, int fieldId) {
        // Field id 0 means the whole object changed; it sets the same bit as a new order, so every
        // order value is recomputed.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 2L;
                }
                return true;
            // Each remaining case sets exactly one bit in 2 to 23. For example, id 388 sets
            // 0x1000, which matches only mask 0x1001002, so that pass recomputes the yec balance
            // amount and rewrites mboundView14.
            case 11:
                synchronized (this) {
                    this.mDirtyFlags |= 0x40000L;
                }
                return true;
            case 34:
                synchronized (this) {
                    this.mDirtyFlags |= 0x800L;
                }
                return true;
            case 54:
                synchronized (this) {
                    this.mDirtyFlags |= 0x80L;
                }
                return true;
            case 57:
                synchronized (this) {
                    this.mDirtyFlags |= 0x200L;
                }
                return true;
            case 59:
                synchronized (this) {
                    this.mDirtyFlags |= 0x80000L;
                }
                return true;
            case 60:
                synchronized (this) {
                    this.mDirtyFlags |= 0x800000L;
                }
                return true;
            case 61:
                synchronized (this) {
                    this.mDirtyFlags |= 0x20000L;
                }
                return true;
            case 121:
                synchronized (this) {
                    this.mDirtyFlags |= 0x8000L;
                }
                return true;
            case 127:
                synchronized (this) {
                    this.mDirtyFlags |= 8L;
                }
                return true;
            case 130:
                synchronized (this) {
                    this.mDirtyFlags |= 0x10000L;
                }
                return true;
            case 242:
                synchronized (this) {
                    this.mDirtyFlags |= 0x400L;
                }
                return true;
            case 250:
                synchronized (this) {
                    this.mDirtyFlags |= 0x100L;
                }
                return true;
            case 262:
                synchronized (this) {
                    this.mDirtyFlags |= 0x100000L;
                }
                return true;
            case 271:
                synchronized (this) {
                    this.mDirtyFlags |= 4L;
                }
                return true;
            case 287:
                synchronized (this) {
                    this.mDirtyFlags |= 0x2000L;
                }
                return true;
            case 292:
                synchronized (this) {
                    this.mDirtyFlags |= 0x4000L;
                }
                return true;
            case 336:
                synchronized (this) {
                    this.mDirtyFlags |= 0x20L;
                }
                return true;
            case 337:
                synchronized (this) {
                    this.mDirtyFlags |= 0x400000L;
                }
                return true;
            case 338:
                synchronized (this) {
                    this.mDirtyFlags |= 0x10L;
                }
                return true;
            case 388:
                synchronized (this) {
                    this.mDirtyFlags |= 0x1000L;
                }
                return true;
            case 394:
                synchronized (this) {
                    this.mDirtyFlags |= 0x40L;
                }
                return true;
            case 395:
                synchronized (this) {
                    this.mDirtyFlags |= 0x200000L;
                }
                return true;
            // Property ids not listed here have no bound view, so they return false and no rebind
            // is requested.
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags1;
        long dirtyFlags;
        // Takes both dirty words and zeroes them under the lock, so a change arriving during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
            dirtyFlags1 = this.mDirtyFlags1;
            this.mDirtyFlags1 = 0L;
        }
        // Values whose sections are not recomputed keep these null or zero defaults; they are
        // never written, because each write below is guarded by the same mask.
        int yieldAppendDescVisibility = 0;
        String subsidyEarningsText = null;
        boolean nominalValueIsNull = false;
        String nominalValueText = null;
        String buyMoneyDisplay = null;
        BigDecimal cashEarnings = null;
        boolean productNameIsNull = false;
        SmartOrder order = this.mOrder;
        String expMaturityTimeDisplay = null;
        String yieldAppendDesc = null;
        boolean advanceCashTimesIsNull = false;
        String buyCompTimeDisplay = null;
        int subsidyEarningsVisibility = 0;
        String advanceCashTimes = null;
        boolean hasExpMaturityTime = false;
        BigDecimal balancePayAmount = null;
        String realPayAmountDisplay = null;
        String cashPrincipalText = null;
        String advanceCashTimesDisplay = null;
        String expAnnualYield = null;
        int cashPrincipalVisibility = 0;
        int redeemEarningsVisibility = 0;
        int subsidyDescVisibility = 0;
        String productNameDisplay = null;
        boolean realPayAmountIsNull = false;
        boolean balancePayAmountIsNull = false;
        boolean hasBuyCompTime = false;
        String subsidyYieldDesc = null;
        BigDecimal buyMoney;
        int cashTimeIconVisibility;
        boolean hasCashTime;
        String earnOriginTime;
        String cashTime;
        int yieldAppendEarningsVisibility;
        String productName;
        String yieldAppendEarningsText;
        int principalEarningsVisibility;
        BigDecimal redeemEarnings;
        String expMaturityTime;
        int cashEarningsVisibility;
        boolean yecBalancePayAmountIsNull;
        String principalEarningsText;
        String orderNumber;
        int subsidyYieldDescVisibility;
        boolean buyMoneyIsNull;
        boolean hasEarnOriginTime;
        BigDecimal yecBalancePayAmount;
        String subsidyDesc;
        boolean redeemEarningsIsNull;
        BigDecimal nominalValue;
        String cashEarningsText;
        BigDecimal realPayAmount;
        String buyCompTime;
        // 0x1fffffe covers bits 1 to 24, the order reference, every order property and the
        // full-rebind bit. A top-bar-only change skips all of this and takes the else branch.
        if ((0x1fffffeL & dirtyFlags) != 0L) {
            // Mask 0x1080002 means the full, reference or cash-earnings bit. The row stays visible
            // (0, View.VISIBLE) only when the amount is non-null; otherwise it is hidden (8,
            // View.GONE), but the text is still built.
            if ((0x1080002L & dirtyFlags) != 0L) {
                if (order != null) {
                    cashEarnings = order.getCashEarnings();
                }
                String cashEarningsFormatted = StringUtils.formatAmount(cashEarnings);
                boolean hasCashEarnings = cashEarnings != null;
                if ((0x1080002L & dirtyFlags) != 0L) {
                    if (hasCashEarnings) {
                        dirtyFlags |= 0x40000000L;
                    } else {
                        dirtyFlags |= 0x20000000L;
                    }
                }
                // Amount text is the formatted number followed by the unit_yuan string resource,
                // read from the target view's resources. The other amount rows use the same
                // pattern.
                cashEarningsText = cashEarningsFormatted
                        + mboundView24.getResources().getString(R.string.unit_yuan);
                cashEarningsVisibility = hasCashEarnings ? 0 : 8;
            } else {
                cashEarningsText = null;
                cashEarningsVisibility = 0;
            }
            // The redeem branch bits are read later: only 0x80000000000000 (non-null) leads to
            // formatting, while a null amount shows "" and hides the row mboundView16.
            if ((0x1004002L & dirtyFlags) != 0L) {
                if (order != null) {
                    redeemEarnings = order.getRedeemEarnings();
                } else {
                    redeemEarnings = null;
                }
                redeemEarningsIsNull = redeemEarnings == null;
                if ((0x1004002L & dirtyFlags) != 0L) {
                    if (redeemEarningsIsNull) {
                        dirtyFlags = 0x100000000000000L | (0x4000000000000L | dirtyFlags);
                    } else {
                        dirtyFlags = 0x80000000000000L | (0x2000000000000L | dirtyFlags);
                    }
                }
                redeemEarningsVisibility = redeemEarningsIsNull ? 8 : 0;
            } else {
                redeemEarnings = null;
                redeemEarningsIsNull = false;
            }
            // The order number needs no derived value; it is read only when its bits are set and
            // the order exists, and otherwise stays null.
            if ((0x1000102L & dirtyFlags) != 0L && order != null) {
                orderNumber = order.getOrderNumber();
            } else {
                orderNumber = null;
            }
            // The marker bits go into the second word here: 0x40 when the time is non-empty and
            // 0x20 when it is empty. The 0x20 bit later makes the dash placeholder available to
            // the earn origin text.
            if ((0x1008002L & dirtyFlags) != 0L) {
                if (order != null) {
                    earnOriginTime = order.getEarnOriginTime();
                } else {
                    earnOriginTime = null;
                }
                hasEarnOriginTime = StringUtils.isNotEmpty(earnOriginTime);
                if ((0x1008002L & dirtyFlags) != 0L) {
                    if (hasEarnOriginTime) {
                        dirtyFlags1 |= 0x40L;
                    } else {
                        dirtyFlags1 |= 0x20L;
                    }
                }
            } else {
                hasEarnOriginTime = false;
                earnOriginTime = null;
            }
            // Subsidy earnings have no else branch, so when this section is clean the text and
            // visibility keep their defaults and are not written.
            if ((0x1400002L & dirtyFlags) != 0L) {
                BigDecimal subsidyEarnings;
                if (order != null) {
                    subsidyEarnings = order.getSubsidyEarnings();
                } else {
                    subsidyEarnings = null;
                }
                boolean subsidyEarningsIsNull = subsidyEarnings == null;
                String subsidyEarningsFormatted = StringUtils.formatAmount(subsidyEarnings);
                if ((0x1400002L & dirtyFlags) != 0L) {
                    if (subsidyEarningsIsNull) {
                        dirtyFlags |= 0x4000000000L;
                    } else {
                        dirtyFlags |= 0x2000000000L;
                    }
                }
                subsidyEarningsVisibility = subsidyEarningsIsNull ? 8 : 0;
                subsidyEarningsText = subsidyEarningsFormatted
                        + mboundView30.getResources().getString(R.string.unit_yuan);
            }
            // A non-null nominal value sets two markers, 0x200000000000000 in the first word and 8
            // in the second. Both the mboundView11 and mboundView12 texts are then built from it;
            // a null value sets the opposite markers and both views show "".
            if ((0x1000402L & dirtyFlags) != 0L) {
                if (order != null) {
                    nominalValue = order.getNominalValue();
                } else {
                    nominalValue = null;
                }
                nominalValueIsNull = nominalValue == null;
                if ((0x1000402L & dirtyFlags) != 0L) {
                    if (nominalValueIsNull) {
                        dirtyFlags |= 0x400000000000000L;
                        dirtyFlags1 |= 0x10L;
                    } else {
                        dirtyFlags |= 0x200000000000000L;
                        dirtyFlags1 |= 8L;
                    }
                }
            } else {
                nominalValue = null;
            }
            // Unlike the amount rows, emptiness here is tested with StringUtils.isEmpty, so the
            // view is hidden for the empty cases that method reports, not only for null.
            if ((0x1000022L & dirtyFlags) != 0L) {
                if (order != null) {
                    subsidyDesc = order.getSubsidyDesc();
                } else {
                    subsidyDesc = null;
                }
                boolean subsidyDescEmpty = StringUtils.isEmpty(subsidyDesc);
                if ((0x1000022L & dirtyFlags) != 0L) {
                    if (subsidyDescEmpty) {
                        dirtyFlags |= 0x10000000000000L;
                    } else {
                        dirtyFlags |= 0x8000000000000L;
                    }
                }
                subsidyDescVisibility = subsidyDescEmpty ? 8 : 0;
            } else {
                subsidyDesc = null;
            }
            // A null product name is still passed through to the text view, so the view is cleared
            // rather than hidden.
            if ((0x1000006L & dirtyFlags) != 0L) {
                if (order != null) {
                    productName = order.getProductName();
                } else {
                    productName = null;
                }
                productNameIsNull = productName == null;
                if ((0x1000006L & dirtyFlags) != 0L) {
                    if (productNameIsNull) {
                        dirtyFlags |= 0x1000000000000000L;
                    } else {
                        dirtyFlags |= 0x800000000000000L;
                    }
                }
            } else {
                productName = null;
            }
            // An empty maturity time sets 0x200000000. That bit is one of those that make
            // fallbackText the dash placeholder, which the display then uses in place of the time.
            if ((0x1010002L & dirtyFlags) != 0L) {
                if (order != null) {
                    expMaturityTime = order.getExpMaturityTime();
                } else {
                    expMaturityTime = null;
                }
                hasExpMaturityTime = StringUtils.isNotEmpty(expMaturityTime);
                if ((0x1010002L & dirtyFlags) != 0L) {
                    if (hasExpMaturityTime) {
                        dirtyFlags |= 0x400000000L;
                    } else {
                        dirtyFlags |= 0x200000000L;
                    }
                }
            } else {
                expMaturityTime = null;
            }
            // There is no else branch, so when clean, yieldAppendDesc keeps null and its
            // visibility keeps 0. Neither is written then, because the write at the end uses the
            // same mask.
            if ((0x1000042L & dirtyFlags) != 0L) {
                if (order != null) {
                    yieldAppendDesc = order.getYieldAppendDesc();
                }
                boolean yieldAppendDescIsNull = yieldAppendDesc == null;
                if ((0x1000042L & dirtyFlags) != 0L) {
                    if (yieldAppendDescIsNull) {
                        dirtyFlags |= 0x4000000L;
                    } else {
                        dirtyFlags |= 0x2000000L;
                    }
                }
                yieldAppendDescVisibility = yieldAppendDescIsNull ? 8 : 0;
            }
            // Only the raw string is needed; the null markers set here are not used to format
            // anything, and the string is shown as-is.
            if ((0x1040002L & dirtyFlags) != 0L) {
                if (order != null) {
                    advanceCashTimes = order.getAdvanceCashTimes();
                }
                advanceCashTimesIsNull = advanceCashTimes == null;
                if ((0x1040002L & dirtyFlags) != 0L) {
                    if (advanceCashTimesIsNull) {
                        dirtyFlags |= 0x40000000000L;
                    } else {
                        dirtyFlags |= 0x20000000000L;
                    }
                }
            }
            // A non-null balance sets 0x2000000000000000, which is the only case where
            // balancePayAmountText is formatted below.
            if ((0x1000802L & dirtyFlags) != 0L) {
                if (order != null) {
                    balancePayAmount = order.getBalancePayAmount();
                }
                balancePayAmountIsNull = balancePayAmount == null;
                if ((0x1000802L & dirtyFlags) != 0L) {
                    if (balancePayAmountIsNull) {
                        dirtyFlags |= 0x4000000000000000L;
                    } else {
                        dirtyFlags |= 0x2000000000000000L;
                    }
                }
            } else {
                balancePayAmountIsNull = false;
            }
            // Mask 0x100000a adds bit 3 (value 8) to the full and reference bits. For example,
            // property id 127 sets 8, so only the yield text in mboundView3 is recomputed and
            // rewritten.
            if ((0x100000aL & dirtyFlags) != 0L && order != null) {
                expAnnualYield = order.getExpAnnualYield();
            }
            // Same pattern as the other earnings rows: the text is always built, and mboundView31
            // is hidden (8) when the principal is null.
            if ((0x1800002L & dirtyFlags) != 0L) {
                BigDecimal cashPrincipal;
                if (order != null) {
                    cashPrincipal = order.getCashPrincipal();
                } else {
                    cashPrincipal = null;
                }
                boolean hasCashPrincipal = cashPrincipal != null;
                String cashPrincipalFormatted = StringUtils.formatAmount(cashPrincipal);
                if ((0x1800002L & dirtyFlags) != 0L) {
                    if (hasCashPrincipal) {
                        dirtyFlags |= 0x400000000000L;
                    } else {
                        dirtyFlags |= 0x200000000000L;
                    }
                }
                cashPrincipalVisibility = hasCashPrincipal ? 0 : 8;
                cashPrincipalText = cashPrincipalFormatted
                        + mboundView32.getResources().getString(R.string.unit_yuan);
            }
            // A non-null real payment sets 0x8000000000, which gates formatting of
            // realPayAmountText; null leads to "".
            if ((0x1002002L & dirtyFlags) != 0L) {
                if (order != null) {
                    realPayAmount = order.getRealPayAmount();
                } else {
                    realPayAmount = null;
                }
                realPayAmountIsNull = realPayAmount == null;
                if ((0x1002002L & dirtyFlags) != 0L) {
                    if (realPayAmountIsNull) {
                        dirtyFlags |= 0x10000000000L;
                    } else {
                        dirtyFlags |= 0x8000000000L;
                    }
                }
            } else {
                realPayAmountIsNull = false;
                realPayAmount = null;
            }
            // An empty purchase completion time sets 0x800000000, which also switches fallbackText
            // to the dash placeholder.
            if ((0x1000082L & dirtyFlags) != 0L) {
                if (order != null) {
                    buyCompTime = order.getBuyCompTime();
                } else {
                    buyCompTime = null;
                }
                hasBuyCompTime = StringUtils.isNotEmpty(buyCompTime);
                if ((0x1000082L & dirtyFlags) != 0L) {
                    if (hasBuyCompTime) {
                        dirtyFlags |= 0x1000000000L;
                    } else {
                        dirtyFlags |= 0x800000000L;
                    }
                }
            } else {
                hasBuyCompTime = false;
                buyCompTime = null;
            }
            // The yec markers are in the second word: 2 when non-null, which gates formatting, and
            // 4 when null.
            if ((0x1001002L & dirtyFlags) != 0L) {
                if (order != null) {
                    yecBalancePayAmount = order.getYecBalancePayAmount();
                } else {
                    yecBalancePayAmount = null;
                }
                yecBalancePayAmountIsNull = yecBalancePayAmount == null;
                if ((0x1001002L & dirtyFlags) != 0L) {
                    if (yecBalancePayAmountIsNull) {
                        dirtyFlags1 |= 4L;
                    } else {
                        dirtyFlags1 |= 2L;
                    }
                }
            } else {
                yecBalancePayAmount = null;
                yecBalancePayAmountIsNull = false;
            }
            // When clean, the text and visibility fall back to null and 0 here, and they are not
            // written because the write uses the same mask.
            if ((0x1100002L & dirtyFlags) != 0L) {
                BigDecimal principalEarnings;
                if (order != null) {
                    principalEarnings = order.getPrincipalEarnings();
                } else {
                    principalEarnings = null;
                }
                String principalEarningsFormatted = StringUtils.formatAmount(principalEarnings);
                boolean principalEarningsIsNull = principalEarnings == null;
                if ((0x1100002L & dirtyFlags) != 0L) {
                    if (principalEarningsIsNull) {
                        dirtyFlags |= 0x100000000000L;
                    } else {
                        dirtyFlags |= 0x80000000000L;
                    }
                }
                principalEarningsText = principalEarningsFormatted
                        + mboundView26.getResources().getString(R.string.unit_yuan);
                principalEarningsVisibility = principalEarningsIsNull ? 8 : 0;
            } else {
                principalEarningsVisibility = 0;
                principalEarningsText = null;
            }
            if ((0x1200002L & dirtyFlags) != 0L) {
                BigDecimal yieldAppendEarnings;
                if (order != null) {
                    yieldAppendEarnings = order.getYieldAppendEarnings();
                } else {
                    yieldAppendEarnings = null;
                }
                String yieldAppendEarningsFormatted = StringUtils.formatAmount(yieldAppendEarnings);
                boolean yieldAppendEarningsIsNull = yieldAppendEarnings == null;
                if ((0x1200002L & dirtyFlags) != 0L) {
                    if (yieldAppendEarningsIsNull) {
                        dirtyFlags |= 0x100000000L;
                    } else {
                        dirtyFlags |= 0x80000000L;
                    }
                }
                yieldAppendEarningsText = yieldAppendEarningsFormatted
                        + mboundView28.getResources().getString(R.string.unit_yuan);
                yieldAppendEarningsVisibility = yieldAppendEarningsIsNull ? 8 : 0;
            } else {
                yieldAppendEarningsVisibility = 0;
                yieldAppendEarningsText = null;
            }
            // For example, if buyMoney is null, 0x10000000 is set and 0x8000000 is not.
            // buyMoneyText then stays null and mboundView10 shows "". A non-null amount gets the
            // formatted text plus unit.
            if ((0x1000202L & dirtyFlags) != 0L) {
                if (order != null) {
                    buyMoney = order.getBuyMoney();
                } else {
                    buyMoney = null;
                }
                buyMoneyIsNull = buyMoney == null;
                if ((0x1000202L & dirtyFlags) != 0L) {
                    if (buyMoneyIsNull) {
                        dirtyFlags |= 0x10000000L;
                    } else {
                        dirtyFlags |= 0x8000000L;
                    }
                }
            } else {
                buyMoney = null;
                buyMoneyIsNull = false;
            }
            // The text and visibility go to the same view, mboundView4, which is hidden when the
            // description is empty.
            if ((0x1000012L & dirtyFlags) != 0L) {
                if (order != null) {
                    subsidyYieldDesc = order.getSubsidyYieldDesc();
                } else {
                    subsidyYieldDesc = null;
                }
                boolean subsidyYieldDescEmpty = StringUtils.isEmpty(subsidyYieldDesc);
                if ((0x1000012L & dirtyFlags) != 0L) {
                    if (subsidyYieldDescEmpty) {
                        dirtyFlags |= 0x1000000000000L;
                    } else {
                        dirtyFlags |= 0x800000000000L;
                    }
                }
                subsidyYieldDescVisibility = subsidyYieldDescEmpty ? 8 : 0;
            } else {
                subsidyYieldDescVisibility = 0;
            }
            // An empty cash time sets 0x8000000000000000 (the sign bit) and 0x20000000000000. It
            // hides cashTimeIcon and lets fallbackText supply the placeholder for mboundView20.
            if ((0x1020002L & dirtyFlags) != 0L) {
                if (order != null) {
                    cashTime = order.getCashTime();
                } else {
                    cashTime = null;
                }
                hasCashTime = StringUtils.isNotEmpty(cashTime);
                if ((0x1020002L & dirtyFlags) != 0L) {
                    if (hasCashTime) {
                        dirtyFlags1 |= 1L;
                        dirtyFlags |= 0x40000000000000L;
                    } else {
                        dirtyFlags = 0x8000000000000000L | (0x20000000000000L | dirtyFlags);
                    }
                }
                cashTimeIconVisibility = hasCashTime ? 0 : 8;
            } else {
                cashTime = null;
                cashTimeIconVisibility = 0;
                hasCashTime = false;
            }
        } else {
            // Nothing order-related is dirty, so every local gets a neutral value; all view writes
            // below are skipped because their masks are clear.
            cashTime = null;
            advanceCashTimes = null;
            expMaturityTime = null;
            cashEarningsVisibility = 0;
            earnOriginTime = null;
            buyMoney = null;
            realPayAmount = null;
            balancePayAmount = null;
            subsidyYieldDesc = null;
            productName = null;
            subsidyDescVisibility = 0;
            yieldAppendDesc = null;
            yecBalancePayAmount = null;
            principalEarningsText = null;
            subsidyYieldDescVisibility = 0;
            yecBalancePayAmountIsNull = false;
            hasEarnOriginTime = false;
            subsidyEarningsText = null;
            hasCashTime = false;
            redeemEarningsIsNull = false;
            yieldAppendEarningsText = null;
            expAnnualYield = null;
            cashTimeIconVisibility = 0;
            yieldAppendDescVisibility = 0;
            redeemEarningsVisibility = 0;
            cashPrincipalText = null;
            cashPrincipalVisibility = 0;
            subsidyEarningsVisibility = 0;
            principalEarningsVisibility = 0;
            subsidyDesc = null;
            buyCompTime = null;
            buyMoneyIsNull = false;
            advanceCashTimesIsNull = false;
            hasExpMaturityTime = false;
            yieldAppendEarningsVisibility = 0;
            nominalValue = null;
            redeemEarnings = null;
            productNameIsNull = false;
            nominalValueIsNull = false;
            orderNumber = null;
            cashEarningsText = null;
        }
        // Formatting is done only when the non-null marker is set, so formatAmount never sees a
        // balance that was just found to be null here.
        String balancePayAmountText = (0x2000000000000000L & dirtyFlags) != 0L
                ? StringUtils.formatAmount(balancePayAmount)
                + mboundView13.getResources().getString(R.string.unit_yuan) : null;
        String buyMoneyText = (0x8000000L & dirtyFlags) != 0L
                ? StringUtils.formatAmount(buyMoney)
                + mboundView10.getResources().getString(R.string.unit_yuan) : null;
        if ((0x1040002L & dirtyFlags) != 0L) {
            advanceCashTimesDisplay = advanceCashTimes;
        }
        String secondNominalValueText;
        // Formats the nominal value once and reuses it for both views. The second view gets its
        // text only when second-word bit 8 is set, and the first view only when 0x200000000000000
        // is set.
        if ((0x200000000000000L & dirtyFlags) == 0L && (8L & dirtyFlags1) == 0L) {
            secondNominalValueText = null;
        } else {
            String nominalValueFormatted = StringUtils.formatAmount(nominalValue);
            secondNominalValueText = (8L & dirtyFlags1) != 0L
                    ? nominalValueFormatted + mboundView12.getResources().getString(R.string.unit_yuan)
                    : null;
            if ((0x200000000000000L & dirtyFlags) != 0L) {
                nominalValueText = nominalValueFormatted
                        + mboundView11.getResources().getString(R.string.unit_yuan);
            }
        }
        // Placeholder shown for empty dates; later reused for the earn origin time text.
        String fallbackText;
        // Mask 0x8000000a00000000 combines the empty markers for cash time, purchase completion
        // time and maturity time, and second-word 0x20 is the empty earn origin marker. If any is
        // set, fallbackText holds AppConstants.dashPlaceholder.
        if ((0x8000000a00000000L & dirtyFlags) == 0L && (0x20L & dirtyFlags1) == 0L) {
            fallbackText = null;
        } else {
            fallbackText = AppConstants.dashPlaceholder;
        }
        String realPayAmountText = (0x8000000000L & dirtyFlags) != 0L
                ? StringUtils.formatAmount(realPayAmount)
                + mboundView15.getResources().getString(R.string.unit_yuan) : null;
        if ((0x1000006L & dirtyFlags) != 0L) {
            productNameDisplay = productNameIsNull ? productName : productName;
        }
        String redeemEarningsText = (0x80000000000000L & dirtyFlags) != 0L
                ? StringUtils.formatAmount(redeemEarnings)
                + mboundView17.getResources().getString(R.string.unit_yuan) : null;
        String yecBalancePayAmountText = (2L & dirtyFlags1) != 0L
                ? StringUtils.formatAmount(yecBalancePayAmount)
                + mboundView14.getResources().getString(R.string.unit_yuan) : null;
        // The bit test matches the section that read buyMoney, so buyMoneyIsNull is current; a
        // null amount clears the view with "" instead of showing a unit alone.
        if ((0x1000202L & dirtyFlags) != 0L) {
            buyMoneyDisplay = buyMoneyIsNull ? "" : buyMoneyText;
        }
        if ((0x1010002L & dirtyFlags) != 0L) {
            // Shows the maturity time when non-empty, and otherwise the placeholder chosen above.
            expMaturityTimeDisplay = hasExpMaturityTime ? expMaturityTime : fallbackText;
        }
        if ((0x1000082L & dirtyFlags) != 0L) {
            buyCompTimeDisplay = hasBuyCompTime ? buyCompTime : fallbackText;
        }
        if ((0x1002002L & dirtyFlags) != 0L) {
            realPayAmountDisplay = realPayAmountIsNull ? "" : realPayAmountText;
        }
        // The outer null means the section is clean and the view is not written. The inner ""
        // clears the text when the amount is null.
        String redeemEarningsDisplay = (0x1004002L & dirtyFlags) != 0L
                ? redeemEarningsIsNull ? "" : redeemEarningsText : null;
        String secondNominalValueDisplay;
        String nominalValueDisplay;
        if ((0x1000402L & dirtyFlags) != 0L) {
            secondNominalValueDisplay = nominalValueIsNull ? "" : secondNominalValueText;
            nominalValueDisplay = nominalValueIsNull ? "" : nominalValueText;
        } else {
            secondNominalValueDisplay = null;
            nominalValueDisplay = null;
        }
        String balancePayAmountDisplay = (0x1000802L & dirtyFlags) != 0L
                ? balancePayAmountIsNull ? "" : balancePayAmountText : null;
        String cashTimeDisplay = (0x1020002L & dirtyFlags) != 0L
                ? hasCashTime ? cashTime : fallbackText : null;
        String yecBalancePayAmountDisplay = (0x1001002L & dirtyFlags) != 0L
                ? yecBalancePayAmountIsNull ? "" : yecBalancePayAmountText : null;
        // This must follow the cash time, maturity and completion displays, because it overwrites
        // fallbackText. With a non-empty earn origin time it becomes that time; otherwise it keeps
        // the placeholder, or becomes null when this section is clean.
        if ((0x1008002L & dirtyFlags) != 0L) {
            if (hasEarnOriginTime) {
                fallbackText = earnOriginTime;
            }
        } else {
            fallbackText = null;
        }
        // View writes begin here. Each one is guarded by the mask of the section that produced its
        // value, so untouched views keep their current content.
        if ((0x1040002L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.advanceCashText, advanceCashTimesDisplay);
        }
        // The icon and the time text come from one section, so they always change together.
        if ((0x1020002L & dirtyFlags) != 0L) {
            this.cashTimeIcon.setVisibility(cashTimeIconVisibility);
            TextViewBindingAdapter.setText(this.mboundView20, cashTimeDisplay);
        }
        if ((0x1000006L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView1, productNameDisplay);
        }
        if ((0x1000202L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView10, buyMoneyDisplay);
        }
        // Both views are written together, because both derive from the same nominal value and
        // null check.
        if ((0x1000402L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView11, nominalValueDisplay);
            TextViewBindingAdapter.setText(this.mboundView12, secondNominalValueDisplay);
        }
        if ((0x1000802L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView13, balancePayAmountDisplay);
        }
        if ((0x1001002L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView14, yecBalancePayAmountDisplay);
        }
        if ((0x1002002L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView15, realPayAmountDisplay);
        }
        // The container mboundView16 is hidden for a null redemption amount, and its child text
        // mboundView17 is set in the same step.
        if ((0x1004002L & dirtyFlags) != 0L) {
            this.mboundView16.setVisibility(redeemEarningsVisibility);
            TextViewBindingAdapter.setText(this.mboundView17, redeemEarningsDisplay);
        }
        if ((0x1010002L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView19, expMaturityTimeDisplay);
        }
        // Only the full-rebind bit triggers this fixed text, so it is set after invalidateAll but
        // not when the order changes.
        if ((0x1000000L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView2, "\u671f\u671b\u5e74\u5316");
        }
        // For each earnings row, the container gets the visibility and its child text view gets
        // the amount.
        if ((0x1080002L & dirtyFlags) != 0L) {
            this.mboundView23.setVisibility(cashEarningsVisibility);
            TextViewBindingAdapter.setText(this.mboundView24, cashEarningsText);
        }
        if ((0x1100002L & dirtyFlags) != 0L) {
            this.mboundView25.setVisibility(principalEarningsVisibility);
            TextViewBindingAdapter.setText(this.mboundView26, principalEarningsText);
        }
        if ((0x1200002L & dirtyFlags) != 0L) {
            this.mboundView27.setVisibility(yieldAppendEarningsVisibility);
            TextViewBindingAdapter.setText(this.mboundView28, yieldAppendEarningsText);
        }
        if ((0x1400002L & dirtyFlags) != 0L) {
            this.mboundView29.setVisibility(subsidyEarningsVisibility);
            TextViewBindingAdapter.setText(this.mboundView30, subsidyEarningsText);
        }
        // The raw yield string is written unformatted, with no unit and no null check.
        if ((0x100000aL & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView3, expAnnualYield);
        }
        if ((0x1800002L & dirtyFlags) != 0L) {
            this.mboundView31.setVisibility(cashPrincipalVisibility);
            TextViewBindingAdapter.setText(this.mboundView32, cashPrincipalText);
        }
        // Text and visibility target the same view, so an empty description both clears and hides
        // it.
        if ((0x1000012L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView4, subsidyYieldDesc);
            this.mboundView4.setVisibility(subsidyYieldDescVisibility);
        }
        if ((0x1000022L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView5, subsidyDesc);
            this.mboundView5.setVisibility(subsidyDescVisibility);
        }
        if ((0x1000042L & dirtyFlags) != 0L) {
            this.mboundView6.setVisibility(yieldAppendDescVisibility);
            TextViewBindingAdapter.setText(this.mboundView7, yieldAppendDesc);
        }
        if ((0x1000082L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView8, buyCompTimeDisplay);
        }
        if ((0x1000102L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView9, orderNumber);
        }
        // fallbackText now holds the earn origin time, the placeholder or null, as set at the end
        // of the display stage.
        if ((0x1008002L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.earnOriginText, fallbackText);
        }
        // Runs after this binding's own writes so the included top bar applies its pending changes
        // in the same pass.
        this.topBar.executePendingBindings();
    }

    /**
     * Wraps an already inflated view in this binding after checking that its root carries this
     * layout's tag.
     */
    public static ActivityDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/activity_detail_db_0".equals(view.getTag())) {
            return new ActivityDetailBinding(bindingComponent, view);
        }
        // Any other tag, or no tag, means the view was not inflated from this layout, so binding
        // fails with a RuntimeException.
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        // Declares that the view in slot 0 contains one include_top_bar layout, bound into slot
        // 33; this is how topBar gets its binding object.
        includes.setIncludes(0, new String[]{"include_top_bar"}, new int[]{33},
                new int[]{R.layout.include_top_bar});
        // These ids have no bound values; the mapping only gives the matching public fields their
        // slots, from 34 to 53.
        viewIdMap.put(R.id.id_msv_content, 34);
        viewIdMap.put(R.id.id_rl_content, 35);
        viewIdMap.put(R.id.layout_notice, 36);
        viewIdMap.put(R.id.tv_notice, 37);
        viewIdMap.put(R.id.layout_close, 38);
        viewIdMap.put(R.id.id_ll_in, 39);
        viewIdMap.put(R.id.id_iv_in_name, 40);
        viewIdMap.put(R.id.id_tv_term, 41);
        viewIdMap.put(R.id.id_iv_stamp, 42);
        viewIdMap.put(R.id.iv_arrow_pay, 43);
        viewIdMap.put(R.id.layout_content_pay, 44);
        viewIdMap.put(R.id.id_rl_type_bjq, 45);
        viewIdMap.put(R.id.id_rl_type_xjq, 46);
        viewIdMap.put(R.id.id_rl_type_ye, 47);
        viewIdMap.put(R.id.id_rl_type_yec, 48);
        viewIdMap.put(R.id.id_rl_type_yhk, 49);
        viewIdMap.put(R.id.id_rl_fwxy, 50);
        viewIdMap.put(R.id.id_tv_agreement, 51);
        viewIdMap.put(R.id.id_ll_agreement, 52);
        viewIdMap.put(R.id.layout_content_earnings, 53);
    }
}
