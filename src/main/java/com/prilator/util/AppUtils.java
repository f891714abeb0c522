package com.prilator.util;

import android.content.Context;
import android.provider.Settings;

import com.prilator.common.AppConstants;
import com.prilator.model.UserInfo;

import java.util.UUID;

/**
 * App-wide helpers: the signed-in user, the device and the request keys.
 */
public class AppUtils {

    /**
     * The device-encrypted key that RsaHelper stores as "rsa_local".
     */
    public static void setBaseUrl(String value) {
        AppConstants.sessionToken = value;
    }

    /**
     * The server-encrypted key that RsaHelper stores as "rsa_remote"; sent as the dcKey header.
     */
    public static void setCityCode(String value) {
        AppConstants.userName = value;
    }

    /**
     * The plain key that encrypts request bodies.
     */
    public static void setChannel(String value) {
        AppConstants.userPhone = value;
    }

    /**
     * The saved user's id, or "" when nobody is logged in.
     */
    public static String getUserId2(Context context) {
        Object object = PrefsUtils.getObject(context, "user_info");
        if (object instanceof UserInfo && ((UserInfo) object).getUserId() != null) {
            return ((UserInfo) object).getUserId();
        }
        return "";
    }

    /**
     * The device's ANDROID_ID, else an id made once and kept in the prefs.
     */
    public static String getEquipmentNo(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (StringUtils.isEmpty(id)) {
            id = PrefsUtils.getString2(context, "equipment_no");
            if (StringUtils.isEmpty(id)) {
                id = UUID.randomUUID().toString().replace("-", "");
                PrefsUtils.putString(context, "equipment_no", id);
            }
        }
        return id;
    }
}
