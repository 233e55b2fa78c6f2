/*
 * Records one step in the processing history of a complaint: the complaint id, when the step
 * happened, and the status name, status code and mapping name shown for it. Fastjson maps it
 * through the annotated accessors, each pinned to a JSON key equal to its field name. The public
 * no-argument constructor lets the parser create an instance before calling the setters.
 */
package com.velralio.myelong.entity.others;

import com.alibaba.fastjson.annotation.JSONField;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class ProcessHistoryItem implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static final long serialVersionUID = 1L;

    private int               complaintId;

    /**
     * Kept as an unparsed string, so any ordering or formatting by time is left to the caller.
     */
    private String            opTime;

    private String            processMappingName; // 时间前缀

    private String            processStatusName;

    /**
     * A string code, not a number, so comparisons must use equals rather than ==; it stays null
     * until set.
     */
    private String            processStatusCode;

    public ProcessHistoryItem() {
        super();
    }

    @JSONField(name = "complaintId")
    public int getComplaintId() {
        return complaintId;
    }

    @JSONField(name = "complaintId")
    public void setComplaintId(int complaintId) {
        this.complaintId = complaintId;
    }

    @JSONField(name = "opTime")
    public String getOpTime() {
        return opTime;
    }

    @JSONField(name = "opTime")
    public void setOpTime(String opTime) {
        this.opTime = opTime;
    }

    @JSONField(name = "processMappingName")
    public String getProcessMappingName() {
        return processMappingName;
    }

    @JSONField(name = "processMappingName")
    public void setProcessMappingName(String processMappingName) {
        this.processMappingName = processMappingName;
    }

    @JSONField(name = "processStatusName")
    public String getProcessStatusName() {
        return processStatusName;
    }

    @JSONField(name = "processStatusName")
    public void setProcessStatusName(String processStatusName) {
        this.processStatusName = processStatusName;
    }

    @JSONField(name = "processStatusCode")
    public String getProcessStatusCode() {
        return processStatusCode;
    }

    @JSONField(name = "processStatusCode")
    public void setProcessStatusCode(String processStatusCode) {
        this.processStatusCode = processStatusCode;
    }

}
