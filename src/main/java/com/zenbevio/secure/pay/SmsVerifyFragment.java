/*
 * Runs the SMS check step of a payment: it picks the card to verify, shows a hint with the masked
 * bound mobile number, sends the code and submits what the user types. Sending and verifying both
 * pass the card's bound mobile number and the last four digits of its card number to a task. The
 * shared countdown taken with key 2 controls sending. onCreate sends automatically only when that
 * countdown has finished, and each resend restarts it.
 */
package com.zenbevio.secure.pay;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenbevio.secure.model.BankCard;
import com.zenbevio.secure.model.BasicInfo;
import com.zenbevio.secure.model.PayInfo;
import com.zenbevio.secure.task.SendSmsTask;
import com.zenbevio.secure.ui.Res;
import com.zenbevio.secure.ui.SmsVerifyLayout;
import com.zenbevio.secure.util.PayInfoStore;
import com.zenbevio.secure.util.StringUtil;
import com.zenbevio.secure.widget.InputSmsEditText;
import com.zenbevio.secure.widget.SendSmsTimeCount;

import java.util.List;
import java.util.Locale;

public class SmsVerifyFragment extends BasePayFragment implements
        View.OnClickListener {
    Button confirmButton;
    private InputSmsEditText smsInput;
    Button resendButton;
    private PayInfo payInfo;
    private TextView hintText;
    private BankCard bankCard;
    private SendSmsTimeCount timeCounter;
    private List bankCards;
    private SendSmsTimeCount.OnTimeTick timeTickListener = new SmsTimeTickListener(this);

    private void resendSms() {
        timeCounter.start();
        // 重发短信
        String cardNo = bankCard.cardno;
        // Keeps only the last four digits, so 123456789 becomes 6789; numbers of four or fewer
        // characters are sent whole.
        if (cardNo.length() > 4) {
            cardNo = cardNo.substring(cardNo.length() - 4);
        }
        SendSmsTask baseTask = new SendSmsTask(activity, payInfo, 0);
        baseTask.startTask(new String[]{bankCard.bind_mob, cardNo, "find_signs"});
    }

    private void submitSms() {
        String pin = smsInput.getText().toString();
        // Spaces are stripped, so input shown as 12 34 56 is sent as 123456.
        pin = pin.replaceAll(" ", "");
        String cardNo = bankCard.cardno;
        if (cardNo.length() > 4) {
            cardNo = cardNo.substring(cardNo.length() - 4);
        }
        SmsVerifyTask task = new SmsVerifyTask(this, activity, payInfo, Res.Strings.smsVerifyEvent);
        task.startTask(new String[]{bankCard.bind_mob, cardNo, pin});
    }

    private void initViews() {
        confirmButton = (Button) this.findViewById(Res.Ids.confirmButton);
        smsInput = (InputSmsEditText) this.findViewById(Res.Ids.smsInput);
        resendButton = (Button) this.findViewById(Res.Ids.resendButton);
        hintText = (TextView) findViewById(Res.Ids.hintText);
        // The hint depends on bankCard, so onCreate must resolve the card before calling
        // initViews.
        hintText.setText(Html.fromHtml(buildMaskedMobile()));
    }

    private void bindListeners() {
        confirmButton.setOnClickListener(this);
        smsInput.addTextChangedListener(new SmsInputWatcher(this));
        resendButton.setOnClickListener(this);
    }

    @Override
    public void onStart() {

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }


    private String buildMaskedMobile() {
        String maskedMobile = "";
        String mobile, subMobile;
        if (bankCard != null) {
            mobile = bankCard.bind_mob;
            subMobile = mobile;
            // A number of 11 or more characters keeps its first three characters and everything
            // from index 7, so 12345678901 becomes 123****8901; shorter or empty numbers are shown
            // unchanged.
            if (!StringUtil.isEmpty(mobile) && mobile.length() >= 11) {
                subMobile = mobile.substring(0, 3) + "****"
                        + mobile.substring(7);
            }
            maskedMobile = String.format(Locale.getDefault(),
                    Res.Strings.smsHintFormat, subMobile);
        }

        // Without a card the hint is an empty string. The formatted text is later parsed as HTML.
        return maskedMobile;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.setContentLayout(new SmsVerifyLayout(activity));
        this.payInfo = PayInfoStore.getPayInfo(activity.dataHolder);
        BasicInfo basicInfo = payInfo.getBasicInfo();
        if (basicInfo != null) {
            bankCard = basicInfo.firstcard_bind;
        }
        // For pay products 1, 6 and 7 with no first bound card, the last card in the bound card
        // list is used. Other products leave bankCard null, which turns off the automatic send.
        if (bankCard == null) {
            String payProduct = payInfo.getPayRequest().pay_product;
            if (payProduct.equals("1")
                    || payProduct.equals("6")
                    || payProduct.equals("7")) {
                bankCards = payInfo.getBasicInfo().bindcards;
                bankCard = (BankCard) bankCards.get(bankCards.size() - 1);
            }
        }
        this.initViews();
        this.bindListeners();
        timeCounter = SendSmsTimeCount.getTimeCount(2);
        // The tick listener is attached before any send, so the restarted countdown reports to
        // this screen's listener.
        timeCounter.setTimeTickListener(timeTickListener);
        if (timeCounter.isFinish() && bankCard != null) {
            resendSms();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == Res.Ids.confirmButton) {
            submitSms();
        } else if (id == Res.Ids.resendButton) {
            resendSms();

        }
    }
}
