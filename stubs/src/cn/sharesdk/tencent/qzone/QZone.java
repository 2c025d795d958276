// Stand-in for ShareSDK's QZone platform (not served on Maven Central): only its name is used.
package cn.sharesdk.tencent.qzone;

public final class QZone {

    public static final String NAME = "QZone";

    private QZone() {
    }
}
