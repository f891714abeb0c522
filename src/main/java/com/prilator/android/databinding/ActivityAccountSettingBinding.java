/*
 * Holds typed references to the views of the account-setting layout, found in one pass over the
 * inflated hierarchy. The static block maps view ids to slots in the 24-entry array that
 * mapBindings fills, and records that slot 1 is the included top bar inside the root at slot 0;
 * the constructor then casts each slot into its field. The layout has no variables, so the only
 * binding work is keeping the included top bar in step through dirtyFlags.
 */
package com.prilator.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilator.android.R;
import com.prilator.view.DyScrollView;
import com.prilator.view.MarqueeTextView;
import com.prilator.view.MultipleStatusView;
import com.prilator.view.SwitchView;
import com.prilator.view.group.IconTextViewGroup;
import com.prilator.view.layout.ShadowLayout;

public class ActivityAccountSettingBinding extends ViewDataBinding {
    /**
     * Records which slots hold included layouts and the layout each one inflates; built once in
     * the static block.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot in the mapBindings array; views without an id here are not
     * reachable through fields.
     */
    private static final SparseIntArray sViewsWithIds;
    public final ImageView bankIcon;
    public final TextView bankNameText;
    public final MarqueeTextView tipText;
    public final TextView tipUnbindText;
    public final IncludeTopBarBinding includeTopBar;
    public final LinearLayout layoutAccount;
    public final LinearLayout layoutPassword;
    public final LinearLayout layoutTip;
    public final LinearLayout layoutTipBind;
    public final MultipleStatusView statusView;
    public final DyScrollView scrollView;
    public final LinearLayout layoutTipUnbind;
    public final SwitchView lockSwitch;
    public final RelativeLayout layoutClose;
    public final LinearLayout layoutNotice;
    public final ShadowLayout layoutShadow;
    /**
     * Private and used only to clear the root's tag in the constructor.
     */
    private final LinearLayout rootLayout;
    public final TextView noticeText;
    public final IconTextViewGroup bankNumberGroup;
    public final IconTextViewGroup idCardNameGroup;
    public final IconTextViewGroup idCardNumberGroup;
    public final IconTextViewGroup mobileGroup;
    public final IconTextViewGroup passwordGroup;
    public final IconTextViewGroup riskGroup;
    /**
     * Bit 0x1 marks a change reported by the top bar and bit 0x2 a full invalidation; zero means
     * nothing is pending.
     */
    private long dirtyFlags;

    public ActivityAccountSettingBinding(DataBindingComponent component, View view) {
        // The 1 is the number of observed local fields, here only the top bar include, which
        // onFieldChange receives as local field 0.
        super(component, view, 1);
        dirtyFlags = -1;

        Object[] objects = mapBindings(component, view, 24, sIncludes, sViewsWithIds);
        bankIcon = (ImageView)objects[14];
        bankNameText = (TextView)objects[13];
        tipText = (MarqueeTextView)objects[8];
        tipUnbindText = (TextView)objects[18];
        includeTopBar = (IncludeTopBarBinding)objects[1];
        layoutAccount = (LinearLayout)objects[9];
        layoutPassword = (LinearLayout)objects[19];
        layoutTip = (LinearLayout)objects[7];
        layoutTipBind = (LinearLayout)objects[16];
        statusView = (MultipleStatusView)objects[2];
        scrollView = (DyScrollView)objects[3];
        layoutTipUnbind = (LinearLayout)objects[17];
        lockSwitch = (SwitchView)objects[22];
        layoutClose = (RelativeLayout)objects[6];
        layoutNotice = (LinearLayout)objects[4];
        layoutShadow = (ShadowLayout)objects[23];
        this.rootLayout = (LinearLayout)objects[0];
        // Clears the layout marker tag that bind checks, so the tag does not stay on the view
        // after mapping.
        this.rootLayout.setTag(null);
        noticeText = (TextView)objects[5];
        bankNumberGroup = (IconTextViewGroup)objects[15];
        idCardNameGroup = (IconTextViewGroup)objects[11];
        idCardNumberGroup = (IconTextViewGroup)objects[12];
        mobileGroup = (IconTextViewGroup)objects[10];
        passwordGroup = (IconTextViewGroup)objects[21];
        riskGroup = (IconTextViewGroup)objects[20];
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 2 replaces any pending 0x1 bit. Nothing is lost, because executeBindings
            // reads neither bit.
            dirtyFlags = 2;
        }
        includeTopBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work inside the include also counts, so this binding reports pending until the
        // top bar has bound too.
        if (includeTopBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTopBarChanged((IncludeTopBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onTopBarChanged(IncludeTopBarBinding TopBar, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized (this) {
                    // Only field id 0 from the top bar marks this binding dirty; other ids return
                    // false.
                    dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are read and cleared under the lock, so a change marked during the rebind is
            // kept for the next pass. The copy is unused because there are no expressions to
            // evaluate.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        this.includeTopBar.executePendingBindings();
    }
    public static ActivityAccountSettingBinding bind(View view, DataBindingComponent component) {
        // The root must carry this exact layout tag; any other tag, including null, throws
        // RuntimeException.
        if (!"layout/activity_account_setting_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAccountSettingBinding(component, view);
    }
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(24);
        // The include_top_bar layout fills slot 1, inside the view at slot 0.
        sIncludes.setIncludes(0, new String[]{"include_top_bar"}, new int[]{1}, new int[]{R.layout.include_top_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.id_msv_content, 2);
        sViewsWithIds.put(R.id.id_rl_content, 3);
        sViewsWithIds.put(R.id.layout_notice, 4);
        sViewsWithIds.put(R.id.tv_notice, 5);
        sViewsWithIds.put(R.id.layout_close, 6);
        sViewsWithIds.put(R.id.id_ll_tip, 7);
        sViewsWithIds.put(R.id.id_tv_tip, 8);
        sViewsWithIds.put(R.id.id_ll_account, 9);
        sViewsWithIds.put(R.id.vg_mobile, 10);
        sViewsWithIds.put(R.id.vg_idcard_name, 11);
        sViewsWithIds.put(R.id.vg_idcard_number, 12);
        sViewsWithIds.put(R.id.id_tv_bank_name, 13);
        sViewsWithIds.put(R.id.id_iv_bank, 14);
        sViewsWithIds.put(R.id.vg_bank_number, 15);
        sViewsWithIds.put(R.id.id_ll_tip_bind, 16);
        sViewsWithIds.put(R.id.id_rl_tip_unbind, 17);
        sViewsWithIds.put(R.id.id_tv_tip_unbind, 18);
        sViewsWithIds.put(R.id.id_ll_pwd, 19);
        sViewsWithIds.put(R.id.vg_risk, 20);
        sViewsWithIds.put(R.id.vg_password, 21);
        sViewsWithIds.put(R.id.id_sv_lock, 22);
        sViewsWithIds.put(R.id.layout_shadow, 23);
    }
}
