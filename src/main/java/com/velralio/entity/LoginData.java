package com.velralio.entity;

public class LoginData {
    private String session_token;
    private String cardno;
    private String ticket;

    public void setSession_token(String arg0) {
        this.session_token = arg0;
    }

    public void setCardno(String arg0) {
        this.cardno = arg0;
    }

    public void setTicket(String arg0) {
        this.ticket = arg0;
    }
}
