/*
 * Binds the pop_share layout: a root RelativeLayout with the id_ll_pop LinearLayout, a title
 * RelativeLayout and TextView, the id_rv_content RecyclerView and the id_rl_cancel RelativeLayout.
 * Construction fills a six-slot array from the view tree, casts each slot into a public final
 * field, tags the root with this binding and schedules a first pass. No variables or observables
 * exist, so the binding state is one dirty bit. bind is the tag-checked way in.
 */
package com.prilator.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilator.android.R;

public class PopShareBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;

    /**
     * Slot order: id_ll_pop 1, id_layout_title 2, id_tv_title 3, id_rv_content 4, id_rl_cancel 5.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.id_ll_pop, 1);
        sViewsWithIds.put(R.id.id_layout_title, 2);
        sViewsWithIds.put(R.id.id_tv_title, 3);
        sViewsWithIds.put(R.id.id_rv_content, 4);
        sViewsWithIds.put(R.id.id_rl_cancel, 5);
    }

    /**
     * Filled from the view with ID id_layout_title, slot 2, not from an ID matching the field
     * name.
     */
    public final RelativeLayout rlTitle;

    public final LinearLayout llPop;

    public final RelativeLayout rlCancel;

    public final RelativeLayout rlRoot;

    public final RecyclerView rvContent;

    public final TextView tvTitle;

    /**
     * All bits set initially, so a pending check before the first pass is true.
     */
    private long dirtyFlags = -1;

    public PopShareBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        // Requests 6 slots: the root plus the five ID-mapped views.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);

        this.rlTitle = (android.widget.RelativeLayout) bindings[2];
        this.llPop = (android.widget.LinearLayout) bindings[1];
        this.rlCancel = (android.widget.RelativeLayout) bindings[5];
        this.rlRoot = (android.widget.RelativeLayout) bindings[0];
        // Removes the layout marker string from the root tag now that mapping has read it.
        this.rlRoot.setTag(null);
        this.rvContent = (android.support.v7.widget.RecyclerView) bindings[4];
        this.tvTitle = (android.widget.TextView) bindings[3];

        setRootTag(root);
        // Flags everything and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 alone stands for a full re-apply.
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
        // No variables exist here, so every id gets false.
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
            // Read-and-clear under the lock keeps a change that lands during this pass for the
            // next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static PopShareBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root tag other than "layout/pop_share_0", or none, raises a RuntimeException that
        // quotes the tag found.
        if (!"layout/pop_share_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PopShareBinding(bindingComponent, view);
    }

}
