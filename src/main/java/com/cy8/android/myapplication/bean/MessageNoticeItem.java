/*
 * Holds the unread count of one notice kind, plus three nested static types that describe a single
 * notice. NewestBean ties together an action, a target type, timestamps, a free-form system map, a
 * Sender and an Extra. All are read-only through getters except Sender's follow flag.
 */
package com.cy8.android.myapplication.bean;

import java.util.Map;

/** One kind of notice: its unread count. */
public class MessageNoticeItem {
    private int unread;

    public int getUnread() { return unread; }

    /** One notice: who did what to which video, dynamic or comment. */
    public static class NewestBean {
        private String action;
        private String target_type;
        private String created_at;
        private String updated_at;
        /**
         * The map is untyped, so callers must cast each value they read from it.
         */
        private Map<String, Object> system;
        private Sender sender;
        private Extra extra;

        public String getAction() { return action; }
        public String getTarget_type() { return target_type; }
        public String getCreated_at() { return created_at; }
        public String getUpdated_at() { return updated_at; }
        public Map<String, Object> getSystem() { return system; }
        public Sender getSender() { return sender; }
        public Extra getExtra() { return extra; }
    }

    public static class Sender {
        private int id;
        private String name;
        private String avatar;
        private boolean is_follow;

        public int getId() { return id; }
        public String getName() { return name; }
        public String getAvatar() { return avatar; }
        public boolean isIs_follow() { return is_follow; }
        /**
         * This is the only setter in this file, so a held sender's follow state can be changed in
         * place.
         */
        public void setIs_follow(boolean is_follow) { this.is_follow = is_follow; }
    }

    public static class Extra {
        /**
         * The ids are ints, so a notice without a video or dynamic reads 0 here rather than null,
         * while absent strings stay null.
         */
        private int video_id;
        private String video_cover;
        private int dynamic_id;
        private String dynamic_image;
        private String reward_num;
        private String comment_content;
        private String reply_content;

        public int getVideo_id() { return video_id; }
        public String getVideo_cover() { return video_cover; }
        public int getDynamic_id() { return dynamic_id; }
        public String getDynamic_image() { return dynamic_image; }
        public String getReward_num() { return reward_num; }
        public String getComment_content() { return comment_content; }
        public String getReply_content() { return reply_content; }
    }
}
