/*
 * Holds typed references to the views of a screen made of a top bar include, a status view, a
 * content layout and a list, looked up once when the binding is built. bind checks the root's tag
 * before constructing, and the constructor fills the fields from the array that mapBindings
 * returns, then marks everything dirty. The other methods share one dirty-flag word, read and
 * written only under a lock on this object, which decides whether the nested top bar binding must
 * refresh.
 */
package com.prilator.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.prilator.android.R;
import com.prilator.view.MultipleStatusView;

public class ActivityDocListSmartBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes;
    /**
     * Maps three view ids to slots 2 to 4. With the root at 0 and the include at 1, this makes the
     * 5 slots that mapBindings fills.
     */
    private static final SparseIntArray viewIdMap;
    public final IncludeTopBarBinding includeTopBar;
    public final LinearLayout contentLayout;
    public final RecyclerView docList;
    /**
     * Starts with all bits set, and the constructor's invalidateAll then sets it to 2.
     */
    private long mDirtyFlags = -1L;
    public final MultipleStatusView statusView;
    private final LinearLayout rootContainer;

    public static ActivityDocListSmartBinding bind(View view, DataBindingComponent binding) {
        if ("layout/activity_doc_list_smart_0".equals(view.getTag())) {
            return new ActivityDocListSmartBinding(binding, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        includes = new ViewDataBinding.IncludedLayouts(5);
        includes.setIncludes(0, new String[]{"include_top_bar"}, new int[]{1}, new int[]{R.layout.include_top_bar});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.id_msv_content, 2);
        viewIdMap.put(R.id.id_rl_content, 3);
        viewIdMap.put(R.id.id_rv_doc_list, 4);
    }

    public ActivityDocListSmartBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // For example, id_rv_doc_list is mapped to 4, so the list arrives in bindings[4]. Each
        // cast below assumes the layout uses that view type.
        Object[] bindings = mapBindings(bindingComponent, root, 5, includes, viewIdMap);
        this.includeTopBar = (IncludeTopBarBinding) bindings[1];
        this.statusView = (MultipleStatusView) bindings[2];
        this.contentLayout = (LinearLayout) bindings[3];
        this.docList = (RecyclerView) bindings[4];
        this.rootContainer = (LinearLayout) bindings[0];
        this.rootContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value 2 marks a full rebind and stays apart from bit 1, which a top bar change
            // sets. With both set, the word is 3.
            this.mDirtyFlags = 2;
        }
        this.includeTopBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // When this binding has no work of its own pending, the answer comes from the top bar
        // binding.
        return this.includeTopBar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variables, so every variable id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onIncludeChanged((IncludeTopBarBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onIncludeChanged(IncludeTopBarBinding ObservableField, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                    return true;
                }
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means a change that arrives during execution sets
        // fresh bits for the next pass.
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        this.includeTopBar.executePendingBindings();
    }
}
