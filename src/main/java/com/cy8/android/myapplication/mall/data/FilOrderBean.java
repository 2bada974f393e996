package com.cy8.android.myapplication.mall.data;

import java.io.Serializable;

/**
 * user_id	integer
 数据类型:integer , 用户id
 * order_no	string
 数据类型:string , 订单号
 * status	integer
 数据类型:integer , 0:待支付 1:待处理 2:处理中 10:付款完成
 * order_price	string
 数据类型:string , 转账金额
 brank_pic	string
 数据类型:string , 转账凭证
 * order_status	integer
 数据类型:integer , 订单状态 0:待支付 1:待处理 2:处理中 10:付款完成
 * created_at	string
 数据类型:string , 创建时间 (YYYY-MM-DD HH:MM:SS)
 * updated_at	 string
 数据类型:string , 更新时间 (YYYY-MM-DD HH:MM:SS)
 * bank_info	object
 数据类型:object , 银行信息
 */
public class FilOrderBean implements Serializable {
    /**
     * status and order_status share codes: 0 awaiting payment, 1 pending, 2 processing, 10 paid.
     * Missing ints read as 0.
     */
    public int order_id;
    public int user_id;
    public String order_no;
    public int status;
    public String order_price;
    public String brank_pic;
    public int order_status;
    public String created_at;
    public String updated_at;
    public BankInfo bank_info;
}
