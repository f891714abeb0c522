/*
 * Shows the payment step for an order already frozen on the server, splits the amount due across
 * balance, yec balance and a card-based quick payment, and submits that split. onCreate reads the
 * ProductBuyNextModel from the intent and onPrepare fills the screen. refreshBankCardInfo must run
 * before applyPayType, because applyPayType treats each option layout's enabled flag as that
 * option's availability. applyPayType writes the three amount fields that submitPayOrder later
 * sends. Confirming either submits at once or first queries the bound card, and the EventBus
 * handlers and onActivityResult pass outcomes to showDyResult, which opens a result page, shows a
 * toast or shows a dialog.
 */
package com.prilator.android.order;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.google.gson.Gson;
import com.prilator.eventbus.BankCardEvent;
import com.prilator.eventbus.PayEvent;
import com.prilator.android.R;
import com.prilator.android.databinding.ActivityOrderPayTypeDqBinding;
import com.prilator.android.base.BaseAuthActivity;
import com.prilator.network.BankCardCallback;
import com.prilator.network.HttpRequests;
import com.prilator.network.PayCallback;
import com.prilator.common.ApiUrls;
import com.prilator.common.AppConstants;
import com.prilator.util.ClickUtil;
import com.prilator.util.ToastUtil;
import com.prilator.util.SessionUtil;
import com.prilator.util.Navigator;
import com.prilator.util.PayUtils;
import com.prilator.util.PayItemsUtil;
import com.prilator.util.StringUtil;
import com.prilator.model.Agreement;
import com.prilator.model.DyPayResult;
import com.prilator.model.DyResult;
import com.prilator.model.DyResultFinal;
import com.prilator.model.ProductBuyNextModel;
import com.prilator.view.dialog.CommonDialog;
import com.prilator.view.link.TextLinkBuilder;
import com.prilator.view.link.listener.OnLinkClickListener;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DQPayTypeOrderActivity extends BaseAuthActivity {

    /**
     * Pay-type codes passed to applyPayType. As final ints with constant initializers they are
     * compile-time constants, which lets the switch in applyPayType use them as case labels.
     * payTypeDefault recomputes the automatic split, and the other three stand for a tap on one
     * option.
     */
    private final int payTypeDefault = 0;
    private final int payTypeBalance = 1;
    private final int payTypeYec = 2;
    private final int payTypeOther = 3;

    /**
     * Intent extras, each 0 when absent. pid is copied into every result built by showDyResult,
     * ctype 1 makes clickOk submit without the card query, and cid is sent with the order only
     * when positive.
     */
    private int pid;
    private int ctype, cid;
    private int colorBlack, colorGrey, colorUnsale;
    /**
     * Amounts charged to balance, yec balance and quick pay. They stay null until applyPayType
     * first reaches its allocation, which does not happen while nothing is owed, so submitPayOrder
     * sends 0.00 for a null one. After each allocation the three add up to getPayMoney.
     */
    private BigDecimal balancePayAmount, yecPayAmount, payAmount;

    private ActivityOrderPayTypeDqBinding binding;
    private ProductBuyNextModel buyNextModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without the model or its freeze order id there is nothing to pay, so the screen closes
        // before the binding is created; onPrepare can therefore rely on buyNextModel and binding
        // being non-null.
        buyNextModel = (ProductBuyNextModel) getIntent().getSerializableExtra("buyNextModel");
        if (buyNextModel == null || buyNextModel.getFreezeOrderId() == null) {
            finishActivity();
            return;
        }
        pid = getIntent().getIntExtra("pid", 0);
        ctype = getIntent().getIntExtra("ctype", 0);
        cid = getIntent().getIntExtra("cid", 0);
        colorBlack = ContextCompat.getColor(this, R.color.text_dy_black);
        colorGrey = ContextCompat.getColor(this, R.color.text_dy_grey);
        colorUnsale = ContextCompat.getColor(this, R.color.text_dy_unsale);
        // The layout is bound to the same buyNextModel that applyPayType reads, so values shown
        // through data binding and the computed split come from one model.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_order_pay_type_dq);
        binding.setModel(buyNextModel);

        applyStatusBarColor();
        onPrepare();
    }

    @Override
    protected void onPrepare() {
        // The right-hand top bar entry opens the payment limit explanation page.
        binding.topBar.titleText.setText(getString(R.string.title_buy));
        binding.topBar.rightText.setText(getString(R.string.right_pay_limit));
        binding.topBar.rightText.setVisibility(View.VISIBLE);
        binding.topBar.rightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigator.openWeb(DQPayTypeOrderActivity.this, ApiUrls.limitExplainUrl);//支付限额说明
            }
        });

        //产品名称
        StringBuffer pTitle = new StringBuffer();
        // The title is the brand name followed by a hyphen, then the short title; each part is
        // left out when empty, so a brand with no short title ends in a hyphen.
        if (!StringUtil.isEmpty(buyNextModel.getBrandName()))
            pTitle.append(buyNextModel.getBrandName()).append("-");
        if (!StringUtil.isEmpty(buyNextModel.getShortTitle()))
            pTitle.append(buyNextModel.getShortTitle());
        binding.titleText.setText(pTitle.toString());

        // Order matters: refreshBankCardInfo sets which option layouts are enabled, and the
        // default allocation on the next line reads those flags.
        refreshBankCardInfo();

        applyPayType(payTypeDefault);

        //刷新协议条款内容
        if (!StringUtil.isEmpty(buyNextModel.getAgreementList())) {
            // Builds the agree prompt followed by each agreement that has both a name and url1,
            // wrapped in 《》 and separated by 、. Only those wrapped names become links, so an
            // agreement lacking either field does not appear at all.
            StringBuffer sb = new StringBuffer(getString(R.string.common_agree));
            List<String> linkTexts = new ArrayList<>();
            for (int i = 0; i < buyNextModel.getAgreementList().size(); i++) {
                Agreement a = buyNextModel.getAgreementList().get(i);
                if (!StringUtil.isEmpty(a.getName()) && !StringUtil.isEmpty(a.getUrl1())) {
                    String text = "《" + a.getName() + "》";
                    linkTexts.add(text);
                    sb.append(text);
                    if (i < buyNextModel.getAgreementList().size() - 1) {
                        sb.append("、");
                    }
                }
            }
            TextLinkBuilder.with(binding.agreementText, sb.toString()).addLinks(new OnLinkClickListener() {
                @Override
                public void onLinkClick(View view, String text) {
                    // The clicked text is matched back to an agreement by rebuilding the same
                    // 《name》 string, so when two agreements share a name the first one in the list
                    // is opened.
                    if (text == null) return;
                    for (Agreement a : buyNextModel.getAgreementList()) {
                        String linkText = "《" + a.getName() + "》";
                        if (text.equals(linkText)) {
                            String sessionId = SessionUtil.getAccessToken(DQPayTypeOrderActivity.this);
                            // The access token is URL-encoded before being appended as a query
                            // parameter; if encoding throws, the token is appended as SessionUtil
                            // returned it.
                            try {
                                sessionId = URLEncoder.encode(sessionId, "utf-8");
                            } catch (Exception e) {
                            }
                            Navigator.openWeb(DQPayTypeOrderActivity.this, a.getUrl1() + "&accessToken=" + sessionId,
                                    a.getName());
                            break;
                        }
                    }
                }
            }, false, linkTexts).apply();
        } else if (buyNextModel != null && buyNextModel.getProductType() != null) {
            // Reached only when the agreement list is empty. productType 3 shows the entrust
            // agreement and any other type the service agreement, both opened with a URL built
            // from the freeze order id and the access token. With a null productType the agreement
            // text keeps its layout content and gets no listener.
            if (buyNextModel.getProductType() == 3) {
                binding.agreementText.setText(getString(R.string.agreement_entrust));
                binding.agreementText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String url = ApiUrls.getEntrustAgreementUrl(buyNextModel.getFreezeOrderId(), SessionUtil.getAccessToken(DQPayTypeOrderActivity.this));
                        Navigator.openWeb(DQPayTypeOrderActivity.this, url, getString(R.string.agreement_entrust_content));
                    }
                });
            } else {
                binding.agreementText.setText(getString(R.string.agreement_service));
                binding.agreementText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String url = ApiUrls.getServiceAgreementUrl(buyNextModel.getFreezeOrderId(), SessionUtil.getAccessToken(DQPayTypeOrderActivity.this));
                        Navigator.openWeb(DQPayTypeOrderActivity.this, url, getString(R.string.agreement_service_content));
                    }
                });
            }
        }
        // The agreement starts accepted, so the confirm layout starts enabled; clickAgree keeps
        // the two in step afterwards.
        binding.agreementIcon.setSelected(true);
        binding.okLayout.setEnabled(true);

        //选择支付方式
        binding.yeTypeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each option tap recomputes the whole split through applyPayType, which ignores
                // taps on an option that is disabled.
                applyPayType(payTypeBalance);
            }
        });
        binding.yecTypeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                applyPayType(payTypeYec);
            }
        });
        binding.kjTypeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                applyPayType(payTypeOther);
            }
        });
    }

    //刷新绑卡信息，并设置各支付方式的可用性
    private void refreshBankCardInfo() {
        // A bound card is signalled by a positive bank card id. Balance and yec balance are
        // enabled only with a card and a non-null positive amount. applyPayType relies on this
        // when it calls compareTo on those amounts without null checks.
        if (buyNextModel.getBankCardId() != null && buyNextModel.getBankCardId() > 0) {
            //是否可以余额支付
            setBalanceEnabled(buyNextModel.getAvaBalance() != null &&
                    buyNextModel.getAvaBalance().compareTo(AppConstants.zeroAmount) > 0);

            //是否可以yec余额支付
            setYecEnabled(buyNextModel.getYecCanUseAvaBalance() != null &&
                    buyNextModel.getYecCanUseAvaBalance().compareTo(AppConstants.zeroAmount) > 0);

            // With a card, the no-card tip is hidden and the card line and its limits are shown.
            binding.tipKjText.setVisibility(View.GONE);

            //绑卡信息
            StringBuffer bankCardInfo = new StringBuffer();
            bankCardInfo.append(buyNextModel.getBankName())
                    .append("（尾号").append(buyNextModel.getBankCodeTail()).append("）");
            binding.kjBankText.setText(bankCardInfo.toString());
            // In the limit line the per-transaction part appears only when onceQuota is non-empty.
            // The daily part falls back to a fixed no-limit text when dayQuota is empty.
            StringBuffer quotas = new StringBuffer();
            if (!StringUtil.isEmpty(buyNextModel.getOnceQuota()))
                quotas.append("单笔").append(buyNextModel.getOnceQuota()).append("，");
            if (!StringUtil.isEmpty(buyNextModel.getDayQuota()))
                quotas.append("日累计").append(buyNextModel.getDayQuota());
            else
                quotas.append("日累计不限额");
            binding.kjLimitText.setText(quotas.toString());
            binding.kjBankText.setVisibility(View.VISIBLE);
            binding.kjLimitText.setVisibility(View.VISIBLE);
        } else {
            // Without a card both balances are disabled and only the tip is shown. The quick pay
            // layout's enabled state is not changed here.
            setBalanceEnabled(false);
            setYecEnabled(false);
            binding.tipKjText.setVisibility(View.VISIBLE);
            binding.kjBankText.setVisibility(View.GONE);
            binding.kjLimitText.setVisibility(View.GONE);
        }
    }

    //设置各类支付金额
    private void applyPayType(int payType) {
        //不需要支付
        if (buyNextModel.getPayMoney().compareTo(AppConstants.zeroAmount) <= 0) {
            // Nothing is owed, so every option is disabled. The amount fields keep their previous
            // values (null on the first call), which submitPayOrder sends as 0.00.
            setBalanceEnabled(false);
            setYecEnabled(false);
            setQuickPayEnabled(false);
            return;
        }

        // These enabled flags decide availability. A tap on a disabled option returns before any
        // amount is reset, so the previous split stays in place.
        boolean balanceEnabled = binding.yeTypeLayout.isEnabled();
        boolean yecEnabled = binding.yecTypeLayout.isEnabled();
        boolean quickPayEnabled = binding.kjTypeLayout.isEnabled();
        if ((payType == payTypeBalance && !balanceEnabled) ||
                (payType == payTypeYec && !yecEnabled) ||
                (payType == payTypeOther && !quickPayEnabled)) {
            return;
        }

        //待支付金额
        BigDecimal remainDebt = buyNextModel.getPayMoney();
        // From here all three amounts are rebuilt from zero on every call. The icons' selected
        // states from before this call decide which options stay in the split.
        balancePayAmount = AppConstants.zeroAmount;
        yecPayAmount = AppConstants.zeroAmount;
        payAmount = AppConstants.zeroAmount;

        boolean balanceSelected = binding.yeIcon.isSelected();
        boolean yecSelected = binding.yecIcon.isSelected();
        boolean quickPaySelected = binding.kjIcon.isSelected();
        switch (payType) {
            // Balance is filled first, then yec balance, and whatever is left goes to quick pay
            // after the switch. For example, with payMoney 100, balance 30 and yec balance 50,
            // this case gives 30, 50 and 20. With a balance of 120 it gives 100, 0 and 0, and yec
            // balance is left unselected.
            case payTypeDefault://默认：先余额，后yec余额
                //先优先选择 余额
                if (balanceEnabled && remainDebt.compareTo(AppConstants.zeroAmount) > 0) {
                    //余额充足则全额支付
                    if (buyNextModel.getAvaBalance().compareTo(remainDebt) >= 0) {
                        balancePayAmount = balancePayAmount.add(remainDebt);
                        remainDebt = AppConstants.zeroAmount;
                    } else {
                        //余额不充足，则全额扣除
                        balancePayAmount = balancePayAmount.add(buyNextModel.getAvaBalance());
                        remainDebt = remainDebt.subtract(buyNextModel.getAvaBalance());
                    }
                    binding.yeIcon.setSelected(true);
                } else {
                    binding.yeIcon.setSelected(false);
                }

                //再选择 yec余额
                if (yecEnabled && remainDebt.compareTo(AppConstants.zeroAmount) > 0) {
                    //yec余额充足则全额支付
                    if (buyNextModel.getYecCanUseAvaBalance().compareTo(remainDebt) >= 0) {
                        yecPayAmount = yecPayAmount.add(remainDebt);
                        remainDebt = AppConstants.zeroAmount;
                    } else {
                        //yec余额不充足，则全额扣除
                        yecPayAmount = yecPayAmount.add(buyNextModel.getYecCanUseAvaBalance());
                        remainDebt = remainDebt.subtract(buyNextModel.getYecCanUseAvaBalance());
                    }
                    binding.yecIcon.setSelected(true);
                } else {
                    binding.yecIcon.setSelected(false);
                }
                break;
            // Tapping balance flips its selection: if it was selected it now pays nothing,
            // otherwise it pays first. Yec balance then keeps its previous selection and covers
            // what is left, but it is deselected when nothing remains. For example, starting from
            // 30, 50 and 20 on a 100 order, tapping balance yields 0, 50 and 50.
            case payTypeBalance://点击：余额
                //切换余额的选中状态
                if (balanceEnabled && !balanceSelected && remainDebt.compareTo(AppConstants.zeroAmount) > 0) {
                    //余额充足则全额支付
                    if (buyNextModel.getAvaBalance().compareTo(remainDebt) >= 0) {
                        balancePayAmount = balancePayAmount.add(remainDebt);
                        remainDebt = AppConstants.zeroAmount;
                    } else {
                        //余额不充足，则全额扣除
                        balancePayAmount = balancePayAmount.add(buyNextModel.getAvaBalance());
                        remainDebt = remainDebt.subtract(buyNextModel.getAvaBalance());
                    }
                    binding.yeIcon.setSelected(true);
                } else {
                    binding.yeIcon.setSelected(false);
                }

                //保持 yec余额 原有的选中状态
                if (yecEnabled && yecSelected && remainDebt.compareTo(AppConstants.zeroAmount) > 0) {
                    //yec余额充足则全额支付
                    if (buyNextModel.getYecCanUseAvaBalance().compareTo(remainDebt) >= 0) {
                        yecPayAmount = yecPayAmount.add(remainDebt);
                        remainDebt = AppConstants.zeroAmount;
                    } else {
                        //yec余额不充足，则全额扣除
                        yecPayAmount = yecPayAmount.add(buyNextModel.getYecCanUseAvaBalance());
                        remainDebt = remainDebt.subtract(buyNextModel.getYecCanUseAvaBalance());
                    }
                    binding.yecIcon.setSelected(true);
                } else {
                    binding.yecIcon.setSelected(false);
                }
                break;
            // Mirror of the balance case with the roles swapped, so yec balance pays before
            // balance here. For example, with payMoney 100, balance 80 and yec balance 50, the
            // default split is 80 and 20. Turning yec balance off and on again gives 50 from
            // balance and 50 from yec balance.
            case payTypeYec://点击：yec余额
                //切换 yec余额 的选中状态
                if (yecEnabled && !yecSelected && remainDebt.compareTo(AppConstants.zeroAmount) > 0) {
                    //yec余额充足则全额支付
                    if (buyNextModel.getYecCanUseAvaBalance().compareTo(remainDebt) >= 0) {
                        yecPayAmount = yecPayAmount.add(remainDebt);
                        remainDebt = AppConstants.zeroAmount;
                    } else {
                        //yec余额不充足，则全额扣除
                        yecPayAmount = yecPayAmount.add(buyNextModel.getYecCanUseAvaBalance());
                        remainDebt = remainDebt.subtract(buyNextModel.getYecCanUseAvaBalance());
                    }
                    binding.yecIcon.setSelected(true);
                } else {
                    binding.yecIcon.setSelected(false);
                }

                //保持 余额 原有的选中状态
                if (balanceEnabled && balanceSelected && remainDebt.compareTo(AppConstants.zeroAmount) > 0) {
                    //余额充足则全额支付
                    if (buyNextModel.getAvaBalance().compareTo(remainDebt) >= 0) {
                        balancePayAmount = balancePayAmount.add(remainDebt);
                        remainDebt = AppConstants.zeroAmount;
                    } else {
                        //余额不充足，则全额扣除
                        balancePayAmount = balancePayAmount.add(buyNextModel.getAvaBalance());
                        remainDebt = remainDebt.subtract(buyNextModel.getAvaBalance());
                    }
                    binding.yeIcon.setSelected(true);
                } else {
                    binding.yeIcon.setSelected(false);
                }
                break;
            // Tapping quick pay flips its icon first. Turning it on fails both balance conditions
            // below, so the full amount goes to quick pay. Turning it off refills balance and then
            // yec balance, as the default case does.
            case payTypeOther://点击：其他支付
                binding.kjIcon.setSelected(!quickPaySelected);
                //若未选择其他支付方式（例如：快捷支付），优先选择余额和yec余额
                //先优先选择 余额
                if (!binding.kjIcon.isSelected() && balanceEnabled && remainDebt.compareTo(AppConstants.zeroAmount) > 0) {
                    //余额充足则全额支付
                    if (buyNextModel.getAvaBalance().compareTo(remainDebt) >= 0) {
                        balancePayAmount = balancePayAmount.add(remainDebt);
                        remainDebt = AppConstants.zeroAmount;
                    } else {
                        //余额不充足，则全额扣除
                        balancePayAmount = balancePayAmount.add(buyNextModel.getAvaBalance());
                        remainDebt = remainDebt.subtract(buyNextModel.getAvaBalance());
                    }
                    binding.yeIcon.setSelected(true);
                } else {
                    binding.yeIcon.setSelected(false);
                }

                //再选择 yec余额
                if (!binding.kjIcon.isSelected() && yecEnabled && remainDebt.compareTo(AppConstants.zeroAmount) > 0) {
                    //yec余额充足则全额支付
                    if (buyNextModel.getYecCanUseAvaBalance().compareTo(remainDebt) >= 0) {
                        yecPayAmount = yecPayAmount.add(remainDebt);
                        remainDebt = AppConstants.zeroAmount;
                    } else {
                        //yec余额不充足，则全额扣除
                        yecPayAmount = yecPayAmount.add(buyNextModel.getYecCanUseAvaBalance());
                        remainDebt = remainDebt.subtract(buyNextModel.getYecCanUseAvaBalance());
                    }
                    binding.yecIcon.setSelected(true);
                } else {
                    binding.yecIcon.setSelected(false);
                }
                break;
        }

        // Any remainder is charged to quick pay and forces its icon on, even right after the user
        // turned it off. After a default allocation with a remainder, the quick pay layout is also
        // disabled, so later quick pay taps are rejected by the availability check, while balance
        // taps still adjust the split.
        if (remainDebt.compareTo(AppConstants.zeroAmount) > 0) {
            payAmount = payAmount.add(remainDebt);
            binding.kjIcon.setSelected(true);
            if (payType == payTypeDefault) binding.kjTypeLayout.setEnabled(false);
        } else {
            binding.kjIcon.setSelected(false);
        }

        //应付余额
        binding.yeText.setText(StringUtil.formatMoney(balancePayAmount) + "元");
        //应付yec余额
        binding.yecText.setText(StringUtil.formatMoney(yecPayAmount) + "元");
        //应付其他
        binding.kjText.setText(StringUtil.formatMoney(payAmount) + "元");
    }

    //查询绑卡信息
    protected void requestOrderInfo() {
        // Loading stays visible until handleBankCard reacts to the card query result, and then
        // either submits or opens card binding.
        showLoading();
        HttpRequests.post2(this, ApiUrls.getQueryBankCardUrl(), new BankCardCallback());
    }

    //提交支付订单
    private void submitPayOrder() {
        showLoading();
        // TreeMap keeps the parameters in key order. Amounts come from the last allocation, with
        // 0.00 for any that was never computed; useScore is always 0, and cid is added only when
        // positive.
        Map<String, String> params = new TreeMap<>();
        params.put("freezeOrderId", String.valueOf(buyNextModel.getFreezeOrderId()));
        params.put("buyAmount", String.valueOf(buyNextModel.getBuyMoney()));
        params.put("useScore", "0");
        if (balancePayAmount == null) {
            params.put("balancePayAmount", "0.00");
        } else {
            params.put("balancePayAmount", StringUtil.formatMoney(balancePayAmount));
        }
        if (yecPayAmount == null) {
            params.put("yecBalancePayAmount", "0.00");
        } else {
            params.put("yecBalancePayAmount", StringUtil.formatMoney(yecPayAmount));
        }
        if (payAmount == null) {
            params.put("payAmount", "0.00");
        } else {
            params.put("payAmount", StringUtil.formatMoney(payAmount));
        }
        if (cid > 0) {
            params.put("cid", String.valueOf(cid));
        }
        HttpRequests.postRequest(this, ApiUrls.getToProductBuyNextUrl(), params, true, new PayCallback());
    }

    //查询绑卡信息回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleBankCard(BankCardEvent event) {
        // Events are ignored while the screen is not resumed, and the loading indicator is then
        // left as it was. Codes 1 and 2 answer the card query. Only code 1 with a card whose
        // status is 1 and whose id is positive goes on to submission, and loading stays shown. Any
        // other answer opens card binding with the returned card, which can be null.
        if (resumed) {
            if (event.getCode() == 1 || event.getCode() == 2) {
                if (event.getCode() == 1 && event.getBankCard() != null &&
                        event.getBankCard().getStatus() == 1 && event.getBankCard().getId() > 0) {
                    //提交支付订单
                    submitPayOrder();
                } else {
                    hideLoading();
                    Navigator.openBindCard(DQPayTypeOrderActivity.this, event.getBankCard(), false);
                }
            } else {
                hideLoading();
            }
        }
    }

    //第三方支付回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handlePayEvent(PayEvent event) {
        // Unlike the other handlers, this one runs even when not in the foreground. Without an
        // LLPay order, the event's DyResult must be non-null, since showDyResult dereferences it.
        hideLoading();
        // An event carrying either order from getLlPayOrder or getLlpayMbOrder goes to
        // PayUtils.pay as a whole; only events carrying neither reach showDyResult.
        if (event.getLlPayOrder() != null || event.getLlpayMbOrder() != null) {
            PayUtils.pay(DQPayTypeOrderActivity.this, event);
        } else {
            showDyResult(event.getDyResult());
        }
    }

    //支付结果回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleDyResult(DyResult dyResult) {
        // Result events are shown only while this screen is resumed.
        if (resumed) {
            showDyResult(dyResult);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled; any other result code, including cancellation, leaves the
        // screen unchanged.
        switch (resultCode) {
            case RESULT_OK:
                // Request 2 returning OK submits the order. Request 4 carries its result under
                // "dyResult".
                if (requestCode == 2) {
                    submitPayOrder();
                } else if (requestCode == 4 && data != null) {
                    DyResult dyResult = (DyResult) data.getSerializableExtra("dyResult");
                    if (dyResult != null) showDyResult(dyResult);
                }
                break;
        }
    }

    //显示支付结果
    private void showDyResult(final DyResult dyResult) {
        // Code 1 means success and is checked before redir. Its jsonData is parsed with Gson into
        // DyPayResult, whose buy money forms the success message and whose details become the
        // result items. Success and redir 1 both open the result page with pid, set RESULT_OK for
        // the caller and close this screen. Redir 0 only shows the message, redir 2 shows a dialog
        // whose confirm just dismisses it, and any other redir value does nothing.
        if (dyResult.getCode() == 1) {
            DyPayResult payResult = new Gson().fromJson(dyResult.getJsonData(), DyPayResult.class);
            DyResultFinal info = new DyResultFinal();
            info.setPid(pid);
            info.setCode(1);
            info.setType(1);
            info.setInfo("恭喜您，您已成功购买" + StringUtil.formatMoney(payResult.getBuyMoney()) + "元！");
            info.setItems(PayItemsUtil.buildItems(payResult));
            Navigator.openPayResult(DQPayTypeOrderActivity.this, info);
            setResult(RESULT_OK);
            finishActivity();
        } else if (dyResult.getRedir() == 0) {
            ToastUtil.show(DQPayTypeOrderActivity.this, dyResult.getMsg());
        } else if (dyResult.getRedir() == 1) {
            DyResultFinal info = new DyResultFinal();
            info.setPid(pid);
            info.setType(1);
            info.setCode(dyResult.getCode());
            info.setInfo(dyResult.getMsg());
            Navigator.openPayResult(DQPayTypeOrderActivity.this, info);
            setResult(RESULT_OK);
            finishActivity();
        } else if (dyResult.getRedir() == 2) {
            final CommonDialog dialog = new CommonDialog(DQPayTypeOrderActivity.this, dyResult.getMsg(), false, false);
            dialog.setOnConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismissDialog();
                }
            });
            dialog.showDialog();
        }
    }

    //勾选/取消勾选 同意协议
    public void clickAgree(View view) {
        // Toggles acceptance and enables the confirm layout only while it is accepted, matching
        // the initial state set in onPrepare.
        if (binding.agreementIcon.isSelected()) {
            binding.agreementIcon.setSelected(false);
            binding.okLayout.setEnabled(false);
        } else {
            binding.agreementIcon.setSelected(true);
            binding.okLayout.setEnabled(true);
        }
    }

    //确认支付
    public void clickOk(View view) {
        // Taps that ClickUtil reports as too fast are dropped.
        if (ClickUtil.isFastClick() || buyNextModel == null) return;

        // ctype 1 submits straight away, skipping both the per-transaction limit check and the
        // card query. Otherwise the quick pay amount is compared with the card's per-transaction
        // limit. For example, a payAmount of 60000 against a limit of 50000 shows the limit dialog
        // and stops, while an equal amount goes on to the card query.
        if (ctype > 0 && ctype == 1) {
            //提交支付订单
            submitPayOrder();
        } else {
            if (buyNextModel.getOnceQuotaDecimal() != null && payAmount != null
                    && payAmount.compareTo(buyNextModel.getOnceQuotaDecimal()) > 0) {
                CommonDialog onceQuotaDialog = new CommonDialog(this, getString(R.string.dialog_amount_once_quota), false, false);
                onceQuotaDialog.showDialog();
                return;
            }
            //查询绑卡信息
            requestOrderInfo();
        }
    }

    //余额是否可用
    private void setBalanceEnabled(boolean enabled) {
        // Availability is held in the layout's enabled flag, which applyPayType reads. The text
        // colours follow it: black and grey when enabled, and the unsale colour when not.
        binding.prefixYeText.setTextColor(enabled ? colorBlack : colorUnsale);
        binding.yeText.setTextColor(enabled ? colorBlack : colorUnsale);
        binding.avaBalanceText.setTextColor(enabled ? colorGrey : colorUnsale);
        binding.yeTypeLayout.setEnabled(enabled);
    }

    //yec余额是否可用
    private void setYecEnabled(boolean enabled) {
        // Same scheme as setBalanceEnabled, applied to the yec balance row.
        binding.prefixYecText.setTextColor(enabled ? colorBlack : colorUnsale);
        binding.yecText.setTextColor(enabled ? colorBlack : colorUnsale);
        binding.yecAmountText.setTextColor(enabled ? colorGrey : colorUnsale);
        binding.yecTypeLayout.setEnabled(enabled);
    }

    //其他支付是否可用
    private void setQuickPayEnabled(boolean enabled) {
        // Besides the colours and enabled flag, this hides the card line, limits and no-card tip
        // whatever the argument. applyPayType calls it with false when nothing is owed.
        binding.prefixKjText.setTextColor(enabled ? colorBlack : colorUnsale);
        binding.kjText.setTextColor(enabled ? colorBlack : colorUnsale);
        binding.kjBankText.setVisibility(View.GONE);
        binding.kjLimitText.setVisibility(View.GONE);
        binding.tipKjText.setVisibility(View.GONE);
        binding.kjTypeLayout.setEnabled(enabled);
    }
}
