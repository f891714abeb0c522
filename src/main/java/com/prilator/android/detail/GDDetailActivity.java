/*
 * Shows the detail page for one high-end market product and keeps it in step with server replies
 * that arrive as EventBus events on the main thread. onCreate reads the product and yield ids and
 * the locally stored agreement flag, then fires two requests: the agreement status query and the
 * product detail load. Each reply lands in its own subscriber, and each subscriber filters out
 * events meant for other pages. handleProductGDDetail fills the header, the two-tab pager and the
 * buy and collect controls through showProductDetail. The membership declaration dialog is shown
 * only after both the agreement reply and the product reply have arrived and the user has not yet
 * agreed.
 */
package com.prilator.android.detail;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.alibaba.sdk.android.man.MANServiceProvider;
import com.prilator.adapter.viewpager.GDDetailViewPagerAdapter;
import com.prilator.android.BaseActivity;
import com.prilator.android.R;
import com.prilator.android.databinding.ActivityDetailGdBinding;
import com.prilator.common.ApiUrls;
import com.prilator.common.AppConstants;
import com.prilator.format.AppPromptHelper;
import com.prilator.format.ProductViewBinder;
import com.prilator.lifecycle.TouchDragListener;
import com.prilator.model.NetProduct;
import com.prilator.network.CodeCallback;
import com.prilator.network.CollCancelResultCallback;
import com.prilator.network.HttpRequests;
import com.prilator.network.JsonDataCallback;
import com.prilator.network.NetProductCallback;
import com.prilator.network.TextCallback;
import com.prilator.eventbus.CollCancelResultEvent;
import com.prilator.eventbus.JsonDataEvent;
import com.prilator.eventbus.ShareEvent;
import com.prilator.eventbus.ShareResponseEvent;
import com.prilator.eventbus.TextEvent;
import com.prilator.eventbus.ViewPagerHeightEvent;
import com.prilator.util.AnimationUtil;
import com.prilator.util.AppActionUtil;
import com.prilator.util.AppUtils;
import com.prilator.util.DensityUtils;
import com.prilator.util.ImageUtils;
import com.prilator.util.PrefsUtils;
import com.prilator.util.ShareUtils;
import com.prilator.util.StringUtils;
import com.prilator.util.UiUtils;
import com.prilator.util.UrlRouter;
import com.prilator.view.DyPopup.BasePopupWindow;
import com.prilator.view.DyPopup.DialogPopupWindow;
import com.prilator.view.ptr.DyTextHeader;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 【高端市场产品】详情页
 */
public class GDDetailActivity extends BaseActivity {

    /**
     * Created in onCreate before any other view access; every handler and helper reads views
     * through it.
     */
    private ActivityDetailGdBinding binding;

    /**
     * Starts as an empty NetProduct so the layout has something to bind, and is replaced by each
     * loaded product.
     */
    private NetProduct product;
    /**
     * Intent extras that default to 0 when absent; onReload refuses to send a request unless
     * productId is above 0.
     */
    private int productId;
    private int yieldId;

    private GDDetailViewPagerAdapter pagerAdapter;
    private DyTextHeader header;

    /**
     * Last selected tab, kept so a rebuilt adapter after a reload reopens the same tab.
     */
    private int currentPage;

    /**
     * First measured height reported for each pager position; later reports for a position already
     * stored are ignored.
     */
    private Map<Integer, Integer> pageHeights = new HashMap<>();

    private DialogPopupWindow agreeDialog;
    /**
     * Mirrors the "gd_agree" preference and is reconciled with the server value in
     * handleCheckAgree.
     */
    private boolean agreed;
    /**
     * Makes the page-property analytics update run once per activity, even when the product is
     * reloaded by pull-to-refresh.
     */
    private boolean pageHitReported;

    private String agreeDesc;
    /**
     * The dialog waits on both of these flags, because the agreement and product replies can
     * arrive in either order.
     */
    private boolean productLoaded;
    private boolean agreeLoaded;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleShare(ShareEvent event) {

        // Only a resumed instance starts a share, so a share event does not trigger sharing on
        // several stacked pages.
        if (!resumed) {
            return;
        }

        if (event.getApp() != null && event.getApp().getParams() != null) {
            // The loading indicator shown here is hidden in handleShareResponse.
            showLoading();
            AppPromptHelper.getInstance().share(this, event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleShareResponse(ShareResponseEvent event) {
        if (!resumed) {
            return;
        }
        hideLoading();
        ShareUtils.handleShareResponse(this, event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleCollResult(CollCancelResultEvent event) {

        // Loading is hidden before the id check, so the spinner started by clickCollect is cleared
        // even by a result for another product.
        hideLoading();

        // Only the page showing the collected product reacts.
        if (event.getPid() != productId) {
            return;
        }

        // Type 1 comes from the collect request and type 2 from the cancel request in
        // clickCollect.
        if (event.getType() == 1) {
            binding.collectIcon.setSelected(true);
            UiUtils.showToast(GDDetailActivity.this, "收藏成功！");
        } else if (event.getType() == 2) {
            binding.collectIcon.setSelected(false);
            UiUtils.showToast(GDDetailActivity.this, "取消成功！");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleViewPagerHeight(ViewPagerHeightEvent e) {

        // Keeping only the first height per position avoids repeated resizes when a page reports
        // again.
        if (!pageHeights.containsKey(e.getPosition())) {

            pageHeights.put(e.getPosition(), e.getHeight());

            // A height for an off-screen page is only stored here and is applied later by
            // onPageSelected.
            if (e.getPosition() == binding.detailPager.getCurrentItem()) {
                binding.detailPager.resetHeight(e.getHeight());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleCheckAgree(JsonDataEvent e) {

        if (!resumed) {
            return;
        }

        // The text is stored for showAgreementDialog, which may run later when the product reply
        // arrives.
        agreeDesc = e.getJsonData().optString("agreeDesc");

        // The server uses 0 for agreed, and a missing field defaults to 1, which counts as not
        // agreed. For example, isAgree 0 gives true and an absent key gives false.
        boolean serverAgreed = e.getJsonData().optInt("isAgree", 1) == 0;

        // An agreement made locally while logged out is pushed to the server on a later visit when
        // the user is logged in.
        if (agreed && !serverAgreed) {
            // 本地已同意但后台未记录的，提交更新
            if (AppUtils.isLoggedIn(this)) {
                Map<String, String> params = new TreeMap<>();
                params.put("isAgree", "0");
                HttpRequests.postWithParams(this, ApiUrls.getGoodsSaveIsAgreeUrl(), params, new CodeCallback());
            }
        } else if (!agreed && serverAgreed) {
            // 后台已同意的，同步到本地
            agreed = true;
            PrefsUtils.putBoolean(this, "gd_agree", true);
        }

        agreeLoaded = true;
        // agreeLoaded is cleared before showing, so a repeat product reply such as a
        // pull-to-refresh does not open a second dialog.
        if (agreeLoaded && productLoaded && !agreed) {
            agreeLoaded = false;
            showAgreementDialog();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleProductGDDetail(NetProduct product) {

        // A product for another page is ignored.
        if (product.getProductId() > 0 && product.getProductId() != productId) {
            return;
        }

        if (product.getProductId() <= 0) {
            // A missing or invalid product closes the page, but the loading and dialog logic below
            // still runs.
            finish();
        } else {
            this.product = product;
            showProductDetail();
        }

        // Hidden after a short delay rather than at once.
        hideLoading(500L);

        productLoaded = true;
        if (agreeLoaded && productLoaded && !agreed) {
            agreeLoaded = false;
            showAgreementDialog();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleCopyText(TextEvent event) {

        // 9 is the tag requestCopyText passes to TextCallback, so only this page's copy replies
        // are handled.
        if (event.getSourcePage() != 9) {
            return;
        }

        hideLoading();
        if (StringUtils.isNotEmpty(event.getStrText())) {
            AppActionUtil.copyToClipboard(this, event.getStrText());
            UiUtils.showToast(GDDetailActivity.this, "该产品文字简版内容已复制");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setContentView must come first, because every later step reads views through binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_detail_gd);
        product = new NetProduct();
        binding.setProduct(product);
        applyStatusBarColor();

        productId = getIntent().getIntExtra("productId", 0);
        yieldId = getIntent().getIntExtra("yieldId", 0);
        // Read before queryAgreeStatus is sent, so handleCheckAgree can compare the local and
        // server values.
        agreed = PrefsUtils.getBoolean2(this, "gd_agree", false);

        setupRefresh(binding.refreshLayout, binding.contentRoot);

        onPrepare();
        // The agreement query is sent only here, so a pull-to-refresh reloads the product but not
        // the agreement status.
        queryAgreeStatus();
        binding.statusView.showLoading();
        onReload();
    }

    @Override
    protected void setupRefresh(PtrFrameLayout refreshLayout, ViewGroup contentContainer) {

        this.refreshLayout = refreshLayout;
        this.contentContainer = contentContainer;

        header = new DyTextHeader(this);
        refreshLayout.setHeaderView(header);
        refreshLayout.addPtrUIHandler(header);

        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-to-refresh starts only when the content is scrolled to its top.
                return content.getScrollY() == 0;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                onReload();
            }
        });
        // Horizontal drags are left to the pager so that swiping tabs does not start a refresh.
        refreshLayout.disableWhenHorizontalMove(true);
        refreshLayout.setKeepHeaderWhenRefresh(true);
    }

    @Override
    protected void onPrepare() {

        setupStatusView(binding.statusView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying from the error view shows loading again and reruns the same product
                // request as pull-to-refresh.
                binding.statusView.showLoading();
                onReload();
            }
        });

        binding.tabStrip.setShouldExpand(true);
        binding.tabStrip.setIndicatorPadding(DensityUtils.dp2px(this, 20.0F));

        // With two tabs, a limit of 2 keeps both pages alive, so each can report its height once.
        binding.detailPager.setOffscreenPageLimit(2);

        binding.detailPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                currentPage = position;

                // The pager height is set to the cached height of the newly selected page; an
                // unmeasured page keeps the current height until its report arrives.
                if (pageHeights.containsKey(position)) {
                    binding.detailPager.resetHeight(pageHeights.get(position));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private List<String> buildTabTitles() {

        List<String> titles = new ArrayList<>();

        titles.add("基本信息");
        titles.add("详细说明");
        return titles;
    }

    protected void showProductDetail() {

        // Guards against the empty placeholder product set in onCreate and against invalid
        // replies.
        if (product == null || product.getProductId() <= 0) {
            return;
        }

        if (!pageHitReported) {

            pageHitReported = true;

            Map<String, String> pageProperties = new HashMap<>();
            pageProperties.put("item_type", "高端");
            pageProperties.put("item_pid", String.valueOf(product.getProductId()));
            pageProperties.put("item_yid", String.valueOf(product.getYieldId()));
            pageProperties.put("item_name", product.getProductShortName());
            MANServiceProvider.getService().getMANPageHitHelper().updatePageProperties(pageProperties);
        }

        if (!StringUtils.isEmpty(product.getSecDesc()) && header != null) {
            header.setDesc(product.getSecDesc());
        }

        // The title is the brand and the short name joined by a dash, with the full name used when
        // there is no short name. For example, brand "A" and short name "B" give "A-B", and brand
        // "A" with only a full name "C" gives "A-C".
        StringBuffer sb = new StringBuffer();
        if (!StringUtils.isEmpty(product.getBrandName())) {
            sb.append(product.getBrandName()).append("-");
        }
        if (!StringUtils.isEmpty(product.getProductShortName())) {
            sb.append(product.getProductShortName());
        } else if (!StringUtils.isEmpty(product.getProductName())) {
            sb.append(product.getProductName());
        }
        binding.topBar.titleText.setText(sb.toString());

        // With no yield text, the numeric yield is animated as a percentage; for example, a yield
        // of 0.08 animates to 8.0. Otherwise the text replaces the number and its unit.
        if (StringUtils.isEmpty(product.getYieldStr())) {

            binding.yieldDescText.setVisibility(View.INVISIBLE);
            binding.yieldText.setVisibility(View.VISIBLE);
            binding.yieldUnitText.setVisibility(View.VISIBLE);
            AnimationUtil.animateAmount(binding.yieldText, product.getYield().multiply(AppConstants.hundredDivisor), product.getYield().floatValue() * 100.0F);
        } else {

            binding.yieldDescText.setText(product.getYieldStr());
            binding.yieldText.setVisibility(View.INVISIBLE);
            binding.yieldUnitText.setVisibility(View.INVISIBLE);
            binding.yieldDescText.setVisibility(View.VISIBLE);
        }

        // The floating-yield suffix appears only when isFloat is 0 and there is a label to show.
        if (product.getIsFloat() != null && product.getIsFloat() == 0 && !StringUtils.isEmpty(product.getIsFloatStr())) {
            binding.yieldFloatText.setText(product.getIsFloatStr());
            binding.plusText.setVisibility(View.VISIBLE);
            binding.yieldFloatText.setVisibility(View.VISIBLE);
        } else {
            binding.plusText.setVisibility(View.GONE);
            binding.yieldFloatText.setVisibility(View.GONE);
        }

        binding.typeYieldText.setText(ProductViewBinder.getInstance().getYieldLabelByFlag(Integer.valueOf(301), product.getIsMax()));

        // The term is the date, plus "+addTerm" when present, then dateTemp, or dateType when
        // dateTemp is absent. For example, date 12, addTerm 6 and dateType "个月" give "12+6个月".
        if (product.getDate() != null) {

            StringBuffer date = new StringBuffer();
            date.append(product.getDate());
            if (!StringUtils.isEmpty(product.getAddTerm())) {
                date.append("+").append(product.getAddTerm());
            }
            if (!StringUtils.isEmpty(product.getDateTemp())) {
                date.append(product.getDateTemp());
            } else if (!StringUtils.isEmpty(product.getDateType())) {
                date.append(product.getDateType());
            }

            binding.periodText.setText(date.toString());
        }

        ImageUtils.showRatingStars(this, binding.levelLayout, product.getLevel().floatValue());
        if (product.getSchedule() != null) {
            // The bar takes the schedule scaled down by hundredDivisor, truncated to 2 decimals,
            // while the text shows the formatted schedule followed by "%".
            binding.progressLine.setTargetPercent(product.getSchedule().divide(AppConstants.hundredDivisor, 2, BigDecimal.ROUND_DOWN).floatValue());
            binding.progressText.setText(StringUtils.formatNumber(product.getSchedule()) + "%");
            binding.progressLayout.setVisibility(View.VISIBLE);
        } else {
            binding.progressLayout.setVisibility(View.GONE);
        }

        binding.setProduct(product);

        // The adapter is rebuilt on every load with the new product, and the saved currentPage is
        // restored.
        pagerAdapter = new GDDetailViewPagerAdapter(this, product, buildTabTitles());
        binding.detailPager.setAdapter(pagerAdapter);
        binding.tabStrip.setViewPager(binding.detailPager);
        binding.detailPager.setCurrentItem(currentPage);

        // The server marks a collected product with iscoll 0; any other value, including null,
        // leaves the icon unselected.
        if (product.getIscoll() != null && product.getIscoll() == 0) {
            binding.collectIcon.setSelected(true);
        } else {
            binding.collectIcon.setSelected(false);
        }

        // Sale statuses 0 to 2 allow booking. Any other status, or a null status, disables the
        // button and clears its listener.
        if (product.getSaleStatus() != null && isOnSale(product.getSaleStatus())) {
            binding.buyText.setText("立即预约");
            binding.buyLayout.setEnabled(true);
            binding.buyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UrlRouter.openGDAgree(GDDetailActivity.this, product);
                }
            });

        } else {
            binding.buyText.setText("已抢完");
            binding.buyLayout.setEnabled(false);
            binding.buyLayout.setOnClickListener(null);
        }

        binding.copyIcon.setVisibility(View.VISIBLE);

        // The drag listener is created once, after the copy icon first lays out. The layout
        // listener removes itself on its first call, so later reloads do not attach another.
        if (touchHelper == null) {
            binding.copyIcon.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {

                    binding.copyIcon.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    touchHelper = new TouchDragListener(GDDetailActivity.this, binding.copyIcon);
                    touchHelper.setClickListener(new TouchDragListener.ClickCallback() {
                        @Override
                        public void onClick() {
                            requestCopyText();
                        }
                    });
                    binding.copyIcon.setOnTouchListener(touchHelper);
                }
            });
        }
    }

    @Override
    protected void onReload() {
        // Posts productId, and yieldId only when above 0; the reply arrives as a NetProduct event
        // in handleProductGDDetail.
        if (productId > 0) {
            Map<String, String> params = new TreeMap<>();
            params.put("productId", String.valueOf(productId));
            if (yieldId > 0) {
                params.put("yieldId", String.valueOf(yieldId));
            }
            HttpRequests.postWithParams(this, ApiUrls.getGoodsProductDetailUrl(), params, new NetProductCallback());
        } else {
            UiUtils.showToast(this, "参数异常");
        }
    }

    private void requestCopyText() {

        // The reply comes back as a TextEvent tagged 9 and is handled in handleCopyText, which
        // hides the loading shown here.
        if (product != null) {

            showLoading();

            Map<String, String> params = new TreeMap<>();
            params.put("productId", String.valueOf(product.getProductId()));
            if (product.getYieldId() != null && product.getYieldId().intValue() > 0) {
                params.put("yieldId", String.valueOf(product.getYieldId()));
            }
            HttpRequests.postWithParams(GDDetailActivity.this, ApiUrls.getGoodsProductCopyUrl(), params, new TextCallback(9));
        }
    }

    /**
     * 查询用户是否已同意会员资格认证申明
     */
    private void queryAgreeStatus() {
        // The reply arrives as a JsonDataEvent in handleCheckAgree.
        HttpRequests.post2(this, ApiUrls.getGoodsQueryIsAgreeUrl(), new JsonDataCallback());
    }

    public void clickCollect(View view) {

        if (product == null || product.getProductId() <= 0) {
            return;
        }

        // A logged-out user is sent to login with request code 0 and no request is made.
        if (AppUtils.isLoggedIn(this)) {
            showLoading();
            // The selected state of the icon decides the action: selected sends a cancel tagged 2,
            // otherwise a collect tagged 1 that also carries yieldId.
            if (binding.collectIcon.isSelected()) {

                Map<String, String> params = new TreeMap<>();
                params.put("productId", String.valueOf(product.getProductId()));
                HttpRequests.postRequest(GDDetailActivity.this, ApiUrls.getHighendCollectionCancelUrl(), params, true, new CollCancelResultCallback(2, product.getProductId()));
            } else {

                Map<String, String> params = new TreeMap<>();
                params.put("productId", String.valueOf(product.getProductId()));
                params.put("yieldId", String.valueOf(product.getYieldId()));
                HttpRequests.postRequest(GDDetailActivity.this, ApiUrls.getGoodsCollectionUrl(), params, true, new CollCancelResultCallback(1, product.getProductId()));
            }

        } else {
            UrlRouter.openLoginForResult(this, 0);
        }
    }

    public void clickFiles(View view) {

        if (product != null) {
            UrlRouter.openGDDocList(this, product.getProductId());
        }
    }

    private boolean isOnSale(int st) {
        // For example, status 1 returns true and status 3 returns false, which shows "已抢完".
        return st == 0 || st == 1 || st == 2;
    }

    private void showAgreementDialog() {

        // The dialog is rebuilt each time with the latest agreeDesc text.
        agreeDialog = new DialogPopupWindow(this, agreeDesc, false, false, "", "本人承诺遵守上述规定", false);
        agreeDialog.setTitle("会员资格认证申明");
        agreeDialog.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Closing the dialog without agreeing closes the page. The OK handler saves the
                // flag before calling dismiss, so agreeing keeps the page open.
                if (!PrefsUtils.getBoolean2(GDDetailActivity.this, "gd_agree", false)) {
                    finish();
                }
            }
        });
        agreeDialog.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                agreed = true;
                PrefsUtils.putBoolean(GDDetailActivity.this, "gd_agree", true);

                // The agreement is always saved locally, but it is sent to the server only when
                // the user is logged in.
                if (AppUtils.isLoggedIn(GDDetailActivity.this)) {
                    Map<String, String> params = new TreeMap<>();
                    params.put("isAgree", "0");
                    HttpRequests.postWithParams(GDDetailActivity.this, ApiUrls.getGoodsSaveIsAgreeUrl(), params, new CodeCallback());
                }
                agreeDialog.dismiss();
            }
        });
        agreeDialog.showPopupWindow();
    }

    /**
     * Created lazily in showProductDetail; null means the copy icon has not yet been given its
     * drag and click handling.
     */
    private TouchDragListener touchHelper;
}
