/*
 * Binds the withdrawal layout to a Withdraw object and shows its processing-fee description and a
 * global notice, while exposing the input fields, buttons and labels as fields for the screen to
 * drive. The constructor maps the tree into 30 slots, captures the views and invalidates
 * everything. setWithdraw and observer callbacks from the Withdraw object and the top bar OR bits
 * into mDirtyFlags under the instance lock. executeBindings takes a snapshot of the bits, clears
 * them and rewrites the fee hint or the notice only when its mask matches. It then runs the top
 * bar's pending bindings.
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
import com.prilator.util.StringUtils;
import com.prilator.view.MultipleStatusView;
import com.prilator.view.layout.EnableChangedRelativeLayout;

public class YecOutBinding extends ViewDataBinding {
    private static final IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_IDS;
    public final IncludeTopBarBinding includeTopBar;
    private final LinearLayout rootLayout;
    private final TextView tvNotice;
    private final LinearLayout llNotice;
    /**
     * Bits: 0x1 withdraw replaced or fully changed, 0x2 top bar changed, 0x4 fee field changed,
     * 0x8 full refresh. The -1 start value is replaced by invalidateAll during construction.
     */
    private long mDirtyFlags = -1;
    public final EditText etAmount;
    public final EditText etPassword;
    public final ImageView ivBank;
    public final ImageView ivEye;
    public final ImageView ivYe;
    public final LinearLayout llBank;
    public final LinearLayout llBtns;
    public final LinearLayout llContent;
    public final LinearLayout llFee;
    public final LinearLayout llYe;
    public final MultipleStatusView msvContent;
    public final RelativeLayout rlAll;
    public final RelativeLayout rlClear;
    public final RelativeLayout rlClearAmount;
    public final RelativeLayout rlEye;
    public final EnableChangedRelativeLayout rlOk;
    public final RelativeLayout rlPassword;
    public final LinearLayout rlType;
    public final ScrollView svContent;

    public final TextView tvAmount;

    public final TextView tvBank;

    public final TextView tvExpect;
    public final TextView tvFeeHint;
    public final TextView tvMoneyChange;
    public final TextView tvPassword;

    public final TextView tvPrefixData;
    private Withdraw withdraw;

    static {
        // Slot 0, the root, includes the top bar layout, whose binding goes to slot 4.
        INCLUDES = new IncludedLayouts(30);
        INCLUDES.setIncludes(0, new String[] { "include_top_bar" }, new int[] { 4 }, new int[] { R.layout.include_top_bar });
        // Views found by resource id fill slots 5 to 29.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.id_msv_content, 5);
        VIEW_IDS.put(R.id.id_rl_content, 6);
        VIEW_IDS.put(R.id.id_sv_content, 7);
        VIEW_IDS.put(R.id.id_rl_type, 8);
        VIEW_IDS.put(R.id.id_ll_ye, 9);
        VIEW_IDS.put(R.id.id_iv_ye, 10);
        VIEW_IDS.put(R.id.id_ll_bank, 11);
        VIEW_IDS.put(R.id.id_iv_bank, 12);
        VIEW_IDS.put(R.id.id_tv_bank, 13);
        VIEW_IDS.put(R.id.id_tv_amount, 14);
        VIEW_IDS.put(R.id.id_rl_all, 15);
        VIEW_IDS.put(R.id.id_rl_clear_amount, 16);
        VIEW_IDS.put(R.id.id_et_amount, 17);
        VIEW_IDS.put(R.id.id_tv_money_ch, 18);
        VIEW_IDS.put(R.id.id_rl_password, 19);
        VIEW_IDS.put(R.id.id_tv_password, 20);
        VIEW_IDS.put(R.id.id_ll_btns, 21);
        VIEW_IDS.put(R.id.id_rl_clear, 22);
        VIEW_IDS.put(R.id.id_rl_eye, 23);
        VIEW_IDS.put(R.id.id_iv_eye, 24);
        VIEW_IDS.put(R.id.id_et_password, 25);
        VIEW_IDS.put(R.id.id_tv_prefix_data, 26);
        VIEW_IDS.put(R.id.id_tv_expect, 27);
        VIEW_IDS.put(R.id.id_ll_fee, 28);
        VIEW_IDS.put(R.id.id_rl_ok, 29);
    }

    public YecOutBinding(DataBindingComponent bindingComponent, View root) {
        // Two observer slots: 0 for the Withdraw object and 1 for the top bar.
        super(bindingComponent, root, 2);
        // Each cast below relies on the view type stored at that slot index.
        Object[] objs = mapBindings(bindingComponent, root, 30, INCLUDES,
                VIEW_IDS);
        this.includeTopBar = (IncludeTopBarBinding) objs[4];
        this.rootLayout = (LinearLayout) objs[0];
        // Slots 0 to 3 were found by binding tags, and each tag is cleared after capture.
        this.rootLayout.setTag(null);
        this.tvNotice = (TextView) objs[3];
        this.tvNotice.setTag(null);
        this.llNotice = (LinearLayout) objs[2];
        this.llNotice.setTag(null);
        this.tvFeeHint = (TextView) objs[1];
        this.tvFeeHint.setTag(null);
        this.etAmount = (EditText) objs[17];
        this.etPassword = (EditText) objs[25];
        this.ivBank = (ImageView) objs[12];
        this.ivEye = (ImageView) objs[24];
        this.ivYe = (ImageView) objs[10];
        this.llBank = (LinearLayout) objs[11];
        this.llBtns = (LinearLayout) objs[21];
        this.llContent = (LinearLayout) objs[6];
        this.llFee = (LinearLayout) objs[28];
        this.llYe = (LinearLayout) objs[9];
        this.msvContent = (MultipleStatusView) objs[5];
        this.rlAll = (RelativeLayout) objs[15];
        this.rlClear = (RelativeLayout) objs[22];
        this.rlClearAmount = (RelativeLayout) objs[16];
        this.rlEye = (RelativeLayout) objs[23];
        this.rlOk = (EnableChangedRelativeLayout) objs[29];
        this.rlPassword = (RelativeLayout) objs[19];
        this.rlType = (LinearLayout) objs[8];
        this.svContent = (ScrollView) objs[7];

        this.tvAmount = (TextView) objs[14];

        this.tvBank = (TextView) objs[13];
        this.tvExpect = (TextView) objs[27];
        this.tvMoneyChange = (TextView) objs[18];

        this.tvPassword = (TextView) objs[20];
        this.tvPrefixData = (TextView) objs[26];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 belongs to both the 0xd and 0x8 masks, so assigning it alone forces the fee hint
            // and the notice to be rebuilt.
            this.mDirtyFlags = 8;
        }
        // The top bar is invalidated too, so it rebinds in this binding's next pass.
        this.includeTopBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending if any own bit is set, otherwise whatever the top bar reports.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.includeTopBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // 385 is the id setWithdraw reports through notifyPropertyChanged. Any other id
            // returns false.
            case 385:
                setWithdraw((Withdraw) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setWithdraw(Withdraw withdraw) {
        // Slot 0 moves its listener to this object, so its later property changes reach
        // onWithdrawChange.
        updateRegistration(0, withdraw);
        this.withdraw = withdraw;
        synchronized (this) {
            // 0x1 is inside the 0xd mask, so a new Withdraw, or null, refreshes the fee hint but
            // not the notice.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(385);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by observer slot: 0 is the Withdraw object, 1 is the top bar, and anything
        // else is ignored.
        switch (localFieldId) {
            case 0:
                return onWithdrawChange((Withdraw) object, fieldId);
            case 1:
                return onTopBarChange((IncludeTopBarBinding) object, fieldId);
        }
        return false;
    }

    // 0x4 rebinds the fee description text
    private boolean onWithdrawChange(Withdraw withdraw, int fieldId) {
        // Field id 264 sets 0x4 and field id 0 sets 0x1. Both are inside 0xd, so both refresh the
        // fee hint. Other ids return false.
        switch (fieldId) {
            case 264:
                synchronized (this) {
                    this.mDirtyFlags |= 0x4;
                }
                return true;
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 0x1;
                }
                return true;
        }
        return false;
    }

    private boolean onTopBarChange(IncludeTopBarBinding childBinding, int fieldId) {
        // Field id 0 from the top bar sets 0x2 and returns true to request a rebind.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 0x2;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The snapshot and reset happen under the lock, so a change made during the pass sets
            // new bits rather than being cleared.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        java.lang.String noticeMessage = null;
        java.lang.String withdrawProcFeeDec = null;
        boolean noticeEmpty = false;
        int noticeVisibility = 0;
        java.lang.String feeText = null;

        com.prilator.model.Withdraw withdraw = this.withdraw;


        boolean procFeeDecNull = false;
        // 0xd is 0x8|0x4|0x1. For example, a field id 264 change leaves only 0x4: 0x4 & 0xd is
        // 0x4, so the fee is re-read, and 0x4 & 0x8 is 0, so the notice is untouched.
        if ((dirtyFlags & 0xdL) != 0) {
            // With a null Withdraw the fee description stays null and is passed to setText as
            // null.
            if (withdraw != null) {
                withdrawProcFeeDec = withdraw.getProcFeeDec();
            }
            procFeeDecNull = withdrawProcFeeDec == null;
            if ((dirtyFlags & 0xdL) != 0) {
                if (procFeeDecNull) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
        }
        // The notice is read only on a full refresh, so a later change to
        // AppConstants.noticeMessage shows only after another invalidateAll.
        if ((dirtyFlags & 0x8L) != 0) {
            noticeMessage = AppConstants.noticeMessage;
            noticeEmpty = StringUtils.isEmpty(noticeMessage);
            if ((dirtyFlags & 0x8L) != 0) {
                if (noticeEmpty) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            // 0x8 is View.GONE and 0x0 is View.VISIBLE, so the notice row is hidden when
            // StringUtils.isEmpty reports an empty message.
            noticeVisibility = noticeEmpty ? 0x8 : 0x0;
        }
        feeText = ((dirtyFlags & 0xdL) != 0) ? (procFeeDecNull ? withdrawProcFeeDec : withdrawProcFeeDec) : null;

        // Uses the same mask that decided whether the fee was read, so tvFeeHint is written only
        // in a pass that fetched it.
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(tvFeeHint, feeText);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Visibility and text are both taken from the same full-refresh pass.
            this.llNotice.setVisibility(noticeVisibility);
            TextViewBindingAdapter.setText(tvNotice, noticeMessage);
        }
        // Runs on every pass, whether or not 0x2 was set.
        includeTopBar.executePendingBindings();
    }

    public static YecOutBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // The literal is compared first, so a null tag also fails and throws, naming the tag that
        // was found.
        if (!"layout/activity_yec_out_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new YecOutBinding(bindingComponent, view);
    }
}
