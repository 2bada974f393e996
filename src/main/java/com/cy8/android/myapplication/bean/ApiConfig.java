/*
 * Holds the decoded app config. Fields are private with getters and no setters, so values arrive
 * only through deserialization matching JSON keys to field names, hence the snake_case names;
 * nested static classes mirror nested objects, and a key absent from the reply leaves its field
 * null, false or zero.
 */
package com.cy8.android.myapplication.bean;

import java.util.List;
import java.util.Map;

/** The app config (api/config), saved by CommonContrl.getQnUrl and read through KsstoreSp.getConfig(). */
public class ApiConfig {
    private boolean version_exist;
    private String cdn_domain;
    private String agreement;
    private String user;
    private String about;
    private String arrival_rules;
    private VideoConfig video;
    private Invite invite;
    private Turntable turntable;
    private CdLimit cd_limit;
    /**
     * Entries stay untyped maps, so callers read each express item by key.
     */
    private List<Map<String, Object>> express_list;
    /**
     * The only camel-cased field here, so the JSON must name it refundReason exactly.
     */
    private List<String> refundReason;

    public static class VideoConfig {
        private int amount;

        public int getAmount() { return amount; }
    }

    public static class Invite {
        private String url;

        public String getUrl() { return url; }
    }

    public static class Turntable {
        /**
         * Turntable exposes public fields read directly; the other nested classes use getters.
         */
        public int status;
        public String link;
    }

    public static class CdLimit {
        private String rule;

        public String getRule() { return rule; }
    }

    public boolean isVersion_exist() { return version_exist; }
    public String getCdn_domain() { return cdn_domain; }
    public String getAgreement() { return agreement; }
    public String getUser() { return user; }
    public String getAbout() { return about; }
    public String getArrival_rules() { return arrival_rules; }
    public VideoConfig getVideo() { return video; }
    public Invite getInvite() { return invite; }
    public Turntable getTurntable() { return turntable; }
    public CdLimit getCd_limit() { return cd_limit; }
    public List<Map<String, Object>> getExpress_list() { return express_list; }
    public List<String> getRefundReason() { return refundReason; }
}
