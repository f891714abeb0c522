/*
 * Holds direct references to the coin detail screen's views and keeps its two included layouts, a
 * top bar and an empty view, in step with this binding. The constructor maps the view tree into an
 * eight-slot array, assigns each field from a fixed slot, then marks everything dirty so the first
 * rebind runs. A change reported by either included binding sets a bit in mDirtyFlags.
 * executeBindings clears the flags and forwards to both included bindings, setting no view
 * properties of its own.
 */
package com.prilator.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.prilator.android.R;
import com.prilator.view.MultipleStatusView;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class ActivityCoinDetailBinding extends ViewDataBinding {
	private static final ViewDataBinding.IncludedLayouts INCLUDES;
	private static final SparseIntArray VIEW_IDS;

	public final EmptyBinding includedEmpty;
	public final IncludeTopBarBinding includedTopBar;
	public final MultipleStatusView msvContent;
	public final PtrFrameLayout pcflContent;
	public final LinearLayout rlContent;
	public final RecyclerView rvProducts;
	private final LinearLayout topBarContainer;
	private final LinearLayout emptyContainer;

	static {
		// Slots 0 and 1 hold the two container layouts; setIncludes records that slot 0 wraps
		// include_top_bar with its binding in slot 2, and slot 1 wraps item_empty with its binding
		// in slot 3.
		INCLUDES = new ViewDataBinding.IncludedLayouts(8);
		INCLUDES.setIncludes(0, new String[] { "include_top_bar" },
				new int[] { 2 }, new int[] { R.layout.include_top_bar });
		INCLUDES.setIncludes(1, new String[] { "item_empty" },
				new int[] { 3 }, new int[] { R.layout.item_empty });
		// Views found by resource id go into slots 4 to 7, and each slot number must match the
		// cast for the same field in the constructor.
		VIEW_IDS = new SparseIntArray();
		VIEW_IDS.put(R.id.id_msv_content, 4);
		VIEW_IDS.put(R.id.id_rl_content, 5);
		VIEW_IDS.put(R.id.id_pcfl_content, 6);
		VIEW_IDS.put(R.id.id_rv_products, 7);
	}

	/**
	 * Bit 1 marks a top bar change, bit 2 an empty-view change and bit 4 a full invalidation; the
	 * constructor's invalidateAll replaces this start value with 4.
	 */
	private long mDirtyFlags = -1L;

	public ActivityCoinDetailBinding(DataBindingComponent bindingComponent,
			View root) {
		// The last argument reserves two local field ids, 0 for the top bar and 1 for the empty
		// binding, which are the cases onFieldChange handles.
		super(bindingComponent, root, 2);
		Object[] bindings = mapBindings(bindingComponent, root, 8, INCLUDES,
				VIEW_IDS);
		this.includedEmpty = ((EmptyBinding) bindings[3]);
		this.includedTopBar = ((IncludeTopBarBinding) bindings[2]);
		this.msvContent = ((MultipleStatusView) bindings[4]);
		this.pcflContent = ((PtrFrameLayout) bindings[6]);
		this.rlContent = ((LinearLayout) bindings[5]);
		this.rvProducts = ((RecyclerView) bindings[7]);
		this.topBarContainer = ((LinearLayout) bindings[0]);
		this.topBarContainer.setTag(null);
		this.emptyContainer = ((LinearLayout) bindings[1]);
		this.emptyContainer.setTag(null);
		setRootTag(root);

		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			this.mDirtyFlags = 4L;
		}
		// The included bindings are invalidated too, so one call refreshes the whole screen, and
		// hasPendingBindings stays true while either of them still has work.
		this.includedTopBar.invalidateAll();
		this.includedEmpty.invalidateAll();
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (this.mDirtyFlags != 0L) {
				return true;
			}
		}
		return (this.includedTopBar.hasPendingBindings())
				|| (this.includedEmpty.hasPendingBindings());
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		return false;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
		case 0:
			return onTopBarChanged(
					(IncludeTopBarBinding) object, fieldId);
		case 1:
			return onEmptyChanged((EmptyBinding) object,
					fieldId);
		}
		return false;
	}

	private boolean onTopBarChanged(
			IncludeTopBarBinding topBar, int fieldId) {
		switch (fieldId) {
		case 0:
			synchronized (this) {
				this.mDirtyFlags |= 1L;
			}
			return true;
		}
		return false;
	}

	private boolean onEmptyChanged(EmptyBinding empty,
			int fieldId) {
		switch (fieldId) {
		case 0:
			synchronized (this) {
				this.mDirtyFlags |= 2L;
			}
			return true;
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
		this.includedTopBar.executePendingBindings();
		this.includedEmpty.executePendingBindings();
	}

	public static ActivityCoinDetailBinding bind(View view,
			DataBindingComponent bindingComponent) {
		// Only a view tagged "layout/activity_coin_detail_0" is accepted; any other tag, and a
		// null tag, fails the check and throws.
		if (!"layout/activity_coin_detail_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:"
					+ view.getTag());
		}
		return new ActivityCoinDetailBinding(bindingComponent, view);
	}
}
