/*
 * Binds the profile-settings screen's layout: the avatar, three icon-text groups, a status view, a
 * scroll area and the embedded top bar become typed fields. The layout has no data variables.
 * After filling the fields from mapBindings, the constructor calls invalidateAll, which marks this
 * binding dirty, invalidates the top bar and schedules a rebind. executeBindings clears the dirty
 * flags and then runs the top bar's pending work. A change reported by the top bar arrives through
 * onFieldChange and sets bit 0x1.
 */
package com.prilator.android.databinding;

import android.view.View;

import com.prilator.android.R;

public class ActivityProfileSettingBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight slots; slot 1, under the root in slot 0, is filled by include_top_bar. The id map
        // below covers slots 2 to 7.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"include_top_bar"},
            new int[] {1},
            new int[] {R.layout.include_top_bar});
        // Each slot index here must match the cast used for that slot in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.id_msv_content, 2);
        sViewsWithIds.put(R.id.id_rl_content, 3);
        sViewsWithIds.put(R.id.id_civ_avatar, 4);
        sViewsWithIds.put(R.id.vg_nick, 5);
        sViewsWithIds.put(R.id.vg_sex, 6);
        sViewsWithIds.put(R.id.vg_address, 7);
    }
    // views
    public final de.hdodenhof.circleimageview.CircleImageView avatarView;
    public final com.prilator.android.databinding.IncludeTopBarBinding topBar;
    public final com.prilator.view.MultipleStatusView statusView;
    public final android.widget.ScrollView contentScroll;
    private final android.widget.LinearLayout rootLayout;
    public final com.prilator.view.group.IconTextViewGroup addressGroup;
    public final com.prilator.view.group.IconTextViewGroup nickGroup;
    public final com.prilator.view.group.IconTextViewGroup sexGroup;

    /**
     * Overwritten by the constructor's invalidateAll, which sets only bit 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityProfileSettingBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // One observed local field: the top bar at local id 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.avatarView = (de.hdodenhof.circleimageview.CircleImageView) bindings[4];
        this.topBar = (com.prilator.android.databinding.IncludeTopBarBinding) bindings[1];
        this.statusView = (com.prilator.view.MultipleStatusView) bindings[2];
        this.contentScroll = (android.widget.ScrollView) bindings[3];
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared after mapping; setRootTag below then ties this binding to the
        // root view.
        this.rootLayout.setTag(null);
        this.addressGroup = (com.prilator.view.group.IconTextViewGroup) bindings[7];
        this.nickGroup = (com.prilator.view.group.IconTextViewGroup) bindings[5];
        this.sexGroup = (com.prilator.view.group.IconTextViewGroup) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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

    /**
     * No variables exist in this layout, so every id returns false.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTopBar((com.prilator.android.databinding.IncludeTopBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTopBar(com.prilator.android.databinding.IncludeTopBarBinding TopBar, int fieldId) {
        // Only field 0 marks the binding dirty (bit 0x1); any other field id returns false and
        // asks for no rebind.
        switch (fieldId) {
            case 0 :
                {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
        }
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the included top bar's pending bindings in the same pass.
        topBar.executePendingBindings();
    }
    public static ActivityProfileSettingBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Throws unless the view carries this layout's root tag.
        if (!"layout/activity_profile_setting_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityProfileSettingBinding(bindingComponent, view);
    }
}
