package com.cy8.android.myapplication.mall.data;

import com.google.gson.annotations.SerializedName;

/**1:权益包 2:收益包
package	integer
数据类型:integer , 权益包
balance	string
数据类型:string , 可提取
pledge	string
数据类型:string , 抵押币
today	string
数据类型:string , 今日收益
surplus	string
数据类型:string , 总收益*/

public class PackageInfoBean {
    /**
     * "package" is a Java keyword, so it is mapped by name: 1 is the rights package, 2 the
     * earnings package.
     */
    @SerializedName("package")
    public int effectivePackage;
    public String balance;
    public String pledge;
    public String today;
    public String surplus;

}
