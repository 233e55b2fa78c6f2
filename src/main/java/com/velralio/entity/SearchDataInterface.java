package com.velralio.entity;

public interface SearchDataInterface {

}
