/*
 * Gives a selection group row direct access to its name text, an "all" area with its image, and a
 * nested RecyclerView for the choices, each found once by resource id. A rebind sets no view
 * properties, because the binding has no variables or observed fields.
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

public class ItemSelectBinding extends ViewDataBinding {
	private static final ViewDataBinding.IncludedLayouts INCLUDES;
	private static final SparseIntArray VIEW_IDS;

	public final ImageView ivAll;
	public final LinearLayout llAll;
	public final RecyclerView rvSelect;
	public final TextView tvName;
	private final LinearLayout rootLayout;

	static {
		INCLUDES = null;
		VIEW_IDS = new SparseIntArray();
		// Slots 1 to 4 take the mapped views and slot 0 takes the root, in a five-slot array.
		VIEW_IDS.put(R.id.id_tv_name, 1);
		VIEW_IDS.put(R.id.id_ll_all, 2);
		VIEW_IDS.put(R.id.id_iv_all, 3);
		VIEW_IDS.put(R.id.id_rv_select, 4);
	}

	private long mDirtyFlags = -1L;

	public ItemSelectBinding(DataBindingComponent bindingComponent, View root) {
		// Zero local fields are reserved, so nothing is registered for change tracking.
		super(bindingComponent, root, 0);
		Object[] bindings = mapBindings(bindingComponent, root, 5, INCLUDES,
				VIEW_IDS);
		this.ivAll = ((ImageView) bindings[3]);
		this.llAll = ((LinearLayout) bindings[2]);
		this.rvSelect = ((RecyclerView) bindings[4]);
		this.tvName = ((TextView) bindings[1]);
		this.rootLayout = ((LinearLayout) bindings[0]);
		this.rootLayout.setTag(null);
		setRootTag(root);

		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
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
		// Every variable id is rejected, because this binding declares no variables.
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
			// The snapshot is taken and cleared under the lock, which ends the pending state; no
			// view is updated.
			this.mDirtyFlags = 0L;
		}
	}

	public static ItemSelectBinding bind(View view,
			DataBindingComponent bindingComponent) {
		// A mismatched or null tag throws before any view mapping runs.
		if (!"layout/item_select_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:"
					+ view.getTag());
		}
		return new ItemSelectBinding(bindingComponent, view);
	}
}
