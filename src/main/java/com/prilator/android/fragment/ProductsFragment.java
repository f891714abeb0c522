/*
 * Shows product catalogs in a tabbed ViewPager and loads each catalog's or sub-catalog's product
 * list on demand. setupPages makes one ProductsRequestModel per main catalog without subs, or per
 * sub, keyed by reqKey, and builds the adapter at the next layout pass. The ProductsListener built
 * in onVisible turns paging, sorting and refresh actions into loadData calls on the model chosen
 * by currentMainId and currentSubId. requestProducts marks that model as loading and posts the
 * HTTP call after 500 ms; the reply comes back on the bus as a ProductsResponseModel, is matched
 * by reqKey and handed to the adapter. A Timer also moves AppConstants.lastSyncTime forward one
 * second per second until onDestroyView.
 */
package com.prilator.android.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.prilator.adapter.ProductsViewPagerAdapter;
import com.prilator.android.BaseFragment;
import com.prilator.android.DYApplication;
import com.prilator.android.R;
import com.prilator.android.databinding.FragmentProductsBinding;
import com.prilator.common.ApiUrls;
import com.prilator.common.AppConstants;
import com.prilator.eventbus.ChangeProductsEvent;
import com.prilator.eventbus.ProductsResponseModel;
import com.prilator.model.ProductsCatalog;
import com.prilator.model.ProductsInit;
import com.prilator.model.ProductsRequestModel;
import com.prilator.network.HttpRequests;
import com.prilator.network.ProductsResponseCallback;
import com.prilator.util.AppUtils;
import com.prilator.util.DensityUtils;
import com.prilator.util.PrefsUtils;
import com.prilator.util.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProductsFragment extends BaseFragment
{
    private FragmentProductsBinding binding;
    /**
     * Null until the first layout pass after setupPages with catalogs; callers that may run
     * earlier check it.
     */
    private ProductsViewPagerAdapter pagerAdapter;
    /**
     * A value of 0 or below means no catalog is chosen yet, and setupPages then picks the first
     * one.
     */
    private int currentMainId;
    /**
     * 0 for a catalog without subs; together with currentMainId it forms the key that
     * currentRequestModel looks up.
     */
    private int currentSubId;
    private ProductsListener pageListener;
    /**
     * Catalog tree read from preferences; it may be null until a ProductsInit event makes the
     * fragment read it again.
     */
    private ProductsInit productsInit;
    /**
     * Filled by setupPages and read by currentRequestModel and the response handler. HashMap.put
     * replaces an entry with the same key, so running setupPages again swaps in fresh models with
     * cleared flags.
     */
    private Map<String, ProductsRequestModel> requestModels = new HashMap<>();
    /**
     * Used only for postDelayed in requestProducts; its handleMessage adds nothing.
     */
    private Handler loadHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
        }
    };

    /**
     * While true, onPageSelected ignores page changes, so the current ids and loads are left
     * untouched.
     */
    private boolean suppressPageEvents = false;

    private Timer serverTimeTimer;

    /**
     * The Timer runs on its own thread, so each tick is sent here to increment the shared time on
     * this handler's Looper thread. After five ticks lastSyncTime is 5000 ms ahead of where it
     * started.
     */
    private Handler tickHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            AppConstants.lastSyncTime += 1000L;
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleProductsCondition(ProductsInit condition)
    {
        // The catalog tree is read from preferences again, not taken from the event, and the pages
        // are then rebuilt.
        this.productsInit = PrefsUtils.getCondition(DYApplication.getAppContext());

        this.setupPages();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleChangeProducts(ChangeProductsEvent event)
    {
        // Change main and sub id
        this.selectCategory(event.getMainId(), event.getSubId());

        // Show selected page. Before the adapter exists, the first layout pass selects it.
        if (this.pagerAdapter != null)
        {
            this.selectCurrentPage();
        }
    }

    /**
     * Loading is dismissed for every reply. A reply with an empty key, a null list or an unknown
     * key changes nothing else. A matched model is marked loaded and idle before the adapter gets
     * the list, so a later onRefresh(false) skips it unless its type is supported.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleProductsResponse(ProductsResponseModel productsResponse)
    {
        this.dismissLoading();

        if (!StringUtils.isEmpty(productsResponse.getReqKey())
                && productsResponse.getJsonProductList() != null)
        {
            // Retrieve the model from cache with same reqKey
            ProductsRequestModel requestModel = requestModels.get(productsResponse.getReqKey());

            if (requestModel != null)
            {
                requestModel.setLoaded(true);
                requestModel.setLoading(false);

                this.pagerAdapter.loadProducts(requestModel, productsResponse.getJsonProductList());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_products, container, false);

        this.setStatusView(binding.viewStatusBar);

        // Retrieved from cache. It may be null.
        this.productsInit = PrefsUtils.getCondition(DYApplication.getAppContext());

        // Check bundles to set currentCategory before initView and initData.
        if (getArguments() != null)
        {
            // Both keys are needed; if either is missing, the default chosen in setupPages stands.
            if (getArguments().containsKey("mainId") && getArguments().containsKey("subId"))
            {
                // Change main and sub id
                this.selectCategory(getArguments().getInt("mainId"), getArguments().getInt("subId"));
            }
        }

        // Builds pageListener, which setupPages later hands to the adapter, so it must run first.
        this.onVisible();

        this.startServerTimeTicker();

        this.setupPages();

        return binding.getRoot();
    }

    private void startServerTimeTicker()
    {
        // Start updating local time.
        serverTimeTimer = new Timer();
        // First tick after one second, then one every second.
        serverTimeTimer.schedule(new TimerTask()
        {
            @Override
            public void run()
            {
                tickHandler.sendEmptyMessage(0);
            }
        }, 1000L, 1000L);
    }

    @Override
    public void onDestroyView()
    {
        // Cancelling stops all further ticks; nulling makes a second call harmless.
        if (serverTimeTimer != null)
        {
            serverTimeTimer.cancel();
            serverTimeTimer = null;
        }

        super.onDestroyView();
    }

    @Override
    protected void onVisible()
    {
        // Set status view retry
        this.setStatusViewWithRetry(binding.msContent, new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Retry does nothing until the pages exist. It then shows content, points the
                // adapter at the current pair and forces a reload from page 1.
                if (pageListener != null && pagerAdapter != null)
                {
                    // Show content view
                    binding.msContent.showContent();

                    // Change displayed request
                    pagerAdapter.updateSubItem(currentMainId, currentSubId);

                    // Loading data manually
                    pageListener.onRefresh(true);
                }
            }
        });

        // Initialize tab menu.
        binding.tabCatalog.setTextColor(ContextCompat.getColor(this.getContext(), R.color.bg_white));
        binding.tabCatalog.setTextColorHot(ContextCompat.getColor(this.getContext(), R.color.bg_white));
        binding.tabCatalog.setTextSize(15);
        binding.tabCatalog.setTextSizeHot(17);
        binding.tabCatalog.setIndicatorRoundCorner(true);
        // Indicator sizes are given in dp (25 by 2) and converted to pixels.
        binding.tabCatalog.setIndicatorWidth(DensityUtils.dip2px(this.getContext(), 25.0F));
        binding.tabCatalog.setIndicatorHeight(DensityUtils.dip2px(this.getContext(), 2.0F));

        this.pageListener = new ProductsListener()
        {
            @Override
            public void onOrderChanged(String orderBy)
            {
                // Order and sort only change the current model's parameters; nothing loads until
                // onRefresh is called.
                currentRequestModel().setEo(orderBy);
            }

            @Override
            public void onSortChanged(String sort)
            {
                currentRequestModel().setEs(sort);
            }

            @Override
            public void onRefresh(boolean byUser) // byUser = true if manually loading data.
            {
                // Reloads when the user asked, when this model has never loaded, or when
                // AppUtils.isSupportedType(currentMainId) holds. So onRefresh(false) on a loaded
                // model of an unsupported type does nothing.
                if ((byUser || !currentRequestModel().isLoaded()) || AppUtils.isSupportedType(currentMainId))
                {
                    // The page number is reset to "1" so a refresh starts paging again from the
                    // first page.
                    currentRequestModel().getParams().put("pn", "1");

                    loadData();
                }
            }

            @Override
            public void onCategorySelected(int mainId, int subId, boolean byUser) // byUser = true if manually loading data.
            {
                currentMainId = mainId;
                currentSubId = subId;

                // Calls this listener's own onRefresh, using the ids just stored.
                this.onRefresh(byUser);
            }

            @Override
            public void onLoadMore(int mainId, int subId)
            {
                currentMainId = mainId;
                currentSubId = subId;

                // While a request for this model is in flight, a second load-more leaves pn
                // unchanged, so pages are not skipped.
                if (currentRequestModel().isLoading())
                {
                    return;
                }

                // pn is stored as a String, so "3" is read as 3 and written back as "4" before
                // loading.
                int page = Integer.parseInt((String) currentRequestModel().getParams().get("pn"));
                currentRequestModel().getParams().put("pn", String.valueOf(page + 1));

                loadData();
            }
        };
    }

    private void setupPages()
    {
        if (!this.isActivityAlive())
        {
            return;
        }

        // With no catalogs no pages are built; the else branch calls AppUtils.uploadEquipmentNo,
        // and a later ProductsInit event runs this again.
        if (this.productsInit != null && !StringUtils.isEmptyList(this.productsInit.getTypeList()))
        {
            // Set default type if not have.
            for (ProductsCatalog mainType : this.productsInit.getTypeList())
            {
                // Initialize current product
                if (this.currentMainId <= 0)
                {
                    // The first catalog becomes the default, with its first sub or 0 when it has
                    // none.
                    this.currentMainId = mainType.getId();
                    this.currentSubId = StringUtils.isEmptyList(mainType.getSonList()) ? 0 : ((ProductsCatalog) mainType.getSonList().get(0)).getId();
                }

                // Only Main Type (No Sub)
                if (StringUtils.isEmptyList(mainType.getSonList()))
                {
                    ProductsRequestModel requestModel = new ProductsRequestModel(mainType.getId(), false);
                    this.requestModels.put(requestModel.getReqKey(), requestModel);
                }
                else // Sub
                {
                    for (ProductsCatalog subType : mainType.getSonList())
                    {
                        ProductsRequestModel requestModel = new ProductsRequestModel(mainType.getId(), subType.getId(), true);
                        this.requestModels.put(requestModel.getReqKey(), requestModel);
                    }
                }
            }

            // Set up the pager once the layout is done.
            this.binding.getRoot().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
            {
                @Override
                public void onGlobalLayout()
                {
                    // Ensure running only once.
                    binding.getRoot().getViewTreeObserver().removeGlobalOnLayoutListener(this);

                    // Setup product pager.
                    pagerAdapter = new ProductsViewPagerAdapter(hostActivity, productsInit.getTypeList(), pageListener);
                    // The adapter is set only here, so pagerAdapter stays null until this first
                    // layout pass; after that, selectCurrentPage can run.
                    binding.vpContent.setAdapter(pagerAdapter);

                    // Bind the tabs after the pager adapter is set.
                    binding.tabCatalog.setViewPager(binding.vpContent);

                    // Show selected page
                    selectCurrentPage();
                }
            });

            // Keep all pages in memory.
            this.binding.vpContent.setOffscreenPageLimit(this.productsInit.getTypeList().size() - 1);

            // Swiping to a page copies that page's catalog and selected sub into the current ids,
            // then loads only if needed.
            binding.vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
            {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
                {
                }

                @Override
                public void onPageSelected(int position)
                {
                    if (!suppressPageEvents)
                    {
                        if (pageListener != null)
                        {
                            // Keep current Main and Sub position and selection.
                            selectPageByIndex(position);

                            // Loading data only.
                            pageListener.onRefresh(false);
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state)
                {
                }
            });
        }
        else
        {
            AppUtils.uploadEquipmentNo(this.hostActivity);
        }
    }

    /**
     * Needs pagerAdapter. The sub page is chosen before the pager moves, so any onPageSelected
     * fired by setCurrentItem reads the new sub back through selectPageByIndex.
     */
    private void selectCurrentPage()
    {
        // Show page data.
        this.pagerAdapter.selectSubPage(currentMainId, currentSubId);

        // Select the tab of the current catalog.
        this.binding.vpContent.setCurrentItem(this.pagerAdapter.indexOfCatalog(currentMainId));
    }

    @Override
    protected void loadData()
    {
        // When no model matches the current ids, requestProducts receives null and does nothing.
        this.requestProducts(this.currentRequestModel());
    }

    private void requestProducts(final ProductsRequestModel requestModel)
    {
        // Skips null models and models already loading. The flag is set at once, so repeat calls
        // within the 500 ms delay are dropped; it clears on a matched reply or in
        // dismissLoadingSilently.
        if (requestModel != null && !requestModel.isLoading())
        {
            requestModel.setLoading(true);

            // The callback carries the model's reqKey, so handleProductsResponse can find this
            // model again when the reply is posted.
            this.loadHandler.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    // Load products
                    HttpRequests.postWithParams(hostActivity, ApiUrls.getGoodsListUrl(), requestModel.getParams(), new ProductsResponseCallback(requestModel.getReqKey()));
                }
            }, 500L);
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Not a user request, so only unloaded or supported types reload. Before the catalogs
        // are in (setupPages asked for them) there is no model to load; the pages load once built.
        if (!isHidden() && this.pageListener != null && currentRequestModel() != null)
        {
            this.pageListener.onRefresh(false);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden)
    {
        super.onHiddenChanged(hidden);

        // Same rule as onResume, applied each time the fragment is shown again.
        if (!isHidden() && this.pageListener != null && currentRequestModel() != null)
        {
            this.pageListener.onRefresh(false);
        }
    }

    @Override
    protected void dismissLoadingSilently()
    {
        super.dismissLoadingSilently();

        this.pagerAdapter.refreshAll();

        // Reset the loading flag of every request.
        if (this.requestModels.values() != null && !this.requestModels.values().isEmpty())
        {
            // Flags are cleared after the pages refresh so a later refresh can request again.
            for (ProductsRequestModel requestModel : this.requestModels.values())
            {
                requestModel.setLoading(false);
            }
        }
    }

    /********************** Fields Operation *************************/

    private void selectCategory(int mainId, int subId)
    {
        // The main id is stored even if no catalog matches, and the sub is then left as it was.
        // Example: catalog 5 with subs 51 and 52 gives 51 for (5, -1) and 52 for (5, 52); catalog
        // 7 without subs gives 0 for (7, 3).
        this.currentMainId = mainId;

        if (this.productsInit != null && this.productsInit.getTypeList() != null)
        {
            for (int i = 0; i < this.productsInit.getTypeList().size(); i++)
            {
                if (mainId == ((ProductsCatalog) this.productsInit.getTypeList().get(i)).getId())
                {
                    // A catalog without subs forces subId to 0, which matches the key its model
                    // was stored under. A sub that is not one of its subs (the goods route without
                    // one passes -1) selects its first sub, the page the pager shows for it.
                    List<ProductsCatalog> sons = ((ProductsCatalog) this.productsInit.getTypeList().get(i)).getSonList();
                    this.currentSubId = StringUtils.isEmptyList(sons) ? 0 : sons.get(0).getId();
                    for (int s = 0; !StringUtils.isEmptyList(sons) && s < sons.size(); s++)
                    {
                        if (sons.get(s).getId() == subId)
                        {
                            this.currentSubId = subId;
                        }
                    }
                }
            }
        }
    }

    private void selectPageByIndex(int index)
    {
        // An index outside the catalog list leaves both ids unchanged; the sub comes from the
        // adapter's current choice for that page.
        if (this.productsInit != null && this.productsInit.getTypeList() != null && this.productsInit.getTypeList().size() > index)
        {
            this.currentMainId = ((ProductsCatalog) this.productsInit.getTypeList().get(index)).getId();
            this.currentSubId = this.pagerAdapter.getSelectedSubId(index);
        }
    }

    private ProductsRequestModel currentRequestModel()
    {
        // The key is the main id, the placeholder and the sub id, joined in that order; the result
        // is null when no model has that key, as before setupPages has run.
        return this.requestModels.get(this.currentMainId + AppConstants.underscorePlaceholder + this.currentSubId);
    }

    /**
     * Implemented in onVisible and passed to ProductsViewPagerAdapter, through which page actions
     * reach this fragment.
     */
    public interface ProductsListener
    {
        void onOrderChanged(String orderBy);

        void onSortChanged(String sort);

        void onRefresh(boolean byUser);

        void onCategorySelected(int mainId, int subId, boolean byUser);

        void onLoadMore(int mainId, int subId);
    }
}
