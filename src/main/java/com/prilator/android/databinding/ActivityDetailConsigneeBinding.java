/*
 * Binds a Consignee's name, mobile and address into three EditTexts of the
 * activity_detail_consignee view tree, and also holds a top bar include and four id-mapped views.
 * setConsignee starts observing the new object and sets dirty bit 0. Later property changes come
 * in through onFieldChange and set one bit per field. executeBindings then snapshots and clears
 * the flags and rewrites only the EditTexts whose bit mask is hit, then flushes the top bar. Every
 * mask there includes bit 5 (value 32), the bit that invalidateAll sets, so a full invalidate
 * refreshes all three fields.
 */
package com.prilator.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilator.android.R;
import com.prilator.model.Consignee;
import com.prilator.view.MultipleStatusView;

public class ActivityDetailConsigneeBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    public final EditText etAddress;
    public final EditText etMobile;
    public final EditText etName;
    public final IncludeTopBarBinding includeTopBar;
    private Consignee mConsignee;
    // bit 0: consignee, 1: top bar, 2: name, 3: mobile, 4: address, 5: full rebind
    private long mDirtyFlags;
    public final ImageView ivDefault;
    public final MultipleStatusView msvContent;
    public final LinearLayout rlContent;
    private final LinearLayout rootLayout;
    public final TextView tvPro;

    static {
        // Nine slots: 0 is the root, 1 to 3 are the name, mobile and address EditTexts, 4 is the
        // top bar include, and 5 to 8 are the views listed in sViewsWithIds.
        sIncludes = new IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[]{"include_top_bar"}, new int[]{4}, new int[]{R.layout.include_top_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.id_msv_content, 5);
        sViewsWithIds.put(R.id.id_rl_content, 6);
        sViewsWithIds.put(R.id.id_tv_pro, 7);
        sViewsWithIds.put(R.id.id_iv_default, 8);
    }

    public ActivityDetailConsigneeBinding(DataBindingComponent bindingComponent, View root) {
        // Two observable local fields: id 0 is the consignee and id 1 is the top bar, matching the
        // cases in onFieldChange.
        super(bindingComponent, root, 2);
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.etAddress = (EditText) bindings[3];
        // Slots 1 to 3 are not in sViewsWithIds, so these EditTexts are located through their view
        // tags; each tag is cleared once the view is mapped.
        this.etAddress.setTag(null);
        this.etMobile = (EditText) bindings[2];
        this.etMobile.setTag(null);
        this.etName = (EditText) bindings[1];
        this.etName.setTag(null);
        this.includeTopBar = (IncludeTopBarBinding) bindings[4];
        this.ivDefault = (ImageView) bindings[8];
        this.msvContent = (MultipleStatusView) bindings[5];
        this.rlContent = (LinearLayout) bindings[6];
        this.tvPro = (TextView) bindings[7];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 5 only. Every mask in executeBindings (37, 41, 49) contains 32, so a full
            // invalidate rewrites all three text fields.
            this.mDirtyFlags = 32;
        }
        this.includeTopBar.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.includeTopBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            // Variable id 78 is the only one accepted; any other id is rejected by returning
            // false.
            case 78:
                setConsignee((Consignee) variable);
                return true;
            default:
                return false;
        }
    }

    public void setConsignee(Consignee Consignee) {
        // Moves local field 0's observation to the new object, so that object's property changes
        // arrive in onFieldChange with localFieldId 0.
        updateRegistration(0, Consignee);
        this.mConsignee = Consignee;
        synchronized (this) {
            // Bit 0 appears in all three field masks (37, 41, 49), so replacing the consignee
            // refreshes name, mobile and address together.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeConsignee((Consignee) object, fieldId);
            case 1:
                return onChangeIncludeTopBar((IncludeTopBarBinding) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * fieldId 0 (the whole object) sets bit 0. Ids 79, 80 and 81 set only the address, mobile or
     * name bit. Example: a change with fieldId 80 sets value 8, and on the next pass only mask 41
     * (32+8+1) matches, so only etMobile is rewritten.
     */
    private boolean onChangeConsignee(Consignee Consignee, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            case 79:
                synchronized (this) {
                    this.mDirtyFlags |= 16;
                }
                return true;
            case 80:
                synchronized (this) {
                    this.mDirtyFlags |= 8;
                }
                return true;
            case 81:
                synchronized (this) {
                    this.mDirtyFlags |= 4;
                }
                return true;
            default:
                return false;
        }
    }

    private boolean onChangeIncludeTopBar(IncludeTopBarBinding IncludeTopBar, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
            default:
                return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        String consigneeMobileJavaLangObjectNullVal = null;
        String consigneeNameJavaLangObjectNullVal = null;
        boolean consigneeAddressJavaLangObjectNull = false;
        String consigneeMobile = null;
        boolean consigneeNameJavaLangObjectNull = false;
        String consigneeName = null;
        String consigneeAddress = null;
        boolean consigneeMobileJavaLangObjectNull = false;
        String consigneeAddressJavaLangObjectNullVal = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Consignee consignee = this.mConsignee;
        // 61 is 1+4+8+16+32, the union of all three field masks. If only the top bar bit (2) is
        // set, no getter is called.
        if ((dirtyFlags & 61) != 0) {
            // 37 is 32+4+1: a full rebind, a name change or a new consignee.
            if ((dirtyFlags & 37) != 0) {
                // With a null consignee the getter is skipped and the name stays null, which is
                // then passed to setText.
                if (consignee != null) {
                    consigneeName = consignee.getConsigneeName();
                }
                consigneeNameJavaLangObjectNull = consigneeName == null;
                if ((dirtyFlags & 37) != 0) {
                    if (consigneeNameJavaLangObjectNull) {
                        dirtyFlags |= 128;
                    } else {
                        dirtyFlags |= 64;
                    }
                }
            }
            // 49 is 32+16+1: a full rebind, an address change or a new consignee.
            if ((dirtyFlags & 49) != 0) {
                if (consignee != null) {
                    consigneeAddress = consignee.getConsigneeAddress();
                }
                consigneeAddressJavaLangObjectNull = consigneeAddress == null;
                if ((dirtyFlags & 49) != 0) {
                    if (consigneeAddressJavaLangObjectNull) {
                        dirtyFlags |= 512;
                    } else {
                        dirtyFlags |= 256;
                    }
                }
            }
            // 41 is 32+8+1: a full rebind, a mobile change or a new consignee.
            if ((dirtyFlags & 41) != 0) {
                if (consignee != null) {
                    consigneeMobile = consignee.getConsigneeMobile();
                }
                consigneeMobileJavaLangObjectNull = consigneeMobile == null;
                if ((dirtyFlags & 41) != 0) {
                    if (consigneeMobileJavaLangObjectNull) {
                        dirtyFlags |= 2048;
                    } else {
                        dirtyFlags |= 1024;
                    }
                }
            }
        }
        // The value is copied unchanged, so a null field is passed to setText as null.
        if ((dirtyFlags & 37) != 0) {
            consigneeNameJavaLangObjectNullVal = consigneeName;
        }
        if ((dirtyFlags & 49) != 0) {
            consigneeAddressJavaLangObjectNullVal = consigneeAddress;
        }
        if ((dirtyFlags & 41) != 0) {
            consigneeMobileJavaLangObjectNullVal = consigneeMobile;
        }
        // The EditTexts are written only under the same mask that read their value, so a field
        // whose bit is clear keeps whatever text is on screen, including anything the user typed.
        if ((dirtyFlags & 49) != 0) {
            TextViewBindingAdapter.setText(this.etAddress, consigneeAddressJavaLangObjectNullVal);
        }
        if ((dirtyFlags & 41) != 0) {
            TextViewBindingAdapter.setText(this.etMobile, consigneeMobileJavaLangObjectNullVal);
        }
        if ((dirtyFlags & 37) != 0) {
            TextViewBindingAdapter.setText(this.etName, consigneeNameJavaLangObjectNullVal);
        }
        // The top bar is flushed on every pass, whatever this binding's flags are.
        this.includeTopBar.executePendingBindings();
    }

    public static ActivityDetailConsigneeBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view tagged with this layout's tag string is accepted; any other tag, including
        // null, throws a RuntimeException that shows the tag.
        if ("layout/activity_detail_consignee_0".equals(view.getTag())) {
            return new ActivityDetailConsigneeBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
