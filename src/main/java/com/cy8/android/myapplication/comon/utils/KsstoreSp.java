/*
 * Keeps per-user flags, the current user and the API config in one SharedPreferences file through
 * a lazily created SPUtils. Objects are stored as Gson JSON strings, and each getter parses the
 * stored string again on every call.
 */
package com.cy8.android.myapplication.comon.utils;

import com.base.core.config.SPUtils;
import com.cy8.android.myapplication.bean.ApiConfig;
import com.cy8.android.myapplication.bean.UserBean;
import com.google.gson.Gson;

public class KsstoreSp {
    public static final String ksstor_sp = "ksstor_sp";
    private static SPUtils spUtils;
    /**
     * Created on the first call and reused after that, so every method here reads and writes the
     * same file.
     */
    public static SPUtils getSpUtils(){
        if(spUtils==null){
            spUtils = new SPUtils(ksstor_sp);
        }
        return spUtils;
    }

    /**
     * 记录 新用户首次领取产品
     * @param isFirst
     * @param UserBean
     */
    public static void saveFirstReceive(boolean isFirst,int UserBean){
        getSpUtils().put("isFirst_"+UserBean,isFirst);
    }
    /**
     * The key includes the user id, so each user has a separate flag. It returns true until
     * saveFirstReceive stores a value for that id.
     */
    public static boolean getFirstReceive(int UserBean){
        return getSpUtils().getBoolean("isFirst_"+UserBean,true);
    }

    /**
     * 记录用户信息
     * @param userInfoBean
     */
    public static void saveUserBean(UserBean userInfoBean){
        getSpUtils().put("userInfoBean",new Gson().toJson(userInfoBean));

    }
    /**
     * Each call parses a fresh object from JSON. Changes to the returned object do not persist
     * until it is passed back to saveUserBean.
     */
    public static UserBean getUserBean(){
        String userInfoBeanStr = getSpUtils().getString("userInfoBean");
        return  new Gson().fromJson(userInfoBeanStr, UserBean.class);
    }
    /**
     * 记录api配置
     * @param config
     */
    public static void saveConfig(ApiConfig config){
        getSpUtils().put("config",new Gson().toJson(config));
    }
    public static ApiConfig getConfig(){
        String config = getSpUtils().getString("config");
        return  new Gson().fromJson(config, ApiConfig.class);
    }

}
