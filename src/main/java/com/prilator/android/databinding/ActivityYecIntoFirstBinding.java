/*
 * Binds three text views, a notice row and an included top bar to a single YecInto model through
 * Android data binding. setYecInto sets dirty bit 0x2 and invalidateAll sets 0x4. executeBindings
 * formats the two balances and shows the earnings date for either bit, but reads the constant
 * notice only on a full refresh. The included top bar binding is invalidated, checked for pending
 * work and executed together with this one, so callers drive only the outer binding.
 */
package com.prilator.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilator.android.R;
import com.prilator.common.AppConstants;
import com.prilator.model.YecInto;
import com.prilator.util.StringUtils;
import com.prilator.view.MultipleStatusView;
import com.prilator.view.layout.EnableChangedRelativeLayout;

import java.math.BigDecimal;

public class ActivityYecIntoFirstBinding extends ViewDataBinding {

    private static final IncludedLayouts INCLUDES;

    private static final SparseIntArray sViewsWithIds;

    static {
        // The root (slot 0) includes include_top_bar, and its binding object goes into slot 6 of
        // the 15-slot array.
        INCLUDES = new IncludedLayouts(15);
        INCLUDES.setIncludes(0, new String[]{"include_top_bar"}, new int[]{6}, new int[]{R.layout.include_top_bar});
        // Views without binding expressions are found by id and placed in slots 7–14.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.id_msv_content, 7);
        sViewsWithIds.put(R.id.id_rl_content, 8);
        sViewsWithIds.put(R.id.id_tv_amount, 9);
        sViewsWithIds.put(R.id.id_rl_all, 10);
        sViewsWithIds.put(R.id.id_rl_clear_amount, 11);
        sViewsWithIds.put(R.id.id_et_amount, 12);
        sViewsWithIds.put(R.id.id_tv_money_ch, 13);
        sViewsWithIds.put(R.id.id_rl_ok, 14);
    }
    // views
    public final EditText etAmount;
    public final IncludeTopBarBinding includeTopBar;
    public final MultipleStatusView msvContent;
    public final RelativeLayout rlAll;
    public final RelativeLayout rlClearAmount;
    public final LinearLayout llContent;
    public final EnableChangedRelativeLayout rlOk;
    public final TextView tvAmount;
    public final TextView tvMoneyCh;
    private final LinearLayout llRoot;
    private final TextView tvYuecunBalance;
    private final TextView tvAvaBalance;
    private final TextView tvEarnDate;
    private final LinearLayout llNotice;
    private final TextView tvNotice;
    // variables
    private YecInto yecInto;

    public ActivityYecIntoFirstBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 passed to super reserves one observable local field, id 0, which onFieldChange
        // treats as the top bar.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 15, INCLUDES, sViewsWithIds);
        this.etAmount = (EditText) bindings[12];
        this.includeTopBar = (IncludeTopBarBinding) bindings[6];
        this.msvContent = (MultipleStatusView) bindings[7];
        this.rlAll = (RelativeLayout) bindings[10];
        this.rlClearAmount = (RelativeLayout) bindings[11];
        this.llContent = (LinearLayout) bindings[8];
        this.rlOk = (EnableChangedRelativeLayout) bindings[14];
        this.tvAmount = (TextView) bindings[9];
        this.tvMoneyCh = (TextView) bindings[13];
        this.llRoot = (LinearLayout) bindings[0];
        this.llRoot.setTag(null);
        this.tvYuecunBalance = (TextView) bindings[1];
        this.tvYuecunBalance.setTag(null);
        this.tvAvaBalance = (TextView) bindings[2];
        this.tvAvaBalance.setTag(null);
        this.tvEarnDate = (TextView) bindings[3];
        this.tvEarnDate.setTag(null);
        this.llNotice = (LinearLayout) bindings[4];
        this.llNotice.setTag(null);
        this.tvNotice = (TextView) bindings[5];
        this.tvNotice.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x4 alone forces every binding of this layout, while the included top bar keeps
                // its own dirty state and is invalidated separately.
                mDirtyFlags = 0x4L;
        }
        includeTopBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, because executeBindings runs it at the
        // end.
        if (includeTopBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 390 is accepted, and any other id returns false without storing anything.
        boolean variableSet = true;
        switch(variableId) {
            case 390 :
                setYecInto((YecInto) variable);
                break;
            default :
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setYecInto(YecInto yecInto) {
        // The model is stored without updateRegistration, so the views refresh only when this
        // setter is called again, not when values inside YecInto change.
        this.yecInto = yecInto;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(390);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTopBarChanged((IncludeTopBarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 sets 0x1 and returns true, which makes the base class schedule a rebind; any
     * other id returns false.
     */
    private boolean onTopBarChanged(IncludeTopBarBinding TopBar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes the bits and clears them under the lock, so a change during the pass waits for the
        // next one. 0x6 means a new YecInto or a full refresh.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BigDecimal yecIntoAvaBalance = null;
        YecInto yecInto = this.yecInto;
        BigDecimal yecIntoYuecunAvaBalance = null;
        String yecIntoGetEarningsDate = null;
        String yecIntoYuecunAvaBalanceText;
        String yecIntoAvaBalanceText;
        boolean getEarningsDateJavaLangObjectNull;
        if ((dirtyFlags & 0x6L) != 0) {
            // A null yecInto leaves all three values null, and those nulls are still passed to
            // formatAmount and to tvEarnDate.
            if (yecInto != null) {
                yecIntoAvaBalance = yecInto.getAvaBalance();
                yecIntoYuecunAvaBalance = yecInto.getYuecunAvaBalance();
                yecIntoGetEarningsDate = yecInto.getGetEarningsDate();
            }
            yecIntoAvaBalanceText = StringUtils.formatAmount(yecIntoAvaBalance);
            yecIntoYuecunAvaBalanceText = StringUtils.formatAmount(yecIntoYuecunAvaBalance);
            getEarningsDateJavaLangObjectNull = yecIntoGetEarningsDate == null;
            if ((dirtyFlags & 0x6L) != 0) {
                if (getEarningsDateJavaLangObjectNull) {
                        dirtyFlags |= 0x10L;
                } else {
                        dirtyFlags |= 0x8L;
                }
            }
        } else {
            yecIntoGetEarningsDate = null;
            yecIntoAvaBalanceText = null;
            yecIntoYuecunAvaBalanceText = null;
            getEarningsDateJavaLangObjectNull = false;
        }
        String tvNoticeText;
        int noticeVisibility;
        // The notice comes from AppConstants, so it is read and checked only on a full refresh
        // (0x4), not when YecInto changes.
        if ((dirtyFlags & 0x4L) != 0) {
            tvNoticeText = AppConstants.yecIntoNotice;
            boolean noticeEmpty = StringUtils.isEmpty(tvNoticeText);
            if ((dirtyFlags & 0x4L) != 0) {
                if (noticeEmpty) {
                        dirtyFlags |= 0x40L;
                } else {
                        dirtyFlags |= 0x20L;
                }
            }
            // hide the notice row when there is no notice text
            noticeVisibility = noticeEmpty ? View.GONE : View.VISIBLE;
        } else {
            tvNoticeText = null;
            noticeVisibility = 0;
        }
        // The earnings date is shown as the model's raw string. Outside 0x6 it is null, but it is
        // then not written.
        String earningsDateText = (dirtyFlags & 0x6L) != 0
                ? (getEarningsDateJavaLangObjectNull ? yecIntoGetEarningsDate : yecIntoGetEarningsDate)
                : null;

        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.tvYuecunBalance, yecIntoYuecunAvaBalanceText);
            TextViewBindingAdapter.setText(this.tvAvaBalance, yecIntoAvaBalanceText);
            TextViewBindingAdapter.setText(this.tvEarnDate, earningsDateText);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.llNotice.setVisibility(noticeVisibility);
            TextViewBindingAdapter.setText(this.tvNotice, tvNoticeText);
        }
        // Runs the top bar's pending bindings at the end of every pass, even when this binding had
        // no bits set.
        includeTopBar.executePendingBindings();
    }

    public static ActivityYecIntoFirstBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a root tagged for this layout and throws for any other view before mapping
        // slots.
        if (!"layout/activity_yec_into_first_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityYecIntoFirstBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
