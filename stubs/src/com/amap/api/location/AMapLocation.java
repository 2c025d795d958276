// Stand-in for AMap's AMapLocation (not served on Maven Central): an Android Location with the minified getters the app reads.
package com.amap.api.location;

import android.location.Location;
import android.os.Bundle;

public class AMapLocation extends Location {

    /** The error state of a location; code 0 means a good fix. */
    public static final class ErrorInfo {
        private final int code;

        public ErrorInfo(int code) {
            this.code = code;
        }

        /** The error code, 0 for none. */
        public int a() {
            return code;
        }
    }

    private final ErrorInfo error;

    /** A good fix (error code 0) copied from an Android location. */
    public AMapLocation(Location location) {
        super(location);
        this.error = new ErrorInfo(0);
    }

    /** The error state; its a() is 0 for a good fix. */
    public ErrorInfo a() {
        return error;
    }

    /** The city name from the "city" extra, or "" when there is none. */
    public String g() {
        Bundle extras = getExtras();
        String city = extras == null ? null : extras.getString("city");
        return city == null ? "" : city;
    }
}
