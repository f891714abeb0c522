/*
 * Routes a PayEvent to a single payment channel and handles the outcome. pay takes the first
 * non-null order type. A ChinaPay order goes to UrlRouter. A mobile-bank or auth order is
 * serialized to JSON and handed to MobileSecurePayer, along with a Handler that parses the JSON
 * result string. An event with none of these goes to the activity's onDyResult. Verified auth
 * successes are sent by HTTP POST; mobile-bank failures are broadcast as LLPayFailEvent.
 */
package com.prilator.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.prilator.android.base.BaseAuthActivity;
import com.prilator.common.ApiUrls;
import com.prilator.network.DyResultCallback;
import com.prilator.network.HttpRequests;
import com.prilator.eventbus.LLPayFailEvent;
import com.prilator.eventbus.PayEvent;
import com.prilator.model.LLPayResult;
import com.zenbevio.pay.utils.BaseHelper;
import com.zenbevio.pay.utils.MobileSecurePayer;
import com.zenbevio.pay.utils.ResultChecker;
import com.zenbevio.secure.demo.env.EnvConstants;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class PayUtils{

	public static void pay(final BaseAuthActivity activity, PayEvent event){

		if(event.getChinaPayOrder() != null){
			UrlRouter.openChinaPay(activity, event.getChinaPayOrder());
		}else if(event.getLlpayMbOrder() != null){

			// Keys are written into static EnvConstants fields before paying and stay set until a
			// later order overwrites them.
			EnvConstants.RSA_YT_PUBLIC = event.getLlpayMbOrder().getLl_pub_key();

			String content = BaseHelper.toJSONString(event.getLlpayMbOrder());
			Handler handler = createMobileBankHandler();
			new MobileSecurePayer().payMobileBank(content, handler, 1, activity, false);
		}else if(event.getLlPayOrder() != null && event.getLlPayOrder().getPaymentInfo() != null){
			EnvConstants.MD5_KEY = event.getLlPayOrder().getLlpayMd5Key();
			EnvConstants.RSA_YT_PUBLIC = event.getLlPayOrder().getLlpayRSAPubKey();
			String content = BaseHelper.toJSONString(event.getLlPayOrder().getPaymentInfo());
			Handler handler = createAuthHandler(activity);
			new MobileSecurePayer().payAuth(content, handler, 1, activity, false);
		}else{
			activity.onDyResult(event.getDyResult());
		}
	}

	private static Handler createAuthHandler(final Activity activity){
		return new Handler(){
			public void handleMessage(Message msg){
				String strRet = (String)msg.obj;
				// Only messages whose what equals 1 are handled; the result string in msg.obj is
				// cast before the switch.
				switch(msg.what){
					case 1:{

						JSONObject objContent = BaseHelper.string2JSON(strRet);
						String retCode = objContent.optString("ret_code");
						String retMsg = objContent.optString("ret_msg");

						// Success needs ret_code 0000, a checkSign result of 2 and result_pay
						// SUCCESS; only then does openPayResult send the result on. A failed
						// signature check shows a tampering warning instead.
						if("0000".equals(retCode)){
							ResultChecker resultChecker = new ResultChecker(strRet);
							int retVal = resultChecker.checkSign();

							// 2: signature verified
							if(retVal==2){
								String resultPay = objContent.optString("result_pay");
								if("SUCCESS".equalsIgnoreCase(resultPay)){
									openPayResult(activity, strRet);
								}else{
									UiUtils.showToast(activity, retMsg+"，交易状态码:"+retCode);
								}

							}else{
								UiUtils.showToast(activity, "您的订单信息已被非法篡改。");
							}
						}else if("2008".equals(retCode)){
							String resultPay = objContent.optString("result_pay");
							if("PROCESSING".equalsIgnoreCase(resultPay)){
								UiUtils.showToast(activity, retMsg+"交易状态码："+retCode);
							}
						}else{
							UiUtils.showToast(activity, retMsg+"，交易状态码:"+retCode);
						}
					}
					break;
					default:
						break;
				}
				super.handleMessage(msg);
			}
		};
	}

	/**
	 * Unlike the auth handler, this one treats LE0000 as success and shows no toast. Every
	 * non-success path posts LLPayFailEvent for subscribers, while a verified SUCCESS posts
	 * nothing.
	 */
	private static Handler createMobileBankHandler(){
		return new Handler(){
			public void handleMessage(Message msg){
				String strRet = (String)msg.obj;
				switch(msg.what){
					case 1:{

						JSONObject objContent = BaseHelper.string2JSON(strRet);
						String retCode = objContent.optString("ret_code");
						String retMsg = objContent.optString("ret_msg");

						LogUtils.print(retMsg);

						if("LE0000".equals(retCode)){
							ResultChecker resultChecker = new ResultChecker(strRet);
							int retVal = resultChecker.checkSign();

							// 2: signature verified
							if(retVal==2){
								String resultPay = objContent.optString("result_pay");
								if(!"SUCCESS".equalsIgnoreCase(resultPay)){
									EventBus.getDefault().post(new LLPayFailEvent(retMsg));
								}
							}else{
								EventBus.getDefault().post(new LLPayFailEvent(retMsg));
							}
						}else{
							EventBus.getDefault().post(new LLPayFailEvent(retMsg));
						}
					}
					break;
					default:
						break;
				}
				super.handleMessage(msg);
			}
		};
	}

	/**
	 * Maps the JSON result onto LLPayResult with Gson, flattens it through BeanMapUtils.toMap into
	 * string form fields, and posts them to the LLPay result URL.
	 */
	private static void openPayResult(final Activity activity, String data){
		//commit the result to backgroud
		LLPayResult result = new Gson().fromJson(data, LLPayResult.class);
		HttpRequests.postRequest(activity, ApiUrls.getRecResultLLPayUrl(), BeanMapUtils.toMap(result), true, new DyResultCallback());
	}


}
