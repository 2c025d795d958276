// Stand-in for ShareSDK's OnekeyShare (not served on Maven Central): sharing is not available here, so it records and shows nothing.
package cn.sharesdk.onekeyshare;

import android.content.Context;

public class OnekeyShare {

    public void disableSSOWhenAuthorize() {
    }

    public void setText(String text) {
    }

    public void setImagePath(String imagePath) {
    }

    public void setUrl(String url) {
    }

    public void show(Context context) {
    }
}
