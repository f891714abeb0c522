/*
 * Wraps two private SharedPreferences files: a main file for settings and flags, and a cache file
 * used only by the cache int pair. Typed put methods write one key and commit synchronously. Typed
 * get methods fall back to 0, an empty string or a caller default when the key is absent. Objects
 * are stored as Base64 text of Java serialization under an ordinary string key. A comma-separated
 * list of logged-in mobile numbers is kept with the newest first.
 */
package com.prilator.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.prilator.common.ApiUrls;
import com.prilator.model.ProductsInit;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 描述：共享配置的工具类
 */
public class PrefsUtils {

    /**
     * 用户引导屏的key - 推荐
     */
    public static final String USER_GUIDE_RECOMMEND_KEY = "user_guide_recommend_" + ApiUrls.versionCode;
    /**
     * 用户引导屏的key - 理财
     */
    public static final String USER_GUIDE_PRODUCTS_KEY = "user_guide_products_" + ApiUrls.versionCode;
    /**
     * 用户引导屏的key - 资产
     */
    public static final String USER_GUIDE_TREASURE_KEY = "user_guide_treasure_" + ApiUrls.versionCode;
    /**
     * 用户引导屏的key - 发现
     */
    public static final String USER_GUIDE_DISCOVERY_KEY = "user_guide_discovery_" + ApiUrls.versionCode;
    /**
     * 用户引导屏的key - 智能
     */
    public static final String USER_GUIDE_SMART_KEY = "user_guide_smart_" + ApiUrls.versionCode;

    /**
     * 获取主配置
     */
    public static SharedPreferences getDuoyingPrefs(Context context) {
        // Main file used by every put and get here except the two cache-int methods. MODE_PRIVATE
        // keeps it readable only by this app.
        return context.getSharedPreferences("duoying", Context.MODE_PRIVATE);
    }

    /**
     * 获取缓存相关的配置
     */
    public static SharedPreferences getDyCachePrefs(Context context) {
        // Separate file so cache values can be cleared or managed apart from the main settings.
        return context.getSharedPreferences("dy_cache", Context.MODE_PRIVATE);
    }

    /**
     * 记录最新登录过的手机号码
     */
    public static void addMobile(Context context, String newMobile) {
        // The list is one string such as "a,b,c", newest first. A missing key reads as "", which
        // the first branch handles.
        String storedMobiles = getString2(context, "mobiles");
        if (StringUtils.isEmpty(storedMobiles)) {
            putString(context, "mobiles", newMobile);
        } else {
            // Moves an existing number to the front. With stored "a,b,c" and new "b", removing
            // ",b" leaves "a,c", and the next step stores "b,a,c".
            if (storedMobiles.contains(newMobile) && !storedMobiles.startsWith(newMobile)) {
                storedMobiles = storedMobiles.replace("," + newMobile, "");
            }
            // If the number is already first, nothing is written. With stored "a,b" and new "a"
            // the list stays as is.
            if (!storedMobiles.startsWith(newMobile)) {
                putString(context, "mobiles", newMobile + "," + storedMobiles);
            }
        }
    }

    /**
     * 删除掉指定的登录手机号码
     */
    public static void removeMobile(Context context, String targetMobile) {
        // Nothing is written when the list is empty or does not contain the number.
        String storedMobiles = getString2(context, "mobiles");
        if (!StringUtils.isEmpty(storedMobiles) && storedMobiles.contains(targetMobile)) {
            storedMobiles = storedMobiles.replace(targetMobile, "");
            // Removing the first entry leaves a leading comma: "a,b,c" minus "a" gives ",b,c",
            // stripped to "b,c". Removing a middle entry leaves a double comma: "a,b,c" minus "b"
            // gives "a,,c", collapsed to "a,c".
            if (storedMobiles.startsWith(",")) {
                storedMobiles = storedMobiles.substring(1);
            } else if (storedMobiles.contains(",,")) {
                storedMobiles = storedMobiles.replaceAll(",,", ",");
            }
            putString(context, "mobiles", storedMobiles);
        }
    }

    /**
     * 删除相关配置
     */
    public static void removePref(Context context, String key) {
        SharedPreferences.Editor editor = getDuoyingPrefs(context).edit();
        editor.remove(key);
        // commit writes synchronously before returning. Its boolean result is not checked, here or
        // in the put methods below.
        editor.commit();
    }

    public static void putInt(Context context, String key, int value) {
        SharedPreferences.Editor editor = getDuoyingPrefs(context).edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static int getInt2(Context context, String key) {
        // An absent key reads as 0, so a stored 0 and a missing key look the same to callers.
        return getDuoyingPrefs(context).getInt(key, 0);
    }

    public static void putCacheInt(Context context, String key, int value) {
        SharedPreferences.Editor editor = getDyCachePrefs(context).edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static int getCacheInt(Context context, String key) {
        return getDyCachePrefs(context).getInt(key, 0);
    }

    public static void putLong(Context context, String key, long value) {
        SharedPreferences.Editor editor = getDuoyingPrefs(context).edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public static long getLong2(Context context, String key) {
        return getDuoyingPrefs(context).getLong(key, 0);
    }

    public static void putString(Context context, String key, String value) {
        SharedPreferences.Editor editor = getDuoyingPrefs(context).edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static String getString2(Context context, String key) {
        return getDuoyingPrefs(context).getString(key, "");
    }

    public static void putBoolean(Context context, String key, boolean value) {
        SharedPreferences.Editor editor = getDuoyingPrefs(context).edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static boolean getBoolean2(Context context, String key, boolean defaultValue) {
        return getDuoyingPrefs(context).getBoolean(key, defaultValue);
    }

    /**
     * 描述：put对象
     */
    public static void putObject(Context context, String key, Object value) {
        // Storing null deletes the key, so a later getObject returns null.
        if (value == null) {
            removePref(context, key);
        } else {
            try {
                String serialized = serialize(value);
                // If serialization fails, serialize returns null and nothing is written, so any
                // previously stored value stays in place.
                if (!StringUtils.isEmpty(serialized)) {
                    putString(context, key, serialized);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 描述：get对象
     */
    public static Object getObject(Context context, String key) {
        // A missing key gives "", which deserialize turns into null without decoding. Decoding or
        // class errors also give null.
        return deserialize(getString2(context, key));
    }

    /**
     * 描述：get条件
     */
    public static ProductsInit getCondition(Context context) {
        Object obj = getObject(context, "condition");
        // Returns null when nothing is stored or when the stored object is not a ProductsInit,
        // instead of throwing a ClassCastException.
        return (obj != null && obj instanceof ProductsInit) ? (ProductsInit) obj : null;
    }

    /**
     * 对象序列化为Base64字符串
     */
    private static String serialize(Object object) {
        ObjectOutputStream objectOutputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            // writeObject throws for objects that are not Serializable. That exception is caught
            // below, so the method returns null.
            objectOutputStream.writeObject(object);
            byte[] serialized = byteArrayOutputStream.toByteArray();
            // Base64.DEFAULT inserts line breaks into the text. Base64.decode with DEFAULT in
            // deserialize accepts them.
            return new String(Base64.encode(serialized, Base64.DEFAULT), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (objectOutputStream != null) {
                    objectOutputStream.close();
                }
                if (byteArrayOutputStream != null) {
                    byteArrayOutputStream.close();
                }
            } catch (Exception ignore) {
            }
        }
        // Reached only after an exception, so callers must treat null as "not stored".
        return null;
    }

    /**
     * 取出序列化的对象
     */
    private static Object deserialize(String cache) {
        Object object = null;
        if (!StringUtils.isEmpty(cache)) {
            ObjectInputStream objectInputStream = null;
            ByteArrayInputStream byteArrayInputStream = null;
            try {
                byte[] base64 = Base64.decode(cache.getBytes("UTF-8"), Base64.DEFAULT);
                byteArrayInputStream = new ByteArrayInputStream(base64);
                objectInputStream = new ObjectInputStream(byteArrayInputStream);
                // Returns whatever class was written. Callers such as getCondition check the type
                // themselves.
                object = objectInputStream.readObject();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (objectInputStream != null) {
                        objectInputStream.close();
                    }
                    if (byteArrayInputStream != null) {
                        byteArrayInputStream.close();
                    }
                } catch (Exception ignore) {
                }
            }
        }
        return object;
    }
}
