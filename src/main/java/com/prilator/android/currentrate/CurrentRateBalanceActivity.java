/*
 * Lists current-rate fund movements for one of three types, named by the titles array, paged 20 at
 * a time with pull-to-refresh and load-more. The starting type comes from the intent, and the
 * title bar gets a listener built with this activity. showPopup builds, once, a popup whose three
 * rows also get listeners built with this activity. selectType, reachable from other classes
 * through selectTypeFor, resets the page when the type changes and then reloads. loadData signs
 * each GET with the user's token and passes the result to BalanceListCallback. onLoadComplete
 * stops the list's indicators.
 */
package com.prilator.android.currentrate;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.prilator.adapter.EarningsAdapter;
import com.prilator.adapter.YuecunDateMoneyAdapter;
import com.prilator.afinal.FinalHttp;
import com.prilator.afinal.http.AjaxParams;
import com.prilator.android.BaseActivity;
import com.prilator.android.R;
import com.prilator.api.ApiUrls;
import com.prilator.api.PopupSize;
import com.prilator.custom.XListView;
import com.prilator.custom.XListViewListener2;
import com.prilator.model.Token;
import com.prilator.model_new.YuecunDateMoneyModel;
import com.prilator.util.AppUtils;
import com.prilator.util.RequestSigner;

import java.util.ArrayList;

public class CurrentRateBalanceActivity extends BaseActivity implements
        XListViewListener2 {
    XListView listView;
    YuecunDateMoneyAdapter adapter;
    EarningsAdapter detailAdapter;

    String title;

    private String url;

    PopupWindow popupWindow;
    private View popupView;

    /**
     * onCreate indexes this array by type, so type must be 0, 1 or 2 there, or the lookup throws
     * ArrayIndexOutOfBoundsException.
     */
    final String titles[] = {"资金明细", "转入", "转出"};

    Activity activity = this;

    ArrayList<YuecunDateMoneyModel> items = new ArrayList<YuecunDateMoneyModel>();
    LinearLayout titleLayout = null;
    TextView titleText = null;

    ProgressDialog progressDialog = null;

    int page = 1;
    /**
     * The 2 is only a field default. onCreate overwrites it from the intent, with 0 when the extra
     * is absent, before the first load.
     */
    int type = 2;

    private ImageView tabImage1 = null;
    private ImageView tabImage2 = null;
    private ImageView tabImage3 = null;

    Handler handler = new BalanceHandler(this);

    private void selectType(int index) {
        // Switching to a new type restarts at page 1. Selecting the same type again keeps the
        // current page but still reloads.
        if (type != index) {
            type = index;
            resetPage();
        }

        // All three cases pick the same URL; the type difference travels in the request's "type"
        // parameter instead. A value outside 0–2 leaves url unchanged, which is still null on the
        // first call.
        switch (type) {
            case 0:
                url = ApiUrls.currentRateBalanceUrl();
                break;
            case 1:
                url = ApiUrls.currentRateBalanceUrl();
                break;
            case 2:
                url = ApiUrls.currentRateBalanceUrl();
                break;
        }
        loadData();
    }

    private void showPopup(View parent) {
        // The popup and its rows are built once and reused. updateTabIcons runs only during that
        // build, using the type current at that moment.
        if (popupWindow == null) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            popupView = inflater.inflate(
                    R.layout.pup_currentrate_balance_layout, null);
            popupWindow = new PopupWindow(popupView, PopupSize.width,
                    PopupSize.height);

            tabImage1 = (ImageView) popupView.findViewById(R.id.pop1_img);
            tabImage2 = (ImageView) popupView.findViewById(R.id.pop2_img);
            tabImage3 = (ImageView) popupView.findViewById(R.id.pop3_img);
            updateTabIcons(type);

            popupView.setOnClickListener(new BalancePopupClickListener(this));

            popupView.findViewById(R.id.pop1_ll).setOnClickListener(
                    new FundDetailItemListener(this));

            popupView.findViewById(R.id.pop2_ll).setOnClickListener(
                    new TransferInItemListener(this));

            popupView.findViewById(R.id.pop3_ll).setOnClickListener(
                    new TransferOutItemListener(this));
        }

        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Setting a background drawable together with outside-touchable lets a tap outside the
        // popup dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // The popup is pulled left by half its width and then shifted right by 100. For a width of
        // 400, the x offset is -200 + 100 = -100.
        int pixelsX = -(popupWindow.getWidth() / 2) + 100;
        int pixelsY = 4;
        popupWindow.showAsDropDown(parent, pixelsX, pixelsY);
    }

    /**
     * These static package-level bridges let other classes in the package, such as the listeners,
     * call the private selectType and showPopup.
     */
    static void selectTypeFor(CurrentRateBalanceActivity activity, int index) {
        activity.selectType(index);
    }

    static void showPopupFor(CurrentRateBalanceActivity activity, View view) {
        activity.showPopup(view);
    }

    /**
     * The popup must be built first, because the three images stay null until showPopup creates
     * them. An index outside 0–2 changes nothing.
     */
    final void updateTabIcons(int selectedIndex) {
        switch (selectedIndex) {
            case 0:
                tabImage1.setVisibility(View.VISIBLE);
                tabImage2.setVisibility(View.GONE);
                tabImage3.setVisibility(View.GONE);
                break;
            case 1:
                tabImage1.setVisibility(View.GONE);
                tabImage2.setVisibility(View.VISIBLE);
                tabImage3.setVisibility(View.GONE);
                break;
            case 2:
                tabImage1.setVisibility(View.GONE);
                tabImage2.setVisibility(View.GONE);
                tabImage3.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void loadData() {
        progressDialog.show();
        FinalHttp httpHelper = new FinalHttp();
        AjaxParams params = new AjaxParams();
        // The screen's type maps to the server's type as 0→"0", 1→"2" and 2→"3". pn carries the
        // page number and pz the page size. Any other type sends no parameters.
        switch (type) {
            case 0:
                params.put("type", "0");
                params.put("pn", page + "");
                params.put("pz", "20");
                break;
            case 1:
                params.put("type", "2");
                params.put("pn", page + "");
                params.put("pz", "20");
                break;
            case 2:
                params.put("type", "3");
                params.put("pn", page + "");
                params.put("pz", "20");
                break;
        }
        Token token = AppUtils.getToken(activity);
        // This local copy shadows the field, so the same URL is both signed and requested.
        String url = this.url;
        // The signature covers the URL and the params together, so the params must be complete
        // before this call.
        AppUtils.setAuthorization(httpHelper, RequestSigner.sign(url,
                params, token.getAccessToken(), token.getTokenSecret()));
        // 获取列表数据
        httpHelper.get(url, params, new BalanceListCallback(this));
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
        setContentView(R.layout.yuecun_detail_list_layout);
        titleLayout = (LinearLayout) findViewById(R.id.title_ll);
        titleText = (TextView) findViewById(R.id.title_tv);

        try {
            // getIntExtra returns the default 0 when the intent has no "type" extra.
            type = getIntent().getIntExtra("type", 0);
        } catch (Exception ex) {
        }
        title = titles[type];
        titleText.setText(title);

        findViewById(R.id.back_btn).setOnClickListener(new BalanceBackListener(this));

        listView = (XListView) findViewById(R.id.total_list);
        listView.setPullLoadEnable(true);
        listView.setPullRefreshEnable(true);
        listView.setXListViewListener(this);
        // 创建Adapter
        adapter = new YuecunDateMoneyAdapter(activity, items);
        // The list is bound to detailAdapter. The items list is given only to adapter.
        detailAdapter = new EarningsAdapter(activity);
        listView.setAdapter(detailAdapter);

        // The dialog must exist before selectType runs below, because loadData shows it straight
        // away.
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("加载中，请稍候...");

        titleLayout.setOnClickListener(new BalanceTitleClickListener(this));

        // type already equals the argument, so this call only picks the URL and loads, with no
        // page reset; page is still 1 here.
        selectType(type);
    }
}
