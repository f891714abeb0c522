/*
 * Binds the treasure fragment layout to an AccountInfo object and an eyeOpen flag, and writes
 * formatted account figures into its text views. The constructor maps the inflated view tree into
 * fields and marks everything dirty. After that, setters and property-change callbacks OR bits
 * into the shared dirtyFlags word under the object's lock. The library then calls executeBindings,
 * which takes and clears those bits and updates only the views whose bits are set. Money amounts
 * depend on both inputs: when eyeOpen is false, each amount is replaced by
 * AppConstants.maskPlaceholder, while mobile, coupon count and score ignore eyeOpen.
 */
package com.prilator.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.prilator.android.R;
import com.prilator.common.AppConstants;
import com.prilator.model.AccountInfo;
import com.prilator.util.StringUtils;

/**
 * Bound views sit at slots 1 through 7 and get their values from executeBindings; slots 0 through
 * 7 come from binding tags, and 8 through 35 come from viewIdIndex.
 */
public class FragmentTreasureBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps a view id to its slot in the bindings array; slots 0 through 7 belong to tagged views,
     * so the ids here start at 8.
     */
    private static final android.util.SparseIntArray viewIdIndex = new android.util.SparseIntArray();
    /**
     * Observed object; its property changes arrive through onFieldChange as local field id 0.
     */
    private AccountInfo accountInfo;

    /**
     * Null leaves the four amount views with null text, true shows formatted amounts, and false
     * shows the placeholder.
     */
    private Boolean eyeOpen;

    /**
     * Bit set of pending work: 0x1 accountInfo replaced, 0x2 eyeOpen, 0x4 mobile, 0x8 all, 0x10
     * cumTotalIncome, 0x20 comingTotalIncome, 0x40 userAccountAvaBalance, 0x80 coupon count, 0x100
     * score, 0x200 full refresh. Bits 0x400 through 0x20000 are added only inside executeBindings,
     * as pairs choosing mask or value per amount. It starts as -1L with every bit set, until the
     * constructor's invalidateAll replaces it with 0x200.
     */
    private long dirtyFlags = -1L;

    public final de.hdodenhof.circleimageview.CircleImageView avatar;
    public final android.widget.ImageView eyeIcon;
    public final android.widget.ImageView msgIcon;
    public final android.widget.ImageView settingIcon;
    public final android.widget.RelativeLayout fasterLayout;
    public final android.widget.LinearLayout topLayout;

    public final com.prilator.view.MultipleStatusView statusView;

    public final in.srain.cube.views.ptr.PtrFrameLayout contentFrame;

    public final com.prilator.view.group.IconTextViewGroup scoreView;

    public final android.widget.LinearLayout contentLayout;

    public final com.prilator.view.group.IconTextViewGroup couponView;

    public final android.widget.RelativeLayout eyeLayout;
    public final android.widget.RelativeLayout rechargeLayout;
    public final android.widget.LinearLayout totalLayout;
    public final android.widget.RelativeLayout treasureDetailLayout;
    public final android.widget.LinearLayout underwayLayout;
    public final android.widget.RelativeLayout withdrawLayout;
    public final android.support.v7.widget.RecyclerView fasterList;
    public final android.support.v7.widget.RecyclerView recommendList;
    public final com.prilator.view.DyScrollView scrollView;
    public final android.widget.TextView mobileText;
    public final android.widget.TextView totalText;
    public final android.widget.TextView unreadText;
    public final android.widget.TextView balanceText;
    public final android.view.View statusBar;
    private final android.widget.TextView cumIncomeText;
    private final android.widget.TextView comingIncomeText;
    public final android.widget.LinearLayout recommendLayout;
    public final android.widget.RelativeLayout summaryLayout;
    public final android.widget.RelativeLayout balanceLayout;
    public final android.support.v7.widget.RecyclerView productList;
    public final android.widget.TextView btnTradeRecord;
    public final android.widget.TextView btnAutoInvestRecord;
    public final android.widget.TextView btnSmartInvest;
    public final android.widget.TextView btnOpenWealth;
    public final android.view.View guideView;
    static {
        viewIdIndex.put(R.id.id_rl_content, 8);
        viewIdIndex.put(R.id.id_view_status_bar, 9);
        viewIdIndex.put(R.id.id_civ_avatar, 10);
        viewIdIndex.put(R.id.id_iv_msg, 11);
        viewIdIndex.put(R.id.id_tv_unread, 12);
        viewIdIndex.put(R.id.id_iv_setting, 13);
        viewIdIndex.put(R.id.id_pcfl_content, 14);
        viewIdIndex.put(R.id.id_sv_content, 15);
        viewIdIndex.put(R.id.id_ll_top, 16);
        viewIdIndex.put(R.id.id_rl_treasure_detail, 17);
        viewIdIndex.put(R.id.layout_total, 18);
        viewIdIndex.put(R.id.id_rl_eye, 19);
        viewIdIndex.put(R.id.id_iv_eye, 20);
        viewIdIndex.put(R.id.id_rl_total, 21);
        viewIdIndex.put(R.id.id_rl_underway, 22);
        viewIdIndex.put(R.id.layout_ye, 23);
        viewIdIndex.put(R.id.id_rl_recharge, 24);
        viewIdIndex.put(R.id.id_rl_withdraw, 25);
        viewIdIndex.put(R.id.id_layout_faster, 26);
        viewIdIndex.put(R.id.id_rv_faster, 27);
        viewIdIndex.put(R.id.rv_products, 28);
        viewIdIndex.put(R.id.layout_recommend, 29);
        viewIdIndex.put(R.id.id_rv_recommend, 30);
        viewIdIndex.put(R.id.id_tv_trade_record, 31);
        viewIdIndex.put(R.id.id_tv_auto_invest_record, 32);
        viewIdIndex.put(R.id.id_tv_smart_invest, 33);
        viewIdIndex.put(R.id.id_tv_open_wealth, 34);
        viewIdIndex.put(R.id.layout_user_guide, 35);
    }

    public FragmentTreasureBinding(DataBindingComponent bindingComponent, View root) {
        // The last argument reserves one observed-field slot, which accountInfo uses as local
        // field id 0.
        super(bindingComponent, root, 1);
        // 36 is the slot count, covering indexes 0 through 35.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 36, includedLayouts, viewIdIndex);
        // Each cast assumes the slot holds that view class; moving or retyping a view in the
        // layout fails here with a ClassCastException.
        this.avatar = (de.hdodenhof.circleimageview.CircleImageView) bindings[10];
        this.eyeIcon = (android.widget.ImageView) bindings[20];
        this.msgIcon = (android.widget.ImageView) bindings[11];
        this.settingIcon = (android.widget.ImageView) bindings[13];
        this.fasterLayout = (android.widget.RelativeLayout) bindings[26];
        this.topLayout = (android.widget.LinearLayout) bindings[16];
        this.statusView = (com.prilator.view.MultipleStatusView) bindings[0];
        // Only views at slots 0 through 7 get their binding tag cleared; id-mapped views keep
        // their tags.
        this.statusView.setTag(null);
        this.contentFrame = (in.srain.cube.views.ptr.PtrFrameLayout) bindings[14];
        this.scoreView = (com.prilator.view.group.IconTextViewGroup) bindings[7];
        this.scoreView.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[8];
        this.couponView = (com.prilator.view.group.IconTextViewGroup) bindings[6];
        this.couponView.setTag(null);
        this.eyeLayout = (android.widget.RelativeLayout) bindings[19];
        this.rechargeLayout = (android.widget.RelativeLayout) bindings[24];
        this.totalLayout = (android.widget.LinearLayout) bindings[21];
        this.treasureDetailLayout = (android.widget.RelativeLayout) bindings[17];
        this.underwayLayout = (android.widget.LinearLayout) bindings[22];
        this.withdrawLayout = (android.widget.RelativeLayout) bindings[25];
        this.fasterList = (android.support.v7.widget.RecyclerView) bindings[27];
        this.recommendList = (android.support.v7.widget.RecyclerView) bindings[30];
        this.scrollView = (com.prilator.view.DyScrollView) bindings[15];
        this.mobileText = (android.widget.TextView) bindings[1];
        this.mobileText.setTag(null);
        this.totalText = (android.widget.TextView) bindings[2];
        this.totalText.setTag(null);
        this.unreadText = (android.widget.TextView) bindings[12];
        this.balanceText = (android.widget.TextView) bindings[5];
        this.balanceText.setTag(null);
        this.statusBar = (android.view.View) bindings[9];
        this.cumIncomeText = (android.widget.TextView) bindings[3];
        this.cumIncomeText.setTag(null);
        this.comingIncomeText = (android.widget.TextView) bindings[4];
        this.comingIncomeText.setTag(null);
        this.recommendLayout = (android.widget.LinearLayout) bindings[29];
        this.summaryLayout = (android.widget.RelativeLayout) bindings[18];
        this.balanceLayout = (android.widget.RelativeLayout) bindings[23];
        this.productList = (android.support.v7.widget.RecyclerView) bindings[28];//元素对应布局文件的id
        this.btnTradeRecord = (android.widget.TextView) bindings[31];
        this.btnAutoInvestRecord = (android.widget.TextView) bindings[32];
        this.btnSmartInvest = (android.widget.TextView) bindings[33];
        this.btnOpenWealth = (android.widget.TextView) bindings[34];
        this.guideView = (android.view.View) bindings[35];
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x200 is in every mask executeBindings tests, so this one bit refreshes every bound
            // view; earlier bits can be overwritten because 0x200 covers them.
            dirtyFlags = 0x200L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 1 :
                setAccountInfo((com.prilator.model.AccountInfo) variable);
                break;
            case 199 :
                setEyeOpen((Boolean) variable);
                break;
            default :

                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Moves the change listener to the new object under local id 0, then marks 0x1. Every
     * account-derived mask includes 0x1, so all seven bound views are recomputed on the next pass.
     * A null object is allowed, because each getter call in executeBindings is guarded.
     */
    public void setAccountInfo(AccountInfo AccountInfo) {
        updateRegistration(0, AccountInfo);
        this.accountInfo = AccountInfo;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Sets only 0x2, which the mobile, coupon and score masks leave out, so toggling eyeOpen
     * redraws just the four amount views.
     */
    public void setEyeOpen(Boolean eyeOpen) {
        this.eyeOpen = eyeOpen;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(199);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAccountInfo((AccountInfo) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a changed AccountInfo property id to its own dirty bit; returning true tells the
     * library a rebind is needed. Field id 0 means the whole object changed, so it sets 0x1 as a
     * replacement would. An unknown field id returns false and sets nothing.
     */
    private boolean onChangeAccountInfo(AccountInfo AccountInfo, int fieldId) {
        switch (fieldId) {
            case 0: { // whole object
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
            case 17: { // all
                synchronized(this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
            case 30: { // availableMoneyCouponCount
                synchronized(this) {
                    dirtyFlags |= 0x80L;
                }
                return true;
            }
            case 76: { // comingTotalIncome
                synchronized(this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
            }
            case 89: { // cumTotalIncome
                synchronized(this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
            case 231: { // mobile
                synchronized(this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
            case 368: { // userAccountAvaBalance
                synchronized(this) {
                    dirtyFlags |= 0x40L;
                }
                return true;
            }
            case 375: { // userScoreAvaBalance
                synchronized(this) {
                    dirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String couponText = null;
        int availableMoneyCouponCountJavaLangObjectNull = 0;
        java.lang.String valString = null;
        java.lang.String stringValParseStringComingTotalIncome = null;
        com.prilator.model.AccountInfo accountInfo = this.accountInfo;
        java.lang.Boolean eyeOpen = this.eyeOpen;
        java.lang.String mobileParseString = null;
        java.lang.String maskValue = null;
        java.lang.String stringValParseStringUserAccountAvaBalance = null;
        java.lang.String stringValParseStringCumTotalIncome = null;
        java.lang.String stringValAll = null;

        // 0x385 groups the bits of the three views that ignore eyeOpen: coupon, score and mobile.
        if ((dirtyFlags & 0x385L) != 0) {
            // With a null accountInfo the count falls back to 0, so the coupon view shows 0
            // followed by the unit string rather than nothing.
            if ((dirtyFlags & 0x281L) != 0) {
                // read accountInfo.availableMoneyCouponCount
                availableMoneyCouponCountJavaLangObjectNull = (accountInfo != null) ? accountInfo.getAvailableMoneyCouponCount() : 0;

                // read (accountInfo.availableMoneyCouponCount) + (@string/unit_zhang)
                couponText = new StringBuilder()
                                .append(availableMoneyCouponCountJavaLangObjectNull)
                                .append(couponView.getResources().getString(R.string.unit_zhang))
                                .toString();
            }
            // Runs for score changes, replacement or full refresh; the unit string is appended to
            // whatever formatNumber returns.
            if ((dirtyFlags & 0x301L) != 0) {
                // read StringUtils.formatNumber(accountInfo.userScoreAvaBalance, 0) + (@string/unit_ge)
                valString = StringUtils.formatNumber(accountInfo != null ? accountInfo.getUserScoreAvaBalance() : null, 0)
                                    + scoreView.getResources().getString(R.string.unit_ge);
            }
            // Runs for mobile changes, replacement or refresh; a null accountInfo hands null to
            // formatMobile.
            if ((dirtyFlags & 0x205L) != 0) {
                // read StringUtils.formatMobile(accountInfo.mobile)
                mobileParseString = StringUtils.formatMobile(accountInfo != null ? accountInfo.getMobile() : null);
            }
        }

        // eyeOpen decides whether each amount or the hidden placeholder is shown
        if ((dirtyFlags & 0x27bL) != 0 && eyeOpen != null) {
            // 0x800 means show the formatted coming income and 0x400 means show the placeholder;
            // later stages read only these added bits, so an amount is formatted only when it will
            // be shown.
            if ((dirtyFlags & 0x223L) != 0) {
                if (eyeOpen) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0x243L) != 0) {
                if (eyeOpen) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0x213L) != 0) {
                if (eyeOpen) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
            if ((dirtyFlags & 0x20bL) != 0) {
                if (eyeOpen) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
        }

        // 0x15400 is the union of the four placeholder bits, so the placeholder is read once
        // however many amounts are hidden.
        if ((dirtyFlags & 0x15400L) != 0) {
            maskValue = AppConstants.maskPlaceholder;
        }

        // 0x2a800 is the union of the four show bits, and each inner test formats only its own
        // amount. These bits are set only when eyeOpen is non-null, so a null eyeOpen skips this
        // whole stage.
        if ((dirtyFlags & 0x2a800L) != 0) {
            if ((dirtyFlags & 0x800L) != 0) {
                // read StringUtils.formatAmount(accountInfo.comingTotalIncome)
                stringValParseStringComingTotalIncome = StringUtils.formatAmount(accountInfo != null ? accountInfo.getComingTotalIncome() : null);
            }
            if ((dirtyFlags & 0x2000L) != 0) {
                // read StringUtils.formatAmount(accountInfo.userAccountAvaBalance)
                stringValParseStringUserAccountAvaBalance = StringUtils.formatAmount(accountInfo != null ? accountInfo.getUserAccountAvaBalance() : null);
            }
            if ((dirtyFlags & 0x8000L) != 0) {
                // read StringUtils.formatAmount(accountInfo.cumTotalIncome)
                stringValParseStringCumTotalIncome = StringUtils.formatAmount(accountInfo != null ? accountInfo.getCumTotalIncome() : null);
            }
            if ((dirtyFlags & 0x20000L) != 0) {
                // read StringUtils.formatAmount(accountInfo.all)
                stringValAll = StringUtils.formatAmount(accountInfo != null ? accountInfo.getAll() : null);
            }
        }

        // Stays null unless its bits are dirty and eyeOpen is set; with a null eyeOpen the view is
        // still written below, with null.
        java.lang.String comingTotalIncomeText = null;
        if ((dirtyFlags & 0x223L) != 0 && eyeOpen != null) {
            // maskValue is filled here because 0x400 was set earlier under the same test when
            // eyeOpen is false.
            comingTotalIncomeText = eyeOpen ? stringValParseStringComingTotalIncome : maskValue;
        }
        java.lang.String userAccountAvaBalanceText = null;
        if ((dirtyFlags & 0x243L) != 0 && eyeOpen != null) {
            userAccountAvaBalanceText = eyeOpen ? stringValParseStringUserAccountAvaBalance : maskValue;
        }
        java.lang.String cumTotalIncomeText = null;
        if ((dirtyFlags & 0x213L) != 0 && eyeOpen != null) {
            cumTotalIncomeText = eyeOpen ? stringValParseStringCumTotalIncome : maskValue;
        }
        java.lang.String allText = null;
        if ((dirtyFlags & 0x20bL) != 0 && eyeOpen != null) {
            allText = eyeOpen ? stringValAll : maskValue;
        }

        // Each write runs only when its view's bits are set; a view whose inputs did not change
        // keeps its current text.
        if ((dirtyFlags & 0x301L) != 0) {
            this.scoreView.setVal(valString);
        }
        if ((dirtyFlags & 0x281L) != 0) {
            this.couponView.setVal(couponText);
        }
        if ((dirtyFlags & 0x205L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mobileText, mobileParseString);
        }
        // The amount writes test only their bits and not eyeOpen, so a full refresh with eyeOpen
        // still null sets these four views to null text.
        if ((dirtyFlags & 0x20bL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.totalText, allText);
        }
        if ((dirtyFlags & 0x243L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.balanceText, userAccountAvaBalanceText);
        }
        if ((dirtyFlags & 0x213L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.cumIncomeText, cumTotalIncomeText);
        }
        if ((dirtyFlags & 0x223L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.comingIncomeText, comingTotalIncomeText);
        }
    }
    /**
     * Builds a binding over an already inflated view. The root must carry this layout's tag;
     * otherwise a RuntimeException naming the actual tag is thrown before any field is touched.
     */
    public static FragmentTreasureBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/fragment_treasure_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentTreasureBinding(bindingComponent, view);
    }
}
