/*
 * Read-only record of one invited user. Fields have getters but no setters, so values come only
 * from deserialization, and the class has no logic of its own.
 */
package com.cy8.android.myapplication.bean;

/** One invited user. */
public class InviteRecordBean {
    private String avatar;
    private String name;
    private String phone;
    private String created_at;
    private String performance;
    /**
     * There are two parallel rank pairs, level and mlevel, each an int rating plus a name; a
     * missing rating reads as 0.
     */
    private int levelStarrating;
    private int mlevelStarrating;
    private String levelName;
    private String mlevelName;

    public String getAvatar() { return avatar; }
    public String getName() { return name; }
    public String getPhone() { return phone; }
    public String getCreated_at() { return created_at; }
    public String getPerformance() { return performance; }
    public int getLevelStarrating() { return levelStarrating; }
    public int getMlevelStarrating() { return mlevelStarrating; }
    public String getLevelName() { return levelName; }
    public String getMlevelName() { return mlevelName; }
}
