package com.prilator.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import com.prilator.android.BaseActivity;
import com.prilator.android.HomeActivity;
import com.prilator.android.R;
import com.prilator.android.auth.BankListActivity;
import com.prilator.android.auth.BindBankCardActivity;
import com.prilator.android.common.GDSearchActivity;
import com.prilator.android.detail.DBProductActivity;
import com.prilator.android.detail.DQDetailActivity;
import com.prilator.android.detail.DocListActivity;
import com.prilator.android.detail.GDAgreeActivity;
import com.prilator.android.detail.GDDetailActivity;
import com.prilator.android.detail.GDDocListActivity;
import com.prilator.android.discovery.CommentShareActivity;
import com.prilator.android.discovery.PhotoViewActivity;
import com.prilator.android.more.ContactUsActivity;
import com.prilator.android.more.SuggestActivity;
import com.prilator.android.more.VersionInfoActivity;
import com.prilator.android.order.CommonProductBuyActivity;
import com.prilator.android.passport.FindActivity;
import com.prilator.android.passport.LoginActivity;
import com.prilator.android.passport.SetPasswordActivity;
import com.prilator.android.pay.ChinaPayActivity;
import com.prilator.android.pay.MorePaymentActivity;
import com.prilator.android.pay.RechargeActivity;
import com.prilator.android.pay.WithdrawActivity;
import com.prilator.android.product.smart.SmartDetailActivity;
import com.prilator.android.product.smart.SmartDocListActivity;
import com.prilator.android.product.smart.SmartPeriodListActivity;
import com.prilator.android.product.smart.SmartProductActivity;
import com.prilator.android.product.smart.SmartRedeemActivity;
import com.prilator.android.product.smart.SmartRedeemCalendarActivity;
import com.prilator.android.product.smart.SmartRedeemDateActivity;
import com.prilator.android.result.CommonResultActivity;
import com.prilator.android.settings.AccountSettingActivity;
import com.prilator.android.settings.ConsigneeDetailActivity;
import com.prilator.android.settings.ConsigneeListActivity;
import com.prilator.android.settings.LockActivity;
import com.prilator.android.settings.ProfileSettingActivity;
import com.prilator.android.treasure.CoinHomeActivity;
import com.prilator.android.treasure.CommonOrderListActivity;
import com.prilator.android.treasure.CouponListActivity;
import com.prilator.android.treasure.DBDetailActivity;
import com.prilator.android.treasure.FinanceDetailActivity;
import com.prilator.android.treasure.MessageDetailActivity;
import com.prilator.android.treasure.MoneyChangeListActivity;
import com.prilator.android.treasure.MsgActivity;
import com.prilator.android.treasure.OptimalListActivity;
import com.prilator.android.treasure.OrderBatchRedeemActivity;
import com.prilator.android.treasure.TotalEarningListActivity;
import com.prilator.android.treasure.TradeRecordActivity;
import com.prilator.android.treasure.TreasureDetailActivity;
import com.prilator.android.treasure.UnderwayEarningListActivity;
import com.prilator.android.web.WebBrowser;
import com.prilator.android.yuecun.YecAccountActivity;
import com.prilator.android.yuecun.YecEarningListActivity;
import com.prilator.android.yuecun.YecIntoFirstActivity;
import com.prilator.android.yuecun.YecMoneyChangeActivity;
import com.prilator.android.yuecun.YecOutActivity;
import com.prilator.android.yuecun.YecSettingActivity;
import com.prilator.android.yuecun.YecToPlusActivity;
import com.prilator.common.ApiUrls;
import com.prilator.common.AppConstants;
import com.prilator.eventbus.ChangeDiscoveryEvent;
import com.prilator.eventbus.ChangeFragEvent;
import com.prilator.eventbus.ChangeProductsEvent;
import com.prilator.eventbus.OrderBatchRedeemSelectedEvent;
import com.prilator.eventbus.WebGoBackEvent;
import com.prilator.format.OrderHelper;
import com.prilator.format.ProductViewBinder;
import com.prilator.model.BankCard;
import com.prilator.model.ChinaPayOrder;
import com.prilator.model.Coupon;
import com.prilator.model.DyResultFinal;
import com.prilator.model.Message;
import com.prilator.model.NetProduct;
import com.prilator.model.PaymentModel;
import com.prilator.model.PhotoView;
import com.prilator.model.SmartRedeemDateModel;
import com.prilator.model.SmartRedeemModel;
import com.prilator.view.DyPopup.CustomerServicePopupWindow;
import com.prilator.view.DyPopup.DialogPopupWindow;
import com.prilator.view.DyPopup.SharePopupWindow;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.greenrobot.eventbus.EventBus;

/**
 * 
 * 路由相关
 * 
 */

public class UrlRouter {
	/**
	 * ------------------------------------应用协议跳转---------------------------------------
	 */
	public static void routeUrl(Activity activity, String url) {
		// Same as routeUrlWithBackPage with an empty title and backPage 0; a web address then
		// opens in WebBrowser with an empty "title" extra.
		routeUrlWithBackPage(activity, url, "", 0);
	}

	public static void routeUrlWithTitle(Activity activity, String url,
			String title) {
		// Used by the routes below that open a fixed web page, so the page gets a readable title;
		// backPage stays 0.
		routeUrlWithBackPage(activity, url, title, 0);
	}

	/**
	 * Routes one string. Any exception from parsing or launching is caught and printed, so a bad
	 * route does nothing instead of crashing the caller. Null or empty input is ignored.
	 */
	public static void routeUrlWithBackPage(Activity activity, String url,
			String title, int backPage) {
		if (!StringUtils.isEmpty(url)) {
			LogUtils.print(url);
			try {
				if (url.contains("duoying://")) {// 匹配应用协议
					if (url.contains("jp/index")) {
						activity.startActivity(new Intent(activity,
								HomeActivity.class));
						ChangeFragEvent fragEvent = new ChangeFragEvent(0);
						EventBus.getDefault().post(fragEvent);
					} else if (url.contains("jp/login")) {
						// String.split treats the placeholder as a regular expression; the text
						// after the first placeholder is passed to the login screen as "url", and
						// requestCode 0 is used either way.
						String[] array = url
								.split(AppConstants.underscorePlaceholder);
						if (array.length >= 2) {
							Bundle bundle = new Bundle();
							bundle.putString("url", array[1]);
							openLoginForResult(activity, bundle, 0);
						} else {
							openLoginForResult(activity, 0);
						}
					} else if (url.contains("jp/bindbankcard")) {
						openBindBankCard(activity, null);
					} else if (url.contains("jp/contactus")) {
						CustomerServicePopupWindow popupWindow = new CustomerServicePopupWindow(
								activity);
						popupWindow.showPopupWindow();
					} else if (url.contains("jp/goods/")) {
						String subUrl = url.substring(url
								.indexOf("/goods/")
								+ "/goods/".length());
						String[] array = subUrl.split("/");
						// Only one or two segments do anything; three or more fall through
						// silently, and a non-numeric segment throws NumberFormatException, which
						// the outer catch swallows.
						if (array.length == 1) {
							activity.startActivity(new Intent(activity,
									HomeActivity.class));
							EventBus.getDefault().post(
									new ChangeProductsEvent(Integer
											.parseInt(array[0]), -1));
						} else if (array.length == 2) {
							activity.startActivity(new Intent(activity,
									HomeActivity.class));
							EventBus.getDefault().post(
									new ChangeProductsEvent(Integer
											.parseInt(array[0]), Integer
											.parseInt(array[1])));
						}
					} else if (url.contains("jp/discovery/")) {
						// The id is whatever follows the last "/", so "jp/discovery/42" shows
						// article 42, while "jp/discovery/" yields an empty string and is skipped
						// by the check below.
						String articleId = url.substring(url.lastIndexOf("/") + 1);
						if (!StringUtils.isEmpty(articleId) && StringUtils.isNumeric(articleId)) {
							// Both events are plain posts made right after startActivity, so only
							// subscribers already registered at that moment receive them.
							activity.startActivity(new Intent(activity, HomeActivity.class));
							Bundle cateBundle = new Bundle();
							cateBundle.putInt("id", Integer.parseInt(articleId));
							EventBus.getDefault().post(new ChangeFragEvent(2, cateBundle));
							EventBus.getDefault().post(new ChangeDiscoveryEvent(Integer.parseInt(articleId)));
						}
					} else if (url.contains("jp/fortune/center")) {
						activity.startActivity(new Intent(activity,
								HomeActivity.class));
						ChangeFragEvent fragEvent = new ChangeFragEvent(3);
						EventBus.getDefault().post(fragEvent);
					} else if (url.contains("jp/fortune/message/")) {
						// This branch must stay before the bare "jp/fortune/message" branch, which
						// would otherwise catch it. An empty or non-numeric tail throws, and the
						// outer catch swallows it.
						openMessageDetailById(activity, Integer.parseInt(url.substring(url.lastIndexOf("/") + 1)));
					} else if (url.contains("jp/fortune/message")) {
						openMsg(activity);
					} else if (url.contains("jp/fortune/daily")) {
						// Page 1 of the message screen; the bare message route opens page 0
						// through openMsg.
						openMsgPage(activity, 1);
					} else if (url.contains("jp/fortune/amount")) {
						openTreasureDetail(activity);
					} else if (url.contains("jp/fortune/cumtotalincome")) {
						openTotalEarningList(activity, 0, false);
					} else if (url.contains("jp/fortune/comingtotalincome")) {
						openUnderwayEarnings(activity);
					} else if (url.contains("jp/fortune/recharge")) {
						openRecharge(activity);
					} else if (url.contains("jp/fortune/withdraw")) {
						openWithdraw(activity);
					} else if (url.contains("jp/fortune/bank")) {
						openAccountSetting(activity, true);
					} else if (url.contains("jp/fortune/list/trade")) {
						activity.startActivity(new Intent(activity,
								TradeRecordActivity.class));
					} else if (url.contains("jp/fortune/assessment")) {
						// The question page is an ordinary web address, so the recursive call
						// takes the non-app path and opens it in WebBrowser with the
						// string-resource title.
						routeUrlWithTitle(activity, ApiUrls.riskEvaluationUrl,
								activity.getString(R.string.title_risk_evaluation));
					} else if (url.contains("jp/fortune/dyb")) {
						openCoinHome(activity, false);
					} else if (url.contains("jp/fortune/coupon")) {
						openCouponList(activity, 0);
					} else if (url.contains("jp/help")) {
						routeUrlWithTitle(activity, ApiUrls.getHelpCenterUrl(),
								"帮助中心");
					} else if (url.contains("jp/onlineservice")) {
						openQqService(activity);
					} else if (url
							.contains("jp/share/platform/v1")
							&& url.contains(AppConstants.underscorePlaceholder)) {
						// Segments after the split are [1] the share content and [2] a numeric
						// limit; fewer than three segments or a non-numeric [2] does nothing.
						String[] array = url
								.split(AppConstants.underscorePlaceholder);
						if (array.length >= 3 && StringUtils.isNumeric(array[2])) {
							// Byte.parseByte accepts only -128..127; a larger number throws and
							// the outer catch ends the route.
							byte limit = Byte.parseByte(array[2]);
							// Query parameters are used only when a "?" comes before the first
							// placeholder and an "&" appears anywhere. The text between them is
							// split on "&" and the popup is opened in mode 5; otherwise mode 3
							// without parameters.
							if (url.contains("?") && url.indexOf("?") < url.indexOf(AppConstants.underscorePlaceholder)
									&& url.contains("&")) {
								String temp = url.substring(url.indexOf("?") + 1,
										url.indexOf(AppConstants.underscorePlaceholder));
								String[] array_sp_platform_params = temp.split("&");
								SharePopupWindow sharePopupWindow = new SharePopupWindow(
										activity, 5, array[1],
										array_sp_platform_params, limit);
								sharePopupWindow.showPopupWindow();
							} else {
								SharePopupWindow sharePopupWindow = new SharePopupWindow(
										activity, 3, array[1], limit);
								sharePopupWindow.showPopupWindow();
							}

						}
					} else if (url.contains("jp/share/wx")
							&& url.contains(AppConstants.underscorePlaceholder)) {
						// No length check here: a string with nothing after the placeholder throws
						// ArrayIndexOutOfBoundsException, which the outer catch swallows.
						String[] array = url
								.split(AppConstants.underscorePlaceholder);
						SharePopupWindow sharePopupWindow = new SharePopupWindow(
								activity, 3, array[1]);
						sharePopupWindow.showPopupWindow();
					} else if (url.contains("jp/share/platform")
							&& url.contains(AppConstants.underscorePlaceholder)) {
						// Same parameter rule as the v1 branch but without a limit. Both must stay
						// before the bare "jp/share" branch, which would also match them.
						if (url.contains("?") && url.indexOf("?") < url.indexOf(AppConstants.underscorePlaceholder)
								&& url.contains("&")) {
							String temp = url.substring(url.indexOf("?") + 1,
									url.indexOf(AppConstants.underscorePlaceholder));
							String[] array_sp_platform_params = temp.split("&");
							SharePopupWindow sharePopupWindow = new SharePopupWindow(
									activity, 5,
									url.split(AppConstants.underscorePlaceholder)[1],
									array_sp_platform_params);
							sharePopupWindow.showPopupWindow();
						} else {
							SharePopupWindow sharePopupWindow = new SharePopupWindow(
									activity, 3,
									url.split(AppConstants.underscorePlaceholder)[1]);
							sharePopupWindow.showPopupWindow();
						}
					} else if (url.contains("jp/share")
							&& url.contains(AppConstants.underscorePlaceholder)) {
						// The generic share branch opens the popup in mode 1 with the text after
						// the first placeholder.
						String s = url.split(AppConstants.underscorePlaceholder)[1];
						SharePopupWindow sharePopupWindow = new SharePopupWindow(activity, 1, s);
						sharePopupWindow.showPopupWindow();
					} else if (url.contains("jp/store/comment")) {
						new SharePopupWindow(activity, 2, null).showPopupWindow();
					} else if (url.contains("jp/givemeencourage")) {
						SharePopupWindow sharePopupWindow = new SharePopupWindow(activity, 2, null);
						sharePopupWindow.showPopupWindow();
					} else if (url.contains("jp/focusus")) {
						// Copies the text to the clipboard and tries to launch the external app
						// directly, without the confirmation dialog that showWeChatFollowDialog
						// shows.
						copyWeChatAndLaunch(activity);
					} else if (url.contains("jp/aboutus")) {
						routeUrlWithTitle(activity, ApiUrls.aboutUrl,
								activity.getString(R.string.more_gywm));
					} else if (url.contains("jp/fortune/yuecun/in")) {
						// The "in" and "out" branches must stay before the bare
						// "jp/fortune/yuecun" branch, which would otherwise catch both.
						openYecIntoFirst(activity);
					} else if (url.contains("jp/fortune/yuecun/out")) {
						openYecOut(activity);
					} else if (url.contains("jp/yuecun/update")) {
						openYecToPlus(activity);
					} else if (url.contains("jp/fortune/yuecun")) {
						openYecAccount(activity);
					} else if (url.contains("jp/product/guide")) {
						openWebBrowser(activity, title, ApiUrls.newbieGuideUrl,
								backPage);
					} else if (url.contains("jp/share/order/")) {
						// Only reached when the string has no placeholder, since otherwise the
						// earlier "jp/share" branch takes it. Decoding first turns percent-encoded
						// segments back into text; if decoding fails, the raw string is used.
						try {
							url = URLDecoder.decode(url, "utf-8");
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
						String temp = url.substring(url
								.indexOf("/share/order/")
								+ "/share/order/".length());
						String[] tempArray = temp.split("/");
						// Exactly two segments are needed, e.g. "jp/share/order/55/10" opens the
						// comment share with id "55" and award "10"; any other count does nothing.
						if (tempArray != null && tempArray.length == 2) {
							openCommentShare(activity, tempArray[0],
									tempArray[1]);
						}
					} else if (url.contains("jp/settings/list/consignee")) {
						openConsigneeList(activity);
					} else if (url.contains("jp/page")) {
						// The text after the first placeholder is the address to open in
						// WebBrowser, keeping the caller's title and backPage.
						String[] array = url
								.split(AppConstants.underscorePlaceholder);
						if (array.length >= 2) {
							openWebBrowser(activity, title, array[1], backPage);
						}
					} else if (url.contains("jp/browser")) {// 用系统浏览器打开的协议
						String[] array = url.split(AppConstants.underscorePlaceholder);
						if (array.length >= 2) {
							openUrlInBrowser(activity, array[1]);
						}
					} else if (url.contains("jp/profile")) {
						openProfileSetting(activity);
					} else if (url.contains("jp/goback")) {//跳转到上个webview页面
						// Only posts the event; whatever subscribes to WebGoBackEvent handles the
						// navigation.
						EventBus.getDefault().post(new WebGoBackEvent());
					} else if (url.contains("jp/file")) {//打开文件的协议
						String[] array = url.split(AppConstants.underscorePlaceholder);
						if (array.length >= 2) {
							AppUtils.openFile(activity, array[1]);
						}
					} else if (url.contains("jp/fortune/smart/order/redeem/cancel/")) {//取消赎回
						// Must stay before the plain redeem branch below, which also matches this
						// prefix. The order id is the text after the last "/".
						String orderId = url.substring(url.lastIndexOf("/") + 1);
						OrderHelper.getInstance().submitOrderWithCheck(activity, Integer.parseInt(orderId), 1);
					} else if (url.contains("jp/fortune/smart/order/redeem")) {//智能产品赎回
						// The order id is read from after the last "/", e.g. ".../order/redeem/88"
						// opens redeem for order 88.
						openSmartRedeem(activity, Integer.parseInt(url.substring(url.lastIndexOf("/") + 1)));
					} else if (url.contains("jp/fortune/moneychange/list")) {// 资金明细
						// The asset type after the placeholder must parse as an int, otherwise the
						// route is dropped by the outer catch.
						String[] array = url.split(AppConstants.underscorePlaceholder);
						if (array.length >= 2) {
							openMoneyChangeList(activity, Integer.parseInt(array[1]));
						}
					} else if (url.contains("jp/bank/list")) {//银行卡列表
						openBankList(activity);
					} else if (url.contains("jp/doc/dq")) {//定期文档
						String[] array = url.split(AppConstants.underscorePlaceholder);
						if (array.length >= 2) {
							openDocList(activity, Integer.parseInt(array[1]));
						}
					} else if (url.contains("jp/doc/smart")) {//智能理财文档
						String[] array = url.split(AppConstants.underscorePlaceholder);
						if (array.length >= 2) {
							openSmartDocList(activity, Integer.parseInt(array[1]));
						}
					} else if (url.contains("jp/close")) {
						// Finishes the Activity that asked for the route, e.g. a web page closing
						// itself.
						activity.finish();
					} else if (url.contains("jp/product/detail/v1")) {
						// 分段: [1]类型 [2]子类型 [3]产品id [4]ctype [5]cid
						String[] array = url.split(AppConstants.underscorePlaceholder);
						// With six or more segments, e.g. type 1, subtype 101, product 9, ctype 2
						// and cid 5, the call is openProductByType(1, 101, 9, -1, 2, 5); segments
						// [4] and [5] become the "ctype" and "cid" extras. The couponId argument
						// is always -1 here.
						if (array.length >= 6) {
							openProductByType(activity,
									Integer.valueOf(Integer.parseInt(array[1])),
									Integer.valueOf(Integer.parseInt(array[2])),
									Integer.parseInt(array[3]), -1,
									Integer.parseInt(array[4]),
									Integer.parseInt(array[5]));
						} else if (array.length >= 4) {
							// Four or five segments give the product only, with all coupon values
							// -1; fewer than four do nothing.
							openProductByType(activity,
									Integer.valueOf(Integer.parseInt(array[1])),
									Integer.valueOf(Integer.parseInt(array[2])),
									Integer.parseInt(array[3]), -1, -1, -1);
						}
					} else if (url.contains("jp/fortune/order/list")
							&& url.contains(AppConstants.underscorePlaceholder)) {
						// Needs a numeric segment after the first placeholder; otherwise nothing
						// opens.
						String[] array = url.split(AppConstants.underscorePlaceholder);
						if (array.length > 1 && StringUtils.isNumeric(array[1])) {
							// Example: "jp/fortune/order/list?2", then the placeholder, then "201"
							// gives sub type 201. The parent type from getYieldCategory(201) is
							// then replaced by 2, because the number after "?" in the first
							// segment wins when it is numeric.
							int productSubType = Integer.parseInt(array[1]);
							int productParentType = ProductViewBinder.getInstance().
									getYieldCategory(productSubType);
							// "?"后带的数字优先作为父类型
							if (array[0].contains("?")) {
								String productParentTypeStr = array[0].substring(array[0]
										.indexOf("?") + 1);
								if (StringUtils.isNumeric(productParentTypeStr)) {
									productParentType = Integer
											.parseInt(productParentTypeStr);
								}
							}
							openCommonOrderList(activity, productParentType,
									productSubType);
						}
					} else if (url.contains("jp/order/detail/v1")) {
						// 分段: [1]订单类型 [2]子类型 [3]订单id
						String[] array = url.split(AppConstants.underscorePlaceholder);
						if (array.length >= 4) {
							// Order type 1 opens the finance detail with segment [2] as yield type
							// (105 selects DBDetailActivity there). Any other type opens the smart
							// detail and ignores [2].
							if (Integer.parseInt(array[1]) == 1) {
								openFinanceDetail(activity, Integer.parseInt(array[3]), Integer.valueOf(Integer.parseInt(array[2])));
							} else {
								openSmartDetail(activity, Integer.parseInt(array[3]));
							}
						}
					}
				} else {
					// Any string without the app scheme, including plain http(s) addresses, is
					// shown in the in-app WebBrowser.
					openWebBrowser(activity, title, url, backPage);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * WebBrowser reads "title", "url" and "backPage"; a null title or url is passed through as is.
	 */
	private static void openWebBrowser(Activity activity, String title,
									   String url, int backPage) {
		Intent intent = new Intent(activity, WebBrowser.class);
		intent.putExtra("title", title);
		intent.putExtra("url", url);
		intent.putExtra("backPage", backPage);
		activity.startActivity(intent);
	}

	/**
	 * The bundle's entries are copied as extras only when it is non-null; the result comes back to
	 * the caller under requestCode.
	 */
	public static void openLoginForResult(Activity activity,
			Bundle bundle, int requestCode) {
		Intent intent = new Intent(activity, LoginActivity.class);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		activity.startActivityForResult(intent, requestCode);
	}

	public static void openLoginForResult(Activity activity,
			int requestCode) {
		openLoginForResult(activity, null, requestCode);
	}

	public static void openHome(Activity activity) {
		activity.startActivity(new Intent(activity, HomeActivity.class));
	}

	public static void openFind(Activity activity, String mobile,
			int requestCode) {
		Intent intent = new Intent(activity, FindActivity.class);
		intent.putExtra("mobile", mobile);
		activity.startActivityForResult(intent, requestCode);
	}

	public static void openSetPassword(Activity activity, String mobile) {
		Intent intent = new Intent(activity, SetPasswordActivity.class);
		intent.putExtra("mobile", mobile);
		// Request code 14 is fixed, so the caller must check for 14 in onActivityResult.
		activity.startActivityForResult(intent, 14);
	}

	public static void openMsg(Activity activity) {
		openMsgPage(activity, 0);
	}

	/**
	 * defaultPage selects the page MsgActivity starts on; openMsg uses 0 and the daily route uses
	 * 1.
	 */
	public static void openMsgPage(Activity activity, int defaultPage) {
		Intent intent = new Intent(activity, MsgActivity.class);
		intent.putExtra("defaultPage", defaultPage);
		activity.startActivity(intent);
	}

	public static void openRecharge(Activity activity) {
		activity.startActivity(new Intent(activity, RechargeActivity.class));
	}

	public static void openWithdraw(Activity activity) {
		activity.startActivity(new Intent(activity, WithdrawActivity.class));
	}

	public static void openBindBankCard(Activity activity, BankCard bankCard) {
		openBindBankCardWithAmount(activity, bankCard, null);
	}

	public static void openBindBankCardWithAmount(Activity activity,
			BankCard bankCard, String amount) {
		openBindBankCardWithOrder(activity, bankCard, amount, null);
	}

	/**
	 * All bind-card entry points end here with request code 2. Each optional value is added only
	 * when present, so the screen can tell a plain bind from a recharge or a frozen-order flow by
	 * which extras exist.
	 */
	public static void openBindBankCardWithOrder(Activity activity,
			BankCard bankCard, String amount, String orderId) {
		Intent intent = new Intent(activity, BindBankCardActivity.class);
		if (StringUtils.isNotEmpty(amount)) {
			intent.putExtra("rechargeAmount", amount);
		}
		// A card is passed only when its status is not 0; a status-0 card is treated like no card.
		if (bankCard != null && bankCard.getStatus() != 0) {
			intent.putExtra("bankCard", bankCard);
		}
		if (StringUtils.isNotEmpty(orderId)) {
			intent.putExtra("freezeOrderId", orderId);
		}
		activity.startActivityForResult(intent, 2);
	}

	/**
	 * Both bank-list helpers share request code 3 and differ only in "needChoose", which the list
	 * reads to decide whether picking a card returns a result.
	 */
	public static void openBankListToChoose(Activity activity) {
		Intent intent = new Intent(activity, BankListActivity.class);
		intent.putExtra("needChoose", true);
		activity.startActivityForResult(intent, 3);
	}

	public static void openBankList(Activity activity) {
		Intent intent = new Intent(activity, BankListActivity.class);
		intent.putExtra("needChoose", false);
		activity.startActivityForResult(intent, 3);
	}

	public static void openDocList(Activity activity, int id) {
		Intent intent = new Intent(activity, DocListActivity.class);
		intent.putExtra("pid", id);
		activity.startActivity(intent);
	}

	public static void openGDDocList(Activity activity, int id) {
		Intent intent = new Intent(activity, GDDocListActivity.class);
		intent.putExtra("pid", id);
		activity.startActivity(intent);
	}

	public static void openSmartDocList(Activity activity, int id) {
		Intent intent = new Intent(activity, SmartDocListActivity.class);
		intent.putExtra("pid", id);
		activity.startActivity(intent);
	}

	public static void openBankAccountSetting(Activity activity) {
		openAccountSetting(activity, false);
	}

	/**
	 * The flag goes out under "isBank"; the bank route passes true and openBankAccountSetting
	 * passes false.
	 */
	public static void openAccountSetting(Activity activity, boolean tab) {
		Intent intent = new Intent(activity, AccountSettingActivity.class);
		intent.putExtra("isBank", tab);
		activity.startActivity(intent);
	}

	public static void openProfileSetting(Activity activity) {
		activity.startActivity(new Intent(activity, ProfileSettingActivity.class));
	}

	/**
	 * Uses the "mqqwpa" URI scheme, which only the app checked by isQqInstalled handles. If
	 * startActivity still fails, for example because no Activity takes the URI, the catch shows
	 * the same toast as the not-installed case.
	 */
	public static void openQqService(Activity activity) {
		try {
			if (AppUtils.isQqInstalled(activity)) {
				String url = "mqqwpa://im/chat?chat_type=crm&uin=100000000&version=1&src_type=web&web_src=http::"
						+ "//wpa.b.qq.com";
				activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse(url)));
			} else {
				UiUtils.showToast(activity, "您的手机暂未安装QQ客户端");
			}
		} catch (Exception e) {
			UiUtils.showToast(activity, "您的手机暂未安装QQ客户端");
		}
	}

	/**
	 * The clipboard copy and the app launch run only when the user confirms the dialog; the dialog
	 * is dismissed first so it does not stay over the launched app.
	 */
	public static void showWeChatFollowDialog(final Activity activity) {
		final DialogPopupWindow dialog = new DialogPopupWindow(activity,
				activity.getString(R.string.dialog_guanzhu));
		dialog.setOkListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				ClipboardManager cmb = (ClipboardManager) activity
						.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
				cmb.setPrimaryClip(ClipData.newPlainText(null, activity.getResources()
						.getString(R.string.contact_us_value_wx)));
				// Launches a fixed component of another package in a new task; if that package or
				// component is missing, startActivity throws and the user sees a toast instead.
				try {
					Intent intent = new Intent();
					ComponentName cmp = new ComponentName("com.tencent.mm",
							"com.tencent.mm.ui.LauncherUI");
					intent.setAction(Intent.ACTION_MAIN);
					intent.addCategory(Intent.CATEGORY_LAUNCHER);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.setComponent(cmp);
					activity.startActivity(intent);
				} catch (Exception e) {
					UiUtils.showToast(activity, "您的手机暂未安装微信客户端");
				}
			}
		});
		dialog.showPopupWindow();
	}

	public static void copyWeChatAndLaunch(Activity activity) {
		ClipboardManager cmb = (ClipboardManager) activity
				.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
		// The copy happens before the launch attempt, so the text stays on the clipboard even when
		// the launch fails.
		cmb.setPrimaryClip(ClipData.newPlainText(null, activity.getResources()
				.getString(R.string.contact_us_value_wx)));
		try {
			Intent intent = new Intent();
			ComponentName cmp = new ComponentName("com.tencent.mm",
					"com.tencent.mm.ui.LauncherUI");
			intent.setAction(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setComponent(cmp);
			activity.startActivity(intent);
		} catch (Exception e) {
			UiUtils.showToast(activity, "您的手机暂未安装微信客户端");
		}
	}

	public static void callServiceHotline(Activity activity) {
		dialPhone(activity, "4000000000");
	}

	/**
	 * ACTION_DIAL only opens the dialer with the number filled in; it places no call and needs no
	 * call permission.
	 */
	public static void dialPhone(Activity activity, String number) {
		Intent intent1 = new Intent();
		intent1.setAction(Intent.ACTION_DIAL);
		intent1.setData(Uri.parse("tel:" + number));
		activity.startActivity(intent1);
	}

	public static void openContactUs(Activity activity) {
		activity.startActivity(new Intent(activity, ContactUsActivity.class));
	}

	public static void openChinaPay(Activity activity, ChinaPayOrder payOrder) {
		Intent intent = new Intent(activity, ChinaPayActivity.class);
		intent.putExtra("chinaPayOrder", payOrder);
		activity.startActivityForResult(intent, 4);
	}

	/**
	 * The new screen is started before the current one is closed, so with isFinish true the user
	 * lands on the coin home instead of the screen below.
	 */
	public static void openCoinHome(Activity activity, boolean isFinish) {
		activity.startActivity(new Intent(activity, CoinHomeActivity.class));
		if (isFinish) {
			closeOrHome(activity);
		}
	}

	public static void openProductDetail(Activity activity, Integer yieldType,
			Integer yieldSubType, int pid) {
		openProductByType(activity, yieldType, yieldSubType,
				pid, -1, -1, -1);
	}

	public static void openProductDetailWithCoupon(Activity activity,
			Integer yieldType, Integer yieldSubType, int pid, int couponId) {
		openProductByType(activity, yieldType, yieldSubType,
				pid, couponId, -1, -1);
	}

	/**
	 * Dispatches on yieldCategory: null or an unlisted category opens nothing. Only case 3 reads
	 * couponId; cases 1, 2 and 8 pass couponCategory and promotionId on instead.
	 */
	public static void openProductByType(Activity activity,
			Integer yieldCategory, Integer yieldSubCategory, int pid,
			int couponId, int couponCategory, int promotionId) {
		if (yieldCategory != null) {
			Intent intent;
			switch (yieldCategory) {
			case 1:
				// A null subcategory or subcategory 105 opens DBProductActivity; any other value
				// opens DQDetailActivity. Both read the same "pid", "ctype" and "cid" extras.
				if (yieldSubCategory != null
						&& yieldSubCategory != 105) {
					intent = new Intent(activity, DQDetailActivity.class);
				} else {
					intent = new Intent(activity, DBProductActivity.class);
				}
				intent.putExtra("pid", pid);
				intent.putExtra("ctype", couponCategory);
				intent.putExtra("cid", promotionId);
				activity.startActivity(intent);
				break;
			case 2:
				// Subcategory 201 opens the account screen and ignores pid. Every other value,
				// null included, opens the smart product.
				if (yieldSubCategory != null && yieldSubCategory == 201) {
					openYecAccount(activity);
				} else {
					openSmartProduct(activity, pid, promotionId, couponCategory);
				}
				break;
			case 3:
				intent = new Intent(activity, GDDetailActivity.class);
				intent.putExtra("productId", pid);
				// "yieldId" is added only for a positive couponId, so the -1 the routes pass means
				// no coupon.
				if (couponId > 0) {
					intent.putExtra("yieldId", couponId);
				}
				activity.startActivity(intent);
				break;
			// Category 8 opens the same smart product screen as category 2 but has no 201 special
			// case.
			case 8:
				openSmartProduct(activity, pid, promotionId, couponCategory);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Request code 20; a null bundle still opens the buy screen with no extras, unlike
	 * openProductBuyIfPresent.
	 */
	public static void openProductBuy(Activity activity, Bundle bundle) {
		Intent intent = new Intent(activity, CommonProductBuyActivity.class);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		activity.startActivityForResult(intent, 20);
	}

	/**
	 * A null message opens nothing; otherwise only its id is passed on.
	 */
	public static void openMessageDetail(Activity activity, Message message) {
		if (message != null) {
			openMessageDetailById(activity, message.getId());
		}
	}

	public static void openMessageDetailById(Activity activity, int messageId) {
		Intent intent = new Intent(activity, MessageDetailActivity.class);
		intent.putExtra("mid", messageId);
		activity.startActivity(intent);
	}

	/**
	 * The values go out as "pid", "cid" and "ctype"; openProductByType passes its promotionId as
	 * couponId here, so "cid" holds the promotion id.
	 */
	public static void openSmartProduct(Activity activity, int orderId,
			int couponId, int couponCategory) {
		Intent intent = new Intent(activity, SmartProductActivity.class);
		intent.putExtra("pid", orderId);
		intent.putExtra("cid", couponId);
		intent.putExtra("ctype", couponCategory);
		activity.startActivity(intent);
	}

	/**
	 * Opens nothing for a null bundle, and uses request code 30 so the caller can tell this launch
	 * from openProductBuy's 20.
	 */
	public static void openProductBuyIfPresent(Activity activity, Bundle bundle) {
		if (bundle != null) {
			Intent intent = new Intent(activity,
					CommonProductBuyActivity.class);
			intent.putExtras(bundle);
			activity.startActivityForResult(intent, 30);
		}
	}

	public static void openSmartDetail(Activity activity, int orderId) {
		Intent intent = new Intent(activity, SmartDetailActivity.class);
		intent.putExtra("orderId", orderId);
		activity.startActivity(intent);
	}

	public static void openSmartRedeem(Activity activity, int orderId) {
		Intent intent = new Intent(activity, SmartRedeemActivity.class);
		intent.putExtra("orderId", orderId);
		activity.startActivity(intent);
	}

	/**
	 * Passes both objects as extras under request code 33, so the redeem screen gets its data
	 * directly instead of an order id.
	 */
	public static void openSmartRedeemWithModel(Activity activity,
			OrderBatchRedeemSelectedEvent selectedEvent,
			SmartRedeemModel redeemModel) {
		Intent intent = new Intent(activity, SmartRedeemActivity.class);
		intent.putExtra("selectedEvent", selectedEvent);
		intent.putExtra("redeemModel", redeemModel);
		activity.startActivityForResult(intent, 33);
	}

	public static void openSmartRedeemDate(Activity activity, int schedu4le,
			int orderId,
			OrderBatchRedeemSelectedEvent selectedEvent, String scheduleStr) {
		Intent intent = new Intent(activity, SmartRedeemDateActivity.class);
		intent.putExtra("callType", schedu4le);
		// Only one source is sent: a positive orderId wins, and selectedEvent is used only when
		// orderId is 0 or less.
		if (orderId > 0) {
			intent.putExtra("orderId", orderId);
		} else if (selectedEvent != null) {
			intent.putExtra("selectedEvent", selectedEvent);
		}
		// The schedule string is sent under the key "url" and only when it is non-empty.
		if (StringUtils.isNotEmpty(scheduleStr)) {
			intent.putExtra("url", scheduleStr);
		}
		activity.startActivityForResult(intent, 37);
	}

	/**
	 * The date model goes out as "dateModel"; the result comes back under request code 38.
	 */
	public static void openSmartRedeemCalendar(Activity activity,
			SmartRedeemDateModel date) {
		Intent intent = new Intent(activity,
				SmartRedeemCalendarActivity.class);
		intent.putExtra("dateModel", date);
		activity.startActivityForResult(intent, 38);
	}

	public static void openSmartPeriodList(Activity activity, int orderId) {
		Intent intent = new Intent(activity, SmartPeriodListActivity.class);
		intent.putExtra("orderId", orderId);
		activity.startActivity(intent);
	}

	public static void openOrderDetailByType(Activity activity, int orderId,
			Integer orderType, Integer yieldType) {
		// Order types 2 and 8 open the smart detail; any other type, null included, opens the
		// finance detail with yieldType.
		if (orderType != null && (orderType == 2 || orderType == 8)) {
			openSmartDetail(activity, orderId);
		} else {
			openFinanceDetail(activity, orderId, yieldType);
		}
	}

	public static void openCouponList(Activity activity, int type) {
		Intent intent = new Intent(activity, CouponListActivity.class);
		intent.putExtra("defaultPage", type);
		activity.startActivity(intent);
	}

	public static void openFinanceDetail(Activity activity, int orderId,
			Integer yieldType) {
		Intent intent;
		// Only yield type 105 opens DBDetailActivity; null or any other value opens
		// FinanceDetailActivity, both with "orderId".
		if (yieldType != null && yieldType == 105) {
			intent = new Intent(activity, DBDetailActivity.class);
		} else {
			intent = new Intent(activity, FinanceDetailActivity.class);
		}
		intent.putExtra("orderId", orderId);
		activity.startActivity(intent);
	}

	public static void openOptimalList(Activity activity, Coupon coupon) {
		Intent intent = new Intent(activity, OptimalListActivity.class);
		intent.putExtra("coupon", coupon);
		activity.startActivity(intent);
	}

	public static void openTreasureDetail(Activity activity) {
		activity.startActivity(new Intent(activity, TreasureDetailActivity.class));
	}

	/**
	 * assetType is passed as "type"; the money-change route parses it from the text after the
	 * placeholder.
	 */
	public static void openMoneyChangeList(Activity activity, int assetType) {
		Intent intent = new Intent(activity, MoneyChangeListActivity.class);
		intent.putExtra("type", assetType);
		activity.startActivity(intent);
	}

	/**
	 * "type" selects the list and "showToday" is passed through; the cumulative-income route uses
	 * type 0 and false.
	 */
	public static void openTotalEarningList(Activity activity, int yecType,
			boolean enable) {
		Intent intent = new Intent(activity, TotalEarningListActivity.class);
		intent.putExtra("type", yecType);
		intent.putExtra("showToday", enable);
		activity.startActivity(intent);
	}

	public static void openUnderwayEarnings(Activity activity) {
		openUnderwayEarningList(activity, 0);
	}

	/**
	 * openUnderwayEarnings calls this with type 0.
	 */
	public static void openUnderwayEarningList(Activity activity, int yecType) {
		Intent intent = new Intent(activity,
				UnderwayEarningListActivity.class);
		intent.putExtra("type", yecType);
		activity.startActivity(intent);
	}

	public static void openYecAccount(Activity activity) {
		activity.startActivity(new Intent(activity, YecAccountActivity.class));
	}

	public static void openYecSetting(Activity activity) {
		activity.startActivity(new Intent(activity, YecSettingActivity.class));
	}

	public static void openYecEarningList(Activity activity,
			String totalEarnings, int yecType) {
		Intent intent = new Intent(activity, YecEarningListActivity.class);
		intent.putExtra("totalEarnings", totalEarnings);
		intent.putExtra("type", yecType);
		activity.startActivity(intent);
	}

	public static void openYecMoneyChange(Activity activity, int yecType) {
		Intent intent = new Intent(activity, YecMoneyChangeActivity.class);
		intent.putExtra("type", yecType);
		activity.startActivity(intent);
	}

	public static void openYecOut(Activity activity) {
		activity.startActivity(new Intent(activity, YecOutActivity.class));
	}

	public static void openYecIntoFirst(Activity activity) {
		activity.startActivity(new Intent(activity, YecIntoFirstActivity.class));
	}

	public static void openGDAgree(Activity activity, NetProduct product) {
		Intent intent = new Intent(activity, GDAgreeActivity.class);
		intent.putExtra("product", product);
		activity.startActivity(intent);
	}

	/**
	 * The caller picks the request code here, unlike most helpers, which use fixed codes.
	 */
	public static void openLock(Activity activity, boolean isSet,
			boolean canBack, int requestCode) {
		Intent intent = new Intent(activity, LockActivity.class);
		intent.putExtra("isSet", isSet);
		intent.putExtra("canBack", canBack);
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * A null result opens nothing.
	 */
	public static void openCommonResult(Activity activity,
			DyResultFinal resultFinal) {
		if (resultFinal != null) {
			Intent intent = new Intent(activity,
					CommonResultActivity.class);
			intent.putExtra("resultFinal", resultFinal);
			activity.startActivity(intent);
		}
	}

	public static void openSuggest(Activity activity) {
		activity.startActivityForResult(new Intent(activity, SuggestActivity.class), 13);
	}

	public static void openConsigneeList(Activity activity) {
		activity.startActivity(new Intent(activity, ConsigneeListActivity.class));
	}

	public static void openConsigneeDetail(Activity activity,int consigneeId) {
		Intent intent = new Intent(activity, ConsigneeDetailActivity.class);
		intent.putExtra("cid", consigneeId);
		activity.startActivity(intent);
	}

	public static void openCommentShare(Activity activity, String orderId,
			String shareAward) {
		Intent intent = new Intent(activity, CommentShareActivity.class);
		intent.putExtra("id", orderId);
		intent.putExtra("award", shareAward);
		activity.startActivity(intent);
	}

	public static void openPhotoView(Activity activity, PhotoView photoView) {
		Intent intent = new Intent(activity, PhotoViewActivity.class);
		intent.putExtra("photoView", photoView);
		activity.startActivity(intent);
	}

	/**
	 * A BaseActivity is closed through its own finishActivity; any other Activity is closed with
	 * the plain finish().
	 */
	private static void closeOrHome(Activity activity) {
		if (activity instanceof BaseActivity) {
			BaseActivity baseActivity = (BaseActivity) activity;
			baseActivity.finishActivity();
		} else {
			activity.finish();
		}
	}

	/**
	 * The camera writes the photo to tempFilePathUri, so no image data comes back in the result
	 * intent. Request code 40.
	 */
	public static void openCameraCapture(Activity activity, Uri tempFilePathUri) {
		Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent1.putExtra(MediaStore.EXTRA_OUTPUT, tempFilePathUri);
		intent1.putExtra("orientation", 0);
		activity.startActivityForResult(intent1, 40);
	}

	/**
	 * Request code 43; unlike the other pickers this asks for "return-data" true and sets no crop
	 * extras.
	 */
	public static void pickImage(Activity activity, Uri tempFilePathUri) {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
		intent.setType("image/*");
		intent.putExtra("return-data", true);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, tempFilePathUri);
		intent.putExtra("outputFormat",
				Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true);
		activity.startActivityForResult(intent, 43);
	}

	/**
	 * Request code 42 is shared with cropPickedImage, so the caller cannot tell these two launches
	 * apart by code alone.
	 */
	public static void pickImageWithoutCrop(Activity activity, Uri tempFilePathUri) {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
		intent.setType("image/*");
		intent.putExtra("crop", "false");
		intent.putExtra("return-data", false);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, tempFilePathUri);
		intent.putExtra("outputFormat",
				Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true);
		activity.startActivityForResult(intent, 42);
	}

	/**
	 * The crop extras ask the picker for a 1:1 crop scaled to outputX by outputY, written to
	 * tempFilePathUri instead of being returned in the intent.
	 */
	public static void cropPickedImage(Activity activity, Uri tempFilePathUri,
									   int outputX, int outputY) {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
		intent.setType("image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", outputX);
		intent.putExtra("outputY", outputY);
		intent.putExtra("return-data", false);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, tempFilePathUri);
		intent.putExtra("outputFormat",
				Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true);
		activity.startActivityForResult(intent, 42);
	}

	/**
	 * Sends the image at tempFilePathUri to a crop action and asks for the square result in
	 * tempCropImageUri, leaving the source file unchanged. Request code 41.
	 */
	public static void cropImage(Activity activity, Uri tempFilePathUri,
								 Uri tempCropImageUri, int outputX, int outputY) {
		// If nothing handles this action, startActivity throws, and this method does not catch it.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(tempFilePathUri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", outputX);
		intent.putExtra("outputY", outputY);
		intent.putExtra("scale", true);
		intent.putExtra("scaleUpIfNeeded", true);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, tempCropImageUri);
		intent.putExtra("return-data", false);
		intent.putExtra("outputFormat",
				Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true);
		activity.startActivityForResult(intent, 41);
	}

	public static void openUrlInBrowser(Activity activity, String url) {//跳转外网协议,url必须包含有协议,例如:www.baidu.com不能打开,http://www.baidu.com能打开
		if (!StringUtils.isEmpty(url)) {
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			Uri contentUrl = Uri.parse(url);
			intent.setData(contentUrl);
			activity.startActivity(intent);
		}
	}

	/**
	 * Same steps as the discovery route, but takes the id directly, so no parsing can fail.
	 */
	public static void showDiscoveryItem(Activity activity, int articleId) {
		activity.startActivity(new Intent(activity, HomeActivity.class));
		Bundle discoveryBundle = new Bundle();
		discoveryBundle.putInt("id", articleId);
		EventBus.getDefault().post(new ChangeFragEvent(2, discoveryBundle));
		EventBus.getDefault().post(new ChangeDiscoveryEvent(articleId));
	}

	/**
	 * parentType and subType go out as "globalParentType" and "globalType"; the order-list route
	 * can take the parent type from the "?" number.
	 */
	public static void openCommonOrderList(Activity activity,
			int parentType, int subType) {
		Intent intent = new Intent(activity, CommonOrderListActivity.class);
		intent.putExtra("globalParentType", parentType);
		intent.putExtra("globalType", subType);
		activity.startActivity(intent);
	}

	/**
	 * The id is sent under "globalType" with request code 32.
	 */
	public static void openOrderBatchRedeem(Activity activity, int orderId) {
		Intent intent = new Intent(activity, OrderBatchRedeemActivity.class);
		intent.putExtra("globalType", orderId);
		activity.startActivityForResult(intent, 32);
	}

	public static void openVersionInfo(Activity activity) {
		activity.startActivity(new Intent(activity, VersionInfoActivity.class));
	}

	public static void openGDSearch(Activity activity) {
		activity.startActivity(new Intent(activity, GDSearchActivity.class));
	}

	public static void openYecToPlus(Activity activity) {
		activity.startActivityForResult(new Intent(activity, YecToPlusActivity.class), 36);
	}

	/**
	 * Every value is put as an extra even when null, so the payment screen must expect missing
	 * values. The result comes back under request code 101.
	 */
	public static void openMorePayment(Activity activity,
			boolean isFail,
			int payType, PaymentModel payment,
			String rechargeAmount,
			String freezeOrderId) {
		Intent intent = new Intent(activity, MorePaymentActivity.class);
		intent.putExtra("isFail", isFail);
		intent.putExtra("type", payType);
		intent.putExtra("payment", payment);
		intent.putExtra("rechargeAmount", rechargeAmount);
		intent.putExtra("freezeOrderId", freezeOrderId);
		activity.startActivityForResult(intent, 101);
	}
}
