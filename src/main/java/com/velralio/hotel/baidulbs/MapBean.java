/*
 * Plain data holders for the map navigation page, nested in an outer class with no members of its
 * own. PointBean names a start or end point and SelectBean holds one list item's selection flag.
 * RouteBean carries one route through a Parcel, with its steps written as Serializable DataBean
 * values.
 */
package com.velralio.hotel.baidulbs;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.model.LatLng;

import java.io.Serializable;
import java.util.List;

/**
 * 地图导航页用到的数据：起终点、一条路线、地点选中状态
 */
public class MapBean {

    /** 起点或终点 */
    public static class PointBean {
        private String name;
        private String city;
        private LatLng latLng;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public LatLng getLatLng() {
            return latLng;
        }

        public void setLatLng(LatLng latLng) {
            this.latLng = latLng;
        }
    }

    /** 一条路线：距离文字、分钟数、概要、每一步 */
    public static class RouteBean implements Parcelable {
        /**
         * Reads the fields in the same order that writeToParcel writes them: distance, time, info,
         * step list, start point, end point. If one side changes its order without the other,
         * every later field is read wrongly.
         */
        public static final Creator<RouteBean> CREATOR = new Creator<RouteBean>() {
            @Override
            public RouteBean createFromParcel(Parcel in) {
                RouteBean bean = new RouteBean();
                bean.distance = in.readString();
                bean.time = in.readInt();
                bean.info = in.readString();
                // The steps come back through DataBean's class loader, matching the writeList
                // call. It gives a new list, or null when a null list was written.
                bean.infoList = in.readArrayList(DataBean.class.getClassLoader());
                // Each point is read as a Parcelable with LatLng's class loader, so a point
                // written as null reads back as null.
                bean.startLatlng = in.readParcelable(LatLng.class.getClassLoader());
                bean.endLatlng = in.readParcelable(LatLng.class.getClassLoader());
                return bean;
            }

            @Override
            public RouteBean[] newArray(int size) {
                return new RouteBean[size];
            }
        };

        private String distance;
        /**
         * A count of minutes; MapUtils.minutesToHours turns it into hours text such as "2.5".
         */
        private int time;
        private String info;
        private List<DataBean> infoList;
        private LatLng startLatlng;
        private LatLng endLatlng;

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public int getTime() {
            return time;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public List<DataBean> getInfoList() {
            return infoList;
        }

        public void setInfoList(List<DataBean> infoList) {
            this.infoList = infoList;
        }

        public LatLng getStartLatlng() {
            return startLatlng;
        }

        public void setStartLatlng(LatLng startLatlng) {
            this.startLatlng = startLatlng;
        }

        public LatLng getEndLatlng() {
            return endLatlng;
        }

        public void setEndLatlng(LatLng endLatlng) {
            this.endLatlng = endLatlng;
        }

        @Override
        public int describeContents() {
            // Nothing here holds a file descriptor, so there is no special content to report.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(distance);
            dest.writeInt(time);
            dest.writeString(info);
            // DataBean is not Parcelable, so writeList sends each step as a Serializable value
            // inside the Parcel.
            dest.writeList(infoList);
            // The points go after the step list, where createFromParcel expects them, and they get
            // the same flags as this object.
            dest.writeParcelable(startLatlng, flags);
            dest.writeParcelable(endLatlng, flags);
        }

        /** 路线中的一步：导航文字、交通方式、步行距离（米） */
        public static class DataBean implements Serializable {
            private String navigationInfo;
            private String type;
            private int walk_distance;

            public String getNavigationInfo() {
                return navigationInfo;
            }

            public void setNavigationInfo(String navigationInfo) {
                this.navigationInfo = navigationInfo;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public int getWalk_distance() {
                return walk_distance;
            }

            public void setWalk_distance(int walk_distance) {
                this.walk_distance = walk_distance;
            }
        }
    }

    /** 地点列表中一项的选中状态 */
    public static class SelectBean {
        /**
         * Starts as false, so a new item is unselected until setSelected is called.
         */
        private boolean selected;

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
