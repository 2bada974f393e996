/*
 * Models one video with its author and linked goods, filled by deserialization. The counters and
 * the like and task flags have setters, so a held copy can be updated in place. Each *_w getter
 * formats its counter through w on every call, so updated counts show at once. The class and both
 * nested types are Serializable.
 */
package com.cy8.android.myapplication.bean;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.List;

/** A published video; the *_w getters are the display forms of the *_num counts (10000 and up as "1.2w"). */
public class VideoBean implements Serializable {
    private int id;
    private int user_id;
    private int merchant;
    private String url;
    private String intro;
    private String cover;
    private String watermark;
    private int praise_num;
    private int comment_num;
    private int reward_num;
    private int download_num;
    /**
     * is_like and taskStatus are booleans, so they read through is-prefixed getters and are false
     * when absent.
     */
    private boolean is_like;
    private boolean taskStatus;
    private User user;
    private ProductSpu product_spu;

    /**
     * Counts below 10000, including negatives, print as they are. Larger ones are divided by 10000
     * and formatted with at most one decimal, dropping a trailing zero: 12345 gives 1.2w, 20000
     * gives 2w, and 19999 rounds up to 2w.
     */
    public static String w(int num) {
        return num < 10000 ? String.valueOf(num) : new DecimalFormat("0.#").format(num / 10000.0) + "w";
    }

    public int getId() { return id; }
    public int getUser_id() { return user_id; }
    public int getMerchant() { return merchant; }
    public String getUrl() { return url; }
    public String getIntro() { return intro; }
    public String getCover() { return cover; }
    public String getWatermark() { return watermark; }
    public int getPraise_num() { return praise_num; }
    public void setPraise_num(int praise_num) { this.praise_num = praise_num; }
    public int getComment_num() { return comment_num; }
    public void setComment_num(int comment_num) { this.comment_num = comment_num; }
    public int getReward_num() { return reward_num; }
    public void setReward_num(int reward_num) { this.reward_num = reward_num; }
    public int getDownload_num() { return download_num; }
    public void setDownload_num(int download_num) { this.download_num = download_num; }
    public String getPraise_w() { return w(praise_num); }
    public String getComment_w() { return w(comment_num); }
    public String getReward_w() { return w(reward_num); }
    public String getDownload_w() { return w(download_num); }
    public boolean isIs_like() { return is_like; }
    public void setIs_like(boolean is_like) { this.is_like = is_like; }
    public boolean isTaskStatus() { return taskStatus; }
    public void setTaskStatus(boolean taskStatus) { this.taskStatus = taskStatus; }
    public User getUser() { return user; }
    public ProductSpu getProduct_spu() { return product_spu; }

    /** The author (also the writer of a comment). */
    public static class User implements Serializable {
        /**
         * Comment reuses this type for both user and target_user, so changing these fields also
         * changes what a comment holds.
         */
        private int id;
        private String name;
        private String avatar;
        private boolean is_follow;

        public int getId() { return id; }
        public String getName() { return name; }
        public String getAvatar() { return avatar; }
        public boolean isIs_follow() { return is_follow; }
        public void setIs_follow(boolean is_follow) { this.is_follow = is_follow; }
    }

    /** The goods shown with the video. */
    public static class ProductSpu implements Serializable {
        /**
         * These are public fields read directly, unlike the getter-based fields of the outer
         * class.
         */
        public int id;
        public String name;
        public List<String> pics;
    }
}
