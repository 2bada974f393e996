package com.cy8.android.myapplication.mall.data;

/** A refund reason row of the reason picker. */
public class ReasonBean {
    private String reason;
    private boolean select;

    public String getReason() { return reason; }
    public void setReason(String reason) { this.reason = reason; }
    public boolean isSelect() { return select; }
    public void setSelect(boolean select) { this.select = select; }
}
