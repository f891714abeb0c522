/*
 * Wraps an empty-state list item. The constructor finds the image, the message text, the
 * layout_buy container and the next button by resource id and exposes them for callers to
 * configure. Because the layout declares no variables, setVariable rejects every id, and a binding
 * pass only clears the dirty flag.
 */
package com.prilator.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilator.android.R;
import com.prilator.view.layout.EnableChangedRelativeLayout;
import com.prilator.view.layout.ShadowLayout;

public class EmptyBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * Maps resource ids to slots 1 to 4; slot 0 is the root, located by its binding tag.
     */
    private static final SparseIntArray VIEW_IDS;
    public final ShadowLayout layoutBuy;
    public final ImageView ivEmpty;
    private long dirtyFlags = -1L;
    public final RelativeLayout rootLayout;
    public final EnableChangedRelativeLayout rlNext;
    public final TextView tvEmpty;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        sparseIntArray.put(R.id.id_iv_empty, 1);
        VIEW_IDS.put(R.id.id_tv_empty, 2);
        VIEW_IDS.put(R.id.layout_buy, 3);
        VIEW_IDS.put(R.id.id_rl_next, 4);
    }

    public EmptyBinding(DataBindingComponent bindingComponent, View root) {
        // The count 0 means no fields are observed, so onFieldChange has nothing to handle.
        super(bindingComponent, root, 0);
        // Five slots: the root plus the four ids in VIEW_IDS.
        Object[] bindings = mapBindings(bindingComponent, root, 5, INCLUDES, VIEW_IDS);
        this.ivEmpty = (ImageView) bindings[1];
        this.rootLayout = (RelativeLayout) bindings[0];
        // The root's binding tag is cleared once it has been mapped.
        this.rootLayout.setTag((Object) null);
        this.rlNext = (EnableChangedRelativeLayout) bindings[4];
        this.tvEmpty = (TextView) bindings[2];
        this.layoutBuy = (ShadowLayout) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Value 1 marks a rebind as pending until executeBindings resets the flag to 0.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Declines every variable id, since none is declared for this layout.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }

    public static EmptyBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for item_empty is accepted; anything else raises a RuntimeException
        // that includes the tag.
        if ("layout/item_empty_0".equals(view.getTag())) {
            return new EmptyBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
