/*
 * Binds the activity_redeem_date_shortcut layout to fields and drives part of it from a model. The
 * model sets whether the three-day block and the call-day row are visible, and sets the call-day
 * text. setShortcutModel registers the model for change callbacks and marks it dirty.
 * onFieldChange sends model and top-bar notifications to handlers that OR bits into dirtyFlags.
 * executeBindings then takes a snapshot of those bits and updates views only when the model bit or
 * the full-invalidation bit is set. All other views are only looked up by id, and the included top
 * bar binds itself through executePendingBindings.
 */
package com.prilator.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilator.android.R;
import com.prilator.model.SmartRedeemDateModel;
import com.prilator.view.MultipleStatusView;

public class ActivityRedeemDateShortcutBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final IncludeTopBarBinding topBar;
    @NonNull
    public final MultipleStatusView statusView;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final LinearLayout threeDayLayout;
    @NonNull
    public final LinearLayout recommendLeftLayout;
    @NonNull
    public final LinearLayout recommendMidLayout;
    @NonNull
    public final LinearLayout recommendRightLayout;
    @NonNull
    public final LinearLayout userGuideLayout;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final LinearLayout callDayLayout;
    @NonNull
    public final RecyclerView dateRecycler;
    @NonNull
    public final TextView dateLeftText;
    @NonNull
    public final TextView dateMidText;
    @NonNull
    public final TextView dateRightText;
    @NonNull
    public final TextView earningsLeftText;
    @NonNull
    public final TextView earningsMidText;
    @NonNull
    public final TextView earningsRightText;
    @NonNull
    public final TextView callDayText;
    @NonNull
    public final TextView titleLeftText;
    @NonNull
    public final TextView titleMidText;
    @NonNull
    public final TextView titleRightText;
    /**
     * The current model, which may be null. When it is null, executeBindings leaves both the list
     * and the string null.
     */
    @Nullable
    private SmartRedeemDateModel shortcutModel;
    /**
     * Bit 0x1 marks a model change, 0x2 a top-bar change and 0x4 a full invalidation. The initial
     * -1 sets all of them for the first pass.
     */
    private long dirtyFlags = -1;

    static {
        // 21 slots: the root at 0, the three views written by the binding at 1 to 3, the top-bar
        // include at 4 and the id-mapped views at 5 to 20.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(0,
                new String[]{"include_top_bar"},
                new int[]{4},
                new int[]{R.layout.include_top_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.id_msv_content, 5);
        sViewsWithIds.put(R.id.id_rl_content, 6);
        sViewsWithIds.put(R.id.layout_user_guide, 7);
        sViewsWithIds.put(R.id.layout_recommend_left, 8);
        sViewsWithIds.put(R.id.tv_title_left, 9);
        sViewsWithIds.put(R.id.tv_earnings_left, 10);
        sViewsWithIds.put(R.id.tv_date_left, 11);
        sViewsWithIds.put(R.id.layout_recommend_mid, 12);
        sViewsWithIds.put(R.id.tv_title_mid, 13);
        sViewsWithIds.put(R.id.tv_earnings_mid, 14);
        sViewsWithIds.put(R.id.tv_date_mid, 15);
        sViewsWithIds.put(R.id.layout_recommend_right, 16);
        sViewsWithIds.put(R.id.tv_title_right, 17);
        sViewsWithIds.put(R.id.tv_earnings_right, 18);
        sViewsWithIds.put(R.id.tv_date_right, 19);
        sViewsWithIds.put(R.id.rv_date, 20);
    }

    public ActivityRedeemDateShortcutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the count of observed local fields: 0 for the model and 1 for the top bar,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        topBar = (IncludeTopBarBinding) bindings[4];
        statusView = (MultipleStatusView) bindings[5];
        contentLayout = (RelativeLayout) bindings[6];
        threeDayLayout = (LinearLayout) bindings[3];
        // Views that receive bound values are found by tag, and the tag is cleared once they are
        // mapped.
        this.threeDayLayout.setTag(null);
        recommendLeftLayout = (LinearLayout) bindings[8];
        recommendMidLayout = (LinearLayout) bindings[12];
        recommendRightLayout = (LinearLayout) bindings[16];
        userGuideLayout = (LinearLayout) bindings[7];
        rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        callDayLayout = (LinearLayout) bindings[1];
        this.callDayLayout.setTag(null);
        dateRecycler = (RecyclerView) bindings[20];
        dateLeftText = (TextView) bindings[11];
        dateMidText = (TextView) bindings[15];
        dateRightText = (TextView) bindings[19];
        earningsLeftText = (TextView) bindings[10];
        earningsMidText = (TextView) bindings[14];
        earningsRightText = (TextView) bindings[18];
        callDayText = (TextView) bindings[2];
        this.callDayText.setTag(null);
        titleLeftText = (TextView) bindings[9];
        titleMidText = (TextView) bindings[13];
        titleRightText = (TextView) bindings[17];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns only 0x4. Because 0x4 lies inside the 0x5 mask, the next pass recomputes the
            // model-driven views even when no model has been set.
            dirtyFlags = 0x4L;
        }
        topBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (topBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // 232 is the only variable id accepted. Any other id returns false, so the caller can
            // tell the variable was not applied.
            case 232:
                setShortcutModel((SmartRedeemDateModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setShortcutModel(@Nullable SmartRedeemDateModel shortcutModel) {
        // Registers a listener on the new model under local field 0, replacing any earlier
        // registration, so later changes inside the model reach onChangeShortcutModel.
        updateRegistration(0, shortcutModel);
        this.shortcutModel = shortcutModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Reports the change under the same id 232 used in setVariable, then schedules a rebind
        // instead of binding at once.
        notifyPropertyChanged(232);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeShortcutModel((SmartRedeemDateModel) object, fieldId);
            case 1:
                return onChangeTopBar((IncludeTopBarBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Reached through onFieldChange case 0. Field id 0 sets the model bit, and other ids return
     * false without requesting anything.
     */
    private boolean onChangeShortcutModel(SmartRedeemDateModel ShortcutModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeTopBar(IncludeTopBarBinding TopBar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // A top-bar change sets 0x2, which is outside the 0x5 mask. It only leads to
                    // the top bar's own pending bindings being run, never to the visibility
                    // updates.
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
        synchronized (this) {
            // The flags are taken and cleared under the lock, so a change landing during the pass
            // sets new bits and is handled on a later pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.util.List<java.util.Map<String, String>> shortcutModelThreeDayList = null;
        int shortcutModelThreeDayListJavaLangObjectNullThreeDayLayoutAndroidViewViewGONEThreeDayLayoutAndroidViewViewVISIBLE = 0;
        java.lang.String shortcutModelCallDayStr = null;
        boolean shortcutModelThreeDayListJavaLangObjectNull = false;
        int callDayLayoutAndroidViewViewGONECallDayLayoutAndroidViewViewVISIBLE = 0;
        boolean shortcutModelCallDayStrJavaLangObjectNull = false;
        // The field is read once so the whole pass works from a single model reference.
        com.prilator.model.SmartRedeemDateModel shortcutModel = this.shortcutModel;

        // 0x5 is the model bit 0x1 plus the full-invalidation bit 0x4. Flags of 0x2 from a top-bar
        // change give 0x2 & 0x5 = 0 and skip this block, while 0x1 or 0x4 enter it.
        if ((dirtyFlags & 0x5L) != 0) {

                if (shortcutModel != null) {
                    shortcutModelThreeDayList = shortcutModel.getThreeDayList();
                    shortcutModelCallDayStr = shortcutModel.getCallDayStr();
                }

                // With a null model both values stay null and EmptyUtil.isEmpty alone decides. Its
                // result picks GONE or VISIBLE below.
                shortcutModelThreeDayListJavaLangObjectNull = com.prilator.util.EmptyUtil.isEmpty(shortcutModelThreeDayList);
                shortcutModelCallDayStrJavaLangObjectNull = com.prilator.util.EmptyUtil.isEmpty(shortcutModelCallDayStr);
            if((dirtyFlags & 0x5L) != 0) {
                if(shortcutModelThreeDayListJavaLangObjectNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(shortcutModelCallDayStrJavaLangObjectNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

                // hide the three-day list and the call-day row when their data is empty
                shortcutModelThreeDayListJavaLangObjectNullThreeDayLayoutAndroidViewViewGONEThreeDayLayoutAndroidViewViewVISIBLE = ((shortcutModelThreeDayListJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                callDayLayoutAndroidViewViewGONECallDayLayoutAndroidViewViewVISIBLE = ((shortcutModelCallDayStrJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        if ((dirtyFlags & 0x5L) != 0) {
                // The views are written under the same mask as the values were computed, so they
                // are touched only after a model change or a full invalidation.
                this.threeDayLayout.setVisibility(shortcutModelThreeDayListJavaLangObjectNullThreeDayLayoutAndroidViewViewGONEThreeDayLayoutAndroidViewViewVISIBLE);
                this.callDayLayout.setVisibility(callDayLayoutAndroidViewViewGONECallDayLayoutAndroidViewViewVISIBLE);
                // The text comes from the same string that chose the row's visibility, so it is
                // null whenever the model is null.
                android.databinding.adapters.TextViewBindingAdapter.setText(this.callDayText, shortcutModelCallDayStr);
        }
        // Runs on every pass whatever the mask, so the top bar can apply any pending bindings of
        // its own.
        topBar.executePendingBindings();
    }
    @NonNull
    public static ActivityRedeemDateShortcutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged exactly with this string is accepted. Any other tag, null included,
        // throws RuntimeException.
        if (!"layout/activity_redeem_date_shortcut_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRedeemDateShortcutBinding(bindingComponent, view);
    }
}
