/*
 * Groups five notice kinds (follow, like, system, comment, reward), each a MessageNoticeItem
 * behind a getter; there are no setters, and a kind missing from the data stays null.
 */
package com.cy8.android.myapplication.bean;

/** Unread notices per kind. */
public class MessageNotice {
    private MessageNoticeItem follow;
    private MessageNoticeItem like;
    private MessageNoticeItem system;
    private MessageNoticeItem comment;
    private MessageNoticeItem reward;

    public MessageNoticeItem getFollow() { return follow; }
    public MessageNoticeItem getLike() { return like; }
    public MessageNoticeItem getSystem() { return system; }
    public MessageNoticeItem getComment() { return comment; }
    public MessageNoticeItem getReward() { return reward; }
}
