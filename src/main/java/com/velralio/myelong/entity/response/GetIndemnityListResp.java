package com.velralio.myelong.entity.response;

import com.velralio.myelong.entity.IndemnityRecord;
import java.io.Serializable;
import java.util.List;

/**
 * Answer of getIndemnityList: one page of indemnity applications.
 */
public class GetIndemnityListResp implements Serializable {

    public List<IndemnityRecord> records;
}
