/*
 * Binds the activity_result layout to fields. These are an included top bar plus a status
 * container, a scroll view, the result icon and texts, two RecyclerViews and a tip label, all
 * found by id. It takes no variables. dirtyFlags, guarded by synchronizing on this, only tracks
 * top-bar changes and full invalidations, so executeBindings just forwards to the top bar.
 */
package com.prilator.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilator.android.R;
import com.prilator.view.DyScrollView;
import com.prilator.view.MultipleStatusView;

public class ActivityResultBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final IncludeTopBarBinding topBar;
    public final ImageView resultIcon;
    private final LinearLayout rootLayout;
    public final MultipleStatusView statusView;
    public final DyScrollView scrollView;
    public final RecyclerView guideRecycler;
    public final RecyclerView resultRecycler;
    public final TextView resultSubText;
    public final TextView resultText;
    public final TextView tipText;
    /**
     * -1 sets every bit so the first pass runs. 0x1 marks a top-bar change and 0x2 a full
     * invalidation.
     */
    private long dirtyFlags = -1;

    static {
        // Ten slots: the root at 0, the top-bar include at 1 attached under the root, and the ids
        // at 2 to 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0,
                new String[]{"include_top_bar"},
                new int[]{1},
                new int[]{R.layout.include_top_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.id_msv_content, 2);
        sViewsWithIds.put(R.id.id_rl_content, 3);
        sViewsWithIds.put(R.id.id_iv_result, 4);
        sViewsWithIds.put(R.id.id_tv_result, 5);
        sViewsWithIds.put(R.id.id_tv_result_sub, 6);
        sViewsWithIds.put(R.id.id_rv_result, 7);
        sViewsWithIds.put(R.id.tv_tip, 8);
        sViewsWithIds.put(R.id.id_rv_guide, 9);
    }

    public ActivityResultBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.topBar = (IncludeTopBarBinding) bindings[1];
        this.resultIcon = (ImageView) bindings[4];
        this.statusView = (MultipleStatusView) bindings[2];
        this.scrollView = (DyScrollView) bindings[3];
        this.guideRecycler = (RecyclerView) bindings[9];
        this.resultRecycler = (RecyclerView) bindings[7];
        this.resultSubText = (TextView) bindings[6];
        this.resultText = (TextView) bindings[5];
        this.rootLayout = (LinearLayout) bindings[0];
        // The root is the only view whose binding tag is cleared, because the rest were located by
        // id.
        this.rootLayout.setTag(null);
        this.tipText = (TextView) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 0x2 and invalidates the included binding as well.
            dirtyFlags = 0x2L;
        }
        topBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when this binding's own flags are clear. Pending work in the top bar still
        // counts as pending here.
        if (topBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so false is returned for every id.
        boolean variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTopBar((IncludeTopBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTopBar(IncludeTopBarBinding TopBar, int fieldId) {
        switch (fieldId) {
            // Only field id 0 sets the change bit and returns true. Any other id is ignored.
            case 0: {
                synchronized (this) {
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
        synchronized (this) {
            // The flags are read and reset under the lock, so a change arriving during the pass is
            // kept for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        topBar.executePendingBindings();
    }
    public static ActivityResultBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other tag, null included, fails the check and throws RuntimeException naming it.
        if (!"layout/activity_result_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityResultBinding(bindingComponent, view);
    }
}
