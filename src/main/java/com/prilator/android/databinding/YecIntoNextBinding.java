/*
 * Connects the purchase-confirmation layout to a ProductBuyNextModel and shows its buy amount, its
 * available balance and a global notice message, while exposing the remaining views as fields for
 * the screen to wire up. The constructor maps the view tree into numbered slots, picks views out
 * of it by index and then invalidates everything so the first pass fills every bound text. Later
 * changes arrive through setModel or through observer callbacks from the model and the included
 * top bar, each OR-ing a bit into mDirtyFlags under the instance lock. executeBindings takes a
 * snapshot of those bits, clears them and rewrites only the views whose mask matches. Every pass
 * ends by running the top bar's own pending bindings.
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

public class YecIntoNextBinding extends ViewDataBinding {
    private static final IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_IDS;
    public final IncludeTopBarBinding includeTopBar;
    public final ImageView ivAgreement;
    public final ImageView ivKj;
    public final ImageView ivYe;
    public final LinearLayout layoutAgreement;
    private ProductBuyNextModel model;
    public final LinearLayout rootLayout;
    /**
     * Bits: 0x1 model replaced or fully changed, 0x2 top bar changed, 0x4 buy money, 0x8 balance,
     * 0x10 full refresh. The constructor's invalidateAll call replaces the -1 start value.
     */
    private long mDirtyFlags = -1;
    public final RelativeLayout rlKj;
    public final EnableChangedRelativeLayout rlOk;
    public final RelativeLayout rlTypeKj;
    public final RelativeLayout rlTypeYe;
    public final RelativeLayout rlYe;
    public final TextView tvAgreement;
    private final TextView tvBuyMoney;
    private final LinearLayout llNotice;
    private final TextView tvNotice;

    public final TextView tvIntoBalance;

    public final TextView tvKj;
    public final TextView tvKjBank;
    public final TextView tvKjLimit;
    public final TextView tvPrefixKj;
    public final TextView tvPrefixYe;
    public final TextView tvTipKj;
    public final TextView tvYe;

    static {
        // 23 slots; slot 0, the root layout, holds the include_top_bar layout, and that include's
        // binding is stored in slot 5.
        INCLUDES = new IncludedLayouts(23);
        INCLUDES.setIncludes(0, new String[] { "include_top_bar" }, new int[] { 5 }, new int[] { R.layout.include_top_bar });
        // Views looked up by resource id rather than by binding tag get slots 6 to 22.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.id_rl_type_ye, 6);
        VIEW_IDS.put(R.id.id_rl_ye, 7);
        VIEW_IDS.put(R.id.id_iv_ye, 8);
        VIEW_IDS.put(R.id.id_tv_prefix_ye, 9);
        VIEW_IDS.put(R.id.id_tv_ye, 10);
        VIEW_IDS.put(R.id.id_rl_type_kj, 11);
        VIEW_IDS.put(R.id.id_rl_kj, 12);
        VIEW_IDS.put(R.id.id_iv_kj, 13);
        VIEW_IDS.put(R.id.id_tv_prefix_kj, 14);
        VIEW_IDS.put(R.id.id_tv_kj, 15);
        VIEW_IDS.put(R.id.id_tv_kj_bank, 16);
        VIEW_IDS.put(R.id.id_tv_kj_limit, 17);
        VIEW_IDS.put(R.id.id_tv_tip_kj, 18);
        VIEW_IDS.put(R.id.id_layout_agreement, 19);
        VIEW_IDS.put(R.id.id_iv_agreement, 20);
        VIEW_IDS.put(R.id.id_tv_agreement, 21);
        VIEW_IDS.put(R.id.id_rl_ok, 22);
    }

    public YecIntoNextBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 reserves two observer slots: 0 for the model and 1 for the top bar, matching the
        // cases in onFieldChange.
        super(bindingComponent, root, 2);
        // The returned array is indexed by slot, and each cast below must match the view type at
        // that slot or a ClassCastException is thrown.
        Object[] objs = mapBindings(bindingComponent, root, 23, INCLUDES,
                VIEW_IDS);
        this.includeTopBar = (IncludeTopBarBinding) objs[5];
        this.ivAgreement = (ImageView) objs[20];
        this.ivKj = (ImageView) objs[13];
        this.ivYe = (ImageView) objs[8];
        this.layoutAgreement = (LinearLayout) objs[19];
        this.rootLayout = (LinearLayout) objs[0];
        // Views in slots 0 to 4 were located by their binding tags, which are cleared once the
        // view is captured.
        this.rootLayout.setTag(null);
        this.rlKj = (RelativeLayout) objs[12];
        this.rlOk = (EnableChangedRelativeLayout) objs[22];
        this.rlTypeKj = (RelativeLayout) objs[11];
        this.rlTypeYe = (RelativeLayout) objs[6];
        this.rlYe = (RelativeLayout) objs[7];
        this.tvAgreement = (TextView) objs[21];
        this.tvKj = (TextView) objs[15];
        this.tvKjBank = (TextView) objs[16];
        this.tvKjLimit = (TextView) objs[17];
        this.tvPrefixKj = (TextView) objs[14];
        this.tvPrefixYe = (TextView) objs[9];
        this.tvTipKj = (TextView) objs[18];
        this.tvIntoBalance = (TextView) objs[2];
        this.tvIntoBalance.setTag(null);
        this.tvYe = (TextView) objs[10];
        this.tvBuyMoney = (TextView) objs[1];
        this.tvBuyMoney.setTag(null);
        this.llNotice = (LinearLayout) objs[3];
        this.llNotice.setTag(null);
        this.tvNotice = (TextView) objs[4];
        this.tvNotice.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x10 instead of OR-ing it loses nothing, because 0x10 is part of every
            // mask tested in executeBindings.
            this.mDirtyFlags = 0x10L;
        }
        // The child is invalidated as well, so the top bar is fully rebound when this pass calls
        // its executePendingBindings.
        this.includeTopBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, even before the scheduled pass runs. After that the
            // top bar binding is asked too.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.includeTopBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // 232 is the same id that setModel reports through notifyPropertyChanged. Any other id
            // returns false, telling the caller the variable was not accepted here.
            case 232:
                setModel((ProductBuyNextModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setModel(ProductBuyNextModel model) {
        // Slot 0 now listens to this model instead of any previous one, so the model's later
        // property changes reach onModelChange.
        updateRegistration(0, model);
        this.model = model;
        synchronized (this) {
            // 0x1 is in both the 0x19 and 0x15 masks, so a new model, null included, recomputes
            // the balance and buy money texts but leaves the notice alone.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(232);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the observer slot that fired, and fieldId is the property id reported by
        // the observed object.
        switch (localFieldId) {
            case 0:
                return onModelChange((ProductBuyNextModel) object, fieldId);
            case 1:
                return onTopBarChange((IncludeTopBarBinding) object, fieldId);
        }
        return false;
    }

    // 0x4 rebinds the buy money text, 0x8 the available balance text
    private boolean onModelChange(ProductBuyNextModel changedModel, int fieldId) {
        // Returning true requests a rebind. Any id not listed returns false and marks nothing.
        switch (fieldId) {
            case 57:
                synchronized (this) {
                    this.mDirtyFlags |= 0x4;
                }
                return true;
            case 28:
                synchronized (this) {
                    this.mDirtyFlags |= 0x8;
                }
                return true;
            // Field id 0 sets 0x1, the same bit as replacing the model, so both texts are
            // refreshed.
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 0x1;
                }
                return true;
        }
        return false;
    }

    private boolean onTopBarChange(IncludeTopBarBinding childBinding, int fieldId) {
        switch (fieldId) {
            // Returning true makes this binding rebind, and that pass ends by running the top
            // bar's pending bindings.
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 0x2;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing under the lock means a change that lands during the pass sets
            // fresh bits for the next pass instead of being wiped.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        java.lang.String formattedAvaBalance = null;
        java.lang.String formattedBuyMoney = null;
        java.lang.String noticeMessage = null;
        java.lang.String unitYuan = null;
        java.lang.String buyMoneyText = null;
        int noticeVisibility = 0;

        com.prilator.model.ProductBuyNextModel model = this.model;
        boolean noticeEmpty = false;
        java.lang.String balancePrefixText = null;
        java.lang.String balanceText = null;
        // 0x1d is 0x10|0x8|0x4|0x1, which covers any model-related bit or a full refresh.
        if ((dirtyFlags & 0x1dL) != 0) {
            // 0x19 is 0x10|0x8|0x1. For example, a field id 28 change sets only 0x8: 0x8 & 0x19 is
            // 0x8, so the balance text is rebuilt, while 0x8 & 0x15 is 0, so the buy money text is
            // skipped.
            if ((dirtyFlags & 0x19L) != 0) {
                // A null model sends null to StringUtils.formatMoney, so the shown amount is
                // whatever that method returns for null.
                formattedAvaBalance = StringUtils.formatMoney(model != null ? model.getAvaBalance() : null);
                // The text is built as the into-balance string, then the formatted amount, then
                // the unit string, all read from tvIntoBalance's resources.
                balancePrefixText = (tvIntoBalance.getResources().getString(R.string.yuecun_into_balance)) + (formattedAvaBalance);
                balanceText = balancePrefixText + (tvIntoBalance.getResources().getString(R.string.unit_yuan));
            }
            if ((dirtyFlags & 0x15L) != 0) {
                formattedBuyMoney = StringUtils.formatMoney(model != null ? model.getBuyMoney() : null);
                unitYuan = (tvBuyMoney.getResources().getString(R.string.unit_yuan));
                buyMoneyText = formattedBuyMoney + unitYuan;
            }
        }
        // The notice is read only on a full refresh. A later change to AppConstants.noticeMessage
        // therefore appears only after another invalidateAll.
        if ((dirtyFlags & 0x10L) != 0) {
            noticeMessage = AppConstants.noticeMessage;
            noticeEmpty = StringUtils.isEmpty(noticeMessage);
            if ((dirtyFlags & 0x10L) != 0) {
                if (noticeEmpty) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            // 0x8 is View.GONE and 0x0 is View.VISIBLE, so the whole notice row is hidden whenever
            // StringUtils.isEmpty says the message is empty.
            noticeVisibility = noticeEmpty ? 0x8 : 0x0;
        }

        // These are the same masks as above, so each view is written only in a pass that computed
        // its text.
        if ((dirtyFlags & 0x15L) != 0) {
            TextViewBindingAdapter.setText(tvBuyMoney, buyMoneyText);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(tvIntoBalance, balanceText);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            llNotice.setVisibility(noticeVisibility);
            TextViewBindingAdapter.setText(tvNotice, noticeMessage);
        }
        // Runs on every pass, whichever bits were set.
        includeTopBar.executePendingBindings();
    }

    public static YecIntoNextBinding bind(android.view.View view, DataBindingComponent bindingComponent) {
        // The literal is compared first, so a null tag also fails the check and throws.
        if (!"layout/activity_yec_into_next_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new YecIntoNextBinding(bindingComponent, view);
    }
}
