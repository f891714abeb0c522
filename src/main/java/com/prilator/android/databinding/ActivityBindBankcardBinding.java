/*
 * Holds typed references to every view of the bank-card binding screen and to the nested top-bar
 * binding, built once from the inflated view tree. The constructor lets mapBindings fill a 26-slot
 * array using the include table and the id-to-slot table, casts each slot into a field, then marks
 * everything dirty so a rebind is scheduled. No variables are bound here: executeBindings only
 * clears the dirty flags and forwards to the top bar, whose changes reach this class through
 * onFieldChange. After construction, every read or write of mDirtySet is inside
 * synchronized(this).
 */
package com.prilator.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.prilator.android.R;
import com.prilator.view.layout.EnableChangedRelativeLayout;

public class ActivityBindBankcardBinding extends ViewDataBinding {
    /**
     * Describes the one include under slot 0: layout include_top_bar, whose binding lands in slot
     * 1.
     */
    private static final IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the binding array, slots 2 through 25, so mapBindings can
     * place those views.
     */
    private static final SparseIntArray sViewsWithIds;
    public final TextView bankNameInput;
    public final EditText bankNumberInput;
    public final EditText idCardNameInput;
    public final EditText idCardNumberInput;
    /**
     * Child binding for the included top bar. Its pending work is run from executeBindings, and
     * its changes are watched as local field 0.
     */
    public final IncludeTopBarBinding topBar;
    public final ImageView intoBankIcon;
    public final LinearLayout insLayout;
    public final RelativeLayout bankNameLayout;
    public final RelativeLayout bankNumberLayout;
    public final RelativeLayout clearBankNumberLayout;
    public final RelativeLayout clearIdCardNameLayout;
    public final RelativeLayout clearIdCardNumberLayout;
    public final RelativeLayout idCardNameLayout;
    public final RelativeLayout idCardNumberLayout;
    public final EnableChangedRelativeLayout okLayout;
    public final LinearLayout rootLayout;
    public final ScrollView contentScroll;
    public final TextView bankNameLabel;
    public final TextView bankNumberLabel;
    public final TextView bankTitle;
    public final TextView idCardNameLabel;
    public final TextView idCardNumberLabel;
    public final TextView idCardTitle;
    public final TextView insText;
    public final TextView tipText;
    private final LinearLayout rootContainer;
    /**
     * Dirty bits: 0x1 means the top-bar binding reported a change, and 0x2 means everything must
     * be rebound. It starts at -1 (all bits set) and is reset to 0x2 by invalidateAll in the
     * constructor.
     */
    private long mDirtySet = -1;

    static {
        // The size 26 must match the count passed to mapBindings, which is the highest slot used,
        // 25, plus one.
        sIncludes = new IncludedLayouts(26);
        sIncludes.setIncludes(0,
                new String[]{"include_top_bar"},
                new int[]{1},
                new int[]{R.layout.include_top_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.id_rl_root, 2);
        sViewsWithIds.put(R.id.id_sv_content, 3);
        sViewsWithIds.put(R.id.id_tv_idcard_title, 4);
        sViewsWithIds.put(R.id.id_rl_idcard_name, 5);
        sViewsWithIds.put(R.id.id_tv_idcard_name, 6);
        sViewsWithIds.put(R.id.id_rl_clear_idcard_name, 7);
        sViewsWithIds.put(R.id.id_et_idcard_name, 8);
        sViewsWithIds.put(R.id.id_rl_idcard_number, 9);
        sViewsWithIds.put(R.id.id_tv_idcard_number, 10);
        sViewsWithIds.put(R.id.id_rl_clear_idcard_number, 11);
        sViewsWithIds.put(R.id.id_et_idcard_number, 12);
        sViewsWithIds.put(R.id.id_tv_bank_title, 13);
        sViewsWithIds.put(R.id.id_tv_tip, 14);
        sViewsWithIds.put(R.id.id_rl_bank_name, 15);
        sViewsWithIds.put(R.id.id_tv_bank_name, 16);
        sViewsWithIds.put(R.id.id_iv_into_bank, 17);
        sViewsWithIds.put(R.id.id_et_bank_name, 18);
        sViewsWithIds.put(R.id.id_rl_bank_number, 19);
        sViewsWithIds.put(R.id.id_tv_bank_number, 20);
        sViewsWithIds.put(R.id.id_rl_clear_bank_number, 21);
        sViewsWithIds.put(R.id.id_et_bank_number, 22);
        sViewsWithIds.put(R.id.id_rl_ok, 23);
        sViewsWithIds.put(R.id.id_ll_ins, 24);
        sViewsWithIds.put(R.id.id_tv_ins, 25);
    }

    /**
     * Expects root to be the inflated layout root. The third super argument 1 reserves one
     * observed local field, used for the top bar. A cast throws ClassCastException if a slot holds
     * a view of another type.
     */
    public ActivityBindBankcardBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // Walks the view tree under root and returns an array where slot 0 is the root, slot 1 is
        // the top-bar binding and slots 2 to 25 are the views named in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds);
        this.bankNameInput = (TextView) bindings[18];
        this.bankNumberInput = (EditText) bindings[22];
        this.idCardNameInput = (EditText) bindings[8];
        this.idCardNumberInput = (EditText) bindings[12];
        this.topBar = (IncludeTopBarBinding) bindings[1];
        this.intoBankIcon = (ImageView) bindings[17];
        this.insLayout = (LinearLayout) bindings[24];
        this.bankNameLayout = (RelativeLayout) bindings[15];
        this.bankNumberLayout = (RelativeLayout) bindings[19];
        this.clearBankNumberLayout = (RelativeLayout) bindings[21];
        this.clearIdCardNameLayout = (RelativeLayout) bindings[7];
        this.clearIdCardNumberLayout = (RelativeLayout) bindings[11];
        this.idCardNameLayout = (RelativeLayout) bindings[5];
        this.idCardNumberLayout = (RelativeLayout) bindings[9];
        this.okLayout = (EnableChangedRelativeLayout) bindings[23];
        this.rootLayout = (LinearLayout) bindings[2];
        this.contentScroll = (ScrollView) bindings[3];
        this.bankNameLabel = (TextView) bindings[16];
        this.bankNumberLabel = (TextView) bindings[20];
        this.bankTitle = (TextView) bindings[13];
        this.idCardNameLabel = (TextView) bindings[6];
        this.idCardNumberLabel = (TextView) bindings[10];
        this.idCardTitle = (TextView) bindings[4];
        this.insText = (TextView) bindings[25];
        this.tipText = (TextView) bindings[14];
        this.rootContainer = (LinearLayout) bindings[0];
        // Clears the plain tag that bind() checked. setRootTag then stores this binding on the
        // root view.
        this.rootContainer.setTag(null);
        setRootTag(root);
        // Schedules the first bind. It must run after every field is assigned, because
        // invalidateAll touches topBar.
        invalidateAll();
    }

    /**
     * Replaces any pending bits with 0x2 and also invalidates the top bar, so both rebind on the
     * scheduled pass.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtySet = 0x2L;
        }
        topBar.invalidateAll();
        requestRebind();
    }

    /**
     * Reports true while this binding has dirty bits or the top bar still has pending work. The
     * lock covers only the read of mDirtySet.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtySet != 0) {
                return true;
            }
        }
        if (topBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * This layout declares no variables, so every id is rejected with false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            default:
                return false;
        }
    }

    /**
     * Local field 0 is the top-bar binding. Any other local field id yields false, so no rebind is
     * requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTopBar((IncludeTopBarBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0 sets bit 0x1 and returns true. Other field ids are ignored.
     */
    private boolean onChangeTopBar(IncludeTopBarBinding ViewBinding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtySet |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Takes and clears the dirty bits under the lock, so changes that arrive during the pass are
     * kept for the next one. It then runs the top bar's pending bindings; nothing else in this
     * layout is bound.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtySet = this.mDirtySet;
            this.mDirtySet = 0;
        }
        topBar.executePendingBindings();
    }

    /**
     * Throws RuntimeException when the view's tag differs from the one this layout's root carries.
     * This includes a root already bound, whose tag the constructor cleared with setTag(null).
     */
    public static ActivityBindBankcardBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_bind_bankcard_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBindBankcardBinding(bindingComponent, view);
    }
}
