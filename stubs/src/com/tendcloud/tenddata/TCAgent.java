// Stand-in for TalkingData's TCAgent (not served on Maven Central): analytics calls that record nothing.
package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;

public final class TCAgent {

    private TCAgent() {
    }

    public static void init(Context context) {
    }

    public static void onPageStart(Context context, String pageName) {
    }

    public static void onPageEnd(Context context, String pageName) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onEvent(Context context, String eventId, String eventLabel) {
    }
}
