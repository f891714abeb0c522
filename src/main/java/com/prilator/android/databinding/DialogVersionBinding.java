/*
 * Gives typed access to the version dialog's header image, text, tip, update area, progress button
 * and progress text. Nothing is bound from data. The constructor maps eight slots by id,
 * invalidateAll sets dirty bit 0x1, and executeBindings only clears it. The root layout field is
 * private, while the inner views are public fields.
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
import com.prilator.view.ProgressButton;

public class DialogVersionBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    /**
     * Slots 1 to 7 hold the views found by id; the root is slot 0.
     */
    private static final SparseIntArray sViewsWithIds;
    public final ImageView headImage;
    public final ProgressButton versionProgress;
    public final TextView contentText;
    public final TextView progressText;
    public final RelativeLayout closeLayout;
    public final RelativeLayout updateLayout;
    private final RelativeLayout rootLayout;
    public final TextView tipText;
    /**
     * 0x1 marks a pending full rebind; the value starts at -1.
     */
    private long mDirtySet = -1;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_close, 1);
        sViewsWithIds.put(R.id.id_iv_head, 2);
        sViewsWithIds.put(R.id.id_tv_content, 3);
        sViewsWithIds.put(R.id.tv_tip, 4);
        sViewsWithIds.put(R.id.layout_update, 5);
        sViewsWithIds.put(R.id.id_pb_version, 6);
        sViewsWithIds.put(R.id.id_tv_progress, 7);
    }

    public DialogVersionBinding(DataBindingComponent bindingComponent, View root) {
        // No observed local fields.
        super(bindingComponent, root, 0);
        // Array size 8 covers slots 0 through 7.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.headImage = (ImageView) bindings[2];
        this.versionProgress = (ProgressButton) bindings[6];
        this.contentText = (TextView) bindings[3];
        this.progressText = (TextView) bindings[7];
        this.closeLayout = (RelativeLayout) bindings[1];
        this.updateLayout = (RelativeLayout) bindings[5];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Removes the layout tag that bind() checked. setRootTag then links this binding to the
        // root.
        this.rootLayout.setTag(null);
        this.tipText = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the bits with 0x1 and requests a pass.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtySet = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtySet != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variables are declared, so any id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clears the bit under the lock; no view is updated.
     */
    @Override
    protected void executeBindings() {
        long dirtySet = 0;
        synchronized (this) {
            dirtySet = this.mDirtySet;
            this.mDirtySet = 0;
        }
    }

    /**
     * Throws RuntimeException when the tag differs from this layout's root tag, including on a
     * root that is already bound.
     */
    public static DialogVersionBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/dialog_version_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogVersionBinding(bindingComponent, view);
    }
}
