package com.velralio.myelong.entity.response;

import java.io.Serializable;

/**
 * Answer of verifyCashAccountPwd: whether the cash account password was right.
 */
public class VerifyCashAccountPwdResp implements Serializable {
    public String ErrorMessage;
    public boolean IsSuccess;
}
