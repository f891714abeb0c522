/*
 * Binds the withdraw screen's views to a Withdraw model. The constructor maps the inflated
 * hierarchy into 30 slots and caches the views. Calls to setWithdraw and observed property changes
 * set bits in mDirtyFlags. executeBindings later reads and clears those bits, and writes bank
 * name, card text, amount hint, expected date, fee and notice only into views whose inputs are
 * dirty. The included top bar has its own binding; invalidateAll, hasPendingBindings and
 * executeBindings forward to it.
 */
package com.prilator.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.prilator.android.R;
import com.prilator.common.AppConstants;
import com.prilator.model.Withdraw;
import com.prilator.util.StringUtil;
import com.prilator.view.MultipleStatusView;
import com.prilator.view.layout.EnableChangedRelativeLayout;

public class ActivityWithdrawBinding extends ViewDataBinding {
    /**
     * Describes the single include: the root in slot 0 contains include_top_bar, whose binding
     * object is stored in slot 8.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 9 to 29 so mapBindings can find views that executeBindings never
     * writes; they are only exposed as public fields.
     */
    private static final SparseIntArray sViewsWithIds;
    public final EditText etAmount;
    public final EditText etPassword;
    public final IncludeTopBarBinding topBar;
    public final ImageView ivBank;
    public final ImageView ivEye;
    public final LinearLayout llButtons;
    public final MultipleStatusView msvContent;
    public final RelativeLayout rlAll;
    public final LinearLayout rlBank;
    public final RelativeLayout rlClear;
    public final RelativeLayout rlClearAmount;
    public final LinearLayout rlContent;
    public final RelativeLayout rlEye;
    public final EnableChangedRelativeLayout rlOk;
    public final RelativeLayout rlPassword;
    public final ScrollView svContent;
    public final TextView tvAmount;
    public final TextView tvPrefixData;
    public final RelativeLayout layoutClose;
    public final LinearLayout layoutNotice;
    /**
     * Pending-change bits, read and written under synchronized(this). Bit 0x1 is the whole
     * Withdraw, 0x2 the top bar, 0x4 to 0x40 single Withdraw properties, and 0x80 a full
     * invalidate. executeBindings adds higher, derived bits only to its local copy.
     */
    private long mDirtyFlags;
    /**
     * Current model and may be null; then the four Withdraw texts become empty strings and the fee
     * text becomes null.
     */
    private Withdraw mWithdraw;
    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView4;
    private final LinearLayout mboundView6;
    private final TextView mboundView7;
    public final TextView tvMoneyChinese;
    public final TextView tvNotice;
    public final TextView tvPassword;
    public final TextView tvProcFee;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(30);
        sIncludes.setIncludes(0, new String[] { "include_top_bar" }, new int[] { 8 }, new int[] { R.layout.include_top_bar });
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.id_msv_content, 9);
        sViewsWithIds.put(R.id.id_rl_content, 10);
        sViewsWithIds.put(R.id.id_sv_content, 11);
        sViewsWithIds.put(R.id.layout_notice, 12);
        sViewsWithIds.put(R.id.tv_notice, 13);
        sViewsWithIds.put(R.id.layout_close, 14);
        sViewsWithIds.put(R.id.id_rl_bank, 15);
        sViewsWithIds.put(R.id.id_iv_bank, 16);
        sViewsWithIds.put(R.id.id_tv_amount, 17);
        sViewsWithIds.put(R.id.id_rl_all, 18);
        sViewsWithIds.put(R.id.id_rl_clear_amount, 19);
        sViewsWithIds.put(R.id.id_tv_money_ch, 20);
        sViewsWithIds.put(R.id.id_rl_password, 21);
        sViewsWithIds.put(R.id.id_tv_password, 22);
        sViewsWithIds.put(R.id.id_ll_btns, 23);
        sViewsWithIds.put(R.id.id_rl_clear, 24);
        sViewsWithIds.put(R.id.id_rl_eye, 25);
        sViewsWithIds.put(R.id.id_iv_eye, 26);
        sViewsWithIds.put(R.id.id_et_password, 27);
        sViewsWithIds.put(R.id.id_tv_prefix_data, 28);
        sViewsWithIds.put(R.id.id_rl_ok, 29);
    }

    public ActivityWithdrawBinding(final DataBindingComponent bindingComponent, final View root) {
        // The 2 is the number of observed local fields: 0 for the Withdraw and 1 for the top bar,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2);
        this.mDirtyFlags = -1L;
        // Fills a 30-slot array: slots 0 to 7 are views found by their binding tags, 8 is the top
        // bar binding, and 9 to 29 come from sViewsWithIds.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 30, ActivityWithdrawBinding.sIncludes, ActivityWithdrawBinding.sViewsWithIds);
        this.etAmount = (EditText)bindings[3];
        // Clears the tag that mapBindings used to locate this view; every view in slots 0 to 7 is
        // cleared the same way.
        this.etAmount.setTag((Object)null);
        this.etPassword = (EditText)bindings[27];
        this.topBar = (IncludeTopBarBinding)bindings[8];
        this.ivBank = (ImageView)bindings[16];
        this.ivEye = (ImageView)bindings[26];
        this.llButtons = (LinearLayout)bindings[23];
        this.msvContent = (MultipleStatusView)bindings[9];
        this.rlAll = (RelativeLayout)bindings[18];
        this.rlBank = (LinearLayout)bindings[15];
        this.rlClear = (RelativeLayout)bindings[24];
        this.rlClearAmount = (RelativeLayout)bindings[19];
        this.rlContent = (LinearLayout)bindings[10];
        this.rlEye = (RelativeLayout)bindings[25];
        this.rlOk = (EnableChangedRelativeLayout)bindings[29];
        this.rlPassword = (RelativeLayout)bindings[21];
        this.svContent = (ScrollView)bindings[11];
        this.tvAmount = (TextView)bindings[17];
        this.tvProcFee = (TextView)bindings[5];
        this.tvProcFee.setTag((Object)null);
        this.tvPrefixData = (TextView)bindings[28];
        this.layoutClose = (RelativeLayout)bindings[14];
        this.layoutNotice = (LinearLayout)bindings[12];
        this.mboundView0 = (LinearLayout)bindings[0];
        this.mboundView0.setTag((Object)null);
        this.mboundView1 = (TextView)bindings[1];
        this.mboundView1.setTag((Object)null);
        this.mboundView2 = (TextView)bindings[2];
        this.mboundView2.setTag((Object)null);
        this.mboundView4 = (TextView)bindings[4];
        this.mboundView4.setTag((Object)null);
        this.mboundView6 = (LinearLayout)bindings[6];
        this.mboundView6.setTag((Object)null);
        this.mboundView7 = (TextView)bindings[7];
        this.mboundView7.setTag((Object)null);
        this.tvMoneyChinese = (TextView)bindings[20];
        this.tvNotice = (TextView)bindings[13];
        this.tvPassword = (TextView)bindings[22];
        // Tags the root with this binding so it can be found again from the view.
        this.setRootTag(root);
        // Schedules the first pass; until it runs the views show only their layout defaults.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing. Bit 0x80 lies in every mask executeBindings tests, so this
            // single bit refreshes every bound view and re-reads the notice.
            this.mDirtyFlags = 128L;
        }
        // The included binding keeps its own flags, so it must be invalidated separately.
        this.topBar.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Reports work pending if either this binding or the included top bar has unset changes.
        return this.topBar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, final Object variable) {
        boolean variableSet = true;
        switch (variableId) {
        case 385: {
            this.setWithdraw((Withdraw)variable);
            break;
        }
        default: {
            variableSet = false;
            break;
        }
        }
        return variableSet;
    }

    public void setWithdraw(final Withdraw withdraw) {
        // Observes the model under local id 0, so its later property changes reach
        // onWithdrawChange.
        this.updateRegistration(0, withdraw);
        this.mWithdraw = withdraw;
        synchronized (this) {
            // Bit 0x1 is in every Withdraw mask, so a new model refreshes all five
            // Withdraw-derived views.
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(385);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            default: {
                return false;
            }
            case 0: {
                return this.onWithdrawChange((Withdraw)object, fieldId);
            }
            case 1: {
                return this.onTopBarChange((IncludeTopBarBinding)object, fieldId);
            }
        }
    }

    /**
     * Turns a property id from the observed Withdraw into one dirty bit; returning true asks for a
     * rebind. Id 0 means all properties changed and sets 0x1. Example: id 28 sets 0x10. The next
     * pass then passes only the 0xFD, 0xBD and 0x91 tests, so only the amount hint is rewritten.
     */
    private boolean onWithdrawChange(final Withdraw withdraw, final int fieldId) {
        switch (fieldId) {
            case 264: {
                synchronized (this) {
                    this.mDirtyFlags |= 0x40L;
                }
                return true;
            }
            case 28: {
                synchronized (this) {
                    this.mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 44: {
                synchronized (this) {
                    this.mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 39: {
                synchronized (this) {
                    this.mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 131: {
                synchronized (this) {
                    this.mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 0x1L;
                }
                return true;
            }
            default: {
                return false;
            }
        }
    }

    /**
     * Records only a whole-object change, as bit 0x2. No mask in executeBindings contains that
     * bit; the top bar's views are refreshed by the executePendingBindings call at the end of each
     * pass.
     */
    private boolean onTopBarChange(final IncludeTopBarBinding topBar, final int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 0x2L;
                }
                return true;
            }
            default: {
                return false;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            // Snapshots and clears under the lock, so a change that arrives during this pass sets
            // fresh bits for the next pass instead of being lost.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String procFeeDec = null;
        final Withdraw mWithdraw = this.mWithdraw;
        String bankNameMBoundView1 = null;
        String procFeeText = null;
        boolean withdrawIsNull = false;
        String expectDate = null;
        boolean procFeeIsNull = false;
        // 0xFD is every input bit except the top bar's 0x2.
        if ((0xFDL & mDirtyFlags) != 0x0L) {
            // 0xC1 is full invalidate, property bit 0x40 or a new model: the inputs of the fee
            // text.
            if ((0xC1L & mDirtyFlags) != 0x0L) {
                if (mWithdraw != null) {
                    procFeeDec = mWithdraw.getProcFeeDec();
                }
                procFeeIsNull = procFeeDec == null;
                if ((0xC1L & mDirtyFlags) != 0x0L) {
                    if (procFeeIsNull) {
                        // Records whether the fee is null in the local flags only.
                        mDirtyFlags |= 0x800L;
                    } else {
                        mDirtyFlags |= 0x400L;
                    }
                }
            }
            // 0xBD is the union of the masks of the four texts that depend on whether the model is
            // null.
            if ((0xBDL & mDirtyFlags) != 0x0L) {
                withdrawIsNull = mWithdraw == null;
                // Each pair records, for one text, a null model (upper bit) or a present one
                // (lower bit). The lower bit later gates that text's getter, so a getter runs only
                // when its own text is dirty.
                if ((0x85L & mDirtyFlags) != 0x0L) {
                    if (withdrawIsNull) {
                        mDirtyFlags |= 0x200L;
                    } else {
                        mDirtyFlags |= 0x100L;
                    }
                }
                if ((0x91L & mDirtyFlags) != 0x0L) {
                    if (withdrawIsNull) {
                        mDirtyFlags |= 0x2000L;
                    } else {
                        mDirtyFlags |= 0x1000L;
                    }
                }
                if ((0xA1L & mDirtyFlags) != 0x0L) {
                    if (withdrawIsNull) {
                        mDirtyFlags |= 0x8000L;
                    } else {
                        mDirtyFlags |= 0x4000L;
                    }
                }
                if ((0x89L & mDirtyFlags) != 0x0L) {
                    if (withdrawIsNull) {
                        mDirtyFlags |= 0x20000L;
                    } else {
                        mDirtyFlags |= 0x10000L;
                    }
                }
            }
        }
        String noticeText;
        int noticeVisibility;
        // The notice is read only on a full invalidate, so later changes to
        // AppConstants.withdrawTip appear only after invalidateAll.
        if ((0x80L & mDirtyFlags) != 0x0L) {
            noticeText = AppConstants.withdrawTip;
            final boolean noticeEmpty = StringUtil.isEmpty(noticeText);
            if ((0x80L & mDirtyFlags) != 0x0L) {
                if (noticeEmpty) {
                    mDirtyFlags |= 0x80000L;
                } else {
                    mDirtyFlags |= 0x40000L;
                }
            }
            // 8 hides the notice block, 0 shows it
            noticeVisibility = noticeEmpty ? 8 : 0;
        } else {
            // Placeholders only; without 0x80 these values are never written to a view.
            noticeVisibility = 0;
            noticeText = null;
        }
        if ((0xC1L & mDirtyFlags) != 0x0L) {
            // The fee is shown exactly as getProcFeeDec returned it, null included.
            procFeeText = procFeeIsNull ? procFeeDec : procFeeDec;
        }
        if ((0x4000L & mDirtyFlags) != 0x0L && mWithdraw != null) {
            expectDate = mWithdraw.getExpectDateStr();
        }
        String availableMoneyString;
        if ((0x1000L & mDirtyFlags) != 0x0L) {
            // The hint is withdraw_bank_c, then the formatted available balance, then unit_yuan.
            // It is built only when 0x1000 was set above, that is, when a 0x91 input is dirty and
            // the model is non-null.
            final String availableBalance = StringUtil.formatMoney(mWithdraw != null ? mWithdraw.getAvaBalance() : null);
            final String availablePrefix = this.etAmount.getResources().getString(R.string.withdraw_bank_c) + availableBalance;
            availableMoneyString = availablePrefix + this.etAmount.getResources().getString(R.string.unit_yuan);
        } else {
            availableMoneyString = null;
        }
        String bankCardMess;
        if ((0x10000L & mDirtyFlags) != 0x0L) {
            // The card text is withdraw_bank_a, then the bank code tail, then withdraw_bank_b,
            // taken from mboundView2's resources.
            final String bankCodeTail = mWithdraw != null ? mWithdraw.getBankCodeTail() : null;
            final String bankCardPrefix = this.mboundView2.getResources().getString(R.string.withdraw_bank_a) + bankCodeTail;
            bankCardMess = bankCardPrefix + this.mboundView2.getResources().getString(R.string.withdraw_bank_b);
        } else {
            bankCardMess = null;
        }
        // The bank name is fetched only when 0x100 marked a dirty 0x85 input with a non-null
        // model.
        final String bankName = (0x100L & mDirtyFlags) != 0x0L && mWithdraw != null ? mWithdraw.getBankName() : null;
        if ((0x85L & mDirtyFlags) != 0x0L) {
            // A null model shows an empty string here rather than clearing to null.
            bankNameMBoundView1 = withdrawIsNull ? "" : bankName;
        }
        // Example: after invalidateAll with no model, the flags are 0x80 and withdrawIsNull is
        // true. So 0x2000 is set instead of 0x1000, availableMoneyString stays null, and the hint
        // becomes the empty string.
        final String availableMoneyMEtAmount = (0x91L & mDirtyFlags) != 0x0L ? (withdrawIsNull ? "" : availableMoneyString) : null;
        final String expectDateMBoundView4 = (0xA1L & mDirtyFlags) != 0x0L ? (withdrawIsNull ? "" : expectDate) : null;
        final String bankCardMBoundView2 = (0x89L & mDirtyFlags) != 0x0L ? (withdrawIsNull ? "" : bankCardMess) : null;
        // Writes come only after every value is computed, and each is guarded by the same mask
        // that computed it, so untouched views keep their current text.
        if ((0x91L & mDirtyFlags) != 0x0L) {
            this.etAmount.setHint(availableMoneyMEtAmount);
        }
        if ((0xC1L & mDirtyFlags) != 0x0L) {
            TextViewBindingAdapter.setText(this.tvProcFee, procFeeText);
        }
        if ((0x85L & mDirtyFlags) != 0x0L) {
            TextViewBindingAdapter.setText(this.mboundView1, bankNameMBoundView1);
        }
        if ((0x89L & mDirtyFlags) != 0x0L) {
            TextViewBindingAdapter.setText(this.mboundView2, bankCardMBoundView2);
        }
        if ((0xA1L & mDirtyFlags) != 0x0L) {
            TextViewBindingAdapter.setText(this.mboundView4, expectDateMBoundView4);
        }
        if ((0x80L & mDirtyFlags) != 0x0L) {
            // Visibility and text of the notice are updated together, so a hidden notice also has
            // its text cleared to what withdrawTip held.
            this.mboundView6.setVisibility(noticeVisibility);
            TextViewBindingAdapter.setText(this.mboundView7, noticeText);
        }
        // Runs the top bar's own pass after this layout's views, so one executePendingBindings
        // call covers both bindings.
        this.topBar.executePendingBindings();
    }

    public static ActivityWithdrawBinding bind(final View view, final DataBindingComponent bindingComponent) {
        // Rejects any root that is not tagged as this layout, so a view hierarchy from another
        // layout cannot be bound with this slot map.
        if (!"layout/activity_withdraw_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityWithdrawBinding(bindingComponent, view);
    }
}
