package com.cy8.android.myapplication.mall.data;

/**0:未生效 1:生效中 2:已完成
status	integer
数据类型:integer , 状态*/
public class ProductReceiveBean {
    /**
     * 0 not yet active, 1 active, 2 finished. Null when omitted.
     */
    public Integer status;
}
