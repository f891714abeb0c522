/*
 * Gives typed access to the views of the treasure detail layout and keeps the included top bar
 * binding in step, but binds no data of its own. setVariable accepts no variable, and the only
 * observed slot is the top bar. executeBindings just clears the pending bits and flushes the top
 * bar, so the pie, texts and product list are filled by code that uses these public fields.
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
import com.prilator.view.DyScrollView;
import com.prilator.view.MultipleStatusView;
import com.prilator.view.TreasurePie;

public class ActivityDetailTreasureBinding extends ViewDataBinding {
    /**
     * Nine slots: the root is 0, the top bar include is 1, and views 2 to 8 are found by id
     * through VIEW_IDS.
     */
    private static final IncludedLayouts INCLUDES = new IncludedLayouts(9);
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    /**
     * 0x1 marks a top bar change and 0x2 a full invalidate; no other bit is set here.
     */
    private long dirtyFlags = -1L;
    public final LinearLayout layoutRound;
    private final LinearLayout mboundView0;
    public final TreasurePie treasurePie;
    public final MultipleStatusView statusView;
    public final DyScrollView scrollView;
    public final IncludeTopBarBinding topBar;
    public final RecyclerView productList;
    public final TextView roundMoneyText;
    public final TextView roundTitleText;

    static {
        INCLUDES.setIncludes(0, new String[] {"include_top_bar"}, new int[] {1}, new int[] {R.layout.include_top_bar});
        VIEW_IDS.put(R.id.id_msv_content, 2);
        VIEW_IDS.put(R.id.id_rl_content, 3);
        VIEW_IDS.put(R.id.id_tp_detail, 4);
        VIEW_IDS.put(R.id.tv_round_money, 5);
        VIEW_IDS.put(R.id.tv_round_title, 6);
        VIEW_IDS.put(R.id.layout_round, 7);
        VIEW_IDS.put(R.id.rv_products, 8);
    }


    public ActivityDetailTreasureBinding(DataBindingComponent bindingComponent, View root) {
        // One observed slot, the top bar, in slot 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, INCLUDES, VIEW_IDS);
        this.layoutRound = (LinearLayout) bindings[7];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's binding tag is cleared once it has been mapped.
        this.mboundView0.setTag(null);
        this.treasurePie = (TreasurePie) bindings[4];
        this.statusView = (MultipleStatusView) bindings[2];
        this.scrollView = (DyScrollView) bindings[3];
        this.topBar = (IncludeTopBarBinding) bindings[1];
        this.productList = (RecyclerView) bindings[8];
        this.roundMoneyText = (TextView) bindings[5];
        this.roundTitleText = (TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs; no view here tests 0x2, so the pass that follows
                // only runs the top bar flush.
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
        // The layout declares no variables, so any id is refused and nothing changes.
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
        // A whole-object change on the top bar sets 0x1 and requests a rebind; any other field id
        // is ignored.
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
            // Bits are cleared under the lock even though none is tested; the pass exists only to
            // flush the top bar.
            this.dirtyFlags = 0;
        }
        topBar.executePendingBindings();
    }

    public static ActivityDetailTreasureBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws a RuntimeException with the tag found if the view does not come from this layout.
        if (!"layout/activity_detail_treasure_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityDetailTreasureBinding(bindingComponent, view);
    }
}
