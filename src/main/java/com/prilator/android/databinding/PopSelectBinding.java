/*
 * Binds the pop_select layout: a root RelativeLayout with two divider Views, a button row
 * LinearLayout (id_ll_btns) holding id_rl_reset and id_rl_ok, and the id_rv_content RecyclerView.
 * The constructor maps the view tree into a seven-slot array, casts each slot into a public final
 * field, tags the root with this binding and requests a rebind. With no variables or observables,
 * the rebind cycle only sets and clears one flag word. bind checks the root tag before building an
 * instance.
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

public class PopSelectBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;

    /**
     * Fixes each view's array slot; for example id_rv_content maps to 6, so the constructor reads
     * rvContent from bindings[6].
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.id_view_divider_top, 1);
        sViewsWithIds.put(R.id.id_ll_btns, 2);
        sViewsWithIds.put(R.id.id_rl_reset, 3);
        sViewsWithIds.put(R.id.id_rl_ok, 4);
        sViewsWithIds.put(R.id.id_view_divider, 5);
        sViewsWithIds.put(R.id.id_rv_content, 6);
    }

    public final LinearLayout llBtns;

    public final RelativeLayout rlOk;

    public final RelativeLayout rlRoot;

    public final RelativeLayout rlReset;

    public final RecyclerView rvContent;

    public final View viewDivider;

    public final View viewDividerTop;

    /**
     * All bits set so work is pending from the start.
     */
    private long dirtyFlags = -1;

    public PopSelectBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        // 7 slots: the root at 0 plus the six IDs at 1 to 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);

        this.llBtns = (android.widget.LinearLayout) bindings[2];
        this.rlOk = (android.widget.RelativeLayout) bindings[4];
        this.rlRoot = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout marker tag from the root once mapping has used it.
        this.rlRoot.setTag(null);
        this.rlReset = (android.widget.RelativeLayout) bindings[3];
        this.rvContent = (android.support.v7.widget.RecyclerView) bindings[6];
        // Both dividers are plain View fields, so nothing type-specific is assumed about them.
        this.viewDivider = (android.view.View) bindings[5];
        this.viewDividerTop = (android.view.View) bindings[1];

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the single flag and means everything is dirty.
            dirtyFlags = 0x1l;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero bit means executeBindings has not yet consumed a change.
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
            // The flag word is taken and zeroed in one locked step so a concurrent invalidateAll
            // cannot be lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static PopSelectBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws unless the root is tagged "layout/pop_select_0", so a mismatched view never
        // reaches the casts.
        if (!"layout/pop_select_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PopSelectBinding(bindingComponent, view);
    }

}
