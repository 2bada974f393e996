/*
 * Plain holder for one goods row. Prices and amounts are kept as the strings the server sends, and
 * selected is the only field with a setter.
 */
package com.cy8.android.myapplication.mall.data;

import java.io.Serializable;
import java.util.List;

/** One goods row of a list. */
public class GoodListBean implements Serializable {
    private int id;
    private String name;
    private List<String> pics;
    private String price;
    private String yiqiang;
    private String labels;
    private String deduction_cny;
    private String giving;
    /**
     * The search screen sets this to 1 after a successful add request, so a redrawn row can show
     * that the goods were added without reloading the list.
     */
    private int selected;
    private String bd_cny;
    private int sales_volume;

    public int getId() { return id; }
    public String getName() { return name; }
    public List<String> getPics() { return pics; }
    public String getPrice() { return price; }
    public String getYiqiang() { return yiqiang; }
    public String getLabels() { return labels; }
    public String getDeduction_cny() { return deduction_cny; }
    public String getGiving() { return giving; }
    public int getSelected() { return selected; }
    public void setSelected(int selected) { this.selected = selected; }
    public String getBd_cny() { return bd_cny; }
    public int getSales_volume() { return sales_volume; }
}
