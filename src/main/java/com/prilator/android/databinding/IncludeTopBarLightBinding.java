/*
 * Wraps the light variant of the top bar layout: it resolves the back, right and title views into
 * fields and declares no variables, and every rebind only clears the pending flag.
 */
package com.prilator.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.prilator.android.R;

/**
 * Slots 1 through 5 come from idToIndex and slot 0 is the tagged root, so mapBindings is asked for
 * 6 slots.
 */
public class IncludeTopBarLightBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final android.util.SparseIntArray idToIndex = new android.util.SparseIntArray();

    /**
     * -1L marks everything pending until invalidateAll in the constructor narrows it to the single
     * 0x1 bit.
     */
    private long pendingFlags = -1L;

    public final android.widget.ImageView backIcon;
    public final android.widget.RelativeLayout backLayout;
    public final android.widget.RelativeLayout rightLayout;
    public final android.widget.TextView rightText;
    public final android.widget.TextView titleText;
    private final android.widget.LinearLayout rootLayout;
    static {
        idToIndex.put(R.id.id_rl_back, 1);
        idToIndex.put(R.id.id_iv_back, 2);
        idToIndex.put(R.id.id_rl_right, 3);
        idToIndex.put(R.id.id_tv_right, 4);
        idToIndex.put(R.id.id_tv_title, 5);
    }

    public IncludeTopBarLightBinding(DataBindingComponent bindingComponent, View root) {
        // No observed-field slots are reserved, since no observable is bound.
        super(bindingComponent, root, 0);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, idToIndex);
        this.backIcon = (android.widget.ImageView) bindings[2];
        this.backLayout = (android.widget.RelativeLayout) bindings[1];
        this.rightLayout = (android.widget.RelativeLayout) bindings[3];
        this.rightText = (android.widget.TextView) bindings[4];
        this.titleText = (android.widget.TextView) bindings[5];
        // The root is the only tagged view, so its tag alone is cleared.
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
            // No variables exist, so any id returns false.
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
     * Rejects a view not inflated from this layout by checking its tag, and throws a
     * RuntimeException.
     */
    public static IncludeTopBarLightBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/include_top_bar_light_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IncludeTopBarLightBinding(bindingComponent, view);
    }
}
