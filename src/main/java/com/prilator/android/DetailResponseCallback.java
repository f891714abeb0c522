/*
 * Turns the product detail request's reply into a Product with fastjson, then either stores it on
 * the detail screen and draws it or shows a toast. Success and network failure both run done()
 * first, which refreshes the screen and hides its loading dialog, so the spinner never stays up
 * whatever the outcome.
 */
package com.prilator.android;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.prilator.afinal.http.AjaxCallBack;
import com.prilator.model_new.Product;
import com.prilator.util.StringUtils;
import com.prilator.util.UiUtils;

/**
 * The product detail's answer ({"result": Product}, an error {"note": message}): the product is
 * kept and drawn; an error is said.
 */
class DetailResponseCallback extends AjaxCallBack<String> {

    private final DetailActivity activity;

    DetailResponseCallback(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String t) {
        done();
        Product product;
        String note = null;
        try {
            JSONObject answer = JSON.parseObject(t);
            note = answer.getString("note");
            product = answer.getObject("result", Product.class);
        } catch (RuntimeException e) {
            product = null;
        }
        if (product == null) {
            UiUtils.showToast(activity, StringUtils.isEmpty(note) ? "加载失败，请稍后再试" : note);
            return;
        }
        // The product goes on the screen before bindProduct runs, because bindProduct takes no
        // argument and draws from the screen's state.
        activity.product = product;
        activity.bindProduct();
    }

    @Override
    public void onFailure(Throwable t, String strMsg) {
        done();
        UiUtils.showToast(activity, "加载失败，请检查您的网络或稍后再试");
    }

    /**
     * loadingDialog may never have been made, so it is checked for null before it is dismissed.
     */
    private void done() {
        activity.refreshView();
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismissLoading();
        }
    }
}
