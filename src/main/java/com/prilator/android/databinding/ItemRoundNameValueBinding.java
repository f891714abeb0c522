/*
 * Gives a row direct access to a TreasurePoint view and two text views for a name and a value,
 * each found once by resource id. There are no variables or observed fields, so a rebind only
 * resets the dirty flag, and callers fill the views.
 */
package com.prilator.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilator.android.R;
import com.prilator.view.TreasurePoint;

public class ItemRoundNameValueBinding extends ViewDataBinding {
	private static final ViewDataBinding.IncludedLayouts INCLUDES;
	private static final SparseIntArray VIEW_IDS;

	private final RelativeLayout rootLayout;
	public final TreasurePoint tpRound;
	public final TextView tvName;
	public final TextView tvValue;

	static {
		INCLUDES = null;
		VIEW_IDS = new SparseIntArray();
		// Slot 0 holds the root layout and slots 1 to 3 hold the three views, matching the casts
		// in the constructor.
		VIEW_IDS.put(R.id.tp_round, 1);
		VIEW_IDS.put(R.id.tv_name, 2);
		VIEW_IDS.put(R.id.tv_value, 3);
	}

	private long mDirtyFlags = -1L;

	public ItemRoundNameValueBinding(DataBindingComponent bindingComponent,
			View root) {
		super(bindingComponent, root, 0);
		Object[] bindings = mapBindings(bindingComponent, root, 4, INCLUDES,
				VIEW_IDS);
		this.rootLayout = ((RelativeLayout) bindings[0]);
		// The root's lookup tag is cleared once mapping is done.
		this.rootLayout.setTag(null);
		this.tpRound = ((TreasurePoint) bindings[1]);
		this.tvName = ((TextView) bindings[2]);
		this.tvValue = ((TextView) bindings[3]);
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
		return false;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
		}
		// No local fields are observed, so every change report is ignored and returns false.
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

	public static ItemRoundNameValueBinding bind(View view,
			DataBindingComponent bindingComponent) {
		// Only a view tagged with this layout's key is accepted; any other tag, null included,
		// throws.
		if (!"layout/item_round_name_value_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:"
					+ view.getTag());
		}
		return new ItemRoundNameValueBinding(bindingComponent, view);
	}
}
