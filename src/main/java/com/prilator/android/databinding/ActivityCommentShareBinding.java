/*
 * Holds the views of activity_comment_share in fields. mapBindings walks the inflated tree once
 * and returns six slots numbered by the static tables, and the constructor casts each slot to its
 * field. Dirty bits are set by invalidateAll and onFieldChange and cleared by executeBindings,
 * whose only work is flushing the included top bar.
 */
package com.prilator.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.prilator.android.R;

/**
 * Binding for activity_comment_share: the top bar, the award tip, the comment box with its
 * character count and the grid of photos. No variables; CommentShareActivity fills everything.
 */
public class ActivityCommentShareBinding extends ViewDataBinding {
    /**
     * Per-layout table shared by every instance, telling which slot each include's binding lands
     * in.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Sized for the six slots, 0 to 5, that mapBindings fills.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // include_top_bar is included into slot 0 and bound at slot 1.
        sIncludes.setIncludes(0, new String[]{"include_top_bar"}, new int[]{1}, new int[]{R.layout.include_top_bar});
        // Views that are only looked up, found by id.
        sViewsWithIds = new SparseIntArray();
        // These slot numbers must match the bindings[] indices cast in the constructor, or views
        // are mis-cast or swapped.
        sViewsWithIds.put(R.id.id_tv_tip, 2);
        sViewsWithIds.put(R.id.et_box, 3);
        sViewsWithIds.put(R.id.id_tv_num, 4);
        sViewsWithIds.put(R.id.id_rv_content, 5);
    }

    private final android.widget.LinearLayout rootLayout;
    public final com.prilator.android.databinding.IncludeTopBarBinding titleBar;
    public final android.widget.TextView tvAward;
    public final android.widget.EditText etComment;
    public final android.widget.TextView tvCount;
    public final android.support.v7.widget.RecyclerView rvPhotos;

    /** Dirty bits: 0x1 titleBar, 0x2 full rebind. */
    private long mDirtyFlags = -1L;

    public ActivityCommentShareBinding(DataBindingComponent bindingComponent, View root) {
        // 1 observed local field: 0 titleBar.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The root's plain tag, which bind() checked for the layout name, is cleared once mapping
        // has used it.
        this.rootLayout.setTag(null);
        this.titleBar = (com.prilator.android.databinding.IncludeTopBarBinding) bindings[1];
        this.tvAward = (android.widget.TextView) bindings[2];
        this.etComment = (android.widget.EditText) bindings[3];
        this.tvCount = (android.widget.TextView) bindings[4];
        this.rvPhotos = (android.support.v7.widget.RecyclerView) bindings[5];
        // Attaches this binding to the root so it can be found again from that view.
        setRootTag(root);
        // Marks everything dirty so the first pass runs in full.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, so 0x2 alone stands for a full rebind.
            mDirtyFlags = 0x2L;
        }
        // The include keeps its own dirty flags, so it is invalidated too.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending while any bit is set here or the top bar has work of its own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Only the catch-all field id 0 marks titleBar dirty; other ids return false.
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copied and cleared under the lock, so changes that arrive during the pass set fresh
            // bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Flushes the top bar's pending bindings synchronously.
        titleBar.executePendingBindings();
    }

    public static ActivityCommentShareBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a root whose tag names this layout; any other view, including one with a
        // null tag, throws.
        if (!"layout/activity_comment_share_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCommentShareBinding(bindingComponent, view);
    }
}
