/*
 * Shows a list of daily earnings, with a total in the header, for one of three ranges selected by
 * tabIndex. changeTab sets the request URL and calls requestList. requestList sends a signed GET
 * whose dayType is the tab index, and the parsed JSON goes through uiHandler. uiHandler replaces
 * the EarningsAdapter rows with one row per detailList entry and writes the cumulative amount into
 * the header. A popup anchored to the title switches the range, and pull-to-refresh repeats the
 * request for the current range. tabIndex is the shared state read by the request, the popup
 * markers and the title.
 */
package com.prilator.android.currentrate;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.prilator.adapter.DateMoneyAdapter;
import com.prilator.adapter.EarningsAdapter;
import com.prilator.afinal.FinalHttp;
import com.prilator.afinal.http.AjaxCallBack;
import com.prilator.afinal.http.AjaxParams;
import com.prilator.android.BaseActivity;
import com.prilator.android.R;
import com.prilator.config.ApiUrls;
import com.prilator.config.PopupSize;
import com.prilator.custom.XListView;
import com.prilator.custom.XListViewListener2;
import com.prilator.model.Token;
import com.prilator.model_new.YuecunDateMoneyModel;
import com.prilator.util.AppUtils;
import com.prilator.util.RequestSigner;

import java.util.ArrayList;
import java.util.Date;

public class CurrentRateDetailListActivity extends BaseActivity implements XListViewListener2 {
    PopupWindow sortPopup;
    private View popupView;
    XListView listView;
    DateMoneyAdapter adapter;
    EarningsAdapter listAdapter;
    private View headerView;
    TextView headerText;
    TextView priceText;

    String title;
    private String requestUrl;
    /**
     * Indexed by tabIndex, so the intent's "type" must be 0, 1 or 2 for the title lookup in
     * onCreate.
     */
    final String[] tabTitles = { "累计收益", "近一周收益", "近一月收益" };
    String extraText = "";
    Activity activity = this;
    ArrayList<YuecunDateMoneyModel> dataList = new ArrayList<YuecunDateMoneyModel>();

    LinearLayout titleLayout = null;
    TextView titleText = null;
    ProgressDialog progressDialog = null;
    //0:累计收益，1:近一周收益，2:近一月收益
    int tabIndex = 0;

    private ImageView pop1Image = null;
    private ImageView pop2Image = null;
    private ImageView pop3Image = null;

    /**
     * Shows the marker image for the chosen row and hides the other two. Other index values change
     * nothing. The three images exist only after showSortPopup has inflated the popup.
     */
    final void selectTab(int index) {
        switch (index) {
            case 0:
                pop1Image.setVisibility(View.VISIBLE);
                pop2Image.setVisibility(View.GONE);
                pop3Image.setVisibility(View.GONE);
                break;
            case 1:
                pop1Image.setVisibility(View.GONE);
                pop2Image.setVisibility(View.VISIBLE);
                pop3Image.setVisibility(View.GONE);
                break;
            case 2:
                pop1Image.setVisibility(View.GONE);
                pop2Image.setVisibility(View.GONE);
                pop3Image.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * requestUrl must already be set by changeTab. The progress dialog shown here is dismissed by
     * uiHandler on every outcome.
     */
    private void requestList() {
        progressDialog.show();
        FinalHttp http = new FinalHttp();
        AjaxParams params = new AjaxParams();

        // Tabs 0, 1 and 2 send dayType "0", "1" and "2". Any other tabIndex sends no dayType at
        // all.
        switch (tabIndex) {
            case 0:
                params.put("dayType","0");
                break;
            case 1:
                params.put("dayType","1");
                break;
            case 2:
                params.put("dayType","2");
                break;
        }

        // The token must be non-null. Its access token and secret sign the URL together with the
        // same params that the GET sends.
        Token token = AppUtils.getToken(activity);
        String url = requestUrl;
        
        AppUtils.setAuthHeader(http, RequestSigner.sign(url, params, token.getAccessToken(), token.getTokenSecret()));

        http.get(url, params, new AjaxCallBack<Object>() {
            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);

                Message m = new Message();
                m.obj = strMsg;
                m.what = AppUtils.FAIL;
                uiHandler.sendMessage(m);
            }

            @Override
            public void onSuccess(Object t) {
                super.onSuccess(t);
                try {
                    // Parsing here turns invalid JSON into a FAIL message carrying the exception
                    // text. On success the object itself is passed, and uiHandler parses it again
                    // from its string form.
                    JSONObject jsonObject = JSONObject.parseObject(t.toString());
                    Message msg = uiHandler.obtainMessage();
                    msg.what = AppUtils.SUCCESS;
                    msg.obj = jsonObject;

                    uiHandler.sendMessage(msg);
                }
                catch (Exception e) {
                    Message msg = uiHandler.obtainMessage();
                    msg.what = AppUtils.FAIL;
                    msg.obj =  e.getMessage();

                    uiHandler.sendMessage(msg);
                }
            }
        });
    }

    Handler uiHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            // Dismissed before any branch. On failure the message is shown, and finishRefresh
            // runs on both paths.
            progressDialog.dismiss();
            if (msg.what == AppUtils.SUCCESS) {
                try {
                    JSONObject jsonObject = JSONObject.parseObject(msg.obj.toString());

                    // A code other than 100 leaves the list and header unchanged and shows no
                    // message.
                    if (jsonObject.getIntValue("code") == 100) {
                        // A missing or empty data field clears the list instead of keeping the
                        // previous range's rows.
                        if (jsonObject.getString("data") != null && !jsonObject.getString("data").equals("")) {
                            JSONObject dataObject = jsonObject.getJSONObject("data");
                            if (dataObject.getJSONArray("detailList") != null && !dataObject.getJSONArray("detailList").equals("")) {

                                // The header shows the raw cumulativeMoney string followed by the
                                // unit "元".
                                if (dataObject.getString("cumulativeMoney") != null && !dataObject.getString("cumulativeMoney").equals("")) {
                                    String totals = dataObject.getString("cumulativeMoney")+"元";
                                    priceText.setText(Html.fromHtml(totals));
                                }
                                JSONArray dataArray = dataObject.getJSONArray("detailList");

                                // Clearing first means each response replaces the rows rather than
                                // adding to them. The counter gives the first row index 1.
                                listAdapter.clear();
                                int i=0;
                                for (Object item : dataArray) {
                                    i++;
                                    JSONObject dataItem = (JSONObject) item;
                                    YuecunDateMoneyModel dataModel = new YuecunDateMoneyModel();
                                    dataModel.setDtDate(dataItem.getString("dtDate"));
                                    dataModel.setTodayEarnings(dataItem.getString("todayEarnings"));
                                    dataModel.setIndex(i);
                                    listAdapter.addItem(dataModel);
                                }
                                // Setting the same adapter again makes the list redraw with the
                                // new rows.
                                listView.setAdapter(listAdapter);
                            }else{
                                listAdapter.clear();
                            }
                        }else{
                            listAdapter.clear();
                        }
                    }

                    finishRefresh();
                }
                catch (Exception e) {
                }
            }
            else {
                AppUtils.showMessage((String) msg.obj);
                finishRefresh();
            }
        };
    };

    final void finishRefresh() {
        listView.stopRefresh();
        listView.stopLoadMore();
        // AppUtils.formatDate is passed seconds, so the millisecond clock is divided by 1000.
        listView.setRefreshTime(AppUtils.formatDate("yyyy-MM-dd HH:mm:ss", new Date().getTime() / 1000));
    }

    /**
     * Every range uses the same URL; only dayType in requestList tells them apart.
     */
    private void changeTab(int tabIndex) {
        this.tabIndex = tabIndex;
        requestUrl = ApiUrls.getCurrentRateEarningsUrl();

        requestList();
    }

    /**
     * The popup and its row listeners are created on the first call only. Each later call reuses
     * them and just shows the popup again.
     */
    private void showSortPopup(View v) {
        if (sortPopup == null) {
            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            popupView = layoutInflater.inflate(R.layout.pup_currentrate_shouyi_layout, null);

            sortPopup = new PopupWindow(popupView, PopupSize.width, PopupSize.height);

            pop1Image = (ImageView) popupView.findViewById(R.id.pop1_img);
            pop2Image = (ImageView) popupView.findViewById(R.id.pop2_img);
            pop3Image = (ImageView) popupView.findViewById(R.id.pop3_img);

            // Marks the range the screen started with, which may come from the intent's "type".
            selectTab(tabIndex);

            popupView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    sortPopup.dismiss();
                }
            });

            popupView.findViewById(R.id.pop1_ll).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = 0;

                    selectTab(index);

                    if (titleText != null) {
                        titleText.setText(tabTitles[index]);
                        title = tabTitles[index];
                    }

                    sortPopup.dismiss();
                    // Choosing the current range again only closes the popup; no new request is
                    // sent.
                    if (tabIndex != index) {
                        tabIndex = index;
                        dataList.clear();
                        changeTab(tabIndex);
                    }
                }
            });

            popupView.findViewById(R.id.pop2_ll).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = 1;

                    selectTab(index);

                    if (titleText != null) {
                        titleText.setText(tabTitles[index]);
                        title = tabTitles[index];
                    }

                    sortPopup.dismiss();
                    if (tabIndex != index) {
                        tabIndex = index;
                        dataList.clear();
                        changeTab(tabIndex);
                    }
                }
            });

            popupView.findViewById(R.id.pop3_ll).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = 2;

                    selectTab(index);

                    if (titleText != null) {
                        titleText.setText(tabTitles[index]);
                        title = tabTitles[index];
                    }

                    sortPopup.dismiss();
                    if (tabIndex != index) {
                        tabIndex = index;
                        
                        dataList.clear();
                        changeTab(tabIndex);
                    }
                }
            });
        }

        sortPopup.setFocusable(true);
        sortPopup.setOutsideTouchable(true);

        // A background drawable is what lets a PopupWindow close on outside touches.
        sortPopup.setBackgroundDrawable(new BitmapDrawable());

        WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // Centres the popup around a point 100 px right of the anchor's left edge. For example, a
        // width of 400 gives an x offset of −200 + 100 = −100.
        int xPos = -sortPopup.getWidth() / 2 + 100;
        sortPopup.showAsDropDown(v, xPos, 4);
    }

    @Override
    public void onRefresh() {
        requestList();
    }

    /**
     * Re-requests the same range. Load-more is disabled in onCreate, so this is only reached if it
     * is turned back on.
     */
    @Override
    public void onLoadMore() {
        requestList();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yuecun_detail_list_layout);

        titleLayout = (LinearLayout) findViewById(R.id.title_ll);
        titleText = (TextView) findViewById(R.id.title_tv);

        try {
            // The range to start with; it defaults to 0 when the extra is absent.
            tabIndex = getIntent().getIntExtra("type", 0);
        }
        catch (Exception e) {
        }

        title = tabTitles[tabIndex];
        titleText.setText(title);

        findViewById(R.id.back_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });

        headerView = LayoutInflater.from(this).inflate(R.layout.yuecun_detail_list_header_layout, null);
        headerText = (TextView) headerView.findViewById(R.id.header_tv);
        priceText = (TextView) headerView.findViewById(R.id.price_tv);

        listView = (XListView) findViewById(R.id.total_list);
        listView.setPullLoadEnable(false);
        listView.setPullRefreshEnable(true);

        listView.setXListViewListener(this);

        // The header is added before setAdapter, which older platform ListViews require.
        listView.addHeaderView(headerView);
        adapter = new DateMoneyAdapter(activity,dataList);
        listAdapter = new EarningsAdapter(activity);
        listView.setAdapter(listAdapter);

        // Created before changeTab at the end of onCreate, because requestList shows it right
        // away.
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("加载中，请稍候...");

        titleLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showSortPopup(v);
            }
        });

        changeTab(tabIndex);
    }
}
