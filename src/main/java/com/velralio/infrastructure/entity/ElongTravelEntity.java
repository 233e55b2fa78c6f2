package com.velralio.infrastructure.entity;

public interface ElongTravelEntity {

}
