/*
 * Shows the outcome screen for an operation whose result arrives as a serialized DyResultFinal
 * intent extra, and closes at once when that extra is absent. onCreate derives isSuccess from code
 * 1 and inflates the layout. onPrepare fills the top bar, icon, messages and detail list and
 * creates an empty guide adapter. For every type except 7, onReload then posts a callback request.
 * Guide items come back as a JsonDataEvent on the event bus and are parsed into that adapter, so
 * onPrepare must have run before the event is handled. Both the right top-bar button and the
 * "重新购买" link return RESULT_OK and close.
 */
package com.prilator.android.result;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prilator.adapter.list.ResultDetailAdapter;
import com.prilator.adapter.list.ResultGuideAdapter;
import com.prilator.android.BaseActivity;
import com.prilator.android.R;
import com.prilator.android.databinding.ActivityResultBinding;
import com.prilator.common.ApiUrls;
import com.prilator.eventbus.JsonDataEvent;
import com.prilator.manager.WrapContentLinearLayoutManager;
import com.prilator.model.DyResultFinal;
import com.prilator.model.ResultGuide;
import com.prilator.network.HttpRequests;
import com.prilator.network.JsonDataCallback;
import com.prilator.util.StringUtils;
import com.prilator.view.DyPopup.CustomerServicePopupWindow;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommonResultActivity extends BaseActivity {

    /**
     * Assigned only in onCreate when the result extra exists; every view access below depends on
     * it.
     */
    public ActivityResultBinding resultBinding;
    private DyResultFinal resultData;
    /**
     * True only when the result code is 1. It chooses the right-button text, the icon and the
     * "result" request parameter.
     */
    private boolean isSuccess;
    private ResultGuideAdapter guideAdapter;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleJsonData(JsonDataEvent event) {
        // Events that arrive while the activity is not resumed are ignored, so their guides are
        // never shown.
        if (resumed) {
            hideLoading();
            if (event.getJsonData() != null) {
                // The anonymous subclass keeps the generic argument, so Gson builds an ArrayList
                // of ResultGuide rather than raw maps.
                TypeToken<ArrayList<ResultGuide>> token = new TypeToken<ArrayList<ResultGuide>>() {
                };
                Gson gson = new Gson();
                List<ResultGuide> guides = gson.fromJson(event.getJsonData().optString("itemList"), token.getType());
                guideAdapter.refreshGuides(guides);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resultData = (DyResultFinal) getIntent().getSerializableExtra("resultFinal");
        // With no result data nothing is bound, and onPrepare and onReload, which read resultData
        // and resultBinding, are skipped.
        if (resultData == null) {
            finishActivity();
        } else {
            isSuccess = resultData.getCode() == 1;
            resultBinding = DataBindingUtil.setContentView(this, R.layout.activity_result);
            applyStatusBarColor();
            onPrepare();
            // Type 7 sends no callback request, so its guide list stays empty.
            if (resultData.getType() != 7)
                onReload();
        }
    }

    @Override
    protected void onReload() {
        // A TreeMap sends the parameters sorted by key, e.g. globalType, productId, result, type.
        Map<String, String> p = new TreeMap<String, String>();
        p.put("type", String.valueOf(resultData.getType()));
        // A null or non-positive pid leaves productId out entirely.
        if (resultData.getPid() != null && resultData.getPid() > 0)
            p.put("productId", String.valueOf(resultData.getPid()));
        if (resultData.getGlobalType() != null)
            p.put("globalType", String.valueOf(resultData.getGlobalType()));
        // For example, code 1 sends result "1", and any other code, such as 0 or 2, sends "0".
        if (isSuccess)
            p.put("result", "1");
        else
            p.put("result", "0");

        HttpRequests.postRequest(this, ApiUrls.getCallbackUrl(), p, true, new JsonDataCallback());
    }

    @Override
    protected void onPrepare() {
        resultBinding.topBar.titleText.setText(getString(R.string.title_result));
        // With the back layout hidden, the right button bound below is the only exit offered in
        // the top bar.
        resultBinding.topBar.backLayout.setVisibility(View.GONE);
        if (isSuccess)
            resultBinding.topBar.rightText.setText(getString(R.string.right_finish));
        else
            resultBinding.topBar.rightText.setText(getString(R.string.right_close));
        resultBinding.topBar.rightText.setVisibility(View.VISIBLE);
        bindBackClick(resultBinding.topBar.rightLayout);
        updateResultImage();

        // When buyResult is set and is not 1, the headline is fixed text and info moves to
        // tipText. Otherwise, including a null buyResult, non-empty info is shown as the headline
        // itself.
        if (resultData.getBuyResult() != null && resultData.getBuyResult() != 1) { //充值成功
            resultBinding.resultText.setVisibility(View.VISIBLE);
            resultBinding.resultText.setText("恭喜您，充值成功！");
            if (resultData.getInfo() != null) {
                if (resultData.getInfo().contains("重新购买")) {
                    SpannableStringBuilder builder = new SpannableStringBuilder(resultData.getInfo());

                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            setResult(RESULT_OK);
                            finishActivity();
                        }

                        @Override
                        public void updateDrawState(TextPaint ds) {
                            ds.setUnderlineText(false); //去下划线
                        }
                    };
                    // Only the first occurrence is styled. For info "abc重新购买" the span runs from
                    // index 3 to 7.
                    builder.setSpan(clickableSpan, resultData.getInfo().indexOf("重新购买"), resultData.getInfo().indexOf("重新购买")
                            + "重新购买".length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(this,
                            R.color.text_dy_blue));
                    builder.setSpan(colorSpan, resultData.getInfo().indexOf("重新购买"),
                            resultData.getInfo().indexOf("重新购买") + "重新购买".length(),
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    resultBinding.tipText.setText(builder);
                    // A transparent highlight keeps the link from flashing a background colour
                    // when tapped.
                    resultBinding.tipText.setHighlightColor(ContextCompat.getColor(this, R.color.bg_transparent));
                    // Without LinkMovementMethod the ClickableSpan never receives taps.
                    resultBinding.tipText.setMovementMethod(LinkMovementMethod.getInstance());
                } else {
                    resultBinding.tipText.setText(resultData.getInfo());
                }
                resultBinding.tipText.setVisibility(View.VISIBLE);
            } else {
                resultBinding.tipText.setVisibility(View.GONE);
            }
        } else if (!StringUtils.isEmpty(resultData.getInfo())) {
            resultBinding.resultText.setVisibility(View.VISIBLE);
            resultBinding.resultText.setText(resultData.getInfo());
        } else {
            resultBinding.resultText.setVisibility(View.GONE);
        }

        // The sub text and the detail list both appear only for code 1, regardless of buyResult.
        if (resultData.getCode() == 1 && StringUtils.isNotEmpty(resultData.getInfoSub())) {
            resultBinding.resultSubText.setVisibility(View.VISIBLE);
            resultBinding.resultSubText.setText(resultData.getInfoSub());
        } else {
            resultBinding.resultSubText.setVisibility(View.GONE);
        }

        if (resultData.getCode() == 1 && !StringUtils.isEmptyList(resultData.getItems())) {
            resultBinding.resultRecycler.setVisibility(View.VISIBLE);
            // Vertical scrolling is disabled so the list does not scroll on its own inside the
            // page.
            resultBinding.resultRecycler.setLayoutManager(new WrapContentLinearLayoutManager(this, RecyclerView.VERTICAL, false) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            resultBinding.resultRecycler.setAdapter(new ResultDetailAdapter(this, resultData.getItems()));
        } else {
            resultBinding.resultRecycler.setVisibility(View.GONE);
        }

        resultBinding.guideRecycler.setLayoutManager(new WrapContentLinearLayoutManager(this, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        // The adapter starts empty and is filled later by handleJsonData.
        guideAdapter = new ResultGuideAdapter(this, new ArrayList<ResultGuide>());
        resultBinding.guideRecycler.setAdapter(guideAdapter);
    }

    public void clickKf(View view) {
        new CustomerServicePopupWindow(this).showPopupWindow();
    }

    /**
     * Type 6 has its own pair of icons. For other types, a failure that has a non-null buyResult
     * still shows the recharge-success icon instead of the common failure icon.
     */
    private void updateResultImage() {
        switch (resultData.getType()) {
            case 6:
                if (isSuccess)
                    resultBinding.resultIcon.setImageResource(R.drawable.result_success_bind);
                else
                    resultBinding.resultIcon.setImageResource(R.drawable.result_fail_bind);
                break;
            default:
                if (isSuccess) {
                    resultBinding.resultIcon.setImageResource(R.drawable.result_success_common);
                } else {
                    if (resultData.getBuyResult() != null) {
                        resultBinding.resultIcon.setImageResource(R.drawable.result_success_recharge); //充值状态不一样
                    } else {
                        resultBinding.resultIcon.setImageResource(R.drawable.result_fail_common);
                    }

                }
                break;
        }
    }

    /**
     * The switch has only a default branch, so every type gets the same listener: return RESULT_OK
     * and close.
     */
    private void bindBackClick(View view) {
        switch (resultData.getType()) {
            default:
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setResult(RESULT_OK);
                        finishActivity();
                    }
                });
                break;
        }
    }
}
