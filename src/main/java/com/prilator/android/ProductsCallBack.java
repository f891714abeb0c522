/*
 * Handles the home screen's product answer: it writes everything into MainActivity's fields and
 * leaves the drawing to refreshViews. done() runs first on both success and failure, so the
 * pull-to-refresh and the loading dialog end even when the body is bad. Lighter loads keep the
 * banner and notices already on show. The countdown timer and the polling are started from this
 * callback only on the first successful load.
 */
package com.prilator.android;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.prilator.afinal.FinalBitmap;
import com.prilator.afinal.http.AjaxCallBack;
import com.prilator.model_new.Banner;
import com.prilator.model_new.DYTip;
import com.prilator.model_new.Notice;
import com.prilator.model_new.Product;
import com.prilator.util.StringUtils;
import com.prilator.util.WebLauncher;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The earlier home's answer ({"result": {items, tip, insText, banners, notices, serverTime}}, an
 * error {"note": message}): fills the banner (a tap opens the picture's page), the notice bar, the
 * featured products with their tags, the tip and the insurance note, then draws the chosen
 * product. When the first load has a product that counts down (see countsDown), the one-second
 * countdown timer and the 30 s polling start; the timer ticks the screen's countdown while the
 * product on show counts down. type is the kind of load the screen asked for (1: the whole page,
 * with the banner and the notices).
 */
class ProductsCallBack extends AjaxCallBack<String> {

	private final MainActivity activity;
	/**
	 * 1 rebuilds the banner and notices too; any other value refreshes only the products, the tip
	 * and the texts.
	 */
	private final int type;

	ProductsCallBack(MainActivity activity, int type) {
		this.activity = activity;
		this.type = type;
	}

	@Override
	public void onSuccess(String t) {
		done();
		JSONObject answer;
		try {
			answer = JSON.parseObject(t);
		} catch (RuntimeException e) {
			answer = null;
		}
		// Any note counts as an error, even next to a result; an empty note falls back to the
		// general failure text.
		if (answer == null || answer.containsKey("note") || answer.getJSONObject("result") == null) {
			Toast.makeText(activity, answer == null || StringUtils.isEmpty(answer.getString("note"))
					? "加载失败，请稍后再试" : answer.getString("note"), Toast.LENGTH_SHORT).show();
			return;
		}
		JSONObject result = answer.getJSONObject("result");
		List<Product> items = JSON.parseArray(String.valueOf(result.getJSONArray("items")), Product.class);
		// The list is refilled in place, so views holding it see the new products.
		activity.products.clear();
		if (items != null) {
			activity.products.addAll(items);
		}
		// The chosen index is kept across loads unless the list has shrunk below it; e.g. index 3
		// with 2 products falls back to 0.
		if (activity.selectedIndex >= activity.products.size()) {
			activity.selectedIndex = 0;
		}
		activity.tip = result.getObject("tip", DYTip.class);
		// Missing texts become empty strings, so refreshViews gets "" rather than null for these
		// two fields.
		activity.insText = result.getString("insText") == null ? "" : result.getString("insText");
		activity.serverTimeStr = result.getString("serverTime") == null ? "" : result.getString("serverTime");
		if (type == 1) {
			showBanners(JSON.parseArray(String.valueOf(result.getJSONArray("banners")), Banner.class));
			showNotices(JSON.parseArray(String.valueOf(result.getJSONArray("notices")), Notice.class));
		}
		// Drawn only after every field, and on a type 1 load the banner and notices, has been set
		// from this answer.
		activity.refreshViews();
		// loadedOnce is checked before it is set below, so only the first successful load can
		// start the timer and the polling.
		if (!activity.loadedOnce && hasCountdown(activity.products)) {
			activity.hasRefresh = true;
			// A daemon timer, so it does not keep the process alive; it first fires after 1000 ms
			// and then every 1000 ms.
			new Timer(true).schedule(new TimerTask() {
				@Override
				public void run() {
					// The screen's countdown stops the polling when it passes zero.
					if (activity.isFinishing() || !activity.hasRefresh) {
						cancel();
					} else if (activity.currentProduct != null && countsDown(activity.currentProduct)) {
						activity.countdownTask.run();
					}
				}
			}, 1000, 1000);
			// Only the first run is posted here; any repeat is left to refreshRunnable.
			activity.handler.postDelayed(activity.refreshRunnable, 30L * 1000);
		}
		// Set even when no product counts down, so if the first load has none, a later load with a
		// counting product does not start the timer from here.
		activity.loadedOnce = true;
	}

	/** Whether a product counts down to its sale or to the end of it. */
	private static boolean hasCountdown(List<Product> products) {
		for (Product product : products) {
			if (countsDown(product)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Whether the screen shows the product's countdown: it has a buy end time, and no amount left
	 * stands in the countdown's place (types 1-4 and 101 with a surplusMoney show that amount).
	 */
	private static boolean countsDown(Product product) {
		int type = product.getType();
		// For example, type 2 with a surplusMoney shows the amount, so it does not count down even
		// with a buy end time; type 5 with both fields does count down.
		boolean amount = product.getSurplusMoney() != null && (type >= 1 && type <= 4 || type == 101);
		return product.getBuyExpiredTime() != null && !amount;
	}

	@Override
	public void onFailure(Throwable t, String strMsg) {
		done();
		Toast.makeText(activity, "加载失败，请检查您的网络或稍后再试", Toast.LENGTH_SHORT).show();
	}

	private void done() {
		// Cleared before any parsing, so a bad body cannot leave the refreshing state on.
		activity.refreshing = false;
		activity.finishRefresh();
		if (activity.loadingDialog != null) {
			activity.loadingDialog.dismissLoading();
		}
	}

	private void showBanners(List<Banner> banners) {
		activity.banners.clear();
		if (banners != null) {
			activity.banners.addAll(banners);
		}
		// A new list on each rebuild, so the image views of an earlier load are dropped rather
		// than added to.
		activity.bannerImages = new ArrayList<ImageView>();
		List<View> pages = new ArrayList<View>();
		// One loader serves all the banner pictures of this load.
		FinalBitmap loader = FinalBitmap.create(activity);
		for (final Banner banner : activity.banners) {
			ImageView image = new ImageView(activity);
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			image.setContentDescription(banner.getTitle());
			loader.display(image, banner.getImgUrl());
			// The banner is captured for the tap; a banner with no link ignores taps.
			image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!StringUtils.isEmpty(banner.getLinkUrl())) {
						WebLauncher.open(activity, banner.getLinkUrl(), banner.getTitle());
					}
				}
			});
			activity.bannerImages.add(image);
			pages.add(image);
		}
		// Restarts the scroller at the first page with the new images.
		activity.imgScroll.start(pages, 0, activity.bannerLayout);
	}

	private void showNotices(List<Notice> notices) {
		activity.notices.clear();
		if (notices != null) {
			activity.notices.addAll(notices);
		}
		// The old notice views are removed before the new ones are added, so reloads do not stack
		// them.
		activity.infoFlipper.removeAllViews();
		for (Notice notice : activity.notices) {
			TextView text = new TextView(activity);
			text.setText(notice.getTitle());
			text.setSingleLine(true);
			text.setTextSize(13);
			text.setTextColor(0xFF666666);
			text.setGravity(android.view.Gravity.CENTER_VERTICAL);
			activity.infoFlipper.addView(text);
		}
		activity.infoLayout.setVisibility(activity.notices.isEmpty() ? View.GONE : View.VISIBLE);
		// Flipping starts only with two or more notices and only when it is not already running,
		// so a reload does not restart it; a single notice stays still.
		if (activity.notices.size() > 1 && !activity.infoFlipper.isFlipping()) {
			activity.infoFlipper.startFlipping();
		}
	}
}
