package com.velralio.infrastructure.entity;

public class Group<T> {
    public void size() {
    }

    public void get(int arg0) {
    }

    public void add(com.velralio.entity.CityInfo arg0) {
    }
}
