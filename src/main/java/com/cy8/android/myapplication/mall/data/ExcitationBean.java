package com.cy8.android.myapplication.mall.data;

import java.io.Serializable;

/**
 * id	integer
 * 数据类型:integer , 包	id
 * <p>
 * name	string
 * 数据类型:string , 名称
 * <p>
 * pics	string
 * 数据类型:string , logo
 * <p>
 * price	numeric
 * 数据类型:numeric
 * <p>
 * details	string
 * 数据类型:string , 详情
 * <p>
 * output	string
 * 数据类型:string , 投放量
 * <p>
 * commission	string
 * 数据类型:string , 佣金
 * <p>
 * run_cycle	integer
 * 数据类型:integer , 运行周期
 * <p>
 * hold_quantity	integer
 * 数据类型:integer , 持仓数量
 * <p>
 * simul_quantity	integer
 * 数据类型:integer , 模拟持仓数量
 */
public class ExcitationBean implements Serializable {

    /**
     * Boxed Integer fields stay null when omitted. The numeric price arrives as a String.
     */
    public Integer id;
    public String name;
    public String pics;
    public String price;
    public String details;
    public String output;
    public String commission;
    public Integer run_cycle;
    public Integer hold_quantity;
    public Integer simul_quantity;
}
