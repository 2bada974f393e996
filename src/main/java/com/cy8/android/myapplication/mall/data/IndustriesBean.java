package com.cy8.android.myapplication.mall.data;

/**
 * pid points to the parent industry's id. is_delete is 0 for normal and 1 for deleted.
 */
public class IndustriesBean {

    /**
     * id	integer
     * 数据类型:integer , 行业id
     * <p>
     * pid	integer
     * 数据类型:integer , 父id
     * <p>
     * name	string
     * 数据类型:string , 名称
     * <p>
     * sort	integer
     * 数据类型:integer , 排序
     * <p>
     * is_delete	integer
     * 数据类型:integer , 删除标识（0-正常，1-删除）
     * <p>
     * created_at	string
     * 数据类型:string , 创建时间 (YYYY-MM-DD HH:MM:SS)
     * <p>
     * updated_at	string
     * 数据类型:string , 更新时间 (YYYY-MM-DD HH:MM:SS)
     */

    public int id;
    public int pid;
    public String name;
    public int sort;
    public int is_delete;
    public String created_at;
    public String updated_at;
}
