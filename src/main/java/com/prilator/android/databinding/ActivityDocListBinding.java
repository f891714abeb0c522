/*
 * Exposes the views of the document list layout as typed fields and keeps the included top bar
 * binding in step. No variable can be set, and the only observed object is the top bar. So
 * executeBindings just clears the pending bits and flushes the top bar, while the list and text
 * are filled by code that uses these fields.
 */
package com.prilator.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilator.android.R;
import com.prilator.view.MultipleStatusView;

public class ActivityDocListBinding extends ViewDataBinding {
    /**
     * Six slots: the root is 0, the top bar include is 1, and four id-only views are 2 to 5.
     */
    private static final IncludedLayouts INCLUDES = new IncludedLayouts(6);
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    /**
     * 0x1 is set on a top bar change and 0x2 by invalidateAll; neither is tested in
     * executeBindings.
     */
    private long dirtyFlags = -1L;
    public final LinearLayout contentLayout;
    public final RecyclerView docList;
    private final LinearLayout mboundView0;
    public final TextView pzText;
    public final MultipleStatusView statusView;
    public final IncludeTopBarBinding topBar;

    static {
        INCLUDES.setIncludes(0, new String[] {"include_top_bar"}, new int[] {1}, new int[] {R.layout.include_top_bar});
        VIEW_IDS.put(R.id.id_msv_content, 2);
        VIEW_IDS.put(R.id.id_rl_content, 3);
        VIEW_IDS.put(R.id.id_rv_doc_list, 4);
        VIEW_IDS.put(R.id.id_tv_pz, 5);
    }


    public ActivityDocListBinding(DataBindingComponent bindingComponent, View root) {
        // One observed slot, the top bar, matching case 0 in onFieldChange.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, INCLUDES, VIEW_IDS);
        this.contentLayout = (LinearLayout) bindings[3];
        this.docList = (RecyclerView) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pzText = (TextView) bindings[5];
        this.statusView = (MultipleStatusView) bindings[2];
        this.topBar = (IncludeTopBarBinding) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so earlier bits are dropped; the nested top bar
                // gets its own full invalidate below.
                dirtyFlags = 0x2L;
        }
        topBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (topBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // The layout has no variables; every id is refused.
        boolean variableSet = false;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTopBarChanged((IncludeTopBarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onTopBarChanged(IncludeTopBarBinding TopBar, int fieldId) {
        // Only a whole-object change on the top bar dirties this binding; other field ids return
        // false.
        switch (fieldId) {
        case 0: {
            synchronized(this) {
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
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing the bits under the lock lets hasPendingBindings report false after this
            // pass, unless the top bar still has pending work.
            this.dirtyFlags = 0;
        }
        topBar.executePendingBindings();
    }

    public static ActivityDocListBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root tag that names another layout makes this throw a RuntimeException instead of
        // returning a binding.
        if (!"layout/activity_doc_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityDocListBinding(bindingComponent, view);
    }
}
