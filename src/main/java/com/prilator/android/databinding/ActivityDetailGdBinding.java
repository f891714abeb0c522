/*
 * Binds the product detail layout to one NetProduct and shows its price, tag1 and currency price.
 * The constructor maps the inflated view tree into typed fields. Setters and change callbacks only
 * OR bits into dirtyFlags and ask for a rebind. executeBindings later takes and clears those bits
 * under the object lock and writes only the views whose masks match. The included top bar is a
 * nested binding that is invalidated, queried and flushed together with this one. bind rejects any
 * view whose tag does not name this layout.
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
import com.prilator.model.NetProduct;
import com.prilator.view.IndexProductViewPager;
import com.prilator.view.MultipleStatusView;
import com.prilator.view.PagerSlidingTabStrip;
import com.prilator.view.PercentageLine;
import com.prilator.view.layout.EnableChangedRelativeLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.math.BigDecimal;

public class ActivityDetailGdBinding extends ViewDataBinding {
    /**
     * Slot table for the 37 views of the layout; the one include, the top bar, is placed in slot 6
     * under the root in slot 0.
     */
    private static final IncludedLayouts INCLUDES = new IncludedLayouts(37);
    /**
     * Maps layout view ids to their slot in the bindings array. Slots 7 to 36 come from here,
     * while slots 0 to 5 are the views whose tags are cleared in the constructor.
     */
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    public final ImageView activityImage;
    public final LinearLayout btnsLayout;
    public final ImageView collectIcon;
    public final LinearLayout collectLayout;
    public final LinearLayout contentLayout;
    public final RelativeLayout contentRoot;
    public final RelativeLayout currencyLayout;
    public final TextView currencyPriceText;
    public final RelativeLayout bottomLayout;
    public final TextView buyText;
    public final EnableChangedRelativeLayout buyLayout;
    public final TextView collectText;
    public final ImageView copyIcon;
    public final LinearLayout filesLayout;
    public final ScrollView detailScroll;
    public final IndexProductViewPager detailPager;
    /**
     * Pending-work bits. 0x1 is a new product or a change to all its fields, 0x2 the top bar, 0x4,
     * 0x8 and 0x10 single product fields, and 0x20 a full invalidate. The bits 0x40 to 0x800 are
     * only set on the local copy inside executeBindings. The field starts at -1, but the
     * constructor's invalidateAll replaces that with 0x20.
     */
    private long dirtyFlags = -1L;
    public final LinearLayout levelLayout;
    private final LinearLayout mboundView0;
    private final RelativeLayout mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView3;
    /**
     * The bound product; it may be null, which leaves the tag and currency text null and the price
     * text empty.
     */
    private NetProduct product;
    public final TextView periodText;
    public final TextView plusText;
    public final LinearLayout progressLayout;
    public final PercentageLine progressLine;
    public final TextView progressText;
    public final PtrFrameLayout refreshLayout;
    public final IncludeTopBarBinding topBar;
    public final PagerSlidingTabStrip tabStrip;
    public final MultipleStatusView statusView;
    public final RelativeLayout typeYieldLayout;
    public final TextView typeYieldText;
    public final TextView yieldText;
    public final TextView yieldDescText;
    public final TextView yieldFloatText;
    public final TextView yieldUnitText;
    public final RelativeLayout yieldLayout;

    static {
        INCLUDES.setIncludes(0, new String[] {"include_top_bar"}, new int[] {6}, new int[] {R.layout.include_top_bar});
        VIEW_IDS.put(R.id.id_msv_content, 7);
        VIEW_IDS.put(R.id.id_rl_content, 8);
        VIEW_IDS.put(R.id.id_rl_bottom, 9);
        VIEW_IDS.put(R.id.id_ll_btns, 10);
        VIEW_IDS.put(R.id.id_ll_collect, 11);
        VIEW_IDS.put(R.id.id_iv_collect, 12);
        VIEW_IDS.put(R.id.id_tv_collect, 13);
        VIEW_IDS.put(R.id.id_ll_files, 14);
        VIEW_IDS.put(R.id.id_rl_buy, 15);
        VIEW_IDS.put(R.id.id_tv_buy, 16);
        VIEW_IDS.put(R.id.id_pcfl_detail, 17);
        VIEW_IDS.put(R.id.id_sv_detail, 18);
        VIEW_IDS.put(R.id.id_ll_content, 19);
        VIEW_IDS.put(R.id.id_rl_yield, 20);
        VIEW_IDS.put(R.id.id_tv_yield_desc, 21);
        VIEW_IDS.put(R.id.id_tv_yield, 22);
        VIEW_IDS.put(R.id.id_tv_yield_unit, 23);
        VIEW_IDS.put(R.id.id_tv_plus, 24);
        VIEW_IDS.put(R.id.id_tv_yield_float, 25);
        VIEW_IDS.put(R.id.id_rl_type_yield, 26);
        VIEW_IDS.put(R.id.id_tv_type_yield, 27);
        VIEW_IDS.put(R.id.id_tv_period, 28);
        VIEW_IDS.put(R.id.id_ll_level, 29);
        VIEW_IDS.put(R.id.id_ll_progress, 30);
        VIEW_IDS.put(R.id.id_pl_progress, 31);
        VIEW_IDS.put(R.id.id_tv_progress, 32);
        VIEW_IDS.put(R.id.id_iv_activity, 33);
        VIEW_IDS.put(R.id.id_psts_detail, 34);
        VIEW_IDS.put(R.id.id_vp_detail, 35);
        VIEW_IDS.put(R.id.iv_copy, 36);
    }


    public ActivityDetailGdBinding(DataBindingComponent bindingComponent, View root) {
        // The 2 is the number of observed slots: slot 0 is the product and slot 1 the top bar,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2);
        // Walks root once and fills an array indexed by slot. Each field below is cast from a
        // fixed slot, so these indexes must stay in step with INCLUDES and VIEW_IDS.
        final Object[] bindings = mapBindings(bindingComponent, root, 37, INCLUDES, VIEW_IDS);
        this.activityImage = (ImageView) bindings[33];
        this.btnsLayout = (LinearLayout) bindings[10];
        this.buyLayout = (EnableChangedRelativeLayout) bindings[15];
        this.buyText = (TextView) bindings[16];
        this.collectIcon = (ImageView) bindings[12];
        this.collectLayout = (LinearLayout) bindings[11];
        this.collectText = (TextView) bindings[13];
        this.contentLayout = (LinearLayout) bindings[19];
        this.contentRoot = (RelativeLayout) bindings[8];
        this.copyIcon = (ImageView) bindings[36];
        this.currencyLayout = (RelativeLayout) bindings[4];
        // Views that carry expressions were found through their binding tag; once they are mapped,
        // the tag is cleared.
        this.currencyLayout.setTag(null);
        this.currencyPriceText = (TextView) bindings[5];
        this.currencyPriceText.setTag(null);
        this.bottomLayout = (RelativeLayout) bindings[9];
        this.filesLayout = (LinearLayout) bindings[14];
        this.detailPager = (IndexProductViewPager) bindings[35];
        this.detailScroll = (ScrollView) bindings[18];
        this.levelLayout = (LinearLayout) bindings[29];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.periodText = (TextView) bindings[28];
        this.plusText = (TextView) bindings[24];
        this.progressLayout = (LinearLayout) bindings[30];
        this.progressLine = (PercentageLine) bindings[31];
        this.progressText = (TextView) bindings[32];
        this.refreshLayout = (PtrFrameLayout) bindings[17];
        this.topBar = (IncludeTopBarBinding) bindings[6];
        this.tabStrip = (PagerSlidingTabStrip) bindings[34];
        this.statusView = (MultipleStatusView) bindings[7];
        this.typeYieldLayout = (RelativeLayout) bindings[26];
        this.typeYieldText = (TextView) bindings[27];
        this.yieldText = (TextView) bindings[22];
        this.yieldDescText = (TextView) bindings[21];
        this.yieldFloatText = (TextView) bindings[25];
        this.yieldUnitText = (TextView) bindings[23];
        this.yieldLayout = (RelativeLayout) bindings[20];
        // Attaches this binding to the root view so it can be looked up from the view later.
        setRootTag(root);
        // Schedules a first pass that fills every product-driven view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x20 lies in all three product masks (0x29, 0x25
                // and 0x31), so every product view is refreshed.
                dirtyFlags = 0x20L;
        }
        // Passes the full refresh down to the nested top bar binding.
        topBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested top bar also counts as pending here.
        if (topBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Only id 265 is handled, by passing it to setProduct. Any other id returns false and
        // changes nothing.
        boolean variableSet = true;
        switch (variableId) {
            case 265 :
                setProduct((NetProduct) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setProduct(NetProduct Product) {
        // Moves observer slot 0 to the new product, so its later property notifications arrive in
        // onFieldChange with localFieldId 0.
        updateRegistration(0, Product);
        this.product = Product;
        synchronized(this) {
            // 0x1 is in every product mask, so a new product refreshes the price, tag and currency
            // views.
            dirtyFlags |= 0x1L;
        }
        // Notifies anyone observing this binding that variable 265 changed, before the rebind is
        // requested.
        notifyPropertyChanged(265);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true means the change dirtied this binding and a rebind is due; an unknown
        // slot returns false.
        switch (localFieldId) {
            case 0 :
                return onProductChanged((NetProduct) object, fieldId);
            case 1 :
                return onTopBarChanged((IncludeTopBarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onProductChanged(NetProduct product, int fieldId) {
        // Each field id maps to one bit. 0 gives 0x1, 91 gives 0x10 (currency mask 0x31), 261
        // gives 0x8 (price mask 0x29) and 343 gives 0x4 (tag mask 0x25). Any other id returns
        // false and triggers no rebind.
        switch (fieldId) {
        case 0: {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
            case 91: {
                synchronized(this) {
                        dirtyFlags |= 0x10L;
                }
                return true;
            }
            case 261: {
                synchronized(this) {
                        dirtyFlags |= 0x8L;
                }
                return true;
            }
            case 343: {
                synchronized(this) {
                        dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onTopBarChanged(IncludeTopBarBinding TopBar, int fieldId) {
        // 0x2 is tested by no mask in executeBindings; the top bar's own views are updated by its
        // executePendingBindings.
        switch (fieldId) {
        case 0: {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits in one locked step. A change that arrives during this pass
        // sets fresh bits for another pass rather than being wiped.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        NetProduct product = this.product;
        String productTag1 = null;
        int productTag1Visibility = 0;
        boolean productPriceIsNull = false;
        int productCurrencyPriceStrVisibility;
        BigDecimal productPrice;
        String productCurrencyPriceStr;


        // 0x3d is 0x20|0x10|0x8|0x4|0x1, which covers any bit that can affect a product view.
        if ((dirtyFlags & 0x3dL) != 0) {


                // 0x29 is 0x20|0x8|0x1. For example, if only field 261 changed, the flags are 0x8,
                // so the price is read while the tag and currency sections are skipped.
                if ((dirtyFlags & 0x29L) != 0) {
                        if (product != null) {
                                // read product.price
                        productPrice = product.getPrice();
                        } else {
                        productPrice = null;
                        }


                        productPriceIsNull = productPrice == null;
                    // Records the price branch in local bits: 0x80 for no price and 0x40 for a
                    // price to format. Only 0x40 is tested further down.
                    if((dirtyFlags & 0x29L) != 0) {
                        if(productPriceIsNull) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }
                } else {
                        productPrice = null;
                        productPriceIsNull = false;
                }
                // 0x25 is 0x20|0x4|0x1. With a null product, productTag1 stays null before the
                // emptiness check.
                if ((dirtyFlags & 0x25L) != 0) {
                        if (product != null) {
                                // read product.tag1
                        productTag1 = product.getTag1();
                        }


                        boolean productTag1IsEmpty = com.prilator.util.StringUtils.isEmpty(productTag1);
                    // 0x800 and 0x400 record empty versus non-empty tag1; neither is tested later
                    // in this method.
                    if((dirtyFlags & 0x25L) != 0) {
                        if(productTag1IsEmpty) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }


                    // the tag row is hidden when tag1 is empty
                        productTag1Visibility = ((productTag1IsEmpty) ? (View.GONE) : (View.VISIBLE));
                } else {
                        productTag1 = null;
                }
                // 0x31 is 0x20|0x10|0x1, for a full invalidate, a change to field 91 or a new
                // product.
                if ((dirtyFlags & 0x31L) != 0) {
                        if (product != null) {
                                // read product.currencyPriceStr
                        productCurrencyPriceStr = product.getCurrencyPriceStr();
                        } else {
                        productCurrencyPriceStr = null;
                        }


                        // Only null hides the currency row; an empty string still leaves it
                        // visible.
                        boolean productCurrencyPriceStrIsNull = productCurrencyPriceStr == null;
                    if((dirtyFlags & 0x31L) != 0) {
                        if(productCurrencyPriceStrIsNull) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }


                        // the currency row is hidden when there is no currency price
                        productCurrencyPriceStrVisibility = ((productCurrencyPriceStrIsNull) ? (View.GONE) : (View.VISIBLE));
                } else {
                        productCurrencyPriceStr = null;
                        productCurrencyPriceStrVisibility = 0;
                }
        } else {
                // No product bit is set, so every view update below is skipped and these defaults
                // go unused.
                productCurrencyPriceStrVisibility = 0;
                productPrice = null;
                productCurrencyPriceStr = null;
                productTag1Visibility = 0;
                productTag1 = null;
        }

        // formatted price followed by the yuan unit, empty when there is no price
        String productPriceText = (dirtyFlags & 0x40L) != 0
                ? com.prilator.util.StringUtils.formatAmount(productPrice) + mboundView3.getResources().getString(R.string.unit_yuan)
                : null;
        // A null price sets 0x80 rather than 0x40, so the ternary above yields null; it is
        // replaced here with an empty string so the price view is cleared. A non-null price gives
        // the formatted amount followed by the unit string.
        if ((dirtyFlags & 0x29L) != 0) {
                if (productPriceIsNull) {
                        productPriceText = "";
                }
        } else {
                // Without a price-related bit, the price setText below is skipped.
                productPriceText = null;
        }

        // Each view is written only when its own mask matches, so a tag-only change never touches
        // the currency or price views.
        if ((dirtyFlags & 0x31L) != 0) {
            this.currencyLayout.setVisibility(productCurrencyPriceStrVisibility);
            TextViewBindingAdapter.setText(this.currencyPriceText, productCurrencyPriceStr);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            // mboundView1's visibility follows whether tag1 is empty, and mboundView2 gets the tag
            // text itself.
            this.mboundView1.setVisibility(productTag1Visibility);
            TextViewBindingAdapter.setText(this.mboundView2, productTag1);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, productPriceText);
        }
        // Flushes the top bar's pending bindings in the same pass, after this layout's own views.
        topBar.executePendingBindings();
    }

    public static ActivityDetailGdBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root tag must name this layout; otherwise a RuntimeException reports the tag that
        // was actually found.
        if (!"layout/activity_detail_gd_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityDetailGdBinding(bindingComponent, view);
    }
}
