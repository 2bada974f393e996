/*
 * Category entry with an id, a name and a resource id, which the constructor sets from resourceId.
 */
package com.cy8.android.myapplication.mall.data;

public class MallCategoryBean {
    public  MallCategoryBean(Integer id, String name, Integer resourceId){
        this.id=id;
        this.name=name;
        resId=resourceId;
    }
     public Integer id;
     public String name;
     public int resId = 0;
}
