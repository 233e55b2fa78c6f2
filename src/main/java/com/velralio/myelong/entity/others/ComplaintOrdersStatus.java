/*
 * Serializable status of one complaint: an int complaint id plus two status code strings, all
 * public fields with no logic.
 */
package com.velralio.myelong.entity.others;

import java.io.Serializable;

public class ComplaintOrdersStatus implements Serializable {
    private static final long serialVersionUID = 1L;

    public int complaintId;
    // 工单状态
    public String processStatusCode;
    // 质检结果
    public String complaintStatusCode;

}
