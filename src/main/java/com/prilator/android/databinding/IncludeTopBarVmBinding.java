/*
 * Binds a reusable top bar to an ActionItemViewModel: title text and visibility, right-side text
 * and visibility, and the right side's click listener. Besides the view model itself, four of its
 * observable members are listened to, each under its own local field id. Every pass re-registers
 * whichever of them it reads, so a replaced observable is followed. Setters and change callbacks
 * OR bits into dirtyFlags under the lock, and executeBindings takes and clears them and writes
 * only the views whose bits are set.
 */
package com.prilator.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.prilator.android.R;
import com.prilator.viewmodel.ActionItemViewModel;

/**
 * Tagged views fill slots 0 through 4, and idToIndex fills slots 5 through 7.
 */
public class IncludeTopBarVmBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final android.util.SparseIntArray idToIndex = new android.util.SparseIntArray();
    private ActionItemViewModel viewModel;

    /**
     * Bits: 0x1 view model replaced or changed as a whole, 0x2 rightVisible, 0x4 title, 0x8
     * titleVisible, 0x10 subtitle, 0x20 full refresh. executeBindings also adds 0x40/0x80 and
     * 0x100/0x200 for the two visibility outcomes.
     */
    private long dirtyFlags = -1L;

    public final android.widget.ImageView backIcon;
    public final android.widget.ImageView rightIcon;
    public final android.widget.RelativeLayout backLayout;
    public final android.widget.RelativeLayout rightLayout;
    public final android.widget.RelativeLayout closeLayout;
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.TextView titleText;
    private final android.widget.TextView rightText;
    static {
        idToIndex.put(R.id.id_rl_back, 5);
        idToIndex.put(R.id.id_iv_back, 6);
        idToIndex.put(R.id.id_iv_right, 7);
    }

    public IncludeTopBarVmBinding(DataBindingComponent bindingComponent, View root) {
        // Five observed-field slots: 0 for the view model, and 1 through 4 for its rightVisible,
        // title, titleVisible and subtitle observables.
        super(bindingComponent, root, 5);
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, idToIndex);
        this.backIcon = (android.widget.ImageView) bindings[6];
        this.rightIcon = (android.widget.ImageView) bindings[7];
        this.backLayout = (android.widget.RelativeLayout) bindings[5];
        this.rightLayout = (android.widget.RelativeLayout) bindings[3];
        // Tags are cleared on the tagged views at slots 0 through 4.
        this.rightLayout.setTag(null);
        this.closeLayout = (android.widget.RelativeLayout) bindings[1];
        this.closeLayout.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (android.widget.TextView) bindings[2];
        this.titleText.setTag(null);
        this.rightText = (android.widget.TextView) bindings[4];
        this.rightText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of every mask executeBindings tests, so a full refresh reaches all
                // five view writes.
                dirtyFlags = 0x20L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 377 :
                setViewModel((com.prilator.viewmodel.ActionItemViewModel) variable);
                break;
            default :
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Registers the new view model under local id 0 and marks 0x1, which every mask includes, so
     * each observable is reread and re-registered on the next pass. A null view model leaves the
     * texts null, both visibilities GONE and the listener null.
     */
    public void setViewModel(ActionItemViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(377);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ActionItemViewModel) object, fieldId);
            case 1 :
                return onChangeViewModelRightVisible((android.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelTitleText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelTitleVisible((android.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelRightText((android.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0, a whole-object change, counts; property-specific ids of the view model
     * return false and set no bit.
     */
    private boolean onChangeViewModel(ActionItemViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * An ObservableBoolean or ObservableField reports each change as field id 0, which is the one
     * case handled here.
     */
    private boolean onChangeViewModelRightVisible(android.databinding.ObservableBoolean ViewModelRightVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelTitleText(android.databinding.ObservableField<java.lang.String> ViewModelTitleText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelTitleVisible(android.databinding.ObservableBoolean ViewModelTitleVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelRightText(android.databinding.ObservableField<java.lang.String> ViewModelRightText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int viewModelRightVisibleJavaLangObjectNullInt0 = 0;
        com.prilator.viewmodel.ActionItemViewModel viewModel = this.viewModel;
        int viewModelTitleVisibleJavaLangObjectNullInt0 = 0;
        android.databinding.ObservableField<java.lang.String> viewModelTitleText = null;
        android.databinding.ObservableField<java.lang.String> viewModelRightText = null;
        java.lang.String viewModelTitleTextGet = null;
        java.lang.String viewModelRightTextGet = null;
        android.databinding.ObservableBoolean viewModelTitleVisible = null;
        android.databinding.ObservableBoolean viewModelRightVisible = null;
        android.view.View.OnClickListener viewModelClickListener = null;

        // 0x3f is the union of all six input bits.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x23L) != 0) {
                // read viewModel.rightVisible
                if (viewModel != null) {
                    viewModelRightVisible = viewModel.rightVisible;
                }
                // Re-registering under id 1 moves the listener to whatever observable the view
                // model holds now, so a swapped rightVisible object is followed; a null view model
                // passes null.
                updateRegistration(1, viewModelRightVisible);
                // A missing observable counts as false, which maps to View.GONE below.
                boolean viewModelRightVisibleGet = (viewModelRightVisible != null) ? viewModelRightVisible.get() : false;
                if (viewModelRightVisibleGet) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }

                // read viewModel.rightVisible.get() ? View.VISIBLE : View.GONE
                viewModelRightVisibleJavaLangObjectNullInt0 = viewModelRightVisibleGet ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x25L) != 0) {
                // read viewModel.titleText
                if (viewModel != null) {
                    viewModelTitleText = viewModel.title;
                }
                // Registered under id 2, so a later set() on title arrives as a change of local
                // field 2 and sets 0x4.
                updateRegistration(2, viewModelTitleText);

                // read viewModel.titleText.get()
                if (viewModelTitleText != null) {
                    // A null view model or a null title leaves the text null for the write below.
                    viewModelTitleTextGet = viewModelTitleText.get();
                }
            }
            if ((dirtyFlags & 0x29L) != 0) {
                // read viewModel.titleVisible
                if (viewModel != null) {
                    viewModelTitleVisible = viewModel.titleVisible;
                }
                updateRegistration(3, viewModelTitleVisible);
                // As with rightVisible, a missing observable means GONE.
                boolean viewModelTitleVisibleGet = (viewModelTitleVisible != null) ? viewModelTitleVisible.get() : false;
                if (viewModelTitleVisibleGet) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }

                // read viewModel.titleVisible.get() ? View.VISIBLE : View.GONE
                viewModelTitleVisibleJavaLangObjectNullInt0 = viewModelTitleVisibleGet ? View.VISIBLE : View.GONE;
            }
            // The right button's listener is not observable. It is reread only when the view model
            // is replaced or everything is refreshed, and a null view model sets a null listener.
            if ((dirtyFlags & 0x21L) != 0) {
                // read viewModel.getClickListener()
                viewModelClickListener = ((viewModel != null) ? viewModel.getClickListener() : null);
            }
            if ((dirtyFlags & 0x31L) != 0) {
                // read viewModel.rightText
                if (viewModel != null) {
                    viewModelRightText = viewModel.subtitle;
                }
                // Registered under id 4; viewModel.subtitle feeds the right-side text.
                updateRegistration(4, viewModelRightText);

                // read viewModel.rightText.get()
                if (viewModelRightText != null) {
                    viewModelRightTextGet = viewModelRightText.get();
                }
            }
        }
        // Each write repeats the test used to compute its value, so a value is written only after
        // the stage that computed it has run.
        if ((dirtyFlags & 0x23L) != 0) {
            this.rightLayout.setVisibility(viewModelRightVisibleJavaLangObjectNullInt0);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            this.rightLayout.setOnClickListener(viewModelClickListener);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitleTextGet);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            this.titleText.setVisibility(viewModelTitleVisibleJavaLangObjectNullInt0);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.rightText, viewModelRightTextGet);
        }
    }
    /**
     * Checks the root's layout tag and throws a RuntimeException on a mismatch before building the
     * binding.
     */
    public static IncludeTopBarVmBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/include_top_bar_vm_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IncludeTopBarVmBinding(bindingComponent, view);
    }
}
