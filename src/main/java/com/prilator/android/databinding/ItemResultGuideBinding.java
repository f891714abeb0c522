/*
 * Gives a guide row direct access to its icons, its button area, and both the single-title layout
 * and the double layout with a title and description, each looked up once by resource id. There
 * are no variables or observed fields, so a rebind only clears the dirty flag. Callers fill the
 * views and show or hide them through the public fields.
 */
package com.prilator.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilator.android.R;

public class ItemResultGuideBinding extends ViewDataBinding {
	private static final ViewDataBinding.IncludedLayouts INCLUDES;
	private static final SparseIntArray VIEW_IDS;

	public final ImageView ivIcon;
	public final ImageView ivInto;
	public final LinearLayout llBtn;
	public final LinearLayout llDouble;
	public final LinearLayout llSingle;
	public final TextView tvBtn;
	public final TextView tvDesc;
	public final TextView tvTitle;
	public final TextView tvTitleSingle;
	private final LinearLayout rootLayout;

	static {
		INCLUDES = null;
		// Ids map to slots 1 to 9 of a ten-slot array, and each slot number must match the cast
		// for the same field in the constructor, or a ClassCastException follows.
		VIEW_IDS = new SparseIntArray();
		VIEW_IDS.put(R.id.id_ll_btn, 1);
		VIEW_IDS.put(R.id.id_tv_btn, 2);
		VIEW_IDS.put(R.id.id_iv_into, 3);
		VIEW_IDS.put(R.id.id_iv_icon, 4);
		VIEW_IDS.put(R.id.id_ll_single, 5);
		VIEW_IDS.put(R.id.id_tv_title_single, 6);
		VIEW_IDS.put(R.id.id_ll_double, 7);
		VIEW_IDS.put(R.id.id_tv_title, 8);
		VIEW_IDS.put(R.id.id_tv_desc, 9);
	}

	private long mDirtyFlags = -1L;

	public ItemResultGuideBinding(DataBindingComponent bindingComponent,
			View root) {
		super(bindingComponent, root, 0);
		Object[] bindings = mapBindings(bindingComponent, root, 10, INCLUDES,
				VIEW_IDS);
		// The fields are assigned out of slot order, so only the slot index ties each field to its
		// view.
		this.ivIcon = ((ImageView) bindings[4]);
		this.ivInto = ((ImageView) bindings[3]);
		this.llBtn = ((LinearLayout) bindings[1]);
		this.llDouble = ((LinearLayout) bindings[7]);
		this.llSingle = ((LinearLayout) bindings[5]);
		this.tvBtn = ((TextView) bindings[2]);
		this.tvDesc = ((TextView) bindings[9]);
		this.tvTitle = ((TextView) bindings[8]);
		this.tvTitleSingle = ((TextView) bindings[6]);
		this.rootLayout = ((LinearLayout) bindings[0]);
		this.rootLayout.setTag(null);
		setRootTag(root);

		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Bit 1 is the only flag; setting it and requesting a rebind keeps hasPendingBindings
			// true until executeBindings clears it.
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

	public static ItemResultGuideBinding bind(View view,
			DataBindingComponent bindingComponent) {
		// A null tag or a tag from another layout throws, and the message shows the tag that was
		// found.
		if (!"layout/item_result_guide_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:"
					+ view.getTag());
		}
		return new ItemResultGuideBinding(bindingComponent, view);
	}
}
