/*
 * Both outcomes first stop the refresh and loading indicators through done, then either merge the
 * page into activity.products or roll the page back through failed. The activity's page field
 * decides whether to replace or append.
 */
package com.prilator.android.search;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.prilator.afinal.http.AjaxCallBack;
import com.prilator.model_new.Product;
import com.prilator.util.StringUtils;
import com.prilator.util.UiUtils;

import java.util.List;

/**
 * A page of Search1Activity's product list ({"result": {"items": [...], "hasNext": bool}}, an error
 * {"note": message}): the first page replaces the rows, a later one is added below them; loading
 * more stays possible while the server has a next page. A failed load of a later page is asked
 * for again on the next load-more.
 */
class ProductListCallback extends AjaxCallBack<String> {

	private final Search1Activity activity;

	ProductListCallback(Search1Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String t) {
		done();
		JSONObject answer;
		try {
			answer = JSON.parseObject(t);
		} catch (RuntimeException e) {
			answer = null;
		}
		// Malformed text becomes null through the catch; that and a missing result both go to
		// failed, with the server's note if there is one.
		if (answer == null || answer.getJSONObject("result") == null) {
			failed(answer == null ? null : answer.getString("note"));
			return;
		}
		JSONObject result = answer.getJSONObject("result");
		List<Product> items = JSON.parseArray(String.valueOf(result.getJSONArray("items")), Product.class);
		// page is read here, so it must already hold the page this answer belongs to.
		if (activity.page == 1) {
			activity.products.clear();
		}
		if (items != null) {
			activity.products.addAll(items);
		}
		activity.adapter.notifyDataSetChanged();
		// A missing hasNext reads as false and turns load-more off.
		activity.listView.setPullLoadEnable(result.getBooleanValue("hasNext"));
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		done();
		failed(null);
	}

	private void done() {
		activity.stopRefreshing();
		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismissLoading();
		}
	}

	private void failed(String note) {
		// Page 1 is never lowered; if page 3 fails it drops to 2, so the next load-more asks for 3
		// again.
		if (activity.page > 1) {
			activity.page--;
		}
		UiUtils.showToast(activity, StringUtils.isEmpty(note) ? "加载失败，请检查您的网络或稍后再试" : note);
	}
}
