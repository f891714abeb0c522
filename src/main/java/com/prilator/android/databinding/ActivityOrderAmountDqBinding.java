/*
 * Binds the order-amount screen's layout to a BuyProductModel. setModel registers the model as
 * observed local field 0, and each property change that onFieldChange reports sets one bit in
 * mDirtyFlags. executeBindings takes those bits and clears them under the object lock. It then
 * re-reads only the getters whose mask matches, builds the strings and visibilities, and writes
 * them into the expression-bound views before running the included top bar's own pending bindings.
 * Bit 0x200 from invalidateAll and bit 0x1 from a new model refresh every model-driven view, while
 * the other bits each refresh a single line.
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
import com.prilator.model.BuyProductModel;
import com.prilator.util.StringUtils;
import com.prilator.view.layout.EnableChangedRelativeLayout;

import java.math.BigDecimal;

public class ActivityOrderAmountDqBinding extends ViewDataBinding {
    /**
     * Holds the single include, the top bar, so that mapBindings places its IncludeTopBarBinding
     * in slot 9.
     */
    private static final IncludedLayouts sIncludes;
    /**
     * Maps layout ids to slots 10 to 18. These views are only exposed as fields, and no expression
     * in executeBindings writes to them.
     */
    private static final SparseIntArray sViewsWithIds;
    public final EditText etAmount;
    public final IncludeTopBarBinding topBar;
    public final RelativeLayout clearAmountLayout;
    public final LinearLayout rootLayout;
    private BuyProductModel mModel;
    /**
     * Pending-change bits: 0x1 to 0x100 come from setModel and model property changes, 0x2 from
     * the top bar and 0x200 from invalidateAll. The initial -1 is overwritten by the invalidateAll
     * call at the end of the constructor.
     */
    private long mDirtyFlags = -1L;

    public final RelativeLayout couponLayout;
    public final EnableChangedRelativeLayout okLayout;
    public final TextView amountText;
    public final TextView couponText;
    public final TextView moneyChText;
    public final TextView titleText;
    private final TextView mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView4;
    private final TextView mboundView5;
    private final TextView mboundView6;
    private final LinearLayout mboundView7;
    private final TextView mboundView8;
    public final TextView yieldText;
    public final TextView confirmView;
    /**
     * The usable and unusable coupon counts of the order. No view of the layout shows them: the
     * screen writes the coupon row itself.
     */
    private int mMocoNum;
    private int mUnmocoNum;

    static {
        // 19 slots, matching the size passed to mapBindings. The top bar include occupies slot 9.
        sIncludes = new IncludedLayouts(19);
        sIncludes.setIncludes(0, new String[]{"include_top_bar"}, new int[]{9}, new int[]{R.layout.include_top_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.id_tv_title, 10);
        sViewsWithIds.put(R.id.tv_yield, 11);
        sViewsWithIds.put(R.id.id_tv_amount, 12);
        sViewsWithIds.put(R.id.id_rl_clear_amount, 13);
        sViewsWithIds.put(R.id.id_tv_money_ch, 14);
        sViewsWithIds.put(R.id.id_rl_coupon, 15);
        sViewsWithIds.put(R.id.id_tv_coupon, 16);
        sViewsWithIds.put(R.id.id_rl_ok, 17);
        sViewsWithIds.put(R.id.tv_btn, 18);
    }

    public ActivityOrderAmountDqBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 is the number of observed local fields: the model (id 0) and the top bar binding
        // (id 1), matching the two cases in onFieldChange.
        super(bindingComponent, root, 2);
        // Slot 0 is the root, 1 to 8 are expression-bound views, 9 is the include and 10 to 18 are
        // the views looked up by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.etAmount = (EditText) bindings[3];
        // Views written by expressions have the tag that mapBindings used to find them cleared
        // once mapped. Views found by id keep theirs.
        this.etAmount.setTag(null);
        this.topBar = (IncludeTopBarBinding) bindings[9];
        this.clearAmountLayout = (RelativeLayout) bindings[13];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.couponLayout = (RelativeLayout) bindings[15];
        this.okLayout = (EnableChangedRelativeLayout) bindings[17];
        this.amountText = (TextView) bindings[12];
        this.couponText = (TextView) bindings[16];
        this.moneyChText = (TextView) bindings[14];
        this.titleText = (TextView) bindings[10];
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.yieldText = (TextView) bindings[11];
        this.confirmView = (TextView) bindings[18];
        // Attaches this binding to the root view. invalidateAll then schedules the first full
        // bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all bits with 0x200 alone. Every mask in executeBindings contains 0x200, so
            // the next pass rewrites all bound views even when no model is set.
            mDirtyFlags = 0x200L;
        }
        // The include keeps its own dirty state, so it is invalidated separately.
        topBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work when either this binding or the included top bar still has bits
        // set.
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
        // Only variable id 56 is accepted, and it is passed to setModel. Any other id leaves
        // everything unchanged and returns false.
        boolean variableSet = true;
        switch (variableId) {
            case 56 :
                setModel((com.prilator.model.BuyProductModel) variable);
                break;
            default :
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setModel(BuyProductModel model) {
        // Moves observation under local field 0 from the previous model to the new one, so later
        // property changes reach onModelFieldChanged.
        updateRegistration(0, model);
        this.mModel = model;
        synchronized(this) {
            // Bit 0x1 is part of every model mask (0x211, 0x281, 0x221, 0x20d, 0x241, 0x301), so a
            // new model refreshes all six model-driven views: the hint and five text lines.
            mDirtyFlags |= 0x1L;
        }
        // Reports the change of the model variable itself to this binding's own observers before
        // scheduling executeBindings.
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    public void setMocoNum(int mocoNum) {
        this.mMocoNum = mocoNum;
    }

    public void setUnmocoNum(int unmocoNum) {
        this.mUnmocoNum = unmocoNum;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for the model and 1 for the top
        // bar. Any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onModelFieldChanged((BuyProductModel) object, fieldId);
            case 1 :
                return onTopBarChanged((IncludeTopBarBinding) object, fieldId);
        }
        return false;
    }

    // Each observed model property marks the dirty bit of the views that show it
    private boolean onModelFieldChanged(BuyProductModel ModelObj, int fieldId) {
        // Id 0 means the whole model changed, so it sets 0x1 and everything is refreshed. Each
        // other id sets one bit that only its own mask uses. For example, 28 sets 0x80, which only
        // mask 0x281 contains, so only the avaBalance line is rebuilt.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 8) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 28) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 230) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 347) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 348) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 372) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 389) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onTopBarChanged(IncludeTopBarBinding TopBarObj, int fieldId) {
        // A top bar change sets 0x2, which no mask in executeBindings contains. It only leads to
        // the call to topBar.executePendingBindings at the end of the pass.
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
        // Snapshots and clears the shared flags under the lock. A change that arrives mid-pass
        // then sets fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BuyProductModel model = mModel;
        String modelTermType = null;
        boolean modelTermTypeEmpty = false;
        BigDecimal modelYecCanUseAvaBalance = null;
        String modelUserMaxMoneyY = null;
        String modelMinMoneyY;
        boolean modelAvaBalanceEmpty;
        String modelAddMoneyY;
        boolean modelYecCanUseAvaBalanceEmpty;
        BigDecimal modelAvaBalance;
        int modelUserMaxMoneyEmptyViewGONEViewVISIBLE;

        // 0x3fd is the union of all model masks and the full-refresh bit. When none of those bits
        // is set, for example only 0x2 from the top bar, every model getter is skipped.
        if ((dirtyFlags & 0x3fdL) != 0) {
            // The minMoney line is the formatted amount plus a fixed suffix, rebuilt for 0x200,
            // 0x10 or 0x1. With no model, formatAmount is called with null.
            if ((dirtyFlags & 0x211L) != 0) {
                // read model.minMoney
                modelMinMoneyY = StringUtils.formatAmount(model != null ? model.getMinMoney() : null) + "\u5143\u8d77";
            } else {
                modelMinMoneyY = null;
            }
            if ((dirtyFlags & 0x281L) != 0) {
                // read model.avaBalance
                if (model != null) {
                    modelAvaBalance = model.getAvaBalance();
                } else {
                    modelAvaBalance = null;
                }
                modelAvaBalanceEmpty = modelAvaBalance == null;
                // Branch bits are recorded in the local copy only: 0x1000 marks a non-null
                // avaBalance and later decides whether the balance text is built.
                if ((dirtyFlags & 0x281L) != 0) {
                    if (modelAvaBalanceEmpty) {
                        dirtyFlags |= 0x2000L;
                    }
                    else {
                        dirtyFlags |= 0x1000L;
                    }
                }
            } else {
                modelAvaBalance = null;
                modelAvaBalanceEmpty = false;
            }
            if ((dirtyFlags & 0x221L) != 0) {
                // read model.addMoney
                modelAddMoneyY = "\u8bf7\u8f93\u5165\u91d1\u989d\uff0c\u6700\u5c0f\u9012\u589e\u91d1\u989d"
                        + StringUtils.formatAmount(model != null ? model.getAddMoney() : null) + "\u5143";
            } else {
                modelAddMoneyY = null;
            }
            // Only termType is fetched here. The term itself is read further down, and only when
            // 0x10000 shows that termType is non-null.
            if ((dirtyFlags & 0x20dL) != 0) {
                // read model.termType
                if (model != null) {
                    modelTermType = model.getTermType();
                }
                modelTermTypeEmpty = modelTermType == null;
                if ((dirtyFlags & 0x20dL) != 0) {
                    if (modelTermTypeEmpty) {
                        dirtyFlags |= 0x20000L;
                    }
                    else {
                        dirtyFlags |= 0x10000L;
                    }
                }
            }
            // userMaxMoney drives two things: the view is GONE when the value is null and VISIBLE
            // otherwise, and its text wraps the value formatted by formatMoneyScaled with scale 0
            // in a fixed prefix and suffix.
            if ((dirtyFlags & 0x241L) != 0) {
                // read model.userMaxMoney
                BigDecimal modelUserMaxMoney;
                if (model != null) {
                    modelUserMaxMoney = model.getUserMaxMoney();
                } else {
                    modelUserMaxMoney = null;
                }
                String modelUserMaxMoneyString = StringUtils.formatMoneyScaled(modelUserMaxMoney, 0);
                boolean modelUserMaxMoneyEmpty = modelUserMaxMoney == null;
                if ((dirtyFlags & 0x241L) != 0) {
                    if (modelUserMaxMoneyEmpty) {
                        dirtyFlags |= 0x800L;
                    }
                    else {
                        dirtyFlags |= 0x400L;
                    }
                }
                modelUserMaxMoneyEmptyViewGONEViewVISIBLE = modelUserMaxMoneyEmpty ? View.GONE : View.VISIBLE;
                modelUserMaxMoneyY = "\u4e2a\u4eba\u53ef\u8d2d\u4e70\u989d\u5ea6" + modelUserMaxMoneyString + "\u5143";
            } else {
                modelUserMaxMoneyY = null;
                modelUserMaxMoneyEmptyViewGONEViewVISIBLE = 0;
            }
            // For yecCanUseAvaBalance, 0x4000 marks a non-null value and later selects the full
            // text; a null value yields an empty string.
            if ((dirtyFlags & 0x301L) != 0) {
                // read model.yecCanUseAvaBalance
                if (model != null) {
                    modelYecCanUseAvaBalance = model.getYecCanUseAvaBalance();
                } else {
                    modelYecCanUseAvaBalance = null;
                }
                modelYecCanUseAvaBalanceEmpty = modelYecCanUseAvaBalance == null;
                if ((dirtyFlags & 0x301L) != 0) {
                    if (modelYecCanUseAvaBalanceEmpty) {
                        dirtyFlags |= 0x8000L;
                    }
                    else {
                        dirtyFlags |= 0x4000L;
                    }
                }
            } else {
                modelYecCanUseAvaBalanceEmpty = false;
            }
        } else {
            // Nothing model-related is dirty, so these placeholders only satisfy definite
            // assignment. None of them reaches a view, because each setter below is guarded by the
            // same masks.
            modelMinMoneyY = null;
            modelTermType = null;
            modelTermTypeEmpty = false;
            modelYecCanUseAvaBalanceEmpty = false;
            modelAddMoneyY = null;
            modelUserMaxMoneyEmptyViewGONEViewVISIBLE = 0;
            modelAvaBalance = null;
            modelAvaBalanceEmpty = false;
        }

        int modelTipTextEmptyViewGONEViewVISIBLE;
        String tipText;
        // 0x200 is set only by invalidateAll, so the tip row is read only on a full refresh. Its
        // text comes from AppConstants.emptyString, and its visibility comes from
        // StringUtils.isEmpty applied to that text.
        if ((dirtyFlags & 0x200L) != 0) {
            // read tipText
            tipText = AppConstants.emptyString;
            boolean modelTipTextEmpty = StringUtils.isEmpty(tipText);
            if ((dirtyFlags & 0x200L) != 0) {
                if (modelTipTextEmpty) {
                    dirtyFlags |= 0x80000L;
                }
                else {
                    dirtyFlags |= 0x40000L;
                }
            }
            modelTipTextEmptyViewGONEViewVISIBLE = modelTipTextEmpty ? View.GONE : View.VISIBLE;
        } else {
            tipText = null;
            modelTipTextEmptyViewGONEViewVISIBLE = 0;
        }

        // Term text is the term's string form followed by termType, built only when 0x10000 is
        // set. For example, a term of 6 with termType "X" gives "6X".
        String modelTermText = (dirtyFlags & 0x10000L) != 0
                ? String.valueOf(model != null ? model.getTerm() : null) + modelTermType : null;
        String modelYecCanUseAvaBalanceText;
        if ((dirtyFlags & 0x4000L) != 0) {
            modelYecCanUseAvaBalanceText = "\u4f59\u989d\u5b58\u4eca\u65e5\u8fd8\u53ef\u652f\u4ed8"
                    + StringUtils.formatMoney(modelYecCanUseAvaBalance) + "\u5143";
        } else {
            modelYecCanUseAvaBalanceText = null;
        }
        String modelAvaBalanceText;
        if ((dirtyFlags & 0x1000L) != 0) {
            modelAvaBalanceText = "\u8d26\u6237\u53ef\u7528\u4f59\u989d" + StringUtils.formatMoney(modelAvaBalance) + "\u5143";
        } else {
            modelAvaBalanceText = null;
        }
        // Each final string is an empty string when its source value is null and the formatted
        // text otherwise. It is null when its mask is clear, and in that case the matching view is
        // not touched.
        String modelAvaBalanceY = (dirtyFlags & 0x281L) != 0 ? (modelAvaBalanceEmpty ? "" : modelAvaBalanceText) : null;
        String modelYecCanUseAvaBalanceY = (dirtyFlags & 0x301L) != 0
                ? (modelYecCanUseAvaBalanceEmpty ? "" : modelYecCanUseAvaBalanceText) : null;
        String modelTerm = (dirtyFlags & 0x20dL) != 0 ? (modelTermTypeEmpty ? "" : modelTermText) : null;

        // Each view is written only when its own mask matches. A change for id 28, for example,
        // leaves the hint, term, minimum, limit and yec lines as they are.
        if ((dirtyFlags & 0x221L) != 0) {
            this.etAmount.setHint(modelAddMoneyY);
        }
        if ((dirtyFlags & 0x20dL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, modelTerm);
        }
        if ((dirtyFlags & 0x211L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, modelMinMoneyY);
        }
        if ((dirtyFlags & 0x241L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, modelUserMaxMoneyY);
            this.mboundView4.setVisibility(modelUserMaxMoneyEmptyViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x281L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView5, modelAvaBalanceY);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView6, modelYecCanUseAvaBalanceY);
        }
        if ((dirtyFlags & 0x200L) != 0) {
            this.mboundView7.setVisibility(modelTipTextEmptyViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.mboundView8, tipText);
        }
        // The include binds last in every pass, after this layout's own views.
        topBar.executePendingBindings();
    }

    public static ActivityOrderAmountDqBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's binding tag. Any other view is rejected with a
        // RuntimeException before any field is mapped.
        if (!"layout/activity_order_amount_dq_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityOrderAmountDqBinding(bindingComponent, view);
    }
}
