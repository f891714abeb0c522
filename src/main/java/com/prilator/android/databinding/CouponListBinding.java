/*
 * Binds a layout whose root LinearLayout holds an included top bar, left and right tab title areas
 * with their texts, a MultipleStatusView and a NoScrollViewPager, and exposes each one as a final
 * field. The two static tables tell ViewDataBinding.mapBindings which array slot each view or
 * include lands in. The constructor copies those slots into fields, tags the root and marks
 * everything dirty. One long of dirty bits, guarded by synchronizing on this, is replaced by
 * invalidateAll, added to by the top-bar change handler and cleared by executeBindings, which then
 * forwards work to the top-bar binding.
 */
package com.prilator.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilator.android.R;
import com.prilator.view.MultipleStatusView;
import com.prilator.view.NoScrollViewPager;

public class CouponListBinding extends ViewDataBinding {
    /**
     * Slot 0, the root, holds one include, include_top_bar, whose binding is stored in slot 1 of
     * an 8-slot array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of views that take no expressions to slots 2 to 7, so mapBindings can place
     * them in the array.
     */
    private static final SparseIntArray sViewsWithIds;
    public final IncludeTopBarBinding includeTopBar;
    private final LinearLayout rootLayout;
    public final MultipleStatusView statusView;
    public final RelativeLayout tabTitleLeftLayout;
    public final RelativeLayout tabTitleRightLayout;
    public final TextView tabTitleLeftText;
    public final TextView tabTitleRightText;
    public final NoScrollViewPager viewPager;
    /**
     * Bit 0x1 marks a top-bar change and 0x2 a full invalidation; -1 sets every bit, so the
     * binding counts as pending until the constructor's invalidateAll sets it to 2.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[]{"include_top_bar"}, new int[]{1}, new int[]{R.layout.include_top_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.id_rl_tab_title_left, 2);
        sViewsWithIds.put(R.id.id_tv_tab_title_left, 3);
        sViewsWithIds.put(R.id.id_rl_tab_title_right, 4);
        sViewsWithIds.put(R.id.id_tv_tab_title_right, 5);
        sViewsWithIds.put(R.id.id_msv_content, 6);
        sViewsWithIds.put(R.id.id_rl_content, 7);
    }

    public CouponListBinding(final DataBindingComponent bindingComponent, final View root) {
        // The 1 is the number of observed local fields, which matches the single case handled in
        // onFieldChange.
        super(bindingComponent, root, 1);
        // A count of 8 covers indices 0 to 7: the root is 0, the include is 1 and the id views are
        // 2 to 7.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 8, CouponListBinding.sIncludes, CouponListBinding.sViewsWithIds);
        this.includeTopBar = (IncludeTopBarBinding) bindings[1];
        this.statusView = (MultipleStatusView) bindings[6];
        this.viewPager = (NoScrollViewPager) bindings[7];
        this.tabTitleLeftLayout = (RelativeLayout) bindings[2];
        this.tabTitleRightLayout = (RelativeLayout) bindings[4];
        this.tabTitleLeftText = (TextView) bindings[3];
        this.tabTitleRightText = (TextView) bindings[5];
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's layout tag once mapBindings has read it.
        this.rootLayout.setTag((Object) null);
        this.setRootTag(root);
        // This comes last because invalidateAll calls includeTopBar, which must already be
        // assigned.
        this.invalidateAll();
    }

    public static CouponListBinding bind(final View view,
            final DataBindingComponent bindingComponent) {
        // The comparison starts from the literal, so a null tag fails the check instead of
        // throwing NullPointerException; any mismatch throws with the actual tag in the message.
        if (!"layout/activity_list_coupon_0".equals(view.getTag())) {
            throw new RuntimeException(
                    "view tag isn't correct on view:" + view.getTag());
        }
        return new CouponListBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so a pending top-bar bit is replaced by the single
            // full-invalidation bit.
            this.mDirtyFlags = 2L;
        }
        this.includeTopBar.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Reports pending only when the own flags are zero but the included top bar still has
        // work.
        if (this.includeTopBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        // The binding declares no variables, so every id returns false to tell the caller nothing
        // was set.
        switch (variableId) {
            default: {
                return false;
            }
        }
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object,
            final int fieldId) {
        switch (localFieldId) {
            case 0: {
                return this.onIncludeTopBarChanged((IncludeTopBarBinding) object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    private boolean onIncludeTopBarChanged(final IncludeTopBarBinding includeTopBar,
            final int fieldId) {
        // Only field id 0 sets bit 0x1 and returns true to ask for a rebind; any other id is
        // ignored. For example, flags of 0 become 1.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    this.mDirtyFlags |= 0x1L;
                }
                return true;
            }
            default: {
                return false;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags2;
        synchronized (this) {
            // The flags are copied and reset under the lock, so a change that arrives during
            // binding sets a fresh bit for the next pass.
            mDirtyFlags2 = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // With no expressions of its own, a rebind here only flushes the included top bar.
        this.includeTopBar.executePendingBindings();
    }
}
