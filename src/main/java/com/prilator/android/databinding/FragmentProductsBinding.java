/*
 * Binds the products fragment layout, which has no includes, variables or observed fields. The
 * constructor maps seven slots to typed views, and the rebind logic reduces to setting and
 * clearing a single dirty bit.
 */
package com.prilator.android.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.prilator.android.R;

public class FragmentProductsBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // There are no included layouts, so mapBindings receives null here.
        sIncludes = null;
        // Slots 1 to 6 are looked up by view id. The root at slot 0 has no entry and is found by
        // its tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.id_view_status_bar, 1);
        sViewsWithIds.put(R.id.ms_content, 2);
        sViewsWithIds.put(R.id.id_rl_content, 3);
        sViewsWithIds.put(R.id.layout_tab, 4);
        sViewsWithIds.put(R.id.tab_catalog, 5);
        sViewsWithIds.put(R.id.id_vp_content, 6);
    }

    public final android.widget.LinearLayout llRoot;
    public final android.widget.LinearLayout rlContent;
    public final android.view.View viewStatusBar;
    public final android.support.v4.view.ViewPager vpContent;
    public final android.widget.RelativeLayout layoutTab;
    public final com.prilator.view.MultipleStatusView msContent;
    public final com.prilator.view.PagerSlidingTabStrip tabCatalog;
    /**
     * Only bit 0x1 is used, set by invalidateAll. The initial -1 keeps the binding pending until
     * then.
     */
    private long mDirtyFlags = -1;

    public FragmentProductsBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // Zero observed fields are reserved, which matches onFieldChange having no cases.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.llRoot = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag once mapping has found it.
        this.llRoot.setTag(null);
        this.rlContent = (android.widget.LinearLayout) bindings[3];
        this.viewStatusBar = (android.view.View) bindings[1];
        this.vpContent = (android.support.v4.view.ViewPager) bindings[6];
        this.layoutTab = (android.widget.RelativeLayout) bindings[4];
        this.msContent = (com.prilator.view.MultipleStatusView) bindings[2];
        this.tabCatalog = (com.prilator.view.PagerSlidingTabStrip) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x1 regardless of the earlier value.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // With no nested bindings, pending work depends on this mask alone.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so no change can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Clears the mask under the lock. With no bound expressions, that is the whole pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static FragmentProductsBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any root whose tag is not this layout's, including a null tag.
        if (!"layout/fragment_products_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentProductsBinding(bindingComponent, view);
    }
}
