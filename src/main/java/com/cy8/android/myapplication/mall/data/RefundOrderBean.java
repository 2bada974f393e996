/*
 * Carries the refund form between steps: reason and description, refund pictures and, for a return
 * shipment, express company, code, number and pictures. Each field has a setter so the bean can be
 * filled in step by step. The three express text fields have no getters. It is Serializable so the
 * partly filled form can be passed along as one object.
 */
package com.cy8.android.myapplication.mall.data;

import java.io.Serializable;
import java.util.List;

/** The refund form: the *_select lists hold the local picks, the others the uploaded urls. */
public class RefundOrderBean implements Serializable {
    private String reason;
    private String desc;
    /**
     * Nothing in this class ties a picks list to its url list; whoever uploads the picks must fill
     * the matching url list.
     */
    private List<String> refund_image;
    private List<String> refund_image_select;
    private String express_name;
    private String express_code;
    private String express_no;
    private List<String> express_image;
    private List<String> express_image_select;

    public String getReason() { return reason; }
    public void setReason(String reason) { this.reason = reason; }
    public String getDesc() { return desc; }
    public void setDesc(String desc) { this.desc = desc; }
    public List<String> getRefund_image() { return refund_image; }
    public void setRefund_image(List<String> refund_image) { this.refund_image = refund_image; }
    public List<String> getRefund_image_select() { return refund_image_select; }
    public void setRefund_image_select(List<String> refund_image_select) { this.refund_image_select = refund_image_select; }
    public void setExpress_name(String express_name) { this.express_name = express_name; }
    public void setExpress_code(String express_code) { this.express_code = express_code; }
    public void setExpress_no(String express_no) { this.express_no = express_no; }
    public List<String> getExpress_image() { return express_image; }
    public void setExpress_image(List<String> express_image) { this.express_image = express_image; }
    public List<String> getExpress_image_select() { return express_image_select; }
    public void setExpress_image_select(List<String> express_image_select) { this.express_image_select = express_image_select; }
}
