/*
 * Keeps the views of the YEC account layout in step with a YecAccount model, the Info object it
 * holds, and two Boolean flags. Setters and observer callbacks only set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits and updates just the views
 * whose bits are set. The account is observed as local field 1 and its Info as local field 0. The
 * Info registration is renewed on each pass that touches Info, so when the account gets a new Info
 * object, the listener moves to it. Bit 0x400 stands for a full refresh, and the constructor and
 * invalidateAll use it.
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
import com.prilator.model.Info;
import com.prilator.model.YecAccount;
import com.prilator.util.StringUtils;
import com.prilator.view.DyScrollView;
import com.prilator.view.MultipleStatusView;
import com.prilator.view.layout.ShadowLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Binds the activity_yec_account layout to three variables: accountLoaded, account and
 * profitVisible. Views bound by layout tag sit in binding slots 0–15; views looked up by id sit in
 * slots 16–39.
 */
public class ActivityYecAccountBinding extends ViewDataBinding {

    /**
     * No layouts are included, so mapBindings receives null for the include table.
     */
    private static final IncludedLayouts INCLUDES = null;

    /**
     * mapBindings uses this table to put each view found by id into the slot given here, and every
     * cast in the constructor relies on these slot numbers.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.id_rl_top, 16);
        sViewsWithIds.put(R.id.id_rl_back, 17);
        sViewsWithIds.put(R.id.id_iv_back, 18);
        sViewsWithIds.put(R.id.id_rl_right_auto, 19);
        sViewsWithIds.put(R.id.id_iv_right, 20);
        sViewsWithIds.put(R.id.id_rl_right_kf, 21);
        sViewsWithIds.put(R.id.id_tv_title, 22);
        sViewsWithIds.put(R.id.id_msv_content, 23);
        sViewsWithIds.put(R.id.id_rl_content, 24);
        sViewsWithIds.put(R.id.id_ll_bottom, 25);
        sViewsWithIds.put(R.id.btn_in, 26);
        sViewsWithIds.put(R.id.btn_update, 27);
        sViewsWithIds.put(R.id.id_pcfl_content, 28);
        sViewsWithIds.put(R.id.id_sv_content, 29);
        sViewsWithIds.put(R.id.id_rl_treasure_detail, 30);
        sViewsWithIds.put(R.id.id_rl_val, 31);
        sViewsWithIds.put(R.id.id_tv_total, 32);
        sViewsWithIds.put(R.id.id_iv_eye, 33);
        sViewsWithIds.put(R.id.id_ll_tab_qr, 34);
        sViewsWithIds.put(R.id.id_ll_tab_wf, 35);
        sViewsWithIds.put(R.id.id_rl_chart, 36);
        sViewsWithIds.put(R.id.id_ll_qr, 37);
        sViewsWithIds.put(R.id.id_ll_wf, 38);
        sViewsWithIds.put(R.id.id_tv_chart_desc, 39);
    }
    // views
    public final TextView btnIn;
    public final TextView btnUpdate;
    public final ImageView ivBack;
    public final ImageView ivEye;
    public final ImageView ivRight;
    public final LinearLayout llBottom;
    public final RelativeLayout llQr;
    public final LinearLayout llTabQr;
    public final LinearLayout llTabWf;
    public final RelativeLayout llWf;
    public final MultipleStatusView msvContent;
    public final PtrFrameLayout pcflContent;
    public final RelativeLayout rlBack;
    public final RelativeLayout rlChart;
    public final RelativeLayout rlContent;
    public final RelativeLayout rlRightAuto;
    public final RelativeLayout rlRightKf;
    public final RelativeLayout rlTop;
    public final RelativeLayout rlTreasureDetail;
    public final RelativeLayout rlVal;
    public final DyScrollView svContent;
    public final TextView tvChartDesc;
    public final TextView tvTopLabel;
    public final TextView tvEarnings;
    public final TextView tvTitle;
    public final TextView tvTotal;
    public final TextView tvYestEarnings;
    public final RelativeLayout rlTreasureTop;
    /**
     * Each private view below is written only by executeBindings, from one of the three variables.
     */
    private final TextView tvBalanceLabel;
    private final ImageView ivEyeHint;
    private final LinearLayout llDetail;
    private final TextView tvDetailTitle;
    private final ImageView ivDetailArrow;
    private final ShadowLayout shadowTip;
    private final ImageView ivTipIcon;
    private final RelativeLayout rlTip;
    private final TextView tvTipText;
    private final ImageView ivTipClose;
    private final TextView tvPendingAmount;
    private final ImageView ivPending;
    // variables
    private Boolean accountLoaded;
    private YecAccount yecAccount;
    private Boolean profitVisible;

    /**
     * The 2 passed to super is the number of observable local fields (0 is the Info, 1 is the
     * account). Views in slots 0–15 were found by layout tag, so their tags are cleared once they
     * are read. The final invalidateAll schedules the first full bind.
     */
    public ActivityYecAccountBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 2);
        // Walks the view tree once and fills a 40-slot array with both the tagged views and the
        // views listed in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 40, INCLUDES, sViewsWithIds);
        this.btnIn = (TextView) bindings[26];
        this.btnUpdate = (TextView) bindings[27];
        this.ivBack = (ImageView) bindings[18];
        this.ivEye = (ImageView) bindings[33];
        this.ivRight = (ImageView) bindings[20];
        this.llBottom = (LinearLayout) bindings[25];
        this.llQr = (RelativeLayout) bindings[37];
        this.llTabQr = (LinearLayout) bindings[34];
        this.llTabWf = (LinearLayout) bindings[35];
        this.llWf = (RelativeLayout) bindings[38];
        this.msvContent = (MultipleStatusView) bindings[23];
        this.pcflContent = (PtrFrameLayout) bindings[28];
        this.rlBack = (RelativeLayout) bindings[17];
        this.rlChart = (RelativeLayout) bindings[36];
        this.rlContent = (RelativeLayout) bindings[24];
        this.rlRightAuto = (RelativeLayout) bindings[19];
        this.rlRightKf = (RelativeLayout) bindings[21];
        this.rlTop = (RelativeLayout) bindings[16];
        this.rlTreasureDetail = (RelativeLayout) bindings[30];
        this.rlVal = (RelativeLayout) bindings[31];
        this.svContent = (DyScrollView) bindings[29];
        this.tvChartDesc = (TextView) bindings[39];
        this.tvTopLabel = (TextView) bindings[14];
        this.tvTopLabel.setTag(null);
        this.tvEarnings = (TextView) bindings[15];
        this.tvEarnings.setTag(null);
        this.tvTitle = (TextView) bindings[22];
        this.tvTotal = (TextView) bindings[32];
        this.tvYestEarnings = (TextView) bindings[4];
        this.tvYestEarnings.setTag(null);
        this.rlTreasureTop = (RelativeLayout) bindings[0];
        this.rlTreasureTop.setTag(null);
        this.tvBalanceLabel = (TextView) bindings[1];
        this.tvBalanceLabel.setTag(null);
        this.ivEyeHint = (ImageView) bindings[10];
        this.ivEyeHint.setTag(null);
        this.llDetail = (LinearLayout) bindings[11];
        this.llDetail.setTag(null);
        this.tvDetailTitle = (TextView) bindings[12];
        this.tvDetailTitle.setTag(null);
        this.ivDetailArrow = (ImageView) bindings[13];
        this.ivDetailArrow.setTag(null);
        this.shadowTip = (ShadowLayout) bindings[2];
        this.shadowTip.setTag(null);
        this.ivTipIcon = (ImageView) bindings[3];
        this.ivTipIcon.setTag(null);
        this.rlTip = (RelativeLayout) bindings[5];
        this.rlTip.setTag(null);
        this.tvTipText = (TextView) bindings[6];
        this.tvTipText.setTag(null);
        this.ivTipClose = (ImageView) bindings[7];
        this.ivTipClose.setTag(null);
        this.tvPendingAmount = (TextView) bindings[8];
        this.tvPendingAmount.setTag(null);
        this.ivPending = (ImageView) bindings[9];
        this.ivPending.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flags are replaced rather than ORed, because every mask in executeBindings includes
        // 0x400, so 0x400 alone already forces every binding.
        synchronized (this) {
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own bits count, since it has no included child bindings.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case 185 :
                setAccountLoaded((Boolean) variable);
                break;
            case 1 :
                setAccount((YecAccount) variable);
                break;
            case 199 :
                setProfitVisible((Boolean) variable);
                break;
            default :
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Each setter stores its value, sets its own dirty bit (0x4 here, 0x2 for the account, 0x8 for
     * profitVisible), notifies observers of this binding and requests a rebind. The views change
     * only when executeBindings runs.
     */
    public void setAccountLoaded(Boolean accountLoaded) {
        this.accountLoaded = accountLoaded;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(185);
        super.requestRebind();
    }
    public void setAccount(YecAccount account) {
        // Moves the property listener from the previous account to this one, or drops it for null,
        // so that later changes inside the account reach onAccountChanged.
        updateRegistration(1, account);
        this.yecAccount = account;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setProfitVisible(Boolean profitVisible) {
        this.profitVisible = profitVisible;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(199);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onInfoChanged((Info) object, fieldId);
            case 1 :
                return onAccountChanged((YecAccount) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 marks the whole Info as changed (0x1). Ids 352 and 363 set 0x10 and 0x20, which
     * the masks 0x413 (detail title) and 0x423 (arrow visibility) test. Returning true tells the
     * base class to rebind, while an unknown id returns false.
     */
    private boolean onInfoChanged(Info Info, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 352: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 363: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Field id 0 reuses the setter's bit 0x2, which redraws everything tied to the account. The
     * other ids pair with the masks in executeBindings: 28 → 0x80 (available balance), 88 → 0x100
     * (cumulative earnings), 228 → 0x200 (million income), 391 → 0x40 (yesterday's earnings).
     */
    private boolean onAccountChanged(YecAccount YecAccount, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 28: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
            case 88: {
                synchronized(this) {
                        mDirtyFlags |= 0x100L;
                }
                return true;
            }
            case 228: {
                synchronized(this) {
                        mDirtyFlags |= 0x200L;
                }
                return true;
            }
            case 391: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean accountLoaded = this.accountLoaded;
        YecAccount yecAccount = this.yecAccount;
        Boolean profitVisible = this.profitVisible;
        String millionIncomeText = null;
        // The top label text is a constant, so it is computed and written only on a full refresh.
        String topLabelText = (dirtyFlags & 0x400L) != 0 ? AppConstants.yecAccountTip : null;
        int shadowVisibility;
        int detailVisibility;

        // 0x404 is a full refresh or a new accountLoaded value.
        if ((dirtyFlags & 0x404L) != 0) {

            if (((dirtyFlags & 0x404L) != 0)) {
                if(Boolean.TRUE.equals(accountLoaded)) {
                        dirtyFlags |= 0x1000L;
                                dirtyFlags |= 0x10000L;
                } else {
                        dirtyFlags |= 0x800L;
                                dirtyFlags |= 0x8000L;
                }
            }

            // When the account has loaded, the detail views are shown and shadowTip is hidden, and
            // the reverse when it has not.
            if (accountLoaded != null) {
                // read accountLoaded ? View.VISIBLE : View.GONE
                detailVisibility = accountLoaded ? View.VISIBLE : View.GONE;
                // read accountLoaded ? View.GONE : View.VISIBLE
                shadowVisibility = accountLoaded ? View.GONE : View.VISIBLE;
            } else {
                // 0 is View.VISIBLE, so a null accountLoaded leaves shadowTip and every detail
                // view visible. In the outer else, these zeros are never applied, because the
                // 0x404 write block is skipped too.
                shadowVisibility = 0;
                detailVisibility = 0;
            }
        } else {
            shadowVisibility = 0;
            detailVisibility = 0;
        }
        int yecAccountInfoView;
        String yecAccountInfoTitle;
        int infoUrlVisibility;
        String yecAccountYestEarnings;
        // 0x673 covers every bit that touches the account or its Info: 0x1, 0x2, 0x10, 0x20, 0x40,
        // 0x200 and the full refresh 0x400.
        if ((dirtyFlags & 0x673L) != 0) {

            if ((dirtyFlags & 0x433L) != 0) {

                    // read ((account != null) ? info : null)
                    Info yecAccountInfo = (yecAccount != null) ? yecAccount.getInfo() : null;

                    // Re-registers local field 0 on the current Info. A new or null Info replaces
                    // the old listener, and this happens whenever any Info-related bit (0x433) is
                    // set.
                    updateRegistration(0, yecAccountInfo);

                    if (((dirtyFlags & 0x403L) != 0)) {
                        // read (info) == (null)
                        boolean yecAccountInfoJavaLangObjectNull = (yecAccountInfo) == (null);
                        if(((dirtyFlags & 0x403L) != 0)) {
                            if(yecAccountInfoJavaLangObjectNull) {
                                    dirtyFlags |= 0x400000L;
                            } else {
                                    dirtyFlags |= 0x200000L;
                            }
                        }

                            // read (info) == (null) ? View.GONE : View.VISIBLE
                            yecAccountInfoView = ((yecAccountInfoJavaLangObjectNull) ? (View.GONE) : (View.VISIBLE));
                    } else {
                        yecAccountInfoView = 0;
                    }
                // The title is null when Info is null or when 0x413 is clear; in the second case
                // it is also not written.
                if ((dirtyFlags & 0x413L) != 0 && yecAccountInfo != null) {
                        yecAccountInfoTitle = yecAccountInfo.getTitle();
                } else {
                        yecAccountInfoTitle = null;
                }
                if ((dirtyFlags & 0x423L) != 0) {

                        // read (info.url) != (null)
                        boolean infoUrlView = ((yecAccountInfo != null) ? yecAccountInfo.getUrl() : null) != (null);
                    if((dirtyFlags & 0x423L) != 0) {
                        if(infoUrlView) {
                                dirtyFlags |= 0x100000L;
                        } else {
                                dirtyFlags |= 0x80000L;
                        }
                    }

                        // read (info.url) != (null) ? View.VISIBLE : View.GONE
                        infoUrlVisibility = ((infoUrlView) ? (View.VISIBLE) : (View.GONE));
                } else {
                        infoUrlVisibility = 0;
                }
            } else {
                yecAccountInfoView = 0;
                yecAccountInfoTitle = null;
                infoUrlVisibility = 0;
            }
            if ((dirtyFlags & 0x602L) != 0) {
                    // Passes the million income, or null for a null account, to
                    // StringUtils.formatDecimal with 4 as its second argument.
                    millionIncomeText = StringUtils.formatDecimal((yecAccount != null) ? yecAccount.getMillionIncome() : null, 4);
            } else {
                    millionIncomeText = null;
            }
            // Yesterday's earnings are shown as the model's own string, with no formatting.
            if ((dirtyFlags & 0x442L) != 0 && yecAccount != null) {
                    yecAccountYestEarnings = yecAccount.getYestEarnings();
            } else {
                    yecAccountYestEarnings = null;
            }
        } else {
            yecAccountYestEarnings = null;
            infoUrlVisibility = 0;
            yecAccountInfoTitle = null;
            yecAccountInfoView = 0;
        }
            // 0x58a covers profitVisible, a new account, a full refresh and the amount bits 0x80
            // and 0x100. Local bit 0x4000 or 0x2000 records the branch for the cumulative-earnings
            // text, and 0x40000 or 0x20000 the branch for the available balance. A null
            // profitVisible takes the not-TRUE branch.
            if ((dirtyFlags & 0x58aL) != 0) {
                if (((dirtyFlags & 0x50aL) != 0)) {
                    if(Boolean.TRUE.equals(profitVisible)) {
                            dirtyFlags |= 0x4000L;
                    } else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                if (((dirtyFlags & 0x48aL) != 0)) {
                    if(Boolean.TRUE.equals(profitVisible)) {
                            dirtyFlags |= 0x40000L;
                    } else {
                            dirtyFlags |= 0x20000L;
                    }
                }
            }

        // text shown in place of an amount while profits are not visible
        String balanceText;
        // The placeholder is loaded when either amount took the not-visible branch.
        if ((dirtyFlags & 0x22000L) != 0) {
                balanceText = AppConstants.maskPlaceholder;
        } else {
                balanceText = null;
        }
        String yecAccountAvaBalanceText;
        String yecAccountCumEarningsText;
        // An amount is formatted only when its branch shows it, so a hidden profit never calls
        // formatAmount.
        if ((dirtyFlags & 0x44000L) != 0) {

            if ((dirtyFlags & 0x4000L) != 0) {
                    yecAccountCumEarningsText = StringUtils.formatAmount((yecAccount != null) ? yecAccount.getCumTotalEarnings() : null);
            } else {
                    yecAccountCumEarningsText = null;
            }
            if ((dirtyFlags & 0x40000L) != 0) {
                    yecAccountAvaBalanceText = StringUtils.formatAmount((yecAccount != null) ? yecAccount.getAvaBalance() : null);
            } else {
                    yecAccountAvaBalanceText = null;
            }
        } else {
            yecAccountAvaBalanceText = null;
            yecAccountCumEarningsText = null;
        }
        // Worked cases for tvPendingAmount: false gives the placeholder, true keeps the formatted
        // cumulative earnings, and null skips this if and clears the text to null, even though the
        // placeholder was loaded above.
        if ((dirtyFlags & 0x50aL) != 0 && profitVisible != null) {
                if (!profitVisible) {
                        yecAccountCumEarningsText = balanceText;
                }
        } else {
                yecAccountCumEarningsText = null;
        }
        // balanceText is reused here. It already holds the placeholder and becomes the formatted
        // available balance only when profits are visible. A null profitVisible or a clear 0x48a
        // leaves it null.
        if ((dirtyFlags & 0x48aL) != 0 && profitVisible != null) {
                if (profitVisible) {
                        balanceText = yecAccountAvaBalanceText;
                }
        } else {
                balanceText = null;
        }

        // Each view is written only when a bit it depends on is set, using the same masks as the
        // computations above, so a value left null under a clear mask is never applied.
        if ((dirtyFlags & 0x400L) != 0) {
            TextViewBindingAdapter.setText(this.tvTopLabel, topLabelText);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            TextViewBindingAdapter.setText(this.tvEarnings, millionIncomeText);
        }
        if ((dirtyFlags & 0x442L) != 0) {
            TextViewBindingAdapter.setText(this.tvYestEarnings, yecAccountYestEarnings);
        }
        // Every detail view follows the same accountLoaded value. shadowTip takes the opposite
        // one.
        if ((dirtyFlags & 0x404L) != 0) {
            this.tvBalanceLabel.setVisibility(detailVisibility);
            this.ivEyeHint.setVisibility(detailVisibility);
            this.shadowTip.setVisibility(shadowVisibility);
            this.ivTipIcon.setVisibility(detailVisibility);
            this.rlTip.setVisibility(detailVisibility);
            this.ivTipClose.setVisibility(detailVisibility);
            this.ivPending.setVisibility(detailVisibility);
        }
        if ((dirtyFlags & 0x403L) != 0) {
            this.llDetail.setVisibility(yecAccountInfoView);
        }
        if ((dirtyFlags & 0x413L) != 0) {
            TextViewBindingAdapter.setText(this.tvDetailTitle, yecAccountInfoTitle);
        }
        if ((dirtyFlags & 0x423L) != 0) {
            this.ivDetailArrow.setVisibility(infoUrlVisibility);
        }
            // tvTipText receives either the available balance or the placeholder, and
            // tvPendingAmount receives either the cumulative earnings or the placeholder.
            if ((dirtyFlags & 0x48aL) != 0) {
                TextViewBindingAdapter.setText(this.tvTipText, balanceText);
            }
            if ((dirtyFlags & 0x50aL) != 0) {
                TextViewBindingAdapter.setText(this.tvPendingAmount, yecAccountCumEarningsText);
            }
    }

    public static ActivityYecAccountBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a root tagged for this layout. Any other view, including one with no tag,
        // throws before any slot is mapped.
        if (!"layout/activity_yec_account_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityYecAccountBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
