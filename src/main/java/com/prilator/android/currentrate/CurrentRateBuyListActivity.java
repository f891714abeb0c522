/*
 * Lists current-rate buy details filtered by a yield value, paged 20 at a time through a signed
 * POST whose response goes to BuyListCallback. selectedYield starts at "0", can be replaced by the
 * intent's "yield" extra, and is sent with every request. showPopup builds, once, a popup with one
 * row per yieldOptions entry, and each row gets a YieldItemClickListener carrying its index.
 * selectTab marks the chosen row, forces a fresh loading dialog and reloads from page 1.
 */
package com.prilator.android.currentrate;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.prilator.adapter.CurrentRateBuyDetailAdapter;
import com.prilator.afinal.FinalHttp;
import com.prilator.afinal.http.AjaxParams;
import com.prilator.android.BaseActivity;
import com.prilator.android.R;
import com.prilator.api.ApiUrls;
import com.prilator.api.PopupSize;
import com.prilator.custom.LoadingDialog;
import com.prilator.custom.XListView;
import com.prilator.custom.XListViewListener2;
import com.prilator.model.Token;
import com.prilator.model_new.CurrentRateBuyDetail;
import com.prilator.util.AppUtils;
import com.prilator.util.RequestSigner;

import java.math.BigDecimal;
import java.util.ArrayList;

public class CurrentRateBuyListActivity extends BaseActivity implements
        XListViewListener2 {

    private XListView listView;
    CurrentRateBuyDetailAdapter adapter;
    Context context = this;
    ArrayList<CurrentRateBuyDetail> buyDetails = new ArrayList<CurrentRateBuyDetail>();
    /**
     * Raw yield strings. Each one becomes a popup row, and numeric ones are shown as percentages.
     */
    ArrayList<String> yieldOptions = new ArrayList<String>();
    LinearLayout titleLayout = null;

    LoadingDialog loadingDialog;

    int page = 1;
    String selectedYield = "0";
    /**
     * Index into tabViews of the row whose check image is visible.
     */
    private int selectedIndex = 0;

    PopupWindow popupWindow;
    private View popupView;
    private ArrayList<View> tabViews;

    Handler handler = new BuyListHandler(this);

    private void selectTab(int index) {
        if (selectedIndex != index) {
            selectedIndex = index;
        }

        // Only the selected row's check image stays visible. tabViews must already have been built
        // by showPopup, or this loop throws NullPointerException.
        for (int i = 0; i < tabViews.size(); i++) {
            View tabView = tabViews.get(i);

            if (selectedIndex == i) {
                tabView.setVisibility(View.VISIBLE);
            } else {
                tabView.setVisibility(View.GONE);
            }
        }

        // Clearing the dialog makes loadData build a new one for this load. The request uses
        // whatever selectedYield holds at this point.
        loadingDialog = null;
        resetPage();
        loadData();
    }

    private void showPopup(View parent) {
        // Rows are built only on the first call, so options added to yieldOptions afterwards never
        // appear in the popup.
        if (popupWindow == null) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            popupView = inflater.inflate(R.layout.pup_detail_layout, null);

            popupView.setOnClickListener(new BuyListPopupClickListener(this));

            popupWindow = new PopupWindow(popupView, PopupSize.width,
                    PopupSize.height);

            tabViews = new ArrayList<View>();
            LinearLayout mainLayout = (LinearLayout) popupView
                    .findViewById(R.id.main_layout);
            LinearLayout itemLayout;
            for (int i = 0; i < yieldOptions.size(); i++) {
                itemLayout = (LinearLayout) inflater.inflate(
                        R.layout.pup_detail_item_layout, null);
                ImageView tabView = (ImageView) itemLayout
                        .findViewById(R.id.pop_img);
                itemLayout.findViewById(R.id.show_img).setVisibility(View.GONE);
                TextView textView = (TextView) itemLayout
                        .findViewById(R.id.des_tv);
                String value = yieldOptions.get(i);
                // Numeric options are scaled to percent: "0.05" is multiplied by 100 to 5.00
                // before formatDecimal, and "%" is then appended. Non-numeric text is shown as it
                // is.
                if (AppUtils.isNumber(value)) {
                    BigDecimal currentRateYield = new BigDecimal(value);
                    value = AppUtils.formatDecimal(currentRateYield
                            .multiply(new BigDecimal(100)))
                            + "%";
                }
                textView.setText(value);
                // The row's index i is passed to the listener, so a click can report which row was
                // chosen.
                itemLayout.setOnClickListener(new YieldItemClickListener(this, i));
                tabViews.add(tabView);
                // The check mark compares raw strings, so "0.05" and "0.050" do not match.
                if (selectedYield.equals(yieldOptions.get(i))) {
                    tabView.setVisibility(View.VISIBLE);
                } else {
                    tabView.setVisibility(View.GONE);
                }
                mainLayout.addView(itemLayout);
            }
        }

        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        int pixelsX = -(popupWindow.getWidth() / 2) + 100;
        int pixelsY = 4;
        popupWindow.showAsDropDown(parent, pixelsX, pixelsY);
    }

    static void selectTabFor(CurrentRateBuyListActivity activity, int index) {
        activity.selectTab(index);
    }

    static void showPopupFor(CurrentRateBuyListActivity activity, View view) {
        activity.showPopup(view);
    }

    private void loadData() {
        // A single dialog is reused across pages; only selectTab clears it.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setContent(null, "加载中，请稍候...");
        }
        FinalHttp httpHelper = new FinalHttp();
        AjaxParams params = new AjaxParams();
        params.put("pn", String.valueOf(page));
        params.put("pz", "20");
        // Sent exactly as stored, as a string, and "0" when no intent extra replaced it.
        params.put("yield", selectedYield);
        Token token = AppUtils.getToken(context);
        String url = ApiUrls.currentRateBuyListUrl();
        AppUtils.setAuthorization(httpHelper,
                RequestSigner.sign(url, params,
                        token.getAccessToken(), token.getTokenSecret()));
        // Unlike the balance screen, this list is fetched with POST, and the same params are
        // passed that were signed above.
        httpHelper.post(url, params, new BuyListCallback(this));
    }

    final void onLoadComplete() {
        listView.stopRefresh();
        listView.stopLoadMore();
        listView.setRefreshTime(AppUtils.formatTime("yyyy-MM-dd HH:mm:ss",
                System.currentTimeMillis() / 1000));
    }

    private void resetPage() {
        page = 1;
    }

    @Override
    public void onRefresh() {
        resetPage();
        loadData();
    }

    @Override
    public void onLoadMore() {
        page++;
        loadData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_currentrate_buy_list);

        // getStringExtra returns null when "yield" is absent; the default "0" is kept then.
        try {
            String yieldExtra = getIntent().getStringExtra("yield");
            if (yieldExtra != null) {
                selectedYield = yieldExtra;
            }
        } catch (Exception ex) {
        }

        // 返回
        findViewById(R.id.back_btn).setOnClickListener(new BuyListBackListener(this));
        titleLayout = (LinearLayout) findViewById(R.id.title_ll);
        titleLayout.setOnClickListener(new BuyListTitleClickListener(this));

        listView = (XListView) findViewById(R.id.id_xlv_cr_buy_list);
        // Only load-more is enabled here; pull-refresh keeps whatever default XListView has.
        listView.setPullLoadEnable(true);
        listView.setXListViewListener(this);
        // 创建Adapter
        adapter = new CurrentRateBuyDetailAdapter(context, buyDetails);
        //设置适配器
        listView.setAdapter(adapter);
        // 初始化数据
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
