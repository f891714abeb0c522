/*
 * Holds the views of the inflated activity_splash tree as fields, mapped once in the constructor.
 * setAdvert and change events from the observed advert only raise bits in mDirtyFlags and schedule
 * a rebind. executeBindings later clears those bits and writes nothing to the views. Every read
 * and write of mDirtyFlags happens inside a block synchronized on the binding itself.
 */
package com.prilator.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.prilator.android.R;

/**
 * Binding for activity_splash: the full-screen advert image and the skip button. The image is
 * always shown; SplashActivity loads the server's advert into it with Glide.
 */
public class ActivitySplashBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views that are only looked up, found by id.
        sViewsWithIds = new SparseIntArray();
        // close_btn fills slot 2, which the constructor exposes as skipButton; slots 0 and 1, the
        // root and the image, are found by their binding tags instead.
        sViewsWithIds.put(R.id.close_btn, 2);
    }

    private final android.widget.RelativeLayout rootLayout;
    public final android.widget.ImageView ivAdvert;
    public final android.widget.TextView skipButton;

    private com.prilator.model.Advert advert;
    /** Dirty bits: 0x1 advert, 0x2 full rebind. */
    private long mDirtyFlags = -1L;

    public ActivitySplashBinding(DataBindingComponent bindingComponent, View root) {
        // 1 observed local field: 0 advert.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // The binding tag was needed only for mapping, so it is cleared; skipButton was found by
        // id and keeps its tag.
        this.rootLayout.setTag(null);
        this.ivAdvert = (android.widget.ImageView) bindings[1];
        this.ivAdvert.setTag(null);
        this.skipButton = (android.widget.TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 is folded into the full-rebind bit.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case com.prilator.android.BR.advert:
                setAdvert((com.prilator.model.Advert) variable);
                return true;
        }
        return false;
    }

    public void setAdvert(com.prilator.model.Advert advert) {
        // Observed, so notifyChange() on the model rebinds the views.
        updateRegistration(0, advert);
        this.advert = advert;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.prilator.android.BR.advert);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Any property change of advert rebinds it.
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Dropping the flags is all this pass does, so hasPendingBindings turns false after a
        // setAdvert without any view being written.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    public static ActivitySplashBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null tag also fails equals, so a view not inflated from this layout throws instead of
        // being bound.
        if (!"layout/activity_splash_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySplashBinding(bindingComponent, view);
    }
}
