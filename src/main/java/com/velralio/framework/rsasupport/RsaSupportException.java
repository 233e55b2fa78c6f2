package com.velralio.framework.rsasupport;

public class RsaSupportException {

}
