/*
 * Lists the documents of one product, given by the "pid" intent extra, and opens a document when
 * its item is picked. onCreate rejects a non-positive id before inflating anything, then shows the
 * loading view and posts the document request. The reply arrives as a DocList event that fills the
 * list, and a picked document arrives as a DyDoc event; documents the user may not view send them
 * to login, and a successful login reloads the list.
 */
package com.prilator.android.detail;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.prilator.adapter.list.DocAdapter;
import com.prilator.android.BaseActivity;
import com.prilator.android.R;
import com.prilator.android.databinding.ActivityDocListBinding;
import com.prilator.common.ApiUrls;
import com.prilator.manager.WrapContentLinearLayoutManager;
import com.prilator.model.DocList;
import com.prilator.model.DyDoc;
import com.prilator.network.DocListCallback;
import com.prilator.network.HttpRequests;
import com.prilator.util.AppUtils;
import com.prilator.util.StringUtils;
import com.prilator.util.UrlRouter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DocListActivity extends BaseActivity {
    private int productId;
    private ActivityDocListBinding binding;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleDoc(DyDoc dyDoc) {
        if (!resumed) return;
        // An isLook of 0 opens or downloads the file; any other value requires login first, with
        // request code 0 so the result triggers a reload.
        if (dyDoc.getIsLook() == 0) {
            AppUtils.openOrDownloadFile(this, dyDoc.getUrl(), dyDoc.getName());
        } else {
            UrlRouter.openLoginForResult(this, 0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleBankList(DocList docList) {
        if (!resumed) return;
        hideLoading();
        // A new adapter is built for every reply, so a reload replaces the previous list rather
        // than adding to it.
        binding.docList.setAdapter(new DocAdapter(this, docList.getDocList(), docList.getTag()));
        // The note is shown only when the product has no asset files and the server supplied text
        // for that case.
        if (!docList.isHasAssetFiles() && !StringUtils.isEmpty(docList.getNoAssetFileDes())) {
            binding.pzText.setText(docList.getNoAssetFileDes());
            binding.pzText.setVisibility(View.VISIBLE);
        } else {
            binding.pzText.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 0 with an OK result reloads; it matches the login opened from
        // handleDoc.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            binding.statusView.showLoading();
            onReload();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        productId = getIntent().getIntExtra("pid", 0);
        if (productId <= 0) {
            // Returns right after finishing so no layout is inflated and no request is sent for a
            // missing id.
            finishActivity();
            return;
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_doc_list);
        applyStatusBarColor();
        onPrepare();
        binding.statusView.showLoading();
        onReload();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPrepare() {
        binding.topBar.titleText.setText(getString(R.string.title_doc_list));
        setupStatusView(binding.statusView);
        binding.docList.setLayoutManager(new WrapContentLinearLayoutManager(this));
    }

    @Override
    protected void onReload() {
        HttpRequests.postRequest(this, ApiUrls.getProductDocUrl(productId), null, true, new DocListCallback());
    }
}
