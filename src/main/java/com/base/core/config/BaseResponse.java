package com.base.core.config;

/** Server envelope: {"code":200,"msg":"...","data":...}; code 200 is success. */
public class BaseResponse<T> {
    public int code;
    public String msg;
    public T data;
}
