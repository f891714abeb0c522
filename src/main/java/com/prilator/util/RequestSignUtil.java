/*
 * Builds a request Authorization value and encodes a payment password. signRequestAt strips the
 * URL scheme and appends a query string built from the parameter map, then the app key and a time
 * in seconds. It signs that text with HMAC-MD5, keyed by the Base64-decoded app token, and joins
 * key, time part and signature with colons. xorEncode masks a password with the MD5 digest of the
 * account and Base64-encodes the result.
 */
package com.prilator.util;

import android.util.Base64;

import java.util.Date;
import java.util.Map;

public class RequestSignUtil {

	public static String signRequest(String url, Map<String, String> param,
			String appKey, String appToken) {
		return signRequestAt(url, param, appKey, appToken, 0);
	}

	public static String signRequestAt(String url, Map<String, String> param,
			String appKey, String appToken, int reqtime) {
		String authorization = "";
		// A null key or token produces an empty Authorization rather than an exception.
		if (appKey == null || appToken == null) {
			return authorization;
		}
		// A positive reqtime is used as given; otherwise the current epoch time in whole seconds
		// is used.
		int RequestTime = (int) (reqtime > 0 ? reqtime : (new Date().getTime() / 1000));// 取得当前时间戳
		// 取得签名
		try {
			if (url.startsWith("https")) {
				url = url.substring("https://".length());
			} else {
				url = url.substring("http://".length());
			}
			LogUtils.print("baseUrl->" + url);
			LogUtils.print("joinUrl->" + (url + buildQueryString(param)
					+ appKey + RequestTime));
			// The signed text is host and path, the query string, the key and the time, for
			// example "a.b/c?x=1" + key + 1700000000.
			byte[] signarr = MD5Util
					.HMAC_MD5(Base64.decode(appToken, Base64.DEFAULT),
							(url + buildQueryString(param) + appKey + RequestTime)
									.getBytes("UTF-8"));
			String sign;
			sign = new String(Base64.encode(signarr, Base64.DEFAULT), "UTF-8");
			// Base64.DEFAULT adds '=' padding and a trailing newline; padding is dropped here and
			// newlines after the colon join.
			sign = sign.replace("=", "");
			LogUtils.print("sign->" + sign);
			byte[] authorizearr = emptyByteArray(RequestTime);
			String reqtimestr = new String(Base64.encode(authorizearr,
					Base64.DEFAULT), "UTF-8");
			authorization = "" + appKey + ":" + reqtimestr.replace("=", "") + ":"
					+ sign;
			authorization = authorization.replace("\n", "");
			LogUtils.print("simAuth->" + authorization);

		} catch (Exception ex) {
			// Any failure is only printed, and since authorization is first given a signed value
			// at 1001, the method then returns the empty string.
			ex.printStackTrace();
		}
		return authorization;
	}

	// 签名中时间戳部分所用的字节，始终为空数组
	public static byte[] emptyByteArray(int RequestTime) {
		return new byte[] {};
	}

	/**
	 * Produces "?k1=v1&k2=v2" in the map's own iteration order, without URL-encoding; for example
	 * {a=1, b=2} gives "?a=1&b=2", and a null or empty map gives "".
	 */
	protected static String buildQueryString(Map<String, String> param) {
		String joinUrl = "";
		if (param != null && !param.isEmpty()) {
			StringBuffer buffer = new StringBuffer();
			for (Map.Entry<String, String> entry : param.entrySet()) {
				if (buffer.length() <= 0) {
					buffer.append("?").append(entry.getKey()).append("=")
							.append(entry.getValue());
				} else {
					buffer.append("&").append(entry.getKey()).append("=")
							.append(entry.getValue());
				}
			}
			joinUrl = buffer.toString();
		}
		return joinUrl;
	}

	public static String xorEncode(String account, String paymentPW) {
		byte[] str;
		String encode = "";
		try {
			str = MD5Util.getMD5Digest(account.getBytes("UTF-8"));
			byte[] tpw = paymentPW.getBytes("UTF-8");
			for (int i = 0; i < tpw.length; i++) {
				// The 16-byte MD5 digest repeats as the mask, so byte 17 of the password is XORed
				// with digest byte 0.
				tpw[i] ^= str[i % str.length];
			}

			// A failure while hashing or encoding is printed and leaves the result as an empty
			// string.
			encode = new String(Base64.encode(tpw, Base64.DEFAULT), "UTF-8");
			encode = encode.replace("=", "").replace("", "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return encode;
	}
}
