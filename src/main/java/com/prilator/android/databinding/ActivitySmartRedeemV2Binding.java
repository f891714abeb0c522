/*
 * Binds the redeem screen's views to typed fields and writes two text lines from a
 * SmartRedeemModel. setRedeemModel stores the model, sets its dirty bit and requests a rebind.
 * executeBindings then reads the model once and, when the model bit or the full-rebind bit is set,
 * formats the amount and the yield through yuan and line. The included top bar is observed as
 * local field 0 and has its own bit. It is forwarded to on every invalidation and every rebind.
 */
package com.prilator.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.prilator.android.R;

/**
 * Binding for activity_smart_redeem_v2: inside the status view, the scroll view with the order
 * amount and yield (shown from setRedeemModel), the recommended / custom tabs with their date and
 * earnings rows, the password box of the custom mode and the fee, then the confirm button.
 * SmartRedeemActivity fills the rest.
 */
public class ActivitySmartRedeemV2Binding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // 23 slots: root at 0, the two bound text views at 1 and 2, the included bar at 3 and the
        // nineteen id views at 4 to 22. The same count goes to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        // include_top_bar is included into slot 0 and bound at slot 3.
        sIncludes.setIncludes(0, new String[]{"include_top_bar"}, new int[]{3}, new int[]{R.layout.include_top_bar});
        // Views that are only looked up, found by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.id_msv_content, 4);
        sViewsWithIds.put(R.id.id_ll_content, 5);
        sViewsWithIds.put(R.id.id_sv_content, 6);
        sViewsWithIds.put(R.id.id_rl_tab_title_left, 7);
        sViewsWithIds.put(R.id.id_tv_tab_title_left, 8);
        sViewsWithIds.put(R.id.id_rl_tab_title_right, 9);
        sViewsWithIds.put(R.id.id_tv_tab_title_right, 10);
        sViewsWithIds.put(R.id.id_view_divider, 11);
        sViewsWithIds.put(R.id.layout_recommend, 12);
        sViewsWithIds.put(R.id.id_tv_date, 13);
        sViewsWithIds.put(R.id.id_tv_earnings, 14);
        sViewsWithIds.put(R.id.layout_opt, 15);
        sViewsWithIds.put(R.id.tv_date, 16);
        sViewsWithIds.put(R.id.tv_earnings_value, 17);
        sViewsWithIds.put(R.id.id_et_password, 18);
        sViewsWithIds.put(R.id.iv_clear_password, 19);
        sViewsWithIds.put(R.id.id_iv_eye, 20);
        sViewsWithIds.put(R.id.tv_tip, 21);
        sViewsWithIds.put(R.id.id_btn_ok, 22);
    }

    private final android.widget.LinearLayout rootLayout;
    /**
     * Kept private because only executeBindings writes these two views.
     */
    private final android.widget.TextView buyMoneyText;
    private final android.widget.TextView yieldText;
    public final com.prilator.android.databinding.IncludeTopBarBinding titleBar;
    public final com.prilator.view.MultipleStatusView loadingLayout;
    public final android.widget.LinearLayout layoutContent;
    public final android.widget.ScrollView scrollView;
    public final android.widget.RelativeLayout tabRecommend;
    public final android.widget.TextView tvTabRecommend;
    public final android.widget.RelativeLayout tabCustom;
    public final android.widget.TextView tvTabCustom;
    public final android.view.View viewGuideAnchor;
    public final android.widget.LinearLayout layoutRecommend;
    public final android.widget.TextView tvRecommendDate;
    public final android.widget.TextView tvRecommendEarnings;
    public final android.widget.LinearLayout layoutCustom;
    public final android.widget.TextView tvCustomDate;
    public final android.widget.TextView tvCustomEarnings;
    public final android.widget.EditText etPassword;
    public final android.widget.ImageView ivClearPassword;
    public final android.widget.ImageView ivEye;
    public final android.widget.TextView tvFee;
    public final android.widget.Button btnOk;

    /**
     * The model last passed to setRedeemModel; it is null until then, and executeBindings reads
     * it.
     */
    private com.prilator.model.SmartRedeemModel redeemModel;
    /** Dirty bits: 0x1 redeemModel, 0x2 titleBar, 0x4 full rebind. */
    private long mDirtyFlags = -1L;

    public ActivitySmartRedeemV2Binding(DataBindingComponent bindingComponent, View root) {
        // 1 observed local field: 0 titleBar.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.buyMoneyText = (android.widget.TextView) bindings[1];
        // Slots 1 and 2 carry binding tags from the layout, and they are cleared after mapping
        // just as the root's tag is.
        this.buyMoneyText.setTag(null);
        this.yieldText = (android.widget.TextView) bindings[2];
        this.yieldText.setTag(null);
        this.titleBar = (com.prilator.android.databinding.IncludeTopBarBinding) bindings[3];
        this.loadingLayout = (com.prilator.view.MultipleStatusView) bindings[4];
        this.layoutContent = (android.widget.LinearLayout) bindings[5];
        this.scrollView = (android.widget.ScrollView) bindings[6];
        this.tabRecommend = (android.widget.RelativeLayout) bindings[7];
        this.tvTabRecommend = (android.widget.TextView) bindings[8];
        this.tabCustom = (android.widget.RelativeLayout) bindings[9];
        this.tvTabCustom = (android.widget.TextView) bindings[10];
        this.viewGuideAnchor = (android.view.View) bindings[11];
        this.layoutRecommend = (android.widget.LinearLayout) bindings[12];
        this.tvRecommendDate = (android.widget.TextView) bindings[13];
        this.tvRecommendEarnings = (android.widget.TextView) bindings[14];
        this.layoutCustom = (android.widget.LinearLayout) bindings[15];
        this.tvCustomDate = (android.widget.TextView) bindings[16];
        this.tvCustomEarnings = (android.widget.TextView) bindings[17];
        this.etPassword = (android.widget.EditText) bindings[18];
        this.ivClearPassword = (android.widget.ImageView) bindings[19];
        this.ivEye = (android.widget.ImageView) bindings[20];
        this.tvFee = (android.widget.TextView) bindings[21];
        this.btnOk = (android.widget.Button) bindings[22];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the full-rebind bit 0x4. The 0x5 mask in executeBindings includes it, so
            // the next pass rewrites both text lines even with no model.
            mDirtyFlags = 0x4L;
        }
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // BR has no id for redeemModel, so no id is accepted here; use the setter.
        return false;
    }

    public void setRedeemModel(com.prilator.model.SmartRedeemModel redeemModel) {
        // The field is stored before the bit is set, so a pass started by this call reads the new
        // model. Null is accepted, and both lines then show "--".
        this.redeemModel = redeemModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Only requests the rebind; the text views change when executeBindings runs, not during
        // this call.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // A top bar change sets 0x2, which the 0x5 mask leaves out, so it does not rewrite
                // the text lines.
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so both lines are built from the same model even if the setter
        // runs again.
        final com.prilator.model.SmartRedeemModel redeemModel = this.redeemModel;
        // Worked example: the first pass sees 0x4, and 0x4 & 0x5 = 4, so both lines are written.
        // After setRedeemModel, 0x1 & 0x5 = 1 writes them again. A top-bar-only change gives 0x2 &
        // 0x5 = 0 and skips them.
        if ((dirtyFlags & 0x5L) != 0) {
            // A null model or a null amount reaches line as null and shows "--"; otherwise yuan
            // formats the amount first.
            this.buyMoneyText.setText(line("赎回本金", yuan(redeemModel != null ? redeemModel.getBuyMoney() : null)));
            this.yieldText.setText(line("预期年化", redeemModel != null ? redeemModel.getYieldStr() : null));
        }
        // Runs on every pass, whichever bits were set, so the included bar binds along with this
        // one.
        titleBar.executePendingBindings();
    }

    /** Label and value as one line, "--" for a missing value. */
    private static String line(String label, String value) {
        // Null and empty values are treated alike; for example, a null yield gives the label, then
        // the full-width colon, then "--".
        return label + "：" + (value == null || value.length() == 0 ? "--" : value);
    }

    /** An amount in yuan with two decimals, null when there is none. */
    private static String yuan(java.math.BigDecimal amount) {
        // Passes null through rather than building a string, so line can substitute "--"; the unit
        // is appended only after formatting.
        return amount == null ? null : com.prilator.util.StringUtils.formatAmount(amount) + "元";
    }

    public static ActivitySmartRedeemV2Binding bind(View view, DataBindingComponent bindingComponent) {
        // An untagged view or one from another layout throws, so a binding is only built over this
        // layout's tree.
        if (!"layout/activity_smart_redeem_v2_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySmartRedeemV2Binding(bindingComponent, view);
    }
}
