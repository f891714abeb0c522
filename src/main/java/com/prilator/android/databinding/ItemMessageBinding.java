/*
 * Binds a message list item made of a point icon, a title, a description and a time, all inside a
 * root LinearLayout that is exposed publicly. bind verifies the root's layout tag, and the
 * constructor maps the four child views by id before requesting a rebind. Nothing is bound from
 * data here; the dirty flag only tracks whether a rebind is still pending.
 */
package com.prilator.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilator.android.R;

public class ItemMessageBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long dirtyFlags = -1L;
    public final TextView descriptionText;
    public final ImageView pointIcon;
    public final LinearLayout root;
    public final TextView timeText;
    public final TextView titleText;

    static {
        // Title and time use ids that other item bindings also register (id_tv_title, id_tv_time).
        // Each class has its own static table, so the same id can map to a different slot
        // elsewhere.
        sViewsWithIds.put(R.id.id_iv_point, 1);
        sViewsWithIds.put(R.id.id_tv_title, 2);
        sViewsWithIds.put(R.id.id_tv_des, 3);
        sViewsWithIds.put(R.id.id_tv_time, 4);
    }

    public static ItemMessageBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/item_message_0".equals(view.getTag())) {
            return new ItemMessageBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public ItemMessageBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // A five-slot array holds the root in slot 0 plus the four ids above. Each cast below must
        // match the view type at that slot, or construction fails with ClassCastException.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.pointIcon = (ImageView) bindings[1];
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.descriptionText = (TextView) bindings[3];
        this.timeText = (TextView) bindings[4];
        this.titleText = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
