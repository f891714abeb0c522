/*
 * Wraps the root layout of a server error row, which has no mapped child views, variables or
 * observed fields. The binding only exposes the root, and a rebind only clears the dirty flag.
 */
package com.prilator.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

public class ItemServerErrorBinding extends ViewDataBinding {
	/**
	 * With both tables null, mapBindings fills only slot 0 of a one-slot array, and that slot
	 * holds the root.
	 */
	private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
	private static final SparseIntArray VIEW_IDS = null;

	public final RelativeLayout rootLayout;

	private long mDirtyFlags = -1L;

	public ItemServerErrorBinding(DataBindingComponent bindingComponent,
			View root) {
		super(bindingComponent, root, 0);
		Object[] bindings = mapBindings(bindingComponent, root, 1, INCLUDES,
				VIEW_IDS);
		this.rootLayout = ((RelativeLayout) bindings[0]);
		// The root's lookup tag is cleared once it has been mapped.
		this.rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Bit 1 is the only flag, and it keeps hasPendingBindings true until the next rebind
			// clears it.
			mDirtyFlags = 1L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0L) {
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

	public static ItemServerErrorBinding bind(View view,
			DataBindingComponent bindingComponent) {
		// A mismatched or null tag throws, and no binding is built.
		if (!"layout/item_server_error_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:"
					+ view.getTag());
		}
		return new ItemServerErrorBinding(bindingComponent, view);
	}
}
