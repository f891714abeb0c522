/*
 * Binds the recharge screen's layout: the amount input, bank row, agreement row, notice, OK
 * button, status view and embedded top bar become typed fields. It also keeps a tip row filled
 * from the static AppConstants.tip. The constructor maps the 20 slots and calls invalidateAll,
 * which sets bit 0x2, invalidates the top bar and schedules a rebind. executeBindings takes and
 * clears the flags under the lock. When bit 0x2 is set, it reads the tip, shows or hides the tip
 * row and sets its text; it then runs the top bar's pending bindings. Top-bar changes come through
 * onFieldChange and set bit 0x1. The layout has no data variables.
 */
package com.prilator.android.databinding;

import android.view.View;

import com.prilator.android.R;

public class ActivityRechargeBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Twenty slots; the top-bar include fills slot 3 under the root in slot 0. Slots 1 and 2
        // hold the tip row and its text, which are absent from the id map.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(0, 
            new String[] {"include_top_bar"},
            new int[] {3},
            new int[] {R.layout.include_top_bar});
        // Id map for slots 4 to 19; each index must match the cast on that slot in the
        // constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.id_msv_content, 4);
        sViewsWithIds.put(R.id.id_rl_content, 5);
        sViewsWithIds.put(R.id.layout_notice, 6);
        sViewsWithIds.put(R.id.tv_notice, 7);
        sViewsWithIds.put(R.id.layout_close, 8);
        sViewsWithIds.put(R.id.id_rl_bank, 9);
        sViewsWithIds.put(R.id.id_iv_bank, 10);
        sViewsWithIds.put(R.id.id_tv_bank_name, 11);
        sViewsWithIds.put(R.id.id_tv_bank_limit, 12);
        sViewsWithIds.put(R.id.tv_hint, 13);
        sViewsWithIds.put(R.id.id_et_amount, 14);
        sViewsWithIds.put(R.id.id_rl_clear_amount, 15);
        sViewsWithIds.put(R.id.id_layout_agreement, 16);
        sViewsWithIds.put(R.id.id_iv_agreement, 17);
        sViewsWithIds.put(R.id.id_tv_agreement, 18);
        sViewsWithIds.put(R.id.id_rl_ok, 19);
    }
    // views
    public final android.widget.EditText amountInput;
    public final android.widget.ImageView agreementIcon;
    public final android.widget.ImageView bankIcon;
    public final android.widget.LinearLayout contentLayout;
    public final android.widget.TextView agreementText;
    public final android.widget.TextView bankLimitText;
    public final android.widget.TextView bankNameText;
    public final android.widget.RelativeLayout bankLayout;
    public final android.widget.RelativeLayout clearAmountLayout;
    public final com.prilator.view.layout.EnableChangedRelativeLayout okLayout;
    public final android.widget.RelativeLayout closeLayout;
    public final android.widget.LinearLayout agreementLayout;
    public final android.widget.LinearLayout noticeLayout;
    public final com.prilator.view.MultipleStatusView statusView;
    public final com.prilator.android.databinding.IncludeTopBarBinding topBar;
    public final android.widget.TextView hintText;
    public final android.widget.TextView noticeText;
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.LinearLayout tipLayout;
    private final android.widget.TextView tipText;

    /**
     * Bits: 0x1 top bar changed, 0x2 full invalidation, which also drives the tip. The
     * constructor's invalidateAll overwrites the initial all-ones value with 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityRechargeBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observed local field: the top bar at local id 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.amountInput = (android.widget.EditText) bindings[14];
        this.topBar = (com.prilator.android.databinding.IncludeTopBarBinding) bindings[3];
        this.agreementIcon = (android.widget.ImageView) bindings[17];
        this.bankIcon = (android.widget.ImageView) bindings[10];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tipLayout = (android.widget.LinearLayout) bindings[1];
        // The tip row and text lose their tags after mapping; they are the only views
        // executeBindings writes.
        this.tipLayout.setTag(null);
        this.tipText = (android.widget.TextView) bindings[2];
        this.tipText.setTag(null);
        this.agreementLayout = (android.widget.LinearLayout) bindings[16];
        this.agreementText = (android.widget.TextView) bindings[18];
        this.bankLayout = (android.widget.RelativeLayout) bindings[9];
        this.bankLimitText = (android.widget.TextView) bindings[12];
        this.bankNameText = (android.widget.TextView) bindings[11];
        this.clearAmountLayout = (android.widget.RelativeLayout) bindings[15];
        this.closeLayout = (android.widget.RelativeLayout) bindings[8];
        this.contentLayout = (android.widget.LinearLayout) bindings[5];
        this.hintText = (android.widget.TextView) bindings[13];
        this.noticeLayout = (android.widget.LinearLayout) bindings[6];
        this.noticeText = (android.widget.TextView) bindings[7];
        this.okLayout = (com.prilator.view.layout.EnableChangedRelativeLayout) bindings[19];
        this.statusView = (com.prilator.view.MultipleStatusView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        topBar.invalidateAll();
        requestRebind();
    }

    /**
     * True while any own bit is set or while the top bar still has pending work.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (topBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * No variables exist in this layout, so every id returns false.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTopBar((com.prilator.android.databinding.IncludeTopBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTopBar(com.prilator.android.databinding.IncludeTopBarBinding TopBar, int fieldId) {
        // Only field 0 sets bit 0x1; other field ids return false and ask for no rebind.
        switch (fieldId) {
            case 0 :
                {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
        }
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        int tipVisibility = 0;
        java.lang.String tip = null;
        // Flags are copied and cleared under the lock, so a change reported during this pass sets
        // a fresh bit for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Bit 0x2 comes only from invalidateAll, so AppConstants.tip is read only then; a later
        // change to it shows only after another invalidateAll. A top-bar change alone (0x1) leaves
        // the tip row untouched.
        if ((dirtyFlags & 0x2L) != 0) {

                tip = com.prilator.common.AppConstants.tip;

                // TextUtil.isEmpty decides visibility, so a tip the utility treats as empty hides
                // the whole row.
                boolean tipEmpty = com.prilator.util.TextUtil.isEmpty(tip);
            if((dirtyFlags & 0x2L) != 0) {
                if(tipEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // the tip row is hidden when there is no tip text
                tipVisibility = ((tipEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Visibility and text are written together under the same mask that computed them.
        if ((dirtyFlags & 0x2L) != 0) {
            this.tipLayout.setVisibility(tipVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tipText, tip);
        }
        // Runs the top bar's pending bindings in the same pass.
        topBar.executePendingBindings();
    }
    public static ActivityRechargeBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws unless the view carries this layout's root tag, naming the tag found.
        if (!"layout/activity_recharge_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRechargeBinding(bindingComponent, view);
    }
}
