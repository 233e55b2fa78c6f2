package com.velralio.interfaces;

public class OrderAssistantCallBack {
    public void onShareWeiXinOrFriendCircleSuccess() {
    }
}
