/*
 * Binds a YecToPlus model and a shared tip string onto the screen's text views, alongside an
 * included top bar. setYecToPlus stores the model and sets dirty bit 0x2, a top-bar change sets
 * 0x1, and invalidateAll sets 0x4. executeBindings reads the bits under the lock and refreshes
 * only what they cover. Model fields are copied to text under 0x2 or 0x4. The tip from
 * AppConstants is read, and its layout shown or hidden, only under 0x4, so a later change to that
 * constant appears only after invalidateAll.
 */
package com.prilator.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilator.android.R;
import com.prilator.common.AppConstants;
import com.prilator.model.YecToPlus;
import com.prilator.util.StringUtil;
import com.prilator.view.MultipleStatusView;
import com.prilator.view.layout.EnableChangedRelativeLayout;

import java.math.BigDecimal;

public class ActivityYecToPlusBinding extends ViewDataBinding {
    /**
     * Slot 0 includes include_top_bar into slot 8, after the seven bound views in slots 1 to 7.
     */
    private static final IncludedLayouts sIncludes;
    /**
     * Slots 9 to 14 hold the views found by id. Slots 1 to 7 are the bound views kept in private
     * fields.
     */
    private static final SparseIntArray sViewsWithIds;
    public final ImageView agreementIcon;
    public final LinearLayout agreementLayout;
    public final IncludeTopBarBinding topBar;
    public final MultipleStatusView statusView;
    public final LinearLayout contentLayout;
    public final EnableChangedRelativeLayout okLayout;
    public final TextView agreementText;
    private final LinearLayout rootLayout;
    private final TextView productNameText;
    private final TextView rateText;
    private final TextView minMoneyText;
    private final TextView intoMoneyText;
    private final TextView yuecunSumText;
    private final LinearLayout tipLayout;
    private final TextView tipText;
    /**
     * Model last passed to setYecToPlus. When it is null, product name and rate are set as null
     * text and the money helpers receive null.
     */
    private YecToPlus yecToPlus;
    /**
     * Bits: 0x1 means the top bar changed, 0x2 means the model was replaced and 0x4 means a full
     * rebind. 0x8 and 0x10 appear only in the local copy inside executeBindings.
     */
    private long mDirtySet = -1;

    static {
        sIncludes = new IncludedLayouts(15);
        sIncludes.setIncludes(0,
                new String[]{"include_top_bar"},
                new int[]{8},
                new int[]{R.layout.include_top_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.id_msv_content, 9);
        sViewsWithIds.put(R.id.id_rl_content, 10);
        sViewsWithIds.put(R.id.id_layout_agreement, 11);
        sViewsWithIds.put(R.id.id_iv_agreement, 12);
        sViewsWithIds.put(R.id.id_tv_agreement, 13);
        sViewsWithIds.put(R.id.id_rl_ok, 14);
    }

    public ActivityYecToPlusBinding(DataBindingComponent bindingComponent, View root) {
        // One observed local field, the top bar.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.agreementIcon = (ImageView) bindings[12];
        this.agreementLayout = (LinearLayout) bindings[11];
        this.topBar = (IncludeTopBarBinding) bindings[8];
        this.statusView = (MultipleStatusView) bindings[9];
        this.contentLayout = (LinearLayout) bindings[10];
        this.okLayout = (EnableChangedRelativeLayout) bindings[14];
        this.agreementText = (TextView) bindings[13];
        this.rootLayout = (LinearLayout) bindings[0];
        // Each bound view's tag is cleared once the view is captured. The root then gets this
        // binding through setRootTag.
        this.rootLayout.setTag(null);
        this.productNameText = (TextView) bindings[1];
        this.productNameText.setTag(null);
        this.rateText = (TextView) bindings[2];
        this.rateText.setTag(null);
        this.minMoneyText = (TextView) bindings[3];
        this.minMoneyText.setTag(null);
        this.intoMoneyText = (TextView) bindings[4];
        this.intoMoneyText.setTag(null);
        this.yuecunSumText = (TextView) bindings[5];
        this.yuecunSumText.setTag(null);
        this.tipLayout = (LinearLayout) bindings[6];
        this.tipLayout.setTag(null);
        this.tipText = (TextView) bindings[7];
        this.tipText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets 0x4, which covers both the model texts and the tip, and invalidates the top bar.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtySet = 0x4L;
        }
        topBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtySet != 0) {
                return true;
            }
        }
        if (topBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Id 232 is the only accepted variable, and its value must be a YecToPlus or the cast throws
     * ClassCastException. Other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 232:
                setYecToPlus((YecToPlus) variable);
                return true;
            default:
                return false;
        }
    }

    /**
     * Stores the model before setting 0x2, so the scheduled pass reads the new value.
     * notifyPropertyChanged then tells this binding's observers that id 232 changed.
     */
    public void setYecToPlus(YecToPlus yecToPlus) {
        this.yecToPlus = yecToPlus;
        synchronized (this) {
            mDirtySet |= 0x2L;
        }
        notifyPropertyChanged(232);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeTopBar((IncludeTopBarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTopBar(IncludeTopBarBinding ViewBinding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtySet |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtySet = 0;
        synchronized (this) {
            dirtySet = this.mDirtySet;
            this.mDirtySet = 0;
        }
        BigDecimal yecToPlusYuecunSumMoney = null;
        String yecToPlusRate = null;
        String stringValueOfYuecunSumMoney = null;
        String stringValueOfIntoMoney = null;
        YecToPlus yecToPlus = this.yecToPlus;
        BigDecimal yecToPlusIntoMoney = null;
        String yecToPlusProductName = null;
        String stringFormatedMinMoneybMinmoney = null;
        BigDecimal yecToPlusMinMoney = null;

        // Bits 0x2 or 0x4 (mask 0x6) mean the model must be read. For example, after setYecToPlus
        // on a bound screen the bits are 0x2: 0x2 & 0x6 is nonzero, so the texts update, while 0x2
        // & 0x4 is zero, so the tip is left alone.
        if ((dirtySet & 0x6L) != 0) {

            // With a null model all five values stay null and are still passed to the formatting
            // calls below.
            if (yecToPlus != null) {
                yecToPlusYuecunSumMoney = yecToPlus.getYuecunSumMoney();
                yecToPlusRate = yecToPlus.getRate();
                yecToPlusIntoMoney = yecToPlus.getIntoMoney();
                yecToPlusProductName = yecToPlus.getProductName();
                yecToPlusMinMoney = yecToPlus.getMinMoney();
            }


            stringValueOfYuecunSumMoney = StringUtil.formatMoney(yecToPlusYuecunSumMoney);
            stringValueOfIntoMoney = StringUtil.formatMoney(yecToPlusIntoMoney);

            // The minimum money is formatted with scale 0, and the common_desc_min_b string
            // resource, resolved through the text view's resources, is appended.
            String minMoney = StringUtil.formatMoneyWithScale(yecToPlusMinMoney, 0);
            String strMin = this.minMoneyText.getResources().getString(R.string.common_desc_min_b);
            stringFormatedMinMoneybMinmoney = minMoney + strMin;
        }
        boolean tipTextIsNull = false;
        int tipTextVisibility = 0;
        String stringTipText = null;
        // The tip comes from a static field in AppConstants, not from the model, so it is
        // refreshed only on a full rebind.
        if ((dirtySet & 0x4L) != 0) {

            stringTipText = AppConstants.yecToPlusTip;
            tipTextIsNull = StringUtil.isEmpty(stringTipText);
            // Records the branch taken in the local bits: 0x10 for an empty tip, 0x8 otherwise.
            if ((dirtySet & 0x4L) != 0) {
                if (tipTextIsNull) {
                    dirtySet |= 0x10L;
                } else {
                    dirtySet |= 0x8L;
                }
            }

            // An empty tip hides the whole tip layout with GONE, so it takes no space; any other
            // value shows it.
            tipTextVisibility = tipTextIsNull ? View.GONE : View.VISIBLE;
        }
        // The views are written only after every value is computed, and each text view gets its
        // value only when bit 0x2 or 0x4 is set.
        if ((dirtySet & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.productNameText, yecToPlusProductName);
            TextViewBindingAdapter.setText(this.rateText, yecToPlusRate);
            TextViewBindingAdapter.setText(this.minMoneyText, stringFormatedMinMoneybMinmoney);
            TextViewBindingAdapter.setText(this.intoMoneyText, stringValueOfIntoMoney);
            TextViewBindingAdapter.setText(this.yuecunSumText, stringValueOfYuecunSumMoney);
        }
        if ((dirtySet & 0x4L) != 0) {
            this.tipLayout.setVisibility(tipTextVisibility);
            TextViewBindingAdapter.setText(this.tipText, stringTipText);
        }
        // The top bar binds last, on every pass, whatever bits were set.
        this.topBar.executePendingBindings();
    }

    /**
     * Throws RuntimeException unless the view carries this layout's root tag.
     */
    public static ActivityYecToPlusBinding bind(View view, DataBindingComponent bindingComponent) {
        if (!"layout/activity_yec_to_plus_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityYecToPlusBinding(bindingComponent, view);
    }
}
