/*
 * Fills a ProductDQDetailEvent from the reply's data object with nowTime, secDesc, isLogin and a
 * Gson-decoded Product, then posts it on the default EventBus.
 */
package com.prilator.network;

import com.google.gson.Gson;
import com.prilator.eventbus.ProductDQDetailEvent;
import com.prilator.model.Product;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class ProductDQDetailCallback extends BaseCallback<ProductDQDetailEvent> {

    @Override
    public ProductDQDetailEvent parseNetworkResponse(Response response, int id) {
        super.parseNetworkResponse(response, id);
        ProductDQDetailEvent productDQDetail = new ProductDQDetailEvent();
        // When data is not an object, the event is returned with none of these fields set rather
        // than as null.
        if (json.optJSONObject("data") != null) {
            productDQDetail.setNowTime(json.optJSONObject("data").optString("nowTime"));
            productDQDetail.setSecDesc(json.optJSONObject("data").optString("secDesc"));
            // optInt gives 0 when isLogin is absent.
            productDQDetail.setIsLogin(json.optJSONObject("data").optInt("isLogin"));
            productDQDetail.setProduct(new Gson().fromJson(json.optJSONObject("data").optString("product"), Product.class));
        }
        return productDQDetail;
    }

    @Override
    public void onResponse(ProductDQDetailEvent response, int id) {
        // The parse above never returns null, but a null argument would still post an empty event.
        response = response == null ? new ProductDQDetailEvent() : response;
        EventBus.getDefault().post(response);
    }
}
