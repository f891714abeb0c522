/*
 * Binds the more-payment screen: it maps 13 slots into view fields and an included top bar, and
 * shows one PaymentModel. setPaymentModel stores the model, sets dirty bit 0x2 and requests a
 * rebind. executeBindings then reads the model's limit message and pay-channel list, sets
 * mboundView1's text, and sets the visibility of mboundView1 and mboundView2. Top-bar changes set
 * only bit 0x1, invalidateAll sets 0x4, and all bits live in mDirtyFlags under the object lock.
 */
package com.prilator.android.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.view.View;

import com.prilator.android.BR;

public class ActivityMorePaymentBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // 13 slots: 0 is the root, 1 and 2 are bound views without ids, 3 is the include_top_bar
        // binding, and 4 to 12 come from sViewsWithIds.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0,
                new String[]{"include_top_bar"},
                new int[]{3},
                new int[]{com.prilator.android.R.layout.include_top_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.prilator.android.R.id.id_msv_contentt, 4);
        sViewsWithIds.put(com.prilator.android.R.id.id_rl_content, 5);
        sViewsWithIds.put(com.prilator.android.R.id.id_iv_result, 6);
        sViewsWithIds.put(com.prilator.android.R.id.tv_info, 7);
        sViewsWithIds.put(com.prilator.android.R.id.tv_tmp, 8);
        sViewsWithIds.put(com.prilator.android.R.id.layout_opt, 9);
        sViewsWithIds.put(com.prilator.android.R.id.tv_opt, 10);
        sViewsWithIds.put(com.prilator.android.R.id.tv_mobile_msg, 11);
        sViewsWithIds.put(com.prilator.android.R.id.tv_web_msg, 12);
    }

    public final android.widget.ImageView ivResult;
    public final com.prilator.view.MultipleStatusView msvContent;
    public final com.prilator.view.DyScrollView contentScroll;
    public final android.widget.RelativeLayout layoutOpt;
    public final com.prilator.android.databinding.IncludeTopBarBinding topBar;
    private final android.widget.LinearLayout mboundView0;
    /**
     * Text view at slot 1 that shows the model's limit message; it is hidden when
     * StringUtils.isNotEmpty reports that message as empty.
     */
    private final android.widget.TextView mboundView1;
    /**
     * Layout at slot 2, shown only when StringUtils.isEmpty returns false for the model's
     * pay-channel list.
     */
    private final android.widget.RelativeLayout mboundView2;
    public final android.widget.TextView tvInfo;
    public final android.widget.TextView tvMobileMsg;
    public final android.widget.TextView tvOpt;
    public final android.widget.TextView tvTmp;
    public final android.widget.TextView tvWebMsg;
    /**
     * Last model passed to setPaymentModel, possibly null. When it is null, the bound text is null
     * and both StringUtils checks receive null.
     */
    private com.prilator.model.PaymentModel paymentModel;
    /**
     * Bits: 0x1 means the top bar changed, 0x2 means the model was replaced, and 0x4 means a full
     * rebind was requested.
     */
    private long mDirtyFlags = -1L;

    public ActivityMorePaymentBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.ivResult = (android.widget.ImageView) bindings[6];
        this.msvContent = (com.prilator.view.MultipleStatusView) bindings[4];
        this.contentScroll = (com.prilator.view.DyScrollView) bindings[5];
        this.layoutOpt = (android.widget.RelativeLayout) bindings[9];
        this.tvInfo = (android.widget.TextView) bindings[7];
        this.tvMobileMsg = (android.widget.TextView) bindings[11];
        this.tvOpt = (android.widget.TextView) bindings[10];
        this.tvTmp = (android.widget.TextView) bindings[8];
        this.tvWebMsg = (android.widget.TextView) bindings[12];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the plain tags of the slot 0, 1 and 2 views; views 1 and 2 are written directly
        // in executeBindings rather than exposed.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.topBar = (com.prilator.android.databinding.IncludeTopBarBinding) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only 0x4, which still passes both masks in executeBindings (0x4 & 0x7 and 0x4 &
            // 0x6 are both nonzero), so the model-driven views are refreshed as well.
            mDirtyFlags = 0x4L;
        }
        topBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (topBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 232 is accepted, and its value is cast to PaymentModel; an object of
        // another type throws ClassCastException. Any other id returns false.
        switch (variableId) {
            case 232: {
                setPaymentModel((com.prilator.model.PaymentModel) variable);
                return true;
            }
        }
        return false;
    }

    /**
     * Sets 0x2, notifies observers of property 232 and schedules a rebind; the views change only
     * when executeBindings runs, not inside this call. There is no equality check, so passing the
     * same model again still forces a refresh.
     */
    public void setPaymentModel(com.prilator.model.PaymentModel PaymentModel) {
        this.paymentModel = PaymentModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(232);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the top bar reserved by the constructor's 1, is routed; any other id
        // returns false.
        switch (localFieldId) {
            case 0:
                return onChangeTopBar((com.prilator.android.databinding.IncludeTopBarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTopBar(com.prilator.android.databinding.IncludeTopBarBinding topBar, int fieldId) {
        // Only BR._all sets 0x1, and that bit alone does not touch mboundView1 or mboundView2.
        switch (fieldId) {
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and reset happen under the lock, so a change reported during this pass sets
            // bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String paymentModelLimitMsg = null;
        boolean paymentModelPayChannelListEmpty = false;
        java.util.ArrayList<com.prilator.model.MobileBank> paymentModelPayChannelList = null;
        int paymentModelLimitMsgBoolViewVISIBLEViewGONE = 0;
        com.prilator.model.PaymentModel paymentModel = this.paymentModel;
        int paymentModelPayChannelListEmptyViewGONEViewVISIBLE = 0;
        boolean paymentModelLimitMsgBool = false;

        // 0x7 covers all three bits. For example, with only 0x1 set, 0x1 & 0x7 = 1, so this block
        // is entered, but 0x1 & 0x6 = 0, so no model view changes and only topBar runs below.
        if ((dirtyFlags & 0x7L) != 0) {

            if ((dirtyFlags & 0x6L) != 0) {
                // A null model leaves limitMsg and the list null, and both still go through the
                // StringUtils checks below.
                if (paymentModel != null) {
                    // read paymentModel.limitMsg
                    paymentModelLimitMsg = paymentModel.getLimitMsg();
                    // read paymentModel.payChannelList
                    paymentModelPayChannelList = paymentModel.getPayChannelList();
                }


                // read StringUtils.isNotEmpty(paymentModel.limitMsg)
                paymentModelLimitMsgBool = com.prilator.util.StringUtils.isNotEmpty(paymentModelLimitMsg);
                // read StringUtils.isEmpty(paymentModel.payChannelList)
                paymentModelPayChannelListEmpty = com.prilator.util.StringUtils.isEmpty(paymentModelPayChannelList);
                if ((dirtyFlags & 0x6L) != 0) {
                    if (paymentModelLimitMsgBool) {
                        dirtyFlags |= 0x10L;
                    } else {
                        dirtyFlags |= 0x8L;
                    }
                }
                if ((dirtyFlags & 0x6L) != 0) {
                    if (paymentModelPayChannelListEmpty) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }


                // read StringUtils.isNotEmpty(paymentModel.limitMsg) ? View.VISIBLE : View.GONE
                paymentModelLimitMsgBoolViewVISIBLEViewGONE = paymentModelLimitMsgBool ? android.view.View.VISIBLE : android.view.View.GONE;
                // read StringUtils.isEmpty(paymentModel.payChannelList) ? View.GONE : View.VISIBLE
                paymentModelPayChannelListEmptyViewGONEViewVISIBLE = (paymentModelPayChannelListEmpty ? android.view.View.GONE : android.view.View.VISIBLE);
            }

            // Text and both visibilities are written together whenever bit 0x2 or 0x4 is set. For
            // example, when isNotEmpty returns true, mboundView1 gets View.VISIBLE, otherwise
            // View.GONE. For mboundView2 the list check is inverted, so a true isEmpty gives
            // View.GONE.
            if ((dirtyFlags & 0x6L) != 0) {
                TextViewBindingAdapter.setText(this.mboundView1, paymentModelLimitMsg);
                this.mboundView1.setVisibility(paymentModelLimitMsgBoolViewVISIBLEViewGONE);
                this.mboundView2.setVisibility(paymentModelPayChannelListEmptyViewGONEViewVISIBLE);
            }
        }
        // Runs after this binding's own views, so the top bar is brought up to date in the same
        // pass whichever bits were set.
        topBar.executePendingBindings();
    }

    public static com.prilator.android.databinding.ActivityMorePaymentBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Accepts a view only when its plain tag equals the layout tag string; any other tag, null
        // included, throws RuntimeException.
        Object tag = view.getTag();
        if (!"layout/activity_more_payment_0".equals(tag)) {
            throw new RuntimeException("view tag isn't correct on view:" + tag);
        }
        return new com.prilator.android.databinding.ActivityMorePaymentBinding(bindingComponent, view);
    }
}
