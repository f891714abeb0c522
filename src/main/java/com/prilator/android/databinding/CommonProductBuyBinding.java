/*
 * Binds a purchase screen's views to an AmountOrderViewModel, and passes an ActionItemViewModel on
 * to an included top bar binding. Setters and observer callbacks only record what changed, as bits
 * in mDirtyFlags, and then request a rebind. executeBindings later takes and clears those bits,
 * re-reads only the affected view-model values, re-registers observers on them, and pushes the
 * results into the views. Text typed into amountEdit flows the other way, through
 * inverseAmountListener, into the view model's amountText. Every change to mDirtyFlags happens
 * under the instance lock, and the included top bar is invalidated, queried and executed along
 * with this binding.
 */
package com.prilator.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import com.prilator.android.R;

/**
 * Each observed object gets a local slot number from 0 to 17 and a matching dirty bit, 1 shifted
 * left by the slot, so slot 11 uses 0x800. Bit 0x40000 stands for full invalidation. It is part of
 * every mask tested in executeBindings, so it forces every view update at once.
 */
public class CommonProductBuyBinding extends ViewDataBinding {
    
    /**
     * Describes the one include in this layout. The include_top_bar_vm layout sits under the view
     * at index 0, and its binding fills index 21 of the 23-entry bindings array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lists views found by resource id rather than by binding tag. Here that is only the agreement
     * text view, placed at index 22.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(0, 
            new String[] {"include_top_bar_vm"},
            new int[] {21},
            new int[] {R.layout.include_top_bar_vm});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.id_tv_agreement, 22);
    }
    // views
    public final android.widget.EditText amountEdit;
    public final android.widget.ImageView selectedIcon;
    public final android.widget.LinearLayout agreementLayout;
    public final android.widget.RelativeLayout clearAmountLayout;
    /**
     * Binding of the included top bar. It receives mProductBuy in executeBindings, and this class
     * forwards invalidateAll, hasPendingBindings and executePendingBindings to it.
     */
    private final com.prilator.android.databinding.IncludeTopBarVmBinding topBar;
    public final android.widget.LinearLayout contentLayout;
    public final android.widget.RelativeLayout couponLayout;
    public final android.widget.TextView specText;
    public final android.widget.LinearLayout discountLayout;
    private final android.widget.TextView brandText;
    private final android.widget.TextView detailText;
    private final android.widget.TextView titleText;
    private final android.widget.ImageView arrowIcon;
    private final android.widget.LinearLayout hintLayout;
    private final android.widget.TextView hintText;
    private final android.widget.TextView priceText;
    private final android.widget.TextView countText;
    private final android.widget.TextView clearText;
    public final android.widget.TextView subtitleText;
    public final com.prilator.view.layout.EnableChangedRelativeLayout submitLayout;
    public final android.widget.TextView totalText;
    public final android.widget.TextView agreementText;
    public final android.widget.TextView noteText;
    // variables
    private com.prilator.viewmodel.amount.AmountOrderViewModel mViewModel;
    /**
     * Observed in slot 11, dirty bit 0x800. Nothing in this layout's own views reads it; it is
     * only handed to topBar.
     */
    private com.prilator.viewmodel.ActionItemViewModel mProductBuy;
    /**
     * Reverse half of the two-way amount binding. When amountEdit's text changes, this copies the
     * current text into viewModel.amountText. If mViewModel or its amountText is null, the typed
     * text is dropped and nothing is stored.
     */
    private android.databinding.InverseBindingListener inverseAmountListener = new android.databinding.InverseBindingListener() {
    	@Override
    	public void onChange() {
    		// Reads the text as a String straight from the EditText at the moment of the change.
    		java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(amountEdit);
			// viewModel != null
			boolean viewModelJavaLangObjectNull = false;
			// viewModel.amountText != null
			boolean viewModelAmountTextJavaLangObjectNull = false;
			// viewModel.amountText
			android.databinding.ObservableField<java.lang.String> viewModelAmountText = null;
			// viewModel
			com.prilator.viewmodel.amount.AmountOrderViewModel viewModel = null;


			// Reads mViewModel at call time, so after setViewModel swaps models, typed text goes
			// to the newest model.
			viewModel = mViewModel;
			viewModelJavaLangObjectNull = (viewModel) != (null);
			if (viewModelJavaLangObjectNull) {


				viewModelAmountText = viewModel.amountText;

				viewModelAmountTextJavaLangObjectNull = (viewModelAmountText) != (null);
				if (viewModelAmountTextJavaLangObjectNull) {




					// Setting the field notifies its observers. Because executeBindings registered
					// this field in slot 14, that notification marks bit 0x4000 and schedules a
					// pass that writes amountText back into amountEdit.
					viewModelAmountText.set(((java.lang.String) (callbackArg_0)));
				}
			}
    	}
    };
    /**
     * Starts with every bit set. The constructor's invalidateAll call replaces it with 0x40000
     * before any binding runs.
     */
    private long mDirtyFlags = -1;
    public CommonProductBuyBinding(DataBindingComponent bindingComponent, View root) {
        // The 18 tells the base class how many observer slots to keep, matching local field ids 0
        // through 17 used in onFieldChange.
        super(bindingComponent, root, 18);
        // Walks the inflated view tree once and returns the 23 views, plus the included binding,
        // by the indexes laid out in sIncludes and sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds);
        this.amountEdit = (android.widget.EditText) bindings[6];
        // Each tagged view has its lookup tag cleared once it has been found. The same step
        // repeats for every tagged view below.
        this.amountEdit.setTag(null);
        this.selectedIcon = (android.widget.ImageView) bindings[15];
        this.selectedIcon.setTag(null);
        this.agreementLayout = (android.widget.LinearLayout) bindings[14];
        this.agreementLayout.setTag(null);
        this.clearAmountLayout = (android.widget.RelativeLayout) bindings[7];
        this.clearAmountLayout.setTag(null);
        // The included top bar is a binding object, not a View, so there is no tag to clear for
        // it.
        this.topBar = (com.prilator.android.databinding.IncludeTopBarVmBinding) bindings[21];
        this.contentLayout = (android.widget.LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.couponLayout = (android.widget.RelativeLayout) bindings[11];
        this.couponLayout.setTag(null);
        this.specText = (android.widget.TextView) bindings[2];
        this.specText.setTag(null);
        this.discountLayout = (android.widget.LinearLayout) bindings[9];
        this.discountLayout.setTag(null);
        this.brandText = (android.widget.TextView) bindings[1];
        this.brandText.setTag(null);
        this.detailText = (android.widget.TextView) bindings[10];
        this.detailText.setTag(null);
        this.titleText = (android.widget.TextView) bindings[12];
        this.titleText.setTag(null);
        this.arrowIcon = (android.widget.ImageView) bindings[13];
        this.arrowIcon.setTag(null);
        this.hintLayout = (android.widget.LinearLayout) bindings[19];
        this.hintLayout.setTag(null);
        this.hintText = (android.widget.TextView) bindings[20];
        this.hintText.setTag(null);
        this.priceText = (android.widget.TextView) bindings[4];
        this.priceText.setTag(null);
        this.countText = (android.widget.TextView) bindings[5];
        this.countText.setTag(null);
        this.clearText = (android.widget.TextView) bindings[8];
        this.clearText.setTag(null);
        this.subtitleText = (android.widget.TextView) bindings[3];
        this.subtitleText.setTag(null);
        this.submitLayout = (com.prilator.view.layout.EnableChangedRelativeLayout) bindings[16];
        this.submitLayout.setTag(null);
        this.totalText = (android.widget.TextView) bindings[17];
        this.totalText.setTag(null);
        // Found through sViewsWithIds by resource id, so it carries no binding tag and its tag is
        // left alone.
        this.agreementText = (android.widget.TextView) bindings[22];
        this.noteText = (android.widget.TextView) bindings[18];
        this.noteText.setTag(null);
        // Stores this binding on the root view, so the binding can later be recovered from that
        // view.
        setRootTag(root);
        // Makes the first executeBindings pass fill every view, not only those tied to later field
        // changes.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        // Assigning the value instead of OR-ing it is enough. 0x40000 appears in every mask tested
        // by executeBindings, so any bits it overwrites would have been covered anyway.
        synchronized(this) {
                mDirtyFlags = 0x40000L;
        }
            // Keeps the included top bar in step, so a full refresh of this screen also refreshes
            // the bar.
            topBar.invalidateAll();
        // Only schedules the work. The views change when executeBindings runs.
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending work, whether from a setter, an observer callback or
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
            // Pending work in the included top bar also counts, because executeBindings runs it as
            // its last step.
            if (topBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (377 == variableId) {
            setViewModel((com.prilator.viewmodel.amount.AmountOrderViewModel) variable);
        }
        else if (151 == variableId) {
            setProductBuy((com.prilator.viewmodel.ActionItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Moves the slot 0 observer from the old view model to the new one, stores it and sets bit
     * 0x1. Every view-model block in executeBindings also tests 0x1, so the next pass re-reads
     * every observable field from the new model and re-registers slots 1 to 10 and 12 to 17 on
     * them. Passing null clears those views to their defaults.
     */
    public void setViewModel(com.prilator.viewmodel.amount.AmountOrderViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners of this binding that the view-model variable itself was replaced. Only
        // then is the rebind requested.
        notifyPropertyChanged(377);
        super.requestRebind();
    }
    /**
     * Follows the same pattern as setViewModel, but with slot 11 and bit 0x800. Only the topBar
     * update in executeBindings depends on that bit.
     */
    public void setProductBuy(com.prilator.viewmodel.ActionItemViewModel ProductBuy) {
        updateRegistration(11, ProductBuy);
        this.mProductBuy = ProductBuy;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches an observer callback by the slot it was registered in, and each handler sets
        // that slot's dirty bit. The slot numbers match the updateRegistration calls in
        // executeBindings. For example, slot 1 is registered with couponText and slot 14 with
        // amountText, so follow the numbers rather than the handler names.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.prilator.viewmodel.amount.AmountOrderViewModel) object, fieldId);
            case 1 :
                return onChangeViewModelSpec((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelCountVisible((android.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelHintVisible((android.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelPrice((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelArrowVisible((android.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModelClearVisible((android.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeViewModelSelected((android.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeViewModelSubmitEnabled((android.databinding.ObservableBoolean) object, fieldId);
            case 9 :
                return onChangeViewModelProduct((android.databinding.ObservableField<com.prilator.android.order2.AmountOrder>) object, fieldId);
            case 10 :
                return onChangeViewModelTitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeProductBuy((com.prilator.viewmodel.ActionItemViewModel) object, fieldId);
            case 12 :
                return onChangeViewModelEnabled((android.databinding.ObservableBoolean) object, fieldId);
            case 13 :
                return onChangeViewModelTotal((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 14 :
                return onChangeViewModelSubtitle((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 15 :
                return onChangeViewModelNote((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 16 :
                return onChangeViewModelPriceVisible((android.databinding.ObservableBoolean) object, fieldId);
            case 17 :
                return onChangeViewModelDescription((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        // A slot outside 0 to 17 reports no change, so no rebind is requested.
        return false;
    }
    /**
     * Only field id 0 is acted on. Any other property id notified by the view model itself leaves
     * the flags unchanged and returns false. Every handler below applies the same rule to its own
     * bit.
     */
    private boolean onChangeViewModel(com.prilator.viewmodel.amount.AmountOrderViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1, registered with viewModel.couponText. Sets 0x2, which re-reads couponText and
     * refreshes titleText.
     */
    private boolean onChangeViewModelSpec(android.databinding.ObservableField<java.lang.String> ViewModelSpec, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2, registered with viewModel.placeholderVisible. Sets 0x4, which updates only
     * countText's visibility.
     */
    private boolean onChangeViewModelCountVisible(android.databinding.ObservableBoolean ViewModelCountVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3, registered with viewModel.hintVisible. Sets 0x8, which updates only noteText's
     * visibility.
     */
    private boolean onChangeViewModelHintVisible(android.databinding.ObservableBoolean ViewModelHintVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4, registered with viewModel.minAmountText. Sets 0x10, which refreshes clearText's
     * text.
     */
    private boolean onChangeViewModelPrice(android.databinding.ObservableField<java.lang.String> ViewModelPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5, registered with viewModel.voucherUsed. Sets 0x20, which updates arrowIcon's
     * visibility.
     */
    private boolean onChangeViewModelArrowVisible(android.databinding.ObservableBoolean ViewModelArrowVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6, registered with viewModel.voucherLocked. Sets 0x40, which updates
     * clearAmountLayout's visibility.
     */
    private boolean onChangeViewModelClearVisible(android.databinding.ObservableBoolean ViewModelClearVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7, registered with viewModel.agreementChecked. Sets 0x80, which updates selectedIcon's
     * selected state.
     */
    private boolean onChangeViewModelSelected(android.databinding.ObservableBoolean ViewModelSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8, registered with viewModel.buttonEnabled. Sets 0x100, which enables or disables
     * submitLayout.
     */
    private boolean onChangeViewModelSubmitEnabled(android.databinding.ObservableBoolean ViewModelSubmitEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9, registered with viewModel.amountModel. Sets 0x200, which refreshes the four product
     * texts read through getProductBuy().
     */
    private boolean onChangeViewModelProduct(android.databinding.ObservableField<com.prilator.android.order2.AmountOrder> ViewModelProduct, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10, registered with viewModel.maxAmountText. Sets 0x400, which refreshes detailText's
     * text.
     */
    private boolean onChangeViewModelTitle(android.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11, registered with mProductBuy in setProductBuy. Sets 0x800, which passes the object
     * to topBar again.
     */
    private boolean onChangeProductBuy(com.prilator.viewmodel.ActionItemViewModel ProductBuy, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 12, registered with viewModel.amountEnabled. Sets 0x1000, which enables or disables
     * amountEdit.
     */
    private boolean onChangeViewModelEnabled(android.databinding.ObservableBoolean ViewModelEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 13, registered with viewModel.buttonText. Sets 0x2000, which refreshes totalText.
     */
    private boolean onChangeViewModelTotal(android.databinding.ObservableField<java.lang.String> ViewModelTotal, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 14, registered with viewModel.amountText. Sets 0x4000, which writes the value into
     * amountEdit. This is also how inverseAmountListener's writes come back.
     */
    private boolean onChangeViewModelSubtitle(android.databinding.ObservableField<java.lang.String> ViewModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 15, registered with viewModel.buyDescription. Sets 0x8000, which refreshes countText's
     * text.
     */
    private boolean onChangeViewModelNote(android.databinding.ObservableField<java.lang.String> ViewModelNote, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 16, registered with viewModel.balanceVisible. Sets 0x10000, which updates
     * discountLayout's visibility.
     */
    private boolean onChangeViewModelPriceVisible(android.databinding.ObservableBoolean ViewModelPriceVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 17, registered with viewModel.hintText. Sets 0x20000, which refreshes noteText's text.
     */
    private boolean onChangeViewModelDescription(android.databinding.ObservableField<java.lang.String> ViewModelDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two phases. First it reads values from the view model for each dirty group and
     * re-registers observers. Then it writes those values into the views, each update guarded by
     * the same mask as the read that fed it, so a view is only touched when its source changed.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step matters for changes that arrive while
        // views are being updated. Such a change sets a fresh bit and triggers another pass
        // instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads both variables once, so the whole pass uses the same two objects even if a setter
        // runs meanwhile.
        com.prilator.viewmodel.amount.AmountOrderViewModel viewModel = mViewModel;
        com.prilator.viewmodel.ActionItemViewModel productBuy = mProductBuy;
        java.lang.String couponTxt = null;
        android.view.View.OnClickListener viewModelClickClearAmount = null;
        android.view.View.OnClickListener viewModelClickAgreement = null;
        android.view.View.OnClickListener viewModelClickVoucher = null;
        android.view.View.OnClickListener viewModelClickMinAmount = null;
        android.view.View.OnClickListener viewModelClickConfirm = null;
        android.view.View.OnClickListener viewModelClickMaxAmount = null;
        int viewModelPlaceholderVisibleViewVISIBLEViewGONE = 0;
        int viewModelHintVisibleViewVISIBLEViewGONE = 0;
        java.lang.String minAmountTxt = null;
        int viewModelVoucherUsedViewINVISIBLEViewVISIBLE = 0;
        int voucherLockedVisibility = 0;
        boolean selected = false;
        boolean buttonEnabled = false;
        java.lang.String amountModelAnnualYield = null;
        java.lang.String productName = null;
        java.lang.String amountModelSubsidyNote = null;
        java.lang.String amountModelTermText = null;
        java.lang.String maxAmountTxt = null;
        boolean editEnabled = false;
        java.lang.String buttonTxt = null;
        java.lang.String etAmount = null;
        java.lang.String buyDescriptionTxt = null;
        int viewModelBalanceVisibleViewVISIBLEViewGONE = 0;
        java.lang.String hintTxt = null;
        int insteadVisibility = 0;
        java.lang.String temp = null;
        boolean nullInsteadVoucher = false;

        // Every view-model block tests a mask made of 0x40000, 0x1 and its own slot bit. This
        // outer test leaves out only 0x800, so it skips all of them when productBuy is the sole
        // change. Example: if only voucherUsed changed, dirtyFlags is 0x20, which passes here and
        // matches only the 0x40021 block below.
        if ((dirtyFlags & 0x7f7ffL) != 0) {
                if ((dirtyFlags & 0x40003L) != 0) {
                    android.databinding.ObservableField<java.lang.String> viewModelCouponText = null;
                    if (viewModel != null) {
                        // read viewModel.couponText
                        viewModelCouponText = viewModel.couponText;
                    }
                    // Called even with null, so the slot drops its observer on an old field and
                    // listens on the current one. A later set on couponText then reaches
                    // onFieldChange as slot 1.
                    updateRegistration(1, viewModelCouponText);


                    // With no view model or no field, couponTxt stays null and titleText is
                    // cleared.
                    if (viewModelCouponText != null) {
                        // read viewModel.couponText.get()
                        couponTxt = viewModelCouponText.get();
                    }
                }
                // Visibility uses 0 for VISIBLE and 8 for GONE. A missing view model or field
                // reads as false, so countText is hidden.
                if ((dirtyFlags & 0x40005L) != 0) {
                    android.databinding.ObservableBoolean viewModelPlaceholderVisible = null;
                    if (viewModel != null) {
                        // read viewModel.placeholderVisible
                        viewModelPlaceholderVisible = viewModel.placeholderVisible;
                    }
                    updateRegistration(2, viewModelPlaceholderVisible);


                    boolean viewModelPlaceholderVisibleGet = false;
                    if (viewModelPlaceholderVisible != null) {
                        // read viewModel.placeholderVisible.get()
                        viewModelPlaceholderVisibleGet = viewModelPlaceholderVisible.get();
                    }
                    if((dirtyFlags & 0x40005L) != 0) {
                        if(viewModelPlaceholderVisibleGet) {
                                dirtyFlags |= 0x1000000L;
                        }
                        else {
                                dirtyFlags |= 0x800000L;
                        }
                    }


                    // read viewModel.placeholderVisible ? View.VISIBLE : View.GONE
                    viewModelPlaceholderVisibleViewVISIBLEViewGONE = ((viewModelPlaceholderVisibleGet) ? (0) : (8));
                }
                if ((dirtyFlags & 0x40009L) != 0) {
                    android.databinding.ObservableBoolean viewModelHintVisible = null;
                    if (viewModel != null) {
                        // read viewModel.hintVisible
                        viewModelHintVisible = viewModel.hintVisible;
                    }
                    updateRegistration(3, viewModelHintVisible);


                    boolean viewModelHintVisibleGet = false;
                    if (viewModelHintVisible != null) {
                        // read viewModel.hintVisible.get()
                        viewModelHintVisibleGet = viewModelHintVisible.get();
                    }
                    if((dirtyFlags & 0x40009L) != 0) {
                        if(viewModelHintVisibleGet) {
                                dirtyFlags |= 0x4000000L;
                        }
                        else {
                                dirtyFlags |= 0x2000000L;
                        }
                    }


                    // read viewModel.hintVisible ? View.VISIBLE : View.GONE
                    viewModelHintVisibleViewVISIBLEViewGONE = ((viewModelHintVisibleGet) ? (0) : (8));
                }
                // The six click listeners are fetched only when a model is set. Otherwise they
                // stay null, and the update below removes the click listeners from all six views.
                if ((dirtyFlags & 0x40001L) != 0 && viewModel != null) {
                        viewModelClickClearAmount = viewModel.clickClearAmount();
                        viewModelClickAgreement = viewModel.clickAgreement();
                        viewModelClickVoucher = viewModel.clickCoupon();
                        viewModelClickMinAmount = viewModel.clickMinAmount();
                        viewModelClickConfirm = viewModel.clickConfirm();
                        viewModelClickMaxAmount = viewModel.clickMaxAmount();
                }
                if ((dirtyFlags & 0x40011L) != 0) {
                    android.databinding.ObservableField<java.lang.String> viewModelMinAmountText = null;
                    if (viewModel != null) {
                        // read viewModel.minAmountText
                        viewModelMinAmountText = viewModel.minAmountText;
                    }
                    updateRegistration(4, viewModelMinAmountText);


                    if (viewModelMinAmountText != null) {
                        // read viewModel.minAmountText.get()
                        minAmountTxt = viewModelMinAmountText.get();
                    }
                }
                // voucherUsed true gives 4 (INVISIBLE), which hides arrowIcon but keeps its space
                // in the layout. False or missing gives 0.
                if ((dirtyFlags & 0x40021L) != 0) {
                    android.databinding.ObservableBoolean viewModelVoucherUsed = null;
                    if (viewModel != null) {
                        // read viewModel.voucherUsed
                        viewModelVoucherUsed = viewModel.voucherUsed;
                    }
                    updateRegistration(5, viewModelVoucherUsed);


                    boolean voucherUsed = false;
                    if (viewModelVoucherUsed != null) {
                        // read viewModel.voucherUsed.get()
                        voucherUsed = viewModelVoucherUsed.get();
                    }
                    if((dirtyFlags & 0x40021L) != 0) {
                        if(voucherUsed) {
                                dirtyFlags |= 0x10000000L;
                        }
                        else {
                                dirtyFlags |= 0x8000000L;
                        }
                    }


                    // read viewModel.voucherUsed ? View.INVISIBLE : View.VISIBLE
                    viewModelVoucherUsedViewINVISIBLEViewVISIBLE = ((voucherUsed) ? (4) : (0));
                }
                if ((dirtyFlags & 0x40041L) != 0) {
                    android.databinding.ObservableBoolean viewModelVoucherLocked = null;
                    if (viewModel != null) {
                        // read viewModel.voucherLocked
                        viewModelVoucherLocked = viewModel.voucherLocked;
                    }
                    updateRegistration(6, viewModelVoucherLocked);


                    // Applies the same null-to-false rule as the other flags, written as one
                    // expression. True hides clearAmountLayout with INVISIBLE.
                    boolean voucherLocked = viewModelVoucherLocked != null ? viewModelVoucherLocked.get() : false;
                    if((dirtyFlags & 0x40041L) != 0) {
                        if(voucherLocked) {
                                dirtyFlags |= 0x400000L;
                        }
                        else {
                                dirtyFlags |= 0x200000L;
                        }
                    }


                    // read viewModel.voucherLocked ? View.INVISIBLE : View.VISIBLE
                    voucherLockedVisibility = ((voucherLocked) ? (4) : (0));
                }
                // A missing model or field leaves selected false, so selectedIcon shows as
                // unselected.
                if ((dirtyFlags & 0x40081L) != 0) {
                    android.databinding.ObservableBoolean viewModelAgreementChecked = null;
                    if (viewModel != null) {
                        // read viewModel.agreementChecked
                        viewModelAgreementChecked = viewModel.agreementChecked;
                    }
                    updateRegistration(7, viewModelAgreementChecked);


                    if (viewModelAgreementChecked != null) {
                        // read viewModel.agreementChecked.get()
                        selected = viewModelAgreementChecked.get();
                    }
                }
                if ((dirtyFlags & 0x40101L) != 0) {
                    android.databinding.ObservableBoolean viewModelButtonEnabled = null;
                    if (viewModel != null) {
                        // read viewModel.buttonEnabled
                        viewModelButtonEnabled = viewModel.buttonEnabled;
                    }
                    updateRegistration(8, viewModelButtonEnabled);


                    if (viewModelButtonEnabled != null) {
                        // read viewModel.buttonEnabled.get()
                        buttonEnabled = viewModelButtonEnabled.get();
                    }
                }
                // Follows viewModel.amountModel, then its value, then getProductBuy(). A null at
                // any step leaves all four strings null, so specText, brandText, priceText and
                // subtitleText are cleared together rather than partly updated.
                if ((dirtyFlags & 0x40201L) != 0) {
                    android.databinding.ObservableField<com.prilator.android.order2.AmountOrder> viewModelAmountModel = null;
                    if (viewModel != null) {
                        // read viewModel.amountModel
                        viewModelAmountModel = viewModel.amountModel;
                    }
                    updateRegistration(9, viewModelAmountModel);


                    com.prilator.android.order2.AmountOrder amountModel = null;
                    if (viewModelAmountModel != null) {
                        // read viewModel.amountModel.get()
                        amountModel = viewModelAmountModel.get();
                    }


                    com.prilator.android.order2.AmountOrder.ProductInfo amountModelProductBuy = null;
                    if (amountModel != null) {
                        // read amountModel.getProductBuy()
                        amountModelProductBuy = amountModel.getProductBuy();
                    }


                    // The four values are read from the same ProductInfo object, so the texts
                    // always describe one product.
                    if (amountModelProductBuy != null) {
                        // read amountModel.getProductBuy().getAnnualYield()
                        amountModelAnnualYield = amountModelProductBuy.getAnnualYield();
                        // read amountModel.getProductBuy().getName()
                        productName = amountModelProductBuy.getName();
                        // read amountModel.getProductBuy().getSubsidyNote()
                        amountModelSubsidyNote = amountModelProductBuy.getSubsidyNote();
                        // read amountModel.getProductBuy().getTermText()
                        amountModelTermText = amountModelProductBuy.getTermText();
                    }
                }
                if ((dirtyFlags & 0x40401L) != 0) {
                    android.databinding.ObservableField<java.lang.String> viewModelMaxAmountText = null;
                    if (viewModel != null) {
                        // read viewModel.maxAmountText
                        viewModelMaxAmountText = viewModel.maxAmountText;
                    }
                    updateRegistration(10, viewModelMaxAmountText);


                    if (viewModelMaxAmountText != null) {
                        // read viewModel.maxAmountText.get()
                        maxAmountTxt = viewModelMaxAmountText.get();
                    }
                }
                // A missing model or field leaves editEnabled false, so amountEdit is disabled.
                if ((dirtyFlags & 0x41001L) != 0) {
                    android.databinding.ObservableBoolean viewModelAmountEnabled = null;
                    if (viewModel != null) {
                        // read viewModel.amountEnabled
                        viewModelAmountEnabled = viewModel.amountEnabled;
                    }
                    updateRegistration(12, viewModelAmountEnabled);


                    if (viewModelAmountEnabled != null) {
                        // read viewModel.amountEnabled.get()
                        editEnabled = viewModelAmountEnabled.get();
                    }
                }
                if ((dirtyFlags & 0x42001L) != 0) {
                    android.databinding.ObservableField<java.lang.String> viewModelButtonText = null;
                    if (viewModel != null) {
                        // read viewModel.buttonText
                        viewModelButtonText = viewModel.buttonText;
                    }
                    updateRegistration(13, viewModelButtonText);


                    if (viewModelButtonText != null) {
                        // read viewModel.buttonText.get()
                        buttonTxt = viewModelButtonText.get();
                    }
                }
                // Read through slot 14 and shown in amountEdit. User edits come back through
                // inverseAmountListener.
                if ((dirtyFlags & 0x44001L) != 0) {
                    android.databinding.ObservableField<java.lang.String> viewModelAmountText = null;
                    if (viewModel != null) {
                        // read viewModel.amountText
                        viewModelAmountText = viewModel.amountText;
                    }
                    updateRegistration(14, viewModelAmountText);


                    if (viewModelAmountText != null) {
                        // read viewModel.amountText.get()
                        etAmount = viewModelAmountText.get();
                    }
                }
                if ((dirtyFlags & 0x48001L) != 0) {
                    android.databinding.ObservableField<java.lang.String> viewModelBuyDescription = null;
                    if (viewModel != null) {
                        // read viewModel.buyDescription
                        viewModelBuyDescription = viewModel.buyDescription;
                    }
                    updateRegistration(15, viewModelBuyDescription);


                    if (viewModelBuyDescription != null) {
                        // read viewModel.buyDescription.get()
                        buyDescriptionTxt = viewModelBuyDescription.get();
                    }
                }
                // balanceVisible drives discountLayout: 0 when true, and 8 (GONE) when false or
                // missing.
                if ((dirtyFlags & 0x50001L) != 0) {
                    android.databinding.ObservableBoolean viewModelBalanceVisible = null;
                    if (viewModel != null) {
                        // read viewModel.balanceVisible
                        viewModelBalanceVisible = viewModel.balanceVisible;
                    }
                    updateRegistration(16, viewModelBalanceVisible);


                    boolean balanceVisible = false;
                    if (viewModelBalanceVisible != null) {
                        // read viewModel.balanceVisible.get()
                        balanceVisible = viewModelBalanceVisible.get();
                    }
                    if((dirtyFlags & 0x50001L) != 0) {
                        if(balanceVisible) {
                                dirtyFlags = 0x100000L | dirtyFlags;
                        }
                        else {
                                dirtyFlags = 0x80000L | dirtyFlags;
                        }
                    }


                    // read viewModel.balanceVisible ? View.VISIBLE : View.GONE
                    viewModelBalanceVisibleViewVISIBLEViewGONE = ((balanceVisible) ? (0) : (8));
                }
                // hintText feeds noteText's text. Its visibility comes separately from hintVisible
                // in slot 3.
                if ((dirtyFlags & 0x60001L) != 0) {
                    android.databinding.ObservableField<java.lang.String> viewModelHintText = null;
                    if (viewModel != null) {
                        // read viewModel.hintText
                        viewModelHintText = viewModel.hintText;
                    }
                    updateRegistration(17, viewModelHintText);


                    if (viewModelHintText != null) {
                        // read viewModel.hintText.get()
                        hintTxt = viewModelHintText.get();
                    }
                }
        }
        // Runs only on full invalidation, never on a single field change, because the value comes
        // from a constant and not from a view model. If StringUtils.isEmpty reports the constant
        // empty, hintLayout gets 8 (GONE); otherwise it gets 0. In both cases hintText shows the
        // constant.
        if ((dirtyFlags & 0x40000L) != 0) {

                // read AppConstants.emptyString
                temp = com.prilator.common.AppConstants.emptyString;
            // read StringUtils.isEmpty(AppConstants.emptyString)
            nullInsteadVoucher = com.prilator.util.StringUtils.isEmpty(temp);
            if((dirtyFlags & 0x40000L) != 0) {
                if(nullInsteadVoucher) {
                        dirtyFlags |= 0x40000000L;
                }
                else {
                        dirtyFlags |= 0x20000000L;
                }
            }
                // read StringUtils.isEmpty(AppConstants.emptyString) ? View.GONE : View.VISIBLE
            insteadVisibility = ((nullInsteadVoucher) ? (8) : (0));
        }
        // batch finished
        if ((dirtyFlags & 0x44001L) != 0) {

            // Runs for a full invalidation, a new view model, or an amountText change, the three
            // bits in 0x44001.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.amountEdit, etAmount);
        }
        if ((dirtyFlags & 0x41001L) != 0) {

            // When amountEnabled is false or the model is missing, typing into the field is
            // disabled.
            this.amountEdit.setEnabled(editEnabled);
        }
        // The text watcher that carries the reverse binding is installed only on full
        // invalidation. Partial passes never reinstall it.
        if ((dirtyFlags & 0x40000L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.amountEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, inverseAmountListener);
            this.hintLayout.setVisibility(insteadVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.hintText, temp);
        }
        if ((dirtyFlags & 0x40081L) != 0) {

            this.selectedIcon.setSelected(selected);
        }
        // Click listeners change only with the view model itself, so individual field changes
        // never touch them.
        if ((dirtyFlags & 0x40001L) != 0) {

            this.agreementLayout.setOnClickListener(viewModelClickAgreement);
            this.clearAmountLayout.setOnClickListener(viewModelClickClearAmount);
            this.couponLayout.setOnClickListener(viewModelClickVoucher);
            this.submitLayout.setOnClickListener(viewModelClickConfirm);
            this.detailText.setOnClickListener(viewModelClickMaxAmount);
            this.clearText.setOnClickListener(viewModelClickMinAmount);
        }
        if ((dirtyFlags & 0x40041L) != 0) {

            // Mask 0x40041 covers a full refresh, a new model, or a voucherLocked change.
            this.clearAmountLayout.setVisibility(voucherLockedVisibility);
        }
        if ((dirtyFlags & 0x40101L) != 0) {

            this.submitLayout.setEnabled(buttonEnabled);
        }
        // All four product texts update together whenever amountModel or the view model changes.
        if ((dirtyFlags & 0x40201L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.specText, amountModelAnnualYield);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.brandText, productName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, amountModelTermText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, amountModelSubsidyNote);
        }
        if ((dirtyFlags & 0x50001L) != 0) {

            this.discountLayout.setVisibility(viewModelBalanceVisibleViewVISIBLEViewGONE);
        }
        // The only update tied to productBuy. Its mask, 0x40800, lets it run even when the outer
        // view-model block was skipped.
        if ((dirtyFlags & 0x40800L) != 0) {

            this.topBar.setViewModel(productBuy);
        }
        if ((dirtyFlags & 0x40401L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.detailText, maxAmountTxt);
        }
        if ((dirtyFlags & 0x40003L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, couponTxt);
        }

        if ((dirtyFlags & 0x40021L) != 0) {

            this.arrowIcon.setVisibility(viewModelVoucherUsedViewINVISIBLEViewVISIBLE);
        }
        // countText takes its text from buyDescription (0x8000) and its visibility from
        // placeholderVisible (0x4). The two updates run independently, so changing one leaves the
        // other as last set.
        if ((dirtyFlags & 0x48001L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.countText, buyDescriptionTxt);
        }

        if ((dirtyFlags & 0x40005L) != 0) {

            this.countText.setVisibility(viewModelPlaceholderVisibleViewVISIBLEViewGONE);
        }

        if ((dirtyFlags & 0x40011L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.clearText, minAmountTxt);
        }
        if ((dirtyFlags & 0x42001L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.totalText, buttonTxt);
        }

        // noteText also has two independent sources: its text from hintText (0x20000) and its
        // visibility from hintVisible (0x8).
        if ((dirtyFlags & 0x60001L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.noteText, hintTxt);
        }

        if ((dirtyFlags & 0x40009L) != 0) {

            this.noteText.setVisibility(viewModelHintVisibleViewVISIBLEViewGONE);
        }
        // Runs the included top bar's pending work in this same pass. Its view model may have just
        // been replaced above.
        topBar.executePendingBindings();
    }

    /**
     * Wraps an already inflated view, whose root must carry the layout tag. Otherwise a
     * RuntimeException reports the tag that was found. A null tag also fails the check, since
     * equals is called on the constant string.
     */
    public static CommonProductBuyBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_common_product_buy_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CommonProductBuyBinding(bindingComponent, view);
    }
}
