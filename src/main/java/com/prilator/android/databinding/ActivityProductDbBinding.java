/*
 * Binds a product-detail layout to a DBProductModel, pushing the model's strings into text views
 * and hiding each row whose value is null. The constructor uses mapBindings to resolve the
 * inflated view tree into fields. setModel and onFieldChange record what changed as bits in
 * mDirtyFlags, always under synchronized(this), and then request a rebind. executeBindings later
 * takes and clears those bits and refreshes only the views whose bits are set. The included top
 * bar binding is invalidated, checked for pending work and executed together with this one.
 */
package com.prilator.android.databinding;

import android.view.View;

public class ActivityProductDbBinding extends android.databinding.ViewDataBinding  {

    /**
     * Describes the single include in this layout: which parent slot holds it, which slot in the
     * bindings array receives its own binding, and which layout resource it inflates.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to their slots in the bindings array. These views carry an id but no binding
     * expression, so they are only looked up and exposed, never written by executeBindings.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 42 here must equal the count passed to mapBindings. Slots 0 to 13 hold views driven
        // by expressions, slot 14 holds the top bar include, and slots 15 to 41 hold the id-only
        // views listed below.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(42);
        // The include sits under slot 0, the root LinearLayout. Its IncludeTopBarBinding lands in
        // bindings[14], which the constructor casts to topBar.
        sIncludes.setIncludes(0, 
            new String[] {"include_top_bar"},
            new int[] {14},
            new int[] {com.prilator.android.R.layout.include_top_bar});
        // Each put pairs an R.id with a fixed slot. Changing a slot number here without changing
        // the matching cast in the constructor would hand the wrong view, or a wrong type, to a
        // field.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.prilator.android.R.id.id_msv_content, 15);
        sViewsWithIds.put(com.prilator.android.R.id.id_rl_content, 16);
        sViewsWithIds.put(com.prilator.android.R.id.id_pcfl_detail, 17);
        sViewsWithIds.put(com.prilator.android.R.id.id_sv_detail, 18);
        sViewsWithIds.put(com.prilator.android.R.id.id_rl_yield_container, 19);
        sViewsWithIds.put(com.prilator.android.R.id.id_rl_yield, 20);
        sViewsWithIds.put(com.prilator.android.R.id.id_tv_yield, 21);
        sViewsWithIds.put(com.prilator.android.R.id.id_rl_yield_increase, 22);
        sViewsWithIds.put(com.prilator.android.R.id.id_tv_yield_start, 23);
        sViewsWithIds.put(com.prilator.android.R.id.id_tv_yield_to, 24);
        sViewsWithIds.put(com.prilator.android.R.id.id_tv_yield_plus, 25);
        sViewsWithIds.put(com.prilator.android.R.id.id_tv_yield_end, 26);
        sViewsWithIds.put(com.prilator.android.R.id.layout_yield_desc, 27);
        sViewsWithIds.put(com.prilator.android.R.id.tv_tag, 28);
        sViewsWithIds.put(com.prilator.android.R.id.layout_info, 29);
        sViewsWithIds.put(com.prilator.android.R.id.tv_term, 30);
        sViewsWithIds.put(com.prilator.android.R.id.id_ll_level, 31);
        sViewsWithIds.put(com.prilator.android.R.id.pl_progress, 32);
        sViewsWithIds.put(com.prilator.android.R.id.id_rl_notice, 33);
        sViewsWithIds.put(com.prilator.android.R.id.id_iv_activity, 34);
        sViewsWithIds.put(com.prilator.android.R.id.id_vf_notice, 35);
        sViewsWithIds.put(com.prilator.android.R.id.rv_info, 36);
        sViewsWithIds.put(com.prilator.android.R.id.id_iv_calculator, 37);
        sViewsWithIds.put(com.prilator.android.R.id.id_rl_buy, 38);
        sViewsWithIds.put(com.prilator.android.R.id.id_tv_buy, 39);
        sViewsWithIds.put(com.prilator.android.R.id.id_tv_remain_prefix, 40);
        sViewsWithIds.put(com.prilator.android.R.id.id_tv_remain_value, 41);
    }
    // views
    public final com.prilator.android.databinding.IncludeTopBarBinding topBar;
    public final android.widget.ImageView ivActivity;
    public final android.widget.ImageView ivCalculator;
    public final android.widget.LinearLayout layoutInfo;
    public final android.widget.LinearLayout layoutYieldDesc;
    public final android.widget.LinearLayout llLevel;
    public final com.prilator.view.MultipleStatusView msvContent;
    public final in.srain.cube.views.ptr.PtrFrameLayout pcflDetail;
    public final com.prilator.view.PercentageLine pl;
    public final com.prilator.view.layout.EnableChangedRelativeLayout rlBuy;
    public final android.widget.RelativeLayout rlContent;
    public final android.widget.RelativeLayout rlNotice;
    public final android.widget.RelativeLayout rlYield;
    public final android.widget.RelativeLayout rlYieldContainer;
    public final android.widget.RelativeLayout rlYieldIncrease;
    public final android.support.v7.widget.RecyclerView rvInfo;
    public final android.widget.ScrollView svDetail;
    public final android.widget.TextView tvBuy;
    public final android.widget.TextView tvRemainPrefix;
    public final android.widget.TextView tvRemainValue;
    public final android.widget.TextView tvTag;
    public final android.widget.TextView tvTerm;
    public final android.widget.TextView tvYield;
    public final android.widget.TextView tvYieldEnd;
    public final android.widget.TextView tvYieldPlus;
    public final android.widget.TextView tvYieldStart;
    public final android.widget.TextView tvYieldTo;
    public final android.widget.ViewFlipper vfNotice;
    /**
     * These views are written only by executeBindings, so they stay private. Callers reach the
     * model-driven text through setModel rather than through the views.
     */
    private final android.widget.LinearLayout llRoot;
    private final android.widget.TextView tvProductName;
    private final android.widget.RelativeLayout rlIncomeType;
    private final android.widget.TextView tvIncomeType;
    private final android.widget.LinearLayout llExpectedYield;
    private final android.widget.TextView tvExpectedRate;
    private final android.widget.TextView tvExpectedLabel;
    private final android.widget.TextView tvMinMoney;
    private final android.widget.RelativeLayout rlProductAmount;
    private final android.widget.TextView tvProductAmount;
    private final android.widget.RelativeLayout rlPerAnnumTime;
    private final android.widget.TextView tvPerAnnumTime;
    private final android.widget.RelativeLayout rlBackDate;
    private final android.widget.TextView tvBackDate;
    // variables
    private com.prilator.model.DBProductModel mModel;

    /**
     * Must be called with the root of the inflated activity_product_db layout. It fills every view
     * field from the slots resolved by mapBindings and ends with invalidateAll, so the first
     * executeBindings pass writes every bound view.
     */
    public ActivityProductDbBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 2 is the number of observable local fields this binding tracks. Local id 0 is the
        // model and local id 1 is the top bar, matching the two cases in onFieldChange.
        super(bindingComponent, root, 2);
        // Walks the tree under root and returns 42 slots, placing tagged views, the include
        // binding and id-only views at the indices set up in the static block.
        final Object[] bindings = mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds);
        this.topBar = (com.prilator.android.databinding.IncludeTopBarBinding) bindings[14];
        this.ivActivity = (android.widget.ImageView) bindings[34];
        this.ivCalculator = (android.widget.ImageView) bindings[37];
        this.layoutInfo = (android.widget.LinearLayout) bindings[29];
        this.layoutYieldDesc = (android.widget.LinearLayout) bindings[27];
        this.llLevel = (android.widget.LinearLayout) bindings[31];
        this.msvContent = (com.prilator.view.MultipleStatusView) bindings[15];
        this.pcflDetail = (in.srain.cube.views.ptr.PtrFrameLayout) bindings[17];
        this.pl = (com.prilator.view.PercentageLine) bindings[32];
        this.rlBuy = (com.prilator.view.layout.EnableChangedRelativeLayout) bindings[38];
        this.rlContent = (android.widget.RelativeLayout) bindings[16];
        this.rlNotice = (android.widget.RelativeLayout) bindings[33];
        this.rlYield = (android.widget.RelativeLayout) bindings[20];
        this.rlYieldContainer = (android.widget.RelativeLayout) bindings[19];
        this.rlYieldIncrease = (android.widget.RelativeLayout) bindings[22];
        this.rvInfo = (android.support.v7.widget.RecyclerView) bindings[36];
        this.svDetail = (android.widget.ScrollView) bindings[18];
        this.tvBuy = (android.widget.TextView) bindings[39];
        this.tvRemainPrefix = (android.widget.TextView) bindings[40];
        this.tvRemainValue = (android.widget.TextView) bindings[41];
        this.tvTag = (android.widget.TextView) bindings[28];
        this.tvTerm = (android.widget.TextView) bindings[30];
        this.tvYield = (android.widget.TextView) bindings[21];
        this.tvYieldEnd = (android.widget.TextView) bindings[26];
        this.tvYieldPlus = (android.widget.TextView) bindings[25];
        this.tvYieldStart = (android.widget.TextView) bindings[23];
        this.tvYieldTo = (android.widget.TextView) bindings[24];
        this.vfNotice = (android.widget.ViewFlipper) bindings[35];
        this.llRoot = (android.widget.LinearLayout) bindings[0];
        // Clearing the binding tag on each expression-bound view stops that view from being
        // matched again by a later tag-based lookup.
        this.llRoot.setTag(null);
        this.tvProductName = (android.widget.TextView) bindings[1];
        this.tvProductName.setTag(null);
        this.rlIncomeType = (android.widget.RelativeLayout) bindings[10];
        this.rlIncomeType.setTag(null);
        this.tvIncomeType = (android.widget.TextView) bindings[11];
        this.tvIncomeType.setTag(null);
        this.llExpectedYield = (android.widget.LinearLayout) bindings[12];
        this.llExpectedYield.setTag(null);
        this.tvExpectedRate = (android.widget.TextView) bindings[13];
        this.tvExpectedRate.setTag(null);
        this.tvExpectedLabel = (android.widget.TextView) bindings[2];
        this.tvExpectedLabel.setTag(null);
        this.tvMinMoney = (android.widget.TextView) bindings[3];
        this.tvMinMoney.setTag(null);
        this.rlProductAmount = (android.widget.RelativeLayout) bindings[4];
        this.rlProductAmount.setTag(null);
        this.tvProductAmount = (android.widget.TextView) bindings[5];
        this.tvProductAmount.setTag(null);
        this.rlPerAnnumTime = (android.widget.RelativeLayout) bindings[6];
        this.rlPerAnnumTime.setTag(null);
        this.tvPerAnnumTime = (android.widget.TextView) bindings[7];
        this.tvPerAnnumTime.setTag(null);
        this.rlBackDate = (android.widget.RelativeLayout) bindings[8];
        this.rlBackDate.setTag(null);
        this.tvBackDate = (android.widget.TextView) bindings[9];
        this.tvBackDate.setTag(null);
        // Stores this binding on the root view, so the root can later be resolved back to this
        // binding object.
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with 0x100, leaving exactly one
        // pending full refresh.
        invalidateAll();
    }

    /**
     * Sets only 0x100, the bit that every refresh mask in executeBindings includes. The next pass
     * therefore rereads every model property and the static expected rate. The top bar is
     * invalidated as well, so it also redraws fully.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        topBar.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true when this binding still has dirty bits or the included top bar has its own
     * pending work. A caller can therefore wait for both layouts before treating the screen as
     * current.
     */
    @Override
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

    /**
     * 265 is the variable id for the model, the same id that setModel reports through
     * notifyPropertyChanged. Any other id is left unhandled and returns false, so callers can tell
     * that this layout has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case 265 :
                setModel((com.prilator.model.DBProductModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * Accepts null. With a null model, executeBindings reads no getters and hides every
     * model-driven row. Bit 0x1 belongs to every model mask, so replacing the model refreshes all
     * six model-driven views at once.
     */
    public void setModel(com.prilator.model.DBProductModel Model) {
        // Moves the change listener from the previous model to this one under local field id 0.
        // Later property changes on the model then arrive in onFieldChange with localFieldId 0.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its model variable changed. This is separate from
        // the rebind requested on the next line.
        notifyPropertyChanged(265);
        super.requestRebind();
    }

    /**
     * Routes a change from an observed object to the handler for its local field id. A true return
     * from a handler makes the base class schedule a rebind, while false leaves the views as they
     * are.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.prilator.model.DBProductModel) object, fieldId);
            case 1 :
                return onChangeTopBar((com.prilator.android.databinding.IncludeTopBarBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a model property id into a narrow dirty bit, so only the matching row refreshes. Field
     * id 0 means all properties changed and sets 0x1, which refreshes all model-driven rows. An id
     * not listed returns false and starts no rebind.
     */
    private boolean onChangeModel(com.prilator.model.DBProductModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 31) {
            // backAmountDateStr
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 160) {
            // incomeType
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 230) {
            // minMoney
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 257) {
            // perAnnumTime
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 266) {
            // productAmount
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 324) {
            // showProductName
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Any change to the top bar sets 0x2. That bit is outside every view mask in executeBindings,
     * so the only resulting work is the topBar.executePendingBindings call at the end of the pass.
     */
    private boolean onChangeTopBar(com.prilator.android.databinding.IncludeTopBarBinding TopBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs on the rebind request. Each guarded block compares the dirty bits against a mask made
     * of the property bit, the model-replaced bit 0x1 and the full-refresh bit 0x100. For example,
     * a lone productAmount change gives 0x10, which matches only 0x111, so only the product amount
     * row is touched.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared in one locked step. A change that arrives while views
        // are being written then sets fresh bits and asks for another pass, instead of being wiped
        // out by a later clear.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelIncomeType = null;
        int modelIncomeTypeJavaLangObjectNullViewGoneViewVisible = 0;
        // The model is read once into a local variable, so every getter in this pass reads from
        // the same object even if setModel runs at the same time.
        com.prilator.model.DBProductModel Model = mModel;
        java.lang.String modelProductAmount = null;
        int modelBackAmountDateStrJavaLangObjectNullViewGoneViewVisible = 0;
        java.lang.String modelBackAmountDateStr = null;
        int modelProductAmountJavaLangObjectNullViewGoneViewVisible = 0;
        int expectedRateIsEmptyViewGoneViewVisible = 0;
        java.lang.String expectedRate = null;
        java.lang.String modelShowProductName;
        java.lang.String javaLangStringModelMinMoney;
        boolean modelShowProductNameJavaLangObjectNull;
        java.lang.String modelPerAnnumTime;
        int modelPerAnnumTimeJavaLangObjectNullViewGoneViewVisible;

        // 0x1fd covers every bit except 0x2, the top bar bit. When only the top bar is dirty, the
        // whole model-reading block is skipped and the else branch sets every value to null or 0.
        if ((dirtyFlags & 0x1fdL) != 0) {
            // Each value follows the same pattern: read the getter when the model is non-null,
            // then map null to View.GONE and anything else to View.VISIBLE. The extra bits set in
            // the local dirtyFlags copy record which of the two branches was taken.
            if ((dirtyFlags & 0x121L) != 0) {
                if (Model != null) {
                    // read model.perAnnumTime
                    modelPerAnnumTime = Model.getPerAnnumTime();
                } else {
                    modelPerAnnumTime = null;
                }
                boolean modelPerAnnumTimeJavaLangObjectNull = modelPerAnnumTime == null;
                if ((dirtyFlags & 0x121L) != 0) {
                    if (modelPerAnnumTimeJavaLangObjectNull) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
                modelPerAnnumTimeJavaLangObjectNullViewGoneViewVisible = modelPerAnnumTimeJavaLangObjectNull ? android.view.View.GONE : android.view.View.VISIBLE;
            } else {
                modelPerAnnumTime = null;
                modelPerAnnumTimeJavaLangObjectNullViewGoneViewVisible = 0;
            }
            if ((dirtyFlags & 0x181L) != 0) {
                if (Model != null) {
                    // read model.incomeType
                    modelIncomeType = Model.getIncomeType();
                }
                // With a null model, modelIncomeType keeps its initial null, so a null model also
                // hides the income type row.
                boolean modelIncomeTypeJavaLangObjectNull = modelIncomeType == null;
                if ((dirtyFlags & 0x181L) != 0) {
                    if (modelIncomeTypeJavaLangObjectNull) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                modelIncomeTypeJavaLangObjectNullViewGoneViewVisible = modelIncomeTypeJavaLangObjectNull ? android.view.View.GONE : android.view.View.VISIBLE;
            }
            if ((dirtyFlags & 0x111L) != 0) {
                if (Model != null) {
                    // read model.productAmount
                    modelProductAmount = Model.getProductAmount();
                }
                boolean modelProductAmountJavaLangObjectNull = modelProductAmount == null;
                if ((dirtyFlags & 0x111L) != 0) {
                    if (modelProductAmountJavaLangObjectNull) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
                modelProductAmountJavaLangObjectNullViewGoneViewVisible = modelProductAmountJavaLangObjectNull ? android.view.View.GONE : android.view.View.VISIBLE;
            }
            if ((dirtyFlags & 0x141L) != 0) {
                if (Model != null) {
                    // read model.backAmountDateStr
                    modelBackAmountDateStr = Model.getBackAmountDateStr();
                }
                boolean modelBackAmountDateStrJavaLangObjectNull = modelBackAmountDateStr == null;
                if ((dirtyFlags & 0x141L) != 0) {
                    if (modelBackAmountDateStrJavaLangObjectNull) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                modelBackAmountDateStrJavaLangObjectNullViewGoneViewVisible = modelBackAmountDateStrJavaLangObjectNull ? android.view.View.GONE : android.view.View.VISIBLE;
            }
            // When the model is null, formatMoney receives null rather than skipping the call. The
            // unit_yuan string resource is always appended to its result, and the text is never
            // hidden by visibility.
            if ((dirtyFlags & 0x109L) != 0) {
                // read com.prilator.util.StringUtils.formatMoney(model.minMoney) + @string/unit_yuan
                javaLangStringModelMinMoney = com.prilator.util.StringUtils.formatMoney(Model != null ? Model.getMinMoney() : null)
                        + tvMinMoney.getResources().getString(com.prilator.android.R.string.unit_yuan);
            } else {
                javaLangStringModelMinMoney = null;
            }
            // Only the product name is read here. Its row has no visibility toggle, so a null name
            // simply clears the text view.
            if ((dirtyFlags & 0x105L) != 0) {
                if (Model != null) {
                    // read model.showProductName
                    modelShowProductName = Model.getShowProductName();
                } else {
                    modelShowProductName = null;
                }
                modelShowProductNameJavaLangObjectNull = modelShowProductName == null;
                if ((dirtyFlags & 0x105L) != 0) {
                    if (modelShowProductNameJavaLangObjectNull) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
            } else {
                modelShowProductName = null;
                modelShowProductNameJavaLangObjectNull = false;
            }
        } else {
            // Only the top bar bit 0x2 is set in this case. No model-driven setter below runs,
            // because none of their masks includes 0x2, so these defaults are never written to a
            // view.
            modelShowProductName = null;
            modelIncomeType = null;
            modelProductAmount = null;
            modelBackAmountDateStr = null;
            modelPerAnnumTimeJavaLangObjectNullViewGoneViewVisible = 0;
            modelProductAmountJavaLangObjectNullViewGoneViewVisible = 0;
            javaLangStringModelMinMoney = null;
            modelBackAmountDateStrJavaLangObjectNullViewGoneViewVisible = 0;
            modelIncomeTypeJavaLangObjectNullViewGoneViewVisible = 0;
            modelShowProductNameJavaLangObjectNull = false;
            modelPerAnnumTime = null;
        }
        // The expected rate comes from a static field, not from the model. Only 0x100 triggers
        // this block, so a change to that field appears only after invalidateAll. When
        // StringUtils.isEmpty reports the value empty, the whole expected-yield row is hidden.
        if ((dirtyFlags & 0x100L) != 0) {
            expectedRate = com.prilator.common.AppConstants.expectedRate;
            boolean expectedRateIsEmpty = com.prilator.util.StringUtils.isEmpty(expectedRate);
            if ((dirtyFlags & 0x100L) != 0) {
                if (expectedRateIsEmpty) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
            expectedRateIsEmptyViewGoneViewVisible = expectedRateIsEmpty ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        // Produces the product name whenever its mask 0x105 is set, and null otherwise. That null
        // is never written, because the setter below is guarded by the same mask.
        java.lang.String javaLangStringModelShowProductName = ((dirtyFlags & 0x105L) != 0) ? ((modelShowProductNameJavaLangObjectNull) ? (modelShowProductName) : (modelShowProductName)) : null;
        // batch finished
        if ((dirtyFlags & 0x105L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvProductName, javaLangStringModelShowProductName);
        }
        // Visibility is set before the text, so a null income type hides its container and clears
        // the text in the same pass.
        if ((dirtyFlags & 0x181L) != 0) {
            this.rlIncomeType.setVisibility(modelIncomeTypeJavaLangObjectNullViewGoneViewVisible);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvIncomeType, modelIncomeType);
        }
        // The label text is a fixed literal. It is rewritten only on a full refresh, together with
        // the static expected rate.
        if ((dirtyFlags & 0x100L) != 0) {
            this.llExpectedYield.setVisibility(expectedRateIsEmptyViewGoneViewVisible);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvExpectedRate, expectedRate);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvExpectedLabel, "期望年化");
        }
        if ((dirtyFlags & 0x109L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvMinMoney, javaLangStringModelMinMoney);
        }
        // This block and the next two follow the same rule: the container becomes GONE when its
        // value is null, and the text view is set to that same value.
        if ((dirtyFlags & 0x111L) != 0) {
            this.rlProductAmount.setVisibility(modelProductAmountJavaLangObjectNullViewGoneViewVisible);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvProductAmount, modelProductAmount);
        }
        if ((dirtyFlags & 0x121L) != 0) {
            this.rlPerAnnumTime.setVisibility(modelPerAnnumTimeJavaLangObjectNullViewGoneViewVisible);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPerAnnumTime, modelPerAnnumTime);
        }
        if ((dirtyFlags & 0x141L) != 0) {
            this.rlBackDate.setVisibility(modelBackAmountDateStrJavaLangObjectNullViewGoneViewVisible);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvBackDate, modelBackAmountDateStr);
        }
        // Runs every pass, whatever the dirty bits are, so pending top bar work is flushed
        // together with this binding's own.
        this.topBar.executePendingBindings();
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Wraps a view that has already been inflated from activity_product_db. The view must carry
     * that layout's root tag, otherwise the slot indices used by the constructor would not match
     * its tree.
     */
    public static ActivityProductDbBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any other tag, including null, throws a RuntimeException whose message shows the tag
        // that was found.
        if (!"layout/activity_product_db_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityProductDbBinding(bindingComponent, view);
    }
}
