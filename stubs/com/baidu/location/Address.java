// Stand-in for the Baidu location SDK class of this name: only the members the app calls.
package com.baidu.location;

/**
 * 定位结果的地址部分
 */
public final class Address {
    public final String country;
    public final String countryCode;
    public final String province;
    public final String city;
    public final String cityCode;
    public final String district;
    public final String street;
    public final String streetNumber;
    public final String adcode;
    public final String address;

    private Address(Builder builder) {
        country = builder.mCountry;
        countryCode = builder.mCountryCode;
        province = builder.mProvince;
        city = builder.mCity;
        cityCode = builder.mCityCode;
        district = builder.mDistrict;
        street = builder.mStreet;
        streetNumber = builder.mStreetNumber;
        adcode = builder.mAdcode;
        address = builder.mAddress != null ? builder.mAddress : builder.join();
    }

    public static class Builder {
        private String mCountry;
        private String mCountryCode;
        private String mProvince;
        private String mCity;
        private String mCityCode;
        private String mDistrict;
        private String mStreet;
        private String mStreetNumber;
        private String mAdcode;
        private String mAddress;

        public Builder country(String country) { mCountry = country; return this; }
        public Builder countryCode(String countryCode) { mCountryCode = countryCode; return this; }
        public Builder province(String province) { mProvince = province; return this; }
        public Builder city(String city) { mCity = city; return this; }
        public Builder cityCode(String cityCode) { mCityCode = cityCode; return this; }
        public Builder district(String district) { mDistrict = district; return this; }
        public Builder street(String street) { mStreet = street; return this; }
        public Builder streetNumber(String streetNumber) { mStreetNumber = streetNumber; return this; }
        public Builder adcode(String adcode) { mAdcode = adcode; return this; }

        /** 地址文字：国家、省、市、区、街道、门牌依次相连 */
        private String join() {
            StringBuilder sb = new StringBuilder();
            for (String part : new String[]{mCountry, mProvince, mCity, mDistrict, mStreet, mStreetNumber}) {
                if (part != null && sb.indexOf(part) < 0) {
                    sb.append(part);
                }
            }
            return sb.toString();
        }

        public Address build() {
            return new Address(this);
        }
    }
}
