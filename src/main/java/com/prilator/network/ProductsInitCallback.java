/*
 * Decodes the data member into a ProductsInit, stores it in preferences under the key "condition",
 * and posts it on the default EventBus.
 */
package com.prilator.network;

import android.content.Context;

import com.google.gson.Gson;
import com.prilator.model.ProductsInit;
import com.prilator.util.PrefsUtils;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class ProductsInitCallback extends BaseCallback<ProductsInit> {

    /**
     * Used only for the preferences write in onResponse.
     */
    private Context context;

    public ProductsInitCallback(Context context) {
        this.context = context;
    }

    @Override
    public ProductsInit parseNetworkResponse(Response response, int id) {
        super.parseNetworkResponse(response, id);
        return new Gson().fromJson(json.optString("data"), ProductsInit.class);
    }

    /**
     * super is not called here, so the base onError behaviour is skipped for this request.
     */
    @Override
    public void onError(Call call, Exception e, int id) {
        // Failures are silently ignored.
    }

    @Override
    public void onResponse(ProductsInit response, int id) {
        // A null result neither overwrites the stored value nor posts, so the last saved
        // ProductsInit stays in place.
        if (response != null) {
            PrefsUtils.putObject(context, "condition", response);
            EventBus.getDefault().post(response);
        }
    }

}
