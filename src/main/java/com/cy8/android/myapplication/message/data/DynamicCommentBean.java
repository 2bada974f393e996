/*
 * Holds a comment as parsed from server fields with snake_case names, with the writer and any
 * addressed user as nested User objects. Only the like count, the liked flag and the reply count
 * have setters, so those are the fields a screen can change in place.
 */
package com.cy8.android.myapplication.message.data;

/** A comment on a dynamic, or a reply to one (p_comment_id set). */
public class DynamicCommentBean {
    private int id;
    private String content;
    private String created_at;
    private int like_num;
    private int re_num;
    private boolean is_like;
    private User user;
    private User target_user;

    /**
     * The same type describes both the writer and the addressed user.
     */
    public static class User {
        public int id;
        public String name;
        public String avatar;
    }

    /** Whether the comment was written by the dynamic's author. */
    public boolean isAuthor(int authorId) { return user != null && user.id == authorId; }

    public int getId() { return id; }
    public String getContent() { return content; }
    public String getCreated_at() { return created_at; }
    public User getUser() { return user; }
    public User getTarget_user() { return target_user; }
    public int getLike_num() { return like_num; }
    public void setLike_num(int like_num) { this.like_num = like_num; }
    public boolean isIs_like() { return is_like; }
    public void setIs_like(boolean is_like) { this.is_like = is_like; }
    public int getRe_num() { return re_num; }
    public void setRe_num(int re_num) { this.re_num = re_num; }
}
