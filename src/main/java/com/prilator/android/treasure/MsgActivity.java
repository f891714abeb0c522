/*
 * Shows two tabbed message lists in a ViewPager, each tab described by a CommonPager that carries
 * its URL, page number and views. buildTabPagers creates the pagers for the view pager adapter;
 * when a tab's views are ready, a CommonPager event reaches handleLoadPager, which records it in
 * pagerMap by position and wires refresh and scrolling. Only the default tab loads there; another
 * tab loads the first time onPageSelected shows it, guarded by the pager's isLoaded flag. loadPage
 * sends the request, and the JsonDataEvent reply fills that pager's adapter; the top bar's
 * mark-all button posts a read request whose CodeEvent marks the first tab's items read.
 */
package com.prilator.android.treasure;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prilator.adapter.MsgViewPagerAdapter;
import com.prilator.adapter.list.LoadMoreAdapter;
import com.prilator.adapter.list.MessageAdapter2;
import com.prilator.android.R;
import com.prilator.android.databinding.ActivityMsgBinding;
import com.prilator.android.base.BaseAuthActivity;
import com.prilator.network.CodeCallback;
import com.prilator.network.HttpRequests;
import com.prilator.network.JsonDataCallback;
import com.prilator.common.ApiUrls;
import com.prilator.eventbus.CodeEvent;
import com.prilator.eventbus.JsonDataEvent;
import com.prilator.model.CommonPager;
import com.prilator.model.Message;
import com.prilator.util.UiUtils;
import com.prilator.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class MsgActivity extends BaseAuthActivity {

    public ActivityMsgBinding binding;
    /**
     * Tab positions; being constant values, they can also serve as case labels in updateTabStyle.
     */
    private final int firstTab = 0;
    private final int secondTab = 1;

    /**
     * Pager of the visible tab, set when the default tab first loads and on every page selection.
     */
    private CommonPager currentPager;
    /**
     * Filled only by handleLoadPager, so a lookup returns null for a tab whose CommonPager event
     * has not arrived yet.
     */
    private Map<Integer, CommonPager> pagerMap;

    /**
     * Tab to open first, from the "defaultPage" intent extra, 0 when absent.
     */
    private int defaultPage;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleCodeEvent(CodeEvent event) {
        // Only code 1 while resumed is acted on; any other code is ignored.
        if (resumed && event.getCode() == 1) {
            CommonPager pager = pagerMap.get(firstTab);
            if(pager != null && pager.getRecyclerView() != null) {
                // Only the first tab's list is marked read; its adapter is cast to
                // MessageAdapter2.
                MessageAdapter2 adapter = (MessageAdapter2) pager.getRecyclerView().getAdapter();
                adapter.markAllRead();
            }
            if(!StringUtils.isEmpty(event.getMsg())){
                UiUtils.showToast(this,event.getMsg());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleLoadPager(CommonPager pager) {
        if (resumed) {
            // Keeps the pager so onPageSelected can find it later by position.
            pagerMap.put(pager.getPosition(), pager);
            setupRefresh(pager.getPtrFrameLayout(), pager.getRecyclerView(), pager.getViewGroup());
            setupRecyclerView(pager.getRecyclerView(), pager, true);
            // Loads the default tab once; setting isLoaded also stops onPageSelected from loading
            // it again.
            if (defaultPage == pager.getPosition() && !pager.isLoaded()) {
                currentPager = pager;
                pager.setIsLoaded(true);
                // Points the inherited refreshLayout at this tab's pull-to-refresh view.
                refreshLayout = pager.getPtrFrameLayout();
                binding.msvContent.showLoading();
                loadPage(pager);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleJsonData(JsonDataEvent event) {
        if (resumed) {
            // Runs before the null checks so the loading state also ends for an empty reply.
            finishLoading(event.getPager());
            if (event.getJsonData() != null && event.getPager() != null) {
                CommonPager pager = event.getPager();
                if (pager.getPtrFrameLayout() != null) {
                    pager.getPtrFrameLayout().refreshComplete();
                }
                // A page number above 1 appends to the list; page 1 replaces it, e.g. page 2
                // appends, page 1 refreshes.
                boolean loadMore = pager.getPageNumber() > 1;
                JSONObject pageObject = null;
                // The two tabs wrap their page under different keys, so the key is chosen by tab
                // position.
                if (event.getPager().getPosition() == firstTab) {
                    pageObject = event.getJsonData().optJSONObject("mmModelList");
                } else {
                    pageObject = event.getJsonData().optJSONObject("miModelList");
                }
                pager.setHasMore(pageObject.optBoolean("hasNext"));

                Gson gson = new Gson();
                List<Message> items = gson.fromJson(pageObject.optString("items"), new TypeToken<ArrayList<Message>>() {
                }.getType());
                // Each first-tab reply, a later page included, sets the mark-all text: shown when
                // items arrive, hidden when the list is empty.
                if(pager.getPosition() == firstTab && items.isEmpty()){
                    binding.topBar.rightText.setVisibility(View.GONE);
                } else if(pager.getPosition() == firstTab) {
                    binding.topBar.rightText.setVisibility(View.VISIBLE);
                }
                if (pager.getRecyclerView().getAdapter() instanceof LoadMoreAdapter) {
                    ((LoadMoreAdapter) pager.getRecyclerView().getAdapter()).refresh(items, loadMore);
                    // The empty state is shown only for an empty first page; an empty later page
                    // keeps the rows already shown.
                    boolean isEmpty = !loadMore && items.isEmpty();
                    showEmptyState(isEmpty, pager.getRecyclerView(), pager.getEmptyBinding(), -1, getString(R.string.empty_message));
                    // The footer is redrawn when the server reports no further page or the page
                    // came back empty.
                    if (!pager.isHasMore() || StringUtils.isEmpty(items)) {
                        ((LoadMoreAdapter) pager.getRecyclerView().getAdapter()).redrawFooterMessage();
                    }
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before updateTabStyle and setCurrentItem, which both use it.
        defaultPage = getIntent().getIntExtra("defaultPage", 0);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_msg);
        applyStatusBarColor();
        onPrepare();
        updateTabStyle(defaultPage);
        // Must exist before any CommonPager event is handled, because handleLoadPager writes into
        // it.
        pagerMap = new HashMap<>();
        // Jumps to the default tab without the scroll animation.
        binding.viewPager.setCurrentItem(defaultPage, false);
    }

    @Override
    protected void loadPage(CommonPager pager) {
        // Does nothing for a null pager or one without a URL.
        if (pager == null || StringUtils.isEmpty(pager.getUrl())) {
            return;
        }
        Map<String, String> params = new TreeMap<>();
        // Only the page number is sent; the TreeMap keeps parameters ordered by key.
        params.put("pn", String.valueOf(pager.getPageNumber()));
        // The pager is handed to the callback so the reply's JsonDataEvent carries it back to
        // handleJsonData.
        HttpRequests.postRequest(this, pager.getUrl(), params, true, new JsonDataCallback(pager));
    }

    @Override
    protected void onPrepare() {
        setupStatusView(binding.msvContent);

        binding.topBar.titleText.setText(getString(R.string.title_msg));
        binding.topBar.rightText.setText(getString(R.string.right_mark_all));
        binding.topBar.rightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reply arrives as a CodeEvent and is handled in handleCodeEvent.
                HttpRequests.post2(MsgActivity.this, ApiUrls.getMessageHaveReadUrl(), new CodeCallback());
            }
        });
        // The list order fixes the tab positions: index 0 is the message list, index 1 the daily
        // info list.
        binding.viewPager.setAdapter(new MsgViewPagerAdapter(this, buildTabPagers()));
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateTabStyle(position);
                currentPager = pagerMap.get(position);
                if (currentPager != null) {
                    // Keeps the inherited page index in step with the selected tab's own page
                    // number.
                    pageIndex = currentPager.getPageNumber();
                    if (!currentPager.isLoaded()) {
                        currentPager.setIsLoaded(true);
                        refreshLayout = currentPager.getPtrFrameLayout();
                        binding.msvContent.showLoading();
                        loadPage(currentPager);
                    } else if (binding.msvContent.getViewStatus() == 1) {
                        binding.msvContent.showContent();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        binding.rlTabTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchPage(firstTab);
            }
        });
        binding.rlTabTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchPage(secondTab);
            }
        });
    }

    /**
     * Animated switch; the page change listener then restyles the tabs and loads the tab if
     * needed.
     */
    private void switchPage(int position) {
        binding.viewPager.setCurrentItem(position);
    }

    /**
     * Besides the selected look, the first tab shows the mark-all text and the second hides it.
     */
    private void updateTabStyle(int position) {
        switch (position) {
            case firstTab:
                binding.topBar.rightText.setVisibility(View.VISIBLE);
                binding.rlTabTitleLeft.setSelected(true);
                binding.tvTabTitleLeft.setTextColor(getResources().getColor(R.color.text_dy_white));
                binding.rlTabTitleRight.setSelected(false);
                binding.tvTabTitleRight.setTextColor(getResources().getColor(R.color.text_dy_red));
                break;
            case secondTab:
                binding.topBar.rightText.setVisibility(View.GONE);
                binding.rlTabTitleLeft.setSelected(false);
                binding.tvTabTitleLeft.setTextColor(getResources().getColor(R.color.text_dy_red));
                binding.rlTabTitleRight.setSelected(true);
                binding.tvTabTitleRight.setTextColor(getResources().getColor(R.color.text_dy_white));
                break;
            default:
                break;
        }
    }

    /**
     * Both tabs start at page 1; only their URLs differ.
     */
    private ArrayList<CommonPager> buildTabPagers() {
        ArrayList<CommonPager> pagers = new ArrayList<>();
        CommonPager pager = new CommonPager();
        pager.setUrl(ApiUrls.getMessageListUrl());
        pager.setPageNumber(1);
        pagers.add(pager);

        pager = new CommonPager();
        pager.setUrl(ApiUrls.getDailyInfoUrl());
        pager.setPageNumber(1);
        pagers.add(pager);

        return pagers;
    }
}
