/*
 * Shows a payment agreement page in a WebView. The address comes from the launching intent's
 * server_api_url extra. When that address is the installment agreement page and the stored PayInfo
 * holds a request and basic info, the request's repayment plan JSON is extended with the trader
 * name, repayment number and order amount, then appended as a param query value. Without an
 * address, a default page is chosen from the request's pay_product.
 */
package com.zenbevio.secure.pay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.zenbevio.secure.model.BasicInfo;
import com.zenbevio.secure.model.PayInfo;
import com.zenbevio.secure.model.PayRequest;
import com.zenbevio.secure.ui.AgreementLayout;
import com.zenbevio.secure.ui.Res;
import com.zenbevio.secure.util.PayInfoStore;

import org.json.JSONException;
import org.json.JSONObject;

public class AgreementFragment extends BasePayFragment {
    private WebView webView;
    private String agreementUrl;// 渠道协议的地址

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.setContentLayout(new AgreementLayout(activity));
        this.setTitleBarMode(0);
        this.setTitle(Res.Strings.agreementTitle);
        webView = (WebView) this.findViewById(Res.Ids.agreementWebView);

        PayRequest request = null;
        BasicInfo basicInfo = null;
        // Request and basic info stay null when no PayInfo is stored, which skips the installment
        // branch and selects the general default page below.
        PayInfo payInfo = PayInfoStore.getPayInfo(this.activity.dataHolder);
        if (payInfo != null) {
            request = payInfo.getPayRequest();
            basicInfo = payInfo.getBasicInfo();
        }

        // 分期渠道协议：附加还款计划参数
        agreementUrl = activity.getIntent().getStringExtra("server_api_url");
        if (!TextUtils.isEmpty(agreementUrl)) {
            if (agreementUrl.equals("https://static.lianlianpay.com/agreement/installment_agreement.html")
                    && request != null && basicInfo != null) {
                try {
                    String str = request.repayment_plan;
                    // On a JSONException, for example when the plan is not a JSON object, the
                    // trace is printed and the address loads without the param value.
                    JSONObject jsonObject = new JSONObject(str);
                    jsonObject.put("partner_name", basicInfo.name_trader);
                    jsonObject.put("repayment_no", request.repayment_no);
                    jsonObject.put("money_order", request.money_order);
                    String param = jsonObject.toString();
                    agreementUrl += "?param=" + param;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // Reached only when the extra was missing or empty, since a non-empty address is never
        // cleared above.
        if (agreementUrl == null || agreementUrl.length() == 0) {
            // Products 1, 4, 6 and 7 share one page and product 2 has its own; any other product
            // or a missing request gets the general page.
            if (request == null)
                webView.loadUrl("https://static.lianlianpay.com/agreement/agreement.html");
            else if (request.pay_product.equals("1")
                    || request.pay_product.equals("4")
                    || request.pay_product.equals("6")
                    || request.pay_product.equals("7"))
                webView.loadUrl("https://static.lianlianpay.com/agreement/agreement_vp.html");
            else if (request.pay_product.equals("2"))
                webView.loadUrl("https://static.lianlianpay.com/agreement.html");
            else
                webView.loadUrl("https://static.lianlianpay.com/agreement/agreement.html");
        } else
            webView.loadUrl(agreementUrl);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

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

}
