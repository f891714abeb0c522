/*
 * Runs a product search screen that first shows popular products as tappable tags and then
 * replaces them with paged results once the user submits a query. Both requests go out through
 * HttpRequests with a JsonDataCallback carrying a numeric tag. Their replies return as
 * JsonDataEvent on the main thread, where handleJsonData branches on that tag. Search state is
 * split between the query field and the inherited pageIndex and autoLoadMore, so startSearch must
 * store the query and reset the page before onReload sends it.
 */
package com.prilator.android.common;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prilator.adapter.list.NetProductAdapter;
import com.prilator.android.R;
import com.prilator.android.databinding.ActivitySearchGdBinding;
import com.prilator.android.base.BaseAuthActivity;
import com.prilator.network.HttpRequests;
import com.prilator.network.JsonDataCallback;
import com.prilator.common.ApiUrls;
import com.prilator.eventbus.JsonDataEvent;
import com.prilator.model.NetProduct;
import com.prilator.util.UrlRouter;
import com.prilator.util.StringUtils;
import com.prilator.view.tagview.TagView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GDSearchActivity extends BaseAuthActivity {
    private ActivitySearchGdBinding binding;
    private NetProductAdapter adapter;
    /**
     * Last submitted search text, set only by startSearch and sent as "q" by onReload; it stays
     * null until a non-empty search is made, and any later reload repeats it.
     */
    private String query;
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Keeps the clear icon visible only while the field holds text; clickClearQuery's
            // setText("") also passes through here and hides it.
            if (StringUtils.isEmpty(s.toString())) {
                binding.clearIcon.setVisibility(View.INVISIBLE);
            } else {
                binding.clearIcon.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleJsonData(JsonDataEvent event) {
        // Runs before any filtering so the loading indicator is dismissed even for failed replies
        // or replies that reach a paused screen.
        hideLoading();
        // A reply is applied only if the screen is resumed, the code is 1 and onPrepare has
        // already built the adapter.
        if (resumed && event.getCode() == 1 && adapter != null) {
            // Source 7 is the tag passed by loadHotProducts and 8 the tag passed by
            // onReload.
            if (event.getSourcePage() == 7) {
                // In this reply productList is a JSON array string, whereas in the search reply it
                // is an object wrapping items and hasNext.
                final List<NetProduct> products = new Gson().fromJson(event.getJsonData().optString("productList"),
                        new TypeToken<ArrayList<NetProduct>>() {
                        }.getType());
                // Tags are rebuilt from scratch so a repeated reply does not duplicate them, and
                // tag position stays equal to the list index used by the click handler.
                binding.tagLayout.removeAllTags();
                for (NetProduct product : products) {
                    binding.tagLayout.addTag(product.getProductName());
                }
                binding.tagLayout.setOnTagClickListener(new TagView.OnTagClickListener() {
                    @Override
                    public void onTagClick(int position, String text) {
                        UrlRouter.openProductDetail(GDSearchActivity.this, 3, null, products.get(position).getProductId());
                    }

                    @Override
                    public void onTagLongClick(int position, String text) {

                    }

                    @Override
                    public void onTagCrossClick(int position) {

                    }
                });
            } else if (event.getSourcePage() == 8) {
                // Any search reply hides the hot tag area, and nothing in this class shows it
                // again.
                binding.hotLayout.setVisibility(View.GONE);
                autoLoadMore = event.getJsonData().optJSONObject("productList").optBoolean("hasNext");
                List<NetProduct> products = new Gson().fromJson(event.getJsonData().optJSONObject("productList").optString("items"),
                        new TypeToken<ArrayList<NetProduct>>() {
                        }.getType());
                // An empty page leaves the adapter untouched; pageIndex > 1 tells the adapter
                // whether this is a first page or a later one.
                if (!StringUtils.isEmpty(products)) {
                    adapter.refresh(products, pageIndex > 1);
                }
                // The empty view appears only for an empty first page; for example, page 3
                // returning no items keeps the rows already shown.
                showEmptyState(pageIndex == 1 && StringUtils.isEmpty(products), binding.productsRecycler, binding.emptyView, -1, getString(R.string.empty_search));
                // When hasNext is false the footer is redrawn after the rows are updated.
                if (!autoLoadMore) {
                    adapter.redrawFooterMessage();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search_gd);
        applyStatusBarColor();
        onPrepare();
        // Requests the hot list, once per creation.
        loadHotProducts();
    }

    @Override
    protected void onPrepare() {
        setupStatusView(binding.statusView);
        // The adapter is created here, before any request can answer, which is what the adapter
        // null check in handleJsonData relies on.
        adapter = new NetProductAdapter(this, new ArrayList<NetProduct>(), true);
        binding.productsRecycler.setAdapter(adapter);
        setupRecyclerView(binding.productsRecycler, true);
        binding.queryEdit.addTextChangedListener(textWatcher);
        binding.queryEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the keyboard's search action is consumed; other actions return false so the
                // default editor handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                                    InputMethodManager.HIDE_NOT_ALWAYS);
                    startSearch();
                    handled = true;
                }
                return handled;
            }
        });
    }

    private void loadHotProducts() {
        // Fetches the hot list with no parameters and tags the callback with 7.
        HttpRequests.post2(this, ApiUrls.getHighendHotUrl(), new JsonDataCallback(null, 7));
    }

    @Override
    protected void onReload() {
        binding.statusView.setVisibility(View.VISIBLE);
        // A TreeMap keeps the parameters sorted by key; the fixed type1 and type2 values go with
        // every search.
        Map<String, String> postData = new TreeMap<>();
        postData.put("type1", String.valueOf(3));
        postData.put("type2", String.valueOf(3001));
        postData.put("q", query);
        postData.put("pn", String.valueOf(pageIndex));
        HttpRequests.postWithParams(this, ApiUrls.getGoodsListUrl(), postData, new JsonDataCallback(null, 8));
    }

    /**
     * Only empties the field; the stored query and the current results stay as they are.
     */
    public void clickClearQuery(View view) {
        binding.queryEdit.setText("");
    }

    public void clickSearch(View view) {
        startSearch();
    }

    private void startSearch() {
        // Blank input is ignored, and setting pageIndex to 1 makes the reply handler treat the
        // result as a fresh first page.
        if (!StringUtils.isEmpty(binding.queryEdit.getText().toString())) {
            query = binding.queryEdit.getText().toString();
            binding.statusView.showLoading();
            pageIndex = 1;
            onReload();
        }
    }
}
