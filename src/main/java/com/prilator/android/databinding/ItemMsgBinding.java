/*
 * Binds a message item with a top view and a title text. Unlike the plain item bindings, it tracks
 * one observable Message. The super constructor is told there is one local observed field. A
 * change to field 0 of that Message adds flag value 1, while invalidateAll sets value 2.
 * setVariable reports only variable id 234 as accepted, and executeBindings clears the flag.
 */
package com.prilator.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilator.android.R;
import com.prilator.model.Message;

public class ItemMsgBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long dirtyFlags = -1L;
    private final RelativeLayout root;
    public final TextView titleText;
    public final View topView;

    static {
        sViewsWithIds.put(R.id.id_view_top, 1);
        sViewsWithIds.put(R.id.id_tv_title, 2);
    }

    public static ItemMsgBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/item_msg_0".equals(view.getTag())) {
            return new ItemMsgBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    public ItemMsgBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 tells ViewDataBinding to reserve one observed-field slot, which onFieldChange
        // later receives as localFieldId 0.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.titleText = (TextView) bindings[2];
        this.topView = (View) bindings[1];
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Value 2 keeps invalidation distinct from the Message change value 1; executeBindings
            // clears both together.
            this.dirtyFlags = 2;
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
        switch (variableId) {
            // Returns true for id 234 without storing the value; any other id is reported as not
            // handled.
            case 234:
                return true;
            default:
                return false;
        }
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onMessageChanged((Message) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onMessageChanged(Message Message, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    // ORed in so an earlier invalidation bit stays set; for example, 2 | 1 gives
                    // 3.
                    this.dirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    protected void executeBindings() {
        synchronized (this) {
            long dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}
