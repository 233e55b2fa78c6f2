/*
 * Carries the statistics for one upload attempt: order and user ids, IP, location, the network
 * type, counts of errors, videos and images, overall success and error text. It also holds one
 * nested record per uploaded file, with that file's result, timing, size, position, digest,
 * duration, file type and draft flag.
 */
package com.velralio.globalhotel.entity;

import java.io.Serializable;
import java.util.List;

public class UploadCommentEvenInfo implements Serializable {
    public String orderid;
    public String userId;
    public String ip;
    public int errorCount;
    public int videoCount;
    public int imgCount;
    /**
     * The NETWORK_TYPE_* constants below name the same four values that this comment lists.
     */
    public int netType;//  0 为3g网络 ，1 为2g网络，2 为wifi网络，3 为4g网络

    public String latitude;
    public String longitude;

    public static final int NETWORK_TYPE_3G = 0;
    public static final int NETWORK_TYPE_2G = 1;
    public static final int NETWORK_TYPE_WIFI = 2;
    public static final int NETWORK_TYPE_4G = 3;

    public String errorInfo;

    public boolean success;

    public List<UploadFileRecordEntity> uploadFiles;

    /**
     * A per-file record, serializable with its parent so that a whole upload report can be passed
     * along as one object.
     */
    public static class UploadFileRecordEntity implements Serializable{

//        返回的结果
        public boolean success;

//1表示成功，0表示文件错误 2表履带自动任务上传错误
        public int errorType;
//错误信息，没错误不传
        public String errorInfo;

//        当前的时间
        public String startTime ;
//        当前时间减去startTime的时间，传时分秒就可以
        public String endTime ;

        public long fileSize;

        public long filePos;

        public String md5 ;

        public long durationTime;

        public int fileType;//0 为视频，1 为照片

        public boolean draft;
    }
}
