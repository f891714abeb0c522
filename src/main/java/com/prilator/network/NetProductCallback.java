/*
 * Builds a NetProduct from data.detailModel, lays data.shouyiDesc over it, then posts the product
 * on the default EventBus, or an empty NetProduct if none was decoded.
 */
package com.prilator.network;

import com.google.gson.Gson;
import com.prilator.model.NetProduct;
import com.prilator.util.StringUtils;

import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class NetProductCallback extends BaseCallback<NetProduct> {
    @Override
    public NetProduct parseNetworkResponse(Response response, int id) {
        super.parseNetworkResponse(response, id);
        String shouyiDesc = json.optJSONObject("data").optString("shouyiDesc");
        NetProduct product = new Gson().fromJson(json.optJSONObject("data").optString("detailModel"), NetProduct.class);
        // The description replaces the detail model's value only when it is non-empty. It is
        // skipped when Gson gave no product, which avoids a call on null.
        if (!StringUtils.isEmpty(shouyiDesc) && product != null) product.setShouyiDesc(shouyiDesc);
        return product;
    }

    @Override
    public void onResponse(NetProduct response, int id) {
        response = response == null ? new NetProduct() : response;
        EventBus.getDefault().post(response);
    }
}
