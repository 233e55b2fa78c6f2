package com.velralio.framework.bean;

public class AesSession {

}
