/*
 * Renders the home recommendation screen from a Recommend model: banner, notice ticker, quick
 * entries, activity area, product tabs or list, hot picks and an insurance note. requestData posts
 * a full or refresh request and sets refreshing; handleResponse receives Recommend events on the
 * main thread, either replacing and caching the whole model or merging only products, server time
 * and hot picks into the current one. onPullRelease is the single full render path, and the setup
 * methods it calls all read the shared recommend field. Resume and unhide trigger a new full
 * request and mark the product tab selection for recomputation, and remind events update the
 * current pager adapter in place.
 */
package com.prilator.android.fragment;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.prilator.adapter.CommonProductAdapter;
import com.prilator.adapter.RecommendProductViewPagerAdapter;
import com.prilator.adapter.list.ProductAdapter2;
import com.prilator.android.BaseFragment;
import com.prilator.android.R;
import com.prilator.android.databinding.FasterBinding;
import com.prilator.android.databinding.FragmentRecommendBinding;
import com.prilator.common.ApiUrls;
import com.prilator.common.AppConstants;
import com.prilator.eventbus.ChangeFragEvent;
import com.prilator.eventbus.RecommendUserGuideEvent;
import com.prilator.eventbus.RemindDisappearEvent;
import com.prilator.eventbus.RemindStatusEvent;
import com.prilator.format.GuideManager;
import com.prilator.lifecycle.CountdownDisplayTimer;
import com.prilator.manager.WrapContentLinearLayoutManager;
import com.prilator.model.Banner;
import com.prilator.model.CommonProductModel;
import com.prilator.model.Faster;
import com.prilator.model.Info;
import com.prilator.model.Recommend;
import com.prilator.network.HttpRequests;
import com.prilator.network.RecommendCallback;
import com.prilator.util.AnalyticsUtils;
import com.prilator.util.AppUtils;
import com.prilator.util.DateUtils;
import com.prilator.util.DensityUtils;
import com.prilator.util.PrefsUtils;
import com.prilator.util.StringUtils;
import com.prilator.util.UiUtils;
import com.prilator.util.UrlRouter;
import com.prilator.view.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also acts as the click listener for every view wired in onHidden, telling them apart by view id
 * in onClick.
 */
public class RecommendFragment extends BaseFragment implements View.OnClickListener {

    private FragmentRecommendBinding binding;
    /**
     * Current model read by every setup method; a full response replaces it, while a partial
     * response mutates it in place.
     */
    private Recommend recommend;
    /**
     * Rebuilt on every setupProducts call and null until a non-empty product list has been shown,
     * so the remind handlers check it before use.
     */
    private RecommendProductViewPagerAdapter productPagerAdapter;

    private boolean loadPending = true;
    /**
     * When true, the next setupProducts picks the first product whose isSelect is 0; otherwise it
     * keeps the pager's current page. Starts true and is set again on resume or unhide, then
     * cleared by setupProducts.
     */
    private boolean productSelectionPending = true;

    /**
     * Fragment是否挂起, 挂起时, resume, hiddenChange等不触发刷新
     */
    private boolean suspended = false;

    private boolean hasPendingRefresh = false;

    private boolean hasError = false;

    /**
     * 列表倒计时集合
     */
    private List<CountdownDisplayTimer> productItems = new ArrayList<>();

    /**
     * 处理推荐数据返回
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleResponse(Recommend recommend) {
        // Responses with pageType 0 or below change nothing but still reach dismissLoading.
        if (recommend.getPageType() > 0) {
            // productItems is handed to AppUtils.runAllAndClear before any adapter is rebuilt,
            // because setupProducts passes this same list to the new pager adapter.
            AppUtils.runAllAndClear(productItems);
            if (recommend.getNowTime() != null) {
                // Server time arrives as text in the pattern yyyy-MM-dd HH:mm:ss and is stored as
                // milliseconds in AppConstants.lastSyncTime.
                AppConstants.lastSyncTime = DateUtils.parseMillis(recommend.getNowTime(), "yyyy-MM-dd HH:mm:ss");
            }

            if (recommend.isLoadAll()) {
                this.recommend = recommend;
                // The full model is cached under the key recommend so hasContent can render it at
                // the next start before the network answers.
                PrefsUtils.putObject(getContext(), "recommend", this.recommend);
                onPullRelease();
            } else {
                // A partial response arriving with no current model is dropped.
                if (this.recommend != null) {
                    // Products and server time are merged before setupProducts runs, since it
                    // builds the adapter from both; hot picks are merged afterwards and rendered
                    // separately.
                    this.recommend.setProductList(recommend.getProductList());
                    this.recommend.setNowTime(recommend.getNowTime());
                    setupProducts(true);
                    this.recommend.setHotRecommendList(recommend.getHotRecommendList());
                    setupHotRecommend();
                }
            }

        }
        // Runs for every response, including ignored ones, so the loading state never stays up
        // after a reply.
        dismissLoading();
    }

    /**
     * 提醒操作返回
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRemindStatus(RemindStatusEvent event) {
        // Loading is dismissed first so it also clears when the toggle below is skipped.
        dismissLoading();

        if (isVisibleToUser() && productPagerAdapter != null) {
            // The adapter is toggled only for a successful reply (code 1) with positive type and
            // product id and a non-empty message, which is also shown as a toast.
            if (event.getGlobalType() > 0 && event.getPid() > 0 && event.getCode() == 1 && !StringUtils.isEmpty(event.getMsg())) {
                UiUtils.showToast(hostActivity, event.getMsg());
                productPagerAdapter.toggleRemind(event.getGlobalType(), event.getPid());
            }
        }
    }

    /**
     * 撤销提醒
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRemindDisappear(RemindDisappearEvent event) {
        // Same guards as handleRemindStatus but without a result code; the reminder for the given
        // type and product is cancelled in the current adapter.
        if (isVisibleToUser() && productPagerAdapter != null && event.getGlobalType() > 0 && event.getPid() > 0) {
            productPagerAdapter.cancelRemind(event.getGlobalType(), event.getPid());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleUserGuideEvent(RecommendUserGuideEvent event) {
        // setupFaster posts this event targeting llFaster; the guide is shown only while this
        // fragment is visible, so posts made while it is hidden are lost.
        if (!StringUtils.isEmpty(event.getTargetViews()) && isVisibleToUser()) {
            GuideManager.getInstance().showRecommendGuide(hostActivity, event.getTargetViews());
        }
    }

    @Override
    protected boolean hasContent() {
        boolean has = false;
        // The instanceof test also rejects a null result, so only a stored Recommend is used.
        Object obj = PrefsUtils.getObject(getContext(), "recommend");
        if (obj != null && obj instanceof Recommend) {
            recommend = (Recommend) obj;
            // A cached model is rendered through the same path as a fresh one, and the content
            // view replaces any status view; the return value reports whether the cache was used.
            onPullRelease();
            binding.rootView.showContent();
            has = true;
        }
        return has;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_recommend, container, false);
        // An empty model is bound before any data arrives so the layout's binding expressions have
        // an object to read.
        recommend = new Recommend();
        binding.setRecommend(recommend);
        // onVisible sizes views and configures lists, and onHidden attaches the click listeners;
        // both must run before loadData, which stops the banners held in the binding.
        onVisible();
        onHidden();// 绑定事件, 在这里面
        binding.rootView.showLoading();
        loadData();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped while a request is already running, while hidden or suspended, or while
        // AppUtils.isLocked reports the host activity locked.
        if (!refreshing && !isHidden() && !suspended && !AppUtils.isLocked(hostActivity)) {
            // Marks the product tab selection for recomputation so the refreshed pager reopens on
            // the first product whose isSelect is 0.
            productSelectionPending = true;
            if (productPagerAdapter != null) {
                // Pager animations are stopped before the request because the response rebuilds
                // the adapter.
                productPagerAdapter.stopAnimations();
            }
            requestData(true);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Same conditions and steps as onResume, applied when the fragment becomes shown again.
        if (!refreshing && !hidden && !suspended && !AppUtils.isLocked(hostActivity)) {
            productSelectionPending = true;
            if (productPagerAdapter != null) {
                productPagerAdapter.stopAnimations();
            }
            requestData(true);
        }
    }

    @Override
    protected void onVisible() {
        setupRefresh(binding.pcflRecommend, binding.rlContent);
        // Banner height keeps a 750:340 ratio to the screen width; for a 1080 px wide screen, 1080
        // × 340 / 750 = 489.6, truncated to 489 px.
        int bannerHeight = (int) ((getResources().getDisplayMetrics().widthPixels * 340f) / 750f);
        binding.layoutBanner.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, bannerHeight));

        // Activity area uses a 750:210 ratio; at 1080 px width this gives 302.4, truncated to 302
        // px.
        int activityHeight = (int) ((getResources().getDisplayMetrics().widthPixels * 210f) / 750f);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.layoutActivity.getLayoutParams();
        params.height = activityHeight;
        binding.layoutActivity.setLayoutParams(params);

        // Retry from the error state shows loading again and issues a full request.
        setStatusViewWithRetry(binding.rootView, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.rootView.showLoading();
                loadData();
            }
        });

        // Vertical scrolling is disabled on both product lists so they never scroll on their own,
        // leaving scrolling to the enclosing layout.
        binding.rvProductsNew.setLayoutManager(new WrapContentLinearLayoutManager(hostActivity, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        binding.rvProductOther.setLayoutManager(new WrapContentLinearLayoutManager(hostActivity, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }

    @Override
    protected void onHidden() {
        binding.llClose.setOnClickListener(this);
        binding.rlNotice.setOnClickListener(this);
        binding.layoutMore.setOnClickListener(this);
        binding.llBottom.setOnClickListener(this);
        binding.layoutLogin.setOnClickListener(this);
        binding.layoutAboutDy.setOnClickListener(this);
        binding.layoutSafeGuard.setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        requestData(true);
    }

    private void requestData(boolean all) {
        // refreshing is set before the request so onResume and onHiddenChanged do not start a
        // second one.
        refreshing = true;
        // Both carousels are halted while loading; setupBanner and setupActivities call start
        // again when data is rendered.
        binding.bannerMain.stopAutoPlay();
        binding.bannerActivity.stopAutoPlay();

        // true requests the whole home page, false the refresh endpoint, and the callback receives
        // the same flag.
        if (all) {
            HttpRequests.post2(hostActivity, ApiUrls.getHomeRecommendUrl(), new RecommendCallback(true));
        } else {
            HttpRequests.post2(hostActivity, ApiUrls.getHomeRefreshUrl(), new RecommendCallback(false));
        }

    }

    @Override
    protected void onPullRelease() {
        // Guards against a null model before any view is touched.
        if (recommend == null) return;
        AppUtils.setDownloadPath(recommend.getInsDesc());

        // pageType 1 shows the unlogin block instead of the banner and notice; every other type
        // shows both and fills them.
        if (recommend.getPageType() == 1) {
            binding.layoutBanner.setVisibility(View.GONE);
            binding.rlNotice.setVisibility(View.GONE);
            binding.layoutUnlogin.setVisibility(View.VISIBLE);
        } else {
            binding.layoutUnlogin.setVisibility(View.GONE);
            binding.layoutBanner.setVisibility(View.VISIBLE);
            binding.rlNotice.setVisibility(View.VISIBLE);
            setupBanner();
            setupInfoFlipper();
        }
        setupFaster();
        // Types 1 and 2 use the plain product list and may show the activity area; any other type
        // uses the tabbed pager and hides activities. For example pageType 3 shows the banner,
        // hides activities and calls setupProducts(true).
        setupActivities(recommend.getPageType() == 1
                || recommend.getPageType() == 2);
        if (recommend.getPageType() == 1
                || recommend.getPageType() == 2) {
            binding.rlContentSub.setVisibility(View.GONE);
            binding.layoutProductsNew.setVisibility(View.VISIBLE);
            setupNewProducts();
        } else {
            binding.layoutProductsNew.setVisibility(View.GONE);
            binding.rlContentSub.setVisibility(View.VISIBLE);
            setupProducts(true);
        }
        setupHotRecommend();
        setupInsDesc();
        // Signals observers of this model to re-read its bound fields once every section has been
        // rendered.
        recommend.notifyChange();
    }

    /**
     * 设置Banner
     */
    private void setupBanner() {
        // An empty or null banner list leaves the carousel untouched, so earlier images and
        // listeners stay in place.
        if (!StringUtils.isEmpty(recommend.getBanner())) {

            binding.bannerMain.setImages(recommend.getBanner());
            binding.bannerMain.setImageLoader(new com.prilator.view.banner.loader.ImageLoader() {
                @Override
                public void displayImage(Context context, Object path, ImageView imageView) {
                    // Items that are not Banner objects are skipped and their image view is left
                    // as it was.
                    if (path instanceof Banner) {
                        Glide.with(hostActivity).load(((Banner) path).getImgUrl())
                                .dontAnimate().placeholder(R.drawable.ph_banner)
                                .into(imageView);
                    }
                }
            });
            binding.bannerMain.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // The click reads the recommend field when it fires, so the index is checked
                    // against the current list, which a later response may have replaced with a
                    // shorter one.
                    if (!StringUtils.isEmpty(recommend.getBanner()) && position < recommend.getBanner().size()) {
                        Banner banner = recommend.getBanner().get(position);
                        if (!StringUtils.isEmpty(banner.getLinkUrl())) {
                            UrlRouter.routeUrlWithTitle(hostActivity, banner.getLinkUrl(), banner.getTitle());
                            AnalyticsUtils.trackClickBanner(banner);
                        }
                    }
                }
            });
            binding.bannerMain.setIndicatorGravity(7);
            binding.bannerMain.start();
        }
    }

    /**
     * 处理活动相关
     *
     * @param isNew 页面类型为1或2时为true
     */
    private void setupActivities(boolean isNew) {
        // Hidden for page types other than 1 and 2, or when no activities exist.
        if (!isNew || StringUtils.isEmpty(recommend.getActivitor())) {
            binding.layoutActivity.setVisibility(View.GONE);
            return;
        }
        binding.layoutActivity.setVisibility(View.VISIBLE);
        // Two or more activities rotate in bannerActivity; exactly one is shown as a static image
        // in ivActivity, and each mode hides the other view.
        if (recommend.getActivitor().size() > 1) {
            binding.ivActivity.setVisibility(View.GONE);
            binding.bannerActivity.setVisibility(View.VISIBLE);
            binding.bannerActivity.setImages(recommend.getActivitor());
            binding.bannerActivity.setImageLoader(new com.prilator.view.banner.loader.ImageLoader() {
                @Override
                public void displayImage(Context context, Object path, ImageView imageView) {
                    if (path instanceof Banner) {
                        Glide.with(hostActivity).load(((Banner) path).getImgUrl())
                                .dontAnimate().placeholder(R.drawable.ph_banner)
                                .into(imageView);
                    }
                }
            });
            binding.bannerActivity.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // Bounds are rechecked at click time for the same reason as in setupBanner.
                    if (!StringUtils.isEmpty(recommend.getActivitor()) && position < recommend.getActivitor().size()) {
                        Banner banner = recommend.getActivitor().get(position);
                        if (!StringUtils.isEmpty(banner.getLinkUrl())) {
                            UrlRouter.routeUrlWithTitle(hostActivity, banner.getLinkUrl(), banner.getTitle());
                            AnalyticsUtils.trackClickActivity(banner);
                        }
                    }
                }
            });
            binding.bannerActivity.start();
        } else {
            binding.bannerActivity.setVisibility(View.GONE);
            binding.ivActivity.setVisibility(View.VISIBLE);
            Glide.with(hostActivity).load(recommend.getActivitor().get(0).getImgUrl())
                    .dontAnimate().placeholder(R.drawable.ph_banner)
                    .into(binding.ivActivity);
            // The single activity is captured when the view is set up, so its click keeps routing
            // to this banner until the next render.
            final Banner banner = recommend.getActivitor().get(0);
            binding.ivActivity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!StringUtils.isEmpty(banner.getLinkUrl())) {
                        UrlRouter.routeUrlWithTitle(hostActivity, banner.getLinkUrl(), banner.getTitle());
                        AnalyticsUtils.trackClickActivity(banner);
                    }
                }
            });
        }
    }

    /**
     * 设置轮播公告
     */
    private void setupInfoFlipper() {
        // No notices hides the ticker bar entirely.
        if (StringUtils.isEmpty(recommend.getInfoList())) {
            binding.rlNotice.setVisibility(View.GONE);
        } else {
            int id = recommend.getInfoList().get(0).getId();
            // info_id holds the first notice id saved when the user closed the bar with llClose.
            int prefId = PrefsUtils.getInt2(getContext(), "info_id");
            // The bar reappears when the first notice id is not positive or differs from the saved
            // one, and the saved id is cleared; an unchanged first id keeps the bar closed.
            if (id <= 0 || id != prefId) {
                binding.rlNotice.setVisibility(View.VISIBLE);
                PrefsUtils.removePref(getContext(), "info_id");
                // One notice turns auto start off; several turn it on with a 4000 ms interval and
                // slide animations, which are set only when auto start is switched on.
                if (recommend.getInfoList().size() == 1 && binding.vfNotice.isAutoStart()) {
                    binding.vfNotice.setAutoStart(false);
                } else if (recommend.getInfoList().size() > 1 && !binding.vfNotice.isAutoStart()) {
                    binding.vfNotice.setAutoStart(true);
                    binding.vfNotice.setFlipInterval(4 * 1000);
                    binding.vfNotice.setInAnimation(hostActivity, R.anim.in_downup);
                    binding.vfNotice.setOutAnimation(hostActivity, R.anim.out_downup);
                }
                // A flipping ticker is stopped, and the old notice views are cleared.
                if (binding.vfNotice.isFlipping()) {
                    binding.vfNotice.stopFlipping();
                }
                binding.vfNotice.removeAllViews();
                for (int i = 0; i < recommend.getInfoList().size(); i++) {
                    TextView textView = new TextView(hostActivity);
                    textView.setText(recommend.getInfoList().get(i).getTitle());
                    textView.setTextColor(ContextCompat.getColor(hostActivity, R.color.text_grey_new));
                    // Each TextView takes the notice id as its view id, which onClick uses to find
                    // the notice currently shown.
                    textView.setId(recommend.getInfoList().get(i).getId());
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    textView.setSingleLine();
                    textView.setEllipsize(TextUtils.TruncateAt.END);
                    RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    binding.vfNotice.addView(textView, params);
                }
                // Flipping starts only with more than one child and auto start on, so a single
                // notice stays still.
                if (binding.vfNotice.getChildCount() > 1 && binding.vfNotice.isAutoStart() && !binding.vfNotice.isFlipping()) {
                    binding.vfNotice.startFlipping();
                }
            } else {
                binding.rlNotice.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置Faster入口, 最多显示4个
     */
    private void setupFaster() {
        // An empty list hides the quick entry row.
        if (StringUtils.isEmpty(recommend.getFaster())) {
            binding.llFaster.setVisibility(View.GONE);
        } else {
            // Earlier entries are removed first, otherwise every render would append another set.
            binding.llFaster.removeAllViews();
            binding.llFaster.setVisibility(View.VISIBLE);
            // At most the first four entries are shown; for seven entries count becomes 4.
            int count = recommend.getFaster().size();
            if (count > 4) {
                count = 4;
            }
            for (int i = 0; i < count; i++) {
                final Faster faster = recommend.getFaster().get(i);
                final FasterBinding itemBinding = DataBindingUtil.inflate(hostActivity.getLayoutInflater(),
                        R.layout.item_faster, binding.llFaster, true);
                itemBinding.tvName.setText(faster.getTitle());
                // The icon is loaded after the first layout pass, and the listener removes itself
                // so the load happens only once per item.
                itemBinding.ivIcon.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        itemBinding.ivIcon.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                        Glide.with(hostActivity).load(faster.getImgUrl()).placeholder(R.drawable.ph_logo).into(itemBinding.ivIcon);
                    }
                });
                // Entries without a link get a null listener, which replaces any listener from an
                // earlier render.
                if (!StringUtils.isEmpty(faster.getLinkUrl())) {
                    itemBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UrlRouter.routeUrl(hostActivity, faster.getLinkUrl());
                            AnalyticsUtils.trackClickFaster(faster);
                        }
                    });
                } else {
                    itemBinding.getRoot().setOnClickListener(null);
                }
            }
            // 新手引导指向快捷入口
            EventBus.getDefault().post(new RecommendUserGuideEvent(Collections.<View>singletonList(binding.llFaster)));
        }
    }

    /**
     * 设置产品列表
     */
    private void setupProducts(boolean autoScroll) {
        // An empty product list hides the whole recommended products block.
        if (StringUtils.isEmpty(recommend.getProductList())) {
            binding.layoutProductsRecommend.setVisibility(View.GONE);
        } else {
            binding.layoutProductsRecommend.setVisibility(View.VISIBLE);
            int position = 0;
            // For isSelect values [1, 0, 0] the loop picks position 1; if no product has isSelect
            // 0, position stays 0.
            if (productSelectionPending) {// 选择第一个isSelect为0的产品
                for (int i=0; i< recommend.getProductList().size(); i++) {
                    if (recommend.getProductList().get(i).getIsSelect() == 0) {
                        position = i;
                        break;
                    }
                }
            } else {
                // Keeps the page the user was on, read before the new adapter replaces the old
                // one.
                if (binding.vpProducts != null) {
                    position = binding.vpProducts.getCurrentItem();
                }
            }
            productSelectionPending = false;

            // More than four tabs use the recommend tab style; four or fewer are stretched to fill
            // the strip.
            if (recommend.getProductList().size() > 4) {
                binding.pstsProducts.setIsRecommend(true);
            } else {
                binding.pstsProducts.setShouldExpand(true);
            }
            // The offscreen limit equals the product count, so every page stays alive as tabs
            // change.
            binding.vpProducts.setOffscreenPageLimit(recommend.getProductList().size());
            // A new adapter is built on every call and receives productItems, the server time and
            // the auto scroll flag.
            productPagerAdapter = new RecommendProductViewPagerAdapter(hostActivity,
                    productItems, recommend.getProductList(), recommend.getNowTime(), autoScroll);
            binding.vpProducts.setAdapter(productPagerAdapter);
            // The tab strip is bound to the pager on first use and only told to refresh its tabs
            // afterwards.
            if (binding.pstsProducts.getViewPager() == null) {
                binding.pstsProducts.setViewPager(binding.vpProducts);
            } else {
                binding.pstsProducts.notifyDataSetChanged();
            }
            // Pager and tab strip are moved to the same position so the highlighted tab matches
            // the page shown.
            binding.vpProducts.setCurrentItem(position);
            binding.pstsProducts.setCurrentTruethPosition(position);
        }
    }

    private void setupNewProducts() {
        if (StringUtils.isEmpty(recommend.getProductList())) {
            binding.layoutProductsRecommend.setVisibility(View.GONE);
        } else {
            binding.layoutProductsRecommend.setVisibility(View.VISIBLE);
            // The description gets 1 dp of spacing converted to pixels; an empty description
            // clears the earlier text.
            if (StringUtils.isNotEmpty(recommend.getNewProductDesc())) {
                binding.tvNewerDesc.setText(recommend.getNewProductDesc());
                binding.tvNewerDesc.setSpacing(DensityUtils.dipToPx(getContext(), 1f));
            } else {
                binding.tvNewerDesc.setText("");
            }
            // The list adapter is created once and later given new products instead of being
            // replaced.
            if (binding.rvProductsNew.getAdapter() == null) {
                binding.rvProductsNew.setAdapter(new ProductAdapter2(hostActivity, recommend.getProductList(), 1));
            } else {
                ((ProductAdapter2) binding.rvProductsNew.getAdapter()).updateProducts(recommend.getProductList());
            }
        }
    }

    /**
     * 设置热门推荐, 为空则隐藏
     */
    private void setupHotRecommend() {
        // A null hot list becomes an empty list, so the adapter always receives a non-null list.
        List<CommonProductModel> products = recommend.getHotRecommendList() == null ? new ArrayList<CommonProductModel>() :
                recommend.getHotRecommendList();
        // The more entry, which switches fragments in onClick, is hidden when there are no hot
        // picks.
        binding.layoutMore.setVisibility(StringUtils.isEmpty(products) ? View.GONE : View.VISIBLE);
        if (binding.rvProductOther.getAdapter() == null) {
            binding.rvProductOther.setAdapter(new CommonProductAdapter(hostActivity, products, 1));
        } else {
            ((CommonProductAdapter) binding.rvProductOther.getAdapter()).setProducts(products);
        }
    }

    private void setupInsDesc() {
        // An empty description hides the note block; onPullRelease has already passed the same
        // text to AppUtils.setDownloadPath.
        if (StringUtils.isEmpty(recommend.getInsDesc())) {
            binding.llIns.setVisibility(View.GONE);
        } else {
            binding.tvIns.setText(recommend.getInsDesc());
            binding.llIns.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are told apart by view id against the ids of the bound views.
        if (v.getId() == binding.layoutLogin.getId()) {
            // The login entry routes to the loadState value.
            UrlRouter.routeUrl(hostActivity, loadState);
        } else if (v.getId() == binding.layoutAboutDy.getId()) {
            UrlRouter.routeUrl(hostActivity, ApiUrls.aboutUrl);
        } else if (v.getId() == binding.layoutSafeGuard.getId()) {
            UrlRouter.routeUrl(hostActivity, ApiUrls.aboutTabUrl);
        } else if (v.getId() == binding.llClose.getId()) {
            // Closing stores the first notice id, which setupInfoFlipper compares to keep the bar
            // hidden until that id changes.
            binding.rlNotice.setVisibility(View.GONE);
            if (recommend != null && !StringUtils.isEmpty(recommend.getInfoList())) {
                PrefsUtils.putInt(getContext(), "info_id", recommend.getInfoList().get(0).getId());
            }
        } else if (v.getId() == binding.rlNotice.getId()) {
            if (recommend != null && !StringUtils.isEmpty(recommend.getInfoList())) {
                for (Info info : recommend.getInfoList()) {
                    // The shown notice is found by matching the current flipper child's id to a
                    // notice id; a match with an empty url does nothing, and the loop stops at the
                    // first match.
                    if (binding.vfNotice.getCurrentView().getId() == info.getId()) {
                        if (!StringUtils.isEmpty(info.getUrl())) {
                            UrlRouter.routeUrlWithTitle(hostActivity, info.getUrl(), "");
                        }
                        break;
                    }
                }
            }
        } else if (v.getId() == binding.llBottom.getId()) {
            // The bottom bar opens the same about page as layoutAboutDy.
            UrlRouter.routeUrl(hostActivity, ApiUrls.aboutUrl);
        } else if (v.getId() == binding.layoutMore.getId()) {
            // Posts ChangeFragEvent(1) on the default EventBus for the host to switch fragments.
            EventBus.getDefault().post(new ChangeFragEvent(1));
        }
    }
}
