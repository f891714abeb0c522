/*
 * Gives an item row direct access to its month text view, which is looked up once from the root
 * through the id table. There are no variables or observed fields, so a rebind only clears the
 * dirty flag, and callers set the row's content through tvMonth.
 */
package com.prilator.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilator.android.R;

public class ItemRedeemMonthBinding extends ViewDataBinding {
	private static final ViewDataBinding.IncludedLayouts INCLUDES;
	private static final SparseIntArray VIEW_IDS;

	private final RelativeLayout rootLayout;
	public final TextView tvMonth;

	static {
		INCLUDES = null;
		VIEW_IDS = new SparseIntArray();
		// The month text view lands in slot 1 of the two-slot array, and slot 0 holds the root
		// layout.
		VIEW_IDS.put(R.id.tv_month, 1);
	}

	private long mDirtyFlags = -1L;

	public ItemRedeemMonthBinding(DataBindingComponent bindingComponent,
			View root) {
		super(bindingComponent, root, 0);
		Object[] bindings = mapBindings(bindingComponent, root, 2, INCLUDES,
				VIEW_IDS);
		this.rootLayout = ((RelativeLayout) bindings[0]);
		this.rootLayout.setTag(null);
		this.tvMonth = ((TextView) bindings[1]);
		setRootTag(root);

		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Bit 1 is the only flag; it keeps hasPendingBindings true until one rebind pass
			// clears it.
			this.mDirtyFlags = 1L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (this.mDirtyFlags != 0L) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		return false;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0L;
		synchronized (this) {
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0L;
		}
	}

	public static ItemRedeemMonthBinding bind(View view,
			DataBindingComponent bindingComponent) {
		// Any other tag, including null, throws rather than binding a view from a different
		// layout.
		if (!"layout/item_redeem_month_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:"
					+ view.getTag());
		}
		return new ItemRedeemMonthBinding(bindingComponent, view);
	}
}
