/*
 * Binds the pop_screenshot layout, whose root is a LinearLayout holding a TopCropImageView
 * (id_iv_screenshot) and two LinearLayouts (id_ll_share, id_ll_online). The constructor maps the
 * inflated tree once, stores the four views in final fields, tags the root with this binding and
 * requests a first pass. There are no variables or observed fields, so rebinding only moves one
 * dirty bit from set to clear. bind validates the root tag before constructing.
 */
package com.prilator.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.prilator.android.R;
import com.prilator.view.TopCropImageView;

public class PopScreenshotBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes = null;

    /**
     * Gives each ID its slot: screenshot image 1, share row 2, online row 3; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.id_iv_screenshot, 1);
        sViewsWithIds.put(R.id.id_ll_share, 2);
        sViewsWithIds.put(R.id.id_ll_online, 3);
    }

    public final TopCropImageView ivScreenshot;

    public final LinearLayout llOnline;

    public final LinearLayout llRoot;

    public final LinearLayout llShare;

    /**
     * -1 sets all bits so the new binding reports pending work straight away.
     */
    private long dirtyFlags = -1;

    public PopScreenshotBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);

        // Four slots, root plus three ID-mapped views; the TopCropImageView in slot 1 is cast to
        // its own type, not ImageView.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);

        this.ivScreenshot = (com.prilator.view.TopCropImageView) bindings[1];
        this.llOnline = (android.widget.LinearLayout) bindings[3];
        this.llShare = (android.widget.LinearLayout) bindings[2];
        this.llRoot = (android.widget.LinearLayout) bindings[0];
        // The root's layout tag is cleared after mapping, leaving it free for setRootTag to store
        // this binding.
        this.llRoot.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x1 is used; setting it requests a full re-apply.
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
            dirtyFlags = this.dirtyFlags;
            // Reading and zeroing together under the lock keeps a change made during this pass
            // from being wiped.
            this.dirtyFlags = 0;
        }
    }

    public static PopScreenshotBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry "layout/pop_screenshot_0"; otherwise a RuntimeException stops the
        // casts from running on a foreign view.
        if (!"layout/pop_screenshot_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new PopScreenshotBinding(bindingComponent, view);
    }

}
