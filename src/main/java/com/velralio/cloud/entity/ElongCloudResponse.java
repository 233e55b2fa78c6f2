/*
 * Network response type that adds a list of CloudInfo commands to the fields inherited from
 * BaseResponse, exposed through one getter and one setter.
 */
package com.velralio.cloud.entity;

import com.velralio.framework.netmid.response.BaseResponse;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class ElongCloudResponse extends BaseResponse {

    public static ChangeQuickRedirect changeQuickRedirect;
    private List<CloudInfo> cloudInfos;

    public List<CloudInfo> getCloudInfos() {
        return cloudInfos;
    }

    public void setCloudInfos(List<CloudInfo> cloudInfos) {
        this.cloudInfos = cloudInfos;
    }
}
