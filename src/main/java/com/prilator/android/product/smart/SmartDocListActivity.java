/*
 * Lists the documents of the product given by the pid extra and opens them on request. onCreate
 * checks the id and onReload fetches the list, which handleBankList puts into a new DocAdapter. A
 * DyDoc event either opens or downloads the document or sends the user to login with request code
 * 0. A successful return from that login reloads the list.
 */
package com.prilator.android.product.smart;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.prilator.adapter.list.DocAdapter;
import com.prilator.android.BaseActivity;
import com.prilator.android.R;
import com.prilator.android.databinding.ActivityDocListSmartBinding;
import com.prilator.network.HttpRequests;
import com.prilator.network.DocListCallback;
import com.prilator.common.ApiUrls;
import com.prilator.manager.WrapContentLinearLayoutManager;
import com.prilator.model.DocList;
import com.prilator.model.DyDoc;
import com.prilator.util.AppUtils;
import com.prilator.util.UrlRouter;

import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SmartDocListActivity extends BaseActivity {

    private ActivityDocListSmartBinding binding;
    private int productId;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a login started with request code 0 that returns RESULT_OK reloads the list,
        // putting the status view back into loading first.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            binding.statusView.showLoading();
            onReload();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing or non-positive pid finishes the screen before any layout or request.
        productId = getIntent().getIntExtra("pid", 0);
        if (productId <= 0) {
            finishActivity();
            return;
        }

        binding = DataBindingUtil.setContentView(this, R.layout.activity_doc_list_smart);
        applyStatusBarColor();
        onPrepare();
        binding.statusView.showLoading();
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
        Map<String, String> params = new TreeMap<>();
        params.put("pid", String.valueOf(productId));
        HttpRequests.postRequest(SmartDocListActivity.this, ApiUrls.getIntellectDocsUrl(), params, true, new DocListCallback());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleDoc(DyDoc doc) {
        // An isLook of 0 opens or downloads the file; any other value starts login with request
        // code 0, which onActivityResult watches. Events are ignored while the screen is not
        // resumed.
        if (resumed) {
            if (doc.getIsLook() == 0) {
                AppUtils.openOrDownloadFile(this, doc.getUrl(), doc.getName());
            } else {
                UrlRouter.openLoginForResult(this, 0);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleBankList(DocList docList) {
        // Builds a new adapter from the list and its tag on each reply, but only while the screen
        // is resumed.
        if (resumed) {
            hideLoading();
            binding.docList.setAdapter(new DocAdapter(SmartDocListActivity.this, docList.getDocList(), docList.getTag()));
        }
    }

}
