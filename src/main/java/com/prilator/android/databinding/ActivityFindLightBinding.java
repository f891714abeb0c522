/*
 * Holds typed references to a form screen's views: code, ID card and password inputs with their
 * clear, timer, eye and voice code controls, grouped button rows, a ShadowLayout, an OK button,
 * and a top bar bound through IncludeTopBarLightBinding. bind accepts only a root tagged for this
 * layout. The constructor resolves 25 slots in one walk and invalidates everything. A lock-guarded
 * dirty-flag word then decides whether this binding or its one nested top bar binding has work,
 * and executeBindings clears it before refreshing that nested binding.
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
import com.prilator.view.layout.ShadowLayout;

public class ActivityFindLightBinding extends ViewDataBinding {
    /**
     * One include, include_top_bar_light at slot 1, hangs off the root in slot 0.
     */
    private static final ViewDataBinding.IncludedLayouts includes;
    /**
     * Assigns 23 ids to slots 2 to 24. For example, layout_button takes 23 and id_rl_ok takes 24.
     */
    private static final SparseIntArray viewIdMap;
    public final EditText codeEdit;
    public final RelativeLayout codeLayout;
    public final RelativeLayout codeTimerLayout;
    public final TextView codeTimerText;
    /**
     * Read and written only inside synchronized blocks. It holds all ones until the constructor
     * replaces it with 2.
     */
    private long mDirtyFlags = -1L;
    public final EditText idCardEdit;
    public final RelativeLayout idCardLayout;
    public final IncludeTopBarLightBinding includeTopBar;
    public final LinearLayout clearButton;
    public final LinearLayout clearCodeButton;
    public final LinearLayout clearIdCardButton;
    public final RelativeLayout eyeLayout;
    public final ImageView eyeIcon;
    public final EditText passwordEdit;
    public final RelativeLayout passwordLayout;
    private final LinearLayout rootContainer;
    public final TextView mobileText;
    public final RelativeLayout voiceCodeLayout;
    public final TextView voiceCodeText;
    public final LinearLayout buttonsLayout;
    public final LinearLayout rootLayout;
    public final ScrollView scrollView;
    public final EnableChangedRelativeLayout okButton;
    public final LinearLayout idCardButtonsLayout;
    public final LinearLayout codeButtonsLayout;
    public final ShadowLayout buttonLayout;

    public static ActivityFindLightBinding bind(View view, DataBindingComponent binding) {
        // A mismatched or missing tag throws a RuntimeException instead of building a binding.
        if ("layout/activity_find_light_0".equals(view.getTag())) {
            return new ActivityFindLightBinding(binding, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        includes = new ViewDataBinding.IncludedLayouts(25);
        includes.setIncludes(0, new String[]{"include_top_bar_light"}, new int[]{1}, new int[]{R.layout.include_top_bar_light});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.id_rl_root, 2);
        viewIdMap.put(R.id.id_sv_content, 3);
        viewIdMap.put(R.id.id_tv_mobile, 4);
        viewIdMap.put(R.id.id_rl_code, 5);
        viewIdMap.put(R.id.id_rl_code_timer, 6);
        viewIdMap.put(R.id.id_tv_code_timer, 7);
        viewIdMap.put(R.id.layout_btns_code, 8);
        viewIdMap.put(R.id.id_rl_clear_code, 9);
        viewIdMap.put(R.id.id_et_code, 10);
        viewIdMap.put(R.id.id_rl_idcard, 11);
        viewIdMap.put(R.id.id_ll_btns_idcard, 12);
        viewIdMap.put(R.id.id_rl_clear_idcard, 13);
        viewIdMap.put(R.id.id_et_idcard, 14);
        viewIdMap.put(R.id.id_rl_password, 15);
        viewIdMap.put(R.id.id_ll_btns, 16);
        viewIdMap.put(R.id.id_rl_clear, 17);
        viewIdMap.put(R.id.id_rl_eye, 18);
        viewIdMap.put(R.id.id_iv_eye, 19);
        viewIdMap.put(R.id.id_et_password, 20);
        viewIdMap.put(R.id.id_rl_voice_code, 21);
        viewIdMap.put(R.id.id_tv_vcode, 22);
        viewIdMap.put(R.id.layout_button, 23);
        viewIdMap.put(R.id.id_rl_ok, 24);
    }

    public ActivityFindLightBinding(DataBindingComponent bindingComponent, View root) {
        // Declares one observed local field, index 0, which is the top bar.
        super(bindingComponent, root, 1);
        // mapBindings returns an array sized 25. For example, id_rl_clear is slot 17, so
        // clearButton reads bindings[17].
        Object[] bindings = mapBindings(bindingComponent, root, 25, includes, viewIdMap);
        this.codeEdit = (EditText) bindings[10];
        this.idCardEdit = (EditText) bindings[14];
        this.passwordEdit = (EditText) bindings[20];
        this.includeTopBar = (IncludeTopBarLightBinding) bindings[1];
        this.eyeIcon = (ImageView) bindings[19];
        this.buttonsLayout = (LinearLayout) bindings[16];
        this.idCardButtonsLayout = (LinearLayout) bindings[12];
        // The three clear controls are cast to LinearLayout here, so the layout must declare them
        // with that type or a subclass, or construction throws ClassCastException.
        this.clearButton = (LinearLayout) bindings[17];
        this.clearCodeButton = (LinearLayout) bindings[9];
        this.clearIdCardButton = (LinearLayout) bindings[13];
        this.codeLayout = (RelativeLayout) bindings[5];
        this.codeTimerLayout = (RelativeLayout) bindings[6];
        this.eyeLayout = (RelativeLayout) bindings[18];
        this.idCardLayout = (RelativeLayout) bindings[11];
        this.okButton = (EnableChangedRelativeLayout) bindings[24];
        this.passwordLayout = (RelativeLayout) bindings[15];
        this.rootLayout = (LinearLayout) bindings[2];
        this.voiceCodeLayout = (RelativeLayout) bindings[21];
        this.scrollView = (ScrollView) bindings[3];
        this.codeTimerText = (TextView) bindings[7];
        this.mobileText = (TextView) bindings[4];
        this.voiceCodeText = (TextView) bindings[22];
        this.codeButtonsLayout = (LinearLayout) bindings[8];
        // Slot 23 must hold a ShadowLayout, which is the view registered under layout_button.
        this.buttonLayout = (ShadowLayout) bindings[23];
        this.rootContainer = (LinearLayout) bindings[0];
        // The root's layout tag is dropped, and setRootTag then attaches this binding to the root.
        this.rootContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces all flags with 2, invalidates the nested top bar, and only then schedules a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        this.includeTopBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work is reported either from this binding's own bits or from the top bar's.
        return this.includeTopBar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // The object at field 0 is cast to the light top bar binding type. Any other type
                // there would throw ClassCastException.
                return onIncludeChanged((IncludeTopBarLightBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onIncludeChanged(IncludeTopBarLightBinding ObservableField, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    // OR keeps a pending full rebind. Starting from 2, the word becomes 3.
                    this.mDirtyFlags |= 1;
                    return true;
                }
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are copied and zeroed as one step under the lock, so bits set later
            // survive for the next pass.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Refreshes the nested top bar inside this binding's pass.
        this.includeTopBar.executePendingBindings();
    }
}
