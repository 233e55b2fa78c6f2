/*
 * Extends BaseResponse with one list of SrDicEntity items, which stays null when not filled.
 */
package com.velralio.myelong.entity.response;

import com.velralio.framework.netmid.response.BaseResponse;
import com.velralio.myelong.entity.SrDicEntity;

import java.util.List;

public class GetSrDicListResp extends BaseResponse {

    public List<SrDicEntity> dics;
}
