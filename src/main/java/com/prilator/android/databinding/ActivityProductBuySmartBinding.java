/*
 * Binds a purchase layout that has no variables and one included top bar. The constructor maps 22
 * slots: the root at 0, a remark row and its text at 1 and 2, the top bar at 3 and id-bearing
 * views at 4 to 21. invalidateAll sets dirty bit 0x2 and a top-bar change sets 0x1, both under
 * this object's lock. executeBindings clears those bits; on 0x2 it shows or hides the remark row
 * and writes its text from a constant, and it then flushes the top bar.
 */
package com.prilator.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import com.prilator.android.R;
import com.prilator.common.AppConstants;
import com.prilator.util.StringUtils;

public class ActivityProductBuySmartBinding extends ViewDataBinding {
    
    private static final IncludedLayouts includes = new IncludedLayouts(22);
    private static final SparseIntArray viewsWithIds;
    static {
        // The root's include_top_bar include lands in slot 3.
        includes.setIncludes(0,
            new String[] {"include_top_bar"},
            new int[] {3},
            new int[] { R.layout.include_top_bar});
        // Ids fill slots 4 to 21; the constructor's casts use the same indexes, so the two must
        // change together.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.id_tv_title, 4);
        viewsWithIds.put(R.id.id_tv_yield, 5);
        viewsWithIds.put(R.id.tv_append, 6);
        viewsWithIds.put(R.id.tv_period, 7);
        viewsWithIds.put(R.id.tv_hint, 8);
        viewsWithIds.put(R.id.id_et_amount, 9);
        viewsWithIds.put(R.id.id_rl_clear_amount, 10);
        viewsWithIds.put(R.id.tv_amount_account, 11);
        viewsWithIds.put(R.id.layout_limit, 12);
        viewsWithIds.put(R.id.tv_amount_limit, 13);
        viewsWithIds.put(R.id.id_rl_coupon, 14);
        viewsWithIds.put(R.id.id_tv_coupon, 15);
        viewsWithIds.put(R.id.id_layout_agreement, 16);
        viewsWithIds.put(R.id.id_iv_agreement, 17);
        viewsWithIds.put(R.id.id_tv_agreement, 18);
        viewsWithIds.put(R.id.id_rl_ok, 19);
        viewsWithIds.put(R.id.tv_btn, 20);
        viewsWithIds.put(R.id.tv_btn_tip, 21);
    }
    // requery flag
    private long dirtyFlags = 0xffffffffffffffffL;
    @Override
    public void invalidateAll() {
        synchronized (this) {
                    dirtyFlags = 0x2L;
        }
        includeTopBar.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (includeTopBar.hasPendingBindings()) {
            return true;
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
            case 0 :
                return onTopBarChanged((com.prilator.android.databinding.IncludeTopBarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0, meaning every property changed, sets bit 0x1 and returns true; other ids
     * are ignored.
     */
    private boolean onTopBarChanged(com.prilator.android.databinding.IncludeTopBarBinding TopBar, int fieldId) {
        switch (fieldId) {
            // 0 means every property of the included top bar changed
            case 0 :
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        boolean stringUtilsAEmptyTextTip = false;
        int stringUtilsAEmptyTextTipVISIBLEGONE = 0;
        java.lang.String textTip = null;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The tip is a constant, so the row's visibility comes from StringUtils.isEmpty on it
            // and does not depend on any model.
            textTip = AppConstants.emptyString;
            stringUtilsAEmptyTextTip = StringUtils.isEmpty(textTip);
            if((dirtyFlags & 0x2L) != 0) {
                if(stringUtilsAEmptyTextTip) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            // the remark row is hidden when there is no tip text
            stringUtilsAEmptyTextTipVISIBLEGONE = stringUtilsAEmptyTextTip ? 8 : 0;
        }
        // Visibility 8 is View.GONE and 0 is View.VISIBLE. When isEmpty returns true the row is
        // set to 8, and the text view still receives the tip.
        if ((dirtyFlags & 0x2L) != 0) {
            this.rlRemark.setVisibility(stringUtilsAEmptyTextTipVISIBLEGONE);
            TextViewBindingAdapter.setText(this.tvRemark, textTip);
        }
        // The include is flushed after this layout's own views.
        includeTopBar.executePendingBindings();
    }
    public ActivityProductBuySmartBinding(DataBindingComponent bindingComponent, View root) {
        // The count 1 reserves the single observed local field that onFieldChange handles as 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 22, includes, viewsWithIds);
        this.etAmount = (android.widget.EditText) bindings[9];
        this.includeTopBar = (com.prilator.android.databinding.IncludeTopBarBinding) bindings[3];
        this.ivAgreement = (android.widget.ImageView) bindings[17];
        this.llAgreement = (android.widget.LinearLayout) bindings[16];
        this.rlClearAmount = (android.widget.RelativeLayout) bindings[10];
        this.llRoot = (android.widget.LinearLayout) bindings[0];
        // The root, the remark row and the remark text were found by binding tags, so their tags
        // are cleared after mapping.
        this.llRoot.setTag(null);
        this.rlCoupon = (android.widget.RelativeLayout) bindings[14];
        this.rlOk = (com.prilator.view.layout.EnableChangedRelativeLayout) bindings[19];
        this.tvAgreement = (android.widget.TextView) bindings[18];
        this.tvCoupon = (android.widget.TextView) bindings[15];
        this.tvTitle = (android.widget.TextView) bindings[4];
        this.tvYield = (android.widget.TextView) bindings[5];
        this.llLimit = (android.widget.LinearLayout) bindings[12];
        this.rlRemark = (android.widget.RelativeLayout) bindings[1];
        this.rlRemark.setTag(null);
        this.tvRemark = (android.widget.TextView) bindings[2];
        this.tvRemark.setTag(null);
        this.tvAmountAccount = (android.widget.TextView) bindings[11];
        this.tvAmountLimit = (android.widget.TextView) bindings[13];
        this.tvAppend = (android.widget.TextView) bindings[6];
        this.tvBtn = (android.widget.TextView) bindings[20];
        this.tvBtnTip = (android.widget.TextView) bindings[21];
        this.tvHint = (android.widget.TextView) bindings[8];
        this.tvPeriod = (android.widget.TextView) bindings[7];
        setRootTag(root);
        // Sets 0x2 so the first pass applies the remark row's visibility and text.
        invalidateAll();
    }
    public final android.widget.EditText etAmount;
    public final android.widget.ImageView ivAgreement;
    public final android.widget.LinearLayout llAgreement;
    public final android.widget.RelativeLayout rlClearAmount;
    public final android.widget.LinearLayout llRoot;
    public final android.widget.RelativeLayout rlCoupon;
    public final com.prilator.view.layout.EnableChangedRelativeLayout rlOk;
    public final android.widget.TextView tvAgreement;
    public final android.widget.TextView tvCoupon;
    public final android.widget.TextView tvTitle;
    public final android.widget.TextView tvYield;
    public final android.widget.LinearLayout llLimit;
    private final android.widget.RelativeLayout rlRemark;
    private final android.widget.TextView tvRemark;
    public final android.widget.TextView tvAmountAccount;
    public final com.prilator.android.databinding.IncludeTopBarBinding includeTopBar;
    public final android.widget.TextView tvAmountLimit;
    public final android.widget.TextView tvAppend;
    public final android.widget.TextView tvBtn;
    public final android.widget.TextView tvBtnTip;
    public final android.widget.TextView tvHint;
    public final android.widget.TextView tvPeriod;
    /**
     * Only a view tagged as this layout's root is bound; any other tag, null included, throws a
     * RuntimeException with the tag in its message.
     */
    public static ActivityProductBuySmartBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        if ("layout/activity_product_buy_smart_0".equals(view.getTag())) {
            return new ActivityProductBuySmartBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
