/*
 * Holds one address as the server returns it, plus a select flag set only on the client. It is
 * Serializable so it can travel in an Intent extra to the edit screen.
 */
package com.cy8.android.myapplication.mall.data;

import java.io.Serializable;

/** A shipping address of the user; select is set on the client only. */
public class AddressBean implements Serializable {
    private int id;
    private String name;
    private String phone;
    private String area;
    private String address;
    /**
     * 1 marks the default address; the adapter and the edit screen treat every other value as not
     * default.
     */
    private int is_default;
    private boolean select;

    public int getId() { return id; }
    public String getName() { return name; }
    public String getPhone() { return phone; }
    public String getArea() { return area; }
    public String getAddress() { return address; }
    public int getIs_default() { return is_default; }
    public void setIs_default(int is_default) { this.is_default = is_default; }
    public boolean isSelect() { return select; }
    public void setSelect(boolean select) { this.select = select; }
}
