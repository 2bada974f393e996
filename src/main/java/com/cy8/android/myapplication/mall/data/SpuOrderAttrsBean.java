package com.cy8.android.myapplication.mall.data;

/**
 * One chosen attribute of an ordered item. The name and value ids arrive as strings.
 */
public class SpuOrderAttrsBean {
    /**
     * name : 尺寸 45mm/31mm
     * value : 45mm/31mm
     * n_id : 2
     * v_id : 48
     */

    public String name;
    public String value;
    public String n_id;
    public String v_id;
}
