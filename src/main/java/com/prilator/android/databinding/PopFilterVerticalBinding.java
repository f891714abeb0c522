/*
 * Binds the pop_filter_vertical layout: a root RelativeLayout holding the id_ll_pop LinearLayout
 * and the id_rv_content RecyclerView. The constructor maps the tree once, stores the three views
 * in public final fields and requests a first rebind. The layout declares no variables and
 * observes nothing, so invalidateAll, hasPendingBindings and executeBindings only set, test and
 * clear one flag word. bind is the checked entry point from an inflated view.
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

public class PopFilterVerticalBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;

    /**
     * Each entry gives the array slot for a view ID; id_ll_pop goes to slot 1 and id_rv_content to
     * slot 2, matching the casts in the constructor.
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
     * Starts with all bits set so a check made before the first pass already reports pending work.
     */
    private long dirtyFlags = -1;

    public PopFilterVerticalBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        // Asks for 3 slots: slot 0 is the root, and slots 1 and 2 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);

        this.llPop = (android.widget.LinearLayout) bindings[1];
        this.rlRoot = (android.widget.RelativeLayout) bindings[0];
        this.rlRoot.setTag(null);
        this.rvContent = (android.support.v7.widget.RecyclerView) bindings[2];

        setRootTag(root);
        // Marks everything dirty and asks the base class to schedule executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag this layout uses, meaning re-apply everything.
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
        // This layout has no variables, so every id is refused with false.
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
            // The flag word is read and zeroed under the same lock that invalidateAll uses, so the
            // two cannot interleave halfway.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static PopFilterVerticalBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root whose tag is not "layout/pop_filter_vertical_0" throws, which keeps a view from
        // another layout out of these typed fields.
        if (!"layout/pop_filter_vertical_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PopFilterVerticalBinding(bindingComponent, view);
    }

}
