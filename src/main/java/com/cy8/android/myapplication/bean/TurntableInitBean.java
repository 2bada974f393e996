/*
 * Public fields hold the prize list, and each Prize carries just a cover and a name.
 */
package com.cy8.android.myapplication.bean;

import java.util.List;

/** The lucky-draw turntable: its prizes. */
public class TurntableInitBean {
    public List<Prize> prizes;

    public static class Prize {
        public String prize_cover;
        public String prize_name;
    }
}
