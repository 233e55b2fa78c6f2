package com.velralio.entity;

public class Coords {

}
