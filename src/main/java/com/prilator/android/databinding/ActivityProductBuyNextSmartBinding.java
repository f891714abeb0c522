/*
 * Binds a purchase layout to a SmartProductBuyNextModel. The constructor maps 32 slots: the root
 * at 0, six tag-found bound views at 1 to 6, the included top bar at 7 and id-bearing views at 8
 * to 31. setModel, also reached through setVariable with id 232, stores the model and sets dirty
 * bit 0x2; invalidateAll sets 0x4, and a top-bar change sets 0x1, all under this object's lock.
 * executeBindings reads and clears those bits, rewrites the name and amount labels when 0x2 or 0x4
 * is set, rewrites the hint row only on 0x4, and then flushes the top bar.
 */
package com.prilator.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import com.prilator.android.R;
import com.prilator.common.AppConstants;
import com.prilator.model.SmartProductBuyNextModel;
import com.prilator.util.StringUtils;

import java.math.BigDecimal;

public class ActivityProductBuyNextSmartBinding extends ViewDataBinding {
    
    private static final IncludedLayouts includes = new IncludedLayouts(32);
    private static final SparseIntArray viewsWithIds;
    static {
        // The root holds the include_top_bar include, whose binding is placed in slot 7.
        includes.setIncludes(0,
            new String[] {"include_top_bar"},
            new int[] {7},
            new int[] { R.layout.include_top_bar});
        // Ids fill slots 8 to 31; slots 1 to 6 are found by binding tag instead. Every index must
        // match a cast in the constructor.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tv_prefix_coupon, 8);
        viewsWithIds.put(R.id.tv_value_coupon, 9);
        viewsWithIds.put(R.id.id_rl_type_ye, 10);
        viewsWithIds.put(R.id.id_rl_ye, 11);
        viewsWithIds.put(R.id.id_iv_ye, 12);
        viewsWithIds.put(R.id.id_tv_prefix_ye, 13);
        viewsWithIds.put(R.id.id_tv_ye, 14);
        viewsWithIds.put(R.id.id_rl_type_yec, 15);
        viewsWithIds.put(R.id.id_rl_yec, 16);
        viewsWithIds.put(R.id.id_iv_yec, 17);
        viewsWithIds.put(R.id.id_tv_prefix_yec, 18);
        viewsWithIds.put(R.id.id_tv_yec, 19);
        viewsWithIds.put(R.id.id_rl_type_kj, 20);
        viewsWithIds.put(R.id.id_rl_kj, 21);
        viewsWithIds.put(R.id.id_iv_kj, 22);
        viewsWithIds.put(R.id.id_tv_prefix_kj, 23);
        viewsWithIds.put(R.id.id_tv_kj, 24);
        viewsWithIds.put(R.id.id_tv_kj_bank, 25);
        viewsWithIds.put(R.id.id_tv_kj_limit, 26);
        viewsWithIds.put(R.id.id_tv_tip_kj, 27);
        viewsWithIds.put(R.id.id_layout_agreement, 28);
        viewsWithIds.put(R.id.id_iv_agreement, 29);
        viewsWithIds.put(R.id.id_tv_agreement, 30);
        viewsWithIds.put(R.id.id_rl_ok, 31);
    }
    // variables
    private com.prilator.model.SmartProductBuyNextModel model;
    // requery flag
    private long dirtyFlags = 0xffffffffffffffffL;
    @Override
    public void invalidateAll() {
        synchronized (this) {
                    dirtyFlags = 0x4L;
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
        switch(variableId) {
            // 232 is the id of the model variable
            case 232 :
                setModel((com.prilator.model.SmartProductBuyNextModel) variable);
                return true;
        }
        return false;
    }
    /**
     * Null is accepted; executeBindings then skips the getters and formats null amounts. The model
     * is read only during executeBindings, so edits made inside the same model object show only
     * after another setModel or invalidateAll.
     */
    public void setModel(SmartProductBuyNextModel Model) {
        this.model = Model;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // Notifies observers of this binding that property 232 changed before the rebind is
        // requested.
        notifyPropertyChanged(232);
        super.requestRebind();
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
     * Field id 0, meaning all properties changed, sets bit 0x1; any other id returns false without
     * marking anything.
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
        BigDecimal modelAvaBalance = null;
        String modelName = null;
        BigDecimal modelBuyMoney = null;
        BigDecimal modelYecCanUseAvaBalance = null;
        String balanceText = null;
        String balanceYecText = null;
        String buyMoneyText = null;
        String tipText = null;
        boolean tipEmpty = false;
        int hintVisibility = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Reads the field once, so all four getters below are called on the same model object even
        // if setModel runs meanwhile.
        SmartProductBuyNextModel currentModel = model;
        if ((dirtyFlags & 0x6L) != 0) {
            // With no model the four values stay null and are still formatted below, so the labels
            // are rebuilt rather than skipped.
            if (currentModel != null) {
                modelAvaBalance = currentModel.getAvaBalance();
                modelName = currentModel.getName();
                modelBuyMoney = currentModel.getBuyMoney();
                modelYecCanUseAvaBalance = currentModel.getYecCanUseAvaBalance();
            }
            String avaBalanceText = StringUtils.formatAmount(modelAvaBalance);
            String buyMoneyAmountText = StringUtils.formatAmount(modelBuyMoney);
            String yecCanUseAvaBalanceText = StringUtils.formatAmount(modelYecCanUseAvaBalance);
            // Each label is a fixed prefix, then the formatted amount, then a 元 suffix. For
            // example, if formatAmount returns "12.50" for the buy money, buyMoneyText becomes
            // "12.50元".
            balanceText = "账户可用余额" + avaBalanceText + "元";
            buyMoneyText = buyMoneyAmountText + "元";
            balanceYecText = "余额存今日还可支付" + yecCanUseAvaBalanceText + "元";
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The tip comes from a constant, so this block depends only on the 0x4 bit and not on
            // the model.
            tipText = AppConstants.emptyString;
            tipEmpty = StringUtils.isEmpty(tipText);
            if((dirtyFlags & 0x4L) != 0) {
                if(tipEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            // the hint row is hidden when there is no tip text
            hintVisibility = tipEmpty ? 8 : 0;
        }
        // Views are written only after all values are computed, and only for the bits that
        // produced them, so a top-bar-only change (0x1) rewrites none of these labels.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.tvName, modelName);
            TextViewBindingAdapter.setText(this.tvBalance, balanceText);
            TextViewBindingAdapter.setText(this.tvBalanceYec, balanceYecText);
            TextViewBindingAdapter.setText(this.tvBuyMoney, buyMoneyText);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // 8 is View.GONE and 0 is View.VISIBLE.
            this.llHint.setVisibility(hintVisibility);
            TextViewBindingAdapter.setText(this.tvHint, tipText);
        }
        // The include is flushed after this layout's own views, in the same pass.
        includeTopBar.executePendingBindings();
    }
    public ActivityProductBuyNextSmartBinding(DataBindingComponent bindingComponent, View root) {
        // The count 1 reserves local field 0 for the top bar.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 32, includes, viewsWithIds);
        this.includeTopBar = (com.prilator.android.databinding.IncludeTopBarBinding) bindings[7];
        this.ivAgreement = (android.widget.ImageView) bindings[29];
        this.ivKj = (android.widget.ImageView) bindings[22];
        this.ivYe = (android.widget.ImageView) bindings[12];
        this.ivYec = (android.widget.ImageView) bindings[17];
        this.llAgreement = (android.widget.LinearLayout) bindings[28];
        this.llRoot = (android.widget.LinearLayout) bindings[0];
        // The root and the views in slots 1 to 6 were found by binding tags rather than ids, so
        // each has its tag cleared after mapping.
        this.llRoot.setTag(null);
        this.rlKj = (android.widget.RelativeLayout) bindings[21];
        this.rlOk = (com.prilator.view.layout.EnableChangedRelativeLayout) bindings[31];
        this.rlTypeKj = (android.widget.RelativeLayout) bindings[20];
        this.rlTypeYe = (android.widget.RelativeLayout) bindings[10];
        this.rlTypeYec = (android.widget.RelativeLayout) bindings[15];
        this.rlYe = (android.widget.RelativeLayout) bindings[11];
        this.rlYec = (android.widget.RelativeLayout) bindings[16];
        this.tvAgreement = (android.widget.TextView) bindings[30];
        this.tvKj = (android.widget.TextView) bindings[24];
        this.tvKjBank = (android.widget.TextView) bindings[25];
        this.tvKjLimit = (android.widget.TextView) bindings[26];
        this.tvPrefixKj = (android.widget.TextView) bindings[23];
        this.tvPrefixYe = (android.widget.TextView) bindings[13];
        this.tvPrefixYec = (android.widget.TextView) bindings[18];
        this.tvTipKj = (android.widget.TextView) bindings[27];
        this.tvName = (android.widget.TextView) bindings[1];
        this.tvName.setTag(null);
        this.tvBalance = (android.widget.TextView) bindings[3];
        this.tvBalance.setTag(null);
        this.tvBalanceYec = (android.widget.TextView) bindings[4];
        this.tvBalanceYec.setTag(null);
        this.tvYe = (android.widget.TextView) bindings[14];
        this.tvYec = (android.widget.TextView) bindings[19];
        this.tvBuyMoney = (android.widget.TextView) bindings[2];
        this.tvBuyMoney.setTag(null);
        this.llHint = (android.widget.LinearLayout) bindings[5];
        this.llHint.setTag(null);
        this.tvHint = (android.widget.TextView) bindings[6];
        this.tvHint.setTag(null);
        this.tvPrefixCoupon = (android.widget.TextView) bindings[8];
        this.tvValueCoupon = (android.widget.TextView) bindings[9];
        setRootTag(root);
        // Sets 0x4 so the first pass builds the labels and the hint even before any model is set.
        invalidateAll();
    }
    public final android.widget.ImageView ivAgreement;
    public final android.widget.ImageView ivKj;
    public final android.widget.ImageView ivYe;
    public final android.widget.ImageView ivYec;
    public final android.widget.LinearLayout llAgreement;
    public final android.widget.LinearLayout llRoot;
    public final android.widget.RelativeLayout rlKj;
    public final com.prilator.view.layout.EnableChangedRelativeLayout rlOk;
    public final android.widget.RelativeLayout rlTypeKj;
    public final android.widget.RelativeLayout rlTypeYe;
    public final android.widget.RelativeLayout rlTypeYec;
    public final android.widget.RelativeLayout rlYe;
    public final android.widget.RelativeLayout rlYec;
    public final android.widget.TextView tvAgreement;
    public final android.widget.TextView tvBalance;
    public final android.widget.TextView tvBalanceYec;
    private final android.widget.TextView tvBuyMoney;
    public final android.widget.TextView tvKj;
    public final android.widget.TextView tvKjBank;
    public final android.widget.TextView tvKjLimit;
    public final com.prilator.android.databinding.IncludeTopBarBinding includeTopBar;
    public final android.widget.TextView tvPrefixKj;
    public final android.widget.TextView tvPrefixYe;
    public final android.widget.TextView tvPrefixYec;
    private final android.widget.LinearLayout llHint;
    private final android.widget.TextView tvHint;
    public final android.widget.TextView tvTipKj;
    public final android.widget.TextView tvName;
    public final android.widget.TextView tvPrefixCoupon;
    public final android.widget.TextView tvValueCoupon;
    public final android.widget.TextView tvYe;
    public final android.widget.TextView tvYec;
    /**
     * Accepts only views tagged as this layout's root; any other tag, null included, throws a
     * RuntimeException naming the tag.
     */
    public static ActivityProductBuyNextSmartBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        if ("layout/activity_product_buy_next_smart_0".equals(view.getTag())) {
            return new ActivityProductBuyNextSmartBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
