/*
 * Holds typed references to a document list screen: a top bar include, a status view, a content
 * layout and a list, all looked up once when the binding is built. bind checks the root tag, and
 * the constructor fills the fields from mapBindings and marks everything dirty. One dirty-flag
 * word, touched only under a lock on this object, records full rebinds and top bar changes until
 * executeBindings clears it and refreshes the nested top bar.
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

public class ActivityGdDocListBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewIdMap;
    public final IncludeTopBarBinding includeTopBar;
    public final LinearLayout contentLayout;
    public final RecyclerView docList;
    /**
     * All bits are set until the constructor's invalidateAll sets the word to 2.
     */
    private long mDirtyFlags = -1L;
    public final MultipleStatusView statusView;
    private final LinearLayout rootContainer;

    public static ActivityGdDocListBinding bind(View view, DataBindingComponent binding) {
        if ("layout/activity_gd_doc_list_0".equals(view.getTag())) {
            return new ActivityGdDocListBinding(binding, view);
        }
        // Reached for any tag other than this layout's, including a null tag.
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }

    static {
        // Five slots: the root at 0, the top bar include at 1, and three id-mapped views.
        includes = new ViewDataBinding.IncludedLayouts(5);
        includes.setIncludes(0, new String[]{"include_top_bar"}, new int[]{1}, new int[]{R.layout.include_top_bar});
        viewIdMap = new SparseIntArray();
        // The status view takes slot 2, the content layout 3 and the list 4, matching the casts in
        // the constructor.
        viewIdMap.put(R.id.id_msv_content, 2);
        viewIdMap.put(R.id.id_rl_content, 3);
        viewIdMap.put(R.id.id_rv_doc_list, 4);
    }

    public ActivityGdDocListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        // For example, id_rv_doc_list is slot 4, so docList reads bindings[4]. A different view
        // type there throws ClassCastException.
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
            // Setting 2 keeps a full rebind apart from bit 1, which top bar changes set.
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
        // With this binding clean, the top bar binding's state is the answer.
        return this.includeTopBar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No layout variables exist here, so every id is rejected.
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
        synchronized (this) {
            // Copying and zeroing under the lock keeps changes that arrive during execution for
            // the next pass.
            long localDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        this.includeTopBar.executePendingBindings();
    }
}
