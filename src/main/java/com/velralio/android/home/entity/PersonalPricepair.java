package com.velralio.android.home.entity;

public class PersonalPricepair {
    private String max;
    private String min;
    private String purpose;

    public String getMax() {
        return max;
    }

    public String getMin() {
        return min;
    }

    public String getPurpose() {
        return purpose;
    }
}
