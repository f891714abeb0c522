/*
 * Binds an observed CoinInfo to two TextViews, the available balance and the frozen amount. Each
 * text is StringUtils.formatDecimal(value, 0) followed by a unit string resource, and the screen
 * also hosts an included top bar with its own binding. Setters and change callbacks only set bits
 * in mDirtyFlags and request a rebind. executeBindings then takes and clears the bits, rewrites
 * just the texts whose masks match, and runs the top bar's pending bindings.
 */
package com.prilator.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilator.android.R;
import com.prilator.model.CoinInfo;
import com.prilator.util.StringUtils;
import com.prilator.view.MultipleStatusView;

public class ActivityCoinHomeBinding extends ViewDataBinding {
    /**
     * Seven slots; include_top_bar fills slot 3 inside the root at slot 0, so bindings[3] holds a
     * binding, not a view.
     */
    private static final IncludedLayouts sIncludes = new IncludedLayouts(7);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final IncludeTopBarBinding includeTopBar;
    public final MultipleStatusView msvContent;
    public final RelativeLayout rlBottom;
    public final LinearLayout rlContent;
    private final RelativeLayout rootLayout;
    private final TextView tvAvaBalance;
    private final TextView tvFreezeDyb;
    private CoinInfo coinInfo;
    /**
     * Bits: 1 top bar, 2 whole CoinInfo, 4 CoinInfo field 28, 8 field 138, 16 full invalidation.
     * The starting -1 lasts only until the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes.setIncludes(0, new String[]{"include_top_bar"}, new int[]{3}, new int[]{R.layout.include_top_bar});
        sViewsWithIds.put(R.id.id_rl_bottom, 4);
        sViewsWithIds.put(R.id.id_msv_content, 5);
        sViewsWithIds.put(R.id.id_rl_content, 6);
    }

    public ActivityCoinHomeBinding(DataBindingComponent bindingComponent, View root) {
        // Two observed local fields: 0 is the top bar, 1 the CoinInfo.
        super(bindingComponent, root, 2);
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.includeTopBar = (IncludeTopBarBinding) bindings[3];
        this.msvContent = (MultipleStatusView) bindings[5];
        this.rlBottom = (RelativeLayout) bindings[4];
        this.rlContent = (LinearLayout) bindings[6];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvAvaBalance = (TextView) bindings[1];
        this.tvAvaBalance.setTag(null);
        this.tvFreezeDyb = (TextView) bindings[2];
        this.tvFreezeDyb.setTag(null);
        setRootTag(root);
        // Must come after includeTopBar is assigned, since invalidateAll calls into it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 alone matches both text masks, 22 and 26, on the next pass.
            this.mDirtyFlags = 16L;
        }
        this.includeTopBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // With no local bits left, the included top bar may still be pending.
        return this.includeTopBar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean z = true;
        switch (variableId) {
            // Only id 72 is accepted; others return false, and a non-CoinInfo value under 72
            // throws ClassCastException.
            case 72:
                setCoinInfo((CoinInfo) variable);
                break;
            default:
                z = false;
                break;
        }
        return z;
    }

    public void setCoinInfo(CoinInfo coinInfo) {
        // Moves observation of local field 1 to the new object so its field changes reach
        // onChangeCoinInfo.
        updateRegistration(1, coinInfo);
        this.coinInfo = coinInfo;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeIncludeTopBar((IncludeTopBarBinding) object, fieldId);
            case 1:
                return onChangeCoinInfo((CoinInfo) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeIncludeTopBar(IncludeTopBarBinding includeTopBarBinding, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeCoinInfo(CoinInfo coinInfo, int fieldId) {
        // Field 0 marks both texts via bit 2; fields 28 and 138 mark one text each via bits 4 and
        // 8; returning true makes the caller request a rebind.
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
            case 28:
                synchronized (this) {
                    this.mDirtyFlags |= 4;
                }
                return true;
            case 138:
                synchronized (this) {
                    this.mDirtyFlags |= 8;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        String freezeDybText = null;
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so a change landing mid-pass sets fresh bits for
            // the next pass instead of being wiped.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        CoinInfo coinInfo = this.coinInfo;
        String avaBalanceText = null;
        // 22 covers the balance text, 26 the frozen text; both rebuild when the whole object changes
        if ((dirtyFlags & 30) != 0) {
            if ((dirtyFlags & 22) != 0) {
                // Example: if only field 28 changed, flags are 4; 4 & 22 is 4, so this text is
                // rebuilt, while 4 & 26 is 0 and the frozen text stays as it is.
                avaBalanceText = StringUtils.formatDecimal(coinInfo != null ? coinInfo.getAvaBalance() : null, 0)
                        + this.tvAvaBalance.getResources().getString(R.string.unit_ge);
            }
            if ((dirtyFlags & 26) != 0) {
                freezeDybText = StringUtils.formatDecimal(coinInfo != null ? coinInfo.getFreezeDyb() : null, 0)
                        + this.tvFreezeDyb.getResources().getString(R.string.unit_ge);
            }
        }
        if ((dirtyFlags & 22) != 0) {
            TextViewBindingAdapter.setText(this.tvAvaBalance, avaBalanceText);
        }
        if ((dirtyFlags & 26) != 0) {
            TextViewBindingAdapter.setText(this.tvFreezeDyb, freezeDybText);
        }
        this.includeTopBar.executePendingBindings();
    }

    public static ActivityCoinHomeBinding bind(View view, DataBindingComponent bindingComponent) {
        // A null or different tag makes equals false, so the call throws and reports the tag
        // found.
        if ("layout/activity_coin_home_0".equals(view.getTag())) {
            return new ActivityCoinHomeBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
