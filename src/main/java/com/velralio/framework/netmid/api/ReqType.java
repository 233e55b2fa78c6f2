package com.velralio.framework.netmid.api;

/**
 * 接口请求流程类型
 */
public enum ReqType {

    /**
     * .net网络接口,post
     */
    DOTNET_POST(1),

    /**
     * get,param in url
     */
    JAVA_GET(0),

    /**
     * put
     */
    JAVA_PUT(2),

    /**
     * post,param in body
     */
    JAVA_POST_BODY(1),

    /**
     * post,handled as JAVA_POST_BODY
     */
    @Deprecated
    JAVA_POST_URL(1),

    /**
     * delete
     */
    JAVA_DELETE(3);


    private int method;

    private ReqType(int method) {

        this.method = method;
    }

    public int getMethod() {
        return this.method;
    }


}
