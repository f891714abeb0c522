/*
 * Gives a single-choice list row direct access to its content text and a divider view, both found
 * once by resource id. A rebind changes no views, because there are no variables or observed
 * fields. Callers set the text and the divider through the public fields.
 */
package com.prilator.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilator.android.R;

public class ItemSingleSelectBinding extends ViewDataBinding {
	private static final ViewDataBinding.IncludedLayouts INCLUDES;
	private static final SparseIntArray VIEW_IDS;

	public final LinearLayout rootLayout;
	public final TextView tvContent;
	public final View viewDivider;

	static {
		INCLUDES = null;
		// The content text goes to slot 1 and the divider to slot 2, and the divider is kept as a
		// plain View.
		VIEW_IDS = new SparseIntArray();
		VIEW_IDS.put(R.id.id_tv_content, 1);
		VIEW_IDS.put(R.id.id_view_divider, 2);
	}

	private long mDirtyFlags = -1L;

	public ItemSingleSelectBinding(DataBindingComponent bindingComponent,
			View root) {
		super(bindingComponent, root, 0);
		Object[] bindings = mapBindings(bindingComponent, root, 3, INCLUDES,
				VIEW_IDS);
		this.rootLayout = ((LinearLayout) bindings[0]);
		this.rootLayout.setTag(null);
		this.tvContent = ((TextView) bindings[1]);
		this.viewDivider = ((View) bindings[2]);
		setRootTag(root);

		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Bit 1 marks the row dirty, and executeBindings resets it to zero.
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
		// No local fields exist, so change reports always return false.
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

	public static ItemSingleSelectBinding bind(View view,
			DataBindingComponent bindingComponent) {
		// The equals call is made on the literal, so a null tag fails the check and throws this
		// exception instead of a NullPointerException.
		if (!"layout/item_single_select_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:"
					+ view.getTag());
		}
		return new ItemSingleSelectBinding(bindingComponent, view);
	}
}
