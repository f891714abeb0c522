/*
 * Binds product models of several shapes onto one shared list-item layout, and drives the
 * buy-button and status-tag states, including live countdowns. bindItem picks a per-model binder
 * by runtime type. Each binder fills the title, tags, yield, period, description and click target,
 * then hands the status to bindSnapButton. The snap-state helpers change the models' status fields
 * as the state moves from upcoming to buyable to sold out. Countdown timers are kept in a
 * caller-owned list or map, so the owner can reach them, and the map lets an earlier timer on a
 * reused view be stopped before a new one starts.
 */
package com.prilator.format;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prilator.android.DYApplication;
import com.prilator.android.R;
import com.prilator.android.databinding.ProductsCommonItemBinding;
import com.prilator.common.ApiUrls;
import com.prilator.common.AppConstants;
import com.prilator.eventbus.ShowProgressDialogEvent;
import com.prilator.lifecycle.CountdownDisplayTimer;
import com.prilator.model.Agreement;
import com.prilator.model.CommonProductModel;
import com.prilator.model.DBProductModel;
import com.prilator.model.ListSmartModel;
import com.prilator.model.NetProduct;
import com.prilator.model.Product;
import com.prilator.model.SmartProductModel;
import com.prilator.model.Yuecun;
import com.prilator.network.HttpRequests;
import com.prilator.network.RemindStatusCallback;
import com.prilator.util.AppActionUtil;
import com.prilator.util.AppUtils;
import com.prilator.util.DateUtils;
import com.prilator.util.DensityUtils;
import com.prilator.util.StringUtils;
import com.prilator.util.UrlRouter;
import com.prilator.view.widget.YieldNote;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 产品列表Item 数据绑定
 *
 */

public final class ProductViewBinder {

    /**
     * Private so that the only instance is the one created by InstanceHolder; the class has no
     * fields, so the instance carries no state between calls.
     */
    private ProductViewBinder() {

    }

    /**
     * 单例模式
     */
    public static ProductViewBinder getInstance() {
        // The holder class is loaded only on this first call, so the instance is created lazily,
        // and class initialization makes that creation thread-safe without locking.
        return InstanceHolder.INSTANCE;
    }

    /**
     * Initialization-on-demand holder; its static field is initialized once when getInstance first
     * touches it.
     */
    private static class InstanceHolder {
        private static final ProductViewBinder INSTANCE = new ProductViewBinder();
    }

    public String getYieldLabel(Integer globalType) {

        // With a null active-product flag, 301 and 302 keep the default label, so only 201 and 203
        // change the result here.
        return getYieldLabelByFlag(globalType, null);
    }

    /**
     * Maps a numeric type to a category code using exclusive ranges, and returns 0 for null or for
     * any value outside them.
     */
    public int getYieldCategory(Integer globalType) {
        int category = 0;
        if (globalType != null) {
            // Bounds are strict, so 100, 200, 300, 400, 800 and 900 fall through to 0; for example
            // 150 gives 1, 201 gives 8, 350 gives 3 and 850 gives 8.
            if (globalType > 100 && globalType < 200) {
                category = 1;
            } else if (globalType > 200 && globalType < 300) {
                category = 8;
            } else if (globalType > 300 && globalType < 400) {
                category = 3;
            } else if (globalType > 800 && globalType < 900) {
                category = 8;
            }
        }
        return category;
    }

    /**
     * 根据字段分类来显示对应的利率类型（期望年化、七日年化、期望复合年化、最高期望年化）
     */
    public String getYieldLabelByFlag(Integer yieldForm, Byte isActiveProduct) {

        // Default label, returned for null, for any type not listed below, and for 301/302 unless
        // the flag is exactly 0.
        String label = "期望年化";

        if (yieldForm != null) {
            switch (yieldForm) {
                case 201:
                    label = "七日年化";
                    break;
                case 203:
                    label = "期望复合年化";
                    break;
                case 301:
                case 302:

                    // Example: yieldForm 301 with isActiveProduct 0 gives the highest-expected
                    // label; with 1 or null the default stays.
                    if (isActiveProduct != null && isActiveProduct == (byte) 0) {
                        label = "最高期望年化";
                    }

                    break;
                default:
                    break;
            }
        }
        return label;
    }

    public String getPeriodLabel(CommonProductModel data) {

        // Uses an empty default, so callers such as bindCommonItem can hide the period key when no
        // label applies.
        return resolvePeriodLabel(data, "", "活期理财");
    }

    /**
     * Chooses the period caption from the model's global type and parent type; def is returned for
     * null input and for parent types other than 1, 2 or 8, and daily only when the global type is
     * 201.
     */
    public String resolvePeriodLabel(CommonProductModel data, String def, String daily) {
        String label = def;
        // Any null among the model and its two type fields short-circuits to def, which keeps the
        // unboxing comparisons below from running on null.
        if (data == null || data.getGlobalParentType() == null || data.getGlobalType() == null) {
            return label;
        }

        // The 201 check comes first, so a 201 product gets the daily label whatever its parent
        // type.
        if (data.getGlobalType() == 201) {
            label = daily;
        } else if (data.getGlobalParentType() == 2 || data.getGlobalParentType() == 8) {
            // Only an explicit cycle flag of 0 gives the cycle label; null or any other value
            // gives the lock-period label.
            if (data.getIsCycle() != null && data.getIsCycle() == (byte) 0) {
                label = "周期";
            } else {
                label = "锁定期";
            }
        } else if (data.getGlobalParentType() == 1) {
            label = "期限";
        } else {
            label = def;
        }

        return label;
    }

    /**
     * Same decision as resolvePeriodLabel but on raw values, with fixed labels and an empty string
     * as the fallback; bindProductItem passes null for isCycle, so parent types 2 and 8 always get
     * the lock-period label there.
     */
    public String resolveTypeLabel(Integer parentType, Integer globalType, Integer isCycle) {
        String label = "";
        if (parentType == null || globalType == null) {
            return label;
        }

        if (globalType == 201) {
            label = "活期理财";
        } else if (parentType == 2 || parentType == 8) {
            // A null isCycle is treated like a non-zero value, matching the Byte version above.
            if (isCycle == null || isCycle != 0) {
                label = "锁定期";
            } else {
                label = "周期";
            }
        } else if (parentType == 1) {
            label = "期限";
        } else {
            label = "";
        }
        return label;
    }


    /**
     * Builds the agreement URL with the access token appended as a query parameter, then either
     * downloads it as a PDF or opens it in the in-app router; agreement and its first URL must be
     * non-null because contains is called on it.
     */
    public void openAgreement(Activity activity, Agreement agreement) {
        String accessToken = AppUtils.getAccessToken2(activity);
        //accessToken urlEncode
        try {
            // Encoding keeps characters such as + or & in the token from breaking the query
            // string; if encoding throws, the unencoded token is used as is.
            accessToken = URLEncoder.encode(accessToken, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Picks & or ? depending on whether the URL already has a query part, e.g. "a?x=1" becomes
        // "a?x=1&accessToken=T" and "a" becomes "a?accessToken=T".
        String url = agreement.getUrl1().contains("?") ? agreement.getUrl1() + "&accessToken=" + accessToken : agreement
                .getUrl1() + "?accessToken=" + accessToken;

        //判断是否是pdf
        if (agreement.getUrl1().contains("isPdf=0")) {
            //下载
            AppUtils.openOrDownloadFile(activity, url, agreement.getName() + ".pdf");
        } else {
            // Any URL without the isPdf=0 marker is routed as a page titled with the agreement
            // name.
            UrlRouter.routeUrlWithTitle(activity, url, agreement.getName());
        }
    }


    /**
     * State 1 shows the set-reminder icon, 2 shows the cancel icon, and any other value hides the
     * button; the click listeners capture the state at bind time, so the view has to be bound
     * again after the state changes.
     */
    public void bindRemindButton(Activity activity, ImageView remindBtn, int hasReminded, int productType, int
            productId) {

        if (hasReminded == 1) {
            remindBtn.setImageResource(R.drawable.remind_enable);
            remindBtn.setVisibility(View.VISIBLE);
            remindBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The reminder request is sent only when notifications are enabled for the
                    // app; otherwise the click does nothing here.
                    if (AppUtils.checkNotificationEnabled(activity)) {
                        //未提醒时
                        requestRemind(activity, hasReminded, productType, productId);
                    }
                }
            });
        } else if (hasReminded == 2) {
            // Cancelling needs no notification check, so the request goes out straight away.
            remindBtn.setImageResource(R.drawable.remind_cancel);
            remindBtn.setVisibility(View.VISIBLE);
            remindBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //取消提醒
                    requestRemind(activity, hasReminded, productType, productId);
                }
            });
        } else {
            // GONE rather than INVISIBLE, so the button takes no space in the row.
            remindBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the set or cancel reminder request; its only callers pass state 1 or 2, which select
     * the send-message or cancel-message endpoint, and RemindStatusCallback receives the result.
     */
    private void requestRemind(Activity activity, int hasReminded, int productType, int productId) {

        // Posted before the request starts so the progress dialog appears while the call is in
        // flight.
        EventBus.getDefault().post(new ShowProgressDialogEvent());

        // A TreeMap keeps the parameters ordered by key, so "productId" always comes before
        // "type".
        Map<String, String> params = new TreeMap<>();
        // Zero or negative type and id values are left out of the request instead of being sent as
        // "0".
        if (productType > 0) {
            params.put("type", String.valueOf(productType));
        }
        if (productId > 0) {
            params.put("productId", String.valueOf(productId));
        }

        // The state value is also passed to the callback so it can tell which of the two actions
        // finished.
        if (hasReminded == 1) {

            HttpRequests.postWithParams(activity, ApiUrls.getSendMessageUrl(), params,
                    new RemindStatusCallback(productType, productId, 1));

        } else if (hasReminded == 2) {

            HttpRequests.postWithParams(activity, ApiUrls.getCancelMessageUrl(), params,
                    new RemindStatusCallback(productType, productId, 2));
        }

    }


    /**
     * Dispatches on the runtime type of item; the first matching instanceof branch wins, and an
     * item of any other type leaves the binding untouched.
     */
    public void bindItem(Activity activity, int productSize, ProductsCommonItemBinding b, Map<View,
            CountdownDisplayTimer> countdownMap, Object item) {

        // NetProduct items get no countdown map, because their binder does not set a status
        // button.
        if (item instanceof CommonProductModel) {
            bindCommonItem(activity, productSize, b, countdownMap, (CommonProductModel) item);
        } else if (item instanceof ListSmartModel) {
            bindListSmartItem(activity, productSize, b, countdownMap, (ListSmartModel) item);
        } else if (item instanceof Yuecun) {
            bindYuecunItem(activity, productSize, b, countdownMap, (Yuecun) item);
        } else if (item instanceof Product) {
            bindProductItem(activity, productSize, b, countdownMap, (Product) item);
        } else if (item instanceof NetProduct) {
            bindNetProductItem(activity, productSize, b, (NetProduct) item);
        }
    }


    /**
     * Binds a smart-product row; unlike bindCommonItem it does not touch the divider and empty
     * views, and it always shows the period key.
     */
    public void bindListSmartItem(Activity activity, int productSize, ProductsCommonItemBinding b, Map<View,
            CountdownDisplayTimer> countdownMap, ListSmartModel data) {

        //set title
        if (!StringUtils.isEmpty(data.getName())) {
            b.tvTitle.setText(data.getName());

        } else {
            b.tvTitle.setText("");
        }

        // The cash badge shows only when iscash is exactly 0; null counts as no badge.
        boolean isCash = data.getIscash() != null && data.getIscash() == 0;
        setTagViews(b.tvTag, b.tvCash, b.ivYy, data.getTag1(), isCash, data.getActivityTag(), data.getOperationalAnnotation());

        //set yield
        setYieldText(activity, b.tvYield, b.tvYieldUnit, b.tvYieldAppend, data.getExpAnnuaYield(),
                data.getIncreaseStartAnnualYield(), data.getMaxIncreaseAnnualYield(), data.getBeforeSubsidyAnnualYield
                        (), data.getSubsidyAnnualYield(), null, data.getYieldAppend());

        //set notes
        ProductViewBinder.setNoteDays(b.noteYield, data.getSubsidyDay());

        //set period
        b.tvPeriodKey.setVisibility(View.VISIBLE);
        // The period key and value come from OrderHelper and depend on the cycle flag; the unit is
        // then fixed to days.
        b.tvPeriodKey.setText(OrderHelper.getInstance().getPeriodTypeName(data.getIsCycle()));
        b.tvPeriodValue.setText(OrderHelper.getInstance().formatDaysWithUnit(data.getIsCycle(), data.getCycleDay(), data
                .getLockDay(), false));
        b.tvPeriodUnit.setText("天");
        setViewsVisible(true, b.tvPeriodValue, b.tvPeriodUnit);

        // Must come after the other fields are set, because it may start a countdown that keeps
        // rewriting the status view after this method returns.
        bindSnapButton(activity, countdownMap, data, data.getStatus(), b.tvStatus, data.getProgressTip(), productSize);

        //活动
        if (StringUtils.isEmpty(data.getJpPageDesc())) {
            b.rlDesc.setVisibility(View.GONE);
        } else {
            b.tvDesc.setText(data.getJpPageDesc());
            b.rlDesc.setVisibility(View.VISIBLE);
        }

        b.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two -1 arguments are passed as fixed values for every smart product opened
                // from the list.
                UrlRouter.openSmartProduct(activity, data.getId(), -1, -1);
            }
        });
    }

    /**
     * 普通产品item
     */
    public void bindCommonItem(Activity activity, int productSize, ProductsCommonItemBinding b, Map<View,
            CountdownDisplayTimer> countdownMap, CommonProductModel data) {

        // A single-product list shows the divider and hides the spacer, and the description row is
        // hidden in that case further down.
        if (productSize == 1) {
            b.viewDivider.setVisibility(View.VISIBLE);
            b.viewEmpty.setVisibility(View.GONE);
        } else {
            b.viewDivider.setVisibility(View.GONE);
            b.viewEmpty.setVisibility(View.VISIBLE);
        }

        // Null names become an empty string so text left over from an earlier bind of a reused
        // view is cleared.
        b.tvTitle.setText(data.getProductName() == null ? "" : data.getProductName());

        boolean isCash = data.getIscash() != null && data.getIscash() == 0;
        setTagViews(b.tvTag, b.tvCash, b.ivYy, data.getTag1(), isCash, data.getActivityTag(), data.getOperationalAnnotation());

        //set yield
        setYieldText(activity, b.tvYield, b.tvYieldUnit, b.tvYieldAppend, data.getExpAnnualYield(),
                data.getExpAnnualYield(), data.getMaxAnnualYield(), data.getBeforeSubsidyAnnualYield(), data
                        .getSubsidyAnnualYield(),
                null, data.getYieldAppend());

        //set notes
        ProductViewBinder.setNoteDays(b.noteYield, data.getSubsidyDay());

        //set period
        String periodLabel = getPeriodLabel(data);
        // An empty label from getPeriodLabel, as for null types or unsupported parent types, hides
        // the key instead of showing a blank caption.
        if (StringUtils.isEmpty(periodLabel)) {
            b.tvPeriodKey.setVisibility(View.GONE);
        } else {
            b.tvPeriodKey.setText(periodLabel);
            b.tvPeriodKey.setVisibility(View.VISIBLE);
        }

        // If either term or term type is null both views are cleared, but they are still made
        // visible below.
        if (data.getTerm() == null || data.getTermType() == null) {
            b.tvPeriodValue.setText("");
            b.tvPeriodUnit.setText("");
        } else {
            b.tvPeriodValue.setText(String.valueOf(data.getTerm()));
            b.tvPeriodUnit.setText(data.getTermType());
        }
        setViewsVisible(true, b.tvPeriodValue, b.tvPeriodUnit);

        //set btn 即将抢购，抢购中
        bindSnapButton(activity, countdownMap, data, data.getStatus(), b.tvStatus, data.getProgressTip(), productSize);

        //活动描述
        if (productSize != 1 && !StringUtils.isEmpty(data.getJpPageDesc())) {
            // Description is shown only when the list has more than one product and the text is
            // non-empty.
            b.tvDesc.setText(data.getJpPageDesc());
            b.rlDesc.setVisibility(View.VISIBLE);
        } else {
            b.rlDesc.setVisibility(View.GONE);
        }

        b.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null id is sent as -1 so the router always gets a primitive value.
                UrlRouter.openProductDetail(activity, data.getGlobalParentType(), data.getGlobalType(), data.getId() !=
                        null ? data.getId() : -1);
            }
        });
    }

    /**
     * 悦存item
     */
    public void bindYuecunItem(Activity activity, int productSize, ProductsCommonItemBinding b, Map<View,
            CountdownDisplayTimer> countdownMap, Yuecun data) {

        // Title is "brand-shortTitle", falling back to the full title when there is no short
        // title; the brand and dash are left out when the brand is empty.
        StringBuffer title = new StringBuffer();
        if (!StringUtils.isEmpty(data.getBrandName())) {
            title.append(data.getBrandName()).append("-");
        }
        if (!StringUtils.isEmpty(data.getShortTitle())) {
            title.append(data.getShortTitle());
        } else if (!StringUtils.isEmpty(data.getTitle())) {
            title.append(data.getTitle());
        }
        b.tvTitle.setText(title.toString());

        //set tag
        boolean isCash = data.getIscash() != null && data.getIscash() == 0;
        // The activity tag is passed as null, so only tag1 can fill the text tag for this model.
        setTagViews(b.tvTag, b.tvCash, b.ivYy, data.getTag1(), isCash, null, data.getOperationalAnnotation());

        //set yield
        setYieldText(activity, b.tvYield, b.tvYieldUnit, b.tvYieldAppend, data.getExpAnnualYield(), null, null, null,
                null, null, null);

        //set notes
        ProductViewBinder.setNoteDays(b.noteYield, null);

        //set period
        if (data.getTerm() == 0) {
            // A term of 0 shows the common_huoqi string in the key slot and hides the numeric
            // value and unit.
            b.tvPeriodKey.setText(activity.getString(R.string.common_huoqi));
            b.tvPeriodKey.setVisibility(View.VISIBLE);

            b.tvPeriodValue.setVisibility(View.GONE);
            b.tvPeriodUnit.setVisibility(View.GONE);
        } else {
            // Any non-zero term shows value and unit and hides the key, the reverse of the branch
            // above.
            b.tvPeriodValue.setText(String.valueOf(data.getTerm()));
            b.tvPeriodUnit.setText(data.getTermType());

            b.tvPeriodKey.setVisibility(View.GONE);

            b.tvPeriodValue.setVisibility(View.VISIBLE);
            b.tvPeriodUnit.setVisibility(View.VISIBLE);
        }

        // Description comes from the activity text and hides the row when it is empty.
        if (!StringUtils.isEmpty(data.getActDesc())) {
            b.tvDesc.setText(data.getActDesc());
            b.rlDesc.setVisibility(View.VISIBLE);
        } else {
            b.rlDesc.setVisibility(View.GONE);
        }

        //set status
        bindSnapButton(activity, countdownMap, data, data.getStatus(), b.tvStatus, data.getProgressTip(), productSize);

        b.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only type 100 responds to a click; for other types the listener is set but does
                // nothing.
                if (data.getType() == 100) {
                    UrlRouter.openYecAccount(activity);
                }
            }
        });
    }

    /**
     * 产品item
     */
    public void bindProductItem(Activity activity, int productSize, ProductsCommonItemBinding b, Map<View,
            CountdownDisplayTimer> countdownMap, Product data) {

        // Same title rule as bindYuecunItem: brand and dash, then short title, else full title.
        StringBuffer title = new StringBuffer();
        if (!StringUtils.isEmpty(data.getBrandName())) {
            title.append(data.getBrandName()).append("-");
        }
        if (!StringUtils.isEmpty(data.getShortTitle())) {
            title.append(data.getShortTitle());
        } else if (!StringUtils.isEmpty(data.getTitle())) {
            title.append(data.getTitle());
        }
        b.tvTitle.setText(title.toString());

        boolean isCash = data.getIscash() != null && data.getIscash() == 0;
        setTagViews(b.tvTag, b.tvCash, b.ivYy, data.getTag1(), isCash, data.getActivityTag(), data.getOperationalAnnotation());

        //set yield
        setYieldText(activity, b.tvYield, b.tvYieldUnit, b.tvYieldAppend, data.getExpAnnualYield(),
                data.getExpAnnualYield(), data.getMaxAnnualYield(), data.getBeforeSubsidyAnnualYield(), data.getSubsidyAnnualYield
                        (), null, data.getYieldAppend());

        //set notes
        ProductViewBinder.setNoteDays(b.noteYield, data.getSubsidyDay());

        //set period
        b.tvPeriodKey.setVisibility(View.VISIBLE);
        // Null is passed for the cycle flag, so resolveTypeLabel gives the lock-period label for
        // parent types 2 and 8.
        b.tvPeriodKey.setText(ProductViewBinder.getInstance().resolveTypeLabel(data.getParentType(), data.getGlobalType(), null));
        setViewsVisible(true, b.tvPeriodValue, b.tvPeriodUnit);
        // String.valueOf turns the term into text; the unit comes straight from the term type.
        b.tvPeriodValue.setText(String.valueOf(data.getTerm()));
        b.tvPeriodUnit.setText(data.getTermType());

        bindSnapButton(activity, countdownMap, data, data.getStatus(), b.tvStatus, data.getProgressTip(), productSize);

        b.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The parent type is passed as the fixed value 1, whatever the product's own
                // parent type.
                UrlRouter.openProductDetail(activity, 1, data.getGlobalType(), data
                        .getId());
            }
        });
    }

    /**
     * NetProduct item
     */
    public void bindNetProductItem(Activity activity, int productSize, ProductsCommonItemBinding b, NetProduct
            data) {

        // Title is brand and dash plus the short name, falling back to the full product name.
        StringBuffer title = new StringBuffer();
        if (!StringUtils.isEmpty(data.getBrandName())) {
            title.append(data.getBrandName()).append("-");
        }
        if (!StringUtils.isEmpty(data.getProductShortName())) {
            title.append(data.getProductShortName());
        } else if (!StringUtils.isEmpty(data.getProductName())) {
            title.append(data.getProductName());
        }
        b.tvTitle.setText(title.toString());

        // The cash flag uses the same iscash == 0 rule as the other binders.
        boolean isCash = data.getIscash() != null && data.getIscash() == 0;
        setTagViews(b.tvTag, b.tvCash, b.ivYy, data.getTag1(), isCash, data.getActivityTag(), data.getOperationalAnnotation());

        //set yield
        ProductViewBinder.getInstance().setYieldText(activity, b.tvYield, b.tvYieldUnit, b.tvYieldAppend, data
                        .getYield(), null, null, data.getBeforeSubsidyAnnualYield(), data.getSubsidyAnnualYield(),
                data.getYieldStr(), data.getYieldAppend());
        //set notes
        ProductViewBinder.setNoteDays(b.noteYield, data.getSubsidyDay());

        //是否浮动收益
        if (data.getIsFloat() != null && data.getIsFloat() == (byte) 0 && StringUtils.isNotEmpty(data.getIsFloatStr())) {
            // Appended after setYieldText has written "%" or "" into the unit view; done earlier
            // it would be overwritten. Example: unit "%" becomes "% + X" for float text X.
            b.tvYieldUnit.append(" + " + data.getIsFloatStr());
        }

        // Period text is the date, then "+" and the extra term when present; e.g. date 90 and
        // addTerm "30" give "90+30", and a null date with addTerm "30" gives "+30".
        StringBuffer periodText = new StringBuffer();
        if (data.getDate() != null) {
            periodText.append(String.valueOf(data.getDate()));
        }
        // The plus sign is added only when there is an extra term, so a bare date shows without a
        // trailing "+".
        if (!StringUtils.isEmpty(data.getAddTerm())) {
            periodText.append("+").append(data.getAddTerm());
        }
        // The unit comes from the date template and is set even when the period text is empty.
        b.tvPeriodValue.setText(periodText.toString());
        b.tvPeriodUnit.setText(data.getDateTemp());
        setViewsVisible(true, b.tvPeriodValue, b.tvPeriodUnit);

        //活动描述
        if (!StringUtils.isEmpty(data.getProductSpeed())) {
            b.tvDesc.setText(data.getProductSpeed());
            b.rlDesc.setVisibility(View.VISIBLE);
        } else {
            b.rlDesc.setVisibility(View.GONE);
        }

        //点击内容区跳转至产品详情
        b.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens detail with the fixed type 3, a null second argument, and this row's
                // product and yield ids.
                UrlRouter.openProductDetailWithCoupon(activity, 3, null,
                        data.getProductId(), data.getYieldId());
            }
        });
    }

    /**
     * 设置产品年化利率的显示规则
     */
    public void setYieldText(Context context, TextView yieldTv, TextView yieldUnitTv, TextView append, BigDecimal
            staticYield, BigDecimal beginYield, BigDecimal endYield, BigDecimal originYield, BigDecimal actYield,
                             String defaultYield, String yieldApend) {
        // Standard-size entry point: isBigSize false gives a 28sp yield and a 25sp compact size.
        setYieldTextSized(context, yieldTv, yieldUnitTv, append, staticYield, beginYield, endYield, originYield, actYield
                , defaultYield, yieldApend, false);
    }

    public void setYieldTextSized(Context context, TextView yieldTv, TextView yieldUnitTv, TextView append,
                                  BigDecimal staticYield, BigDecimal beginYield, BigDecimal endYield, BigDecimal originYield, BigDecimal actYield,
                                  String defaultYield, String yieldApend, boolean isBigSize) {

        // Large rows use 32sp and 29sp instead; the compact size is always 3sp smaller than the
        // main one.
        int yiledSize = isBigSize ? 32 : 28;
        // Both sizes are in sp and are applied with COMPLEX_UNIT_SP in the overload below.
        setYieldText(context, yieldTv, yieldUnitTv, append, staticYield, beginYield, endYield, originYield, actYield
                , defaultYield, yieldApend, yiledSize, yiledSize - 3);
    }

    public void setYieldText(Context context, TextView yieldTv, TextView yieldUnitTv, TextView append, BigDecimal
            staticYield, BigDecimal beginYield, BigDecimal endYield, BigDecimal originYield, BigDecimal actYield,
                             String defaultYield, String yieldApend, int yieldSize, int yieldUnitSize) {

        // Display priority: base-plus-subsidy pair, then begin~end range, then the free-text
        // default, then the static yield, then blank; the first case whose inputs are present
        // wins.
        if (originYield != null && actYield != null) {
            //显示叠加
            yieldTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, yieldUnitSize);
            // Both parts are multiplied by AppConstants.hundredDivisor before formatting and are
            // joined with "+", drawn at the smaller size because the text is longer.
            yieldTv.setText(new StringBuffer().append(StringUtils.formatDecimal(originYield.multiply(AppConstants
                    .hundredDivisor))).append("+").append(StringUtils.formatDecimal(actYield.multiply(AppConstants.hundredDivisor))).toString
                    ());
            yieldUnitTv.setText("%");
            append.setText(StringUtils.isEmpty(yieldApend) ? "" : yieldApend);
        } else if (beginYield != null && endYield != null) {
            //显示区间
            yieldTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, yieldUnitSize);
            // The range uses the same scaling and smaller size, joined with "~"; bindCommonItem
            // passes the expected yield as the begin value, so a non-null maximum yield alone
            // turns its row into a range.
            yieldTv.setText(new StringBuffer().append(StringUtils.formatDecimal(beginYield.multiply(AppConstants
                    .hundredDivisor))).append("~").append(StringUtils.formatDecimal(endYield.multiply(AppConstants.hundredDivisor))).toString
                    ());
            yieldUnitTv.setText("%");
            append.setText(StringUtils.isEmpty(yieldApend) ? "" : yieldApend);
        } else if (StringUtils.isNotEmpty(defaultYield)) {
            //显示特殊文案
            yieldTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, yieldSize - 2);
            // Free text is drawn 2sp below the main size with no "%" unit, e.g. 26sp when
            // yieldSize is 28.
            yieldTv.setText(defaultYield);
            yieldUnitTv.setText("");
            append.setText(StringUtils.isEmpty(yieldApend) ? "" : yieldApend);
        } else if (staticYield != null) {
            //显示静态固定利率
            yieldTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, yieldSize);
            // A single static yield is the only case drawn at the full yieldSize.
            yieldTv.setText(StringUtils.formatDecimal(staticYield.multiply(AppConstants.hundredDivisor)));
            yieldUnitTv.setText("%");
            append.setText(StringUtils.isEmpty(yieldApend) ? "" : yieldApend);
        } else {

            //默认
            yieldTv.setText("");
            // The blank case clears all three views but keeps whatever text size was set last.
            yieldUnitTv.setText("");
            append.setText("");
        }

        //auto adjust top margin
        if (yieldTv.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            // Centres the shrunken text against the space the full size would take: with a full
            // size of 84px and a current size of 75px the difference is 9, and the int cast before
            // dividing by 2 gives a 4px top margin. Only a RelativeLayout parent's params are
            // changed.
            int marginTop = (int) (DensityUtils.spToPx(context, yieldSize) - yieldTv.getTextSize()) / 2;
            ((RelativeLayout.LayoutParams) yieldTv.getLayoutParams()).topMargin = marginTop;
        }
    }

    /**
     * 抢购相关信息显示
     *
     * @param progressType 1-即将开抢   2-可购买    其他-已抢完
     */
    public void bindSnapState(Activity activity, List<CountdownDisplayTimer> countdownMap, Object data, int
            progressType, String progressTip, ViewGroup containerBtn,
                              TextView tvBtnText, TextView tvCountdownKey, TextView tvCountdownValue) {
        // -1 is the default position value; showUpcomingSnap and showBuyStateDetail treat only 1
        // as the alternative home style.
        bindSnapStateAt(activity, countdownMap, data, progressType, progressTip, containerBtn, tvBtnText,
                tvCountdownKey, tvCountdownValue, -1);
    }

    public void bindSnapStateAt(Activity activity, List<CountdownDisplayTimer> countdownMap, Object data, int
            progressType, String progressTip, ViewGroup containerBtn,
                                TextView tvBtnText, TextView tvCountdownKey, TextView tvCountdownValue, int at) {

        // The progressTip passed here is handed on to the countdown and buy helpers as their
        // serverTime argument and parsed as the reference time.
        if (progressType == 1) {
            //即将开抢，进入倒计时
            showSnapCountdown(activity, countdownMap, data, progressTip, containerBtn, tvBtnText, tvCountdownKey,
                    tvCountdownValue, at);

        } else if (progressType == 2) {
            //可购买
            showBuyState(activity, countdownMap, data, progressTip, containerBtn, tvBtnText, tvCountdownKey,
                    tvCountdownValue, at);

        } else {
            //抢购结束
            showSnappedOut(containerBtn, tvBtnText, tvCountdownKey, tvCountdownValue);
        }
    }

    /**
     * 状态标签显示：即将开抢倒计时、可购买、已结束
     */
    public void bindSnapButton(Activity activity, Map<View, CountdownDisplayTimer> countdownMap, Object data, int
            progressType, TextView tvBtnText, String progressTip, int productSize) {

        // The map is keyed by the status view, so a reused row's running timer is stopped and
        // removed before a new state is bound; otherwise two timers would write into the same
        // view. The map must be non-null here.
        if (countdownMap.containsKey(tvBtnText)) {
            CountdownDisplayTimer old = countdownMap.get(tvBtnText);
            old.stop();
            countdownMap.remove(tvBtnText);
        }

        // State 1 may start a new timer stored under tvBtnText; states 2 and other values only
        // restyle the view.
        if (progressType == 1) {
            //即将开抢，进入倒计时
            showCountdownTip(activity, countdownMap, data, tvBtnText, progressTip, productSize);

        } else if (progressType == 2) {
            //可购买
            styleRedButton(activity, tvBtnText, progressTip);


        } else {
            //抢购结束
            styleGreyButton(activity, tvBtnText, progressTip);
        }
    }

    //购买按钮显示倒计时逻辑
    private static void showSnapCountdown(Activity activity, List<CountdownDisplayTimer> countdownMap, Object data,
                                          String serverTime, ViewGroup containerBtn, TextView tvBtnText, TextView tvCountdownKey, TextView
                                                  tvCountdownValue, int at) {

        // Reads the snapping time from whichever of the three model types it is and sets its
        // status to 1 as a side effect; other types leave snappingTime null.
        String snappingTime = null;
        if (data instanceof CommonProductModel) {
            snappingTime = ((CommonProductModel) data).getSnappingTime();
            ((CommonProductModel) data).setStatus((byte) 1);
        } else if (data instanceof SmartProductModel) {
            snappingTime = ((SmartProductModel) data).getSnappingTime();
            ((SmartProductModel) data).setStatus((byte) 1);
        } else if (data instanceof Product) {
            snappingTime = ((Product) data).getSnappingTime();
            ((Product) data).setStatus((byte) 1);
        }
        // Without a snapping time the button shows the upcoming text with the countdown views
        // hidden.
        if (snappingTime != null) {
            //有抢购时间
            long millis = DateUtils.parseDate(snappingTime).getTime() - DateUtils.parseDate(serverTime).getTime();

            // Example: snapping 10:00:00 and server 09:58:30 give 90000 ms, so a 90-second
            // countdown starts; zero or a negative value goes straight to the buy state.
            if (millis > 0) {
                Integer globalType = null;
                Integer id = null;

                if (data instanceof CommonProductModel) {
                    id = ((CommonProductModel) data).getId();
                    globalType = ((CommonProductModel) data).getGlobalType();
                } else if (data instanceof SmartProductModel) {
                    id = ((SmartProductModel) data).getId();
                    globalType = ((SmartProductModel) data).getGlobalType();
                } else if (data instanceof Product) {
                    id = ((Product) data).getId();
                    globalType = ((Product) data).getGlobalType();
                }
                //抢购倒计时
                showUpcomingSnap(containerBtn, tvBtnText, tvCountdownKey, tvCountdownValue, true, at);
                //set countdown
                tvCountdownKey.setText("距开抢时间：");


                // Null type or id is passed as 0; the id and type are given to the timer with the
                // remaining time and the view it writes to.
                CountdownDisplayTimer display = new CountdownDisplayTimer(activity, globalType == null ? 0 :
                        globalType, id == null ? 0 : id, millis, tvCountdownValue, 0) {
                    @Override
                    public void onFinish() {
                        // When the countdown ends the button switches to buyable with
                        // countdownOnly set, so the countdown views are hidden instead of showing
                        // amount or deadline.
                        showBuyStateDetail(activity, countdownMap, data, serverTime, containerBtn, tvBtnText, tvCountdownKey,
                                tvCountdownValue, at, true);
                    }
                };
                // Started before being added to the list; a null list still lets the timer run,
                // but then nothing here holds a reference to it.
                display.start();

                if (countdownMap != null) {
                    countdownMap.add(display);
                }
            } else {
                //可购买
                showBuyState(activity, countdownMap, data, serverTime, containerBtn, tvBtnText, tvCountdownKey,
                        tvCountdownValue, at);
            }
        } else {
            //即将推售
            showUpcomingSnap(containerBtn, tvBtnText, tvCountdownKey, tvCountdownValue, false, at);
        }
    }

    private static void showUpcomingSnap(ViewGroup containerBtn, TextView tvBtnText, TextView tvCountdownKey,
                                         TextView tvCountdownValue, boolean showCountdown, int at) {
        // Enabled only when at is 1; every other position shows a disabled upcoming button.
        containerBtn.setEnabled(at == 1);
        if (at == 1) {
            containerBtn.setBackgroundResource(R.drawable.btn_buy_home_tosale);
        } else {
            containerBtn.setBackgroundResource(R.drawable.bg_btn_tosale);
        }

        // Called with showCountdown false when there is no snapping time, which hides the key and
        // value views.
        tvBtnText.setText("即将开抢");
        setViewsVisible(showCountdown, tvCountdownKey, tvCountdownValue);
    }

    private static void showBuyState(Activity activity, List<CountdownDisplayTimer> countdownMap, Object data, String
            serverTime, ViewGroup containerBtn, TextView tvBtnText, TextView tvCountdownKey, TextView tvCountdownValue, int at) {

        // countdownOnly false lets the remaining amount or deadline be shown.
        showBuyStateDetail(activity, countdownMap, data, serverTime, containerBtn, tvBtnText, tvCountdownKey,
                tvCountdownValue, at, false);
    }

    private static void showBuyStateDetail(Activity activity, List<CountdownDisplayTimer> countdownMap, Object data,
                                           String serverTime, ViewGroup containerBtn, TextView tvBtnText, TextView tvCountdownKey, TextView
                                                   tvCountdownValue, int at, boolean countdownOnly) {
        // Collects type, remaining amount and purchase deadline from the model and sets its status
        // to 2; smart and DB models have no deadline here, so they never reach the deadline
        // countdown.
        Integer globalType = null;
        BigDecimal surplusMoney = null;
        String buyExpiredTime = null;

        if (data instanceof CommonProductModel) {
            globalType = ((CommonProductModel) data).getGlobalType();
            surplusMoney = ((CommonProductModel) data).getSurplusMoney();
            buyExpiredTime = ((CommonProductModel) data).getBuyExpiredTime();
            ((CommonProductModel) data).setStatus((byte) 2);
        } else if (data instanceof SmartProductModel) {
            globalType = ((SmartProductModel) data).getGlobalType();
            surplusMoney = ((SmartProductModel) data).getSurplusMoney();
            ((SmartProductModel) data).setStatus((byte) 2);
        } else if (data instanceof Product) {
            globalType = ((Product) data).getGlobalType();
            surplusMoney = ((Product) data).getSurplusMoney();
            buyExpiredTime = ((Product) data).getBuyExpiredTime();
            ((Product) data).setStatus((byte) 2);
        } else if (data instanceof DBProductModel) {
            // DB models are handled only in this buy state; showSnapCountdown ignores them.
            globalType = ((DBProductModel) data).getGlobalType();
            surplusMoney = ((DBProductModel) data).getSurplusMoney();
            ((DBProductModel) data).setStatus((byte) 2);
        }

        // The button is enabled in both positions; only the background differs.
        containerBtn.setEnabled(true);
        if (at == 1) {
            containerBtn.setBackgroundResource(R.drawable.bg_btn_buy_home);
        } else {
            containerBtn.setBackgroundResource(R.drawable.bg_btn_buy);
        }
        // The button text depends on the global type and is set by AppActionUtil.
        AppActionUtil.setButtonText(tvBtnText, globalType);

        // Order of checks: countdown-only hides the fields, then the remaining amount wins over
        // the deadline, so a model with both shows only the amount.
        if (countdownOnly) {
            setViewsVisible(false, tvCountdownKey, tvCountdownValue);
        } else if (surplusMoney != null) {
            setViewsVisible(true, tvCountdownKey, tvCountdownValue);
            tvCountdownKey.setText("可购金额：");
            tvCountdownValue.setText(StringUtils.formatMoney(surplusMoney));
        } else if (buyExpiredTime != null) {
            setViewsVisible(true, tvCountdownKey, tvCountdownValue);

            // Time left is the deadline minus the parsed server time; zero or less means the sale
            // is over.
            long millis = DateUtils.parseDate(buyExpiredTime).getTime() - DateUtils.parseDate(serverTime).getTime();
            if (millis > 0) {
                //有购买截止时间，显示剩余时间
                tvCountdownKey.setText("剩余时间：");

                // This timer is created without type or id, unlike the pre-sale timer.
                CountdownDisplayTimer display = new CountdownDisplayTimer(activity, millis, tvCountdownValue, 0) {
                    @Override
                    public void onFinish() {
                        // When the deadline passes the button turns into the sold-out state
                        // without any new data.
                        showSnappedOut(containerBtn, tvBtnText, tvCountdownKey, tvCountdownValue);
                    }
                };
                display.start();

                if (countdownMap != null) {
                    countdownMap.add(display);
                }
            } else {
                //抢购结束
                showSnappedOut(containerBtn, tvBtnText, tvCountdownKey, tvCountdownValue);
            }
        } else {
            //无可购金额与截止时间
            setViewsVisible(false, tvCountdownKey, tvCountdownValue);
        }
    }

    private static void showSnappedOut(ViewGroup containerBtn, TextView tvBtnText, TextView tvCountdownKey, TextView
            tvCountdownValue) {
        // Disables the button and sets the text but leaves the background as it was.
        containerBtn.setEnabled(false);
        tvBtnText.setText("已抢完");
        setViewsVisible(false, tvCountdownKey, tvCountdownValue);
    }

    //状态标签显示倒计时逻辑
    private static void showCountdownTip(Activity activity, Map<View, CountdownDisplayTimer> countdownMap, Object
            data, TextView tvBtnText, String oldText, int at) {

        // ListSmartModel is read here but not in the button-container variant, and this path does
        // not change any model status.
        String snappingTime = null;
        if (data instanceof CommonProductModel) {
            snappingTime = ((CommonProductModel) data).getSnappingTime();
        } else if (data instanceof SmartProductModel) {
            snappingTime = ((SmartProductModel) data).getSnappingTime();
        } else if (data instanceof Product) {
            snappingTime = ((Product) data).getSnappingTime();
        } else if (data instanceof ListSmartModel) {
            snappingTime = ((ListSmartModel) data).getSnappingTime();
        }

        // Styled orange first so every branch below starts from the pre-sale look.
        styleOrangeButton(activity, tvBtnText);

        if (snappingTime != null) {
            // Measured against AppConstants.lastSyncTime rather than a server time string.
            long millis = DateUtils.parseDate(snappingTime).getTime() - AppConstants.lastSyncTime;

            if (millis > 0) {
                //抢购倒计时
                tvBtnText.setText(DateUtils.formatDuration(millis / 1000));

                // The first text is set by hand from millis / 1000 seconds so the view shows the
                // time before the timer first ticks.
                CountdownDisplayTimer display = new CountdownDisplayTimer(activity, millis, tvBtnText, 2) {
                    @Override
                    public void onFinish() {

                        // On finish the tag turns red with the original tip, or is hidden when
                        // that tip is empty.
                        styleRedButton(activity, tvBtnText, oldText);
                    }
                };

                display.start();

                if (countdownMap != null) {
                    // Stored under the status view so bindSnapButton can stop it when the row is
                    // bound again.
                    countdownMap.put(tvBtnText, display);
                }
            } else {
                styleRedButton(activity, tvBtnText, oldText);
            }
        } else {
            // With no snapping time the tip keeps the orange style with its original text, or is
            // hidden when the text is empty.
            if (StringUtils.isNotEmpty(oldText)) {
                tvBtnText.setText(oldText);
            } else {
                tvBtnText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sets background and text colour and makes the view visible, but leaves the text as it is.
     */
    private static void styleOrangeButton(Activity activity, TextView tv) {
        tv.setBackgroundResource(R.drawable.round_btn_orange);
        tv.setTextColor(ContextCompat.getColor(activity, R.color.text_btn_orange));
        tv.setVisibility(View.VISIBLE);
    }

    /**
     * Empty text hides the tag rather than showing an empty red pill.
     */
    private static void styleRedButton(Activity activity, TextView tv, String defaultText) {
        if (StringUtils.isEmpty(defaultText)) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setBackgroundResource(R.drawable.round_btn_red);
            tv.setTextColor(ContextCompat.getColor(activity, R.color.text_dy_white));
            tv.setText(defaultText);
            tv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same empty-text rule as the red style, with grey background and text colour.
     */
    private static void styleGreyButton(Activity activity, TextView tv, String defaultText) {
        if (StringUtils.isEmpty(defaultText)) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setBackgroundResource(R.drawable.round_btn_grey);
            tv.setTextColor(ContextCompat.getColor(activity, R.color.text_btn_grey));
            tv.setText(defaultText);
            tv.setVisibility(View.VISIBLE);
        }
    }


    //resetStatus
    public static void showSafeLoading(ViewGroup containerBtn, TextView tvBtnText, TextView tvCountdownKey,
                                       TextView tvCountdownValue) {
        // Shows a disabled loading state with the home buy background, and sets a 16sp text size
        // that none of the other helpers here resets.
        containerBtn.setBackgroundResource(R.drawable.bg_btn_buy_home);
        containerBtn.setEnabled(false);
        tvBtnText.setText("安全加载中...");
        tvBtnText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        setViewsVisible(false, tvCountdownKey, tvCountdownValue);
    }

    /**
     * Switches only between VISIBLE and GONE, so hidden views take no space.
     */
    private static void setViewsVisible(boolean visible, View... views) {
        for (View view : views) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public static void setNoteDays(YieldNote yieldNoteDays, Integer contentDays) {

        // Null hides the note; e.g. 30 shows "30天".
        if (contentDays != null) {
            yieldNoteDays.setContent(contentDays + "天");
            yieldNoteDays.setVisibility(View.VISIBLE);
        } else {
            yieldNoteDays.setVisibility(View.GONE);
        }
    }

    /**
     * The activity tag wins over tag1 and gets the white-on-gradient style, tag1 gets orange text,
     * and the tag is hidden when both are empty; colours are read through the application context.
     */
    public static void setTagViews(TextView tvTag, TextView tvCash, ImageView ivTagType, String tag1, boolean showCash,
                                   String act, byte tagType) {

        if (StringUtils.isNotEmpty(act)) {
            tvTag.setText(act);
            tvTag.setTextColor(ContextCompat.getColor(DYApplication.getAppContext(), R.color.text_dy_white));
            tvTag.setBackgroundResource(R.drawable.bg_tag_round_rect_gradient);
            tvTag.setVisibility(View.VISIBLE);
        } else if (StringUtils.isNotEmpty(tag1)) {
            tvTag.setText(tag1);
            tvTag.setTextColor(ContextCompat.getColor(DYApplication.getAppContext(), R.color.text_dy_main_orange));
            tvTag.setBackgroundResource(R.drawable.bg_index_tag_product_other);
            tvTag.setVisibility(View.VISIBLE);
        } else {
            tvTag.setVisibility(View.GONE);
        }
        // The cash badge depends only on the flag computed by the caller.
        if (showCash) {
            tvCash.setVisibility(View.VISIBLE);
        } else {
            tvCash.setVisibility(View.GONE);
        }

        // The icon is set last and on its own, so it can show together with the text tag.
        setTagIcon(ivTagType, tagType);
    }

    /**
     * Default entry point that uses the standard icon set rather than the yy set.
     */
    public static void setTagIcon(ImageView ivTagType, byte tagType) {
        setTagIconStyled(ivTagType, tagType, false);
    }

    public static void setTagIconStyled(ImageView ivTagType, byte tagType, boolean isYyStyle) {
        // Hidden first, so any code other than 1 to 6 leaves the icon hidden and a reused view
        // loses its old icon.
        ivTagType.setVisibility(View.GONE);

        //03:抢购  04：热销  05:秒杀  06:活动  01:vip  02:新手
        switch (tagType) {
            // Each known code picks the yy or standard drawable by isYyStyle and then shows the
            // icon.
            case 1:
                if (isYyStyle) {
                    ivTagType.setImageResource(R.drawable.icon_yy_vip);
                } else {
                    ivTagType.setImageResource(R.drawable.icon_tag_vip);
                }
                ivTagType.setVisibility(View.VISIBLE);
                break;
            case 2:
                if (isYyStyle) {
                    ivTagType.setImageResource(R.drawable.icon_yy_xinshou);
                } else {
                    ivTagType.setImageResource(R.drawable.icon_tag_xinshou);
                }
                ivTagType.setVisibility(View.VISIBLE);
                break;
            case 3:
                if (isYyStyle) {
                    ivTagType.setImageResource(R.drawable.icon_yy_qianggou);
                } else {
                    ivTagType.setImageResource(R.drawable.icon_tag_qianggou);
                }
                ivTagType.setVisibility(View.VISIBLE);
                break;
            case 4:
                if (isYyStyle) {
                    ivTagType.setImageResource(R.drawable.icon_yy_rexiao);
                } else {
                    ivTagType.setImageResource(R.drawable.icon_tag_rexiao);
                }
                ivTagType.setVisibility(View.VISIBLE);
                break;
            case 5:
                if (isYyStyle) {
                    ivTagType.setImageResource(R.drawable.icon_yy_miaosha);
                } else {
                    ivTagType.setImageResource(R.drawable.icon_tag_miaosha);
                }
                ivTagType.setVisibility(View.VISIBLE);
                break;
            case 6:
                if (isYyStyle) {
                    ivTagType.setImageResource(R.drawable.icon_yy_huodong);
                } else {
                    ivTagType.setImageResource(R.drawable.icon_tag_huodong);
                }
                ivTagType.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

}
