/*
 * Binds the recommend fragment layout, the largest here: thirty-three slots covering banners, a
 * notice flipper, product pagers and lists, all inside a status-view root. It observes one field
 * slot for a Recommend model. A model change sets dirty bit 0x1 and invalidateAll sets 0x2, while
 * executeBindings only clears the mask because no nested bindings are held. setVariable reports
 * success for a single variable id. bind checks the root's layout tag before building an instance.
 */
package com.prilator.android.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.prilator.android.R;

public class FragmentRecommendBinding extends android.databinding.ViewDataBinding {
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // There are no included layouts, so mapBindings receives null.
        sIncludes = null;
        // Slots 1 to 32 are keyed by view id, and the root takes slot 0 through its tag. Adding a
        // view means adding an id here, raising the array size and assigning the new slot in the
        // constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.id_rl_content, 1);
        sViewsWithIds.put(R.id.id_pcfl_recommend, 2);
        sViewsWithIds.put(R.id.id_sv_index, 3);
        sViewsWithIds.put(R.id.id_layout_content, 4);
        sViewsWithIds.put(R.id.layout_banner, 5);
        sViewsWithIds.put(R.id.id_banner, 6);
        sViewsWithIds.put(R.id.layout_unlogin, 7);
        sViewsWithIds.put(R.id.iv_slogan, 8);
        sViewsWithIds.put(R.id.layout_login, 9);
        sViewsWithIds.put(R.id.layout_about_dy, 10);
        sViewsWithIds.put(R.id.layout_safe_guard, 11);
        sViewsWithIds.put(R.id.id_rl_notice, 12);
        sViewsWithIds.put(R.id.id_iv_sound, 13);
        sViewsWithIds.put(R.id.id_ll_close, 14);
        sViewsWithIds.put(R.id.id_vf_notice, 15);
        sViewsWithIds.put(R.id.id_ll_faster, 16);
        sViewsWithIds.put(R.id.layout_activity, 17);
        sViewsWithIds.put(R.id.banner_activity, 18);
        sViewsWithIds.put(R.id.iv_activity, 19);
        sViewsWithIds.put(R.id.layout_products_recommend, 20);
        sViewsWithIds.put(R.id.id_rl_content_sub, 21);
        sViewsWithIds.put(R.id.id_psts_products, 22);
        sViewsWithIds.put(R.id.id_vp_products, 23);
        sViewsWithIds.put(R.id.layout_products_new, 24);
        sViewsWithIds.put(R.id.tv_newer_desc, 25);
        sViewsWithIds.put(R.id.rv_products_new, 26);
        sViewsWithIds.put(R.id.id_ll_ins, 27);
        sViewsWithIds.put(R.id.id_iv_bao, 28);
        sViewsWithIds.put(R.id.id_tv_ins, 29);
        sViewsWithIds.put(R.id.id_rv_product_other, 30);
        sViewsWithIds.put(R.id.id_layout_more, 31);
        sViewsWithIds.put(R.id.id_ll_bottom, 32);
    }

    public final com.prilator.view.banner.Banner bannerActivity;
    /**
     * Bound from id_banner at slot 6. bannerActivity, from banner_activity, sits at slot 18.
     */
    public final com.prilator.view.banner.Banner bannerMain;
    public final android.widget.ImageView ivActivity;
    public final android.widget.ImageView ivBao;
    public final android.widget.ImageView ivSlogan;
    public final android.widget.ImageView ivSound;
    public final android.widget.LinearLayout layoutAboutDy;
    public final android.widget.RelativeLayout layoutActivity;
    public final android.widget.RelativeLayout layoutBanner;
    public final android.widget.RelativeLayout layoutContent;
    public final android.widget.LinearLayout layoutLogin;
    public final android.widget.LinearLayout layoutMore;
    public final android.widget.LinearLayout layoutProductsNew;
    public final android.widget.LinearLayout layoutProductsRecommend;
    public final android.widget.LinearLayout layoutSafeGuard;
    public final android.widget.LinearLayout layoutUnlogin;
    public final android.widget.LinearLayout llBottom;
    public final android.widget.RelativeLayout llClose;
    public final android.widget.LinearLayout llFaster;
    public final android.widget.LinearLayout llIns;
    /**
     * The root view, at slot 0, rather than a child.
     */
    public final com.prilator.view.MultipleStatusView rootView;
    public final in.srain.cube.views.ptr.PtrFrameLayout pcflRecommend;
    public final com.prilator.view.PagerSlidingTabStrip pstsProducts;
    public final android.widget.RelativeLayout rlContent;
    public final android.widget.LinearLayout rlContentSub;
    public final android.widget.RelativeLayout rlNotice;
    /**
     * rvProductOther comes from slot 30 and rvProductsNew from slot 26. Declaration order here
     * does not follow slot order.
     */
    public final android.support.v7.widget.RecyclerView rvProductOther;
    public final com.prilator.view.DyScrollView svIndex;
    public final android.widget.TextView tvIns;
    public final android.widget.ViewFlipper vfNotice;
    public final com.prilator.view.IndexProductViewPager vpProducts;
    public final android.support.v7.widget.RecyclerView rvProductsNew;
    public final com.prilator.view.SpacingTextView tvNewerDesc;
    /**
     * Bit 0x1 marks a Recommend change and 0x2 a full invalidation. The initial -1 keeps the
     * binding pending until the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1;

    public FragmentRecommendBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // Reserves one observed-field slot, which onFieldChange uses as local field 0 for the
        // Recommend model.
        super(bindingComponent, root, 1);
        // The size 33 is the highest slot, 32, plus one, and it must grow along with the id table.
        final Object[] bindings = mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds);
        // Assignment order is scattered. Each cast's index must equal the slot given to that
        // view's id above, or a field gets the wrong view or a ClassCastException.
        this.bannerActivity = (com.prilator.view.banner.Banner) bindings[18];
        this.bannerMain = (com.prilator.view.banner.Banner) bindings[6];
        this.ivBao = (android.widget.ImageView) bindings[28];
        this.ivSound = (android.widget.ImageView) bindings[13];
        this.layoutContent = (android.widget.RelativeLayout) bindings[4];
        this.layoutMore = (android.widget.LinearLayout) bindings[31];
        this.llBottom = (android.widget.LinearLayout) bindings[32];
        this.llClose = (android.widget.RelativeLayout) bindings[14];
        this.llFaster = (android.widget.LinearLayout) bindings[16];
        this.llIns = (android.widget.LinearLayout) bindings[27];
        this.rootView = (com.prilator.view.MultipleStatusView) bindings[0];
        // Clears the root's layout tag after mapping, since the binding now holds the view.
        this.rootView.setTag(null);
        this.pcflRecommend = (in.srain.cube.views.ptr.PtrFrameLayout) bindings[2];
        this.pstsProducts = (com.prilator.view.PagerSlidingTabStrip) bindings[22];
        this.rlContent = (android.widget.RelativeLayout) bindings[1];
        this.rlContentSub = (android.widget.LinearLayout) bindings[21];
        this.rlNotice = (android.widget.RelativeLayout) bindings[12];
        this.rvProductOther = (android.support.v7.widget.RecyclerView) bindings[30];
        this.svIndex = (com.prilator.view.DyScrollView) bindings[3];
        this.tvIns = (android.widget.TextView) bindings[29];
        this.vfNotice = (android.widget.ViewFlipper) bindings[15];
        this.vpProducts = (com.prilator.view.IndexProductViewPager) bindings[23];
        this.ivActivity = (android.widget.ImageView) bindings[19];
        this.ivSlogan = (android.widget.ImageView) bindings[8];
        this.layoutAboutDy = (android.widget.LinearLayout) bindings[10];
        this.layoutActivity = (android.widget.RelativeLayout) bindings[17];
        this.layoutBanner = (android.widget.RelativeLayout) bindings[5];
        this.layoutLogin = (android.widget.LinearLayout) bindings[9];
        this.layoutProductsNew = (android.widget.LinearLayout) bindings[24];
        this.layoutProductsRecommend = (android.widget.LinearLayout) bindings[20];
        this.layoutSafeGuard = (android.widget.LinearLayout) bindings[11];
        this.layoutUnlogin = (android.widget.LinearLayout) bindings[7];
        this.rvProductsNew = (android.support.v7.widget.RecyclerView) bindings[26];
        this.tvNewerDesc = (com.prilator.view.SpacingTextView) bindings[25];
        setRootTag(root);
        // Makes the first scheduled pass run with everything dirty.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the mask, so a pending 0x1 merges into the full invalidation: 0x3 becomes
            // 0x2.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // No nested bindings exist, so the mask alone decides the answer.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Starts true and is cleared only by the default branch. Id 289 returns true, and every
        // other id returns false.
        boolean variableSet = true;
        switch (variableId) {
            case 289:
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the observed Recommend model. Other slots report no change.
        switch (localFieldId) {
            case 0:
                return onRecommendChanged((com.prilator.model.Recommend) object, fieldId);
        }
        return false;
    }

    /**
     * Only field id 0 of the model sets bit 0x1 and returns true. Other field ids leave the mask
     * alone.
     */
    private boolean onRecommendChanged(com.prilator.model.Recommend Recommend, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the mask under the lock, so a model change arriving during the pass
        // sets a bit for the next rebind.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static FragmentRecommendBinding bind(View view, DataBindingComponent bindingComponent) {
        // A missing or foreign tag fails equals and throws, quoting the tag found.
        if (!"layout/fragment_recommend_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentRecommendBinding(bindingComponent, view);
    }

    public void setRecommend(com.prilator.model.Recommend Recommend) {
    }
}
