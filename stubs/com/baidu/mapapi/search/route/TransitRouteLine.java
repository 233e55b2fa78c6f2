// Stand-in for the Baidu search SDK class of this name: only the members the app calls. No search service is reached: every search answers NETWORK_ERROR.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteStep;
import com.baidu.mapapi.search.core.VehicleInfo;

public class TransitRouteLine extends RouteLine<TransitRouteLine.TransitStep> {
    public static final android.os.Parcelable.Creator<TransitRouteLine> CREATOR = new android.os.Parcelable.Creator<TransitRouteLine>() {
        @Override
        public TransitRouteLine createFromParcel(android.os.Parcel source) {
            return new TransitRouteLine().readFrom(source);
        }

        @Override
        public TransitRouteLine[] newArray(int size) {
            return new TransitRouteLine[size];
        }
    };

    public static class TransitStep extends RouteStep {

        public enum TransitRouteStepType {
            BUSLINE, SUBWAY, WAKLING
        }

        private TransitRouteStepType stepType;
        private VehicleInfo vehicleInfo;

        public TransitRouteStepType getStepType() { return stepType; }
        public void setStepType(TransitRouteStepType stepType) { this.stepType = stepType; }
        public VehicleInfo getVehicleInfo() { return vehicleInfo; }
        public void setVehicleInfo(VehicleInfo vehicleInfo) { this.vehicleInfo = vehicleInfo; }
    }
}
