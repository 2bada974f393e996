/*
 * Read-only holder for the return address the server sends: consignee, phone, address and a
 * description; nothing on the client sets these fields.
 */
package com.cy8.android.myapplication.mall.data;

/** The address goods are returned to. */
public class OrderAddressBean {
    private String consignee;
    private String tel;
    private String address;
    private String description;

    public String getConsignee() { return consignee; }
    public String getTel() { return tel; }
    public String getAddress() { return address; }
    public String getDescription() { return description; }
}
