/*
 * Keeps one selected flag per bottom tab as observable booleans that layouts bind to through the
 * @Bindable getters.
 */
package com.prilator.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

public class BottomNavigation extends BaseObservable {
    /**
     * The five flags are independent and all start false; nothing here keeps only one true, so
     * switching tabs means clearing the old flag and setting the new one.
     */
    private boolean isRecommendSelected;
    private boolean isProductsSelected;
    private boolean isDiscoverySelected;
    private boolean isTreasureSelected;
    private boolean isMoreSelected;

    /**
     * Data binding derives the property name from the getter, so this flag binds as
     * recommendSelected, while the setter keeps the Is prefix in its name.
     */
    @Bindable
    public boolean isRecommendSelected() {
        return isRecommendSelected;
    }

    public void setIsRecommendSelected(boolean isRecommendSelected) {
        this.isRecommendSelected = isRecommendSelected;
    }

    @Bindable
    public boolean isProductsSelected() {
        return isProductsSelected;
    }

    public void setIsProductsSelected(boolean isProductsSelected) {
        this.isProductsSelected = isProductsSelected;
    }

    @Bindable
    public boolean isDiscoverySelected() {
        return isDiscoverySelected;
    }

    public void setIsDiscoverySelected(boolean isDiscoverySelected) {
        this.isDiscoverySelected = isDiscoverySelected;
    }

    @Bindable
    public boolean isTreasureSelected() {
        return isTreasureSelected;
    }

    public void setIsTreasureSelected(boolean isTreasureSelected) {
        this.isTreasureSelected = isTreasureSelected;
    }

    @Bindable
    public boolean isMoreSelected() {
        return isMoreSelected;
    }

    @Bindable
    public void setIsMoreSelected(boolean isMoreSelected) {
        this.isMoreSelected = isMoreSelected;
    }
}
