/*
 * Drives the top-level product-center ViewPager: one page per ProductsCatalog, each holding an
 * inner ViewPager whose ProductsSubViewPagerAdapter shows the catalog's sub-catalogs, or the
 * catalog itself when it has none. instantiateItem records each inner pager in a map keyed by
 * catalog id. loadProducts, selectSubPage, getSelectedSubId, updateSubItem and refreshAll find
 * their sub-adapter through that map, so they can only reach pages that have already been
 * instantiated. Network responses arrive in loadProducts, which parses the product list in a way
 * that depends on the main catalog id and hands it to the sub-adapter with paging flags. Inner
 * page changes are reported to the ProductsListener.
 */
package com.prilator.adapter;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prilator.android.R;
import com.prilator.android.databinding.VpProductsBinding;
import com.prilator.android.fragment.ProductsFragment;
import com.prilator.common.AppConstants;
import com.prilator.model.CommonProductModel;
import com.prilator.model.ListSmartModel;
import com.prilator.model.NetProduct;
import com.prilator.model.ProductsCatalog;
import com.prilator.model.ProductsRequestModel;
import com.prilator.model.Yuecun;
import com.prilator.util.ClickUtils;
import com.prilator.util.DateUtils;
import com.prilator.util.StringUtils;
import com.prilator.util.UrlRouter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 产品中心ViewPager适配器
 *
 */
public class ProductsViewPagerAdapter extends PagerAdapter {

    // LayoutInflater负责布局文件获取与实例化
    private LayoutInflater inflater;

    // 上下文环境
    private Activity activity;

    // 产品种类
    private List<ProductsCatalog> catalogs;

    // 页面更新与请求监听
    private ProductsFragment.ProductsListener listener;

    // 子页面集
    private Map<Integer, ViewPager> pagers;

    /**
     * @param activity 上下文环境
     * @param catalogs 产品类型
     */
    public ProductsViewPagerAdapter(Activity activity, List<ProductsCatalog> catalogs, ProductsFragment.ProductsListener listener) {
        // 对于super无参，可以不写，编译器会自动写
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.catalogs = catalogs;
        this.listener = listener;
        // Keyed by catalog id, not by page position. destroyItem only removes the view, so an
        // entry stays here after its page is destroyed.
        pagers = new HashMap<Integer, ViewPager>();
    }

    /**
     * 实例化视图
     *
     * @param viewGroup 视图容器
     * @return 虚拟视图
     */

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int p) {
        final ProductsCatalog catalog = catalogs.get(p);
        // True only when StringUtils reports the son list as non-empty.
        boolean haveSon = !StringUtils.isEmpty(catalog.getSonList());
        // attachToParent is true, so the root is already inside viewGroup; that root is returned
        // as the page key that isViewFromObject compares by identity.
        VpProductsBinding binding = DataBindingUtil.inflate(inflater,
                R.layout.vp_products, viewGroup, true);
        List<ProductsCatalog> sonCatalogs = new ArrayList<>();
        // With no sub-catalogs, the catalog itself becomes the single inner page and the tab
        // layout is hidden.
        if (!haveSon) {
            sonCatalogs.add(catalog);
            binding.catalogLayout.setVisibility(View.GONE);
        } else {
            sonCatalogs.addAll(catalog.getSonList());
            binding.catalogLayout.setVisibility(View.VISIBLE);
        }
        // Only catalog id 3 gets the search icon. Other pages clear its listener, so a reused
        // binding cannot keep a stale click handler.
        if (catalog.getId() == 3) {
            binding.searchIcon.setVisibility(View.VISIBLE);
            binding.searchIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Rapid repeat taps reported by isFastClick do not open the search again.
                    if (!ClickUtils.isFastClick()) {
                        UrlRouter.openGDSearch(activity);
                    }
                }
            });
        } else {
            binding.searchIcon.setVisibility(View.GONE);
            binding.searchIcon.setOnClickListener(null);
        }
        final ProductsSubViewPagerAdapter subAdapter = new ProductsSubViewPagerAdapter(activity, catalog, sonCatalogs, listener);
        // A limit of size minus one keeps every inner page alive: 4 sub-catalogs give a limit of
        // 3. A single sub-catalog gives 0, which ViewPager raises to its minimum of 1.
        binding.productPager.setOffscreenPageLimit(sonCatalogs.size() - 1);
        binding.productPager.setAdapter(subAdapter);
        binding.productTabs.setViewPager(binding.productPager);
        binding.productPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Reports the main catalog id, the sub-catalog id at the new position and false to
                // the listener.
                if (listener != null) {
                    listener.onCategorySelected(catalog.getId(), subAdapter.getCatalogId(position), false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Re-instantiating a catalog's page overwrites the earlier pager stored under the same id.
        pagers.put(catalog.getId(), binding.productPager);
        return binding.getRoot();
    }

    /**
     * 判断对于实例与视图是否一致
     *
     * @param view
     * @param object
     * @return 成功 ：TRUE 失败：FALSE
     */

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity works because instantiateItem returns the inflated root view itself.
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return catalogs.get(position).getTypeName();
    }

    @Override
    public int getCount() {
        return catalogs.size();
    }

    /**
     * 销毁视图层级
     *
     * @param container 容器
     * @param position  位置
     * @param object    对象
     */

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        container.removeView((View) object);
    }

    /**
     * 加载列表数据
     *
     * @param model
     * @param response
     */
    public void loadProducts(ProductsRequestModel model, JSONObject response) {
        // A null response is ignored and leaves the sub-page as it was.
        if (response != null) {
            // The main catalog's page must have been instantiated first; otherwise pagers.get
            // returns null here.
            ProductsSubViewPagerAdapter adapter = (ProductsSubViewPagerAdapter) pagers.get(model.getMainId()).getAdapter();
            adapter.showContent(model.getSubId());
            //设置当前页的头部描述内容
            String secDesc = response.optString("secDesc");
            String nowTime = response.optString("nowTime");
            // A missing nowTime falls back to the device clock; otherwise the server time, in the
            // form "yyyy-MM-dd HH:mm:ss", sets lastSyncTime.
            if (StringUtils.isEmpty(nowTime)) {
                AppConstants.lastSyncTime = System.currentTimeMillis();
            } else {
                AppConstants.lastSyncTime = DateUtils.parseMillis(nowTime, "yyyy-MM-dd HH:mm:ss");
            }
            if (StringUtils.isNotEmpty(secDesc)) {
                adapter.setHeaderDesc(model.getSubId(), secDesc);
            }

            // Defaults to false when productList is absent or has no hasNext key, so the list is
            // then passed on as finished.
            boolean hasNext = false;
            if (response.optJSONObject("productList") != null) {
                if (response.optJSONObject("productList").has("hasNext")) {
                    hasNext = response.optJSONObject("productList").optBoolean("hasNext");
                }
            }
            // The pn param must be a numeric String. The third argument to setListData is true for
            // pn "2" and later pages and false for pn "1", and the fourth is the negation of
            // hasNext.
            int pageNum = Integer.parseInt((String) model.getParams().get("pn"));
            // Ids 1, 8 and 3 read the items array inside the productList object. Id 2 reads
            // productList directly as an array and also reads intellectList. Any other main id
            // sets no list data.
            if (model.getMainId() == 1) {
                List<CommonProductModel> list = new Gson().fromJson(response.optJSONObject("productList").optString("items"),
                        new TypeToken<ArrayList<CommonProductModel>>() {
                        }.getType());
                adapter.setListData(model.getSubId(), list, pageNum > 1, !hasNext, R.string.empty_dq_list);
            } else if (model.getMainId() == 2) {
                List<Yuecun> yuecuns = new Gson().fromJson(response.optString("productList"),
                        new TypeToken<ArrayList<Yuecun>>() {
                        }.getType());
                List<ListSmartModel> smartList = new Gson().fromJson(response.optString("intellectList"),
                        new TypeToken<ArrayList<ListSmartModel>>() {
                        }.getType());
                // A raw list, because it mixes Yuecun and ListSmartModel entries: Yuecun entries
                // first, then the smart products, with either group skipped when empty.
                List list = new ArrayList();
                if (!StringUtils.isEmpty(yuecuns)) {
                    list.addAll(yuecuns);
                }
                if (!StringUtils.isEmpty(smartList)) {
                    list.addAll(smartList);
                }
                adapter.setListData(model.getSubId(), list, pageNum > 1, !hasNext, R.string.empty_lh_list);
            } else if (model.getMainId() == 8) {
                List<ListSmartModel> list = new Gson().fromJson(response.optJSONObject("productList").optString("items"),
                        new TypeToken<ArrayList<ListSmartModel>>() {
                        }.getType());
                adapter.setListData(model.getSubId(), list, pageNum > 1, !hasNext, R.string.empty_zn_list);
            } else if (model.getMainId() == 3) {
                List<NetProduct> list = new Gson().fromJson(response.optJSONObject("productList").optString("items"),
                        new TypeToken<ArrayList<NetProduct>>() {
                        }.getType());
                adapter.setListData(model.getSubId(), list, pageNum > 1, !hasNext, R.string.empty_gd_list);
            }
        }
    }

    /**
     * 获取分类在数组中对应的下标
     *
     * @param catalogId 分类ID
     * @return 下标
     */
    public int indexOfCatalog(int catalogId) {
        // Returns 0 for an unknown id, so a miss looks the same as a match at the first catalog.
        for (int i = 0; i < catalogs.size(); i++) {
            if (catalogId == catalogs.get(i).getId()) {
                return i;
            }
        }
        return 0;
    }

    /**
     * 选中子页面
     *
     * @param mainId 主分类ID
     * @param subId  子分类ID
     */
    public void selectSubPage(int mainId, int subId) {
        // Main ids without a registered pager are ignored; the inner adapter maps subId to its
        // page index.
        if (pagers.get(mainId) != null) {
            pagers.get(mainId).setCurrentItem(((ProductsSubViewPagerAdapter) pagers.get(mainId).getAdapter()).indexOfCatalog(subId));
        }
    }

    /**
     * 获取选中子页面的子分类ID
     *
     * @param mainIndex 主分类下标
     * @return 子分类ID
     */
    public int getSelectedSubId(int mainIndex) {
        int subCatalogId = 0;
        // Returns 0 when mainIndex is out of range or the catalog has no sub-catalogs. Otherwise
        // it reads the inner pager's current position, which requires that page to be registered
        // in pagers.
        if (catalogs.size() > mainIndex && !StringUtils.isEmpty(catalogs.get(mainIndex).getSonList())) {
            ProductsCatalog catalog = catalogs.get(mainIndex);
            subCatalogId = catalog.getSonList().get(pagers.get(catalog.getId()).getCurrentItem()).getId();
        }
        return subCatalogId;
    }

    /**
     * 更新子项目
     *
     * @param mainId 主分类ID
     * @param subId  子分类ID
     */
    public void updateSubItem(int mainId, int subId) {
        // Puts the sub-page for subId into its loading state, but only when the main page exists.
        if (pagers.get(mainId) != null) {
            ((ProductsSubViewPagerAdapter) pagers.get(mainId).getAdapter()).showLoading(subId);
        }
    }

    /**
     * 刷新所有页面
     */
    public void refreshAll() {
        // Calls finishAllRefresh on the sub-adapter of every inner pager registered so far.
        if (!pagers.isEmpty()) {
            for (ViewPager subPager : pagers.values()) {
                ((ProductsSubViewPagerAdapter) subPager.getAdapter()).finishAllRefresh();
            }
        }
    }
}
