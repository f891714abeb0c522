/*
 * Lists the downloadable documents for one high-end product, with the product id passed as the
 * "pid" extra. The page closes at once when the id is not positive. The list is loaded on start,
 * or after authentication when the base class redirected to login. The JSON reply fills a
 * DocAdapter, and DyDoc events open or download the chosen file.
 */
package com.prilator.android.detail;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prilator.adapter.list.DocAdapter;
import com.prilator.android.R;
import com.prilator.android.base.BaseAuthActivity;
import com.prilator.android.databinding.ActivityGdDocListBinding;
import com.prilator.common.ApiUrls;
import com.prilator.eventbus.JsonDataEvent;
import com.prilator.manager.WrapContentLinearLayoutManager;
import com.prilator.model.DyDoc;
import com.prilator.network.HttpRequests;
import com.prilator.network.JsonDataCallback;
import com.prilator.util.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 【高端市场产品】文件列表
 */
public class GDDocListActivity extends BaseAuthActivity {

    private ActivityGdDocListBinding binding;

    private int productId;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleDoc(DyDoc doc) {
        // Only the resumed instance acts, so a DyDoc event does not open a file from a hidden
        // page.
        if (!resumed) {
            return;
        }

        AppUtils.openOrDownloadFile(this, doc.getUrl(), doc.getName());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleJsonData(JsonDataEvent jde) {

        if (!resumed) {
            return;
        }

        hideLoading();

        // The "fList" field holds a JSON array string that Gson turns into DyDoc objects.
        List<DyDoc> docList = new Gson().fromJson(jde.getJsonData().optString("fList"), new TypeToken<ArrayList<DyDoc>>() {
        }.getType());
        binding.docList.setAdapter(new DocAdapter(this, docList, ""));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        productId = getIntent().getIntExtra("pid", 0);
        // The check runs before setContentView, so a bad id closes the page without building any
        // views.
        if (productId <= 0) {
            finishActivity();
            return;
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_gd_doc_list);
        applyStatusBarColor();

        onPrepare();
        // When the base class sent the user to log in, loading waits for onAuthFinished.
        if (!redirectedToLogin) {
            onReload();
        }
    }

    @Override
    protected void onAuthFinished() {

        onReload();
    }

    @Override
    protected void onPrepare() {

        binding.includeTopBar.titleText.setText(getString(R.string.title_doc_list));

        setupStatusView(binding.statusView);
        binding.docList.setLayoutManager(new WrapContentLinearLayoutManager(this));
    }

    @Override
    protected void onReload() {

        binding.statusView.showLoading();

        Map<String, String> params = new TreeMap<>();
        params.put("productId", String.valueOf(productId));
        // The reply arrives as a JsonDataEvent in handleJsonData, which hides the loading.
        HttpRequests.postWithParams(this, ApiUrls.getGoodsDownloadAuthUrl(), params, new JsonDataCallback());
    }
}
