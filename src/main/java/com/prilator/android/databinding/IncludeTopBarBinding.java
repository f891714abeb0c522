/*
 * Wraps the shared top bar layout for use from code: it only resolves the bar's views into fields
 * and declares no variables, so nothing is bound and every rebind just clears the pending flag.
 */
package com.prilator.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.prilator.android.R;

/**
 * Slot 0 is the tagged root layout; slots 1 through 7 come from idToIndex.
 */
public class IncludeTopBarBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final android.util.SparseIntArray idToIndex = new android.util.SparseIntArray();

    /**
     * Starts with every bit set, is reduced to 0x1 by the constructor's invalidateAll, and is
     * reset to 0 by executeBindings.
     */
    private long pendingFlags = -1L;

    public final android.widget.ImageView backIcon;
    public final android.widget.ImageView rightIcon;
    public final android.widget.RelativeLayout backLayout;
    public final android.widget.RelativeLayout closeLayout;
    public final android.widget.RelativeLayout rightLayout;
    public final android.widget.TextView rightText;
    public final android.widget.TextView titleText;
    private final android.widget.LinearLayout rootLayout;
    static {
        idToIndex.put(R.id.id_rl_back, 1);
        idToIndex.put(R.id.id_iv_back, 2);
        idToIndex.put(R.id.id_rl_right, 3);
        idToIndex.put(R.id.id_iv_right, 4);
        idToIndex.put(R.id.id_tv_right, 5);
        idToIndex.put(R.id.id_rl_close, 6);
        idToIndex.put(R.id.id_tv_title, 7);
    }

    public IncludeTopBarBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed-field slots: no observable is ever registered, which is why onFieldChange
        // returns false.
        super(bindingComponent, root, 0);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, idToIndex);
        this.backIcon = (android.widget.ImageView) bindings[2];
        this.rightIcon = (android.widget.ImageView) bindings[4];
        this.backLayout = (android.widget.RelativeLayout) bindings[1];
        this.closeLayout = (android.widget.RelativeLayout) bindings[6];
        this.rightLayout = (android.widget.RelativeLayout) bindings[3];
        this.rightText = (android.widget.TextView) bindings[5];
        this.titleText = (android.widget.TextView) bindings[7];
        // Only the root has a binding tag, so it alone has its tag cleared; the id-mapped views
        // keep theirs.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                pendingFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
            return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
    }
    /**
     * Throws a RuntimeException unless the view carries this layout's tag.
     */
    public static IncludeTopBarBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/include_top_bar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IncludeTopBarBinding(bindingComponent, view);
    }
}
