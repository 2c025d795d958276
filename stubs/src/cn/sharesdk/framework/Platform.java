// Stand-in for ShareSDK's Platform (not served on Maven Central): sign-in succeeds only for an account set with ShareSDK.setAccount.
package cn.sharesdk.framework;

import java.util.HashMap;

public class Platform {

    public static final int ACTION_AUTHORIZING = 1;

    private final String name;
    private final int id;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    Platform(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** Does nothing: there is no client app to sign in through here. */
    public void SSOSetting(boolean disabled) {
    }

    /**
     * Reports the result to the listener at once, on the caller's thread: onComplete with the
     * account's user id and token in getDb() when one was set for this platform, else onError.
     */
    public void authorize() {
        String[] account = ShareSDK.getAccount(name);
        if (account == null) {
            if (listener != null) {
                listener.onError(this, ACTION_AUTHORIZING, new Throwable("no account"));
            }
            return;
        }
        db.set(account[0], account[1]);
        if (listener != null) {
            listener.onComplete(this, ACTION_AUTHORIZING, new HashMap<>());
        }
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public PlatformDb getDb() {
        return db;
    }

    @Override
    public String toString() {
        return name;
    }
}
