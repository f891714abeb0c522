/*
 * Binds the smart-product detail screen: it maps a 48-slot view tree into typed fields, holds one
 * SmartProductModel variable and writes model-derived text and visibility into eight bound views.
 * setModel, reached directly or through setVariable, registers the model for change callbacks and
 * marks it dirty. onFieldChange turns each reported property into its own bit in the shared
 * mDirtyFlags. executeBindings takes and clears those flags under the lock, recomputes only the
 * values whose masks match, then writes them to the views. invalidateAll sets bit 0x20, which
 * every mask contains, so it also re-reads the static tip text and the fixed rate label.
 */
package com.prilator.android.databinding;

import android.view.View;

public class ActivityProductSmartBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 48 slots; the top-bar include fills slot 9 under the root in slot 0. Slots 1 to 8 are
        // not in the id map below; they are the views that executeBindings writes.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(48);
        sIncludes.setIncludes(0, 
            new String[] {"include_top_bar"},
            new int[] {9},
            new int[] {com.prilator.android.R.layout.include_top_bar});
        // Id map for slots 10 to 47; each index must match the cast on that slot in the
        // constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.prilator.android.R.id.id_msv_content, 10);
        sViewsWithIds.put(com.prilator.android.R.id.id_rl_content, 11);
        sViewsWithIds.put(com.prilator.android.R.id.layout_buy, 12);
        sViewsWithIds.put(com.prilator.android.R.id.id_iv_calculator, 13);
        sViewsWithIds.put(com.prilator.android.R.id.id_rl_buy, 14);
        sViewsWithIds.put(com.prilator.android.R.id.id_tv_buy, 15);
        sViewsWithIds.put(com.prilator.android.R.id.id_tv_remain_prefix, 16);
        sViewsWithIds.put(com.prilator.android.R.id.id_tv_remain_value, 17);
        sViewsWithIds.put(com.prilator.android.R.id.id_sv_detail, 18);
        sViewsWithIds.put(com.prilator.android.R.id.layout_content, 19);
        sViewsWithIds.put(com.prilator.android.R.id.id_layout_tip, 20);
        sViewsWithIds.put(com.prilator.android.R.id.id_pcfl_detail, 21);
        sViewsWithIds.put(com.prilator.android.R.id.sv_inside, 22);
        sViewsWithIds.put(com.prilator.android.R.id.layout_refresh, 23);
        sViewsWithIds.put(com.prilator.android.R.id.id_iv_remind, 24);
        sViewsWithIds.put(com.prilator.android.R.id.id_rl_yield_container, 25);
        sViewsWithIds.put(com.prilator.android.R.id.id_rl_yield, 26);
        sViewsWithIds.put(com.prilator.android.R.id.id_tv_yield, 27);
        sViewsWithIds.put(com.prilator.android.R.id.id_rl_yield_increase, 28);
        sViewsWithIds.put(com.prilator.android.R.id.id_tv_yield_start, 29);
        sViewsWithIds.put(com.prilator.android.R.id.id_tv_yield_to, 30);
        sViewsWithIds.put(com.prilator.android.R.id.id_tv_yield_plus, 31);
        sViewsWithIds.put(com.prilator.android.R.id.id_tv_yield_end, 32);
        sViewsWithIds.put(com.prilator.android.R.id.id_layout_help, 33);
        sViewsWithIds.put(com.prilator.android.R.id.layout_yield_desc, 34);
        sViewsWithIds.put(com.prilator.android.R.id.tv_tag, 35);
        sViewsWithIds.put(com.prilator.android.R.id.id_tv_yield_desc, 36);
        sViewsWithIds.put(com.prilator.android.R.id.id_tv_term, 37);
        sViewsWithIds.put(com.prilator.android.R.id.id_tv_term_key, 38);
        sViewsWithIds.put(com.prilator.android.R.id.id_ll_level, 39);
        sViewsWithIds.put(com.prilator.android.R.id.id_rl_notice, 40);
        sViewsWithIds.put(com.prilator.android.R.id.id_iv_activity, 41);
        sViewsWithIds.put(com.prilator.android.R.id.id_vf_notice, 42);
        sViewsWithIds.put(com.prilator.android.R.id.id_layout_increase_container, 43);
        sViewsWithIds.put(com.prilator.android.R.id.id_layout_increase_chart, 44);
        sViewsWithIds.put(com.prilator.android.R.id.id_tv_cycle_day, 45);
        sViewsWithIds.put(com.prilator.android.R.id.iv_chart, 46);
        sViewsWithIds.put(com.prilator.android.R.id.iv_bell, 47);
    }
    // views
    public final com.prilator.android.databinding.IncludeTopBarBinding topBar;
    public final android.widget.ImageView ivActivity;
    public final android.widget.ImageView ivCalculator;
    public final android.widget.ImageView ivRemind;
    public final android.widget.RelativeLayout layoutHelp;
    public final android.widget.RelativeLayout layoutIncreaseChart;
    public final android.widget.LinearLayout layoutIncreaseContainer;
    public final android.widget.LinearLayout layoutTip;
    public final android.widget.LinearLayout llLevel;
    public final com.prilator.view.MultipleStatusView msvContent;
    public final in.srain.cube.views.ptr.PtrFrameLayout pcflDetail;
    public final com.prilator.view.layout.EnableChangedRelativeLayout rlBuy;
    public final android.widget.RelativeLayout rlContent;
    public final android.widget.RelativeLayout rlNotice;
    public final android.widget.RelativeLayout rlYield;
    public final android.widget.RelativeLayout rlYieldContainer;
    public final android.widget.RelativeLayout rlYieldIncrease;
    public final com.prilator.view.SmartProductScrollView svDetail;
    public final android.widget.TextView tvBuy;
    public final android.widget.TextView tvCycleDay;
    public final android.widget.TextView tvRemainPrefix;
    public final android.widget.TextView tvRemainValue;
    public final android.widget.TextView tvTerm;
    public final android.widget.TextView tvTermKey;
    public final android.widget.TextView tvYield;
    public final android.widget.TextView tvYieldDesc;
    public final android.widget.TextView tvYieldEnd;
    public final android.widget.TextView tvYieldPlus;
    public final android.widget.TextView tvYieldStart;
    public final android.widget.TextView tvYieldTo;
    public final android.widget.ViewFlipper vfNotice;
    public final android.widget.ImageView ivBell;
    public final android.widget.ImageView ivChart;
    public final android.widget.RelativeLayout layoutBuy;
    public final android.widget.RelativeLayout layoutContent;
    public final android.widget.LinearLayout layoutRefresh;
    public final android.widget.LinearLayout layoutYieldDesc;
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.TextView sellTipText;
    private final android.widget.TextView minMoneyText;
    private final android.widget.TextView rateLabelText;
    private final android.view.View exampleDivider;
    private final android.widget.LinearLayout exampleLayout;
    private final android.widget.TextView exampleDescText;
    private final android.widget.LinearLayout tipLayout;
    private final android.widget.TextView tipText;
    public final com.prilator.view.SmartProductScrollView svInside;
    public final android.widget.TextView tvTag;
    // variables
    private com.prilator.model.SmartProductModel mModel;

    /**
     * Bit meanings: 0x1 model replaced or field 0 reported, 0x2 top bar changed, 0x4
     * detailSellTip, 0x8 minMoney, 0x10 detailExampleDesc, 0x20 full invalidation. The initial
     * all-ones value is overwritten with 0x20 by the constructor's invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityProductSmartBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Two observed local fields: the model at local id 0 and the top bar at local id 1.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 48, sIncludes, sViewsWithIds);
        this.topBar = (com.prilator.android.databinding.IncludeTopBarBinding) bindings[9];
        this.ivActivity = (android.widget.ImageView) bindings[41];
        this.ivCalculator = (android.widget.ImageView) bindings[13];
        this.ivRemind = (android.widget.ImageView) bindings[24];
        this.layoutHelp = (android.widget.RelativeLayout) bindings[33];
        this.layoutIncreaseChart = (android.widget.RelativeLayout) bindings[44];
        this.layoutIncreaseContainer = (android.widget.LinearLayout) bindings[43];
        this.layoutTip = (android.widget.LinearLayout) bindings[20];
        this.llLevel = (android.widget.LinearLayout) bindings[39];
        this.msvContent = (com.prilator.view.MultipleStatusView) bindings[10];
        this.pcflDetail = (in.srain.cube.views.ptr.PtrFrameLayout) bindings[21];
        this.rlBuy = (com.prilator.view.layout.EnableChangedRelativeLayout) bindings[14];
        this.rlContent = (android.widget.RelativeLayout) bindings[11];
        this.rlNotice = (android.widget.RelativeLayout) bindings[40];
        this.rlYield = (android.widget.RelativeLayout) bindings[26];
        this.rlYieldContainer = (android.widget.RelativeLayout) bindings[25];
        this.rlYieldIncrease = (android.widget.RelativeLayout) bindings[28];
        this.svDetail = (com.prilator.view.SmartProductScrollView) bindings[18];
        this.tvBuy = (android.widget.TextView) bindings[15];
        this.tvCycleDay = (android.widget.TextView) bindings[45];
        this.tvRemainPrefix = (android.widget.TextView) bindings[16];
        this.tvRemainValue = (android.widget.TextView) bindings[17];
        this.tvTerm = (android.widget.TextView) bindings[37];
        this.tvTermKey = (android.widget.TextView) bindings[38];
        this.tvYield = (android.widget.TextView) bindings[27];
        this.tvYieldDesc = (android.widget.TextView) bindings[36];
        this.tvYieldEnd = (android.widget.TextView) bindings[32];
        this.tvYieldPlus = (android.widget.TextView) bindings[31];
        this.tvYieldStart = (android.widget.TextView) bindings[29];
        this.tvYieldTo = (android.widget.TextView) bindings[30];
        this.vfNotice = (android.widget.ViewFlipper) bindings[42];
        this.ivBell = (android.widget.ImageView) bindings[47];
        this.ivChart = (android.widget.ImageView) bindings[46];
        this.layoutBuy = (android.widget.RelativeLayout) bindings[12];
        this.layoutContent = (android.widget.RelativeLayout) bindings[19];
        this.layoutRefresh = (android.widget.LinearLayout) bindings[23];
        this.layoutYieldDesc = (android.widget.LinearLayout) bindings[34];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Slots 0 to 8 have their tags cleared once mapped; apart from the root, these are the
        // views executeBindings writes.
        this.rootLayout.setTag(null);
        this.sellTipText = (android.widget.TextView) bindings[1];
        this.sellTipText.setTag(null);
        this.minMoneyText = (android.widget.TextView) bindings[2];
        this.minMoneyText.setTag(null);
        this.rateLabelText = (android.widget.TextView) bindings[3];
        this.rateLabelText.setTag(null);
        this.exampleDivider = (android.view.View) bindings[4];
        this.exampleDivider.setTag(null);
        this.exampleLayout = (android.widget.LinearLayout) bindings[5];
        this.exampleLayout.setTag(null);
        this.exampleDescText = (android.widget.TextView) bindings[6];
        this.exampleDescText.setTag(null);
        this.tipLayout = (android.widget.LinearLayout) bindings[7];
        this.tipLayout.setTag(null);
        this.tipText = (android.widget.TextView) bindings[8];
        this.tipText.setTag(null);
        this.svInside = (com.prilator.view.SmartProductScrollView) bindings[22];
        this.tvTag = (android.widget.TextView) bindings[35];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Setting 0x20 alone is enough, because each mask in executeBindings includes it,
                // so all model reads, the tip and the rate label are redone.
                mDirtyFlags = 0x20L;
        }
        topBar.invalidateAll();
        requestRebind();
    }

    /**
     * True while any own bit is set or while the top bar still has pending work.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (topBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 232 is accepted; a value of another type fails the cast with a
        // ClassCastException. Other ids return false.
        switch(variableId) {
            // model variable id
            case 232 :
                setModel((com.prilator.model.SmartProductModel) variable);
                break;
            default :
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setModel(com.prilator.model.SmartProductModel Model) {
        // Registers the model under local field 0, so its property changes reach onFieldChange
        // with localFieldId 0.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the model variable changed, then schedules
        // executeBindings rather than running it at once.
        notifyPropertyChanged(232);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids follow the constructor's count of two: 0 is the model, 1 the top bar.
        // Returning true asks for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.prilator.model.SmartProductModel) object, fieldId);
            case 1 :
                return onChangeTopBar((com.prilator.android.databinding.IncludeTopBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.prilator.model.SmartProductModel Model, int fieldId) {
        // Each known property id sets only its own bit, so only the views that depend on it are
        // redone. For example, id 230 sets 0x8, which only the 0x29 mask matches, so only
        // minMoneyText is rewritten. Unknown ids return false and cause no rebind.
        switch (fieldId) {
            case 0 :
                {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
            // model.detailExampleDesc
            case 106 :
                {
                    synchronized(this) {
                        mDirtyFlags |= 0x10L;
                    }
                    return true;
                }
            // model.detailSellTip
            case 107 :
                {
                    synchronized(this) {
                        mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
            // model.minMoney
            case 230 :
                {
                    synchronized(this) {
                        mDirtyFlags |= 0x8L;
                    }
                    return true;
                }
        }
        return false;
    }
    private boolean onChangeTopBar(com.prilator.android.databinding.IncludeTopBarBinding TopBar, int fieldId) {
        // Sets 0x2, which no mask in executeBindings tests; the top bar's own work is run by its
        // executePendingBindings call at the end.
        switch (fieldId) {
            case 0 :
                {
                    synchronized(this) {
                        mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
        }
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a change reported while views are
            // being written sets a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String minMoneyWithUnit = null;
        java.lang.String modelGetDetailSellTip = null;
        int modelDetailExampleDescVisibility = 0;
        java.lang.String modelGetDetailExampleDesc = null;
        // The model is read once into a local, so the whole pass works on one instance even if
        // setModel runs meanwhile.
        com.prilator.model.SmartProductModel modelVar = mModel;
        int tipVisibility = 0;
        java.lang.String tip = null;

        // 0x3d combines every bit a model-derived value depends on: 0x1, 0x4, 0x8, 0x10 and 0x20.
        // For example, after setModel only 0x1 is set, so the 0x25, 0x31 and 0x29 blocks all run,
        // but the 0x20-only tip block does not.
        if ((dirtyFlags & 0x3dL) != 0) {

                // Sell-tip mask 0x25: model replaced, detailSellTip changed or full invalidation.
                // A null model leaves the text null.
                if ((dirtyFlags & 0x25L) != 0) {
                    if (modelVar != null) {
                        // read model.detailSellTip
                        modelGetDetailSellTip = modelVar.getDetailSellTip();
                    }
                }
                // Example mask 0x31. A null model yields a null description and so hides the rows;
                // an empty but non-null string still shows them.
                if ((dirtyFlags & 0x31L) != 0) {
                    if (modelVar != null) {
                        // read model.detailExampleDesc
                        modelGetDetailExampleDesc = modelVar.getDetailExampleDesc();
                    }
                    boolean modelGetDetailExampleDescIsNull = modelGetDetailExampleDesc == null;
                    if((dirtyFlags & 0x31L) != 0) {
                        if(modelGetDetailExampleDescIsNull) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }

                        // the example rows are hidden when there is no example text
                        modelDetailExampleDescVisibility = ((modelGetDetailExampleDescIsNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
                // Min-money mask 0x29. The formatted amount, with 0 passed as the second argument,
                // is followed by the unit_yuan resource; with a null model, null is passed to
                // TextUtil.formatNumber.
                if ((dirtyFlags & 0x29L) != 0) {
                    // read formatted model.minMoney followed by @string/unit_yuan
                    minMoneyWithUnit = com.prilator.util.TextUtil.formatNumber(modelVar != null ? modelVar.getMinMoney() : null, 0)
                            + minMoneyText.getResources().getString(com.prilator.android.R.string.unit_yuan);
                }
        }
        // Bit 0x20 is set only by invalidateAll, so the static AppConstants.tip is read only then;
        // a later change to it shows only after another invalidateAll.
        if ((dirtyFlags & 0x20L) != 0) {

                tip = com.prilator.common.AppConstants.tip;

                // The tip row uses TextUtil.isEmpty rather than the plain null test used for the
                // example rows.
                boolean tipEmpty = com.prilator.util.TextUtil.isEmpty(tip);
            if((dirtyFlags & 0x20L) != 0) {
                if(tipEmpty) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }

                // the tip row is hidden when there is no tip text
                tipVisibility = ((tipEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Views are written only after all values are computed, each guarded by the mask that
        // produced its value, so a view whose inputs did not change keeps its text.
        if ((dirtyFlags & 0x25L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.sellTipText, modelGetDetailSellTip);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.minMoneyText, minMoneyWithUnit);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // The rate label is the fixed literal plus the common_percent_in string and never
            // depends on the model, so it is rewritten only on full invalidation.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.rateLabelText, (("期望年化").concat(rateLabelText.getResources().getString(com.prilator.android.R.string.common_percent_in))));
            this.tipLayout.setVisibility(tipVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tipText, tip);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // The divider and the example layout share one visibility value, so they appear and
            // disappear together.
            this.exampleDivider.setVisibility(modelDetailExampleDescVisibility);
            this.exampleLayout.setVisibility(modelDetailExampleDescVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.exampleDescText, modelGetDetailExampleDesc);
        }
        // Runs the top bar's pending bindings in the same pass.
        topBar.executePendingBindings();
    }
    public static ActivityProductSmartBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Refuses any view whose tag is not this layout's root tag, throwing a RuntimeException
        // that names the tag found.
        if (!"layout/activity_product_smart_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityProductSmartBinding(bindingComponent, view);
    }
}
