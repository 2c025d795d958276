// Stand-in for ShareSDK's Wechat platform (not served on Maven Central): only its name is used.
package cn.sharesdk.wechat.friends;

public final class Wechat {

    public static final String NAME = "Wechat";

    private Wechat() {
    }
}
