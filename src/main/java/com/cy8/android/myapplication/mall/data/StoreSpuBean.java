package com.cy8.android.myapplication.mall.data;

import java.util.List;

/** A goods entry of a shop; spu carries its name and pictures. */
public class StoreSpuBean {
    private int id;
    private Spu spu;

    public int getId() { return id; }
    public Spu getSpu() { return spu; }

    public static class Spu {
        public String name;
        public List<String> pics;
    }
}
