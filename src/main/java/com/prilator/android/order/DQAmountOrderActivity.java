/*
 * Lets the user enter how much to invest in a fixed-term product, optionally pick a coupon, check
 * the amount and post the order, then opens the payment screen. onCreate reads the serialized
 * order model and any coupon passed in, onPrepare wires the views and text listeners, and
 * onAfterLoad fills in the product and coupon state. clickCoupon opens the coupon picker (request
 * 5), and onActivityResult writes its choice into the shared coupon fields. clickOk validates the
 * amount and calls submitOrder. The reply reaches handleDQPayTypeOrder on the main thread through
 * the event bus, and that method starts payment (request 1), whose RESULT_OK closes this screen.
 */
package com.prilator.android.order;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.prilator.android.R;
import com.prilator.android.databinding.ActivityOrderAmountDqBinding;
import com.prilator.android.base.BaseAuthActivity;
import com.prilator.watcher.AmountFormatWatcher;
import com.prilator.common.ApiUrls;
import com.prilator.network.HttpRequests;
import com.prilator.network.ProductBuyNextCallback;
import com.prilator.common.AppConstants;
import com.prilator.util.ClickUtil;
import com.prilator.util.ToastUtil;
import com.prilator.util.StringUtil;
import com.prilator.model.Coupon;
import com.prilator.model.DQAmountOrderModel;
import com.prilator.model.ProductBuyNextModel;
import com.prilator.view.dialog.ServiceContactDialog;

import java.math.BigDecimal;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: 定期标购买金额输入页面
 */
public class DQAmountOrderActivity extends BaseAuthActivity {

    private ActivityOrderAmountDqBinding binding;
    /**
     * Read from the "model" extra. onCreate finishes the screen if it or its buy product is null,
     * so the later methods call getBuyProduct() without null checks.
     */
    private DQAmountOrderModel amountOrderModel;
    private Coupon selectedCoupon;
    /**
     * A value of -1 (or 0 when never set) means no coupon. Type 1 is a principal coupon that fixes
     * the amount, and type 2 is a cash coupon. Only positive values are sent on.
     */
    private int couponType, couponId;
    /**
     * True while the next text change in etAmount was made by the program from a principal coupon.
     * The text listener uses this flag once, so that change does not clear the coupon.
     */
    private boolean amountFilledByCoupon;
    private int blackTextColor, hintTextColor;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleDQPayTypeOrder(ProductBuyNextModel buyNextModel) {
        hideLoading();
        if (buyNextModel.getFreezeOrderId() != null && buyNextModel.getFreezeOrderId() > 0) {
            Intent intent = new Intent(this, DQPayTypeOrderActivity.class);
            intent.putExtra("buyNextModel", buyNextModel);
            intent.putExtra("pid", amountOrderModel.getBuyProduct().getId());
            if (couponType > 0 && couponId > 0) {
                intent.putExtra("ctype", couponType);
                intent.putExtra("cid", couponId);
            }
            // Request code 1 matches the case in onActivityResult that closes this screen after
            // payment succeeds.
            startActivityForResult(intent, 1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        if (bundle == null || !bundle.containsKey("model")) {
            finishActivity();
            return;
        }
        amountOrderModel = (DQAmountOrderModel) bundle.getSerializable("model");
        if (amountOrderModel == null || amountOrderModel.getBuyProduct() == null) {
            finishActivity();
            return;
        }
        // Both extras must be present, or the coupon fields keep their default of 0.
        if (bundle.containsKey("ctype") && bundle.containsKey("cid")) {
            couponType = bundle.getInt("ctype");
            couponId = bundle.getInt("cid");
        }
        if (couponType > 0 && couponId > 0 && couponType == 1) {
            // A principal coupon passed in by the caller means the amount comes from that coupon,
            // so onAfterLoad must not reset it.
            amountFilledByCoupon = true;
        }
        // The binding must exist before onPrepare and onAfterLoad, because both write to it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_order_amount_dq);
        // Zero counts give the layout values before onAfterLoad loads the real ones.
        binding.setMocoNum(0);
        binding.setUnmocoNum(0);
        applyStatusBarColor();
        blackTextColor = ContextCompat.getColor(this, R.color.text_dy_black);
        hintTextColor = ContextCompat.getColor(this, R.color.text_dy_hint);
        // onPrepare runs first so the text listeners are in place when onAfterLoad writes the
        // amount.
        onPrepare();
        onAfterLoad();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 0:
                // Only request 0 is passed to the base activity. The other codes are handled here.
                super.onActivityResult(requestCode, resultCode, data);
                break;
            case 1: //付款成功页面
                if (resultCode == Activity.RESULT_OK) {
                    finishActivity();
                }
                break;
            case 5:
                //票券详情
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null && data.getSerializableExtra("coupon") != null) {
                        selectedCoupon = (Coupon) data.getSerializableExtra("coupon");
                        couponId = selectedCoupon.getId();
                        couponType = selectedCoupon.getType();
                        // The flag is set before setText. When onTextChanged then sees
                        // selectedCoupon of type 1, it clears the flag instead of resetting the
                        // coupon that was just chosen.
                        if (couponType == 1 && selectedCoupon.getNominalValue() != null) {
                            amountFilledByCoupon = true;
                            binding.etAmount.setText(StringUtil.formatInputAmount(selectedCoupon.getNominalValue()));
                        }
                        // The label shows the coupon's own selText or, if that is empty, the
                        // formatted value plus a suffix. For any other type, or a null value, the
                        // label is left as it was, even though the id and type were already
                        // updated.
                        if (selectedCoupon.getNominalValue() != null) {
                            switch (couponType) {
                                case 1:
                                    binding.couponText.setTextColor(blackTextColor);
                                    if (!StringUtil.isEmpty(selectedCoupon.getSelText())) {
                                        binding.couponText.setText(selectedCoupon.getSelText());
                                    } else {
                                        binding.couponText.setText(StringUtil.formatDecimal(selectedCoupon.getNominalValue(), "0") + "元本金券");
                                    }
                                    break;
                                case 2:
                                    binding.couponText.setTextColor(blackTextColor);
                                    if (!StringUtil.isEmpty(selectedCoupon.getSelText())) {
                                        binding.couponText.setText(selectedCoupon.getSelText());
                                    } else {
                                        binding.couponText.setText(StringUtil.formatDecimal(selectedCoupon.getNominalValue(), "0") + "元现金券");
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    } else {
                        // A RESULT_OK with no coupon in the result means the user dropped the
                        // selection.
                        resetCoupon();
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPrepare() {
        binding.topBar.titleText.setText(getString(R.string.title_buy));
        binding.topBar.rightText.setText(getString(R.string.right_contact_kf));
        binding.topBar.rightText.setVisibility(View.VISIBLE);
        binding.topBar.rightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ServiceContactDialog scDialog = new ServiceContactDialog(DQAmountOrderActivity.this);
                scDialog.showContact();
            }
        });
        // The button starts disabled. The amount watcher is given okLayout and confirmView as
        // views to enable.
        binding.okLayout.setEnabled(false);
        AmountFormatWatcher watcher = new AmountFormatWatcher(binding.etAmount, 2);
        watcher.addEnableView(binding.confirmView);
        watcher.addEnableView(binding.okLayout);
        watcher.setClearView(binding.clearAmountLayout);
        binding.etAmount.addTextChangedListener(watcher);

        // Added after the format watcher, so this listener runs second on each change.
        binding.etAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // 手动修改金额时取消已选的本金券
                if (selectedCoupon != null && selectedCoupon.getType() == 1) {
                    if (!amountFilledByCoupon) {
                        resetCoupon();
                    } else {
                        amountFilledByCoupon = false;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    protected void onAfterLoad() {
        binding.setModel(amountOrderModel.getBuyProduct());
        binding.setMocoNum(amountOrderModel.getMocoNum());
        binding.setUnmocoNum(amountOrderModel.getUnmocoNum());
        // The title is the brand, a dash, then the short title or else the full title. For
        // example, brand "A" and short title "B" give "A-B", and a brand alone gives "A-".
        StringBuffer buffer = new StringBuffer();
        if (!StringUtil.isEmpty(amountOrderModel.getBuyProduct().getBrandName())) {
            buffer.append(amountOrderModel.getBuyProduct().getBrandName()).append("-");
        }
        if (!StringUtil.isEmpty(amountOrderModel.getBuyProduct().getShortTitle())) {
            buffer.append(amountOrderModel.getBuyProduct().getShortTitle());
        } else if (!StringUtil.isEmpty(amountOrderModel.getBuyProduct().getTitle())) {
            buffer.append(amountOrderModel.getBuyProduct().getTitle());
        }
        binding.titleText.setText(buffer.toString());
        // A principal coupon passed in at start is kept. Any other passed-in coupon, such as ctype
        // 2 with cid 7, is reset here to -1.
        if (!amountFilledByCoupon) {
            resetCoupon();
        }

        // This product carries its own coupon, so the amount is fixed to that coupon's value and
        // can be neither edited nor changed. couponId is set, but couponType keeps its earlier
        // value. So submitOrder sends this cid, while handleDQPayTypeOrder forwards it only if
        // couponType is also positive.
        if (amountOrderModel.getBuyProduct().getCid() != null && amountOrderModel.getBuyProduct().getCid() > 0
                && amountOrderModel.getBuyProduct().getCouponNominalValue() != null) {
            couponId = amountOrderModel.getBuyProduct().getCid();
            binding.etAmount.setText(StringUtil.formatInputAmount(amountOrderModel.getBuyProduct().getCouponNominalValue()));
            binding.etAmount.setEnabled(false);
            binding.clearAmountLayout.setVisibility(View.INVISIBLE);
            binding.couponText.setTextColor(blackTextColor);
            binding.couponText.setText(StringUtil.formatDecimal(amountOrderModel.getBuyProduct().getCouponNominalValue(), "0") + "元本金券");
            binding.couponLayout.setClickable(false);
        } else {
            if (!amountFilledByCoupon) {
                // Cleared only when no principal coupon from the caller is driving the amount.
                couponType = -1;
                couponId = -1;
            }
            binding.etAmount.setEnabled(true);
            binding.couponLayout.setClickable(true);
        }
    }

    /**
     * Forgets the current coupon. The label then shows, in hint colour, either how many coupons
     * the user has or that none are available.
     */
    private void resetCoupon() {
        selectedCoupon = null;
        couponType = -1;
        couponId = -1;
        if (amountOrderModel.getMocoNum() > 0) {
            binding.couponText.setTextColor(hintTextColor);
            binding.couponText.setText("您有" + amountOrderModel.getMocoNum() + "张可用优惠券");
        } else {
            binding.couponText.setTextColor(hintTextColor);
            binding.couponText.setText("无可用优惠券");
        }
    }


    /**
     * 提交定期标订单
     */
    protected void submitOrder() {
        // A TreeMap keeps the request keys in sorted order. buyMoney is sent as the raw text of
        // the field.
        Map<String, String> data = new TreeMap<>();
        data.put("pid", String.valueOf(amountOrderModel.getBuyProduct().getId()));
        data.put("buyMoney", binding.etAmount.getText().toString());
        data.put("useScore", "0");
        if (couponId > 0) {
            data.put("cid", String.valueOf(couponId));
        }
        // Paired with hideLoading in handleDQPayTypeOrder.
        showLoading();
        HttpRequests.postRequest(this, ApiUrls.getToProductBuyNextUrl(), data, true, new ProductBuyNextCallback());
    }

    /**
     * 选择优惠券
     */
    public void clickCoupon(View view) {
        if (amountOrderModel != null) {
            // The picker gets the model, the amount typed so far and the current coupon id. Its
            // result comes back as request 5.
            Intent intent = new Intent(this, CouponSelectActivity.class);
            intent.putExtra("amountOrderModel", amountOrderModel);
            intent.putExtra("amount", binding.etAmount.getText().toString());
            if (couponId > 0) {
                intent.putExtra("cid", couponId);
            }
            startActivityForResult(intent, 5);
        }
    }

    /**
     * 点击“确定购买”
     */
    public void clickOk(View view) {
        // Ignores a second tap that comes too soon, so the same order is not posted twice.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        BigDecimal buyMoney = StringUtil.parseDecimal(binding.etAmount.getText().toString());
        if (buyMoney.compareTo(AppConstants.zeroAmount) <= 0) {
            ToastUtil.show(this, "购买金额不能为0元。");
            return; //buyMoney是BigDecimal对像，不能直接用‘<=’号
        }

        // The checks run in order: the amount must be above zero, then at least the minimum, then
        // on a step, then meet the coupon's threshold. The first check that fails shows a message
        // and stops.
        if (buyMoney.compareTo(amountOrderModel.getBuyProduct().getMinMoney()) < 0) { //比较金额是否低于起购金额
            ToastUtil.show(this, "购买金额不得低于起购金额");
            return;
        }

        // The part above the minimum must be a whole number of steps. For example, with a minimum
        // of 1000 and a step of 100, an amount of 1250 gives 250 % 100 = 50, which is rejected,
        // while 1300 gives 0, which passes. The remainder is taken on float values.
        float mod = buyMoney.subtract(amountOrderModel.getBuyProduct().getMinMoney()).floatValue() % amountOrderModel.getBuyProduct().getAddMoney().floatValue();
        if (mod != 0) { //金额递增
            ToastUtil.show(this, "最小递增金额为" + StringUtil.formatDecimal(amountOrderModel.getBuyProduct().getAddMoney(), "0") + "元");
            return;
        }

        // A coupon with a useMoney threshold needs the amount to be at least that threshold. A
        // coupon with no threshold has no extra check.
        if (selectedCoupon != null && selectedCoupon.getUseMoney() != null
                && buyMoney.compareTo(selectedCoupon.getUseMoney()) < 0) { //选择的优惠券，使用条件和购买金额的关系
            ToastUtil.show(this, "购买金额不符合优惠券使用条件");
            return;
        }
        submitOrder();
    }

    /**
     * 清空金额
     */
    public void clickClearAmount(View view) {
        // This change also goes through the text listener, so it drops a selected principal coupon
        // unless amountFilledByCoupon is set.
        binding.etAmount.setText("");
    }
}
