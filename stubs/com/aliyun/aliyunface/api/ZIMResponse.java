// Stand-in for Aliyun face verification (com.aliyun.aliyunface): the verification result; code 1000 means the face check passed.
package com.aliyun.aliyunface.api;

public class ZIMResponse {
    public int code;
    public String reason;
}
