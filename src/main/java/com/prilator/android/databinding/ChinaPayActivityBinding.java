/*
 * Binds a payment order to a payment screen. The order's money, mobile number, bank name with card
 * tail and voice flag become texts and show/hide states, and a nested top-bar binding is driven
 * alongside them. The constructor collects the views into a slot array, keeps them in fields and
 * marks everything dirty. setOrder or setVariable stores the order, sets a dirty bit and asks for
 * a rebind. executeBindings later takes and clears the bits under a lock, derives every value from
 * the order in one pass, writes them to the views and then flushes the top bar.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilator.android.R;
import com.prilator.model.ChinaPayOrder;
import com.prilator.util.StringUtils;
import com.prilator.view.layout.EnableChangedRelativeLayout;

public class ChinaPayActivityBinding extends ViewDataBinding {
    /**
     * Sized for the 26 binding slots; only root slot 0 holds an include, and the static block puts
     * the top bar at slot 9.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(26);
    /**
     * Maps view resource ids to slots 10 to 25, for views that mapBindings finds by id rather than
     * by binding tag.
     */
    private static final SparseIntArray VIEW_IDS;
    public final EditText etCode;
    public final EditText etMobile;
    public final ImageView ivBank;
    public final ImageView ivClear;
    public final ImageView ivMobiles;
    public final LinearLayout llInput;
    public final LinearLayout llMobile;
    public final RelativeLayout rlAmount;
    private final RelativeLayout rlBankName;
    private final RelativeLayout rlBankTop;
    public final RelativeLayout rlClear;
    public final RelativeLayout rlClearCode;
    public final RelativeLayout rlCode;
    public final RelativeLayout rlCodeTimer;
    public final RelativeLayout rlInfo;
    public final EnableChangedRelativeLayout rlOk;
    public final RelativeLayout rlVoice;
    public final TextView tvAmount;
    public final TextView tvBankTail;
    public final TextView tvCodeTimer;
    public final TextView tvMobile;
    public final TextView tvPrefixMobile;
    public final TextView tvUnitYuan;
    public final TextView tvVcode;
    public final IncludeTopBarBinding topBar;
    private final View viewBankDivider;
    /**
     * Read once per binding pass; null is allowed and is bound as an order whose fields are all
     * empty.
     */
    private ChinaPayOrder order;
    // bit 0: top bar changed, bit 1: order changed, bit 2: full rebind
    private long dirtyFlags = -1L;

    static {
        INCLUDES.setIncludes(0, new String[]{"include_top_bar"}, new int[]{9}, new int[]{R.layout.include_top_bar});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.id_rl_amount, 10);
        VIEW_IDS.put(R.id.id_tv_unit_yuan, 11);
        VIEW_IDS.put(R.id.id_ll_input, 12);
        VIEW_IDS.put(R.id.iv_bank, 13);
        VIEW_IDS.put(R.id.id_tv_prefix_mobile, 14);
        VIEW_IDS.put(R.id.id_rl_clear, 15);
        VIEW_IDS.put(R.id.id_iv_clear, 16);
        VIEW_IDS.put(R.id.id_rl_info, 17);
        VIEW_IDS.put(R.id.id_iv_mobiles, 18);
        VIEW_IDS.put(R.id.id_rl_code, 19);
        VIEW_IDS.put(R.id.id_rl_code_timer, 20);
        VIEW_IDS.put(R.id.id_tv_code_timer, 21);
        VIEW_IDS.put(R.id.id_rl_clear_code, 22);
        VIEW_IDS.put(R.id.id_et_code, 23);
        VIEW_IDS.put(R.id.id_tv_vcode, 24);
        VIEW_IDS.put(R.id.id_rl_ok, 25);
    }

    public ChinaPayActivityBinding(DataBindingComponent bindingComponent, View root) {
        // The count 1 reserves one observed local field, slot 0, which onFieldChange routes to the
        // top bar.
        super(bindingComponent, root, 1);
        // Slots 0 to 8 hold tagged views fed by the order, slot 9 the included top-bar binding,
        // and slots 10 to 25 the views listed in VIEW_IDS.
        Object[] bindings = mapBindings(bindingComponent, root, 26, INCLUDES, VIEW_IDS);
        this.etMobile = (EditText) bindings[7];
        // Each view that shows order data has its binding tag cleared once mapped; views found
        // only by id keep their tags.
        this.etMobile.setTag((Object) null);
        this.etCode = (EditText) bindings[23];
        this.topBar = (IncludeTopBarBinding) bindings[9];
        this.ivClear = (ImageView) bindings[16];
        this.ivMobiles = (ImageView) bindings[18];
        this.llMobile = (LinearLayout) bindings[6];
        this.llMobile.setTag((Object) null);
        this.llInput = (LinearLayout) bindings[12];
        this.rlAmount = (RelativeLayout) bindings[10];
        this.rlClear = (RelativeLayout) bindings[15];
        this.rlClearCode = (RelativeLayout) bindings[22];
        this.rlCode = (RelativeLayout) bindings[19];
        this.rlCodeTimer = (RelativeLayout) bindings[20];
        this.rlInfo = (RelativeLayout) bindings[17];
        this.rlOk = (EnableChangedRelativeLayout) bindings[25];
        this.rlVoice = (RelativeLayout) bindings[8];
        this.rlVoice.setTag((Object) null);
        this.tvAmount = (TextView) bindings[1];
        this.tvAmount.setTag((Object) null);
        this.tvCodeTimer = (TextView) bindings[21];
        this.tvMobile = (TextView) bindings[5];
        this.tvMobile.setTag((Object) null);
        this.tvPrefixMobile = (TextView) bindings[14];
        this.tvUnitYuan = (TextView) bindings[11];
        this.tvVcode = (TextView) bindings[24];
        this.ivBank = (ImageView) bindings[13];
        this.rlBankTop = (RelativeLayout) bindings[0];
        this.rlBankTop.setTag((Object) null);
        this.rlBankName = (RelativeLayout) bindings[2];
        this.rlBankName.setTag((Object) null);
        this.viewBankDivider = (View) bindings[4];
        this.viewBankDivider.setTag((Object) null);
        this.tvBankTail = (TextView) bindings[3];
        this.tvBankTail.setTag((Object) null);
        setRootTag(root);
        // Must come after every field is assigned, because it touches topBar and schedules the
        // first full pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with the full-rebind value 4, which the mask 6 in
            // executeBindings accepts, so every order-driven view is rewritten.
            this.dirtyFlags = 4;
        }
        this.topBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return this.topBar.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // 248 is the order's variable id, also passed to notifyPropertyChanged; any other id
            // returns false, so the caller learns the variable isn't part of this layout.
            case 248:
                setOrder((ChinaPayOrder) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setOrder(ChinaPayOrder Order) {
        this.order = Order;
        synchronized (this) {
            // Value 2 marks the order as changed; it is or-ed in so a pending full rebind or
            // top-bar change is kept.
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(248);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onTopBarChanged((IncludeTopBarBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onTopBarChanged(IncludeTopBarBinding topBarBinding, int fieldId) {
        switch (fieldId) {
            // A change with field id 0 sets value 1, which lies outside mask 6, so only the top
            // bar's own flush at the end of executeBindings acts on it; returning true lets the
            // base class schedule a rebind.
            case 0:
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under one lock means a change arriving during this pass sets fresh
        // bits for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int voiceVisibility = 0;
        ChinaPayOrder chinaPayOrder = this.order;
        String bankText = null;
        int bankVisibility = 0;
        String mobileText = null;
        int mobileInputVisibility = 0;
        int mobileTextVisibility = 0;
        String amountText = null;
        // Mask 6 is order changed (2) or full rebind (4); a pass caused only by the top bar skips
        // all derivation and view writes.
        if ((dirtyFlags & 6) != 0) {
            String bankCodeTail;
            String mobile;
            byte isCanVoice;
            String bankName;
            String money;
            if (chinaPayOrder != null) {
                bankCodeTail = chinaPayOrder.getBankCodeTail();
                isCanVoice = chinaPayOrder.getIsCanVoice();
                bankName = chinaPayOrder.getBankName();
                money = chinaPayOrder.getMoney();
                mobile = chinaPayOrder.getMobile();
            } else {
                // With no order, the later steps show the voice row and the mobile input and hide
                // the bank row and the mobile text.
                mobile = null;
                money = null;
                bankName = null;
                isCanVoice = 0;
                bankCodeTail = null;
            }
            // isCanVoice of 0 shows the voice row (VISIBLE is 0); any other value hides it (GONE
            // is 8).
            boolean voiceFlagZero = isCanVoice == 0;
            // The bank line is name, "(尾号", tail, then ")"; for name "B" and tail "1234" the text
            // is "B(尾号1234)".
            String bankPrefix = bankName + "(尾号";
            boolean bankNameEmpty = StringUtils.isEmpty(bankName);
            amountText = StringUtils.formatMoney(money);
            boolean mobileEmpty = StringUtils.isEmpty(mobile);
            mobileText = StringUtils.formatMobile(mobile);
            if ((6 & dirtyFlags) != 0) {
                if (voiceFlagZero) {
                    dirtyFlags |= 16;
                } else {
                    dirtyFlags |= 8;
                }
            }
            if ((6 & dirtyFlags) != 0) {
                if (bankNameEmpty) {
                    dirtyFlags |= 64;
                } else {
                    dirtyFlags |= 32;
                }
            }
            if ((6 & dirtyFlags) != 0) {
                if (mobileEmpty) {
                    dirtyFlags = dirtyFlags | 256 | 1024;
                } else {
                    dirtyFlags = dirtyFlags | 128 | 512;
                }
            }
            voiceVisibility = voiceFlagZero ? 0 : 8;
            String bankWithTail = bankPrefix + bankCodeTail;
            // The bank name row and its divider share this value, so they appear and vanish
            // together.
            bankVisibility = bankNameEmpty ? 8 : 0;
            // Input and text get opposite values: an empty mobile shows the input (0) and hides
            // the text (8), a non-empty one does the reverse.
            mobileInputVisibility = mobileEmpty ? 0 : 8;
            mobileTextVisibility = mobileEmpty ? 8 : 0;
            bankText = bankWithTail + ")";
        }
        if ((6 & dirtyFlags) != 0) {
            this.etMobile.setVisibility(mobileInputVisibility);
            this.llMobile.setVisibility(mobileInputVisibility);
            this.rlVoice.setVisibility(voiceVisibility);
            TextViewBindingAdapter.setText(this.tvAmount, amountText);
            TextViewBindingAdapter.setText(this.tvMobile, mobileText);
            this.tvMobile.setVisibility(mobileTextVisibility);
            this.rlBankName.setVisibility(bankVisibility);
            this.viewBankDivider.setVisibility(bankVisibility);
            TextViewBindingAdapter.setText(this.tvBankTail, bankText);
        }
        // Runs on every pass, whatever the flags, so the top bar's pending changes are applied
        // along with this binding's.
        this.topBar.executePendingBindings();
    }

    public static ChinaPayActivityBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry the tag this layout got at inflation; any other view is rejected
        // with a RuntimeException naming its tag.
        if ("layout/activity_china_pay_0".equals(view.getTag())) {
            return new ChinaPayActivityBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
