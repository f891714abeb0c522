/*
 * Binds the activity_search_gd layout to fields. These are a header with back, search field, clear
 * icon and right action, a status container with a product list, a hot-tag area, and an included
 * empty-state layout with its own binding. No variables are taken. dirtyFlags, guarded by
 * synchronizing on this, records empty-view changes and full invalidations, and executeBindings
 * clears it and forwards to the empty view's binding.
 */
package com.prilator.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilator.android.R;
import com.prilator.view.MultipleStatusView;
import com.prilator.view.tagview.TagContainerLayout;

public class ActivitySearchGdBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final EmptyBinding emptyView;
    public final MultipleStatusView statusView;
    public final RelativeLayout backLayout;
    public final LinearLayout headerLayout;
    public final RelativeLayout rightLayout;
    public final RecyclerView productsRecycler;
    public final TextView rightText;
    public final EditText queryEdit;
    public final ImageView clearIcon;
    private final LinearLayout rootLayout;
    public final LinearLayout hotLayout;
    public final LinearLayout searchLayout;
    public final TagContainerLayout tagLayout;
    private long dirtyFlags = -1;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // Unlike the top-bar layouts, this include is attached under index 1, the header layout,
        // not under the root. Its binding lands in slot 2.
        sIncludes.setIncludes(1,
                new String[]{"item_empty"},
                new int[]{2},
                new int[]{R.layout.item_empty});
        // The ids fill slots 3 to 12, giving 13 slots in all with the root at 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.id_rl_back, 3);
        sViewsWithIds.put(R.id.layout_search, 4);
        sViewsWithIds.put(R.id.et_query, 5);
        sViewsWithIds.put(R.id.iv_clear, 6);
        sViewsWithIds.put(R.id.id_rl_right, 7);
        sViewsWithIds.put(R.id.id_tv_right, 8);
        sViewsWithIds.put(R.id.id_msv_content, 9);
        sViewsWithIds.put(R.id.id_rv_products, 10);
        sViewsWithIds.put(R.id.layout_hot, 11);
        sViewsWithIds.put(R.id.layout_tag, 12);
    }

    public ActivitySearchGdBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.queryEdit = (EditText) bindings[5];
        this.emptyView = (EmptyBinding) bindings[2];
        this.statusView = (MultipleStatusView) bindings[9];
        this.backLayout = (RelativeLayout) bindings[3];
        // The header sits in slot 1 because it hosts the include, so it is found by its binding
        // tag rather than by id. Its tag is cleared like the root's.
        this.headerLayout = (LinearLayout) bindings[1];
        this.headerLayout.setTag(null);
        this.rightLayout = (RelativeLayout) bindings[7];
        this.productsRecycler = (RecyclerView) bindings[10];
        this.rightText = (TextView) bindings[8];
        this.clearIcon = (ImageView) bindings[6];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.hotLayout = (LinearLayout) bindings[11];
        this.searchLayout = (LinearLayout) bindings[4];
        this.tagLayout = (TagContainerLayout) bindings[12];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites pending bits with 0x2 and invalidates the empty-view binding as well.
            dirtyFlags = 0x2L;
        }
        emptyView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Checked only after this binding's own flags are found clear.
        if (emptyView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables here, so every id gets false.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the empty view. No other slot exists, which matches the count
                // of 1 passed to the constructor.
                return onChangeEmptyView((EmptyBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEmptyView(EmptyBinding EmptyView, int fieldId) {
        switch (fieldId) {
            // Field id 0 is the only id that sets 0x1. Other ids return false.
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are taken and cleared under the lock. No view here depends on the bits, so
            // the pass only runs the empty view's pending bindings.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        emptyView.executePendingBindings();
    }
    public static ActivitySearchGdBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other tag, null included, throws RuntimeException naming the tag seen.
        if (!"layout/activity_search_gd_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySearchGdBinding(bindingComponent, view);
    }
}
