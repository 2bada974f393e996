/*
 * Models one user's profile as fields filled by deserialization. Most are read through getters
 * only. The status codes, the payment-password flag, the follow flag, the IM id and signature, and
 * the address have setters, so a held copy can be changed in place. Two helpers turn raw fields
 * into display text.
 */
package com.cy8.android.myapplication.bean;

import com.cy8.android.myapplication.mall.data.AddressBean;

import java.io.Serializable;

/** The signed-in user (api/user) or another user's profile; stored as JSON by KsstoreSp. */
public class UserBean implements Serializable {
    private int id;
    private String name;
    private String avatar;
    private String phone;
    private String code;
    private String sign;
    private int gender;
    private int cer_status;
    private CerInfo cer_info;
    private int trade_status;
    private int senior_status;
    /**
     * This is a boolean, unlike the int status codes around it, so it reads through
     * isPaypass_status.
     */
    private boolean paypass_status;
    private boolean is_follow;
    private int merchant;
    private int uping;
    private int fans_num;
    private int follow_num;
    private int praise_num;
    private int reward_num;
    private int team_num;
    private int levelStarrating;
    private String levelName;
    private int mlevelStarrating;
    private String mlevelName;
    /**
     * The IM credentials are strings with setters, so they can be replaced on a held copy without
     * reloading the user.
     */
    private String im_user_id;
    private String im_user_sig;
    private AddressBean address;

    /**
     * CerInfo must be Serializable itself, because UserBean is Serializable and holds a CerInfo
     * field; otherwise serializing a user with cer_info set throws NotSerializableException.
     */
    public static class CerInfo implements Serializable {
        private String name;
        private String idcard_number;

        public String getName() { return name; }
        public String getIdcard_number() { return idcard_number; }
    }

    public int getId() { return id; }
    public String getName() { return name; }
    public String getAvatar() { return avatar; }
    public String getPhone() { return phone; }
    /** The user's own invite code. */
    public String getCode() { return code; }
    public String getSign() { return sign; }
    /**
     * Falls back to a fixed placeholder text when sign is null or empty; text made only of
     * whitespace is returned as it is.
     */
    public String getSignStr() { return sign == null || sign.isEmpty() ? "这个人很懒，什么也没留下" : sign; }
    public int getGender() { return gender; }
    /**
     * Maps 1 and 2 to the two named genders and every other value, including an unset 0, to 保密;
     * for example, gender 3 gives 保密.
     */
    public String getSexName() { return gender == 1 ? "男" : gender == 2 ? "女" : "保密"; }
    public int getCer_status() { return cer_status; }
    public void setCer_status(int cer_status) { this.cer_status = cer_status; }
    public CerInfo getCer_info() { return cer_info; }
    public int getTrade_status() { return trade_status; }
    public void setTrade_status(int trade_status) { this.trade_status = trade_status; }
    public int getSenior_status() { return senior_status; }
    public void setSenior_status(int senior_status) { this.senior_status = senior_status; }
    public boolean isPaypass_status() { return paypass_status; }
    public void setPaypass_status(boolean paypass_status) { this.paypass_status = paypass_status; }
    public boolean isIs_follow() { return is_follow; }
    public void setIs_follow(boolean is_follow) { this.is_follow = is_follow; }
    public int getMerchant() { return merchant; }
    public int getUping() { return uping; }
    public int getFans_num() { return fans_num; }
    public int getFollow_num() { return follow_num; }
    public int getPraise_num() { return praise_num; }
    public int getReward_num() { return reward_num; }
    public int getTeam_num() { return team_num; }
    public int getLevelStarrating() { return levelStarrating; }
    public String getLevelName() { return levelName; }
    public int getMlevelStarrating() { return mlevelStarrating; }
    public String getMlevelName() { return mlevelName; }
    public String getIm_user_id() { return im_user_id; }
    public void setIm_user_id(String im_user_id) { this.im_user_id = im_user_id; }
    public String getIm_user_sig() { return im_user_sig; }
    public void setIm_user_sig(String im_user_sig) { this.im_user_sig = im_user_sig; }
    public void setAddress(AddressBean address) { this.address = address; }
}
