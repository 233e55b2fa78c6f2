// Stand-in for the Baidu search SDK class of this name: only the members the app calls. No search service is reached: every search answers NETWORK_ERROR.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteStep;

public class WalkingRouteLine extends RouteLine<WalkingRouteLine.WalkingStep> {
    public static final android.os.Parcelable.Creator<WalkingRouteLine> CREATOR = new android.os.Parcelable.Creator<WalkingRouteLine>() {
        @Override
        public WalkingRouteLine createFromParcel(android.os.Parcel source) {
            return new WalkingRouteLine().readFrom(source);
        }

        @Override
        public WalkingRouteLine[] newArray(int size) {
            return new WalkingRouteLine[size];
        }
    };

    public static class WalkingStep extends RouteStep {
    }
}
