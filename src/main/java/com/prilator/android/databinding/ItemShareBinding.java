/*
 * Gives a share option row direct access to its icon and name text, both found once by resource
 * id. There are no variables or observed fields, so a rebind only resets the dirty flag and
 * callers fill the views.
 */
package com.prilator.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilator.android.R;

public class ItemShareBinding extends ViewDataBinding {
	private static final ViewDataBinding.IncludedLayouts INCLUDES;
	private static final SparseIntArray VIEW_IDS;

	public final ImageView ivIcon;
	public final RelativeLayout rootLayout;
	public final TextView tvName;

	static {
		INCLUDES = null;
		// The icon takes slot 1 and the name takes slot 2 of a three-slot array, with the root in
		// slot 0.
		VIEW_IDS = new SparseIntArray();
		VIEW_IDS.put(R.id.id_iv_icon, 1);
		VIEW_IDS.put(R.id.id_tv_name, 2);
	}

	private long mDirtyFlags = -1L;

	public ItemShareBinding(DataBindingComponent bindingComponent, View root) {
		super(bindingComponent, root, 0);
		Object[] bindings = mapBindings(bindingComponent, root, 3, INCLUDES,
				VIEW_IDS);
		this.ivIcon = ((ImageView) bindings[1]);
		this.rootLayout = ((RelativeLayout) bindings[0]);
		this.rootLayout.setTag(null);
		this.tvName = ((TextView) bindings[2]);
		setRootTag(root);

		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Bit 1 is the only flag; requestRebind schedules the pass that clears it.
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
		// No variable ids are declared, so every id returns false.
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

	public static ItemShareBinding bind(View view,
			DataBindingComponent bindingComponent) {
		// Any tag other than this layout's key, null included, throws.
		if (!"layout/item_share_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:"
					+ view.getTag());
		}
		return new ItemShareBinding(bindingComponent, view);
	}
}
