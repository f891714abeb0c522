/*
 * Holds typed references to a form screen with a top bar include, a mobile number label, code, ID
 * card and password inputs with their clear, timer, eye and voice code controls, and an OK button.
 * bind accepts only a root tagged for this layout. The constructor looks up all 25 binding slots
 * in one pass and marks the binding dirty. The methods below keep one dirty-flag word under a lock
 * on this object and pass every invalidate, pending check and execute on to the top bar binding,
 * the single nested binding.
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

public class ActivityFindBinding extends ViewDataBinding {
    /**
     * The root, slot 0, carries a single include: the top bar layout at slot 1.
     */
    private static final ViewDataBinding.IncludedLayouts includes;
    /**
     * Assigns 23 view ids to slots 2 to 24. Adding a view needs a new slot here, a larger count in
     * both the IncludedLayouts size and the mapBindings call, and a field read from that slot.
     */
    private static final SparseIntArray viewIdMap;
    public final EditText codeEdit;
    public final ImageView codeIcon;
    public final RelativeLayout codeLayout;
    public final RelativeLayout codeTimerLayout;
    public final TextView codeTimerText;
    /**
     * Guarded by this object's monitor. Starts with all bits set until the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;
    public final EditText idCardEdit;
    public final ImageView idCardIcon;
    public final RelativeLayout idCardLayout;
    public final IncludeTopBarBinding includeTopBar;
    public final RelativeLayout clearButton;
    public final RelativeLayout clearCodeButton;
    public final RelativeLayout clearIdCardButton;
    public final RelativeLayout eyeLayout;
    public final ImageView eyeIcon;
    public final EditText passwordEdit;
    public final ImageView passwordIcon;
    public final RelativeLayout passwordLayout;
    private final LinearLayout rootContainer;
    public final TextView mobileText;
    public final RelativeLayout voiceCodeLayout;
    public final TextView voiceCodeText;
    public final LinearLayout buttonsLayout;
    public final LinearLayout rootLayout;
    public final ScrollView scrollView;
    public final EnableChangedRelativeLayout okButton;

    public static ActivityFindBinding bind(View view, DataBindingComponent binding) {
        // Any other tag, including a null one, is rejected with a RuntimeException that names the
        // tag found.
        if ("layout/activity_find_0".equals(view.getTag())) {
            return new ActivityFindBinding(binding, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        includes = new ViewDataBinding.IncludedLayouts(25);
        includes.setIncludes(0, new String[]{"include_top_bar"}, new int[]{1}, new int[]{R.layout.include_top_bar});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.id_rl_root, 2);
        viewIdMap.put(R.id.id_sv_content, 3);
        viewIdMap.put(R.id.id_tv_mobile, 4);
        viewIdMap.put(R.id.id_rl_code, 5);
        viewIdMap.put(R.id.id_iv_code, 6);
        viewIdMap.put(R.id.id_rl_code_timer, 7);
        viewIdMap.put(R.id.id_tv_code_timer, 8);
        viewIdMap.put(R.id.id_rl_clear_code, 9);
        viewIdMap.put(R.id.id_et_code, 10);
        viewIdMap.put(R.id.id_rl_voice_code, 11);
        viewIdMap.put(R.id.id_tv_vcode, 12);
        viewIdMap.put(R.id.id_rl_idcard, 13);
        viewIdMap.put(R.id.id_iv_idcard, 14);
        viewIdMap.put(R.id.id_rl_clear_idcard, 15);
        viewIdMap.put(R.id.id_et_idcard, 16);
        viewIdMap.put(R.id.id_rl_password, 17);
        viewIdMap.put(R.id.id_iv_password, 18);
        viewIdMap.put(R.id.id_ll_btns, 19);
        viewIdMap.put(R.id.id_rl_clear, 20);
        viewIdMap.put(R.id.id_rl_eye, 21);
        viewIdMap.put(R.id.id_iv_eye, 22);
        viewIdMap.put(R.id.id_et_password, 23);
        viewIdMap.put(R.id.id_rl_ok, 24);
    }

    public ActivityFindBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 is the number of observed local fields. Index 0 is the top bar, as onFieldChange
        // expects.
        super(bindingComponent, root, 1);
        // Returns one entry per slot. Because id_et_password maps to 23, passwordEdit reads
        // bindings[23]. The casts fail with ClassCastException if a view in the layout has another
        // type.
        Object[] bindings = mapBindings(bindingComponent, root, 25, includes, viewIdMap);
        this.codeEdit = (EditText) bindings[10];
        this.idCardEdit = (EditText) bindings[16];
        this.passwordEdit = (EditText) bindings[23];
        this.includeTopBar = (IncludeTopBarBinding) bindings[1];
        this.codeIcon = (ImageView) bindings[6];
        this.eyeIcon = (ImageView) bindings[22];
        this.idCardIcon = (ImageView) bindings[14];
        this.passwordIcon = (ImageView) bindings[18];
        this.buttonsLayout = (LinearLayout) bindings[19];
        this.clearButton = (RelativeLayout) bindings[20];
        this.clearCodeButton = (RelativeLayout) bindings[9];
        this.clearIdCardButton = (RelativeLayout) bindings[15];
        this.codeLayout = (RelativeLayout) bindings[5];
        this.codeTimerLayout = (RelativeLayout) bindings[7];
        this.eyeLayout = (RelativeLayout) bindings[21];
        this.idCardLayout = (RelativeLayout) bindings[13];
        this.okButton = (EnableChangedRelativeLayout) bindings[24];
        this.passwordLayout = (RelativeLayout) bindings[17];
        this.rootLayout = (LinearLayout) bindings[2];
        this.voiceCodeLayout = (RelativeLayout) bindings[11];
        this.scrollView = (ScrollView) bindings[3];
        this.codeTimerText = (TextView) bindings[8];
        this.mobileText = (TextView) bindings[4];
        this.voiceCodeText = (TextView) bindings[12];
        this.rootContainer = (LinearLayout) bindings[0];
        // Clears the root's layout tag before setRootTag links this binding to the root view.
        this.rootContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets the flags before calling requestRebind, so the scheduled pass finds them dirty. The top
     * bar is invalidated as well so that it also refreshes.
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
                // Only local field 0, the top bar, is observed. Other ids report no change.
                return onIncludeChanged((IncludeTopBarBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onIncludeChanged(IncludeTopBarBinding ObservableField, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    // Sets bit 1 only when the top bar reports field id 0. Returning true makes
                    // the framework request a rebind.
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
            // Copying and clearing under the lock means a change that arrives during execution
            // leaves fresh bits for the next pass instead of being lost.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Runs the nested binding's pending work in the same pass as this one.
        this.includeTopBar.executePendingBindings();
    }
}
