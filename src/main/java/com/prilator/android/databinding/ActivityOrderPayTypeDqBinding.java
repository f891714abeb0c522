/*
 * Binds the pay-type selection layout to a ProductBuyNextModel, which setModel registers as local
 * field 0, with the included top bar as field 1. Property changes mark bits in mDirtyFlags.
 * executeBindings clears them under the lock, re-reads only the getters whose mask matches, and
 * writes the buy amount, the account balance line and the yecCanUseAvaBalance line, plus the tip
 * row on a full refresh. The views from slot 7 up are only exposed as fields, for the screen to
 * drive.
 */
package com.prilator.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilator.android.R;
import com.prilator.common.AppConstants;
import com.prilator.model.ProductBuyNextModel;
import com.prilator.util.StringUtils;
import com.prilator.view.layout.EnableChangedRelativeLayout;

import java.math.BigDecimal;

public class ActivityOrderPayTypeDqBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final IncludeTopBarBinding topBar;
    public final ImageView agreementIcon;
    public final ImageView kjIcon;
    public final ImageView yeIcon;
    public final ImageView yecIcon;
    public final LinearLayout agreementLayout;
    public final LinearLayout rootLayout;
    public final RelativeLayout kjLayout;
    public final EnableChangedRelativeLayout okLayout;
    public final RelativeLayout kjTypeLayout;
    public final RelativeLayout yeTypeLayout;
    public final RelativeLayout yecTypeLayout;
    public final RelativeLayout yeLayout;
    public final RelativeLayout yecLayout;
    public final TextView agreementText;
    public final TextView kjText;
    public final TextView kjBankText;
    public final TextView kjLimitText;
    public final TextView prefixKjText;
    public final TextView prefixYeText;
    public final TextView prefixYecText;
    public final TextView tipKjText;
    public final TextView titleText;

    public final TextView avaBalanceText;
    public final TextView yecAmountText;
    public final TextView yeText;
    public final TextView yecText;
    private final TextView mboundView1;
    private final LinearLayout mboundView4;
    private final TextView mboundView5;
    public final TextView prefixCouponText;
    public final TextView valueCouponText;
    private ProductBuyNextModel mModel;
    /**
     * Bit 0x1 means the model was replaced or wholly changed, 0x4, 0x8 and 0x10 each mean a single
     * property changed, 0x2 comes from the top bar and 0x20 from invalidateAll. The initial -1 is
     * replaced by the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    static {
        // 32 slots: the root, five expression-bound views (1 to 5), the top bar include in 6 and
        // 25 views looked up by id in 7 to 31.
        sIncludes = new IncludedLayouts(32);
        sIncludes.setIncludes(0, new String[]{"include_top_bar"}, new int[]{6}, new int[]{R.layout.include_top_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.id_tv_title, 7);
        sViewsWithIds.put(R.id.tv_prefix_coupon, 8);
        sViewsWithIds.put(R.id.tv_value_coupon, 9);
        sViewsWithIds.put(R.id.id_rl_type_ye, 10);
        sViewsWithIds.put(R.id.id_rl_ye, 11);
        sViewsWithIds.put(R.id.id_iv_ye, 12);
        sViewsWithIds.put(R.id.id_tv_prefix_ye, 13);
        sViewsWithIds.put(R.id.id_tv_ye, 14);
        sViewsWithIds.put(R.id.id_rl_type_yec, 15);
        sViewsWithIds.put(R.id.id_rl_yec, 16);
        sViewsWithIds.put(R.id.id_iv_yec, 17);
        sViewsWithIds.put(R.id.id_tv_prefix_yec, 18);
        sViewsWithIds.put(R.id.id_tv_yec, 19);
        sViewsWithIds.put(R.id.id_rl_type_kj, 20);
        sViewsWithIds.put(R.id.id_rl_kj, 21);
        sViewsWithIds.put(R.id.id_iv_kj, 22);
        sViewsWithIds.put(R.id.id_tv_prefix_kj, 23);
        sViewsWithIds.put(R.id.id_tv_kj, 24);
        sViewsWithIds.put(R.id.id_tv_kj_bank, 25);
        sViewsWithIds.put(R.id.id_tv_kj_limit, 26);
        sViewsWithIds.put(R.id.id_tv_tip_kj, 27);
        sViewsWithIds.put(R.id.id_layout_agreement, 28);
        sViewsWithIds.put(R.id.id_iv_agreement, 29);
        sViewsWithIds.put(R.id.id_tv_agreement, 30);
        sViewsWithIds.put(R.id.id_rl_ok, 31);
    }

    public ActivityOrderPayTypeDqBinding(DataBindingComponent bindingComponent, View root) {
        // Two observed local fields: the model (0) and the top bar (1).
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds);
        this.topBar = (IncludeTopBarBinding) bindings[6];
        this.agreementIcon = (ImageView) bindings[29];
        this.kjIcon = (ImageView) bindings[22];
        this.yeIcon = (ImageView) bindings[12];
        this.yecIcon = (ImageView) bindings[17];
        this.agreementLayout = (LinearLayout) bindings[28];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.kjLayout = (RelativeLayout) bindings[21];
        this.okLayout = (EnableChangedRelativeLayout) bindings[31];
        this.kjTypeLayout = (RelativeLayout) bindings[20];
        this.yeTypeLayout = (RelativeLayout) bindings[10];
        this.yecTypeLayout = (RelativeLayout) bindings[15];
        this.yeLayout = (RelativeLayout) bindings[11];
        this.yecLayout = (RelativeLayout) bindings[16];
        this.agreementText = (TextView) bindings[30];
        this.kjText = (TextView) bindings[24];
        this.kjBankText = (TextView) bindings[25];
        this.kjLimitText = (TextView) bindings[26];
        this.prefixKjText = (TextView) bindings[23];
        this.prefixYeText = (TextView) bindings[13];
        this.prefixYecText = (TextView) bindings[18];
        this.tipKjText = (TextView) bindings[27];
        this.titleText = (TextView) bindings[7];
        this.avaBalanceText = (TextView) bindings[2];
        this.avaBalanceText.setTag(null);
        this.yecAmountText = (TextView) bindings[3];
        this.yecAmountText.setTag(null);
        this.yeText = (TextView) bindings[14];
        this.yecText = (TextView) bindings[19];
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.prefixCouponText = (TextView) bindings[8];
        this.valueCouponText = (TextView) bindings[9];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is in every mask used by executeBindings (0x29, 0x25, 0x31 and 0x20), so a full
            // refresh rewrites all five bound views.
            mDirtyFlags = 0x20L;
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
        boolean variableSet = true;
        // Only id 232 is accepted and passed to setModel; any other id returns false.
        switch (variableId) {
            case 232 :
                setModel((com.prilator.model.ProductBuyNextModel) variable);
                break;
            default :
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setModel(ProductBuyNextModel model) {
        // Observation under local field 0 moves from the previous model to the new one.
        updateRegistration(0, model);
        this.mModel = model;
        synchronized(this) {
            // 0x1 belongs to masks 0x29, 0x25 and 0x31, so a new model rewrites the balance, buy
            // amount and yec lines but not the tip row, which only 0x20 drives.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(232);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onModelFieldChanged((ProductBuyNextModel) object, fieldId);
            case 1 :
                return onTopBarChanged((IncludeTopBarBinding) object, fieldId);
        }
        return false;
    }

    // Each observed model property marks the dirty bit of the views that show it
    private boolean onModelFieldChanged(ProductBuyNextModel ModelObj, int fieldId) {
        // Id 0 (the whole model) sets 0x1. Id 57 sets 0x4 for mask 0x25 (buyMoney), 28 sets 0x8
        // for mask 0x29 (avaBalance) and 389 sets 0x10 for mask 0x31 (yecCanUseAvaBalance). For
        // example, a change for id 57 rebuilds only the buy amount text. Unknown ids mark nothing
        // and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 57) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 28) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 389) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onTopBarChanged(IncludeTopBarBinding TopBarObj, int fieldId) {
        // A top bar change sets 0x2, which no mask in executeBindings contains, so only the
        // include's own pending bindings run.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock, so changes that arrive during the pass
        // set fresh bits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelYecCanUseAvaBalance = null;
        java.lang.String modelAvaBalance = null;
        java.lang.String modelBuyMoneyY = null;
        java.lang.String tipText = null;

        com.prilator.model.ProductBuyNextModel model = mModel;
        java.math.BigDecimal modelYecCanUseAvaBalanceGetDouble = null;
        java.math.BigDecimal modelAvaBalanceD = null;
        int modelTipTextEmptyViewGONEViewVISIBLE = 0;
        boolean modelTipTextEmpty = false;
        java.math.BigDecimal modelBuyMoney = null;
        java.math.BigDecimal modelAvaBalanceGetDouble = null;

        // 0x3d joins the three model masks with the full-refresh bit. When only 0x2 is set, all
        // getters are skipped and no view of this layout is written.
        if ((dirtyFlags & 0x3dL) != 0) {
            // The balance line is a fixed prefix, the formatted avaBalance and a fixed suffix. It
            // is built whenever the mask matches, with no empty-string case, and with no model or
            // no balance formatMoney is called with null.
            if ((dirtyFlags & 0x29L) != 0) {
                // read model.avaBalance
                if (model != null) {
                    modelAvaBalanceD = model.getAvaBalance();
                }
                modelAvaBalanceGetDouble = modelAvaBalanceD;
                modelAvaBalance =
                    "\u8d26\u6237\u53ef\u7528\u4f59\u989d"
                    + StringUtils.formatMoney(modelAvaBalanceGetDouble)
                    + "\u5143";
            }
            // The buy amount is formatMoney applied to buyMoney plus a fixed suffix, and it is
            // written to mboundView1.
            if ((dirtyFlags & 0x25L) != 0) {
                // read model.buyMoney
                modelBuyMoney = (model != null) ? model.getBuyMoney() : null;
                modelBuyMoneyY =
                    StringUtils.formatMoney(modelBuyMoney) + "\u5143";
            } else {
                modelBuyMoneyY = null;
            }
            // The yec line is built the same way from yecCanUseAvaBalance, with its own fixed
            // prefix and suffix, and is written to yecAmountText.
            if ((dirtyFlags & 0x31L) != 0) {
                // read model.yecCanUseAvaBalance
                if (model != null) {
                    modelYecCanUseAvaBalanceGetDouble = model.getYecCanUseAvaBalance();
                }
                modelYecCanUseAvaBalance =
                    "\u4f59\u989d\u5b58\u4eca\u65e5\u8fd8\u53ef\u652f\u4ed8"
                    + StringUtils.formatMoney(modelYecCanUseAvaBalanceGetDouble)
                    + "\u5143";
            }
        }
        // Read only on a full refresh (0x20). The tip text is AppConstants.emptyString, and
        // StringUtils.isEmpty applied to it chooses the row's visibility.
        if ((dirtyFlags & 0x20L) != 0) {
            // read tipText
            tipText = AppConstants.emptyString;
            modelTipTextEmpty = StringUtils.isEmpty(tipText);
            if ((dirtyFlags & 0x20L) != 0) {
                if (modelTipTextEmpty) {
                    dirtyFlags |= 0x80L;
                }
                else {
                    dirtyFlags |= 0x40L;
                }
            }
            // hide the tip row when there is no tip text
            modelTipTextEmptyViewGONEViewVISIBLE = (modelTipTextEmpty) ? View.GONE : View.VISIBLE;
        }
        // Each setter runs only under its own mask, so an avaBalance change (0x8), for example,
        // touches avaBalanceText alone. The null defaults set above are never written to a view.
        if ((dirtyFlags & 0x29L) != 0) {
            TextViewBindingAdapter.setText(this.avaBalanceText, modelAvaBalance);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.yecAmountText, modelYecCanUseAvaBalance);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, modelBuyMoneyY);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // The container's visibility and the tip text change together, in the same
            // full-refresh pass.
            this.mboundView4.setVisibility(modelTipTextEmptyViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.mboundView5, tipText);
        }
        // The included top bar binds last, after this layout's own views.
        topBar.executePendingBindings();
    }

    public static ActivityOrderPayTypeDqBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root carrying this layout's binding tag is accepted; any other view throws a
        // RuntimeException before any field is mapped.
        if (!"layout/activity_order_pay_type_dq_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityOrderPayTypeDqBinding(bindingComponent, view);
    }
}
