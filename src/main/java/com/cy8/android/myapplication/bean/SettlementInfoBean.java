/*
 * Read-only record of one shop settlement application, with getters only. It is Serializable, so
 * the whole record can go through Java serialization, and it holds no logic.
 */
package com.cy8.android.myapplication.bean;

import java.io.Serializable;

/** A shop settlement application and its review state (0 待审核, 1 审核成功, 2 驳回). */
public class SettlementInfoBean implements Serializable {
    private int id;
    /**
     * Raw int code whose values the class comment maps; an unset field also reads 0, the same as
     * the first code.
     */
    private int status;
    private int type;
    private String name;
    private String phone;
    /**
     * The industry is kept both as an int and as a string, each with its own getter, and nothing
     * here keeps them in step.
     */
    private int industry;
    private String industryStr;
    private String intro;
    private String province;
    private String area;
    private String maddresses;
    private String lice;
    private String fpic;
    private String bpic;
    private String reason;
    private String created_at;

    public int getId() { return id; }
    public int getStatus() { return status; }
    public int getType() { return type; }
    public String getName() { return name; }
    public String getPhone() { return phone; }
    public int getIndustry() { return industry; }
    public String getIndustryStr() { return industryStr; }
    public String getIntro() { return intro; }
    public String getProvince() { return province; }
    public String getArea() { return area; }
    public String getMaddresses() { return maddresses; }
    public String getLice() { return lice; }
    public String getFpic() { return fpic; }
    public String getBpic() { return bpic; }
    public String getReason() { return reason; }
    public String getCreated_at() { return created_at; }
}
