/*
 * Shows one KeyAndValue pair in two text views and refreshes them when the item or its observed
 * properties change. setItem registers the item as local field 0, stores it and sets dirty bit 1.
 * A property change reported on that field sets bit 2 or bit 4 instead. executeBindings takes and
 * clears the flags under the lock, then updates only the text views whose mask matches, so a
 * property change touches one view and a new item touches both.
 */
package com.prilator.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilator.model.KeyAndValue;

public class ItemResultDetailBinding extends ViewDataBinding {
	private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
	private static final SparseIntArray VIEW_IDS = null;

	public final TextView keyText;
	public final TextView valueText;
	private KeyAndValue item;
	/**
	 * Bits: 1 for a new item, 2 for field id 210, 4 for field id 376 and 8 for a full
	 * invalidation; the constructor's invalidateAll replaces the -1 start value with 8.
	 */
	private long mDirtyFlags = -1L;
	private final RelativeLayout rootLayout;

	public ItemResultDetailBinding(DataBindingComponent bindingComponent,
			View root) {
		super(bindingComponent, root, 1);
		Object[] bindings = mapBindings(bindingComponent, root, 3, INCLUDES,
				VIEW_IDS);
		this.keyText = ((TextView) bindings[1]);
		this.keyText.setTag(null);
		this.valueText = ((TextView) bindings[2]);
		this.valueText.setTag(null);
		this.rootLayout = ((RelativeLayout) bindings[0]);
		this.rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 8L;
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
		boolean variableSet = true;
		switch (variableId) {
		case 211:
			setItem((KeyAndValue) variable);
			break;
		default:
			variableSet = false;
		}
		return variableSet;
	}

	public void setItem(KeyAndValue item) {
		// The item is registered before the field is stored, so its change notifications reach
		// onItemChanged through local field 0.
		updateRegistration(0, item);
		this.item = item;
		synchronized (this) {
			mDirtyFlags |= 1L;
		}
		// Listeners on this binding are told that id 211 changed, the same id that setVariable
		// routes to this method.
		notifyPropertyChanged(211);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
		case 0:
			return onItemChanged((KeyAndValue) object, fieldId);
		}
		return false;
	}

	private boolean onItemChanged(KeyAndValue item, int fieldId) {
		switch (fieldId) {
		case 0:
			synchronized (this) {
				this.mDirtyFlags |= 1L;
			}
			return true;
		case 210:
			synchronized (this) {
				this.mDirtyFlags |= 2L;
			}
			return true;
		case 376:
			synchronized (this) {
				this.mDirtyFlags |= 4L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0L;
		String itemKey = null;
		String itemValue = null;
		synchronized (this) {
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0L;
		}
		KeyAndValue item = this.item;

		boolean javaLangStringItemKeyNull = false;

		boolean javaLangStringItemValueNull = false;

		if ((dirtyFlags & 0xF) != 0L) {
			// Mask 0xB covers bits 1, 2 and 8, so the key is read on a new item, a field 210
			// change or a full refresh; for example, a field 376 change (bit 4) skips it.
			if ((dirtyFlags & 0xB) != 0L) {
				if (item != null) {
					itemKey = item.getKey();
				}

				javaLangStringItemKeyNull = itemKey == null;
				if ((dirtyFlags & 0xB) != 0L) {
					if (javaLangStringItemKeyNull)
						dirtyFlags |= 32L;
					else {
						dirtyFlags |= 16L;
					}
				}
			}

			// Mask 0xD covers bits 1, 4 and 8, so the value is read on a new item, a field 376
			// change or a full refresh; a null item leaves itemValue null.
			if ((dirtyFlags & 0xD) != 0L) {
				if (item != null) {
					itemValue = item.getValue();
				}

				javaLangStringItemValueNull = itemValue == null;
				if ((dirtyFlags & 0xD) != 0L) {
					if (javaLangStringItemValueNull)
						dirtyFlags |= 128L;
					else {
						dirtyFlags |= 64L;
					}
				}
			}
		}

		String javaLangStringItemKey = null;

		if ((dirtyFlags & 0xB) != 0L) {
			javaLangStringItemKey = javaLangStringItemKeyNull ? null
					: itemKey;
		}

		String javaLangStringItemValue = null;
		if ((dirtyFlags & 0xD) != 0L) {
			javaLangStringItemValue = javaLangStringItemValueNull ? null
					: itemValue;
		}

		// Each text view is written only when its mask matched, and a null item or null string is
		// passed to setText as null.
		if ((dirtyFlags & 0xB) != 0L) {
			TextViewBindingAdapter
					.setText(this.keyText, javaLangStringItemKey);
		}
		if ((dirtyFlags & 0xD) != 0L)
			TextViewBindingAdapter.setText(this.valueText,
					javaLangStringItemValue);
	}

	public static ItemResultDetailBinding bind(View view,
			DataBindingComponent bindingComponent) {
		if (!"layout/item_result_detail_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:"
					+ view.getTag());
		}
		return new ItemResultDetailBinding(bindingComponent, view);
	}
}
