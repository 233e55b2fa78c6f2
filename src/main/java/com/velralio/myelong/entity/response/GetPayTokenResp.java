package com.velralio.myelong.entity.response;

import java.io.Serializable;

/**
 * Answer of getPayToken: the token that opens the cash counter.
 */
public class GetPayTokenResp implements Serializable {
    public boolean IsError;
}
