/*
 * Binds a BottomNavigation model to a bottom bar of five tabs, each an icon ImageView with a
 * TextView label, and gives a selected drawable and color to whichever tabs the model reports as
 * selected. setNavigation and the model's property callbacks only set bits in mDirtyFlags under
 * the instance lock and ask for a rebind. executeBindings later takes and clears those bits and
 * rewrites only the tabs whose bits are set. The constructor finds all nineteen views through
 * mapBindings, and bind first checks that the view is this layout's root.
 */
package com.prilator.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilator.android.R;
import com.prilator.model.BottomNavigation;

/**
 * Public fields expose the containers and icons, while the labels stay private and are only
 * recolored by the bindings.
 */
public class ActivityHomeBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists views that have an id but no bound value, mapped to their slot in the bindings array.
     * Slots 11 to 18 are the content frame, navigation bar, bottom view and the five tab
     * containers.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.id_fl_content, 11);
        sViewsWithIds.put(R.id.id_layout_navi, 12);
        sViewsWithIds.put(R.id.id_view_bottom, 13);
        sViewsWithIds.put(R.id.id_rl_a, 14);
        sViewsWithIds.put(R.id.id_rl_b, 15);
        sViewsWithIds.put(R.id.id_rl_c, 16);
        sViewsWithIds.put(R.id.id_rl_d, 17);
        sViewsWithIds.put(R.id.id_rl_e, 18);
    }

    public final FrameLayout contentLayout;

    public final ImageView homeIcon;

    public final ImageView searchIcon;

    public final ImageView discoveryIcon;

    public final ImageView personalIcon;

    public final ImageView moreIcon;

    public final RelativeLayout navigationLayout;

    public final LinearLayout rootLayout;

    public final RelativeLayout tabRecommend;

    public final RelativeLayout tabProducts;

    public final RelativeLayout tabDiscovery;

    public final RelativeLayout tabTreasure;

    public final RelativeLayout tabMore;

    public final View bottomView;

    /**
     * Model now bound, null until setNavigation; a null model makes every tab render unselected.
     */
    private BottomNavigation navigation;

    /**
     * Pending-update bits: 0x1 model replaced, 0x2 recommend, 0x4 products, 0x8 discovery, 0x10
     * treasure, 0x20 more, 0x40 full refresh. It starts as all ones, but the constructor's
     * invalidateAll replaces that with 0x40.
     */
    private long mDirtyFlags = -1L;

    private final TextView moreLabel;

    private final TextView recommendLabel;

    private final TextView productsLabel;

    private final TextView discoveryLabel;

    private final TextView treasureLabel;

    public ActivityHomeBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 passed up is the count of observed local fields; the navigation model, registered
        // as field 0, is the only one.
        super(bindingComponent, root, 1);
        // Fills a 19-slot array: slot 0 is the root, 1 to 10 are the icons and labels that get
        // values, and 11 to 18 are the views from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.contentLayout = (FrameLayout) bindings[11]
        ;
        this.homeIcon = (ImageView) bindings[1]
        ;
        // Views that receive bound values have their tags cleared once looked up; the container
        // views in slots 11 to 18 are left as found.
        this.homeIcon.setTag(null);
        this.searchIcon = (ImageView) bindings[3]
        ;
        this.searchIcon.setTag(null);
        this.discoveryIcon = (ImageView) bindings[5]
        ;
        this.discoveryIcon.setTag(null);
        this.personalIcon = (ImageView) bindings[7]
        ;
        this.personalIcon.setTag(null);
        this.moreIcon = (ImageView) bindings[9]
        ;
        this.moreIcon.setTag(null);
        this.navigationLayout = (RelativeLayout) bindings[12]
        ;
        this.rootLayout = (LinearLayout) bindings[0]
        ;
        this.rootLayout.setTag(null);
        this.tabRecommend = (RelativeLayout) bindings[14]
        ;
        this.tabProducts = (RelativeLayout) bindings[15]
        ;
        this.tabDiscovery = (RelativeLayout) bindings[16]
        ;
        this.tabTreasure = (RelativeLayout) bindings[17]
        ;
        this.tabMore = (RelativeLayout) bindings[18]
        ;
        this.bottomView = (View) bindings[13]
        ;
        this.moreLabel = (TextView) bindings[10];
        this.moreLabel.setTag(null);
        this.recommendLabel = (TextView) bindings[2];
        this.recommendLabel.setTag(null);
        this.productsLabel = (TextView) bindings[4];
        this.productsLabel.setTag(null);
        this.discoveryLabel = (TextView) bindings[6];
        this.discoveryLabel.setTag(null);
        this.treasureLabel = (TextView) bindings[8];
        this.treasureLabel.setTag(null);
        setRootTag(root);
        // Makes the first executeBindings paint all five tabs in their unselected state before any
        // model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, since 0x40 lies inside every tab mask and so covers any
            // earlier partial bits.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the 0x40 from invalidateAll, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // 238 is the navigation variable id, the same id setNavigation reports through
            // notifyPropertyChanged; every other id returns false.
            case 238 :
                setNavigation((com.prilator.model.BottomNavigation) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setNavigation(BottomNavigation navigation) {
        // Registering the model as local field 0 routes its later property changes to
        // onFieldChange with localFieldId 0.
        updateRegistration(0, navigation);
        this.navigation = navigation;
        synchronized (this) {
            // Bit 0x1 is in every tab mask, so a new model repaints all five tabs.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(238);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Only local field 0, the navigation model, is registered, so any other id returns
                // false.
                return onNavigationFieldChange((BottomNavigation) object, fieldId);
        }
        return false;
    }

    private boolean onNavigationFieldChange(BottomNavigation navigation, int fieldId) {
        switch (fieldId) {
            // Field id 0 means the whole model changed, so every tab is marked, just as for a new
            // model.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // discovery tab selection
            case 111: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            // more tab selection
            case 233: {
                synchronized (this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
            // products tab selection
            case 277: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            // recommend tab selection
            case 290: {
                // Each property sets one tab bit, so only that tab is rewritten: 290 sets 0x2,
                // which matches mask 0x43 but none of 0x45, 0x49, 0x51 or 0x61.
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            // treasure tab selection
            case 358: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        // Unknown property ids leave the flags alone and return false; the true results above are
        // what request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taken and cleared under the lock, so a change that arrives while views are being
            // written sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isMoreSelected = false;
        boolean isRecommendSelected = false;
        boolean isTreasureSelected = false;
        boolean isDiscoverySelected = false;
        int moreTextColor = 0;
        Drawable moreDrawable = null;
        boolean isProductsSelected = false;
        Drawable discoveryDrawable = null;
        int recommendTextColor = 0;
        int productsTextColor = 0;
        int discoveryTextColor = 0;
        Drawable productsDrawable = null;
        Drawable treasureDrawable = null;
        Drawable recommendDrawable = null;
        int treasureTextColor = 0;
        // Read once into a local so every tab in this pass uses the same model.
        com.prilator.model.BottomNavigation navigation = this.navigation;

        // 0x7f covers all seven request bits; with none set, nothing is read or written.
        if ((dirtyFlags & 0x7fL) != 0) {

            // Mask 0x61 holds the model, more-tab and full-refresh bits. The other tabs use 0x45,
            // 0x51, 0x43 and 0x49 in the same way, each pairing its own bit with 0x1 and 0x40.
            if ((dirtyFlags & 0x61L) != 0) {

                    // With no model the flag stays false, so the unselected drawable and color are
                    // used.
                    if (navigation != null) {
                        // read navigation.isMoreSelected
                        isMoreSelected = navigation.isMoreSelected();
                    }
                if ((dirtyFlags & 0x61L) != 0) {
                    if (isMoreSelected) {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x2000000L;
                    }
                }

                    // read navigation.isMoreSelected ? @drawable/tab_more_2 : @drawable/tab_more
                    moreDrawable = isMoreSelected ? DynamicUtil.getDrawableFromResource(moreIcon, R.drawable.tab_more_2) : DynamicUtil.getDrawableFromResource(moreIcon, R.drawable.tab_more);
                    // read navigation.isMoreSelected ? @color/text_bottom_selected : @color/text_bottom_unselected
                    moreTextColor = isMoreSelected ? DynamicUtil.getColorFromResource(moreLabel, R.color.text_bottom_selected) : DynamicUtil.getColorFromResource(moreLabel, R.color.text_bottom_unselected);
            }

            // Products selection drives searchIcon and productsLabel.
            if ((dirtyFlags & 0x45L) != 0) {

                    if (navigation != null) {
                        // read navigation.isProductsSelected
                        isProductsSelected = navigation.isProductsSelected();
                    }
                if ((dirtyFlags & 0x45L) != 0) {
                    if (isProductsSelected) {
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x80000L;
                    }
                }

                    // read navigation.isProductsSelected ? @drawable/tab_search_2 : @drawable/tab_search
                    productsDrawable = isProductsSelected ? DynamicUtil.getDrawableFromResource(searchIcon, R.drawable.tab_search_2) : DynamicUtil.getDrawableFromResource(searchIcon, R.drawable.tab_search);
                    // read navigation.isProductsSelected ? @color/text_bottom_selected : @color/text_bottom_unselected
                    productsTextColor = isProductsSelected ? DynamicUtil.getColorFromResource(productsLabel, R.color.text_bottom_selected) : DynamicUtil.getColorFromResource(productsLabel, R.color.text_bottom_unselected);
            }

            // Treasure selection drives personalIcon and treasureLabel.
            if ((dirtyFlags & 0x51L) != 0) {

                    if (navigation != null) {
                        // read navigation.isTreasureSelected
                        isTreasureSelected = navigation.isTreasureSelected();
                    }
                if ((dirtyFlags & 0x51L) != 0) {
                    if (isTreasureSelected) {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x800000L;
                    }
                }

                    // read navigation.isTreasureSelected ? @drawable/tab_personal_2 : @drawable/tab_personal
                    treasureDrawable = isTreasureSelected ? DynamicUtil.getDrawableFromResource(personalIcon, R.drawable.tab_personal_2) : DynamicUtil.getDrawableFromResource(personalIcon, R.drawable.tab_personal);
                    // read navigation.isTreasureSelected ? @color/text_bottom_selected : @color/text_bottom_unselected
                    treasureTextColor = isTreasureSelected ? DynamicUtil.getColorFromResource(treasureLabel, R.color.text_bottom_selected) : DynamicUtil.getColorFromResource(treasureLabel, R.color.text_bottom_unselected);
            }

            // Recommend selection drives homeIcon and recommendLabel.
            if ((dirtyFlags & 0x43L) != 0) {

                    if (navigation != null) {
                        // read navigation.isRecommendSelected
                        isRecommendSelected = navigation.isRecommendSelected();
                    }
                if ((dirtyFlags & 0x43L) != 0) {
                    if (isRecommendSelected) {
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x80L;
                    }
                }

                    // read navigation.isRecommendSelected ? @drawable/tab_home_2 : @drawable/tab_home
                    recommendDrawable = isRecommendSelected ? DynamicUtil.getDrawableFromResource(homeIcon, R.drawable.tab_home_2) : DynamicUtil.getDrawableFromResource(homeIcon, R.drawable.tab_home);
                    // read navigation.isRecommendSelected ? @color/text_bottom_selected : @color/text_bottom_unselected
                    recommendTextColor = isRecommendSelected ? DynamicUtil.getColorFromResource(recommendLabel, R.color.text_bottom_selected) : DynamicUtil.getColorFromResource(recommendLabel, R.color.text_bottom_unselected);
            }

            // Discovery selection drives discoveryIcon and discoveryLabel.
            if ((dirtyFlags & 0x49L) != 0) {

                    if (navigation != null) {
                        // read navigation.isDiscoverySelected
                        isDiscoverySelected = navigation.isDiscoverySelected();
                    }
                if ((dirtyFlags & 0x49L) != 0) {
                    if (isDiscoverySelected) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x200000L;
                    }
                }

                    // read navigation.isDiscoverySelected ? @drawable/tab_discovery_2 : @drawable/tab_discovery
                    discoveryDrawable = isDiscoverySelected ? DynamicUtil.getDrawableFromResource(discoveryIcon, R.drawable.tab_discovery_2) : DynamicUtil.getDrawableFromResource(discoveryIcon, R.drawable.tab_discovery);
                    // read navigation.isDiscoverySelected ? @color/text_bottom_selected : @color/text_bottom_unselected
                    discoveryTextColor = isDiscoverySelected ? DynamicUtil.getColorFromResource(discoveryLabel, R.color.text_bottom_selected) : DynamicUtil.getColorFromResource(discoveryLabel, R.color.text_bottom_unselected);
            }
        }
        // Views are written only for tabs whose mask matched, the same tests as the blocks above.
        // For example, a recommend-only change (0x2) touches just homeIcon and recommendLabel, and
        // the other four tabs keep their current drawable and color.
        if ((dirtyFlags & 0x61L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.moreIcon, moreDrawable);
            this.moreLabel.setTextColor(moreTextColor);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.searchIcon, productsDrawable);
            this.productsLabel.setTextColor(productsTextColor);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.personalIcon, treasureDrawable);
            this.treasureLabel.setTextColor(treasureTextColor);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.discoveryIcon, discoveryDrawable);
            this.discoveryLabel.setTextColor(discoveryTextColor);
        }
        if ((dirtyFlags & 0x43L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.homeIcon, recommendDrawable);
            this.recommendLabel.setTextColor(recommendTextColor);
        }
    }

    public static ActivityHomeBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects a view that is not this layout's root by comparing its tag with the layout tag
        // string, and the exception message carries the tag it found.
        if (!"layout/activity_home_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityHomeBinding(bindingComponent, view);
    }
}
