/*
 * Holds one order as parsed from the server, with its goods line, receiving address, refund
 * details, express data and timestamps. The goods line, its attributes, the receiving address and
 * the refund info are nested Serializable types, and the merchant reuses GoodsDetailBean.Merchant,
 * which is Serializable too. Java serialization writes the whole object graph, so every field type
 * reached from here must stay Serializable or serializing the order fails.
 */
package com.cy8.android.myapplication.mall.data;

import java.io.Serializable;
import java.util.List;

/**
 * An order of goods. status: 0 unpaid, 1 paid, 2 shipped, 3 completed, 4 cancelled;
 * refund_status: 0 none/withdrawn, 1 applied, 2 refunded, 3 rejected.
 */
public class OrderBean implements Serializable {
    private int id;
    private String order_no;
    private int type;
    private int status;
    private String status_str;
    private int refund_status;
    private int delete_status;
    /**
     * Kept apart from refund_status; both come from the server, and nothing here keeps the two in
     * agreement.
     */
    private boolean is_refund;
    private String reason;
    private int merchant_id;
    private GoodsDetailBean.Merchant merchant;
    private OrderUserBean user;
    private String pay_price;
    private String token;
    /**
     * Held as a long count of seconds; nothing in this class counts it down, so the value is as of
     * parsing.
     */
    private long close_seconds;
    private String express_no;
    private String express_name;
    private String express_code;
    /**
     * Every timestamp stays the server's string; none is parsed here, so format and time zone are
     * whatever the server sent.
     */
    private String created_at;
    private String paid_at;
    private String send_at;
    private String updated_at;
    private String refund_at;
    private ReceivingAddressBean receiving_address;
    /**
     * An order holds a single goods line, not a list.
     */
    private SpuOrderBean spu_order;
    private RefundInfoBean refund_info;

    public int getId() { return id; }
    public String getOrder_no() { return order_no; }
    public int getType() { return type; }
    public int getStatus() { return status; }
    public String getStatus_str() { return status_str; }
    public int getRefund_status() { return refund_status; }
    public int getDelete_status() { return delete_status; }
    public boolean isIs_refund() { return is_refund; }
    public String getReason() { return reason; }
    public int getMerchant_id() { return merchant_id; }
    public GoodsDetailBean.Merchant getMerchant() { return merchant; }
    public OrderUserBean getUser() { return user; }
    public String getPay_price() { return pay_price; }
    public String getToken() { return token; }
    public long getClose_seconds() { return close_seconds; }
    public String getExpress_no() { return express_no; }
    public String getExpress_name() { return express_name; }
    public String getExpress_code() { return express_code; }
    public String getCreated_at() { return created_at; }
    public String getPaid_at() { return paid_at; }
    public String getSend_at() { return send_at; }
    public String getUpdated_at() { return updated_at; }
    public String getRefund_at() { return refund_at; }
    public ReceivingAddressBean getReceiving_address() { return receiving_address; }
    public SpuOrderBean getSpu_order() { return spu_order; }
    public RefundInfoBean getRefund_info() { return refund_info; }

    /** The goods line of the order. */
    public static class SpuOrderBean implements Serializable {
        private String spu_name;
        private String spu_pic;
        private String price;
        private int num;
        private String zone;
        private String coin_num;
        private String coin_name;
        private List<AttrsBean> attrs;

        public String getSpu_name() { return spu_name; }
        public String getSpu_pic() { return spu_pic; }
        public String getPrice() { return price; }
        public int getNum() { return num; }
        public String getZone() { return zone; }
        public String getCoin_num() { return coin_num; }
        public String getCoin_name() { return coin_name; }
        public List<AttrsBean> getAttrs() { return attrs; }

        /**
         * Only value has a getter, so key is carried through serialization but cannot be read from
         * outside.
         */
        public static class AttrsBean implements Serializable {
            private String key;
            private String value;

            public String getValue() { return value; }
        }
    }

    /**
     * The shipping address copied into the order; it is a distinct type from AddressBean and has
     * no id or default flag.
     */
    public static class ReceivingAddressBean implements Serializable {
        private String name;
        private String phone;
        private String area;
        private String address;

        public String getName() { return name; }
        public String getPhone() { return phone; }
        public String getArea() { return area; }
        public String getAddress() { return address; }
    }

    /**
     * The refund request as submitted, with voucher pictures as a list of strings, plus the reason
     * given when it was rejected.
     */
    public static class RefundInfoBean implements Serializable {
        private String reason;
        private String remark;
        private List<String> vouchers;
        private String reject_reason;

        public String getReason() { return reason; }
        public String getRemark() { return remark; }
        public List<String> getVouchers() { return vouchers; }
        public String getReject_reason() { return reject_reason; }
    }
}
