/*
 * Binds the message detail layout to one Message, showing its title, create time and payload in
 * three text views. setMessage and the change callbacks OR bits into dirtyFlags and request a
 * rebind. executeBindings takes and clears the bits under the lock, reads only the properties
 * whose masks match, and sets only those views. The included top bar is a nested binding that is
 * invalidated, checked and flushed along with this one. bind refuses a view whose tag does not
 * name this layout.
 */
package com.prilator.android.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilator.android.R;
import com.prilator.model.Message;
import com.prilator.view.DyScrollView;
import com.prilator.view.MultipleStatusView;

public class ActivityDetailMessageBinding extends ViewDataBinding {
    /**
     * Seven slots: the root is 0, the three bound text views are 1 to 3, the top bar include is 4,
     * and two id-only views are 5 and 6.
     */
    private static final IncludedLayouts INCLUDES = new IncludedLayouts(7);
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    private final TextView contentText;
    /**
     * 0x1 means a new message or all fields changed, 0x2 the top bar, 0x4, 0x8 and 0x10 single
     * message fields, and 0x20 a full invalidate. The bits 0x40 to 0x800 live only on the local
     * copy in executeBindings.
     */
    private long dirtyFlags = -1L;
    private Message message;
    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView2;
    public final DyScrollView scrollView;
    public final MultipleStatusView statusView;
    public final IncludeTopBarBinding topBar;

    static {
        INCLUDES.setIncludes(0, new String[] {"include_top_bar"}, new int[] {4}, new int[] {R.layout.include_top_bar});
        VIEW_IDS.put(R.id.id_msv_content, 5);
        VIEW_IDS.put(R.id.id_rl_content, 6);
    }


    public ActivityDetailMessageBinding(DataBindingComponent bindingComponent, View root) {
        // Two observed slots: 0 is the message and 1 the top bar, matching onFieldChange.
        super(bindingComponent, root, 2);
        final Object[] bindings = mapBindings(bindingComponent, root, 7, INCLUDES, VIEW_IDS);
        this.contentText = (TextView) bindings[3];
        this.contentText.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.scrollView = (DyScrollView) bindings[6];
        this.statusView = (MultipleStatusView) bindings[5];
        this.topBar = (IncludeTopBarBinding) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x20 is in the title (0x25), time (0x29) and
                // payload (0x31) masks, so all three text views are refreshed.
                dirtyFlags = 0x20L;
        }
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
        if (topBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Only id 234 is handled, through setMessage. Any other id returns false.
        boolean variableSet = true;
        switch (variableId) {
            case 234 :
                setMessage((Message) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setMessage(Message Message) {
        // Moves observer slot 0 to the new message so its property changes reach onMessageChanged.
        updateRegistration(0, Message);
        this.message = Message;
        synchronized(this) {
            // 0x1 is in all three masks, so a new message rewrites every text view.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(234);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onMessageChanged((Message) object, fieldId);
            case 1 :
                return onTopBarChanged((IncludeTopBarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onMessageChanged(Message message, int fieldId) {
        // Field 86 gives 0x8 (create time), 227 gives 0x10 (payload), 352 gives 0x4 (title), and 0
        // gives 0x1 (all). Other ids return false and cause no rebind.
        switch (fieldId) {
        case 0: {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
            case 86: {
                synchronized(this) {
                        dirtyFlags |= 0x8L;
                }
                return true;
            }
            case 227: {
                synchronized(this) {
                        dirtyFlags |= 0x10L;
                }
                return true;
            }
            case 352: {
                synchronized(this) {
                        dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onTopBarChanged(IncludeTopBarBinding TopBar, int fieldId) {
        // 0x2 matches no mask here; the top bar refreshes through its own executePendingBindings.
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
        // Copy and clear happen together under the lock, so changes made during the pass are kept
        // for the next one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String MessageMessagePayload = null;
        boolean MessageMessagePayloadIsNull = false;
        String MessageCreateTimeText = null;
        Message message = this.message;
        boolean MessageTitleIsNull = false;
        boolean MessageCreateTimeIsNull = false;
        String MessageTitle = null;
        String MessageCreateTime = null;


        // 0x3d is 0x20|0x10|0x8|0x4|0x1, any bit that touches a message view.
        if ((dirtyFlags & 0x3dL) != 0) {


                // 0x31 is 0x20|0x10|0x1. For example, if only field 227 changed, the flags are
                // 0x10, so only the payload is read and only contentText is set.
                if ((dirtyFlags & 0x31L) != 0) {
                        if (message != null) {
                                // read message.messagePayload
                        MessageMessagePayload = message.getMessagePayload();
                        }


                        MessageMessagePayloadIsNull = MessageMessagePayload == null;
                    if((dirtyFlags & 0x31L) != 0) {
                        if(MessageMessagePayloadIsNull) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }
                }
                // 0x25 is 0x20|0x4|0x1; with a null message the title stays null.
                if ((dirtyFlags & 0x25L) != 0) {
                        if (message != null) {
                                // read message.title
                        MessageTitle = message.getTitle();
                        }


                        MessageTitleIsNull = MessageTitle == null;
                    if((dirtyFlags & 0x25L) != 0) {
                        if(MessageTitleIsNull) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }
                }
                // 0x29 is 0x20|0x8|0x1; with a null message the create time stays null.
                if ((dirtyFlags & 0x29L) != 0) {
                        if (message != null) {
                                // read message.createTime
                        MessageCreateTime = message.getCreateTime();
                        }


                        MessageCreateTimeIsNull = MessageCreateTime == null;
                    if((dirtyFlags & 0x29L) != 0) {
                        if(MessageCreateTimeIsNull) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }
                }
        } else {
                // No message bit is set; all three setText calls below are skipped.
                MessageMessagePayload = null;
                MessageMessagePayloadIsNull = false;
                MessageTitleIsNull = false;
                MessageCreateTimeIsNull = false;
        }
        if ((dirtyFlags & 0x29L) != 0) {
                // The create time is shown as the raw string, with no formatting.
                MessageCreateTimeText = MessageCreateTime;
        }
        // With the title mask set, the result is the title itself, whether it is null or not.
        // Without it the result is null and the view is not written.
        String MessageTitleText = (dirtyFlags & 0x25L) != 0 ? MessageTitleIsNull ? MessageTitle : MessageTitle : null;
        String MessagePayloadText = (dirtyFlags & 0x31L) != 0 ? MessageMessagePayloadIsNull ? MessageMessagePayload : MessageMessagePayload : null;
        // Each view is written only when its own mask is set, so a payload-only change leaves the
        // title and time untouched.
        if ((dirtyFlags & 0x25L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, MessageTitleText);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, MessageCreateTimeText);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.contentText, MessagePayloadText);
        }
        // Flushes the nested top bar binding after this layout's views.
        topBar.executePendingBindings();
    }

    public static ActivityDetailMessageBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view from another layout is rejected with a RuntimeException that shows the tag found.
        if (!"layout/activity_detail_message_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityDetailMessageBinding(bindingComponent, view);
    }
}
