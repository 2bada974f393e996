package com.cy8.android.myapplication.mall.data;

/**
 * Boxed Integer fields stay null when omitted, while current and isSelect default to false.
 */
public class SeckillBean  {

    public Integer id;//秒杀时间ID
    public String title;//秒杀时间名称
    public Integer status;//秒杀时间
    public String begin_time;//开始时间
    public String end_time;//结束时间
    public Integer startSecs;//距离开始时间秒数
    public Integer endSecs;//距离结束时间秒数
    public boolean current;//是否为当前秒杀时间,true:为当前秒杀时间，false:不是
    public boolean isSelect;

}
