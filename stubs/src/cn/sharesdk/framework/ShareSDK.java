// Stand-in for ShareSDK (not served on Maven Central): no real sign-in; accounts exist only when a test sets them.
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ShareSDK {

    private static final List<String> NAMES = Arrays.asList(SinaWeibo.NAME, QZone.NAME, Wechat.NAME);
    private static final Map<String, Platform> PLATFORMS = new HashMap<>();
    private static final Map<String, String[]> ACCOUNTS = new HashMap<>();

    private ShareSDK() {
    }

    public static void initSDK(Context context) {
    }

    public static synchronized void stopSDK(Context context) {
        PLATFORMS.clear();
    }

    public static void removeCookieOnAuthorize(boolean remove) {
    }

    /** Returns the one platform object for name, or null for a name not known here. */
    public static synchronized Platform getPlatform(String name) {
        int index = NAMES.indexOf(name);
        if (index < 0) {
            return null;
        }
        Platform platform = PLATFORMS.get(name);
        if (platform == null) {
            platform = new Platform(name, index + 1);
            PLATFORMS.put(name, platform);
        }
        return platform;
    }

    public static Platform getPlatform(Context context, String name) {
        return getPlatform(name);
    }

    /** For tests: authorize() of this platform then succeeds with these values; a null userId removes the account. */
    public static synchronized void setAccount(String platformName, String userId, String token) {
        if (userId == null) {
            ACCOUNTS.remove(platformName);
        } else {
            ACCOUNTS.put(platformName, new String[] {userId, token});
        }
    }

    static synchronized String[] getAccount(String platformName) {
        return ACCOUNTS.get(platformName);
    }
}
