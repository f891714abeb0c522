/*
 * Binds the pop_filter layout, holding its root RelativeLayout, the id_ll_pop LinearLayout and the
 * id_rv_content RecyclerView in public final fields. The constructor walks the inflated view tree
 * once, fills those fields, tags the root with this binding and schedules a first rebind. The
 * layout has no variables or observed fields, so the rebind cycle only sets and clears one dirty
 * bit. Callers get an instance through bind, which checks the root tag first.
 */
package com.prilator.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.prilator.android.R;

public class PopFilterBinding extends ViewDataBinding {

    /**
     * Null because the layout has no include tags, so mapBindings creates no nested bindings.
     */
    private static final IncludedLayouts sIncludes = null;

    /**
     * Maps a view ID to the bindings-array slot mapBindings fills for it; slot 0 is kept for the
     * root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.id_ll_pop, 1);
        sViewsWithIds.put(R.id.id_rv_content, 2);
    }

    public final LinearLayout llPop;

    public final RelativeLayout rlRoot;

    public final RecyclerView rvContent;

    /**
     * -1 sets every bit, so the binding counts as pending even before invalidateAll runs.
     */
    private long dirtyFlags = -1;

    public PopFilterBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        // The length 3 covers the root plus the two ID-mapped views, which land in slots 1 and 2
        // as listed in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);

        this.llPop = (android.widget.LinearLayout) bindings[1];
        this.rlRoot = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout marker string from the root tag once mapping has read it, before
        // setRootTag stores this binding on the root.
        this.rlRoot.setTag(null);
        this.rvContent = (android.support.v7.widget.RecyclerView) bindings[2];

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1l;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a change that arrives during this pass
            // sets the flag again rather than being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static PopFilterBinding bind(View view, DataBindingComponent bindingComponent) {
        // The inflated root must carry the tag "layout/pop_filter_0"; any other tag, null
        // included, throws before any cast into the fields.
        if (!"layout/pop_filter_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PopFilterBinding(bindingComponent, view);
    }

}
