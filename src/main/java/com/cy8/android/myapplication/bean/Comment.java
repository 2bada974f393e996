package com.cy8.android.myapplication.bean;

import java.util.List;

/** A comment on a video, or a reply to one (then target_user is whom it answers). */
public class Comment {
    private int id;
    private String content;
    private String created_at;
    private VideoBean.User user;
    private VideoBean.User target_user;
    private List<Comment> replies;

    public int getId() { return id; }
    public String getContent() { return content; }
    public String getCreated_at() { return created_at; }
    public VideoBean.User getUser() { return user; }
    public VideoBean.User getTarget_user() { return target_user; }
    public List<Comment> getReplies() { return replies; }
    public void setReplies(List<Comment> replies) { this.replies = replies; }
}
