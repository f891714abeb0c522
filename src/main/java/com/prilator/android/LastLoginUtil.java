/*
 * Records a mobile as the last one used, adds it to the stored list, and keeps the signed-in
 * user's stored mobile in step with it.
 */
package com.prilator.android;

import android.content.Context;

import com.prilator.model.UserInfo;
import com.prilator.util.AppUtils;
import com.prilator.util.PrefsUtils;

/**
 * The mobile the earlier login was last used with.
 */
class LastLoginUtil {

	/**
	 * Makes the mobile the last one used ("last_mobile", which AppUtils.getSavedMobile reads) and
	 * the first one offered, and the signed-in user's mobile when someone is signed in.
	 */
	static void save(Context context, String mobile) {
		PrefsUtils.putString(context, "last_mobile", mobile);
		PrefsUtils.addMobile(context, mobile);
		UserInfo user = AppUtils.getLoginInfo(context);
		// The stored user is written back only when its mobile differs, so saving the same mobile
		// again causes no extra write.
		if (user != null && !mobile.equals(user.getMobile())) {
			user.setMobile(mobile);
			PrefsUtils.putObject(context, "user_info", user);
		}
	}
}
