/*
 * Binds a Product to the views of a detail screen through Android data binding, and holds
 * references to the layout's views and to an included top-bar binding. The constructor maps the
 * inflated view tree into a 46-slot array, stores slots in fields and calls invalidateAll to
 * schedule the first pass. setProduct and observed property changes set bits in mDirtyFlags, the
 * latter through onFieldChange. executeBindings later takes and clears those bits under the object
 * lock, recomputes only the texts and visibilities whose masks match, and then flushes the top
 * bar's pending bindings. bind builds an instance only for a root view carrying this layout's tag.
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
import android.widget.ScrollView;
import android.widget.TextView;

import com.prilator.android.R;
import com.prilator.common.AppConstants;
import com.prilator.model.Product;
import com.prilator.util.StringUtils;
import com.prilator.view.MultipleStatusView;
import com.prilator.view.layout.EnableChangedRelativeLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Public fields expose views to screen code; the private mboundView fields are written only by
 * executeBindings.
 */
public class ActivityDetailDqBinding extends ViewDataBinding {
    /**
     * Describes the one include: the root at slot 0 contains include_top_bar, whose binding object
     * lands at slot 13; the three arrays are parallel (layout name, slot, layout resource).
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 14 to 45 for views located by id rather than by binding tag; slots 0
     * to 12 are the tagged views whose tags the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds;
    public final ImageView activityIcon;
    public final EnableChangedRelativeLayout buyLayout;
    public final TextView buyText;
    public final ImageView calculatorIcon;
    public final RelativeLayout containerLayout;
    public final TextView descText;
    public final ScrollView detailScrollView;
    public final RelativeLayout dqLayout;
    public final TextView endInterestDateText;
    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView10;
    private final LinearLayout mboundView11;
    private final TextView mboundView12;
    private final TextView mboundView2;
    private final TextView mboundView3;
    private final TextView mboundView8;
    private final TextView mboundView9;
    public final RelativeLayout qxLayout;
    /**
     * Binding of the included top bar; invalidateAll, hasPendingBindings and executeBindings all
     * chain into it, and its changes arrive as local field 1.
     */
    public final IncludeTopBarBinding rightBar;
    public final ImageView rightBzIcon;
    public final ImageView rightGkIcon;
    public final ImageView rightMsIcon;
    public final ImageView remindIcon;

    public final TextView prefixBzText;
    public final TextView prefixDqText;
    public final TextView prefixGkText;
    public final TextView prefixMsText;
    public final TextView prefixQxText;
    public final TextView remainPrefixText;
    public final TextView remainValueText;
    public final LinearLayout levelContainer;
    public final TextView startInterestDateText;
    public final RelativeLayout contentLayout;
    public final PtrFrameLayout refreshLayout;
    public final TextView tagText;
    public final RelativeLayout yieldContainer;
    public final TextView yieldEndText;
    public final TextView yieldPlusText;
    public final TextView yieldStartText;
    public final TextView yieldText;
    public final TextView yieldToText;
    public final RelativeLayout yieldIncreaseLayout;
    public final RelativeLayout yieldLayout;
    public final LinearLayout yieldDescLayout;

    public final MultipleStatusView statusView;

    // Pending change bits; 2048 requests a full rebind
    private long mDirtyFlags = -1;

    /**
     * Product last passed to setProduct, read once per executeBindings pass; while null, the date
     * and text fields receive null and the term reads "0null".
     */
    private Product product;

    static {
        // 46 is the total slot count and must match the size passed to mapBindings in the
        // constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(46);
        sIncludes.setIncludes(0, new String[]{"include_top_bar"}, new int[]{13}, new int[]{R.layout.include_top_bar});
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here must agree with the casts in the constructor; for example
        // id_msv_content at 14 is read back as statusView.
        sViewsWithIds.put(R.id.id_msv_content, 14);
        sViewsWithIds.put(R.id.id_rl_content, 15);
        sViewsWithIds.put(R.id.id_pcfl_detail, 16);
        sViewsWithIds.put(R.id.id_sv_detail, 17);
        sViewsWithIds.put(R.id.id_iv_remind, 18);
        sViewsWithIds.put(R.id.id_rl_yield_container, 19);
        sViewsWithIds.put(R.id.id_rl_yield, 20);
        sViewsWithIds.put(R.id.id_tv_yield, 21);
        sViewsWithIds.put(R.id.id_rl_yield_increase, 22);
        sViewsWithIds.put(R.id.id_tv_yield_start, 23);
        sViewsWithIds.put(R.id.id_tv_yield_to, 24);
        sViewsWithIds.put(R.id.id_tv_yield_plus, 25);
        sViewsWithIds.put(R.id.id_tv_yield_end, 26);
        sViewsWithIds.put(R.id.layout_yield_desc, 27);
        sViewsWithIds.put(R.id.tv_tag, 28);
        sViewsWithIds.put(R.id.id_ll_level, 29);
        sViewsWithIds.put(R.id.id_iv_activity, 30);
        sViewsWithIds.put(R.id.id_rl_qx, 31);
        sViewsWithIds.put(R.id.id_tv_prefix_qx, 32);

        sViewsWithIds.put(R.id.id_rl_dq, 33);
        sViewsWithIds.put(R.id.id_tv_prefix_dq, 34);
        sViewsWithIds.put(R.id.id_tv_prefix_gk, 35);
        sViewsWithIds.put(R.id.id_iv_right_gk, 36);
        sViewsWithIds.put(R.id.id_tv_prefix_ms, 37);
        sViewsWithIds.put(R.id.id_iv_right_ms, 38);
        sViewsWithIds.put(R.id.id_tv_prefix_bz, 39);
        sViewsWithIds.put(R.id.id_iv_right_bz, 40);
        sViewsWithIds.put(R.id.id_iv_calculator, 41);

        sViewsWithIds.put(R.id.id_rl_buy, 42);
        sViewsWithIds.put(R.id.id_tv_buy, 43);
        sViewsWithIds.put(R.id.id_tv_remain_prefix, 44);
        sViewsWithIds.put(R.id.id_tv_remain_value, 45);

    }

    public ActivityDetailDqBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 reserves observer slots for the product (local id 0) and the top bar (local id 1),
        // the ids onFieldChange dispatches on.
        super(bindingComponent, root, 2);

        // Returns one entry per slot, either a View or, at slot 13, the included binding.
        Object[] bindings = mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds);

        this.rightBar = (IncludeTopBarBinding) bindings[13];

        this.activityIcon = (ImageView) bindings[30];
        this.calculatorIcon = (ImageView) bindings[41];
        this.remindIcon = (ImageView) bindings[18];

        this.rightBzIcon = (ImageView) bindings[40];
        this.rightGkIcon = (ImageView) bindings[36];
        this.rightMsIcon = (ImageView) bindings[38];
        this.levelContainer = (LinearLayout) bindings[29];

        this.statusView = (MultipleStatusView) bindings[14];
        this.refreshLayout = (PtrFrameLayout) bindings[16];

        this.containerLayout = (RelativeLayout) bindings[4];
        // Views found through binding tags have the tag reset to null once mapped; views found by
        // id keep theirs.
        this.containerLayout.setTag(null);

        this.buyLayout = (EnableChangedRelativeLayout) bindings[42];
        this.contentLayout = (RelativeLayout) bindings[15];

        this.dqLayout = (RelativeLayout) bindings[33];
        this.qxLayout = (RelativeLayout) bindings[31];

        this.yieldContainer = (RelativeLayout) bindings[19];
        this.yieldIncreaseLayout = (RelativeLayout) bindings[22];
        this.yieldLayout = (RelativeLayout) bindings[20];

        this.detailScrollView = (ScrollView) bindings[17];

        this.descText = (TextView) bindings[5];
        this.descText.setTag(null);

        this.buyText = (TextView) bindings[43];
        this.prefixBzText = (TextView) bindings[39];
        this.prefixDqText = (TextView) bindings[34];
        this.prefixGkText = (TextView) bindings[35];
        this.prefixMsText = (TextView) bindings[37];
        this.prefixQxText = (TextView) bindings[32];
        this.remainPrefixText = (TextView) bindings[44];
        this.remainValueText = (TextView) bindings[45];

        this.endInterestDateText = (TextView) bindings[7];
        this.endInterestDateText.setTag(null);
        this.startInterestDateText = (TextView) bindings[6];
        this.startInterestDateText.setTag(null);

        this.yieldText = (TextView) bindings[21];
        this.yieldStartText = (TextView) bindings[23];
        this.yieldToText = (TextView) bindings[24];
        this.yieldPlusText = (TextView) bindings[25];
        this.yieldEndText = (TextView) bindings[26];
        this.yieldDescLayout = (LinearLayout) bindings[27];


        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);

        this.mboundView11 = (LinearLayout) bindings[11];
        this.mboundView11.setTag(null);

        this.mboundView12 = (TextView) bindings[12];
        this.mboundView12.setTag(null);

        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);

        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);

        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);

        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);

        this.tagText = (TextView) bindings[28];
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);

        // Attaches this binding to the root view so it can be looked up from the view later.
        setRootTag(root);

        // Schedules the first executeBindings; setProduct may still be called before that pass
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing drops other bits, which is harmless because 2048 lies
            // in every mask; it is also the only bit that sets the fixed label and the rate row.
            this.mDirtyFlags = 2048;
        }
        // Propagated so the top bar also rebinds fully when it is flushed at the end of
        // executeBindings.
        this.rightBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Own bits are checked first under the lock; only when none are set does the answer
            // come from the top bar.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.rightBar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean tmpVarSet0 = true;
        switch (variableId) {
            // 265 is the variable id for product; any other id returns false so the caller knows
            // it was not consumed.
            case 265:
                setProduct((Product) variable);
                return tmpVarSet0;
            default:
                return false;
        }
    }

    public void setProduct(Product product) {
        // Observes the new product under local id 0, replacing the observer on any earlier
        // product, so later property changes reach onChangeProduct.
        updateRegistration(0, product);
        this.product = product;
        synchronized (this) {
            // Bit 1 lies in every per-field mask, so a new product refreshes all product-derived
            // views.
            this.mDirtyFlags |= 1;
        }
        // Tells listeners of this binding itself that variable 265 changed.
        notifyPropertyChanged(265);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the product registered in setProduct and 1 is the top bar; ids outside
        // these return false and request nothing.
        switch (localFieldId) {
            case 0:
                return onChangeProduct((Product) object, fieldId);
            case 1:
                return onChangeRightBar((IncludeTopBarBinding) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Each observed property id sets its own bit: 347→4, 348→8, 230→16, 2→32, 330→64, 123→128,
     * 340→256, 66→512, 310→1024, and 0 sets bit 1, which refreshes everything. Any other id
     * returns false. Example: fieldId 347 sets 4, which lies in mask 2061 (2048+8+4+1), so only
     * the term text is rebuilt.
     */
    private boolean onChangeProduct(Product product, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 123) {
            synchronized (this) {
                this.mDirtyFlags |= 128;
            }
            return true;
        } else if (fieldId == 340) {
            synchronized (this) {
                this.mDirtyFlags |= 256;
            }
            return true;
        } else if (fieldId == 66) {
            synchronized (this) {
                this.mDirtyFlags |= 512;
            }
            return true;
        } else if (fieldId == 230) {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        } else if (fieldId == 348) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        } else if (fieldId == 2) {
            synchronized (this) {
                this.mDirtyFlags |= 32;
            }
            return true;
        } else if (fieldId == 330) {
            synchronized (this) {
                this.mDirtyFlags |= 64;
            }
            return true;
        } else if (fieldId == 347) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else if (fieldId != 310) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 1024;
            }
            return true;
        }
    }

    private boolean onChangeRightBar(IncludeTopBarBinding rightBar, int fieldId) {
        // Only fieldId 0 counts; bit 2 lies outside mask 4093, so the resulting pass skips product
        // work and only flushes the top bar.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        String securityValue = null;
        String termValue = null;
        String summaryValue = null;
        String characteristicBriefly = null;
        String minMoneyValue = null;
        String activityDesc = null;
        String startInterestDate = null;
        String endInterestDate = null;
        int activityDescVisibility = 0;
        int rateVisibility = 0;
        String expectedRate = null;
        long dirtyFlags;
        // Reading and clearing in one locked step means a change that arrives mid-pass sets fresh
        // bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }


        // Read once so every section of this pass uses the same product even if setProduct runs
        // meanwhile.
        Product product = this.product;
        // 4093 is every bit from 0 to 4095 except 2, the top-bar bit, so a top-bar-only change
        // skips all product reads.
        if ((4093 & dirtyFlags) != 0) {
            // 3073 = 2048+1024+1: a full rebind, a new product, or property 310.
            if ((3073 & dirtyFlags) != 0) {
                String securityName = product != null ? product.getSecurityBriefly() : null;
                boolean securityNameNull = securityName == null;
                if ((3073 & dirtyFlags) != 0) {
                    if (securityNameNull) {
                        // Bits from 4096 upward record which null or empty branch was taken; they
                        // are set only on the local copy, after mDirtyFlags was already cleared.
                        dirtyFlags |= 131072;
                    } else {
                        dirtyFlags |= 65536;
                    }
                }
                securityValue = securityNameNull ? securityName : securityName;

            }
            if ((2061 & dirtyFlags) != 0) {
                // 2061 covers properties 347 and 348. Example: term 12 and termType "M" give
                // "12M"; with no product, string concatenation renders the null type as "null",
                // giving "0null".
                int term = product != null ? product.getTerm() : 0;
                String termType = product != null ? product.getTermType() : null;
                termValue = String.valueOf(term) + termType;
            }

            // 2305 = 2048+256+1, so property 340 refreshes only the summary.
            if ((2305 & dirtyFlags) != 0) {
                boolean summaryNull;
                String summary = product != null ? product.getSummaryBriefly() : null;
                summaryNull = summary == null;
                if ((2305 & dirtyFlags) != 0) {
                    if (summaryNull) {
                        dirtyFlags |= 32768;
                    } else {
                        dirtyFlags |= 16384;
                    }
                }
                summaryValue = summaryNull ? summary : summary;
            }
            // 2177 = 2048+128+1; with no product the end date stays null and the view is cleared.
            if ((2177 & dirtyFlags) != 0) {
                if (product != null) {
                    endInterestDate = product.getEndInterestDate();
                }
            }
            // 2561 = 2048+512+1, so property 66 refreshes only the characteristic text.
            if ((2561 & dirtyFlags) != 0) {
                String characteristic = product != null ? product.getCharacteristicBriefly() : null;


                boolean characteristicNullFlag = characteristic == null;
                if ((2561 & dirtyFlags) != 0) {
                    if (characteristicNullFlag) {
                        dirtyFlags |= 8192;
                    } else {
                        dirtyFlags |= 4096;
                    }
                }

                characteristicBriefly = characteristicNullFlag ? characteristic : characteristic;
            }

            // 2081 = 2048+32+1; both the description text and its container's visibility depend on
            // this one value.
            if ((2081 & dirtyFlags) != 0) {
                activityDesc = product != null ? product.getActDesc() : null;
                boolean activityDescEmpty = StringUtils.isEmpty(activityDesc);
                if ((2081 & dirtyFlags) != 0) {
                    if (activityDescEmpty) {
                        dirtyFlags |= 524288;
                    } else {
                        dirtyFlags |= 262144;
                    }
                }
                // When StringUtils.isEmpty reports the description empty, the container gets GONE
                // (8); otherwise VISIBLE (0).
                if (activityDescEmpty) {
                    activityDescVisibility = 8;
                } else {
                    activityDescVisibility = 0;
                }
            }

            // 2065 = 2048+16+1; the unit suffix is read through the resources of mboundView3, the
            // view that shows the amount.
            if ((2065 & dirtyFlags) != 0) {
                minMoneyValue = StringUtils.formatAmount(product != null ? product.getMinMoney() : null) + this.mboundView3.getResources().getString(R.string.unit_yuan);
            }

            // 2113 = 2048+64+1, so property 330 refreshes only the start date.
            if ((2113 & dirtyFlags) != 0) {
                if (product != null) {
                    startInterestDate = product.getStartInterestDate();
                }
            }

        }

        // The rate comes from a constant, not from the product, so it is evaluated only on a full
        // rebind.
        if ((2048 & dirtyFlags) != 0) {
            expectedRate = AppConstants.emptyString;
            boolean expectedRateEmpty = StringUtils.isEmpty(expectedRate);
            if ((2048 & dirtyFlags) != 0) {
                if (expectedRateEmpty) {
                    dirtyFlags |= 2097152;
                } else {
                    dirtyFlags |= 1048576;
                }
            }
            // The rate row is GONE when StringUtils.isEmpty reports the constant empty, VISIBLE
            // otherwise.
            if (expectedRateEmpty) {
                rateVisibility = 8;
            } else {
                rateVisibility = 0;
            }
        }

        // Views are written only after every value is computed, and each block reuses the mask of
        // the section that produced its value, so a view is touched only when its inputs changed.
        if ((2081 & dirtyFlags) != 0) {
            // Sharing one mask keeps the container's visibility and the description text in step.
            this.containerLayout.setVisibility(activityDescVisibility);
            TextViewBindingAdapter.setText(this.descText, activityDesc);
        }
        if ((2177 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.endInterestDateText, endInterestDate);
        }
        if ((2113 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.startInterestDateText, startInterestDate);
        }
        if ((2048 & dirtyFlags) != 0) {
            // A fixed label string written only on full rebinds.
            TextViewBindingAdapter.setText(this.mboundView1, "\u671f\u671b\u5e74\u5316");
            this.mboundView11.setVisibility(rateVisibility);
            TextViewBindingAdapter.setText(this.mboundView12, expectedRate);
        }
        if ((3073 & dirtyFlags) != 0) {
            // Uses mask 3073, set by a full rebind, a new product or property 310.
            TextViewBindingAdapter.setText(this.mboundView10, securityValue);
        }
        if ((2061 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, termValue);
        }
        if ((2065 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, minMoneyValue);
        }
        if ((2305 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.mboundView8, summaryValue);
        }
        if ((2561 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.mboundView9, characteristicBriefly);
        }
        // Always flushed last, whatever bits were set, so the top bar's own pending changes apply
        // in the same pass.
        this.rightBar.executePendingBindings();
    }

    public static ActivityDetailDqBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root whose tag equals this layout's marker is accepted; any other tag, including
        // null, throws RuntimeException with the tag in the message.
        if ("layout/activity_detail_dq_0".equals(view.getTag())) {
            return new ActivityDetailDqBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
