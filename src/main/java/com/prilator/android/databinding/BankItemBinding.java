/*
 * Maps an inflated item_bank row to fields and binds one Bank to it. setBank stores the bank, sets
 * bit 0x1 and schedules a rebind. executeBindings then writes the name and the recommended mark
 * whenever 0x1 or the full-rebind bit 0x2 is set. The bank is not registered as observed, so
 * changes inside a Bank object reach the views only when setBank is called again.
 */
package com.prilator.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.prilator.android.R;

/**
 * Binding for item_bank, one bank in the bank list. setBank shows the bank's name and its
 * recommended mark; BankAdapter loads the logo and sets the limit text and the click listener.
 */
public class BankItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views that are only looked up, found by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.id_iv_bank, 3);
        sViewsWithIds.put(R.id.id_tv_bank_limit, 4);
    }

    public final android.widget.RelativeLayout container;
    private final android.widget.TextView nameText;
    private final android.widget.TextView recommendText;
    /**
     * logoImage and limitText are found by id and left public; nameText and recommendText are
     * private and written only by executeBindings.
     */
    public final android.widget.ImageView logoImage;
    public final android.widget.TextView limitText;

    private com.prilator.model.Bank bank;
    /** Dirty bits: 0x1 bank, 0x2 full rebind. */
    private long mDirtyFlags = -1L;

    public BankItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.container = (android.widget.RelativeLayout) bindings[0];
        this.container.setTag(null);
        this.nameText = (android.widget.TextView) bindings[1];
        // Its binding tag served only mapBindings and is cleared, as for the other tag-found
        // views.
        this.nameText.setTag(null);
        this.recommendText = (android.widget.TextView) bindings[2];
        this.recommendText.setTag(null);
        this.logoImage = (android.widget.ImageView) bindings[3];
        this.limitText = (android.widget.TextView) bindings[4];
        setRootTag(root);
        // Sets 0x2, so the first pass runs with bank still null: the name is empty and the
        // recommended mark is GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case com.prilator.android.BR.bank:
                // Throws ClassCastException if variable is not a Bank; null passes the cast and
                // binds as empty.
                setBank((com.prilator.model.Bank) variable);
                return true;
        }
        return false;
    }

    public void setBank(com.prilator.model.Bank bank) {
        this.bank = bank;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.prilator.android.BR.bank);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field once into a local, so both views below are written from the same bank.
        final com.prilator.model.Bank bank = this.bank;
        if ((dirtyFlags & 0x3L) != 0) {
            this.nameText.setText(bank != null ? bank.getBankName() : null);
            // Only getIsRecommend() == 1 shows the mark; any other value or a null bank gives
            // GONE. For example, setBank with isRecommend 1 sets flags to 0x1, 0x1 & 0x3 is
            // nonzero, the name is set and the mark is VISIBLE.
            this.recommendText.setVisibility(bank != null && bank.getIsRecommend() == 1 ? View.VISIBLE : View.GONE);
        }
    }

    public static BankItemBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/item_bank_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BankItemBinding(bindingComponent, view);
    }
}
