/*
 * Drives a home screen that fetches a product list over a signed HTTP GET, lets the user switch
 * products through generated radio tabs or next/previous calls, and redraws one product card from
 * the selected entry. loadProducts hands the response to ProductsCallBack, built with this
 * activity. refreshViews reads the products, tip, cpText, insText and serverTimeStr fields, so
 * these must be filled before it runs. The refreshing and hasRefresh flags decide whether
 * refreshRunnable reloads and re-posts itself every 30 seconds. Broadcast receivers cancel or
 * restart that cycle, and lifecycle callbacks stop and start the banner timer and the info
 * flipper.
 */
package com.prilator.android;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.prilator.config.ApiUrls;
import com.prilator.config.AppConfig;
import com.prilator.afinal.FinalBitmap;
import com.prilator.afinal.FinalHttp;
import com.prilator.util.AppUtils;
import com.prilator.util.DateUtils;
import com.prilator.util.RequestSigner;
import com.prilator.util.WebLauncher;
import com.prilator.custom.LoadingDialog;
import com.prilator.custom.MyImgScroll;
import com.prilator.custom.ScrollRelativeLayout;
import com.prilator.custom.XScrollView;
import com.prilator.custom.XScrollViewListener;
import com.prilator.model.Token;
import com.prilator.model_new.Banner;
import com.prilator.model_new.DYTip;
import com.prilator.model_new.DialogModel;
import com.prilator.model_new.Notice;
import com.prilator.model_new.Product;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimerTask;

public class MainActivity extends BaseActivity implements
		View.OnClickListener, XScrollViewListener {
	/**
	 * The activity itself, kept as a Context for inflation, token lookup and the tip-closed
	 * helpers.
	 */
	Context context = this;
	
	DialogModel dialogModel;
	
	private ImageView brandLogoView;
	
	private ImageView typeIconView;
	private TextView titleView;
	private TextView yieldLabelView;
	private TextView termView;
	private TextView minMoneyView;
	TextView yieldView;
	private LinearLayout remainingLayout;
	TextView remainingView;
	TextView remainingDescView;
	private RadioGroup tagGroup;
	/**
	 * Index into products of the card being shown. It is also each tab button's view id, so
	 * onClick can read it straight from the clicked view.
	 */
	int selectedIndex;

	LinearLayout buyLayout;
	TextView buyTextView;

	private FinalBitmap bitmapLoader;

	DYTip tip;
	private ImageView closeImg;
	private Button useButton;

	private TextView tipsTv;
	private RelativeLayout tipsLayout;

	private TextView tagView;
	private TextView actView;
	private TextView cpView;
	private TextView insView;
	private LinearLayout insLayout;
	RelativeLayout infoLayout;

	/**
	 * Milliseconds until the countdown target. refreshViews sets it to target minus server time,
	 * and countdownTask subtracts 1000 per tick. timerHandler picks its display text from this
	 * value's range.
	 */
	Long remainingTime = 0L;

	/**
	 * An empty string hides cpView or insLayout in refreshViews.
	 */
	String cpText = "";
	String insText = "";
	/**
	 * Server time as text. refreshViews parses it with DateUtils.parseDate as "now" for the
	 * countdown, so it must be parseable whenever a countdown is computed.
	 */
	String serverTimeStr = "";


	private ScrollRelativeLayout mainScrollLayout;
	private TextView toMaxView;
	TextView maxYieldView;
	
	TextView remindView;
	
	RelativeLayout remindLayout;
	boolean remindMe;

	MyImgScroll imgScroll;
	
	LinearLayout bannerLayout;
	LoadingDialog loadingDialog;
	View contentView;
	XScrollView scrollView;
	ArrayList<ImageView> bannerImages;
	ArrayList<Banner> banners;
	ArrayList<Product> products;
	ArrayList<Notice> notices;
	Product currentProduct;
	
	

	boolean pendingRefresh = false;
	
	private ArrayList<RadioButton> tagButtons;
	
	String extraText = "";
	
	/**
	 * Set true when a load starts. refreshRunnable only loads and reschedules while this is false.
	 */
	boolean refreshing = false;
	boolean loadedOnce = false;
	boolean canBuy = false;
	boolean tipShown = false;
	boolean resumed = false;
	
	/**
	 * Runs on a timer thread. Once the activity is finishing it stops itself; otherwise it
	 * subtracts one second and asks timerHandler to redraw on the UI thread. When the time goes
	 * negative it cancels itself and clears hasRefresh, which stops refreshRunnable from
	 * re-posting. It still sends that last message, so the expired text is drawn.
	 */
	TimerTask countdownTask = new TimerTask() {

		@Override
		public void run() {
			if (MainActivity.this.isFinishing()) {
				this.cancel();
			} else {
				remainingTime = remainingTime - 1000;
				if (remainingTime < 0) {
					this.cancel();
					hasRefresh = false;
				}
				timerHandler.sendEmptyMessage(0);
			}
		}
	};

	Handler handler = new Handler();
	/**
	 * Milliseconds subtracted from remainingTime before it is formatted for display.
	 */
	long serverOffset = 0;
	/**
	 * Periodic reload. If no load is running, it marks one as running, loads, and re-posts itself
	 * 30 seconds later while hasRefresh is true. If a load is still running when it fires, it
	 * neither loads nor re-posts, so the cycle ends until something posts it again.
	 */
	Runnable refreshRunnable = new Runnable() {

		@Override
		public void run() {
			if (!refreshing) {
				refreshing = true;
				loadProducts(1);
				if (hasRefresh) {
					handler.postDelayed(this, 30l * 1000);
				}
				
			}
		}
	};
	
	/**
	 * Takes each whole unit count and subtracts the next larger unit. For example, 90061000 ms
	 * gives lday 1, lhour 25, lmin 1501 and lsecond 90061, so the text is 1天01时01分01秒. Negative
	 * input returns the all-zero text instead.
	 */
	private String formatRemaining(long mills) {
		DecimalFormat decimalFormat = new DecimalFormat();
		decimalFormat.applyPattern("00");
		
		int lday = (int) (mills / (24 * 60 * 60 * 1000));
		int lhour = (int) (mills / (60 * 60 * 1000));
		int lmin = (int) (mills / (60 * 1000));
		int lsecond = (int) (mills / 1000);
		String text = lday + "天" + decimalFormat.format(lhour - (lday*24)) + "时"
				+ decimalFormat.format(lmin - lhour * 60) + "分"
				+ decimalFormat.format(lsecond - lmin * 60) + "秒";
		
		return mills < 0 ? "00天00时00分00秒" : text;
	}
	
	/**
	 * Creates the loading dialog only on the first call. It then signs the main URL with the
	 * current token's access token and secret, puts the signature in the auth header, and sends
	 * the GET. type is passed to ProductsCallBack; every caller here passes 1.
	 */
	private void loadProducts(int type) {
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(this);
			loadingDialog.setContent(null, "加载中，请稍候...");
		}
		FinalHttp finalHttp = new FinalHttp();
		Token token = AppUtils.currentToken(context);
		String url = ApiUrls.getMainUrl();
		AppUtils.addAuthHeader(finalHttp, RequestSigner.sign(url, null, token.getAccessToken(), token.getTokenSecret()));
		finalHttp.get(url, new ProductsCallBack(this, type));
	}
	
	/**
	 * Binds every view once and must run before refreshViews or any listener, since they
	 * dereference these fields and the lists created here. Card views live in a separately
	 * inflated content layout handed to the pull-to-refresh scroll view at the end, so they are
	 * found through contentView rather than the activity.
	 */
	private void initViews() {
		
		closeImg = (ImageView) findViewById(R.id.close_img);
		useButton = (Button) findViewById(R.id.use_img);
		tipsTv = (TextView) findViewById(R.id.tips_tv);
		tipsLayout = (RelativeLayout) findViewById(R.id.tips_rl);
		
		// The tip banner starts hidden; refreshViews shows it only when the tip passes its checks.
		tipsLayout.setVisibility(View.GONE);
		
		selectedIndex = 0;
		
		// scroll view
		scrollView = (XScrollView) findViewById(R.id.xscrollview);

		// 添加内容至加载视图组;下拉刷新;上拉加载
		scrollView.setPullRefreshEnable(true);
		// Only pull-down refresh is used; onLoadMore is empty.
		scrollView.setPullLoadEnable(false);
		scrollView.setAutoLoadEnable(false);
		scrollView.setIXScrollViewListener(this);
		// Label showing when the list was last refreshed, as MM-dd HH:mm.
		scrollView.setRefreshTime(currentTime());

		// 从布局文件中获取动态布局
		contentView = LayoutInflater.from(this).inflate(R.layout.activity_main_content_layout, null);
		
		
		// 顶部banner滚动条
		imgScroll = (MyImgScroll) contentView.findViewById(R.id.myvp);
		
		bannerLayout = (LinearLayout) contentView.findViewById(R.id.vb);
		// 标签按钮
		tagGroup = (RadioGroup) contentView.findViewById(R.id.tag_rg);
		brandLogoView = (ImageView) contentView.findViewById(R.id.icon_img);
		typeIconView = (ImageView) contentView.findViewById(R.id.main_type_img);
		titleView = (TextView) contentView.findViewById(R.id.name_tv);
		yieldLabelView = (TextView) contentView.findViewById(R.id.shouyi_tv);
		termView = (TextView) contentView.findViewById(R.id.main_show_tv1);
		minMoneyView = (TextView) contentView.findViewById(R.id.main_show_tv2);
		yieldView = (TextView) contentView.findViewById(R.id.yield_tv);
		remainingView = (TextView) contentView.findViewById(R.id.remaining_tv);
		remainingDescView = (TextView) contentView.findViewById(R.id.remaining_des_tv);
		remainingLayout = (LinearLayout) contentView.findViewById(R.id.remaining_ll);
		
		buyLayout = (LinearLayout) contentView.findViewById(R.id.buy_btn);
		buyTextView = (TextView) contentView.findViewById(R.id.buy_tv);
		
		tagView = (TextView) contentView.findViewById(R.id.id_tv_tag);
		actView = (TextView) contentView.findViewById(R.id.id_tv_act);
		cpView = (TextView) contentView.findViewById(R.id.id_tv_cp);
		insView = (TextView) contentView.findViewById(R.id.id_tv_ins);
		
		toMaxView = (TextView) contentView.findViewById(R.id.id_tv_to_max);
		maxYieldView = (TextView) contentView.findViewById(R.id.id_tv_max_yield);
		
		insLayout = (LinearLayout) contentView.findViewById(R.id.id_lnlayout_ins);
		
		mainScrollLayout = (ScrollRelativeLayout) contentView.findViewById(R.id.id_srlayout_main);
		
		remindView = (TextView) contentView.findViewById(R.id.id_tv_remind);
		remindLayout = (RelativeLayout) contentView.findViewById(R.id.id_rl_remind);
		
		// The swipe listener is attached only if the content layout contains this view.
		if (mainScrollLayout != null) {
			mainScrollLayout.setScrollListener(new MainScrollListener(this));
		}
		
		infoLayout = (RelativeLayout) contentView.findViewById(R.id.id_relayout_info);
		infoLayout.setOnClickListener(new InfoClickListener(this));
		infoFlipper = (ViewFlipper) contentView.findViewById(R.id.id_vf_info);
		infoXLayout = (LinearLayout) contentView.findViewById(R.id.id_ll_info_x);
		infoXLayout.setOnClickListener(new InfoCloseClickListener(this));

		// 图片容器
		banners = new ArrayList<Banner>();

		products = new ArrayList<Product>();
		tagButtons = new ArrayList<RadioButton>();
		notices = new ArrayList<Notice>();

		// 购买按钮
		buyLayout.setOnClickListener(new BuyClickListener(this));
		
		// 放入当前视图中;
		scrollView.setView(contentView);
	}
	
	
	

	/**
	 * Redraws the card for products[selectedIndex]: tab row, tip banner, buy button state, title,
	 * term, minimum amount, yield, labels, amount-left or countdown text, remind label and status
	 * icon. It replaces buyLayout's click listener by product type, so the listener from initViews
	 * only applies until the first redraw.
	 */
	final void refreshViews() {
		
		// With an empty list but an earlier currentProduct, the card is redrawn from that product.
		if (currentProduct == null && products.size() == 0) {
			return;
		}
		
		// 单个产品不显示标签
		if (products == null || products.size() == 0
				|| products.size() == 1) {
			// A single product needs no tabs.
			tagGroup.setVisibility(View.GONE);
		} else {
			tagGroup.setVisibility(View.VISIBLE);
		}

		tagView.setText("");
		actView.setText("");
		insView.setText("");
		cpView.setText("");
		
		// Tabs are rebuilt on every redraw. Each button's id is its list index, and each uses this
		// activity's onClick.
		tagGroup.removeAllViews();
		tagButtons.clear();
		RadioButton rb;
		Product p;
		for (int i = 0; i < products.size(); i++) {
			p = products.get(i);
			rb = (RadioButton) LayoutInflater.from(context).inflate(R.layout.dy_radio, null);
			// Zero width with weight 1 splits the row evenly among the tabs.
			rb.setLayoutParams(new RadioGroup.LayoutParams(0, RadioGroup.LayoutParams.MATCH_PARENT, 1));
			rb.setId(i);
			rb.setText(p.getTagTitle());
			rb.setOnClickListener(this);
			if (i == selectedIndex) {
				rb.setChecked(true);
			}
			tagGroup.addView(rb);
			tagButtons.add(rb);
		}

		if (products != null && products.size() > 0) {
			// selectedIndex is expected to be below products.size() here.
			currentProduct = products.get(selectedIndex);
		} 
		
		offsetX = 0;
		offsetY = 0;
		
		// canBuy becomes true below only when no amount-left text was set.
		canBuy = false;
		
		
		// The tip shows only with a non-empty id and content, and only when its id has not been
		// saved as closed. dismissTip saves that id.
		if (tip != null && tip.getId() != null && !tip.getId().equals("")
				&& tip.getContent() != null && !tip.getContent().equals("")
				&& !AppUtils.isTipClosed(context, tip.getId())) {
			tipsLayout.setVisibility(View.VISIBLE);
			tipsTv.setText(tip.getContent());
			// The action button appears only with non-empty button text.
			if (tip.getBtText() != null && !tip.getBtText().equals("")) {
				useButton.setVisibility(View.VISIBLE);
				useButton.setText(tip.getBtText());
			} else {
				useButton.setVisibility(View.GONE);
			}
			closeImg.setOnClickListener(new TipCloseClickListener(this));
			tipsLayout.setOnTouchListener(new TipTouchListener(this));
			useButton.setOnClickListener(new TipUseClickListener(this));
		}
		
		
		// Button state by status: 1 is red and enabled; 2 is enabled unless getIsNovice is 0 and
		// getIsCurrUserNovice is 1; 3, 5 and 6 are disabled. Any other status leaves the button as
		// the previous redraw set it.
		if (currentProduct.getStatus() == 1) {
			buyLayout.setBackgroundResource(R.drawable.long_red_btn5);
			buyLayout.setEnabled(true);
			buyTextView.setText("即将开抢");
		} else if (currentProduct.getStatus() == 2) {
			if (currentProduct.getIsNovice() == 0 && currentProduct.getIsCurrUserNovice() == 1) {
				buyLayout.setBackgroundResource(R.drawable.whats_new_start_btn);
				buyLayout.setEnabled(false);
				buyTextView.setText("新手专享");
			} else {
				buyLayout.setBackgroundResource(R.drawable.whats_new_start_btn);
				buyLayout.setEnabled(true);
				if (currentProduct.getType() == 100 || currentProduct.getType() == 101) {
					buyTextView.setText("立即转入");
				} else {
					buyTextView.setText("立即购买");
				}
			}
		} else if (currentProduct.getStatus() == 3) {
			buyLayout.setBackgroundResource(R.drawable.whats_new_start_btn);
			buyLayout.setEnabled(false);
			buyTextView.setText("已抢完");
		} else if (currentProduct.getStatus() == 5) {
			buyLayout.setBackgroundResource(R.drawable.whats_new_start_btn);
			buyLayout.setEnabled(false);
			buyTextView.setText("获得收益中");
		} else if (currentProduct.getStatus() == 6) {
			buyLayout.setBackgroundResource(R.drawable.whats_new_start_btn);
			buyLayout.setEnabled(false);
			buyTextView.setText("已兑付");
		}  
		// The short title falls back to the full title, and a non-empty brand name is prefixed;
		// for example, brand A and title B give A-B.
		String productName = currentProduct.getShortTitle();
		if (productName == null) {
			productName = currentProduct.getTitle();
		}
		
		if (currentProduct.getType() == 101) {
			toMaxView.setVisibility(View.VISIBLE);
			maxYieldView.setVisibility(View.VISIBLE);
		} else {
			toMaxView.setVisibility(View.GONE);
			maxYieldView.setVisibility(View.GONE);
		}
		
		if (currentProduct.getBrandName() != null && !currentProduct.getBrandName().equals("")) {
			productName = currentProduct.getBrandName() + "-" + productName;
		}
		titleView.setText(productName);
		
		String brandUrl = currentProduct.getBrandLogoUrl();
		if (brandUrl != null && !brandUrl.equals("")) {
			brandLogoView.setVisibility(View.VISIBLE);
			bitmapLoader.display(brandLogoView, brandUrl);
		} else {
			brandLogoView.setVisibility(View.GONE);
		}
		
		// A term of 0 shows one fixed label; otherwise the term number and its unit text are
		// joined.
		if (currentProduct.getTerm() == 0) {
			termView.setText("活期");
		} else {
			termView.setText("期限" + currentProduct.getTerm() + currentProduct.getTermType());
		}
		
		// Amounts of 10000 or more are divided by 10000 and shown with the larger unit; for
		// example, 15000 becomes 1.5. Dividing by 10000 always gives a terminating decimal, so
		// divide needs no rounding mode here.
		if (currentProduct.getMinMoney().doubleValue() >= 10000) {
			minMoneyView.setText(currentProduct.getMinMoney().divide(new BigDecimal(10000)).toString()+ "万元起购");
		} else {
			minMoneyView.setText(currentProduct.getMinMoney().toString() + "元起购");
		}
		
		// 年收益
		yieldView.post(yieldPostRunnable);
		
		// Records whether the activity description took actView. If so, the joined tags go to
		// tagView; otherwise they go into actView.
		int hasCard = 0;
		
		if (currentProduct.getActDesc() != null && !"".equals(currentProduct.getActDesc())) {
			actView.setText(currentProduct.getActDesc());
			hasCard = 1;
		} else {
			actView.setText("");
		}
		
		// Joins tag1 to tag3 with " | ", skipping null or empty ones. For example, tag1 X, empty
		// tag2 and tag3 Y give "X | Y".
		String labelText = "";
		
		if (currentProduct.getTag1() != null && !"".equals(currentProduct.getTag1())) {
			labelText = currentProduct.getTag1();
		}
		
		if (currentProduct.getTag2() != null && !"".equals(currentProduct.getTag2())) {
			if ("".equals(labelText)) {
				labelText = currentProduct.getTag2();
			} else {
				labelText += " | " + currentProduct.getTag2();
			}
		}
		
		if (currentProduct.getTag3() != null && !"".equals(currentProduct.getTag3())) {
			if ("".equals(labelText)) {
				labelText = currentProduct.getTag3();
			} else {
				labelText += " | " + currentProduct.getTag3();
			}
		}
		
		
		
		
		
		if (!"".equals(labelText)) {
			if (hasCard != 0) {
				tagView.setText(labelText);
			} else {
				actView.setText(labelText);
			}
		} else {
			tagView.setText("");
		}
		// An empty cpText hides cpView.
		if (!"".equals(cpText)) {
			cpView.setText(cpText);
		} else {
			cpView.setVisibility(View.GONE);
		}
		// A non-empty insText is also stored in the static AppConfig.insText; an empty one hides
		// all of insLayout.
		if (!"".equals(insText)) {
			insView.setText(insText);
			AppConfig.insText = insText;
		} else {
			insLayout.setVisibility(View.GONE);
		}
		
		
		
		// Set to 1 when amount-left text fills remainingView. That suppresses the countdown and
		// the description label, and keeps canBuy false.
		int surplusLabel = 0;
		// Types 1 to 4 share the regular-buy listener and show the amount left when
		// getSurplusMoney is set. Type 4 falls back to a countdown when it is not.
		if (currentProduct.getType() == 1 || currentProduct.getType() == 2
				|| currentProduct.getType() == 3 || currentProduct.getType() == 4) {
			
			yieldLabelView.setText("预期年收益");
			
			if (currentProduct.getSurplusMoney() != null) {
				String tmp = "";
				if (currentProduct.getSurplusMoney().doubleValue() >= 10000) {
					// Divided by 10000 and rounded half-up to two places; for example, 123456
					// gives 12.35.
					tmp = "可购金额:" + currentProduct.getSurplusMoney().divide(new BigDecimal(10000)).setScale(2, BigDecimal.ROUND_HALF_UP).toString()+ "万元";
				} else {
					tmp = "可购金额:" + currentProduct.getSurplusMoney().toString()+ "元";
				}
				if (!"".equals(tmp)) {
					remainingView.setText(tmp);
					surplusLabel = 1;
				}
			}
			
			// The target is the snapping time when status is 1 and that time is set, otherwise the
			// buy-expiry time, both parsed as yyyy-MM-dd HH:mm:ss. For example, a target 60
			// seconds after server time gives remainingTime 60000.
			if (currentProduct.getType() == 4 && surplusLabel == 0) {
				if (currentProduct.getBuyExpiredTime() == null) {
					remainingLayout.setVisibility(View.INVISIBLE);
				} else {
					remainingLayout.setVisibility(View.VISIBLE);
					Long target = AppUtils.parseTime("yyyy-MM-dd HH:mm:ss", (currentProduct.getStatus() == 1 && currentProduct.getSnappingTime() != null) ? currentProduct.getSnappingTime() : currentProduct.getBuyExpiredTime());
					Long nowTime = DateUtils.parseDate(serverTimeStr).getTime();
					remainingTime = target - nowTime;
					remainingView.setText(Html.fromHtml(formatRemaining(remainingTime - serverOffset)));
				}
			}
			buyLayout.setOnClickListener(new RegularBuyClickListener(this));
		} else if (currentProduct.getType() == 100) {
			buyLayout.setOnClickListener(new CurrentBuyClickListener(this));
		} else if (currentProduct.getType() == 101) {
			if (currentProduct.getSurplusMoney() != null) {
				String tmp = "";
				if (currentProduct.getSurplusMoney().doubleValue() >= 10000) {
					tmp = "剩余金额:" + currentProduct.getSurplusMoney().divide(new BigDecimal(10000)).setScale(2, BigDecimal.ROUND_HALF_UP).toString()+ "万元";
				} else {
					tmp = "剩余金额:" + currentProduct.getSurplusMoney().toString()+ "元";
				}
				if (!"".equals(tmp)) {
					remainingView.setText(tmp);
					surplusLabel = 1;
				}
			}
			buyLayout.setOnClickListener(new FloatingBuyClickListener(this));
		} else {
			yieldLabelView.setText("预期年收益");
			buyLayout.setOnClickListener(new OtherBuyClickListener(this));
		}
		
		
		
		
		
		// Applies to every type. Without a buy-expiry time the row is hidden; with one, the
		// countdown is computed only when no amount-left text was set. For type 4 this repeats the
		// calculation above.
		if (currentProduct.getBuyExpiredTime() == null) {
			remainingLayout.setVisibility(View.GONE);
		} else {
			remainingLayout.setVisibility(View.VISIBLE);
			
			if (surplusLabel == 0) {
				Long target = AppUtils.parseTime("yyyy-MM-dd HH:mm:ss", (currentProduct.getStatus() == 1 && currentProduct.getSnappingTime() != null) ? currentProduct.getSnappingTime() : currentProduct.getBuyExpiredTime());
				Long nowTime = DateUtils.parseDate(serverTimeStr).getTime();
				remainingTime = target - nowTime;
				
				remainingView.setText(Html.fromHtml(formatRemaining(remainingTime - serverOffset)));
			}
		}
		
		if (surplusLabel != 0) {
			remainingDescView.setText("");
		} else if (currentProduct.getStatus() == 1) {
			remainingDescView.setText("距开抢时间:");
		} else {
			remainingDescView.setText("剩余时间:");
		}
		
		// Reads isEnabled as set by the status block above; white text is used when the button is
		// disabled or the status is 1.
		if (!buyLayout.isEnabled() || currentProduct.getStatus() == 1) {
			remainingView.setTextColor(Color.WHITE);
			remainingDescView.setTextColor(Color.WHITE);
		} else {
			remainingView.setTextColor(getResources().getColor(R.color.text_main_remain_enabled));
			remainingDescView.setTextColor(getResources().getColor(R.color.text_main_remain_enabled));
		}
		
		if (surplusLabel == 0) {
			canBuy = true;
		}
		
		// Remind status 0 also removes the click listener. Otherwise status 1 sets remindMe true
		// and any other value sets it false. The layout stays invisible in every branch.
		if (currentProduct.getRemindStatus() == 0) {
			remindLayout.setVisibility(View.INVISIBLE);
			remindLayout.setOnClickListener(null);
		} else {
			if (currentProduct.getRemindStatus() == 1) {
				remindView.setText("提醒我");
				remindMe = true;
			} else {
				remindView.setText("取消提醒");
				remindMe = false;
			}
			remindLayout.setVisibility(View.INVISIBLE);
		}
		
		
		
		// Countdown views start hidden and are shown only for statuses 1 and 2. Each status also
		// picks the icon, and status 2 is split by getIsNovice and getSeckill.
		remainingDescView.setVisibility(View.GONE);
		remainingView.setVisibility(View.GONE);
		if (currentProduct.getStatus() == 1) {
			typeIconView.setImageResource(R.drawable.main_daishou_icon);
			remainingDescView.setVisibility(View.VISIBLE);
			remainingView.setVisibility(View.VISIBLE);
		} else if (currentProduct.getStatus() == 2) {
			if (currentProduct.getIsNovice() == 0) {
				typeIconView.setImageResource(R.drawable.main_xinshou_icon);
			} else if (currentProduct.getSeckill() == 0) {
				typeIconView.setImageResource(R.drawable.main_miaosha_icon);
			} else {
				typeIconView.setImageResource(R.drawable.main_zaishou_icon);
			}
			remainingDescView.setVisibility(View.VISIBLE);
			remainingView.setVisibility(View.VISIBLE);
		} else if (currentProduct.getStatus() == 3) {
			typeIconView.setImageResource(R.drawable.main_qiangwan_icon);
		} else if (currentProduct.getStatus() == 4) {
			typeIconView.setImageResource(R.drawable.main_qiangwan_icon);
		} else if (currentProduct.getStatus() == 5) {
			typeIconView.setImageResource(R.drawable.main_shouyizhong_icon);
		} else if (currentProduct.getStatus() == 6) {
			typeIconView.setImageResource(R.drawable.main_yiduifu_icon);
		}
	}
	
	/**
	 * Ends the pull-refresh and load-more states and updates the last-refresh label.
	 */
	final void finishRefresh() {
		scrollView.stopRefresh();
		scrollView.stopLoadMore();
		scrollView.setRefreshTime(currentTime());
	}
	
	@SuppressLint("SimpleDateFormat")
	private String currentTime() {
		return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date());
	}
	
	/**
	 * Hides the banner and saves its id as closed, so refreshViews keeps it hidden on later
	 * redraws. tip must be non-null.
	 */
	final void dismissTip() {
		tipsLayout.setVisibility(View.GONE);
		AppUtils.saveTipClosed(context, tip.getId());
	}
	
	/**
	 * Moves to the next product, wrapping from last to first; with 3 products, index 2 goes to 0.
	 * Does nothing with fewer than two products.
	 */
	final void nextProduct() {
		if (products != null && products.size() > 1) {
			if (selectedIndex >= products.size() - 1) {
				selectedIndex = 0;
			} else {
				selectedIndex++;
			}
			refreshViews();
		}
	}
	
	/**
	 * Index 0 wraps to the last index; otherwise the index steps back by one.
	 */
	final void prevProduct() {
		if (products != null && products.size() > 1) {
			if (selectedIndex <= 0) {
				selectedIndex = products.size() - 1;
			} else {
				selectedIndex--;
			}
			refreshViews();
		}
	}

	@Override
	public void onRefresh() {
		refreshing = true;
		loadProducts(1);
	}

	@Override
	public void onLoadMore() {
		
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 0 with an OK result carries url and title extras, which are opened in the
		// web screen.
		if (requestCode == 0 && resultCode == RESULT_OK) {
			WebLauncher.open(this, data.getStringExtra("url"), data.getStringExtra("title"));
		}
	}

	@Override
	public void onClick(View v) {
		// Only the tab buttons register this listener here, and their ids are list indexes.
		selectedIndex = v.getId();
		refreshViews();
	}
	
	/**
	 * Message 0 redraws the card on the main thread.
	 */
	Handler uiHandler = new Handler() {
		
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				refreshViews();
			}
		}
	};
	
	
	/**
	 * Positive time is formatted. From 0 down to just above -10000 ms a zeroed text is shown, and
	 * at -10000 or below a fixed message; for example, -5000 takes the middle branch. Text turns
	 * white once time runs out.
	 */
	Handler timerHandler = new Handler() {
		
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				if (remainingTime > 0) {
					remainingView.setText(Html.fromHtml(formatRemaining(remainingTime-serverOffset)));
				} else if (remainingTime <= 0 && remainingTime > -10000) {
					remainingView.setText("活期-0天00时00分00秒");
					remainingView.setTextColor(Color.WHITE);
					remainingDescView.setTextColor(Color.WHITE);
				} else if (remainingTime <= -10000) {
					remainingView.setText("购买金额已满，等待满标放款");
					remainingView.setTextColor(Color.WHITE);
					remainingDescView.setTextColor(Color.WHITE);
				}
			}
		}
	};
	
	/**
	 * Gates periodic reloads: refreshRunnable and resumeReceiver reschedule only while this is
	 * true, and countdownTask clears it when its time passes.
	 */
	boolean hasRefresh = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		bitmapLoader = FinalBitmap.create(context);
		
		initViews();
		
		IntentFilter stopFilter = new IntentFilter("DUOYING.TAB1_ONRESUME_ACTION");
		registerReceiver(stopReceiver, stopFilter);
		IntentFilter resumeFilter = new IntentFilter("DUOYING.TAB1_ONRESUME_ACTION");
		registerReceiver(resumeReceiver, resumeFilter);
		
		loadProducts(1);
		
		int width = getResources().getDisplayMetrics().widthPixels;
		int height = width * 120 / 320;
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
		imgScroll.setLayoutParams(layoutParams);
		
	}
	
	@Override
	protected void onDestroy() {
		// Removes any pending periodic reload so it does not run after destruction. Unregister
		// errors are swallowed.
		handler.removeCallbacks(refreshRunnable);
		try {
			unregisterReceiver(stopReceiver);
		} catch (Exception e) {
		}
		super.onDestroy();
	}
	
	/**
	 * Restarts the 30-second reload cycle only when hasRefresh is set.
	 */
	BroadcastReceiver resumeReceiver = new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			if (hasRefresh) {
				handler.postDelayed(refreshRunnable, 30l*1000);
			}
		}
	};
	
	/**
	 * Cancels any pending periodic reload.
	 */
	BroadcastReceiver stopReceiver = new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			handler.removeCallbacks(refreshRunnable);
		}
	};
	
	
	float offsetX = 0;
	float offsetY = 0;
	
	/**
	 * Posted to yieldView so it runs after layout, when getMeasuredWidth is known. The yield is
	 * rounded half-up to one place, so 4.25 gives 4.3%; type 101 shows a range up to getChange250.
	 * The left margin is measured width minus text width minus 160dp.
	 */
	private Runnable yieldPostRunnable = new Runnable() {
	
		@Override
		public void run() {
			StringBuilder expectedText = new StringBuilder(currentProduct.getExpectedYield().setScale(1,BigDecimal.ROUND_HALF_UP).toString());
			if (currentProduct.getType() == 101) {
				expectedText.append(" - ");
				expectedText.append(currentProduct.getChange250().setScale(1,BigDecimal.ROUND_HALF_UP).toString());
				expectedText.append("%");
			} else {
				expectedText.append("%");
			}
			
			yieldView.setText(expectedText.toString());
			
			Rect tempExpectedBounds = new Rect();
			TextPaint tempExpectedPaint = yieldView.getPaint();
			tempExpectedPaint.getTextBounds(yieldView.getText().toString(), 0, yieldView.getText().toString().length(), tempExpectedBounds);
			RelativeLayout.LayoutParams tempExpectedLayoutParams = (android.widget.RelativeLayout.LayoutParams) yieldView.getLayoutParams();
			tempExpectedLayoutParams.leftMargin = (int) (yieldView.getMeasuredWidth() - tempExpectedBounds.width() - AppUtils.dip2px(MainActivity.this, 160));
		}
	};
	
	ViewFlipper infoFlipper;
	
	private LinearLayout infoXLayout;
	
	@Override
	protected void onPause() {
		super.onPause();
		if (infoLayout != null && infoLayout.getVisibility() == View.VISIBLE) {
			if (infoFlipper != null && infoFlipper.getChildCount() > 1) {
				if (infoFlipper.isAutoStart() && infoFlipper.isFlipping()) {
					infoFlipper.stopFlipping();
				}
			}
		}
	}
	
	@Override
	protected void onRestart() {
		imgScroll.startTimer();
		System.out.println("onRestart");
		super.onRestart();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if (infoLayout != null && infoLayout.getVisibility() == View.VISIBLE) {
			if (infoFlipper != null && infoFlipper.getChildCount() > 1) {
				if (infoFlipper.isAutoStart() && !infoFlipper.isFlipping()) {
					infoFlipper.startFlipping();
				}
			}
		}
	}
	
	@Override
	protected void onStop() {
		imgScroll.stopTimer();
		super.onStop();
	}
}
