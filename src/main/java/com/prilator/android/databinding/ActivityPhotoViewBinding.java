/*
 * Binds the photo viewer layout, which has no includes and no variables. The constructor maps
 * seven slots, with the root at 0 and six id-bearing views at 1 to 6, and exposes those views as
 * fields. Its flags only record that a rebind was requested, since executeBindings has no
 * expressions to evaluate.
 */
package com.prilator.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.prilator.android.R;

public class ActivityPhotoViewBinding extends ViewDataBinding {
    
    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    static {
        // Each slot index here must match a cast in the constructor.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.id_rl_title, 1);
        viewsWithIds.put(R.id.id_rl_back, 2);
        viewsWithIds.put(R.id.id_iv_back, 3);
        viewsWithIds.put(R.id.id_rl_right, 4);
        viewsWithIds.put(R.id.id_tv_title, 5);
        viewsWithIds.put(R.id.id_vp_photo, 6);
    }
    // views
    public final android.widget.ImageView ivBack;
    public final android.widget.RelativeLayout rlBack;
    public final android.widget.RelativeLayout rlRight;
    public final android.widget.RelativeLayout rlTitle;
    public final android.widget.TextView tvTitle;
    public final com.prilator.view.photoview.HackyViewPager vpPhoto;
    // requery flag
    private long dirtyFlags = 0xffffffffffffffffL;
    @Override
    public void invalidateAll() {
        synchronized (this) {
                    dirtyFlags = 0x1L;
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
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    public ActivityPhotoViewBinding(DataBindingComponent bindingComponent, View root) {
        // The count 0 means no local fields are observed.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, includes, viewsWithIds);
        this.ivBack = (android.widget.ImageView) bindings[3];
        this.rlBack = (android.widget.RelativeLayout) bindings[2];
        this.rlRight = (android.widget.RelativeLayout) bindings[4];
        this.rlTitle = (android.widget.RelativeLayout) bindings[1];
        this.tvTitle = (android.widget.TextView) bindings[5];
        this.vpPhoto = (com.prilator.view.photoview.HackyViewPager) bindings[6];
        this.rlRoot = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's binding tag after mapping.
        this.rlRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    private final android.widget.RelativeLayout rlRoot;
    /**
     * Rejects any view whose tag is not this layout's root tag, null included, with a
     * RuntimeException that shows the tag.
     */
    public static ActivityPhotoViewBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        if ("layout/activity_photo_view_0".equals(view.getTag())) {
            return new ActivityPhotoViewBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
