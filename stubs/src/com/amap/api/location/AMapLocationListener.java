// Stand-in for AMap's AMapLocationListener (not served on Maven Central): an Android LocationListener that also takes AMapLocation.
package com.amap.api.location;

import android.location.LocationListener;

public interface AMapLocationListener extends LocationListener {

    void onLocationChanged(AMapLocation location);
}
