/*
 * Answers connectivity questions from the active network reported by ConnectivityManager; with no
 * active network both checks return false.
 */
package com.prilator.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络工具类
 *
 */
public class NetworkUtils{

	/**
	 * 判断网络是否连接
	 */
	public static boolean isNetworkAvailable(Context context){
		NetworkInfo info = getActiveNetworkInfo2(context);
		if(info != null){
			return info.isAvailable();
		}
		return false;
	}

	/**
	 * 判断是否为wifi
	 */
	public static boolean isWifi(Context context){
		NetworkInfo info = getActiveNetworkInfo2(context);
		return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	/**
	 * Shared lookup for both checks. It returns null when no network is active, which both callers
	 * treat as not connected.
	 */
	private static NetworkInfo getActiveNetworkInfo2(Context context){
		ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm.getActiveNetworkInfo();
	}
}
