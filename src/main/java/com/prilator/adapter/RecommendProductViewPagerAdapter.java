/*
 * Builds the recommended-product carousel, one page per CommonProductModel. Each page is an
 * item_index_product binding filled with name, term, minimum amount, yield, tags, a reminder
 * button and the buy state. Bindings are stored in bindings1 by position, so cancelRemind,
 * toggleRemind and stopAnimations can update pages already built without rebuilding them.
 * ProductViewBinder does the shared formatting and the buy-state countdown, receiving the shared
 * timer list and the date string. Yields are shown multiplied by AppConstants.hundredDivisor as
 * BigDecimal, with the float value times 100 handed to the count-up animation when animation is
 * on.
 */
package com.prilator.adapter;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prilator.android.R;
import com.prilator.android.databinding.ItemIndexProductBinding;
import com.prilator.common.AppConstants;
import com.prilator.format.ProductViewBinder;
import com.prilator.lifecycle.CountdownDisplayTimer;
import com.prilator.model.CommonProductModel;
import com.prilator.util.AnimationUtil;
import com.prilator.util.DateUtils;
import com.prilator.util.StringUtils;
import com.prilator.util.UrlRouter;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecommendProductViewPagerAdapter extends PagerAdapter {

    // LayoutInflater负责布局文件获取与实例化
    private LayoutInflater inflater;

    // 上下文环境
    private Activity activity;

    // 计时器列表
    private List<CountdownDisplayTimer> items;

    // 产品列表
    private List<CommonProductModel> productList;

    /**
     * When the constructor gets an empty or null date, this holds today's date as formatted by
     * DateUtils.formatDate; it is passed to bindSnapStateAt for every page.
     */
    private String date;

    /**
     * When true, yield figures are animated with AnimationUtil instead of being set directly.
     */
    private boolean animated;

    /**
     * Position to binding. Entries are added on each instantiate and never removed, so pages
     * destroyed by the pager keep their entries.
     */
    private Map<Integer, ItemIndexProductBinding> bindings1;

    /**
     * 初始化参数
     *
     * @param activity
     * @param items
     * @param productList
     * @param date
     */
    public RecommendProductViewPagerAdapter(Activity activity, List<CountdownDisplayTimer> items, List<CommonProductModel> productList, String date, boolean animated) {
        inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.items = items;
        this.productList = productList;
        if (StringUtils.isEmpty(date)) {
            this.date = DateUtils.formatDate(new Date());
        } else {
            this.date = date;
        }
        this.animated = animated;
        bindings1 = new HashMap<Integer, ItemIndexProductBinding>();
    }

    /**
     * 实例化产品页面项目
     *
     * @param viewGroup
     * @param position
     * @return
     */
    @Override
    public Object instantiateItem(ViewGroup viewGroup, int position) {
        if (productList == null || productList.isEmpty()) {
            return null;
        }
        final CommonProductModel model = productList.get(position);
        ItemIndexProductBinding binding = DataBindingUtil.inflate(inflater,
                R.layout.item_index_product, viewGroup, true);
        // Stored before the page is filled, so the reminder and animation methods below can reach
        // this page later by its position.
        bindings1.put(position, binding);
        // 提醒按钮
        ProductViewBinder.getInstance().bindRemindButton(activity, binding.ivRemind, model.getRemindStatus(), model.getGlobalType() == null ? -1 : model.getGlobalType(), model.getId() == null ? -1 : model.getId());


        // Both the buy area and the whole page open the same product detail.
        binding.rlBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UrlRouter.openProductDetail(activity, model.getGlobalParentType(), model.getGlobalType(), model.getId());
            }
        });
        if (!StringUtils.isEmpty(model.getProductName())) {
            binding.tvTitle.setText(model.getProductName());
        } else {
            binding.tvTitle.setText("");
        }
        // Example: a term of 90 with termType "天" appends "90天" to the resolved label; if either
        // part is null, only the label is shown.
        if (model.getTerm() != null && model.getTermType() != null) {
            binding.tvLabelLeft.setText(ProductViewBinder.getInstance().resolvePeriodLabel(model, "期限", "活期") + model.getTerm() + model.getTermType());
        } else {
            binding.tvLabelLeft.setText(ProductViewBinder.getInstance().resolvePeriodLabel(model, "期限", "活期"));
        }

        // A null minimum amount hides the label with GONE; otherwise the text is formatAmount's
        // output followed by "元起购".
        if (model.getMinMoney() != null) {
            binding.tvLabelRight.setText(StringUtils.formatAmount(model.getMinMoney()) + "元起购");
            binding.tvLabelRight.setVisibility(View.VISIBLE);
        } else {
            binding.tvLabelRight.setVisibility(View.GONE);
        }
        //限时加息
        if (model.getBeforeSubsidyAnnualYield() != null && model.getSubsidyAnnualYield() != null) {
            // The first matching case wins: the subsidy pair, then an expected-to-max range, then
            // a single expected yield, otherwise nothing. INVISIBLE rather than GONE keeps each
            // view's space, so the layout does not shift between pages.
            binding.tvYield.setVisibility(View.INVISIBLE);
            binding.tvYieldTo.setVisibility(View.INVISIBLE);
            binding.tvYieldPlus.setVisibility(View.VISIBLE);
            binding.layoutYieldIncrease.setVisibility(View.VISIBLE);
            if (animated) {
                // The BigDecimal is the target text value, and the float times 100 is the
                // animation value; for example 0.045 gives 4.5.
                AnimationUtil.animateAmount(binding.tvYieldStart, model.getBeforeSubsidyAnnualYield().multiply(AppConstants.hundredDivisor), model.getBeforeSubsidyAnnualYield().floatValue() * 100);
                AnimationUtil.animateAmount(binding.tvYieldMax, model.getSubsidyAnnualYield().multiply(AppConstants.hundredDivisor), model.getSubsidyAnnualYield().floatValue() * 100);
            } else {
                binding.tvYieldStart.setText(StringUtils.formatYield(model.getBeforeSubsidyAnnualYield().multiply(AppConstants.hundredDivisor)));
                binding.tvYieldMax.setText(StringUtils.formatYield(model.getSubsidyAnnualYield().multiply(AppConstants.hundredDivisor)));
            }
        } else if (model.getExpAnnualYield() != null && model.getMaxAnnualYield() != null) { //区间利率
            binding.tvYield.setVisibility(View.INVISIBLE);
            binding.tvYieldPlus.setVisibility(View.INVISIBLE);
            binding.tvYieldTo.setVisibility(View.VISIBLE);
            binding.layoutYieldIncrease.setVisibility(View.VISIBLE);
            if (animated) {
                AnimationUtil.animateAmount(binding.tvYieldStart, model.getExpAnnualYield().multiply(AppConstants.hundredDivisor), model.getExpAnnualYield().floatValue() * 100);
                AnimationUtil.animateAmount(binding.tvYieldMax, model.getMaxAnnualYield().multiply(AppConstants.hundredDivisor), model.getMaxAnnualYield().floatValue() * 100);
            } else {
                binding.tvYieldStart.setText(StringUtils.formatYield(model.getExpAnnualYield().multiply(AppConstants.hundredDivisor)));
                binding.tvYieldMax.setText(StringUtils.formatYield(model.getMaxAnnualYield().multiply(AppConstants.hundredDivisor)));
            }
        } else if (model.getExpAnnualYield() != null) {
            // With only an expected yield, just tvYield is shown and the two-value layout is
            // hidden.
            binding.tvYield.setVisibility(View.VISIBLE);
            binding.layoutYieldIncrease.setVisibility(View.INVISIBLE);
            if (animated) {
                AnimationUtil.animateAmount(binding.tvYield, model.getExpAnnualYield().multiply(AppConstants.hundredDivisor), model.getExpAnnualYield().floatValue() * 100);
            } else {
                binding.tvYield.setText(StringUtils.formatYield(model.getExpAnnualYield().multiply(AppConstants.hundredDivisor)));
            }
        } else {
            binding.tvYield.setVisibility(View.INVISIBLE);
            binding.layoutYieldIncrease.setVisibility(View.INVISIBLE);
        }

        // 利率后缀
        if (StringUtils.isEmpty(model.getYieldAppend())) {
            binding.tvYieldAppend.setVisibility(View.GONE);
        } else {
            binding.tvYieldAppend.setText(model.getYieldAppend());
            binding.tvYieldAppend.setVisibility(View.VISIBLE);
        }

        // 加息期限
        if (model.getSubsidyDay() != null) {
            binding.noteYield.setContent(model.getSubsidyDay() + "天");
            binding.noteYield.setVisibility(View.VISIBLE);
        } else {
            binding.noteYield.setVisibility(View.GONE);
        }
        binding.tvYieldType.setText(ProductViewBinder.getInstance().getYieldLabel(model.getGlobalType()));

        // The activity tag takes precedence over tag1, and tag2 follows after " | ". Example:
        // activity tag "新手" with tag2 "稳健" gives "新手 | 稳健"; tag2 alone gives "稳健".
        StringBuffer tagBuffer = new StringBuffer();
        if (StringUtils.isNotEmpty(model.getActivityTag())) {
            tagBuffer.append(model.getActivityTag());
        } else if (!StringUtils.isEmpty(model.getTag1())) {
            tagBuffer.append(model.getTag1());
        }
        if (!StringUtils.isEmpty(model.getTag2())) {
            if (tagBuffer.length() > 0) {
                tagBuffer.append(" | ");
            }
            tagBuffer.append(model.getTag2());
        }
        // Without a recommendation description the tag text moves to tvAct and tvTag is emptied;
        // with one, the tags go to tvTag and the description to tvAct.
        if (StringUtils.isEmpty(model.getRecommendDesc())) {
            binding.tvTag.setText("");
            binding.tvAct.setText(tagBuffer.toString());
        } else {
            binding.tvTag.setText(tagBuffer.toString());
            binding.tvAct.setText(model.getRecommendDesc());
        }

        // getStatus must be non-null because it is narrowed to a byte. The shared timer list and
        // date are passed so ProductViewBinder can drive the buy button and remaining-count views.
        ProductViewBinder.getInstance().bindSnapStateAt(
                activity, items, model, model.getStatus().byteValue(), date, binding.rlBuy, binding.tvBuy, binding.tvRemainPrefix, binding.tvRemainValue, 1
        );

        //运营标注图标
        ProductViewBinder.getInstance().setTagIconStyled(binding.ivYy, model.getOperationalAnnotation(), true);
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UrlRouter.openProductDetail(activity, model.getGlobalParentType(), model.getGlobalType(), model.getId());
            }
        });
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
        // Identity works because instantiateItem returns the inflated root view.
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return productList.get(position).getTagTitle();
    }

    /**
     * 分页数量
     */
    @Override
    public int getCount() {
        return productList.size();
    }

    /**
     * Keeps the default POSITION_UNCHANGED, so notifyDataSetChanged leaves existing pages in place
     * instead of rebuilding them.
     */
    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    /**
     * 销毁视图层级
     *
     * @param container 容器
     * @param position  位置
     * @param object    对象
     */
    @Override
    public void destroyItem(ViewGroup container, int position,
                            Object object) {
        container.removeView((View) object);
    }

    /**
     * 取消提醒，将提醒状态恢复为0
     *
     * @param globalType
     * @param productId
     */
    public void cancelRemind(int globalType, int productId) {
        // The null checks guard the unboxing in the comparisons. Only the first product matching
        // both globalType and id is reset to status 0, and its button is redrawn only if that
        // page's binding was stored.
        for (int i = 0; i < productList.size(); i++) {
            if (productList.get(i).getGlobalType() != null && productList.get(i).getId() != null
                    && globalType == productList.get(i).getGlobalType() && productId == productList.get(i).getId()) {
                CommonProductModel model = productList.get(i);
                model.setRemindStatus(0);
                if (bindings1 != null && bindings1.get(i) != null) {
                    ProductViewBinder.getInstance().bindRemindButton(activity, bindings1.get(i).ivRemind, model.getRemindStatus(),
                            model.getGlobalType(), model.getId());
                }
                break;
            }
        }
    }

    public void toggleRemind(int globalType, int productId) {
        for (int i = 0; i < productList.size(); i++) {
            if (productList.get(i).getGlobalType() != null && productList.get(i).getId() != null
                    && globalType == productList.get(i).getGlobalType() && productId == productList.get(i).getId()) {
                CommonProductModel model = productList.get(i);
                // Flips between status 1 and 2. Any other status, such as 0, is left unchanged,
                // but the button is still rebound.
                if (model.getRemindStatus() == 1) { //未开启状态，置为已开启
                    model.setRemindStatus(2);
                } else if (model.getRemindStatus() == 2) { //已开启状态，置为未开启
                    model.setRemindStatus(1);
                }
                if (bindings1 != null && bindings1.get(i) != null) {
                    ProductViewBinder.getInstance().bindRemindButton(activity, bindings1.get(i).ivRemind, model.getRemindStatus(), model.getGlobalType(), model.getId());
                }
                break;
            }
        }

    }

    /**
     * 禁用所有动画
     */
    public void stopAnimations() {
        // Passes the buy button and remaining-count views of every stored binding to
        // showSafeLoading, including those of pages no longer on screen.
        if (bindings1 != null) {
            for (Integer key : bindings1.keySet()) {
                ItemIndexProductBinding binding = bindings1.get(key);
                ProductViewBinder.getInstance().showSafeLoading(
                        binding.rlBuy, binding.tvBuy, binding.tvRemainPrefix, binding.tvRemainValue
                );
            }
        }
    }
}
